/*
 * Maps an entry to its URI string, which serves as its stable list key.
 */
package com.telrodor.mobile.ui.screens

internal object EntryUriKey : (DocEntry) -> Any {
    override fun invoke(it: DocEntry) = it.uri.toString()
}

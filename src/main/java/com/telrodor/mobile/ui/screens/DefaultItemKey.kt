/*
 * Maps any list item to null and serves as the content-type function for chat messages.
 */
package com.telrodor.mobile.ui.screens

object DefaultItemKey : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}

/*
 * Gives every entry a null content type, so all rows count as a single type.
 */
package com.telrodor.mobile.ui.screens

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?) = null
}

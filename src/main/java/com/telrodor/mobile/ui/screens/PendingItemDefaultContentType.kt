/*
 * Content type function that ignores its item and always returns null.
 */
package com.telrodor.mobile.ui.screens

object PendingItemDefaultContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

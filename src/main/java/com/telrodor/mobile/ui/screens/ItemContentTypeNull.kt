/*
 * Shared content type function that returns null for every list item.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

object ItemContentTypeNull : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

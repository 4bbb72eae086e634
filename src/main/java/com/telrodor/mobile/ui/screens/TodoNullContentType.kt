package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Maps any item to null. It serves as the content type for every row, so all rows share one type.
 */
object TodoNullContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

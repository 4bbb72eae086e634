package com.telrodor.mobile.ui.screens

import G2.c_2
import kotlin.jvm.internal.Lambda

/**
 * Maps any item to null. It serves as the content type for every row, so all rows share one type.
 */
object TodoNullContentType : Lambda<Nothing?>(1), c_2<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

package com.telrodor.mobile.ui.screens

import G2.c_2
import kotlin.jvm.internal.Lambda

/**
 * Every row gets the same null content type, whatever the item.
 */
object ItemContentTypeNull : Lambda<Nothing?>(1), c_2<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

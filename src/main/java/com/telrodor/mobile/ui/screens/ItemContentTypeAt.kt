package com.telrodor.mobile.ui.screens

import G2.c_2

import kotlin.jvm.internal.Lambda

class ItemContentTypeAt(
    private val contentType: c_2<Any?, Any?>,
    private val items: List<*>,
) : Lambda<Any?>(1), c_2<Int, Any?> {
    /**
     * index must be within items, or items[index] throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

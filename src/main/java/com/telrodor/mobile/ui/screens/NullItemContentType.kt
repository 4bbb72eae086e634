package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

/** Content type used for every list item: always null. */
object NullItemContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Returning null for every item puts all rows under one shared content type.
     */
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}

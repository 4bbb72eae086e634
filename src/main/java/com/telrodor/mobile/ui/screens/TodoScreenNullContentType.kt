/*
 * Returns null for every item, so all items get the same content type.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

object TodoScreenNullContentType : Lambda<Nothing?>(
    1
), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}

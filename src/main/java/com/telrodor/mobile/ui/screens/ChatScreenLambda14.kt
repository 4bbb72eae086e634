/*
 * Places a 20.dp-high spacer as a lazy-list item, after the same 0x51 skip test used by the other
 * three-argument lambdas.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import layout.Spacers

internal object ChatScreenLambda14 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    /**
     * changed = 80 gives 80 and 0x51 = 80, which is not 16, so the spacer is emitted without
     * asking whether the composer is skipping.
     */
    fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The body makes only one Spacers.spacer call, on height(Modifier, 20), with the 20 fixed.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        Spacers.spacer(Modifier.height(20.dp), composer)
    }
}

/*
 * Hands an Add icon to v1_2.a after the skip test, together with a non-null text string, a 20.dp
 * size modifier and AppColors.onSurfaceVariant. It starts no node.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2

internal object ChatScreenLambda10 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // For example, changed = 3 gives 3 and 0xb = 3, so the body runs without asking whether
        // the composer is skipping.
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = Icons.Filled.Add
        val onSurfaceVariant = AppColors.onSurfaceVariant
        // No node is started here, so no end(true) call is needed.
        v1_2.a(icon, "\u9644\u4ef6", Modifier.size(20.dp), onSurfaceVariant, composer, 3504, 0)
    }
}

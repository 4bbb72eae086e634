/*
 * Singleton composable lambda taking a Composer and a change mask; unless the skip check below
 * passes, it hands the filled Add vector and White to v1_2.a.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import o0.v1_2

internal object TodoAddIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Both tests must hold to skip; any other mask value always falls through to the call.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        v1_2.a(Icons.Filled.Add, null, null, Color.White, composer, 3120, 4)
    }
}

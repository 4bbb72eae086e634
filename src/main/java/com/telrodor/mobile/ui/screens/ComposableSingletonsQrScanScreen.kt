/*
 * Holds two composable lambda wrappers. The row-scoped one passes the "授权摄像头" label to a4.b. The
 * plain one passes Icons.Filled.Close with a Color.White tint to v1_2.a. Each returns without
 * emitting when its masked change bits match and the composer reports skipping.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import o0.a4
import o0.v1_2

internal object ComposableSingletonsQrScanScreen {
    internal var lambda_1: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(-1631159751, { scope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            // skipToGroupEnd is called before returning so the composer still moves past this
            // group's earlier content.
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return@composableLambda
            }
        }
        // Only the text and the composer vary here; the trailing 6, 0 and 131070 match the two
        // label lambdas in the splash-screen singletons.
        a4.b("授权摄像头", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }, false)

    /**
     * This one has no RowScope parameter, so its skip test masks with 11 and compares to 2 rather
     * than 81 and 16.
     */
    internal var lambda_2: Function2<Any?, Any?, Any?> = runtime.composableLambda(1709794502, { composer: Composer, changed: Int ->
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return@composableLambda
            }
        }
        // The trailing 4 sets only bit 2, which is the slot passed as the second null.
        v1_2.a(Icons.Filled.Close, null, null, Color.White, composer, 3120, 4)
    }, false)
}

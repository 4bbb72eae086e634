/*
 * Holds three composable lambda wrappers for a4.b text. Two take a RowScope and pass plain labels,
 * "知道了" and "复制日志". The third takes no scope and passes a full-width, bold, centred heading,
 * "检测到上次崩溃". Each returns early only when its masked change bits match and the composer reports
 * skipping; otherwise it emits its text again.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import o0.a4

internal object ComposableSingletonsSplashScreen {
    /**
     * With RowScope in the parameters, the skip test uses mask 81 and target 16; any other masked
     * value redraws the label.
     */
    internal var lambda_1: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(1305777734, { scope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return@composableLambda
            }
        }
        a4.b("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }, false)

    /**
     * Identical to lambda_1 except for the key and the "复制日志" text, so a change to the arguments
     * of one is not picked up by the other.
     */
    internal var lambda_2: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(876119428, { scope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return@composableLambda
            }
        }
        a4.b("复制日志", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }, false)

    /**
     * As a Function2 with no scope, this lambda tests mask 11 against 2 before deciding to skip.
     */
    internal var lambda_3: Function2<Any?, Any?, Any?> = runtime.composableLambda(1001275167, { composer: Composer, changed: Int ->
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return@composableLambda
            }
        }
        // The bold weight goes in the sixth argument slot, and the 196662 passed with it differs
        // from the 6 used by the two labels.
        val fontWeight = FontWeight.Bold
        // 130524 = 131070 − 546, and 546 = 2+32+512. That clears bits 1, 5 and 9, which hold
        // fillMaxWidth, fontWeight and TextAlign.Center.
        a4.b("检测到上次崩溃", Modifier.fillMaxWidth(), 0L, 0L, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 196662, 0, 130524)
    }, false)
}

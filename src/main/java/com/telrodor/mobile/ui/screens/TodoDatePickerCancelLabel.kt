package com.telrodor.mobile.ui.screens

import Z.X_2
import o0.a4
import androidx.compose.runtime.Composer
internal object TodoDatePickerCancelLabel : (X_2, Composer, Int) -> Unit {
    override fun invoke(scope: X_2, composer: Composer, changed: Int) {
        // 81 = 64+16+1. Skipping needs bits 0 and 6 clear, bit 4 set, and F() true.
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        a4.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}

package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.i_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import runtime.Updater
internal object ModelFormCancelText : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips drawing only if changed and 0xB equals 2 and F() holds. For example, changed = 2
        // skips when F() is true.
        if ((changed and 0xB) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        // Box holding the label
        val alignment = Alignment.Center
        val boxModifier = Modifier
        val measurePolicy = Z.p_2.e(alignment, false)
        val composerState = composer as Composer
        val keyHash = composerState.P
        val scopeState = composerState.n()
        val modifier = D0.a_2.d(boxModifier, composer)
        val setContent = i_2.b
        if (composerState.a !is Applier) {
            Updater.invalidApplier()
        }
        composerState.d0()
        if (composerState.O) {
            composerState.m(setContent)
        } else {
            composerState.m0()
        }
        Updater.set(i_2.e, measurePolicy, composer)
        Updater.set(i_2.d, scopeState, composer)
        val setKeyHash = i_2.f
        // B.e_2.q runs when O is true or when P() no longer equals the keyHash read at the start.
        if (composerState.O || composerState.P() != keyHash) {
            B.e_2.q(keyHash, composerState, keyHash, setKeyHash)
        }
        Updater.set(i_2.c, modifier, composer)
        val fontSize = v2.w_2.g(13)
        a4.b(
            "取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
        )
        // Kept after the label so the label falls between d0() and r(true).
        composerState.r(true)
    }
}

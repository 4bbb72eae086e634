package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Z.p_2
import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import app.layout.h_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.runtime.Composer
import runtime.Updater
import v2.w_2

internal object CopyUrlText : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Emits one node measured by p_2.e(Alignment.Center, false) whose only child is the 13-unit label in
     * onSurfaceVariant.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 11 (0b1011) keeps bits 0, 1 and 3. Skipping is considered only when the
        // result is exactly 2.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val layoutInfo: Alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy = p_2.e(layoutInfo, false)
        val composerImpl = composer as Composer
        // Captured before d0(), then compared with P() after the measure policy and locals are
        // written.
        val keyHash = composerImpl.P
        val localScope = composerImpl.n()
        val modifierMaterialized = D0.a_2.d(modifier, composer)

        val factory = c1.i_2.b
        if (composerImpl.a !is Applier) {
            Updater.invalidApplier()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.m0()
        }

        Updater.set(c1.i_2.e, measurePolicy, composer)
        Updater.set(c1.i_2.d, localScope, composer)

        val hashSetter: h_2 = c1.i_2.f
        if (composerImpl.O || composerImpl.P() != keyHash) {
            B.e_2.q(keyHash, composerImpl, keyHash, hashSetter)
        }

        Updater.set(c1.i_2.c, modifierMaterialized, composer)

        val fontSize = w_2.g(13)

        a4.b(
            "复制网址",
            null,
            AppColors.onSurfaceVariant,
            fontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3462,
            0,
            131058
        )
        // Closes the one node opened by d0() above.
        composerImpl.r(true)
    }

}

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
/**
 * Draws the same "取消" box as ModelFormCancelText, with identical steps and arguments. A
 * change to one is not seen by the other.
 */
internal object DeleteConfigCancelText : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        // Box holding the label
        val alignment = Alignment.Center
        val boxModifier = Modifier
        val measurePolicy = Z.p_2.e(alignment, false)
        val composerRef = composer as Composer
        val keyHash = composerRef.P
        val scope = composerRef.n()
        val mappedModifier = D0.a_2.d(boxModifier, composer)
        val setContent = i_2.b

        if (composerRef.a !is Applier) {
            Updater.invalidApplier()
        }
        composerRef.d0()

        if (composerRef.O) {
            composerRef.m(setContent)
        } else {
            composerRef.m0()
        }

        Updater.set(i_2.e, measurePolicy, composer)
        Updater.set(i_2.d, scope, composer)

        val setKeyHash = i_2.f
        // B.e_2.q is called when O is true, or when P() differs from the keyHash taken before n().
        if (composerRef.O || composerRef.P() != keyHash) {
            B.e_2.q(keyHash, composerRef, keyHash, setKeyHash)
        }

        Updater.set(i_2.c, mappedModifier, composer)

        val fontSize = v2.w_2.g(13)
        a4.b(
            "取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
        )
        composerRef.r(true)
    }
}

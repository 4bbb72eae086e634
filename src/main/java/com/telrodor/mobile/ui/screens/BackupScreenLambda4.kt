package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Z.p_2

import a1.H_2

import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import app.layout.h_2

import com.telrodor.mobile.ui.theme.AppColors

import o0.a4

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import runtime.Updater
/** 居中显示的「取消」按钮文字。 */
internal object BackupScreenLambda4 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless (changed and 11) equals 2 and F() returns true; in that case only
        // U() is called.
        if ((changed and 11) != 2 || !(composer as Composer).F()) {
            val alignment: Alignment = Alignment.Center
            val modifier = Modifier
            val boxPolicy: H_2 = p_2.e(alignment, false)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.P
            val locals: CompositionLocalMap = composerImpl.n()
            val boxModifier: Modifier = D0.a_2.d(modifier, composer)
            val createNode: c1.n_2 = c1.i_2.b
            // If a is not an Applier, M() runs and a NullPointerException is thrown before d0()
            // starts the box.
            if (composerImpl.a !is Applier<*>) {
                Updater.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(createNode)
            } else {
                composerImpl.m0()
            }
            Updater.set(c1.i_2.e, boxPolicy, composer)
            Updater.set(c1.i_2.d, locals, composer)
            val setKeyHash: h_2 = c1.i_2.f
            // The key hash is rewritten only when O is set or P() differs from the hash read
            // earlier.
            if (composerImpl.O || composerImpl.P() != keyHash) {
                B.e_2.q(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater.set(c1.i_2.c, boxModifier, composer)
            a4.b(
                "取消", null, AppColors.onSurfaceVariant, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
            // Closes the box started by d0(); each node start needs exactly one matching r(true).
            composerImpl.r(true)
        } else {
            (composer as Composer).U()
        }
    }

}

package com.telrodor.mobile.ui.screens

import D0.b_2
import D0.i_2

import G2.e_2

import Z.p_2

import a1.H_2

import app.layout.h_2

import com.telrodor.mobile.ui.theme.AppColors

import o0.a4

import r0.i0_2
import r0.n_2
import r0.q_2

/** 居中显示的「取消」按钮文字。 */
internal object BackupScreenLambda4 : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // The body runs unless (changed and 11) equals 2 and F() returns true; in that case only
        // U() is called.
        if ((changed and 11) != 2 || !(composer as q_2).F()) {
            val alignment: i_2 = b_2.L
            val modifier = D0.n_2.b
            val boxPolicy: H_2 = p_2.e(alignment, false)
            val composerImpl = composer as q_2
            val keyHash = composerImpl.P
            val locals: i0_2 = composerImpl.n()
            val boxModifier: D0.q_2 = D0.a_2.d(modifier, composer)
            val createNode: c1.n_2 = c1.i_2.b
            // If a is not an r0.e_2, M() runs and a NullPointerException is thrown before d0()
            // starts the box.
            if (composerImpl.a !is r0.e_2<*>) {
                r0.d_2.M()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(createNode)
            } else {
                composerImpl.m0()
            }
            r0.d_2.Z(c1.i_2.e, boxPolicy, composer)
            r0.d_2.Z(c1.i_2.d, locals, composer)
            val setKeyHash: h_2 = c1.i_2.f
            // The key hash is rewritten only when O is set or P() differs from the hash read
            // earlier.
            if (composerImpl.O || composerImpl.P() != keyHash) {
                B.e_2.q(keyHash, composerImpl, keyHash, setKeyHash)
            }
            r0.d_2.Z(c1.i_2.c, boxModifier, composer)
            a4.b(
                "取消", null, AppColors.onSurfaceVariant, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
            // Closes the box started by d0(); each node start needs exactly one matching r(true).
            composerImpl.r(true)
        } else {
            (composer as q_2).U()
        }
    }

}

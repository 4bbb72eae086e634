package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Q0.f_2

import Z.V_2
import Z.W_2

import androidx.compose.foundation.layout.c_2

import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import app.layout.i_2

import com.telrodor.mobile.ui.theme.AppColors

import kotlin.jvm.internal.Lambda

import o0.a4
import o0.v1_2

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import runtime.Updater
internal object ChatScreenLambda1 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // This is the same skip test as the other two-argument lambdas: changed and 0xb must equal
        // 2 before F() is asked.
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        val modifier = Modifier
        // Only the row itself gets the padded modifier. The icon and text modifiers below start
        // again from the plain Modifier.
        val paddedModifier: Modifier = androidx.compose.foundation.layout.a_2.k(modifier, 6, 0.0f, 2)
        val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
        val horizontalMeasurePolicy: W_2 = V_2.a(Z.l_2.a, verticalAlignment, composer, 48)
        val composerImpl = composer as Composer
        val keyHash = composerImpl.P
        val locals: CompositionLocalMap = composerImpl.n()
        val rowModifier: Modifier = D0.a_2.d(paddedModifier, composer)
        val nodeFactory: c1.n_2 = i_2.b
        // Any applier other than Applier ends in NullPointerException after M().
        if (!(composerImpl.a is Applier)) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        Updater.set(i_2.e, horizontalMeasurePolicy, composer)
        Updater.set(i_2.d, locals, composer)
        val setKeyHash: c1.h_2 = i_2.f
        if (composerImpl.O || composerImpl.P() != keyHash) {
            B.e_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(i_2.c, rowModifier, composer)
        val icon: f_2 = D.k_2.v()
        val colors = AppColors.INSTANCE
        val onSurfaceVariant = colors.onSurfaceVariant
        v1_2.a(icon, null, c_2.m(modifier, 14), onSurfaceVariant, composer, 3504, 0)
        val fontSize = B.e_2.g(modifier, 4, composer, 12)
        a4.b("\u4f1a\u8bdd\u5386\u53f2", null, colors.onSurfaceVariant, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // This single r(true) pairs with the single d0() above.
        composerImpl.r(true)
    }
}

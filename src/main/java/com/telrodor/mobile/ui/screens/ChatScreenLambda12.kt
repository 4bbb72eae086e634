package com.telrodor.mobile.ui.screens

import B.g0_2

import D0.b_2
import D0.i_2

import G2.e_2

import K0.S_2
import K0.u_2

import Q0.f_2

import Z.p_2

import a1.H_2

import androidx.compose.foundation.layout.c_2

import app.layout.h_2

import kotlin.jvm.internal.Lambda

import o0.v1_2

import r0.i0_2
import r0.n_2
import r0.q_2

import u2.w_2

/**
 * Builds one node from p_2.e(alignment, false), which holds a vector icon cached in D.k_2.c.
 */
internal object ChatScreenLambda12 : Lambda<Any?>(2), e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as n_2, (p2 as Number).toInt())
        return w_2.a
    }

    fun invoke(composer: n_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as q_2
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        val alignment: i_2 = b_2.L
        val modifier = D0.n_2.b
        val rowMeasurePolicy: H_2 = p_2.e(alignment, false)
        val composerImpl = composer as q_2
        val keyHash = composerImpl.P
        val locals: i0_2 = composerImpl.n()
        val boxModifier: D0.q_2 = D0.a_2.d(modifier, composer)
        val nodeFactory: c1.n_2 = c1.i_2.b
        // Any applier other than r0.e_2 ends in NullPointerException after M().
        if (!(composerImpl.a is r0.e_2)) {
            r0.d_2.M()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        r0.d_2.Z(c1.i_2.e, rowMeasurePolicy, composer)
        r0.d_2.Z(c1.i_2.d, locals, composer)
        val setKeyHash: h_2 = c1.i_2.f
        if (composerImpl.O || composerImpl.P() != keyHash) {
            B.e_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        r0.d_2.Z(c1.i_2.c, boxModifier, composer)
        // The icon vector is built once and cached
        var icon: f_2? = D.k_2.c
        if (icon == null) {
            val builder = Q0.e_2("Filled.ArrowOutward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = Q0.H_2.a
            val fill = S_2(u_2.b)
            val path = g0_2(1)
            path.l(6.0f, 6.0f)
            // The k offsets that follow sum to 12 in x and 0 in y.
            path.k(0.0f, 2.0f)
            path.k(8.59f, 0.0f)
            path.k(-9.59f, 9.59f)
            path.k(1.41f, 1.41f)
            path.k(9.59f, -9.59f)
            path.k(0.0f, 8.59f)
            path.k(2.0f, 0.0f)
            path.k(0.0f, -12.0f)
            path.c()
            Q0.e_2.a(builder, path.A, fill)
            icon = builder.b()
            D.k_2.c = icon
        }
        // The tint is u_2.c, not an AppColors value like the other icons here. The path fill uses
        // u_2.b.
        val tint = u_2.c
        v1_2.a(icon, "\u53d1\u9001", c_2.m(modifier, 20), tint, composer, 3504, 0)
        // This r(true) pairs with the single d0() above.
        composerImpl.r(true)
    }
}

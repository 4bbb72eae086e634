package com.telrodor.mobile.ui.screens

import G2.e_2

import Z.D_2
import Z.d0_2

import kotlin.jvm.internal.Lambda

import r0.n_2
import r0.q_2

/**
 * Builds a new D_2 on every call. The changed flags are not read, and the Z call is always paired
 * with r(false).
 */
internal object ModelConfigSheetInitialState : Lambda<d0_2>(2), (n_2, Int) -> d0_2 {
    override fun invoke(composer: n_2, changed: Int): d0_2 {
        val context = (composer as q_2)
        context.Z(-1265587669)
        val config = D_2()
        context.r(false)
        return config
    }
}

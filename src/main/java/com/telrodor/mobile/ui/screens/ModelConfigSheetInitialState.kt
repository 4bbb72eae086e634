package com.telrodor.mobile.ui.screens

import Z.D_2
import Z.d0_2

import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.Composer
/**
 * Builds a new D_2 on every call. The changed flags are not read, and the Z call is always paired
 * with r(false).
 */
internal object ModelConfigSheetInitialState : Lambda<d0_2>(2), (Composer, Int) -> d0_2 {
    override fun invoke(composer: Composer, changed: Int): d0_2 {
        val context = (composer as Composer)
        context.Z(-1265587669)
        val config = D_2()
        context.r(false)
        return config
    }
}

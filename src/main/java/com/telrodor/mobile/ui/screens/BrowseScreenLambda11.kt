package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Z.p_2
import a1.H_2
import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import app.layout.h_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import runtime.Updater
internal object `ComposableSingletons$BrowseScreenKt$11` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val alignment: Alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy: H_2 = p_2.e(alignment, false)
        val composerImpl = composer as Composer
        // The compound key and local map are read before the node starts, so they can be stored on
        // it and compared afterwards.
        val compoundKey = composerImpl.P
        val localMap: CompositionLocalMap = composerImpl.n()
        val materialized = D0.a_2.d(modifier, composer)
        val constructor = c1.i_2.b
        // The composer's applier must be an Applier, otherwise Updater.invalidApplier() is called before any node
        // is emitted.
        if (composerImpl.a !is Applier) {
            Updater.invalidApplier()
        }
        // Emit the layout node, creating it when inserting and reusing it otherwise
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.m0()
        }
        Updater.set(c1.i_2.e, measurePolicy, composer)
        Updater.set(c1.i_2.d, localMap, composer)
        val setKeyHash: h_2 = c1.i_2.f
        // The key hash is written only when the node is new or its stored key differs, so an
        // unchanged node is not rewritten on every pass.
        if (composerImpl.O || composerImpl.P() != compoundKey) {
            B.e_2.q(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        // The materialized modifier is set after the measure policy, locals and key.
        Updater.set(c1.i_2.c, materialized, composer)
        val fontSize = v2.w_2.g(13)
        a4.b("取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // Closes the node opened by d0(). It must come after the "取消" (cancel) text so the label
        // is nested inside this layout.
        composerImpl.r(true)
    }
}

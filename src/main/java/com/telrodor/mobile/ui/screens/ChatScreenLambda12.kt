package com.telrodor.mobile.ui.screens

import B.g0_2
import Z.p_2
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import app.layout.h_2
import kotlin.jvm.internal.Lambda
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/**
 * Builds one node from p_2.e(alignment, false), which holds a vector icon cached in D.k_2.c.
 */
internal object ChatScreenLambda12 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val alignment: Alignment = Alignment.Center
        val modifier = Modifier
        val rowMeasurePolicy: MeasurePolicy = p_2.e(alignment, false)
        val composerImpl = composer as Composer
        val keyHash = composerImpl.compoundKeyHash
        val locals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val boxModifier: Modifier = ModifierMaterializer.materialize(modifier, composer)
        val nodeFactory: Function0<Any?> = c1.i_2.b
        // Any applier other than Applier ends in NullPointerException after M().
        if (!(composerImpl.applier is Applier<*>)) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(c1.i_2.e, rowMeasurePolicy, composer)
        Updater.set(c1.i_2.d, locals, composer)
        val setKeyHash: h_2 = c1.i_2.f
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            B.e_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(c1.i_2.c, boxModifier, composer)
        // The icon vector is built once and cached
        var icon: ImageVector? = D.k_2.c
        if (icon == null) {
            val builder = Q0.e_2("Filled.ArrowOutward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = Q0.H_2.a
            val fill = SolidColor(Color.Black)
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
        // The tint is Color.White, not an AppColors value like the other icons here. The path fill uses
        // Color.Black.
        val tint = Color.White
        v1_2.a(icon, "\u53d1\u9001", modifier.size(20.dp), tint, composer, 3504, 0)
        // This end(true) pairs with the single startReusableNode() above.
        composerImpl.end(true)
    }
}

package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Boxes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

internal object `ComposableSingletons$BrowseScreenKt$11` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val alignment: Alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerImpl = composer as Composer
        // The compound key and local map are read before the node starts, so they can be stored on
        // it and compared afterwards.
        val compoundKey = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized = ModifierMaterializer.materialize(modifier, composer)
        val constructor = node.ComposeUiNodes.Constructor
        // The composer's applier must be an Applier, otherwise Updater.invalidApplier() is called before any node
        // is emitted.
        if (composerImpl.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        // Emit the layout node, creating it when inserting and reusing it otherwise
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, localMap, composer)
        val setKeyHash: Function2<*, *, Unit> = node.ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only when the node is new or its stored key differs, so an
        // unchanged node is not rewritten on every pass.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
            Updater.writeKeyHash(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        // The materialized modifier is set after the measure policy, locals and key.
        Updater.set(node.ComposeUiNodes.SetModifier, materialized, composer)
        val fontSize = 13.sp
        a4.b("取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // Closes the node opened by startReusableNode(). It must come after the "取消" (cancel) text so the label
        // is nested inside this layout.
        composerImpl.end(true)
    }
}

package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Boxes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

internal class MineScreenLambda15 : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    /**
     * Layout and order match Lambda13 exactly, with only the label text differing.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Box layout node wrapping the label
        val alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerImpl = composer as Composer
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(modifier, composer)
        val nodeFactory = node.ComposeUiNodes.Constructor
        // A composerImpl.a that is not an Applier ends here with a NullPointerException after
        // Updater.invalidApplier().
        if (composerImpl.applier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // composerImpl.end(true) after the label closes this node, and the two must stay paired.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, localMap, composer)
        val setCompositeKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only for a new node or a changed rememberedValue().
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            Updater.writeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(node.ComposeUiNodes.SetModifier, materializedModifier, composer)
        a4.b("\u7cfb\u7edf\u8bbe\u7f6e", null, AppColors.INSTANCE.getOnSurfaceVariantPacked(), 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        composerImpl.end(true)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda15()
    }
}

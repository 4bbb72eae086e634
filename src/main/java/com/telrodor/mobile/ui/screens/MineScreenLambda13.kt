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

internal class MineScreenLambda13 : Lambda<Unit>(2), (Composer?, Int) -> Unit {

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
        // If composerImpl.a is not an Applier, Updater.invalidApplier() runs and a NullPointerException follows,
        // so no node is started.
        if (composerImpl.applier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // This open is matched by composerImpl.end(true) at the end. The label call must stay
        // between them so it lands inside this node.
        composerImpl.startReusableNode()
        // When inserting is true a fresh node comes from nodeFactory. Otherwise useNode() keeps the existing
        // node and the writes below update it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        // Measure policy, local map, key hash and modifier are written in this order, each through
        // Updater.set except the key hash.
        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, localMap, composer)
        val setCompositeKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
        // The key hash is rewritten only for a new node or when rememberedValue() differs from the value read at
        // the start.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            Updater.writeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(node.ComposeUiNodes.SetModifier, materializedModifier, composer)
        // This label uses onSurfaceVariant, size 13 and no font weight, with flags 3462 and 131058
        // instead of the row-label ones.
        a4.b("\u5173\u95ed", null, AppColors.INSTANCE.getOnSurfaceVariantPacked(), 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        composerImpl.end(true)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda13()
    }
}

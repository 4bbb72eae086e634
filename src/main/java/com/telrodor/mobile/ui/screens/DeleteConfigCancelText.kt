/*
 * Emits a layout node by hand. It takes a centred box measure policy, reads the key hash and
 * composition locals, and opens a reusable node that it either creates or reuses. It then writes
 * the policy, the locals, the key hash and the modifier, emits the "取消" text at 13.sp in
 * AppColors.onSurfaceVariant, and closes the node. startReusableNode must come before createNode
 * or useNode, and end(true) must follow the text.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

/**
 * Draws the same "取消" box as ModelFormCancelText, with identical steps and arguments. A
 * change to one is not seen by the other.
 */
internal object DeleteConfigCancelText : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The && short-circuits, so composer.skipping is read only when the masked change bits
        // equal 2.
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Box holding the label
        val alignment = Alignment.Center
        val boxModifier = Modifier
        // Alignment.Center in this policy is what centres the label inside the node.
        val measurePolicy = layout.Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerRef = composer as Composer
        // The key hash is read before the node group opens, so it identifies the caller's
        // position. It is compared further down to decide whether it needs writing again.
        val keyHash = composerRef.compoundKeyHash
        val scope = composerRef.currentCompositionLocalMap
        val mappedModifier = ModifierMaterializer.materialize(boxModifier, composer)
        val setContent = ComposeUiNodes.Constructor

        // The applier check runs before any node group is opened.
        if (composerRef.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composerRef.startReusableNode()

        // createNode runs only while inserting, building the node from ComposeUiNodes.Constructor.
        // On recomposition, useNode keeps the existing node and the Updater.set calls below
        // refresh its properties.
        if (composerRef.inserting) {
            composerRef.createNode(setContent)
        } else {
            composerRef.useNode()
        }

        Updater.set(ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(ComposeUiNodes.SetResolvedCompositionLocals, scope, composer)

        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // Updater.writeKeyHash is called when inserting is true, or when rememberedValue() differs from the keyHash taken before currentCompositionLocalMap.
        if (composerRef.inserting || composerRef.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerRef, keyHash, setKeyHash)
        }

        // The modifier materialised before the node opened is written last, after the key hash.
        Updater.set(ComposeUiNodes.SetModifier, mappedModifier, composer)

        val fontSize = 13.sp
        a4.b(
            "取消", null, AppColors.onSurfaceVariant, fontSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
        )
        // end(true) closes the node opened by startReusableNode; the a4.b call runs between the
        // two, so the text is emitted inside this node.
        composerRef.end(true)
    }
}

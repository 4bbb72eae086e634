/*
 * Wraps a single a4.b call in one layout node that it builds by hand against the composer. It
 * reads the key hash and locals, materializes the empty Modifier and opens a reusable node. It
 * then writes the measure policy, locals, hash and modifier into that node, makes the a4.b call as
 * the node's child, and closes the node. The open and the close must stay paired, and every setter
 * must run between them.
 */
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

internal object CopyUrlText : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Emits one node measured by Boxes.maybeCachedBoxMeasurePolicy(Alignment.Center, false) whose only child is the 13-unit label in
     * onSurfaceVariant.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // 6 and 11 is also 2, so flags that differ only in bit 2 still reach the skipping check.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val layoutInfo: Alignment = Alignment.Center
        val modifier = Modifier
        val measurePolicy = Boxes.maybeCachedBoxMeasurePolicy(layoutInfo, false)
        val composerImpl = composer as Composer
        // Captured before startReusableNode(), then compared with rememberedValue() after the measure policy and locals are
        // written.
        val keyHash = composerImpl.compoundKeyHash
        val localScope = composerImpl.currentCompositionLocalMap
        val modifierMaterialized = ModifierMaterializer.materialize(modifier, composer)

        val factory = node.ComposeUiNodes.Constructor
        // Updater.invalidApplier() is called before startReusableNode(), so it comes ahead of any
        // node creation or reuse.
        if (composerImpl.applier !is Applier<*>) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On insertion a node is created from ComposeUiNodes.Constructor; otherwise the existing
        // node is reused. Either way, the setters below write into whichever node is current.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }

        Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, localScope, composer)

        val hashSetter: Function2<*, *, Unit> = node.ComposeUiNodes.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Updater.writeKeyHash(keyHash, composerImpl, keyHash, hashSetter)
        }

        Updater.set(node.ComposeUiNodes.SetModifier, modifierMaterialized, composer)

        val fontSize = 13.sp

        a4.b(
            "复制网址",
            null,
            AppColors.onSurfaceVariant,
            fontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3462,
            0,
            131058
        )
        // Closes the one node opened by startReusableNode() above.
        composerImpl.end(true)
    }

}

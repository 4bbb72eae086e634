/*
 * Produces the same output as FilePickerCancelBatchDeleteLabel: a centered box containing the
 * string 取消 ("Cancel"), passed to a4.b at 13 sp in onSurfaceVariant. The typed invoke creates a
 * centered box measure policy, reads the compound key hash and composition locals, and
 * materializes an empty Modifier. It then opens a reusable node, fills in the policy, locals, key
 * hash and modifier, emits the text within that node and ends the node with end(true).
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import functions.ContentAction
import layout.Boxes
import o0.a4
import runtime.Updater

internal object FilePickerCancelDeleteLabel : ContentAction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // With mask 0xb, changed = 6 yields 2, so a skipping composer returns early; changed = 7
        // yields 3, and the box is emitted.
        if ((changed and 0xb) == 2) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val source = Alignment.Center
        val modifier = Modifier
        val measurePolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(source, false)
        val impl = composer as Composer
        val compositeKeyHash = impl.compoundKeyHash
        val density: CompositionLocalMap = impl.currentCompositionLocalMap
        val decorated: Modifier = ui.ModifierMaterializer.materialize(modifier, composer)
        // Emit the box node and apply its measure policy, locals and modifier
        app.layout.UiNode.Companion.javaClass
        val constructor = node.ComposeUiNodes.Constructor
        if (!(impl.applier is Applier<*>)) {
            runtime.Updater.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            // Inserting builds a fresh node, while recomposition reuses the current one; either
            // way the following setters update it.
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        runtime.Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        runtime.Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, density, composer)
        val setCompositeKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
        // The write happens only for a new node or when the remembered value no longer matches
        // compoundKeyHash.
        if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
            Updater.writeKeyHash(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        runtime.Updater.set(node.ComposeUiNodes.SetModifier, decorated, composer)
        val textSize = 13.sp
        a4.b("取消", null, AppColors.onSurfaceVariant, textSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // Closes the node group opened by startReusableNode, after the text, which keeps the text
        // nested inside the box.
        impl.end(true)
    }
}

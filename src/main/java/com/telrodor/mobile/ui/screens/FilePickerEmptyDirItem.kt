/*
 * Supplies a lazy-list item as a MeasureAction taking LazyItemScope, Composer and Int. The typed
 * invoke builds a full-width modifier with 48 dp vertical padding and a centered box measure
 * policy, captures the compound key hash and current composition locals, and materializes the
 * modifier. It then opens a reusable node, sets the policy, locals, key hash and modifier on it,
 * passes the string 空目录 ("empty directory") to a4.b in textTertiary at 13 sp inside that node, and
 * closes the node with end(true).
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout.UiNode
import com.telrodor.mobile.ui.theme.AppColors
import functions.MeasureAction
import layout.Boxes
import o0.a4
import runtime.Updater

internal object FilePickerEmptyDirItem : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Masked with 0x51: changed = 0x10 yields 16 and permits a skip, while 0x50 yields 0x50
        // and the item is always emitted.
        if ((changed and 0x51) == 16) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        // Padding follows fillMaxWidth, so the box spans the full width and gets 48 dp above and
        // 48 dp below, 96 dp of vertical padding in total.
        val padded: Modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp)
        val measurePolicy: MeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val impl = composer as Composer
        val compositeKeyHash = impl.compoundKeyHash
        val density: CompositionLocalMap = impl.currentCompositionLocalMap
        val decorated: Modifier = ui.ModifierMaterializer.materialize(padded, composer)
        // Emit the box node and apply its measure policy, locals and modifier
        UiNode.Companion.javaClass
        val constructor = node.ComposeUiNodes.Constructor
        // If the applier is not an Applier<*>, invalidApplier runs and a NullPointerException is
        // thrown before any node group opens.
        if (!(impl.applier is Applier<*>)) {
            runtime.Updater.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        // On insertion a new node comes from the ComposeUiNodes constructor; otherwise the
        // existing node is reused, and the setters below run either way.
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        runtime.Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
        runtime.Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, density, composer)
        val setCompositeKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
        // Rewrites the key hash only for a new node or when the remembered value no longer equals
        // compoundKeyHash.
        if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
            Updater.writeKeyHash(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        runtime.Updater.set(node.ComposeUiNodes.SetModifier, decorated, composer)
        a4.b("空目录", null, AppColors.textTertiary, 13.sp, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        // Ends the node group opened by startReusableNode; because the text call comes before it,
        // the text stays a child of the padded box.
        impl.end(true)
    }
}

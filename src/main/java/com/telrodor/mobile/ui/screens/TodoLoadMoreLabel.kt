package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import layout.Boxes
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

internal class TodoLoadMoreLabel(
    private val doneVisible: List<Todo>,
    private val doneSorted: List<Todo>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked flags equal 2 and the composer is skipping, the box keeps its previous
        // content and the body is not run.
        if ((changed and 0xB) == 2) {
            val impl: Composer = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val alignment = Alignment.Center
        val modifier = Modifier
        // The center alignment places the single text child in the middle of the box. No padding
        // is added, so the box takes the text's size unless its parent constrains it.
        val measurePolicy = Boxes.maybeCachedBoxMeasurePolicy(alignment, false)
        val composerImpl = composer as Composer
        val compoundKeyHash = composerImpl.compoundKeyHash
        val parentContext = composerImpl.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(modifier, composer)
        val currentApplier = composerImpl.applier
        // Any applier other than Applier ends in Updater.invalidApplier() and a thrown NullPointerException.
        if (currentApplier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Emits the box node holding the load-more text
        composerImpl.startReusableNode()
        val inserting = composerImpl.inserting
        val factory = ComposeUiNodes.Constructor
        // The node is only created while inserting; on later passes the existing box node is
        // reused.
        if (inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
        Updater.set(setMeasurePolicy, measurePolicy, composer)
        val setLocalMap = ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setLocalMap, parentContext, composer)
        val setCompoundKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // Avoids rewriting an unchanged key hash: it is written only while inserting or on a
        // mismatch with the remembered value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
            Updater.writeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, materializedModifier, composer)
        // Puts the visible and total sizes into fixed text; for example, 30 visible of 75 done
        // gives 30/75. Nothing here checks that the first number is not larger than the second.
        val label = "\u52A0\u8F7D\u66F4\u591A\uFF08\u5DF2\u663E\u793A ${doneVisible.size}/${doneSorted.size}\uFF09"
        val fontSize = 12.sp
        val textColor = AppColors.onSurfaceVariant
        a4.b(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
        // Closes the box opened by startReusableNode(); the two must stay paired.
        composerImpl.end(true)
    }
}

package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import layout.Rows
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

internal class TodoSortOrderLabel(
    private val state: TodoUiState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags equal 2 and skipping allows skipping, skipToGroupEnd() skips the body and the
        // previous output stays.
        if ((changed and 0xB) == 2) {
            val impl: Composer = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The unpadded Modifier is kept so the icon's 14dp size modifier is built without the row
        // padding.
        val modifier = Modifier
        val paddedModifier = modifier.padding(horizontal = 8.dp)
        val verticalAlignment = Alignment.CenterVertically
        val measurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        val composerImpl = composer as Composer
        val compoundKeyHash = composerImpl.compoundKeyHash
        val parentContext = composerImpl.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(paddedModifier, composer)
        val currentApplier = composerImpl.applier
        // Any applier other than Applier ends in Updater.invalidApplier() and a thrown NullPointerException.
        if (currentApplier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Emits the row node: the sort order label followed by a small icon
        composerImpl.startReusableNode()
        val inserting = composerImpl.inserting
        val factory = ComposeUiNodes.Constructor
        // Inserting builds a fresh node from the constructor; otherwise the node already in place
        // is reused, and the setters update it.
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
        // Skips the key hash write when the node already exists and the remembered hash still
        // matches.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
            Updater.writeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, materializedModifier, composer)
        // state.sortOrder indexes SORT_LABELS directly, so it must be within the array's range.
        // For example, sortOrder 0, the value the reset action sets, picks the first entry.
        val label = "\u6392\u5E8F\u00B7" + SORT_LABELS[state.sortOrder]
        val fontSize = 12.sp
        // Unlike the category and date labels, this label always uses the neutral color and
        // default weight, whatever sort order is active.
        val textColor = AppColors.onSurfaceVariant
        a4.b(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
        val icon = Icons.Filled.ArrowDropDown
        val iconTint = AppColors.textTertiary
        v1_2.a(icon, null, modifier.size(14.dp), iconTint, composer, 3504, 0)
        // Closes the node opened by startReusableNode(); the two must stay paired.
        composerImpl.end(true)
    }
}

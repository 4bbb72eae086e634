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
import androidx.compose.ui.text.font.FontWeight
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

internal class TodoCategoryFilterLabel(
    private val state: TodoUiState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags equal 2 and skipping allows skipping, skipToGroupEnd() skips the body and the
        // previous output stays on screen.
        if ((changed and 0xB) == 2) {
            val impl: Composer = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        // The bare Modifier is kept apart from the padded one because the icon below builds its
        // size modifier from it and must not inherit the row padding.
        val modifier = Modifier
        val paddedModifier = modifier.padding(horizontal = 8.dp)
        val verticalAlignment = Alignment.CenterVertically
        val measurePolicy = Rows.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        val composerImpl = composer as Composer
        val compoundKeyHash = composerImpl.compoundKeyHash
        val parentContext = composerImpl.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(paddedModifier, composer)
        val currentApplier = composerImpl.applier
        // The row can only be emitted through an Applier applier; any other applier ends in Updater.invalidApplier()
        // and a thrown NullPointerException.
        if (currentApplier !is Applier<*>) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Emits the row node: the category filter label followed by a small icon
        composerImpl.startReusableNode()
        val inserting = composerImpl.inserting
        val factory = ComposeUiNodes.Constructor
        // On first composition a new node is built from the constructor. On recomposition the node
        // already at this position is reused. In both cases the setters below act on this row's
        // node.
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
        // The key hash is written only while inserting or when the remembered value no longer
        // matches, so an unchanged hash is not rewritten on each recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
            Updater.writeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Updater.set(ComposeUiNodes.SetModifier, materializedModifier, composer)
        val labels = CATEGORY_FILTER_LABELS
        // Maps the filter string to an index into CATEGORY_FILTER_LABELS: "work" gives 1, "life"
        // gives 2, and any other value, "all" included, gives 0. For example, "life" picks
        // labels[2].
        val categoryIndex = if (state.categoryFilter == "work") 1 else if (state.categoryFilter == "life") 2 else 0
        // A fixed prefix is joined to the chosen entry, so CATEGORY_FILTER_LABELS needs at least
        // three entries for index 2 to exist.
        val label = "\u7C7B\u578B\u00B7" + labels[categoryIndex]
        val fontSize = 12.sp
        // Any filter other than "all" gets the primary color and medium weight, which marks the
        // filter as active. Only "all" keeps the neutral color and normal weight.
        val textColor = if (state.categoryFilter != "all") AppColors.primary else AppColors.onSurfaceVariant
        val fontWeight = if (state.categoryFilter != "all") FontWeight.Medium else FontWeight.Normal
        a4.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026)
        val icon = Icons.Filled.ArrowDropDown
        val iconTint = AppColors.textTertiary
        v1_2.a(icon, null, modifier.size(14.dp), iconTint, composer, 3504, 0)
        // Closes the node opened by startReusableNode(); the two must stay paired.
        composerImpl.end(true)
    }
}

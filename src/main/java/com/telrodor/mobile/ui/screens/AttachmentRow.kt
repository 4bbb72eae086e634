/*
 * Composes one pending chat attachment as a row: an icon, a 6dp gap, a column with the file name
 * over its type label, and a button that removes the attachment through the ChatViewModel. The row
 * and the inner column are each emitted by hand as a layout node. For each one the code starts a
 * reusable node, creates it when inserting or reuses it otherwise, then sets the measure policy,
 * composition locals, key hash and modifier. Each node start is closed by an end(true) in reverse
 * order, and that order decides which parent each child lands in.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatAttachment
import com.telrodor.mobile.ui.viewmodel.ChatViewModel
import layout.Columns
import layout.LayoutWeightElement
import layout.Rows
import material.Buttons
import node.ComposeUiNodes
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/**
 * The index is what the remove button passes back, so it must be the attachment's position in the
 * view model's attachment list.
 */
internal class AttachmentRow(private val attachment: ChatAttachment, private val vm: ChatViewModel, private val index: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the change bits masked with 11 equal 2 and the composer is skipping, the row keeps
        // its previous output and emits nothing.
        if ((changed and 11) == 2) {
            val skipCheck = composer as Composer
            if (skipCheck.skipping) {
                skipCheck.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        val fillElement: Modifier = Modifier.fillMaxWidth()
        val vertical = 4f
        // Insets are start 8dp, top 4dp, end 2dp and bottom 4dp.
        val rowModifier: Modifier = fillElement.padding(8.dp, vertical.dp, 2.dp, vertical.dp)
        val alignment = Alignment.CenterVertically
        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.Start, alignment, composer, 48)
        val composerImpl = composer as Composer
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
        val nodeFactory = ComposeUiNodes.Constructor
        // Checked once here and reused for the nested column node below.
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On recomposition the existing node is reused, and only the setters below push changes to
        // it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = ComposeUiNodes.SetMeasurePolicy
        Updater.set(setPolicy, rowPolicy, composer)
        val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setLocals, rowLocals, composer)
        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only on insert or when the remembered hash differs.
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            Updater.writeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNodes.SetModifier
        Updater.set(setModifier, rowMaterialized, composer)
        // Icon and tint are both picked from the attachment name alone.
        val icon = attIcon(attachment.name)
        val tint = attIconTint(attachment.name)
        v1_2.a(icon, null, modifier.size(14.dp), tint, composer, 432, 0)
        layout.Spacers.spacer(modifier.width(6.dp), composer)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = ModifierMaterializer.materialize(weightElement, composer)
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(setPolicy, columnPolicy, composer)
        Updater.set(setLocals, columnLocals, composer)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            Updater.writeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        Updater.set(setModifier, columnMaterialized, composer)
        val name = attachment.name
        val nameSize = 11.sp
        val colors = AppColors.INSTANCE
        // The name uses onSurface at 11sp, while the type label below uses textTertiary at 9sp.
        a4.b(
            name,
            null,
            colors.onSurface,
            nameSize,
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
            3456,
            0,
            131058
        )
        val typeLabel = attTypeLabel(attachment.name)
        val labelSize = 9.sp
        a4.b(
            typeLabel,
            null,
            colors.textTertiary,
            labelSize,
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
            3456,
            0,
            131058
        )
        // Closes the column before the button is emitted, so the button becomes a child of the row
        // rather than a third line in the column.
        composerImpl.end(true)
        // Removal goes by the index captured at construction, not by matching the attachment
        // itself.
        Buttons.iconButton(
            RemoveAttachmentAction(vm, index),
            modifier.size(18.dp),
            false,
            null,
            null,
            ComposableSingletonsChatScreen.lambda_3,
            composer,
            196656,
            28
        )
        // Closes the row node opened before the icon.
        composerImpl.end(true)
    }
}

/*
 * Draws a footer row for a file picker from the map of selected files, and wires its buttons to
 * shared state. A weighted column on the left shows how many files are selected and their combined
 * size, both read from the `selected` map on each pass. A list button and a delete button follow;
 * each gets a remembered opener built around its own MutableState. A filled button gets a new
 * BatchActionHandler holding the selection, the view model and the nav controller. Node calls must
 * stay paired in order: the row opens, the column nests in it and closes, then the buttons are
 * added to the row before it closes.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import kotlin.jvm.internal.Lambda
import layout.Columns
import layout.LayoutWeightElement
import layout.Rows
import material.ButtonColorDefaults
import material.Buttons
import node.ComposeUiNodes
import o0.a4
import runtime.Updater
import ui.ModifierMaterializer

/**
 * Composable body taking a Composer and a changed-flags Int; the constructor fields are the only
 * data it reads, so every value the footer shows or acts on comes from them.
 */
internal class FilePickerFooter(
    private val selected: SnapshotStateMap<String, PickedFile>,
    private val showSelectedSheetDelegate: MutableState<*>,
    private val showBatchDeleteConfirmDelegate: MutableState<*>,
    private val vm: BackupViewModel,
    private val navController: NavHostController,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Emits the row node, then a nested column node, closes the column with endNode, and adds the
     * buttons and spacers to the row before end(true) closes it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the low bits of changed equal 2 and skipping reports true, the body returns after skipToGroupEnd()
        // without emitting the row, so nothing below runs on that pass.
        if ((changed and 11) == 2) {
            val skippingComposer = composer as Composer
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }

        val emptyModifier = Modifier
        // Fills the width and adds navigation bar insets, then pads 16dp left and right and 12dp
        // top and bottom, so the content starts 16dp in from each edge.
        val rowModifier =
            layout.Spacers.navigationBarsPadding(Modifier.fillMaxWidth()).padding(horizontal = 16.dp, vertical = 12.dp)
        val rowMeasurePolicy =
            Rows.rowMeasurePolicy(
                Arrangement.Start,
                Alignment.CenterVertically,
                composer,
                48,
            )

        // Row holding the selection summary and the action buttons
        val container = composer as Composer
        val rowKeyHash = container.compoundKeyHash
        val rowLocals = container.currentCompositionLocalMap
        val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
        val nodeConstructor = ComposeUiNodes.Constructor
        // Checked once and reused for the column node below, so both nodes test the same applier.
        val hasApplier = container.applier is Applier<*>
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        // On the first composition `inserting` is true and a node is created; on later passes the
        // existing node at this slot is reused instead.
        container.startReusableNode()
        if (container.inserting) {
            container.createNode(nodeConstructor)
        } else {
            container.useNode()
        }
        val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
        // Measure policy, locals, key hash and modifier are all written after the node is created
        // or reused, because Updater.set targets the node just opened.
        Updater.set(setMeasurePolicy, rowMeasurePolicy, composer)
        val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
        Updater.set(setLocals, rowLocals, composer)
        val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
        // The key hash is written only for a node taken on the createNode() path or when it differs from
        // the stored one, so an unchanged hash isn't rewritten.
        if (container.inserting || container.rememberedValue() != rowKeyHash) {
            Updater.writeKeyHash(rowKeyHash, container, rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNodes.SetModifier
        Updater.set(setModifier, rowMaterialized, composer)

        // The weight must be positive; with 1.0 the test fails and nothing is thrown.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // coerceAtMost leaves 1.0 unchanged, so the column takes whatever row width the buttons
        // and spacers don't use.
        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val columnMeasurePolicy =
            Columns.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0,
            )

        // Weighted column with the count and total size texts
        val columnKeyHash = container.compoundKeyHash
        val columnLocals = container.currentCompositionLocalMap
        // The column's modifier is only the weight element, with no padding of its own; its
        // spacing comes from the row's padding.
        val columnMaterialized = ModifierMaterializer.materialize(weightElement, composer)
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        container.startReusableNode()
        if (container.inserting) {
            container.createNode(nodeConstructor)
        } else {
            container.useNode()
        }
        Updater.set(setMeasurePolicy, columnMeasurePolicy, composer)
        Updater.set(setLocals, columnLocals, composer)
        if (container.inserting || container.rememberedValue() != columnKeyHash) {
            Updater.writeKeyHash(columnKeyHash, container, columnKeyHash, setKeyHash)
        }
        Updater.set(setModifier, columnMaterialized, composer)

        // Uses the map's current size, so an empty selection shows a count of 0.
        a4.b(
            "已选 " + this.selected.size + " 个文件",
            null,
            AppColors.onSurface,
            15.sp,
            null,
            FontWeight.Medium,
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
            200064,
            0,
            131026,
        )

        // Total size of all selected files
        val iterator = this.selected.values.iterator()
        // Starts at 0L, so an empty map passes 0 to formatFileSize; sizes of 1000 and 500 add up
        // to 1500.
        var fileSize = 0L
        while (iterator.hasNext()) {
            fileSize += (iterator.next() as PickedFile).size
        }

        a4.b(
            "合计 " + formatFileSize(fileSize),
            null,
            AppColors.textTertiary,
            11.sp,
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
            131058,
        )
        // Closes the column node opened above, so everything after this becomes a child of the
        // row.
        container.endNode()
        // The replace group encloses one remembered slot; it is closed by end(false) after the
        // value is read or stored.
        container.startReplaceGroup(996480643)
        var onClick = container.rememberedValue()
        val empty = Composer.Empty
        // A new SelectedSheetOpener is built only when the value read back is the Composer.Empty sentinel;
        // otherwise the earlier instance is reused, so the button keeps the same onClick object.
        if (onClick === empty) {
            onClick =
                SelectedSheetOpener(
                    this.showSelectedSheetDelegate,
                )

            container.updateRememberedValue(onClick)
        }
        val openSelectedSheet = onClick as Function0<Unit>
        // Closed before the button call, so the button's own groups sit outside this slot.
        container.end(false)
        Buttons.textButton(
            openSelectedSheet,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            FilePickerScreenLambdas.listLabel,
            composer,
            805306374,
            510,
        )

        // The same 4dp value sets both gaps between the three buttons, so changing it moves both.
        val spacing = 4f
        layout.Spacers.spacer(emptyModifier.width(spacing.dp), composer)

        // Uses a different group key from the first button, so each opener is kept in its own
        // slot.
        container.startReplaceGroup(996489704)
        var onClick2 = container.rememberedValue()
        // Same reuse rule as the first button: BatchDeleteOpener is created only when the slot
        // still holds Composer.Empty.
        if (onClick2 === empty) {
            onClick2 =
                BatchDeleteOpener(
                    this.showBatchDeleteConfirmDelegate,
                )

            container.updateRememberedValue(onClick2)
        }
        val openBatchDelete = onClick2 as Function0<Unit>
        container.end(false)
        // Unlike the list button, which passes null, this button passes explicit padding of 2dp
        // horizontally and 10dp vertically.
        Buttons.textButton(
            openBatchDelete,
            null,
            false,
            null,
            null,
            null,
            null,
            PaddingValues(horizontal = 2.dp, vertical = 10.dp),
            null,
            FilePickerScreenLambdas.batchDeleteLabel,
            composer,
            817889286,
            382,
        )

        layout.Spacers.spacer(emptyModifier.width(spacing.dp), composer)

        // Colors are built from AppColors.primary and, with the 20dp rounded shape, are used only
        // by the filled button below.
        val buttonColors = ButtonColorDefaults.buttonColors(AppColors.primary, composer)
        val buttonShape = RoundedCornerShape(20.dp)

        // Unlike the two openers, this handler isn't remembered; a new instance is built on every
        // pass with the current selection map, view model and nav controller.
        Buttons.button(
            BatchActionHandler(
                selected,
                vm,
                navController,
            ),
            null,
            false,
            buttonShape,
            buttonColors,
            null,
            null,
            null,
            null,
            FilePickerScreenLambdas.uploadLabel,
            composer,
            805306368,
            486,
        )
        // Closes the row node opened by the first startReusableNode, matching the column's endNode
        // above.
        container.end(true)
    }
}

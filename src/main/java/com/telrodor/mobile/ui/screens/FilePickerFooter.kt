package com.telrodor.mobile.ui.screens

import B0.y_2

import androidx.compose.ui.Alignment
import Z.V_2
import Z.t_2

import Z.LayoutWeightElement
import androidx.compose.foundation.layout.c_2

import androidx.compose.runtime.Applier
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.layout.i_2

import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

import k2.p_2

import kotlin.jvm.internal.Lambda

import o0.E1_2
import o0.a4
import o0.u_2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.Updater
internal class FilePickerFooter(
    private val selected: y_2,
    private val showSelectedSheetDelegate: MutableState<*>,
    private val showBatchDeleteConfirmDelegate: MutableState<*>,
    private val vm: BackupViewModel,
    private val navController: p_2,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low bits of changed equal 2 and F() reports true, the body returns after U()
        // without emitting the row, so nothing below runs on that pass.
        if ((changed and 11) == 2) {
            val skippingComposer = composer as Composer
            if (skippingComposer.F()) {
                skippingComposer.U()
                return
            }
        }

        val emptyModifier = Modifier
        val rowModifier =
            androidx.compose.foundation.layout.a_2.j(
                Z.e_2.f(c_2.a),
                16f,
                12f,
            )
        val rowMeasurePolicy =
            V_2.a(
                Z.l_2.a,
                Alignment.CenterVertically,
                composer,
                48,
            )

        // Row holding the selection summary and the action buttons
        val container = composer as Composer
        val rowKeyHash = container.P
        val rowLocals = container.n()
        val rowMaterialized = D0.a_2.d(rowModifier, composer)
        val nodeConstructor = i_2.b
        val hasApplier = container.a is Applier
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        container.d0()
        if (container.O) {
            container.m(nodeConstructor)
        } else {
            container.m0()
        }
        val setMeasurePolicy = i_2.e
        Updater.set(setMeasurePolicy, rowMeasurePolicy, composer)
        val setLocals = i_2.d
        Updater.set(setLocals, rowLocals, composer)
        val setKeyHash = i_2.f
        // The key hash is written only for a node taken on the m() path or when it differs from
        // the stored one, so an unchanged hash isn't rewritten.
        if (container.O || container.P() != rowKeyHash) {
            B.e_2.q(rowKeyHash, container, rowKeyHash, setKeyHash)
        }
        val setModifier = i_2.c
        Updater.set(setModifier, rowMaterialized, composer)

        // The weight is the constant 1.0, so this check never throws.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val weightElement = LayoutWeightElement(U0.c_2.m(1.0f, Float.MAX_VALUE), true)
        val columnMeasurePolicy =
            t_2.a(
                Z.l_2.c,
                Alignment.Start,
                composer,
                0,
            )

        // Weighted column with the count and total size texts
        val columnKeyHash = container.P
        val columnLocals = container.n()
        val columnMaterialized = D0.a_2.d(weightElement, composer)
        // The applier check and node constructor from the row are reused for the nested column,
        // since both go through the same composer.
        if (!hasApplier) {
            Updater.invalidApplier()
        }
        container.d0()
        if (container.O) {
            container.m(nodeConstructor)
        } else {
            container.m0()
        }
        Updater.set(setMeasurePolicy, columnMeasurePolicy, composer)
        Updater.set(setLocals, columnLocals, composer)
        if (container.O || container.P() != columnKeyHash) {
            B.e_2.q(columnKeyHash, container, columnKeyHash, setKeyHash)
        }
        Updater.set(setModifier, columnMaterialized, composer)

        a4.b(
            s.t_2.c("已选 ", this.selected.size, " 个文件"),
            null,
            AppColors.onSurface,
            v2.w_2.g(15),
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
        val iterator = this.selected.H.iterator()
        // Summed as Long so large selections don't wrap; an empty selection gives 0. For example,
        // files of 1000, 2500 and 500 bytes give 4000 before formatting. Any element that is not a
        // PickedFile throws ClassCastException here.
        var fileSize = 0L
        while (iterator.hasNext()) {
            fileSize += (iterator.next() as PickedFile).size
        }

        a4.b(
            s.t_2.d("合计 ", formatFileSize(fileSize)),
            null,
            AppColors.textTertiary,
            v2.w_2.g(11),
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
        var onClick = k0.y_2.c(container, true, 996480643)
        val empty = Composer.Empty
        // A new SelectedSheetOpener is built only when the value read back is the Composer.Empty sentinel;
        // otherwise the earlier instance is reused, so the button keeps the same onClick object.
        if (onClick === empty) {
            onClick =
                SelectedSheetOpener(
                    this.showSelectedSheetDelegate,
                )

            container.j0(onClick)
        }
        val openSelectedSheet = onClick as Function0<Unit>
        container.r(false)
        E1_2.j(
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

        // The same 4f gap goes between each pair of buttons.
        val spacing = 4f
        Z.e_2.a(c_2.q(emptyModifier, spacing), composer)

        container.Z(996489704)
        var onClick2 = container.P()
        // Same reuse rule as the first button: BatchDeleteOpener is created only when the slot
        // still holds Composer.Empty.
        if (onClick2 === empty) {
            onClick2 =
                BatchDeleteOpener(
                    this.showBatchDeleteConfirmDelegate,
                )

            container.j0(onClick2)
        }
        val openBatchDelete = onClick2 as Function0<Unit>
        container.r(false)
        E1_2.j(
            openBatchDelete,
            null,
            false,
            null,
            null,
            null,
            null,
            androidx.compose.foundation.layout.a_2.a(2f, 10f),
            null,
            FilePickerScreenLambdas.batchDeleteLabel,
            composer,
            817889286,
            382,
        )

        Z.e_2.a(c_2.q(emptyModifier, spacing), composer)

        val buttonColors = u_2.a(AppColors.primary, composer)
        val buttonShape = f0.e_2.a(20)

        // Unlike the two openers, BatchActionHandler is constructed again on every pass and
        // captures the current selection, view model and navController.
        E1_2.b(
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
        container.r(true)
    }
}

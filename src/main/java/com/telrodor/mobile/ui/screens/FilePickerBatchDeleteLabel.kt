package com.telrodor.mobile.ui.screens

import helpers.DataClassHelper
import functions.MeasureAction
import foundation.RowScope
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import material.TextComposable
import material.IconComposable
import runtime.Composer
import runtime.ComposerImpl
import vector.ImageVector

/**
 * Delete icon followed by the "删除" label, both coloured AppColors.error.
 */
internal object FilePickerBatchDeleteLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Under mask 0x51, only 16 allows skipping. For example, changed 81 masks to 81, so both
        // icon and label are redrawn.
        if ((changed and 0x51) == 16) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = icons.DeleteIcons.delete()
        val colors = AppColors.INSTANCE
        val errorColor = colors.error
        val modifier = ui.EmptyModifier.instance
        IconComposable.icon(icon, null, c_2.m(modifier, 16), errorColor, composer, 3504, 0)
        // Called between the icon and the text, so anything it emits falls between them. Its
        // return value sizes the label.
        val textSize = DataClassHelper.spaceThenTextSize(modifier, 2, composer, 13)
        TextComposable.text("删除", null, colors.error, textSize, null, fonts.FontWeights.actionWeight, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 200070, 0, 131026)
    }
}

package com.telrodor.mobile.ui.screens

import functions.MeasureAction
import graphics.Colors
import foundation.RowScope
import material.TextComposable
import runtime.Composer
import runtime.ComposerImpl

/**
 * Button content showing the "删除" label at 13 sp in buttonContent colour and actionWeight.
 */
internal object FilePickerConfirmDeleteLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Under mask 0x51, only 16 allows skipping. For example, changed 17 masks to 17, so the
        // label is redrawn.
        if ((changed and 0x51) == 16) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val textSize = units.TextUnits.sp(13)
        val contentColor = Colors.stability
        val color = Colors.buttonContent
        val style = fonts.FontWeights.Companion
        TextComposable.text("删除", null, color, textSize, null, fonts.FontWeights.actionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
            200070, 0, 131026)
    }
}

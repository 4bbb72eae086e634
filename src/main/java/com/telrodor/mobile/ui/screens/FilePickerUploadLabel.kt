package com.telrodor.mobile.ui.screens

import helpers.DataClassHelper
import functions.MeasureAction
import graphics.Colors
import foundation.RowScope
import extraicons.UploadIcons
import material.TextComposable
import material.IconComposable
import runtime.Composer
import runtime.ComposerImpl
import vector.ImageVector

/**
 * Upload button content: the upload icon, then the "上传" label, both in buttonContent colour.
 */
internal object FilePickerUploadLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Under mask 0x51, only 16 allows skipping. For example, changed 17 masks to 17 and the
        // content reruns.
        if ((changed and 0x51) == 16) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = UploadIcons.upload()
        val modifier = ui.EmptyModifier.instance
        val padded: ui.Modifier = androidx.compose.foundation.layout.c_2.m(modifier, 18)
        val tint = Colors.buttonContent
        IconComposable.icon(icon, null, padded, tint, composer, 3504, 0)
        // The size is computed inside the argument list, so spaceThenTextSize runs after the icon
        // and before the text is emitted.
        TextComposable.text("上传", null, tint, DataClassHelper.spaceThenTextSize(modifier, 4, composer, 14), null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}

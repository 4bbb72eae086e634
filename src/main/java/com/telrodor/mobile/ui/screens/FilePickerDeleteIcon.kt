package com.telrodor.mobile.ui.screens

import functions.ContentAction
import vector.ImageVector
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import material.IconComposable
import runtime.Composer
import runtime.ComposerImpl

/**
 * Draws the delete icon tinted textTertiary, with no content description.
 */
internal object FilePickerDeleteIcon : ContentAction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // The 0xb mask must give 2 and the composer must be skipping; otherwise the icon is
        // emitted again.
        if ((changed and 0xb) == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = icons.DeleteIcons.delete()
        val tint = AppColors.textTertiary
        IconComposable.icon(icon, null, c_2.m(ui.EmptyModifier.instance, 18), tint, composer, 3504, 0)
    }
}

package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.a_2
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import f0.e_2
import kotlin.jvm.internal.Lambda
import o0.E3
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
/**
 * Body of the show-more row: a clickable outlined card whose content is built from both done
 * lists.
 */
internal class DoneMoreItemContent(
    private val doneShownDelegate: MutableState<*>,
    private val doneVisible: List<Todo>,
    private val doneSorted: List<Todo>
) : Lambda<Unit>(3), (androidx.compose.foundation.lazy.a_2, Composer?, Int) -> Unit {
    override fun invoke(item: a_2, composer: Composer?, flags: Int) {
        // Nothing changed and the composer may skip this group
        if ((flags and 0x51) == 16 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val shape = e_2.a(10)
        val containerColor = Color.White
        val border = a.a_2.a(1, AppColors.outline)
        val modifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a, 0.0f, 6, 1), 38)
        val composerImpl = composer as Composer
        composerImpl.Z(1751828213)
        val changed = composerImpl.g(doneShownDelegate)
        var rememberedValue = composerImpl.P()
        // Reuse the stored click action, and rebuild it only when the delegate changed or the slot
        // holds Composer.Empty.
        if (changed || rememberedValue == Composer.Empty) {
            rememberedValue = ShowMoreAction(doneShownDelegate)
            composerImpl.j0(rememberedValue)
        }
        val onClick = rememberedValue as Function0<Unit>
        composerImpl.r(false)
        // The click runs ShowMoreAction on the current delegate.
        E3.c(
            onClick,
            modifier,
            false,
            shape,
            containerColor,
            0L,
            0.0f,
            0.0f,
            border,
            null,
            z0.f_2.b(-711852380, TodoLoadMoreLabel(doneVisible, doneSorted), composerImpl),
            composerImpl,
            100687920,
            740
        )
    }
}

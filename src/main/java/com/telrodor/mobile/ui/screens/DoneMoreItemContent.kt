package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import material.Surfaces

internal class DoneMoreItemContent(
    private val doneShownDelegate: MutableState<*>,
    private val doneVisible: List<Todo>,
    private val doneSorted: List<Todo>
) : Lambda<Unit>(3), (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer?, flags: Int) {
        // Nothing changed and the composer may skip this group
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val shape = RoundedCornerShape(10.dp)
        val containerColor = Color.White
        val border = BorderStroke(1.dp, AppColors.outline)
        val modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).height(38.dp)
        val composerImpl = composer as Composer
        // This replace group wraps only the remember step and is closed by end(false) before the
        // surface is emitted; start and end calls must stay balanced or the slot table goes out of
        // step.
        composerImpl.startReplaceGroup(1751828213)
        // changed() compares the delegate with the one stored at the previous composition, so a
        // new MutableState instance forces a new ShowMoreAction.
        val changed = composerImpl.changed(doneShownDelegate)
        var rememberedValue = composerImpl.rememberedValue()
        // Reuse the stored click action, and rebuild it only when the delegate changed or the slot
        // holds Composer.Empty.
        if (changed || rememberedValue == Composer.Empty) {
            rememberedValue = ShowMoreAction(doneShownDelegate)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val onClick = rememberedValue as Function0<Unit>
        composerImpl.end(false)
        Surfaces.surface(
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
            runtime.ComposableLambdas.rememberComposableLambda(-711852380, TodoLoadMoreLabel(doneVisible, doneSorted), composerImpl),
            composerImpl,
            100687920,
            740
        )
    }
}

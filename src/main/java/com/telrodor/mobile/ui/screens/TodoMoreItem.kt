package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import material.Surfaces

/**
 * Draws the "more" item. Its click handler is cached per mainShown instance, and shown and
 * mainList are passed to the content unchanged.
 */
internal class TodoMoreItem(private val mainShown: androidx.compose.runtime.MutableState<Int>, private val shown: List<Todo>, private val mainList: List<Todo>) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The whole body is skipped only when the changed flags masked by 0x51 equal 0x10 and the
        // composer reports skipping.
        if ((changed and 0x51) == 0x10 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val shape: RoundedCornerShape = RoundedCornerShape(10.dp)
        val containerColor = Color.White
        val border: BorderStroke = BorderStroke(1.dp, AppColors.outline)
        val modifier: Modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).height(38.dp)
        val composerImpl = composer as Composer
        // The replace group wraps the remember step so the stored handler keeps its slot; it must
        // be closed by the end call below.
        composerImpl.startReplaceGroup(1752038965)
        // This is true when a different mainShown state object is passed in.
        val invalid = composerImpl.changed(mainShown)
        var slot = composerImpl.rememberedValue()
        // Remember the click handler until the state instance changes
        if (invalid || slot == Composer.Empty) {
            slot = IncreaseShownAction(mainShown)
            composerImpl.updateRememberedValue(slot)
        }
        // The slot only ever holds an IncreaseShownAction, which is stored just above.
        val onClick = slot as Function0<Unit>
        composerImpl.end(false)
        Surfaces.surface(onClick, modifier, false, shape, containerColor, 0L, 0.0f, 0.0f, border, null, runtime.ComposableLambdas.rememberComposableLambda(1884502304, TodoLoadMoreFooter(shown, mainList), composerImpl), composerImpl, 100687920, 740)
    }

}

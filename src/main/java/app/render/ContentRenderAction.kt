package app.render

import composables.Renderer
import functions.ContentAction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import runtime.RenderUtil
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Captures every argument for Renderer.render and forwards them unchanged on each invoke.
 */
class ContentRenderAction(
    val modifier: Modifier,
    val state: LazyListState,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val isVertical: Boolean,
    val flingBehavior: FlingBehavior,
    val userScrollEnabled: Boolean,
    val beyondBoundsItemCount: Int,
    val horizontalAlignment: Alignment.Horizontal?,
    val verticalArrangement: Arrangement.Vertical?,
    val verticalAlignment: Alignment.Vertical?,
    val horizontalArrangement: Arrangement.Horizontal?,
    val content: LazyListScope.() -> Unit,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : ContentAction {
    /**
     * composer must be a Composer and force a Number, or the casts throw.
     */
    override fun invoke(composer: Any?, force: Any?) {
        val rendererComposer = composer as Composer
        (force as Number).toInt()
        // Bit 1 is always set in changed before updating; changed1 passes as is.
        // Example: changed 4 becomes 5.
        val changedFlags = RenderUtil.updateFlags(changed or 1)
        val changedFlags1 = RenderUtil.updateFlags(changed1)
        Renderer.render(
            modifier,
            state,
            contentPadding,
            reverseLayout,
            isVertical,
            flingBehavior,
            userScrollEnabled,
            beyondBoundsItemCount,
            horizontalAlignment,
            verticalArrangement,
            verticalAlignment,
            horizontalArrangement,
            content,
            rendererComposer,
            changedFlags,
            changedFlags1,
            default,
        )
    }
}

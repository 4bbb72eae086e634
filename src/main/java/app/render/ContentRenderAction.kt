package app.render

import androidx.compose.runtime.Composer
import composables.Renderer
import functions.ContentAction
import functions.Owner
import runtime.RenderUtil
import shapes.Shape
import style.Border
import style.LayoutParams
import style.TextStyle
import widget.Alignment
import widget.Colors
import widget.Modifier

/**
 * Captures every argument for Renderer.render and forwards them unchanged on each invoke.
 */
class ContentRenderAction(
    val layoutParams: LayoutParams,
    val state: RenderState,
    val modifier: Modifier,
    val enabled: Boolean,
    val visible: Boolean,
    val shape: Shape,
    val clipped: Boolean,
    val flags: Int,
    val border: Border,
    val colors: Colors,
    val textStyle: TextStyle,
    val alignment: Alignment,
    val content: Owner,
    val widthHint: Int,
    val heightHint: Int,
    val extraFlags: Int,
) : ContentAction {
    /**
     * composer must be a Composer and changed a Number, or the casts throw.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        val rendererComposer = composer as Composer
        (changed as Number).toInt()
        // Bit 1 is always set in the width hint before updating; the height hint passes as is.
        // Example: widthHint 4 becomes 5.
        val width = RenderUtil.updateFlags(widthHint or 1)
        val height = RenderUtil.updateFlags(heightHint)
        Renderer.render(
            layoutParams,
            state,
            modifier,
            enabled,
            visible,
            shape,
            clipped,
            flags,
            border,
            colors,
            textStyle,
            alignment,
            content,
            rendererComposer,
            width,
            height,
            extraFlags,
        )
    }
}

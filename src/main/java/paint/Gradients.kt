package paint

import androidx.compose.ui.graphics.Brush
import graphics.LinearBrush

/** Gradient brushes for Java (AppColors). */
object Gradients {
    /** `Brush.linearGradient(colors)`: from the top-left corner to the bottom-right one. */
    @JvmStatic fun gradientOf(colors: List<*>): Brush = Brush.linearGradient(colors.map { LinearBrush.stop(it) })
}

package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

/**
 * A linear gradient through the given stops from start to end (offsets from `geometry.Points`),
 * for Java; it draws as `Brush.linearGradient(colors, start, end, tileMode)`, whose constructor
 * Java cannot reach.
 */
class LinearBrush(colors: List<*>, start: Any, end: Any, tileMode: Int) : ShaderBrush() {
    private val gradient = Brush.linearGradient(
        colors.map { stop(it) }, start as Offset, end as Offset, tileMode(tileMode),
    ) as ShaderBrush

    override val intrinsicSize: Size get() = gradient.intrinsicSize

    override fun createShader(size: Size): Shader = gradient.createShader(size)

    override fun equals(other: Any?): Boolean = other is LinearBrush && other.gradient == gradient

    override fun hashCode(): Int = gradient.hashCode()

    companion object {
        /** A stop given as a ColorValue, a Color or a packed long. */
        internal fun stop(value: Any?): Color = when (value) {
            is ColorValue -> Color(value.packed.toULong())
            is Color -> value
            is Long -> Color(value.toULong())
            else -> throw IllegalArgumentException("not a colour: $value")
        }

        /** TileMode from its int value: 0 Clamp, 1 Repeated, 2 Mirror, 3 Decal. */
        internal fun tileMode(value: Int): TileMode = when (value) {
            1 -> TileMode.Repeated
            2 -> TileMode.Mirror
            3 -> TileMode.Decal
            else -> TileMode.Clamp
        }
    }
}

package graphics

import androidx.compose.ui.graphics.Color

/** One packed colour as a gradient stop (the Java form of a boxed Compose Color). */
class ColorValue(@JvmField val packed: Long) {
    companion object {
        /** White, the surface colour. */
        @JvmField val DEFAULT: Long = Color.White.value.toLong()
    }
}

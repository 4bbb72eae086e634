package geometry

import androidx.compose.ui.geometry.Offset

/** Offsets for Java (AppColors' gradient ends). */
object Points {
    /** `Offset(x, y)`, boxed (Java can't name the value class's JVM form). */
    @JvmStatic fun of(x: Float, y: Float): Any = Offset(x, y)
}

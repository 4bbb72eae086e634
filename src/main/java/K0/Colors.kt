package K0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

/**
 * Compose's Color: the callers also cast boxed colours the library made to this name, so it must
 * be the real type. Its R8-named companion members (`u_2.c`, `u_2.b`, …) and `a` are declared
 * beside the callers (MaterialExt.kt).
 */
typealias u_2 = Color

/** A brush of one colour (the fill of the built-in icon paths). */
typealias S_2 = SolidColor

/** Holds RectangleShape, the default shape of `background` that R8 made explicit. */
object K_2 {
    @JvmField val a_3: Shape = RectangleShape
}

package a

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** BorderStroke of a width in dp. */
object a_2 {
    /** `BorderStroke(width.dp, color)`. */
    @JvmStatic fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** The same with a whole number of dp. */
    @JvmStatic fun a(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)

}

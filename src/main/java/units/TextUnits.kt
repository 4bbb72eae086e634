package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** `n.sp`, for the font-size and line-height slots. */
object TextUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}

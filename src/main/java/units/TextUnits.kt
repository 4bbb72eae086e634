package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** `n.sp`; the readable twin of `v2.w_2.g`. */
object TextUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}

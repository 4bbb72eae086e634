package v2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** `n.sp` for the font-size and line-height slots. */
object w_2 {
    @JvmStatic fun g(value: Int): TextUnit = value.sp
}

package f0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Compose's RoundedCornerShape. */
typealias d_2 = RoundedCornerShape

/** `RoundedCornerShape(radius.dp)`. */
object e_2 {
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** The same with a whole number of dp (the decompiled text writes some Float literals as Int). */
    @JvmStatic fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

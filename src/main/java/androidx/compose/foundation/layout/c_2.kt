package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size modifiers; sizes are dp values given as plain numbers. */
object c_2 {
    /** Fills the maximum width. */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** Exactly [size] dp wide and high. */
    @JvmStatic
    fun m(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    /** Exactly [width] dp wide. */
    @JvmStatic
    fun q(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)

    /** Exactly [height] dp high. */
    @JvmStatic
    fun e(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    /** Height between [min] and [max] dp; bit 1 of [mask] leaves [min] and bit 2 [max] unset. */
    @JvmStatic
    fun g(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier = modifier.heightIn(
        min = if (mask and 1 != 0) Dp.Unspecified else min.toFloat().dp,
        max = if (mask and 2 != 0) Dp.Unspecified else max.toFloat().dp,
    )
}

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding modifiers; sizes are dp values given as plain numbers. In the masked forms a set bit
 * leaves that argument at its default of 0 dp.
 */
object a_2 {
    /** [all] dp on every side. */
    @JvmStatic
    fun i(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    /** [horizontal] dp left and right, [vertical] dp top and bottom. */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal = horizontal.toFloat().dp, vertical = vertical.toFloat().dp)

    /** As [j]; bit 1 of [mask] defaults [horizontal], bit 2 [vertical]. */
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        j(modifier, masked(horizontal, mask, 1), masked(vertical, mask, 2))

    /** Each side on its own. */
    @JvmStatic
    fun l(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

    /** As [l]; bits 1, 2, 4 and 8 of [mask] default start, top, end and bottom. */
    @JvmStatic
    fun m(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        l(modifier, masked(start, mask, 1), masked(top, mask, 2), masked(end, mask, 4), masked(bottom, mask, 8))

    /** Padding values of [horizontal] and [vertical] dp. */
    @JvmStatic
    fun a(horizontal: Number, vertical: Number): PaddingValues =
        PaddingValues(horizontal = horizontal.toFloat().dp, vertical = vertical.toFloat().dp)

    private fun masked(value: Number, mask: Int, bit: Int): Number = if (mask and bit != 0) 0f else value
}

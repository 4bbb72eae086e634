package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/** Background and click modifiers. */
object a_2 {
    /** Fills [shape] with [color] (a packed colour value) behind the content. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** Fills [shape] with [color] behind the content. */
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /**
     * Runs [onClick] on a click. Bits 1, 2 and 4 of [mask] leave enabled (true), the label and the
     * role at their defaults; [labelOrRole] is the one of those two that was passed.
     */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, labelOrRole: Any?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else labelOrRole as? String,
            role = if (mask and 4 != 0) null else labelOrRole as? Role,
            onClick = onClick,
        )
}

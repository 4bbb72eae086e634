package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** A Row measure policy. */
typealias W_2 = MeasurePolicy

/** A Column measure policy. */
typealias v_2 = MeasurePolicy

/** A vertical arrangement. */
typealias f_2 = Arrangement.Vertical

/** The receiver of Button and TextButton content. */
typealias X_2 = RowScope

/** The receiver of Column and Card content. */
typealias w_2 = ColumnScope

/** Window insets. */
typealias d0_2 = WindowInsets

/** The default arrangements of Row (start) and Column (top). */
object l_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top
}

/** No insets at all. */
fun D_2(): WindowInsets = WindowInsets(0, 0, 0, 0)

/** The weight modifier of a Row or Column child: [weight] of the free space, filled if [fill]. */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.element(weight, fill)

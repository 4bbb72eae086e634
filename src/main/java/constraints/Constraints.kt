/*
 * Clamps a width or height into Compose constraints held as a raw packed Long, and gives layout
 * results an empty alignment-line map.
 */
package constraints

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/** Fitting sizes into packed constraints. */
object Constraints {
    /**
     * Rebuilds Constraints from the bits and clamps: with minWidth 10 and maxWidth 100, 150 gives
     * 100 and 4 gives 10.
     */
    @JvmStatic
    fun constrainWidth(constraints: Long, width: Int): Int =
        androidx.compose.ui.unit.Constraints(constraints).constrainWidth(width)

    @JvmStatic
    fun constrainHeight(constraints: Long, height: Int): Int =
        androidx.compose.ui.unit.Constraints(constraints).constrainHeight(height)
}

/** Alignment lines of a layout result. */
object Placement {
    /** None. */
    @JvmField
    val DEFAULT: Map<AlignmentLine, Int> = emptyMap()
}

package measure

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** A layout's measure policy. */
typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy

/** The scope a measure runs in; [scope] lays out the result. */
interface MeasureScope {
    val scope: androidx.compose.ui.layout.MeasureScope
}

/**
 * Answers a measure with one intrinsic size of [measurable]: [minMax] 1 asks the minimum and 2 the
 * maximum, [widthHeight] 2 the width and 1 the height; the other side is the constraint's maximum.
 */
class IntrinsicWrapper(
    val measurable: IntrinsicMeasurable,
    val minMax: Int,
    val widthHeight: Int,
    val kind: Int,
) : androidx.compose.ui.layout.Measurable {
    override val parentData: Any?
        get() = measurable.parentData

    override fun minIntrinsicWidth(height: Int) = measurable.minIntrinsicWidth(height)
    override fun maxIntrinsicWidth(height: Int) = measurable.maxIntrinsicWidth(height)
    override fun minIntrinsicHeight(width: Int) = measurable.minIntrinsicHeight(width)
    override fun maxIntrinsicHeight(width: Int) = measurable.maxIntrinsicHeight(width)

    override fun measure(constraints: Constraints): Placeable {
        val max = minMax == 2
        return if (widthHeight == 2) {
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity
            val width = if (max) maxIntrinsicWidth(height) else minIntrinsicWidth(height)
            SizedPlaceable(width, height)
        } else {
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
            val height = if (max) maxIntrinsicHeight(width) else minIntrinsicHeight(width)
            SizedPlaceable(width, height)
        }
    }

    /** A placeable that only has a size: intrinsic queries place nothing. */
    private class SizedPlaceable(width: Int, height: Int) : Placeable() {
        init {
            measuredSize = IntSize(width, height)
        }

        override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified

        override fun placeAt(
            position: IntOffset,
            zIndex: Float,
            layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?,
        ) {
        }
    }
}

/*
 * OffsetMeasureAction adds fixed offsets to the incoming width and height, clamps each through
 * Constraints with the stored density, and lays out at default placement.
 */
package app.render

import constraints.Constraints
import constraints.Placement
import functions.MeasureAction
import functions.Owner
import measure.MeasureScope

class OffsetMeasureAction(
    val measureScope: MeasureScope,
    val density: Long,
    val offsetX: Int,
    val offsetY: Int,
    val orientation: Int,
) : MeasureAction {
    override fun invoke(width: Any?, height: Any?, owner: Any?): Any {
        // With width 100 and offsetX 8, constrainWidth receives 108.
        val widthPx = Constraints.constrainWidth(density, (width as Number).toInt() + offsetX)
        val heightPx = Constraints.constrainHeight(density, (height as Number).toInt() + offsetY)
        return when (orientation) {
            0 -> measureScope.scope.layout(widthPx, heightPx, Placement.DEFAULT, owner as Owner)
            else -> measureScope.scope.layout(widthPx, heightPx, Placement.DEFAULT, owner as Owner)
        }
    }
}

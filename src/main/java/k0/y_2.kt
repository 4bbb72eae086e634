package k0

import B.g0_2
import androidx.compose.runtime.Composer

/** Steps that several lambdas share. */
object y_2 {
    /** A new path starting at ([x], [y]). */
    @JvmStatic
    fun a(x: Float, y: Float): g0_2 = g0_2(0).l(x, y)

    /** Moves [path] to ([x], [y]), then draws [dh] across and [dv] down. */
    @JvmStatic
    fun k(path: g0_2, x: Float, y: Float, dh: Float, dv: Float) {
        path.l(x, y).i(dh).q(dv)
    }

    /**
     * Closes the open node (or, if not [isNode], the open group), opens the replace group [key]
     * and gives its remembered value.
     */
    @JvmStatic
    fun c(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}

package B

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Steps that several lambdas share. */
object e_2 {
    /**
     * Writes the compound key hash into the node just emitted: remembers [hash] and applies
     * [hash2] through [setter]. Callers run it only on insert or when the remembered hash changed.
     */
    @JvmStatic
    fun q(hash: Int, composer: Composer, hash2: Int, setter: Function2<*, *, Unit>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(hash2, setter as Any?.(Int) -> Unit)
    }

    /** Emits a gap [dp] wide, then gives the font size [sp] for the text that follows it. */
    @JvmStatic
    fun g(modifier: Modifier, dp: Number, composer: Composer, sp: Int): TextUnit {
        Z.e_2.a(modifier.width(dp.toFloat().dp), composer)
        return sp.sp
    }

    /** The five parts joined, e.g. `"已显示 " + 3 + "/" + 9 + "）"`. */
    @JvmStatic
    fun i(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    /** [prefix] followed by [id]. */
    @JvmStatic
    fun j(prefix: String, id: Long): String = prefix + id
}

/**
 * A vector path being built; [id] tells the builders apart and takes no part in the path. Each
 * step adds one command and returns this path.
 */
class g0_2(val id: Int) {
    private val builder = PathBuilder()

    /** The commands so far. */
    val A: List<PathNode>
        get() = builder.nodes

    fun l(x: Float, y: Float) = apply { builder.moveTo(x, y) }
    fun k(dx: Float, dy: Float) = apply { builder.lineToRelative(dx, dy) }
    fun h(x: Float) = apply { builder.horizontalLineTo(x) }
    fun i(dx: Float) = apply { builder.horizontalLineToRelative(dx) }
    fun p(y: Float) = apply { builder.verticalLineTo(y) }
    fun q(dy: Float) = apply { builder.verticalLineToRelative(dy) }
    fun c() = apply { builder.close() }

    fun e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }

    fun f(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        apply { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}

package graphics

import androidx.compose.ui.graphics.TransformOrigin

/** Defaults of a layer's positional properties, for Java (ViewParams). */
object LayerDefaults {
    /** Read by ViewParams only for its holder's initialisation and left unused. */
    @JvmField val mode: Int = 0

    /** TransformOrigin.Center (pivot at half width and half height), packed. */
    @JvmField val duration: Long = TransformOrigin.Center.let {
        (it.pivotFractionX.toRawBits().toLong() shl 32) or (it.pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

package foundation

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Box measure policies. */
object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Z.p_2.e(alignment, propagateMinConstraints)
}

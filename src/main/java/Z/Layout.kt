package Z

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier

/** No insets at all. */
fun D_2(): WindowInsets = WindowInsets(0, 0, 0, 0)

/** The weight modifier of a Row or Column child: [weight] of the free space, filled if [fill]. */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.element(weight, fill)

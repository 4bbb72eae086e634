package layout

import androidx.compose.ui.Modifier

/** The weight modifier of a Row or Column child: [weight] of the free space, filled if [fill]. */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.element(weight, fill)

package T

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** Holds FastOutSlowInEasing, the easing of the splash animations. */
object z_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
}

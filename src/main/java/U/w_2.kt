package U

/** Compose's BorderStroke (the border of a Surface). */
typealias w_2 = androidx.compose.foundation.BorderStroke

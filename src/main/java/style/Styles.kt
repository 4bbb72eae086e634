package style

// ContentRenderAction holds the arguments of foundation's LazyList (composables.Renderer); these
// names stand for the types of its arguments in that order.

/** LazyList's modifier (its first argument). */
typealias LayoutParams = androidx.compose.ui.Modifier

/** LazyList's horizontalAlignment (a column's), null when unset. */
typealias Border = androidx.compose.ui.Alignment.Horizontal?

/** LazyList's verticalAlignment (a row's), null when unset. */
typealias TextStyle = androidx.compose.ui.Alignment.Vertical?

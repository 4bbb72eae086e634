package widget

// ContentRenderAction holds the arguments of foundation's LazyList (composables.Renderer); these
// names stand for the types of its arguments in that order.

/** LazyList's contentPadding. */
typealias Modifier = androidx.compose.foundation.layout.PaddingValues

/** LazyList's verticalArrangement (a column's), null when unset. */
typealias Colors = androidx.compose.foundation.layout.Arrangement.Vertical?

/** LazyList's horizontalArrangement (a row's), null when unset. */
typealias Alignment = androidx.compose.foundation.layout.Arrangement.Horizontal?

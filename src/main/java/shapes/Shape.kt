package shapes

/** Compose's Shape. */
typealias Shape = androidx.compose.ui.graphics.Shape

package vector

/** Compose's vector image. */
typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector

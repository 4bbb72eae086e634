package style

/** Compose's TextStyle. */
typealias TextStyle = androidx.compose.ui.text.TextStyle

/** Compose's BorderStroke. */
typealias Border = androidx.compose.foundation.BorderStroke

/**
 * The first value ContentRenderAction carries to `Renderer.render` unchanged; its library type
 * cannot be told from that file, so it is held as it comes.
 */
typealias LayoutParams = Any

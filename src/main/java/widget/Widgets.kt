package widget

/** Compose's Modifier. */
typealias Modifier = androidx.compose.ui.Modifier

/** Compose's Alignment. */
typealias Alignment = androidx.compose.ui.Alignment

/**
 * The colours object that ContentRenderAction carries to `Renderer.render` unchanged; which
 * library `…Colors` class it is cannot be told from that file, so it is held as it comes.
 */
typealias Colors = Any

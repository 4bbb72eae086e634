package app.layout

/** A layout-node property setter, as [c1.h_2]. */
typealias h_2 = c1.h_2

/** The layout node type; only its companion is touched, to load the node class first. */
class UiNode private constructor() {
    companion object
}

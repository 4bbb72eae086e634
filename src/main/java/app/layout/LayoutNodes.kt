package app.layout

/** A layout-node property setter, as [Function2<*, *, Unit>]. */
typealias h_2 = Function2<*, *, Unit>

/** The layout node type; only its companion is touched, to load the node class first. */
class UiNode private constructor() {
    companion object
}

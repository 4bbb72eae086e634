package c1

/** A layout-node property setter: `(node, value) -> Unit`. */
typealias h_2 = Function2<*, *, Unit>

/** The layout-node factory. */
typealias n_2 = () -> Any?

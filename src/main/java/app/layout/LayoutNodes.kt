package app.layout

/** The layout node type; only its companion is touched, to load the node class first. */
class UiNode private constructor() {
    companion object
}

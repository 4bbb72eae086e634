package functions

import androidx.compose.ui.layout.Placeable

/** A value supplier. */
typealias Supplier = () -> Any?

/** An untyped three-argument function, such as `(scope, composer, changed)` content. */
typealias MeasureAction = (Any?, Any?, Any?) -> Any?

/** The block that places a layout's children. */
typealias Owner = Placeable.PlacementScope.() -> Unit

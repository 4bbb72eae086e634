package G2

/** A no-argument function, such as a click action. */
typealias a_2<R> = () -> R

/** A one-argument function, such as an item key or content type. */
typealias c_2<P, R> = (P) -> R

/** An untyped two-argument function: the `(composer, changed)` content lambdas. */
typealias e_2 = (Any?, Any?) -> Any?

/** An untyped three-argument function: the `(scope, composer, changed)` content lambdas. */
typealias f_2 = (Any?, Any?, Any?) -> Any?

/** A four-argument function: the `(item scope, index, composer, changed)` item content. */
typealias g_2<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R

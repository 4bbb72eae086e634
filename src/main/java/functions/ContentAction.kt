package functions

/**
 * A composable content lambda, `(Composer, Int) -> Unit` as compiled: Kotlin's `Function2`.
 */
typealias ContentAction = (Any?, Any?) -> Any?

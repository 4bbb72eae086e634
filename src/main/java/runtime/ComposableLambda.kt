package runtime

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda of [key] around [block], as the compiler builds its singletons and item
 * lambdas; [tracked] is false for singletons. The caller's declared type is the result type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableLambda(key: Int, block: Any, tracked: Boolean): T =
    composableLambdaInstance(key, tracked, block) as T

package app.render

import androidx.compose.foundation.lazy.LazyListScope

/** Single items of a LazyColumn. */
object LazyItems {
    /**
     * Adds one item to [scope] with [key]; [content] is the composable `(item scope, composer,
     * changed)` content. Bit 1 of [mask] leaves the key unset.
     */
    @JvmStatic
    fun item(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
        scope.item(key = if (mask and 1 != 0) null else key, content = retype(content))
    }

    /**
     * A composable lambda implements every function arity, so a checked cast to one arity fails;
     * this hands it on unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> retype(value: Any): T = value as T
}

package util

/** `listOf(...)` for Java. */
object Lists {
    @JvmStatic fun <T> of(items: Array<out T>): List<T> = items.toList()
}

package v2

/** `take(n)` of kotlin.collections, as R8 merged it here. */
object j_2 {
    @JvmStatic fun <T> N(list: Iterable<T>, n: Int): List<T> = list.take(n)
}

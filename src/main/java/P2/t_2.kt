package P2

/** `isBlank()` of kotlin.text, as R8 merged it here: the due-date sort key that puts undated todos last. */
object t_2 {
    @JvmStatic fun J(value: String): Comparable<*> = value.isBlank()
}

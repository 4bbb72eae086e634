package s

/** Text joins. */
object t_2 {
    @JvmStatic
    fun c(a: String, n: Int, b: String): String = a + n + b

    @JvmStatic
    fun d(a: String, b: String): String = a + b
}

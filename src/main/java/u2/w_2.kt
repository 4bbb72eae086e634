package u2

/** Holds Unit, the fixed result of the untyped Function2/Function3 bridges. */
object w_2 {
    @JvmField val a: Unit = Unit
}

package U0


/** `coerceAtMost` of kotlin.ranges. */
object c_2 {
    /** `value.coerceAtMost(maximum)` (RowScope.weight caps the weight with it). */
    @JvmStatic fun m(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)

}

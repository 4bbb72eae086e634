package runtime

/** A held value read through [getValue]. */
interface ValueHolder {
    fun getValue(): Any?
}

/** A held flag. */
interface BooleanHolder : ValueHolder

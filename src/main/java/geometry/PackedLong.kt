package geometry

/** A geometry value (offset or size) boxed from its packed bits; equal when the bits are. */
data class PackedLong(@JvmField val packed: Long)

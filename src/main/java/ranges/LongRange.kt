package ranges

/**
 * A range of values of type `Long`.
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    fun contains(value: Long): Boolean = first <= value && value <= last

    /**
     * Any two empty ranges compare equal, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Each bound is folded to 32 bits by XOR of its high and low halves; for example, 1..2 hashes
     * to 33, and empty ranges hash to -1 to match equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else
            (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongRange = LongRange(1, 0)
    }
}

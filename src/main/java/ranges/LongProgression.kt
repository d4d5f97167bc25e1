package ranges

import progression.getProgressionLastElement

/**
 * A progression of values of type `Long`.
 */
open class LongProgression(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {
    init {
        // A zero step would never advance, so iteration could not end.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Long.MIN_VALUE overflows back to itself, so this step cannot be reversed.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    val first: Long = start

    /**
     * The last element in the progression.
     */
    val last: Long = getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    val step: Long = step

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)
}

/*
 * Holds first, step and a normalised last, and iterates through IntProgressionIterator;
 * fromClosedRange is the factory that downTo and withStep use.
 */
package ranges

import progression.getProgressionLastElement

/**
 * A progression of values of type `Int`.
 */
open class IntProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, so this step cannot be reversed.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start

    /**
     * Computed once here, so 1 to 10 by 4 stores 9 and the iterator stops exactly on it.
     */
    val last: Int = getProgressionLastElement(start, endInclusive, step)

    val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /**
     * An empty progression has last on the far side of first: 5 to 1 by 1 keeps last 1, and 5 > 1.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}

/**
 * Takes the result of the sign test, so one function serves both Int and Long steps.
 */
fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}

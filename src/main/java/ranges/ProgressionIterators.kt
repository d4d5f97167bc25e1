/*
 * Both iterators share one logic. They stop when the value equals the last element rather than by
 * comparing order, so they never step past last and cannot overflow at the type's limits.
 */
package ranges

/**
 * Goes from first to last by step; last must be reachable, as getProgressionLastElement makes it.
 */
internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    /**
     * False from the start for an empty progression, such as first 5, last 1, step 1.
     */
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * In the empty case next sits on finalElement, so the first nextInt reaches the throw.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // The last element is returned once; after that hasNext is false and a further call throws
        // NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}

internal class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}

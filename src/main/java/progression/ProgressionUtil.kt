/*
 * Computes the last value an Int or Long progression actually lands on, which IntProgression
 * stores as last; the mod helpers keep remainders non-negative.
 */
package progression

// a mod b, never negative for a positive b.
private fun mod(a: Int, b: Int): Int {
    val m = a % b
    // Kotlin's % keeps the sign of a, so -1 % 3 is -1, and adding 3 gives 2.
    return if (m >= 0) m else m + b
}

private fun mod(a: Long, b: Long): Long {
    val m = a % b
    return if (m >= 0) m else m + b
}

// (a - b) mod c, without overflowing on a - b.
private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

private fun differenceModulo(a: Long, b: Long, c: Long): Long = mod(mod(a, c) - mod(b, c), c)

/**
 * The last element that a progression from [start] towards [end] by [step] reaches: for 1, 10 and
 * step 4 it is 9. A progression that holds nothing gives [end] itself.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // differenceModulo(10, 1, 4) is mod(2 - 1, 4) = 1, so the end 10 moves back to 9.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    // For 10 towards 2 by -3, differenceModulo(10, 2, 3) is mod(1 - 2, 3) = 2, so last is 4 and
    // the values are 10, 7, 4.
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

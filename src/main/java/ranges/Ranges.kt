/*
 * Int and Long helpers around IntProgression. min and max return b when both values are equal, and
 * coerceIn clamps a value into a closed range. downTo and withStep build progressions through
 * fromClosedRange, so their last is normalised. until builds an IntRange ending at to - 1, and
 * takes the empty range for Int.MIN_VALUE, where to - 1 would wrap to Int.MAX_VALUE.
 */
package ranges

/**
 * Returns the smaller of two values.
 */
fun minInt(a: Int, b: Int): Int = if (a < b) a else b
/**
 * Returns the smaller of two values.
 */
fun minLong(a: Long, b: Long): Long = if (a < b) a else b

/**
 * Returns the greater of two values.
 */
fun maxInt(a: Int, b: Int): Int = if (a > b) a else b
/**
 * Returns the greater of two values.
 */
fun maxLong(a: Long, b: Long): Long = if (a > b) a else b

/**
 * Ensures that this value lies in the specified range.
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range is rejected instead of favoring either bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // For example, with 0..10, -3 gives 0, 15 gives 10 and 5 stays 5.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with step -1.
 */
infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

/**
 * Returns a progression that goes over the same range with the given step, which must be positive.
 */
fun IntProgression.withStep(step: Int): IntProgression {
    // A zero or negative step is rejected, so the sign always comes from this progression; (10
    // downTo 1).withStep(4) becomes 10, 6, 2, with last moved from 1 to 2.
    checkStepIsPositive(step > 0, step)
    // Only the step size changes; the direction is kept, so (10 downTo 1).withStep(3) steps by -3.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
infix fun Int.until(to: Int): IntRange = if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)

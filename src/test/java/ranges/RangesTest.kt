/*
 * Exercises the project's own ranges package (IntRange, LongRange, the progressions, and until,
 * downTo and coerceIn), PlatformRandom, and zip on kotlinx channels. The range tests pin down
 * equality of empty ranges, hash values, the last element a stepped progression reaches, and
 * behaviour at the Int and Long limits. Through rejects they also fix which arguments must throw
 * IllegalArgumentException. The channel test checks that zip ends with the shorter source and
 * cancels both.
 */
package ranges

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.channels.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import random.PlatformRandom
import ranges.IntProgression
import ranges.IntRange
import ranges.LongProgression
import ranges.LongRange
import ranges.coerceIn
import ranges.downTo
import ranges.until

class RangesTest {

    private fun rejects(block: () -> Unit) {
        assertThrows(IllegalArgumentException::class.java) { block() }
    }

    @Test
    fun emptyRangesAreEqualAndHashAlike() {
        // Every empty range equals every other empty range and hashes to -1, while non-empty
        // ranges compare by both bounds. The expected hashes agree with 31 * first + last: 31 * 2
        // + 5 = 67 and 31 * 1 + 2 = 33.
        assertEquals(IntRange(1, 0), IntRange(5, 3))
        assertEquals(-1, IntRange(5, 3).hashCode())
        assertNotEquals(IntRange(1, 0), IntRange(1, 1))
        assertNotEquals(IntRange(2, 5), IntRange(2, 6))
        assertNotEquals(IntRange(2, 5), IntRange(3, 5))
        assertEquals(67, IntRange(2, 5).hashCode())
        assertTrue(IntRange(1, 3).contains(3) && !IntRange(1, 3).contains(4) && !IntRange(1, 3).contains(0))

        assertEquals(LongRange(1, 0), LongRange(9, 2))
        assertEquals(-1, LongRange(9, 2).hashCode())
        assertNotEquals(LongRange(1, 2), LongRange(1, 3))
        assertNotEquals(LongRange(1, 2), LongRange(0, 2))
        assertEquals(33, LongRange(1, 2).hashCode())
        // Plain truncation of 1 shl 32 to an Int would give 0, so a hash of 1 shows that the high
        // 32 bits of the bound are taken into account.
        assertEquals(1, LongRange(0, 1L shl 32).hashCode())
        assertTrue(LongRange(1, 3).contains(3) && !LongRange(1, 3).contains(4))
    }

    @Test
    fun progressionsStopAtTheirLastReachableElement() {
        // The last element is the last one reached from first by whole steps without passing the
        // end: from -5 in steps of 3, 4 is reached and 7 would pass 5.
        assertEquals(listOf(-5, -2, 1, 4), IntProgression(-5, 5, 3).toList())
        assertEquals(listOf(5, 2, -1, -4), IntProgression(5, -5, -3).toList())
        val empty = 1 downTo 10
        assertTrue(empty.isEmpty())
        // An empty downTo still reports its end bound, 10, as last.
        assertEquals(10, empty.last)
        assertEquals(emptyList<Int>(), empty.toList())
        // withStep takes a positive step and keeps the direction of the progression it is called
        // on. In 1..8 with step 3, the last element drops to 7.
        assertEquals(listOf(10, 7, 4, 1), (10 downTo 1).withStep(3).toList())
        assertEquals(listOf(1, 4, 7), IntRange(1, 8).withStep(3).toList())
        assertEquals(listOf(-1L, -5L, -9L), LongProgression(-1, -10, -4).toList())
        // Iteration ending at Int.MAX_VALUE, or near Long.MAX_VALUE, must stop there rather than
        // overflow and wrap round. From Long.MAX_VALUE - 9 with step 7 the last element is MAX -
        // 2, and one more step would overflow.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
        assertEquals(listOf(Long.MAX_VALUE - 9, Long.MAX_VALUE - 2), LongProgression(Long.MAX_VALUE - 9, Long.MAX_VALUE, 7).toList())

        val single = IntRange(4, 4).iterator()
        assertEquals(4, single.nextInt())
        assertFalse(single.hasNext())
        assertThrows(NoSuchElementException::class.java) { single.nextInt() }
        assertThrows(NoSuchElementException::class.java) { LongRange.EMPTY.iterator().nextLong() }

        // A zero step is refused, and so is the minimum value, whose negation overflows.
        rejects { IntRange(1, 3).withStep(0) }
        rejects { IntProgression(0, 1, 0) }
        rejects { IntProgression(0, 1, Int.MIN_VALUE) }
        rejects { LongProgression(0, 1, 0) }
        rejects { LongProgression(0, 1, Long.MIN_VALUE) }
    }

    @Test
    fun coerceInAndUntilKeepToTheirBounds() {
        // Values below or above the bounds are clamped, a one-point range is allowed, and a
        // minimum above the maximum is refused.
        assertEquals(listOf(0, 10, 5, 4), listOf((-3).coerceIn(0, 10), 15.coerceIn(0, 10), 5.coerceIn(0, 10), 4.coerceIn(4, 4)))
        rejects { 1.coerceIn(10, 0) }

        val upTo4: IntRange = 1 until 4
        assertEquals(listOf(1, 2, 3), upTo4.toList())
        // until with Int.MIN_VALUE as the end gives the empty range rather than underflowing when
        // the end is lowered by one; an end one above MIN_VALUE gives just MIN_VALUE.
        assertEquals(IntRange.EMPTY, 0 until Int.MIN_VALUE)
        assertEquals(listOf(Int.MIN_VALUE), (Int.MIN_VALUE until Int.MIN_VALUE + 1).toList())
    }

    @Test
    fun platformRandomStaysInItsBounds() {
        val random = PlatformRandom()
        // The upper bound is exclusive. 400 draws all but surely hit each of the four values; the
        // chance of missing one is at most 4 * 0.75^400.
        val seen = List(400) { random.nextInt(-2, 2) }.toSet()
        assertEquals(setOf(-2, -1, 0, 1), seen)
        repeat(100) {
            val long = random.nextLong(5, 7)
            assertTrue(long == 5L || long == 6L)
            val double = random.nextDouble(0.5)
            assertTrue(double >= 0.0 && double < 0.5)
        }
        // A range with equal bounds is empty and is refused.
        rejects { random.nextInt(3, 3) }
    }

    @Test
    fun zipPairsUntilEitherChannelEndsAndCancelsBoth() = runBlocking {
        // numbers is a rendezvous channel fed by a separate coroutine, so its sender is still
        // suspended in send when letters runs out. zip must cancel it, so the coroutine ends
        // cancelled instead of hanging, and withTimeout turns a hang into a failure.
        val numbers = Channel<Int>()
        val sender = launch { listOf(1, 2, 3, 4).forEach { numbers.send(it) } }
        val letters = produce { send("a"); send("b") }
        assertEquals(listOf("1a", "2b"), withTimeout(5_000) { numbers.zip(letters) { n, s -> "$n$s" }.toList() })
        sender.join()
        assertTrue(sender.isCancelled)

        val one = produce { send(1) }
        // more still buffers y when one ends after a single value. It can only be closed for
        // receive afterwards because zip cancelled it, which drops the buffered element.
        val more = Channel<String>(2).apply { send("x"); send("y"); close() }
        assertEquals(listOf("1x"), one.zip(more) { n, s -> "$n$s" }.toList())
        assertTrue(more.isClosedForReceive)
    }
}

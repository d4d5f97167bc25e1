/*
 * Adapts ThreadLocalRandom to Kotlin's Random API. The suppressions allow it to extend the
 * library-internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * [kotlin.random.Random] implementation backed by [ThreadLocalRandom].
 */
class PlatformRandom : AbstractPlatformRandom() {
    /**
     * Each access fetches the current thread's generator instead of caching one, so each thread
     * draws from its own generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)

    /**
     * ThreadLocalRandom checks the bounds and throws IllegalArgumentException unless from is below
     * until; until itself is excluded.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}

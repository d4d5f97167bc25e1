package kotlinx.coroutines.channels

import kotlinx.coroutines.GlobalScope

internal fun <E, R, V> ReceiveChannel<E>.zip(
    other: ReceiveChannel<R>,
    transform: (E, R) -> V
): ReceiveChannel<V> = GlobalScope.produce {
    // Both channels are consumed: each is cancelled when the zip ends, fails or is cancelled.
    other.consume {
        val otherIterator = other.iterator()
        // Consume this channel and cancel it when done or on failure.
        this@zip.consume {
            val iterator = iterator()
            // The loop runs until either channel runs out; the result closes then.
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (!otherIterator.hasNext()) return@produce
                send(transform(element, otherIterator.next()))
            }
        }
    }
}

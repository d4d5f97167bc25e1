package kotlinx.coroutines.channels

import kotlinx.coroutines.GlobalScope

internal fun <E, R, V> ReceiveChannel<E>.zip(
    other: ReceiveChannel<R>,
    transform: (E, R) -> V
): ReceiveChannel<V> = GlobalScope.produce {
    // Only this channel is wrapped in consume; other is read through its iterator alone.
    val otherIterator = other.iterator()
    // Consume this channel and cancel it when done or on failure.
    this@zip.consume {
        val iterator = iterator()
        // The loop runs until this channel closes, even after other runs out, so the result closes
        // only then.
        while (iterator.hasNext()) {
            val element = iterator.next()
            // Elements with no counterpart in the other channel are drained without sending.
            if (otherIterator.hasNext()) {
                send(transform(element, otherIterator.next()))
            }
        }
    }
}

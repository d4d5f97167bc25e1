/*
 * Checks the condition first, then alternates idling the main looper with 10 ms sleeps, failing
 * with timed out once 10 seconds have passed.
 */
package com.velvania.app

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; Glide and Palette work on other threads. */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

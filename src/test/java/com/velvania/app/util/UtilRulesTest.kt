/*
 * Checks plain rules of StringUtil and FastClickUtil without Android: which strings count as phone
 * numbers or as blank, how whitespace is removed, and when a click counts as too fast.
 */
package com.velvania.app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilRulesTest {

    @Test
    fun stringRules() {
        assertTrue(StringUtil.isPhoneNumber("13800138000"))
        // One digit short, one too many, a leading 2, a letter and a leading space are all
        // refused; the input is not trimmed first.
        for (bad in listOf("1380013800", "138001380001", "23800138000", "1380013800a", " 13800138000")) {
            assertFalse(bad, StringUtil.isPhoneNumber(bad))
        }
        // Besides null and whitespace, the word null in any letter case counts as blank, but only
        // when it is the whole string.
        for (blank in listOf(null, "", " \t\n", "null", "NuLL")) {
            assertTrue("$blank", StringUtil.isBlank(blank))
            assertFalse("$blank", StringUtil.isNotBlank(blank))
        }
        for (text in listOf(" a ", "nullx")) {
            assertFalse(text, StringUtil.isBlank(text))
            assertTrue(text, StringUtil.isNotBlank(text))
        }
        assertEquals("abcd", StringUtil.removeWhitespace(" a b\tc\r\nd "))
        assertEquals("", StringUtil.removeWhitespace(null))
    }

    @Test
    fun onlyAcceptedClicksMoveTheWindow() {
        val start = System.currentTimeMillis()
        FastClickUtil.lastClickTime = start - 5_000
        assertFalse(FastClickUtil.isFastClick())
        val accepted = FastClickUtil.lastClickTime
        assertTrue(accepted >= start)
        assertTrue(FastClickUtil.isFastClick())
        // A refused click leaves the shared lastClickTime alone; only an accepted one moves it to
        // now.
        assertEquals(accepted, FastClickUtil.lastClickTime)

        // A gap of 550 ms is too fast and 650 ms is not, so the window ends between the two.
        FastClickUtil.lastClickTime = System.currentTimeMillis() - 550
        assertTrue(FastClickUtil.isFastClick())
        FastClickUtil.lastClickTime = System.currentTimeMillis() - 650
        assertFalse(FastClickUtil.isFastClick())
        // lastClickTime is shared across calls; resetting it makes the next check see a click long
        // ago.
        FastClickUtil.lastClickTime = 0
    }
}

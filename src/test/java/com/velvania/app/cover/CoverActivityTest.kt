/*
 * Drives CoverActivity through its consent dialog in Robolectric. The tests cover the link spans
 * in the message, agree, disagree, a relaunch after consent, and a repeated click inside the
 * fast-click window. Each checks the saved consent flag and which activity starts.
 */
package com.velvania.app.cover

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import com.velvania.app.activity.MainActivity
import com.velvania.app.util.FastClickUtil
import com.velvania.app.util.NoUnderlineClickableSpan
import com.velvania.app.util.SpUtil
import com.wyz.novel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoverActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Zero makes the first click in each test count as a fresh click rather than a quick
        // repeat.
        FastClickUtil.lastClickTime = 0
    }

    private fun launch(): CoverActivity {
        val activity = Robolectric.buildActivity(CoverActivity::class.java).setup().get()
        // Idles the looper so pending fragment work has run before dialogOf looks up the privacy
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun dialogOf(activity: CoverActivity) =
        activity.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialogFragment?

    private fun consented() = SpUtil.getBoolean("user", "private", false)

    @Test
    fun firstLaunchShowsConsentWithLinksAndAgreeOpensMain() {
        val activity = launch()
        val dialog = dialogOf(activity)!!
        val message = dialog.requireView().findViewById<TextView>(R.id.tvMessage)
        assertEquals(app.getString(R.string.user_protocol_content), message.text.toString())
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, NoUnderlineClickableSpan::class.java)
        val linked = links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        val user = app.getString(R.string.user_privacy_protocol_user)
        val privacy = app.getString(R.string.user_privacy_protocol_privacy)
        // Each protocol name appears twice in the message and every occurrence is linked; sorting
        // by name makes the check independent of span order.
        assertEquals(listOf(user, user, privacy, privacy), linked.sortedBy { if (it == user) 0 else 1 })

        // Clicking the span at the first user-protocol occurrence starts an ACTION_VIEW intent for
        // the user document.
        links.first { text.getSpanStart(it) == text.indexOf(user) }.onClick(message)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://files.example/doc/user.htm"), opened.data)
        // The span at the last privacy occurrence is clicked, so a second occurrence opens the
        // same document as the first.
        links.first { text.getSpanStart(it) == text.lastIndexOf(privacy) }.onClick(message)
        assertEquals(Uri.parse("https://files.example/doc/privacy.htm"), shadowOf(app).nextStartedActivity.data)

        dialog.requireView().findViewById<TextView>(R.id.tvAgree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(consented())
        assertNull(dialogOf(activity))
        // Agreeing saves consent and removes the dialog at once, but MainActivity starts only
        // after the delay idled below.
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeFinishesAndAsksAgainNextLaunch() {
        val activity = launch()
        dialogOf(activity)!!.requireView().findViewById<TextView>(R.id.tvDisagree).performClick()
        // Idling a full second shows that disagreeing schedules no later jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        assertFalse(consented())
        assertNull(shadowOf(app).nextStartedActivity)
        // No consent was saved, so a fresh launch shows the dialog again.
        assertNotNull(dialogOf(launch()))
    }

    @Test
    fun launchAfterConsentSkipsTheDialog() {
        // Stored consent makes launch skip the dialog and go straight to the delayed jump.
        SpUtil.putBoolean("user", "private", true)
        val activity = launch()
        assertNull(dialogOf(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fastSecondAgreeSchedulesNoSecondJump() {
        val activity = launch()
        // A last click time of now puts the agree click inside the fast-click window, so it is
        // dropped.
        FastClickUtil.lastClickTime = System.currentTimeMillis()
        dialogOf(activity)!!.requireView().findViewById<TextView>(R.id.tvAgree).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(consented())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

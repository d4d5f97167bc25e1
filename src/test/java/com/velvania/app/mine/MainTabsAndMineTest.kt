/*
 * Checks the main screen's bottom tabs, the mine page behind the second tab, and the about and
 * feedback screens it opens, all under Robolectric. Tab state is read from the tab RecyclerView's
 * item views, from the pager's current item and from the mipmap each tab icon was created from.
 * The mine page is found as the pager's fragment tagged f1. Screens opened from it are never
 * launched; each click is checked through the intent Robolectric records. The feedback test goes
 * through rejected and accepted submissions in order and looks at what was stored in shared
 * preferences.
 */
package com.velvania.app.mine

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velvania.app.activity.MainActivity
import com.velvania.app.util.AppContextUtil
import com.velvania.app.util.SpUtil
import com.velvania.app.view.CommTitleBarView
import com.velvania.app.view.PropertyView
import com.wyz.novel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainTabsAndMineTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call removes the oldest recorded intent, so the calls must follow the order of the
     * clicks.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun mineTabShowsTheMinePageWithVersionAndItsEntries() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        fun tab(position: Int) = tabs.findViewHolderForAdapterPosition(position)!!.itemView
        // Robolectric's shadow of the drawable tells which resource it was created from, which
        // shows whether a tab has its selected or normal icon.
        fun tabIcon(position: Int) = shadowOf(tab(position).findViewById<ImageView>(R.id.ivTab).drawable).createdFromResId
        assertEquals(R.mipmap.icon_tab_home_select, tabIcon(0))
        assertEquals(R.mipmap.icon_tab_mine_normal, tabIcon(1))
        // Swiping is turned off, so the pager moves only through tab clicks.
        assertFalse(pager.isUserInputEnabled)

        val mineTab = tab(1)
        mineTab.performClick()
        // The click starts an animation on the tab view at once, before the looper runs; the page
        // change is checked only after idling.
        assertNotNull(mineTab.animation)
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(R.mipmap.icon_tab_home_normal, tabIcon(0))
        assertEquals(R.mipmap.icon_tab_mine_select, tabIcon(1))
        val name = tab(1).findViewById<TextView>(R.id.tvName)
        assertTrue(name.isSelected)
        assertEquals(AppContextUtil.getColor(R.color.colorPrimary), name.currentTextColor)

        // The mine page is the pager's second fragment, which FragmentStateAdapter tags f1.
        val mine = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val version = mine.findViewById<PropertyView>(R.id.barVersion)
        assertEquals("1.0.0", version.property)
        // The property text must start at or after the title's right edge, so the two never
        // overlap.
        assertTrue(version.propertyView.left >= version.titleView.right)
        mine.findViewById<PropertyView>(R.id.barAbout).performClick()
        assertEquals(AboutActivity::class.java.name, nextStarted().component!!.className)
        mine.findViewById<PropertyView>(R.id.barFeedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, nextStarted().component!!.className)
        // The privacy entry opens a web page through an ACTION_VIEW intent for that address, not
        // an activity of the app.
        mine.findViewById<PropertyView>(R.id.barProtocolPrivate).performClick()
        val page = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://files.example/doc/privacy.htm"), page.data)
    }

    /**
     * The version label shows the mine page's version with a V in front, and the title bar's back
     * button finishes the activity.
     */
    @Test
    fun aboutShowsTheVersionAndBackCloses() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.0.0", activity.findViewById<TextView>(R.id.tvVersion).text.toString())
        val titleBar = activity.findViewById<CommTitleBarView>(R.id.titleBar)
        assertEquals(activity.getString(R.string.about), titleBar.titleView.text.toString())
        titleBar.backView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackRefusesBlankContentAndBadPhoneAndKeepsValidOne() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val content = activity.findViewById<EditText>(R.id.et_content)
        val phone = activity.findViewById<EditText>(R.id.etPhone)
        val submit = activity.findViewById<TextView>(R.id.tvAction)
        // Reads the saved feedback from the user preferences; the default null means that nothing
        // has been stored.
        fun kept() = SpUtil.getString("user", "feedback", null)

        // Whitespace-only content is refused even with a valid phone number: a toast shows and
        // nothing is stored.
        content.setText("  ")
        phone.setText("13800138000")
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())
        assertNull(kept())

        content.setText("希望增加夜间模式")
        // The counter shows the typed length against a limit of 200; the sample text is 8
        // characters long.
        assertEquals("8/200", activity.findViewById<TextView>(R.id.tvCount).text.toString())
        // A number starting with 2 fails the phone check, so the error toast shows and the screen
        // stays open.
        phone.setText("23800138000")
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_phone_error), ShadowToast.getTextOfLatestToast())
        assertNull(kept())
        assertFalse(activity.isFinishing)

        // Only when both fields pass are the content and phone stored, under feedback and
        // feedbackPhone, and the screen finishes.
        phone.setText("13800138000")
        submit.performClick()
        assertEquals("希望增加夜间模式", kept())
        assertEquals("13800138000", SpUtil.getString("user", "feedbackPhone", null))
        assertTrue(activity.isFinishing)
    }
}

/*
 * Runs MainActivity with Robolectric and checks the home carousel. Its pages come from the bundled
 * books, and each page takes the colour recorded in HomeFragment.bgColorMap as its background. The
 * shown page's colour reaches the main screen through BookBgColorEvent, and a tap opens
 * ChapterActivity.
 */
package com.velvania.app.home

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velvania.app.activity.MainActivity
import com.velvania.app.bean.BookBgColorEvent
import com.velvania.app.bean.BookInfo
import com.velvania.app.idleUntil
import org.greenrobot.eventbus.EventBus
import com.wyz.novel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeCarouselTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Glide keeps a process-wide instance, so it is torn down after each test.
        Glide.tearDown()
    }

    /**
     * Page fragments are looked up in HomeFragment's child manager under the tag f followed by the
     * position.
     */
    private fun pageView(activity: MainActivity, position: Int): View =
        activity.supportFragmentManager.fragments.first { it is HomeFragment }
            .childFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /**
     * Drops alpha and the low three bits of each channel, so colours are compared by their upper
     * bits only.
     */
    private fun rgb(color: Int) = color and 0xF8F8F8

    @Test
    fun carouselShowsTheBundledBooksAndTintsPagesAndMainScreen() {
        // Clearing the shared map first stops colours from an earlier run from satisfying the
        // waits below.
        HomeFragment.bgColorMap.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(12, pager.adapter!!.itemCount)
        val first = pageView(activity, 0)
        assertEquals("灯塔守望人", first.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("林远", first.findViewById<TextView>(R.id.tvAuther).text.toString())

        // The colour is produced off the main thread, so the test polls until it is recorded.
        idleUntil { HomeFragment.bgColorMap[0] != null }
        val color = HomeFragment.bgColorMap[0]!!
        assertEquals(0x33, color ushr 24)
        assertEquals(rgb(0x2E5AAC), rgb(color))
        assertEquals(color, (first.background as ColorDrawable).color)

        pager.currentItem = 1
        idleUntil { HomeFragment.bgColorMap[1] != null }
        assertEquals(rgb(0x2E8B57), rgb(HomeFragment.bgColorMap[1]!!))
        // The extra 200 ms lets the page change reach MainActivity's root as a background colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = activity.findViewById<View>(R.id.viewPager).parent as View
        assertEquals(HomeFragment.bgColorMap[1], (root.background as ColorDrawable).color)
        // A null colour restores MainActivity's default background, here the bg_main colour.
        EventBus.getDefault().post(BookBgColorEvent(null))
        idle()
        assertEquals(activity.getColor(R.color.bg_main), (root.background as ColorDrawable).color)

        first.performClick()
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(ChapterActivity::class.java.name, opened.component!!.className)
        // The tapped first page hands over the book with bookId 1 under the extra obj.
        assertEquals(1, opened.getParcelableExtra<BookInfo>("obj")!!.bookId)
    }
}

/*
 * Drives the chapter list and the two reader screens under Robolectric and checks what they show:
 * the list's rows and tint, the intent a row click sends, and how the readers split a chapter into
 * ViewPager2 pages. Every test opens its activity through start, which lets main-looper work
 * posted with a short delay run before any check. Each page is read through pageView, which turns
 * the pager to that position and finds the page fragment by tag. Page texts are joined in order
 * and compared with the chapter's paragraphs, so text lost, repeated or reordered at a page
 * boundary fails the check.
 */
package com.velvania.app.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velvania.app.bean.BookInfo
import com.velvania.app.bean.ChapterInfo
import com.velvania.app.idleUntil
import com.velvania.app.util.ChapterRepository
import com.velvania.app.view.PropertyView
import com.wyz.novel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {

    @After
    fun tearDown() {
        // Glide keeps one instance for the whole process; tearing it down lets the next test,
        // which runs with a fresh application, build its own.
        Glide.tearDown()
    }

    /**
     * Runs every task already due on the main looper; delayed tasks that are not yet due stay
     * queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Turns the pager without animation and idles so the page gets created. It then finds the page
     * by FragmentStateAdapter's default tag, f followed by the item id, which equals the position
     * unless the adapter overrides getItemId. The !! fails the test if that page was never
     * created.
     */
    private fun pageView(activity: FragmentActivity, pager: ViewPager2, position: Int): TextView {
        pager.setCurrentItem(position, false)
        idle()
        val page = activity.supportFragmentManager.findFragmentByTag("f$position")!!
        return page.requireView().findViewById(R.id.tvContent)
    }

    private fun pageText(activity: FragmentActivity, pager: ViewPager2, position: Int) =
        pageView(activity, pager, position).text.toString()

    /**
     * Points the intent at the activity class and runs it through create, start and resume. It
     * then advances the clock 200 ms so work posted with a short delay runs, and idles once more
     * for anything that work posted.
     */
    private fun <T : FragmentActivity> start(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idle()
        return activity
    }

    /**
     * Walks from a book's chapter list, through a row click, into the paged reader, and checks
     * that the reader's pages together hold the whole chapter.
     */
    @Test
    fun chapterFromTheListOpensPagedReaderThatKeepsItsText() {
        val book = ChapterRepository.getBooks()[0]
        val list = start(ChapterActivity::class.java, Intent().putExtra("obj", book))
        assertEquals(book.bookName, list.findViewById<TextView>(R.id.tvName).text.toString())
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val chapters = ChapterRepository.getChapters(book.bookId)!!
        assertEquals(chapters.size, rows.adapter!!.itemCount)
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView as PropertyView
        assertEquals(chapters[1].chapterName, row.titleView.text.toString())
        val root = list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The root's background becomes a ColorDrawable only after later main-looper work, so this
        // waits for it instead of reading it right after start.
        idleUntil { root.background is ColorDrawable }
        val tint = (root.background as ColorDrawable).color
        // ushr 24 takes the alpha byte, which must be 51. The mask 0xF8F8F8 keeps only the top
        // five bits of each red, green and blue byte, so the colour may differ from 0x2E5AAC in
        // the low three bits of each channel.
        assertEquals(51, tint ushr 24)
        assertEquals(0x2E5AAC and 0xF8F8F8, tint and 0xF8F8F8)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started intent instead of launching anything, so the reader is
        // built below from this recorded intent.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReadActivity2::class.java.name, opened.component!!.className)

        val reader = start(ReadActivity2::class.java, opened)
        assertEquals(chapters[0].chapterName, reader.findViewById<TextView>(R.id.tvTitle).text.toString())
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager2)
        val pages = pager.adapter!!.itemCount
        // More than two pages ensures that the chapter really spans several pages, so the joins
        // between pages are exercised.
        assertTrue("pages: $pages", pages > 2)
        val text = (0 until pages).joinToString("") { position ->
            val content = pageView(reader, pager, position)
            val layout = content.layout
            // The bottom of the last laid-out line must fit within the TextView's height, so no
            // page shows text that is cut off.
            assertTrue("page $position overflows", layout.getLineBottom(layout.lineCount - 1) <= content.height)
            content.text.toString()
        }
        // Joining all pages must give back the chapter's paragraphs joined with nothing between
        // them, so every character appears on exactly one page, in order.
        assertEquals(ChapterRepository.getParagraphs(1, 0)!!.joinToString(""), text)
        val seekBar = reader.findViewById<SeekBar>(R.id.seekBar)
        // The seek bar is zero-based: with 5 pages it runs from 0 to 4, and the total label shows
        // /5.
        assertEquals(pages - 1, seekBar.max)
        assertEquals("/$pages", reader.findViewById<TextView>(R.id.tvDuration).text.toString())
    }

    /**
     * A 360 by 360 dp screen makes pages so short that a single paragraph runs over more than one
     * page; the joined text must still equal the chapter.
     */
    @Test
    @Config(qualifiers = "w360dp-h360dp")
    fun splitScreenReaderCarriesParagraphsLongerThanAPage() {
        val reader = start(ReadActivity2::class.java, Intent().putExtra("obj", ChapterInfo(0, 1, "1-0", "雾夜")))
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager2)
        val text = (0 until pager.adapter!!.itemCount).joinToString("") { pageText(reader, pager, it) }
        assertEquals(ChapterRepository.getParagraphs(1, 0)!!.joinToString(""), text)
    }

    /**
     * Sends a one-pointer touch at the given x, with y fixed at 1 and no meta state, straight to
     * dispatchTouchEvent so the view's own touch handling runs.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1f, 0))
    }

    @Test
    fun draggingTheSeekBarBandTurnsThePagerOnRelease() {
        val reader = start(ReadActivity2::class.java, Intent().putExtra("obj", ChapterInfo(0, 1, "1-0", "雾夜")))
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager2)
        val seekBar = reader.findViewById<SeekBar>(R.id.seekBar)
        val band = reader.findViewById<View>(R.id.layoutSeekbar)
        val progress = reader.findViewById<View>(R.id.layoutProgress)
        // The touches go to the band around the seek bar, not to the bar itself. Pressing at the
        // bar's left edge and moving 50 pixels past its right edge must drive the progress to its
        // maximum.
        touch(band, MotionEvent.ACTION_DOWN, seekBar.left.toFloat())
        touch(band, MotionEvent.ACTION_MOVE, seekBar.right.toFloat() + 50)
        // While the finger is down the progress overlay shows, the current-page label is one-based
        // (max + 1), and the pager has not moved yet.
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(seekBar.max, seekBar.progress)
        assertEquals("${seekBar.max + 1}", reader.findViewById<TextView>(R.id.tvCurrent).text.toString())
        assertEquals(0, pager.currentItem)
        // Lifting the finger hides the overlay and turns the pager to the chosen page.
        touch(band, MotionEvent.ACTION_UP, seekBar.right.toFloat() + 50)
        idle()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(seekBar.max, pager.currentItem)

        // The link also runs the other way: turning the pager updates the seek bar.
        pager.setCurrentItem(1, false)
        idle()
        assertEquals(1, seekBar.progress)
    }

    /**
     * ReadActivity cuts the raw content into fixed 250-character pages. A 1234-character chapter
     * gives 1234 / 250 + 1 = 5 pages, and page 1 holds characters 250 to 499.
     */
    @Test
    fun fixedSizeReaderShowsQuarterKiloCharPages() {
        val content = ChapterRepository.getChapterContent(1, 0)!!
        val reader = start(ReadActivity::class.java, Intent().putExtra("obj", ChapterInfo(0, 1, "1-0", "雾夜")))
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(content.length / 250 + 1, pager.adapter!!.itemCount)
        assertEquals("雾夜", reader.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(content.substring(250, 500), pageText(reader, pager, 1))
    }
}

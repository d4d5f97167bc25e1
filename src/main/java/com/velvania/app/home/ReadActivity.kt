/*
 * Shows one chapter as swipeable pages of 250 characters: onCreate takes the ChapterInfo from the
 * intent, fetches its text from ChapterRepository, and builds a ViewPager2 and a SeekBar from the
 * same page count. The pager callback moves the seek bar to the selected page and releasing the
 * seek bar moves the pager, so both stay on one index. A touch listener on the seek bar's
 * surrounding layout forwards nearby touches to it.
 */
package com.velvania.app.home

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityReadBinding
import com.wyz.novel.R
import com.velvania.app.bean.ChapterInfo
import com.velvania.app.util.ChapterRepository
import com.velvania.app.util.LogUtil
import app.ui.BaseActivity

class ReadActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityReadBinding
    private var currentPage = 0
    private lateinit var pagerAdapter: FragmentStateAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityReadBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val chapterInfo= (intent.getParcelableExtra<ChapterInfo>("obj") ?: ChapterInfo())
        setChapterTitle(chapterInfo)
        val content = ChapterRepository.getChapterContent(
            chapterInfo.bookId, chapterInfo.index
        )
        initPager(content)
        initSeekbar(content)
    }


    /**
     * Page p covers characters 250p up to 250(p+1), clipped to the length; a blank slice or a
     * failed substring shows "感谢阅读~" instead.
     */
    private fun substringPage(content: String, page: Int): String {
        val substring = try {
            val pageSize = 250
            val startIndex = pageSize * page
            val endIndex = (pageSize * (page + 1)).coerceAtMost(content.length)
            content.substring(startIndex, endIndex)
        } catch (e: Exception) {
            LogUtil.error("getContent() called with: e = $e")
            null
        }

        return if (substring.isNullOrBlank()) "感谢阅读~" else substring
    }

    private fun setChapterTitle(chapterInfo: ChapterInfo){
        viewBinding.titleBar.titleView.text = chapterInfo.chapterName
    }

    private fun initPager(content: String?) {
        // Blank content leaves the pager without an adapter and the seek bar unset.
        if( content.isNullOrBlank()){
            return
        }
        val pageSize = 250
        // Pages are length/250 + 1: 600 characters give 3 pages (0-250, 250-500, 500-600), and 500
        // characters also give 3, the last being the "感谢阅读~" page.
        val max = content.length / pageSize
        val viewPager = viewBinding.viewPager
        viewPager.isUserInputEnabled = true
        viewPager.offscreenPageLimit = 1
        pagerAdapter = object: FragmentStateAdapter(this@ReadActivity) {
            override fun getItemCount(): Int {
                return max+1
            }

            override fun createFragment(position: Int): Fragment {
                val pageContent = substringPage(content, position)
                return ReadFragment.newInstance(pageContent)
            }
        }
        viewPager.adapter = pagerAdapter
        // Unregistering first keeps the callback from being attached twice if the pager is set up
        // again.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        // Progress equals the page index because the seek bar's max uses the same length/250
        // formula.
        override fun onPageSelected(pos: Int) {
            LogUtil.debugWithTag("ReadActivity","onPageSelected() called with: position = $pos, lastPosition = $currentPage")
            viewBinding.seekBar.progress = pos
            currentPage = pos
        }
    }


    private fun initSeekbar(content: String?) {
        if (content.isNullOrBlank()) {
            return
        }

        val pageSize = 250
        // Same max as initPager, so progress 0..max maps one-to-one onto pages, and the label
        // shows max+1 as the total.
        val max = content.length / pageSize
        LogUtil.debug("initSeekbar() called with: pageSize = $max")
        viewBinding.tvDuration.text="/${max+1}"
        val seekBar = viewBinding.seekBar
        seekBar.max = max

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the page label; progress set by the pager callback leaves it
                // unchanged.
                if(fromUser){
                    viewBinding.tvCurrent.text=(progress+1).toString()
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewBinding.layoutProgress.visibility = View.VISIBLE
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewBinding.layoutProgress.visibility = View.GONE
                // The pager moves once, on release, not on every progress change.
                if (seekBar != null) {
                    val progress = seekBar.progress
                    viewBinding.viewPager.currentItem = progress
                }
            }
        })

        // 设置SeekBar所在布局的触摸监听器
        val seekbarLayout: View = findViewById(R.id.layoutSeekbar)
        seekbarLayout.setOnTouchListener(SeekBarTouchListener(seekBar))
    }


    /**
     * Widens the seek bar's touch target: touches up to 500 px above or below its hit rect are
     * replayed at its vertical center with x clamped to its width, and others are not consumed.
     */
    class SeekBarTouchListener(private val seekBar: SeekBar) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val rect = Rect()
            seekBar.getHitRect(rect)
            // 如果触摸点在SeekBar的有效区域内，则将事件传递给SeekBar
            return if (event.y >= rect.top - 500 && event.y <= rect.bottom + 500) {
                val rawY = rect.top + rect.height() / 2
                // With left 40 and width 600, x 20 becomes 0 and x 700 becomes 600.
                val rawX = event.x - rect.left
                val x = if (rawX<0) .0f else if(rawX>rect.width()) rect.width().toFloat() else rawX
                val seekbarEvent = MotionEvent.obtain(
                    event.downTime,
                    event.eventTime,
                    event.action,
                    x,
                    rawY.toFloat(),
                    event.metaState
                )
                // Returns the seek bar's own result, so the layout consumes the touch only if the
                // seek bar handled it.
                seekBar.onTouchEvent(seekbarEvent)
            } else {
                false
            }
        }
    }
}

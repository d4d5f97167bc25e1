/*
 * Opens one chapter in a paged reader. onCreate reads the ChapterInfo from the intent, shows its
 * title and calls loadChapter. After a short delay, loadChapter measures a hidden text view,
 * splits the chapter's paragraphs into page-sized strings and hands them to showPages and
 * initSeekbar. showPages gives each page to a ReadFragment inside a ViewPager2. The pager and the
 * seek bar keep each other in step: selecting a page moves the bar, and releasing the bar moves
 * the pager, so seek-bar progress is always the zero-based page index.
 */
package com.velvania.app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityReadBinding
import app.ui.BaseActivity
import com.wyz.novel.R
import com.velvania.app.bean.ChapterInfo
import com.velvania.app.bean.PageLineInfo
import com.velvania.app.util.ChapterRepository
import com.velvania.app.util.DensityUtil
import com.velvania.app.util.LogUtil
import com.velvania.app.util.MainThreadHandler
import com.velvania.app.util.TextLineCounter

class ReadActivity2 : BaseActivity() {

    companion object {
        /**
         * The extra key "obj" must match the one onCreate reads, and FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context, such as the application context, start this screen.
         */
        fun start(context: Context, info: ChapterInfo) {
            val intent = Intent(context, ReadActivity2::class.java)
                .putExtra("obj", info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityReadBinding

    /**
     * Updated on every page change but read only by the log message.
     */
    private var lastPosition = 0

    private var pagerAdapter: FragmentStateAdapter? = null

    /**
     * Holds the paragraphs returned by ChapterRepository; if they are null, loadChapter builds no
     * pages and shows nothing.
     */
    private var paragraphs: List<String>? = null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        // Fires both for swipes and for the currentItem set in onStopTrackingTouch; the progress
        // set here does not come from the user, so it does not change tvCurrent.
        override fun onPageSelected(position: Int) {
            LogUtil.debugWithTag(
                "ReadActivity",
                "onPageSelected() called with: position = $position, lastPosition = $lastPosition"
            )
            viewBinding.seekBar.progress = position
            lastPosition = position
        }
    }

    fun initSeekbar(pageSize: Int) {
        LogUtil.debug("initSeekbar() called with: pageSize = $pageSize")
        viewBinding.tvDuration.text = "/$pageSize"
        val seekbar = viewBinding.seekBar
        // Max is pageSize - 1 so progress maps one-to-one to pager indices, e.g. 5 pages give
        // progress 0..4; loadChapter always passes at least one page.
        seekbar.max = pageSize - 1
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the page label, which is one-based, e.g. progress 3 shows "4".
                if (fromUser) {
                    viewBinding.tvCurrent.text = "${progress + 1}"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewBinding.layoutProgress.visibility = View.VISIBLE
            }

            // The pager moves only when the drag ends, so dragging does not flip through the pages
            // one by one.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewBinding.layoutProgress.visibility = View.GONE
                seekBar?.progress?.let {
                    viewBinding.viewPager.currentItem = it
                }
            }
        })
        // Touches anywhere on layoutSeekbar are redirected to the bar, which widens its touch
        // area.
        findViewById<View>(R.id.layoutSeekbar).setOnTouchListener(SeekBarTouchListener(seekbar))
    }

    fun showChapterTitle(info: ChapterInfo) {
        viewBinding.titleBar.titleView.text = info.chapterName
    }

    fun showPages(pageStringList: List<PageLineInfo>?) {
        // Null or empty input leaves any earlier adapter in place.
        if (pageStringList.isNullOrEmpty()) return
        val pageSize = pageStringList.size
        val viewPager2 = viewBinding.viewPager
        viewPager2.isUserInputEnabled = true
        // Keeps one page fragment alive on each side of the current one.
        viewPager2.offscreenPageLimit = 1
        // Every call builds a new adapter that captures pageStringList and pageSize from that
        // call.
        pagerAdapter = object : FragmentStateAdapter(this@ReadActivity2) {

            override fun getItemCount(): Int = pageSize

            override fun createFragment(position: Int): Fragment {
                val info = pageStringList.getOrNull(position)
                // An index past the end of the list falls back to a fixed closing string instead
                // of failing.
                return ReadFragment.newInstance(info?.content ?: "感谢阅读~")
            }
        }
        viewPager2.adapter = pagerAdapter
        // Unregistering first stops repeated calls from attaching the same callback twice.
        viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager2.registerOnPageChangeCallback(pageChangeListener)
    }

    fun loadChapter(info: ChapterInfo) {
        // Runs 200 ms later on the main thread, after onCreate has returned, so tvContentTest is
        // measured then rather than during onCreate.
        MainThreadHandler.getMainHandler().postDelayed({
            // Each page is allowed one line fewer than the measured capacity.
            val maxLineOnePage = TextLineCounter.getLineCountOnePage(
                viewBinding.tvContentTest,
                DensityUtil.dpToPx(20)
            ) - 1
            val maxWordOneLine = TextLineCounter.getCountOneLine(viewBinding.tvContentTest)
            LogUtil.debug(
                "processData() maxLineOnePage = $maxLineOnePage"
            )
            val pageInfoList = mutableListOf<PageLineInfo>()
            paragraphs = ChapterRepository.getParagraphs(info.bookId, info.index)
            LogUtil.debug("processData() called paragraphList = ${paragraphs?.size}")
            val stringBuilder = StringBuilder()
            // 当前页起始段落的索引
            var currentPageParaIndex = 0
            // 当前页面已用行数累计
            var paraHasUseLine = 0
            paragraphs?.forEachIndexed { index, it ->
                val lineOfOnePara = (it.length + 2) / maxWordOneLine + 1
                LogUtil.debug("processData() called with: index = $index, lineCountOneParagraph = $lineOfOnePara")
                paraHasUseLine += lineOfOnePara
                // On overflow the paragraph is split: its head ends the current page and its tail
                // starts the next one.
                if (paraHasUseLine > maxLineOnePage) {
                    val totalLineOneParaPrevious = paraHasUseLine - lineOfOnePara // 此页在这个段落之前已用的行数
                    val realNeedLine = maxLineOnePage - totalLineOneParaPrevious // 此页，这个段落可用的行数
                    val realNeedWordCount = realNeedLine * maxWordOneLine // 此页，这个段落可用的字数
                    // Worked case with 10 lines per page, 14 characters per line, 7 lines already
                    // used and a 60-character paragraph (5 lines): 3 lines remain, so 42
                    // characters go on this page and 18 carry over.
                    val limit = realNeedWordCount.coerceAtMost(it.length)
                    val paragraphData = it.substring(0, limit)
                    stringBuilder.append(paragraphData)
                    val data = stringBuilder.toString()
                    val pageLineInfo = PageLineInfo(
                        currentPageParaIndex,
                        index,
                        totalLineOneParaPrevious,
                        data
                    )
                    pageInfoList.add(pageLineInfo)
                    stringBuilder.clear()
                    // The next page starts inside this paragraph.
                    currentPageParaIndex = index
                    if (realNeedWordCount < it.length) {
                        val substring = it.substring(realNeedWordCount)
                        stringBuilder.append(substring)
                    }
                    // Lines the tail still takes, e.g. 5 - 3 = 2 in the case above.
                    paraHasUseLine = lineOfOnePara - realNeedLine
                    // A tail longer than a page fills whole pages of its own until the rest fits.
                    while (maxLineOnePage > 0 && paraHasUseLine > maxLineOnePage) {
                        // Each pass takes at most one page of characters, or fewer if the tail
                        // runs out first.
                        val pageWordCount = (maxLineOnePage * maxWordOneLine).coerceAtMost(stringBuilder.length)
                        // A page cut this way starts and ends in the same paragraph.
                        pageInfoList.add(PageLineInfo(index, index, maxLineOnePage, stringBuilder.substring(0, pageWordCount)))
                        stringBuilder.delete(0, pageWordCount)
                        // Without the maxLineOnePage > 0 guard, subtracting zero here would never
                        // end the loop.
                        paraHasUseLine -= maxLineOnePage
                    }
                } else {
                    stringBuilder.append(it)
                    // An exact fit closes the page without a split, and the next page starts from
                    // a zero line count.
                    if (paraHasUseLine == maxLineOnePage) {
                        val data = stringBuilder.toString()
                        val pageInfo = PageLineInfo(currentPageParaIndex, index, paraHasUseLine, data)
                        pageInfoList.add(pageInfo)
                        stringBuilder.clear()
                        paraHasUseLine = 0
                        currentPageParaIndex = index
                    }
                }
            }

            // Any remaining text becomes the last page, so a non-null paragraph list always yields
            // at least one page, ending at the chapter's last paragraph.
            paragraphs?.let {
                val lastIndex = it.lastIndex
                val data = stringBuilder.toString()
                val pageInfo = PageLineInfo(currentPageParaIndex, lastIndex, paraHasUseLine, data)
                pageInfoList.add(pageInfo)
                LogUtil.debug("processData() called pageInfoList = ${pageInfoList.size}")
                pageInfoList.forEach { pageLineInfo ->
                    LogUtil.debug("processData() called pageInfo = $pageLineInfo")
                }
                // Both calls take the same list, so the seek bar's range matches the pager's item
                // count.
                showPages(pageInfoList)
                initSeekbar(pageInfoList.size)
            }
        }, 200L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityReadBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // A missing extra falls back to a default ChapterInfo, so the screen still opens.
        val chapterInfo = intent.getParcelableExtra<ChapterInfo>("obj") ?: ChapterInfo()
        showChapterTitle(chapterInfo)
        // loadChapter reads viewBinding, so it must come after setContentView.
        loadChapter(chapterInfo)
    }
}

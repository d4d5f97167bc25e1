/*
 * Shows the books as a swipeable ViewPager2 with one NovelFragment per page, and sends a
 * background color over EventBus whenever a page is selected. onViewCreated takes the repository's
 * books, repeats the list four times and hands it to setViewPager. setViewPager builds a
 * FragmentStateAdapter over that list and registers the page callback. Colors are read from the
 * companion's process-wide bgColorMap, keyed by page position. This class never writes the map, so
 * a position without an entry posts an event carrying null.
 */
package com.velvania.app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.wyz.novel.R
import com.velvania.app.base.BaseFragment
import com.velvania.app.bean.BookBgColorEvent
import com.velvania.app.bean.BookInfo
import app.binding.ViewPagerBinding
import com.velvania.app.util.ChapterRepository
import com.velvania.app.util.LogUtil
import com.velvania.app.util.MainThreadHandler
import com.velvania.app.util.getValue
import com.velvania.app.util.viewBindingFragment
import org.greenrobot.eventbus.EventBus
import app.transform.TabPageTransformer

/**
 * Home页面
 *
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

  companion object {

    /**
     * Shared by every instance for the life of the process; getBgColors returns this same map
     * typed as read-only.
     */
    val bgColorMap: MutableMap<Int, Int> = mutableMapOf()

    fun getBgColors(): Map<Int, Int> {
      return bgColorMap
    }
  }

  private val viewBinding by viewBindingFragment(ViewPagerBinding::bind)
  private var pagerAdapter: FragmentStateAdapter? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    prepareData()
    val bookList = mutableListOf<BookInfo>()
    val dataList = ChapterRepository.getBooks()
    bookList.addAll(dataList)
    // Four copies mean 3 books give 12 pages, and positions 0, 3, 6 and 9 show the same book under
    // different position keys.
    bookList.addAll(dataList)
    bookList.addAll(dataList)
    bookList.addAll(dataList)
    setViewPager(bookList)
  }

  private fun prepareData() {


  }

  /**
   * Only written and logged, never used to decide anything.
   */
  private var lastPosition = 0
  private fun setViewPager(partList: List<BookInfo>?) {
    LogUtil.debugWithTag(
      "HomeFragment",
      "setViewPager() partList: ${partList?.size}"
    )
    partList ?: return
    if (partList.isEmpty()) {
      return
    }
    partList.forEachIndexed { index, bookInfo ->
      LogUtil.debug("initViewPager() called with: index = $index, bookInfo = ${bookInfo.bookName}")
    }
    val viewPager = viewBinding.viewPager
    viewPager.isUserInputEnabled = true
    // Keeps one page on each side of the current one created.
    viewPager.offscreenPageLimit = 1
    viewPager.setPageTransformer(TabPageTransformer())
    pagerAdapter = object : FragmentStateAdapter(this) {
      override fun getItemCount(): Int {
        return partList.size
      }

      override fun createFragment(position: Int): Fragment {
        val bookInfo = partList[position]
        return NovelFragment.newInstance(bookInfo, position)
      }
    }
    viewPager.adapter = pagerAdapter
    // Unregistering first keeps repeated setViewPager calls from registering the same callback
    // twice.
    viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    viewPager.registerOnPageChangeCallback(pageChangeListener)
    viewPager.setCurrentItem(0)
    lastPosition = 0
  }

  /**
   * The property is initialized when the fragment is constructed, before onViewCreated runs, so it
   * is non-null when setViewPager uses it.
   */
  private val pageChangeListener: ViewPager2.OnPageChangeCallback =
    object : ViewPager2.OnPageChangeCallback() {

      override fun onPageSelected(position: Int) {
        LogUtil.debugWithTag(
          "HomeFragment", "onPageSelected() called with: position = $position" +
              ", lastPosition = $lastPosition"
        )
        lastPosition = position
        // The map is read when the delayed runnable runs, 200 ms after selection, so a color
        // stored in that window is still picked up.
        MainThreadHandler.getMainHandler().postDelayed({
          EventBus.getDefault().post(BookBgColorEvent(getBgColors()[position]))
        }, 200L)
      }
    }
}

/*
 * Hosts the two main tabs. A fixed list of TabInfo drives both the tab strip and the fragment
 * pager. A tab click runs selectTab, which moves the selection, replays that tab's animation and
 * switches the page. While the activity lives, it listens on EventBus for book colours to tint its
 * root.
 */
package com.velvania.app.activity

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityMainBinding
import app.tab.MainTabAdapter
import app.ui.BaseActivity
import com.velvania.app.bean.BookBgColorEvent
import com.velvania.app.bean.TabInfo
import com.velvania.app.home.HomeFragment
import com.velvania.app.mine.MineFragment
import com.wyz.novel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tab list below a pager of HomeFragment and MineFragment. Only the tabs turn the pager, so
 * swipes reach the carousel inside it.
 */
class MainActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var tabAdapter: MainTabAdapter
    private lateinit var tabList: MutableList<TabInfo>
    private var defaultBackground: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Captured right after setContentView and before any event can replace it, so a colourless
        // BookBgColorEvent can restore the layout's own background.
        defaultBackground = viewBinding.root.background
        tabList = mutableListOf(
            TabInfo(TabInfo.TYPE_HOME, getString(R.string.tab_home), true),
            TabInfo(TabInfo.TYPE_MINE, getString(R.string.tab_mine), false)
        )

        val viewPager = viewBinding.viewPager
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabList.size

            // The page is chosen by tabType rather than by position, so the order of tabList sets
            // the page order; any type other than TYPE_HOME gets MineFragment.
            override fun createFragment(position: Int): Fragment =
                if (tabList[position].tabType == TabInfo.TYPE_HOME) HomeFragment() else MineFragment()
        }
        tabAdapter = MainTabAdapter(tabList)
        viewBinding.recyclerView.adapter = tabAdapter
        // The same position indexes tabList and the pager, so the two must stay aligned.
        tabAdapter.setOnItemClickListener { _, _, position -> selectTab(position) }
        // Registered only after the bindings exist, because onBookBgColorEvent writes to
        // viewBinding; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    private fun selectTab(position: Int) {
        // Leaves exactly one tab selected: for position 1, home becomes false and mine true.
        tabList.forEachIndexed { index, tabInfo -> tabInfo.isSelected = index == position }
        tabAdapter.notifyDataSetChanged()
        tabAdapter.playItemAnimation(position)
        // Passing false jumps to the page without a scroll animation.
        viewBinding.viewPager.setCurrentItem(position, false)
    }

    /**
     * The selected book's colour, or this screen's own background when the event carries none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookBgColorEvent(event: BookBgColorEvent) {
        val color = event.color
        viewBinding.root.background = if (color != null) ColorDrawable(color) else defaultBackground
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

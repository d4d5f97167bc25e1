/*
 * Binds each TabInfo to a tab item, picking the text colour and icon from its selection flag and
 * tab type, and plays a shared scale animation on the item at a given position. convert runs for
 * each bound row, so a selection change only shows after isSelected is updated and the row is
 * rebound.
 */
package app.tab

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wyz.novel.R
import com.velvania.app.bean.TabInfo
import com.velvania.app.util.AppContextUtil

class MainTabAdapter(tabList: MutableList<TabInfo>) :
    BaseQuickAdapter<TabInfo, BaseViewHolder>(R.layout.item_main_tab, tabList) {

    /**
     * One instance is shared by all items, and the 300 ms set below is passed on to all three
     * child scales.
     */
    val animationSet = AnimationSet(true) //共享插值器
    /**
     * Each scale pivots on the view's centre, at 0.5 of its own width and height.
     */
    var scaleEnlarge = ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)   //变化量 0.8倍到1.2倍
    var scaleShrink = ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)  //变化量 1.2倍到0.9倍
    var scaleRebound = ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)  //变化量 0.9倍到1倍
    init {
        animationSet.addAnimation(scaleEnlarge)  //加入动画逻辑集合中
        animationSet.addAnimation(scaleShrink)  //加入动画逻辑集合中
        animationSet.addAnimation(scaleRebound)  //加入动画逻辑集合中
        animationSet.duration = 300
    }

    override fun convert(holder: BaseViewHolder, item: TabInfo) {
        holder.setText(R.id.tvName, item.tabName)
        val ivTab = holder.getView<ImageView>(R.id.ivTab)
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.isSelected = item.isSelected

        var drawId = 0
        if (item.isSelected) {
            // 选中状态
            tvName.setTextColor(AppContextUtil.getColor(R.color.colorPrimary))
            // Any tabType other than TYPE_HOME gets the mine icon.
            drawId = if (item.tabType == TabInfo.TYPE_HOME) {
                R.mipmap.icon_tab_home_select
            } else {
                R.mipmap.icon_tab_mine_select
            }
        } else {
            // 未选中状态
            tvName.setTextColor(Color.parseColor("#AEAEAE"))
            drawId = if (item.tabType == TabInfo.TYPE_HOME) {
                R.mipmap.icon_tab_home_normal
            } else {
                R.mipmap.icon_tab_mine_normal
            }
        }
        ivTab.setImageResource(drawId)
    }

    fun playItemAnimation(position: Int){
        // Returns without animating when that position has no bound view, such as a row that is
        // not laid out.
        val layoutContent = getViewByPosition(position, R.id.layoutContent) ?: return
        layoutContent.startAnimation(animationSet)
    }
}

/*
 * Scales, fades, raises and shifts ViewPager2 pages by their offset from the centred page, where
 * position 0 is centred and ±1 is one full page away.
 */
package app.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class TabPageTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.85f  // 最小缩放比例
    private val minAlpha = 0.5f   // 最小透明度
    private val offsetFactor = 0.1f  // 偏移系数

    override fun transformPage(page: View, position: Float) {
        val pageHeight = page.height

        when {
            position < -1 || position > 1 -> {
                // 当前页不可见，透明度为0
                page.alpha = 0f
            }
            else -> {
                // 计算缩放比例（1 → minScale）
                val scale = minScale.coerceAtLeast(1 - abs(position))

                // 计算缩放时的垂直偏移（居中时Y=0）
                val vertMargin = pageHeight * (1 - scale) / 2
                val zFactor = 1 - abs(position)
                // Both branches reduce to (vertMargin − 0.1·height)·(−position), so with scale
                // 0.85 a position of ±0.5 gives ±0.0125·height.
                if (position < 0) {
                    page.translationY = (vertMargin - pageHeight * offsetFactor) * -position
                } else {
                    page.translationY = -(vertMargin - pageHeight * offsetFactor) * position
                }

                // 应用变换
                page.scaleX = scale
                page.scaleY = scale
                // Maps scale 0.85–1 onto alpha 0.5–1. For example, position 0.1 gives scale 0.9
                // and alpha about 0.67, and from |position| 0.15 onward alpha stays at 0.5.
                page.alpha = minAlpha + (scale - minScale) / (1 - minScale) * (1 - minAlpha) // 透明度渐变
                page.translationZ = zFactor  // 层级优化
            }
        }
    }
}

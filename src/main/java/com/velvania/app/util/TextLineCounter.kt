/*
 * Estimates how many lines of text fit in a TextView's height and how many characters fit in its
 * width, using the paint's font metrics. Only one of the three line counts is returned; the other
 * two are just logged.
 */
package com.velvania.app.util

import android.widget.TextView

object TextLineCounter {

    fun getLineCountOnePage(textView: TextView, textSize: Float): Int {
        val textPaint = textView.paint
        // This changes the view's own paint, so any later measuring or drawing of this view uses
        // the new size too.
        textPaint.textSize = textSize
        val height = textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent

        LogUtil.debug("getLineCountOnePage() called with: linesCount1 = ${(textView.height / height).toInt()}")

        // Scales the font's recommended line spacing by 1.3. For example, a spacing of 20px gives
        // 26px, so a 520px-tall view returns 20.
        val lineHeight = textPaint.getFontMetrics(null) * 1.3f
        LogUtil.debug("getLineCountOnePage() called with: linesCount2 = ${(textView.height / lineHeight).toInt()}")

        val layout = textView.layout
        val linesCount3 = textView.height / (layout.getLineBottom(0) - layout.getLineTop(0))
        LogUtil.debug("getLineCountOnePage() called with: linesCount3 = $linesCount3")
        return (textView.height / lineHeight).toInt()
    }

    fun getCountOneLine(textView: TextView): Int {
        val textPaint = textView.paint
        val sampleWidth = textPaint.measureText("这里是需要测量的文本内容")
        //12是我们textView中定义的"这里是需要测量的文本内容"的字数
        val oneWordWidth = sampleWidth / 12
        // Uses the average width per character. For example, a 240px sample gives 20px, so a
        // 600px-wide view fits 30.
        val countOneLine = (textView.width / oneWordWidth).toInt()
        LogUtil.debug("getCountOneLine() called with: count = $countOneLine")
        return countOneLine
    }
}

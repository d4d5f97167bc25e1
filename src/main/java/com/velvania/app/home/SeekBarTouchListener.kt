/*
 * Lets a larger view drive a SeekBar: each touch within 500 px above or below the bar's hit
 * rectangle is copied into a new event at the bar's vertical centre, with x clamped to the bar's
 * width, and passed to the bar's onTouchEvent.
 */
package com.velvania.app.home

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

class SeekBarTouchListener(private val bar: SeekBar) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val rect = Rect()
        bar.getHitRect(rect)
        if (event.y < rect.top - 500 || event.y > rect.bottom + 500) return false
        val newX = event.x
        val newY = (rect.top + rect.height() / 2).toFloat()
        val realX: Float
        // For example, with left 40 and width 600, x 700 becomes 600 and x 10 becomes 0.
        if (newX - rect.left < 0) {
            realX = 0f
        } else realX = if (newX - rect.left > rect.width()) {
            rect.width().toFloat()
        } else {
            newX - rect.left
        }
        val me = MotionEvent.obtain(
            event.downTime, event.eventTime,
            event.action, realX, newY, event.metaState
        )
        return bar.onTouchEvent(me)
    }
}

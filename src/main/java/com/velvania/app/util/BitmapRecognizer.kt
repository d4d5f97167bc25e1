package com.velvania.app.util

import android.graphics.Bitmap
import o0.b_2

object BitmapRecognizer {

    fun recognize(
        bitmap: Bitmap,
        callback: (arduinoBuilderType: Int) -> Unit
    ) {
        // The callback runs from inside the lambda passed to a, not before recognize returns.
        b_2.b(bitmap).a { palette ->
            notifyResult(callback, palette)
        }
    }

    private fun notifyResult(
        callback: (arduinoBuilderType: Int) -> Unit,
        palette: b_2?
    ) {
        if (palette != null) {
            val baseColor = palette.g(0)
            val preferredColor = palette.j(baseColor)
            // Falls back to the base color when no preferred color was found
            callback(if (preferredColor != 0) preferredColor else baseColor)
        } else {
            // A null result still reaches the callback, as 0, so the caller always gets an answer.
            callback(0)
        }
    }
}

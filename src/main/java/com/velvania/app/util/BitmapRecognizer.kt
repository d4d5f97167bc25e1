package com.velvania.app.util

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette

object BitmapRecognizer {

    fun recognize(
        bitmap: Bitmap,
        callback: (color: Int) -> Unit
    ) {
        // The callback runs inside the lambda passed to generate, not before recognize returns.
        Palette.from(bitmap).generate { palette ->
            notifyResult(callback, palette)
        }
    }

    private fun notifyResult(
        callback: (color: Int) -> Unit,
        palette: Palette?
    ) {
        if (palette != null) {
            val baseColor = palette.getDominantColor(Color.TRANSPARENT)
            val preferredColor = palette.getVibrantColor(baseColor)
            // Falls back to the base color when no preferred color was found
            callback(if (preferredColor != Color.TRANSPARENT) preferredColor else baseColor)
        } else {
            // A null result still reaches the callback, as 0, so the caller always gets an answer.
            callback(Color.TRANSPARENT)
        }
    }
}

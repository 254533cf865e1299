package com.dalrenex.timetable2.v2.utils.timestamp

import android.graphics.LightingColorFilter
import android.widget.ImageView

/**
 * Brightens or darkens a picture with a lighting filter: each colour channel is multiplied by the
 * multiplier's channel / 255 and then the additive channel is added.
 */
object ImageViewBrightnessFilter {

    /**
     * The same value on red, green and blue, e.g. 255 gives 0xFFFFFF (multiply by one) and 50 gives
     * 0x323232.
     */
    fun spread(value: Int): Int {
        val channel = value.coerceIn(0, 255)
        return (channel shl 16) or (channel shl 8) or channel
    }

    fun setFilter(imageView: ImageView, rgbMaxValue: Int, rgbValue: Int) {
        imageView.colorFilter = LightingColorFilter(rgbMaxValue, rgbValue)
    }
}

package com.dalrenex.timetable2.v2.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Bitmaps made from views.
 */
object ImageUtils {

    /**
     * Draws the view as it is laid out now into a new bitmap; null when the view has no size yet.
     */
    fun toBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        return runCatching {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                view.draw(Canvas(it))
            }
        }.getOrNull()
    }
}

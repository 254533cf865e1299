/*
 * Renders a view into a new ARGB_8888 bitmap at its laid-out size, or its measured size before
 * layout, returning null if either is zero.
 */
package com.dalrenex.timetable2.v2.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

interface ViewUtils {
    fun View.toBitmap(): Bitmap? {
        val specWidth = if (width > 0) width else measuredWidth
        val specHeight = if (height > 0) height else measuredHeight
        return if (specWidth > 0 && specHeight > 0) {
            // Clears focus and pressed state so their highlights are not drawn.
            clearFocus()
            isPressed = false
            invalidate()
            Bitmap.createBitmap(specWidth, specHeight, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                draw(canvas)
            }
        } else {
            null
        }
    }
}

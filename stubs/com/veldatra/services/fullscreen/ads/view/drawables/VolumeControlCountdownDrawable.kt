// Stand-in for the ad library's volume countdown drawable (not the library's code): draws the countdown number centred.
package com.veldatra.services.fullscreen.ads.view.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class VolumeControlCountdownDrawable(context: Context, countdown: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 14f * context.resources.displayMetrics.scaledDensity
    }
    private var countdownText = countdown.toString()

    fun setCountdownText(context: Context, countdown: Int) {
        countdownText = countdown.toString()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(countdownText, bounds.exactCenterX(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/*
 * A FrameLayout that watches the touches passing to its children and reports taps to an
 * AdClickWrapperListener. onInterceptTouchEvent records where and when a gesture goes down. On the
 * up event it asks isClick whether the pointer stayed within the touch slop and was lifted before
 * the long-press timeout, and if so it fires the listener. Whether to intercept is left to
 * FrameLayout's own answer, so children still receive the events.
 */
package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class AdClickWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var adClickViewListener: AdClickWrapperListener? = null
    /**
     * The distance limit is the platform touch slop in pixels, scaled for this display; the
     * duration limit is the long-press timeout in milliseconds.
     */
    private val MAX_CLICK_DISTANCE = ViewConfiguration.get(context).scaledTouchSlop
    private val MAX_CLICK_DURATION = ViewConfiguration.getLongPressTimeout()
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0

    fun setAdClickWrapperListener(listener: AdClickWrapperListener) {
        adClickViewListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Only plain DOWN and UP are matched; MOVE, CANCEL and pointer actions leave the stored
        // values untouched.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // This is wall-clock time, read again in isClick, so the two readings must come
                // from the same clock.
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                if (isClick(event)) {
                    adClickViewListener?.onClick()
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    private fun isClick(ev: MotionEvent): Boolean {
        val upX: Float = ev.x
        val upY: Float = ev.y

        val upTime: Long = System.currentTimeMillis()
        val deltaX: Float = abs(upX - downX)
        val deltaY: Float = abs(upY - downY)
        val deltaTime: Long = upTime - downTime

        // Both axes are checked separately, not as a radius. With a slop of 8, a move of 8 px
        // still counts and 9 px does not; time is strict, so an up landing exactly at the timeout
        // is not a click.
        return (deltaX <= MAX_CLICK_DISTANCE
                && deltaY <= MAX_CLICK_DISTANCE
                && deltaTime < MAX_CLICK_DURATION)
    }
}

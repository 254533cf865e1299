/*
 * An open FrameLayout that tags touches on its content with the name of the ad currently shown and
 * passes them to a TouchEventListener. Callers set the name with setCurrentImpressionAdName or
 * reset it to "IDLE", and each callback carries whatever name is set at that moment.
 * onInterceptTouchEvent reports every down and reports an up only when it lands inside the view.
 * It reports a click when the up stays within touch slop of the down and comes before the
 * long-press timeout, so a tap yields down, up and click in that order.
 */
package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

open class AdFrameLayout : FrameLayout {
    private val MAX_CLICK_DISTANCE = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Starts as "IDLE", goes back to it through setDefaultImpressionAdName, and is passed
     * unchanged to every listener callback.
     */
    private var impressionAdName = "IDLE"
    private var onTouchEventListener: TouchEventListener? = null
    private var downX = 0f
    private var downY = 0f
    private val MAX_CLICK_DURATION = ViewConfiguration.getLongPressTimeout()
    private var downTime: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCurrentImpressionAdName(adName: String) {
        impressionAdName = adName
    }

    fun setDefaultImpressionAdName() {
        impressionAdName = "IDLE"
    }

    fun getImpressionAdName(): String {
        return impressionAdName
    }

    fun setOnTouchEventListener(listener: TouchEventListener) {
        onTouchEventListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The listener is told before the down position and time are stored, so
                // onTouchDown sees the previous gesture's values still in place.
                onTouchEventListener?.onTouchDown(impressionAdName)
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                // The bounds check and the click check run independently: an up just past the edge
                // skips onTouchUp, yet it can still count as a click if it is within slop of the
                // down.
                if (isTouchInsideOfAdView(event.x, event.y)) {
                    onTouchEventListener?.onTouchUp(impressionAdName)
                }

                if (isClick(event)) {
                    onTouchEventListener?.onClick(impressionAdName)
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

        return (deltaX <= MAX_CLICK_DISTANCE
                && deltaY <= MAX_CLICK_DISTANCE
                && deltaTime < MAX_CLICK_DURATION)
    }

    /**
     * Event coordinates are relative to this view and the edges are inclusive; with a width of
     * 300, x = 300 is inside and x = 300.5 is not.
     */
    private fun isTouchInsideOfAdView(touchEventX: Float, touchEventY: Float): Boolean {
        return (0 <= touchEventX
                && touchEventX <= width.toFloat()
                && 0 <= touchEventY
                && touchEventY <= height.toFloat())
    }
}

/*
 * A ViewPager whose touch paging can be switched off and on at runtime; it starts enabled. While
 * off, both touch hooks return false, so the pager neither takes gestures from its children nor
 * pages by swipe.
 */
package com.dalrenex.timetable2.v2.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 좌우 스크롤을 막기위해 Lock을 풀었다 잠갔다 할 수 있는 View
 */
class SwipeViewPager : ViewPager {

    private var isSwipeEnable = true

    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isSwipeEnable) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Not intercepting leaves the gesture with the child views.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isSwipeEnable) {
            super.onTouchEvent(ev)
        } else {
            // Not consuming the event lets it go back up to the parent views.
            false
        }
    }

    fun isSwipeEnable(): Boolean {
        return isSwipeEnable
    }
    fun setSwipeEnable(enable: Boolean) {
        isSwipeEnable = enable
    }

}

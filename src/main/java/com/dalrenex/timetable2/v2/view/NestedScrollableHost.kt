package com.dalrenex.timetable2.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a scrolling child that sits inside a [ViewPager2] scrolling the same way. While the child
 * can still scroll in the direction of the drag, the pager is kept from taking the gesture; once
 * the child reaches its end, the pager moves.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            var view: View? = parent as? View
            while (view != null && view !is ViewPager2) {
                view = view.parent as? View
            }
            return view as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            else -> child?.canScrollVertically(direction) ?: false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleInterceptTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // Nothing to sort out when the child cannot scroll the pager's way at all.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
            initialY = event.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - initialX
            val dy = event.y - initialY
            val isPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // A drag across the pager's direction is halved, so a slanted drag counts as along it.
            val scaledDx = dx.absoluteValue * if (isPagerHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isPagerHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isPagerHorizontal == (scaledDy > scaledDx)) {
                    // Across the pager: neither the pager nor the child scrolls this way.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager: the child keeps the gesture while it can still scroll.
                    parent.requestDisallowInterceptTouchEvent(
                        canChildScroll(orientation, if (isPagerHorizontal) dx else dy)
                    )
                }
            }
        }
    }
}

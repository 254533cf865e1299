/*
 * Turns RecyclerView scroll-state changes into two callbacks: one when the user starts dragging,
 * and one carrying the snapped item's adapter position once scrolling settles.
 */
package com.dalrenex.timetable2.v2.luckybox.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class LuckyboxPagerSnapScrollListener(
    val snapHelper: SnapHelper,
    val listener: OnLuckyboxPositionChangedNotifyListener
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                listener.onNotifyScrolled()
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = recyclerView.layoutManager ?: return
                // If there is no layout manager or no view to snap to, nothing is reported for
                // this idle state.
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val newPosition = layoutManager.getPosition(snapView)
                listener.onNotifyScrollStateChanged(newPosition)
            }
        }
    }
}

/*
 * Gives an implementer default controls for its SwipeRefreshLayout: the spinner, the gesture
 * switch and the refresh callback. Each default fetches the layout anew through
 * getSwipeRefreshLayout.
 */
package com.dalrenex.timetable2.v2.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface SwipeRefresh {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    
    fun hideSwipeRefreshing() {
        getSwipeRefreshLayout().isRefreshing = false
    }

    fun setEnableSwipeRefreshing(enabled: Boolean) {
        getSwipeRefreshLayout().isEnabled = enabled
    }

    /**
     * Null still installs a listener, one that does nothing.
     */
    fun setOnRefreshListener(onRefresh: (() -> Unit)?) {
        getSwipeRefreshLayout().setOnRefreshListener {
            onRefresh?.invoke()
        }
    }

    fun showSwipeRefreshing() {
        getSwipeRefreshLayout().isRefreshing = true
    }
}

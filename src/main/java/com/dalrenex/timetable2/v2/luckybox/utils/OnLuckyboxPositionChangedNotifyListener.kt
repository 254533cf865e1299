package com.dalrenex.timetable2.v2.luckybox.utils

/**
 * Told by [LuckyboxPagerSnapScrollListener] when the lucky box list starts moving and at which
 * position it comes to rest.
 */
interface OnLuckyboxPositionChangedNotifyListener {
    fun onNotifyScrolled()

    fun onNotifyScrollStateChanged(position: Int)
}

package com.dalrenex.timetable2.v2.quiz.detail

import android.webkit.JavascriptInterface

/**
 * 유튜브 동영상 플레이어에서 콜백을 받아 처리하기 위한
 */
class YoutubeBridge(private val hideLoadingView: (() -> Unit)? = null) {

    /**
     * Called from the page's JavaScript, not on the main thread; the callback must switch threads
     * before touching views.
     */
    @JavascriptInterface
    fun hideLoadingView() {
        hideLoadingView?.invoke()
    }
}

/*
 * Exposes two JavaScript-callable methods to a WebView, and each one passes its string argument to
 * an optional native callback; when that callback is null, the call does nothing.
 */
package com.dalrenex.timetable2.v2.livebroadcast.web

import android.webkit.JavascriptInterface

/*
 * Javascript WebView -> Native
 * requestPinMoneyAlarmPermission() -> checkPermission, openPinMoneyDetailPage() -> openPage
 * */
class LiveBroadcastBridge(
    private val checkPermission: ((String) -> Unit)? = null,
    private val openPage: ((String) -> Unit)? = null,
) {
    /**
     * WebView runs these methods on its own bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun requestPinMoneyAlarmPermission(data: String) {
        checkPermission?.invoke(data)
    }

    @JavascriptInterface
    fun openPinMoneyDetailPage(url: String) {
        openPage?.invoke(url)
    }

    companion object {
        const val BRIDGE_NAME = "__NUDGE_APP__"
        /**
         * Repeats BRIDGE_NAME, so appending a function name yields a javascript: URL that targets
         * the same window object.
         */
        const val BRIDGE_PREFIX = "javascript:window.__NUDGE_APP__."
    }
}

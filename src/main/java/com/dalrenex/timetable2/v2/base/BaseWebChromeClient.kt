package com.dalrenex.timetable2.v2.base

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * Opens the windows a page asks for (window.open) as a web view laid over the activity's content.
 * While one is open, back should close it first; the page closing it (window.close) removes it.
 */
class BaseWebChromeClient(private val activity: Activity) : WebChromeClient() {

    private var popupWebView: WebView? = null

    fun isCreateWindow(): Boolean = popupWebView != null

    fun getPopupWebView(): WebView? = popupWebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        // Only one popup at a time; a new request replaces the open one.
        popupWebView?.let { onCloseWindow(it) }

        val popup = WebView(activity).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = this@BaseWebChromeClient
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        activity.findViewById<ViewGroup>(android.R.id.content)?.addView(popup)
        popupWebView = popup

        transport.webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView?) {
        window ?: return
        (window.parent as? ViewGroup)?.removeView(window)
        window.destroy()
        if (window == popupWebView) {
            popupWebView = null
        }
    }
}

/*
 * Holds the shared state of a full-screen ad controller: a weak reference to the showing activity,
 * an application-context container, and the web view that subclasses build. fillContent must run
 * first, because it creates the web view through createWebView before passing the HTML to
 * doFillContent. pause, resume and destroy then forward to that view, and isPaused lets destroy
 * skip a second pause.
 */
package com.veldatra.services.fullscreen.ads.controller

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.veldatra.services.fullscreen.ads.BaseFullScreenAdsWebViewListener
import com.veldatra.services.fullscreen.ads.view.BaseFullScreenAdsWebView
import java.lang.ref.WeakReference

abstract class BaseFullScreenAdsWebViewController
@Suppress("unused") constructor(context: Context) {
    // Set only when the constructor receives an Activity, and replaced on each onShow; the weak
    // reference does not keep the activity alive.
    protected var weakReferenceActivity: WeakReference<Activity>? = null
    protected val appContext = context.applicationContext
    protected val defaultAdContainer = FrameLayout(appContext)
    protected var webView : BaseFullScreenAdsWebView? = null
    protected var isPaused = false
    var baseFullScreenAdsWebViewListener :BaseFullScreenAdsWebViewListener? = null

    init {
        if (context is Activity) {
            weakReferenceActivity = WeakReference(context)
        }
    }

    abstract fun loadJavascript(javascript: String)

    fun fillContent(htmlData: String) {
        webView = createWebView()
        doFillContent(htmlData)
    }

    protected abstract fun createWebView() : BaseFullScreenAdsWebView

    protected abstract fun doFillContent(htmlData: String)

    open fun onShow(activity: Activity) {
        weakReferenceActivity = WeakReference(activity)
    }

    open fun pause(isFinished: Boolean) {
        isPaused = true
        webView?.onPause(isFinished)
    }

    open fun resume() {
        isPaused = false
        webView?.onResume()
    }

    open fun destroy() {
        if (!isPaused) {
            pause(true)
        }
    }

    val adContainer: View
        get() = defaultAdContainer
}

/*
 * WebView subclass that applies one fixed set of JavaScript, storage, cache and cookie settings in
 * every constructor, and reports touch and over-scroll state to two optional Boolean callbacks.
 * Callers register the callbacks through the two setters; until then, or after passing null,
 * nothing is reported.
 */
package kr.evtano.xarvis.v2.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class CommonWebView : WebView {
    private var handleSwipe: ((Boolean) -> Unit)? = null
    private var handleSwipeRefresh: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        configureWebSettings()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureWebSettings()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureWebSettings()
    }

    /**
     * Called by all three constructors so every instance starts configured the same way.
     */
    private fun configureWebSettings() {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            textZoom = 100
            setSupportMultipleWindows(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        WebView.setWebContentsDebuggingEnabled(false)
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@CommonWebView, true)
        }
    }

    /**
     * Runs loadUrl on the view's message queue so it can be called from any thread; an exception
     * from posting is dropped.
     */
    fun postJs(js: String) {
        try {
            post { loadUrl(js) }
        } catch (ignored: Exception) {
        }
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean,
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Horizontal clamping means the page hit a side edge, so the swipe callback gets true;
        // vertical clamping does the same for the refresh callback.
        if (clampedX) handleSwipe?.invoke(true)
        if (clampedY) handleSwipeRefresh?.invoke(true)
    }

    /**
     * A touch down sends false to both callbacks and a touch up sends true; other actions,
     * including cancel and a null event, send nothing before the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                handleSwipe?.invoke(false)
                handleSwipeRefresh?.invoke(false)
            }

            MotionEvent.ACTION_UP -> {
                handleSwipe?.invoke(true)
                handleSwipeRefresh?.invoke(true)
            }
        }
        return super.onTouchEvent(event)
    }

    fun setPagerSwipe(handlePagerSwipe: ((Boolean) -> Unit)?) {
        handleSwipe = handlePagerSwipe
    }

    fun setSwipeRefreshing(handleSwipeRefreshing: ((Boolean) -> Unit)?) {
        handleSwipeRefresh = handleSwipeRefreshing
    }
}

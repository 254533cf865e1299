package com.dalrenex.timetable2.util.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalrenex.timetable2.Items.ProtocolMap
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.main.board.CommunityActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeOpenWebActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebActivity
import com.dalrenex.timetable2.v2.utils.LinkUtils

import java.net.URISyntaxException

class SchemeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {
    /**
     * Receives false to disable the refresh container and true to enable it; null means nothing is
     * coordinated.
     */
    private var handleSwipeRefreshing: ((isEnable: Boolean) -> Unit)? = null


    init {
        // Opaque white, written as a packed ARGB value.
        setBackgroundColor(0xffffffff.toInt())
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY)
        setScrollbarFadingEnabled(true)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // Enables JavaScript and pop-up windows, pinch zoom without on-screen buttons, cache-first
        // loading, DOM storage and file and content access.
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            setSupportMultipleWindows(true)
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it is stale and only goes to
            // the network when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccessFromFileURLs = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            loadWithOverviewMode = true
        }

        // A plain WebViewClient keeps navigations inside this view instead of handing them to
        // another app; setActivity later replaces it.
        this.webViewClient = WebViewClient()

        // Lets pages served over https load subresources over plain http.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    /**
     * clampedY is true when vertical scrolling is stopped at either the top or bottom bound, so
     * refresh is re-enabled at both edges.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY) {
            handleSwipeRefreshing?.invoke(true)
        }
    }

    /**
     * Down disables refresh so a drag inside the page is not taken as pull-to-refresh; up
     * re-enables it. Other actions, including cancel, leave the state unchanged until the next up
     * or overscroll.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        handleSwipeRefreshing?.let {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    /* isEnable : false */
                    it.invoke(false)
                }

                MotionEvent.ACTION_UP -> {
                    /* isEnable : true */
                    it.invoke(true)
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Passing null detaches the callback, and touch events then only reach the WebView.
     */
    fun setSwipeRefreshing(handleSwipeRefreshing: ((isEnable: Boolean) -> Unit)?) {
        this.handleSwipeRefreshing = handleSwipeRefreshing
    }

    /**
     * Mutates and returns the same Intent. Adding BROWSABLE and clearing component and selector
     * means it resolves only by action, data and categories to activities that accept browsable
     * links, not to a named component.
     */
    private fun asBrowsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }


    /**
     * Each call installs a new client that replaces any earlier one; every callback is optional.
     */
    fun setActivity(
            activity: BaseActivity,
            predicate: ((uri: Uri?) -> Boolean)? = null,
            errorFun: (() -> Unit)? = null,
            openWebFun: ((url: String) -> Unit)? = null,
            openAppFun: ((url: String) -> Unit)? = null,
            onPageFinishedFun: (() -> Unit)? = null
    ) {
        webViewClient = object : WebViewClient() {
            // Runs errorFun on every reported load error, so it can fire more than once for one
            // page.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                errorFun?.invoke()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Paired with hideLoading in onPageFinished, so each started page shows the
                // indicator once.
                activity.showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinishedFun runs before the indicator is hidden.
                onPageFinishedFun?.invoke()
                activity.hideLoading()
            }

            // Older overload, still called on older platform versions; both overloads go through
            // handleUri.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUri(if (url != null) Uri.parse(url) else null)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUri(request?.url)
            }

            // True means the URL was consumed here; false lets the WebView load it. A predicate
            // returning true skips all other handling.
            private fun handleUri(uri: Uri?): Boolean {
                L.d("uri=$uri")

                if (predicate?.invoke(uri) == true) {
                    return true
                }

                // Any ProtocolMap action not matched below, or a share with an empty URL, falls
                // through to the scheme checks.
                val map = ProtocolMap(uri)
                when (map.action) {
                    ProtocolMap.ACTION_SHOW_TOAST -> {
                        if (!TextUtils.isEmpty(map.toastText)) {
                            CommonUtils.showToast(activity, map.toastText!!)
                        }
                        return true
                    }
                    ProtocolMap.ACTION_OPEN_BROWSER -> {
                        // Prefers an external viewer for openUrl and falls back to the in-app web
                        // activity when none exists.
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(map.openUrl)))
                        } catch (e: ActivityNotFoundException) {
                            map.openUrl?.let {
                                activity.startActivity(CommonWebviewActivity.newIntent(activity, it))
                            }
                        }

                        return true
                    }
                    ProtocolMap.ACTION_FINISH -> {
                        activity.finish()
                        return true
                    }
                    ProtocolMap.ACTION_SHARE -> {
                        if (!TextUtils.isEmpty(map.shareUrl)) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_TEXT, map.shareUrl)
                            activity.startActivity(intent)
                            return true
                        }
                    }
                }

                // A null uri becomes the string "null", which matches no prefix, so the method
                // returns false.
                val url = "$uri"
                if (url.startsWith("intent:")) {
                    // Instagram intent URLs are parsed whole; a parse failure or missing app
                    // returns false so the WebView tries the URL itself.
                    if (url.startsWith("intent://instagram.com/")) {
                        try {
                            val intent = asBrowsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                            context.startActivity(intent)
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                            return false
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            return false
                        }
                    } else {
                        // Only the text between "intent:" (7 characters) and "#Intent;" is parsed,
                        // so the fields after "#Intent;" are not part of the started intent.
                        val idxFIntent = url.indexOf("#Intent;")
                        if (idxFIntent < 0) return false
                        try {
                            val intent = asBrowsableIntent(Intent.parseUri(url.substring(7, idxFIntent), Intent.URI_INTENT_SCHEME))
                            context.startActivity(intent)
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                            return false
                        } catch (e: ActivityNotFoundException) {
                            L.d("ActivityNotFoundException")
                            // With the target app missing, this link opens the store listing for a
                            // fixed package id.
                            if (url.contains("kakaolink://send")) {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk")))
                                return true
                            } else {
                                // the "package=" value after "#Intent;" (or everything up to ";end;" without it) is used as the market id
                                val idxKey = url.indexOf("package=", idxFIntent)
                                val idxPackage = if (idxKey < 0) idxFIntent + "#Intent;".length else idxKey + "package=".length
                                val idxEndOfPackage = if (idxKey < 0) url.indexOf(";end;") else url.indexOf(";", idxPackage)
                                val packageName = url.substring(idxPackage, if (idxEndOfPackage < 0) url.length else idxEndOfPackage)
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                                return true
                            }
                        }
                    }
                } else if (url.startsWith("https://play.google.com/store/apps/")) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                } else if (url.startsWith("market://")) {
                    try {
                        // For a non-intent URI, parseUri returns an ACTION_VIEW intent whose data
                        // is that URI; the URL counts as handled even if no intent is produced.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            context.startActivity(asBrowsableIntent(intent))
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        return false
                    }

                } else if (url.startsWith("tsapp://")) {
                    // Parameters are checked in order openweb, openbrowser, applink; because each
                    // branch yields Unit, the first one present stops the elvis chain.
                    val tstUri = Uri.parse(url)
                    tstUri.getQueryParameter("openweb")?.let { openWeb ->
                        openWebFun?.invoke(openWeb) ?: (Uri.parse(openWeb))?.let {
                            val linkUrl = it.toString()
                            val queryParameter = tstUri.getQueryParameter("tstitle")
                            when {
                                // Host checks run top to bottom and the first match wins, with
                                // NavigationWebViewActivity as the fallback.
                                LinkUtils.isCommunityHost(linkUrl) -> CommunityActivity.newIntent(context, linkUrl, queryParameter)
                                LinkUtils.isChallengeHost(linkUrl) -> ChallengeOpenWebActivity.openWebIntent(context, null, linkUrl)
                                LinkUtils.isChallengeCommunityHost(linkUrl) -> ChallengeWebActivity.newIntent(context, null, null, linkUrl, queryParameter)
                                else -> NavigationWebViewActivity.newIntent(context, linkUrl, queryParameter)
                            }.let { intent ->
                                context.startActivity(intent)
                            }
                        }
                    } ?: tstUri.getQueryParameter("openbrowser")?.let {
                        // An empty openbrowser value opens nothing but still stops applink from
                        // being read.
                        if (it.isNotEmpty()) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                    } ?: tstUri.getQueryParameter("applink")?.also {
                        when (it) {
                            "webClose" -> {
                                // Finishes the passed activity only when this view's context is an
                                // Activity.
                                if (context is Activity) {
                                    activity.finish()
                                }
                            }
                            "webBack" -> {
                                // webBack steps back through history when possible and otherwise
                                // finishes; webCanBack only steps back and never finishes.
                                when {
                                    canGoBack() -> goBack()
                                    context is Activity -> activity.finish()
                                }
                            }
                            "webCanBack" -> {
                                if (canGoBack()) {
                                    goBack()
                                }
                            }
                            "openApp" -> {
                                // Nothing happens when the page parameter or openAppFun is
                                // missing.
                                tstUri.getQueryParameter("page")?.let { page ->
                                    openAppFun?.invoke(page)
                                }
                            }
                        }
                    }

                    return true
                }
                // URLs matching no case load normally in the WebView.
                return false
            }
        }
    }
}

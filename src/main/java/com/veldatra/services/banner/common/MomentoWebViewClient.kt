/*
 * Connects a banner ad WebView to an OnWebViewAction listener: it reports when pages start and
 * finish loading, and it turns navigations the user started into opens of a landing browser. Page
 * start and finish each build a Bundle with the request id, dsp and target browser details. Page
 * start also arms a delayed media-timeout report, and page finish cancels it. Both
 * shouldOverrideUrlLoading overloads pass through executeUrl, which decides whether a navigation
 * is a click, reports it, resolves the URL through UrlResolutionTask and opens the result with
 * startLandingBrowser. DoubleClickPrevent, mBeforeClickedRequestId and the gesture detector's
 * click flag keep state from one navigation to the next.
 */
package com.veldatra.services.banner.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.browser.UrlHandler
import com.veldatra.services.common.RedirectData
import com.veldatra.services.common.UrlAction
import com.veldatra.services.common.UrlResolutionTask
import com.veldatra.services.log.ADLog
import com.veldatra.services.misc.TextUtilities
import com.veldatra.services.properties.BrowserProperties
import com.veldatra.services.properties.ClientProperties
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID

/**
 * mediaTimeout is in milliseconds because it goes straight to Handler.postDelayed, and a value of
 * zero or less turns the timeout report off.
 */
class MomentoWebViewClient(
    private var mContext : Context,
    var mBannerData : BannerData,
    private val mediaTimeout : Long,
    private var mBannerGestureDetector: BannerGestureDetector,
    var mOnWebViewAction : OnWebViewAction
) : WebViewClient() {

    /**
     * Holds the request id of the last navigation treated as a click, so a second click on the
     * same banner data can be flagged as a duplicate.
     */
    var mBeforeClickedRequestId: String? = ""
    /**
     * The window is 5 * 1000 = 5000 ms, and executeUrl checks it on every navigation, not only on
     * clicks.
     */
    private val mDoubleClickPrevent = DoubleClickPrevent(5 * 1000L)

    /**
     * If the page does not finish within mediaTimeout, the posted runnable fires onMediaTimeout. A
     * second start before the page finishes posts the runnable again, and removeCallbacks in
     * onPageFinished clears every pending post.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        ADLog.d(url)

        val params = Bundle()
        params.putString("request_id", mBannerData.requestId)
        params.putString("dsp", mBannerData.dsp)
        params.putString("landing_intent_browser", BrowserProperties.getTargetBrowser())
        params.putString("landing_intent_browser_version", BrowserProperties.getTargetBrowserVersionName())
        mOnWebViewAction.onWebResourceLoadStart(view, params)
        startMediaTimeoutRunnable()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        ADLog.d(url)
    }

    /**
     * The timeout is cancelled before anything is reported, so onMediaTimeout cannot fire after
     * the load has finished.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        removeMediaTimeoutRunnable()

        val params = Bundle()
        params.putString("request_id", mBannerData.requestId)
        params.putString("dsp", mBannerData.dsp)
        params.putString("landing_intent_browser", BrowserProperties.getTargetBrowser())
        params.putString("landing_intent_browser_version", BrowserProperties.getTargetBrowserVersionName())
        mOnWebViewAction.onWebResourceLoadFinish(params)
    }

    /**
     * Errors are only logged, and neither error overload cancels the media timeout.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        ADLog.d("errorCode : $errorCode description : $description --> url :  $failingUrl")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        ADLog.d("errorCode : ${error?.errorCode} description : ${error?.description} --> url :  ${request?.url}")
    }

    /**
     * This overload has no gesture data, so executeUrl falls back to the detector's inferred
     * click.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        var returnValue = false
        val uri: Uri = Uri.parse(url)
        returnValue = executeUrl(uri, false, false)
        return returnValue
    }

    /**
     * A null request returns true without reaching executeUrl, so the WebView does not load it and
     * nothing is reported.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var returnValue = true
        if (request != null) {
            val uri: Uri = request.url
            returnValue = executeUrl(uri, true, request.hasGesture())
        }
        return returnValue
    }

    /**
     * Both branches set the result to true, so the WebView never follows a navigation itself; a
     * navigation that is not a click is reported and then dropped.
     */
    private fun executeUrl(uri : Uri, hasGestureAvailable : Boolean, hasGesture : Boolean) : Boolean {
        ADLog.d("AD execute : $uri")
        var returnValue = false
        val context: Context = mContext
        // The flag is read before the reset, so this navigation sees it, and the next one starts
        // cleared unless the detector sets it again.
        val isClicked = mBannerGestureDetector.isClicked
        mBannerGestureDetector.onResetUserClick() // 初期化
        val targetBrowser = BrowserProperties.getTargetBrowser()
        val targetBrowserVersion = BrowserProperties.getTargetBrowserVersionName()
        // Example: a navigation at t=0 stores 0, and a click at t=3000 gives 3000 < 5000, so
        // has_double_clicked is true.
        val exeffect = mDoubleClickPrevent.doubleClicked()
        val sid = UUID.randomUUID().toString()
        val bundle = Bundle()

        // With a redirect URL set, only the URL that gets opened is rewritten through
        // RedirectData; the landing fields below still describe the original uri.
        var remakeUri = uri
        var redirectData: RedirectData? = null
        val redirectUrl = mBannerData.redirectUrl
        if (!redirectUrl.isNullOrEmpty()) {
            redirectData = RedirectData(mContext, mBannerData.redirectUrl, mBannerData.location)
            remakeUri = redirectData.getRemadeRedirectUrl(uri)
        }

        bundle.putString("request_id", mBannerData.requestId)
        bundle.putString("dsp", mBannerData.dsp)
        bundle.putString("soul_id", sid)
        TextUtilities.addSeparateBundle(bundle, "$uri", 3, "landing_url")
        bundle.putString("landing_host", uri.host)
        if (uri.path != null) {
            bundle.putString("landing_path",
                    TextUtilities.substring(uri.path, 99))
        }
        bundle.putString("landing_scheme", uri.scheme)
        bundle.putString("landing_intent_browser", targetBrowser)
        bundle.putString("landing_intent_browser_version", targetBrowserVersion)
        bundle.putBoolean("has_gesture", hasGesture)
        bundle.putBoolean("has_gesture_available", hasGestureAvailable)
        bundle.putBoolean("has_double_clicked", exeffect)
        bundle.putBoolean("has_clicked_inferred", isClicked)

        // This is sent for every navigation, before the click decision is made.
        mOnWebViewAction.onShouldOverrideUrlLoading(bundle)

        // With gesture info available, trust it; otherwise fall back to the inferred click
        if (if (hasGestureAvailable) !hasGesture else !isClicked) {
            returnValue = true
        } else {
            mOnWebViewAction.onClickReady(bundle)
            var callPossibility = false
            // Example: the first click on request A stores A and reports false, a second click on
            // A reports true, and a click on B stores B again.
            if (mBeforeClickedRequestId == mBannerData.requestId) {
                callPossibility = true
            } else {
                mBeforeClickedRequestId = mBannerData.requestId
            }
            // The key is added after onClickReady has run but before onIgnoredDoubleClick and
            // onClick receive the same Bundle.
            bundle.putBoolean("request_id_duplicate_click", callPossibility)
            ADLog.cacheFileWrite(context, uri.toString())
            returnValue = true
            // A double click is reported but not suppressed, so onClick and URL resolution still
            // run.
            if (exeffect) {
                mOnWebViewAction.onIgnoredDoubleClick(bundle)
            }
            mOnWebViewAction.onClick(bundle)

            // These values are copied now because mBannerData is a var, and the asynchronous
            // callbacks must use the banner that was clicked.
            val requestId = mBannerData.requestId
            val dsp = mBannerData.dsp
            val tmpUri = remakeUri
            val resolve = mBannerData.resolve
            // onNotTryResolve and onFailure save redirect bookkeeping only when RedirectData
            // exists and the browser opened. onSuccess opens the resolved URL without any
            // bookkeeping.
            UrlResolutionTask.getResolvedUrl(resolve, remakeUri.toString(), object : UrlResolutionTask.UrlResolutionListener {
                override fun onNotTryResolve(openUrl: String) {
                    ADLog.d(openUrl)
                    if (startLandingBrowser(context, bundle, openUrl)) {
                        redirectData?.saveBrowserLandingSuccessClickInfo(requestId, dsp, openUrl)
                        redirectData?.setRetryOpenLostClickCallback()
                    }
                }

                override fun onSuccess(openUrl: String) {
                    ADLog.d(openUrl)
                    startLandingBrowser(context, bundle, openUrl)
                }

                override fun onFailure(errBody: String, resolveFailedUrl: String?, error: Throwable?) {
                    ADLog.d(errBody)
                    ADLog.d(resolveFailedUrl)
                    // If no failed URL is given, the possibly redirect-rewritten uri is opened
                    // instead.
                    val openUrl = resolveFailedUrl ?: tmpUri.toString()
                    TextUtilities.addSeparateBundle(bundle, errBody, 3, "resolve_error")
                    mOnWebViewAction.onUrlResolveError(bundle, openUrl, errBody)
                    if (startLandingBrowser(context, bundle, openUrl)) {
                        redirectData?.saveBrowserLandingSuccessClickInfo(requestId, dsp, tmpUri)
                        redirectData?.setRetryOpenLostClickCallback()
                    }
                }
            })
        }
        return returnValue
    }

    /**
     * Tries UrlHandler.clickLink first, allowing the in-app WebView only when showWv is set and
     * local storage needs no setup. If clickLink returns false, it opens the external browser
     * instead, and landing_momento_browser records which path was taken. Any exception reports
     * onBrowserLandingFailed with the stack trace and returns false, which makes callers skip
     * redirect bookkeeping.
     */
    private fun startLandingBrowser(context: Context, bundle: Bundle, openUrl: String) : Boolean {
        var returnValue = false
        try {
            val openUri = Uri.parse(openUrl)
            if (UrlHandler.clickLink(context, openUri.toString(),
                    (mBannerData.showWv &&
                            !ClientProperties.isNeededToInitLocalStorage()))) {
                ADLog.i("momento browser landing success")
                bundle.putBoolean("landing_momento_browser", true)
            } else {
                UrlAction().landingBrowser(context, openUri)
                ADLog.i("external browser landing success")
                bundle.putBoolean("landing_momento_browser", false)
            }
            mOnWebViewAction.onBrowserLandingSuccess(bundle, openUrl)
            returnValue = true
        } catch (e: java.lang.Exception) {
            TextUtilities.addSeparateBundle(bundle, e.message, 3, "error")
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            val stackTraceString = sw.toString()
            mOnWebViewAction.onBrowserLandingFailed(bundle, openUrl, stackTraceString)
        }
        return returnValue
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        ADLog.entered()
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this client, so that
     * thread must have one.
     */
    private val reportMediaTimeoutHandler = Handler()
    private val reportMediaTimeoutRunnable = object: Runnable{
        override fun run() {
            reportMediaTimeoutEvent()
        }
    }

    /**
     * Listener exceptions are caught here so a failing callback does not propagate out of the
     * Handler's run.
     */
    private fun reportMediaTimeoutEvent() {
        try {
            val bundle = Bundle()
            bundle.putString("request_id", mBannerData.requestId)
            bundle.putString("dsp", mBannerData.dsp)
            bundle.putString("landing_intent_browser", BrowserProperties.getTargetBrowser())
            bundle.putString("landing_intent_browser_version", BrowserProperties.getTargetBrowserVersionName())

            mOnWebViewAction.onMediaTimeout(bundle)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun startMediaTimeoutRunnable() {
        if (mediaTimeout > 0) {
            try {
                reportMediaTimeoutHandler.postDelayed(reportMediaTimeoutRunnable, mediaTimeout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun removeMediaTimeoutRunnable() {
        try {
            reportMediaTimeoutHandler.removeCallbacks(reportMediaTimeoutRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call stores the current time in both branches, so a call counts as a double click when
     * it comes within mInterval of the previous call. The first call compares against 0 and
     * returns false.
     */
    class DoubleClickPrevent(interval: Long) {
        private var mInterval: Long = 0
        private var mClickTime: Long = 0
        private var mClickTimeTmp: Long = 0

        init {
            mInterval = interval
        }
        fun doubleClicked(): Boolean {
            mClickTime = System.currentTimeMillis()
            var returnValue = false
            if (mClickTime - mClickTimeTmp < mInterval) {
                mClickTimeTmp = mClickTime
                returnValue = true
            } else {
                mClickTimeTmp = System.currentTimeMillis()
            }
            return returnValue
        }
    }

    /**
     * For each navigation, onShouldOverrideUrlLoading comes first. Clicks then get onClickReady,
     * possibly onIgnoredDoubleClick, and onClick, followed later by onUrlResolveError and
     * onBrowserLandingSuccess or onBrowserLandingFailed. All of these receive the same Bundle,
     * which keeps gaining keys.
     */
    interface OnWebViewAction {
        fun onWebResourceLoadStart(view: WebView?, bundle: Bundle)
        fun onWebResourceLoadFinish(bundle: Bundle)
        fun onShouldOverrideUrlLoading(bundle: Bundle)
        fun onClickReady(bundle: Bundle)
        fun onIgnoredDoubleClick(bundle: Bundle)
        fun onClick(bundle: Bundle)
        fun onUrlResolveError(bundle: Bundle, openUrl: String, errBody: String)
        fun onBrowserLandingSuccess(bundle: Bundle, openUrl: String)
        fun onBrowserLandingFailed(bundle: Bundle, openUrl: String, stackTrace: String)
        fun onMediaTimeout(bundle: Bundle)
    }
}

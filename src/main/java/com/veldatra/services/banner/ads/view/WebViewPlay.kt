/*
 * A WebView that turns ad page events into named analytics events and hands each one to a single
 * callback. setBannerData installs a gesture listener as the touch listener, passes that same
 * listener with mOnWebViewAction to a MomentoWebViewClient, and adds a chrome client for console
 * errors. All three paths end in onWebViewEventData, which calls sendEventAction if one is set.
 * After the view leaves the window, isDetached stops load-start callbacks from making it visible
 * or reporting an impression.
 */
package com.veldatra.services.banner.ads.view

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.banner.common.BannerGestureDetector
import com.veldatra.services.banner.common.MomentoWebChromeClient
import com.veldatra.services.banner.common.MomentoWebViewClient
import com.veldatra.services.log.ADLog

class WebViewPlay(context: Context) : WebViewBase(context) {
    /**
     * Receives the event name, its bundle, an optional detail (the landing or resolve URL) and an
     * optional error text; while null, events are silently dropped.
     */
    private var sendEventAction: ((name : String, bundle: Bundle, detailName: String?, error: String?)-> Unit)? = null

    constructor(context: Context, sendEventAction: ((name : String, bundle: Bundle, detailName: String?, error: String?)-> Unit)?) :this(context){
        this.sendEventAction = sendEventAction

    }

    /**
     * Set by onDetachedFromWindow and checked only in onWebResourceLoadStart.
     */
    private var isDetached : Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ADLog.entered()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ADLog.entered()
        isDetached = true
    }

    fun setSendEventAction(eventData: ((name : String, bundle: Bundle, detailName: String?, error: String?)-> Unit)?) {
        sendEventAction = eventData
    }

    /**
     * Replaces any earlier clients and touch listener, so calling it again rebuilds all three
     * around the new bannerData; mediaTimeout is only passed on to MomentoWebViewClient.
     */
    fun setBannerData(bannerData: BannerData, mediaTimeout: Long) {

        // One object serves both as the view's touch listener and as the listener given to the web
        // view client, so both see the same tap state.
        val listener = object : BannerGestureDetector(context, bannerData) {
            override fun getTouchEventLog(bundle: Bundle) {
                onWebViewEventData("mmt_on_touch", bundle)
            }
        }

        webViewClient = MomentoWebViewClient(context, bannerData, mediaTimeout, listener, mOnWebViewAction)
        setOnTouchListener(listener)
        webChromeClient = object : MomentoWebChromeClient(bannerData) {
            override fun getConsoleMessage(bundle: Bundle, error: String) {
                onWebViewEventData("mmt_browser_console_error", bundle, error = error)
            }
        }
    }

    /**
     * Maps each web view client callback to a fixed event name; the landing and resolve callbacks
     * pass the URL as detailName and msg as error.
     */
    private val mOnWebViewAction = object : MomentoWebViewClient.OnWebViewAction {
        override fun onWebResourceLoadStart(view: WebView?, bundle: Bundle) {
            // A load that starts after detachment neither shows the view nor counts an impression.
            if (isDetached) {
                return
            }
            visibility = VISIBLE
            onWebViewEventData("mmt_ad_impression", bundle)
        }

        override fun onWebResourceLoadFinish(bundle: Bundle) {
            onWebViewEventData("mmt_ad_show", bundle)
        }

        override fun onShouldOverrideUrlLoading(bundle: Bundle) {
            onWebViewEventData("mmt_should_override_url_loading", bundle)
        }

        override fun onClickReady(bundle: Bundle) {
            onWebViewEventData("mmt_ad_click_ready", bundle)
        }

        override fun onIgnoredDoubleClick(bundle: Bundle) {
            onWebViewEventData("mmt_ad_click_ignored_double_click", bundle)
        }

        override fun onClick(bundle: Bundle) {
            onWebViewEventData("mmt_ad_click", bundle)
        }

        override fun onBrowserLandingSuccess(bundle: Bundle, url: String) {
            onWebViewEventData("mmt_ad_click_success", bundle, url)
        }

        override fun onBrowserLandingFailed(bundle: Bundle, url: String, msg: String) {
            onWebViewEventData("mmt_ad_click_error", bundle, url, msg)
        }

        override fun onUrlResolveError(bundle: Bundle, url: String, msg: String) {
            onWebViewEventData("mmt_ad_url_resolve_error", bundle, url, msg)
        }

        override fun onMediaTimeout(bundle: Bundle) {
            onWebViewEventData("mmt_ad_media_timeout", bundle);
        }
    }

    /**
     * detailName and error default to null, so plain events such as "mmt_ad_show" send only name
     * and bundle.
     */
    private fun onWebViewEventData(name : String, bundle: Bundle, detailName: String? = null, error: String? = null) {
        this.sendEventAction?.invoke(name, bundle,detailName, error)
    }
}

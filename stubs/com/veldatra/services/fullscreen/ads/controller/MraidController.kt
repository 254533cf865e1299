// Stand-in for the ad library's MRAID controller (not the library's code): shows the HTML companion in a plain web view, with no MRAID bridge.
package com.veldatra.services.fullscreen.ads.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData
import com.veldatra.services.fullscreen.ads.view.BaseFullScreenAdsWebView
import com.veldatra.services.fullscreen.common.mraid.MraidPlacementType

class MraidController(
    context: Context,
    private val placementType: MraidPlacementType,
    private val fullScreenAdsData: FullScreenAdsData
) : BaseFullScreenAdsWebViewController(context) {

    override fun loadJavascript(javascript: String) {
        webView?.evaluateJavascript(javascript, null)
    }

    override fun createWebView(): BaseFullScreenAdsWebView = BaseFullScreenAdsWebView(appContext)

    override fun doFillContent(htmlData: String) {
        val view = webView ?: return
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(loadedView: WebView, url: String?) {
                baseFullScreenAdsWebViewListener?.onLoaded(loadedView as View)
            }
        }
        defaultAdContainer.removeAllViews()
        defaultAdContainer.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
    }
}

// Stand-in for the ad library's banner web view base (not the library's code): a plain WebView with JavaScript on.
package com.veldatra.services.banner.ads.view

import android.content.Context
import android.webkit.WebView

open class WebViewBase(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }
}

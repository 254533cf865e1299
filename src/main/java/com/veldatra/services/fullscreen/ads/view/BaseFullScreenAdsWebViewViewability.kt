/*
 * Declares an open subtype of BaseFullScreenAdsWebView with no behaviour of its own.
 */
package com.veldatra.services.fullscreen.ads.view

import android.content.Context

@Suppress("unused")
open class BaseFullScreenAdsWebViewViewability
@Suppress("unused") constructor(context: Context) : BaseFullScreenAdsWebView(context)

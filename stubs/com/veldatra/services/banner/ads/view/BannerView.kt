// Stand-in for the Momento ads SDK banner view (not the vendor's code): a plain FrameLayout whose load reports no ad.
package com.veldatra.services.banner.ads.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var unitId: String? = null
    private var size: BannerSize? = null
    private var bannerListener: BannerListener? = null
    private var logCallback: MomentoLogCallback? = null
    private var destroyed = false

    fun setUnitId(unitId: String?) {
        this.unitId = unitId
    }

    fun setSize(size: BannerSize?) {
        this.size = size
    }

    fun setBannerListener(listener: BannerListener?) {
        bannerListener = listener
    }

    fun setLogCallback(logCallback: MomentoLogCallback?) {
        this.logCallback = logCallback
    }

    /** Requests an ad; the stand-in has none, so the listener hears that no ad was found. */
    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) bannerListener?.onAdFailed(MomentoError.CODE_NO_AD)
        }
    }

    fun destroy() {
        destroyed = true
        bannerListener = null
        removeAllViews()
    }
}

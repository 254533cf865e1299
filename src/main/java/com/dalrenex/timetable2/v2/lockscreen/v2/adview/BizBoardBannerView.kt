/*
 * Hosts a BizBoard native ad. Construction inflates the card layout, finds the
 * AdPopcornSSPNativeAd inside it, and gives that ad the placement ID, the event listener and an
 * AdFit binder flagged for BizBoard. It then adds the card to this layout. loadAd and destroy
 * forward to that ad view through a nullable reference.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.dalrenex.timetable2.R

/**
 * A View that contains a BizBoard native ad card
 */
class BizBoardBannerView(
    private val parentContext: Context,
    private val placementId: String,
    private val adListener: INativeAdEventCallbackListener,
) : ConstraintLayout(parentContext) {
    private var nativeAdView: AdPopcornSSPNativeAd? = null
    private var bizBoardBinder: AdFitViewBinder? = null

    init {
        initView()
    }

    fun initView() {
        val view: View = (parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ).inflate(R.layout.layout_bizboard_80, this, false)

        // set binder
        bizBoardBinder = AdFitViewBinder.Builder(R.id.adFitNativeAdView)
            .bizBoardAd(true)
            .build()

        // bind native ad
        view.findViewById<AdPopcornSSPNativeAd>(R.id.adpopcornNativeAd).apply {
            setPlacementId(placementId)
            setNativeAdEventCallbackListener(adListener)
            setAdFitViewBinder(bizBoardBinder)
            // The reference is kept so that loadAd and destroy can reach the ad after initView
            // returns.
            nativeAdView = this
        }

        addView(view)
    }

    fun loadAd() {
        nativeAdView?.loadAd()
    }

    fun destroy() {
        nativeAdView?.destroy()
        // Clearing both references after destroy makes any later loadAd or destroy call a no-op
        // through the safe calls.
        bizBoardBinder = null
        nativeAdView = null
    }
}

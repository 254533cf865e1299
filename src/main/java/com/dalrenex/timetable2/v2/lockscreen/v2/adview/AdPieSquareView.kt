/*
 * Wraps an AdPie native ad in a ConstraintLayout: every constructor inflates the square ad layout,
 * creates and configures the NativeAd, then attaches the layout. The slot ID and listener are set
 * only by the four-argument constructor; the other three pass null for both to the ad. Callers
 * drive the ad through loadAd and destroy, which forward to the held NativeAd.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder
import com.dalrenex.timetable2.R

class AdPieSquareView : ConstraintLayout {
    private var adPieNative: NativeAd? = null
    private var slotId: String? = null
    private var adListener: NativeAd.AdListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) :
            super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /**
     * The fields are assigned before initView because initAd reads them while building the ad.
     */
    constructor(context: Context, slotId: String, adListener: NativeAd.AdListener) : super(context) {
        this.slotId = slotId
        this.adListener = adListener
        initView()
    }

    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_square_adpie, this, false)
        initAd()
        addView(view)
    }

    fun loadAd() {
        adPieNative?.loadAd()
    }

    fun destroy() {
        adPieNative?.destroy()
    }

    private fun initAd() {
        // The binder is given the layout resource ID and the child view IDs, not the instance
        // inflated in initView.
        val adPieNativeBinder = NativeAdViewBinder.Builder(R.layout.layout_square_adpie)
            .setIconImageId(R.id.ivIcon)
            .setTitleId(R.id.tvTitle)
            .setDescriptionId(R.id.tvDescription)
            .setMainId(R.id.mavMain)
            .setCallToActionId(R.id.bAction)
            .setOptOutId(R.id.ivInfo)
            .build()

        adPieNative = NativeAd(context, adPieNativeBinder)
        adPieNative?.apply {
            setSlotId(slotId)
            setAdListener(adListener)
        }
    }
}

/*
 * Shows a Momento native ad in a square card layout. Construction stores the unit ID and listener,
 * inflates the card and caches its child views in setView. initAd then creates the MomentoNative
 * and binds it to those children by ID before the card is added. loadAd, destroy and isReady
 * forward to that MomentoNative; when it is absent they do nothing, or isReady reports false.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldatra.services.nativead.MomentoNative
import com.veldatra.services.nativead.common.NativeViewBinder
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.R

/**
 * A view that contains square native ad card of Momento
 */
class MomentoNativeSquareView(
    context: Context,
    unitID: String,
    adListener: OnAdNativeListener,
) : ConstraintLayout(context) {

    fun initView() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_momento_native_square, this, false)
        // setView must run before initAd, whose !! reads of the cached views would throw
        // NullPointerException if the views were still null.
        setView(view)
        initAd(view)
        addView(view)
    }

    fun setView(view: View) {
        ivLogo = view.findViewById(R.id.ivLogo)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDescription = view.findViewById(R.id.tvDescription)
        ivMainImage = view.findViewById(R.id.ivMainImage)
        tvButton = view.findViewById(R.id.tvButton)
        clParent = view.findViewById(R.id.clParent)
    }

    fun initAd(view: View) {
        momentoView = MomentoNative(mContext, adUnitId, nativeListener)
        val mNativeViewBinder = NativeViewBinder.Builder(view)
            .titleTextViewId(tvTitle!!.id)
            .logoImageId(ivLogo!!.id)
            .mainImageId(ivMainImage!!.id)
            .textTextViewId(tvDescription!!.id)
            .callToActionButtonId(tvButton!!.id)
            .build()


        momentoView!!.setNativeViewBinder(mNativeViewBinder)
    }

    fun loadAd() {
        if (momentoView != null) {
            momentoView!!.loadAd()
        }

        // getNativeAdData is called right after loadAd, and its result is not used here.
        if (momentoView != null) {
            momentoView!!.getNativeAdData()
        }
    }

    fun destroy() {
        if (momentoView != null) {
            momentoView!!.destroy()
        }
    }

    val isReady: Boolean
        get() = if (momentoView != null) {
            momentoView!!.isReady
        } else {
            false
        }

    var mContext: Context = context
    var momentoView: MomentoNative? = null
    private var nativeListener: OnAdNativeListener? = null
    var adUnitId: String
    private var clParent: ConstraintLayout? = null
    private var ivLogo: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var ivMainImage: ImageView? = null
    private var tvButton: TextView? = null

    /**
     * This block must stay below the property declarations. Kotlin runs initializers and init
     * blocks in declaration order, so if this block ran first, the null initializers above would
     * wipe out the ad and the views that initView had just set.
     */
    init {
        this.mContext = context
        this.adUnitId = unitID
        this.nativeListener = adListener
        initView()
    }

}

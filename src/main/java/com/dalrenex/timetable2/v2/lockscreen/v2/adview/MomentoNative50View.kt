/*
 * Shows a Momento native ad in a banner layout. Construction inflates the layout, caches its child
 * views, creates a MomentoNative for the unit ID and listener, and binds it to those children by
 * ID. Only then is the layout added to this view. The remaining methods forward loading,
 * reloading, logging, teardown and readiness to that MomentoNative.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.nativead.MomentoNative
import com.veldatra.services.nativead.common.NativeViewBinder
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.R

class MomentoNative50View(
    context: Context,
    var unitID: String,
    var adListener: OnAdNativeListener,
) : ConstraintLayout(context) {
    /**
     * This is initialized before the init block runs, because Kotlin runs initializers in
     * declaration order and initAd reads it.
     */
    var mContext = context
    var mMomentoNative50Banner: MomentoNative? = null
    lateinit var clParent: ConstraintLayout
    lateinit var ivIcon: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var ivMainImage: ImageView
    lateinit var tvButton: TextView
    lateinit var tvInfo: ImageView

    init {
        initView()
    }

    fun initView() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ).inflate(R.layout.view_native_50_banner, this, false)
        // The lateinit views must be set here, before initAd reads their IDs; reading one earlier
        // throws UninitializedPropertyAccessException.
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDescription = view.findViewById(R.id.tvDescription)
        ivMainImage = view.findViewById(R.id.ivMainImage)
        tvButton = view.findViewById(R.id.tvButton)
        tvInfo = view.findViewById(R.id.tvInfo)
        clParent = view.findViewById(R.id.clParent)

        initAd(view)
        addView(view)
    }

    private fun initAd(view: View) {
        // unitID and adListener are read only once, here, so reassigning those properties later
        // does not change the ad that was already created.
        mMomentoNative50Banner = MomentoNative(mContext, unitID, adListener)
        val mNativeViewBinder =
            NativeViewBinder.Builder(view).titleTextViewId(tvTitle.id).logoImageId(ivIcon.id)
                .mainImageId(ivMainImage.id).textTextViewId(tvDescription.id)
                .callToActionButtonId(tvButton.id).adInfoImageId(tvInfo.id).build()

        mMomentoNative50Banner?.setNativeViewBinder(mNativeViewBinder)
    }

    fun setLogCallback(logCallback: MomentoLogCallback) {
        mMomentoNative50Banner?.setLogCallback(logCallback)
    }

    fun loadAd() {
        mMomentoNative50Banner?.loadAd()
    }

    fun reload() {
        mMomentoNative50Banner?.reload()
    }

    fun destroy() {
        mMomentoNative50Banner?.destroy()
    }

    /**
     * Reports false when no MomentoNative exists; otherwise it returns whatever the ad itself
     * reports.
     */
    val isReady: Boolean
        get() = if (mMomentoNative50Banner != null) {
            mMomentoNative50Banner!!.isReady
        } else {
            false
        }
}

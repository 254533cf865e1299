/*
 * Inflates a native ad layout inside this ConstraintLayout and binds its logo, main image, title,
 * description, call-to-action and info views to a MomentoNative ad through a NativeViewBinder. It
 * then forwards log callback, load, reload, destroy and readiness calls to that ad object. All
 * setup runs from the init block, so the ad object exists once the constructor returns.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.nativead.MomentoNative
import com.veldatra.services.nativead.common.NativeViewBinder
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.R

class MomentoNativeView(context: Context, var unitID: String, var adListener: OnAdNativeListener) : ConstraintLayout(context) {

    var mContext: Context = context
    lateinit var ivLogo: ImageView
    lateinit var ivMainImage: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvDescription: TextView
    lateinit var tvInfo: ImageView
    lateinit var tvButton: TextView
    lateinit var clParent: ConstraintLayout
    /**
     * Declared above the init block, so its null default is set before init assigns the ad; an
     * initializer placed after init would reset it to null.
     */
    var mMomentoNativeBanner: MomentoNative? = null

    init {
        initView()
    }

    fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false, so this view supplies the root's layout params but the
        // root is only attached by the addView call after binding.
        val view: View = inflater.inflate(R.layout.view_momento_nativebanner, this as ViewGroup, false)
        ivLogo = view.findViewById(R.id.ivLogo)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvDescription = view.findViewById(R.id.tvDescription)
        ivMainImage = view.findViewById(R.id.ivMainImage)
        tvButton = view.findViewById(R.id.tvButton)
        tvInfo = view.findViewById(R.id.tvInfo)
        clParent = view.findViewById(R.id.clParent)
        initAd(view)
        addView(view)
    }

    /**
     * Creates the native ad and binds it to the views of the inflated layout.
     */
    private fun initAd(view: View) {
        mMomentoNativeBanner = MomentoNative(mContext, unitID, adListener)
        // Every binder entry takes the id of a view already found in the inflated layout, so the
        // ad binds to exactly these views.
        val binder = NativeViewBinder.Builder(view).titleTextViewId(tvTitle.id)
            .logoImageId(ivLogo.id)
            .mainImageId(ivMainImage.id)
            .textTextViewId(tvDescription.id)
            .callToActionButtonId(tvButton.id)
            .adInfoImageId(tvInfo.id)
            .build()
        mMomentoNativeBanner?.setNativeViewBinder(binder)
    }

    fun setLogCallback(logCallback: MomentoLogCallback) {
        mMomentoNativeBanner?.setLogCallback(logCallback)
    }

    fun loadAd() {
        mMomentoNativeBanner?.loadAd()
    }

    fun reload() {
        mMomentoNativeBanner?.reload()
    }

    fun destroy() {
        mMomentoNativeBanner?.destroy()
    }

    fun isReady(): Boolean {
        // Returns false when there is no ad object.
        return mMomentoNativeBanner?.isReady() ?: false
    }
}

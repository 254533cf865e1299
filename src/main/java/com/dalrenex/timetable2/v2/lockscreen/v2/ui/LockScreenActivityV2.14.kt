package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils.ADState
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {
    private var adEXELBIDOTimeoutRunnable: Runnable? = null
    var adReqTimeoutHandler: Handler? = null
    private var isTimeoutExelbidO = false
    var mADState: ADState? = null
    private var mExelBidOView: ExelbidBannerView? = null
    private var mExelbidOTimeoutTrace: Trace? = null
    private var mHouseView: ImageView? = null
    private var log: String? = null

    /**
     * EXELBID_O 광고
     */
    private fun initEXELBID_O() {
        var adEXELBIDO: Trace? = null
        // Both traces exist only for performer users; otherwise the timeout trace is nulled so
        // stale traces from an earlier request are never stopped twice.
        if (isPerformer) {
            adEXELBIDO = FirebasePerformance.getInstance().newTrace("ad_perf_EXELBID_O")
            mExelbidOTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_EXELBID_O")
        } else {
            mExelbidOTimeoutTrace = null
        }
        // The banner view and its listener are built once and reused; adEXELBIDO captured by the
        // listener is the trace from the first build, not from later calls.
        if (mExelBidOView == null) {
            mExelBidOView = ExelbidBannerView(
                this,
                getString(R.string.exelbid_o_key_bottom),
                object : OnAdNativeListener() {
                     override fun onClick() {
                        setOverlayStatus(true)
                        AdInfoTracking.BottomBanner.click("EXELBID_O")
                        addLog("ad_click_EXELBID_O")
                        getAdPresenter().resetRefreshCount("CLICK_EXELBID_O")
                        setMomentoClick()
                    }

                     override fun onFailed(error: ExelBidError?, statusCode: Int) {
                        // A timed-out request is expected to call back late; the flag swallows
                        // exactly one such callback and is cleared so the next request is handled
                        // normally.
                        if (isTimeoutExelbidO) {
                            isTimeoutExelbidO = false
                            return
                        }
                        var errorMsg: String? = null
                        if (error != null) {
                            errorMsg = error.errorMessage
                        }
                        if (adEXELBIDO != null) {
                            adEXELBIDO.stop()
                        }
                        mExelbidOTimeoutTrace?.putAttribute("Result", "fail")
                        mExelbidOTimeoutTrace?.stop()
                        mExelbidOTimeoutTrace = null
                        // The pending timeout is cancelled on every real result so it cannot fire
                        // after the request has already finished.
                        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
                        addLog("ad_failed_EXELBID_O $errorMsg")
                        // mADState moves on when another network's request starts, so a failure
                        // arriving here for an older EXELBID_O request is only tracked and must
                        // not trigger nextAdLoad a second time.
                        if (mADState != ADState.EXELBID_O) {
                            addLog("ad_not_match_EXELBID_O_fail")
                            ADTracking.adNotMatchedFail(
                                "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return
                        }
                        ADTracking.adRequestFail(
                            "EXELBID_O",
                            getAdPresenter().getBottomAdOrder(),
                            getAdPresenter().isActivityVisible
                        )
                        // Reset before nextAdLoad so the next network's init sets its own state on
                        // a clean slate.
                        mADState = ADState.IDLE
                        destroyEXELBID_O()
                        nextAdLoad()
                    }

                     override fun onLoaded() {
                        // Same single-shot guard as in onFailed: a load arriving after the timeout
                        // fired is dropped without touching state or showing the view.
                        if (isTimeoutExelbidO) {
                            isTimeoutExelbidO = false
                            return
                        }
                        if (adEXELBIDO != null) {
                            adEXELBIDO.stop()
                        }
                        mExelbidOTimeoutTrace?.putAttribute("Result", "load")
                        mExelbidOTimeoutTrace?.stop()
                        mExelbidOTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
                        // A late load for a request that is no longer current is recorded but not
                        // shown, so it cannot replace the banner of the network now in charge.
                        if (mADState != ADState.EXELBID_O) {
                            addLog("ad_not_match_EXELBID_O_load")
                            ADTracking.adNotMatchedLoad(
                                "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return
                        }
                        // State goes to IDLE before the view is attached, so any later callback
                        // from this same request fails the state check and is ignored.
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(
                            "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible, true
                        )
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                        val exelbidOView = mExelBidOView
                        if (exelbidOView != null) {
                            addAdBannerView(exelbidOView)
                            // Other networks' views are removed only after this one is attached,
                            // so the slot is not left empty in between.
                            destroyOtherAdView("EXELBID_O")
                            exelbidOView.mExelView.show()
                        }
                    }

                     override fun onShow() {
                        ADTracking.adImpression(
                            "EXELBID_O",
                            getAdPresenter().getBottomAdOrder(),
                            getAdPresenter().isActivityVisible
                        )
                    }
                })
        }
        // State is set before loadAd so that a result delivered during or right after the call
        // already matches EXELBID_O.
        mADState = ADState.EXELBID_O
        if (adEXELBIDO != null) {
            adEXELBIDO.start()
        }
        mExelbidOTimeoutTrace?.start()
        val timeout = getAdPresenter().getSSPTimeout("EXELBID_O")
        addLog("ad_req_EXELBID_O_Timer_Start $timeout")
        // Removing any earlier pending timeout before posting keeps at most one timer alive per
        // EXELBID_O request.
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adEXELBIDOTimeoutRunnable, timeout)
        ADTracking.adRequestBegin("EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
        mExelBidOView?.loadAd()
        addLog("ad_request_EXELBID_O")
    }

    /**
     * 하우스 광고
     */
    fun initHOUSE(houseName: String, last: Boolean) {
        // Any earlier house view is dropped first, so the null check below always builds a fresh
        // ImageView with the current houseName and link.
        destroyHOUSE()
        if (mHouseView == null) {
            // "DEFAULT" uses a bundled drawable and a fixed in-app destination, so it needs
            // neither the stored url nor the link.
            val isDefault = houseName == "DEFAULT"
            val url = SharedPreferencesUtil.getSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_URL
            )
            val link = SharedPreferencesUtil.getSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_LINK
            )
            // A non-default house ad without both url and link cannot render or be clicked, so it
            // is treated as a failed request.
            if (!isDefault && (TextUtils.isEmpty(url) || TextUtils.isEmpty(link))) {
                addLog("ad_failed_HOUSE : empty url")
                // If another network already owns the slot, this failure is only tracked and no
                // next ad is chained.
                if (mADState != ADState.HOUSE) {
                    addLog("ad_not_match_" + houseName + "_fail")
                    ADTracking.adNotMatchedFail(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                    return
                }
                mADState = ADState.IDLE
                destroyHOUSE()
                nextAdLoad()
                return
            }
            mHouseView = ImageView(this)
            // Fixed 320x80 dp banner slot, centred horizontally; for example, at density 2.0 this
            // is 640x160 px.
            val params = FrameLayout.LayoutParams(
                CommonUtils.dpToPx(
                    this,
                    320f
                ).toInt(),
                CommonUtils.dpToPx(this, 80f).toInt()
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            mHouseView!!.layoutParams = params
            mHouseView?.setOnClickListener { v: View? ->
                setOverlayStatus(true)
                setMomentoClick()
                AdInfoTracking.BottomBanner.click(houseName)
                addLog("ad_click_$houseName")
                getAdPresenter().resetRefreshCount("CLICK_$houseName")
                if (isDefault) {
                    val intent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
                    intent.putExtra("tab", "vote_detail")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)
                } else {
                    // The link was checked as non-empty above, so the non-null assertion holds for
                    // non-default ads. Links starting with http open externally; anything else is
                    // read as an in-app tab target.
                    if (link!!.startsWith("http", ignoreCase = true)) {
                        // Opening the link throws when no app handles the view intent;
                        // installed-browser flags are logged with the exception to help diagnose
                        // it.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                            val infoB =
                                FirebaseCrashlytics.getInstance()
                            infoB.log("Device has Default Browser: " + CommonUtils.hasDefaultBrowser(this@LockScreenActivityV2))
                            infoB.log("Device has Samsung Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.sec.android.app.sbrowser"
                            ))
                            infoB.log("Device has Chrome Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.android.chrome")
                            )
                            infoB.log("Device has Naver Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.nhn.android.search"
                            ))
                            infoB.recordException(e)
                        }
                    } else {
                        val tab = SharedPreferencesUtil.getSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB)
                        val tabID = SharedPreferencesUtil.getSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB_ID)
                        // Without a stored tab there is no destination, so the click is tracked
                        // but opens nothing.
                        if (tab != null) {
                            val intent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
                            intent.putExtra("tab", tab)
                            if (tabID != null) {
                                // Appending an empty string only forces tabID into a String extra.
                                intent.putExtra("tab_id", tabID.toString() + "")
                            }
                            intent.action = Intent.ACTION_MAIN
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            startActivity(intent)
                        }
                    }
                }
            }
            // Set before loading so the Glide callbacks can tell whether this house request is
            // still the current one.
            mADState = ADState.HOUSE
            ADTracking.adRequestBegin(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
            addLog("ad_request_$houseName")
            if (isDefault) {
                GlideUtil.loadImage(this,
                    RequestOptions().fitCenter(),
                    R.drawable.default_bottom_banner,
                    null,
                    { resource: Drawable ->
                        val view = mHouseView ?: return@loadImage
                        if (mADState != ADState.HOUSE) {
                            addLog("ad_not_match_" + houseName + "_load")
                            ADTracking.adNotMatchedLoad(
                                houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return@loadImage
                        }
                        // Cleared before attaching so a duplicate callback for this request is
                        // treated as not matched.
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        view.setImageDrawable(resource)
                        getAdPresenter().plusRefreshCount()
                        destroyOtherAdView(houseName)
                        addAdBannerView(view)
                    }) {
                    addLog("ad_failed_" + houseName + ": ")
                    if (mADState != ADState.HOUSE) {
                        addLog("ad_not_match_" + houseName + "_fail")
                        ADTracking.adNotMatchedFail(
                            houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                        )
                        return@loadImage
                    }
                    // A bundled default image that fails is reported with last but does not chain
                    // to the next ad, unlike the URL case below.
                    mADState = ADState.IDLE
                    ADTracking.adRequestFail(
                        houseName,
                        getAdPresenter().getBottomAdOrder(),
                        getAdPresenter().isActivityVisible,
                        last
                    )
                }
            } else {
                GlideUtil.loadImage(this,
                    RequestOptions().fitCenter(),
                    url,
                    null,
                    { resource: Drawable ->
                        val view = mHouseView ?: return@loadImage
                        if (mADState != ADState.HOUSE) {
                            addLog("ad_not_match_" + houseName + "_load")
                            ADTracking.adNotMatchedLoad(
                                houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return@loadImage
                        }
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        view.setImageDrawable(resource)
                        getAdPresenter().plusRefreshCount()
                        destroyOtherAdView(houseName)
                        addAdBannerView(view)
                    }) {
                    addLog("ad_failed_" + houseName + ": ")
                    if (mADState != ADState.HOUSE) {
                        addLog("ad_not_match_" + houseName + "_fail")
                        ADTracking.adNotMatchedFail(
                            houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                        )
                        return@loadImage
                    }
                    mADState = ADState.IDLE
                    ADTracking.adRequestFail(
                        houseName,
                        getAdPresenter().getBottomAdOrder(),
                        getAdPresenter().isActivityVisible,
                        last
                    )
                    // A failed remote house image is removed and the waterfall moves on to the
                    // next ad.
                    destroyHOUSE()
                    nextAdLoad()
                }
            }
        }
    }
}

package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.AdController
import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.bumptech.glide.request.RequestOptions
import com.coupang.ads.impl.AdListener
import com.coupang.ads.view.banner.AdsBannerView
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.veldatra.services.common.MomentoError
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogSquareAdBinding
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdPieSquareView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidNativeSquareView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeSquareView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.NimbusSquareAdListener
import com.dalrenex.timetable2.v2.lockscreen.v2.util.ScreenSizeManager
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {
    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private var squareAdDialog: AlertDialog? = null
    var squareLoaded = false
    private var squareExelBidView: ExelbidNativeSquareView? = null
    private var squareNimbusController: AdController? = null
    private var squareMomentoNView: MomentoNativeSquareView? = null
    private var squareCoupangSView: AdsBannerView? = null
    private var squareAdPieView: AdPieSquareView? = null
    private var isTimeoutExelbid = false
    private var isTimeoutNimbus = false
    private var isTimeoutMomentoN = false
    private var isTimeoutCoupangS = false
    private var isTimeoutAdPie = false
    private var exelbidTimeoutTrace: Trace? = null
    private var adExelbidTimeoutRunnable: Runnable? = null
    private var momentoNTimeoutTrace: Trace? = null
    private var adMomentoNTimeoutRunnable: Runnable? = null
    private var coupangSTrace: Trace? = null
    private var coupangSTimeoutTrace: Trace? = null
    private var adCoupangSTimeoutRunnable: Runnable? = null
    private var adNimbusTimeoutTrace: Trace? = null
    private var adNimbusTimeoutRunnable: Runnable? = null
    private var adPieTimeoutTrace: Trace? = null
    private var adPieTimeoutRunnable: Runnable? = null
    private var coupangWebTimeoutTrace: Trace? = null
    private var adCoupangWebTimeoutRunnable: Runnable? = null
    private var adReqTimeoutHandler: Handler? = null
    var requestSquareIndex = 0
    private var deviceScreenDpHeight = 0
    /**
     * Builds the square ad dialog for the source at requestSquareIndex and starts that source's
     * request. On failure, timeout or an unusable type, the index is increased and this method
     * runs again, so sources are tried in order until one fills the dialog. The recursion ends
     * only when the presenter returns a type that is handled below; a null type becomes "DEFAULT",
     * which is always handled.
     */
    override fun initAndShowSquareAdDialog() {
        // A NIMBUS request counted as a duplicate stops the whole chain here, before any view or
        // dialog state is touched.
        if (isNIMBUSDuplicated()) {
            sendSquareLog("square_ad_failed_NIMBUS_S = duplicated request")
            AdInfoTracking.SquareBanner.nimbusDuplicated()
            return
        }
        // References from the previous attempt are dropped so that their late callbacks fail the
        // null checks in the listeners and return early.
        if (squareExelBidView != null) {
            squareExelBidView = null
        }
        if (squareMomentoNView != null) {
            squareMomentoNView = null
        }
        if (squareCoupangSView != null) {
            squareCoupangSView = null
        }
        if (squareAdPieView != null) {
            squareAdPieView = null
        }
        // The Nimbus controller is destroyed rather than just dropped, so the previous creative
        // cannot keep running inside the reused container.
        if (squareNimbusController != null) {
            destroyNIMBUS_S()
        }
        if (isFragmentAlive()) {
            val activity: FragmentActivity? = activity
            if (activity != null) {
                // Only one square dialog may exist. The previous one is dismissed before a new one
                // replaces it in squareAdDialog.
                if (squareAdDialog != null) {
                    squareAdDialog!!.dismiss()
                    squareAdDialog = null
                }
                // A null type from the presenter falls back to the house "DEFAULT" banner.
                val type = presenter.getChoiceAdType(requestSquareIndex) ?: "DEFAULT"
                // The first look is recorded only for the first source in the chain, not for each
                // fallback.
                if (requestSquareIndex == 0) AdInfoTracking.SquareBanner.firstLook(type)
                val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
                val ssb = DataBindingUtil.inflate<DialogSquareAdBinding>(layoutInflater, R.layout.dialog_square_ad, null, false)
                builder.setView(ssb.root)
                val squareDialog = builder.create()
                squareAdDialog = squareDialog
                squareDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                squareDialog.window?.setGravity(Gravity.CENTER)
                squareDialog.setCanceledOnTouchOutside(false)
                // An outside touch does not close the dialog, but Back does. The cancel listener
                // then routes Back through dismiss, so the reset in the dismiss listener runs.
                squareDialog.setCancelable(true)
                ssb.squareClose.setOnClickListener { squareDialog.dismiss() }

                ssb.squareAdParent.setPadding(0, 0, 0, 0)

                // deviceScreenDpHeight 가 정상적으로 나오지 않으면 0
                if (deviceScreenDpHeight != 0 && deviceScreenDpHeight < 535) {
                    squareDialog.window?.setGravity(Gravity.CENTER)
                    ssb.squareAdParent.setPadding(0, 0, 0, 0)
                }
                if (DebugManagerUtils.isDebugOrAdmin(activity)) ssb.debugTest3.visibility = View.VISIBLE else ssb.debugTest3.visibility = View.GONE
                sendSquareLog("square_ad_squareType : $type")
                // Each type selects which container shows the ad. EXELBID, COUPANG_S and MOMENTO_N
                // use customSquareView, NIMBUS_S uses flSquareView, and DEFAULT and TS_ types use
                // houseSquareView. ADPIE_N shows both custom and fl containers, and its ad view is
                // added to flSquareView.
                when (type) {
                    "EXELBID" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "ADPIE_N" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.VISIBLE
                    }
                    "COUPANG_S" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "MOMENTO_N" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "NIMBUS_S" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.VISIBLE
                    }
                    "DEFAULT" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.VISIBLE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    else -> {
                        // Any other type without "TS_" is skipped: the next source is tried at
                        // once, and no dialog is shown for this one.
                        if (!type.contains("TS_")) {
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                            return
                        }
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.VISIBLE
                        ssb.flSquareView.visibility = View.GONE
                    }
                }

                // Work that needs the dialog's window to exist runs here, after show.
                squareDialog.setOnShowListener { dialog: DialogInterface? ->
                    sendSquareLog("square_dialog_show_$type")
                    val emptyLayout = squareAdDialog?.findViewById<RelativeLayout>(R.id.emptyView)
                    emptyLayout?.run {
                        DLog.e("emptyView tag = $tag")
                        // The ExelBid view is shown again only if it is already ready when the
                        // dialog appears, which covers a load that finished before show.
                        if (tag == "EXELBID" && squareExelBidView?.mExelView?.isReady == true) {
                            squareExelBidView!!.mExelView.show()
                        }
                    }

                    // 쿠팡S dialog 노출
                    if (type == "COUPANG_S") {
                        // If the timeout already fired for this request, the flag is cleared and
                        // nothing is loaded.
                        if (isTimeoutCoupangS) {
                            isTimeoutCoupangS = false
                            return@setOnShowListener
                        }
                        if (squareCoupangSView != null) {
                            // The banner is detached from any earlier parent first, because a view
                            // with a parent cannot be added again.
                            val parent = squareCoupangSView!!.parent as ViewGroup?
                            if (parent != null) {
                                parent.removeView(squareCoupangSView)
                            }
                            ssb.customSquareView.removeAllViews()
                            ssb.customSquareView.addView(squareCoupangSView)
                        }
                        // If the banner still is not attached, the traces and the pending timeout
                        // are cleared, and the chain moves on to the next source.
                        if (squareCoupangSView != null && squareCoupangSView!!.isAttachedToWindow) {
                            AdInfoTracking.SquareBanner.request("COUPANG_S")
                            sendSquareLog("square_ad_request_COUPANG_S")
                            // The widget id string resource must parse as a Long, or toLong
                            // throws.
                            val adUnitId = activity.getString(R.string.coupang_s_widget_id).toLong()
                            squareCoupangSView?.loadAdData(adUnitId)
                        } else {
                            coupangSTrace?.stop()
                            coupangSTrace = null
                            coupangSTimeoutTrace?.putAttribute("Result", "fail")
                            coupangSTimeoutTrace?.stop()
                            coupangSTimeoutTrace = null
                            adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                            dialog!!.dismiss()
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                        }
                    }
                }
                // dismiss 후 초기화.
                squareDialog.setOnDismissListener { dialog: DialogInterface? ->
                    setCashButtonClickable(true)

                    // A Coupang dialog dismissed with no banner view skips the reset, so the index
                    // and flags of the fallback that dismissed it stay as they are.
                    if (type == "COUPANG_S" && squareCoupangSView == null) {
                        return@setOnDismissListener
                    }

                    // reset timeout flag
                    initAdTimeoutFlag()
                    // The next dialog starts again from the first source.
                    requestSquareIndex = 0

                    squareExelBidView = null

                    destroyNIMBUS_S()

                    // The house image and click listener are cleared so the dismissed dialog does
                    // not keep the drawable or the click action.
                    val houseView = squareDialog.findViewById<ImageView>(R.id.houseSquareView)
                    houseView?.setImageDrawable(null)
                    houseView?.setOnClickListener(null)
                    squareLoaded = false
                    squareAdDialog = null
                    sendSquareLog("square_dialog_dismiss_$type")
                }
                squareDialog.setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }

                // AdDialog view margin, aligned to the hourglass position
                val location = IntArray(2)
                viewDataBinding.lavHourglass.getLocationOnScreen(location)
                // The ad containers get a bottom margin computed from the hourglass position.
                // Example with 3x density: a hourglass bottom at 1400 px on a 2400 px real height
                // gives an offset of 1400 - 1200 = 200. With a 120 px navigation bar, the margin
                // is 750/2 - 200 - 120 + 300 = 355 px.
                val screenHourglassBottom = location[1] + viewDataBinding.lavHourglass.measuredHeight
                // A bottom at or below 0 means the hourglass was not laid out or measured, so the
                // layout margins are kept.
                if (screenHourglassBottom > 0) {
                    val context = context
                    if (context != null) {
                        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val screenSizeManager = ScreenSizeManager(context, wm)
                        val navigationBarHeight = screenSizeManager.getNavigationBarHeight()
                        val hourglassOffset = screenHourglassBottom - screenSizeManager.getRealSizeHeight() / 2
                        val margin = CommonUtils.dpToPx(100)
                        val adBottomMargin = CommonUtils.dpToPx(250) / 2 - hourglassOffset - navigationBarHeight + margin
                        setViewBottomMargin(ssb.emptyView, adBottomMargin)
                        setViewBottomMargin(ssb.customSquareView, adBottomMargin)
                        setViewBottomMargin(ssb.flSquareView, adBottomMargin)
                        setViewBottomMargin(ssb.houseSquareView, adBottomMargin)
                    }
                }

                // ads request
                setCashButtonClickable(false)
                // Every SDK branch follows the same pattern. Performance traces are started only
                // for performers. A timeout runnable is posted after the presenter's SSP timeout.
                // Load and fail callbacks stop the traces and remove that runnable. Fail moves the
                // chain to the next source.
                when (type) {
                    "EXELBID" -> {
                        val performer = isPerformer()
                        // Traces are created only when isPerformer() is true; otherwise every
                        // trace call is skipped through the null-safe calls.
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_EXELBID")
                        } else null
                        exelbidTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_EXELBID")
                        } else null
                        // squareExelBidView was set to null at the top of this method, so a new
                        // view and listener are always created here.
                        if (squareExelBidView == null) {
                            val adUnit = activity.getString(R.string.exelbid_key_square)
                            squareExelBidView = ExelbidNativeSquareView(activity, adUnit, object : OnAdNativeListener{
                                override fun onLoaded() {
                                    // A set timeout flag means this request was already given up.
                                    // The late callback clears the flag and is ignored, so one
                                    // timeout swallows exactly one callback.
                                    if (isTimeoutExelbid) {
                                        isTimeoutExelbid = false
                                        return
                                    }
                                    if (squareExelBidView == null) return

                                    // clear timer
                                    req_trace?.stop()
                                    exelbidTimeoutTrace?.putAttribute("Result", "load")
                                    exelbidTimeoutTrace?.stop()
                                    exelbidTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                                    sendSquareLog("square_ad_load_EXELBID")
                                    // The view is detached from any earlier parent before being
                                    // added, because a view can have only one parent.
                                    if (squareExelBidView!!.parent != null) {
                                        val prt = squareExelBidView!!.parent as ViewGroup
                                        prt.removeView(squareExelBidView)
                                    }
                                    ssb.customSquareView.removeAllViews()
                                    ssb.customSquareView.addView(squareExelBidView)
                                    squareLoaded = true
                                    // The dialog is shown and an impression counted only when the
                                    // ExelBid view reports ready. Otherwise the show listener
                                    // shows it later.
                                    if (squareExelBidView!!.mExelView.isReady) {
                                        showSquareAdDialogWithCheck(true)
                                        squareExelBidView!!.mExelView.show()
                                        AdInfoTracking.SquareBanner.impression("EXELBID")
                                        sendSquareLog("square_ad_impression_EXELBID")
                                    }
                                }

                                override fun onFailed(exelBidError: ExelBidError?, statusCode: Int) {
                                    if (isTimeoutExelbid) {
                                        isTimeoutExelbid = false
                                        return
                                    }

                                    // clear timer
                                    req_trace?.stop()
                                    exelbidTimeoutTrace?.putAttribute("Result", "fail")
                                    exelbidTimeoutTrace?.stop()
                                    exelbidTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                                    AdInfoTracking.SquareBanner.fail("EXELBID")
                                    sendSquareLog("square_ad_failed_EXELBID = $exelBidError")
                                    squareLoaded = false
                                    requestSquareIndex++
                                    initAndShowSquareAdDialog()
                                }

                                override fun onShow() {}
                                override fun onClick() {
                                    // Clicks post an overlay signal and close the dialog; the
                                    // dismiss listener then resets the chain.
                                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                    AdInfoTracking.SquareBanner.click("EXELBID")
                                    sendSquareLog("square_ad_click_EXELBID")
                                    squareAdDialog?.dismiss()
                                }
                            })
                        }
                        req_trace?.start()
                        exelbidTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("EXELBID")
                        sendSquareLog("square_req_EXELBID_Timer_Start $sspTimeout")
                        // The runnable is removed before posting, so at most one timeout for this
                        // source is pending.
                        adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adExelbidTimeoutRunnable, sspTimeout.toLong())
                        squareExelBidView!!.loadAd()
                        AdInfoTracking.SquareBanner.request("EXELBID")
                        sendSquareLog("square_ad_request_EXELBID")
                    }
                    "ADPIE_N" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_ADPIE_N")
                        } else null
                        adPieTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_ADPIE_N")
                        } else null
                        val nativeAdListener: NativeAd.AdListener = object : NativeAd.AdListener {
                            override fun onAdShown() {}
                            override fun onAdLoaded(adView: NativeAdView?) {
                                if (isTimeoutAdPie) {
                                    isTimeoutAdPie = false
                                    return
                                }
                                // A null view means this attempt was already abandoned, so a late
                                // load is ignored.
                                if (squareAdPieView == null) return

                                // clear timer
                                req_trace?.stop()
                                adPieTimeoutTrace?.putAttribute("Result", "load")
                                adPieTimeoutTrace?.stop()
                                adPieTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                                sendSquareLog("square_ad_load_ADPIE_N")
                                if (squareAdPieView!!.parent != null) {
                                    val prt = squareAdPieView!!.parent as ViewGroup
                                    prt.removeView(squareAdPieView)
                                }
                                ssb.flSquareView.removeAllViews()
                                // The SDK's NativeAdView is added to flSquareView, not
                                // squareAdPieView itself.
                                ssb.flSquareView.addView(adView)
                                squareLoaded = true
                                showSquareAdDialogWithCheck(true)
                                AdInfoTracking.SquareBanner.impression("ADPIE_N")
                                sendSquareLog("square_ad_impression_ADPIE_N")
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                if (isTimeoutAdPie) {
                                    isTimeoutAdPie = false
                                    return
                                }

                                // clear timer
                                req_trace?.stop()
                                adPieTimeoutTrace?.putAttribute("Result", "fail")
                                adPieTimeoutTrace?.stop()
                                adPieTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("ADPIE_N")
                                sendSquareLog("square_ad_failed_ADPIE_N = $errorCode")
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()
                            }

                            override fun onAdClicked() {
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click("ADPIE_N")
                                sendSquareLog("square_ad_click_ADPIE_N")
                                squareAdDialog?.dismiss()
                            }
                        }
                        if (squareAdPieView == null) {
                            val adUnitId = TSApplication.string(R.string.adpie_native_square_id)
                            squareAdPieView = AdPieSquareView(activity, adUnitId, nativeAdListener)
                        }
                        req_trace?.start()
                        adPieTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("ADPIE_N")
                        sendSquareLog("square_req_ADPIE_N_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adPieTimeoutRunnable, sspTimeout.toLong())
                        squareAdPieView?.loadAd()
                        AdInfoTracking.SquareBanner.request("ADPIE_N")
                        sendSquareLog("square_ad_request_ADPIE_N")
                    }
                    "MOMENTO_N" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_MOMENTO_N")
                        } else null
                        momentoNTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_MOMENTO_N")
                        } else null
                        val adUnit = activity.getString(R.string.momento_square_ad_unit_id)
                        // A new Momento view is created on every attempt, so a listener from an
                        // older attempt sees a different view.
                        squareMomentoNView = MomentoNativeSquareView(activity, adUnit,
                            object : com.veldatra.services.nativead.common.OnAdNativeListener {
                                override fun onFailed(momentoError: MomentoError?) {
                                    if (isTimeoutMomentoN) {
                                        isTimeoutMomentoN = false
                                        return
                                    }

                                    // clear timer
                                    req_trace?.stop()
                                    momentoNTimeoutTrace?.putAttribute("Result", "fail")
                                    momentoNTimeoutTrace?.stop()
                                    momentoNTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                                    AdInfoTracking.SquareBanner.fail("MOMENTO_N")
                                    sendSquareLog("square_ad_failed_MOMENTO_N = " + momentoError?.message)
                                    squareLoaded = false
                                    requestSquareIndex++
                                    initAndShowSquareAdDialog()
                                }

                                override fun onLoaded() {
                                    if (isTimeoutMomentoN) {
                                        isTimeoutMomentoN = false
                                        return
                                    }
                                    if (squareMomentoNView == null) return

                                    // clear timer
                                    req_trace?.stop()
                                    momentoNTimeoutTrace?.putAttribute("Result", "load")
                                    momentoNTimeoutTrace?.stop()
                                    momentoNTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                                    sendSquareLog("square_ad_load_MOMENTO_N")
                                    if (squareMomentoNView!!.parent != null) {
                                        val prt = squareMomentoNView!!.parent as ViewGroup
                                        prt.removeView(squareMomentoNView)
                                    }
                                    ssb.customSquareView.removeAllViews()
                                    ssb.customSquareView.addView(squareMomentoNView)
                                    squareLoaded = true
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression("MOMENTO_N")
                                    sendSquareLog("square_ad_impression_MOMENTO_N")
                                }

                                override fun onShow() {}
                                override fun onClick() {
                                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                    AdInfoTracking.SquareBanner.click("MOMENTO_N")
                                    sendSquareLog("square_ad_click_MOMENTO_N")
                                    squareAdDialog?.dismiss()
                                }
                            })
                        req_trace?.start()
                        momentoNTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("MOMENTO_N")
                        sendSquareLog("square_req_MOMENTO_N_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adMomentoNTimeoutRunnable, sspTimeout.toLong())
                        squareMomentoNView?.loadAd()
                        AdInfoTracking.SquareBanner.request("MOMENTO_N")
                        sendSquareLog("square_ad_request_MOMENTO_N")
                    }
                    "COUPANG_S" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_COUPANG_S")
                        } else null
                        coupangSTrace = req_trace
                        coupangSTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_COUPANG_S")
                        } else null
                        squareCoupangSView = AdsBannerView(activity)
                        // The size code is passed to the SDK as it stands.
                        squareCoupangSView!!.setAdSize(3)
                        squareCoupangSView!!.setAdListener(object : AdListener {
                            override fun onAdLoaded() {
                                if (isTimeoutCoupangS) {
                                    isTimeoutCoupangS = false
                                    return
                                }
                                if (squareCoupangSView == null) return
                                // The dialog is only made visible once the banner has loaded;
                                // until then it is shown with false.
                                squareDialog.setVisibleSquareBannerDialog(true)
                                coupangSTrace?.stop()
                                coupangSTrace = null
                                coupangSTimeoutTrace?.putAttribute("Result", "load")
                                coupangSTimeoutTrace?.stop()
                                coupangSTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                                sendSquareLog("square_ad_load_COUPANG_S")
                                squareLoaded = true
                                AdInfoTracking.SquareBanner.impression("COUPANG_S")
                                sendSquareLog("square_ad_impression_COUPANG_S")
                            }

                            override fun onAdFailedToLoad(errorCode: String) {
                                if (isTimeoutCoupangS) {
                                    isTimeoutCoupangS = false
                                    return
                                }
                                coupangSTrace?.stop()
                                coupangSTrace = null
                                coupangSTimeoutTrace?.putAttribute("Result", "fail")
                                coupangSTimeoutTrace?.stop()
                                coupangSTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("COUPANG_S")
                                sendSquareLog("square_ad_failed_COUPANG_S = $errorCode")
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()

                                // reset
                                squareCoupangSView?.setAdListener(object : AdListener {
                                    override fun onAdLoaded() {}
                                    override fun onAdFailedToLoad(errorCode: String) {}
                                    override fun onAdClicked() {}
                                })
                            }

                            override fun onAdClicked() {
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click("COUPANG_S")
                                sendSquareLog("square_ad_click_COUPANG_S")
                                squareAdDialog?.dismiss()
                            }
                        })
                        coupangSTrace?.start()
                        coupangSTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("COUPANG_S")
                        sendSquareLog("square_req_COUPANG_S_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adCoupangSTimeoutRunnable, sspTimeout.toLong())
                        // The dialog is shown before loading, because loading waits for the show
                        // listener.
                        showSquareAdDialogWithCheck(false)
                    }
                    "NIMBUS_S" -> {

                        // Any earlier Nimbus controller is destroyed before the new request, so
                        // only one creative is live.
                        destroyNIMBUS_S()
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_NIMBUS_S")
                        } else null
                        adNimbusTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_NIMBUS_S")
                        } else null
                        val adListener: NimbusSquareAdListener = object : NimbusSquareAdListener() {
                            override fun showSquareAdDialog() {
                                showSquareAdDialogWithCheck(false)
                            }

                            override fun onAdEvent(event: AdEvent) {
                                sendSquareLog("🍀 NIMBUS onAdEvent: $event 🍀")
                                super.onAdEvent(event)
                                when (event) {
                                    AdEvent.LOADED -> {
                                        squareDialog.setVisibleSquareBannerDialog(true)
                                        req_trace?.stop()
                                        adNimbusTimeoutTrace?.putAttribute("Result", "load")
                                        adNimbusTimeoutTrace?.stop()
                                        adNimbusTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                                        sendSquareLog("square_ad_load_NIMBUS_S")
                                        squareLoaded = true
                                        AdInfoTracking.SquareBanner.impression("NIMBUS_S")
                                        sendSquareLog("square_ad_impression_NIMBUS_S")
                                    }
                                    AdEvent.CLICKED -> {
                                        TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                        AdInfoTracking.SquareBanner.click("NIMBUS_S")
                                        sendSquareLog("square_ad_click_NIMBUS_S")
                                        squareAdDialog?.dismiss()
                                    }
                                    else -> {}
                                }
                            }

                            override fun onAdRendered(controller: AdController) {
                                // A creative rendered after the timeout is destroyed at once
                                // instead of being kept.
                                if (isTimeoutNimbus) {
                                    isTimeoutNimbus = false
                                    destroyNIMBUS_S()
                                    return
                                }
                                sendSquareLog("🍀 NIMBUS onAdRendered controller = $controller 🍀")
                                super.onAdRendered(controller)
                                squareNimbusController = controller
                                // The listener registers on the controller to receive the LOADED
                                // and CLICKED events handled in onAdEvent.
                                controller.listeners.add(this)
                            }

                            override fun onError(error: NimbusError) {
                                if (isTimeoutNimbus) {
                                    isTimeoutNimbus = false
                                    return
                                }
                                req_trace?.stop()
                                adNimbusTimeoutTrace?.putAttribute("Result", "fail")
                                adNimbusTimeoutTrace?.stop()
                                adNimbusTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("NIMBUS_S")
                                sendSquareLog("square_ad_failed_NIMBUS_S = " + error.message)
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()
                            }

                            override fun onAdResponse(response: NimbusResponse) {
                                super.onAdResponse(response)
                                sendSquareLog("🍀 NIMBUS onAdResponse network = " + response.network() + " 🍀")
                            }
                        }
                        if (squareNimbusController != null) {
                            val controllerView = squareNimbusController!!.view
                            if (controllerView != null) {
                                val prt = controllerView.parent
                                if (prt is ViewGroup) {
                                    prt.removeView(controllerView)
                                }
                            }
                        }
                        ssb.flSquareView.removeAllViews()
                        req_trace?.start()
                        adNimbusTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("NIMBUS_S")
                        sendSquareLog("square_req_NIMBUS_S_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                        // The timeout goes out as a Message whose what is 532, so it can be told
                        // apart on the shared handler. removeCallbacks with the same runnable
                        // still cancels it.
                        val msg = Message.obtain(adReqTimeoutHandler, adNimbusTimeoutRunnable)
                        msg.what = 532
                        adReqTimeoutHandler?.sendMessageDelayed(msg, sspTimeout.toLong())
                        val nimbusAdManager = NimbusAdManager()
                        val adUnit = getString(R.string.nimbus_square_position)
                        val request = NimbusRequest.forBannerAd(adUnit, Format.BANNER_300_250)
                        nimbusAdManager.showAd(request, ssb.flSquareView, adListener)
                        AdInfoTracking.SquareBanner.request("NIMBUS_S")
                        sendSquareLog("square_ad_request_NIMBUS_S")
                    }
                    else -> {
                        // Only "DEFAULT" and "TS_" types reach the house-image path. Anything else
                        // unlocks the cash button and stops.
                        if (!type.contains("TS_") && type != "DEFAULT") {
                            setCashButtonClickable(true)
                            return
                        }

                        // Of the house types, only TS_COUPANG_20211215 is traced and has a
                        // timeout.
                        val performer = type == "TS_COUPANG_20211215" && isPerformer()
                        val req_trace: Trace? = if (performer) FirebasePerformance.getInstance().newTrace("square_perf_TS_COUPANG_20211215") else null
                        coupangWebTimeoutTrace = if (performer) FirebasePerformance.getInstance().newTrace("square_perf_timeout_TS_COUPANG_20211215") else null
                        val isDefault = type == "DEFAULT"
                        val imageUrl = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_URL)
                        val houseLink = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_LINK)

                        // TS_COUPANG_20211215 starts the timeout timer
                        if (type == "TS_COUPANG_20211215") {
                            req_trace?.start()
                            val sspTimeout = presenter.getSSPTimeout("TS_COUPANG_20211215")
                            sendSquareLog("square_req_TS_COUPANG_20211215_Timer_Start $sspTimeout")
                            adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                            adReqTimeoutHandler?.postDelayed(adCoupangWebTimeoutRunnable, sspTimeout.toLong())
                        }
                        sendSquareLog("square_ad_request_$type")
                        AdInfoTracking.SquareBanner.request(type)

                        // && binds tighter than ||, so this reads: DEFAULT, or both the image URL
                        // and the link are non-empty.
                        if (isDefault || !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(houseLink)) {
                            ssb.houseSquareView.setOnClickListener { _: View? ->
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click(type)
                                sendSquareLog("square_ad_click_$type")
                                // DEFAULT opens the vote_detail tab of the main screen.
                                if (isDefault) {
                                    val startIntent = Intent(activity, MainActivity::class.java)
                                    startIntent.putExtra("tab", "vote_detail")
                                    startIntent.action = "android.intent.action.MAIN"
                                    startIntent.addCategory("android.intent.category.LAUNCHER")
                                    activity.startActivity(startIntent)
                                } else if (houseLink != null) {
                                    // Links starting with "http" in any case open in a browser.
                                    // Any other link navigates to the stored tab, and if no tab is
                                    // stored the click only closes the dialog.
                                    if (houseLink.startsWith("http", ignoreCase = true)) {
                                        val url = Uri.parse(houseLink)
                                        WebAppSelector.checkStartBrowser(activity, url)
                                    } else {
                                        val tab = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB)
                                        val tab_id = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB_ID)
                                        if (tab != null) {
                                            val startIntent = Intent(activity, MainActivity::class.java)
                                            startIntent.putExtra("tab", tab)
                                            // tab_id is added only when it is non-empty.
                                            if (!TextUtils.isEmpty(tab_id)) {
                                                startIntent.putExtra("tab_id", "$tab_id")
                                            }
                                            startIntent.action = "android.intent.action.MAIN"
                                            startIntent.addCategory("android.intent.category.LAUNCHER")
                                            activity.startActivity(startIntent)
                                        }
                                    }
                                }
                                squareAdDialog?.dismiss()
                            }
                            // DEFAULT uses a bundled drawable, so it needs no URL and has no
                            // timeout.
                            if (isDefault) {
                                GlideUtil.loadImage(this, RequestOptions().fitCenter(), R.drawable.default_square_banner, onResourceReady = { resource ->
                                    squareLoaded = true
                                    ssb.houseSquareView.setImageDrawable(resource)
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression(type)
                                    sendSquareLog("square_ad_impression_$type")
                                }) {
                                    // A failed image load ends the chain here without trying
                                    // another source, and it does not close the dialog.
                                    squareLoaded = false
                                    AdInfoTracking.SquareBanner.fail(type)
                                    sendSquareLog("square_ad_failed_$type = image load")
                                    setCashButtonClickable(true)
                                }
                            } else {
                                GlideUtil.loadImage(this, RequestOptions().fitCenter(), imageUrl, onResourceReady = { drawable ->
                                    if (req_trace != null) {
                                        req_trace.stop()
                                        coupangWebTimeoutTrace?.putAttribute("Result", "load")
                                        coupangWebTimeoutTrace?.stop()
                                        coupangWebTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                                    }
                                    squareLoaded = true
                                    ssb.houseSquareView.setImageDrawable(drawable)
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression(type)
                                    sendSquareLog("square_ad_impression_$type")
                                }) {
                                    if (req_trace != null) {
                                        req_trace.stop()
                                        coupangWebTimeoutTrace?.putAttribute("Result", "fail")
                                        coupangWebTimeoutTrace?.stop()
                                        coupangWebTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                                    }
                                    squareLoaded = false
                                    AdInfoTracking.SquareBanner.fail(type)
                                    sendSquareLog("square_ad_failed_$type = image load")
                                    setCashButtonClickable(true)
                                }
                            }
                        } else {
                            // Without a URL or link the house banner cannot show, so its timeout
                            // is cancelled and the next source is tried.
                            if (type == "TS_COUPANG_20211215") {
                                req_trace?.stop()
                                coupangWebTimeoutTrace?.putAttribute("Result", "fail")
                                coupangWebTimeoutTrace?.stop()
                                coupangWebTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                            }
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                            AdInfoTracking.SquareBanner.fail(type)
                            sendSquareLog("square_ad_failed_$type = url null")
                        }
                    }
                }
            }
        }
    }
    companion object {
        /**
         * The argument keys contain spaces and must match exactly wherever these arguments are
         * read.
         */
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            val fragment = LockScreenFragment()
            val args = Bundle()
            args.putLong("Screen Off Time", screenOffTime)
            args.putBoolean("normal user", normalUser)
            fragment.arguments = args
            return fragment
        }
    }
}

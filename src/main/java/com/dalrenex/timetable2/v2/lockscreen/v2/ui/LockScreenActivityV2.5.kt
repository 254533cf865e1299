package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.coupang.ads.view.banner.AdsBannerView
import com.gomfactory.adpie.sdk.AdView as AdpieAdView
import com.gomfactory.adpie.sdk.NativeAd as AdpieNativeAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.mmc.man.view.AdManView
import com.veldatra.ads.Momento
import com.veldatra.ads.MomentoInitializeOption
import com.veldatra.ads.MomentoLogCallback
import com.mitetix.admixer.common.AdMixer
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogUrgentNoticeBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutBannerAdView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.main.MainActivity
import com.vungle.ads.BannerView

import java.text.SimpleDateFormat
import java.util.ArrayList

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View,
    LockScreenActAdContract.View, DrawerLayout.DrawerListener {

  private var isAdmin: Boolean = false
  private var isTimeoutAdmob: Boolean = false
  private var isTimeoutAdpie: Boolean = false
  private var isTimeoutAdpieLarge: Boolean = false
  internal var isTimeoutAdpieN: Boolean = false
  private var isTimeoutAdlib: Boolean = false
  private var isTimeoutCauly: Boolean = false
  private var isTimeoutCaulyL: Boolean = false
  private var isTimeoutCoupang = false
  private var isTimeoutCoupangADS = false
  private var isTimeoutMomento = false
  private var isTimeoutMomentoL = false
  private var isTimeoutMomentoN = false
  private var isTimeoutMomentoNV2 = false

  // bottom banner
  private var mAdmobView: AdView? = null
  private var mAdPieView: AdpieAdView? = null
  private var mAdPieLargeView: AdpieAdView? = null
  internal var mAdPieNativeView: View? = null
  private var mAdPieNativeAd: AdpieNativeAd? = null
  private var mCaulyAdView: CustomCaulyView? = null
  private var mCaulyLargeAdView: CustomCaulyLargeView? = null
  private var mCoupangAdView: AdsBannerView? = null

  private var isTimeoutCaulyL650 = false
  private var isTimeoutExelbid = false
  private var isTimeoutExelbidO = false
  private var isTimeoutMomentoNLow = false
  private var isTimeoutApplovinMax = false

  private var isTimeoutMezzoMedia = false
  private var isTimeoutNimbusN = false
  private var isTimeoutLiftOff50 = false
  internal var isTimeoutAdMixer = false
  private var isTimeoutAdMixer50 = false
  private var isTimeoutAdMixer100 = false

  private var mNoticeDialog: AlertDialog? = null
  private var mSimpleDateFormat: SimpleDateFormat? = null
  var log: String = ""
  private var mBottomAdIndex = 0

  private val MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT = 50
  internal var adReqTimeoutHandler: Handler? = null
  private var liftoff50View: BannerView? = null

  // 광고 요청 타임아웃 처리
  private var adCAULYTimeoutRunnable = Runnable { isTimeoutCauly = true }
  private var adCAULY_LTimeoutRunnable = Runnable { isTimeoutCaulyL = true }
  private var adADMOBTimeoutRunnable = Runnable { isTimeoutAdmob = true }
  private var adADPIETimeoutRunnable = Runnable { isTimeoutAdpie = true }
  private var adADPIE_LTimeoutRunnable = Runnable { isTimeoutAdpieLarge = true }
  internal var adADPIE_NTimeoutRunnable = Runnable { isTimeoutAdpieN = true }

  override fun showUrgentNotice(noticeId: Int, title: String, word: String?) {
    // Any earlier notice dialog is closed first so two urgent notices never stack; this runs even
    // when the new notice is suppressed below.
    mNoticeDialog?.dismiss()
    mNoticeDialog = null
    // A notice dismissed with "remind" is stored under the key plus its id, so each notice id is
    // suppressed on its own and a new id shows again.
    if (SharedPreferencesUtil.getBooleanSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_URGENT_NOTICE + noticeId, false)) {
      return
    }
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))

    val binding = DataBindingUtil.inflate<DialogUrgentNoticeBinding>(layoutInflater, R.layout.dialog_urgent_notice, null, false)
    builder.setView(binding.root)
    mNoticeDialog = builder.create()
    // The transparent window background lets the inflated layout draw its own shape instead of the
    // default dialog frame.
    mNoticeDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    mNoticeDialog?.setCanceledOnTouchOutside(false)

    binding.noticeTitle.text = title
    // An empty or null word falls back to the default urgent text, so the body is never blank.
    if (TextUtils.isEmpty(word)) {
      binding.noticeWord.text = ""+ getString(R.string.notice_default_urgent)
    } else {
      binding.noticeWord.text = ""+word
    }

    binding.noticeClose.setOnClickListener { mNoticeDialog?.dismiss() }

    binding.noticeRemindLayout.setOnClickListener {
      SharedPreferencesUtil.putSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_URGENT_NOTICE + noticeId, true)
      mNoticeDialog?.dismiss()
    }

    binding.noticeOk.setOnClickListener {
      mNoticeDialog?.dismiss()
      // The overlay status is set before MainActivity starts, and the notice id goes as a string
      // extra under "tab_id" next to the "notice_detail" tab.
      setOverlayStatus(true)
      val mIntent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
      mIntent.putExtra("tab", "notice_detail")
      mIntent.putExtra("tab_id", "" + noticeId)
      mIntent.action = Intent.ACTION_MAIN
      mIntent.addCategory(Intent.CATEGORY_LAUNCHER)
      this@LockScreenActivityV2.startActivity(mIntent)
    }

    mNoticeDialog?.show()
  }

  override fun setBatteryOptimizationPopupVisibility(visibility: Int) {
    if (visibility == View.VISIBLE) {
      //배터리 팝업 show 트래킹
      LockScreenTracking.lsBtryView()
    }
    //배터리 최적화 팝업 - 원스토어 버전
    initBatteryOptimizationPopupOneStore(visibility)
  }

  /**
   * A new dialog is built on every call, so the dismiss in the else branch only closes this fresh,
   * unshown dialog and not one shown by an earlier call.
   */
  private fun initBatteryOptimizationPopupOneStore(visibility: Int) {
    // 다이얼로그 생성
    val builder = AlertDialog.Builder(this)
    val inflater = layoutInflater
    val dialogView = inflater.inflate(R.layout.dialog_battery_optimization, null)
    builder.setView(dialogView)
    val tv_confirm = dialogView.findViewById<TextView>(R.id.tv_confirm)
    val dialog = builder.create()
    // The dialog cannot be cancelled by back or outside touch; only the confirm button closes it.
    dialog.setCancelable(false)
    tv_confirm.setOnClickListener { // 요 앞에 시간기록하고
      // The open time is stored before leaving for settings, so the next popup is pushed back by a
      // day whether or not the user allows the exemption.
      SharedPreferencesUtil.setBatteryPopupOpenTimeAfterOneDay(this@LockScreenActivityV2)
      val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
      intent.data = Uri.parse("package:$packageName") //배터리 최적화 기능이 사용되지 않는 화이트리스트에 추가할 앱의 패키지명
      // NEW_TASK is added so the system settings screen opens in its own task, apart from the lock
      // screen.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
      dialog.dismiss()

      //배터리 설정 버튼 클릭 트래킹
      LockScreenTracking.lsBtrySetClick()
    }
    if (visibility == View.VISIBLE) {
      dialog.show()
    } else {
      dialog.dismiss()
    }
  }

  /**
   * Logging runs only for admins; the text is kept newest first and reset to a marker once it
   * passes 10000 characters.
   */
  override fun addLog(text: String) {
    if (isAdmin) {
      DLog.e("test bottom ad = $text")
      if (this.log.length > 10000) {
        this.log = "로그 초기화"
      }
      // The shown text has a separator after the newest entry, while the stored log does not, so
      // the separator never builds up in the history.
      val displayLog = mSimpleDateFormat?.format(System.currentTimeMillis()) + " " + text + " " + adPresenter.isActivityVisible + "\n==========\n" + this.log

      this.log = mSimpleDateFormat?.format(System.currentTimeMillis()) + " " + text + " " + adPresenter.isActivityVisible + "\n" + this.log
      viewDataBinding?.debugBottomText?.text = displayLog
    }
  }

  var squareLog: String = ""

  /**
   * Same newest-first rules as addLog, without timestamps or the visibility flag.
   */
  override fun addSquareLog(text: String) {
    if (isAdmin) {
      DLog.e("test square ad = $text")
      if (squareLog.length > 10000) {
        squareLog = "로그 초기화"
      }
      val displayLog = "$text\n==========\n$squareLog"
      squareLog = "$text\n$squareLog"
      viewDataBinding?.debugSquareText?.text = displayLog
    }
  }

  val adRequestBottom: AdRequest by lazy { AdRequest.Builder().build() }

  override fun setBottomAdIndex(index: Int) {
    mBottomAdIndex = index
  }

  /**
   * Each network gets its own container sizing: Coupang wraps width, MezzoMedia fills width at a
   * fixed 50dp height, Liftoff is centred in the frame, and AdMixer is a centred 320dp view inside
   * a full-width container.
   */
  fun addAdBannerView(bannerView: View?) {
    if (bannerView == null) {
      return
    }
    try {
      if (bannerView == mCoupangAdView) {
        setBottomAdViewWidthParam(WRAP_CONTENT)
      } else if (bannerView is AdManView) {
        setBottomAdViewWidthParam(MATCH_PARENT, CommonUtils.dpToPx(MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT))
      } else if (bannerView == liftoff50View) {
        bannerView.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
      } else if (bannerView is AdmixerNoTimeoutBannerAdView) {
        setBottomAdViewWidthParam(MATCH_PARENT)
        val adLayoutParam = FrameLayout.LayoutParams(CommonUtils.dpToPx(320), WRAP_CONTENT)
        adLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
        bannerView.layoutParams = adLayoutParam
      } else {
        setBottomAdViewWidthParam(MATCH_PARENT)
      }

      // The view is added only when it is not already a child, so a repeat call only resets the
      // layout params and never adds it twice.
      if (viewDataBinding!!.bottomAdViewLayout.indexOfChild(bannerView) == -1) {
        if (bannerView is AdView) {
          // AdMob banners get 8px top and bottom padding; removeAdView sets it back to zero.
          viewDataBinding!!.bottomAdViewLayout.setPadding(0, 8, 0, 8)
        }
        if (bannerView is AdManView) {
          // The MezzoMedia view attaches itself to the container instead of being added with
          // addView.
          bannerView.addBannerView(viewDataBinding!!.bottomAdViewLayout)
        } else {
          viewDataBinding!!.bottomAdViewLayout.addView(bannerView)
        }
      }
    } catch (e: Exception) {
      //ignore
    }
  }

  /**
   * The container is pinned left, right and bottom to its parent, so it stays horizontally centred
   * at the bottom at any width.
   */
  private fun setBottomAdViewWidthParam(width: Int, height: Int = WRAP_CONTENT) {
    val adLayoutParam =
        ConstraintLayout.LayoutParams(width, height).apply {
          leftToLeft = ConstraintSet.PARENT_ID
          rightToRight = ConstraintSet.PARENT_ID
          bottomToBottom = ConstraintSet.PARENT_ID
        }

    viewDataBinding!!.bottomAdViewLayout.layoutParams = adLayoutParam
  }

  /**
   * A null view is a no-op; otherwise the impression name is reset only when it still names this
   * network, so a newer ad's name is kept.
   */
  private fun removeAdView(adView: View?, adState: String) {
    if (adView != null) {
      try {
        resetImpressionAdName(adState)
        viewDataBinding!!.bottomAdViewLayout.setPadding(0, 0, 0, 0)
        viewDataBinding!!.bottomAdViewLayout.removeView(adView)
      } catch (e: Exception) {
        //ignore
      }
    }
  }

  private fun resetImpressionAdName(adState: String) {
    if (viewDataBinding?.bottomAdViewLayout?.getImpressionAdName() == adState) {
      viewDataBinding?.bottomAdViewLayout?.setDefaultImpressionAdName()
    }
  }

  /**
   * The SDK is set up once per process; debug mode is set before initialize so it applies from the
   * first request.
   */
  private fun initMomentoSDK() {
    if (!Momento.isInitialized()) {
      //테스트 모드
      Momento.setDebugMode(DebugManagerUtils.isDebug())
      //초기화
      Momento.initialize(this, MomentoInitializeOption.Builder()
          .setTargetBrowser("com.android.chrome", "com.sec.android.app.sbrowser")
          .setIgnoredBrowser("com.nhn.android.search")
          .build())
    }
  }

  private fun initAdmixerBrowser() {
    //브라우저 설정
    val browserList: ArrayList<String> = ArrayList()
    browserList.add("com.android.chrome")
    browserList.add("com.sec.android.app.sbrowser")
    AdMixer.setBrowser(browserList)
  }

  lateinit var mMomentoLogCallback: MomentoLogCallback

  lateinit var mMomentoLowLogCallback: MomentoLogCallback

  /**
   * All timeout flags are cleared before a new request round so a timeout from an earlier round
   * does not skip a network now.
   */
  override fun initAdTimeoutFlag() {
    isTimeoutAdmob = false
    isTimeoutAdpie = false
    isTimeoutAdpieLarge = false
    isTimeoutAdpieN = false
    isTimeoutCauly = false
    isTimeoutCaulyL = false
    isTimeoutCaulyL650 = false
    isTimeoutAdlib = false
    isTimeoutExelbid = false
    isTimeoutExelbidO = false
    isTimeoutCoupang = false
    isTimeoutCoupangADS = false
    isTimeoutMomento = false
    isTimeoutMomentoL = false
    isTimeoutMomentoN = false
    isTimeoutMomentoNV2 = false
    isTimeoutMomentoNLow = false
    isTimeoutApplovinMax = false
    isTimeoutMezzoMedia = false
    isTimeoutNimbusN = false
    isTimeoutLiftOff50 = false
    isTimeoutAdMixer = false
    isTimeoutAdMixer50 = false
    isTimeoutAdMixer100 = false
  }

  override fun destroyAllAdViews() {
    destroyAllAdView()
  }

  /**
   * Every network is torn down, not just the current one, so no banner or timeout from an earlier
   * request is left behind.
   */
  fun destroyAllAdView() {
    if (isAdmin) {
      viewDataBinding?.adViewText?.text = ""
    }

    destroyADMOB()
    destroyADPIE()
    destroyADPIE_L()
    destroyADPIE_N()
    destroyCAULY()
    destroyCAULY_L()
    destroyCAULY_L_650()
    destroyADLIB()
    destroyHOUSE()
    destroyEXELBID()
    destroyEXELBID_O()
    destroyCOUPANG()
    destroyCOUPANG_ADS()
    destroyMOMENTO()
    destroyMOMENTO_L()
    destroyMOMENTO_N()
    destroyMOMENTO_N_LOW()
    destroyMOMENTO_N_V2()
    destroyAPPLOVINMaxNative()
    destroyMEZZOMEDIA()
    destroyNIMBUS_N()
    destroyLiftoff50()
    destroyADMIXER()
    destroyADMIXER50()
    destroyADMIXER100()
  }

  fun destroyADMOB() {
    // The pending timeout is removed first so it cannot mark this network timed out after its view
    // is gone.
    adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)

    mAdmobView?.let {
      it.visibility = GONE
      removeAdView(it, "ADMOB")
      // The view is hidden and detached before destroy, and the field is nulled after, so later
      // calls on a destroyed view become no-ops.
      it.destroy()
    }
    mAdmobView = null
  }

  fun destroyADPIE() {
    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)

    mAdPieView?.let{
      it.visibility = GONE
      removeAdView(it, "ADPIE")
      it.destroy()
    }
    mAdPieView = null
  }

  fun destroyADPIE_L() {
    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)

    mAdPieLargeView?.let {
      it.visibility = GONE
      removeAdView(it, "ADPIE_L")
      it.destroy()
    }
    mAdPieLargeView = null
  }

  fun destroyADPIE_N() {
    adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)

    // The native view only needs detaching; the native ad object is destroyed on its own since it
    // is not the view.
    mAdPieNativeView?.let {
      it.visibility = GONE
      removeAdView(it, "ADPIE_N")
    }
    mAdPieNativeAd?.destroy()
    mAdPieNativeView = null
    mAdPieNativeAd = null
  }

  fun destroyCAULY() {
    adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)

    mCaulyAdView?.let{
      // The listener is cleared first so no callback reaches the activity during or after destroy.
      it.setAdViewListener(null)
      it.visibility = GONE
      removeAdView(it, "CAULY")
      it.destroy()
    }
    mCaulyAdView = null
  }

  fun destroyCAULY_L() {
    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

    mCaulyLargeAdView?.let {
      it.setAdViewListener(null)
      it.visibility = GONE
      removeAdView(it, "CAULY_L")
      it.destroy()
    }
    mCaulyLargeAdView = null
  }
}

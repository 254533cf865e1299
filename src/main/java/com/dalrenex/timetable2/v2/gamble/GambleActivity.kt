/*
 * Runs a timed stop-the-clock draw for one goods item: it loads the item, obtains a paid or free
 * attempt, may gate it behind reCAPTCHA, then shows an info dialog and a countdown before the
 * stopwatch starts. The stopwatch is a Runnable reposted on mHandler; the stop button or the
 * 100-second cap ends it, and the measured time is sent with a hashed key to GambleRepository. The
 * result code chooses a success or fail dialog. Flags shared across callbacks (isAbleToPlayGamble,
 * isStartedToPlayGamble, isCashSpent) decide whether back, pause, destroy or network loss count as
 * a forfeited run, which is stored in PrefGamble and handed to GambleService. The static
 * gambleActivity lets newIntent detect and fail a run that is still open.
 */
package com.dalrenex.timetable2.v2.gamble

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.abangfadli.shotwatch.ShotWatch
import com.bumptech.glide.request.RequestOptions
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.safetynet.SafetyNet
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityGambleBinding
import com.dalrenex.timetable2.databinding.DialogGambleStartCountdownBinding
import com.dalrenex.timetable2.databinding.DialogInfoGambleBinding
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.ads.InterstitialAdManager
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.ads.InterstitialMediationAdManager
import com.dalrenex.timetable2.v2.ads.InterstitialNativeAdManager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.gamble.service.GambleService
import com.dalrenex.timetable2.v2.gamble.utils.AbuseCheckUtil
import com.dalrenex.timetable2.v2.gamble.utils.GambleTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.AbuseExceptVO
import com.dalrenex.timetable2.v2.model.GambleFreeCashInfoVO
import com.dalrenex.timetable2.v2.offerwall.OfferwallType
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallDialogFragment
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.HashUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.CropCircleTransformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

import retrofit2.Response

class GambleActivity : BaseActivity(), GambleContract.View {
    /**
     * Bound to this view in onCreate through takeView and released in onDestroy through dropView;
     * free-goods requests, the abuse exception list and retries go through it.
     */
    internal val presenter = GamblePresenter()
    private lateinit var viewDataBindingGamble : ActivityGambleBinding
    /**
     * Created in onCreate on the main thread, so runnableGambleTimer always runs on the UI thread
     * and can write to the bindings directly.
     */
    private lateinit var mHandler : Handler
    /**
     * Created and shown by setProgressBar in onCreate; being lateinit, any access before that call
     * throws, which is why setProgressBar runs before requestGoodsInfo.
     */
    private lateinit var progressDialog : CustomProgressDialog
    /**
     * Holds the network, click and request subscriptions; cleared in onDestroy so late responses
     * do not touch a destroyed screen. It is created in onCreate before any add, otherwise the
     * safe calls would skip subscribing without any error.
     */
    private var compositeDisposable : CompositeDisposable? = null
    private var mShotWatch: ShotWatch? = null

    /**
     * millisecondTime is uptime minus startTime; startTime is taken in startToPlayGamble; timeBuff
     * is only ever set to 0 here, so updateTime always equals millisecondTime.
     */
    private var millisecondTime: Long = 0
    private var startTime: Long = 0
    private var timeBuff: Long = 0
    private var updateTime = 0L

    /**
     * Stays -1 until the server's cash info supplies it; requestCheckGamble, the result requests
     * and the stored failure record all send this value.
     */
    private var gambleId = -1
    /**
     * Target time in seconds from the server, kept hidden as "??.??" until play starts; it is
     * shown with decimalFormat and, truncated to an Int, in the countdown and result dialogs.
     */
    private var gambleTime : Float? = null
    private var goodsImage : String? = null
    private var goodsName : String? = null
    private var gamblePrice : String? = null
    /**
     * Number of free attempts, used only in the free-goods info dialog text.
     */
    private var gambleAvailableCount : Int? = null

    private var seconds = 0
    private var milliseconds = 0

    /**
     * Measured time as "seconds.centiseconds", rewritten on every timer tick; it stays null until
     * the first tick, and while it is null the result requests send nothing.
     */
    private var realResultTime: String? = null
    /**
     * decimalFormat pads to two integer digits for display (7.5 becomes "07.50"); hashFormat does
     * not pad (7.5 becomes "7.50") and is used only to build the result key.
     */
    private val decimalFormat = DecimalFormat("00.00")
    private val hashFormat = DecimalFormat("0.00")

    /**
     * Becomes true only after requestCheckGamble reports an attempt is allowed; the stop button
     * stream and startToPlayGamble both ignore input while it is false.
     */
    private var isAbleToPlayGamble = false
    /**
     * True only from startToPlayGamble until stopToPlayGamble; onDestroy treats a true value as an
     * abandoned paid run.
     */
    private var isCashSpent = false
    /**
     * Set by handleGambleResultResponse; the screenshot listener reports only when this is true.
     */
    private var isGambleResultSuccess = false
    /**
     * Marks a running stopwatch: back is refused, onPause records a failure, and network loss
     * hands the run to GambleService.
     */
    private var isStartedToPlayGamble = false

    /**
     * Both come from the goods info response; isFreeGoods chooses the free request paths and the
     * ad flow, while isCashGoods only affects tracking and the result dialog.
     */
    private var isFreeGoods = false
    private var isCashGoods = false
    private var gambleFreeGambleCount: Int? = null
    /**
     * Set from free cash info; when true, initFreeGambleCashInfo shows the ad dialog before the
     * info dialog.
     */
    private var isNeedToShowAds = false


    private var resultDialog: AlertDialog? = null
    internal var dialog: AlertDialog? = null
    /**
     * Only NEED_TO_SHOW_CAPTCHA (1) routes to showCaptcha; any other value, null included, goes
     * straight to the info dialog or countdown.
     */
    private var numForShowingCaptcha: Int? = 0
    /**
     * Read from the launching intent in onCreate and sent to every goods, cash and ad-transaction
     * call.
     */
    internal var goodsId = -1
    /**
     * Copy of the stopwatch text taken at stop time, because setTimeValue clears the display one
     * second later while the result dialog still needs it.
     */
    private var strStopWatchTime: String? = null

    companion object {
        const val NEED_NOT_TO_SHOW_CAPTCHA = 0
        const val NEED_TO_SHOW_CAPTCHA = 1
        const val EXTRA_PARAM_GOODS_ID = "goods_id"
        /**
         * Set in onCreate; cleared in onPause when no run is active, right after a result request
         * is sent, and by newIntent. A non-null value means an instance may still hold an open
         * run.
         */
        var gambleActivity: GambleActivity? = null

        /**
         * Returns null when an instance is still registered: that run is reported as failed and
         * the instance finished, so the caller must handle a null intent and not start anything.
         */
        fun newIntent(context: Context?, goodsId: Int, isLockScreenStart: Boolean = false): Intent? {
            return if (gambleActivity != null) {
                val decimalFormat = DecimalFormat("0.00")
                // Fire-and-forget result call for the old run's gambleId, with the key built the
                // same way as a real result but from -1.0 (formatted "-1.00") instead of a
                // measured time; errors are swallowed and the subscription is not tracked.
                GambleRepository.getGambleResult(gambleActivity?.gambleId ?: 0, HashUtil().getHashResult(HashUtil().generateString()) + HashUtil().getHashResult("Thursday"+decimalFormat.format(-1.0))).doOnError { }.subscribe({ }, { })

                if (gambleActivity != null) {
                    gambleActivity?.finish()
                    gambleActivity = null
                }

                // Tells the user that the draw they left is now counted as failed.
                context?.run { Toast.makeText(this, "진행 중에 이탈한 뽑기가 실패 처리되었습니다.", Toast.LENGTH_SHORT).show() }

                null
            } else {
                context?.let {
                    // A start from the lock screen sets MainActivity.hasLockscreen before the
                    // intent is built.
                    if (it is LockScreenActivityV2) {
                        MainActivity.hasLockscreen = true
                    }

                    Intent(it, GambleActivity::class.java).apply {
                        putExtra(EXTRA_PARAM_GOODS_ID, goodsId)
                        putExtra("is_lock_screen_start", isLockScreenStart)
                    }
                }
            }
        }
    }

    /**
     * The order matters: the progress dialog and compositeDisposable must exist before the stop
     * button, network watch and goods request use them, and requestGoodsInfo starts the chain that
     * ends in the info dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBindingGamble = DataBindingUtil.setContentView(this, R.layout.activity_gamble)
        presenter.takeView(this)
        GambleTracking.iaGambleView()
        gambleActivity = this
        // The !! throws when the intent has no extras at all; a bundle without the key gives 0.
        goodsId = intent.extras!!.getInt(EXTRA_PARAM_GOODS_ID)
        mHandler = Handler()
        compositeDisposable = CompositeDisposable()
        setProgressBar()
        initGambleStopButton()
        setScreenShotWatch()
        checkNetworkConnectivity()
        requestGoodsInfo()
        setBottomBannerView()
    }

    /**
     * Resumes the banner, shows the one-time reward toast flagged in PrefGamble and clears the
     * flag, re-registers screenshot watching, and adds window flags so the screen can appear over
     * the keyguard.
     */
    override fun onResume() {
        super.onResume()
        viewDataBindingGamble.viewBottomBanner?.resume()
        if (PrefGamble.isSuccessSharedKakao) {
            Toast.makeText(this, "100캐시가 적립되었습니다!", Toast.LENGTH_SHORT).show()
            PrefGamble.isSuccessSharedKakao = false
        }
        mShotWatch?.register()
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }

    /**
     * While a run is active (and network loss has not already handled it), the shown stopwatch
     * text, gambleId and image are stored as a failure record and the static reference is kept so
     * newIntent can fail this run. Otherwise the reference is cleared so a new screen can open.
     */
    override fun onPause() {
        super.onPause()
        viewDataBindingGamble.viewBottomBanner?.pause()
        if (isStartedToPlayGamble && !PrefGamble.isDisconnectNetworkAfterGambleStart){
            PrefGamble.failGambleId = gambleId
            PrefGamble.failTime = viewDataBindingGamble.stopwatchTimes.text.toString()
            PrefGamble.failGoodsImage = goodsImage ?: ""
        } else
            gambleActivity = null
    }

    /**
     * Tears down the timer, banner, subscriptions and screenshot watch first. If destruction
     * happens mid-run, the failure is recorded and gambleId passed to GambleService, started in
     * the foreground on Android O and later as the platform requires.
     */
    override fun onDestroy() {
        presenter.dropView()
        mHandler.removeCallbacks(runnableGambleTimer)
        viewDataBindingGamble.viewBottomBanner?.destroy()
        compositeDisposable?.clear()
        mShotWatch?.unregister()
        super.onDestroy()
        if (isCashSpent && !PrefGamble.isDisconnectNetworkAfterGambleStart) {
            PrefGamble.failGambleId = gambleId
            PrefGamble.failTime = viewDataBindingGamble.stopwatchTimes.text.toString()
            PrefGamble.failGoodsImage = goodsImage ?: ""
            val intent = Intent(this, GambleService::class.java)
            intent.putExtra("gambleId", gambleId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
        // The network-loss path already started the service and set this flag; it is consumed here
        // so the next screen starts clean.
        if (PrefGamble.isDisconnectNetworkAfterGambleStart) {
            PrefGamble.isDisconnectNetworkAfterGambleStart = false
        }
        // Showing dialogs are dismissed so they do not outlive the activity window.
        if (resultDialog != null && resultDialog!!.isShowing) resultDialog!!.dismiss()
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * The progress dialog is only hidden, not dismissed; leaving is refused with a toast while the
     * stopwatch runs.
     */
    override fun onBackPressed() {
        if (progressDialog.isShowing) progressDialog.hide()
        if (!isStartedToPlayGamble) finish() else Toast.makeText(this, "뽑기가 진행 중 입니다.", Toast.LENGTH_SHORT).show()
    }

    // MARK: - GambleContract.View
    override fun resAbuseList(res: AbuseExceptVO) {
        // The presenter calls this after reqAbuseList. The exception list is stored where
        // AbuseCheckUtil can use it, then checkAbuse runs again and, if it passes, the countdown
        // starts.
        Manager.abuseExceptList = res.data ?: ArrayList()
        if (isCashGoods) GambleTracking.iaCashPopupClick()
        if (isFreeGoods) GambleTracking.iaFreePopupClick()
        checkAbuse()
    }

    /**
     * A non-cancellable one-button dialog whose only exit returns to the interstitial ad dialog so
     * the user can ask for the attempt again.
     */
    override fun showCheckNetworkToRequestGambleDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val dialogBinding = DataBindingUtil.inflate<DialogOneButtonBinding>(layoutInflater, R.layout.dialog_one_button, null, false)
        dialogBuilder.setView(dialogBinding.root)
        dialogBuilder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            dialogBinding.closeButton.visibility = View.INVISIBLE
            dialogBinding.titleTextView.text = "잠시 네트워크가 불안정해서\n뽑기 횟수를 다시 얻어야 해요."
            dialogBinding.explainTextView.text = "횟수 받기를 다시 눌러주세요."
            dialogBinding.dialogButton.text = "확인"
            dialogBinding.dialogButton.setOnClickListener {
                if (!isFinishing) {
                    dismiss()
                    showNeedToShowInterstitialAdsDialog()
                }
            }
            show()
        }
    }

    /**
     * Receives free-goods info from the presenter. The ad dialog takes priority; otherwise the
     * captcha flag chooses between reCAPTCHA and the info dialog, as in the paid path.
     */
    override fun initFreeGambleCashInfo(freeCashInfo: GambleFreeCashInfoVO) {
        numForShowingCaptcha = freeCashInfo.captcha
        gambleId = freeCashInfo.gamble_id
        gambleTime = freeCashInfo.time
        gambleAvailableCount = freeCashInfo.availableCount
        gambleFreeGambleCount = freeCashInfo.tryToFreeGambleCount
        isNeedToShowAds = freeCashInfo.isNeedToShowAds
        viewDataBindingGamble.gambleTimeTxt.text = "??.??초"
        if (isNeedToShowAds) {
            showNeedToShowInterstitialAdsDialog()
        } else {
            if (numForShowingCaptcha != NEED_TO_SHOW_CAPTCHA) showGambleInfoDialog() else showCaptcha()
        }
    }

    override fun showProgress() {
        progressDialog.show()
    }

    override fun dismissProgress() {
        progressDialog.dismiss()
    }

    // MARK: - Private
    private fun checkNetworkConnectivity() {
        // Results arrive on the main thread. On disconnect outside a run it only warns; during a
        // run it stores the failure, sets the flag that stops onPause and onDestroy from repeating
        // the hand-off, and starts GambleService. The screen finishes in both cases, and CONNECTED
        // does nothing.
        compositeDisposable?.add(ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectivity ->
                    if (connectivity.state() == NetworkInfo.State.DISCONNECTED) {
                        if (!isStartedToPlayGamble) {
                            val alertString = getString(R.string.error_network_not_available)
                            Toast.makeText(this, alertString, Toast.LENGTH_SHORT).show()
                        } else {
                            PrefGamble.isDisconnectNetworkAfterGambleStart = true
                            PrefGamble.failGambleId = gambleId
                            PrefGamble.failTime = viewDataBindingGamble.stopwatchTimes.text.toString()
                            PrefGamble.failGoodsImage = goodsImage ?: ""
                            val intent = Intent(this, GambleService::class.java)
                            intent.putExtra("gambleId", gambleId)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intent)
                            } else {
                                startService(intent)
                            }
                        }
                        finish()
                    } else if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                    }
                })
    }

    /**
     * Shows progress, fetches goods details and fills the header, then branches to the free or
     * paid cash-info request.
     */
    private fun requestGoodsInfo() {
        if (!progressDialog.isShowing) progressDialog.show()

        compositeDisposable?.add(GambleRepository.getGambleGoodsInfo(goodsId)
                .doOnError {
                    progressDialog.dismiss()

                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
                .subscribe({ res ->
                    if (res.isSuccessful) {
                        DLog.e("gamble Info success")
                    } else if (res.code() == 406) {
                        Toast.makeText(this, getString(R.string.updateMessage), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, getString(R.string.error_network_not_available), Toast.LENGTH_SHORT).show()
                    }

                    res.body()?.let { response ->
                        viewDataBindingGamble.winnerProfile.removeAllViews()
                        val availableString = "${response.max_number}명"
                        val winnerString = "${response.winner}명"
                        goodsImage = response.goods_img
                        gamblePrice = response.event_price.toString()
                        goodsName = response.name
                        isFreeGoods = response.isFreeGoods
                        isCashGoods = response.isCashGoods
                        GlideUtil.loadImage(this, null, response.goods_img, null, viewDataBindingGamble.goodsIcon)
                        viewDataBindingGamble.availableNumber.text = availableString
                        viewDataBindingGamble.winnerNumber.text = winnerString

                        // Only the first three winners get circular avatars. A fourth entry adds a
                        // "+N" label with N = size - 3 and stops: 5 images give three avatars and
                        // "+2", while exactly 3 give no label.
                        response.winner_images?.let { winnerImages ->
                            for ((i, data) in winnerImages.withIndex()) {
                                if (i > 2) {
                                    // Remaining winners are shown as a "+N" count
                                    val textView = TextView(this).apply {
                                        layoutParams = LinearLayout.LayoutParams(dip(20), dip(20))
                                        val count = winnerImages.size - 3
                                        text = "+$count"
                                        setTextColor(Color.parseColor("#b3bdc8"))
                                        gravity = Gravity.CENTER
                                        textSize = 9F
                                    }
                                    viewDataBindingGamble.winnerProfile.addView(textView)
                                    break
                                }

                                val imageView = ImageView(this).apply {
                                    layoutParams = LinearLayout.LayoutParams(dip(20), dip(20)).apply { marginEnd = dip(3) }
                                    val options = RequestOptions().apply {
                                        transform(CropCircleTransformation())
                                    }
                                    GlideUtil.loadImage(this@GambleActivity, options, data, null, this)
                                }
                                viewDataBindingGamble.winnerProfile.addView(imageView)
                            }
                        }

                        // Free goods with an ad transaction already saved for this goodsId claim
                        // the attempt right away; other free goods fetch free cash info, which
                        // returns through initFreeGambleCashInfo. Paid goods use
                        // requestNormalGambleCashInfo.
                        if (isFreeGoods) {
                            if (InterstitialAdsDataHelper.isGambleInterstitialAdsTransactionIdSaved(this, goodsId)) presenter.requestPostFreeGambleCountAfterAds(goodsId)
                            else presenter.requestFreeGambleCashInfo(goodsId)
                        } else requestNormalGambleCashInfo()
                    }
                }, {
                    progressDialog.dismiss()
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                })
        )
    }

    /**
     * Paid counterpart of initFreeGambleCashInfo: it sets the captcha flag, gambleId and target
     * time, hides the target, then shows reCAPTCHA or the info dialog. Ad and free-count fields
     * are left as they are.
     */
    private fun requestNormalGambleCashInfo() {
        if (!progressDialog.isShowing) progressDialog.show()
        compositeDisposable?.add(GambleRepository.getGambleCashInfo(goodsId)
                .doOnError {
                    progressDialog.dismiss()
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
                .subscribe({
                    progressDialog.dismiss()
                    numForShowingCaptcha = it.captcha
                    gambleId = it.gamble_id
                    gambleTime = it.time
                    viewDataBindingGamble.gambleTimeTxt.text = "??.??초"
                    if (numForShowingCaptcha != NEED_TO_SHOW_CAPTCHA) showGambleInfoDialog() else showCaptcha()
                }, {
                    progressDialog.dismiss()
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                })
        )
    }

    /**
     * Returns the timer state and the three time displays to zero; stopToPlayGamble schedules it
     * one second after a stop so the final time stays visible briefly.
     */
    private fun setTimeValue() {
        millisecondTime = 0
        startTime = 0
        timeBuff = 0
        updateTime = 0
        seconds = 0
        milliseconds = 0
        realResultTime = null
        viewDataBindingGamble.stopwatchTimes?.text = "00:00"
        viewDataBindingGamble.secondsTime?.text = "00"
        viewDataBindingGamble.millisSecondsTime?.text = "00"
    }

    /**
     * Reached only through resAbuseList. Rooted devices and blocked accessibility services get a
     * block dialog (the accessibility case also uploads the app list); any other result opens the
     * countdown.
     */
    private fun checkAbuse() {
        when (AbuseCheckUtil.isAbusingUser(this)) {
            AbuseCheckUtil.Type.ROOTING -> {
                GambleTracking.iaGambleAbusing()
                AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ROOTING)
            }
            AbuseCheckUtil.Type.ACCESSBILITY -> {
                GambleTracking.iaGambleAbusing()
                AbuseCheckUtil.sendAbusingAppList(this)
                AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ACCESSBILITY)
            }
            else -> showGambleStartCountDownDialog()
        }
    }

    /**
     * Stop clicks pass only while isAbleToPlayGamble is true. Abuse is checked again at stop time,
     * so a flagged device gets a block dialog and the timer keeps running.
     */
    private fun initGambleStopButton() {
        compositeDisposable?.add(RxView.clicks(viewDataBindingGamble.layoutGambleBtn).map(VoidToUnit)
                .filter { isAbleToPlayGamble }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    GambleTracking.iaGambleStopClick()
                    when (AbuseCheckUtil.isAbusingUser(this)) {
                        AbuseCheckUtil.Type.ROOTING -> {
                            GambleTracking.iaGambleAbusing()
                            AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ROOTING)
                        }
                        AbuseCheckUtil.Type.ACCESSBILITY -> {
                            GambleTracking.iaGambleAbusing()
                            AbuseCheckUtil.sendAbusingAppList(this)
                            AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ACCESSBILITY)
                        }
                        else -> stopToPlayGamble()
                    }
                })
    }

    /**
     * Starts the stopwatch after a final abuse check, revealing the target with decimalFormat
     * (12.3 becomes "12.30초"). isCashSpent is set before the first tick is posted, so destroying
     * the screen from this point counts as a forfeited run.
     */
    internal fun startToPlayGamble() {
        val txt = viewDataBindingGamble.gambleTimeTxt

        if (isAbleToPlayGamble) {
            when (AbuseCheckUtil.isAbusingUser(this)) {
                AbuseCheckUtil.Type.ROOTING -> AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ROOTING)
                AbuseCheckUtil.Type.ACCESSBILITY -> AbuseCheckUtil.showAbusingBlockDialog(this, AbuseCheckUtil.Type.ACCESSBILITY)
                else -> {
                    GambleTracking.iaGamblePlay()
                    txt.text = decimalFormat.format(gambleTime) + "초"
                    isCashSpent = true
                    startTime = SystemClock.uptimeMillis()
                    // A zero delay runs the first tick on the next pass of the main loop, not
                    // synchronously.
                    mHandler.postDelayed(runnableGambleTimer, 0)
                    isStartedToPlayGamble = true
                }
            }
        }
    }

    /**
     * Also called by the timer at the 100-second cap. The button is disabled and the timer removed
     * before the displayed time is copied, so the copy matches the value the result request sends.
     */
    private fun stopToPlayGamble() {
        isCashSpent = false
        viewDataBindingGamble.layoutGambleBtn?.isEnabled = false
        mHandler.removeCallbacks(runnableGambleTimer)
        isStartedToPlayGamble = false
        strStopWatchTime = viewDataBindingGamble.stopwatchTimes.text.toString()

        if (isFreeGoods) requestFreeGambleResult() else requestNormalGambleResult()

        // A fresh Handler re-enables the button and resets the display one second later; it is not
        // removed in onDestroy, so it can still run after the screen closes.
        Handler().postDelayed({
            viewDataBindingGamble.layoutGambleBtn?.isEnabled = true
            setTimeValue()
        }, 1000)
    }

    /**
     * Sends the paid result for realResultTime and nothing when it is null. The existing clear of
     * gambleActivity happens as soon as the request is subscribed, not when it completes.
     */
    private fun requestNormalGambleResult() {
        realResultTime?.let {
            // Hash
            val code = "Thursday" + hashFormat.format(it.toFloat())
            val key = HashUtil().getHashResult(HashUtil().generateString()) + HashUtil().getHashResult(code)

            compositeDisposable?.add(GambleRepository.getGambleResult(gambleId, key).doOnError {
                if (TSApplication.isForegroundActivity(this, GambleActivity::class.java)) {
                    CommonUtils.showToast(this, "예기치 못한 서버 끊김으로 뽑기 캐시를 돌려드려요!")
                }
            }.subscribe({
                // A debug build with the success switch on shows the win dialog whatever the
                // server returned.
                if (DebugManagerUtils.isDebug() && DebugManagerUtils.isGambleSuccess(this)) {
                    showSuccessResultDialog()
                } else {
                    handleGambleResultResponse(it)
                }
            }, { finish() })
            )
            gambleActivity = null
        }
    }

    /**
     * Same as requestNormalGambleResult but posts to the free-result endpoint, so the key, debug
     * override and error handling match.
     */
    private fun requestFreeGambleResult() {
        realResultTime?.let {
            // Hash
            val code = "Thursday" + hashFormat.format(it.toFloat())
            val key = HashUtil().getHashResult(HashUtil().generateString()) + HashUtil().getHashResult(code)

            compositeDisposable?.add(GambleRepository.requestFreeGambleResult(gambleId, key).doOnError {
                if (TSApplication.isForegroundActivity(this, GambleActivity::class.java)) {
                    CommonUtils.showToast(this, "예기치 못한 서버 끊김으로 뽑기 캐시를 돌려드려요!")
                }
            }.subscribe({
                if (DebugManagerUtils.isDebug() && DebugManagerUtils.isGambleSuccess(this)) {
                    showSuccessResultDialog()
                } else {
                    handleGambleResultResponse(it)
                }
            }, { finish() })
            )
            gambleActivity = null
        }
    }

    /**
     * Builds the pre-play dialog with the start button disabled; requestCheckGamble then enables
     * it by status code. Cancelling the dialog finishes the screen, and the dialog is kept in the
     * dialog field so a click can dismiss it.
     */
    private fun showGambleInfoDialog() {
        if (isFinishing) return
        if (progressDialog.isShowing) progressDialog.hide()
        val dialogBuilder = AlertDialog.Builder(this)
                .setOnCancelListener {
                    it.dismiss()
                    finish()
                }
        val dialogBinding = DataBindingUtil.inflate<DialogInfoGambleBinding>(layoutInflater, R.layout.dialog_info_gamble, null, false)
        dialogBuilder.setView(dialogBinding.root)
        goodsImage?.let { GlideUtil.loadImage(this, null, it, null, dialogBinding.gambleInfoGoodsImage) }
        dialogBinding.gambleInfoStartButton.isEnabled = false

        if (isFreeGoods) {
            GambleTracking.iaGambleFreePopupView()
            dialogBinding.gambleInfoCash.text = "공짜로 ${gambleAvailableCount}번 도전"
        } else {
            dialogBinding.gambleInfoCash.text = "${CommonUtils.convertWon(gamblePrice)}캐시로 도전"
        }

        if (isCashGoods) {
            GambleTracking.iaGambleCashPopupView()
        }

        dialogBinding.freeGamblePrice.text = "${CommonUtils.convertWon(gamblePrice)}캐시"
        // Adds strike-through to the original price shown beside the free offer.
        dialogBinding.freeGamblePrice.paintFlags = dialogBinding.freeGamblePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Captured by both the check callback and the click handler, so an unusable attempt turns
        // the start button into an exit.
        var completedAllGamble = false

        requestCheckGamble {
            // 200 enables play with the price line, 201 enables play with the free text, 402
            // enables free goods but shows a cash-shortage toast for paid goods, and any other
            // code keeps the button disabled and marks the attempt as used up.
            when (it.code()) {
                200 -> {
                    isAbleToPlayGamble = true
                    dialogBinding.gambleInfoStartButton.isEnabled = true
                    dialogBinding.gambleInfoCash.visibility = View.VISIBLE
                    dialogBinding.freeGambleText.visibility = View.GONE
                }
                201 -> {
                    isAbleToPlayGamble = true
                    dialogBinding.gambleInfoStartButton.isEnabled = true
                    dialogBinding.gambleInfoCash.visibility = View.GONE
                    dialogBinding.freeGambleText.visibility = View.VISIBLE
                }
                402 -> {
                    if (isFreeGoods) {
                        isAbleToPlayGamble = true
                        dialogBinding.gambleInfoStartButton.isEnabled = true
                        dialogBinding.gambleInfoCash.visibility = View.VISIBLE
                        dialogBinding.freeGambleText.visibility = View.GONE
                    } else {
                        isAbleToPlayGamble = false
                        dialogBinding.gambleInfoStartButton.isEnabled = false
                        Toast.makeText(this, "캐시가 부족해요", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                    isAbleToPlayGamble = false
                    dialogBinding.gambleInfoStartButton.isEnabled = false
                    completedAllGamble = true
                }
            }
        }

        dialog = dialogBuilder.create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clicks pass only while the button is enabled and at most once per second.
        compositeDisposable?.add(RxView.clicks(dialogBinding.gambleInfoStartButton)
                .map(VoidToUnit)
                .filter { dialogBinding.gambleInfoStartButton.isEnabled }
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Rooting clears the exception list, uploads the app list and blocks.
                    // Accessibility clears the list and asks the presenter for exceptions again;
                    // resAbuseList then rechecks and may start the countdown.
                    when (AbuseCheckUtil.isAbusingUser(this@GambleActivity)) {
                        AbuseCheckUtil.Type.ROOTING -> {
                            GambleTracking.iaGambleAbusing()
                            Manager.abuseExceptList = ArrayList()
                            AbuseCheckUtil.sendAbusingAppList(this@GambleActivity)
                            AbuseCheckUtil.showAbusingBlockDialog(this@GambleActivity, AbuseCheckUtil.Type.ROOTING)
                        }
                        AbuseCheckUtil.Type.ACCESSBILITY -> {
                            GambleTracking.iaGambleAbusing()
                            Manager.abuseExceptList = ArrayList()
                            presenter.reqAbuseList()
                        }
                        else -> {
                            if (completedAllGamble) {
                                dialog?.dismiss()
                                finish()
                            } else {
                                //-------------------- 캡챠 관련 코드 --------------------------------//
                                if (numForShowingCaptcha != NEED_TO_SHOW_CAPTCHA) {
                                    showGambleStartCountDownDialog()
                                    dialog?.dismiss()
                                } else
                                    showCaptcha()
                            }
                        }
                    }
                }
        )
        // The dialog is created even if the screen is finishing but shown only when it is not.
        if (!isFinishing) {
            GambleTracking.iaGamblePlayPopupView()
            dialog?.show()
        }
    }

    /**
     * Screenshot watching is registered again so a win capture can be tracked. The target is
     * truncated for display (12.7 becomes "12초"), and a debug win leaves isGambleResultSuccess
     * false.
     */
    private fun showSuccessResultDialog() {
        if (isFinishing) return
        mShotWatch?.register()
        GambleResultOfferwallDialogFragment
                .newInstance(OfferwallType.Gamble.Success, gambleId, "${gambleTime?.toInt()?.toString() ?: ""}초", strStopWatchTime ?: "", goodsName, isCashGoods, true)
                .showAllowingStateLoss(supportFragmentManager, GambleResultOfferwallDialogFragment::class.java.simpleName)
    }

    /**
     * Same dialog in its failed form, with the last argument false where the success path passes
     * true.
     */
    private fun showFailResultDialog() {
        if (isFinishing) return
        mShotWatch?.register()
        GambleResultOfferwallDialogFragment
                .newInstance(OfferwallType.Gamble.Failed, gambleId, "${gambleTime?.toInt()?.toString() ?: ""}초", strStopWatchTime ?: "", goodsName, isCashGoods, false)
                .showAllowingStateLoss(supportFragmentManager, GambleResultOfferwallDialogFragment::class.java.simpleName)
    }

    /**
     * The countdown dialog cannot be cancelled, so showCountdownAnimation has sole control of what
     * happens next. The seconds label uses the truncated target (7.9 becomes "07").
     */
    private fun showGambleStartCountDownDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val dialogBinding = DataBindingUtil.inflate<DialogGambleStartCountdownBinding>(layoutInflater, R.layout.dialog_gamble_start_countdown, null, false)
        dialogBuilder.setView(dialogBinding.root)
        val dialog = dialogBuilder.create()

        GambleTracking.iaRandomPopupView()

        gambleTime?.let { dialogBinding.tvSeconds.text = "%02d".format(it.toInt()) }

        dialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The animation coroutine starts only once the dialog is actually showing, on the Main
            // dispatcher, and only while the screen is not finishing.
            setOnShowListener {
                if (!isFinishing) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showCountdownAnimation(this@GambleActivity, this@apply, dialogBinding)
                    }
                }
            }
            show()
        }
    }

    /**
     * Reuses the info layout for the free-attempt ad step, in two modes chosen by whether an ad
     * transaction is already saved for goodsId: claim the earned attempt, or explain and offer an
     * ad. Cancelling finishes the screen.
     */
    private fun showNeedToShowInterstitialAdsDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog)).setOnCancelListener {
            it.dismiss()
            finish()
        }
        val dialogBinding = DataBindingUtil.inflate<DialogInfoGambleBinding>(layoutInflater, R.layout.dialog_info_gamble, null, false)
        dialogBuilder.setView(dialogBinding.root)
        val dialog = dialogBuilder.create()

        context?.let {
            dialogBinding.ivCoin?.visibility = View.GONE
            dialogBinding.gambleInfoGoodsImage?.apply { goodsImage?.let { image -> GlideUtil.loadImage(this@GambleActivity, null, image, null, this) } }
            val isInterstitialAdsSaved = InterstitialAdsDataHelper.isGambleInterstitialAdsTransactionIdSaved(it, goodsId)

            if (isInterstitialAdsSaved) {
                GambleTracking.iaGambleNetPopupView()
                dialogBinding.gambleInfoCash?.text = getString(R.string.gamble_need_to_show_interstitial_ads_dialog_button_get_gamble_count, gambleFreeGambleCount)
            } else {
                GambleTracking.iaGambleAdPopupView()
                dialogBinding.layoutHowToGambleTitle?.visibility = View.GONE
                dialogBinding.tvDescHowToMoreGamble?.visibility = View.VISIBLE
                dialogBinding.tvGambleInfoTitle?.text = getString(R.string.gamble_need_to_show_interstitial_ads_dialog_title_more_how_to_more_gamble)
                dialogBinding.gambleInfoCash?.text = getString(R.string.gamble_need_to_show_interstitial_ads_dialog_button_move_to_back)
            }

            var completedAllGamble = false

            // Same status mapping as the info dialog, with 400 marking the attempts as used up
            // just like any other code.
            requestCheckGamble {
                when (it.code()) {
                    200 -> {
                        isAbleToPlayGamble = true
                        dialogBinding.gambleInfoStartButton.isEnabled = true
                        dialogBinding.gambleInfoCash.visibility = View.VISIBLE
                        dialogBinding.freeGambleText.visibility = View.GONE
                    }
                    201 -> {
                        isAbleToPlayGamble = true
                        dialogBinding.gambleInfoStartButton.isEnabled = true
                        dialogBinding.gambleInfoCash.visibility = View.GONE
                        dialogBinding.freeGambleText.visibility = View.VISIBLE
                    }
                    402 -> {
                        if (isFreeGoods) {
                            isAbleToPlayGamble = true
                            dialogBinding.gambleInfoStartButton.isEnabled = true
                            dialogBinding.gambleInfoCash.visibility = View.VISIBLE
                            dialogBinding.freeGambleText.visibility = View.GONE
                        } else {
                            isAbleToPlayGamble = false
                            dialogBinding.gambleInfoStartButton.isEnabled = false
                            Toast.makeText(this, "캐시가 부족해요", Toast.LENGTH_SHORT).show()
                        }
                    }
                    400 -> {
                        isAbleToPlayGamble = false
                        dialogBinding.gambleInfoStartButton.isEnabled = false
                        completedAllGamble = true
                    }
                    else -> {
                        isAbleToPlayGamble = false
                        dialogBinding.gambleInfoStartButton.isEnabled = false
                        completedAllGamble = true
                    }
                }
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This click subscription is not added to compositeDisposable, so onDestroy does not
            // dispose it.
            dialogBinding.gambleInfoStartButton?.let { button ->
                RxView.clicks(button)
                        .map(VoidToUnit)
                        .filter { button.isEnabled }
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            when (AbuseCheckUtil.isAbusingUser(this@GambleActivity)) {
                                AbuseCheckUtil.Type.ROOTING -> {
                                    GambleTracking.iaGambleAbusing()
                                    Manager.abuseExceptList = ArrayList()
                                    AbuseCheckUtil.sendAbusingAppList(this@GambleActivity)
                                    AbuseCheckUtil.showAbusingBlockDialog(this@GambleActivity, AbuseCheckUtil.Type.ROOTING)
                                }
                                AbuseCheckUtil.Type.ACCESSBILITY -> {
                                    GambleTracking.iaGambleAbusing()
                                    Manager.abuseExceptList = ArrayList()
                                    presenter.reqAbuseList()
                                }
                                else -> {
                                    if (completedAllGamble) {
                                        dialog.dismiss()
                                        finish()
                                    } else if (isInterstitialAdsSaved) {
                                        presenter.requestPostFreeGambleCountAfterAds(goodsId)
                                        dialog.dismiss()
                                    } else {
                                        // All three finish listeners save the same transaction for
                                        // goodsId with the app version only when the reward was
                                        // earned, so a later requestGoodsInfo or this dialog can
                                        // claim it. Each ad manager is then asked to show at the
                                        // GAMBLE location.
                                        TSApplication.getMainActivity()?.run {
                                            setFinishListener { isEarnedReward -> if (isEarnedReward) InterstitialAdsDataHelper.saveGambleInterstitialAdsTransactionId(context, goodsId, BuildConfig.VERSION_NAME) }
                                            setNativeFinishListener { isEarnedReward -> if (isEarnedReward) InterstitialAdsDataHelper.saveGambleInterstitialAdsTransactionId(context, goodsId, BuildConfig.VERSION_NAME) }
                                            setMediationFinishListener { isEarnedReward -> if (isEarnedReward) InterstitialAdsDataHelper.saveGambleInterstitialAdsTransactionId(context, goodsId, BuildConfig.VERSION_NAME) }
                                            InterstitialAdManager.get()?.showIfAvailable(MainActivity.AdsLocation.GAMBLE)
                                            InterstitialNativeAdManager.get()?.showIfAvailable(MainActivity.AdsLocation.GAMBLE)
                                            InterstitialMediationAdManager.get()?.showIfAvailable(MainActivity.AdsLocation.GAMBLE)
                                        }
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
            }
            dialog.show()
        }
    }

    /**
     * One-button dialog shown after an unrewarded ad; it cannot be cancelled and its button
     * returns to the ad dialog.
     */
    private fun showAdsSkippedDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val dialogBinding = DataBindingUtil.inflate<DialogOneButtonBinding>(layoutInflater, R.layout.dialog_one_button, null, false)
        dialogBuilder.setView(dialogBinding.root)
        val dialog = dialogBuilder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            dialogBinding.closeButton.visibility = View.INVISIBLE
            dialogBinding.titleTextView.text = "마지막까지 광고를 완료하지 못해\n뽑기 횟수를 획득하지 못했어요."
            dialogBinding.explainTextView.visibility = View.GONE
            dialogBinding.dialogButton.text = "확인"
            dialogBinding.dialogButton.setOnClickListener {
                if (!isFinishing) {
                    dismiss()
                    showNeedToShowInterstitialAdsDialog()
                }
            }
            show()
        }
    }

    /**
     * Same shape as showAdsSkippedDialog, with text for when no ad can be loaded; confirming
     * returns to the ad dialog.
     */
    private fun showFailedToLoadAdsDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val dialogBinding = DataBindingUtil.inflate<DialogOneButtonBinding>(layoutInflater, R.layout.dialog_one_button, null, false)
        dialogBuilder.setView(dialogBinding.root)
        val dialog = dialogBuilder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            dialogBinding.closeButton.visibility = View.INVISIBLE
            dialogBinding.titleTextView.text = "볼 수 있는 영상이 모두 소진됐어요."
            dialogBinding.explainTextView.text = "잠시 후에 다시 시도해주세요."
            dialogBinding.dialogButton.text = "확인"
            dialogBinding.dialogButton.setOnClickListener {
                if (!isFinishing) {
                    dismiss()
                    showNeedToShowInterstitialAdsDialog()
                }
            }
            show()
        }
    }

    /**
     * 200 is a win and 204 a loss. Any other code is treated as a server failure: a refund toast
     * is shown and the screen closes.
     */
    private fun handleGambleResultResponse(res: Response<Unit>) {
        when (res.code()) {
            200 -> {
                isGambleResultSuccess = true
                showSuccessResultDialog()
            }
            204 -> {
                isGambleResultSuccess = false
                showFailResultDialog()
            }
            else -> {
                isGambleResultSuccess = false
                Toast.makeText(this, "예기치 못한 서버 끊김으로 뽑기 캐시를 돌려드려요!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Screenshots are reported only after a win; other captures are ignored.
     */
    private fun setScreenShotWatch() {
        val listener = ShotWatch.Listener { data ->
            if (isGambleResultSuccess) {
                GambleTracking.iaGambleWinCapture()
            }
        }
        mShotWatch = ShotWatch(contentResolver, listener)
    }

    /**
     * The spinner is visible from creation until the first request finishes. Cancelling it runs
     * onBackPressed, which hides it and leaves only when no run is active.
     */
    private fun setProgressBar() {
        progressDialog = CustomProgressDialog(this).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setOnCancelListener { this@GambleActivity.onBackPressed() }
            show()
        }
    }

    /**
     * Checks whether the current gambleId may be played and gives the raw HTTP response to block
     * for every status. Network errors only toast, leaving the dialog's button disabled. It must
     * run after cash info has set gambleId.
     */
    private fun requestCheckGamble(block: (Response<Unit>) -> Unit) {
        compositeDisposable?.add(GambleRepository.getCheckedGamble(gambleId).doOnError {
            CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
        }.subscribe({ block(it) }) {
            CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
        })
    }

    //---------------------------- 캡챠 관련 코드 --------------------------------//
    private fun showCaptcha() {
        GambleTracking.iaGambleCaptchaFuncCalled()
        SafetyNet.getClient(this)
                .verifyWithRecaptcha(getString(R.string.captcha_key))
                .addOnSuccessListener(this) {
                    GambleTracking.iaGambleCaptchaSuccessCallback()
                    val userResponseToken = it.tokenResult
                    if (!userResponseToken.isNullOrEmpty()) {
                        GambleTracking.iaGambleCaptchaSuccessTokenIsNotNull()
                        // Validate the user response token using the reCAPTCHA API.
                        verifyTokenOnServer(userResponseToken)
                    } else {
                        GambleTracking.iaGambleCaptchaSuccessTokenIsNull()
                    }
                }
                .addOnFailureListener(this) {
                    GambleTracking.iaGambleCaptchaFailureCallback()
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    finish()
                }
    }

    /**
     * 구글이 해당 토큰을 인증받았는지 서버로 확인한다.
     */
    private fun verifyTokenOnServer(token: String?) {
        // The !! relies on showCaptcha passing only a non-empty token.
        compositeDisposable?.add(GambleRepository.getReCaptchaResponse(token!!).doOnError {
            GambleTracking.iaGambleCaptchaResponseFailed()
            CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
        }.subscribe({ res ->
            when (res.code()) {
                // Marks the captcha as passed before reopening the info dialog, so its start
                // button then goes to the countdown and not back to reCAPTCHA.
                200 -> {
                    GambleTracking.iaGambleCaptchaResponseSuccess()
                    numForShowingCaptcha = NEED_NOT_TO_SHOW_CAPTCHA
                    showGambleInfoDialog()
                }
                // A rejected token is reported to the server, and the screen closes only if that
                // report succeeds; its errors are ignored.
                400 -> {
                    GambleTracking.iaGambleCaptchaResponseFailed()
                    GambleRepository.reCaptchaFailRequest().doOnError { }.subscribe({ finish() }, { })
                }
                else -> {
                    GambleTracking.iaGambleCaptchaResponseFailed()
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    finish()
                }
            }
        }, { }))
    }

    private fun setBottomBannerView() {
        // Passes one banner unit id per ad network, keyed by network name, to the mediation banner
        // view.
        viewDataBindingGamble.viewBottomBanner?.setMediationAdsBannerView(mapOf(Pair("FACEBOOK", getString(R.string.facebook_audience_network_inapp_bottom_banner_gamble)), Pair("ADMOB", getString(R.string.admob_gamble))))
    }

    /**
     * The presenter's retry gives a value that is compared with the price. For paid goods, a value
     * below the price calls onFailed and stops (price "500" with 300 fails). Otherwise play is
     * locked and the goods flow restarts from requestGoodsInfo before onSuccess runs.
     */
    fun requestRetry(onSuccess: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        presenter.retryGamble {
            if (isFreeGoods) {
                // no-op
            } else {
                if (it < (gamblePrice?.toInt() ?: 0)) {
                    onFailed?.invoke()
                    return@retryGamble
                }
            }
            isAbleToPlayGamble = false
            requestGoodsInfo()
            onSuccess?.invoke()
        }
    }

    /**
     * Lets code outside this class stop screenshot tracking, which the result dialogs turn back on
     * through register.
     */
    fun unregisterGambleWatch() {
        mShotWatch?.unregister()
    }

    /**
     * Stopwatch tick, reposted with zero delay so it runs on every pass of the main loop until
     * removed. For updateTime 12345 ms: seconds 12, milliseconds 345, display "12:34",
     * realResultTime "12.34".
     */
    private val runnableGambleTimer = object : Runnable {
        override fun run() {
            millisecondTime = SystemClock.uptimeMillis() - startTime
            updateTime = timeBuff + millisecondTime

            seconds = (updateTime / 1000).toInt()
            milliseconds = (updateTime % 1000).toInt()

            // Three digits so the first two are always the centiseconds
            val centi = "%03d".format(milliseconds)

            // Three-digit seconds mean at least 100 s (updateTime 100000 gives 100), so the time
            // is capped at "100:00" and "100.00", and the run stops with no further repost.
            if (seconds.toString().length > 2) {
                viewDataBindingGamble.stopwatchTimes.text = "100:00"
                realResultTime = "100.00"
                viewDataBindingGamble.secondsTime.text = "99"
                viewDataBindingGamble.millisSecondsTime.text = "99"
                stopToPlayGamble()
            } else {
                viewDataBindingGamble.stopwatchTimes.text = "${"%02d".format(seconds)}:${centi.substring(0, 2)}"
                viewDataBindingGamble.secondsTime.text = "%02d".format(seconds)
                viewDataBindingGamble.millisSecondsTime.text = centi.substring(0, 2)
                // "%2d" pads seconds with a space, not a zero, so 5 s gives " 5.07" here while the
                // display shows "05:07".
                realResultTime = "${"%2d".format(seconds)}.${centi.substring(0, 2)}"
                mHandler.postDelayed(this, 0)
            }
        }
    }
}

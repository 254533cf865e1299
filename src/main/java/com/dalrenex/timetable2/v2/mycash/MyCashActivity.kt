/*
 * Shows the user's cash screen: current and total cash, the amount expiring next month, and lists
 * of earned and spent entries. MyCashPresenter fills these through the MyCashContract.View
 * callbacks below, after onCreate binds the view and sends the requests. A toggle switches the
 * large number between the cached current and total values. A menu title passed to
 * showCashListPopupDialog becomes a MyCash object, optionally after a yes/no dialog. That object
 * either opens another screen, logs a Firebase event and closes this one, or runs an action in
 * place, such as enabling the lock screen locally or through a server call.
 */
package com.dalrenex.timetable2.v2.mycash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.ironsource.mediationsdk.IronSource
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMyCashBinding
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.MyCashListTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.luckybox.LuckyboxContainerActivity
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.model.CashInfoListResultVO
import com.dalrenex.timetable2.v2.model.PointUsage
import com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailActivity
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity
import java.util.Calendar
import retrofit2.Response

/**
 * Acts as the presenter's view. Every res* method only stores or displays what the presenter hands
 * back, and showProgress, dismissProgress and isShowingProgress let the presenter drive the shared
 * progress dialog.
 */
class MyCashActivity : BaseActivity(), MyCashContract.View {
    private lateinit var viewDataBinding: ActivityMyCashBinding
    /**
     * Public so the MyCash lambdas and other callers can reach it. It is attached in onCreate and
     * detached in onDestroy.
     */
    val presenter = MyCashPresenter()

    private var progressDialog: CustomProgressDialog? = null

    /**
     * Both adapters are built at field initialisation with this activity. The boolean is true for
     * the earned list and false for the spent list, and each gets its items in resUsage.
     */
    private val earnAdapter =
        MyCashItemAdapter(this, true)
    private val conSumeAdapter =
        MyCashItemAdapter(this, false)

    /**
     * True while the large number shows the current cash. toggleCash flips it after updating the
     * views, so it always describes what is on screen after the call.
     */
    private var isShowNowCash: Boolean = true
    /**
     * Cached by resMyCash and resTotalCash so toggleCash can redraw without a new request. Each
     * stays 0 until its response arrives.
     */
    private var nowCash: Int = 0
    private var totalCash: Int = 0

    companion object {
        /**
         * Puts the flag under the key "is_lock_screen_start" and defaults to false when the caller
         * omits it.
         */
        fun newIntent(context: Context, isLockScreenStart: Boolean = false): Intent {
            return Intent(context, MyCashActivity::class.java).apply {
                putExtra("is_lock_screen_start", isLockScreenStart)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init and the presenter callbacks, because all of them
        // write to its views.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_cash)

        MyCashListTracking.iaMyCashView()

        init()

        // takeView comes before the two requests so their responses have a view to deliver to.
        presenter.takeView(this)
        presenter.reqPointUsage()
        presenter.reqMyCash()

        //보유캐시 리워드 광고 초기화와 로딩
        IronSourceAdsManager.initIronSourceAds(this, IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX_BOTH)

        MarketingNotificationAgreementUtils.showMarketingNotificationAgreementDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // The banner is nullable in the binding, so resume, pause and destroy are skipped when the
        // layout has none. IronSource gets the matching activity lifecycle calls here and in
        // onPause.
        viewDataBinding.viewBottomBanner?.resume()
        IronSource.onResume(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user comes back from another screen, so the presenter can check the
        // progress dialog's state.
        presenter.checkProgressAndDismiss()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.viewBottomBanner?.pause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached first so late responses no longer reach this activity's views.
        presenter.dropView()
        viewDataBinding.viewBottomBanner?.destroy()
    }

    override fun finish() {
        super.finish()
        // Applies to every finish call, including the ones in clickCashList and startLuckyBox, so
        // each exit slides out to the right.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    private fun init() {
        progressDialog = CustomProgressDialog(this).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The dialog cannot be cancelled by the user, so only dismissProgress closes it.
            setCancelable(false)
        }

        viewDataBinding.rvEarn.adapter = earnAdapter
        viewDataBinding.rvConsume.adapter = conSumeAdapter

        setExtinctTitle()
        setBottomBannerView()
        setClick()
        setMoveTopIconView()
    }

    private fun setMoveTopIconView() {
        viewDataBinding.ivTopMove.setOnClickListener {
            viewDataBinding.nsContent.smoothScrollTo(0, 0)
        }
    }

    private fun setBottomBannerView() {
        viewDataBinding.viewBottomBanner?.run {
            // Maps each mediation network key to its ad unit string resource for the banner to
            // choose from.
            val ads: MutableMap<String, String> = mutableMapOf()
            ads["FACEBOOK"] =
                getString(R.string.facebook_audience_network_inapp_bottom_banner_cashlist)
            ads["ADMOB"] = getString(R.string.admob_cashlist)
            setMediationAdsBannerView(ads)
        }
    }

    private fun setExtinctTitle() {
        // Calendar.MONTH는 0부터 시작하므로 +2가 다음 달 (12월 다음은 1월)
        var month = Calendar.getInstance().get(Calendar.MONTH) + 2
        // Worked example: in December MONTH is 11, so month becomes 13 and is wrapped to 1. In
        // November it is 10 + 2 = 12 and stays 12.
        if (month == 13) month = 1
        viewDataBinding.tvExtinctTitle.text = "${month}${getString(R.string.cash_extinct_text)}"
    }

    private fun setClick() {
        viewDataBinding.ivBack.setOnClickListener { finish() }

        viewDataBinding.ctToggle.setOnClickListener {
            toggleCash()
        }
    }

    private fun toggleCash() {
        L.d("isShowNowCash=${isShowNowCash}")
        // When current cash is showing, the highlight moves to the total tab and the cached total
        // is shown. Otherwise the reverse happens. For example, nowCash 500 and totalCash 2000
        // give 2000 on the first tap and 500 on the next.
        if (isShowNowCash) {
            viewDataBinding.tvToggleNow.setBackgroundResource(0)
            viewDataBinding.tvToggleTotal.setBackgroundResource(R.drawable.radius_white_12)
            viewDataBinding.tvTotalCash.text = CommonUtils.convertWon(totalCash)
        } else {
            viewDataBinding.tvToggleTotal.setBackgroundResource(0)
            viewDataBinding.tvToggleNow.setBackgroundResource(R.drawable.radius_white_12)
            viewDataBinding.tvTotalCash.text = CommonUtils.convertWon(nowCash)
        }
        isShowNowCash = !isShowNowCash
    }

    override fun resTotalCash(cash: Int) {
        // Only stored here. It appears on screen only once the user toggles to the total tab.
        totalCash = cash
    }

    override fun resPointUsage(res: CashInfoListResultVO) {
        // A null extinct amount is shown as 0 followed by the cash unit string.
        var extinct = res.extinct ?: 0
        viewDataBinding.tvExtinctCash.text = "$extinct ${getString(R.string.cash)}"
    }

    override fun resMyCash(cash: Int) {
        nowCash = cash
        // Writes the current cash straight into the large number, whatever the toggle shows.
        viewDataBinding.tvTotalCash.text = CommonUtils.convertWon(nowCash)
    }

    override fun resUsage(
        earnItems: List<PointUsage>,
        consumeItems: List<PointUsage>
    ) {
        // Replaces both lists wholesale with the presenter's split of earned and spent entries.
        earnAdapter.items = earnItems
        conSumeAdapter.items = consumeItems
    }

    override fun showProgress() {
        // Showing or dismissing a dialog while the activity is finishing would use a window that
        // is going away, so both calls are skipped then.
        if (!isFinishing) {
            progressDialog?.show()
        }
    }

    override fun dismissProgress() {
        if (!isFinishing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Reports false when no dialog has been created yet.
     */
    override fun isShowingProgress(): Boolean = progressDialog?.isShowing ?: false

    /**
     * The presenter's answer to checkShouldWatchLuckyBoxAds. If ads are required, the intro screen
     * opens on top of this one. If not, the playground opens and this screen closes.
     */
    override fun startLuckyBox(shouldWatchAds: Boolean) {
        if (shouldWatchAds) {
            startActivity(LuckyBoxIntroActivity.newIntent(this))
        } else {
            startActivity(TodayPlaygroundActivity.newIntent(this))
            finish()
        }
    }

    /**
     * Turns a menu title into either an intent or a lambda, plus an optional confirmation text and
     * a tracking key and value. It matches titles by comparing localized strings, which are
     * resolved again for each instance. A title that matches no branch leaves intent and method
     * null, so clickCashList then only logs. Branch order matters: if two resources resolved to
     * the same text, the earlier branch would win.
     */
    inner class MyCash(
        var title: String
    ) {
        var trackingKey: String = ""
        var intent: Intent? = null
        val TITLE_CASH_GAMBLE = TSApplication.string(R.string.my_cash_menu_title_cash_gamble)
        val TITLE_QUIZ = TSApplication.string(R.string.my_cash_menu_title_quiz)
        val TITLE_FAIL_STRONG_LOCK = TSApplication.string(R.string.my_cash_menu_title_fail_hard_lock)
        val TITLE_SHOPPING = TSApplication.string(R.string.my_cash_menu_title_shopping)
        val TITLE_GAMBLE = TSApplication.string(R.string.my_cash_menu_title_gamble)
        val TITLE_EXAM = TSApplication.string(R.string.my_cash_menu_title_write_exam)
        val TITLE_LECTURE = TSApplication.string(R.string.my_cash_menu_title_write_lecture)
        val TITLE_INVITE_FRIEND = TSApplication.string(R.string.my_cash_menu_title_invite_friends)
        val TITLE_LUCKY_BOX = TSApplication.string(R.string.my_cash_menu_title_lucky_box)
        val TITLE_LOCK_SCREEN = TSApplication.string(R.string.my_cash_menu_title_lock_screen)
        val TITLE_FAN_VOTE = TSApplication.string(R.string.my_cash_menu_title_fan_vote)
        val TITLE_MISSION_ALARM = TSApplication.string(R.string.my_cash_menu_title_mission_alarm)
        val TITLE_CHALLENGE = TSApplication.string(R.string.my_cash_menu_title_challenge)
        val TITLE_CASH_STATION = TSApplication.string(R.string.my_cash_menu_title_cash_station)
        val TITLE_NAVER_PAY_ROULETTE = TSApplication.string(R.string.my_cash_menu_title_naver_pay_roulette)
        /**
         * Null for the exam, lecture, challenge and roulette branches, so showCashListPopupDialog
         * runs those without asking.
         */
        var dialogTitle: String? = null
        /**
         * Used only when intent is null. It keeps this activity open, and no Firebase event is
         * sent for it.
         */
        var method: (() -> Unit)? = null
        var trackingValue: String? = null

        init {
            if (title == TITLE_CASH_GAMBLE) {
                intent = TodayPlaygroundActivity.newIntent(this@MyCashActivity, 1)
                dialogTitle = getString(R.string.mycash_dialog_title_gamble_cash)
                trackingKey = "IA_Mycash_Cashgambleclick"
                trackingValue = "\ubcf4\uc720\uce90\uc2dc \ud398\uc774\uc9c0\uc5d0\uc11c\uce90\uc2dc\ubf51\uae30 \ud074\ub9ad\ud55c\ub2e4"
            }
            else if (title == TITLE_QUIZ) {
                intent = QuizMainActivity.newIntent(
                    context = this@MyCashActivity,
                    quizID = null,
                    experienceID = null
                )
                dialogTitle = getString(R.string.mycash_dialog_title_quiz)
                trackingKey = "IA_Mycash_Todayquizclick"
                trackingValue = "\ubcf4\uc720\uce90\uc2dc\ud398\uc774\uc9c0\uc5d0\uc11c \uc6a9\ub3c8\ud034\uc988 \ub9ac\uc2a4\ud2b8\ub97c \ud074\ub9ad\ud55c\ub2e4."
            }
            else if (title == TITLE_FAIL_STRONG_LOCK) {
                intent =
                    LuckyboxContainerActivity.newIntent(this@MyCashActivity, "LUCKYBOX_GUIDANCE", 0)
                dialogTitle = getString(R.string.mycash_dialog_title_fail_lock)
                trackingKey = "IA_Mycash_Focuslockclick"
                trackingValue = "\uaf49\uc7a0\uae08\ubaa8\ub4dc\uc2e4\ud328\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_SHOPPING) {
                intent = InAppSecondActivity.newIntent(this@MyCashActivity, HomeFragment.STORE_FRAGMENT)
                dialogTitle = getString(R.string.mycash_dialog_title_shopping)
                trackingKey = "IA_Mycash_Storeclick"
                trackingValue = "\uc1fc\ud551\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_GAMBLE) {
                intent = TodayPlaygroundActivity.newIntent(this@MyCashActivity, 1)
                dialogTitle = getString(R.string.mycash_dialog_title_gamble)
                trackingKey = "IA_Mycash_Gambleclick"
                trackingValue = "\ubf51\uae30\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_EXAM) {
                // The exam and lecture entries only show a toast. Their tracking values are set
                // but not sent, because they take the method path.
                method = {
                    CommonUtils.showToast(this@MyCashActivity, "더 좋은 모습으로 찾아올게요.")
                }
                trackingKey = "IA_Mycash_Examclick"
                trackingValue = "\uc2dc\ud5d8\uc871\ubcf4\uc791\uc131\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_LECTURE) {
                method = {
                    CommonUtils.showToast(this@MyCashActivity, "더 좋은 모습으로 찾아올게요.")
                }
                trackingKey = "IA_Mycash_Lectureclick"
                trackingValue = "\uac15\uc758\ud3c9\uac00\uc791\uc131\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_INVITE_FRIEND) {
                intent = InviteFriendsActivity.newIntent(this@MyCashActivity, false)
                dialogTitle = getString(R.string.mycash_dialog_title_invite_friend)
                trackingKey = "IA_Mycash_Inviteclick"
                trackingValue = "\uce5c\uad6c\ucd08\ub300\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_MISSION_ALARM) {
                intent = MissionAlarmListActivity.newIntent(this@MyCashActivity, false)
                dialogTitle = getString(R.string.mycash_dialog_title_missionalarm)
                trackingKey = "IA_Mycash_MissionAlarmclick"
                trackingValue = "\uc54c\ub78c\ubbf8\uc158\uc644\ub8cc\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_LUCKY_BOX) {
                // The presenter decides whether ads are needed and answers through startLuckyBox.
                method = { presenter.checkShouldWatchLuckyBoxAds() }
                dialogTitle = getString(R.string.mycash_dialog_title_lucky_box)
                trackingKey = "IA_Mycash_Luckyboxclick"
                trackingValue = "\ub514\uc9c0\ud589\uc6b4\uc0c1\uc790\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_LOCK_SCREEN) {
                method = { moveLockScreen() }
                dialogTitle = getString(R.string.mycash_dialog_title_lock_screen)
                trackingKey = "IA_Mycash_Lsclick"
                trackingValue = "\uc7a0\uae08\ud654\uba74\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_FAN_VOTE) {
                intent = FanPlusVoteActivity.newIntent(this@MyCashActivity)
                dialogTitle = getString(R.string.mycash_dialog_title_vote)
                trackingKey = "IA_Mycash_VoteClick"
                trackingValue = "\ucd5c\uc560\ud22c\ud45c\ub9ac\uc2a4\ud2b8\ub97c\ub204\ub978\uc720\uc800\uc218"
            }
            else if (title == TITLE_CHALLENGE) {
                method = { moveToMyCashDetail(MyCashCategory.Challenges) }
                trackingKey = "IA_Mycash_Challengeclick"
                trackingValue = "\ubcf4\uc720\uce90\uc2dc \ud398\uc774\uc9c0\uc5d0\uc11c \ucc4c\ub9b0\uc9c0 \ub9ac\uc2a4\ud2b8\ub97c \ud074\ub9ad\ud55c\ub2e4"
            }
            else if (title == TITLE_NAVER_PAY_ROULETTE) {
                // Sets no tracking key or value, which only the intent path would send anyway.
                method = { moveToMyCashDetail(MyCashCategory.NaverPayRoulette) }
            }
        }

        /**
         * Intent entries start the target, log the event and close this screen. Other entries run
         * method and leave this screen open.
         */
        fun clickCashList() {
            L.d("title=$title")

            if (intent != null) {
                // Any mission alarm list instance held by MissionAlarmController is finished
                // before a new one is started.
                if (title == TITLE_MISSION_ALARM) {
                    MissionAlarmController.instanceAlarmListActivity?.finish()
                }

                startActivity(intent)

                // Logging
                if (trackingValue != null) {
                    // trackingValue is a mutable property, so the null check cannot smart-cast it
                    // and !! is needed.
                    TSApplication.sendFirebaseLogEvent(trackingKey, trackingValue!!)
                } else {
                    // Casting null to Bundle? picks the overload that takes a Bundle instead of a
                    // String value.
                    TSApplication.sendFirebaseLogEvent(trackingKey, null as Bundle?)
                }

                // Closes this screen after leaving it, with the slide-out animation from finish.
                this@MyCashActivity.finish()
            } else {
                L.d("not intent")
                method?.invoke()
            }
        }
    }

    /**
     * type must equal one of MyCash's title strings. MyCash is built once to read the confirmation
     * text and again when the action runs, so the intent is created fresh. With no text, or an
     * empty one, the action runs at once. Nothing happens if getContext returns null.
     */
    fun showCashListPopupDialog(type: String) {
        val context = getContext()
        context?.let {
            val popupMessage =
                MyCash(type).dialogTitle
            if (!TextUtils.isEmpty(popupMessage)) {
                val builder = AlertDialog.Builder(
                    ContextThemeWrapper(it, R.style.NoTitleDialog)
                )
                val dialogViewBinding =
                    DataBindingUtil.inflate<DialogTwoButtonsBinding>(
                        layoutInflater,
                        R.layout.dialog_two_buttons, null, false
                    )
                builder.setView(dialogViewBinding.root)
                val dialog = builder.create()
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val titleTextView = dialogViewBinding.titleTextView
                val explainTextView = dialogViewBinding.explainTextView
                val firstButton = dialogViewBinding.dialogButtonFirst
                val secondButton = dialogViewBinding.dialogButtonSecond
                val closeButton = dialogViewBinding.closeButton
                // The message sits in the explain view with the title hidden. INVISIBLE keeps the
                // close button's space in the layout but stops it from being seen or tapped.
                titleTextView.visibility = View.GONE
                explainTextView.text = popupMessage
                firstButton.text = getString(R.string.no)
                secondButton.text = getString(R.string.yes)
                closeButton.visibility = View.INVISIBLE
                firstButton.setOnClickListener {
                    dialog.dismiss()
                }
                // The dialog is dismissed before the action runs, because the action may start
                // another screen and finish this one.
                secondButton.setOnClickListener {
                    dialog.dismiss()
                    MyCash(type).clickCashList()
                }
                dialog.show()
            } else {
                MyCash(type).clickCashList()
            }
        }
    }

    /**
     * Each title is resolved from resources once, when the enum class is first used, and the
     * constant is passed on to MyCashDetailActivity.
     */
    enum class MyCashCategory(var title: String) {
        Challenges(TSApplication.string(R.string.my_cash_menu_title_challenge)),
        NaverPayRoulette(TSApplication.string(R.string.my_cash_menu_title_naver_pay_roulette))
    }

    fun moveToMyCashDetail(myCash: MyCashCategory) {
        startActivity(MyCashDetailActivity.newIntent(this@MyCashActivity, myCash))
    }

    /**
     * If the local preference says the lock screen is on, the check service is started, activating
     * the lock screen first when its service is not running. If it is off and the network is
     * available, the server is asked to turn it on. Only after a successful response is local
     * state changed. If it is off and there is no network, nothing happens.
     */
    fun moveLockScreen() {
        val context = getContext()
        context?.let {
            val isLockScreenOn = PrefLockscreen.getHasLockscreen()
            LockScreenTracking.clickLockscreenButton(isLockScreenOn)

            if (isLockScreenOn) {
                LockScreen.lockScreenServiceIsActive { }
                if (LockScreen.isMyServiceRunning(LockScreenService::class.java)) {
                    LockScreen.startLockScreenActivityCheckService(it)
                } else {
                    LockScreen.active()
                    LockScreen.startLockScreenActivityCheckService(it)
                }
            } else if (LockScreen.isNetworkAvailable()) {
                LockScreenV2Repository.setLockScreen(1)
                    .doOnError {
                        val errorContext = getContext()
                        if (errorContext != null) {
                            CommonUtils.showToast(
                                errorContext,
                                "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                            )
                        }
                    }
                    .subscribe({ response: Response<Unit> ->
                        if (response.isSuccessful) {
                            // On success, the scheduled lock-screen-off alarm is cancelled and the
                            // off type and off time are reset before the lock screen is marked on
                            // and activated.
                            AlarmController(this@MyCashActivity).cancelLockScreenOffAlarm()
                            PrefLockscreen.setLockScreenOffType(-1)
                            PrefLockscreen.setLockScreenOffTime(false)
                            PrefLockscreen.setHasLockscreen(true)
                            LockScreen.active()
                            // The application context is used because this screen may already be
                            // closed when the response arrives.
                            LockScreen.startLockScreenActivityCheckService(TSApplication.getGlobalApplicationContext())
                        }
                    }) { }
            }
        }
    }
}

/*
 * MainActivity hosts a four-page ViewPager (home, timetable, school, notification list) and keeps
 * the tab buttons in step with the pages through the moveTab helpers. It sends intents from
 * launch, onNewIntent, push payloads and deep links either to a tab or to another activity. Data
 * and network work goes to MainPresenter, which is bound in onCreate through takeView, released in
 * onDestroy through dropView, and answers through the MainContract.View callbacks. The activity
 * also keeps the lock-screen feature and its foreground notification running, refreshes the listed
 * home-screen widgets on pause and resume, and drives a bottom mediation ad banner. On start it
 * chains a permission check into exact-alarm and then overlay requests, finishing when required
 * ones are refused.
 */
package com.dalrenex.timetable2.v2.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.dalrenex.timetable2.AppWidget1
import com.dalrenex.timetable2.AppWidget2
import com.dalrenex.timetable2.AppWidget3
import com.dalrenex.timetable2.AppWidget4
import com.dalrenex.timetable2.AppWidget4HD
import com.dalrenex.timetable2.AppWidget5
import com.dalrenex.timetable2.AppWidget6
import com.dalrenex.timetable2.AppWidgetProviderTimetable
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ContentFrameBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.FcmNotificationTracking
import com.dalrenex.timetable2.tracking.InAppTracking
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.MainTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.MidnightDetector
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.abusernotice.TransparentAbuserNoticeActivity
import com.dalrenex.timetable2.v2.ads.InterstitialAdManager
import com.dalrenex.timetable2.v2.ads.InterstitialMediationAdManager
import com.dalrenex.timetable2.v2.ads.InterstitialNativeAdManager
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressBar
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.lockscreen.LockscreenConst
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.main.board.CommunityActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebActivity
import com.dalrenex.timetable2.v2.main.school.SchoolActivity
import com.dalrenex.timetable2.v2.main.school.SchoolFragment
import com.dalrenex.timetable2.v2.main.school.SchoolTracking
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.model.MoveTabEvent
import com.dalrenex.timetable2.v2.model.StartForegroundNotificationEvent
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.notification.NotificationListFragment
import com.dalrenex.timetable2.v2.notification.NotificationTracking
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.permission.withPermissions
import com.dalrenex.timetable2.v2.quiz.NoticesPopupDialog
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO
import com.dalrenex.timetable2.v2.receiver.PackageReceiver
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity
import com.dalrenex.timetable2.v2.usagetime.UsageTimeViewModel
import com.dalrenex.timetable2.v2.userprofileedit.UserProfileEditActivity
import com.dalrenex.timetable2.v2.utility.TimetableFragment
import com.dalrenex.timetable2.v2.utils.DrawColorUtils
import com.dalrenex.timetable2.v2.utils.LinkUtils
import com.dalrenex.timetable2.v2.utils.LockScreenServiceAlarmUtil
import com.dalrenex.timetable2.v2.utils.LockServiceBroadcastReceiver
import com.dalrenex.timetable2.v2.version.SettingVersionActivity

class MainActivity : BaseActivity(), MainContract.View {

    companion object {
        /**
         * Page count, used by getCount and as the offscreen page limit, so once built all four
         * fragments stay attached instead of being destroyed and restored while switching tabs.
         */
        private const val TAB_COUNT = 4

        const val REQUEST_BOARD_JOB_SELECT = 1122

        /**
         * Set to the newest instance in onCreate; handleDeepLink reads it as the context for its
         * permission check and toast.
         */
        var mainActivity: MainActivity? = null

        /**
         * Reset to false on every onResume; nothing in this class sets it to true.
         */
        var hasLockscreen = false

        var theme_text_color = 0

        var display_today = false

        /**
         * Filled by initValuables from the current timetable theme; it is an empty array until
         * onCreate has run that method.
         */
        var rectColors = intArrayOf()

        var rectSubColors = intArrayOf()

        /**
         * Starts as white and is replaced by the theme's background colour in initValuables.
         */
        var bgColor = Color.WHITE

        var rectTextColor = 0

        var currentTime = true

        var display_c_time = true

        var topColor = 0

        var calColor = 0

        /**
         * Extra key whose value is one of the VAL_TAB_ strings; checkMove reads it only when the
         * intent has no non-empty "tab" extra.
         */
        const val KEY_TAB_INDEX = "key_tab_index"
        /**
         * Boolean extra; when true, onCreate runs the first-user setup (timetable sync,
         * lock-screen request, home tab) instead of letting checkMove choose a tab.
         */
        const val KEY_IS_LOGIN_START = "KEY_IS_LOGIN_START"

        /**
         * Values accepted for KEY_TAB_INDEX; checkMove compares them with an exact, case-sensitive
         * match, so senders must use these constants as written, including the mixed case of the
         * last three.
         */
        const val VAL_TAB_HOME = "val_tab_home"
        const val VAL_TAB_TIMETABLE = "val_tab_timetable"
        const val VAL_TAB_TIMETABLE_SETTING = "val_tab_timetable_setting"
        const val VAL_TAB_SCHOOL = "val_Tab_school"
        const val VAL_TAB_CHALLENGE = "val_Tab_challenge"
        const val VAL_TAB_NOTIFICATION = "val_Tab_notification"
    }

    /**
     * Bound in onCreate through DataBindingUtil.setContentView; every view in the activity is
     * reached through it, so no view access may run before that call.
     */
    private lateinit var viewDataBinding: ContentFrameBinding

    /**
     * These references are set either by getItem when a page is first built or by instantiateItem
     * when the FragmentManager restores a page. They can be null until the pager has built that
     * page, which is why callers use ?. on them.
     */
    private var homeFragment: HomeFragment? = null
    private var timetableFragment: TimetableFragment? = null
    private var schoolFragment: SchoolFragment? = null
    private var notificationListFragment: NotificationListFragment? = null
    /**
     * Registered in init during onCreate, because registerForActivityResult has to be called
     * before the activity reaches the started state.
     */
    private lateinit var luckyBoxIntroLauncher: ActivityResultLauncher<Intent>

    /**
     * The latest quiz notice popup; showQuizNotices replaces it, and checkShowingNoticeDialog
     * closes it when the user leaves for the timetable, challenge or notification tab.
     */
    private var noticeDialog: NoticesPopupDialog? = null

    private var isLoginStart = false

    /**
     * True from onCreate or onResume until onPause; startTimetableUpload checks it so the progress
     * screen is not opened while the activity is in the background.
     */
    private var isActivityForeground: Boolean = false
    /**
     * The first back press at the root shows a toast and clears this flag. Nothing here sets it
     * back to true, so every later root back press closes the activity.
     */
    private var isFirstBackClicked: Boolean = true

    /**
     * Page positions; getItem and instantiateItem rely on this order when mapping a position to a
     * fragment type. No tab button in setClick selects INDEX_MEALS.
     */
    private var INDEX_HOME = 0
    private val INDEX_TIMETABLE = 1
    private val INDEX_MEALS = 2
    private val INDEX_NOTIFICATION = 3

    private var isAddMealsTab = false

    private val presenter = MainPresenter()

    /**
     * Created in initView with a transparent window background and made non-cancelable, so only
     * dismissProgress closes it.
     */
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Created on first use; onDestroy calls stopAppOpsManager on it, so it is built then at the
     * latest.
     */
    private val permissionAdapter by lazy { PermissionAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any presenter call can lead to startTimetableUpload, which checks it.
        isActivityForeground = true

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.content_frame)

        L.d("onCreate")

        // Attached before init and the login branch, since checkUpdate, setNotificationTab and the
        // sync calls all go through the presenter and report back to this view.
        presenter.takeView(this)

        mainActivity = this

        // Because of addDataScheme("package"), only intents carrying a package: data URI match
        // this filter, and that applies to the custom action as well as to package-added.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction("package_receiver_register_alarm_notification_deleted")
        filter.addDataScheme("package")
        // Paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(
            this,
            mPackageReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // On API 22 and lower the window's hardware acceleration is turned on explicitly through
        // its flags.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        isLoginStart = intent.getBooleanExtra(KEY_IS_LOGIN_START, false)
        init()

        L.d("isLoginStart=$isLoginStart")
        // After a login the activity syncs the timetable, updates the marketing notification,
        // shows home and asks the server to turn the lock screen on; resSetLockScreen runs only
        // when that request completes. On other launches the tab comes from the intent extras
        // through checkMove.
        if (isLoginStart) {
            initFirstUserTimeTable()
            presenter.updateMarketingNotification()
            moveTabHome()
            presenter.reqLockScreen(1) { resSetLockScreen() }
        } else {
            presenter.reqMarketing()
            checkMove(intent)
        }
        // Runs on both branches and may finish the activity if required permissions are refused.
        checkPermission()

        presenter.observeNotificationEvents()
        presenter.observeIronSourceAdsEvents()

        // These run after the tab choice above, so a public-timetable deep link can override
        // checkMove and switch to the timetable tab.
        handleDeepLink(intent)
        handlePush(intent)

        initValuables()
        presenter.getQuizNotificationAllowanceStatus()

        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent, so a
        // null result means no broadcast with this request code and an equal intent is registered
        // yet. Only then is the alarm started, which avoids restarting one that is already set.
        val alarmIntent = Intent(applicationContext, LockServiceBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            LockScreenServiceAlarmUtil(applicationContext).ALARM_REQUEST_CODE,
            alarmIntent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
        )

        if (pendingIntent == null) {
            // 알람 pendingIntent 가 존재하지 않는경우 알람매니저 시작
            DLog.d("알람매니저 새로 시작")
            LockScreenServiceAlarmUtil(applicationContext).start()
        } else {
            DLog.d("알람매니저가 이미 존재함")
        }

        // One-time setup: the first run without the stored flag asks for the average usage time
        // and message, then stores true so later launches skip it.
        if (!SharedPreferencesUtil.getBooleanSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.USAGE_TIME_FIRST_SETTING
            )
        ) {
            UsageTimeViewModel().getAverageTime()
            UsageTimeViewModel().getAverageMessage()
            SharedPreferencesUtil.putSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.USAGE_TIME_FIRST_SETTING,
                true
            )
        }
        // IronSource is set up with the lucky-box ad type before the bottom banner is configured.
        IronSourceAdsManager.initIronSourceAds(
            this,
            IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX_BOTH
        )
        setBottomBannerView()
    }

    /**
     * Runs after setContentView and presenter.takeView. initView must come first because it
     * installs the pager adapter and progress dialog that the later steps and tab moves use.
     */
    private fun init() {
        initView()
        setClick()
        setTab()
        setLockScreen()
        setCrashlytics()
        checkUpdate()
        initLuckyBoxIntroLauncher()
    }

    /**
     * Only result code 2001 from the lucky-box intro screen starts the lock-screen check service;
     * any other result is ignored.
     */
    private fun initLuckyBoxIntroLauncher() {
        luckyBoxIntroLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == 2001) {
                    LockScreen.startLockScreenActivityCheckService(this)
                }
            }
    }

    /**
     * When the stored update version equals the literal compared here, app info is uploaded only
     * if it has not been uploaded before. Any other stored value, including none, records the
     * subscribe-topic version and always uploads.
     */
    private fun checkUpdate() {
        val updateVersion =
            SharedPreferencesUtil.getUpdateVersion(this)
        L.d("updateVersionCode=$updateVersion")
        if (TextUtils.equals(updateVersion, "61311900")) {
            if (!SharedPreferencesUtil.isUserAppInfoUploaded(this)) {
                presenter.reqUserAppInfoUpload()
            }
        } else {
            SharedPreferencesUtil.setSubscribeTopicVersion(this)
            presenter.reqUserAppInfoUpload()
        }
    }

    private fun setCrashlytics() {
        // The user code becomes the Crashlytics user id only when it is present and not empty;
        // otherwise no id is set.
        Manager.User.info?.code?.let {
            if (it.isNotEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(it)
            }
        }
    }

    private fun setTab() {
        setNotificationTab()
    }

    /**
     * Clears all four tab buttons so that each moveTab helper leaves exactly one selected.
     * moveTabChallenge opens an activity and does not select its tab.
     */
    private fun resetTab() {
        viewDataBinding.ctTabHome?.isSelected = false
        viewDataBinding.ctTabTimeTable?.isSelected = false
        viewDataBinding.ctTabNotification?.isSelected = false
        viewDataBinding.ctTabChallenge?.isSelected = false
    }

    private fun initView() {
        // Swiping is turned off, so the visible page changes only through the tab buttons and the
        // moveTab helpers.
        viewDataBinding.vpContent?.setSwipeEnable(false)
        viewDataBinding.vpContent?.setOffscreenPageLimit(TAB_COUNT)
        val adapter =
            PagerAdapter(this.supportFragmentManager)
        viewDataBinding.vpContent?.setAdapter(adapter)

        progressDialog = CustomProgressDialog(this)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.setCancelable(false)
    }

    private fun setClick() {
        viewDataBinding.ctTabHome?.setOnClickListener {
            MainTracking.clickHomeTab()

            // The bottom mediation is restarted only when the user comes from another tab, not
            // when home is tapped again.
            if (viewDataBinding.ctTabHome.isSelected == false) {
                restartBottomMediation()
            }
            moveTabHome()
        }
        viewDataBinding.ctTabTimeTable?.setOnClickListener {
            MainTracking.clickTimetableTab()
            moveTabTimetable()
        }
        viewDataBinding.ctTabChallenge?.setOnClickListener {
            MainTracking.clickChallengeTab()
            moveTabChallenge()
        }
        viewDataBinding.ctTabNotification?.setOnClickListener {
            NotificationTracking.iaAlarmTabClick()
            moveTabNotification()
        }
    }

    /** 알림 탭, 신규 알림 배지 노출 여부 */
    private fun setNotificationTab() {
        viewDataBinding.ctTabNotification?.visibility = View.VISIBLE
        if (SharedPreferencesUtil.isNewNotificationExisted(this).not()) {
            presenter.reqGetNotificationNewStatus()
        } else {
            resRefreshNotificationNewBadge(true)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and onStart have finished.
        uploadUserNewFcmToken()
    }

    private fun setLockScreen() {
        // This only acts when the user has the lock screen on. It activates the lock screen if
        // needed, then posts a foreground-notification event. On API 23 and up the event asks to
        // start when the notification is not already showing; below 23 it always asks to start.
        if (PrefLockscreen.getHasLockscreen()) {
            if (!LockScreen.isActive()) {
                InAppTracking.iaHomeLson()
                LockScreen.active()
            }

            if (Build.VERSION.SDK_INT >= 23) {

                val isActive =
                    TrackingUtil.isNotificationNotified(this, TSApplication.notificationId)
                TSApplication.rxEventBus.post(StartForegroundNotificationEvent(!isActive))
            } else {
                TSApplication.rxEventBus.post(StartForegroundNotificationEvent(true))
            }

        }
    }

    fun isTimeTableShow(): Boolean {
        // Reports whether the timetable tab button is selected, which only the moveTab helpers
        // change.
        return viewDataBinding.ctTabTimeTable?.isSelected!!
    }

    /** 백그라운드 상태에선 시간표 업로드 loading bar 표시 안함 */
    override fun startTimetableUpload() {
        if (isActivityForeground) {
            startActivity(Intent(this, CustomProgressBar::class.java))
        }
    }

    /**
     * Counterpart of onResume: the flag is cleared, the widgets are refreshed, and IronSource and
     * the banner are paused, to be resumed there.
     */
    override fun onPause() {
        super.onPause()
        isActivityForeground = false

        updateAllWidgets()


        IronSource.onPause(this)
        viewDataBinding.viewBottomAdsBanner.pause()
    }

    /**
     * Although it is declared after onCreate, this property is initialised when the instance is
     * constructed, so it exists when onCreate registers it.
     */
    private val mPackageReceiver = PackageReceiver()

    private fun initValuables() {
        // Copies the current timetable theme's colours into the companion fields, where other code
        // can read them without a DrawColorUtils instance.
        val drawUtil = DrawColorUtils(
            this,
            PrefTimetable.getTimetableTheme()
        )
        bgColor = drawUtil.getTableColors().bgColor
        rectColors = drawUtil.getRectColors()
        rectSubColors = drawUtil.getRectSubColors()
        rectTextColor = drawUtil.getRectTextColor()
        topColor = drawUtil.getTopColor()
    }

    override fun onDestroy() {
        // The presenter is dropped first so responses arriving during teardown no longer reach
        // this view; the receiver registered in onCreate is released last.
        presenter.dropView()
        permissionAdapter.stopAppOpsManager()

        viewDataBinding.viewBottomAdsBanner.destroy()
        super.onDestroy()
        unregisterReceiver(mPackageReceiver)
    }

    override fun resUserProfile(res: UserProfileVO) {
        // The profile is saved before the tab is refreshed and the fragments reload, so they read
        // the new data. Fragments the pager has not built yet are skipped.
        Manager.User.setUserData(res, this)      //유저 정보 저장 및 업데이트

        setTab()

        homeFragment?.setUserData()
        schoolFragment?.reqData()
    }

    /**
     * Called after the server accepts the lock-screen request made on login; it stores the flag,
     * activates the lock screen and starts its check service with the application context.
     */
    private fun resSetLockScreen() {
        //락스크린 상태 저장
        PrefLockscreen.setHasLockscreen(true)

        LockScreen.active()
        LockScreen.startLockScreenActivityCheckService(TSApplication.getGlobalApplicationContext())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.d("onNewIntent")

        // Replaces the stored intent so that onResume and operateAboutClickedPush, which read
        // this.intent, see the new extras and not those of the original launch.
        setIntent(intent)

        checkMove(intent)
        handleDeepLink(intent)
        handlePush(intent)
    }

    /**
     * Order of precedence: a non-empty "tab" extra (a push, optionally tracked by tracking_id),
     * then KEY_TAB_INDEX, then the quiz-login extra, then home. For example, extras
     * {tab="vote_detail", tracking_id="42"} log the click and open the vote screen, leaving the
     * pager on its current page. An unknown KEY_TAB_INDEX value changes nothing, and an intent
     * with no extras goes to home.
     */
    private fun checkMove(intent: Intent?) {
        if (intent?.extras != null) {
            val extras = intent.extras
            val tab = extras!!.getString("tab")
            if (!TextUtils.isEmpty(tab)) {
                if (!TextUtils.isEmpty(extras.getString("tracking_id"))) {
                    val trackingId = extras.getString("tracking_id")
                    if (trackingId != null) {
                        NotificationTracking.trackingNotificationClickEvent(trackingId)
                    }
                }
                this.operateAboutClickedPush(tab)
            } else {
                val identifier = extras.getString(KEY_TAB_INDEX)
                if (!TextUtils.isEmpty(identifier)) {
                    if (identifier != null) {
                        when (identifier) {
                            VAL_TAB_SCHOOL -> moveToSchool()
                            VAL_TAB_CHALLENGE -> moveTabChallenge()
                            VAL_TAB_NOTIFICATION -> moveTabNotification()

                            VAL_TAB_TIMETABLE_SETTING -> {
                                moveTabTimetable()
                                startActivity(
                                    InAppSecondActivity.newIntent(
                                        this,
                                        TimetableFragment.TIMETABLE_SETTING_FRAGMENT
                                    )
                                )
                            }

                            VAL_TAB_HOME -> moveTabHome()
                            VAL_TAB_TIMETABLE -> moveTabTimetable()
                        }
                    }
                } else {
                    //퀴즈 로그인 타입별
                    if (!TextUtils.isEmpty(extras.getString("EXTRA_QUIZ_LOGIN_SNS_TYPE"))) {
                        moveTabNotification()
                    } else {
                        moveTabHome()
                    }
                }
            }
        } else {
            moveTabHome()
        }
    }

    /**
     * The home button is selected before checkQuizNoticesPopup runs, because that method only acts
     * while the home tab is selected. The banner is shown on this tab.
     */
    private fun moveTabHome() {
        MainTracking.showHome()
        resetTab()
        viewDataBinding.ctTabHome?.isSelected = true
        viewDataBinding.vpContent?.setCurrentItem(INDEX_HOME, false)

        checkQuizNoticesPopup()

        setVisibilityBottomAdsView(true)
    }

    private fun moveTabTimetable() {

        // Any open quiz notice popup is closed first, and the bottom banner is hidden while the
        // timetable is shown.
        checkShowingNoticeDialog()

        MainTracking.showTimeTable()
        resetTab()
        viewDataBinding.ctTabTimeTable?.isSelected = true
        viewDataBinding.vpContent?.setCurrentItem(INDEX_TIMETABLE, false)

        setVisibilityBottomAdsView(false)
    }

    private fun checkShowingNoticeDialog() {
        val noticeDialog = this.noticeDialog
        if (noticeDialog != null) {
            if (noticeDialog.isShowing) {
                noticeDialog.dismiss()
            }
        }
    }

    private fun moveToSchool() {
        // Users who are not students get a guide toast instead of the school screen.
        if (Manager.User.isStudent() == false) {
            val str: String = getString(R.string.meals_enabled_guide)
            CommonUtils.showToast(this, str)
        } else {
            startActivity(SchoolActivity.newIntent(this))
        }
    }

    private fun moveTabChallenge() {
        checkShowingNoticeDialog()
        startActivity(ChallengeWebActivity.newIntent(this))
    }

    /**
     * The badge is cleared both on screen and in stored preferences, so setNotificationTab does
     * not bring it back until the flag is set again.
     */
    private fun moveTabNotification() {
        checkShowingNoticeDialog()
        resetTab()
        viewDataBinding.ctTabNotification?.isSelected = true
        viewDataBinding.vpContent?.setCurrentItem(INDEX_NOTIFICATION, false)
        viewDataBinding.ivNewNotificationBadge?.visibility = View.GONE
        //신규 알림 배지 노출 여부 false
        SharedPreferencesUtil.putIsNewNotificationExisted(this, false)

        setVisibilityBottomAdsView(true)
    }

    /** 신규 알림 배지 표시 */
    override fun resRefreshNotificationNewBadge(isBadgeShowed: Boolean) {
        // Posted to the UI thread because the presenter may report the badge state from another
        // thread.
        runOnUiThread {
            if (isBadgeShowed) {
                viewDataBinding.ivNewNotificationBadge?.visibility = View.VISIBLE
            } else {
                viewDataBinding.ivNewNotificationBadge?.visibility = View.GONE
            }
        }
    }

    override fun moveToClickedNotificationTab(event: MoveTabEvent) {
        // The event's intent is stored first because operateAboutClickedPush reads its extras from
        // this.intent and not from the tab argument.
        setIntent(event.intent)
        operateAboutClickedPush(event.tab)
    }

    override fun moveAfterShowedInterstitialAds(responseStatus: Int) {
        // Opens the playground screen and passes the ad response status as an extra for that
        // screen to use.
        val intent = TodayPlaygroundActivity.newIntent(this, 0, false)
        intent.putExtra(
            "RESPONSE_ADS_TRANSACTION_ID_STATUS",
            responseStatus
        )
        startActivity(intent)
    }

    private fun moveBoardList() {
        SchoolTracking.clickHomeComments()
        startActivity(CommunityActivity.newIntent(this))
    }

    /**
     * When the lock screen is enabled but its service is not running, the lock screen is activated
     * again; a running service is left as it is.
     */
    private fun checkLockScreen() {
        if (PrefLockscreen.getHasLockscreen()) {
            if (!LockScreen.isMyServiceRunning(LockScreenService::class.java)) {
                L.d("잠금화면 꺼저 있다")
                LockScreen.active()
            } else {
                L.d("잠금화면 켜져 있다")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Mirrors the home-tab click: the bottom mediation restarts each time the activity becomes
        // visible on the home tab.
        if (viewDataBinding.ctTabHome.isSelected) {
            restartBottomMediation()
        }
    }

    override fun onResume() {
        super.onResume()
        isActivityForeground = true

        // Runs on every resume: the lock-screen service, widgets, ads, the user profile and the
        // notification permission are all checked or refreshed again.
        checkLockScreen()

        updateAllWidgets()

        IronSource.onResume(this)

        hasLockscreen = false

        presenter.reqUserProfile()

        intent?.let {
            // 락스크린 Tracking
            checkStatusBarClickedTracking(it)
            // The "idle" extra is read as three states: absent gives null (opened from the status
            // bar), true means opened from the lock screen, and false leads to no action. For
            // example, idle=true with idle_day=3 logs clickIdlePushEvent(3) and then turns the
            // lock screen on through the server if it is off.
            if (it.action == "notification_home") {

                val idle = if (it.hasExtra("idle")) it.getBooleanExtra("idle", false) else null
                if (idle == true) {
                    val idleDay = it.getIntExtra("idle_day", -1)
                    if (idleDay != -1) {
                        LockScreenTracking.clickIdlePushEvent(idleDay)
                    }
                }
                this.operateAboutClickedNotificationBar(idle)
            }
        }

        // The action is replaced after handling so that the next onResume with the same intent
        // does not run the notification-bar flow again.
        intent.action = "notification_default"

        viewDataBinding.viewBottomAdsBanner.resume()

        checkNotificationPermission()
    }

    /** 서버의 알림 전체 allow 상태와 유저의 알림 허용 여부 비교 */
    private fun checkNotificationPermission() {
        // When the user has denied notifications, the presenter turns off all notification topics
        // so the server state matches the device.
        if (PermissionUtils.isNotificationPermissionGranted(this).not()) {
            presenter.disableAllOfNotificationTopic()
        }
    }

    override fun startAbuserNoticeActivity() {
        startActivity(Intent(this, TransparentAbuserNoticeActivity::class.java))
    }

    // 락스크린 Tracking
    @RequiresApi(Build.VERSION_CODES.N)
    private fun checkStatusBarClickedTracking(intent: Intent) {
        (intent.getStringExtra(LockScreenService.EXTRA_STATUSBAR_ICON_CLICKED)
            ?: LockScreenService.Companion.StatusBarClickedIcon.None.toString()).also { clicked ->
            LockScreenService.Companion.StatusBarClickedIcon.valueOf(clicked).also { isClicked ->
                when (isClicked) {
                    LockScreenService.Companion.StatusBarClickedIcon.MissionAlarm -> {
                        LockScreenTracking.statusBarAlarmClick()
                    }
                    LockScreenService.Companion.StatusBarClickedIcon.LuckyBox -> {
                        LockScreenTracking.statusBarLuckyBoxClick()
                    }
                    LockScreenService.Companion.StatusBarClickedIcon.Quiz -> {
                        LockScreenTracking.statusBarQuizClick()
                    }
                    LockScreenService.Companion.StatusBarClickedIcon.Background -> {
                        LockScreenTracking.statusBarBackgroundClick()
                    }
                    LockScreenService.Companion.StatusBarClickedIcon.LockScreenOn -> {
                        LockScreenTracking.statusBarLockscreenOnClick()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Extras such as tab_id and web_type are read from the activity's current intent, which is why
     * callers set it first. A null tab or an unrecognised value shows the update dialog, but only
     * when Manager.version is not null.
     */
    private fun operateAboutClickedPush(tab: String?) {
        if (tab != null) {
            when (tab) {
                "notice_detail" -> {
                    val b = intent.extras
                    val key = b?.getString("tab_id")
                    if (key != null) {
                        val intent =
                            InAppSecondActivity.newIntent(this, HomeFragment.NOTICE_FRAGMENT)
                        intent.putExtra("notice_tab_id", key)
                        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(intent)
                    } else {
                        val intent =
                            InAppSecondActivity.newIntent(this, HomeFragment.NOTICE_FRAGMENT)
                        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(intent)
                    }
                }

                "quiz_detail" -> {
                    // Quiz and experience pushes open the quiz screen only when the lock screen is
                    // on; otherwise a dialog offers to turn it on.
                    if (PrefLockscreen.getHasLockscreen()) {
                        FcmNotificationTracking.psViewQuiz()
                        val bundle = intent.extras
                        val tabId = bundle?.getString("tab_id")
                        startActivity(QuizMainActivity.newIntent(this, tabId, null, false))
                    } else {
                        showLockScreenDialog()
                    }
                }

                "experience_detail" -> {
                    if (PrefLockscreen.getHasLockscreen()) {
                        val bundle = intent.extras
                        val tabId = bundle?.getString("tab_id")
                        startActivity(QuizMainActivity.newIntent(this, null, tabId, false))
                    } else {
                        showLockScreenDialog()
                    }
                }

                "profileedit_detail" -> {
                    startActivity(UserProfileEditActivity.newIntent(this))
                    startActivity(FanPlusVoteActivity.newIntent(this))
                }
                "alarm_list" -> {
                    moveTabNotification()
                }
                "vote_detail" -> {
                    startActivity(FanPlusVoteActivity.newIntent(this))
                }
                "store_detail" -> {
                    startActivity(InAppSecondActivity.newIntent(this, HomeFragment.STORE_FRAGMENT))
                }
                "phone_usage" -> {
                    startActivity(NonUseTimeStatisticsActivity.newIntent(this))
                }
                "cash_detail" -> {
                    startActivity(MyCashActivity.newIntent(this, false))
                }
                "setting" -> {
                    startActivity(InAppSecondActivity.newIntent(this, R.string.mypage_settings))
                }
                "mission_alarm" -> {
                    MissionAlarmController.instanceAlarmListActivity?.finish()
                    startActivity(MissionAlarmListActivity.newIntent(this, false))
                }
                "lockscreen_detail" -> {
                    // Nothing is launched here; the stored intent is rewritten to action
                    // notification_home with idle=true, so the next onResume handles it as a
                    // lock-screen entry.
                    intent.action = "notification_home"
                    intent.putExtra("idle", true)
                }
                "gamble_detail" -> {
                    // Without a login this push is dropped without feedback; coupon_detail below
                    // does the same.
                    if (Manager.User.isLogin) {
                        startActivity(TodayPlaygroundActivity.newIntent(this, 1, false))
                    }
                }
                "schoolmeal_detail" -> {
                    SchoolTracking.clickMealsPush()
                    moveToSchool()
                }
                "coupon_detail" -> {
                    if (Manager.User.isLogin) {
                        startActivity(CouponActivity.newIntent(this, 1, false))
                    }
                }
                "schoolbaord_detail" -> {
                    moveBoardList()
                }
                "playstore" -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=com.dalrenex.Timetable2")
                    startActivity(intent)
                }
                "luckybox_detail" -> {
                    // The presenter decides whether an ad must be watched first and answers
                    // through startLuckyBox.
                    presenter.checkShouldWatchLuckyBoxAds()
                }
                "luckyboxrank_detail" -> {
                    presenter.checkShouldWatchLuckyBoxAds()
                }
                "push_tab_luckybox_noads" -> {
                    // Opens the playground directly with response status 1 and no ad.
                    startLuckyBox(false, 1)
                }
                "invite_detail" -> {
                    if (intent.extras?.getString("tab_id") != null) {
                        intent.getStringExtra("tab_id")?.let {
                            FcmNotificationTracking.trackFcmNotificationClickEvent(it)
                        }
                    }

                    startActivity(InviteFriendsActivity.newIntent(this, false))
                }
                "inapp_web" -> {
                    // web_type picks the destination screen and tab_id carries the URL. For
                    // challenge, challenge-community and community, a missing URL opens that
                    // screen's default page.
                    val bundle = intent?.extras
                    val type = bundle?.getString("web_type")
                    val title = bundle?.getString("nav_title")
                    when (type) {
                        "challenge" -> {
                            val url = bundle?.getString("tab_id")
                            url?.let {
                                startActivity(ChallengeWebActivity.newIntent(this, it))
                            }
                            if (url == null) {
                                startActivity(
                                    ChallengeWebActivity.newIntent(
                                        this
                                    )
                                )
                            }
                        }

                        "challenge-community" -> {
                            val url = bundle?.getString("tab_id")
                            url?.let {
                                startActivity(ChallengeWebActivity.newIntent(this, null, null, it, title))
                            }
                            if (url == null) {
                                startActivity(
                                    ChallengeWebActivity.newIntent(
                                        this,
                                        null,
                                        null,
                                        "https://community.example/",
                                        title
                                    )
                                )
                            }
                        }

                        "community" -> {
                            val url = bundle?.getString("tab_id")
                            url?.let {
                                startActivity(CommunityActivity.newIntent(this, it, title))
                            }
                            if (url == null) {
                                startActivity(CommunityActivity.newIntent(this, null, title))
                            }
                        }

                        else -> {
                            // Other web types are sorted by the URL's host through LinkUtils, with
                            // a generic web view as the last choice; if tab_id is missing, nothing
                            // is opened.
                            val url = bundle?.getString("tab_id")
                            url?.let {
                                if (LinkUtils.isCommunityHost(it)) {
                                    startActivity(
                                        CommunityActivity.newIntent(this, it, title)
                                    )
                                } else if (LinkUtils.isChallengeHost(it)) {
                                    startActivity(ChallengeWebActivity.newIntent(this, it))
                                } else if (LinkUtils.isChallengeCommunityHost(it)) {
                                    startActivity(
                                        ChallengeWebActivity.newIntent(this, null, null, it, title)
                                    )
                                } else {
                                    startActivity(
                                        NavigationWebViewActivity.newIntent(this, it, title)
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                    if (Manager.version != null) {
                        showNeedToUpdateDialog()
                    }
                }
            }
        } else {
            if (Manager.version != null) {
                showNeedToUpdateDialog()
            }
        }
    }

    /**
     * Reads a value stored as either a String or an Int. For example, "12" gives 12, "abc" gives
     * null, Int 5 gives 5, and a missing key gives null.
     */
    private fun getStringOrInt(bundle: Bundle, key: String): Int? =
        if (bundle.get(key) != null) {
            val value = bundle.getString(key)
            if (value != null) value.toIntOrNull() else bundle.getInt(key)
        } else {
            null
        }

    /** 홈버튼이 스위치가 꺼져있을때, 스위치가 켜지게 됨 */
    @SuppressLint("CheckResult")
    private fun setLockScreenAPI() {
        // Without a network nothing is sent and no message is shown. The error toast appears only
        // while MainActivity is in the foreground, because operateAboutClickedNotificationBar may
        // already have finished it.
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.setLockScreen(1)
                .doOnError {
                    if (TSApplication.isForegroundActivity(this, MainActivity::class.java)) {
                        CommonUtils.showToast(
                            this,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                        )
                    }
                }
                .subscribe { response ->
                    if (response.isSuccessful) {
                        SharedPreferencesUtil.putSharedPreference(
                            this,
                            SharedPreferencesUtil.SHARED_KEY_IDLE_SHOW,
                            true
                        )

                        AlarmController(this).cancelLockScreenOffAlarm()

                        PrefLockscreen.setLockScreenOffType(-1)
                        PrefLockscreen.setLockScreenOffTime(false)
                        PrefLockscreen.setHasLockscreen(true)

                        LockScreen.active()
                        DLog.e("홈버튼 스위치 온, 스위치가 꺼져있을때")
                        LockScreen.startLockScreenActivityCheckService(this)
                    }
                }
        }
    }

    /**
     * A null idle means the user came from the status bar. The lock screen is activated, any app
     * activity shown over it is closed, LockScreenActivityV2 opens as a new task left out of
     * recents, and this activity finishes.
     */
    private fun operateAboutClickedNotificationBar(idle: Boolean?) {
        if (idle == null) { // 유입이 상태바일경우
            if (!LockScreen.isActive()) {
                LockScreen.active()
            }

            OurActivityOnLockScreenUtil.finishAliveActivityOnLockScreen()

            LockscreenConst.SCREENON = true
            val intent = Intent(this, LockScreenActivityV2::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.putExtra("Screen Status", 1)
            intent.putExtra("isStart", true)

            // When fever time is over, the current time is stored as the screen-off time. After
            // midnight, the off-time and fever extras are attached only if the midnight date and
            // both badge updates all return non-null; before midnight, only the already-earned
            // badge reset has to succeed. The fever flag is read again after these updates and
            // passed negated.
            if (LockScreenService.isFeverTimeFinish()) {
                val offTime = PrefLockscreen.setScreenOffTime(System.currentTimeMillis())
                if (MidnightDetector.isOverMidnight()) {
                    if (MidnightDetector.updateMidnightDate() != null && LockScreenHelper.updateAlreadyEarnBadge(
                            0
                        ) != null && LockScreenHelper.updateCurrentBadge(0) != null
                    ) {
                        SharedPreferencesUtil.setTodayAvailablePoint()
                        intent.putExtra("Screen Off Time", offTime)
                        intent.putExtra(
                            "feverTime finished",
                            !LockScreenService.isFeverTimeFinish()
                        )
                    }
                } else {
                    if (LockScreenHelper.updateAlreadyEarnBadge(0) != null) {
                        intent.putExtra("Screen Off Time", offTime)
                        intent.putExtra(
                            "feverTime finished",
                            !LockScreenService.isFeverTimeFinish()
                        )
                    }
                }
            } else {
                // While fever time is still running, the stored screen-off time is reused, and the
                // current time is stored only when none exists.
                val offTime =
                    PrefLockscreen.getScreenOffTime() ?: PrefLockscreen.setScreenOffTime(
                        System.currentTimeMillis()
                    )
                intent.putExtra("Screen Off Time", offTime)
                intent.putExtra("feverTime finished", LockScreenService.isFeverTimeFinish())
            }
            // The server request is sent before the lock-screen activity starts and this activity
            // finishes; its response is handled asynchronously.
            setLockScreenAPI()
            startActivity(intent)
            finish()

        } else if (idle == true) { // 유입이 락화면일경우
            // An entry from the lock screen only turns the lock screen back on through the server
            // when the stored flag says it is off.
            if (!PrefLockscreen.getHasLockscreen()) {
                setLockScreenAPI()
            }
        }
    }

    /**
     * For each widget provider class, the placed widget ids are looked up, and only when at least
     * one exists is a new provider object created and its onUpdate called directly with those ids.
     * Called from both onPause and onResume.
     */
    fun updateAllWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val thisWidget = ComponentName(this, AppWidget1::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        if (appWidgetIds.isNotEmpty()) {
            val widget1 = AppWidget1()
            widget1.onUpdate(this, appWidgetManager, appWidgetIds)
        }
        val thisWidget2 = ComponentName(this, AppWidget2::class.java)
        val appWidgetIds2 = appWidgetManager.getAppWidgetIds(thisWidget2)
        if (appWidgetIds2.isNotEmpty()) {
            val widget2 = AppWidget2()
            widget2.onUpdate(this, appWidgetManager, appWidgetIds2)
        }
        val thisWidget3 = ComponentName(this, AppWidget3::class.java)
        val appWidgetIds3 = appWidgetManager.getAppWidgetIds(thisWidget3)
        if (appWidgetIds3.isNotEmpty()) {
            val widget3 = AppWidget3()
            widget3.onUpdate(this, appWidgetManager, appWidgetIds3)
        }
        val thisWidget5 = ComponentName(this, AppWidget5::class.java)
        val appWidgetIds5 = appWidgetManager.getAppWidgetIds(thisWidget5)
        if (appWidgetIds5.isNotEmpty()) {
            val widget5 = AppWidget5()
            widget5.onUpdate(this, appWidgetManager, appWidgetIds5)
        }
        val thisWidget4 = ComponentName(this, AppWidget4::class.java)
        val appWidgetIds4 = appWidgetManager.getAppWidgetIds(thisWidget4)
        if (appWidgetIds4.isNotEmpty()) {
            val widget4 = AppWidget4()
            widget4.onUpdate(this, appWidgetManager, appWidgetIds4)
        }
        val thisWidget4HD = ComponentName(this, AppWidget4HD::class.java)
        val appWidgetIds4HD = appWidgetManager.getAppWidgetIds(thisWidget4HD)
        if (appWidgetIds4HD.isNotEmpty()) {
            val widget4HD = AppWidget4HD()
            widget4HD.onUpdate(this, appWidgetManager, appWidgetIds4HD)
        }
        val thisWidget6 = ComponentName(this, AppWidget6::class.java)
        val appWidgetIds6 = appWidgetManager.getAppWidgetIds(thisWidget6)
        if (appWidgetIds6.isNotEmpty()) {
            val widget6 = AppWidget6()
            widget6.onUpdate(this, appWidgetManager, appWidgetIds6)
        }

        val thisWidgetTimetable =
            ComponentName(this, AppWidgetProviderTimetable::class.java)
        val appWidgetIdsTimetable = appWidgetManager.getAppWidgetIds(thisWidgetTimetable)
        if (appWidgetIdsTimetable.isNotEmpty()) {
            val timetableWidget = AppWidgetProviderTimetable()
            timetableWidget.onUpdate(this, appWidgetManager, appWidgetIdsTimetable)
        }
    }

    private fun backPressed() {
        // The first root back press only warns with a toast; the next one performs the normal back
        // action.
        if (isFirstBackClicked) {
            Toast.makeText(this, getString(R.string.back_notice_message), Toast.LENGTH_SHORT).show()
            isFirstBackClicked = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Fragment back-stack entries are popped first, and the double-press warning applies only
        // when the stack is empty.
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }

        backPressed()
    }

    override fun initFirstUserTimeTable() {
        //회원가입 직후 시간표를 "건너뛰기" 했던 경우 -> 로컬 DB에 추가되어있던 정보 서버로 전송
        if (SharedPreferencesUtil.isClickedSkip(this)
            && SharedPreferencesUtil.isAddCourse(this)
        ) {
            SharedPreferencesUtil.setClickedSkip(this, false)
            presenter.uploadTimetables()
        } else {
            //시간표 다운로드 먼저 진행
            presenter.getTimetables()
        }
    }

    /** The timetable tab's upload: each local timetable is sent with its key, if it has one. */
    fun uploadTimetables() {
        presenter.uploadTimetables()
    }

    override fun completeDownloadTimetable() {
        // Tells the timetable fragment to reload its values; when the pager has not built it yet,
        // nothing happens here.
        timetableFragment?.initTimetableValues()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DLog.e("onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode]")

        // Opens the board only when request 1232 returns OK while the home tab is selected. The
        // when below is checked as well, so one result can trigger both.
        if (resultCode == Activity.RESULT_OK && requestCode == 1232) {
            if (viewDataBinding.ctTabHome.isSelected) {
                SchoolTracking.clickHomeComments()
                startActivity(Intent(this@MainActivity, BoardActivity::class.java))
            }
        }

        when (requestCode) {
            10 -> {
                permissionAdapter.stopAppOpsManager()
            }
            8282 -> CommonUtils.showToast(this, getString(R.string.thanks_for_feedback))
        }
    }

    /**
     * 일단은 QuizActivity 용으로만
     */
    private fun handlePush(intent: Intent) {
        // Only a non-empty event id opens the quiz screen, with the same id passed on; any other
        // intent is ignored.
        val eventId = intent.getStringExtra("EXTRA_GENIET_EVENT_ID")

        if (eventId.isNullOrEmpty()) {
            return
        } else {
            val quizIntent = Intent(this, QuizMainActivity::class.java).apply {
                putExtra("EXTRA_GENIET_EVENT_ID", eventId)
            }
            startActivity(quizIntent)
        }
    }

    private fun handleDeepLink(intent: Intent) {
        // A public timetable code takes precedence over a lucky-box invite code. When permissions
        // are still needed, a toast is shown and the tab does not change.
        val publicTimetableCode = intent.getStringExtra("EXTRA_PUBLIC_TIMETABLE_CODE")
        val luckyBoxInviteFriendCode = intent.getStringExtra("EXTRA_LUCKYBOX_INVITE_FIREND_CODE")
        if (!TextUtils.isEmpty(publicTimetableCode)) {
            if (mainActivity?.let { PermissionUtil.isNeedsPermissions(it) }!!) {
                Toast.makeText(mainActivity, R.string.need_permission_download_public_timetable, Toast.LENGTH_SHORT).show()
                return
            }
            val args = Bundle()
            args.putString(
                "public_timetable_code",
                publicTimetableCode
            )
            // If the timetable fragment does not exist yet, the code goes into its arguments and
            // the field is set, so getItem hands this instance to the pager. An existing fragment
            // downloads the timetable directly.
            when (timetableFragment) {
                null -> {
                    timetableFragment = TimetableFragment()
                    timetableFragment!!.arguments = args
                }

                else -> {
                    timetableFragment!!.downloadPublicTimetable(publicTimetableCode)
                }
            }
            moveTabTimetable()
        } else if (!TextUtils.isEmpty(luckyBoxInviteFriendCode)) {
            presenter.checkShouldWatchLuckyBoxAds()
        }
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Every startActivity call made through this activity uses the slide-in transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    /**
     * 퀴즈 공지사항 가져옴
     */
    private fun checkQuizNoticesPopup() {
        //홈 탭인 경우에만 팝업 노출
        if (viewDataBinding.ctTabHome?.isSelected!!) {
            L.d("SharedPreferencesUtil.Companion.isNoticeQuizCloseClick(this)=" + SharedPreferencesUtil.isNoticeClicked(this))
            if (!SharedPreferencesUtil.isNoticeClicked(this)) {
                presenter.getQuizNoticeList()
            } else {
                presenter.reqReviewPopupShowing(this)
            }
        }
    }

    override fun showQuizNotices(notices: List<QuizNoticeVO>) {
        // A new dialog is built for each call; the notices are copied into an ArrayList before
        // they are handed over.
        noticeDialog = NoticesPopupDialog(this)
        val filteredNotices = arrayListOf<QuizNoticeVO>().apply {
            addAll(notices)
        }
        noticeDialog?.setNoticeData(filteredNotices)
        noticeDialog?.show()
    }

    private fun showNeedToUpdateDialog() {
        // The close button is hidden and outside touches do not dismiss the dialog, so the user
        // closes it with one of its two buttons. Each action is skipped once the activity is
        // destroyed, to avoid using a dead window.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_two_buttons, null, false)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        val title = view.findViewById<View>(R.id.titleTextView) as TextView
        val content = view.findViewById<View>(R.id.explainTextView) as TextView
        val noButton = view.findViewById<View>(R.id.dialogButtonFirst) as TextView
        val yesButton = view.findViewById<View>(R.id.dialogButtonSecond) as TextView
        val ivClose = view.findViewById<View>(R.id.closeButton) as View
        //엑스 버튼 삭제
        ivClose.visibility = View.INVISIBLE

        title.text = getString(R.string.need_to_update_dialog_title)
        content.text = getString(R.string.need_to_update_dialog_desc)
        noButton.text = getString(R.string.luckybox_guideance_locking_setting_cancel)
        noButton.setOnClickListener {
            if (!isDestroyed) {
                dialog.dismiss()
            }
        }
        yesButton.text = getString(R.string.need_to_update_dialog_do_update_btn)
        yesButton.setOnClickListener {
            if (!isDestroyed) {
                moveToMarketForUpdate()
                dialog.dismiss()
            }
        }

        if (!isDestroyed) {
            NotificationTracking.iaAlarmLinkNoview()
            dialog.show()
        }
    }

    private fun moveToMarketForUpdate() {
        // Opens the in-app version screen and not the store directly.
        startActivity(Intent(this, SettingVersionActivity::class.java))
    }

    override fun showProgress() {
        // Skipped while the activity is finishing, so the dialog is not shown or dismissed on a
        // window that is going away.
        if (progressDialog != null && !isFinishing) {
            progressDialog?.show()
        }
    }

    override fun dismissProgress() {
        if (progressDialog != null && !isFinishing) {
            progressDialog?.dismiss()
        }

    }

    override fun isShowingProgress(): Boolean {
        // False when the dialog has not been created yet.
        return progressDialog?.isShowing ?: false
    }

    private fun showLockScreenDialog(isForExperience: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_error_one_button, null)
        builder.setView(view)

        val title = view.findViewById<View>(R.id.txt_error_title) as TextView //제목
        val titleDesc = view.findViewById<View>(R.id.txt_error_title_desc) as TextView //제목 아래 설명
        val confirmText = view.findViewById<View>(R.id.txt_error_confirm) as TextView //확인

        titleDesc.visibility = View.GONE
        title.text = getString(R.string.lockscreen_setting_quiz)

        val alertDialog = builder.create()
        // Confirming dismisses the dialog and asks the server to turn the lock screen on. On
        // success the flag is stored and the check service starts with the application context,
        // which outlives this activity. Without a network only a toast is shown.
        confirmText.setOnClickListener {
            alertDialog.dismiss()
            //락스크린 사용
            if (LockScreen.isNetworkAvailable()) {
                this.applicationContext?.let { context ->
                    LockScreenV2Repository.setLockScreen(1)
                        .doOnError { it.printStackTrace() }
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    PrefLockscreen.setHasLockscreen(true)
                                    LockScreen.active()
                                    LockScreen.startLockScreenActivityCheckService(context)
                                }
                            },
                            { it.printStackTrace() }
                        )
                }

            } else {
                CommonUtils.showToast(
                    this.applicationContext!!,
                    "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                )
            }
        }

        alertDialog.show()
    }

    private fun checkPermission() {
        // The phone-state and storage permissions are always requested, and notifications only on
        // API 33 and up. Denying notifications does not finish the activity, but denying any of
        // the four permissions checked below does.
        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.READ_PHONE_NUMBERS)
            addAll(PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        withPermissions(this, *permissions.toTypedArray()) {
            if (!it.deniedList.contains(Manifest.permission.READ_PHONE_STATE)
                && !it.deniedList.contains(Manifest.permission.READ_PHONE_NUMBERS)
                && !it.deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && !it.deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // Permission steps run in order: exact alarms, then overlay. A refusal at either
                // step finishes the activity.
                requestExactAlarmPermission()
            } else {
                finish()
            }
        }.check {
            setReasonTitle(getString(R.string.common_permission_title))
            setReasonMessage(getString(R.string.common_permission_desc))
            setReasonConfirmText(R.string.confirm)
        }
    }

    private fun requestExactAlarmPermission() {
        permissionAdapter.checkExactAlarm(
            supportFragmentManager,
            object : PermissionAdapter.OnPermissionListener {
                override fun isGranted() {
                    requestOverlayPermission()
                }
            }
        ) {
            finish()
        }
    }

    private fun requestOverlayPermission() =
        permissionAdapter.checkOverlay(
            supportFragmentManager,
            object : PermissionAdapter.OnPermissionListener {
                // Granting overlay ends the chain; no further step follows.
                override fun isGranted() {
                }
            },
            {
                finish()
            }
        )

    private fun setVisibilityBottomAdsView(
        isVisible: Boolean
    ) {
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        viewDataBinding.viewBottomAdsBanner.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setBottomBannerView() {
        viewDataBinding.viewBottomAdsBanner?.apply {
            // The banner is set up with a single placement keyed "BIZBOARD" and the home-bottom ad
            // type.
            setMediationAdsBannerView(
                mutableMapOf<String, String>(
                    "BIZBOARD" to getString(R.string.adpopcorn_ssp_bizbaord_in_app_bottom)
                ), false, "AD_TYPE_HOME_BOTTOM"
            )
        }
    }

    private fun restartBottomMediation() {
        viewDataBinding.viewBottomAdsBanner.restartMediation()
    }

    override fun startLuckyBox(shouldWatchAds: Boolean, responseStatus: Int?) {
        // When an ad is required, the intro screen starts through the launcher, whose result is
        // handled in initLuckyBoxIntroLauncher. Otherwise the playground opens at once, with the
        // response status attached only when it is not null.
        if (shouldWatchAds) {
            val intent = LuckyBoxIntroActivity.newIntent(this)
            luckyBoxIntroLauncher.launch(intent)
        } else {
            val intent = TodayPlaygroundActivity.newIntent(this)
            responseStatus?.let {
                intent.putExtra(
                    "RESPONSE_ADS_TRANSACTION_ID_STATUS",
                    it
                )
            }

            startActivity(intent)
        }
    }

    /**
     * FragmentStatePagerAdapter can restore saved fragments without calling getItem.
     * instantiateItem therefore stores whatever instance the manager returns, which keeps the
     * fields pointing at the fragments actually on screen. Each cast assumes position and fragment
     * type match the INDEX constants.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            when (position) {
                INDEX_HOME -> homeFragment = fragment as HomeFragment
                INDEX_TIMETABLE -> timetableFragment = fragment as TimetableFragment
                INDEX_MEALS -> schoolFragment = fragment as SchoolFragment
                INDEX_NOTIFICATION -> notificationListFragment =
                    fragment as NotificationListFragment
            }
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            // Reuses a cached fragment when one exists, so a TimetableFragment prepared by
            // handleDeepLink with arguments is the one the pager shows.
            return when (position) {

                INDEX_HOME -> {
                    if (homeFragment == null) {
                        homeFragment = HomeFragment()
                    }
                    homeFragment!!
                }

                INDEX_TIMETABLE -> {
                    if (timetableFragment == null) {
                        timetableFragment = TimetableFragment()
                    }
                    timetableFragment!!
                }

                INDEX_MEALS -> {
                    if (schoolFragment == null) {
                        schoolFragment = SchoolFragment()
                    }
                    schoolFragment!!
                }

                INDEX_NOTIFICATION -> {
                    if (notificationListFragment == null) {
                        notificationListFragment = NotificationListFragment()
                    }
                    notificationListFragment!!
                }

                else -> homeFragment!!
            }
        }

        override fun getCount(): Int {
            return TAB_COUNT
        }
    }

    enum class AdsLocation {
        GAMBLE
    }

    fun setFinishListener(listener: (isEarnedReward: Boolean) -> Unit) {
        // When the manager's get returns null, the listener is not stored and will not be called;
        // the two methods below follow the same pattern.
        InterstitialAdManager.get()?.finishListener = listener
    }

    fun setNativeFinishListener(listener: (isEarnedReward: Boolean) -> Unit) {
        InterstitialNativeAdManager.get()?.finishListener = listener
    }

    fun setMediationFinishListener(listener: (isEarnedReward: Boolean) -> Unit) {
        InterstitialMediationAdManager.get()?.finishListener = listener
    }
}

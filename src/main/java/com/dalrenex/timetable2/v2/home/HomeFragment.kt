/*
 * Drives the home screen: a two-column grid of menu tiles and a profile header with name, referral
 * code, points and picture, where each tap opens another screen. HomePresenter supplies the menu
 * list, the lucky-box tile position and the offerwall, lucky-box and live-broadcast logic, and
 * calls back through HomeContract.View, while HomeViewModel emits a lucky-box ad timer that is
 * pushed into one tile as a RecyclerView payload. The binding and rvMenu are set in onCreateView,
 * and onActivityCreated then attaches the presenter, builds the adapter and wires clicks, so
 * anything touching adapterMenu before that finds no adapter and does nothing. Rx subscriptions
 * collect in one CompositeDisposable that onDestroy clears while detaching the presenter. The quiz
 * and lucky-box tiles require the lock screen to be on, and a dialog can switch it on through the
 * server and then retry the tap.
 */
package com.dalrenex.timetable2.v2.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentHomeBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.HomeTracking
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.tracking.TimeStampTracking
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.ClipBoardUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.activity.UserProfileCreateActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP
import com.dalrenex.timetable2.v2.cashstation.CashStationActivity
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.SpannableStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.home.HomeViewModel.RedLuckyBoxAdTimerStatus
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.main.board.CommunityActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebActivity
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebRepository
import com.dalrenex.timetable2.v2.main.school.SchoolActivity
import com.dalrenex.timetable2.v2.main.school.SchoolTracking
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity
import com.dalrenex.timetable2.v2.userprofileedit.UserProfileEditActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragmentMVP(), HomeContract.View {
    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    private lateinit var viewDataBinding: FragmentHomeBinding
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this), so
     * repeated reads return the same instance.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }
    /**
     * Set in onAttach; several handlers force-unwrap it, and startHomeActivity casts it to
     * Activity.
     */
    private var mContext: Context? = null
    /**
     * Holds every subscription made here or handed over through addDisposable, so onDestroy can
     * dispose them in one call.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var mDialogUtil: DialogUtil? = null
    private var sPreferenceUtil: SPreferenceUtil? = null
    /**
     * Written to preferences as the read-notice count when the notice tile is opened.
     */
    private var countNoticeCurrentTotal: Int = 0
    private var lockingModel: LockingModel? = LockingModel()
    /**
     * Attached in onActivityCreated by takeView and detached in onDestroy by dropView.
     */
    var presenter: HomePresenter = HomePresenter()
    /**
     * Last invite reward from getFriendCash; null until a response arrives and reset to null on
     * error.
     */
    private var friendInviteCash: String? = null
    private var progressDialog: CustomProgressDialog? = null
    private var csBadge: ImageView? = null
    /**
     * Grid of home tiles; its adapter is replaced each time
     * setAdapterHomeMenuListAndCheckNewBadges runs.
     */
    private var rvMenu: RecyclerView? = null

    /**
     * Safe cast gives null when no adapter is set yet or it has another type; every caller uses ?.
     * so those updates are skipped silently.
     */
    private val adapterMenu: HomeMenuItemAdapter?
        get() = rvMenu?.adapter as? HomeMenuItemAdapter
    /**
     * The context passed here is non-null, which makes the !! on the next lines hold; both helpers
     * keep this attach context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        sPreferenceUtil = SPreferenceUtil(mContext)
        mDialogUtil = DialogUtil(mContext!!)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        viewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        rvMenu = viewDataBinding.rvMenu
        // Runs before onActivityCreated sets the adapter, so its first setFriendInviteIcon call
        // finds no tile; only later calls, from network results, can update it.
        setLayout()
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attaches this fragment as the presenter's view before the presenter calls below;
        // dropView in onDestroy reverses it.
        presenter.takeView(this)
        initRedLuckyBoxObserve()
        context?.let {
            // Transparent window background and not cancellable by back press; created only when
            // the fragment still has a context.
            progressDialog = CustomProgressDialog(it).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
            }
        }
        presenter.observeLiveBroadcastApiEvent()

        // Sets the grid layout manager and the first adapter, after which adapterMenu stops being
        // null.
        initMenuRecyclerView()
        initUserProfileFromUserData()
        setClick()
        (activity as? BaseActivity)?.let {
            presenter.initTapJoyOfferwall(it)
        }
    }

    private fun initRedLuckyBoxObserve() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a dead RecyclerView.
        viewModel.redLuckyBoxAdTimerStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is RedLuckyBoxAdTimerStatus.Running -> showLuckyBoxAdTimer(status.remainingTime)
                is RedLuckyBoxAdTimerStatus.Stopped -> hideLuckyBoxAdTimer()
            }
        }
    }

    /**
     * Sends a payload instead of a full rebind, so only the lucky-box tile at the presenter's
     * position receives the formatted remaining time.
     */
    private fun showLuckyBoxAdTimer(remainingTime: Long) {
        adapterMenu?.notifyItemChanged(
            presenter.getLuckyBoxMenuPosition(),
            Bundle().apply {
                putString(
                    "ARG_LUCKY_BOX_AD_REMAINING_TIME",
                    CommonUtils.convertMillisecondsToHhMmSsString(remainingTime)
                )
            }
        )
    }

    /**
     * Uses the same key as showLuckyBoxAdTimer but with a null value, which is how the tile is
     * told the timer stopped.
     */
    private fun hideLuckyBoxAdTimer() {
        adapterMenu?.notifyItemChanged(
            presenter.getLuckyBoxMenuPosition(),
            Bundle().apply { putString("ARG_LUCKY_BOX_AD_REMAINING_TIME", null) }
        )
    }

    override fun onResume() {
        super.onResume()
        presenter.checkLiveBroadcastTime()
        // Restarted on every resume, so returning from another screen refreshes the lucky-box
        // countdown.
        viewModel.startRedLuckyBoxAdTimer()
    }

    override fun onDestroy() {
        // clear() disposes all pending requests and click streams while leaving the container
        // reusable.
        compositeDisposable.clear()
        csBadge = null
        presenter.dropView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the app settings screen opened on a denied timestamp permission; isRepeat
            // true re-checks without showing the explain dialog again, so a second denial ends
            // silently.
            REQUEST_TIMESTAMP -> {
                clickTimeStamp(true)
                return
            }
        }
    }

    /**
     * Lets the presenter register its own subscriptions so they are disposed together with this
     * fragment's in onDestroy.
     */
    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    //////////////////////////////////////////////////////////////////////
    /////////////   Presenter Contract
    //////////////////////////////////////////////////////////////////////
    fun setUserData() {
        // Refresh entry for the presenter: re-reads the user into the header and rebuilds the menu
        // so badges and list match the new data.
        initUserProfileFromUserData()
        setAdapterHomeMenuListAndCheckNewBadges()
    }

    private fun initMenuRecyclerView() {
        // Two columns; the presenter's list order fills them row by row.
        rvMenu?.layoutManager = GridLayoutManager(activity, 2)
        setAdapterHomeMenuListAndCheckNewBadges()
    }
    override fun setAdapterHomeMenuListAndCheckNewBadges() {
        // Taps are dispatched by comparing item.title with localized strings, so a tile whose
        // title matches none of these branches does nothing when tapped.
        val adapter = HomeMenuItemAdapter { _, _, item ->
            when (item.title) {
                resources.getString(R.string.home_menu_title_challenge) -> {

                    clickChallenge()
                }

                resources.getString(R.string.home_menu_title_mission_alarm) -> {
                    clickMissionAlarm()
                }

                resources.getString(R.string.home_menu_title_cash_station) -> {
                    clickCashStation()
                }

                resources.getString(R.string.home_menu_title_timestamp) -> {
                    TimeStampTracking.clickTimestamp()
                    clickTimeStamp()
                }

                resources.getString(R.string.home_menu_title_game_station) -> {
                    clickGameStation()
                }

                // Today quiz and live broadcast tiles share one handler and both go through the
                // lock-screen check in clickTodayQuiz.
                resources.getString(R.string.home_menu_title_today_quiz), resources.getString(R.string.home_menu_title_live_broadcast) -> {
                    clickTodayQuiz()
                }

                resources.getString(R.string.home_menu_title_lucky_box) -> {
                    clickLuckyBox()
                }

                resources.getString(R.string.home_menu_title_invite_friend) -> {
                    clickInviteFriend()
                }

                resources.getString(R.string.home_menu_title_store) -> {
                    clickStore()
                }

                resources.getString(R.string.home_menu_title_gamble) -> {
                    clickGamble()
                }

                resources.getString(R.string.home_menu_title_fan_vote) -> {
                    clickFanVote()
                }

                resources.getString(R.string.home_menu_title_total_time) -> {
                    clickTotalTime()
                }

                resources.getString(R.string.home_menu_title_old_community) -> {
                    clickOldCommunity()
                }

                resources.getString(R.string.home_menu_title_community) -> {
                    clickCommunity()
                }

                resources.getString(R.string.home_menu_title_school) -> {
                    clickSchool()
                }

                resources.getString(R.string.home_menu_title_notice) -> {
                    clickNotice()
                }

                resources.getString(R.string.home_menu_title_setting) -> {
                    clickSetting()
                }
            }


        }.apply {
            // The list comes from the presenter at build time; later changes need this method to
            // run again.
            submitList(presenter.getHomeMenuList())
        }
        // A new adapter replaces the previous one, dropping any sub-text or payload state the old
        // one held.
        rvMenu?.adapter = adapter
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //클릭이벤트
    //////////////////////////////////////////////////////////////////////////////////////////
    private fun setClick() {

        //타임스탬프
        compositeDisposable.add(
            RxView.clicks(viewDataBinding.ivTimeStamp).map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Same handler as the timestamp menu tile, but without the TimeStampTracking
                    // call made there.
                    clickTimeStamp()
                }
        )

        // throttleFirst passes the first tap and drops the rest of a 1000 ms window: taps at 0,
        // 400 and 1200 ms open the coupon screen twice, at 0 and 1200.
        compositeDisposable.add(
            RxView.clicks(viewDataBinding.llMyCouponButton)
                .map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    HomeTracking.mycpnClick()
                    startActivity(Intent(context, CouponActivity::class.java))
                }
        )

        compositeDisposable.add(
            RxView.clicks(viewDataBinding.llMyCashButton)
                .map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Skipped when the fragment is detached, since MyCashActivity needs a context.
                    context?.let {
                        HomeTracking.mycashClick()
                        startActivity(MyCashActivity.newIntent(it, false))
                    }
                }
        )

        // The profile image, the name and ivMyBtn all lead to clickProfileEdit.
        compositeDisposable.add(
            RxView.clicks(viewDataBinding.profileImageView).map(
                VoidToUnit
            )
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    clickProfileEdit()
                }
        )

        compositeDisposable.add(
            RxView.clicks(viewDataBinding.tvName).map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    clickProfileEdit()
                }
        )

        compositeDisposable.add(
            RxView.clicks(viewDataBinding.tvCode).map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Copies the referral code, or an empty string when the user info or its code
                    // is null, then confirms with a toast.
                    mContext?.let {
                        HomeTracking.recommedCodeCopy()
                        ClipBoardUtil.stringCopyToClipBoard(it, Manager.User.info?.code ?: "")
                        CommonUtils.showToast(it, getString(R.string.copy_referral_code))
                    }
                }
        )

        // The binding exposes ivMyBtn as nullable, so its click is wired only when the view
        // exists.
        viewDataBinding.ivMyBtn?.let { ivMyBtn ->
            compositeDisposable.add(
                RxView.clicks(ivMyBtn).map(VoidToUnit)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        clickProfileEdit()
                    }
            )
        }

        // The lock-screen switch uses a 1500 ms window, longer than the other buttons, because
        // moveLockScreen may start a server request.
        compositeDisposable.add(
            RxView.clicks(viewDataBinding.ivLockscreenOn).map(VoidToUnit)
                .throttleFirst(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    HomeTracking.lockscreenClick()
                    moveLockScreen()
                }
        )
    }

    private fun clickChallenge() {
        activity?.let {
            HomeTracking.challengeClick()
            // Guarded by activity so ChallengeWebActivity.newIntent gets a non-null host.
            startActivity(ChallengeWebActivity.newIntent(it))
        }
    }

    private fun clickMissionAlarm() {
        HomeTracking.missionAlarmClick()
        // The activity is passed straight through, even if null.
        startActivity(MissionAlarmListActivity.newIntent(activity, false))
    }

    private fun clickCashStation() {
        OfferwallTracking.Home.clickCashStation()
        // requireContext throws if the fragment is detached at tap time.
        startActivity(CashStationActivity.newIntent(requireContext()))
    }

    private fun clickGameStation() {
        HomeTracking.gameStationClick()
        (activity as? BaseActivity)?.let {
            // The offerwall request needs a BaseActivity host; with any other host the tap only
            // records tracking.
            presenter.reqTapJoyOfferwall(it)
        }
    }

    private fun clickTimeStamp(isRepeat: Boolean = false) {
        // Checks the timestamp image permissions; when granted the timestamp screen opens,
        // otherwise an explain dialog may lead to app settings.
        TedPermission.with(requireContext())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // Launched in the fragment's lifecycleScope, so the start is cancelled if the
                    // fragment is already destroyed.
                    lifecycleScope.launch {
                        startActivity(Intent(requireContext(), TimeStampActivity::class.java))
                    }
                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {
                    // On the first denial the explain dialog appears; after the settings round
                    // trip isRepeat is true and nothing is shown.
                    if (isRepeat.not()) {
                        CommonUtils.showAllowLossDialog(
                            childFragmentManager,
                            requireContext().getString(R.string.timestamp_permission_title),
                            requireContext().getString(R.string.timestamp_permission_description),
                            requireContext().getString(R.string.timestamp_permission_cancel),
                            requireContext().getString(R.string.timestamp_permission_confirm),
                            object : CommonDialog.TwoButtonClickListener {
                                // Opens the app settings; the result re-checks the permission once more
                                override fun onClick(dialog: CommonDialog, isClickedNegativeButton: Boolean) {
                                    if (!isClickedNegativeButton) startActivityForResult(
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            .setData(Uri.parse("package:" + requireContext().packageName)),
                                        REQUEST_TIMESTAMP
                                    )
                                }
                            }
                        )
                    }
                }
            })
            .setPermissions(* PermissionUtil.TIMESTAMP_IMAGE_PERMISSION)
            .check()
    }

    private fun clickTodayQuiz() {
        // The quiz opens only when the lock screen is on; otherwise the dialog can turn it on and
        // then call this method again.
        if (PrefLockscreen.getHasLockscreen()) {
            activity?.let {
                QuizTracking.iaTodayQuizClick()
                // context and both extras are passed as null and false here.
                it.startActivity(QuizMainActivity.newIntent(context, null, null, false))
            }
        } else {
            showLockScreenDialog("QUIZ")
        }
    }

    private fun clickLuckyBox() {
        if (PrefLockscreen.getHasLockscreen()) {
            HomeTracking.luckyboxClick()
            // The presenter decides whether ads come first and answers through startLuckyBox.
            presenter.checkShouldWatchLuckyBoxAds()
        } else {
            showLockScreenDialog("LUCKY_BOX")
        }
    }

    /**
     * Called by the presenter after checkShouldWatchLuckyBoxAds: true opens the ad intro, false
     * opens the playground directly.
     */
    override fun startLuckyBox(shouldWatchAds: Boolean) {
        context?.let {
            if (shouldWatchAds) {
                startActivity(LuckyBoxIntroActivity.newIntent(it))
            } else {
                startActivity(TodayPlaygroundActivity.newIntent(it))
            }
        }
    }

    private fun clickInviteFriend() {
        mContext?.let {
            HomeTracking.inviteClick()
            // The false flag is passed as in the other newIntent calls; its meaning lies in
            // InviteFriendsActivity.
            startActivity(InviteFriendsActivity.newIntent(it, false))
        }
    }

    private fun clickStore() {
        HomeTracking.shopClick()
        // STORE_FRAGMENT matches neither playground case, so startHomeActivity opens it in
        // InAppSecondActivity.
        startHomeActivity(STORE_FRAGMENT)
    }

    private fun clickGamble() {
        mContext?.let {
            HomeTracking.gambleClick()
            // Goes to playground tab 1 through startHomeActivity; the it context is only used as a
            // null guard.
            startHomeActivity(GAMBLE_GOODS_LIST_FRAGMENT)
        }
    }

    private fun clickFanVote() {
        mContext?.let {
            VoteTracking.iaVotingClick()
            startActivity(FanPlusVoteActivity.newIntent(it))
        }
    }

    private fun clickTotalTime() {
        HomeTracking.usePhoneClick()
        context?.let {
            // Opened only while the fragment has a context.
            startActivity(NonUseTimeStatisticsActivity.newIntent(it))
        }
    }

    private fun clickOldCommunity() {
        activity?.let {
            // Without job info the user is sent to profile creation with request code 1232 started
            // on the activity, so its result goes to the activity's onActivityResult, not this
            // fragment's.
            if (!Manager.User.isNullJobInfo()) {
                SchoolTracking.clickHomeComments()
                it.startActivity(
                    Intent(
                        context,
                        BoardActivity::class.java
                    )
                )
            } else {
                it.startActivityForResult(
                    UserProfileCreateActivity.newIntent(it, null),
                    1232
                )
            }
        }
    }

    private fun clickCommunity() {
        activity?.let {
            HomeTracking.communityClick()
            // Started from the host activity, not the fragment.
            it.startActivity(CommunityActivity.newIntent(it))
        }
    }

    private fun clickSchool() {
        activity?.let {
            HomeTracking.schoolClick()
            it.startActivity(SchoolActivity.newIntent(it))
        }
    }

    private fun clickNotice() {
        HomeTracking.noticeClick()
        // The notice screen starts first; the current total is then stored as read, which can
        // clear the unread state on the next check.
        startHomeActivity(NOTICE_FRAGMENT)
        mContext?.let {
            SharedPreferencesUtil.setReadNoticeCount(it, countNoticeCurrentTotal)
        }
    }

    private fun clickSetting() {
        // Opens settings in InAppSecondActivity through startHomeActivity.
        startHomeActivity(MY_PAGE_SETTINGS_FRAGMENT)
    }

    private fun clickProfileEdit() {
        HomeTracking.editProfile()
        // requireContext throws if the fragment is detached when this runs.
        startActivity(UserProfileEditActivity.newIntent(requireContext()))
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //화면세팅
    //////////////////////////////////////////////////////////////////////////////////////////////
    fun setLayout() {
        // Header pieces loaded from the network: the invite reward and challenge info; both
        // results arrive asynchronously and are kept in compositeDisposable.
        setFriendInviteIcon()
        getFriendCash()
        getChallengeBasicInfoVO()
    }

    private fun getFriendCash() {
        compositeDisposable.add(
            LockScreenV2Repository.getFriendCash()
                .doOnError {
                    friendInviteCash = null
                    setFriendInviteIcon()
                }
                .subscribe(
                    {
                        // A null body leaves friendInviteCash null, the same as an error.
                        friendInviteCash = it.body()?.cash
                        setFriendInviteIcon()
                    },
                    {
                        friendInviteCash = null
                        setFriendInviteIcon()
                    }
                )
        )
    }

    private fun getChallengeBasicInfoVO() {
        // Needs an activity as the preferences context; without one no request is made.
        activity?.let { activity ->
            compositeDisposable.add(
                ChallengeWebRepository.getChallengeBasicInfo()
                    .doOnError { it.printStackTrace() }
                    .subscribe(
                        { response ->
                            response.let {
                                // Only a received body is saved. A failed response keeps
                                // the previously stored challenge info.
                                SharedPreferencesUtil.setChallengeBasicInfo(activity, it)
                            }
                        },
                        { it.printStackTrace() }
                    )
            )
        }
    }

    private fun setFriendInviteIcon() {
        activity?.let { activity ->
            val cash: String = SharedPreferencesUtil.getFriendInviteCash(activity, friendInviteCash)
            // Finds the invite tile by its title and sets its sub-text to "+" and the
            // won-formatted amount.
            adapterMenu?.setSubTextFromTitle(
                resources.getString(R.string.home_menu_title_invite_friend),
                "+" + CommonUtils.convertWon(cash)
            )
        }
    }

    private fun startHomeActivity(@StringRes fragmentStringId: Int) {

        // The cast requires mContext to be an Activity; intents are built only when it is
        // MainActivity, otherwise intent stays null and nothing starts.
        val intent = if ((mContext as Activity) is MainActivity) {
            when {
                // Playground targets map to tabs: LUCKY_BOX to 0 and GAMBLE_GOODS_LIST_FRAGMENT to
                // 1.
                fragmentStringId == LUCKY_BOX -> {
                    TodayPlaygroundActivity.newIntent(mContext!!, 0)
                }
                fragmentStringId == GAMBLE_GOODS_LIST_FRAGMENT -> {
                    TodayPlaygroundActivity.newIntent(mContext!!, 1)
                }
                else -> {
                    // Other ids, such as store, notice and settings, pass the string resource id
                    // to InAppSecondActivity as the screen to show.
                    InAppSecondActivity.newIntent(mContext, fragmentStringId)
                }
            }
        } else {
            null
        }
        // Tracking is recorded only when an intent was built, and only for gamble and store.
        intent?.let {
            when {
                fragmentStringId == GAMBLE_GOODS_LIST_FRAGMENT -> {
                    LockScreenTracking.setHomeMenuClicked("Gamble", "뽑기 클릭")
                }
                fragmentStringId == STORE_FRAGMENT -> {
                    LockScreenTracking.setHomeMenuClicked("Store", "상점 클릭")
                }
            }
            mContext!!.startActivity(intent)
        }
    }

    private fun initUserProfileFromUserData() {
        // Shows the code, name and my-button views and re-enables the name before filling them.
        viewDataBinding.tvCode.visible()
        viewDataBinding.tvName.visible()
        viewDataBinding.ivMyBtn.visible()
        viewDataBinding.tvName.isEnabled = true
        // Percent signs are doubled before String.format, so a name containing % is printed as is
        // instead of being read as a format specifier.
        val name = String.format(
            "${Manager.User.getUserName().replace("%", "%%") ?: "-"}님"
        )
        viewDataBinding.tvName.text = name
        // endIdx is name.length - 1, so the bold span covers everything except the last character,
        // the appended suffix.
        viewDataBinding.tvName.applyStyle(
            SpannableStyle(
                Typeface.BOLD,
                startIdx = 0,
                endIdx = name.length - 1
            )
        )

        // Falls back to "-" when user info or its code is null.
        val code: String = Manager.User.info?.code ?: "-"
        val codeString = getString(R.string.txt_code) + " $code"
        viewDataBinding.tvCode.text = codeString
        // Only the code part is bold: a label of 4 characters plus " AB12" gives length 9, code
        // length 4, so bold runs from 5 to 9.
        viewDataBinding.tvCode.applyStyle(
            SpannableStyle(
                Typeface.BOLD,
                startIdx = codeString.length - code.length,
                endIdx = codeString.length
            )
        )


        // Points are shown won-formatted.
        val point = CommonUtils.convertWon(Manager.User.getUserPoint())
        viewDataBinding.tvPoint.text = point


        // Loaded with a circle crop, falling back to the default profile image on error.
        GlideUtil.loadImage(
            this@HomeFragment,
            RequestOptions().circleCrop().error(R.drawable.img_profile_default),
            Manager.User.getUserProfileImg(),
            imageView = viewDataBinding.profileImageView
        )
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // 잠금화면 관련
    //////////////////////////////////////////////////////////////////////////////////////////

    private fun moveLockScreen() {
        // If the preference says the lock screen is on, only the lock-screen activity is started,
        // after reactivating the service when it is not running.
        if (PrefLockscreen.getHasLockscreen()) {
            LockScreen.lockScreenServiceIsActive { }
            if (LockScreen.isMyServiceRunning(LockScreenService::class.java)) {
                DLog.e("********** 홈버튼 스위치 온, 서비스 살아있을때")
                LockScreen.startLockScreenActivityCheckService(mContext!!)
            } else {
                DLog.e("********** 홈버튼 스위치 온, 서비스 사망")
                // The service is not running, so LockScreen is activated before the activity check
                // starts.
                LockScreen.active()
                LockScreen.startLockScreenActivityCheckService(mContext!!)
            }
        } else {
            if (LockScreen.isNetworkAvailable()) {
                // The lock screen is off: the server is asked to turn it on, and local state
                // changes only after a successful response.
                compositeDisposable.add(
                    LockScreenV2Repository.setLockScreen(1)
                        .doOnError { it.printStackTrace() }
                        .subscribe(
                            {
                                if (it.isSuccessful) {
                                    // The same enabling steps appear in showLockScreenDialog; keep
                                    // the two in step.
                                    AlarmController(activity!!).cancelLockScreenOffAlarm()
                                    // Resets the off type to -1 and clears the off-time flag, then
                                    // marks the lock screen as on.
                                    PrefLockscreen.setLockScreenOffType(-1)
                                    PrefLockscreen.setLockScreenOffTime(false)
                                    PrefLockscreen.setHasLockscreen(true)
                                    LockScreen.active()
                                    DLog.e("홈버튼 스위치 온, 스위치가 꺼져있을때")
                                    LockScreen.startLockScreenActivityCheckService(mContext!!)
                                }
                            },
                            { it.printStackTrace() }
                        )
                )
            } else {
                // Shown when no network is available; the lock screen stays off and no request is
                // sent.
                CommonUtils.showToast(
                    mContext!!,
                    "\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4."
                )
            }
        }
    }


    /**
     * Builds a one-button dialog that offers to turn the lock screen on for the given type and, on
     * success, retries that menu action.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showLockScreenDialog(type: String) {
        // Null when the fragment has no context; the view is still inflated, but no dialog is
        // created or shown.
        val builder: AlertDialog.Builder? = context?.run { AlertDialog.Builder(this) }
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_error_one_button, null)
        builder?.setView(view)
        val txtError = view.findViewById<TextView>(R.id.txt_error_title)
        val txtErrorDesc = view.findViewById<TextView>(R.id.txt_error_title_desc)
        val btnConfirm = view.findViewById<TextView>(R.id.txt_error_confirm)
        // The description line is hidden; only the title text is set.
        txtErrorDesc.visibility = View.GONE

        // Only "QUIZ" and "LUCKY_BOX" set a title; any other type leaves the layout's default.
        when (type) {
            "QUIZ" -> {
                txtError.text = getString(R.string.lockscreen_setting_quiz)
            }
            "LUCKY_BOX" -> {
                txtError.text = getString(R.string.lockscreen_setting_lucky_box)
            }
        }

        // Created before the click listener is set so the button can dismiss it.
        val dialog = builder?.create()
        btnConfirm.setOnClickListener {
            // Dismissed before the request, so a slow or failed server call leaves no dialog open.
            dialog?.dismiss()
            if (LockScreen.isNetworkAvailable()) {
                // Skipped entirely when the fragment has lost its context, so no request is made.
                context?.let { context ->
                    LockScreenV2Repository.setLockScreen(1)
                        .doOnError { it.printStackTrace() }
                        .subscribe(
                            {
                                // The enabling steps match moveLockScreen: cancel the off alarm,
                                // reset off type and time, mark the lock screen on and activate
                                // it.
                                if (it.isSuccessful) {
                                    AlarmController(context).cancelLockScreenOffAlarm()
                                    PrefLockscreen.setLockScreenOffType(-1)
                                    PrefLockscreen.setLockScreenOffTime(false)
                                    PrefLockscreen.setHasLockscreen(true)
                                    LockScreen.active()
                                    // With the lock-screen preference now true, the retried click
                                    // passes its gate and opens the quiz or the lucky box.
                                    when (type) {
                                        "QUIZ" -> clickTodayQuiz()
                                        "LUCKY_BOX" -> clickLuckyBox()
                                    }
                                }
                            },
                            { it.printStackTrace() }
                        )
                }
            } else {
                // Shown through the application context; the lock screen stays off.
                CommonUtils.showToast(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2dc\uba74, \uc624\ub958\ub85c \ubcf4\uc774\ub294 \ubb38\uc81c\uac00 \uc815\uc0c1\uc801\uc73c\ub85c \ub3cc\uc544\uc635\ub2c8\ub2e4."
                )
            }
        }
        // Not shown when the builder was null.
        dialog?.show()
    }


    /**
     * Screen ids for startHomeActivity are string resource ids, compared by value; LUCKY_BOX and
     * GAMBLE_GOODS_LIST_FRAGMENT pick playground tabs.
     */
    companion object {
        val MY_PAGE_SETTINGS_FRAGMENT = R.string.mypage_settings
        val STORE_FRAGMENT = R.string.store

        val GAMBLE_GOODS_LIST_FRAGMENT = R.string.gamble

        val NOTICE_FRAGMENT = R.string.set_notice
        val LUCKY_BOX = R.string.luckybox_title
        /**
         * Request code for the app settings screen opened from the timestamp permission dialog,
         * matched in onActivityResult.
         */
        const val REQUEST_TIMESTAMP = 9000
    }


}

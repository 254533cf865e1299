/*
 * Runs the quiz tab, which combines a paged quiz list with a next-quiz countdown, a strip of live
 * broadcasts that are running now, a notification opt-in banner and a bottom ad banner.
 * onActivityCreated registers the LiveData observers and builds the quiz adapter, then starts the
 * first loads, and each result arrives back through an observer that updates the views. Paging
 * uses two separate cursors. The quiz list passes the last item's begin date to getQuizList, and
 * the broadcast strip passes a page number, which advances only after a load succeeds. Broadcast
 * screens are started for a result, and the reply is turned into a reward, run-out, ended or error
 * dialog. Deep-link broadcast data passed to the constructor is opened once and then cleared.
 */
package com.dalrenex.timetable2.v2.quiz.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentQuizBinding
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.livebroadcast.LiveBroadcastRewardDialog
import com.dalrenex.timetable2.v2.livebroadcast.LiveBroadcastTracking
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastListWebActivity
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastWebActivity
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.quiz.QuizHelpActivity
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.quiz.QuizNotificationAllowanceRewardSuccessDialog
import com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter
import com.dalrenex.timetable2.v2.quiz.adapter.QuizListAdapter
import com.dalrenex.timetable2.v2.quiz.detail.QuizDetailActivity
import com.dalrenex.timetable2.v2.quiz.model.QuizListVO
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.net.URLDecoder
import java.util.Locale
import java.util.TimeZone

/**
 * The four constructor values describe one broadcast to open as soon as the fragment is ready.
 * They are used only when all four are non-empty, and are then set back to null.
 */
class QuizFragment(
    private var broadcastId: String? = null,
    private var broadcastDate: String? = null,
    private var broadcastEndDate: String? = null,
    private var broadcastUrl: String? = null
) : BaseKotlinFragment<FragmentQuizBinding, QuizFragmentViewModel>() {
    /**
     * Holds the countdown to the next quiz. It is replaced and cancelled in loadCompleteComingQuiz
     * and cancelled again in onDestroy.
     */
    var nextQuizTimer: CountDownTimer? = null

    /**
     * Created lazily from this fragment's own ViewModelProvider, so it is scoped to the fragment
     * rather than shared with the host activity.
     */
    override val viewModel by lazy {
        ViewModelProvider(this).get(QuizFragmentViewModel::class.java)
    }

    override var layoutResourceId: Int = R.layout.fragment_quiz

    /**
     * Both launchers must exist before the fragment starts, because registerForActivityResult only
     * accepts registration that early; that is why they are set up from onCreate.
     */
    lateinit var notificationSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var notificationChannelSettingLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityLauncher()
    }

    /**
     * When the user comes back from a settings screen, the launcher callback checks again whether
     * the permission is granted. If it is, quizNotificationAllow runs again and either moves on to
     * the next missing permission or, once both are granted, finishes the opt-in.
     */
    private fun initActivityLauncher() {
        notificationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            context?.let {
                if (PermissionUtils.isNotificationPermissionGranted(requireContext())) {
                    quizNotificationAllow()
                }
            }
        }
        // The channel checked here is the same "CHANNEL_ID_FCM" id that quizNotificationAllow
        // opens in channel settings.
        notificationChannelSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            context?.let {
                if (PermissionUtils.isNotificationChannelGranted(requireContext(), "CHANNEL_ID_FCM")) {
                    quizNotificationAllow()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomBannerView()
    }

    /**
     * The observers are registered and the quiz adapter is created before any load starts, so no
     * result comes back to a missing adapter or an unobserved LiveData. The first broadcast page
     * is page 1 with 10 items, and the empty string asks for the first quiz page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewEventObserve()
        initQuizDataObserve()
        observeLiveBroadcastEvent()
        initLiveBroadcastView()

        with(viewModel) {
            loadCurrentLiveBroadcastList(1, 10)
            getQuizList("")
            // Passes a cutoff of the current time minus two days, given in epoch milliseconds.
            deleteBeforeLiveBroadcastViewTime(context, DateTime.now().minusDays(2).millis)
            getQuizNotificationAllowanceRewardStatus()
        }

        // Clicking the floating button jumps the scroll view to the top. The scroll listener in
        // initQuiz then hides the button again because scrollY becomes 0.
        viewDataBinding.flTopMove.setOnClickListener { viewDataBinding.nsView.scrollTo(0, 0) }

        // A deep link opens its broadcast only when all four values are present. Clearing them
        // afterwards means that a later onActivityCreated on the same instance does not open the
        // broadcast a second time.
        if (!broadcastId.isNullOrEmpty()
            && !broadcastDate.isNullOrEmpty()
            && !broadcastEndDate.isNullOrEmpty()
            && !broadcastUrl.isNullOrEmpty()) {
            startBroadcastActivity(broadcastId, broadcastDate, broadcastEndDate, broadcastUrl)
            broadcastId = null
            broadcastDate = null
            broadcastEndDate = null
            broadcastUrl = null
        }
    }

    private fun initViewEventObserve() {
        // Only events that getContentIfNotHandled returns are acted on, and the observer is tied
        // to the view lifecycle.
        viewModel.viewEvent.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let { event ->
            when (event) {
                is QuizFragmentViewModel.ViewEvent.UpdateQuizNotificationAllowanceStatus -> {
                    initNotificationAllowanceView(event.state)
                }
                is QuizFragmentViewModel.ViewEvent.ShowQuizNotificationAllowanceSuccess -> {
                    showQuizNotificationAllowanceSuccessDialog(event.isRewardAvailable)
                }
                is QuizFragmentViewModel.ViewEvent.ShowRetryToast -> {
                    context?.let { CommonUtils.showToast(it, it.getString(R.string.common_retry)) }
                }
            }
        } }
    }

    /**
     * The click listener is set again on every status update. The reward-cash status differs from
     * the plain activated status only in its label text, and INACTIVATED removes the banner from
     * the layout entirely.
     */
    private fun initNotificationAllowanceView(state: QuizFragmentViewModel.QuizNotificationAllowanceStatus) {
        viewDataBinding.liNotificationAllowance.setOnClickListener { quizNotificationAllow() }
        when(state) {
            QuizFragmentViewModel.QuizNotificationAllowanceStatus.ACTIVATED -> {
                viewDataBinding.tvNotificationAllowance.text = viewDataBinding.root.context.getString(R.string.quiz_notification_allowance)
                viewDataBinding.liNotificationAllowance.visible()
            }
            QuizFragmentViewModel.QuizNotificationAllowanceStatus.ACTIVATED_WITH_REWARD_CASH -> {
                viewDataBinding.tvNotificationAllowance.text = viewDataBinding.root.context.getString(R.string.quiz_notification_allowance_with_cash)
                viewDataBinding.liNotificationAllowance.visible()
            }
            QuizFragmentViewModel.QuizNotificationAllowanceStatus.INACTIVATED -> {
                viewDataBinding.liNotificationAllowance.gone()
            }
        }
    }

    /**
     * Permissions are checked in a fixed order: first the app-wide notification permission, then
     * the "CHANNEL_ID_FCM" channel. Only when both are granted does the view model record the
     * opt-in. For example, if the app permission is granted but the channel is off, the user is
     * sent to that channel's settings page.
     */
    private fun quizNotificationAllow() {
        context?.let {
            val isSystemNotificationsDenied = !PermissionUtils.isNotificationPermissionGranted(it)
            val isNotificationChannelDenied = !PermissionUtils.isNotificationChannelGranted(it, "CHANNEL_ID_FCM")
            when {
                isSystemNotificationsDenied -> {
                    showNotificationPermissionDialog(it) {
                        notificationSettingsLauncher.launch(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
                        )
                    }
                }
                isNotificationChannelDenied -> {
                    showNotificationPermissionDialog(it) {
                        notificationChannelSettingLauncher.launch(
                            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
                                .putExtra(Settings.EXTRA_CHANNEL_ID, "CHANNEL_ID_FCM")
                        )
                    }
                }
                else -> {
                    viewModel.quizNotificationAllow()
                }
            }
        }
    }

    /**
     * Builds a two-button dialog. Only the positive button runs confirmListener, and either button
     * closes the dialog.
     */
    private fun showNotificationPermissionDialog(context: Context, confirmListener: () -> Unit) {
        val title = context.getString(R.string.notification_permission_denied_notice_title)
        val description = context.getString(R.string.notification_permission_denied_notice_description)
        val confirm = context.getString(R.string.permission_setting)
        val cancel = context.getString(R.string.cancle)

        CommonDialog.newInstance().apply {
            add(Components.Margin(8))
            add(Components.TextTitle(title))
            add(Components.Margin(12))
            add(Components.TextDescription(description).setTextSize(15))
            add(Components.Margin(28))
            setButtonListener(confirm, cancel, object : CommonDialog.TwoButtonClickListener {
                override fun onClick(dialog: CommonDialog, isClickedNegativeButton: Boolean) {
                    if (!isClickedNegativeButton) confirmListener()
                    this@apply.dismiss()
                }
            })
        }.show(parentFragmentManager, "NotificationPermission")
    }

    /**
     * Either way, the user's confirmation hides the opt-in banner. When a reward is available a
     * dedicated reward dialog is shown; otherwise a one-button text dialog is built here.
     */
    private fun showQuizNotificationAllowanceSuccessDialog(isRewardAvailable: Boolean) {
        if (isRewardAvailable) {
            QuizNotificationAllowanceRewardSuccessDialog.newInstance {
                viewDataBinding.liNotificationAllowance.visibility = View.GONE
            }.show(parentFragmentManager, "QuizNotificationAllowanceRewardSuccess")
        } else {
            context?.let {
                CommonDialog.newInstance().apply {
                    add(Components.Margin(8))
                    add(Components.TextDescription(it.getString(R.string.quiz_notification_allowance_dialog_description)).setTextSize(15))
                    add(Components.Margin(28))
                    setButtonListener(it.getString(R.string.confirm), object: CommonDialog.OneButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            viewDataBinding.liNotificationAllowance.visibility = View.GONE
                            dialog.dismiss()
                        }
                    })
                }.show(parentFragmentManager, "QuizNotificationAllowanceSuccess")
            }
        }
    }

    /**
     * Handles only replies to REQ_CODE_BROADCAST. With RESULT_OK and an EXTRA_RETURN_CASH extra,
     * an amount above 0 shows the reward dialog, while 0 shows the run-out dialog; an OK reply
     * without that extra does nothing. Any other result code passes EXTRA_ERROR to handleError,
     * and a missing error string becomes "", which ends up in the network-error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_BROADCAST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("EXTRA_RETURN_CASH")) {
                    val cash = data.getIntExtra("EXTRA_RETURN_CASH", 0)
                    if (cash > 0) {
                        showRewardCashDialog(cash)
                    } else {
                        showCashRunnedOutDialog()
                    }
                }
            } else {
                if (data != null) {
                    val error = data.getStringExtra("EXTRA_ERROR") ?: ""
                    handleError(error)
                }
            }
        }
    }

    /**
     * The bottom banner's mediation is restarted each time the fragment becomes visible, not only
     * the first time.
     */
    override fun onStart() {
        super.onStart()
        restartBottomMediation()
    }

    fun restartBottomMediation() {
        viewDataBinding.viewBottomBanner.restartMediation()
    }

    override fun onResume() {
        super.onResume()
        sendNotificationQuizNewBadgeRemoveBroadcast()
    }

    /**
     * The preference flag is cleared before the broadcast is sent, so the badge update goes out
     * only on the first resume after the flag was set. setPackage limits delivery to receivers
     * inside this app.
     */
    private fun sendNotificationQuizNewBadgeRemoveBroadcast() {
        context?.let {
            if (SharedPreferencesUtil.getShouldShowNotificationQuizNewBadge()) {
                SharedPreferencesUtil.setShouldShowNotificationQuizNewBadge(false)
                val actionIntent = Intent("action_notification_quiz_new_badge_update")
                actionIntent.setPackage(it.packageName)
                it.sendBroadcast(actionIntent)
            }
        }
    }

    /**
     * Cancels the countdown so that onFinish cannot reload the quiz list after the fragment is
     * gone.
     */
    override fun onDestroy() {
        nextQuizTimer?.cancel()
        super.onDestroy()
        viewDataBinding.viewBottomBanner.destroy()
    }

    /**
     * Public entry point used by the single-broadcast card through data binding and by the
     * multi-broadcast adapter's click callback.
     */
    fun startBroadcastActivity(data: LiveBroadcastCurrentData) {
        startBroadcastActivity(data.id, data.broadcastTime, data.endDate, data.url)
    }

    /**
     * On API 26 and above, the end date is parsed as a Joda DateTime. A broadcast that has already
     * ended shows the ended dialog instead of being opened; otherwise the web screen is started
     * for a result, passing along whether the host activity was started from the lock screen.
     * Below API 26, only an explanatory dialog is shown. The click is tracked in every case where
     * an activity exists.
     */
    private fun startBroadcastActivity(broadcastId: String?, broadcastTime: String?, broadcastEndDate: String?, broadcastUrl: String?) {
        activity?.let {
            LiveBroadcastTracking.clickLiveBroadcastItem()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (DateTime(broadcastEndDate).isBeforeNow) {
                    showBroadcastEndedDialog()
                } else {
                    val isLockScreenStart = (it as? QuizMainActivity)?.isLockScreenStart ?: false
                    startActivityForResult(LiveBroadcastWebActivity.newIntent(it, broadcastId, broadcastTime, broadcastEndDate, broadcastUrl, isLockScreenStart), REQ_CODE_BROADCAST)
                }
            } else {
                CommonUtils.showAllowLossDialog(
                    childFragmentManager,
                    getString(R.string.livebroadcast_dialog_os_limit_desc),
                    null,
                    getString(R.string.confirm),
                    object : CommonDialog.OneButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                        }
                    }
                )
            }
        }
    }

    /**
     * Stays null until a page with more than one live broadcast arrives. Once it holds items,
     * every later page is appended to it.
     */
    private var broadcastsAdapter: QuizCurrentLiveBroadcastsAdapter? = null
    /**
     * The last broadcast page that loaded successfully. It is advanced only inside the load
     * callback and reset to 1 when an ended broadcast forces a reload.
     */
    private var broadcastPage = 1

    /**
     * The map ties the "BIZBOARD" key to this screen's ad unit string resource, and the banner is
     * tagged with the quiz-bottom ad type.
     */
    private fun initBottomBannerView() {
        viewDataBinding.viewBottomBanner.setMediationAdsBannerView(mutableMapOf(
            "BIZBOARD" to getString(R.string.adpopcorn_ssp_bizbaord_quiz_bottom)
        ), adType = "AD_TYPE_QUIZ_BOTTOM")
    }


    /**
     * Each emission from quizItems appends its list to the adapter and, when it carries a coming
     * date, restarts the countdown; a null coming date is treated as "", which means no countdown.
     */
    private fun initQuizDataObserve() {
        viewModel.quizItems.observe(viewLifecycleOwner, Observer {
            it?.let { it ->
                loadCompleteQuizList(it.list)
                loadCompleteComingQuiz(it.coming ?: "")
            }
        })

        initQuiz()
    }

    /**
     * Returns null while the activity is finishing or destroyed, because Glide.with rejects a
     * destroyed activity; callers then skip loading the image.
     */
    private fun glideRequestManager(): RequestManager? = activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run { Glide.with(this) }

    /**
     * The "soon" and "past" buttons open the same list screen, and the boolean selects which list
     * it shows.
     */
    private fun initLiveBroadcastView() {
        viewDataBinding.tvBroadcastSoon.setOnClickListener {
            activity?.let {
                LiveBroadcastTracking.clickScheduledLiveBroadcast()
                startActivity(LiveBroadcastListWebActivity.newIntent(it, true))
            }
        }

        viewDataBinding.tvBroadcastPast.setOnClickListener {
            activity?.let {
                LiveBroadcastTracking.clickPastLiveBroadcast()
                startActivity(LiveBroadcastListWebActivity.newIntent(it, false))
            }
        }
    }

    /**
     * Every call first drops broadcasts whose end time has passed. An adapter that already holds
     * items receives the rest appended. Otherwise the layout depends on the count: exactly one
     * item fills the single-card binding, two or more build a horizontal list, and zero leaves the
     * views as they are. For example, a first page of three broadcasts with one already ended
     * gives two items and therefore the list layout.
     */
    private fun updateCurrentLiveBroadcastLists(context: Context, list: List<LiveBroadcastCurrentData>) {
        val lists = mutableListOf<LiveBroadcastCurrentData>()
        for (data in list) {
            // 방송이 종료된 것은 보여주지 않음
            if(DateTime(data.endDate).isAfterNow)
                lists.add(data)
        }

        // isListEmpty returning false means an earlier page already built the multi-item list, so
        // this page is treated as a continuation.
        if (broadcastsAdapter?.isListEmpty() == false) {
            broadcastsAdapter?.addAll(lists)
        } else {
            if (lists.size == 1) {
                val data = lists.first()
                viewDataBinding.apply {
                    groupOneBroadCast.visibility = View.VISIBLE
                    rvMultipleBroadcast.visibility = View.GONE

                    // These binding variables let the layout bind the card to this broadcast and
                    // call startBroadcastActivity on this fragment when it is clicked.
                    currentLiveBroadcast = data
                    fragment = this@QuizFragment

                    glideRequestManager()?.load(data.imageUrl)
                        ?.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(CommonUtils.dpToPx(8))))
                        ?.into(ivBroadcastThumbnail)

                    // The remaining-cash label is only set when the broadcast reports an amount.
                    data.remainingCash?.let {
                        lbRemainCash = CommonUtils.convertWon(it)
                    }
                }
            } else if (lists.size> 1) {
                // A new adapter is created here, and its click callback opens the chosen broadcast
                // through the same path as the single card.
                broadcastsAdapter = QuizCurrentLiveBroadcastsAdapter(context) { data ->
                    startBroadcastActivity(data)
                }.apply {
                    addAll(lists)
                }

                viewDataBinding.apply {
                    groupOneBroadCast.visibility = View.GONE

                    rvMultipleBroadcast.apply {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        adapter = broadcastsAdapter
                        // The check keeps the spacing decoration and the paging scroll listener
                        // from being added twice when the list is rebuilt on the same
                        // RecyclerView.
                        if (itemDecorationCount == 0) {
                        addItemDecoration(object : RecyclerView.ItemDecoration() {
                            // Adds 8 dp of right spacing to every item except the last. With three
                            // items, positions 0 and 1 get the gap and position 2 does not.
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                // Spacing after every item except the last one
                                if (parent.getChildAdapterPosition(view) < (this@apply.adapter?.itemCount ?: 0) - 1) {
                                    outRect.right = CommonUtils.dpToPx(8)
                                }
                            }
                        })
                        addOnScrollListener(OnLiveBroadcastListScrollListener())
                        }
                    }
                }
            }
        }
    }

    /**
     * The reward dialog receives the cash amount taken from the broadcast screen's result.
     */
    private fun showRewardCashDialog(cash: Int) {
        LiveBroadcastRewardDialog.newInstance(cash).show(childFragmentManager, LiveBroadcastRewardDialog::class.simpleName)
    }

    /**
     * This dialog and the next two use showAllowLossDialog with a confirm button that only closes
     * the dialog, and they are attached to the child fragment manager.
     */
    private fun showAlreadyRewardedDialog() {
        CommonUtils.showAllowLossDialog(
            childFragmentManager,
            getString(R.string.livebroadcast_dialog_reward_already_title),
            getString(R.string.livebroadcast_dialog_reward_already_content),
            getString(R.string.confirm),
            object : CommonDialog.OneButtonClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            }
        )
    }

    private fun showCashRunnedOutDialog() {
        CommonUtils.showAllowLossDialog(
            childFragmentManager,
            getString(R.string.livebroadcast_dialog_reward_empty_title),
            getString(R.string.livebroadcast_dialog_reward_empty_content),
            getString(R.string.confirm),
            object : CommonDialog.OneButtonClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            }
        )
    }

    private fun showBroadcastEndedDialog() {
        CommonUtils.showAllowLossDialog(
            childFragmentManager,
            getString(R.string.livebroadcast_dialog_broadcast_ended_title),
            getString(R.string.livebroadcast_dialog_broadcast_ended_content),
            getString(R.string.confirm),
            object : CommonDialog.OneButtonClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * The observer is registered against the activity's lifecycle, and that activity is also
     * passed as the context when the broadcast adapter is created.
     */
    private fun observeLiveBroadcastEvent() {
        activity?.let {
            viewModel.liveBroadcastListEvent.observe(it, Observer {event ->
                when (event) {
                    is LiveBroadcastEvent.CurrentLiveBroadcastsList -> {
                        updateCurrentLiveBroadcastLists(it, event.broadcastLists)
                    }
                }
            })
        }
    }

    /**
     * This runs once from initQuizDataObserve and again when the countdown finishes. Each run
     * installs a new QuizListAdapter, so the quiz list starts over from empty before it is fetched
     * again from the first page.
     */
    private fun initQuiz() {
        viewDataBinding.ivQuizBanner.setOnClickListener {
            QuizTracking.iaTodayQuizBannerClick()
            startActivity(Intent(activity, QuizHelpActivity::class.java))
        }

        // At scrollY 0 the top button is hidden; any other position shows it. At the exact bottom,
        // the next quiz page is requested using the last item's begin date as the cursor, and
        // nothing is requested when that date is null.
        viewDataBinding.nsView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY: Int, _, _ ->
            if (isNestedScrollToTop(scrollY)) {
                viewDataBinding.flTopMove.visibility = View.GONE
            } else if (viewDataBinding.flTopMove.visibility == View.GONE) {
                viewDataBinding.flTopMove.visibility = View.VISIBLE
            }

            if (isNestedScrollToBottom(v, scrollY)) {
                quizListAdapter?.run {
                    if (getLastItemBeginDate() != null) {
                        viewModel.getQuizList(getLastItemBeginDate()!!)
                    }
                }
            }
        }

        val quizLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewDataBinding.lvQuizList.layoutManager = quizLayoutManager

        quizListAdapter = QuizListAdapter(this)
        quizListAdapter?.type = 0
        quizListAdapter?.setItemClickListener(object : QuizListAdapter.ItemClickListener {
            override fun onClick(quizItem: QuizListVO) {
                QuizTracking.iaTodayQuizListContentClick()
                // Items without an id do nothing when tapped. The detail screen is told whether
                // the host activity was started from the lock screen.
                quizItem.id?.let {
                    val activityIsLockScreenStart = (activity as? QuizMainActivity)?.isLockScreenStart
                        ?: false
                    val intent = QuizDetailActivity.newIntent(activity, it, activityIsLockScreenStart)
                    startActivity(intent)
                }
            }
        })
        viewDataBinding.lvQuizList.adapter = quizListAdapter
    }

    /**
     * The date string is parsed by Joda and compared with the current time. Only a date in the
     * future starts a timer, and any earlier timer is cancelled first so that two countdowns never
     * update the same label.
     */
    private fun loadCompleteComingQuiz(date: String) {
        DLog.e("nextQuizTimer loadCompleteComingQuiz $date")
        if (TextUtils.isEmpty(date)) {
            return
        }

        val nowDate = DateTime().millis
        // The result is the number of milliseconds from now until the coming quiz. For example, a
        // quiz 65 seconds away gives 65,000.
        val comingQuizDate = DateTime(date).withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Seoul"))).millis - nowDate

        if (comingQuizDate > 0) {
            viewDataBinding.clTimer.visibility = View.VISIBLE
            nextQuizTimer?.cancel()
            // The timer runs for one second longer than the time left and ticks once per second.
            // With 65,000 ms left, it runs for 66,000 ms, and its first tick shows about "00 : 01
            // : 06".
            nextQuizTimer = object: CountDownTimer(comingQuizDate + DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    showNextTimeText(millisUntilFinished)
                }

                // When the countdown ends, the timer is hidden, the adapter is rebuilt and the
                // first page is fetched, so the quiz that has just opened appears in the list.
                override fun onFinish() {
                    viewDataBinding.clTimer.visibility = View.GONE
                    initQuiz()
                    viewModel.getQuizList("")
                }

            }
            nextQuizTimer?.start()
        }
    }

    /**
     * The adapter is marked as having reached the last date when the page is null, when it is
     * empty, or when its final item has no beginDate. Any items in the page are appended before
     * the empty-state check runs.
     */
    private fun loadCompleteQuizList(list: ArrayList<QuizListVO>?) {
        if (list != null) {
            if (list.size == 0 || list.size > 0 && list[list.size - 1].beginDate == null) {
                quizListAdapter?.isLastDate = true
            }
            quizListAdapter?.addItems(list)
        } else {
            quizListAdapter?.isLastDate = true
        }

        checkItemSize()
    }

    /**
     * The "no items" view appears only when the adapter exists and holds exactly zero items;
     * otherwise the list is shown.
     */
    private fun checkItemSize() {
        if (quizListAdapter?.items?.size == 0) {
            viewDataBinding.llNoItem.visibility = View.VISIBLE
            viewDataBinding.lvQuizList.visibility = View.GONE
        } else {
            viewDataBinding.llNoItem.visibility = View.GONE
            viewDataBinding.lvQuizList.visibility = View.VISIBLE
        }
    }

    /**
     * Hours are not wrapped at 24. For example, 3,725,000 ms gives "01 : 02 : 05", while
     * 90,000,000 ms gives an hour field of "25". Minutes and seconds are taken modulo 60 from
     * whole seconds.
     */
    private fun showNextTimeText(time: Long) {
        val hour = String.format(Locale.KOREA, "%02d", time / (DateUtils.HOUR_IN_MILLIS))
        val minute = String.format(Locale.KOREA, "%02d", (time/1000 / 60) % 60)
        val seconds = String.format(Locale.KOREA, "%02d",  (time/1000) % 60)
        viewDataBinding.tvTimer.text = "$hour : $minute : $seconds"
    }

    private fun isNestedScrollToTop(scrollY: Int): Boolean = (scrollY == 0)

    /**
     * The view is at the bottom only when scrollY equals the content height minus the viewport
     * height. For example, with content 3000 px tall and a viewport 1200 px tall, that happens at
     * exactly scrollY 1800.
     */
    private fun isNestedScrollToBottom(view: NestedScrollView, scrollY: Int): Boolean = scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight

    /**
     * Loads the next broadcast page once the last item in the horizontal strip becomes fully
     * visible.
     */
    inner class OnLiveBroadcastListScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val adapter = recyclerView.adapter
            val itemTotalCount = adapter?.itemCount ?: 0

            // With 10 items, this fires when position 9 is the last completely visible item.
            if (lastVisibleItemPosition + 1 == itemTotalCount) {
                if (!viewModel.isBroadcastListDataEnd && viewModel.isShowLoading.value != true) {
                    // The next page follows the last page loaded, not the item count, since ended
                    // broadcasts are left out; none is asked while a page is loading. Reaching the
                    // end only loads more while the view model has not marked the list as finished.
                    val page = broadcastPage + 1
                    // broadcastPage is set inside the callback, so a failed load leaves it
                    // unchanged and the same page is asked for again on the next scroll to the
                    // end.
                    viewModel.loadCurrentLiveBroadcastList(page, 10) { broadcastPage = page }
                }
            }
        }
    }

    /**
     * Errors are matched by comparing the returned string with the simpleName of each known event
     * type. Already-rewarded and run-out errors show their own dialogs. An ended broadcast reloads
     * the strip from page 1, and only after that load does the callback clear the adapter and
     * reset the paging state; it also shows the ended dialog. Exit and detail errors are ignored,
     * and any other string, including "", shows the network-error toast.
     */
    private fun handleError(error: String) {
        if (error == LiveBroadcastEvent.Reward.Error.AlreadyRewarded.simpleName()) {
            showAlreadyRewardedDialog()
        } else if (error == LiveBroadcastEvent.Reward.Error.CashRunnedOut.simpleName()) {
            showCashRunnedOutDialog()
        } else if (error == LiveBroadcastEvent.BroadcastDetailResult.BroadcastEnded.simpleName()) {
            viewModel.loadCurrentLiveBroadcastList(1, 10) {
                broadcastsAdapter?.clearList()
                viewModel.isBroadcastListDataEnd = false
                broadcastPage = 1
            }
            showBroadcastEndedDialog()
        } else if (error == LiveBroadcastEvent.BroadcastExitResult.ExitError.simpleName()
                   || error == LiveBroadcastEvent.BroadcastDetailResult.DetailResultError.simpleName()) {
            // Exit and detail errors are ignored silently
        } else {
            activity?.let { CommonUtils.showToast(it, getString(R.string.toast_network_error_message)) }
        }
    }

    /**
     * REQ_CODE_BROADCAST tags the broadcast screen's request so that onActivityResult can pick out
     * its reply.
     */
    companion object {
        const val REQ_CODE_BROADCAST = 3333

        /**
         * Reads the four broadcast extras from a deep-link Intent. Only the URL is URL-decoded as
         * UTF-8. A null intent yields four nulls, which means no broadcast is opened
         * automatically.
         */
        fun newInstance(broadcastIntentData: Intent? = null): QuizFragment {
            val broadcastId = broadcastIntentData?.getStringExtra("EXTRA_BROADCAST_ID")
            val broadcastDate = broadcastIntentData?.getStringExtra("EXTRA_BROADCAST_DATE")
            val broadcastEndDate = broadcastIntentData?.getStringExtra("EXTRA_BROADCAST_END_DATE")
            val broadcastUrl = broadcastIntentData?.getStringExtra("EXTRA_BROADCAST_URL")?.let { URLDecoder.decode(it, "UTF-8") }

            return QuizFragment(broadcastId, broadcastDate, broadcastEndDate, broadcastUrl)
        }
    }


    /**
     * Created in initQuiz and replaced each time initQuiz runs. It is read by the scroll paging,
     * the list loader and the empty-state check.
     */
    var quizListAdapter: QuizListAdapter? = null
}

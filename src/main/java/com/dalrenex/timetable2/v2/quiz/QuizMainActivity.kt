/*
 * Hosts a two-tab screen: a quiz page at position 0 and an event web page at position 1, paged by
 * a ViewPager2 that only the TabLayout can move. initStartView reads the launch extras, may prompt
 * to enable the lockscreen, builds the tabs and then opens a quiz detail or event web screen when
 * an id was passed. The pager adapter is created in initTab and is then used by initExtra and
 * onTabSelected, so initTab must run before either of them. A shared-preference timestamp decides
 * whether the "new" badge on the event tab is shown.
 */
package com.dalrenex.timetable2.v2.quiz

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityQuizMainBinding
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.quiz.adapter.QuizGenietPagerAdapter
import com.dalrenex.timetable2.v2.quiz.detail.QuizDetailActivity
import com.dalrenex.timetable2.v2.quiz.geniet.GenietWebActivity
import io.reactivex.functions.Consumer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.net.URLEncoder

class QuizMainActivity : BaseKotlinView<ActivityQuizMainBinding, BaseKotlinViewModel>(), TabLayout.OnTabSelectedListener {

    override var layoutResourceId: Int = R.layout.activity_quiz_main

    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    /**
     * Set in initStartView to the quiz id extra, or "" when that extra is absent, so the later
     * isNotEmpty check is enough.
     */
    private var checkQuizID = ""
    /**
     * After initStartView this is never null, because a missing extra becomes "". genietEventId
     * keeps null when its extra is absent.
     */
    private var experienceID: String? = null
    private var genietEventId: String? = null
    /**
     * lateinit, so reading it before initTab has run throws.
     */
    private lateinit var pagerAdapter: QuizGenietPagerAdapter

    override fun initStartView() {
        checkQuizID = intent.getStringExtra(EXTRA_QUIZ_ID) ?: ""
        experienceID = intent.getStringExtra(EXTRA_EXPERIENCE_ID) ?: ""
        genietEventId = intent.getStringExtra("EXTRA_GENIET_EVENT_ID")

        QuizTracking.iaTodayQuizListView(isLockScreenStart)

        // The prompt appears whenever the lockscreen preference is false. It is independent of the
        // tab and detail routing below, which still runs.
        if (!PrefLockscreen.getHasLockscreen()) {
            showLockScreenDialog()
        }
        initNaviSubAction()
        initTab()
        initTabNewIcon()
        // initExtra must follow initTab because it reads pagerAdapter and moves the pager.
        initExtra()
        if (checkQuizID.isNotEmpty()) {
            goToQuizDetail(checkQuizID)
        }
        // The event id and the experience id are checked separately. When both are non-empty,
        // GenietWebActivity is started once for each.
        if (genietEventId.isNullOrEmpty().not()) {
            goToExperienceDetail(genietEventId!!)
        }
        if (experienceID.isNullOrEmpty().not()) {
            goToExperienceDetail(experienceID!!)
        }
    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {
        viewDataBinding.incTop.ivBack.setOnClickListener { onBackPressed() }
        viewDataBinding.incTop.tvSubAction.setOnClickListener {
            // The sub action depends on the current tab: 0 opens the quiz help screen, 1 opens the
            // inquiry form in the in-app web view, and any other position does nothing. Its label
            // is set only once, in initNaviSubAction.
            when (viewDataBinding.tabQuizEvent.selectedTabPosition) {
                0 -> {
                    //go help
                    QuizTracking.iaTodayQuizListGuide()
                    startActivity(Intent(this, QuizHelpActivity::class.java))
                }
                1 -> {
                    //partnership inquiry form
                    val intent = Intent(this, NavigationWebViewActivity::class.java)
                    intent.putExtra(
                        "EXTRA_WEBVIEW_URL",
                        "https://docs.google.com/forms/d/1MRwInfp2dmLMksW2-ipknf77VPM5fuc-39S-q_KlVkE/viewform?edit_requested=true"
                    )
                    intent.putExtra("EXTRA_WEBVIEW_TITLE", TSApplication.string(R.string.common_partnership_inquiry))
                    startActivity(intent)
                }
            }
        }
    }

    private fun initNaviSubAction() {
        viewDataBinding.incTop.tvSubAction.text = getString(R.string.common_partnership_inquiry)
    }

    private fun initTab() {
        // The whole launch intent goes to the adapter, so the broadcast extras written by
        // newIntent are available to the pages.
        pagerAdapter = QuizGenietPagerAdapter(supportFragmentManager, lifecycle, intent)
        viewDataBinding.viewPager.run {
            // A limit of 2 keeps both pages alive once they are created, so switching tabs does
            // not rebuild them.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
        TabLayoutMediator(viewDataBinding.tabQuizEvent, viewDataBinding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = resources.getString(R.string.todayquiz_title)
                }
                else -> {
                    tab.text = resources.getString(R.string.geniet_event_title)
                }
            }
        }.attach()
        viewDataBinding.tabQuizEvent.addOnTabSelectedListener(this)
        // Swiping is disabled, so pages change only through tab taps or setTabPosition.
        viewDataBinding.viewPager.isUserInputEnabled = false
    }

    private fun initTabNewIcon() {
        val now = DateTime.now()
        // Holds the time one day after the badge was last dismissed. It defaults to 0 when the
        // badge has never been dismissed.
        val showNewIconTime = SharedPreferencesUtil.getLongSharedPreference(applicationContext, SharedPreferencesUtil.GENIET_TAB_NEW_BADGE_CLICK_TIME, 0)
        // Stored time minus now. For example, if the badge was dismissed at T, the stored value is
        // T+24h. Reopening at T+1h gives +23h, so the badge stays hidden. Reopening at T+25h gives
        // -1h, so it shows. A stored 0 always gives a negative value.
        val lastNewIconTime: Long = showNewIconTime - now.millis
        if (lastNewIconTime <= 0) {
            //24 시간 이상을 new icon을 뛰어우거나, new icon을 한번도 보여준 적이 없다면 new icon을 보여줍니다.
            viewDataBinding.ivNew.visibility = View.VISIBLE
        } else {
            viewDataBinding.ivNew.visibility = View.GONE
        }
    }

    private fun initExtra() {
        // The event tab is forced when the explicit flag is set or when either event id arrived.
        if (intent.getBooleanExtra(EXTRA_OPEN_GENIET_TAB, false) || experienceID.isNullOrEmpty().not() || genietEventId.isNullOrEmpty().not()) {
            setTabPosition(1)
            lifecycleScope.launch {
                // The web load is delayed 1000 ms after the tab switch. Because it runs in
                // lifecycleScope, it is cancelled if the activity is destroyed first.
                delay(1000)
                pagerAdapter.initGenietWebLoad()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab has a null position, so it takes the else branch like the quiz tab.
        when (tab?.position) {
            1 -> {
                // The web page is loaded on each selection of tab 1, not only the first one.
                pagerAdapter.initGenietWebLoad()
                QuizTracking.iaTodayQuizEventTabClick()
                if (viewDataBinding.ivNew.visibility == View.VISIBLE) {
                    // Dismissing the badge stores now + 1 day, which hides the badge in
                    // initTabNewIcon until that moment passes.
                    val time = DateTime.now().plusDays(1)
                    SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.GENIET_TAB_NEW_BADGE_CLICK_TIME, time.millis)
                    viewDataBinding.ivNew.visibility = View.GONE
                }
            }
            else -> {
                pagerAdapter.restartQuizBottomMeidation()
                QuizTracking.iaTodayQuizTabClick()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun setTabPosition(position: Int) {
        viewDataBinding.viewPager.currentItem = position
    }

    private fun showLockScreenDialog() {

        var dialog: AlertDialog?
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        @SuppressLint("InflateParams")
        val dialogView = inflater.inflate(R.layout.dialog_error_one_button, null)
        builder.setView(dialogView)

        val title = dialogView.findViewById<TextView>(R.id.txt_error_title)
        val titleDetail = dialogView.findViewById<TextView>(R.id.txt_error_title_desc)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.txt_error_confirm)

        titleDetail.visibility = View.GONE

        title.text = getString(R.string.lockscreen_setting_quiz)
        dialog = builder.create()
        // The dialog cannot be cancelled by touching outside it, so it closes only through confirm
        // or the back key handler below.
        dialog.setCancelable(false)

        tvConfirm.setOnClickListener {
            dialog?.dismiss()
            // Without a network, the dialog is already dismissed and only a toast is shown. The
            // lockscreen preference stays false, so the prompt returns on the next launch.
            if (LockScreen.isNetworkAvailable()) {
                applicationContext?.let { context ->
                    LockScreenV2Repository.setLockScreen(1).doOnError {
                    }.subscribe(Consumer {
                        // Local lockscreen state changes only after a successful server response.
                        // Failed responses are ignored, and thrown errors only reach the log
                        // below.
                        if (it.isSuccessful) {
                            val lockScreenAlarmController = AlarmController(context)
                            lockScreenAlarmController.cancelLockScreenOffAlarm()

                            // The pending off alarm is cancelled, both off settings are reset and
                            // the lockscreen is marked as enabled, before the lockscreen is
                            // activated.
                            PrefLockscreen.setLockScreenOffType(-1)
                            PrefLockscreen.setLockScreenOffTime(false)
                            PrefLockscreen.setHasLockscreen(true)

                            CommonUtils.showToast(context, "잠금화면이 활성화되었어요.")
                            LockScreen.active()
                        }
                    }, { error: Throwable ->
                        DLog.e("error is $error")
                    })

                }
            } else {
                CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }
        }

        // Back dismisses the dialog and closes the whole screen, so the user must accept the
        // prompt or leave.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.dismiss()
                finish()
            }
            // Returning true consumes every key event sent to the dialog, not only back.
            true
        }
        dialog?.show()
    }

    private fun goToQuizDetail(key: String) {
        startActivity(QuizDetailActivity.newIntent(this, key, true))
    }

    private fun goToExperienceDetail(key: String) {
        startActivity(Intent(this, GenietWebActivity::class.java).run {
            putExtra("EXTRA_GENIET_EVENT_ID", key)
        })
    }

    companion object {

        const val EXTRA_OPEN_GENIET_TAB = "EXTRA_OPEN_GENIET_TAB"
        const val EXTRA_BROADCAST_URL = "EXTRA_BROADCAST_URL"
        const val EXTRA_BROADCAST_ID = "EXTRA_BROADCAST_ID"
        const val EXTRA_BROADCAST_DATE = "EXTRA_BROADCAST_DATE"
        const val EXTRA_BROADCAST_END_DATE = "EXTRA_BROADCAST_END_DATE"
        const val EXTRA_QUIZ_ID = "EXTRA_QUIZ_ID"
        const val EXTRA_EXPERIENCE_ID = "EXTRA_EXPERIENCE_ID"

        /**
         * The quiz id is always written, as "" when null, while the experience id is written only
         * when it is non-null. This matches the defaults read in initStartView.
         */
        fun newIntent(context: Context?, quizID: String? = null, experienceID: String? = null, isLockScreenStart: Boolean = false, ): Intent {
            return Intent(context, QuizMainActivity::class.java).apply {
                putExtra("is_lock_screen_start", isLockScreenStart)
                // Screens launched from the lockscreen are kept out of the recents list.
                if (isLockScreenStart) {
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                putExtra(EXTRA_QUIZ_ID, quizID ?: "")
                experienceID?.let {
                    putExtra(EXTRA_EXPERIENCE_ID, it)
                }
            }
        }

        fun newIntent(context: Context?, broadcastId: String? = null, broadcastDate: String? = null, broadcastEndDate: String? = null, broadcastUrl: String? = null, isLockScreenStart: Boolean = false): Intent {
            // The URL is encoded as UTF-8 before it is stored. A null URL stays null, and the
            // broadcast extras are put even when they are null.
            val url = broadcastUrl?.let {
                URLEncoder.encode(broadcastUrl, "UTF-8")
            }
            return Intent(context, QuizMainActivity::class.java).apply {
                if (isLockScreenStart) {
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                putExtra("is_lock_screen_start", isLockScreenStart)
                putExtra(EXTRA_BROADCAST_ID, broadcastId)
                putExtra(EXTRA_BROADCAST_DATE, broadcastDate)
                putExtra(EXTRA_BROADCAST_END_DATE, broadcastEndDate)
                putExtra(EXTRA_BROADCAST_URL, url)
            }
        }
    }

}

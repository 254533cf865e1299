/*
 * Shows a nine-page swipe guide whose single next button opens the feature that the visible page
 * describes: lock screen, lucky box, invite, mission alarm, store, gamble, coupon or quiz. The
 * base-class hooks run the setup in stages. initStartView reads the intent and preferences.
 * initDataBinding prepares ads and subscribes to view-model events. initAfterBinding wires the
 * buttons, animations, adapter and page listener. The visible page is saved to preferences in
 * onPause, restored and removed in onResume, and removed again on cancel and in onDestroy.
 * Lucky-box choices come back from the view model as events, while lock-screen activation goes
 * through a repository call whose success updates the local lock-screen preferences.
 */
package com.dalrenex.timetable2.v2.activity.cashmorehelp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.valvidor.sparklemotion.Page
import com.valvidor.sparklemotion.SparkleMotion
import com.valvidor.sparklemotion.animations.ParallaxAnimation
import com.ironsource.mediationsdk.IronSource
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityCashinfoBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.adapter.ViewPagerAdapter
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.coupon.CouponActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity

class CashMoreHelpActivity : BaseKotlinView<ActivityCashinfoBinding, CashMoreHelpViewModel>() {
    override var layoutResourceId = R.layout.activity_cashinfo
    /**
     * ViewModelProvider scoped to this activity, so the same view model instance survives
     * configuration changes; lazy defers creation until first access.
     */
    override val viewModel: CashMoreHelpViewModel by lazy {
        ViewModelProvider(this).get(CashMoreHelpViewModel::class.java)
    }

    /**
     * Built in initAfterBinding; showProgress and dismissProgress do nothing while it is still
     * null.
     */
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Set in initAfterBinding, where four parallax animations are registered on it.
     */
    private var sparkleMotion: SparkleMotion? = null

    /**
     * Created in initStartView and used to save, restore and remove the current page under
     * PREF_CURRENT_ITEM.
     */
    private var pref: SPreferenceUtil? = null
    /**
     * Taken from the "message" extra; it becomes null if the extra is absent, and finish compares
     * it against "From LockScreenHome" to choose the exit animation.
     */
    private var message: String? = ""


    /**
     * The companion reference is assigned only when MainActivity.hasLockscreen is true; otherwise
     * it keeps whatever value it had.
     */
    override fun initStartView() {
        if (MainActivity.hasLockscreen) {
            cashMoreHelpActivity = this
        }

        intent.extras?.let { b ->
            message = b.getString("message")
        }

        pref = SPreferenceUtil(this)
    }

    override fun initDataBinding() {
        // Ads are initialised before the observer is attached, so they are prepared before any
        // lucky-box event can open the next screen.
        IronSourceAdsManager.initIronSourceAds(this, IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX_BOTH)
        initViewEventObserve()
    }

    private fun initViewEventObserve() {
        viewModel.viewEvent.observe(this) { viewEventWrapper ->
            val viewEvent = viewEventWrapper.getContentIfNotHandled()
            // A null content means there is nothing to act on for this emission, so the observer
            // returns without running the when.
            if (viewEvent == null) {
                return@observe
            }
            when (viewEvent) {
                is CashMoreHelpViewModel.ViewEvent.StartLuckyBox -> {
                    startLuckyBox(viewEvent.shouldWatchAds)
                }

                is CashMoreHelpViewModel.ViewEvent.ShowNetworkErrorToast -> {
                    CommonUtils.showToast(
                        this@CashMoreHelpActivity,
                        getString(R.string.error_network_not_available)
                    )
                }
            }
        }
    }

    /**
     * True opens the lucky-box intro and keeps this screen in the back stack; false goes straight
     * to TodayPlaygroundActivity and closes this screen.
     */
    private fun startLuckyBox(shouldWatchAds: Boolean) {
        if (shouldWatchAds) {
            startActivity(LuckyBoxIntroActivity.newIntent(this@CashMoreHelpActivity))
        } else {
            startActivity(TodayPlaygroundActivity.newIntent(this@CashMoreHelpActivity))
            finish()
        }
    }

    override fun initAfterBinding() {
        viewDataBinding.btnNext.setOnClickListener {
            val sparkleViewPagerLayout = viewDataBinding.sparkleViewPagerLayout
            // The safe call leaves currentItem null if the pager is missing; then tracking is
            // skipped and no branch of the when matches, so the click does nothing.
            val currentItem = sparkleViewPagerLayout.viewPager?.currentItem
            L.e("sparkleViewPagerLayout.getViewPager().getCurrentItem() : $currentItem")
            currentItem?.let {
                LockScreenTracking.clickCashHelpButton(it)
            }
            // Dispatches on the visible page. For example, page 2 does not navigate here: it asks
            // the view model, which answers with a StartLuckyBox event handled in
            // initViewEventObserve.
            when (currentItem) {
                // Both lock-screen pages lead to the same activation flow and show the same button
                // label.
                POSITION_LOCKSCREEN, POSITION_LOCKSCREEN_HARD -> {
                    moveToLockScreen()
                }
                POSITION_LUCKY_BOX -> {
                    viewModel.checkShouldWatchLuckyBoxAds()
                }
                POSITION_INVITE_FRIEND -> {
                    // Logs a fixed menu label under the "my_page" event before opening the invite
                    // screen.
                    val inviteFriendClick = Bundle()
                    inviteFriendClick.putString("my_page_menu", "친구 초대 버튼누르기")
                    TSApplication.sendFirebaseLogEvent("my_page", inviteFriendClick)
                    startActivity(
                        InviteFriendsActivity.newIntent(
                            this@CashMoreHelpActivity,
                            true
                        )
                    )
                    finish()
                }
                POSITION_MISSIONALARM -> {
                    // Closes any mission alarm list already open through the controller's
                    // reference, so only the newly started one remains.
                    MissionAlarmController.instanceAlarmListActivity?.finish()
                    startActivity(
                        MissionAlarmListActivity.newIntent(this@CashMoreHelpActivity, true)
                    )
                }
                POSITION_STORE -> {
                    // HomeFragment.STORE_FRAGMENT is passed as the fragment id that
                    // InAppSecondActivity is opened with.
                    moveToOtherScreen(HomeFragment.STORE_FRAGMENT)
                    finish()
                }
                POSITION_GAMBLE -> {
                    moveToGamble()
                }
                POSITION_MY_COUPON -> {
                    // START_TAPJOY, which is 1, is passed as the second argument to the coupon
                    // screen.
                    startActivity(CouponActivity.newIntent(this@CashMoreHelpActivity, START_TAPJOY, true))
                    finish()
                }
                POSITION_TODAY_QUIZ -> {
                    // No quiz id is given, and the quiz is marked as not started from the lock
                    // screen.
                    startActivity(QuizMainActivity.newIntent(this@CashMoreHelpActivity, quizID = null, isLockScreenStart = false))
                }
            }
        }

        viewDataBinding.btnCancel.setOnClickListener {
            // Tracked with index 5, the same value onBackPressed sends, which is outside the page
            // range 0 to 8.
            LockScreenTracking.clickCashHelpButton(5)
            pref?.remove("current_item")
            // Resetting to page 0 before finishing means the save in the onPause that follows
            // stores 0 rather than the page the user was on.
            viewDataBinding.sparkleViewPagerLayout.viewPager?.setCurrentItem(0, false)
             finish() }

        // Each view gets a different parallax factor, so the two texts, the third text and the
        // image move at different speeds while swiping.
        sparkleMotion = SparkleMotion.with(viewDataBinding.sparkleViewPagerLayout)
        val allPages = Page.allPages()

        sparkleMotion?.apply {
            animate(ParallaxAnimation(allPages, -3.5f)).on(R.id.text01)
            animate(ParallaxAnimation(allPages, -2.0f)).on(R.id.text02)
            animate(ParallaxAnimation(allPages, -1.0f)).on(R.id.text03)
            animate(ParallaxAnimation(allPages, -1.5f)).on(R.id.imageView)
        }

        viewDataBinding.sparkleViewPagerLayout.viewPager.adapter = SparklePageAdapter()
        viewDataBinding.sparkleViewPagerLayout.viewPager.setCurrentItem(0, true)
        // The tab indicator is bound to cashInfoViewPager from the binding, not to the sparkle
        // layout's pager set up above.
        viewDataBinding.tabIndicator.setupWithViewPager(viewDataBinding.cashInfoViewPager, true)

        viewDataBinding.sparkleViewPagerLayout.viewPager
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Relabels btnNext for the selected page; positions 0 and 1 share the
                // goto_lockscreen label because they share one action.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        POSITION_LOCKSCREEN -> {
                            viewDataBinding.btnNext.setText(R.string.goto_lockscreen)
                        }
                        POSITION_LOCKSCREEN_HARD ->
                            viewDataBinding.btnNext.setText(R.string.goto_lockscreen)
                        POSITION_LUCKY_BOX ->
                            viewDataBinding.btnNext.setText(R.string.goto_luckybox)
                        POSITION_INVITE_FRIEND ->
                            viewDataBinding.btnNext.setText(R.string.goto_invite)
                        POSITION_MISSIONALARM ->
                            viewDataBinding.btnNext.setText(R.string.goto_missionalarm)
                        POSITION_STORE ->
                            viewDataBinding.btnNext.setText(R.string.goto_store)
                        POSITION_GAMBLE ->
                            viewDataBinding.btnNext.setText(R.string.goto_gamble)
                        POSITION_MY_COUPON -> {
                            viewDataBinding.btnNext.setText(R.string.goto_coupon)
                        }
                        POSITION_TODAY_QUIZ -> {
                            viewDataBinding.btnNext.setText(R.string.goto_quiz)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        // The dialog window is transparent and the dialog cannot be dismissed with back, so only
        // dismissProgress closes it.
        progressDialog = CustomProgressDialog(this@CashMoreHelpActivity)
        progressDialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }

        // The marketing consent dialog is requested as the last step of setup, after all views are
        // wired.
        MarketingNotificationAgreementUtils.showMarketingNotificationAgreementDialog(this@CashMoreHelpActivity)
    }

    override fun onResume() {
        super.onResume()
        // restore the page saved in onPause
        viewDataBinding.sparkleViewPagerLayout.viewPager?.let {
            // getInt defaults to 0, so when nothing was saved the pager shows the first page;
            // removing the key afterwards keeps the value for only one pause and resume.
            val savedItemPosition = pref?.getInt(PREF_CURRENT_ITEM, 0)
            it.currentItem = savedItemPosition!!
            pref?.remove(PREF_CURRENT_ITEM)
        }

        // IronSource is told about the resume, matching the onPause call below.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.sparkleViewPagerLayout.viewPager?.let {
            // Stores the visible page so onResume can return to it.
            pref?.put(PREF_CURRENT_ITEM, it.currentItem)
        }

        IronSource.onPause(this)
    }

    private fun moveToOtherScreen(fragmentStringId: Int) {
        startActivity(InAppSecondActivity.newIntent(this, fragmentStringId))
    }

    private fun moveToGamble() {
        startActivity(TodayPlaygroundActivity.newIntent(this, 1, false))
        finish()
    }

    /**
     * Returns at once when permissions are still needed. With the lock screen already on, it
     * starts the check service and closes this screen. Otherwise, with network available, it calls
     * setLockScreen(1). A successful response cancels the off alarm, resets the off type to -1 and
     * the off-time flag to false, marks the lock screen as on, activates it and closes. Without
     * network, nothing happens.
     */
    private fun moveToLockScreen() {
        if (PermissionUtil.isNeedsPermissions(this)) return

        MainActivity.hasLockscreen
        if (PrefLockscreen.getHasLockscreen()) {
            LockScreen.startLockScreenActivityCheckService(this@CashMoreHelpActivity)
            finish()
        } else {
            if (LockScreen.isNetworkAvailable()) {
                LockScreenV2Repository.setLockScreen(1)
                    .doOnError {
                        // The error toast is shown only while this activity is in the foreground;
                        // the empty error consumer in subscribe keeps RxJava from rethrowing the
                        // error.
                        if (TSApplication.isForegroundActivity(this, CashMoreHelpActivity::class.java)) {
                            viewModel.showToast(R.string.todo_network_error_message)
                        }
                    }
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            AlarmController(this@CashMoreHelpActivity).cancelLockScreenOffAlarm()
                            PrefLockscreen.setLockScreenOffType(-1)
                            PrefLockscreen.setLockScreenOffTime(false)
                            PrefLockscreen.setHasLockscreen(true)
                            LockScreen.active()
                            LockScreen.startLockScreenActivityCheckService(this@CashMoreHelpActivity)
                            finish()
                        }
                    }, {

                    })
            }
        }
    }

    override fun onBackPressed() {
        L.e("333333333333333")
        // The superclass runs first; afterwards frameLayout is hidden once no fragment back-stack
        // entries remain.
        super.onBackPressed()
        // Same tracking index as the cancel button.
        LockScreenTracking.clickCashHelpButton(5)
        if (supportFragmentManager.backStackEntryCount == 0) {
            viewDataBinding.frameLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the pager, clears the static reference set in initStartView, and drops any saved
        // page so the next visit starts at page 0.
        viewDataBinding.sparkleViewPagerLayout.viewPager?.setCurrentItem(0, false)
        cashMoreHelpActivity = null
        pref?.remove(PREF_CURRENT_ITEM)
    }

    override fun finish() {
        super.finish()
        // The slide-out-right transition is used only for the lock-screen-home message; a null or
        // different message keeps the default transition.
        if (message?.isNotEmpty() == true && message == "From LockScreenHome") {
            overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
        }
    }

    fun showProgress() {
        L.d("showProgress")
        // Skipped while finishing, so no dialog is shown for a window that is being closed.
        if (progressDialog != null && !isFinishing)
            progressDialog?.show()
    }

    fun dismissProgress() {
        // Same guard as showProgress.
        if (progressDialog != null && !isFinishing)
            progressDialog?.dismiss()
    }


    /**
     * Inflates a new layout for each page from its position; any position outside 0 to 8 gets
     * null.
     */
    private inner class SparklePageAdapter : ViewPagerAdapter() {
        /**
         * PAGE_SIZE is 9, matching positions 0 through 8.
         */
        override fun getCount(): Int = PAGE_SIZE

        override fun getView(position: Int, container: ViewGroup): View? {
            return when (position) {
                POSITION_LOCKSCREEN -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo1, container, false)
                POSITION_LOCKSCREEN_HARD -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo_locking, container, false)
                POSITION_LUCKY_BOX -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo_luckybox, container, false)
                POSITION_INVITE_FRIEND -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo_invite, container, false)
                POSITION_MISSIONALARM -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo_missionalarm, container, false)
                POSITION_STORE -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo4, container, false)
                POSITION_GAMBLE -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo5, container, false)
                POSITION_MY_COUPON -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo6, container, false)
                POSITION_TODAY_QUIZ -> LayoutInflater.from(container.context)
                    .inflate(R.layout.fragment_cashinfo_quiz, container, false)
                else -> null
            }

        }
    }

    companion object {
        /**
         * Static handle to the live instance, set in initStartView only when
         * MainActivity.hasLockscreen is true and cleared in onDestroy.
         */
        var cashMoreHelpActivity: CashMoreHelpActivity? = null

        /**
         * Same key as the literal "current_item" removed by the cancel button.
         */
        private const val PREF_CURRENT_ITEM = "current_item"
        /**
         * Must stay equal to the number of POSITION_ constants below, which run from 0 to 8.
         */
        private const val PAGE_SIZE = 9
        private const val POSITION_LOCKSCREEN = 0
        private const val POSITION_LOCKSCREEN_HARD = 1
        private const val POSITION_LUCKY_BOX = 2
        private const val POSITION_INVITE_FRIEND = 3
        private const val POSITION_MISSIONALARM = 4
        private const val POSITION_STORE = 5
        private const val POSITION_GAMBLE = 6
        private const val POSITION_MY_COUPON = 7
        private const val POSITION_TODAY_QUIZ = 8
        /**
         * Passed to CouponActivity.newIntent from the coupon page's click.
         */
        private const val START_TAPJOY = 1
    }
}

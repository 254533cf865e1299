/*
 * Hosts a two-tab screen: one tab shows a luckybox fragment and the other a gamble goods list, in
 * a ViewPager2 that only the TabLayout can move. A TodayPlaygroundPresenter is attached first in
 * onCreate and calls back through the View methods here to update the cash ticker, play cash-gain
 * animations, show dialogs and toggle the progress dialog. Luckybox results reach the activity as
 * events and are stored in a field that the later animation callbacks read. The tabs are disabled
 * while the cash animation runs and re-enabled when it ends or is cancelled, including the cancel
 * done in onPause.
 */
package com.dalrenex.timetable2.v2.todayplayground

import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.ironsource.mediationsdk.IronSource
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityTodayPlaygroundBinding
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.tracking.TodayPlaygroundTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.cashstation.CashStationActivity
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.gamble.GambleGoodsListFragment
import com.dalrenex.timetable2.v2.luckybox.LuckyboxFragment
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity
import com.dalrenex.timetable2.v2.model.LuckyboxGetCashAnimationEvent
import com.dalrenex.timetable2.v2.model.LuckyboxOpenedResultEvent
import com.dalrenex.timetable2.v2.model.TodayPlaygroundTabLayoutClickableEvent
import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import java.text.NumberFormat

class TodayPlaygroundActivity: BaseActivity(), TodayPlaygroundContract.View {

    companion object{
        const val TAB_INDEX = "TAB_INDEX"
        const val TAB_COUNT = 2

        const val TAB_LUCKYBOX = 0
        const val TAB_GAMBLE = 1

        /**
         * Builds the launch intent: tabIndex is read back in onPostCreate and in
         * showNeedToStartLockScreenDialog, and both default to TAB_LUCKYBOX when the extra is
         * absent.
         */
        fun newIntent(
            context: Context, tabIndex: Int = TAB_LUCKYBOX,
            isLockScreenStart: Boolean = false
        ) = Intent(context, TodayPlaygroundActivity::class.java).apply {
            putExtra(TAB_INDEX, tabIndex)
            putExtra("is_lock_screen_start", isLockScreenStart)
        }
    }

    /**
     * Receives this activity through takeView in onCreate and releases it through dropView in
     * onDestroy, so its callbacks can reach the view only between those two calls.
     */
    private lateinit var presenter: TodayPlaygroundPresenter

    private lateinit var animPlusCash: Animation
    private lateinit var viewDataBinding: ActivityTodayPlaygroundBinding
    /**
     * Holds the most recent luckybox result so the animation listeners set up in onCreate can read
     * its amounts and turn after the animation ends; stays null until the first event arrives, and
     * the cash animations do nothing until then.
     */
    private var luckyboxOpenedResultEvent: LuckyboxOpenedResultEvent? = null
    private lateinit var luckyBoxIntroLauncher: ActivityResultLauncher<Intent>

    /**
     * Set to whichever fragment the pager adapter created most recently, and used to forward
     * activity results.
     */
    var currentFragment: Fragment? = null

    /**
     * Guards against opening the cash list twice; it is cleared only when a result with request
     * code 7780 comes back.
     */
    private var isMyCashClicked = false

    private var progressDialog: CustomProgressDialog? = null

    /**
     * Stays 1 unless the launch intent carries the status extra;
     * showInterstitialAdsNoFillPopupDialog resets it to 1 after handling the value 3.
     */
    private var adsTransactionResponse = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_today_playground)
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)

        // The presenter must hold the view before checkLockScreenTurnedOn runs, because that check
        // may call back into showNeedToStartLockScreenDialog.
        presenter = TodayPlaygroundPresenter().apply {
            takeView(this@TodayPlaygroundActivity)
            checkLockScreenTurnedOn()
        }

        val intent = getIntent()
        if(intent !=null && intent.hasExtra("RESPONSE_ADS_TRANSACTION_ID_STATUS")){
            adsTransactionResponse = intent.getIntExtra("RESPONSE_ADS_TRANSACTION_ID_STATUS", 1)
            // The extra is removed once it is copied, so later reads of this same intent no longer
            // see it.
            intent.removeExtra("RESPONSE_ADS_TRANSACTION_ID_STATUS")
        }

        initLuckyBoxIntroLauncher()
        initTab()

        viewDataBinding.vpContents.apply {
            // ViewPager2 user scroll 비활성화
            isUserInputEnabled = false

            adapter =
                object : FragmentStateAdapter(this@TodayPlaygroundActivity) {
                    override fun getItemCount() = TAB_COUNT
                    // createFragment runs only when the pager first needs a page, so the tracking
                    // calls fire once per page creation, not once per tab tap.
                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            TAB_LUCKYBOX -> {
                                TodayPlaygroundTracking.iaTapLuckyboxClick()
                                LuckyboxFragment.newInstance(isLockScreenStart) // 운세함
                            }

                            TAB_GAMBLE -> {
                                TodayPlaygroundTracking.iaTapGambleClick()
                                GambleGoodsListFragment() // 겜블
                            }

                            else -> BaseFragment()
                        }.apply {
                            currentFragment = this
                        }
                    }
                }
        }

        viewDataBinding.layoutTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // The pager jumps without smooth scrolling, and because user swiping is
                        // off, tab selection is the only way to change pages.
                        viewDataBinding.vpContents.setCurrentItem(it.position, false)

                        if (it.position == TAB_LUCKYBOX) {
                            // 어 운세탭(tab 0) -> 겜블탭(tab 1)으로 변경했다가 다시 운세탭을 누른 경우
                            presenter.checkShouldWatchLuckyBoxAds()
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) { }
                override fun onTabUnselected(tab: TabLayout.Tab?) { }
            }
        )

        animPlusCash = AnimationUtils.loadAnimation(this, R.anim.fade_out_cash).also {
            it.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animatiom: Animation?) { }
                    // Once the fade-out finishes, the "+cash" label is hidden so it does not stay
                    // visible at zero alpha or reappear on later layouts.
                    override fun onAnimationEnd(animation: Animation?) {
                        viewDataBinding.tvPlusCashAnim.visibility = View.INVISIBLE
                    }
                    override fun onAnimationRepeat(p0: Animation?) { }
                }
            )
        }

        viewDataBinding.animGetCash.addAnimatorListener(
            object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) { }
                // A normal finish re-enables the tabs, replaces the large animation with the
                // "+cash" label, and tells listeners on the event bus that the animation
                // completed.
                override fun onAnimationEnd(p0: Animator) {
                    setTabLayoutClickable(true)

                    viewDataBinding.animGetCash.visibility = View.INVISIBLE
                    playPlusCashAnimation()

                    TSApplication.rxEventBus.post(
                        LuckyboxGetCashAnimationEvent(isAnimationCompleted = true)
                    )
                }

                // A cancel, for example from onPause, re-enables the tabs and reports
                // isAnimationCompleted = false without showing the "+cash" label, so the tabs are
                // never left disabled.
                override fun onAnimationCancel(p0: Animator) {
                    setTabLayoutClickable(true)

                    viewDataBinding.animGetCash.visibility = View.INVISIBLE

                    TSApplication.rxEventBus.post(
                        LuckyboxGetCashAnimationEvent(isAnimationCompleted = false)
                    )
                }

                override fun onAnimationRepeat(p0: Animator) { }
            }
        )

        viewDataBinding.ivBackBtn.setOnClickListener {
            onBackPressed()
        }

        viewDataBinding.tickerCashInfo.setOnClickListener { view ->
            if(!isMyCashClicked) {
                isMyCashClicked = true

                TodayPlaygroundTracking.iaTopCashClick()

                showUserCashList()
            }
        }

        initUserCashPoint()

        presenter.observeChildrenEvents()

        // The typeface is applied after the initial text is set in initUserCashPoint.
        viewDataBinding.tickerCashInfo.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)

        // The progress dialog gets a transparent window background and cannot be dismissed by the
        // user; only dismissProgress or the presenter closes it.
        progressDialog = CustomProgressDialog(this).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }

        IronSourceAdsManager.initIronSourceAds(this, IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX_BOTH)
        setBottomBannerView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The tabs were added in initTab before the selection listener was attached, and TabLayout
        // auto-selects the first tab it adds. Selecting index 0 here is therefore a reselect,
        // which the empty onTabReselected ignores, while index 1 fires onTabSelected and switches
        // the pager. An index without a tab selects nothing.
        val firstTabIndex = getIntent().getIntExtra(TAB_INDEX, TAB_LUCKYBOX)
        viewDataBinding.layoutTab.getTabAt(firstTabIndex)?.select()
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.viewBottomBanner.resume()
        IronSource.onResume(this)
    }

    override fun onRestart() {
        super.onRestart()
        // On return to this activity, the presenter is asked to check the progress state and
        // dismiss it if needed.
        presenter.checkProgressAndDismiss()
    }

    override fun onPause() {
        super.onPause()

        // Any running cash animation is cancelled here, which runs the cancel listener and
        // re-enables the tabs.
        cancelGetCashAnimation()
        viewDataBinding.viewBottomBanner.pause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
        viewDataBinding.viewBottomBanner.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded only when the tracked fragment is the gamble list; any other
        // fragment type receives nothing here.
        currentFragment.let { currentFragment ->
            when (currentFragment) {
                is GambleGoodsListFragment -> currentFragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }

        // 내 캐시 화면에서 복귀
        if (requestCode == 7780) {
            isMyCashClicked = false
        }

        // For this request code the cash ticker is refreshed through the presenter. The cash
        // station opens only when the returned data carries KEY_TO_CASH_STATION = true; missing
        // data counts as false.
        if (requestCode == 7779) {
            reqMyCash()

            val goToCashStation = data?.getBooleanExtra("KEY_TO_CASH_STATION", false) ?: false
            if(goToCashStation) {
                goToCashStationActivity()
            }
        }
    }

    override fun resMyCash(cash: Int) {
        // Formats with the default locale's integer grouping, so 12345 shows as "12,345" where the
        // comma is the separator; unlike refreshUserCashPoint, no animation duration is set here.
        viewDataBinding.tickerCashInfo.text = NumberFormat.getIntegerInstance().format(cash)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    override fun refreshUserCashPoint(userCash: Int) {
        viewDataBinding.tickerCashInfo.apply {
            // The duration is set before the text so that the ticker animates the change over one
            // second instead of jumping to the new value.
            setAnimationDuration(1000L)
            text = NumberFormat.getIntegerInstance().format(userCash)
        }
    }

    override fun operateAboutLuckyboxOpenedResultEvent(resultEvent: LuckyboxOpenedResultEvent) {
        // The event is stored before the animation starts because both the animator end callback
        // and playPlusCashAnimation read it afterwards.
        luckyboxOpenedResultEvent = resultEvent
        showOpenedLuckyboxAnimation()
    }

    override fun operateTodayPlaygroundTabLayoutClickableEvent(
        clickableEvent: TodayPlaygroundTabLayoutClickableEvent
    ) {
        setTabLayoutClickable(clickableEvent.isClickable)
    }

    override fun showNeedToStartLockScreenDialog(block: () -> Unit) {
        val tabIdx = getIntent().getIntExtra(TAB_INDEX, TAB_LUCKYBOX)
        // The dialog appears only for the two known tab indices; any other index shows nothing and
        // leaves block uncalled.
        if((tabIdx == TAB_LUCKYBOX) || (tabIdx == TAB_GAMBLE))
        {
            val dialogBinding =
                DataBindingUtil.inflate<DialogOneButtonBinding>(
                    layoutInflater,
                    R.layout.dialog_one_button,
                    null,
                    false
                )
            AlertDialog.Builder(
                ContextThemeWrapper(this, R.style.NoTitleDialog)
            ).apply {
                setView(dialogBinding.root)
            }.create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)

                dialogBinding.apply {
                    closeButton.visibility = View.INVISIBLE
                    val cashStationLockScreenContext =
                        if(tabIdx == TAB_LUCKYBOX)
                            "잠금화면이 설정되어야\n오늘의 상자를 열어 볼 수 있어요."
                        else if(tabIdx == TAB_GAMBLE)
                            "잠금화면이 설정되어야\n뽑기를 열어 볼 수 있어요."
                        else
                            ""
                titleTextView.text = cashStationLockScreenContext
                    explainTextView.visibility = View.GONE
                    dialogButton.apply {
                        text = "확인"
                        setOnClickListener {
                            // block runs before dismiss, so any work the presenter passes in
                            // starts while the dialog is still attached.
                            block()
                            dismiss()
                        }
                    }
                }
                // Back closes both the dialog and the activity. Returning true consumes every key
                // event, so no other key can close the dialog.
                setOnKeyListener { p0, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss()
                        finish()
                    }

                    true
                }
            }.also {
                it.show()
            }
        }
    }

    override fun showNetworkErrorToast() {
        showToastMessage(getString(R.string.todo_network_error_message))
    }

    override fun showToastMessage(msg: String) {
        CommonUtils.showToast(this, msg)
    }

    override fun getAdsTransactionResponseStatus() : Int {
        return adsTransactionResponse
    }

    override fun showInterstitialAdsNoFillPopupDialog() {

        // Only status 3 triggers handling. The popup is shown only when the presenter reports zero
        // red luckyboxes, but the status is reset to 1 either way, so it is handled at most once
        // per launch value.
        if(adsTransactionResponse == 3) {
            if(presenter.getRedLuckyboxCount() == 0) {
                LuckyboxTracking.iaLuckyboxAdPopupView()
                DialogUtil(this).showOneBtn(
                    title = getString(R.string.luckybox_interstitial_ads_no_fill_popup_dialog_title),
                    content = getString(R.string.luckybox_interstitial_ads_no_fill_popup_dialog_desc),
                    confirmBtnText = getString(R.string.confirm),
                )
            }

            adsTransactionResponse = 1
        }
    }

    override fun showProgress() {
        // Showing or dismissing the dialog is skipped while the activity is finishing, which
        // avoids touching a window that is being torn down.
        if(!isFinishing) {
            progressDialog?.show()
        }
    }

    override fun dismissProgress() {
        if(!isFinishing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Reports false when the dialog was never created.
     */
    override fun isShowingProgress() = progressDialog?.isShowing ?: false

    override fun startLuckyBoxIntro() {
        val intent = LuckyBoxIntroActivity.newIntent(this)
        luckyBoxIntroLauncher.launch(intent)
    }

    private fun initLuckyBoxIntroLauncher() {
        // registerForActivityResult must be called during creation, which is why onCreate calls
        // this before the activity starts.
        val getResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // 인트로에서 결과 코드 2001로 돌아오면 뽑기 탭 선택
            if(result.resultCode == 2001) {
                viewDataBinding.layoutTab.getTabAt(TAB_GAMBLE)?.select()
            }
        }

        luckyBoxIntroLauncher = getResult
    }

    private fun initTab() {

        // The order of addTab fixes the positions, so it has to match TAB_LUCKYBOX = 0 and
        // TAB_GAMBLE = 1 used by the pager adapter.
        viewDataBinding.layoutTab.apply {
            addTab(
                newTab().apply {
                    text = getString(R.string.today_playground_tab_luckybox)
                }
            )
            addTab(
                newTab().apply {
                    text = getString(R.string.today_playground_tab_gamble)
                }
            )
        }
    }

    private fun initUserCashPoint() {
        viewDataBinding.tickerCashInfo.text = NumberFormat.getIntegerInstance().format(
            Manager.User.getUserPoint()
        )
    }

    private fun playPlusCashAnimation() {
        luckyboxOpenedResultEvent?.let {
            viewDataBinding.tvPlusCashAnim.apply {
                // Turns 0, 1 and 2 map to purple, gold and red. Any other turn keeps whatever
                // color the label had before.
                when (it.luckyboxTurn) {
                    0 -> {
                        setTextColor(ContextCompat.getColor(this@TodayPlaygroundActivity, R.color.luckybox_purple))
                    }
                    1 -> {
                        setTextColor(ContextCompat.getColor(this@TodayPlaygroundActivity, R.color.luckybox_gold))
                    }
                    2 -> {
                        setTextColor(ContextCompat.getColor(this@TodayPlaygroundActivity, R.color.luckybox_red))
                    }
                }

                // An addedCashPoint of 50 produces "+50", and 1500 produces "+1,500" under comma
                // grouping.
                text = "+".plus(
                    NumberFormat.getIntegerInstance().format(it.addedCashPoint)
                )

                visibility = View.VISIBLE
                startAnimation(animPlusCash)
            }
        }
    }

    private fun showOpenedLuckyboxAnimation() {
        luckyboxOpenedResultEvent?.let {
            // Amounts above 1 play the large get-cash animation, and the tabs stay disabled until
            // its listener runs. An amount of 1 or less shows the "+cash" label right away,
            // refreshes the ticker to userCashPoint and re-enables the tabs in the same call.
            if(it.addedCashPoint > 1) {

                viewDataBinding.animGetCash.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            } else {
                playPlusCashAnimation()

                refreshUserCashPoint(it.userCashPoint)
                setTabLayoutClickable(true)
            }
        }
    }

    private fun cancelGetCashAnimation() {
        viewDataBinding.animGetCash.apply {
            // Cancelling only when the animation is running keeps the cancel listener from posting
            // an isAnimationCompleted = false event when nothing was playing.
            if(isAnimating) {
                cancelAnimation()
            }
        }
    }

    private fun showUserCashList() {

        // Request code 7780 is what onActivityResult checks to clear isMyCashClicked.
        startActivityForResult(
            MyCashActivity.newIntent(this),
            7780
        )
    }

    private fun setTabLayoutClickable(isClickable: Boolean) {

        (viewDataBinding.layoutTab.getChildAt(0) as LinearLayout).let { tabStrip ->
            for(idx in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(idx).isEnabled = isClickable
            }
        }
    }

    /**
     * Public entry point that onActivityResult uses to have the presenter reload the user's cash.
     */
    fun reqMyCash() {
        presenter.reqMyCash()
    }

    fun goToCashStationActivity() {
        startActivity(CashStationActivity.newIntent(this@TodayPlaygroundActivity))
    }

    private fun setBottomBannerView() {
        viewDataBinding.viewBottomBanner?.apply {
            // Maps each mediation key to the ad unit string resource for this screen. The banner
            // gets these together with the AD_TYPE_LUCKYBOX_BOTTOM type and is resumed, paused and
            // destroyed along with the activity lifecycle.
            val adsMediaInfoMap =  mutableMapOf<String, String>(
                Pair("FACEBOOK", getString(R.string.facebook_audience_network_inapp_bottom_banner_luckybox)),
                Pair("ADMOB", getString(R.string.admob_luckybox)),
                Pair("BIZBOARD", getString(R.string.adpopcorn_ssp_bizbaord_luckybox_bottom))
            )
            setMediationAdsBannerView(adsMediaInfoMap, adType = "AD_TYPE_LUCKYBOX_BOTTOM")
        }
    }
}

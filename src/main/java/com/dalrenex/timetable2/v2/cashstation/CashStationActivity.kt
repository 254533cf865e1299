/*
 * Hosts the cash station screen: a title bar with the user's cash balance, a TapJoy banner, and a
 * ViewPager2 whose two pages come from CashStationPagerAdapter and change only through the tab
 * row. Events from the view model drive the balance ticker, the loading indicator and toasts, and
 * the balance is requested again on every resume. Tapping the balance opens MyCashActivity for a
 * result, and a flag blocks repeat launches until that result arrives.
 */
package com.dalrenex.timetable2.v2.cashstation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityTodayPlaygroundBinding
import com.dalrenex.timetable2.tracking.TodayPlaygroundTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import java.text.NumberFormat

class CashStationActivity : BaseKotlinView<ActivityTodayPlaygroundBinding, CashStationViewModel>() {
    companion object {
        const val TAB_COUNT = 2
        const val TAB_XARVIS = 0
        const val TAB_ADDPOPCORN = 1
        const val TAB_INDEX = "TAB_INDEX"

        /**
         * With the defaults, the AdPopcorn tab (index 1) opens and the start is marked as not from
         * the lock screen.
         */
        fun newIntent(context: Context, tabIndex: Int = TAB_ADDPOPCORN, isLockScreenStart: Boolean = false) =
            Intent(context, CashStationActivity::class.java).apply {
                putExtra(TAB_INDEX, tabIndex)
                putExtra("is_lock_screen_start", isLockScreenStart)
            }
    }

    override var layoutResourceId: Int = R.layout.activity_today_playground

    override val viewModel: CashStationViewModel by lazy {
        ViewModelProvider(this)[CashStationViewModel::class.java]
    }

    /**
     * The pager adapter writes this each time it creates a page, so it points at the most recently
     * created fragment, which need not be the page on screen.
     */
    var currentFragment: Fragment? = null

    /**
     * Set on the first balance tap and cleared only when the result for request code 7780 returns,
     * so rapid taps start MyCashActivity once.
     */
    private var isMyCashClicked = false

    // region [LifeCycle]

    override fun onResume() {
        super.onResume()

        // Runs on first show and on every return, including coming back from MyCashActivity, so
        // the ticker shows the latest balance.
        viewModel.reqMyCash()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // request code used when opening the cash list in showUserCashList()
        when(requestCode) {
            7780 -> {
                isMyCashClicked = false
            }
        }
    }

    // endregion

    // region [BaseKotlinView]

    override fun initStartView() {
        // The tabs must exist before the listener and the initial selection below can address
        // them.
        initTab()

        viewDataBinding.apply {
            viewBottomBanner.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.cash_station_title)
            ivTapJoyBanner.visibility = View.VISIBLE

            // Swiping is disabled, so the page changes only through the tab listener.
            vpContents.isUserInputEnabled = false
            vpContents.adapter = CashStationPagerAdapter(this@CashStationActivity)
            layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { vpContents.setCurrentItem(it.position, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
            // With the default extra of 1, the second tab is selected and the listener jumps the
            // pager to page 1. Index 0 is already selected as the first added tab, and the pager
            // already starts on page 0. An out-of-range index makes getTabAt return null, so the
            // first tab stays selected.
            layoutTab.getTabAt(intent.getIntExtra(TAB_INDEX, TAB_ADDPOPCORN))?.select()
        }
    }

    override fun initDataBinding() {
        viewModel.event.observe(this) { event ->
            when (event) {
                is CashStationEvent.Cash -> resMyCash(event.cash)
                is CashStationEvent.TapJoy.Loading -> showLoading()
                is CashStationEvent.TapJoy.Success -> hideLoading()
                is CashStationEvent.TapJoy.Fail -> {
                    hideLoading()
                    showToast(getString(R.string.offerwall_failed_init))
                }
                is CashStationEvent.Error -> showErrorToast()
            }
        }

        // Started only after the observer above is registered.
        viewModel.initTapJoyOfferwall(this)
    }

    override fun initAfterBinding() {
        viewDataBinding.apply {
            tickerCashInfo.typeface = ResourcesCompat.getFont(this@CashStationActivity, R.font.applesdgothic_b)
            tickerCashInfo.setOnClickListener {
                if (!isMyCashClicked) {
                    isMyCashClicked = true
                    TodayPlaygroundTracking.iaTopCashClick()
                    showUserCashList()
                }
            }

            ivBackBtn.setOnClickListener { onBackPressed() }
            // Logs the click, then asks the view model for the TapJoy offerwall; the loading,
            // success and failure events return through the observer in initDataBinding.
            ivTapJoyBanner.setOnClickListener {
                OfferwallTracking.CashStation.bannerClick()
                viewModel.reqTapJoyOfferwall()
            }
        }
    }

    // endregion

    // region [Custom Functions]

    private fun initTab() {
        with(viewDataBinding.layoutTab) {
            // Runs for i = 1 and 2 and formats each number into its title; the tabs land at
            // positions 0 and 1, matching TAB_XARVIS and TAB_ADDPOPCORN.
            for (i in 1 until TAB_COUNT + 1) {
                newTab().also {
                    it.text = getString(R.string.cash_station_tab_cash_station, i)
                    addTab(it)
                }
            }
        }
    }

    private fun showUserCashList() {
        startActivityForResult(MyCashActivity.newIntent(this), 7780)
    }

    private fun resMyCash(cash: Int?) {
        // A null balance shows as 0, and 12345 becomes "12,345" under a locale that groups digits
        // with commas.
        viewDataBinding.tickerCashInfo.text = NumberFormat.getIntegerInstance().format(cash ?: 0)
    }

    private fun showErrorToast() {
        CommonUtils.showToast(this, getString(R.string.todo_network_error_message))
    }

    // endregion
}

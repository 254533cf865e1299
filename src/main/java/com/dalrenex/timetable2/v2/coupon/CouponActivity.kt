package com.dalrenex.timetable2.v2.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityCouponBinding
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.coupon.detail.CouponDetailsActivity
import com.dalrenex.timetable2.v2.model.CouponListVO
import com.dalrenex.timetable2.v2.model.CouponVO

/**
 * The user's coupons in three tabs: usable (stage 1), awaiting order approval (stage 0) and
 * finished (used, canceled or expired). Tapping a coupon opens its details.
 */
class CouponActivity : BaseActivity(), CouponContract.View {

    companion object {
        const val TAB_USABLE = 0
        const val TAB_AWAIT = 1
        const val TAB_COMPLETE = 2

        private const val EXTRA_TAB_POSITION = "EXTRA_TAB_POSITION"

        /**
         * @param tabPosition the tab shown first, one of the TAB_* values
         * @param isLockScreenStart whether the screen is opened from the lock screen
         */
        fun newIntent(context: Context, tabPosition: Int = TAB_USABLE, isLockScreenStart: Boolean = false): Intent =
            Intent(context, CouponActivity::class.java).apply {
                putExtra(EXTRA_TAB_POSITION, tabPosition)
                putExtra(BaseActivity.KEY_IS_LOCK_SCREEN_START, isLockScreenStart)
            }
    }

    private lateinit var viewDataBinding: ActivityCouponBinding
    private val presenter = CouponPresenter()

    private val usableAdapter = CouponItemAdapter()
    private val awaitAdapter = CouponItemAdapter()
    private val completeAdapter = CouponItemAdapter()

    private val usableCoupons = mutableListOf<CouponVO>()
    private val awaitCoupons = mutableListOf<CouponVO>()
    private val completeCoupons = mutableListOf<CouponVO>()

    private val couponClickListener = object : CouponItemAdapter.OnCouponClickListener {
        override fun onCouponClick(coupon: CouponVO) {
            startActivity(CouponDetailsActivity.newIntent(this@CouponActivity, coupon))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon)
        presenter.takeView(this)

        initView()
        selectTab(intent.getIntExtra(EXTRA_TAB_POSITION, TAB_USABLE))
        viewDataBinding.viewBottomBanner.setMediationAdsBannerView(
            mapOf(
                "FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_mycoupon),
                "ADMOB" to getString(R.string.admob_mycoupon)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding.viewBottomBanner.resume()
        // Reloaded on every return, since a coupon opened from here may have been used or canceled.
        presenter.reqData()
    }

    override fun onPause() {
        viewDataBinding.viewBottomBanner.pause()
        super.onPause()
    }

    override fun onDestroy() {
        viewDataBinding.viewBottomBanner.destroy()
        presenter.dropView()
        super.onDestroy()
    }

    private fun initView() {
        with(viewDataBinding) {
            incTop.tvTitle.text = getString(R.string.mycoupon)
            incTop.ivBack.setOnClickListener { finish() }

            initList(rvUsable, usableAdapter)
            initList(rvAwait, awaitAdapter)
            initList(rvComple, completeAdapter)

            llTab.addTab(llTab.newTab().setText(R.string.available_coupons))
            llTab.addTab(llTab.newTab().setText(R.string.await_coupons))
            llTab.addTab(llTab.newTab().setText(R.string.used_coupons))
            llTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showTab(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun initList(recyclerView: RecyclerView, adapter: CouponItemAdapter) {
        adapter.setItemClickListener(couponClickListener)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun selectTab(position: Int) {
        val tab = viewDataBinding.llTab.getTabAt(position) ?: viewDataBinding.llTab.getTabAt(TAB_USABLE)
        tab?.select()
        showTab(tab?.position ?: TAB_USABLE)
    }

    private fun showTab(position: Int) {
        with(viewDataBinding) {
            rvUsable.visibility = if (position == TAB_USABLE) View.VISIBLE else View.GONE
            clAwaitView.visibility = if (position == TAB_AWAIT) View.VISIBLE else View.GONE
            rvComple.visibility = if (position == TAB_COMPLETE) View.VISIBLE else View.GONE
        }
        updateEmptyView(position)
    }

    private fun updateEmptyView(position: Int = viewDataBinding.llTab.selectedTabPosition) {
        val isEmpty = when (position) {
            TAB_AWAIT -> awaitCoupons.isEmpty()
            TAB_COMPLETE -> completeCoupons.isEmpty()
            else -> usableCoupons.isEmpty()
        }
        viewDataBinding.llEmptyUsable.visibility = if (isEmpty) View.VISIBLE else View.GONE
        viewDataBinding.clAwaitWarning.visibility = if (awaitCoupons.any { it.isGiftCard }) View.VISIBLE else View.GONE
    }

    /**
     * Sorts coupons into the tabs by stage: 0 awaiting, 1 usable, 2 used, 3 canceled, 4 expired.
     */
    private fun addCoupons(coupons: List<CouponVO>) {
        coupons.forEach {
            when (it.stage) {
                0 -> awaitCoupons.add(it)
                1 -> usableCoupons.add(it)
                else -> completeCoupons.add(it)
            }
        }
    }

    private fun showCoupons() {
        // The adapters append, so each list is cleared before it is shown again.
        usableAdapter.clear()
        awaitAdapter.clear()
        completeAdapter.clear()
        usableAdapter.setItems(usableCoupons)
        awaitAdapter.setItems(awaitCoupons)
        completeAdapter.setItems(completeCoupons)
        updateEmptyView()
    }

    override fun resData(res: CouponListVO) {
        usableCoupons.clear()
        awaitCoupons.clear()
        completeCoupons.clear()
        addCoupons(res.coupon_list)
        showCoupons()
        // Gift cards come from their own list and join the tabs after the coupons.
        presenter.reqGiftCardData()
    }

    override fun resGiftCardData(res: List<CouponVO>) {
        res.forEach { it.isGiftCard = true }
        addCoupons(res)
        showCoupons()
    }
}

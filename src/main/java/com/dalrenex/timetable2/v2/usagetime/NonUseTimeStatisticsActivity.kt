/*
 * Shows how long the user has gone without using the phone: today's time, a seven-day average, a
 * seven-day bar chart, today's collected points, and a product the user can buy. The view model is
 * started in initAfterBinding, and each of its observables is tied to one setter that formats
 * localized text and colors the key part of it through setTextSpannable. The per-day chart is
 * filled from a seven-item list, oldest day first. The back button closes the screen, and the gift
 * button opens the store, passing on the lock-screen flag.
 */
package com.dalrenex.timetable2.v2.usagetime

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.mobilefuse.sdk.utils.dpToPx
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityNonUseTimeStatisticsBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil

import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY

class NonUseTimeStatisticsActivity :
    BaseKotlinView<ActivityNonUseTimeStatisticsBinding, NonUseTimeStatisticsViewModel>(),
    View.OnClickListener {
    override var layoutResourceId = R.layout.activity_non_use_time_statistics

    /**
     * Built lazily through ViewModelProvider, so it is scoped to this activity and outlives
     * configuration changes.
     */
    override val viewModel: NonUseTimeStatisticsViewModel by lazy {
        ViewModelProvider(this).get(NonUseTimeStatisticsViewModel::class.java)
    }

    override fun initDataBinding() {}

    override fun initStartView() {
        // The entry_point value is "EarnCash" when isLockScreenStart is set and "Home" otherwise,
        // so the log tells the two ways of reaching this screen apart.
        TSApplication.sendFirebaseLogEvent(
            "IA_UsePhone_View",
            bundleOf(
                "entry_point" to if (isLockScreenStart) {
                    "EarnCash"
                } else {
                    "Home"
                },
                "IA_UsePhone_View" to "\uc7a0\uae08\ud654\uba74\uc5d0\uc11c '\ud1b5\uacc4' \ud398\uc774\uc9c0\uc5d0 \uc9c4\uc785"
            )
        )
        initBottomBannerView()
    }

    private fun initBottomBannerView() {
        // Passes one banner unit ID for each ad network, keyed by network name, along with the ad
        // type this screen reports under.
        viewDataBinding.bannerView.setMediationAdsBannerView(
            mapOf(
                "FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_mycoupon),
                "ADMOB" to getString(R.string.admob_mycoupon),
            ),
            adType = "AD_TYPE_USAGE_TIME"
        )
    }

    /**
     * The four init calls run before the observers are registered, and the click listeners are
     * attached last.
     */
    override fun initAfterBinding() {
        viewModel.run {
            this.initTodayNonUseTime()
            this.initPurchaseProduct()
            this.initTodayCollectPoint()
            this.initSevenDaysNonUseTime()

            this@NonUseTimeStatisticsActivity.observeViewModel()
            this@NonUseTimeStatisticsActivity.initClickListener()
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // The view model emits hour and minute as a pair, and both are converted to Int before
            // formatting.
            todayNonUseTime.observe(this@NonUseTimeStatisticsActivity) { time ->
                this@NonUseTimeStatisticsActivity.setTodayNonUseTimeView(
                    time.first.toInt(),
                    time.second.toInt()
                )
            }

            todayCollectPoint.observe(this@NonUseTimeStatisticsActivity) { point ->
                this@NonUseTimeStatisticsActivity.setTodayCollectPointView(point)
            }

            // The user's points come from SharedPreferencesUtil each time a product is emitted,
            // not from the view model.
            purchasableProduct.observe(this@NonUseTimeStatisticsActivity) { product ->
                this@NonUseTimeStatisticsActivity.setPurchasableProductView(
                    productName = product.name,
                    productImageUrl = product.imageUrl,
                    userPoint = SharedPreferencesUtil.getUserPoint(this@NonUseTimeStatisticsActivity)
                )
            }

            avgSevenDaysNonUseTime.observe(this@NonUseTimeStatisticsActivity) { time ->
                this@NonUseTimeStatisticsActivity.setAvgNonUseTimeDescriptionView(
                    time.first,
                    time.second
                )
            }

            sevenDaysNonUseTime.observe(this@NonUseTimeStatisticsActivity) {
                this@NonUseTimeStatisticsActivity.initSevenDaysNonUseTimeView(it)
            }
        }
    }

    /**
     * Both strings get the same hour and minute, so the highlight text can be found inside the
     * description and colored.
     */
    private fun setTodayNonUseTimeView(
        hour: Int,
        minute: Int
    ) {
        val description = TSApplication.string(
            R.string.non_use_time_statistics_today_time_description,
            hour,
            minute
        )
        val descriptionHighlight = TSApplication.string(
            R.string.non_use_time_statistics_time_description_highlight,
            hour,
            minute
        )

        viewDataBinding.tvTodayTimeDescription.apply {
            text = description
            setTextSpannable(this, descriptionHighlight)
        }
    }

    /**
     * The highlight is the same converted point string that is placed into the description, so it
     * matches exactly.
     */
    private fun setTodayCollectPointView(point: Int) {
        val description = TSApplication.string(
            R.string.non_use_time_statistics_today_collect_cash_description,
            CommonUtils.convertWon(point)
        )
        val descriptionHighlight = CommonUtils.convertWon(point)

        viewDataBinding.tvTodayCollectPointDescription.apply {
            text = description
            setTextSpannable(this, descriptionHighlight)
        }
    }

    /**
     * The product block becomes visible only here, so it stays in its layout state until a product
     * is emitted.
     */
    private fun setPurchasableProductView(
        productName: String,
        productImageUrl: String,
        userPoint: Int
    ) {
        val description = TSApplication.string(
            R.string.non_use_time_statistics_purchase_product_description,
            productName
        )
        val userPointDescription = TSApplication.string(
            R.string.non_use_time_statistics_purchase_product_user_point,
            CommonUtils.convertWon(userPoint)
        )

        viewDataBinding.run {
            tvPurchasableProductDescription.text = description
            setTextSpannable(tvPurchasableProductDescription, productName)
            tvUserPoint.text = userPointDescription
            GlideUtil.loadImage(
                context = this@NonUseTimeStatisticsActivity,
                image = productImageUrl,
                imageView = ivPurchasableProduct
            )
            clPurchasableProduct.visibility = View.VISIBLE
        }
    }

    private fun setAvgNonUseTimeDescriptionView(
        hour: Int,
        minute: Int
    ) {
        val description = TSApplication.string(
            R.string.non_use_time_statistics_seven_days_time_description,
            hour,
            minute
        )
        val descriptionHighlight = TSApplication.string(
            R.string.non_use_time_statistics_time_description_highlight,
            hour,
            minute
        )

        viewDataBinding.tvSevenDaysTimeDescription.apply {
            text = description
            setTextSpannable(this, descriptionHighlight)
        }
    }

    /**
     * Colors only the first place targetString appears in the TextView's current text, so the text
     * must be set before this call. For example, in "today 3 left" with the target "3", startIndex
     * is 6 and endIndex is 7. If the target is missing, indexOf returns -1 and no style is
     * applied.
     */
    private fun setTextSpannable(textView: TextView, targetString: String) {
        textView.text.apply {
            val startIndex = indexOf(targetString)
            val endIndex = startIndex + targetString.length

            if (startIndex != -1) {
                textView.applyStyle(
                    color = TSApplication.color(R.color.color_048bf1),
                    startIdx = startIndex,
                    endIdx = endIndex
                )
            }
        }
    }

    /**
     * Needs at least seven items, in order from six days ago (index 0) to today (index 6). A
     * shorter list throws IndexOutOfBoundsException at the first missing index.
     */
    private fun initSevenDaysNonUseTimeView(items: List<NonUseTimeStatisticsSevenDaysItem>) {
        viewDataBinding.run {
            setEachDayNonUseTimeView(
                timeView = tvSixDayAgoTime,
                barView = vSixDayAgoTimeBar,
                dayOfWeekView = tvSixDayAgoOfWeek,
                item = items[0]
            )

            setEachDayNonUseTimeView(
                timeView = tvFiveDayAgoTime,
                barView = vFiveDayAgoTimeBar,
                dayOfWeekView = tvFiveDayAgoOfWeek,
                item = items[1]
            )

            setEachDayNonUseTimeView(
                timeView = tvFourDayAgoTime,
                barView = vFourDayAgoTimeBar,
                dayOfWeekView = tvFourDayAgoOfWeek,
                item = items[2]
            )

            setEachDayNonUseTimeView(
                timeView = tvThreeDayAgoTime,
                barView = vThreeDayAgoTimeBar,
                dayOfWeekView = tvThreeDayAgoOfWeek,
                item = items[3]
            )

            setEachDayNonUseTimeView(
                timeView = tvTwoDayAgoTime,
                barView = vTwoDayAgoTimeBar,
                dayOfWeekView = tvTwoDayAgoOfWeek,
                item = items[4]
            )

            setEachDayNonUseTimeView(
                timeView = tvOneDayAgoTime,
                barView = vOneDayAgoTimeBar,
                dayOfWeekView = tvOneDayAgoOfWeek,
                item = items[5]
            )

            setEachDayNonUseTimeView(
                timeView = tvTodayTime,
                barView = vTodayTimeBar,
                dayOfWeekView = tvTodayOfWeek,
                item = items[6]
            )
        }
    }

    /**
     * Fills one chart column: the time label, the bar height and the weekday label.
     */
    private fun setEachDayNonUseTimeView(
        timeView: TextView,
        barView: View,
        dayOfWeekView: TextView,
        item: NonUseTimeStatisticsSevenDaysItem
    ) {
        timeView.text = TSApplication.string(
            R.string.non_use_time_statistics_time,
            item.hour,
            item.minute
        )

        val layoutParams = barView.layoutParams
        // Adds 2 dp to barHeight before converting dp to pixels, so a day with a barHeight of 0
        // still gets a 2 dp bar, and a barHeight of 40 gives 42 dp.
        layoutParams.height = (item.barHeight + 2).dpToPx(this)
        // The layout params are assigned back so the view picks up the new height.
        barView.layoutParams = layoutParams

        // dayOfWeek is compared with the java.util.Calendar constants. Any value that matches none
        // of them, including SATURDAY, gets the Saturday label.
        dayOfWeekView.text = when (item.dayOfWeek) {
            SUNDAY -> TSApplication.string(R.string.week_sun)
            MONDAY -> TSApplication.string(R.string.week_mon)
            TUESDAY -> TSApplication.string(R.string.week_tue)
            WEDNESDAY -> TSApplication.string(R.string.week_wed)
            THURSDAY -> TSApplication.string(R.string.week_thu)
            FRIDAY -> TSApplication.string(R.string.week_fri)
            else -> TSApplication.string(R.string.week_sat)
        }
    }

    /**
     * Both views share this activity as their listener, and onClick tells them apart.
     */
    private fun initClickListener() {
        viewDataBinding.run {
            this.incToolBar.ivBack.setOnClickListener(this@NonUseTimeStatisticsActivity)
            btnGoToGift.setOnClickListener(this@NonUseTimeStatisticsActivity)
        }
    }

    /**
     * Matches by view identity against the binding's views. A click from any other view, or a null
     * view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            viewDataBinding.incToolBar.ivBack -> {
                finish()
            }

            viewDataBinding.btnGoToGift -> {
                goToStore()
            }
        }
    }

    /**
     * Opens InAppSecondActivity on its store fragment. The lock-screen extra is added only when
     * this screen was itself started from the lock screen.
     */
    private fun goToStore() {
        startActivity(
            InAppSecondActivity.newIntent(
                this@NonUseTimeStatisticsActivity,
                HomeFragment.STORE_FRAGMENT
            ).apply {
                if (this@NonUseTimeStatisticsActivity.isLockScreenStart) {
                    putExtra("is_lock_screen_start", true)
                }
            }
        )
    }

    companion object {
        /**
         * Always writes the is_lock_screen_start extra, false by default, so the started activity
         * always receives an explicit value.
         */
        fun newIntent(context: Context, isLockScreenStart: Boolean = false): Intent {
            return Intent(context, NonUseTimeStatisticsActivity::class.java).apply {
                putExtra("is_lock_screen_start", isLockScreenStart)
            }
        }
    }
}

/*
 * Shows a user's phone-usage statistics: a total-time ring, an average-time ring, unlock counts
 * and a percentage, with a bottom ad banner outside lockscreen mode. The injected presenter is
 * bound in onActivityCreated and released in onDestroy, and it drives the screen through the
 * FeverTimeContract.View callbacks: showLoading/hideLoading, initializeData to reset placeholders,
 * and setPhoneUsageData to fill in values. setBarChartView styles the four pie charts before any
 * data arrives. Every view is looked up through the host activity at the moment it is needed, so
 * calls made while no activity is attached quietly do nothing. The isLockscreen flag picks which
 * detail activity opens and whether the banner is set up and managed.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.model.FeverTimeDataBriefVO

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Injected fragment whose lookups go through activity?.findViewById, so the layout must already be
 * attached to the host activity when these methods run.
 */
@ActivityScoped
class FeverTimeFragment @Inject constructor() : BaseFragmentDI(), FeverTimeContract.View {
    //lockscreen
    var isLockscreen = false

    /**
     * Bound with takeView in onActivityCreated and released with dropView in onDestroy; its
     * compositeDisposable also holds the click subscriptions made in setClickEvent.
     */
    @Inject
    lateinit var presenter: FeverTimeFragmentPresenter

    /**
     * Read and incremented by SumTimeRefreshConsumer, which passes its current value to
     * updateSumTimeView; nothing else in this file changes it.
     */
    var testCount = 0f

    /**
     * Only installs the pull-to-refresh listener and does not start a load itself; each later
     * swipe asks the presenter to reload the data.
     */
    override fun startRefresh() {
        L.d("FeverTimeFragmentPresenter startRefresh")
        val ctx = context
        if (ctx != null) {
            // Reload the whole page while scrolling up
            val pageRefresh = activity?.findViewById<SwipeRefreshLayout>(R.id.feverTimePageRefresh)
            pageRefresh?.setOnRefreshListener {
                presenter.loadFeverTime()
            }
        }
    }


    /**
     * The spinner is stopped before finishing so the refresh indicator is not left running while
     * the activity closes.
     */
    override fun finishParentActivity() {
        activity?.findViewById<SwipeRefreshLayout>(R.id.feverTimePageRefresh)?.isRefreshing = false
        activity?.finish()
    }


    /**
     * Reached from the throttled detail-button click; isLockscreen decides which of the two detail
     * activities is started.
     */
    override fun startNextActivity() {
        if (context != null) {
            DLog.e("fevertimefragment = $isLockscreen")
            if (isLockscreen) {
                val intent = FeverTimeDetailLockscreenActivity.newIntent(context!!)
                context!!.startActivity(intent)
            } else {
                val intent = FeverTimeDetailActivity.newIntent(context!!)
                context!!.startActivity(intent)
            }

        }
    }


    /**
     * Besides the toast, this disables the detail button, and nothing in this file enables it
     * again.
     */
    override fun showToast(msg: String) {
        if (context != null) {
            CommonUtils.showToast(context!!, msg)
            activity?.findViewById<ConstraintLayout>(R.id.feverTimeDetailActivityButton)
                    ?.isEnabled = false

        }
    }


    override fun showLoading() {
        if (context != null) {
            activity?.findViewById<SwipeRefreshLayout>(R.id.feverTimePageRefresh)?.isRefreshing = true
        }
    }


    override fun hideLoading() {
        if (context != null) {
            activity?.findViewById<SwipeRefreshLayout>(R.id.feverTimePageRefresh)?.isRefreshing = false
        }
    }

    /* Fragment States */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fever_time, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Charts are styled before the presenter gets the view, so any data it pushes lands on
        // configured charts; click wiring then needs the inflated views, which exist by this
        // point.
        super.onActivityCreated(savedInstanceState)
        setBarChartView()
        presenter.takeView(this)
        setClickEvent()

        //광고 설정
        setBottomBannerView()
    }

    /**
     * The banner is only configured outside lockscreen mode, so only then is it resumed, paused or
     * destroyed with the fragment.
     */
    override fun onResume() {
        if (!isLockscreen) {
            requireView().findViewById<MediationAdsBannerView>(R.id.viewBottomBanner)?.resume()
        }
        super.onResume()
    }

    override fun onPause() {
        if (!isLockscreen) {
            requireView().findViewById<MediationAdsBannerView>(R.id.viewBottomBanner)?.pause()
        }
        super.onPause()
    }


    override fun onDestroyView() {
        if (!isLockscreen) {
            view?.findViewById<MediationAdsBannerView>(R.id.viewBottomBanner)?.destroy()
        }
        super.onDestroyView()
    }

    /**
     * The presenter releases this view here; the banner was already destroyed with the view in
     * onDestroyView.
     */
    override fun onDestroy() {
        // The presenter lets go of this view; the banner was already destroyed with the view in
        // onDestroyView.
        presenter.dropView()
        super.onDestroy()
    }

    /**
     * Puts back the placeholder texts, clears both data rings and resets the layout visibility
     * before new data arrives.
     */
    @SuppressLint("SetTextI18n")
    override fun initializeData() {
        // initialize timesum data

        activity?.findViewById<TextView>(R.id.referenceTimeTextView)?.setText("")
        activity?.findViewById<TextView>(R.id.timeSumTextView)?.setText("--시간 --분")
        activity?.findViewById<TextView>(R.id.timeSumAvgTextView)?.setText("--시간 --분")

        // Any '%' in the name is doubled because the whole string is used as a format pattern, so
        // "A%B" becomes "A%%B" and formats back to "A%B".
        var name = Manager.User.info?.name.orEmpty()
        activity?.findViewById<TextView>(R.id.userNameTextView)?.text = String.format(name.replace("%", "%%") + "님 통계시간")

        activity?.findViewById<TextView>(R.id.percentTextView)?.text = ""

        //initialize unlock data
        activity?.findViewById<TextView>(R.id.unlockPerHourTextView)?.text = "--회"
        activity?.findViewById<TextView>(R.id.unlockSumTextView)?.text = "--회"

        //initialize layout infomation, visibility
        activity?.findViewById<ConstraintLayout>(R.id.startTodayTextLayout)?.visibility = View.GONE
        // After this reset only percentLayout is shown; setPhoneUsageData later shows either the
        // no-data, start-today or percent layout.
        activity?.findViewById<ConstraintLayout>(R.id.noDataTextLayout)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.noDataQuestionTooltip)?.visibility = View.INVISIBLE
        activity?.findViewById<LinearLayout>(R.id.percentLayout)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.percentHelperTextView)?.visibility = View.GONE


        //set pie chart data
        activity?.findViewById<PieChart>(R.id.timeSumPieChart)?.clear()
        activity?.findViewById<PieChart>(R.id.timeSumPieChart)?.invalidate()

        activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)?.clear()
        activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)?.invalidate()
    }





    /**
     * Each data ring sits over a background ring with matching hole radius: 80 for the total and
     * 70 for the average. Each background is a single full grey slice, so empty time reads as a
     * grey track. The one grey data set is shared by both backgrounds.
     */
    private fun setBarChartView() {

        activity?.findViewById<PieChart>(R.id.timeSumPieChart)?.setNoDataText("")
        activity?.findViewById<PieChart>(R.id.timeSumPieChartBackground)?.setNoDataText("")

        activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)?.setNoDataText("")
        activity?.findViewById<PieChart>(R.id.timeSumAvgPieChartBackground)?.setNoDataText("")


        // A single entry with value 100 fills the whole circle, so the background ring is always a
        // complete grey ring.
        val pieChartEntries = ArrayList<PieEntry>()
        pieChartEntries.add(PieEntry(100f, "Green"))

        val pieChartDataSet = PieDataSet(pieChartEntries, "timesum")
        pieChartDataSet.sliceSpace = 3f
        pieChartDataSet.color = Color.rgb(239, 239, 239)
        pieChartDataSet.setDrawValues(false)


        //set background pie chart
        val timeSumPieChartBackground = activity?.findViewById<PieChart>(R.id.timeSumPieChartBackground)!!
        timeSumPieChartBackground.description.isEnabled = false
        timeSumPieChartBackground.isDrawHoleEnabled = true
        timeSumPieChartBackground.setTransparentCircleRadius(80f)
        timeSumPieChartBackground.setHoleRadius(80f)
        timeSumPieChartBackground.setDrawCenterText(false)
        timeSumPieChartBackground.setDrawEntryLabels(false)
        timeSumPieChartBackground.isTouchEnabled = false
        timeSumPieChartBackground.legend.isEnabled = false
        timeSumPieChartBackground.setUsePercentValues(true)
        timeSumPieChartBackground.data = PieData(pieChartDataSet)
        timeSumPieChartBackground.invalidate()

        val timeSumAvgPieChartBackground = activity?.findViewById<PieChart>(R.id.timeSumAvgPieChartBackground)!!
        timeSumAvgPieChartBackground.description.isEnabled = false
        timeSumAvgPieChartBackground.isDrawHoleEnabled = true
        timeSumAvgPieChartBackground.setTransparentCircleRadius(70f)
        timeSumAvgPieChartBackground.setHoleRadius(70f)
        timeSumAvgPieChartBackground.setDrawCenterText(false)
        timeSumAvgPieChartBackground.setDrawEntryLabels(false)
        timeSumAvgPieChartBackground.isTouchEnabled = false
        timeSumAvgPieChartBackground.legend.isEnabled = false
        timeSumAvgPieChartBackground.data = PieData(pieChartDataSet)
        timeSumAvgPieChartBackground.invalidate()


        //set timeSumPieChart
        val timeSumPieChart = activity?.findViewById<PieChart>(R.id.timeSumPieChart)!!
        timeSumPieChart.description.isEnabled = false
        timeSumPieChart.isDrawHoleEnabled = true
        timeSumPieChart.setTransparentCircleRadius(80f)
        timeSumPieChart.setHoleRadius(80f)
        timeSumPieChart.setDrawCenterText(false)
        timeSumPieChart.setDrawEntryLabels(false)
        timeSumPieChart.isTouchEnabled = false
        timeSumPieChart.legend.isEnabled = false

        val timeSumAvgPieChart = activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)!!
        timeSumAvgPieChart.description.isEnabled = false
        timeSumAvgPieChart.isDrawHoleEnabled = true
        timeSumAvgPieChart.setTransparentCircleRadius(70f)
        timeSumAvgPieChart.setHoleRadius(70f)
        timeSumAvgPieChart.setDrawCenterText(false)
        timeSumAvgPieChart.setDrawEntryLabels(false)
        timeSumAvgPieChart.isTouchEnabled = false
        timeSumAvgPieChart.legend.isEnabled = false
    }

    /**
     * Every subscription uses throttleFirst(300 ms), so only the first tap in each 300 ms window
     * goes through; the Disposables are handed to the presenter's compositeDisposable.
     */
    private fun setClickEvent() {
        val feverTimeDetailButton = activity?.findViewById<ConstraintLayout>(R.id.feverTimeDetailActivityButton)!!
        val throttledFeverTimeDetailButton = RxView.clicks(feverTimeDetailButton).map(VoidToUnit)
        presenter.compositeDisposable.add(
                throttledFeverTimeDetailButton.throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { startNextActivity() })

        val questionBtn = activity?.findViewById<ImageView>(R.id.noDataQuestionBtn)!!
        val throttledQuestionBtn = RxView.clicks(questionBtn).map(VoidToUnit)
        presenter.compositeDisposable.add(
                throttledQuestionBtn.throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val tooltip = activity?.findViewById<TextView>(R.id.noDataQuestionTooltip)!!
                            // Toggles only between VISIBLE and INVISIBLE; a GONE tooltip is left
                            // as it is.
                            if (tooltip.visibility == View.VISIBLE) {
                                tooltip.visibility = View.INVISIBLE
                            } else if (tooltip.visibility == View.INVISIBLE) {
                                tooltip.visibility = View.VISIBLE
                            }
                        })

        val toolTip = activity?.findViewById<TextView>(R.id.noDataQuestionTooltip)!!
        val throttledToolTip = RxView.clicks(toolTip).map(VoidToUnit)
        presenter.compositeDisposable.add(
                throttledToolTip.throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Tapping the tooltip itself can only hide it, never show it.
                            val tooltip = activity?.findViewById<TextView>(R.id.noDataQuestionTooltip)!!
                            if (tooltip.visibility == View.VISIBLE) {
                                tooltip.visibility = View.INVISIBLE
                            }
                        })
    }

    @SuppressLint("SetTextI18n")
    override fun setPhoneUsageData(feverTimeDataBrief: FeverTimeDataBriefVO?) {   //프레그문트 수명주기에 맞춰서 오류 잡아야 함.

        // Null data returns before logging, while data for a fragment that is not visible is
        // logged and then dropped without updating any view.
        if (feverTimeDataBrief == null) return
        Log.d("record", feverTimeDataBrief.toString())
        if (!isVisible) return
        val name = Manager.User.info?.name.orEmpty()
        activity?.findViewById<TextView>(R.id.userNameTextView)?.text = String.format(name.replace("%", "%%") + "님 통계시간")
        // The average ring is updated whatever the lockscreen state is; the total, the unlock
        // counts and the percent depend on it.
        updateAverageTimeView(feverTimeDataBrief.time_sum_avg.toFloat())

        //set TimeSum
        // 락스크린 권한이 없을 때
        when (PrefLockscreen.getHasLockscreen()) {
            // Without lockscreen data the no-data explanation replaces the percent row, and the
            // total ring keeps the state initializeData left.
            false -> {
                activity?.findViewById<ConstraintLayout>(R.id.noDataTextLayout)?.visibility = View.VISIBLE
                activity?.findViewById<LinearLayout>(R.id.percentLayout)?.visibility = View.GONE
            }
            true -> {
                updateSumTimeView(feverTimeDataBrief.time_sum.toFloat())

                /* get unlock per hour and sum */
                activity?.findViewById<TextView>(R.id.unlockPerHourTextView)?.text = String.format(feverTimeDataBrief.unlock_per_hour.toString() + "회")
                activity?.findViewById<TextView>(R.id.unlockSumTextView)?.text = String.format(feverTimeDataBrief.unlock_sum.toString() + "회")
                activity?.findViewById<TextView>(R.id.referenceTimeTextView)?.text = String.format(feverTimeDataBrief.reference_time.toString() + " 기준")
                // -1 marks that no percentage exists yet, in which case the start-today layout is
                // shown instead of the percent row.
                if (feverTimeDataBrief.time_percent != -1) {

                    activity?.findViewById<TextView>(R.id.percentHelperTextView)?.visibility = View.VISIBLE
                    activity?.findViewById<TextView>(R.id.percentTextView)?.setText(String.format("%d", feverTimeDataBrief.time_percent) + "%")
                    activity?.findViewById<TextView>(R.id.percentTextView)?.setTextColor(Color.rgb(53, 167, 240))
                    // The text starts blue and turns red only above 50: 72 shows "72%" in red,
                    // while 50 stays blue.
                    if (feverTimeDataBrief.time_percent > 50) {
                        activity?.findViewById<TextView>(R.id.percentTextView)?.setTextColor(Color.rgb(240, 53, 53))
                    }
                } else {
                    activity?.findViewById<ConstraintLayout>(R.id.startTodayTextLayout)?.visibility = View.VISIBLE
                    activity?.findViewById<LinearLayout>(R.id.percentLayout)?.visibility = View.GONE
                }
            }
        }

    }


    /**
     * The value is read as minutes: 135 gives 135/60 = 2 hours and 135%60 = 15 minutes, shown as
     * "02시간 15분".
     */
    private fun updateAverageTimeView(average: Float) {

        val averageHour = (average / 60f).toInt()
        val averageMin = (average % 60f).toInt()
        activity?.findViewById<TextView>(R.id.timeSumAvgTextView)?.setText(String.format("%02d시간 %02d분", averageHour, averageMin))


        val timeSumAvgEntries = ArrayList<PieEntry>()
        timeSumAvgEntries.add(PieEntry(average, "Green"))
        // The second slice is the rest of a 1440-minute day, so 135 gives slices of 135 and 1305,
        // about 9% dark grey.
        timeSumAvgEntries.add(PieEntry(1440f - average, "Blue"))

        //put data set
        val timeSumAvgDataSet = PieDataSet(timeSumAvgEntries, "timesum")
        val timeSumAvgPieChartColors = ArrayList<Int>()
        timeSumAvgPieChartColors.add(Color.rgb(102, 102, 102))
        timeSumAvgPieChartColors.add(Color.rgb(239, 239, 239))
        timeSumAvgDataSet.colors = timeSumAvgPieChartColors
        timeSumAvgDataSet.sliceSpace = 3f
        timeSumAvgDataSet.setDrawValues(false)


        activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)?.data = PieData(timeSumAvgDataSet)


        // After 500 ms the chart is looked up again, made visible, redrawn and animated over 1000
        // ms; if the activity is gone by then, the let block is skipped.
        val handler = Handler()
        handler.postDelayed(Runnable {
            activity?.findViewById<PieChart>(R.id.timeSumAvgPieChart)?.let {
                it.visibility = View.VISIBLE
                it.invalidate()
                it.animateY(1000)
            }
        }, 500)
    }


    /**
     * Same minute arithmetic as updateAverageTimeView, but blue, with no slice gap and animated at
     * once; public so SumTimeRefreshConsumer can call it.
     */
    fun updateSumTimeView(sum: Float) {
        val sumHour = (sum / 60f).toInt()
        val sumMin = (sum % 60f).toInt()
        activity?.findViewById<TextView>(R.id.timeSumTextView)?.setText(String.format("%02d시간 %02d분", sumHour, sumMin))

        val timeSumEntries = ArrayList<PieEntry>()
        timeSumEntries.add(PieEntry(sum, "Green"))
        // 1440 - sum is the rest of the day, so 600 gives slices of 600 and 840.
        timeSumEntries.add(PieEntry(1440f - sum, "Blue"))

        //put data set
        val timeSumDataSet = PieDataSet(timeSumEntries, "timesum")
        val timeSumPieChartColors = ArrayList<Int>()
        timeSumPieChartColors.add(Color.rgb(53, 167, 240))
        timeSumPieChartColors.add(Color.rgb(239, 239, 239))
        timeSumDataSet.colors = timeSumPieChartColors
        timeSumDataSet.setDrawValues(false)

        activity?.findViewById<PieChart>(R.id.timeSumPieChart)?.data = PieData(timeSumDataSet)

        activity?.findViewById<PieChart>(R.id.timeSumPieChart)?.let {
            it.invalidate()
            it.animateY(1000)
        }

    }


    /**
     * manager에 조작이 생기면 여기를 바꿔야 함
     */
    private fun setBottomBannerView() {
        // Skipped in lockscreen mode, matching the checks in onResume, onPause and onDestroyView;
        // each of the four network keys is read from string resources and passed to the banner as
        // one map.
        if (!isLockscreen) {
            requireView().findViewById<MediationAdsBannerView>(R.id.viewBottomBanner)?.let {

                val mediationKeyMap: MutableMap<String, String> = mutableMapOf()
                mediationKeyMap["FACEBOOK"] = getString(R.string.facebook_audience_network_inapp_bottom_banner_fevertime)
                mediationKeyMap["ADFIT"] = getString(R.string.adfit_fevertime)
                mediationKeyMap["ADFIT_L"] = getString(R.string.adfit_large_fevertime)
                mediationKeyMap["ADMOB"] = getString(R.string.admob_fevertime)
                it.setMediationAdsBannerView(mediationKeyMap)
            }
        }
    }


}

/*
 * Runs the screen where the user sets up a timetable home-screen widget: which timetable it shows,
 * its start and end days, its start and end hours and its transparency. onCreate reads any
 * existing widget id, binds the presenter and asks for that widget's stored settings, which come
 * back through updateTimetableInfo and fill the fields. Clicks in onClick change those fields in
 * place. Confirming either downloads the chosen timetable first (resDownTimetable) or goes
 * straight to showWidget, which inserts or updates the widget record. The presenter then calls
 * resInsertWidget or resUpdateWidget, which refresh the widget and close the screen.
 */
package com.dalrenex.timetable2

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import com.dalrenex.timetable2.databinding.AppwidgetConfigureBinding
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.v2.AppWidgetConfigureTimetableUpdateContract
import com.dalrenex.timetable2.v2.AppWidgetConfigureTimetableUpdatePresenter
import com.dalrenex.timetable2.v2.base.BaseActivity

import java.util.Calendar

class AppWidgetConfigureTimetable : BaseActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    AppWidgetConfigureTimetableUpdateContract.View {
    private var localTimetableId: Long = 0     //선택시간표 id
    /**
     * Set from the picked item's uniKey in resTimetableList, and used only to download a timetable
     * when localTimetableId is still 0.
     */
    private var timetableId: Long = 0L
    /**
     * 0 means no existing widget, so showWidget inserts a new record instead of updating one.
     */
    private var mAppwidget_id = 0           //위젯 id
    private lateinit var viewDataBinding: AppwidgetConfigureBinding
    /**
     * Day fields hold Calendar day constants, the same values init assigns as the day buttons'
     * view ids.
     */
    private var startDay = 0
    /**
     * startHour stays within 0..23 while endHour may reach 47, where values of 24 and above mean
     * hours of the next day.
     */
    private var startHour = 0
    private var endDay = 0
    private var endHour = 0
    /**
     * 0 selects 12-hour AM/PM labels in updateStartAndEndHourTextView; any other value selects
     * 24-hour numbers.
     */
    private var hourFormat = 0
    private var alpha = 100


    private var strEHour: String? = null
    private var strSHour: String? = null
    /**
     * Index-aligned with alphas, so the dialog's chosen index picks both the label and the stored
     * percentage.
     */
    private val widgetTransparents: Array<String> =
        arrayOf("100%", "80%", "50%", "20%", "0%")
    private val alphas : IntArray = intArrayOf(100, 80, 50, 20, 0)
    private val presenter = AppWidgetConfigureTimetableUpdatePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(
            this, R.layout.appwidget_configure
        )
        init()

        // A missing extra or key yields 0, which makes this a new widget.
        mAppwidget_id = intent.extras?.run { getInt("appwidget_id") }?: 0

        // The view is attached before the first request so the presenter's answer has somewhere to
        // go.
        presenter.takeView(this)
        presenter.reqWidgetInfo(mAppwidget_id)
    }

    override fun onBackPressed() {
        moveTaskToBack(true)
        super.onBackPressed()
    }

    /**
     * Shared by every day button: white text marks the checked one, grey the rest.
     */
    override fun onCheckedChanged(v: CompoundButton, checked: Boolean) {
        if (checked) {
            v.setTextColor(Color.WHITE)
        } else {
            v.setTextColor(Color.rgb(146, 146, 146))
        }
    }

    override fun resTimetableList(res: List<TimetableData.Item>) {
        // let the user pick a timetable from a list of titles
        val count = res.size
        // Titles are built in the same order as res, so the dialog's which index also selects the
        // matching item.
        val items = arrayOfNulls<String>(count)
        for (i in 0 until count) {
            items[i] = res[i].title
        }
        AlertDialog.Builder(this)
            .setItems(items) { dialog: DialogInterface, which: Int ->
                localTimetableId = res[which].id
                timetableId = res[which].uniKey
                viewDataBinding.widgetTimetableTitle.setText(items[which])
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Each day button's view id is replaced by its Calendar constant, so RadioGroup.check(day) and
     * checkedRadioButtonId work in day values directly. End choices are Friday to Sunday, start
     * choices Saturday to Monday. Each block is skipped when the binding has no such view.
     */
    private fun init() {
        with(viewDataBinding){
            btnSMinus.setOnClickListener(this@AppWidgetConfigureTimetable)
            btnSPlus.setOnClickListener(this@AppWidgetConfigureTimetable)
            btnEMinus.setOnClickListener(this@AppWidgetConfigureTimetable)
            btnEPlus.setOnClickListener(this@AppWidgetConfigureTimetable)
            widgetTimetableButton.setOnClickListener(this@AppWidgetConfigureTimetable)
            widgetTransparentButton.setOnClickListener(this@AppWidgetConfigureTimetable)
            buttonOk.setOnClickListener(this@AppWidgetConfigureTimetable)
            endday0?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.FRIDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.FRIDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == endDay) it.setTextColor(Color.WHITE)
            }
            endday1?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.SATURDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.SATURDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == endDay) it.setTextColor(Color.WHITE)
            }
            endday2?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.SUNDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.SUNDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == endDay) it.setTextColor(Color.WHITE)
            }
            startday0?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.SATURDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.SATURDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == startDay) it.setTextColor(Color.WHITE)
            }
            startday1?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.SUNDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.SUNDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == startDay) it.setTextColor(Color.WHITE)
            }
            startday2?.let{
                it.text = DateUtils.getDayOfWeekString(
                    Calendar.MONDAY,
                    DateUtils.LENGTH_MEDIUM
                )
                it.id = Calendar.MONDAY
                it.setOnClickListener(this@AppWidgetConfigureTimetable)
                it.setOnCheckedChangeListener(this@AppWidgetConfigureTimetable)
                if(it.id == startDay) it.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * The presenter's id lands in localTimetableId, not timetableId, so OK goes straight to
     * showWidget unless that id is 0.
     */
    override fun updateTimetableInfo(timetableId: Long,
                                     timetableTitle: String,
                                     startDay: Int,
                                     endDay: Int,
                                     startHour: Int,
                                     endHour: Int,
                                     hourFormat: Int,
                                     alpha: Int) {

        this.localTimetableId = timetableId
        this.startDay = startDay
        this.endDay = endDay
        this.startHour = startHour
        this.endHour = endHour
        this.hourFormat = hourFormat
        this.alpha = alpha

        viewDataBinding.widgetTimetableTitle.setText(timetableTitle)
        // Checking by day constant relies on the view ids init assigned.
        viewDataBinding.startdayGroup.check(startDay)
        viewDataBinding.enddayGroup.check(endDay)
        viewDataBinding.widgetTransparent.text = "$alpha%"
        updateStartAndEndHourTextView()

    }

    /**
     * Builds both hour labels from the current fields. In 12-hour mode, startHour 0 gives "12 AM"
     * and 15 gives "3 PM". endHour 24 gives the next-day string plus "12 AM", 30 gives "6 AM" and
     * 40 gives "4 PM", both after that string. In 24-hour mode, endHour 26 shows the next-day
     * string and "2". A value outside the handled ranges leaves the previous label in place.
     */
    private fun updateStartAndEndHourTextView() {
        if (hourFormat == 0) {
            // Calculate startHour for 12 format
            if (startHour == 0) {
                strSHour = "12 AM"
            } else if (startHour <= 11){
                strSHour = "$startHour AM"
            } else if (startHour == 12) {
                strSHour = "12 PM"
            } else if (startHour in 13..23) {
                strSHour = "" + (startHour - 12) + " PM"
            }

            // Calculate endHour for 12 format
            if (endHour <= 11) {
                strEHour = "$endHour AM"
            } else if (endHour == 12) {
                strEHour = "12 PM"
            } else if (endHour in 13..23) {
                strEHour = "" + (endHour - 12) + " PM"
            } else if (endHour == 24) {
                strEHour = "${getString(R.string.next_day)}\n12 AM"
            } else if (endHour in 25..36) {
                strEHour =
                    "${getString(R.string.next_day)}\n" + (endHour - 24) + " AM"
            } else if (endHour in 37..47) {
                strEHour =
                    "${getString(R.string.next_day)}\n" + (endHour - 36) + " PM"
            }
        } else {
            strSHour = "$startHour"
            if (endHour >= 24) {
                strEHour =
                    "${getString(R.string.next_day)}\n" + (endHour - 24)
            } else strEHour = "$endHour"
        }
        viewDataBinding.txtSHour.text = strSHour
        viewDataBinding.txtEHour.text = strEHour
    }


    /**
     * The result carries the widget id so the home screen accepts the configuration. The same
     * intent is also broadcast with the provider's config action so the provider can render the
     * new widget.
     */
    override fun resInsertWidget(appWidgetId: Int) {
        val intentResult =
            Intent(this@AppWidgetConfigureTimetable, AppWidgetProviderTimetable::class.java)
        intentResult.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        intentResult.action = AppWidgetProviderTimetable.ACTION_CONFIG_ACTIVITY
        setResult(RESULT_OK, intentResult)
        sendBroadcast(intentResult)
        finish()
    }

    /**
     * Calls the provider's onUpdate directly on a fresh instance for the stored mAppwidget_id
     * rather than the argument. On this path the two match because showWidget passes
     * mAppwidget_id.
     */
    override fun resUpdateWidget(appWidgetId: Int) {
        val appWidgetIds = intArrayOf(mAppwidget_id)
        AppWidgetProviderTimetable().onUpdate(this, AppWidgetManager.getInstance(applicationContext), appWidgetIds)
        moveTaskToBack(true);
        finish()
    }

    /**
     * Handles every registered button. The checks are separate ifs, but each compares v with a
     * different view, so one click matches one branch.
     */
    override fun onClick(v: View) {

        // Day rules: a Saturday start forces a Friday end. A Sunday start with a Sunday end moves
        // the end to Saturday. A Saturday end with a Saturday start moves the start to Sunday. A
        // Sunday end with any start but Sunday forces a Monday start.
        if (v == viewDataBinding.startday0) {
            viewDataBinding.enddayGroup.check(Calendar.FRIDAY)
        }
        if (v == viewDataBinding.startday1 && viewDataBinding.enddayGroup?.checkedRadioButtonId == Calendar.SUNDAY) {
            viewDataBinding.enddayGroup.check(Calendar.SATURDAY)
        }
        if (v == viewDataBinding.endday1 && viewDataBinding.startdayGroup?.checkedRadioButtonId == Calendar.SATURDAY) {
            viewDataBinding.startdayGroup.check(Calendar.SUNDAY)
        }
        if (v == viewDataBinding.endday2 && (viewDataBinding.startdayGroup?.checkedRadioButtonId != Calendar.SUNDAY))
            viewDataBinding.startdayGroup.check(Calendar.MONDAY)
        // Hour buttons keep the span endHour - startHour between 1 and 24. For example, start 9
        // and end 33 (span 24) become start 8 and end 32 after minus, because span 25 pulls the
        // end back one hour.
        if (v == viewDataBinding.btnSMinus) {
            if (startHour > 0) {
                startHour--
                if ((endHour - startHour) == 25) {
                    endHour--
                }
            }
            updateStartAndEndHourTextView()
        }

        if (v == viewDataBinding.btnSPlus) {
            if (startHour < 23) {
                startHour++
                if ((endHour - startHour) == 0) {
                    endHour++
                }
            }
            updateStartAndEndHourTextView()
        }
        if (v == viewDataBinding.btnEMinus) {
            // endHour never drops below 1. If it meets startHour, the start moves down, which
            // keeps startHour at 0 or more.
            if (endHour > 1) {
                endHour--
                if ((endHour - startHour) == 0) {
                    startHour--
                }
            }
            updateStartAndEndHourTextView()
        }

        if (v == viewDataBinding.btnEPlus) {
            // 47 is the last next-day hour the 12-hour labels handle. If the span reaches 25, the
            // start moves up to keep 24 hours.
            if (endHour < 47) {
                endHour++
                if ((endHour - startHour) == 25) {
                    startHour++
                }
            }
            updateStartAndEndHourTextView()

        }
        if (v === viewDataBinding.buttonOk) {
            // Without a local copy the timetable is downloaded first, and resDownTimetable
            // continues to showWidget once it arrives.
            if(localTimetableId == 0L){
                presenter.downloadSelectTimetable(timetableId)
            }
            else {
                showWidget()
            }
        }
        if (v === viewDataBinding.widgetTimetableButton) {
            // The list comes back through resTimetableList.
            presenter.getTimetableList(localTimetableId)
        }
        if (v === viewDataBinding.widgetTransparentButton) {

            AlertDialog.Builder(this)
                .setItems(widgetTransparents) { dialog: DialogInterface, which: Int ->
                    alpha = alphas[which]
                    viewDataBinding.widgetTransparent.text = "$alpha%"
                    dialog.dismiss()
                }.create().show()
        }
        // Redraws the clicked view after its text or state changes.
        v.invalidate()
    }

    /**
     * The downloaded copy's local id replaces 0, so showWidget saves the widget against it.
     */
    override fun resDownTimetable(localTimetableId: Long) {
        this.localTimetableId = localTimetableId
        showWidget()
    }

    /**
     * The days saved come from the radio groups' checked ids, not the startDay/endDay fields. If
     * no button in a group is checked, that value is -1.
     */
    private fun showWidget() {
        WidgetTracking.setWidgetTracking("위젯 주간시간표(권장)")
        // Use new appWidgetId
        if (mAppwidget_id == 0) {
            // A new widget's id comes from the standard appwidget extra of the launching intent.
            // Without extras nothing is inserted and the screen stays open.
            intent.extras?.run {
                val appWidgetIdRes = getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                // Stored so the insert callback path and any later save refer to this id.
                mAppwidget_id = appWidgetIdRes
                presenter.insertWidget(appWidgetIdRes,
                                        localTimetableId,
                                        alpha,
                                        viewDataBinding.startdayGroup.checkedRadioButtonId,
                                        viewDataBinding.enddayGroup.checkedRadioButtonId,
                                        startHour,
                                        endHour)
            }
        } else {
            presenter.updateWidget(mAppwidget_id,
                                    localTimetableId,
                                    alpha,
                                    viewDataBinding.startdayGroup.checkedRadioButtonId,
                                    viewDataBinding.enddayGroup.checkedRadioButtonId,
                                    startHour,
                                    endHour)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped after super so no presenter callback reaches a destroyed activity.
        presenter.dropView()
    }

}

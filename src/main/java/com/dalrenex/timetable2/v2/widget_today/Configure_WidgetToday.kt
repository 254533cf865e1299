/*
 * Lets the user pick a timetable, a transparency and a text color for a today widget, then saves
 * them through ConfigureWigetTodayPresenter and closes. The presenter is attached in onCreate and
 * first asked for the widget's stored settings, which arrive in updateWidgetInfo. Pressing OK
 * either saves at once or first has the chosen timetable downloaded. The save is an insert for a
 * new widget or an update for an existing one, and it ends in resInsertWidget or resUpdateWidget,
 * which refresh the widget and finish with RESULT_OK.
 */
package com.dalrenex.timetable2.v2.widget_today

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.databinding.AppwidgetConfigureHorizontalBinding
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity

import java.util.Calendar

/**
 * The configuration screen for the [Provider_WidgetToday] AppWidget.
 */
class Configure_WidgetToday : BaseActivity(), View.OnClickListener, ConfigureWidgetTodayContract.View {
    /**
     * The widget id comes from the "appwidget_id" extra. A value of 0 makes showWidget fall back
     * to AppWidgetManager.EXTRA_APPWIDGET_ID and insert a new record instead of updating one.
     */
    private var mAppwidget_id = 0
    /**
     * timetableId is the id passed for downloading, and localTimetableId is the id saved with the
     * widget. A localTimetableId of 0 means the pick has no local copy yet.
     */
    private var timetableId: Long = 0
    private var localTimetableId: Long = 0
    private var alpha = 80
    private val widgetTransparents =
        arrayOf("100%", "80%", "50%", "20%", "0%")
    /**
     * This array runs parallel to widgetTransparents by index, so choosing the third entry, "50%",
     * sets alpha to 50.
     */
    private val alphas = intArrayOf(100, 80, 50, 20, 0)
    private var textColor = Color.parseColor("#000000")

    private val presenter: ConfigureWigetTodayPresenter = ConfigureWigetTodayPresenter()
    private val viewDataBinding by lazy { AppwidgetConfigureHorizontalBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewDataBinding.root)
        // The view is attached before reqWidgetInfo so the stored settings have somewhere to
        // arrive, and dropView in onDestroy undoes this.
        presenter.takeView(this)

        val intent0 = intent
        val extras = intent0.extras

        // A missing bundle and a missing key both give 0.
        mAppwidget_id = extras?.getInt("appwidget_id") ?: 0
        init()

        presenter.reqWidgetInfo(mAppwidget_id)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.dropView()
    }

    override fun onBackPressed() {
        moveTaskToBack(true)
        super.onBackPressed()
    }

    // 위젯 시간표 수동 설정
    fun init() {
        viewDataBinding.btnWidgetHorizontal.setOnClickListener(this)
        viewDataBinding.btnWidgetHorizontalTransparent.setOnClickListener(this)
        viewDataBinding.widgetHorizontalButtonOk.setOnClickListener(this)
        viewDataBinding.rbTextWidgetHorizontalColorBlack.setOnClickListener(this)
        viewDataBinding.rbTextWidgetHorizontalColorWhite.setOnClickListener(this)
        viewDataBinding.rbTextWidgetHorizontalColorGray.setOnClickListener(this)
        updateView()
    }

    private fun updateView() {
        // Only the three palette colors check a radio button, and any other stored color leaves
        // the buttons unchanged.
        when (textColor) {
            Color.parseColor("#000000") -> viewDataBinding.rbTextWidgetHorizontalColorBlack.isChecked = true
            Color.parseColor("#ffffff") -> viewDataBinding.rbTextWidgetHorizontalColorWhite.isChecked = true
            Color.parseColor("#8d9091") -> viewDataBinding.rbTextWidgetHorizontalColorGray.isChecked = true
        }

        viewDataBinding.txtWidgetHorizontalTransparent.text = "$alpha%"
    }

    /**
     * Copies the stored settings into the fields that showWidget later sends, so the user starts
     * from the saved values.
     */
    override fun updateWidgetInfo(alpha: Int, textColor: Int) {
        this.alpha = alpha
        this.textColor = textColor
        L.d("alpha=$alpha")
        updateView()
    }

    override fun selectTimetable(title: String, id: Long) {
        localTimetableId = id
        viewDataBinding.txtWidgetHorizontal.text = title
    }

    override fun onClick(v: View) {
        if (v === viewDataBinding.widgetHorizontalButtonOk) {
            // With no local id, the timetable is downloaded first and resDownTimetable continues
            // to showWidget. Otherwise the widget is saved straight away.
            if (localTimetableId == 0L) {
                presenter.downloadSelectTimetable(timetableId)
            } else {
                showWidget()
            }
        } else if (v === viewDataBinding.btnWidgetHorizontal) {
            // 시간표 갤러리에서 등록중인 시간표들 가져옴
            presenter.getTimetableList(localTimetableId)
        } else if (v === viewDataBinding.btnWidgetHorizontalTransparent) {
            showTransparent()
        } else if (v === viewDataBinding.rbTextWidgetHorizontalColorBlack) {
            // Radio clicks only change the field, and the color is saved when OK reaches
            // showWidget.
            textColor = Color.parseColor("#000000")
        } else if (v === viewDataBinding.rbTextWidgetHorizontalColorWhite) {
            textColor = Color.parseColor("#ffffff")
        } else if (v === viewDataBinding.rbTextWidgetHorizontalColorGray) {
            textColor = Color.parseColor("#8d9091")
        }
    }

    override fun resDownTimetable(localTimetableId: Long) {
        this.localTimetableId = localTimetableId
        showWidget()
    }

    // 위젯 투명도 선택
    private fun showTransparent() {
        val builder = AlertDialog.Builder(this)

        // The tapped index picks both the label and the value from the parallel arrays.
        builder.setItems(widgetTransparents) { di, i ->
            alpha = alphas[i]
            viewDataBinding.txtWidgetHorizontalTransparent.text = "$alpha%"
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Three parallel arrays keep the title, the local id and the timetable id of each item at the
     * same position. A null id becomes 0, and for the local id that makes OK download first.
     */
    override fun resTimetableList(res: ArrayList<MyTimetableItem>) {
        val ss = arrayOfNulls<String>(res.size)
        val ls: Array<Long?> =
            arrayOfNulls(res.size)
        val ls1: Array<Long?> = arrayOfNulls(res.size)
        for (i in res.indices) {
            ss[i] = res[i].title
            ls1[i] = res[i].private_timetable_id
            ls[i] = res[i].timetable_id
        }
        val builder = AlertDialog.Builder(
            this
        )
        builder.setItems(ss) { dialog, pos ->
            localTimetableId = ls1[pos] ?: 0L
            timetableId = ls[pos] ?: 0L
            viewDataBinding.txtWidgetHorizontal.text = ss[pos]
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun showWidget() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The service compares the
        // stored value with the current day to choose which sessions to list.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        // Without an existing widget id, the standard AppWidgetManager extra supplies it and a
        // record is inserted. With no extras at all, nothing is saved.
        if (mAppwidget_id == 0) {
            val mBundle = intent.extras
            if (mBundle != null) {
                mAppwidget_id = mBundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

                presenter.insertWidget(mAppwidget_id, localTimetableId, alpha, currentDay, textColor)
            }
        } else {
            presenter.updateWidget(mAppwidget_id, localTimetableId, alpha, currentDay, textColor)
        }
    }

    override fun resUpdateWidget(appWidgetId: Int) {
        // widget 설정 끝났으니 위젯 업데이트하고 화면 종료
        val appWidgetIds = intArrayOf(mAppwidget_id)
        // Redraws only the configured widget by calling the provider's onUpdate directly with
        // mAppwidget_id.
        Provider_WidgetToday().onUpdate(
            this,
            AppWidgetManager.getInstance(applicationContext),
            appWidgetIds
        )
        moveTaskToBack(true)
        setResult(RESULT_OK)
        finish()
    }

    override fun resInsertWidget(appWidgetId: Int) {
        // widget 설정 끝났으니 위젯 업데이트하고 화면 종료
        L.d("appWidgetId = $appWidgetId")
        // For a new widget, the provider is reached through an explicit ACTION_REPEAT_UPDATE
        // broadcast that carries the id in EXTRA_APPWIDGET_IDS.
        val intent = Intent(
            Provider_WidgetToday.ACTION_REPEAT_UPDATE,
            null,
            this,
            Provider_WidgetToday::class.java
        )
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            intArrayOf(mAppwidget_id)
        )
        sendBroadcast(intent)
        setResult(RESULT_OK)
        finish()
    }

}

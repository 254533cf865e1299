/*
 * Lets the user switch holiday rest on or off and pick one of two rows (holidays included or not
 * included), then hands both choices back to the caller. newIntent packs the starting row index
 * and switch state. initStartView reads the index, initDataBinding wires the switch, list and
 * buttons, and initAfterBinding has the view model fill the list. The switch and the adapter share
 * their enabled state through setViewsEnable. The holiday field keeps the tapped row index until
 * saveHoliday returns it with RESULT_OK and finishes.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.holiday

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetHolidayBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.utils.RecyclerViewUtils
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import kotlin.Pair

class MissionAlarmSetHolidayActivity(
) :
    BaseKotlinView<ActivityMissionAlarmSetHolidayBinding, MissionAlarmSetHolidayViewModel>(), RecyclerViewUtils, TextViewUtils {
    override var layoutResourceId: Int = R.layout.activity_mission_alarm_set_holiday
    override var viewModel: MissionAlarmSetHolidayViewModel = MissionAlarmSetHolidayViewModel()

    /**
     * Reads the switch live at each access, so the value saved is whatever the switch shows when
     * Save is tapped.
     */
    private val isHolidayOff get() = viewDataBinding.incUseHoliday.findViewById<SwitchCompat>(R.id.switchUse).isChecked
    /**
     * Safe cast: null until initRecyclerView sets the adapter, so calls through it are skipped
     * before then.
     */
    private val adapter: MissionAlarmSetHolidayAdapter? get() = viewDataBinding.rvContent.adapter as? MissionAlarmSetHolidayAdapter

    /**
     * Row index of the chosen option: 0 is HOLIDAY_TEMP_INCLUDE and 1 is HOLIDAY_TEMP_INCLUDE_NOT,
     * matching the order in which the view model adds its rows.
     */
    private var holiday = HOLIDAY_TEMP_INCLUDE
        set(value) { field = value }


    /* Utils override */
    @BindingAdapter(
        value = ["context", "dividerHeight", "dividerPadding", "dividerColor"],
        requireAll = true
    )
    @JvmName("setDividerOf")
    fun setDivider(
        view: RecyclerView,
        context: Context?,
        dividerHeight: Float,
        dividerPadding: Float,
        dividerColor: Int?
    ) {
        // A null context falls back to the activity itself, so the RecyclerViewUtils extension
        // always gets a Context.
        view.setDivider(context ?: this, dividerHeight, dividerPadding, dividerColor)
    }

    @BindingAdapter(
        value = ["dividerHeight", "dividerPadding", "dividerColor"],
        requireAll = false
    )
    @JvmName("setDividerOf")
    fun setDivider(
        view: RecyclerView,
        dividerHeight: Float?,
        dividerPadding: Float?,
        dividerColor: Int?
    ) {
        // Forwards to the overload without a context; any of the three values may be null because
        // requireAll is false.
        view.setDivider(dividerHeight, dividerPadding, dividerColor)
    }

    @JvmName("setStringResIdOf")
    fun setStringResId(view: TextView, resId: Int) {
        view.setStringResId(resId)
    }

    @JvmName("setStringResIdOf")
    fun setStringResId(view: TextView, resId: Int, vararg args: Any) {
        view.setStringResId(resId, *args)
    }

    @JvmName("setStyleOf")
    fun setStyle(view: TextView, resId: Int) {
        view.setStyle(resId)
    }

    @JvmName("toBoldOf")
    fun toBold(view: TextView, first: Int, second: Int) {
        view.toBold(first, second)
    }

    @JvmName("toBoldOf")
    fun toBold(view: TextView, first: Int, others: Array<Int>) {
        view.toBold(first, others)
    }

    @JvmName("toBoldOf")
    fun toBold(view: TextView, first: String, second: String) {
        view.toBold(first, second)
    }

    @JvmName("toBoldOf")
    fun toBold(view: TextView, first: String, others: Array<String>) {
        view.toBold(first, others)
    }

    @JvmName("toColorOf")
    fun toColor(view: TextView, first: Int, second: Int, color: Int) {
        view.toColor(first, second, color)
    }

    @JvmName("toColorOf")
    fun toColor(view: TextView, first: Int, others: Array<Int>, color: Int) {
        view.toColor(first, others, color)
    }

    @JvmName("toColorOf")
    fun toColor(view: TextView, first: String, second: String, color: Int) {
        view.toColor(first, second, color)
    }

    @JvmName("toColorOf")
    fun toColor(view: TextView, first: String, others: Array<String>, color: Int) {
        view.toColor(first, others, color)
    }

    @JvmName("toSpanOf")
    fun toSpan(
        view: TextView,
        text: String,
        pairs: Array<Pair<String, Array<Any>>>
    ) {
        view.toSpan(text, pairs)
    }



    /* Start Functions */
    override fun initStartView() {
        // If the caller sent no HOLIDAY extra, the current value (HOLIDAY_TEMP_INCLUDE, 0) is
        // kept.
        holiday = intent.getIntExtra(IntentKey.HOLIDAY, holiday)
    }


    /* Binding Functions */
    override fun initDataBinding() {
        // Order matters: initViewOnOff runs before the adapter exists, so its
        // adapter?.setItemEnable does nothing, and initRecyclerView then reads the switch state
        // that initViewOnOff has just set.
        initViewOnOff()
        initRecyclerView()
        setClickListenerBack()
        setClickListenerSave()
    }

    override fun initAfterBinding() {
        // initList posts the rows and then calls back into setCheckedItem to mark the row stored
        // in holiday.
        viewModel.initList(this)

        viewModel.items.observe(this@MissionAlarmSetHolidayActivity) {
            adapter?.submitList(it)
            // Sets the adapter the recycler already holds, so the list keeps the same adapter and
            // its enabled state.
            viewDataBinding.rvContent.adapter = adapter
        }
    }


    /* Initial Functions */
    private fun initViewOnOff() {
        val holidayOffOn = intent.getBooleanExtra(IntentKey.HOLIDAY_OFF_ON, false)

        // Turning the switch makes the label, the list and each row follow the new on/off state.
        viewDataBinding.incUseHoliday.findViewById<SwitchCompat>(R.id.switchUse).setOnCheckedChangeListener { _, isChecked ->
            // 공휴일 휴식사용
            setViewsEnable(isChecked)
        }

        // Applies the state from the intent. If that changes the switch, the listener above runs
        // setViewsEnable a second time with the same value.
        setViewsEnable(holidayOffOn)
    }

    private fun initRecyclerView() {
        // Taps report the row position, which becomes holiday directly; for example, tapping the
        // second row stores 1 (HOLIDAY_TEMP_INCLUDE_NOT).
        val adapter = MissionAlarmSetHolidayAdapter { adapter, position, item ->
            // 휴일포함/미포함 아이템 클릭
            holiday = position
            adapter.setItemCheck(position)
        }.apply {
            // Starts the rows enabled or disabled to match the switch as initViewOnOff left it.
            setItemEnable(viewDataBinding.incUseHoliday.findViewById<SwitchCompat>(R.id.switchUse).isChecked)
        }

        viewDataBinding.rvContent.layoutManager = LinearLayoutManager(this)
        viewDataBinding.rvContent.adapter = adapter
        // Divider height 1, padding 20 and a grey colour are passed to the context overload of
        // setDivider.
        setDivider(viewDataBinding.rvContent, this, 1f, 20f, ContextCompat.getColor(this, R.color.color_d8d8d8))
    }


    /* Set Functions */
    private fun setViewsEnable(isEnable: Boolean) {
        val tvUse = viewDataBinding.incUseHoliday.findViewById<TextView>(R.id.tvUse)
        val switchUse = viewDataBinding.incUseHoliday.findViewById<SwitchCompat>(R.id.switchUse)
        tvUse.text = if (isEnable) getString(R.string.mission_alarm_ing_use) else getString(R.string.mission_alarm_not_use)
        switchUse.isChecked = isEnable

        // Turns off the RecyclerView itself as well as each row, so no choice can be made while
        // holiday rest is off.
        viewDataBinding.rvContent.isEnabled = isEnable
        adapter?.setItemEnable(isEnable)
    }

    private fun setClickListenerBack() {
        // Going back sets no result, so the caller receives neither choice.
        viewDataBinding.incToolbar.ivBack.setOnClickListener { this@MissionAlarmSetHolidayActivity.onBackPressed() }
    }

    private fun setClickListenerSave() {
        viewDataBinding.tvSave.setOnClickListener { saveHoliday() }
    }


    /* Save Function */
    private fun saveHoliday() {
        val intent = Intent()
        intent.putExtra(IntentKey.HOLIDAY, holiday)
        // Stores the current switch state under HOLIDAY_OFF_ON, the same key newIntent uses for
        // the starting state.
        intent.putExtra(IntentKey.HOLIDAY_OFF_ON, isHolidayOff)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Called by the view model after it posts the rows, so the saved index is shown as checked.
     */
    fun setCheckedItem() {
        adapter?.setItemCheck(holiday)
    }

    /*
        is_lock_screen_start : LockScreen 으로부터 시작하는 액티비티 (액티비티 Stack 여부)
        Holiday(Int) : 휴일포함/미포함
        HolidayOffOn : 휴일사용여부(on/off)

     */
    object IntentKey {
        /**
         * Keys shared by newIntent, initStartView and saveHoliday, so the incoming and outgoing
         * extras use the same names.
         */
        const val HOLIDAY = "Holiday"
        const val HOLIDAY_OFF_ON = "HolidayOffOn"
    }

    companion object {
        /**
         * These values double as row positions in the list, so they must stay in step with the
         * order of rows in the view model.
         */
        const val HOLIDAY_TEMP_INCLUDE = 0 // 공휴일 포함
        const val HOLIDAY_TEMP_INCLUDE_NOT = 1 // 공휴일 포함하지 않음

        /**
         * Builds the launch intent. When it starts from the lock screen,
         * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps it out of the recent-apps list, and the
         * lock-screen flag goes under its own literal key.
         */
        fun newIntent(context: Context, fromLockScreen: Boolean, holiday: Int, isHolidayOff: Boolean): Intent {
            val intent = Intent(context, MissionAlarmSetHolidayActivity::class.java)

            if (fromLockScreen) intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.putExtra("is_lock_screen_start", fromLockScreen)
            intent.putExtra(IntentKey.HOLIDAY, holiday)
            intent.putExtra(IntentKey.HOLIDAY_OFF_ON, isHolidayOff)

            return intent
        }
    }
}

/*
 * Lets the user choose how often an alarm repeats (interval) and how many times (count) from two
 * lists, then returns the choices to the caller as an activity result. Starting values arrive as
 * intent extras built by newIntent and are read in initStartView. The view model fills both lists
 * and calls back through setCheckedInterval and setCheckedCount so the rows matching those values
 * get marked. A switch turns repeating on or off and enables or disables both lists, and the count
 * list stays disabled for a mission alarm. Save returns the interval, the count and the switch
 * state, then finishes.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRepeatBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.utils.RecyclerViewUtils

class MissionAlarmSetRepeatActivity : BaseKotlinView<ActivityMissionAlarmSetRepeatBinding, MissionAlarmSetRepeatViewModel>(), RecyclerViewUtils {

    override var viewModel = MissionAlarmSetRepeatViewModel()
    override var layoutResourceId = R.layout.activity_mission_alarm_set_repeat

    object IntentKey {
        const val REPEAT_INTERVAL = "RepeatInterval" // 알람 반복 간격
        const val REPEAT_COUNT = "RepeatCount" // 알람 반복 회수
        const val REPEAT_ON = "RepeatOnOff" // 반복 알람 여부
        const val MISSION_ON = "MissionOnOff" // 미션 알람 여부
    }

    companion object {
        /**
         * Apart from the exclude-from-recents flag, fromLockScreen only travels as the
         * "is_lock_screen_start" extra.
         */
        fun newIntent(context: Context, fromLockScreen: Boolean, repeatInterval: Int, repeatCount: Int, isRepeat: Boolean, isMission: Boolean): Intent {
            val intent = Intent(context, MissionAlarmSetRepeatActivity::class.java)
            if (fromLockScreen) {
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }

            intent.putExtra("is_lock_screen_start", fromLockScreen)
            intent.putExtra(IntentKey.REPEAT_INTERVAL, repeatInterval)
            intent.putExtra(IntentKey.REPEAT_COUNT, repeatCount)
            intent.putExtra(IntentKey.REPEAT_ON, isRepeat)
            intent.putExtra(IntentKey.MISSION_ON, isMission)
            return intent
        }
    }

    /**
     * These defaults equal the first rows of the view model's lists and are used when the caller
     * omits the extras; row taps overwrite them, and saveMission returns them.
     */
    private var repeatInterval = 5
    private var repeatCount = 3
    private var isMission = false

    override fun initStartView() {
        // Each read falls back to the field's current value, so a missing key keeps 5, 3 or false.
        repeatInterval = intent.getIntExtra(IntentKey.REPEAT_INTERVAL, repeatInterval)
        repeatCount = intent.getIntExtra(IntentKey.REPEAT_COUNT, repeatCount)
        isMission = intent.getBooleanExtra(IntentKey.MISSION_ON, isMission)
    }

    override fun initDataBinding() {
        // initViewOnOff must come first: it sets the switch that initRecyclerView then reads
        // through isRepeat(). Its own enable calls find no adapters yet, so the adapters' enabled
        // state is applied inside initRecyclerView.
        initViewOnOff()
        initRecyclerView()
        setClickListenerBack()
        setClickListenerSave()
    }

    override fun initAfterBinding() {
        // Both lists are published with postValue, so the observers below receive them only after
        // this call returns.
        viewModel.initListRepeat(this)
        viewModel.intervals.observe(this) {
            getAdapterInterval()?.submitList(it)
            viewDataBinding.rvInterval.adapter = getAdapterInterval()
        }
        viewModel.counts.observe(this) {
            getAdapterCount()?.submitList(it)
            viewDataBinding.rvRepeat.adapter = getAdapterCount()
        }
    }

    /**
     * Reads the switch's live state, so the enable calls and the saved result follow the current
     * toggle.
     */
    private fun isRepeat() = viewDataBinding.incUseRepeat.findViewById<SwitchCompat>(R.id.switchUse).isChecked
    private fun getAdapterInterval() = (viewDataBinding.rvInterval.adapter as? MissionAlarmRepeatIntervalAdapter)
    private fun getAdapterCount() = (viewDataBinding.rvRepeat.adapter as? MissionAlarmRepeatCountAdapter)

    // 알람 반복 여부
    private fun initViewOnOff() {
        // A missing extra counts as repeating on.
        val isRepeat = intent.getBooleanExtra(IntentKey.REPEAT_ON, true)
        viewDataBinding.incUseRepeat.findViewById<SwitchCompat>(R.id.switchUse).setOnCheckedChangeListener { _, isChecked ->
            if (isMission && !isChecked) {
                showToast(getString(R.string.mission_alarm_alert_not_off_repeat_mission))
                setViewsEnable(true)
            } else {
                setViewsEnable(isChecked)
            }
        }
        // The listener is already attached, so if this call changes the switch state, the mission
        // rule above also runs.
        setViewsEnable(isRepeat)
    }

    private fun setViewsEnable(isEnable: Boolean) {
        viewDataBinding.incUseRepeat.findViewById<TextView>(R.id.tvUse).text =
                if(isEnable) getString(R.string.mission_alarm_ing_use)
                else getString(R.string.mission_alarm_not_use)
        viewDataBinding.incUseRepeat.findViewById<SwitchCompat>(R.id.switchUse).isChecked = isEnable
        setIntervalEnable(isEnable)
        setCountEnable(isEnable)
    }

    private fun setIntervalEnable(isEnable: Boolean) {
        viewDataBinding.rvInterval.isEnabled = isEnable
        getAdapterInterval()?.setItemEnable(isEnable)
    }

    // 미션 알람이면 반복 횟수는 변경할 수 없음
    private fun setCountEnable(isEnable: Boolean) {
        // Example: with repeating on and isMission true, the interval list stays enabled but the
        // count list is disabled.
        val isCountEnable = isEnable && !isMission
        viewDataBinding.rvRepeat.isEnabled = isCountEnable
        getAdapterCount()?.setItemEnable(isCountEnable)
    }

    //알람 반복 리스트 (알람 간격, 반복 횟수)
    private fun initRecyclerView() {
        initRecyclerViewInterval()
        initRecyclerViewCount()
    }

    private fun initRecyclerViewInterval() {
        // The callback stores the tapped row's minutes, which become the value returned on save,
        // and marks that row through the adapter it receives.
        val adapter = MissionAlarmRepeatIntervalAdapter { adapter, position, item ->
            repeatInterval = item.minutes
            adapter.setItemCheck(position)
        }
        viewDataBinding.rvInterval.apply {
            layoutManager = LinearLayoutManager(this@MissionAlarmSetRepeatActivity)
            this.adapter = adapter
        }
        viewDataBinding.rvInterval.setDivider(this, 1f, 20f, ContextCompat.getColor(this, R.color.color_d8d8d8))
        // The switch was already set by initViewOnOff, so the new list starts in the matching
        // enabled state.
        setIntervalEnable(isRepeat())
    }

    private fun initRecyclerViewCount() {
        val adapter = MissionAlarmRepeatCountAdapter { adapter, position, item ->
            repeatCount = item.count
            adapter.setItemCheck(position)
        }
        viewDataBinding.rvRepeat.apply {
            layoutManager = LinearLayoutManager(this@MissionAlarmSetRepeatActivity)
            this.adapter = adapter
        }
        viewDataBinding.rvRepeat.setDivider(this, 1f, 20f, ContextCompat.getColor(this, R.color.color_d8d8d8))
        setCountEnable(isRepeat())
    }

    private fun setClickListenerBack() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
    private fun setClickListenerSave() {
        viewDataBinding.tvSave.setOnClickListener {
            saveMission()
        }
    }

    // 미션 알람 설정하기
    private fun saveMission() {
        // The result carries interval, count and switch state; the mission flag is not sent back.
        val intent = Intent()
        intent.apply {
            putExtra(IntentKey.REPEAT_INTERVAL, repeatInterval)
            putExtra(IntentKey.REPEAT_COUNT, repeatCount)
            putExtra(IntentKey.REPEAT_ON, isRepeat())
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun setCheckedInterval(){
        // The view model calls this right after filling its interval list; a value not in the list
        // maps to index -1.
        getAdapterInterval()?.setItemCheck(viewModel.getPositionIntervalWithMinute(repeatInterval))
    }

    fun setCheckedCount(){
        // Same as setCheckedInterval: for example a count of -1 maps to index 2.
        getAdapterCount()?.setItemCheck(viewModel.getPositionCountWithCount(repeatCount))
    }
}

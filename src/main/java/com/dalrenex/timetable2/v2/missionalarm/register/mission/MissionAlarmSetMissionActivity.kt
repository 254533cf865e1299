/*
 * Lets the user turn an alarm's mission on or off, pick one of the listed mission counts, and send
 * the choice back to the caller as a result. Incoming extras set the starting count, id and on/off
 * state. The view model fills the list and calls setCheckedItem to mark the row whose count
 * matches. Row taps, the switch and the save button update the fields that saveMission packs into
 * the result intent.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.mission

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetMissionBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.utils.RecyclerViewUtils
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class MissionAlarmSetMissionActivity :
    BaseKotlinView<ActivityMissionAlarmSetMissionBinding, MissionAlarmSetMissionViewModel>(),
    RecyclerViewUtils, TextViewUtils {
    /**
     * Starts at 50, then takes the incoming extra, and after that the count of each tapped row;
     * this is the count that gets saved.
     */
    private var missionCount = 50
    private var checkedMission: MissionAlarmMission? = null
    /**
     * Only the incoming extra assigns this, so the same id is handed back on save.
     */
    private var missionId = "break_ice"
    /**
     * Read from the switch each time, so it reflects the latest toggle or the state set by
     * setViewsEnable.
     */
    private val isMission: Boolean
        get() = viewDataBinding.incUseMission.findViewById<SwitchCompat>(R.id.switchUse).isChecked
    /**
     * Null until initRecyclerView installs the adapter, so calls made through it before then do
     * nothing.
     */
    private val adapter: MissionAlarmMissionAdapter?
        get() = viewDataBinding.rvContent.adapter as? MissionAlarmMissionAdapter


    override var layoutResourceId: Int = R.layout.activity_mission_alarm_set_mission

    override var viewModel: MissionAlarmSetMissionViewModel = MissionAlarmSetMissionViewModel()

    override fun initStartView() {
        missionId = intent.getStringExtra(IntentKey.MISSION_ID) ?: "break_ice"
        // Keeps 50 when the extra is absent.
        missionCount = intent.getIntExtra(IntentKey.MISSION_COUNT, missionCount)
    }

    override fun initDataBinding() {
        initViewOnOff()
        initDesc()
        initRecyclerView()
        setClickListenerBack()
        setClickListenerSave()
    }

    override fun initAfterBinding() {
        // (1) 리사이클러뷰에 들어갈 어뎁터를 설정한다.
        viewModel.initMissionList(this)
        viewModel.missions.observe(this) {
            adapter?.submitList(it)
            viewDataBinding.rvContent.adapter = adapter
        }
    }

    private fun initViewOnOff() {
        val onOff = intent.getBooleanExtra(IntentKey.MISSION_ON, true)
        viewDataBinding.incUseMission.findViewById<SwitchCompat>(R.id.switchUse)
            .setOnCheckedChangeListener { _, isChecked -> setViewsEnable(isChecked) }
        // This runs before initRecyclerView, so adapter is still null and only the label and
        // switch change here; initRecyclerView later reads the switch through isMission to enable
        // the rows.
        setViewsEnable(onOff)
    }

    private fun initDesc() {
        viewDataBinding.tvDescBottom2.toBold(R.string.mission_alarm_break_ice_desc_content_bottom2, R.string.mission_alarm_break_ice_desc_content_bottom2_bold)
        viewDataBinding.tvDescription.toBold(
            R.string.mission_alarm_break_ice_desc_content_top,
            arrayOf(R.string.mission_alarm_break_ice_desc_content_top_bold1, R.string.mission_alarm_break_ice_desc_content_top_bold2)
        )
    }

    private fun initRecyclerView() {
        // A tap stores the row's count and mission, then moves the check mark to that row.
        val adapter = MissionAlarmMissionAdapter { adapter, position, mission ->
            missionCount = mission.count
            checkedMission = mission
            adapter.setItemCheck(position)
        }
        adapter.setItemEnable(isMission)
        viewDataBinding.rvContent.layoutManager = LinearLayoutManager(this)
        viewDataBinding.rvContent.adapter = adapter
        viewDataBinding.rvContent.setDivider(
            this,
            1.0F,
            20.0F,
            ContextCompat.getColor(this, R.color.color_d8d8d8)
        )
    }

    private fun setViewsEnable(isEnable: Boolean) {
        val tvUse = viewDataBinding.incUseMission.findViewById<TextView>(R.id.tvUse)
        val switch = viewDataBinding.incUseMission.findViewById<SwitchCompat>(R.id.switchUse)
        tvUse.text =
            getString(if (isEnable) R.string.mission_alarm_ing_use else R.string.mission_alarm_not_use)

        switch.isChecked = isEnable
        viewDataBinding.rvContent.isEnabled = isEnable
        // Keeps row enabling in step with the switch once the adapter exists.
        adapter?.setItemEnable(isEnable)
    }

    private fun setClickListenerBack() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    private fun setClickListenerSave() {
        viewDataBinding.tvSave.setOnClickListener { saveMission() }
    }

    private fun saveMission() {
        val intent = Intent()
        // This is the incoming count unless a row was tapped.
        intent.putExtra(IntentKey.MISSION_COUNT, missionCount)
        intent.putExtra(IntentKey.MISSION_ON, isMission)
        intent.putExtra(IntentKey.MISSION_ID, missionId)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The view model calls this right after filling its list. With count 70 it finds the mission
     * at position 1; with a count not in the list it gets null and position -1.
     */
    fun setCheckedItem() {
        checkedMission = viewModel.getMissionWithCount(missionCount)
        adapter?.setItemCheck(viewModel.getPositionWithCount(missionCount))
    }

    object IntentKey {
        const val MISSION_COUNT = "MissionCount"
        const val MISSION_ON = "MissionOnOff"
        const val MISSION_ID = "MissionId"
    }

    companion object {
        fun newIntent(context: Context?, fromLockScreen: Boolean, mission: String, missionCount: Int, isMission: Boolean): Intent {
            val intent = Intent(context, MissionAlarmSetMissionActivity::class.java)

            // Opened from the lock screen, the screen stays out of the recents list.
            if (fromLockScreen) {
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            intent.putExtra("is_lock_screen_start", fromLockScreen)

            intent.putExtra(IntentKey.MISSION_COUNT, missionCount)
            intent.putExtra(IntentKey.MISSION_ON, isMission)
            intent.putExtra(IntentKey.MISSION_ID, mission)

            return intent
        }
    }
}

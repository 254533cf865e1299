/*
 * Drives an editing screen for mission alarms where rows can be checked and then switched on,
 * switched off or deleted in bulk through the view model. The activity wires the click listeners,
 * the RecyclerView and the drag helper, then observes the view model's alarm list. The list
 * adapter is stored on the view model, so both sides share one instance. Every row tap or
 * check-all toggle updates the header count text and the check-all icon's activated state.
 */
package com.dalrenex.timetable2.v2.missionalarm.list.edit

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListEditBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking

class MissionAlarmListEditActivity :
    BaseKotlinView<ActivityMissionAlarmListEditBinding, MissionAlarmListEditViewModel>() {

    override var layoutResourceId = R.layout.activity_mission_alarm_list_edit
    override var viewModel: MissionAlarmListEditViewModel = MissionAlarmListEditViewModel()

    /**
     * Backed by the view model's field rather than the activity, so replacing the adapter here
     * also replaces the one the view model holds.
     */
    private var adapter: MissionAlarmListEditAdapter?
        get() = viewModel.adapter
        set(value) { viewModel.adapter = value }
    /**
     * The check-all icon's activated state is the only record of whether everything is selected.
     */
    private val isCheckAll get() = viewDataBinding.ivCheckAll.isActivated

    override fun initStartView() {
        MissionAlarmTracking.AlarmListEdit.view()
        initClickListener()
        viewModel.initDatabase(this)
    }

    override fun initDataBinding() {
        initRecyclerView()

        viewModel.initItemTouchHelper(this)
    }

    override fun initAfterBinding() {
        viewModel.initList()
        // Each emission builds a fresh adapter with an empty checked set and attaches it, so any
        // earlier selection is dropped whenever the list changes.
        viewModel.missionAlarms.observe(this) {
            adapter = getRecyclerViewAdapter()
            adapter?.submitList(it)
            viewDataBinding.rvAlarmList.adapter = adapter
        }
    }

    companion object {
        /**
         * Exclude-from-recents is added only when started from the lock screen, but the boolean
         * extra is always written so the receiver can read it either way.
         */
        fun newIntent(context: Context, fromLockScreen: Boolean): Intent =
            Intent(context, MissionAlarmListEditActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (fromLockScreen)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("is_lock_screen_start", fromLockScreen)
            }
    }

    private fun initClickListener() {
        viewDataBinding.incToolbar.apply {
            ivBack.setOnClickListener { finish() }
        }

        viewDataBinding.apply {
            // The on, off and delete actions all require at least one checked row and otherwise
            // only show the not-selected toast. The view model is qualified because inside apply
            // the binding is the receiver.
            setClickOnListener {
                if (adapter != null && adapter!!.checkCount > 0) {
                    this@MissionAlarmListEditActivity.viewModel.updateTurn(this@MissionAlarmListEditActivity, true)
                    showToast(resources.getString(R.string.mission_alarm_selected_turn_on))
                } else
                    showToast(resources.getString(R.string.mission_alarm_not_selected))
            }
            setClickOffListener {
                if (adapter != null && adapter!!.checkCount > 0) {
                    this@MissionAlarmListEditActivity.viewModel.updateTurn(this@MissionAlarmListEditActivity, false)
                    showToast(resources.getString(R.string.mission_alarm_selected_turn_off))
                } else
                    showToast(resources.getString(R.string.mission_alarm_not_selected))
            }
            setClickDeleteListener {
                if (adapter != null && adapter!!.checkCount > 0) {
                    this@MissionAlarmListEditActivity.viewModel.deleteItems(this@MissionAlarmListEditActivity)
                    showToast(resources.getString(R.string.mission_alarm_selected_delete))
                } else
                    showToast(resources.getString(R.string.mission_alarm_not_selected))
            }
            // The icon state is read before it is flipped, so an activated icon clears all checks
            // and then becomes inactive, and the reverse.
            setClickCheckAllListener {
                if (isCheckAll) {
                    adapter?.removeCheckAll()
                } else {
                    adapter?.addCheckAll()
                }
                viewDataBinding.ivCheckAll.isActivated = !isCheckAll
                setSelectCountText()
            }
        }
    }
    private fun initRecyclerView() {
        adapter = getRecyclerViewAdapter()
        viewDataBinding.rvAlarmList.apply {
            layoutManager = LinearLayoutManager(this@MissionAlarmListEditActivity)
            adapter = this@MissionAlarmListEditActivity.adapter
        }
    }

    /**
     * Activates check-all only when every row is checked, for example 3 of 3. With an empty list
     * both counts are 0, so it becomes activated.
     */
    private fun setCheckAll(selectedCount: Int = adapter?.checkCount ?: 0) {
        val itemCount = adapter?.itemCount ?: 0
        viewDataBinding.ivCheckAll.isActivated = itemCount == selectedCount
    }

    /**
     * A count of 0 or less shows the plain prompt, while 2 shows the formatted string with 2
     * filled in.
     */
    fun setSelectCountText(selectedCount: Int = adapter?.checkCount ?: 0) {
        if (selectedCount <= 0)
            setHeaderText(getString(R.string.mission_alarm_choice))
        else
            setHeaderText(getString(R.string.mission_alarm_choice_count, selectedCount))
    }

    private fun setHeaderText(text: String) {
        viewDataBinding.tvHeader.apply {
            this.text = text
        }
    }

    /**
     * Row taps toggle that position's check, then refresh the header text and the check-all icon
     * from the new count.
     */
    private fun getRecyclerViewAdapter() =
        MissionAlarmListEditAdapter(viewModel) { callBackAdapter, position, _ ->
            callBackAdapter.setChecked(position)
            setSelectCountText()
            setCheckAll()
        }

}

/*
 * Backs the screen for editing the mission alarm list, where rows can be reordered, swiped away,
 * switched on or off and deleted. initList loads alarms from the repository on the IO dispatcher
 * into a private list and publishes it through missionAlarms. The drag and swipe callbacks from
 * ItemTouchHelperCallback then change that same list and notify the adapter. Checked rows are read
 * from the adapter's arrayChecked, so adapter must be set before updateTurn or deleteItems has any
 * effect.
 */
package com.dalrenex.timetable2.v2.missionalarm.list.edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.ItemTouchHelperCallback
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionAlarmListEditViewModel : BaseMissionAlarmViewModel(), ItemTouchHelperCallback.ItemTouchHelperListener {
    /**
     * Positions in this list are treated as adapter positions by every callback and checked-set
     * lookup below.
     */
    private var listMissionAlarm = ArrayList<MissionAlarmModel>()
    private val _missionAlarms = MutableLiveData<List<MissionAlarmModel>>()
    val missionAlarms: LiveData<List<MissionAlarmModel>>
        get() = _missionAlarms
    lateinit var itemTouchHelper: ItemTouchHelper
    var adapter: MissionAlarmListEditAdapter? = null

    fun initItemTouchHelper(view: MissionAlarmListEditActivity?) {
        view?.let {
            // The listener is the activity's viewModel cast to the listener type; the cast throws
            // if it does not implement it.
            itemTouchHelper = ItemTouchHelper(
                ItemTouchHelperCallback(view.viewModel as ItemTouchHelperCallback.ItemTouchHelperListener)
            )
            itemTouchHelper.attachToRecyclerView(view.viewDataBinding.rvAlarmList)
            // Starts a drag on the first row right away, but only if its view holder is already
            // laid out; otherwise it is null and no drag begins.
            val firstView = view.viewDataBinding.rvAlarmList
                .findViewHolderForAdapterPosition(0)
            if (firstView != null) {
                itemTouchHelper.startDrag(firstView)
            }
        }

    }

    fun initList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Copied into a new ArrayList so the moves and removals below can change it; postValue
            // is used because this runs off the main thread.
            listMissionAlarm = ArrayList(repository.getList())
            _missionAlarms.postValue(listMissionAlarm)
        }
    }

    private fun isEmptyMissionAlarmList() = listMissionAlarm.isEmpty()

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Example: moving 0 to 2 in [A, B, C] gives [B, C, A].
        val item = listMissionAlarm[fromPosition]
        item.sortPosition = toPosition
        listMissionAlarm.removeAt(fromPosition)
        listMissionAlarm.add(toPosition, item)
        adapter?.apply {
            // Keeps the checked set in step with the move: toPosition takes the dragged item's
            // checked state, and fromPosition keeps the checked state the displaced item had at toPosition.
            if (this.isChecked(fromPosition)) {
                if (this.isChecked(toPosition))
                    this.addChecked(fromPosition)
                else
                    this.removeChecked(fromPosition)
                this.addChecked(toPosition)
            } else if (this.isChecked(toPosition)) {
                this.removeChecked(toPosition)
                this.addChecked(fromPosition)
            }
            // The two notifyItemChanged calls rebind both rows so their checked state is redrawn.
            this.notifyItemMoved(fromPosition, toPosition)
            this.notifyItemChanged(fromPosition) // 아이템 놓으면 선택된거 편집하게 다시 변경해줌
            this.notifyItemChanged(toPosition) // 아이템 놓으면 선택된거 편집하게 다시 변경해줌
        }
        // Every item gets its current index as sortPosition and is written back, so the
        // sortPosition set above is replaced.
        updateSortAll()
        return true
    }

    override fun onItemSwipe(position: Int) {
        listMissionAlarm.removeAt(position)
        adapter?.notifyItemRemoved(position)
    }

    private fun updateSortAll() {
        for ((index, i) in listMissionAlarm.withIndex()) {
            i.sortPosition = index
            update(i)
        }
    }

    fun updateTurn(view: MissionAlarmListEditActivity?, isOn: Boolean) {
        view?.let {
            // Each checked value is a position in listMissionAlarm.
            adapter?.arrayChecked?.forEach {
                val item = listMissionAlarm[it]
                item.onOff = isOn
                if (isOn)
                    item.register(view)
                else {
                    item.unregister(view)
                    // Switching off also finishes any alarm screen that is showing and stops this
                    // alarm's delay and mission services.
                    MissionAlarmController.instanceAlarmActivity?.forceFinishAlarm()
                    stopServices(view, item.idx)
                }
                // The service is started or updated after each item's update.
                update(item) {
                    MissionAlarmController.startOrUpdateMissionAlarmService()
                }
            }
        }
    }

    fun deleteItems(view: MissionAlarmListEditActivity?) {
        view?.let {
            // Highest positions are removed first, so earlier removals do not shift the positions
            // still to be removed. For checked {1, 3}, 3 goes first and 1 still points to the same
            // item.
            adapter?.arrayChecked?.sortedArray()?.reversedArray()?.forEach {
                val item = listMissionAlarm[it]
                MissionAlarmController.instanceAlarmActivity?.forceFinishAlarm() // 혹시 울리고 있을수도 있으니 끈다
                stopServices(view, item.idx) // 만들어져 있을 서비스 멈춤
                item.unregister(view) // 등록돼있는 alarm 모두 해제
                deleteWithIdx(item.idx) // DB 에서 삭제
                listMissionAlarm.removeAt(it)
                _missionAlarms.postValue(listMissionAlarm) // 삭제한 것을 반영
            }
            adapter?.clearArrayCheck()
            view.setSelectCountText()
            // The screen closes once every alarm is deleted.
            if (isEmptyMissionAlarmList()) {
                view.finish()
            }
        }
    }

    private fun deleteWithIdx(alarmIdx: Int) {
        // Runs on its own coroutine, so the list removal that follows does not wait for the
        // database delete.
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(alarmIdx)
        }
    }

    private fun stopServices(context: Context, alarmIdx: Int) {
        MissionAlarmController.instanceDelayService?.stopDelayService(alarmIdx)
        MissionAlarmController.instanceMissionService?.stopMissionService(alarmIdx)
    }
}

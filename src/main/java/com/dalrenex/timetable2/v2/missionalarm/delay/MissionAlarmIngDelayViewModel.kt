/*
 * Runs the screen shown while a mission alarm is delayed. It loads the alarm by index, starts the
 * delay service and syncs the countdown, fills the date and time clock, and can move the alarm's
 * next time to now. Repository work runs on Dispatchers.IO in viewModelScope, and timer changes go
 * back through runOnUiThread. A null activity makes each method do nothing.
 */
package com.dalrenex.timetable2.v2.missionalarm.delay

import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmBroadcastReceiver
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionAlarmIngDelayViewModel : BaseMissionAlarmViewModel() {

    /**
     * Holds the alarm last loaded by startServiceAndSyncTimer. It starts as a default model and is
     * replaced on each call.
     */
    private var alarmItem = MissionAlarmModel()

    fun startServiceAndSyncTimer(view: MissionAlarmIngDelayActivity?, alarmIdx: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing row falls back to a default MissionAlarmModel, so the service and the
            // timer still get a non-null item.
            alarmItem = repository.getWithAlarmIdx(alarmIdx) ?: MissionAlarmModel()
            if (view != null) {
                view.startService(
                    MissionAlarmDelayService.newIntent(
                        view,
                        alarmIdx,
                        alarmItem,
                        view.getDelayRepeatCount()
                    )
                )
                // Counts down to the stored next alarm time; if that time has already passed, the
                // value is negative.
                val remainingMillis = alarmItem.nextAlarmTime - System.currentTimeMillis()
                // On the main thread the timer is stopped, set to the new remaining time and
                // started again, so a running countdown does not keep its old value.
                view.runOnUiThread {
                    view.endTimer()
                    view.refreshTimer(remainingMillis)
                    view.startTimer()
                }
            }
        }
    }

    fun setDigitalClock(view: MissionAlarmIngDelayActivity?) {
        if (view != null) {
            val c = Calendar.getInstance()

            // Calendar months start at zero, so March (2) is shown as 3; the hour comes from the
            // 24-hour field.
            val month = c[Calendar.MONTH] + 1
            val dayOfMonth = c[Calendar.DAY_OF_MONTH]
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]
            val week = SpannableUtil().getWeek(c[Calendar.DAY_OF_WEEK], view.context)
            view.setAlarmDate(month.toString(), dayOfMonth.toString(), week, hour, minute)
        }
    }

    fun restartAlarm(view: MissionAlarmIngDelayActivity?, alarmIdx: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            view ?: return@launch
            val item = repository.getWithAlarmIdx(alarmIdx) ?: MissionAlarmModel()
            val cal = Calendar.getInstance()

            // Inside with(item), the unregister, the new next-alarm time taken from the current
            // moment, and the register run in this order.
            with(item) {
                unregister(view)
                timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(cal)
                register(view)
            }
            // The broadcast, flagged true and carrying the item's idx and the activity's delay
            // repeat count, is sent from the lambda passed to update.
            update(item) {
                view.sendBroadcast(
                    MissionAlarmBroadcastReceiver.newIntent(
                        view,
                        view.getDelayRepeatCount(),
                        item.idx,
                        true
                    )
                )
            }
        }
    }
}

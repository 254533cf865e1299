/*
 * Receives scheduled alarm broadcasts and starts the alarm service for them; newIntent builds the
 * matching intent, so both sides use the same extra keys.
 */
package com.dalrenex.timetable2.v2.missionalarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmAlarmService

class MissionAlarmBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if(context == null) return

        // A missing extra, or a null intent, falls back to 0 repeats, index -1 and no forced
        // restart.
        val delayRepeatCount = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0) ?: 0
        val alarmIdx = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX,-1) ?: -1
        val forceRestart = intent?.getBooleanExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, false) ?: false

        // Only positive indexes start the service; the -1 default and 0 are both dropped, so an
        // intent without an index does nothing.
        if(alarmIdx > 0){
            val serviceIntent = MissionAlarmAlarmService.newIntent(context, delayRepeatCount, alarmIdx, forceRestart)
            MissionAlarmController.startService(context, serviceIntent)
        }
    }

    companion object {
        /**
         * forceRestart defaults to false, which matches the receiver's own default.
         */
        fun newIntent(context: Context?, delayRepeatCount: Int, alarmIdx: Int, forceRestart: Boolean = false): Intent {
            return Intent(context, MissionAlarmBroadcastReceiver::class.java)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
                .putExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, forceRestart)
        }
    }
}

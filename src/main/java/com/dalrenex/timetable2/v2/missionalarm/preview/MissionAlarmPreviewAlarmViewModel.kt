/*
 * Drives the preview's vibration and its clock text. initAlarm fetches the system Vibrator from
 * the activity and starts a looping pattern that runs until stopAlarm cancels it; a null activity
 * leaves vibrator null, so start and stop then do nothing. setDigitalClock recomputes the date and
 * hour on each call, applies the lock-screen 12/24-hour preference, and pushes the result into the
 * activity.
 */
package com.dalrenex.timetable2.v2.missionalarm.preview

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import java.util.Calendar

class MissionAlarmPreviewAlarmViewModel: BaseMissionAlarmViewModel() {
    fun getAlarmItem(): MissionAlarmModel {
        // Returns the default MissionAlarmModel; nothing in this class assigns it afterwards.
        return _alarmItem
    }

    private var _alarmItem = MissionAlarmModel()
    private var vibrator: Vibrator? = null

    // 알람 진동 init
    fun initAlarm(view: MissionAlarmPreviewAlarmActivity?) {
        setVibrate(view)
        startVibrate()
    }

    /**
     * Vibrate
     **/
    // 진동 객체 init
    private fun setVibrate(view: MissionAlarmPreviewAlarmActivity?) {
        view?.let { it ->
            vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    // 진동 시작
    private fun startVibrate() {
        vibrator?.let { vibrator ->
            val time = longArrayOf(2000L, 1000L, 2000L, 1000L)
            // API 26 introduced VibrationEffect; older devices use the long-array overload. In
            // both branches, repeat index 0 loops the whole pattern until cancel.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(time, 0))
            } else {
                vibrator.vibrate(time, 0)
            }
        }
    }

    // 진동 멈춤
    private fun stopVibrate() {
        vibrator?.cancel()
    }

    fun setDigitalClock(view: MissionAlarmPreviewAlarmActivity?) {
        view?.let {
            val date = Calendar.getInstance()
            val month = date[Calendar.MONTH] + 1
            val day = date[Calendar.DAY_OF_MONTH]
            var hour = date[Calendar.HOUR_OF_DAY]
            val minute = date[Calendar.MINUTE]
            val week = SpannableUtil().getWeek(date[Calendar.DAY_OF_WEEK], view.context)

            // 0 means 12-hour: Calendar.HOUR gives 0–11, so midnight and noon become 12, e.g.
            // 00:30 shows as 12:30. A value of 1, or any other value, keeps the HOUR_OF_DAY read
            // above.
            when (PrefLockscreen.timeType) {
                0 -> {
                    hour = date.get(Calendar.HOUR)
                    if (hour == 0) {
                        hour = 12
                    }
                }
                1 -> hour = date[Calendar.HOUR_OF_DAY]
            }

            view.setAlarmDate(month.toString(), day.toString(), week)
            view.setAlarmTime(hour, minute)
        }
    }

    /**
     * Others
     **/
    // 알람 울음 종료
    fun stopAlarm() {
        // Only the vibration needs stopping here; finishing the screen is left to the activity.
        stopVibrate()
    }
}

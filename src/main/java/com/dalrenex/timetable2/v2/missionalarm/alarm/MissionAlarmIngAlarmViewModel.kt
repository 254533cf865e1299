/*
 * Drives the screen of one ringing mission alarm: it loads the alarm by index on an IO coroutine,
 * then either closes the screen or starts ringing. Ringing starts the ringing timer, fills in the
 * time, date, snooze and label views, starts looping vibration and plays the ringtone. Later user
 * actions release, snooze or reschedule the alarm; each one changes _alarmItem and then saves it
 * through update with a callback. The vibrator and mediaPlayer fields are set only once the
 * ringing branch has run, and stopAlarm cancels and releases whatever is there. Until the load
 * finishes, alarmItem is a default MissionAlarmModel.
 */
package com.dalrenex.timetable2.v2.missionalarm.alarm

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmApiRepository
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionAlarmIngAlarmViewModel: BaseMissionAlarmViewModel() {
    /**
     * Replaced when the load succeeds and changed in place by releaseAlarm, delayAlarm and
     * setNextAlarm before they save it; reads before the load see the default model.
     */
    internal var _alarmItem: MissionAlarmModel = MissionAlarmModel()
    val alarmItem: MissionAlarmModel
        get() = _alarmItem

    fun setAlarmItemWithIdx(
        view: MissionAlarmIngAlarmActivity?,
        alarmIdx: Int,
        forceRestart: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null view ends the coroutine before any repository lookup, so nothing rings and
            // nothing closes.
            val actualView = view ?: return@launch
            repository.getWithAlarmIdx(alarmIdx)?.let { resultAlarmItem ->
                _alarmItem = resultAlarmItem
                // isToday holds the holiday check for the current date string, using the alarm's
                // holidayTempInclude flag, not a date comparison.
                val isToday = MissionAlarmController(actualView).getInstance().isHoliday(DateTimeUtils.Now.getDateString(), alarmItem.holidayTempInclude)
                // forceRestart true always rings. Example: onOff true, holidayOff true, a holiday
                // today and forceRestart false takes the skip branch; onOff false on a normal day
                // takes the plain close.
                if ((!alarmItem.onOff || (alarmItem.holidayOff && isToday)) && !forceRestart) {
                    // On a skipped holiday the next repeat is scheduled before the screen closes;
                    // a plain off alarm just closes. Either way the alarm service stops with it.
                    if (alarmItem.holidayOff && isToday) {
                        setNextAlarm(actualView) {
                            actualView.stopMissionAlarmService()
                            actualView.setUserCancel(true)
                            actualView.finish()
                        }
                        return@launch
                    }

                    actualView.stopMissionAlarmService()
                    actualView.setUserCancel(true)
                    actualView.finish()
                } else {
                    // These run on the IO dispatcher. setVibrate must come before startVibrate
                    // because startVibrate reads the vibrator field; the timer and views switch to
                    // the main thread themselves.
                    initRingingTimer(actualView)
                    setViews(actualView)
                    setVibrate(actualView)
                    startVibrate()
                    setMediaPlayerAndStartRingtone(actualView)
                }
            } ?: run {
                // No stored alarm for this index, so the activity is closed without ringing.
                actualView.forceFinishAlarm()
            }
        }
    }

    internal fun initRingingTimer(
        view: MissionAlarmIngAlarmActivity?
    ) {
        view?.apply {
            // A delayed ring gets a fixed one-minute value; otherwise four minutes past the last ringing time
            val goalTimeLong =
                if (alarmItem.isDelayAlarmThisTime && alarmItem.isDelay) {
                    1 * 60 * 1000L
                } else {
                    // Example: with lastRingingTime 1,000,000 the goal is 1,000,000 + 240,000 =
                    // 1,240,000 ms.
                    lastRingingTime + (4 * 60 * 1000)
                }
            // The caller runs on the IO dispatcher, so the timer is set and started on the UI
            // thread, with setup before start.
            runOnUiThread() {
                initRingingTimer(goalTimeLong)
                startRingingTimer()
            }
        }
    }

    /**
     * Created only when the ringtone is on; stopAndReleaseRingtone stops and releases it.
     */
    private var mediaPlayer: MediaPlayer? = null
    internal fun setMediaPlayerAndStartRingtone(view: MissionAlarmIngAlarmActivity?) {
        view?.apply {
            // With the ringtone off no player is created, so only vibration (if enabled) signals
            // the alarm.
            if (alarmItem.ringtoneOnOff) {
                mediaPlayer = MediaPlayer().apply {
                    isLooping = true

                    try {
                        if (isPlaying) {
                            stop()
                            reset()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                    // prepareAsync returns before the player is ready, so playback starts only in
                    // this listener, which must be set before prepareAsync is called.
                    setOnPreparedListener(object : MediaPlayer.OnPreparedListener{
                        override fun onPrepared(mp: MediaPlayer?) {
                            start()
                        }
                    })

                    // Alarm usage routes playback to the alarm stream, the same stream whose
                    // volume setAlarmRingtoneVolume changes.
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )

                    val currentRingtoneVolume = alarmItem.ringtoneVolume

                    try {
                        // The stream volume is set before loading the source so the first sound
                        // already plays at the chosen level.
                        setAlarmRingtoneVolume(view, currentRingtoneVolume)
                        setDataSource(view, Uri.parse(alarmItem.ringtoneUri))
                        prepareAsync()
                    } catch (ex: Exception) {
                        // Any exception from the volume change, setDataSource (for example an
                        // unreadable ringtone URI) or prepareAsync lands here; the user is told,
                        // and the bundled clock_alarm sound is used instead.
                        showToast(view.getString(R.string.mission_alarm_fail_load_bell))

                        try {
                            if (isPlaying) {
                                stop()
                                reset()
                            }

                            setAlarmRingtoneVolume(view, currentRingtoneVolume)
                            val defaultAlarmUri =
                                Uri.parse(rawSoundUriString(view, R.raw.clock_alarm))
                            setDataSource(view, defaultAlarmUri)
                            prepareAsync()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * raw resource 에 있는 파일을 rawSoundUriString 로 만들어 주는 메서드
     * */
    private fun rawSoundUriString(context: Context, rawResIdx: Int): String {
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(rawResIdx))
            .appendPath(context.resources.getResourceTypeName(rawResIdx))
            .appendPath(context.resources.getResourceEntryName(rawResIdx)).build()


        return uri.toString()
    }

    /**
     * 알람 재생시 볼륨을 manager 로 조정해주는 메서드
     * */
    private fun setAlarmRingtoneVolume(context: MissionAlarmIngAlarmActivity?, newVolume: Int) {
        // Shadows the parameter so the scaled value can be reassigned.
        var newVolume = newVolume
        if (context == null) return

        val main = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        main?.apply {
            val maxVolumeOfManager = main.getStreamMaxVolume(AudioManager.STREAM_ALARM).toFloat()
            // ringtoneVolume is read as a percentage of the stream maximum, and toInt drops the
            // fraction. Example: 50 with a maximum of 7 gives 3.5, then 3.
            newVolume = (newVolume.toFloat() / 100.toFloat() * maxVolumeOfManager).toInt()

            // FLAG_REMOVE_SOUND_AND_VIBRATE stops the volume change itself from playing a sound or
            // vibrating.
            main.setStreamVolume(AudioManager.STREAM_ALARM, newVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    private fun stopAndReleaseRingtone() {
        try {
            mediaPlayer?.apply {
                // stop is only valid while playing; release runs in every case, and state errors
                // are only printed.
                if (isPlaying) {
                    stop()
                }
                release()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 진동 진동 설정
     * */
    private var vibrator: Vibrator? = null
    internal fun setVibrate(view: MissionAlarmIngAlarmActivity?) {
        @Suppress("DEPRECATION")
        if (view != null) {
            // Uses the deprecated service lookup (hence the suppression); a null view leaves any
            // earlier vibrator in place.
            vibrator = view.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * 진동 시작 유도 메서드
     * */
    internal fun startVibrate() {
        if (alarmItem.vibrate) {
            vibrator?.apply {
                // Timings alternate off and on, starting with off: wait 2000 ms, vibrate 1000,
                // wait 2000, vibrate 1000. A repeat index of 0 loops the whole pattern until
                // cancel.
                val mPattern = longArrayOf(2000, 1000, 2000, 1000)
                // VibrationEffect exists from API 26; older devices use the array overload with
                // the same pattern and repeat index.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    @Suppress("DEPRECATION")
                    vibrate(VibrationEffect.createWaveform(mPattern, 0))
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(mPattern, 0)
                }
            }
        }
    }
    /**
     * 진동 멈춤 유도 메서드
     * */
    private fun stopVibrate() {
        vibrator?.cancel()
    }

    /**
     *   뷰 설정
     * */
    internal fun setViews(view: MissionAlarmIngAlarmActivity?) {
        if (view != null) {
            val calendar: Calendar = Calendar.getInstance()
            // Calendar months are zero-based, so one is added for display; January reads 0 and
            // shows as 1.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val min = calendar.get(Calendar.MINUTE)
            val week = SpannableUtil().getWeek(
                calendar.get(Calendar.DAY_OF_WEEK),
                view.context
            )

            // setViews is called from the IO coroutine, so view updates are posted to the main
            // dispatcher.
            viewModelScope.launch(Dispatchers.Main) {
                view.setAlarmTime(hour, min)
                view.setAlarmDate(month.toString(), day.toString(), week)
            }

            val missionOnOff = alarmItem.missionOnOff

            val delayCount = alarmItem.delayCount
            val delayMinutes =
                if ((view.delayRepeatCount < delayCount || missionOnOff || delayCount == -1) && alarmItem.isDelay) {
                    alarmItem.delayMinute
                } else {
                    0
                }

            viewModelScope.launch(Dispatchers.Main) {
                    view.setDelayMinutes(delayMinutes)
                    // A null label is shown as empty text.
                    val label = alarmItem.label ?: ""
                    view.setLabel(label)
            }
        }
    }

    fun isMissionAlarm(): Boolean {
        // Both a non-empty mission and its switch must be set.
        return alarmItem.mission != "" && alarmItem.missionOnOff
    }

    fun releaseAlarm(view: MissionAlarmIngAlarmActivity?, callback: () -> Unit) {
        view?.apply {
            // The alarm is unregistered and switched off, then saved; callback runs through
            // update.
            alarmItem.unregister(this)

            _alarmItem.onOff = false
            update(callback)
        }
    }

    fun delayAlarm(view: MissionAlarmIngAlarmActivity?, callback: () -> Unit) {
        view?.apply {
            // Example: a delayMinute of 5 gives 300,000 ms from now.
            val delayTimeMilli = alarmItem.delayMinute * 60 * 1000L

            val newAlarmTimeLong: Long = System.currentTimeMillis() + delayTimeMilli

            // Schedules the alarm for the absolute snooze time and passes the view's current
            // delayRepeatCount.
            alarmItem.alarmAt(this, newAlarmTimeLong, delayRepeatCount)


            // The formatted snooze time is stored so it is saved with the item.
            val nextAlarmString = DateTimeUtils.toMissionAlarmNextAlarmTimeString(newAlarmTimeLong)
            _alarmItem.timeOfNextAlarm = nextAlarmString
            update(callback)
        }
    }

    fun setNextAlarm(view: MissionAlarmIngAlarmActivity?, callback: () -> Unit) {
        view?.apply {
            // With no repeat days the alarm is a one-shot, so it is just switched off and saved.
            if (alarmItem.isEmptyRepeatDayOfWeek) {
                _alarmItem.onOff = false
                update(callback)
            } else {
                // The date comes from the repeat days and holidays; the alarm's hour and minute
                // then replace the time, with seconds and milliseconds zeroed so it fires on the
                // minute.
                val nextAlarmCalendar = alarmItem.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(view)
                nextAlarmCalendar.set(Calendar.HOUR_OF_DAY, alarmItem.hour)
                nextAlarmCalendar.set(Calendar.MINUTE, alarmItem.minute)
                nextAlarmCalendar.set(Calendar.SECOND, 0)
                nextAlarmCalendar.set(Calendar.MILLISECOND, 0)

                _alarmItem.timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(nextAlarmCalendar)

                // The existing registration is removed first, then the updated item is registered
                // again.
                alarmItem.unregister(this)
                alarmItem.register(this)
                //알람 시각 토스트 표시
                alarmItem.showRegisterToast(this)


                update(alarmItem, callback)
            }
        }
    }

    fun canDelayAlarm(delayCount: Int): Boolean {
        val userDelayCount = alarmItem.delayCount
        val canDelay = alarmItem.isDelay
        // The order matters: isDelay false blocks everything, then -1 and mission alarms allow
        // unlimited snoozes. Otherwise the limit must exceed the count passed in: limit 3 with
        // count 2 is true, with count 3 is false.
        return when {
            !canDelay -> false
            userDelayCount == -1 -> true
            isMissionAlarm() -> true
            userDelayCount.compareTo(delayCount) > 0 -> true
            else -> false
        }
    }

    fun setDigitalClock(view: MissionAlarmIngAlarmActivity?) {
        // Unlike setViews, this calls the view directly without switching dispatchers.
        view?.apply {
            val calendar: Calendar = Calendar.getInstance()
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val min = calendar.get(Calendar.MINUTE)
            val week = SpannableUtil().getWeek(
                calendar.get(Calendar.DAY_OF_WEEK),
                context
            )

            var hour = calendar.get(Calendar.HOUR_OF_DAY)

            // 0: 12-hour clock, 1: 24-hour clock
            when (PrefLockscreen.getTimeType()) {
                0 -> {
                    hour = calendar.get(Calendar.HOUR)
                    // Calendar.HOUR runs 0–11, so midnight and noon show as 12; any other time
                    // type keeps the 24-hour value.
                    if (hour == 0) hour = 12
                }
                1 -> {
                    hour = calendar.get(Calendar.HOUR_OF_DAY)
                }
            }
            setAlarmDate(month.toString(), day.toString(), week)
            setAlarmTime(hour, min)
        }
    }

    fun stopAlarm() {
        // Cancels vibration, then stops and releases the player; either field may still be null,
        // and then nothing is done for it.
        stopVibrate()
        stopAndReleaseRingtone()
    }

    /**
     * Saves the current alarmItem through the base class update.
     */
    private fun update(callback: () -> Unit) = update(alarmItem, callback)

    fun requestIngAlarm() {
        // The result is ignored and errors are swallowed by the empty handlers.
        MissionAlarmApiRepository
            .requestIngAlarm()
            .doOnError {  }
            .subscribe({}, {})
    }

}

/*
 * Schedules and cancels AlarmManager broadcasts for four jobs: the lock-screen auto-off deadline,
 * a class alarm for each session read from the Room database, a short unlock check, and a
 * once-a-minute refresh of the today widget. Each schedule and its cancel rebuild a PendingIntent
 * with the same target class, categories and request code, because AlarmManager matches alarms by
 * that identity and not by extras. Class alarms use ID_MEALS plus the session id as request code,
 * while the lock-screen and unlock alarms both use 1076. Exact alarms are used only when
 * hasExactAlarmPermission allows them; otherwise a plain set is used, which the system may defer.
 */
package com.dalrenex.timetable2.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.receiver.CourseNotificationReceiver
import com.dalrenex.timetable2.v2.receiver.LcAlarmBroadcastReceiver
import com.dalrenex.timetable2.v2.receiver.NotUnLockAlarmReceiver
import com.dalrenex.timetable2.v2.widget_today.Provider_WidgetToday
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 알람 컨트롤러
 */
class AlarmController {

    private val mContext: Context
    /**
     * Minutes of lead time before a session, indexed by session.alarm; index 3 means the alarm
     * fires 30 minutes before the start.
     */
    private val alarmVal = intArrayOf(0, 5, 15, 30, 60, 120, 1440, 2880, 10080)

    /** 생성자 */
    constructor(mContext: Context) {
        this.mContext = mContext
    }

    /**
     * 자동 잠금 기능을 위한 알람 업데이트
     */
    fun updateLockScreenOffAlarm() {
        val lockScreenOffType = PrefLockscreen.lockScreenOffType
        val lockScreenOffTime = PrefLockscreen.lockScreenOffTime
        // Deadline in epoch milliseconds: the stored off time plus 24, 8, 4 or 1 hours for types 3
        // to 0, so with type 1 and off time T the alarm fires at T + 14,400,000. Any other type
        // gives 0.
        val lockScreenOffInterval = when (lockScreenOffType) {
            3 -> lockScreenOffTime + 24 * 3600000
            2 -> lockScreenOffTime + 8 * 3600000
            1 -> lockScreenOffTime + 4 * 3600000
            0 -> lockScreenOffTime + 1 * 3600000
            else -> {
                0L
            }
        }

        val intent = Intent(mContext, LcAlarmBroadcastReceiver::class.java)

        val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Request code 1076 and the same receiver class let cancelLockScreenOffAlarm rebuild an
        // equal PendingIntent; FLAG_UPDATE_CURRENT replaces any earlier one.
        val pendingIntent = PendingIntent.getBroadcast(mContext, 1076, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        // setAlarmClock fires exactly, even in idle mode, and shows as an upcoming alarm; without
        // the exact-alarm right the inexact set is used instead.
        if (hasExactAlarmPermission(mContext)) {
            am.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    lockScreenOffInterval,
                    pendingIntent
                ), pendingIntent
            )
        } else {
            am.set(AlarmManager.RTC_WAKEUP, lockScreenOffInterval, pendingIntent)
        }
    }

    /**
     * 자동 잠금 기능을 위한 알람 취소
     */
    fun cancelLockScreenOffAlarm() {
        val intent = Intent(mContext, LcAlarmBroadcastReceiver::class.java)

        val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val pendingIntent = PendingIntent.getBroadcast(mContext, 1076, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        // Both the scheduled alarm and the PendingIntent token are cancelled, so a later
        // getBroadcast with the same code starts fresh.
        am.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /**
     * 알람 업데이트
     * 변경된 수업을 알람 매니저에 등록
     */
    fun updateAlarm() {
        // Runs the database reads on the IO dispatcher; the call returns at once and alarms are
        // registered later, in a scope that no caller holds or can cancel.
        CoroutineScope(Dispatchers.IO).launch {

            val sessions = AppDB.getInstance(mContext).sessionDao().selectByAlarmOn()
            // DB에서 알람이 체크되어 있는 session 조회
            for (session in sessions) {
                val course = AppDB.getInstance(mContext).courseDao().select(session.courseId)
                var courseTitle = ""
                // A missing course gives an empty title rather than skipping the session.
                if (course != null) {
                    courseTitle = course.title ?: ""
                }

                val sessionIntent = Intent(mContext, CourseNotificationReceiver::class.java)
                sessionIntent.addCategory(Intent.CATEGORY_DEFAULT)
                sessionIntent.putExtra("session_id", session.id)

                // 알람 요청 코드: 식사(7979) + 수업 아이디
                val mSessionId = session.id
                // Session 12 gets request code 7991; cancelAlarm derives the same code, which
                // keeps one alarm per session.
                val requestCode = ID_MEALS + mSessionId.toInt()

                // 알람 조건 설정
                val calendar = Calendar.getInstance()

                // Alarm time in minutes from midnight, split into hours and minutes: startMinute
                // 545 with lead index 2 (15) gives 530, so 8:50. A lead larger than startMinute
                // gives negative values, e.g. 540 - 1440 = -900 gives hour -15, minute 0, which
                // the lenient Calendar rolls back to 9:00 on the previous day.
                val hourOfDay = (session.startMinute - alarmVal[session.alarm]) / 60
                val minute = (session.startMinute - alarmVal[session.alarm]) % 60

                L.d("alarm=" + session.alarm + ",startMinute=" + session.startMinute + ",hourOfDay=" + hourOfDay + ",minute=" + minute)

                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Setting DAY_OF_WEEK moves the date within the current week, so the slot can land
                // before now; the loop below corrects that.
                calendar[Calendar.DAY_OF_WEEK] = session.dayOfWeek
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                calendar[Calendar.MINUTE] = minute

                // While the slot has passed (a lead of days can reach back into last week), the
                // alarm moves a week on, so the trigger time is always in the future.
                while (System.currentTimeMillis() >= calendar.timeInMillis) {
                    L.d("다음주로 변경")
                    calendar.add(Calendar.DATE, 7)
                }

                val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = Intent(mContext, CourseNotificationReceiver::class.java)
                intent.addCategory(Intent.CATEGORY_DEFAULT)

                // 수업 정보 전달
                intent.putExtra("KEY_TITLE", courseTitle)
                // The receiver reads these extras; extras take no part in PendingIntent matching,
                // so FLAG_UPDATE_CURRENT overwrites them on an existing alarm with the same code.
                intent.putExtra("KEY_PLACE", session.place)
                intent.putExtra("KEY_ALARM_INDEX", session.alarm)

                var pendingIntent: PendingIntent? = null

                pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

                if (hasExactAlarmPermission(mContext)) {
                    am.setAlarmClock(
                        AlarmManager.AlarmClockInfo(
                            calendar.timeInMillis,
                            pendingIntent
                        ), pendingIntent
                    )
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            }
        }

    }

    /**
     * 알람 취소
     */
    fun cancelAlarm() {
        // Reads the same alarm-on sessions as updateAlarm, so only sessions still marked alarm-on
        // are cancelled here.
        CoroutineScope(Dispatchers.IO).launch {
            val sessions = AppDB.getInstance(mContext).sessionDao().selectByAlarmOn()
            for (session in sessions) {
                val intent = Intent(mContext, CourseNotificationReceiver::class.java)
                // getBroadcast 때문에 updateAlarm에서 요청 코드랑 같은 방식으로 해야함

                intent.putExtra("session_id", session.id)
                // The category must match updateAlarm's intent, since categories are part of
                // intent matching while the session_id extra is not.
                intent.addCategory(Intent.CATEGORY_DEFAULT)

                val requestCode = ID_MEALS + session.id.toInt() // 요청 코드: 식사아이디 + 수업 아이디
                val pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
                val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                am.cancel(pendingIntent) // 알람 매니저에서 취소하기 위함
                pendingIntent?.cancel() // pendingIntent 자체를 취소하기 위함
            }
        }
    }

    // 유저의 스마트 폰 잠금 해제 체크
    fun startUserNotUnlockAlarm() {

        // Shares request code 1076 with the lock-screen off alarm, but because the target class
        // differs the two PendingIntents stay distinct.
        val intent = Intent(mContext, NotUnLockAlarmReceiver::class.java)

        // NotUnLockAlarmReceiver is a receiver: both alarms below broadcast to it.
        val pendingIntent = PendingIntent.getBroadcast(mContext, 1076, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        // 2 초 후 알람 동작
        val triggerTime: Long = System.currentTimeMillis() + 2000

        val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (hasExactAlarmPermission(mContext)) {
            am.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    triggerTime,
                    pendingIntent
                ), pendingIntent
            )
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
        }
    }

    /**
     * Widget refresh helpers that need only a Context, plus the exact-alarm check shared with the
     * instance methods.
     */
    companion object {

        // 식사 alarm 아이디 (요청 코드 = 식사 + 수업 아이디)
        private const val ID_MEALS = 7979
        // 위젯 업데이트 알람 아이디
        private const val ID_UPDATE_WIDGET = 7980

        // 위젯 업데이트 알람 중지
        fun stopUpdateWidgetAlarm(context: Context) {
            val intent =
                Intent(context, Provider_WidgetToday::class.java)
            intent.action = Provider_WidgetToday.ACTION_REPEAT_UPDATE
            stopAlarm(
                context,
                ID_UPDATE_WIDGET,
                intent
            )
        }

        // 위젯 업데이트 알람 시작
        fun startUpdateWidgetAlarm(context: Context) {
            val intent =
                Intent(context, Provider_WidgetToday::class.java)
            intent.action = Provider_WidgetToday.ACTION_REPEAT_UPDATE
            // 알람 조건 설정

            // 몇초 후 실행할 것인지
            val cal = Calendar.getInstance()
            val sec = cal[Calendar.SECOND]// 현재 초 알아냄
            // Delay to the next full minute: at second 42 this is 18,000 ms; at second 0 it is a
            // full 60,000 ms.
            val intervalTime = (60 - sec) * 1000L // 다음 분 정각에 실행

            // 알람 시작
            startAlarm(
                context,
                ID_UPDATE_WIDGET,
                intent,
                intervalTime
            )
        }

        // 실행중인 알람 중지
        private fun stopAlarm(context: Context, id: Int, intent: Intent) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so there is
            // nothing to cancel.
            val sender =
                PendingIntent.getBroadcast(context, id, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE))
            if (sender != null) {
                am.cancel(sender)
                sender.cancel()
            }
        }

        /**
         * Schedules a single shot intervalTime ms from now, not a repeating alarm;
         * FLAG_UPDATE_CURRENT reuses the ID_UPDATE_WIDGET token, so a new start replaces the
         * pending one.
         */
        private fun startAlarm(context: Context, id: Int, intent: Intent, intervalTime: Long) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val sender =
                PendingIntent.getBroadcast(context, id, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            // 알람서비스 등록, API 버전에 따라 다르게
            if (hasExactAlarmPermission(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am.setExactAndAllowWhileIdle( // 절전 모드여도 발동
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + intervalTime,
                        sender
                    )
                } else {
                    // The indexed assignment is Kotlin's operator form of AlarmManager.set(type,
                    // triggerAtMillis, operation).
                    am[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalTime] =
                        sender
                }
            } else {
                am[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalTime] =
                    sender
            }
        }

        /**
         * Below Android S exact alarms need no special grant, so this returns true; from S on it
         * asks canScheduleExactAlarms.
         */
        fun hasExactAlarmPermission(context: Context): Boolean {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmManager.canScheduleExactAlarms()
            } else true
        }

    }
}

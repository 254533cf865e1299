/*
 * Turns the OS usage-event log into lockscreen usage records and writes them, and small one-off
 * records, through the user-usage DAO. prevMidnightCheck reads yesterday's events and returns a
 * code for the state just before midnight. getOsTodayDate returns today's matching events sorted
 * by time. batchCashList takes both results and replays the events through a state machine in
 * which searchFirstFuctionType picks the start state and the search helpers pick each transition.
 * It then inserts the records and starts the total recalculation, while the other entry points
 * each build one item and hand it to a coroutine on Dispatchers.IO.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.content.PermissionChecker
import com.google.firebase.perf.FirebasePerformance
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.UserLSUsageData
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The lint suppression is placed on the object, so it applies to every member below.
 */
@SuppressLint("WrongConstant")
object CashPaymentUtil {

    /**
     * Unit is seconds. getTsOnWithScreenOff uses it as a 6000 ms window, and
     * searchFirstFuctionType multiplies it by 10 to get a 60-second look-ahead.
     */
    private const val BETWEEN_CHECK_TIME = 6
    /**
     * Seconds of look-ahead after an ACTIVITY_PAUSED: a RESUMED within 20 s (20000 ms) means the
     * pause is not treated as an end of use.
     */
    private const val BETWEEN_FEVER_TIME = 20

    /*
     * 사용 정보 엑세스 권한 확인 (Android 기기)
     */
    fun checkUsagePermission(context: Context): Boolean {
        // Assigned exactly once, by the if-expression below.
        val isGranted: Boolean

        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow reports a denied op as a mode value rather than throwing, so every
        // outcome reaches the branch below.
        val mode: Int = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), context.packageName
        )
        // MODE_DEFAULT means the op was never set explicitly, so the answer falls back to the
        // ordinary permission check. Any explicit mode other than MODE_ALLOWED, such as
        // MODE_IGNORED or MODE_ERRORED, yields false.
        isGranted = if (mode == AppOpsManager.MODE_DEFAULT) {
            PermissionChecker.checkCallingOrSelfPermission(
                context,
                Manifest.permission.PACKAGE_USAGE_STATS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            mode == AppOpsManager.MODE_ALLOWED
        }
        return isGranted
    }

    /**
     * 이전 자정은 언제? 그상황 어땠지?
     * 어제 하루의 이벤트를 최신순으로 살펴 자정 직전 상태를 반환합니다. (판단할 수 없으면 -1)
     */
    internal fun prevMidnightCheck(context: Context): Int {
        val simpleDateFormat = SimpleDateFormat("yyyy년 MM월dd일 HH시 mm분 ss초 SSS")
        // The window covers all of yesterday in the device's default time zone, from 00:00:00.000
        // to 23:59:59.999. add(DATE, -1) rolls over months and years, so running on March 1 gives
        // the last day of February.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTime = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        val endTime = calendar.timeInMillis
        val mUsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val results: MutableList<UsageEvents.Event> = ArrayList()
        results.clear()
        // The loop reuses the iterator's fill-in API, so a fresh Event is allocated for each
        // entry; reusing one object would overwrite the entries already stored in results.
        val mUsageEvents = mUsageStatsManager.queryEvents(startTime, endTime)
        while (mUsageEvents.hasNextEvent()) {
            val e = UsageEvents.Event()
            mUsageEvents.getNextEvent(e)
            // && binds tighter than ||, so the null check guards only the class-name comparisons.
            // The six listed activity classes are kept whatever their event type, while
            // screen-interactive, screen-non-interactive and event type 50 are kept for any class
            // or none.
            if (e.className != null &&
                (e.className == "com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2" ||
                        e.className == "com.dalrenex.timetable2.v2.lockscreen.menu.ChangeBackgroundLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.lockscreen.activity.LockScreenSecondActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.utility.TimetableFormLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.activity.AlarmSettingLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailLockscreenActivity") || 
                e.eventType == UsageEvents.Event.SCREEN_INTERACTIVE || 
                e.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE || 
                e.eventType == 50
            ) results.add(e)
        }
        if (results.size > 1) {
            // The sort puts events in ascending timestamp order, so the reverse below gives newest
            // first.
            results.sortBy { it.timeStamp }
        }

       
        results.reverse()
        // -1 means undetermined and is also the result for an empty list. 1 means a listed
        // activity was still resumed at the end of the day. 2, 3 and 4 come from the screen event
        // or event type 50 that closes the day's last activity session.
        var sleepCurrentStatus = -1
        var isSeenApplication = false
        // Example, newest first: [PAUSED 23:40, RESUMED 23:30, SCREEN_NON_INTERACTIVE 23:20].
        // PAUSED sets isSeenApplication, RESUMED is skipped by continue, and
        // SCREEN_NON_INTERACTIVE gives 3. If the newest kept event were a RESUMED, the result
        // would be 1.
        for (eventFromList in results) {
            if (isSeenApplication) {
                // Once a pause has been seen, only the next screen event or type-50 event decides
                // the result. The continue in the else branch has type Nothing, so it skips both
                // the assignment and the break.
                sleepCurrentStatus = if (eventFromList.eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {
                    2
                } else if (eventFromList.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    3
                } else if (eventFromList.eventType == 50) {
                    4
                } else {
                    continue
                }
                break
            } else {
                // Before any pause is seen, a screen event or type-50 event that is newer than all
                // activity events ends the search with 4.
                if (eventFromList.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE ||
                    eventFromList.eventType == 50 ||
                    eventFromList.eventType == UsageEvents.Event.SCREEN_INTERACTIVE
                ) {
                    sleepCurrentStatus = 4
                    break
                }
                // Other activity event types, such as STOPPED from a listed class, match neither
                // branch and the walk moves on to an older event.
                if (eventFromList.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                    isSeenApplication = true
                } else if (eventFromList.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    sleepCurrentStatus = 1
                    break
                }
            }
        }
       
        return sleepCurrentStatus
    }

    /*
     * 기기의 운영체제의 오늘에 대한 사용자 내용정보 이벤트들 조회
     */
    internal fun getOsTodayDate(context: Context): ArrayList<UsageEvents.Event> {
        val simpleDateFormat = SimpleDateFormat("yyyy년 MM월dd일 HH시 mm분 ss초")
        val calendar = Calendar.getInstance()
        // The window starts at today's 00:00:00.000. The milliseconds are not reset again at the
        // end, so the upper bound is 23:59:59.000, which lies in the future and takes in every
        // event up to now.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTime = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endTime = calendar.timeInMillis

        val mUsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val results = ArrayList<UsageEvents.Event>()
        results.clear()
        val mUsageEvents = mUsageStatsManager.queryEvents(startTime, endTime)
        while (mUsageEvents.hasNextEvent()) {
            val e = UsageEvents.Event()
            mUsageEvents.getNextEvent(e)
            // The filter is the same one used by prevMidnightCheck, so both methods see the same
            // kinds of events.
            if (e.className != null &&
                (e.className == "com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2" ||
                        e.className == "com.dalrenex.timetable2.v2.lockscreen.menu.ChangeBackgroundLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.lockscreen.activity.LockScreenSecondActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.utility.TimetableFormLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.activity.AlarmSettingLockscreenActivity" ||
                        e.className == "com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailLockscreenActivity") ||
                e.eventType == UsageEvents.Event.SCREEN_INTERACTIVE ||
                e.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE ||
                e.eventType == 50
            ) results.add(e)
        }
        // Ascending order is required: batchCashList and its look-ahead and look-back helpers
        // assume that a higher index means a later event.
        if (results.size > 1) {
            results.sortBy { it.timeStamp }
        }
        return results
    }

    /**
     * do batch
     * @param context 현재 어플리케이션 컨텍스트 정보가 필요합니다.
     * @param startTime 이전 배치값이 있다면 해당 타임스템프를 제공합니다. (0 이면 최초 배치)
     * @param listItem 오늘의 OS 사용 이벤트 목록.
     * @param prevMidType 이전 자정의 상태 (prevMidnightCheck 결과).
     * @param dstListItem 배치 목록에 미리 담을 항목들.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun batchCashList(context: Context, startTime: Long, listItem: ArrayList<UsageEvents.Event>, prevMidType: Int, dstListItem: List<UserLSUsageData.Item>?) {

        // The constructor copies dstListItem, so adding to newLocalBatchList never alters the
        // caller's list. A null dstListItem starts the list empty.
        val newLocalBatchList = if (dstListItem != null) {
            ArrayList(dstListItem)
        } else {
            ArrayList<UserLSUsageData.Item>()
        }
        // Collects timestamps of screen-off transitions that fall before startTime; they are
        // passed to checkFinishTONormal once the replay ends.
        val newLocalRemainTime = ArrayList<Long>()

        val userEmail = Manager.User.getUserEmail()
        // An empty listItem skips the loop entirely, but the DAO inserts and saveValidTotalCash
        // still run for any items passed in through dstListItem.
        val unitSize = listItem.size

        // State of the replay. -1: not yet anchored. 1: waiting for an ACTIVITY_RESUMED. 3: after
        // a resume, waiting for an end event. 2: after a screen-off, waiting for a resume. 4:
        // resumed soon after a screen-off, waiting for screen-on or event type 50. An event is
        // read in one state only, and the new state applies from the next event on.
        var checkPrevType = -1
        for (pointer in 0 until unitSize) {
            when (checkPrevType) {
                -1 -> {
                    // Retried on each event until it returns something other than -1. requireInit
                    // is true only when startTime is 0, so the synthetic midnight items are added
                    // only on a first batch.
                    checkPrevType = searchFirstFuctionType(pointer, userEmail, listItem, prevMidType, newLocalBatchList, startTime == 0L)
                }
                // Other event types are ignored in this state. A resume records a tsType 1 start
                // item. The next state depends on whether the resume came within 6 s of the
                // nearest earlier screen-off.
                1 -> if (listItem[pointer].eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    val userData = UserLSUsageData.defaultItem
                    userData.phoneType = listItem[pointer].eventType
                    userData.tsType = 1
                    userData.timeStamp = listItem[pointer].timeStamp
                    userData.userEmail = userEmail
                    userData.packageName = listItem[pointer].packageName
                    userData.packageClassName = (if (listItem[pointer]
                                .className != null
                        ) listItem[pointer].className else "")
                    // Strictly later than startTime, so an event stamped exactly at the previous
                    // batch point is not recorded twice. With startTime 0, every event today
                    // passes.
                    if (listItem[pointer].timeStamp > startTime ) {
                        newLocalBatchList.add(userData)
                    }
                    if (getTsOnWithScreenOff(pointer, listItem)) {
                        checkPrevType = 4
                    } else {
                        checkPrevType = 3
                    }
                }
                // Code 0 leaves the state unchanged. Codes 1 and 3 close the session with a tsType
                // 2 item and return to 1. Code 2, a screen-off or a pause followed by a resume
                // within 20 s, moves to 2 without writing anything.
                3 -> when (searchNextTypeTsOFFfromUser(pointer, listItem)) {
                    0 -> {
                    }
                    1 -> {
                        val userData = UserLSUsageData.defaultItem
                        userData.phoneType = listItem[pointer].eventType
                        userData.tsType = 2
                        userData.timeStamp = listItem[pointer].timeStamp
                        userData.userEmail = userEmail
                        userData.packageName = listItem[pointer].packageName
                        userData.packageClassName = (if (listItem[pointer]
                                    .className != null
                            ) listItem[pointer].className else "")
                        if (listItem[pointer].timeStamp > startTime ) {
                            newLocalBatchList.add(userData)
                        }
                        checkPrevType = 1
                    }
                    2 -> {
                        // This is the reverse comparison: it keeps only screen-off points that
                        // fall before startTime.
                        if (listItem[pointer].timeStamp < startTime ) {
                            newLocalRemainTime.add(listItem[pointer].timeStamp)
                        }
                        checkPrevType = 2
                    }
                    3 -> {
                        val userData = UserLSUsageData.defaultItem
                        userData.phoneType = listItem[pointer].eventType
                        userData.tsType = 2
                        userData.timeStamp = listItem[pointer].timeStamp
                        userData.userEmail = userEmail
                        userData.packageName = listItem[pointer].packageName
                        userData.packageClassName = (if (listItem[pointer]
                                    .className != null
                            ) listItem[pointer].className else "")
                        if (listItem[pointer].timeStamp > startTime ) {
                            newLocalBatchList.add(userData)
                        }
                        checkPrevType = 1
                    }
                    else -> {
                    }
                }
                // After a screen-off, a resume only re-enters state 3 or 4; unlike state 1, it
                // writes no start item.
                2 -> if (listItem[pointer].eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    if (getTsOnWithScreenOff(pointer, listItem)) {
                        checkPrevType = 4
                    } else {
                        checkPrevType = 3
                    }
                }
                // Only screen-on (to state 3) or event type 50 (closing item, then state 1) leave
                // state 4; every other event leaves it unchanged.
                4 -> when (searchNextTypeTsOFFfromScreenOff(pointer, listItem)) {
                    0 -> {
                    }
                    1 -> {
                        checkPrevType = 3
                    }
                    2 -> {
                        val userData = UserLSUsageData.defaultItem
                        userData.phoneType = listItem[pointer].eventType
                        userData.tsType = 2
                        userData.timeStamp = listItem[pointer].timeStamp
                        userData.userEmail = userEmail
                        userData.packageName = listItem[pointer].packageName
                        userData.packageClassName = (if (listItem[pointer]
                                    .className != null
                            ) listItem[pointer].className else "")
                        if (listItem[pointer].timeStamp > startTime ) {
                            newLocalBatchList.add(userData)
                        }
                        checkPrevType = 1
                    }
                    else -> {
                    }
                }
            }
        }
        
        // The call returns after only launching coroutines, so its database work may still be
        // running while the inserts below proceed.
        checkFinishTONormal(context, newLocalRemainTime)

        val mDao = AppDB.getInstance(context).userLSUsageDataDao()
        // Inserts run synchronously on the calling thread. Only items whose id is null are
        // inserted, which skips copied dstListItem entries that already carry one. Each insert has
        // its own try block, so one failure is swallowed and the rest are still attempted.
        for (i in newLocalBatchList) {
            try {
                if (i.id == null) {
                    mDao.insertUserUsage(i)
                }
            } catch (e: Exception) {
            }
        }

        // This runs after every insert above has returned, so the recalculation it launches sees
        // this batch's rows.
        saveValidTotalCash(context)
    }

    /**
     * Picks the starting state for batchCashList from the first usable event and
     * prevMidnightCheck's code. When requireInit is set, it may add a synthetic item (phoneType
     * 60, tsType 1) stamped 00:00:00.001 today, and sometimes a closing item at the event's time.
     * Returning -1 makes batchCashList call it again with the next event. Example: first event
     * SCREEN_NON_INTERACTIVE with code 1 adds the midnight item and returns 2; with any other code
     * it returns 1.
     */
    private fun searchFirstFuctionType(
        pointer: Int,
        userEmail: String,
        listItem: ArrayList<UsageEvents.Event>,
        sleepCurrentType: Int,
        newLocalBatchList: ArrayList<UserLSUsageData.Item>,
        requireInit: Boolean
    ): Int{
        if (listItem[pointer].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
            if (sleepCurrentType == 1) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 1
                val sleepStartPoint = UserLSUsageData.defaultItem
                sleepStartPoint.phoneType = 60
                sleepStartPoint.tsType = 1
                sleepStartPoint.timeStamp = calendar.timeInMillis
                sleepStartPoint.userEmail = userEmail
                if(requireInit)
                    newLocalBatchList.add(sleepStartPoint)
                return 2
            } else {
                return 1
            }
        } else if (listItem[pointer].eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {
            // A screen-on counts only if a RESUMED follows within 60 s (6 × 10). Even then, only
            // code 3 adds the midnight item and starts in state 2; every other case starts in
            // state 1.
            if(getTsOnWithSecond(pointer, listItem, BETWEEN_CHECK_TIME * 10)){
                if (sleepCurrentType == 3) {
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 1
                    val sleepStartPoint = UserLSUsageData.defaultItem
                    sleepStartPoint.phoneType = 60
                    sleepStartPoint.tsType = 1
                    sleepStartPoint.timeStamp = calendar.timeInMillis
                    sleepStartPoint.userEmail = userEmail
                    if(requireInit)
                        newLocalBatchList.add(sleepStartPoint)
                    return 2
                } else {
                    return 1
                }

            }else{
                return 1
            }
        } else if (listItem[pointer].eventType == 50) {
            // With code 1 or 3, the day is treated as opening mid-session and closing at this
            // type-50 event, so a start item and a closing item are both written. Every code
            // returns 1.
            if (sleepCurrentType == 1 || sleepCurrentType == 3) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 1
                val sleepStartPoint = UserLSUsageData.defaultItem
                sleepStartPoint.phoneType = 60
                sleepStartPoint.tsType = 1
                sleepStartPoint.timeStamp = calendar.timeInMillis
                sleepStartPoint.userEmail = userEmail

                val lockPoint = UserLSUsageData.defaultItem
                lockPoint.phoneType = listItem[pointer].eventType
                lockPoint.tsType = 2
                lockPoint.timeStamp = listItem[pointer].timeStamp
                lockPoint.userEmail = userEmail
                if(requireInit){
                    newLocalBatchList.add(sleepStartPoint)
                    newLocalBatchList.add(lockPoint)
                }
                return 1
            } else {
                return 1
            }
        } else if (listItem[pointer].eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
            // A pause is decisive only with code 1. If a RESUMED follows within 20 s, use
            // continues and the result is state 2. Otherwise the session closes at the pause, with
            // a start and a closing item. Any other code returns -1, so the search continues.
            if(sleepCurrentType == 1) {
                if(getTsOnWithSecond(pointer, listItem, BETWEEN_FEVER_TIME)){
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 1
                    val sleepStartPoint = UserLSUsageData.defaultItem
                    sleepStartPoint.phoneType = 60
                    sleepStartPoint.tsType = 1
                    sleepStartPoint.timeStamp = calendar.timeInMillis
                    sleepStartPoint.userEmail = userEmail

                    if(requireInit)
                        newLocalBatchList.add(sleepStartPoint)

                    return 2
                }else{
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 1
                    val sleepStartPoint = UserLSUsageData.defaultItem
                    sleepStartPoint.phoneType = 60
                    sleepStartPoint.tsType = 1
                    sleepStartPoint.timeStamp = calendar.timeInMillis
                    sleepStartPoint.userEmail = userEmail

                    val lockPoint = UserLSUsageData.defaultItem
                    lockPoint.phoneType = listItem[pointer].eventType
                    lockPoint.tsType = 2
                    lockPoint.timeStamp = listItem[pointer].timeStamp
                    lockPoint.userEmail = userEmail
                    if(requireInit){
                        newLocalBatchList.add(sleepStartPoint)
                        newLocalBatchList.add(lockPoint)
                    }
                    return 1
                }
            }else{
                // search.
                return -1
            }
        } else if (listItem[pointer].eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
            // With code 1 or 3, the resume is taken as continuing from midnight (state 2).
            // Otherwise a start item is written at the resume itself, and the state becomes 3,
            // waiting for an end.
            if(sleepCurrentType == 1 || sleepCurrentType == 3) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 1
                val sleepStartPoint = UserLSUsageData.defaultItem
                sleepStartPoint.phoneType = 60
                sleepStartPoint.tsType = 1
                sleepStartPoint.timeStamp = calendar.timeInMillis
                sleepStartPoint.userEmail = userEmail
                if(requireInit)
                    newLocalBatchList.add(sleepStartPoint)
                return 2
            }else{
                // search.
                val nowItem = UserLSUsageData.defaultItem
                nowItem.phoneType = listItem[pointer].eventType
                nowItem.tsType = 1
                nowItem.timeStamp = listItem[pointer].timeStamp
                nowItem.userEmail = userEmail
                if(requireInit)
                    newLocalBatchList.add(nowItem)
                return 3
            }

        } else {
            // Any other event type, such as STOPPED, leaves the state unanchored.
            return -1
        }
    }

    /*
        현재 이벤트 이후 sec 초이내에 ACTIVITY_RESUMED 가 있는가 옵션 이벤트는 OFF 지점
     */
    private fun getTsOnWithSecond(index: Int, listItem: ArrayList<UsageEvents.Event>, sec: Int): Boolean{
        // Scans forward from index + 1 to the end of the list and returns true at the first
        // ACTIVITY_RESUMED whose time is at most now + sec × 1000. Example with sec = 20 and the
        // current event at 10:00:00: a resume at 10:00:20 counts, but one at 10:00:21 does not.
        // The last index always returns false.
        val nowItem = listItem[index]
        val size = listItem.size
        for (i in index + 1..size - 1) {
            if(listItem[i].eventType == UsageEvents.Event.ACTIVITY_RESUMED){
                if(listItem[i].timeStamp <= (nowItem.timeStamp + sec * 1000)){
                    return true
                }else{
                    continue
                }
            }else{
                continue
            }
        }
        return false
    }

    /*
    현재 이벤트가 그 이전의 화면 꺼짐(SCREEN_NON_INTERACTIVE) 시점으로부터 BETWEEN_CHECK_TIME 초 이내라면 true, 아니면 false 반환
     */
    private fun getTsOnWithScreenOff(startPoint: Int, listItem: ArrayList<UsageEvents.Event>): Boolean {
        // 가장 가까운 이전 SCREEN_NON_INTERACTIVE 또는 SCREEN_INTERACTIVE 위치를 찾음
        val nowItem = listItem[startPoint]
        // Walks backward from startPoint down to index 0 and stops at the first screen event
        // found. If it is a screen-off, the result is whether the current event falls strictly
        // within 6000 ms of it. Example: off at 12:00:00 and resume at 12:00:05 gives true, while
        // a resume at 12:00:06 gives false. If no screen event exists, the result is false.
        for (i in startPoint downTo -1 + 1) {
            if (listItem[i].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                return nowItem.timeStamp < listItem[i].timeStamp + (BETWEEN_CHECK_TIME * 1000)
            }else if (listItem[i].eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {
                // A screen-on was found instead. The four checks look for a screen-off one to four
                // entries before it, and each measures the 6000 ms window from the entry just
                // before the screen-on.
                if (i > 0 && listItem[i - 1].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    if ((nowItem.timeStamp < listItem[i - 1].timeStamp + (BETWEEN_CHECK_TIME * 1000))) {
                        return true
                    }
                }
                if (i > 1 &&
                    listItem[i - 2].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    if ((nowItem.timeStamp < listItem[i - 1].timeStamp + (BETWEEN_CHECK_TIME * 1000))) {
                        return true
                    }
                }
                if (i > 2 &&
                    listItem[i - 3].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    if ((nowItem.timeStamp < listItem[i - 1].timeStamp + (BETWEEN_CHECK_TIME * 1000))) {
                        return true
                    }
                }
                if (i > 3 &&
                    listItem[i - 4].eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) {
                    if ((nowItem.timeStamp < listItem[i - 1].timeStamp + (BETWEEN_CHECK_TIME * 1000))) {
                        return true
                    }
                }

                return false
            } else {
                // no search..
            }
        }
        return false
    }

    private fun searchNextTypeTsOFFfromUser(
        nowPointer: Int,
        listItem: ArrayList<UsageEvents.Event>
    ): Int {
        // Codes read by batchCashList in state 3: 2 means a screen-off, or a pause followed by a
        // RESUMED within 20 s. 3 means event type 50. 1 means a pause with no quick resume. 0
        // means the event is ignored.
        when (listItem[nowPointer].eventType) {
            UsageEvents.Event.SCREEN_NON_INTERACTIVE -> return 2

            50 -> return 3

            UsageEvents.Event.ACTIVITY_PAUSED ->
                return if(getTsOnWithSecond(nowPointer, listItem, BETWEEN_FEVER_TIME)){
                    2
                }else{
                    1
                }
            else -> return 0
        }
    }

    private fun searchNextTypeTsOFFfromScreenOff(
        nowPointer: Int,
        listItem: ArrayList<UsageEvents.Event>
    ): Int {
        // Codes read by batchCashList in state 4: 1 for screen-on, 2 for event type 50, 0 for
        // anything else.
        when (listItem[nowPointer].eventType) {
            UsageEvents.Event.SCREEN_INTERACTIVE -> return 1

            50 -> return 2

            else -> return 0
        }
    }

    /*
    과거 이벤트 추적 정보를 insert.
    */
    @SuppressLint("CheckResult")
    fun insertEventToDB(context: Context) {
        // launch returns immediately, so stop is called right after the coroutine is scheduled,
        // without waiting for insertEventToDb.
        val myTrace = FirebasePerformance.getInstance().newTrace("update_cash_data")
        myTrace.start()

        val mDao = AppDB.getInstance(context).userLSUsageDataDao()
        // GlobalScope ties the work to no caller's lifecycle, so it continues after the calling
        // screen is gone.
        GlobalScope.launch (Dispatchers.IO) {
            insertEventToDb(context,mDao)
        }
        myTrace.stop()
    }

    fun insertUserValidCreditWhenRealmRefreshed(context: Context, credit: Int){
        val userEmail = Manager.User.getUserEmail()

        // The item is phoneType 50 and tsType 1, stamped now and carrying the given credit value.
        val item = UserLSUsageData.defaultItem
        item.phoneType = 50
        item.tsType = 1
        item.timeStamp = System.currentTimeMillis()
        item.userEmail = userEmail + ""
        item.credit = credit
        item.packageName = "com.dalrenex.Timetable2.RealmRefreshed"

        val mDao = AppDB.getInstance(context).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            InsertUserValidCreditCoroutine(mDao,item)()
        }
    }

    fun insertFirstUserUsageInfo(context: Context, newCash: Int, doOnNext: () -> Unit){

        // This differs from insertUserValidCreditWhenRealmRefreshed only in using tsType 0 and in
        // passing doOnNext to the coroutine class along with the item.
        val item = UserLSUsageData.defaultItem
        item.phoneType = 50
        item.tsType = 0
        item.timeStamp = System.currentTimeMillis()
        item.userEmail = Manager.User.getUserEmail()
        item.credit = newCash
        item.packageName = "com.dalrenex.Timetable2.RealmRefreshed"

        val mDao = AppDB.getInstance(context).userLSUsageDataDao()

        GlobalScope.launch (Dispatchers.IO) {
            InsertFirstUserUsageInfoCoroutine(mDao,item,doOnNext)()
        }
    }

    fun removeUserUsageInfo() {
        // The application context comes from TSApplication, so this entry point needs no caller
        // context.
        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            RemoveUserUsageInfoCoroutine(mDao)()
        }
    }

    /*
    액티비티 종료시 삽입처리.
     */
    fun insertLSStopData() {
        val userEmail = Manager.User.getUserEmail()

        // The item is phoneType 50 and tsType 0, stamped at the current time.
        val item = UserLSUsageData.defaultItem
        item.phoneType = 50
        item.tsType = 0 // 앱 사용 종료
        item.timeStamp = System.currentTimeMillis()
        item.userEmail = userEmail + ""

        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            InsertLsStopDataCoroutine(mDao,item)()
        }
    }

    /*
    사용자의 윈도우 누적 사용시간 측정 어뷰징에 의한 삽입 처리.
     */
    fun insertLSPauseAbusingData() {
        val userEmail = Manager.User.getUserEmail()

        val item = UserLSUsageData.defaultItem
        item.phoneType = 50
        item.tsType = 0 // 앱 사용 종료
        // The only difference from insertLSStopData is that the timestamp is set 500 ms after the
        // current time.
        item.timeStamp = System.currentTimeMillis() + 500
        item.userEmail = userEmail + ""

        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            InsertLsPauseAbusingDataCoroutine(mDao,item)()
        }
    }


    fun insertPayCash(pay: Int, context: Context) {
        val userEmail = Manager.User.getUserEmail()

        // A payment record: phoneType 0, tsType 3, with the amount in payCash.
        val item = UserLSUsageData.defaultItem
        item.phoneType = 0
        item.tsType = 3
        item.timeStamp = System.currentTimeMillis()
        item.userEmail = userEmail + ""
        item.payCash = pay


        val mDao = AppDB.getInstance(context).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            InsertPayCashCoroutine(mDao,item)()
        }
    }

    /*
    시작(타임밀크 On)에 삽입처리.
     */
    fun insertSetStartTime(): Long {
        val userEmail = Manager.User.getUserEmail()

        val item = UserLSUsageData.defaultItem
        item.phoneType = 1
        item.tsType = 1
        item.timeStamp = System.currentTimeMillis()
        item.userEmail = userEmail + ""
        item.packageName = "com.dalrenex.Timetable2"
        item.packageClassName = "com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2"

        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            InsertSetStartTimeCoroutine(mDao,item)()
        }
        // The timestamp is returned at once, before the insert coroutine has necessarily run.
        return item.timeStamp
    }

    private fun saveValidTotalCash(context: Context) {
        val mDao = AppDB.getInstance(context).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            // This calls the overload that takes the DAO, not this method, so there is no
            // recursion.
            saveValidTotalCash(mDao)
        }
    }

    suspend fun getValidCash(): Int {
        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        // The caller suspends until the query finishes. Because the async runs in GlobalScope, it
        // is not a child of the caller's job, and cancelling the caller does not cancel the query.
        return GlobalScope.async (Dispatchers.IO){getValidCash(mDao)}.await()
    }

    suspend fun getCurrentScreenOFF(): Long? {
        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        // The result may be null, and it is passed through unchanged from
        // getCurrentScreenOffTimeStamp.
        return GlobalScope.async(Dispatchers.IO){ getCurrentScreenOffTimeStamp(mDao)}.await()
    }

    internal fun beyondPayCash(pay: Int) {
        val mDao = AppDB.getInstance(TSApplication.getGlobalApplicationContext().applicationContext).userLSUsageDataDao()
        GlobalScope.launch (Dispatchers.IO) {
            beyondPayCashBlock(mDao,pay)
        }
    }

    /*
     시간 목록을 500개 단위로 나누어 처리.
     */
    private fun checkFinishTONormal(context: Context, timeDatas: ArrayList<Long>) {
        // Splits the list into chunks of at most 500 timestamps. Each chunk gets its own
        // coroutine, and the method recurses on the remainder. Example: 1200 timestamps give
        // chunks of 500, 500 and 200 in three coroutines, with no ordering between them. An empty
        // list returns before any DAO lookup.
        if (timeDatas.size == 0) return

        val mDao = AppDB.getInstance(context).userLSUsageDataDao()

        val newLocalSubData = ArrayList<Long>()

        val newLocalBatchList = ArrayList<Long>()
        if (timeDatas.size > 500) {
            // then data separate
            newLocalSubData.addAll(timeDatas.subList(0, 500))
            // addAll copies out of the subList views, so each chunk stays independent of timeDatas
            // after this point.
            newLocalBatchList.addAll(timeDatas.subList(500, timeDatas.size))
        } else {
            newLocalSubData.addAll(timeDatas)
        }

        GlobalScope.launch (Dispatchers.IO) {
            checkFinishToNormalBlock(mDao,newLocalSubData)
        }

        if (newLocalBatchList.size > 0) {
            checkFinishTONormal(context, newLocalBatchList)
        }
    }
}

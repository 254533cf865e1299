/*
 * Moves legacy Realm data into Room tables and preference stores in steps, tracked by a stored
 * room version number. migration() reads that number and runs each step whose starting version
 * matches. Step 0→1 copies lockscreen and some preference fields into preference objects on the
 * calling thread. Step 1→2 copies widget, timetable, course, session, note, usage and alarm rows
 * into Room on an IO coroutine. Each step deletes the Realm rows it has copied. Once all eight
 * tracked tables are done, step 1→2 stores version 2 and calls migration() again, so the final
 * timetable check runs from inside that coroutine.
 */
package com.dalrenex.timetable2.util

import android.content.Context

import com.dalrenex.timetable2.RealmObject.Appwidgets
import com.dalrenex.timetable2.RealmObject.GambleTable
import com.dalrenex.timetable2.RealmObject.LockAlarmTable
import com.dalrenex.timetable2.RealmObject.LockScreenLogTable
import com.dalrenex.timetable2.RealmObject.LockscreenTable
import com.dalrenex.timetable2.RealmObject.PhoneTimeTable
import com.dalrenex.timetable2.RealmObject.PigClickCountTable
import com.dalrenex.timetable2.RealmObject.Preferences
import com.dalrenex.timetable2.RealmObject.Private_courses
import com.dalrenex.timetable2.RealmObject.Private_notes
import com.dalrenex.timetable2.RealmObject.Private_sessions
import com.dalrenex.timetable2.RealmObject.Private_timetables
import com.dalrenex.timetable2.RealmObject.ScreenMessageData
import com.dalrenex.timetable2.RealmObject.Today_Appwidgets
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.room.TodayWidgetData
import com.dalrenex.timetable2.room.UserLSUsageData
import com.dalrenex.timetable2.room.WidgetData
import com.dalrenex.timetable2.util.tspreference.PrefAds
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UserLSUsageObj

import io.realm.Realm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds only the context, which is used for shared preferences, the Room database and creating a
 * timetable. All work starts from migration().
 */
class RoomMigration(val context: Context) {
    fun migration() {
        // The stored version is read once per call. The branches below compare the local value, so
        // only the updates made in this call affect which later branches run.
        var currentVersion = SharedPreferencesUtil.getRoomVersion(context)
        L.d("currentVersion1=$currentVersion")
        // Step 0→1 finishes before version 1 is stored, because it runs synchronously.
        if (currentVersion == 0) {
            migrate0To1()
            // Updating the local value lets the same call fall through into the 1→2 step. For
            // example, a stored 0 runs migrate0To1 and then migrate1To2 in one call.
            currentVersion = 1
            SharedPreferencesUtil.updateRoomVersion(context, currentVersion)
        }
        L.d("currentVersion2=$currentVersion")
        // migrate1To2 returns as soon as its coroutine is launched and never changes
        // currentVersion, so the version-2 branch below is skipped in this call. That branch is
        // reached later, when the coroutine stores 2 and calls migration() again.
        if (currentVersion == 1) {
            migrate1To2()
        }
        // Reached only when the stored version was already 2 at the start of the call, including
        // the re-entry from migrate1To2.
        if (currentVersion == 2) {
            checkTimetable()
        }

    }

    /**
     * Makes sure at least one timetable exists in Room once migration has finished. It runs on
     * every migration() call that finds version 2, not just the first.
     */
    private fun checkTimetable() {
        GlobalScope.launch(Dispatchers.IO) {
            // The query runs on Dispatchers.IO, inside its own coroutine, so this method returns
            // before the check is done.
            val list = AppDB.getInstance(context).timetableDao().select()
            //데이터가 없다면, 비어있는 시간표 생성
            if(list.isEmpty()) {
                // Example: on a fresh install with nothing in Realm, every step finds empty
                // tables, the version reaches 2, and this creates the first empty timetable.
                CommonUtils.initTimetable(context)
            }
        }
    }

    /**
     * Copies Realm rows into Room and preference stores, then deletes them from Realm. Everything
     * runs in one IO coroutine with one Realm instance, in the order written. Version 2 is stored
     * only when all eight flagged tables are done; the gamble, preferences, pig click and phone
     * time data carry no flag and do not affect it. If a flagged block throws before its flag is
     * set, the version stays 1 and the next migration() call repeats this step. Tables already
     * emptied then count as done at once.
     */
    private fun migrate1To2() {
        // This try surrounds only the launch call and the local declarations. Everything inside
        // the coroutine body runs after this method has returned.
        try {
            // 테이블별 마이그레이션 완료 여부
            var appwidgetsCompleted = false
            var todayWidgetsCompleted = false
            var timetablesCompleted = false
            var coursesCompleted = false
            var sessionsCompleted = false
            var notesCompleted = false
            var userLSCompleted = false
            var lockAlarmsCompleted = false

            // Called after each flagged table. Only a call that sees all eight flags true writes
            // version 2 and restarts migration(). Because the lock-alarm block is the last flagged
            // one, in a full run the successful call comes from that block.
            fun checkIfEverythingIsCompleted() {
                if (appwidgetsCompleted
                    && todayWidgetsCompleted
                    && timetablesCompleted
                    && coursesCompleted
                    && sessionsCompleted
                    && notesCompleted
                    && userLSCompleted
                    && lockAlarmsCompleted
                ) {
                    // Writing 2 before re-entering migration() is what sends the re-entry to the
                    // checkTimetable branch instead of back into this step.
                    SharedPreferencesUtil.updateRoomVersion(context, 2)
                    // Re-entry happens on this IO coroutine, before the remaining blocks below it
                    // have run.
                    this.migration() //업데이트 완료 후 다시 레거시 확인
                }
            }

            // GlobalScope is not tied to any lifecycle, so the copy keeps going after the caller
            // returns. The Realm instance is opened inside the coroutine, so all Realm reads and
            // deletes happen on that one thread.
            GlobalScope.launch(Dispatchers.IO) {
                // use closes the Realm instance when the block ends, even if it throws. Every
                // Realm object below is read before that point.
                Realm.getDefaultInstance().use { realm ->

                    //1. gamble
                    realm.where(GambleTable::class.java).findFirst()?.let { gambleTable ->
                        PrefGamble.failGambleId = gambleTable.gambleId ?: 0
                        PrefGamble.failGoodsImage = gambleTable.gambleFailGoodsImage ?: ""
                        PrefGamble.failTime = gambleTable.gambleFailTime ?: ""
                        PrefGamble.isDisconnectNetworkAfterGambleStart =
                            gambleTable.gambleNetworkStatus ?: false
                        PrefGamble.isSuccessSharedKakao = gambleTable.kakaoLinkStatus ?: false


                        // The row is deleted only after its fields are copied, because a deleted
                        // Realm object can no longer be read.
                        realm.executeTransaction {
                            gambleTable.deleteFromRealm()
                        }
                    }

                    //1.1 preferences
                    realm.where(Preferences::class.java).findFirst()?.let { preferences ->
                        PrefTimetable.setMainTimetableId(preferences.getMain_timetable_id() ?: 0)
                        PrefTimetable.setTimetableTheme(preferences.getTheme() ?: 0)
                        PrefTimetable.setNotificationOn(preferences.getNotifications_on() ?: 0)
                        PrefTimetable.setStartDayOfWeek(preferences.getStart_day_of_week() ?: 0)
                        PrefTimetable.setEndDayOfWeek(preferences.getEnd_day_of_week() ?: 0)
                        PrefTimetable.setStartHour(preferences.getStarthour() ?: 0)
                        PrefTimetable.setEndHour(preferences.getEndhour() ?: 0)
                        PrefTimetable.setHourFormat(preferences.getHour_format() ?: 0)

                        // Unlike the other fields, this one defaults to true when the stored value
                        // is null.
                        PrefTimetable.setShowNewSharedFuncPopup(preferences.isNewEdgeLayout() ?: true)

                        // These three values go through SharedPreferencesUtil with the context
                        // rather than through the Pref objects. They default to 0, false and an
                        // empty string.
                        SharedPreferencesUtil.setReadNoticeCount(context, preferences.getCountNoticeRead() ?: 0)
                        SharedPreferencesUtil.setClickedSkip(context, preferences.getSkipButtonClick() ?: false)
                        SharedPreferencesUtil.setUserEmail(context, preferences.getUser_email() ?: "")

                        // Comparing with true means both null and false leave the shared-function
                        // flag unset.
                        if(preferences.isNewFuncShare() == true) {
                            SharedPreferencesUtil.completeClickTimetableSharedFunction(context)
                        }

                        // Deleted last, once every field above has been copied.
                        realm.executeTransaction {
                            preferences.deleteFromRealm()
                        }

                    }

                    //2. 주간시간표 위젯 데이터
                    realm.where(Appwidgets::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            L.d("주간시간표 디비 마이그레이션 realmItems=$realmItems")
                            // An empty table still counts as done, so a user with no weekly
                            // widgets does not hold back version 2.
                            if (realmItems.isEmpty()) {
                                appwidgetsCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                // Null fields take defaults: start day 1, end day 7, start hour 8
                                // and end hour 21. For example, a widget with only its id set
                                // migrates as days 1–7 and hours 8–21. The id, timetable and alpha
                                // fall back to 0.
                                val insertTarget = mutableListOf<WidgetData.Item>()
                                realmItems.forEach { appwidgets ->
                                    insertTarget += WidgetData.Item(
                                        id = appwidgets.appwidget_id ?: 0,
                                        timetableId = appwidgets.timetable_id ?: 0,
                                        alpha = appwidgets.transparent ?: 0,

                                        startDayOfWeek = appwidgets.startday ?: 1,
                                        endDayOfWeek = appwidgets.endday ?: 7,
                                        startHour = appwidgets.starthour ?: 8,
                                        endHour = appwidgets.endhour ?: 21
                                    )
                                }
                                // All rows go in as one batch. The flag is set only after
                                // insertAll returns, so a failing insert leaves it false.
                                AppDB.getInstance(context).widgetDao().insertAll(insertTarget)
                                appwidgetsCompleted = true
                                checkIfEverythingIsCompleted()
                                //2.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //3. 오늘 시간표 위젯
                    realm.where(Today_Appwidgets::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //3.1 리얼리 아이템이 비어있는 경우. 위젯이 하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                // Same rule as the weekly widgets: an empty table counts as done.
                                todayWidgetsCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                // A null day of week becomes 1, and a null text color, id,
                                // timetable or alpha becomes 0.
                                val insertTarget = mutableListOf<TodayWidgetData.Item>()
                                realmItems.forEach { appwidgets ->
                                    insertTarget += TodayWidgetData.Item(
                                        id = appwidgets.appwidget_id ?: 0,
                                        timetableId = appwidgets.timetable_id ?: 0,
                                        alpha = appwidgets.transparent ?: 0,

                                        dayOfWeek = appwidgets.today ?: 1,
                                        textColor = appwidgets.text_color ?: 0
                                    )
                                }
                                // Inserted as one batch before the flag is set and before the
                                // Realm rows are deleted, in the same order as the other tables.
                                AppDB.getInstance(context).todayWidgetDao().insertAll(insertTarget)
                                todayWidgetsCompleted = true
                                checkIfEverythingIsCompleted()
                                //3.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //4. 시간표
                    realm.where(Private_timetables::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //4.1 리얼리 아이템이 비어있는 경우. 시간표가 하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                timetablesCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                // The id is copied as is, with no null fallback. Text fields fall
                                // back to an empty string and the unique key to 0.
                                val insertTarget = mutableListOf<TimetableData.Item>()
                                realmItems.forEach { privateTimetable ->
                                    insertTarget += TimetableData.Item(
                                        id = privateTimetable.id,
                                        title = privateTimetable.title ?: "",
                                        key = privateTimetable.timetable_key ?: "",
                                        semester = privateTimetable.semester ?: "",
                                        updateAt = privateTimetable.updated_at ?: 0,
                                        uniKey = privateTimetable.timetable_unikey ?: 0,
                                        createAt = privateTimetable.created_at ?: System.currentTimeMillis(),

                                        mixedStatus = privateTimetable.is_mixed ?: 0,
                                        ownStatus = privateTimetable.is_own ?: 1,
                                        downloadFromPublicStatus = privateTimetable.downloadFromPublic ?: false,
                                        firstDownloadStatus = privateTimetable.doneHighlightFirstDownload ?: false
                                    )
                                }
                                AppDB.getInstance(context).timetableDao().insertAll(insertTarget)
                                timetablesCompleted = true
                                checkIfEverythingIsCompleted()
                                //4.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }


                    //5. 과목 (sessions 데이터도 같이 있으므로 주의)
                    realm.where(Private_courses::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //5.1 리얼리 아이템이 비어있는 경우. 과목이 하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                coursesCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                // As with timetables, a null created_at becomes the current time.
                                // Other numbers fall back to 0 and strings to empty.
                                val insertTarget = mutableListOf<CourseData.Item>()
                                realmItems.forEach { privateCourse ->
                                    insertTarget += CourseData.Item(
                                        id = privateCourse.id,
                                        timetableId = privateCourse.private_timetable_id ?: 0,
                                        title = privateCourse.title ?: "",
                                        instructor = privateCourse.instructor ?: "",
                                        uniKey = privateCourse.course_unikey ?: 0,
                                        color = privateCourse.color ?: 0,
                                        createdAt = privateCourse.created_at ?: System.currentTimeMillis(),
                                        workId = privateCourse.coursework_id?.toInt() ?: 0,
                                        lectureInfoId = privateCourse.lecture_info_id?.toInt() ?: 0, )
                                }
                                AppDB.getInstance(context).courseDao().insertAll(insertTarget)
                                coursesCompleted = true
                                checkIfEverythingIsCompleted()
                                //5.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //6. 세션
                    realm.where(Private_sessions::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //6.1 리얼리 아이템이 비어있는 경우.  하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                sessionsCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                //데이터가 있다면..
                                val insertTarget = mutableListOf<SessionData.Item>()
                                realmItems.forEach { privateSession ->
                                    //데이터를 하나씩 넣어준다.
                                    insertTarget += SessionData.Item(
                                        id = privateSession.id,
                                        courseId = privateSession.private_course_id ?: 0,
                                        place = privateSession.place ?: "",
                                        dayOfWeek = privateSession.day_of_week ?: 0,
                                        startMinute = privateSession.start_minute ?: 0,
                                        endMinute = privateSession.end_minute ?: 0,
                                        alarm = privateSession.alarm?.toInt() ?: -1,
                                        uniKey = privateSession.session_unikey ?: 0,
                                        createAt = privateSession.created_at ?: 0,
                                        locking = privateSession.locking ?: 0
                                    )

                                }
                                AppDB.getInstance(context).sessionDao().insertAll(insertTarget)
                                sessionsCompleted = true
                                checkIfEverythingIsCompleted()
                                //6.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //7. 노트
                    realm.where(Private_notes::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //7.1 리얼리 아이템이 비어있는 경우.  하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                notesCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                //데이터가 있다면..
                                val insertTarget = mutableListOf<NoteData.Item>()
                                realmItems.forEach { privateNote ->
                                    //데이터를 하나씩 넣어준다.
                                    insertTarget += NoteData.Item(
                                        id = privateNote.id,
                                        courseId = privateNote.private_course_id ?: 0,
                                        content = privateNote.content ?: "",
                                        uniKey = privateNote.note_unikey ?: 0,
                                        updatedAt = privateNote.updated_at ?: 0,
                                        createdAt = privateNote.created_at ?: 0
                                    )
                                }
                                AppDB.getInstance(context).noteDao().insertAll(insertTarget)
                                notesCompleted = true
                                checkIfEverythingIsCompleted()
                                //7.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //8. 유저 잠금화면 사용정보
                    realm.where(UserLSUsageObj::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //8.1 리얼리 아이템이 비어있는 경우.  하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                userLSCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                //데이터가 있다면..
                                val insertTarget = mutableListOf<UserLSUsageData.Item>()
                                realmItems.forEach { obj ->
                                    //데이터를 하나씩 넣어준다.
                                    insertTarget += UserLSUsageData.Item(
                                        id = obj.id,
                                        phoneType = obj.phoneType ?: 0,
                                        timeStamp = obj.timeStamp ?: 0,
                                        tsType = obj.tsType ?: -1,
                                        packageName = obj.packageName ?: "",
                                        packageClassName = obj.packageClassName ?: "",
                                        userEmail = obj.userEmail ?: "",
                                        payCash = obj.payCash ?: 0,
                                        credit = obj.credit ?: 0
                                    )
                                }
                                // The same order holds here: batch insert, set the flag, check
                                // completion, then delete the Realm rows.
                                AppDB.getInstance(context).userLSUsageDataDao().insertAll(insertTarget)
                                userLSCompleted = true
                                checkIfEverythingIsCompleted()
                                //8.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //12. 잠금화면 알람 데이터 마이그레이션.
                    realm.where(LockAlarmTable::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            //12.1 리얼리 아이템이 비어있는 경우.  하나도 없는 상태로 마이그레이션을 시도한 경우
                            if (realmItems.isEmpty()) {
                                lockAlarmsCompleted = true
                                checkIfEverythingIsCompleted()
                            } else {
                                //데이터가 있다면..
                                val insertTarget = mutableListOf<LockAlarmData.Item>()
                                realmItems.forEach { lockAlarm ->
                                    //데이터를 하나씩 넣어준다.
                                    insertTarget += LockAlarmData.Item(
                                        id = lockAlarm.id,
                                        startTime = lockAlarm.startTime ?: 0,
                                        endTime = lockAlarm.endTime ?: 0,
                                        startAlarmId = lockAlarm.startAlarmId ?: 0,
                                        endAlarmId = lockAlarm.endAlarmId ?: 0,
                                        timetableId = lockAlarm.timetableId ?: 0,
                                        timetableName = lockAlarm.timetableName ?: "",
                                        mySetting = lockAlarm.mySetting ?: false,
                                        tableId = lockAlarm.tableId ?: 0,
                                        userPoint = lockAlarm.userPoint ?: 0,
                                        challengeCash = lockAlarm.challengeCash ?: 0,
                                        screenLockId = lockAlarm.screenLockId ?: 0,
                                        isRewardPossible = lockAlarm.isRewardPossible ?: false
                                    )
                                }
                                // As the last flagged table, this is usually where version 2 is
                                // written and migration() re-entered. That happens before the
                                // Realm rows just copied are deleted below.
                                AppDB.getInstance(context).lockAlarmDataDao().insertAll(insertTarget)
                                lockAlarmsCompleted = true
                                checkIfEverythingIsCompleted()
                                //12.1 마이그레이션 하고나서 삭제
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //13. 돼지 클릭 관련 마이그레이션. 이 데이터는.. Room엔 필요가 없다. 그래서 일단은.. 만약에 이 데이터가 있다면 날려주는 방식으로 간다
                    realm.where(PigClickCountTable::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            if(!realmItems.isNullOrEmpty()) {
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }

                    //14. 폰 사용시간 관련 마이그레이션. 이 데이터도 마찬가지로 해당 테이블이 있다면.. 날려주는 방식.
                    realm.where(PhoneTimeTable::class.java)?.let { items ->
                        items.findAll()?.let { realmItems ->
                            if(!realmItems.isNullOrEmpty()) {
                                // Phone time rows are handled the same way: deleted if present,
                                // never copied, and not tracked by any flag.
                                realm.executeTransaction {
                                    realmItems.deleteAllFromRealm()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {}

    }

    /**
     * Copies lockscreen settings and several Preferences fields into preference objects, then
     * deletes screen messages, lockscreen logs and the lockscreen row. It runs synchronously on
     * the caller's thread with its own Realm instance, which use closes at the end. The
     * Preferences row is only read here; it is deleted later by migrate1To2.
     */
    private fun migrate0To1() {
        // Any exception thrown while opening Realm, copying or deleting is caught and discarded
        // here. migration() then stores version 1 either way.
        try {
            Realm.getDefaultInstance().use { realm ->
                val screenMessageDatas = realm.where(ScreenMessageData::class.java).findAll()
                val lockscreenLogTableDatas = realm.where(LockScreenLogTable::class.java).findAll()
                // Only the first lockscreen row is read and later deleted.
                val lockscreenTable = realm.where(LockscreenTable::class.java).findFirst()

                lockscreenTable?.let { lockscreenTable ->
                    //LockscreenTable 데이터 마이그레이션
                    PrefAds.adsBottomAdTime = lockscreenTable.bottomAdTime ?: 0
                    PrefAds.adsSquareAdTime = lockscreenTable.squareAdTime ?: 0
                    PrefLockscreen.setDgVibrate(lockscreenTable.dgVibrate ?: true)
                    PrefLockscreen.setDgSound(lockscreenTable.dgSound ?: true)
                    PrefLockscreen.setTimeType(lockscreenTable.timeType ?: 1)
                    PrefLockscreen.setLockScreenOffTime(lockscreenTable.lockScreenOffTime ?: 0)
                    PrefLockscreen.setLockScreenOffType(lockscreenTable.lockScreenOffType ?: -1)
                    PrefLockscreen.setDeviceOffTime(lockscreenTable.deviceOffTime ?: 0)
                    PrefLockscreen.setScreenOffTime(lockscreenTable.screenOffTime ?: -1)
                    PrefLockscreen.setNewLockScreenBadge(lockscreenTable.newLockScreenBadge ?: 0)
                    PrefLockscreen.setNewAlreadyEarnBadge(lockscreenTable.newAlreadyEarnBadge ?: 0)
                    PrefLockscreen.setRecentInitOffTime(lockscreenTable.recentInitOffTime ?: -1)
                    PrefLockscreen.setCheckMidnightDate(lockscreenTable.checkMidnightDate ?: -1)
                    PrefLockscreen.setIsNormalUser(lockscreenTable.isNormalUser ?: false)
                    PrefLockscreen.setLockScreenTimer(lockscreenTable.lockScreenTimer ?: 20)
                }


                //Preferences 데이터 마이그레이션
                realm.where(Preferences::class.java)?.findFirst()?.let { preferences ->
                    PrefTimetable.setDoneBadgeNewTimetable(preferences.getDoneBadgeNewTimetable() ?: false)
                    PrefLockscreen.setUserUnLocking(preferences.getUserUnLocking() ?: false)
                    PrefLockscreen.setLockscreenBackgroundImage(preferences.getLockscreenBackgroundImage() ?: "")
                    PrefLockscreen.setHasLockscreen(preferences.getHasLockscreen() ?: false)
                    PrefLockscreen.setPigClickCount(preferences.getPigClickCount() ?: 0)
                }

                // One transaction deletes both result sets and the lockscreen row, so either all
                // three go or none do. If there was no lockscreen row, only the two lists are
                // deleted.
                realm?.executeTransaction {
                    screenMessageDatas.deleteAllFromRealm()
                    lockscreenLogTableDatas.deleteAllFromRealm()
                    lockscreenTable?.deleteFromRealm()
                }
            }

        } catch (e: Exception) {}

    }

}

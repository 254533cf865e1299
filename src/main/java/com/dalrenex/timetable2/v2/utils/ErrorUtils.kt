/*
 * Shows short error toasts and performs a full local logout. The toast helpers differ only in
 * message, and only networkUnavailable accepts a null context. Logout resets lock-screen, school
 * and user-type preferences. It then empties the local Room tables and mission alarms in
 * background coroutines, clears the "TSApplication" preferences file and hands off to
 * Manager.User.logout. The coroutines run on GlobalScope, so logout returns before the deletions
 * finish, and callers cannot rely on the data being gone yet.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context
import android.widget.Toast

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastDatabase
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ErrorUtils {
    /**
     * The message tells the user that the server is under construction.
     */
    fun underConstruction(context: Context) {
        Toast.makeText(context, context.getString(R.string.error_server_under_construction), Toast.LENGTH_SHORT).show()
    }

    fun networkUnavailable(context: Context?) {
        // Without a context, the toast is made on the application and its text comes from the application's strings instead.
        if (context != null) Toast.makeText(context, context.getString(R.string.error_network_not_available), Toast.LENGTH_SHORT).show()
        else Toast.makeText(TSApplication.getGlobalApplicationContext(), TSApplication.string(R.string.error_network_not_available), Toast.LENGTH_SHORT).show()
    }

    fun wrongPassword(context: Context) {
        Toast.makeText(context, context.getString(R.string.check_email_pwd), Toast.LENGTH_SHORT).show()
    }

    // 로그아웃 시 로컬 데이터와 설정을 모두 초기화
    fun logout(context: Context) {
        // PrefLockscreen 관련 초기화
        PrefLockscreen.setHasLockscreen(false)
        // This runs after the lock-screen flag has been stored as false.
        LockScreen.deactivate()

        PrefSchool.resetSchoolDetail()

        // 일반 사용자로 변경
        LockScreenHelper.updateIsNormalUser(true)
        LockScreenHelper.resetBadgeOfNotNormalUser()

        // 돼지 클릭 횟수 초기화
        PrefLockscreen.setPigClickCount(0)

        // 다른 기기 로그인 감지 상태 초기화
        LockScreenActivityV2.multipleDevicesLogin?.let {
            LockScreenActivityV2.multipleDevicesLogin = null
        }

        // 로컬 DB 데이터 삭제 후 시간표 초기화
        (AppDB.getInstance(context)).runInTransaction {
            // The four deleteAll calls run one after another in this IO coroutine, and any
            // exception is only printed by invokeOnCompletion.
            GlobalScope.launch(Dispatchers.IO) {
                (AppDB.getInstance(context)).noteDao().deleteAll()
                (AppDB.getInstance(context)).timetableDao().deleteAll()
                (AppDB.getInstance(context)).sessionDao().deleteAll()
                (AppDB.getInstance(context)).courseDao().deleteAll()
                // The timetable is re-initialized only after all four tables have been emptied,
                // because it runs later in the same coroutine.
                CommonUtils.initTimetable(context)
            }.invokeOnCompletion { it?.printStackTrace() }
        }

        // 미션 알람 서비스 종료
        MissionAlarmController.instanceAlarmService?.stopAlarmService(-1)

        MissionAlarmController.instanceDelayService?.stopDelayService(-1)

        MissionAlarmController.instanceMissionService?.stopMissionService(-1)

        MissionAlarmController.instanceMissionAlarmService?.stopMissionAlarmService()

        // 미션 알람 초기화
        val db = MissionAlarmDatabase.getInstance(context)
        // This coroutine first unregisters every mission alarm and then clears the live-broadcast
        // view times. That clear does not wait for the child coroutine that deletes the alarm
        // rows.
        GlobalScope.launch(Dispatchers.IO) {
            MissionAlarmController(context).getInstance().unregisterAlarmAll {
                db.runInTransaction {
                    // This launch belongs to the enclosing coroutine's scope, so the row deletion
                    // runs as its child on the IO dispatcher.
                    launch {
                        MissionAlarmRepository(db.missionAlarmDao()).getInstance().deleteAll()
                    }.invokeOnCompletion {
                        it?.printStackTrace()
                    }
                }
            }

            // 실시간 라이브 조회 데이터 초기화
            LiveBroadcastDatabase.getInstance().liveBroadcastViewTimeDAO().clear()
        }

        // SharedPreference를 초기화
        val pref = context.getSharedPreferences("TSApplication", Context.MODE_PRIVATE)
        // clear removes every key in this preferences file, and apply writes it asynchronously.
        pref.edit().clear().apply()

        SharedPreferencesUtil.logout(context)
        SharedPreferencesUtil.removeWidgetData(context)
        // 사용자 로그아웃 처리
        Manager.User.logout(context)
    }
}

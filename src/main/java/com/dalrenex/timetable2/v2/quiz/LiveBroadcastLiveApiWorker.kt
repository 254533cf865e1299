/*
 * Fetches the first page of current live broadcasts, keeps those that are visible and in progress,
 * and saves them as JSON in shared preferences. Before saving, it compares the new list with the
 * previously saved one to set the quiz new-badge flag and send a package-scoped broadcast. It also
 * converts the date strings to epoch millis and prunes the lock-screen click list through
 * LiveBroadcastClickManager. It then records a next-request time ten minutes ahead, under a key
 * chosen by the WORKER_TYPE input, and posts a LiveBroadcastLiveApiEvent with the outcome on
 * TSApplication.rxEventBus.
 */
package com.dalrenex.timetable2.v2.quiz

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LiveBroadcastApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastResultVO
import io.reactivex.observers.DisposableSingleObserver
import org.joda.time.DateTime
import retrofit2.Response

/**
 * 생방송, 실시간퀴즈풀기 정보를 GET 받는 Worker
 */
class LiveBroadcastLiveApiWorker(context: Context, params: WorkerParameters): Worker(context, params) {

    /**
     * The request is subscribed here, and Result.success() is returned whatever the request's
     * outcome. The outcome is reported only through the posted LiveBroadcastLiveApiEvent.
     */
    override fun doWork(): Result {
        val context = applicationContext

        ApiService.buildForNest(1)
                .create(LiveBroadcastApi::class.java)
                .getCurrentLiveBroadcastList(LIVE_BROADCAST_PAGE, LIVE_BROADCAST_PAGE_LIMIT)
                .subscribe(object: DisposableSingleObserver<Response<LiveBroadcastResultVO<List<LiveBroadcastCurrentData>>>>() {
                    override fun onSuccess(r: Response<LiveBroadcastResultVO<List<LiveBroadcastCurrentData>>>) {
                        // If the body or its result is null, nothing is saved and no event is
                        // posted.
                        r.body()?.run {
                            result?.let {
                                try {
                                    val originCurrentList = getOldLiveBroadcastList(context)   // 기존 퀴즈풀기 라이브 리스트. New Badge 표시를 위한 판별용

                                    // Visible, Active 상태인 대상만 남길 List
                                    val newCurrentList = it.filter { currentData ->
                                        currentData.show == LIVE_BROADCAST_SHOW_VISIBLE && currentData.status == LIVE_BROADCAST_STATUS_ING
                                    }

                                    // This check must run before the save below, because
                                    // getOldLiveBroadcastList reads the same preference key that
                                    // the save overwrites.
                                    if (hasNewLiveBroadcast(newCurrentList, originCurrentList)) {
                                        SharedPreferencesUtil.setShouldShowNotificationQuizNewBadge(true)
                                        Intent("action_notification_quiz_new_badge_update").run {
                                            setPackage(context.packageName)
                                            context.sendBroadcast(this)
                                        }
                                    }

                                    // Dates are parsed with Joda DateTime before saving so the
                                    // stored JSON carries millis. A string that cannot be parsed
                                    // throws, lands in the catch, and posts false.
                                    for (data in newCurrentList){
                                        data.endDateLong = DateTime(data.endDate).millis
                                        data.startDateLong = DateTime(data.broadcastTime).millis
                                    }

                                    LiveBroadcastClickManager.checkClickListRemove(context, newCurrentList)

                                    // SharedPreference에 퀴즈풀기 / 진행중인 라이브 리스트 저장
                                    SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_LS_LIST, Gson().toJson(newCurrentList))

                                    // 10 * 60 * 1000 = 600000 ms, so a run at time t stores t +
                                    // 600000 as the next request time.
                                    val saveRequestTimeLong = System.currentTimeMillis() + (10 * 60 * 1000)

                                    // A missing WORKER_TYPE counts as TYPE_LOCK_SCREEN, and any
                                    // value other than the two known types saves no request time.
                                    inputData.getInt(WORKER_TYPE, TYPE_LOCK_SCREEN).run {
                                        when (this) {
                                            TYPE_LOCK_SCREEN -> {
                                                SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME, saveRequestTimeLong)
                                            }
                                            TYPE_HOME_MENU -> {
                                                SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_HOME_MENU_REQUEST_TIME, saveRequestTimeLong)
                                            }
                                        }
                                    }

                                    postEvent(true)
                                } catch (e: Exception) {
                                    postEvent(false)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        postEvent(false)
                    }
                })

        return Result.success()
    }

    /**
     * Only page 1, with at most 10 entries, is ever requested, so broadcasts beyond the first 10
     * are never considered.
     */
    private val LIVE_BROADCAST_PAGE = 1
    private val LIVE_BROADCAST_PAGE_LIMIT = 10

    /**
     * 현재 진행중인 실시간 퀴즈 List를 조회하는데
     * Visible, Active 상태인 대상만 남길 조건 중 하나인 보여지는 상태 값
     */
    private val LIVE_BROADCAST_SHOW_VISIBLE = 1
    /**
     * 현재 진행중인 실시간 퀴즈 List를 조회하는데
     * Visible, Active 상태인 대상만 남길 조건 중 하나인 방송 상태 값
     */
    private val LIVE_BROADCAST_STATUS_ING = 2

    companion object {
        const val WORKER_TYPE = "WorkerType"
        const val TYPE_LOCK_SCREEN = 0
        const val TYPE_HOME_MENU = 1
    }

    private fun postEvent(isSuccess: Boolean) {
        TSApplication.rxEventBus.post(LiveBroadcastLiveApiEvent(isSuccess))
    }

    /**
     * Returns the list saved by the previous run; an absent preference is read as an empty array.
     */
    private fun getOldLiveBroadcastList(context: Context): ArrayList<LiveBroadcastCurrentData>? {
        val oldLiveBroadcastData = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_LS_LIST) ?: "[]"
        return Gson().fromJson(oldLiveBroadcastData, object: TypeToken<ArrayList<LiveBroadcastCurrentData>>() {}.type)
    }

    /**
     * Returns true when some id in the new list is absent from the old one. A null old list counts
     * as new data even when the new list is empty, while an empty old list gives true only if the
     * new list has an entry. Example: old ids a and b against new ids b and c returns true at c;
     * new id a alone returns false.
     */
    private fun hasNewLiveBroadcast(newLiveBroadcastList: List<LiveBroadcastCurrentData>, oldLiveBroadcastList: List<LiveBroadcastCurrentData>?): Boolean {
        if (oldLiveBroadcastList == null) return true //기존 데이터가 없는 경우

        for (newData in newLiveBroadcastList) {
            if (oldLiveBroadcastList.isEmpty()) return true
            var isExist = false
            for (oldData in oldLiveBroadcastList) {
                if (oldData.id == newData.id) isExist = true
            }
            if (!isExist) return true //신규 데이터가 있는 경우
        }

        return false//신규 데이터 없는 경우(알림 배지 관련)
    }

}

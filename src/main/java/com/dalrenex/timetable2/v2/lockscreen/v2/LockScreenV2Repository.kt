/*
 * Collects the lock screen's server calls into one singleton. Each method gets a Retrofit client
 * from ApiService, creates the ScreenApi or ManagerApi interface, and returns its RxJava stream.
 * That stream subscribes on the io scheduler and delivers on the Android main thread. Because
 * these streams are cold, no request goes out until a caller subscribes, so callers own
 * subscription and disposal. The only state is kept on the device: a device GUID in private
 * SharedPreferences, which sendScreenPoint and setLockScreen attach to their requests, and the ad
 * timeout list that putAdListTimeout stores as JSON.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.ManagerApi
import com.dalrenex.timetable2.network.ScreenApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoModalVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout
import com.dalrenex.timetable2.v2.lockscreen.v2.model.FriendCashVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenAdIntervalModalVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenTimer
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeListBriefVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PostAdInfoData
import com.dalrenex.timetable2.v2.lockscreen.v2.model.Todo
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModelListVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingCheckDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingCreateDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestCreate
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestModify
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.UrgentNotice
import com.dalrenex.timetable2.v2.model.FeverTimeDataBriefVO
import com.dalrenex.timetable2.v2.model.LockscreenBackgroundImageThumbnailsVO
import com.dalrenex.timetable2.v2.model.LockscreenInitPointInfo
import com.dalrenex.timetable2.v2.model.LockscreenPointVO
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.UUID

/**
 * A Kotlin object, so every caller shares one instance, and the device GUID logic below reads the
 * same preference file each time.
 */
object LockScreenV2Repository {

    /**
     * Emits the whole Response rather than just the body, so callers check the HTTP status
     * themselves; most methods here follow the same pattern.
     */
    fun getMyPointInfo(): Single<Response<LockscreenInitPointInfo>> {
        return ApiService.build()
            .create(ScreenApi::class.java)
            .getMyPointInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLockScreenTimer(): Single<Response<LockScreenTimer>> {
        return ApiService.build()
            .create(ManagerApi::class.java)
            .getLockScreenTimer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendScreenPoint(point: Int): Single<Response<LockscreenPointVO>> {
        // The GUID, SDK level and model are read when this method is called, not when the request
        // runs, so the preference read happens on the caller's thread.
        val deviceGuid = getDeviceGuid()
        val sdkInt = Build.VERSION.SDK_INT
        val model = Build.MODEL
        // Uses ApiService.buildException() rather than build(), as deleteTodo does; any change to
        // the client choice must keep the two in step.
        return ApiService.buildException()
            .create(ScreenApi::class.java)
            .sendScreenPoint(point, deviceGuid, sdkInt, model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other calls, this returns a Flowable and adds a user-facing error toast on top of
     * passing the error on.
     */
    fun setLockScreen(status: Int): Flowable<Response<Unit>> {
        val deviceGuid = getDeviceGuid()
        return ApiService.build()
            .create(ScreenApi::class.java)
            .setLockScreen(status, deviceGuid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // The toast only runs when the global context is non-null. doOnError does not
                // consume the error, so subscribers still receive it.
                TSApplication.getGlobalApplicationContext()?.let {
                    CommonUtils.showToast(it, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
            }

    }

    /**
     * Property form of getDeviceGuid(), for the callers that read it as a property.
     */
    val deviceGuid: String
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getDeviceGuid()
         * function, since both would otherwise compile to the same signature.
         */
        @JvmName("deviceGuidValue") get() = getDeviceGuid()

    // Generates and stores a random device GUID the first time it is requested
    fun getDeviceGuid(): String {
        val myPrefs = TSApplication.getGlobalApplicationContext().getSharedPreferences("device_guid_pref", Context.MODE_PRIVATE)
        // An empty default means "no GUID yet"; any non-empty stored value is returned unchanged,
        // so one GUID persists until the preference is cleared.
        var guid = myPrefs.getString("device_guid", "")
        if (guid != null && guid.isEmpty()) {
            guid = UUID.randomUUID().toString()
            val myPrefsEdit = myPrefs.edit()
            myPrefsEdit.putString("device_guid", guid)
            // apply() writes to disk in the background, but the in-memory SharedPreferences copy
            // updates at once, so an immediate second call sees the new GUID.
            myPrefsEdit.apply()
        }
        DLog.d("device guid = $guid")
        return guid.toString()
    }

    /**
     * The only fetch here that emits the parsed body instead of a Response, so callers get no
     * status code from it.
     */
    fun getLockscreenBackgroundImageThumbnails(): Single<LockscreenBackgroundImageThumbnailsVO> {
        return ApiService.build().create(ScreenApi::class.java).getLockscreenBackgroundImageThumbnails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    fun getTodoList(): Single<Response<TodoDataModelListVO>> {
        return ApiService.build().create(ScreenApi::class.java).getTodoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun postTodo(todo: Todo): Single<Response<TodoDataModelVO>> {
        return ApiService.build().create(ScreenApi::class.java).postTodo(todo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun putTodo(id: Int, todo: Todo): Single<Response<Unit>> {
        return ApiService.build().create(ScreenApi::class.java).putTodo(id, todo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun deleteTodo(id: Int): Single<Response<Unit>> {
        return ApiService.buildException().create(ScreenApi::class.java).deleteTodo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getLockingCheck(): Single<Response<LockingCheckDataModelVO>> {
        return ApiService.build().create(ScreenApi::class.java).getLockCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun postLockingCreate(requestCreate: RequestCreate): Single<Response<LockingCreateDataModelVO>> {
        return ApiService.build().create(ScreenApi::class.java).postLockCreate(requestCreate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * The modify call returns the same model type as getLockingCheck, so callers can treat its
     * result as a fresh lock state.
     */
    fun postLockingModify(requestModify: RequestModify): Single<Response<LockingCheckDataModelVO>> {
        return ApiService.build().create(ScreenApi::class.java).postLockModify(requestModify)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Property form of getUrgentNotice(), for the callers that read it as a property.
     */
    val urgentNotice: Single<Response<UrgentNotice>>
        /**
         * The JvmName avoids the JVM signature clash with getUrgentNotice(). Each read builds a
         * new, unsubscribed Single.
         */
        @JvmName("urgentNoticeRequest") get() = getUrgentNotice()

    fun getUrgentNotice(): Single<Response<UrgentNotice>> {
        return ApiService.build().create(ManagerApi::class.java).getUrgentNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAdWorkInfo(requestModify: PostAdInfoData): Single<Response<AdInfoModalVO>> {
        // This call alone uses ApiService.buildForNest(), and its PostAdInfoData argument is sent
        // as the request.
        return ApiService.buildForNest().create(ManagerApi::class.java).getAdWorkInfo(requestModify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFriendCash(): Single<Response<FriendCashVO>> {
        return ApiService.build().create(ManagerApi::class.java).getFriendCash()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLockScreenAdInterval(): Single<Response<LockScreenAdIntervalModalVO>> {
        return ApiService.build().create(ManagerApi::class.java).getLockScreenAdInterval()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Serializes the list to JSON and stores it under the caller's key. The same key must be used
     * to read it back.
     */
    fun putAdListTimeout(adListTimeout: List<AdInfoSSPTimeout>, key: String) {
        // runCatching swallows any exception from serialization or storage and its result is
        // discarded, so a failed write leaves no trace for the caller.
        runCatching {
            val jsonString = Gson().toJson(adListTimeout)
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), key, jsonString)
        }
    }

    /**
     * The brief phone-time list is sent to the server, which answers with the matching fever-time
     * data.
     */
    fun getFeverTimeDataBrief(phoneTimeListBrief: PhoneTimeListBriefVO): Single<Response<FeverTimeDataBriefVO>> {
        return ApiService.build().create(ScreenApi::class.java).getFeverTimeDataBrief(phoneTimeListBrief)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

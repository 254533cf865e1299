/*
 * Starts two fire-and-forget server requests, each only when LockScreen reports a network
 * connection. getLockScreenTimerCall passes the lockScreenTimerSec of a 200 response to
 * LockScreenHelper.updateLockScreenTimer. getAdmobCall resets PrefAds.adsBottomAdTime to 0 on a
 * 204 response from ManageRepository.getAdOnOff(1). In both, doOnError shows a toast through the
 * global application context before the error reaches the observer. That observer's onError does
 * nothing, so a failure only produces the toast.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefAds
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenTimer
import com.dalrenex.timetable2.v2.repository.ManageRepository
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response
import java.net.HttpURLConnection

object ChangeMidnightRequestAPI {

    fun getLockScreenTimerCall() {
        // Without a connection no request is made and no toast is shown.
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.getLockScreenTimer()
                .doOnError {
                    // The toast is skipped when the global application context is null.
                    TSApplication.getGlobalApplicationContext()?.let { context ->
                        CommonUtils.showToast(
                            context,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                        )
                    }
                }
                .subscribe(
                    object : DisposableSingleObserver<Response<LockScreenTimer>>() {
                        override fun onSuccess(res: Response<LockScreenTimer>) {
                            // Any other status code, and a 200 response with an empty body, leave
                            // the timer unchanged.
                            when (res.code()) {
                                HttpURLConnection.HTTP_OK -> { // 타이머 갱신
                                    res.body()?.let {
                                        val sec = it.lockScreenTimerSec
                                        LockScreenHelper.updateLockScreenTimer(sec)
                                    }
                                }
                            }
                        }
                        override fun onError(e: Throwable) { }
                    }
                )
        }
    }

    fun getAdmobCall(context: Context) {
        if (LockScreen.isNetworkAvailable()) {
            ManageRepository.getAdOnOff(1)
                .doOnError {
                    TSApplication.getGlobalApplicationContext()?.let { context ->
                        CommonUtils.showToast(
                            context,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                        )
                    }
                }
                .subscribe(
                    object : DisposableSingleObserver<Response<Unit>>() {
                        override fun onSuccess(res: Response<Unit>) {
                            when (res.code()) {
                                // Only 204 triggers the reset; every other status leaves the
                                // stored ad time as it is.
                                HttpURLConnection.HTTP_NO_CONTENT -> {
                                    PrefAds.adsBottomAdTime = 0L
                                }
                            }
                        }
                        override fun onError(e: Throwable) { }
                    }
                )
        }
    }
}

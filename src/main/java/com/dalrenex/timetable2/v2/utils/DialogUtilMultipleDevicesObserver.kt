/*
 * Handles the single result of a logout request made through DialogUtil. Only a 2xx response runs
 * the local sign-out steps and closes the owning activity; other responses and errors are dropped
 * silently.
 */
package com.dalrenex.timetable2.v2.utils

import com.kakao.sdk.user.UserApiClient
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.home.MypageSettingTracking
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response

class DialogUtilMultipleDevicesObserver(private val util: DialogUtil) :
    DisposableSingleObserver<Response<Unit>>() {

    // On a successful server logout, also log out of Kakao and close the current screen.
    override fun onSuccess(res: Response<Unit>) {
        if (res.isSuccessful) {
            // The lock-screen state is checked before it is activated below, so tracking is
            // skipped when it was already active.
            if (!LockScreen.isActive()) MypageSettingTracking.logoutServiceStart()

            LockScreen.active()
            UserApiClient.instance.logout(DialogUtilMultipleDevicesLogoutIgnore)

            // The util must hold an activity here, or the !! throws.
            util.activity!!.finish()
            util.activity!!.overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
        }
    }

    override fun onError(e: Throwable) = Unit
}

/*
 * Takes the user to the notification settings screen, asking first for the notification permission
 * on Android 13 and later. moveToNotiSetCheckPermissionNoti is the entry point. When it requests
 * the permission, the owning activity must pass its permission results on to
 * onRequestPermissionsResult. A grant, or an older OS, leads directly to fetching the topic
 * subscription state and opening NotificationSettingsActivity with it. A denial first switches
 * every topic off on the server and then does the same fetch. Network subscriptions go into the
 * shared compositeDisposable, so disposing it cancels pending requests.
 */
package com.dalrenex.timetable2.v2.home.notificationsettings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class NotificationSettingUtils(val compositeDisposable: CompositeDisposable, val activity: BaseActivity) {
    companion object {
        /**
         * Matches the permission result to this request. It must differ from the other request
         * codes the activity uses.
         */
        const val REQ_NOTI_PERMISSION = 99449
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results with any other request code are ignored, so the activity can forward all of its
        // results here.
        if (requestCode == REQ_NOTI_PERMISSION) {
            // Only the first permission and first result are checked; empty arrays (interrupted
            // prompt) are ignored.
            if(permissions.firstOrNull() == Manifest.permission.POST_NOTIFICATIONS && grantResults.isNotEmpty()) {
                // 거부 시 모든 토픽을 끈 뒤 설정 화면으로 이동
                if(grantResults.first() == PackageManager.PERMISSION_DENIED) {
                    // On denial, a failure of the switch-off request is only printed, and in that
                    // case the settings screen is not opened.
                    moveToNotiSetAndSetNotiAllDenied {
                        it.printStackTrace()
                    }
                } else {
                    moveToNotiSetGetTopicData()
                }
            }
        }
    }

    fun moveToNotiSetCheckPermissionNoti() {
        activity.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 아랫단에서 dynamic request 불가
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // The request is asynchronous. Its answer arrives in the activity's
                    // onRequestPermissionsResult callback, not here.
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        REQ_NOTI_PERMISSION
                    )
                } else {
                    moveToNotiSetGetTopicData()
                }
            } else {
                moveToNotiSetGetTopicData()
            }
        }
    }

    /**
     * 모두 거부 설정 후 설정 화면으로 이동
     */
    private fun moveToNotiSetAndSetNotiAllDenied(errorListener: ((Throwable) -> Unit)? = null) {
        // The settings screen is fetched after any completed HTTP response, whatever its status
        // code, because onSuccess does not inspect the response.
        requestNotiAllDenied({
            moveToNotiSetGetTopicData()
        }, errorListener)
    }

    /**
     * 토픽 값 0 셋팅하기
     */
    private fun requestNotiAllDenied(
        successListener: ((Response<NotificationTopicUpdateResultDataVO>) -> Unit)? = null,
        errorListener: ((Throwable) -> Unit)? = null
    ) {
        // When offline, only a toast is shown and neither listener is called, so the denial path
        // stops here.
        if (LockScreen.isNetworkAvailable()) {
            // Sends every topic flag as false with updatedAt null. firstOrError turns the first
            // emitted response into a Single, and an empty stream arrives as an error.
            ApiService.build().create(NotificationApi::class.java).patchTopicSubscriptionStatus(
                NotificationTopicData(
                    noticeOn = false,
                    marketingOn = false,
                    communityOn = false,
                    replyOn = false,
                    popularityOn = false,
                    inviteOn = false,
                    quizOn = false,
                    collectingOn = false,
                    experienceOn = false,
                    boxOn = false,
                    updatedAt = null,
                    communityCommentOn = false,
                    communityCommentToCommentOn = false
                )
            )
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableSingleObserver<Response<NotificationTopicUpdateResultDataVO>>() {
                    override fun onSuccess(t: Response<NotificationTopicUpdateResultDataVO>) {
                        successListener?.invoke(t)
                    }

                    override fun onError(e: Throwable) {
                        errorListener?.invoke(e)
                    }
                }).apply {
                    // Adding the observer to the shared container means disposing that container
                    // cancels the request and stops both listeners from running.
                    compositeDisposable.add(this)
                }
        } else {
            CommonUtils.showToast(
                TSApplication.getGlobalApplicationContext(),
                TSApplication.string(R.string.todo_network_error_message)
            )
        }
    }

    /**
     * 변경된 topic 상태 가지고 환경설정 설정 화면으로 이동
     */
    private fun moveToNotiSetGetTopicData() {
        activity.run {
            if (LockScreen.isNetworkAvailable()) {
                this@NotificationSettingUtils.compositeDisposable.add(
                    ApiService.build().create(NotificationApi::class.java).getTopicSubscriptionStatus()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // Only a 200 response with non-null data opens the screen. Any other
                            // status shows the network error toast instead.
                            if (it.code() == 200 && it.body()!!.data != null) {
                                val topicData = it.body()!!.data
                                // This runs on the main thread, because observeOn comes before
                                // doOnNext in the chain.
                                startActivity(
                                    NotificationSettingsActivity.newIntent(
                                        this, topicData
                                    )
                                )
                            } else {
                                showToast(getString(R.string.todo_network_error_message))
                            }
                        }.doFinally {
                        }.subscribeWith(buildSubscriber(true))
                )
            } else {
                // When offline, no request is made and the settings screen is not opened.
                showToast(getString(R.string.todo_network_error_message))
            }
        }
    }
}

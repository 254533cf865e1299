/*
 * Sends the locally stored marketing consent to the server. When the network is available, it
 * parses the agreed time saved by MarketingNotificationAgreementUtils.agree into epoch
 * milliseconds and sends a topic subscription update marked on with that time. The reply is
 * handled asynchronously in a Single observer. A 7001 status with isOn true sets the preference
 * flag that the dialog reset to false, and an agreedDate in that reply shows a toast. Each path
 * that returns from doWork reports success, including when there is no network, so WorkManager
 * does not retry.
 */
package com.dalrenex.timetable2.v2.notification.marketing

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import io.reactivex.observers.DisposableSingleObserver
import java.text.SimpleDateFormat
import java.util.NoSuchElementException
import retrofit2.Response

class MarketingNotificationAgreementStatusUploadWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        if (LockScreen.isNetworkAvailable()) {
            try {
                // This pattern has to match the one agree() uses to format the stored time;
                // otherwise parse cannot read the value.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val agreedTimeInStandardFormat =
                    SharedPreferencesUtil.getAgreedTimeAboutNotificationForMarketing(context)
                // SimpleDateFormat reads the stored text in the device's default time zone and
                // converts it to epoch milliseconds.
                val legacyTime = formatter.parse(agreedTimeInStandardFormat).time

                val api =
                    ApiService.build().create(NotificationApi::class.java)

                // The only non-null positional argument is true, and updatedAt carries the consent
                // time in milliseconds.
                api.patchTopicSubscriptionStatus(
                    NotificationTopicData(
                        null,
                        true,
                        null,
                        null,
                        null,
                        updatedAt = legacyTime
                    ))
                    .firstOrError()
                    .subscribe(object: DisposableSingleObserver<Response<NotificationTopicUpdateResultDataVO>>() {
                        override fun onSuccess(res: Response<NotificationTopicUpdateResultDataVO>) {
                            // Only HTTP 200 with a non-null body is examined; any other response
                            // leaves the preferences untouched.
                            if (res.code() == 200) {
                                val vo = res.body() ?: return

                                when(vo.statusCode) {
                                    1000 -> {
                                    }

                                    7001 -> {
                                        // 이미 업뎃됐을 경우 마케팅 알림 수신 업뎃된 것으로 처리
                                        val data = vo.data ?: return
                                        // The synced flag becomes true only when the server
                                        // reports the subscription as on; otherwise it stays
                                        // false, as the dialog left it.
                                        if (data.isOn == true) {
                                            SharedPreferencesUtil.putUpdatedToServerStatusAboutNotificationForMarketing(
                                                context, true
                                            )
                                        }
                                        // The server's agreedDate is passed as the format argument
                                        // of the toast string resource.
                                        val agreedDate = data.agreedDate
                                        if (agreedDate != null) {
                                            CommonUtils.showToast(
                                                context,
                                                context.getString(
                                                    R.string.marketing_agreement_toast_message_for_agreement,
                                                    agreedDate
                                                ))
                                        }
                                    }
                                }
                            }
                        }

                        // Failures are only printed, so the synced flag keeps its earlier value.
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    })

            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            }

        }
        // Returned without waiting for the observer above, so the outcome of the network call does
        // not affect the work result.
        return Result.success()
    }
}

/*
 * Holds lucky box helpers. One is a once-per-day popup gate whose expiry time is kept in shared
 * preferences. Another is a transaction-id request that routes HTTP and server status codes to
 * caller-supplied callbacks. The last maps the server's ad-type string to an ad type.
 */
package com.dalrenex.timetable2.v2.luckybox.utils

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection
import java.util.Calendar

object LuckyboxUtils {
    fun isLuckyboxLsPopupShowing(context: Context): Boolean {
        // A missing stored time counts as 0, so the popup shows on first use.
        val lastScheduledTimerVisitedTime = SharedPreferencesUtil.getLuckyboxLsPopup(context) ?: 0L
        // Returns true once the stored time has passed. After setLuckyboxLsPopupTime runs at
        // 10:00, it stays false until 23:59:59.999 that day.
        return lastScheduledTimerVisitedTime < System.currentTimeMillis()
    }

    /**
     * Calendar.getInstance uses the current date in the default time zone. Only the time-of-day
     * fields are overwritten.
     */
    fun setLuckyboxLsPopupTime(context: Context) {
        // 오늘 자정까지로 팝업 시간 세팅
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        SharedPreferencesUtil.putLuckyboxLsPopup(context, time.timeInMillis)
    }

    /**
     * The caller gets the subscription through addDisposable and manages its lifetime. The other
     * callbacks let this helper drive the caller's UI without holding a reference to it.
     */
    fun requestLuckyBoxTransactionID(
            context: Context,
            className: String,
            addDisposable: (Disposable) -> Unit,
            doMoveLuckyBox: (Int) -> Unit,
            doDismissProgress: () -> Unit,
            onTransactionId: (String) -> Unit
    ) {
        addDisposable(
                LuckyboxRepository.requestGetLuckyBoxInterstitialAdsTransactionId()
                        .doOnError {
                            doDismissProgress()
                            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                        }
                        .subscribe({ responseData ->
                            when (responseData.code()) {
                                HttpURLConnection.HTTP_OK -> {
                                    // an empty body is ignored
                                    val model = responseData.body() ?: return@subscribe
                                    // statusCode is the server's own code inside the body,
                                    // separate from the HTTP code that was already checked.
                                    when (model.statusCode) {
                                        1000 -> {
                                            // When statusCode is 1000 but transactionId is null,
                                            // none of the callbacks is invoked.
                                            if (model.data?.transactionId != null) {
                                                // The transaction id is handed to the caller before
                                                // the ad is requested.
                                                onTransactionId.invoke(model.data?.transactionId!!)
                                                IronSourceAdsManager.showAd(className,
                                                        2,
                                                        parseToIronSourceAdType(model.data?.adType)
                                                )
                                            }
                                        }

                                        // 3001 and 3005 each dismiss progress and pass a different
                                        // value (4 or 1) to doMoveLuckyBox.
                                        3001 -> {
                                            doDismissProgress()
                                            doMoveLuckyBox.invoke(4)
                                        }

                                        3005 -> {
                                            doDismissProgress()
                                            doMoveLuckyBox.invoke(1)
                                        }

                                        else -> {
                                            doDismissProgress()
                                            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                                        }
                                    }
                                }
                                else -> {
                                    doDismissProgress()
                                    CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                                }
                            }
                        }, {
                            doDismissProgress()
                            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                        })
        )
    }

    /**
     * The match is exact and case-sensitive. Null, unknown values and "INTERSTITIAL" all map to
     * AD_TYPE_LUCKY_BOX, and only "REWARD" maps to the rewarded-video type.
     */
    internal fun parseToIronSourceAdType(adTypeString: String?): IronSourceAdsManager.AdType {
        return when (adTypeString) {
            AdType.REWARDED_VIDEO -> IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX_REWARDED_VIDEO
            AdType.INTERSTITIAL -> IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX
            else -> IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX
        }
    }

    /**
     * These strings are the values compared against the adType field in the response.
     */
    object AdType {
        const val REWARDED_VIDEO = "REWARD"
        const val INTERSTITIAL = "INTERSTITIAL"
    }
}

/*
 * Decides when the marketing consent popup may appear and records the user's choice in
 * SharedPreferences. The popup needs notifications enabled, no stored consent, and a refusal
 * expiry that is non-zero and already in the past. disAgree writes that expiry as 15 days after
 * the refusal. agree stores consent plus a "yyyy-MM-dd HH:mm:ss" timestamp that the upload worker
 * parses later.
 */
package com.dalrenex.timetable2.v2.notification.marketing

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import java.text.SimpleDateFormat

object MarketingNotificationAgreementUtils {
    fun showMarketingNotificationAgreementDialog(context: Context) {
        L.d("showMarketingNotificationAgreementDialog isNeededToRequestMarketingNotificationAgreement=${isNeededToRequestMarketingNotificationAgreement(context)}")
        if (isNeededToRequestMarketingNotificationAgreement(context)) {
            MarketingNotificationAgreementDialog(context).show()
        }
    }

    fun isNeededToRequestMarketingNotificationAgreement(context: Context): Boolean {
        // 알림 권한 없는데 수신 허용 동의 요청 하면 안되니까 권한부터 확인
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        return (
                !SharedPreferencesUtil.isAgreedAboutNotificationForMarketing(context) &&
                        isDenyingNotificationForMarketingTimeExpired(context)
        )
    }

    private fun isDenyingNotificationForMarketingTimeExpired(context: Context): Boolean {
        val expiredTimeAboutDenyingNotificationForMarketing =
            SharedPreferencesUtil.getExpiredTimeAboutDenyingNotificationForMarketing(context)

        // A stored expiry of 0 counts as not expired, so this returns true only after a refusal
        // has been recorded and its 15 days have passed.
        return (
                expiredTimeAboutDenyingNotificationForMarketing != 0L &&
                        expiredTimeAboutDenyingNotificationForMarketing < System.currentTimeMillis()
                )
    }

    fun disAgree(context: Context, denyingTime: String? = null) {
        // denyingTime has to use the same pattern; text whose start cannot be parsed makes parse
        // throw ParseException.
        val legacyDenyingTime = if (denyingTime != null) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(denyingTime)?.time
        } else {
            null
        }
        val finalDenyingTime = if (legacyDenyingTime != null) {
            legacyDenyingTime
        } else {
            System.currentTimeMillis()
        }

        SharedPreferencesUtil.putExpiredTimeAboutDenyingNotificationForMarketing(
            context,
            finalDenyingTime + (1000 * 60 * 60 * 24 * 15)
        )

        SharedPreferencesUtil.putAgreementStatusAboutNotificationForMarketing(
            context, false)
    }

    fun agree(context: Context, agreeTime: String? = null) {
        SharedPreferencesUtil.putAgreementStatusAboutNotificationForMarketing(context, true)
        // Without agreeTime, the current moment is formatted in the device's default time zone.
        val finalAgreeTime = agreeTime
            ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
        SharedPreferencesUtil.putAgreedTimeAboutNotificationForMarketing(context, finalAgreeTime)
    }
}

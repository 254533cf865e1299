/*
 * Brings the locally stored marketing notification agreement in line with the server's answer,
 * acting only when the local and server values differ.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.NecessaryNotificationAgreementDataVO
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import retrofit2.Response

private class MarketingAgreementSync(private val context: Context) : (Response<NecessaryNotificationAgreementDataVO>) -> Unit {
    override fun invoke(response: Response<NecessaryNotificationAgreementDataVO>) {
        // A missing body, data or marketingAgreement leaves local state untouched.
        response.body()?.data?.marketingAgreement?.let { it ->
            if (SharedPreferencesUtil.isAgreedAboutNotificationForMarketing(context) != it.isOn) {
                // Agreeing needs the server's agreedDate; if it is null, nothing changes even
                // though the values differ.
                if(it.isOn == true) {
                    it.agreedDate?.let {
                        MarketingNotificationAgreementUtils.agree(context, it)
                    }
                } else if(it.deniedDate != null) {
                    MarketingNotificationAgreementUtils.disAgree(context)
                }
            }

        }
    }
}

/*
 * Records in shared preferences that the marketing notification status reached the server, setting
 * it to true for every response passed in without checking its code or body.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import retrofit2.Response

private class TopicPatchSuccessHandler(private val context: Context) : (Response<NotificationTopicUpdateResultDataVO>) -> Unit {
    override fun invoke(response: Response<NotificationTopicUpdateResultDataVO>) {
        SharedPreferencesUtil.putUpdatedToServerStatusAboutNotificationForMarketing(context, true)
    }

}

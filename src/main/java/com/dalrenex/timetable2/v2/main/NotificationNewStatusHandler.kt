/*
 * Handles the response of a new-notification status request. It stores the flag in
 * SharedPreferences and then refreshes the view's badge with it.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.NotificationNewStatusDataVO
import retrofit2.Response

internal class NotificationNewStatusHandler(private val context: Context, private val view: MainContract.View) : (Response<NotificationNewStatusDataVO>) -> Unit {
    override fun invoke(it: Response<NotificationNewStatusDataVO>) {
        // A missing body or data skips both steps. A null isNewExisted is treated as false.
        it.body()?.data?.let { data ->
            val isNewExisted = data.isNewExisted ?: false
            SharedPreferencesUtil.putIsNewNotificationExisted(context, isNewExisted)
            view.resRefreshNotificationNewBadge(isNewExisted)
        }
    }
}

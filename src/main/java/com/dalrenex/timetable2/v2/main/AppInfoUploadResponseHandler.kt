/*
 * Turns an app info upload response into the uploaded flag kept in shared preferences.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import retrofit2.Response

private class AppInfoUploadResponseHandler(private val context: Context) : (Response<Unit>) -> Unit {


    override fun invoke(response: Response<Unit>) {
        // Only an exact 200 counts as uploaded; any other code, including other 2xx codes such as
        // 204, stores false.
        if (response.code() == 200) {
            SharedPreferencesUtil.putUserAppInfoUploadedStatus(context,true)
        } else {
            SharedPreferencesUtil.putUserAppInfoUploadedStatus(context,false)
        }
    }

}

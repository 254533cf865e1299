/*
 * Rx consumer for the FCM device upload response. It reads the HTTP status code and discards it,
 * and a null response throws.
 */
package com.dalrenex.timetable2.v2.singup

import com.dalrenex.timetable2.v2.model.UserDataGCMDeviceVO

import io.reactivex.functions.Consumer

import retrofit2.Response

object SignUpFcmUploadResponseHandler : Consumer<Response<UserDataGCMDeviceVO>> {
    override fun accept(response: Response<UserDataGCMDeviceVO>?) {
        @Suppress("UNUSED_VARIABLE")
		val code = response!!.code()
    }
}

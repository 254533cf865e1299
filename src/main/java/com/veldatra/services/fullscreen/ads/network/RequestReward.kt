/*
 * Reports a completed rewarded video to the ad server and turns the HTTP outcome into a success or
 * failure callback. The base URL and the interceptor are chosen once, when the object is first
 * used, from the SDK debug and test flags. One Retrofit instance built on that client serves every
 * call. request posts the request id and user id to a path holding the unit id and returns at
 * once; the listener is called later from Retrofit's callback.
 */
package com.veldatra.services.fullscreen.ads.network

import com.google.gson.JsonObject
import com.veldatra.ads.MomentoAdLocation
import com.veldatra.services.common.FakeInterceptor
import com.veldatra.services.common.MomentoInterceptor
import com.veldatra.services.properties.SdkProperties
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal object RequestReward {
    private const val DEVELOP_URL = "https://dev.adserver.example/"
    private const val PRODUCTION_URL = "https://adserver.example/"
    private val baseUrl = if (!SdkProperties.getDebugMode()) PRODUCTION_URL else DEVELOP_URL

    interface RequestRewardService {
        @POST("video-completed/{unitId}")
        fun response(
            @Path("unitId") unitId: String,
            @Body body: JsonObject
        ): Call<JsonObject>
    }

    interface RequestRewardListener {
        fun onRewardSuccess()

        fun onRewardFailed()
    }

    private val interceptor : Interceptor = if (SdkProperties.isTestMode())
        FakeInterceptor(MomentoAdLocation.VIDEO) else MomentoInterceptor()

    private val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()

    fun request(
        requestId: String, unitId: String, userId: String,
        listener: RequestRewardListener
    ) {
        val requestBodyObject = JsonObject()
        requestBodyObject.addProperty("requestId", requestId)
        requestBodyObject.addProperty("uid", userId)
        val requestService = retrofit.create(RequestRewardService::class.java)
        requestService.response(unitId, requestBodyObject).enqueue(object: Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Any non-2xx status counts as failure, and the response body is never read.
                if (response.isSuccessful) {
                    listener.onRewardSuccess()
                } else {
                    listener.onRewardFailed()
                }
            }

            // Transport and conversion errors also map to onRewardFailed, so the listener gets
            // exactly one of its two calls per request.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                listener.onRewardFailed()
            }
        })
    }
}

package com.dalrenex.timetable2.v2.missionalarm.network

import com.dalrenex.timetable2.network.ApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming

/**
 * Built separately from ApiService's clients, with its own Gson converter; its base URL passes ApiService.baseUrl.
 */
class MissionAlarmHolidayApiService {

    interface MissionAlarmHolidayApi {
        /**
         * Streaming keeps the body unbuffered, so the caller must read and close the ResponseBody.
         */
        @Streaming
        @GET("holiday.json")
        fun downloadFile() : Call<ResponseBody>
    }

    /** Built on each use, so it asks the server that ApiService.baseUrl names then. */
    val api: MissionAlarmHolidayApi
        get() = Retrofit.Builder()
            .baseUrl(ApiService.baseUrl("https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MissionAlarmHolidayApi::class.java)

    companion object {
        // 객체를 한번만 생성하기 위해 싱글톤 처리
        private var instance: MissionAlarmHolidayApiService? = null

        /**
         * Synchronized so two threads cannot each create an instance on first access.
         */
        @Synchronized
        fun getInstance() : MissionAlarmHolidayApiService {
            if(instance == null) {
                instance = MissionAlarmHolidayApiService()
            }
            return instance!!
        }
    }
}

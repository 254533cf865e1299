/*
 * Fetches weather for a longitude and latitude through the Retrofit WeatherApi and reports the
 * outcome to an optional CallbackListener. getWeather builds an anonymous Callback and enqueues
 * the call asynchronously, so the listener is called later. A 2xx response with a body goes to
 * onSuccess. A bodiless 2xx response, any HTTP error or a transport failure goes to onFailed, and
 * some HTTP errors show a toast first.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.network.WeatherApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.ReqWeatherVO
import com.dalrenex.timetable2.v2.model.WeatherVO.WeatherItemVo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherRepository {

    /**
     * Returns a new WeatherRepository on every call; no instance is cached.
     */
    fun getInstance(): WeatherRepository {
        return WeatherRepository()
    }

    fun getWeather(
        body: ReqWeatherVO.ReqWeatherItem,
        callbackListener: CallbackListener<WeatherItemVo>?
    ) {

        val callback = object : Callback<WeatherItemVo> {
            override fun onResponse(
                call: Call<WeatherItemVo>,
                response: Response<WeatherItemVo>
            ) {
                if (response.isSuccessful) {
                    // A 2xx response can still carry a null body, and that case falls through the
                    // elvis to onFailed.
                    response.body()?.let {
                        callbackListener?.onSuccess(it)
                    } ?: callbackListener?.onFailed()
                } else {
                    // Only these HTTP codes have a user-facing message
                    when (response.code()) {
                        // For example, 404 becomes its string resource, while an unlisted code
                        // such as 401 yields null. That skips the toast but still reaches onFailed
                        // below.
                        404 -> {
                            R.string.http_error_404
                        }
                        413 -> {
                            R.string.http_error_413
                        }
                        500 -> {
                            R.string.http_error_500
                        }
                        504 -> {
                            R.string.http_error_504
                        }
                        else -> {
                            null
                        }
                    }?.let {
                        // The application context is used because the callback holds no Activity.
                        val context = TSApplication.getGlobalApplicationContext()
                        CommonUtils.showToast(
                            context,
                            context.resources.getString(it)
                        )
                    }
                    // Runs after any toast, for every non-2xx code.
                    callbackListener?.onFailed()
                }
            }

            override fun onFailure(call: Call<WeatherItemVo>, t: Throwable) {
                // Retrofit calls this for transport or processing exceptions; the Throwable is not
                // passed to the listener.
                callbackListener?.onFailed()
            }
        }

        // Both coordinates are sent as strings, with longitude first.
        ApiService.buildException().create(WeatherApi::class.java)
            .getWeather(body.lon.toString(), body.lat.toString()).enqueue(callback)
    }

}

/*
 * Receives weather results and keeps WeatherManager's latest valid weather current. A valid result
 * is saved and marked succeeded; invalid results, failures and errors all go through onFailed,
 * which reuses mLastWeatherInfo or retries the secondary source.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.model.WeatherVO

internal class LockScreenFragPresenterWeatherCallback(private val weatherManager: WeatherManager) :
    CallbackListener<WeatherVO.WeatherItemVo> {
    override fun onSuccess(weather: WeatherVO.WeatherItemVo) {
        // An invalid result is treated as a failure, so it never overwrites the saved weather.
        if (weatherManager.isValidNewWeather(weather)) {
            weatherManager.isLatestAttemptSucceed = true
            weatherManager.saveLatestValidWeather(weather)
        } else {
            onFailed()
        }
    }

    override fun onFailed() {
        // Fall back to the last known weather, otherwise retry with the secondary source
        WeatherManager.mLastWeatherInfo?.apply { weatherManager.saveLatestValidWeather(this) }
            ?: run {
                // With attemptCount 4 another secondary request is made; at 5 or more, the latest
                // attempt is marked failed instead.
                if (weatherManager.attemptCount <= 4) {
                    weatherManager.getSecondaryWeather()
                } else {
                    weatherManager.isLatestAttemptSucceed = false
                }
            }
    }

    override fun onError(e: Error) {
        onFailed()
    }
}

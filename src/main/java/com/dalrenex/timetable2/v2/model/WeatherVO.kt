/*
 * Groups weather data; the nested WeatherItemVo holds one location's current, high, low and
 * yesterday temperatures plus dust levels, all non-null.
 */
package com.dalrenex.timetable2.v2.model

class WeatherVO {
    data class WeatherItemVo (
            var code: String,
            var locationText: String,
            var temp: Float,
            var maxTemp: Float,
            var minTemp: Float,
            var yesterdayTemp: Float,
            var fineDust: Int,
            var ultrafineDust: Int)
}

package com.dalrenex.timetable2.v2.model

/**
 * Weather request parameters.
 */
class ReqWeatherVO {
    /**
     * Position to ask the weather for, sent as the lon and lat query values.
     */
    data class ReqWeatherItem(
        var lon: Double,
        var lat: Double
    )
}

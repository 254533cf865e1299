/*
 * Holds event-name constants and sends a given name through sendWeatherNewsInfo. When
 * DebugManagerUtils reports debug, that method appends a suffix to the name before logging it.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils

class WeatherNewsTracking {
    companion object {
        val LS_Weather_Click = "LS_Weather_Click"
        val LS_Draw_Click = "LS_Draw_Click"
        val LS_Weather_FlClick = "LS_Weather_FlClick"
        val LS_Weather_View = "LS_Weather_View"
        val LS_Location_SettingClick = "LS_Location_SettingClick"
        val LS_Draw_View = "LS_Draw_View"
        val LS_DrawSearch_PopupView = "LS_DrawSearch_PopupView"
        val LS_Draw_GoogleClick = "LS_Draw_GoogleClick"
        val LS_Draw_NaverClick = "LS_Draw_NaverClick"
        val LS_Draw_YoutubeClick = "LS_Draw_YoutubeClick"
        val LS_Draw_CoupangClick = "LS_Draw_CoupangClick"
        val LS_Draw_SearchView = "LS_Draw_SearchView"
        val LS_Search_ResultView = "LS_Search_ResultView"
        val LS_DrawWeather_RefreshClick = "LS_DrawWeather_RefreshClick"
        val LS_DrawLocation_SettingClick = "LS_DrawLocation_SettingClick"
        val LS_DrawWeather_ShareView = "LS_DrawWeather_ShareView"
        val LS_WeatherShare_KakaoClick = "LS_WeatherShare_KakaoClick"
        val LS_WeatherShare_AddClick = "LS_WeatherShare_AddClick"

        // In debug builds the app version is appended to the event name
        fun sendWeatherNewsInfo(value: String) {
            val innerVersionTag: String = if (DebugManagerUtils.isDebug()) "_6.13.11.0" else ""
            val event = value + innerVersionTag
            // The same string serves as both the event name and the String description argument.
            TSApplication.sendFirebaseLogEvent(event, event)
        }

    }
}

/*
 * Maps weather condition codes, given as the strings "1" through "22", to drawable resource IDs in
 * a plain and a colored icon set, and grades a fine-dust reading into one of four icon resources.
 * Callers read the two maps directly and pass a numeric reading to fineDustIcon.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import com.dalrenex.timetable2.R

class WeatherInfo {
    /**
     * Keys are strings, so a lookup must use the code text exactly; a key outside "1".."22" gives
     * null from the map's get.
     */
    var weatherIconMap = mapOf<String, Int>("1" to R.drawable.weather_01,
        "2" to R.drawable.weather_02,
        "3" to R.drawable.weather_03,
        "4" to R.drawable.weather_04,
        "5" to R.drawable.weather_05,
        "6" to R.drawable.weather_06,
        "7" to R.drawable.weather_07,
        "8" to R.drawable.weather_08,
        "9" to R.drawable.weather_09,
        "10" to R.drawable.weather_10,
        "11" to R.drawable.weather_11,
        "12" to R.drawable.weather_12,
        "13" to R.drawable.weather_13,
        "14" to R.drawable.weather_14,
        "15" to R.drawable.weather_15,
        "16" to R.drawable.weather_16,
        "17" to R.drawable.weather_17,
        "18" to R.drawable.weather_18,
        "19" to R.drawable.weather_19,
        "20" to R.drawable.weather_20,
        "21" to R.drawable.weather_21,
        "22" to R.drawable.weather_22)
    /**
     * Uses the same keys as weatherIconMap but points at the colored variants, so one code selects
     * matching icons in both sets.
     */
    var weatherColorIconMap = mapOf<String, Int>("1" to R.drawable.weather_color_01,
        "2" to R.drawable.weather_color_02,
        "3" to R.drawable.weather_color_03,
        "4" to R.drawable.weather_color_04,
        "5" to R.drawable.weather_color_05,
        "6" to R.drawable.weather_color_06,
        "7" to R.drawable.weather_color_07,
        "8" to R.drawable.weather_color_08,
        "9" to R.drawable.weather_color_09,
        "10" to R.drawable.weather_color_10,
        "11" to R.drawable.weather_color_11,
        "12" to R.drawable.weather_color_12,
        "13" to R.drawable.weather_color_13,
        "14" to R.drawable.weather_color_14,
        "15" to R.drawable.weather_color_15,
        "16" to R.drawable.weather_color_16,
        "17" to R.drawable.weather_color_17,
        "18" to R.drawable.weather_color_18,
        "19" to R.drawable.weather_color_19,
        "20" to R.drawable.weather_color_20,
        "21" to R.drawable.weather_color_21,
        "22" to R.drawable.weather_color_22)
    fun fineDustIcon(fineDust: Int): Int {
        return when {
            // The ranges are inclusive and checked from top to bottom: 30 gives good, 31 soso, 150
            // bad and 151 verybad.
            fineDust in 1..30 -> {
                R.drawable.good
            }
            fineDust in 31..80 -> {
                R.drawable.soso
            }
            fineDust in 81..150 -> {
                R.drawable.bad
            }
            else -> {
                R.drawable.verybad
            }
        }
    }

}

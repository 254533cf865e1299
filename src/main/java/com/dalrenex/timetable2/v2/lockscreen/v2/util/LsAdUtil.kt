/*
 * Builds year-month-day keys from timestamps, and saves or loads String-to-Int maps as JSON
 * strings in shared preferences under a key the caller gives.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import java.util.Calendar

object LsAdUtil {
    // 주어진 시간을 2022-07-10 같은 형식의 키로 만든다.
    fun getDateHashKey(timestamp: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp
        // Calendar.MONTH is zero-based, so 1 is added. Month and day are padded with a leading
        // zero to two digits, and the date is taken in the device's default time zone.
        return "${cal.get(Calendar.YEAR)}-" +
                String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "-" +
                String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
    }

    fun setAdInfoMap(context: Context, prefKey: String, mapData: HashMap<String, Int>) {
        val value = Gson().toJson(mapData)
        SharedPreferencesUtil.putSharedPreference(context, prefKey, value)
    }

    fun getAdInfoMap(context: Context, prefKey: String): HashMap<String, Int> {
        var retMap = HashMap<String, Int>()
        // A missing value or any parse exception yields an empty map instead of an error.
        return try {
            val value = SharedPreferencesUtil.getSharedPreference(context, prefKey)
            val gson = Gson()
            val type = object : TypeToken<HashMap<String, Int>>() {}.type
            if (value != null) {
                retMap = gson.fromJson(value, type)
            }
            retMap
        } catch (e: Exception) {
            retMap
        }
    }

}

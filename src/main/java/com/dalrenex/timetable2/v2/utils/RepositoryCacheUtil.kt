/*
 * Decides, per cache key, whether cached repository data is stale, keeping the last refresh time
 * in shared preferences. isCacheExpired both checks and, whenever it returns true, resets the
 * stored time to now. A second call right after a true result therefore returns false, unless the
 * key's lifetime is zero minutes, as it is in debug mode.
 */
package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils

import org.joda.time.DateTime

class RepositoryCacheUtil {
    val NOT_CACHEING = 0

    val CACHE_KEY_LOCKSCREEN_NEWS_DATA_LIST = "CACHE_KEY_LOCSCREEN_NEWS_DATA_LIST"
    val CACHE_KEY_LOCKSCREEN_WEATHER_DATA = "CACHE_KEY_LOCKSCREEN_WEATHER_DATA"

    fun isCacheExpired(key: String): Boolean {
        val lastModifiedTimeLong: Long = SharedPreferencesUtil.getLongSharedPreference(
            TSApplication.getGlobalApplicationContext(), key, 0)
        // On first use of a key nothing is stored, so the read returns its default of 0; the key
        // counts as expired and records now.
        if (lastModifiedTimeLong == 0L) {
            SharedPreferencesUtil.putSharedPreference(
                TSApplication.getGlobalApplicationContext(), key, DateTime().millis)
            return true
        }
        // For example, the news key has 180 minutes: with a stored time of 12:00 and now at 15:01,
        // the result is 12:01, later than 12:00, so the cache is expired.
        val currentCalculatedTime: Long = DateTime().minusMinutes(getCacheMinute(key)).millis
        if (currentCalculatedTime > lastModifiedTimeLong) {
            SharedPreferencesUtil.putSharedPreference(
                TSApplication.getGlobalApplicationContext(), key, DateTime().millis)
            return true
        }
        return false
    }

    private fun getCacheMinute(key: String): Int {
        val keyWithCacheMinuteMap: HashMap<String, Int> = hashMapOf(
            CACHE_KEY_LOCKSCREEN_NEWS_DATA_LIST to if (DebugManagerUtils.isDebug()) NOT_CACHEING else 180,
            CACHE_KEY_LOCKSCREEN_WEATHER_DATA to if (DebugManagerUtils.isDebug()) NOT_CACHEING else 60
        )
        // Any key other than the two constants above throws NullPointerException here.
        return keyWithCacheMinuteMap[key]!!
    }
}

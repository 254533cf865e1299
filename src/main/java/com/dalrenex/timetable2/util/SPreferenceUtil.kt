package com.dalrenex.timetable2.util

import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.timetable2.TSApplication

/**
 * Small key-value store for screen flags (login type clicks, pager position, alert choices),
 * kept apart from SharedPreferencesUtil's file.
 */
class SPreferenceUtil(context: Context?) {

    private val preferences: SharedPreferences =
        (context ?: TSApplication.getGlobalApplicationContext())
            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val FILE_NAME = "s_preference"
    }
}

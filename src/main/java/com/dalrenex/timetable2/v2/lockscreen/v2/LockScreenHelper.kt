/*
 * Wraps the lock screen state kept in PrefLockscreen: current and already-earned badge counts, the
 * last screen-off init time, the timer and the normal-user flag. Each updater writes the
 * preference and then reads it back. If the preference access throws, the updater returns null
 * instead of propagating the exception. isAchievementMaxCoinBoxCount ties the current badge to
 * today's available point from SharedPreferencesUtil.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2

import android.content.Context
import android.provider.Settings
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen

object LockScreenHelper {

    /**
     * Property forms of the getters below, for the callers that read them as properties.
     */
    val currentBadge: Int?
        @JvmName("currentBadgeValue") get() = getCurrentBadge()

    val alreadyEarnBadge: Int?
        @JvmName("alreadyEarnBadgeValue") get() = getAlreadyEarnBadge()

    val recentInitScreenOffTime: Long?
        @JvmName("recentInitScreenOffTimeValue") get() = getRecentInitScreenOffTime()

    val isNormalUser: Boolean?
        @JvmName("isNormalUserValue") get() = getIsNormalUser()

    val isAchievementMaxCoinBoxCount: Boolean
        @JvmName("isAchievementMaxCoinBoxCountValue") get() = isAchievementMaxCoinBoxCount()

    fun isAutoTime(context: Context = TSApplication.getGlobalApplicationContext().applicationContext): Boolean {
        // A missing AUTO_TIME setting falls back to 0, so this reports false.
        return Settings.Global.getInt(context.contentResolver,
            Settings.Global.AUTO_TIME, 0) == 1
    }

    // 현재 잠금화면 배지
    fun getCurrentBadge(): Int? {
        return PrefLockscreen.newLockScreenBadge
    }

    // 이미 적립된 배지
    fun getAlreadyEarnBadge(): Int? {
        return PrefLockscreen.newAlreadyEarnBadge
    }

    fun updateCurrentBadge(currentBadge: Int): Int? {
        return try {
            PrefLockscreen.newLockScreenBadge = currentBadge
            // The result is the value read back from preferences, not the argument itself.
            return PrefLockscreen.newLockScreenBadge
        }catch (e: Exception){
            null
        }
    }

    fun updateAlreadyEarnBadge(alreadyEarnBadge: Int): Int? {
        return try {
            PrefLockscreen.newAlreadyEarnBadge = alreadyEarnBadge
            return PrefLockscreen.newAlreadyEarnBadge
        }catch (e: Exception){
            null
        }
    }

    fun updateRecentInitScreenOffTime(): Long? {
        return try {
            PrefLockscreen.recentInitOffTime = System.currentTimeMillis()
            return PrefLockscreen.recentInitOffTime
        }catch (e: Exception){
            null
        }
    }

    fun getRecentInitScreenOffTime(): Long? {
        return try {
            // Lazy initialisation: when no time is stored yet, the current time is saved and
            // returned. After that, this gives null only if the preference access throws.
            PrefLockscreen.recentInitOffTime ?: run {
                PrefLockscreen.recentInitOffTime = System.currentTimeMillis()
                PrefLockscreen.recentInitOffTime
            }
        }catch (e: Exception){
            null
        }
    }

    fun getLockScreenTimer(): Int? {
        return try {
            PrefLockscreen.lockScreenTimer
        }catch (e: Exception){
            // The 20 fallback applies only when reading throws. A stored null is returned as null.
            20
        }
    }

    fun updateLockScreenTimer(timerSec: Int) {
        PrefLockscreen.lockScreenTimer = timerSec
    }

    fun resetBadgeOfNotNormalUser(): Int? {
        return try {
            // Both badge counts are reset, but only the current badge is read back and returned.
            PrefLockscreen.resetNewLockScreenBadge()
            PrefLockscreen.resetNewAlreadyEarnBadge()
            return PrefLockscreen.newLockScreenBadge
        }catch (e: Exception){
            null
        }
    }

    fun updateIsNormalUser(isNormalUser: Boolean): Boolean?{
        return try {
            PrefLockscreen.isNormalUser = isNormalUser
            return PrefLockscreen.isNormalUser
        }catch (e: Exception) {
            null
        }
    }

    fun getIsNormalUser(): Boolean?{
        return try {
            return PrefLockscreen.isNormalUser
        }catch (e: Exception) {
            null
        }
    }

    // 현재 배지에서 minusCash만큼 차감
    fun updateMinusLockscreenLeftFeverCash(minusCash: Int): Int? {
        return try {
            // With no stored badge, nothing is subtracted and the result is null. For example, a
            // badge of 30 with minusCash 10 stores and returns 20.
            PrefLockscreen.newLockScreenBadge?.let {
                PrefLockscreen.newLockScreenBadge = it - minusCash
                PrefLockscreen.newLockScreenBadge
            }
        }catch (e: Exception){
            null
        }
    }

    fun updateFirstUserBadge(newCash: Int){
        try {
            // Any exception is swallowed, so the caller gets no signal that the write failed.
            PrefLockscreen.newLockScreenBadge = newCash
        }catch (e: Exception){

        }
    }

    fun isAchievementMaxCoinBoxCount(): Boolean{
        return getCurrentBadge()?.let {
            // For example, a badge of 50 against 50 available points gives true. A null badge
            // gives false.
            it >= SharedPreferencesUtil.getTodayAvailablePoint()
        }?:false
    }

}

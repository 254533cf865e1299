/*
 * Minimal lock screen state: each full ten minutes of non-use earns one badge, the tutorial
 * starting cash is fetched, and two remaining-time tooltips are shown or hidden. Non-use time is
 * measured from NonUseTimeForPoint.minimalNonUseStartTime, and badges are stored in
 * SharedPreferencesUtil.minimalBadgeCount. Badges are credited only when getRemainingTime runs,
 * directly or through subtractRemainingTime, which also advances the start time. Tooltip choice
 * depends on the badge count, and closed states persist in shared preferences.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.repository.UserRepository

import java.util.Calendar

class MinimalViewModel : BaseKotlinViewModel() {

    /**
     * Used when the request fails or the response carries no tutorialCash.
     */
    private val DEFAULT_CASH = 100
    private val _startCash = MutableLiveData<Int>()
    val startCash: LiveData<Int>
        get() = _startCash

    fun refreshStartCash() {
        addDisposable(
            UserRepository.getTutorialCashFromServer()
                .doOnError {
                    _startCash.value = DEFAULT_CASH
                }
                .subscribe({
                    it?.run {
                        // Responses with any other code leave startCash unchanged.
                        if (body()?.code == 1000) {
                            _startCash.value = body()?.data?.tutorialCash ?: DEFAULT_CASH
                        }
                    }
                }, {
                    _startCash.value = DEFAULT_CASH
                })
        )
    }

    /**
     * Returns milliseconds left until the next badge, crediting any finished intervals first.
     * Example: 25 minutes idle gives 2 badges, the start moves forward 20 minutes, 5 minutes of
     * non-use remain, and 5 minutes are returned.
     */
    fun getRemainingTime(): Long {
        var nonUseTime = getNonUseTime()
        if (shouldUpdateBadgeCount(nonUseTime)) {
            val newBadgeCount = (nonUseTime / TEN_MINUTE).toInt()
            addBadgeCount(newBadgeCount)
            // Advancing by whole intervals only keeps the leftover part counting toward the next
            // badge.
            NonUseTimeForPoint.minimalNonUseStartTime += newBadgeCount * TEN_MINUTE
            nonUseTime = getNonUseTime()
        }
        return TEN_MINUTE - nonUseTime
    }

    /**
     * If isValidTime rejects the stored start, the value returned by setMinimalNonUseStartTime is
     * used as the start instead.
     */
    private fun getNonUseTime(): Long {
        return System.currentTimeMillis() - NonUseTimeForPoint.run {
            when {
                isValidTime(minimalNonUseStartTime) -> minimalNonUseStartTime
                else -> setMinimalNonUseStartTime()
            }
        }
    }

    private fun shouldUpdateBadgeCount(nonUseTime: Long): Boolean {
        return nonUseTime >= TEN_MINUTE
    }

    fun haveBadge(): Boolean {
        return SharedPreferencesUtil.minimalBadgeCount > 0
    }

    private fun addBadgeCount(newBadgeCount: Int) {
        // 배지 개수를 최대 144개(= 24시간 / 10분)로 제한
        var badgeCount = SharedPreferencesUtil.minimalBadgeCount
        badgeCount += newBadgeCount
        // The start time still advances past capped intervals, so badges beyond 144 are dropped,
        // not deferred.
        badgeCount = if (badgeCount > 144) 144 else badgeCount
        SharedPreferencesUtil.minimalBadgeCount = (badgeCount)
    }

    fun getBadgeCount(): Int {
        return SharedPreferencesUtil.minimalBadgeCount
    }

    fun subtractRemainingTime() {
        val remainingTime = getRemainingTime()
        // Moving the start earlier shortens the wait by at most ten seconds and never below zero.
        // Example: 25 s left subtracts 10 s, while 6 s left subtracts 6 s, so the next
        // getRemainingTime call credits the badge.
        val subtractionTime = if (remainingTime - TEN_SECONDS > 0) TEN_SECONDS else remainingTime

        NonUseTimeForPoint.minimalNonUseStartTime -= subtractionTime
    }

    fun getRemainingTimeTooltipType(): Int {
        // Uses the same 144 limit that addBadgeCount enforces.
        return if (getBadgeCount() >= 144) {
            REMAINING_TOOLTIP_OVER_MAX_TYPE
        } else {
            REMAINING_TOOLTIP_DEFAULT_TYPE
        }
    }

    fun setRemainingTimeDefaultTooltipIsClosed() {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED,
            true
        )
    }

    private fun isRemainingTimeDefaultTooltipClosed(): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED,
            false
        )
    }

    fun setRemainingTimeOverMaxTooltipCloseDate() {
        // Stores only the day-of-year number, so the over-max tooltip stays hidden for the rest of
        // that day.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_MINIMAL_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE,
            today
        )
    }

    private fun getRemainingTimeOverMaxTooltipCloseDate(): Int {
        return SharedPreferencesUtil.getIntSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_MINIMAL_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE,
            -1
        )
    }

    fun isShowRemainingTimeTooltip(tooltipType: Int): Boolean {
        return when (tooltipType) {
            REMAINING_TOOLTIP_DEFAULT_TYPE -> {
                !isRemainingTimeDefaultTooltipClosed()
            }
            else -> {
                // The default of -1 never matches a day of year, so this tooltip shows until it is
                // first closed.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val closedDate = getRemainingTimeOverMaxTooltipCloseDate()

                today != closedDate
            }
        }
    }

    companion object {
        /**
         * Both durations are in milliseconds, matching System.currentTimeMillis.
         */
        const val TEN_SECONDS: Long = 1000 * 10
        const val TEN_MINUTE: Long = 1000 * 60 * 10

        const val REMAINING_TOOLTIP_DEFAULT_TYPE = 0
        const val REMAINING_TOOLTIP_OVER_MAX_TYPE = 1
    }
}

/*
 * Counts the fever time down by ten seconds, one second per divideNum milliseconds, and shows each
 * value on the main thread. It then reposts the fever timer runnable and clears
 * LockScreenActivityV2's subtraction flag.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.lockscreen.v2.model.LeftFeverTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LockScreenFragment.runSubtractTimeAnimation(totalTime: Int, divideNum: Long) {
    // Shows totalTime-1 through totalTime-10; for example, 125 shows 2:04 first and 1:55 last.
    for (time in 1..10) {
        val minute = (totalTime - time) / 60
        val second = (totalTime - time) % 60

        withContext(Dispatchers.Main) {
            showLeftFeverTimeText(LeftFeverTime(minute, second))
        }
        // Time ran out during the countdown: play the hourglass animation before resuming the timer
        if (minute == 0 && second == 0) {
            withContext(Dispatchers.Main) {
                initHourglassRotationAnimation {
                    feverTimeHandler?.post(timeRunnable)
                }
            }
            LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED = false
            return
        }

        delay(divideNum)
    }
    // Reached only when 0:00 was never shown, so the timer resumes without the hourglass
    // animation.
    withContext(Dispatchers.Main) {
        feverTimeHandler?.post(timeRunnable)
    }
    LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED = false
}

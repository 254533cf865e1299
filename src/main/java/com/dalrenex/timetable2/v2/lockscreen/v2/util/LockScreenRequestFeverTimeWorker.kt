/*
 * WorkManager worker that fetches the user profile. When the profile carries a feverTime, it
 * stamps today's day of year into the fever_time_pref preferences and stores the amount through
 * SharedPreferencesUtil.setFeverTime.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context
import androidx.core.content.edit
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.repository.UserRepository
import java.util.Calendar

class LockScreenRequestFeverTimeWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    var context : Context = context

    override fun doWork(): Result {

        val user = UserRepository.getUserProfile()

        user.doOnError { it.printStackTrace() }
            .subscribe(
                {
                    val amount = it.feverTime
                    amount?.let {
                        resetCheckedFeverTimeDate()
                        SharedPreferencesUtil.setFeverTime(context, amount)
                    }
                },
                { it.printStackTrace() }
            )

        // Success is returned whatever the profile request's outcome; errors are only printed.
        return Result.success()
    }

    /**
     * Stores Calendar.DAY_OF_YEAR (1 to 366), without the year, under checked_fever_time_date.
     */
    private fun resetCheckedFeverTimeDate() {
        val pref = context.getSharedPreferences("fever_time_pref", Context.MODE_PRIVATE)
        pref.edit {
            putInt("checked_fever_time_date", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        }
    }
}

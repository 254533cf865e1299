/*
 * Fetches today's meals for the school id in the input data, joins the first dish list into text,
 * saves that text and then shows a notification. The text is saved before the notification is
 * shown.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LectureApi
import com.dalrenex.timetable2.services.MealsAlarmReceiver
import com.dalrenex.timetable2.util.SharedPreferencesUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

class MealsWorker(var context: Context, params: WorkerParameters) : Worker(context, params)  {
    override fun doWork(): Result {
        //등록된 대학 없는 경우 학식 정보 가져오지 않음
        val currentUnivId = this.inputData.getInt("SCHOOL_ID", 0)
        val currentDate = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time)
        // A missing SCHOOL_ID key reads as 0, so the work ends here with success and sends no
        // request.
        if (currentUnivId == 0) return Result.success()
        val api = ApiService.build().create(LectureApi::class.java)
        // Today's date is passed as both range bounds. doWork returns success without waiting for
        // this request.
        api.getMeals(currentUnivId, currentDate, currentDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Data is used only for status_code 1000 with non-empty lists, and then only the
                // first entry of each list.
                if (it.status_code == 1000) {
                    val mealsList = it.data?.meal_service
                    if (mealsList != null && mealsList.size > 0) {
                        val mealsInfo = mealsList[0].meal_info
                        if (mealsInfo.size > 0) {
                            val dish = setDisg(mealsInfo[0].dish_list)
                            SharedPreferencesUtil.setMealsDish(context, dish)
                            MealsAlarmReceiver.showNoti(context)
                        }
                    }
                }
            }.subscribe({ },{ e ->
                e?.printStackTrace()
            })
        return Result.success()
    }

    /**
     * Puts a line break before each item whose index plus one is a multiple of 4 and ", " before
     * the others. For a, b, c, d, e this gives "a, b, c" and then "d, e". An empty list gives "".
     */
    fun setDisg(dishs: List<String>) :String {
        var result :String = ""
        for (i in 0 until dishs.size) {
            if (i == 0) result = dishs[i]
            else {
                if ((i+1) % 4 == 0) result += "\n" + dishs[i]
                else result += ", " + dishs[i]
            }
        }
        return result
    }
}

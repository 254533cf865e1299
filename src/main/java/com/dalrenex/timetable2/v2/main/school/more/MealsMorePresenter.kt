/*
 * Loads a school's meals for the span from the first day of the current month to the last day of
 * the next month and hands them to the attached view as one entry per day. A flag blocks
 * overlapping requests until the stream ends. The response is merged into a per-day map that
 * already holds an empty list for every day in the span. takeView must come before reqMeals,
 * because the request is only started while a view is attached.
 */
package com.dalrenex.timetable2.v2.main.school.more

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LectureApi
import com.dalrenex.timetable2.v2.model.MealsInfoVO
import com.dalrenex.timetable2.v2.model.MealsListVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar

class MealsMorePresenter : MealsMoreContract.Presenter {
    var view : MealsMoreContract.View? = null
    /**
     * Set before the request starts and cleared only in doFinally, so repeated reqMeals calls are
     * ignored until the previous stream completes, errors or is disposed.
     */
    private var isLoading = false

    override fun reqMeals(schoolId: Int) {
        if(isLoading) return
        isLoading = true

        val formatter = SimpleDateFormat("yyyyMMdd")
        val calendar = Calendar.getInstance()
        // Moving to day 1 first means the month added below cannot overflow, so a 31st never rolls
        // past the following month.
        calendar.set(Calendar.DATE, 1)
        val startMonthFrom = formatter.format(calendar.time)

        // Number of days in the current month (for example 31), used later to pre-fill that many
        // keys.
        val startEndDay = calendar.getActualMaximum(Calendar.DATE)
        calendar.add(Calendar.MONTH, 1)
        val endEndDay = calendar.getActualMaximum(Calendar.DATE)
        calendar.set(Calendar.DATE, endEndDay)
        // With a 31-day month followed by a 30-day month, the range runs from day 1 of the first
        // month to day 30 of the second.
        val endMonthTo = formatter.format(calendar.time)
        view?.run {
            ApiService.build().create(LectureApi::class.java).getMeals(schoolId, startMonthFrom, endMonthTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    // pre-fill every day of this and next month so days without meals still show up
                    val calendar = Calendar.getInstance()
                    // Insertion order is kept, so days stay in date order; an API entry whose ymd
                    // already exists replaces the value in place, and unknown keys go to the end.
                    val mapData = LinkedHashMap<String, List<MealsInfoVO>>()
                    val calendar2 = Calendar.getInstance()
                    calendar2.add(Calendar.MONTH, 1)
                    for(addDay in 1..startEndDay) {
                        calendar.set(Calendar.DATE, addDay)
                        mapData[formatter.format(calendar.time)] = mutableListOf()
                    }
                    for(addDay in 1..endEndDay) {
                        calendar2.set(Calendar.DATE, addDay)
                        mapData[formatter.format(calendar2.time)] = mutableListOf()
                    }
                    it.data?.meal_service?.let { mealService ->
                        for(weekly in mealService) {
                            mapData[weekly.ymd] = weekly.meal_info
                        }
                        val list = mutableListOf<MealsListVO>()
                        for(data in mapData) {
                            list.add(MealsListVO(data.key, data.value))
                        }
                        // Only reached when meal_service is non-null, so a response without it
                        // produces no resMeals call.
                        resMeals(list)
                    }
                }.doFinally {
                    // Runs on completion, error or disposal alike, so a failed call does not leave
                    // further requests blocked.
                    isLoading = false
                }.subscribeWith(buildSubscriber(true)).let {
                    addDisposable(it as Disposable)
                }
        }
    }

    override fun takeView(view: MealsMoreContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

}

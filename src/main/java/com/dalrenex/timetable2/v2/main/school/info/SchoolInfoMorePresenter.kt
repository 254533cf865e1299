/*
 * Loads a year of school schedule entries for the attached view and delivers either the server's
 * list or a list of empty days. takeView stores the view and starts the request at once. The
 * request only runs when a stored auth key exists and no earlier request is still running. Results
 * arrive on the main thread, and the subscription is registered with the view's disposables.
 */
package com.dalrenex.timetable2.v2.main.school.info

import android.text.TextUtils
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.SchoolApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar

class SchoolInfoMorePresenter : SchoolInfoMoreContract.Presenter {
    private var view : SchoolInfoMoreContract.View? = null
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Blocks overlapping requests. It is set before subscribing and cleared in doFinally, which
     * runs on completion, error or disposal.
     */
    private var isLoading = false
    private fun reqInfo() {
        view?.let { view ->
            view.context?.let { context ->
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context))) {

                    // return@let leaves only the context block, so a call made during a load does
                    // nothing.
                    if (isLoading) return@let
                    isLoading = true
                    // The range starts on the 1st of the current month and ends on the same date
                    // one year later. For example, on the 17th, startDay is this month's 1st and
                    // endDay is the 1st of the same month next year, both formatted as yyyyMMdd.
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    val startDay = dateFormat.format(cal.timeInMillis)
                    cal.add(Calendar.YEAR, 1)

                    val endDay = dateFormat.format(cal.timeInMillis)
                    val cal1 = Calendar.getInstance()
                    cal1.set(Calendar.MINUTE, 0)
                    cal1.set(Calendar.DAY_OF_MONTH, 1)
                    // one empty entry per day, shown when the request fails or returns nothing
                    val placeholderData = mutableListOf<ResSchoolScheduleVO>()
                    // Creates one entry per day from the same 1st of the month, each with an empty
                    // schedule, so every row shows the no-content text.
                    for (i in 0 until 365) {
                        val date = SimpleDateFormat("yyyyMMdd").format(cal1.timeInMillis)
                        placeholderData.add(ResSchoolScheduleVO(date, listOf()))
                        cal1.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    val api = ApiService.build().create(SchoolApi::class.java)
                    api.getSchedule(startDay, endDay)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { res ->
                                if (res.isEmpty()) {
                                    view.resSchedule(placeholderData)
                                } else {
                                    view.resSchedule(res)
                                }
                            }.doOnError {
                                view.resSchedule(placeholderData)
                            }.doFinally { isLoading = false }
                            .subscribeWith(view.buildSubscriber())
                            .also { subscriber -> view.addDisposable(subscriber) }
                }
            }
        }

    }
    override fun takeView(view: SchoolInfoMoreContract.View) {
        this.view = view
        reqInfo()
    }
    /**
     * Clears the stored view. A request already running still delivers through the view captured
     * in reqInfo.
     */
    override fun dropView() {
        view = null
    }
}

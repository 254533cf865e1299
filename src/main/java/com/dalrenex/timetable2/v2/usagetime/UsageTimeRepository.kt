/*
 * Wraps the phone usage time server calls as RxJava Flowables and computes the values some
 * requests send. Each network method builds a fresh UsageTimeApi client, runs the request on the
 * io scheduler and delivers results on the Android main thread. On failure, each one shows the
 * same network-error toast. setUsageTime uploads yesterday's local usage sum taken from
 * PhoneTimeHelper. getAverageTime sends a category string derived from the user's comment
 * category.
 */
package com.dalrenex.timetable2.v2.usagetime

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.UsageTimeApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper
import com.dalrenex.timetable2.v2.model.AverageMessageVO
import com.dalrenex.timetable2.v2.model.AverageTimeVO
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.UsageTimeReqVO
import com.dalrenex.timetable2.v2.model.UsageTimeSetVO
import com.dalrenex.timetable2.v2.model.UsageTimeVO

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

object UsageTimeRepository {
    /**
     * Returns the singleton object itself, so instance-style callers and direct object references
     * reach the same members.
     */
    fun getInstance(): UsageTimeRepository = this

    /**
     * The begin and end values are passed unchanged from the request object.
     */
    fun getUsageTime(usageTimeReq: UsageTimeReqVO): Flowable<UsageTimeVO> =
        ApiService.build().create(UsageTimeApi::class.java)
            .getUsageTime(usageTimeReq.begin, usageTimeReq.end)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                // This runs after observeOn, so the toast is shown on the main thread. doOnError
                // does not consume the error, so the subscriber still receives it and needs its
                // own error handler.
                CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }

    /**
     * The body is computed when this method is called, not at subscription. A Flowable that is
     * kept and re-subscribed later resends the old sum.
     */
    fun setUsageTime(): Flowable<BaseVO<String>> =
        ApiService.build().create(UsageTimeApi::class.java)
            .setUsageTime(getUsageTime())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }

    /**
     * The query value is the category string from getType, read when this method is called.
     */
    fun getAverageTime(): Flowable<BaseVO<AverageTimeVO>> =
        ApiService.build().create(UsageTimeApi::class.java)
            .getAverageTime(getType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }


    fun getAverageMessage(): Flowable<BaseVO<AverageMessageVO>> =
        ApiService.build().create(UsageTimeApi::class.java)
            .getAverageMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
            }

    /**
     * Sums device usage for the day before now in the default time zone. Calendar.add rolls the
     * month over, so a call on the first of a month measures the last day of the previous month.
     */
    fun getUsageTime(): UsageTimeSetVO {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        return UsageTimeSetVO(PhoneTimeHelper.getUsageTimeSum(calendar))
    }

    /**
     * Category values 1 to 5 map to school-level names. Any other value, including 0 or negative
     * numbers, falls back to "common".
     */
    fun getType() = when (Manager.User.getCommentCategory()) {
        1 -> "elementary"
        2 -> "middle"
        3 -> "high"
        4 -> "university"
        5 -> "senior"
        else -> "common"
    }

}

/*
 * Supplies phone-usage figures to the UI. Daily and weekly totals are computed locally through
 * PhoneTimeHelper and handed straight to a callback. Average, message and usage-time data come
 * from UsageTimeRepository as reactive streams, and each subscription is registered with
 * addDisposable and consumed by a subscriber from buildSubscriber. Average results are saved to
 * shared preferences for later reads, while usage times are pushed into a LiveData that observers
 * watch.
 */
package com.dalrenex.timetable2.v2.usagetime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper
import com.dalrenex.timetable2.v2.model.UsageTimeReqVO
import com.dalrenex.timetable2.v2.model.UsageTimeVO
import java.util.Calendar

class UsageTimeViewModel : BaseKotlinViewModel() {
    private var usageRepo = UsageTimeRepository.getInstance()

    /**
     * Written only by getUsageTime and exposed read-only through usageTimes.
     */
    private val _usageTimes: MutableLiveData<UsageTimeVO> = MutableLiveData()
    val usageTimes: LiveData<UsageTimeVO>
        get() = _usageTimes

    /**
     * Runs synchronously on the calling thread and always calls onSuccess, so the listener never
     * sees an error from this method.
     */
    fun getDailyData(calendar: Calendar, listener: CallbackListener<Map<Int, Long>>) {
        listener.onSuccess(PhoneTimeHelper.getDailyUsageTime(calendar))
    }

    /**
     * Like getDailyData, this only forwards PhoneTimeHelper's result for the given range straight
     * to the listener.
     */
    fun getWeeklyData(startDate: Calendar, endDate: Calendar, listener: CallbackListener<Map<Int, Long>>) {
        listener.onSuccess(PhoneTimeHelper.getWeeklyUsageTime(startDate, endDate))
    }

    fun getAverageTime() {
        // The empty doOnError does nothing with the error, so any failure handling is left to the
        // subscriber from buildSubscriber.
        addDisposable(usageRepo.getAverageTime()
            .doOnError { throwable ->

            }
            .doOnNext { vo ->
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME, vo.data.average)
                // Requires boundary to hold at least five entries, since indexes 0 through 4 are
                // read and a shorter list throws inside doOnNext. Each entry is converted with
                // toInt before it is stored.
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT1, vo.data.boundary[0].toInt())
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT2, vo.data.boundary[1].toInt())
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT3, vo.data.boundary[2].toInt())
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT4, vo.data.boundary[3].toInt())
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT5, vo.data.boundary[4].toInt())
                // Tier values are stored as received, with no conversion.
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER1, vo.data.tier_1)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER2, vo.data.tier_2)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER3, vo.data.tier_3)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER4, vo.data.tier_4)
            }
            .subscribeWith(buildSubscriber()))
    }

    fun getAverageMessage() {
        // Stores five message tiers under the LEVEL1 to LEVEL5 keys, using the same error
        // pass-through as getAverageTime.
        addDisposable(usageRepo.getAverageMessage()
            .doOnError { throwable ->

            }
            .doOnNext { vo ->
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL1, vo.data.tier_1)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL2, vo.data.tier_2)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL3, vo.data.tier_3)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL4, vo.data.tier_4)
                SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL5, vo.data.tier_5)
            }
            .subscribeWith(buildSubscriber()))
    }

    fun getUsageTime(usageTimeReqVO: UsageTimeReqVO) {
        // doOnNext assigns _usageTimes.value, which LiveData accepts only on the main thread, so
        // the stream must deliver its items there.
        addDisposable(usageRepo.getUsageTime(usageTimeReqVO)
            .doOnError { throwable ->

            }
            .doOnNext { vo ->
                _usageTimes.value = vo
            }
            .subscribeWith(buildSubscriber()))
    }

    /**
     * Takes no request and keeps no result, so the only outcome handling is the subscriber from
     * buildSubscriber.
     */
    fun setUsageTime() {
        addDisposable(usageRepo.setUsageTime()
            .subscribeWith(buildSubscriber()))
    }
}

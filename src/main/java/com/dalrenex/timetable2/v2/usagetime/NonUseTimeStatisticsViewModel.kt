/*
 * Turns device usage time into non-use time for a statistics screen. It exposes the results
 * through read-only LiveData backed by private mutable fields, alongside today's earned points and
 * a purchasable product. The two network loaders run on the IO dispatcher, post their results, and
 * fall back to a toast through a shared exception handler. The time initializers compute
 * synchronously and set values directly, so they must be called on the main thread. Non-use is a
 * day's length minus its use, except for today, where it is the time since local midnight minus
 * use.
 */
package com.dalrenex.timetable2.v2.usagetime

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper
import com.dalrenex.timetable2.v2.model.PurchasableProductModel
import com.dalrenex.timetable2.v2.usagetime.repository.NonUseTimeStatisticsRepository
import com.dalrenex.timetable2.v2.usagetime.repository.NonUseTimeStatisticsRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NonUseTimeStatisticsViewModel : BaseKotlinViewModel() {

    private val nonUsageTimeStatisticsRepository: NonUseTimeStatisticsRepository =
        NonUseTimeStatisticsRepositoryImpl.getInstance()

    /**
     * Catches any exception thrown in either network coroutine and shows a network-error toast;
     * the exception itself is discarded.
     */
    private val exceptionHandler : CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        CommonUtils.showToast(TSApplication.getGlobalApplicationContext(),TSApplication.string(R.string.non_use_time_statistics_network_error))
    }

    // Today non usage time - hour(first) and minute(second)
    private val _todayNonUseTime = MutableLiveData<Pair<Long, Long>>()
    val todayNonUseTime: LiveData<Pair<Long, Long>> get() = _todayNonUseTime


    //Purchasable Product
    private val _purchasableProduct = MutableLiveData<PurchasableProductModel>()
    val purchasableProduct:LiveData<PurchasableProductModel> get() = _purchasableProduct

    //today collect point
    private val _todayCollectPoint = MutableLiveData<Int>()
    val todayCollectPoint:LiveData<Int> get() = _todayCollectPoint

    // Average of seven days' non usage time hour and minute
    private val _avgSevenDaysNonUseTime = MutableLiveData<Pair<Int, Int>>()
    val avgSevenDaysNonUseTime: LiveData<Pair<Int, Int>> get() = _avgSevenDaysNonUseTime

    // Each seven days non usage time
    private val _sevenDaysNonUseTime = MutableLiveData<List<NonUseTimeStatisticsSevenDaysItem>>()
    val sevenDaysNonUseTime: LiveData<List<NonUseTimeStatisticsSevenDaysItem>> get() = _sevenDaysNonUseTime

    /**
     * @desc 구매 가능 상품 리스트
     */
    fun initPurchaseProduct(){

        // postValue is used below because this block runs off the main thread.
        viewModelScope.launch (Dispatchers.IO + exceptionHandler){
            val purchasableProductResponse = nonUsageTimeStatisticsRepository.getPurchasableProduct()

            // Any status other than 200 leaves the current value untouched, and from a non-empty
            // item list only the first entry is published.
            if(purchasableProductResponse.code() == 200){
                val temp = purchasableProductResponse.body()?.item
                temp?.let {if(temp.isNotEmpty()) _purchasableProduct.postValue(temp[0])}
            }
        }
    }

    /**
     * @desc 오늘 적립된 포인트
     */
    fun initTodayCollectPoint(){

        viewModelScope.launch (Dispatchers.IO + exceptionHandler){
            val todayCollectPointResponse = nonUsageTimeStatisticsRepository.getTodayCollectPoint()

            // A 200 with a null body posts nothing.
            if(todayCollectPointResponse.code() == 200){

                todayCollectPointResponse.body()?.let { _todayCollectPoint.postValue(it.point) }
            }
        }
    }


    /**
     * @desc Initialize today non usage time
     */
    fun initTodayNonUseTime() {
        val now = Calendar.getInstance()
        // Only the total of the map's values matters here; the keys are ignored when summing.
        val useTimeMap = PhoneTimeHelper.getDailyUsageTime(now) as HashMap<Int, Long>
        // Example: at 10:30 with 2h15m of use, non-use is 10h30m - 2h15m = 8h15m, published as (8,
        // 15).
        val nonUseTime = getNonUseTime(getTodayUseTime(useTimeMap), true)
        val hour = convertTimeMillisToHour(nonUseTime)
        val minute = convertTimeMillisToMinute(nonUseTime)
        // setValue requires the main thread, unlike the postValue calls in the network loaders.
        _todayNonUseTime.value = Pair<Long, Long>(hour, minute)
    }

    /**
     * Calculate non usage hour and minute
     */
    private fun getNonUseTimeHourAndMinute(
            useTimeHour: Long,
            useTimeMinute: Long
    ): Pair<Long, Long> {
        val nonUseTimeMinute: Long
        var nonUseTimeHour: Long

        if (useTimeHour == 0L && useTimeMinute == 0L) {
            return Pair<Long, Long>(24, 0)
        }

        // Borrowing an hour when minutes remain: 3h20m of use gives minute (60 - 20) % 60 = 40 and
        // hour 24 - 3 - 1 = 20, so 20h40m, while 5h0m of use gives 19h0m.
        nonUseTimeMinute = (60 - useTimeMinute) % 60
        nonUseTimeHour = 24 - useTimeHour
        if (nonUseTimeMinute > 0) {
            nonUseTimeHour -= 1
        }
        return Pair<Long, Long>(nonUseTimeHour, nonUseTimeMinute)
    }

    /**
     * @desc Calculate today usage time
     */
    private fun getTodayUseTime(todayUseTime: HashMap<Int, Long>): Long {
        var totalUseTime = 0L
        for (key in todayUseTime.keys) {
            // A null value counts as zero.
            totalUseTime += todayUseTime[key] ?: 0L
        }
        return totalUseTime
    }

    /**
     * @desc Convert time mill sec to hour
     */
    private fun convertTimeMillisToHour(timeMillis: Long): Long {
        // The % 24 wraps whole days: 25h (90,000,000 ms) gives 1, and exactly 24h (86,400,000 ms)
        // gives 0.
        return timeMillis / 1000 / 60 / 60 % 24
    }

    /**
     * @desc Convert time mill sec to minute
     */
    private fun convertTimeMillisToMinute(timeMillis: Long): Long {
        // Minutes within the hour: 8h15m (29,700,000 ms) gives 15.
        return timeMillis / 1000 / 60 % 60
    }

    /**
     * @desc Initialize each nonUseTime hour and minute of seven days
     */
    fun initSevenDaysNonUseTime() {
        // One map feeds both the average and the per-day list, so both reflect the same snapshot
        // of usage.
        val sevenDaysUseTimeMap = getSevenDaysUseTime()
        initAvgSevenDaysNonUseTime(sevenDaysUseTimeMap)
        initEachNonDayUseTime(sevenDaysUseTimeMap)
    }

    /**
     * @desc Get each seven days' each use time
     */
    private fun getSevenDaysUseTime(): Map<String, Long> {
        val now = Calendar.getInstance()
        // Starting six days back makes the range span seven days including today; the second
        // calendar holds the current time.
        now.add(Calendar.DATE, -6)
        val weekInformation = Calendar.getInstance()
        return PhoneTimeHelper.getSevenDaysUseTime(now, weekInformation)
    }

    /**
     * @desc Initialize average of seven days non usage time
     * First : hour
     * Second : minute
     */
    private fun initAvgSevenDaysNonUseTime(sevenDaysUseTimeMap: Map<String, Long>) {
        val avgSevenDaysNonUseTimeTime = getAvgSevenDaysNonUseTime(sevenDaysUseTimeMap)
        val hour = convertTimeMillisToHour(avgSevenDaysNonUseTimeTime).toInt()
        val minute = convertTimeMillisToMinute(avgSevenDaysNonUseTimeTime).toInt()
        _avgSevenDaysNonUseTime.value = Pair<Int, Int>(hour, minute)
    }

    /**
     * @desc Average seven days non usage time
     */
    private fun getAvgSevenDaysNonUseTime(sevenDaysUseTime: Map<String, Long>): Long {
        // Keys are compared with today's date in this pattern, so the helper's keys must use the
        // same yyyy-MM-dd format.
        val currentDateForm = SimpleDateFormat("yyyy-MM-dd")
        var totalNonUseTime = 0L

        for (key in sevenDaysUseTime.keys) {
            val isToday = key == currentDateForm.format(System.currentTimeMillis())
            // Today contributes only its non-use so far, while each past day contributes 24h minus
            // its use; a null map value throws here.
            totalNonUseTime += getNonUseTime(sevenDaysUseTime[key]!!, isToday)
        }
        // Integer division drops any leftover milliseconds, and an empty map throws
        // ArithmeticException.
        return totalNonUseTime / sevenDaysUseTime.size
    }

    /**
     * @desc Initialize each nonUseTime hour and minute
     */
    private fun initEachNonDayUseTime(sevenDaysUseTime: Map<String, Long>) {
        val sevenDaysNonUsageTime: MutableList<NonUseTimeStatisticsSevenDaysItem> = ArrayList()
        // Captured once so every key is compared against the same current date.
        val date = Calendar.getInstance().getTime()

        for (key in sevenDaysUseTime.keys) {
            val dateForm = SimpleDateFormat("yyyy-MM-dd")
            val parsedDate = dateForm.parse(key)
            val calendarDate = Calendar.getInstance()
            calendarDate.time = parsedDate

            val current = dateForm.format(date)
            val isToday = key == current
            val dayOfWeek = calendarDate.get(Calendar.DAY_OF_WEEK)

            val useTime = sevenDaysUseTime[key] ?: 0L
            // A past day with no recorded use is shown as a full free day: 24h0m and a bar of 144,
            // the number of 10-minute units in 24 hours.
            if (!isToday && useTime == 0L) {
                sevenDaysNonUsageTime.add(NonUseTimeStatisticsSevenDaysItem(key, 24, 0,6 * 24,false, dayOfWeek))
                continue
            }

            val useTimeHour = convertTimeMillisToHour(useTime)
            val useTimeMinute = convertTimeMillisToMinute(useTime)


            val nonUseTimeHourAndMinute: Pair<Long, Long> =
                    if (isToday) {
                        val nonUseTime = getNonUseTime(useTime, true)
                        Pair<Long, Long>(convertTimeMillisToHour(nonUseTime), convertTimeMillisToMinute(nonUseTime))
                    } else {
                        getNonUseTimeHourAndMinute(useTimeHour, useTimeMinute)
                    }

            // Example: 20h40m of non-use is 74,400,000 ms / 600,000 = 124 units.
            val barHeight = (getNonUseTime(useTime, isToday) / 1000 / 600).toInt() // 10 min unit

            sevenDaysNonUsageTime.add(NonUseTimeStatisticsSevenDaysItem(
                key,
                nonUseTimeHourAndMinute.first.toInt(),
                nonUseTimeHourAndMinute.second.toInt(),
                barHeight,
                isToday,
                dayOfWeek
            ))
        }

        val current = SimpleDateFormat("yyyy-MM-dd")

        // Sorting by parsed date orders items oldest first, whatever order the map iterates in.
        val sortedList = sevenDaysNonUsageTime.sortedBy { current.parse(it.date) }

        _sevenDaysNonUseTime.value =  sortedList
    }

    /**
     * @desc Calculate non usage time
     */
    private fun getNonUseTime(useTime: Long, isToday: Boolean): Long {
        // Today is measured from local midnight to now, so the result grows during the day.
        if (isToday) {
            val time = Calendar.getInstance()
            time.add(Calendar.DATE, 0)
            time.set(Calendar.HOUR_OF_DAY, 0)
            time.set(Calendar.MINUTE, 0)
            time.set(Calendar.SECOND, 0)
            val todayFirstTimeMilliSec = time.timeInMillis
            // Example: at 09:00 with 1h of use this returns 8h (28,800,000 ms).
            return System.currentTimeMillis() - todayFirstTimeMilliSec - useTime
        } else {
            return ONE_DAY_TIME_MILLIS - useTime
        }
    }

    companion object {
        /**
         * 86,400,000 ms, the length of a full day used as the baseline for past days.
         */
        private const val ONE_DAY_TIME_MILLIS: Long = 1000 * 60 * 60 * 24
    }
}

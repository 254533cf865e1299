package com.dalrenex.timetable2.v2.lockscreen.v2

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.PhoneTimeRecordData
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeData
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeVO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stores the phone time records (PhoneTimeRecordData) and sums the used time out of them. A
 * record's type is 0 for time not used, 1 for used and 2 for time while the device was off; only
 * used time counts in the sums, in milliseconds.
 */
object PhoneTimeHelper {

    private const val TIME_TYPE_USED = 1

    private fun dao(context: Context = TSApplication.getGlobalApplicationContext().applicationContext): PhoneTimeRecordData.DAO =
        AppDB.getInstance(context).phoneTimeDataDao()

    fun addPhoneTimeRecord(phoneTimeData: PhoneTimeData) {
        val item = PhoneTimeRecordData.getDefaultItem().apply {
            phoneStrartTime = phoneTimeData.startTime
            phoneEndTime = phoneTimeData.endTime
            phoneTimeType = phoneTimeData.timeType
        }
        dao().insert(item)
    }

    /**
     * Records not yet uploaded, in the shape the server reads; null when there is none.
     */
    fun getNotYetSendPhoneTimeRecord(context: Context): List<PhoneTimeVO>? {
        return dao(context).getNotYetSend()
            ?.map { PhoneTimeVO(it.phoneStrartTime, it.phoneEndTime, it.phoneTimeType) }
            ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Used time of the calendar's day by hour of day (0 to 23); hours without use are left out.
     */
    fun getDailyUsageTime(calendar: Calendar): MutableMap<Int, Long> {
        val usageTime = HashMap<Int, Long>()
        val dayStart = startOfDay(calendar)
        for (hour in 0..23) {
            val hourStart = dayStart + hour * HOUR_MILLIS
            val used = usedTimeBetween(hourStart, hourStart + HOUR_MILLIS)
            if (used > 0) usageTime[hour] = used
        }
        return usageTime
    }

    /**
     * Used time of each day from startDate to endDate, keyed Monday = 1 to Sunday = 7; days
     * without use are left out.
     */
    fun getWeeklyUsageTime(startDate: Calendar, endDate: Calendar): MutableMap<Int, Long> {
        val usageTime = HashMap<Int, Long>()
        val day = Calendar.getInstance().apply { timeInMillis = startOfDay(startDate) }
        val end = startOfDay(endDate)
        while (day.timeInMillis <= end) {
            val used = usedTimeBetween(day.timeInMillis, nextDay(day.timeInMillis))
            if (used > 0) {
                // Calendar counts Sunday as 1; the weekly bars count Monday as 1 and Sunday as 7.
                val dayOfWeek = day[Calendar.DAY_OF_WEEK]
                usageTime[if (dayOfWeek == Calendar.SUNDAY) 7 else dayOfWeek - 1] = used
            }
            day.add(Calendar.DATE, 1)
        }
        return usageTime
    }

    /**
     * Used time of every day from startDate to endDate, keyed "yyyy-MM-dd"; a day without use
     * has 0.
     */
    fun getSevenDaysUseTime(startDate: Calendar, endDate: Calendar): Map<String, Long> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val usageTime = LinkedHashMap<String, Long>()
        val day = Calendar.getInstance().apply { timeInMillis = startOfDay(startDate) }
        val end = startOfDay(endDate)
        while (day.timeInMillis <= end) {
            usageTime[dateFormat.format(day.time)] = usedTimeBetween(day.timeInMillis, nextDay(day.timeInMillis))
            day.add(Calendar.DATE, 1)
        }
        return usageTime
    }

    /**
     * Used time of the calendar's day as "HH:mm:ss".
     */
    fun getUsageTimeSum(calendar: Calendar): String {
        val dayStart = startOfDay(calendar)
        val seconds = usedTimeBetween(dayStart, nextDay(dayStart)) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    private const val HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * Sums the part of each used record that falls between from and to. A used record without a
     * start time (0) has no known length and is not counted.
     */
    private fun usedTimeBetween(from: Long, to: Long): Long {
        var sum = 0L
        dao().getAll()?.forEach { record ->
            if (record.phoneTimeType == TIME_TYPE_USED && record.phoneStrartTime > 0) {
                val start = maxOf(record.phoneStrartTime, from)
                val end = minOf(record.phoneEndTime, to)
                if (end > start) sum += end - start
            }
        }
        return sum
    }

    private fun startOfDay(calendar: Calendar): Long {
        return (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun nextDay(dayStart: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = dayStart
            add(Calendar.DATE, 1)
        }.timeInMillis
    }
}

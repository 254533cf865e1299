/*
 * Converts server ranking entries into a RankingDataModel. Each entry gets a 1-based rank in input
 * order, a display name, a profile path, a formatted cash label and a relative "time ago" label.
 * The target time becomes a clock-time label. Both timestamps are read as seconds since epoch. A
 * null updatedAt throws NullPointerException and aborts the mapping.
 */
package com.dalrenex.timetable2.v2.luckybox.model.mapper

import com.dalrenex.timetable2.v2.luckybox.model.Ranking
import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModel
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class RankingDataMapper {

    fun mapperRankingList(
        targetTime: Double,
        rankingList: List<RankingVO>
    ): RankingDataModel {
        var dataList: ArrayList<Ranking> = ArrayList()
        var rank = 1

        for (ranking in rankingList) {
            var itemRanking = Ranking()
            // Ranks follow list order with no sorting here: the first entry is 1, the second 2.
            itemRanking.no = rank++
            itemRanking.name = if (ranking.name == null) "익명의 사용자" else
                ranking.name ?: throw NullPointerException()
            itemRanking.profilePath = ranking.profile
                ?: ""
            // Uses grouping from the default locale, so 12345 may show as "12,345 캐시". A null cash
            // gets a fixed placeholder label.
            itemRanking.cash = if (ranking.cash == null) "ㅇㅇㅇㅇㅇ 캐시" else NumberFormat.getIntegerInstance().format(
                    ranking.cash ?: throw NullPointerException()
                ) + " 캐시"
            itemRanking.updatedAt = getUpdateAd((ranking.updatedAt ?: throw NullPointerException()).toLong())
            dataList.add(itemRanking)
        }

        return RankingDataModel(
            getTargetTime(targetTime.toLong()), dataList
        )
    }

    // 마지막 업데이트 몇일 전 몇시간 전 | long -> String
    private fun getUpdateAd(updateAt: Long): String {
        var retTime = ""

        try {

            val curTime = Calendar.getInstance().time
            // Whole minutes elapsed, with updateAt in seconds. Examples: 7200 s ago gives 120
            // minutes and "2시간 전", while 3000 minutes gives 3000/1440 = 2 and "2일 전". A future
            // time gives a negative value and "방금 전".
            val diffTime = (curTime.time - updateAt * 1000) / (1000 * 60)

            if (diffTime < 1) {
                retTime = "방금 전"
            } else if (diffTime < 60) {
                retTime = diffTime.toString() + "분 전"
            } else if (diffTime < 1440) {
                retTime = (diffTime / 60).toString() + "시간 전"
            } else if (diffTime >= 1440) {
                retTime = (diffTime / 1440).toString() + "일 전"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return retTime
    }

    // 랭킹 기준 시간 | long -> String
    private fun getTargetTime(targetTime: Long): String {
        // Gives an AM/PM marker plus a 12-hour clock in the default locale and time zone.
        val today = SimpleDateFormat("a hh:mm").format(targetTime * 1000) + " 기준"

        return today
    }
}

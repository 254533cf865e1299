/*
 * Holds one challenge entry read with Gson, mapping JSON keys such as expose_start_at and
 * expose_end_at onto the join-date fields. Its helpers turn those date strings into display text
 * through DateTimeUtils.
 */
package com.dalrenex.timetable2.v2.usagetime

import com.google.gson.annotations.SerializedName
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DateTimeUtils

data class ChallengeModel(
    @SerializedName("id")
    var idx: Int = 0,
    @SerializedName("seq")
    var sequence: Int = 0,
    @SerializedName("banner_img")
    val imgSrc: String,
    @SerializedName("name")
    val title: String,
    @SerializedName("expose_start_at")
    val joinStartDate: String,
    @SerializedName("expose_end_at")
    val joinEndDate: String,
    @SerializedName("landing_url")
    val landingUrl: String
) {

    fun isShowNew(): Boolean = DateTimeUtils.isInnerThreeDays(joinStartDate)


    fun joinStartDateString(): String {
        return DateTimeUtils.toChallengeDateString(joinStartDate)
    }

    /**
     * Checks the same cases in the same order as the adapter's style choice. The start-day label
     * comes first, then the last-day label, then a D-day string with endDays as the format
     * argument (endDays 5 passes 5). Any other case returns an empty string.
     */
    fun joinEndDateDDay(): String {
        val startDays = DateTimeUtils.getIntervalDayFromNow(joinStartDate) // 가입시작일-0
        val endDays = -1 * DateTimeUtils.getIntervalDayFromNow(joinEndDate) // 가입시작일 ~ 가입마감일 - 이내

        return when {
            startDays == 0 -> {
                TSApplication.string(R.string.challenge_item_join_start)
            }
            endDays == 0 -> {
                TSApplication.string(R.string.challenge_item_join_end)
            }
            endDays > 0 -> {
                TSApplication.string(R.string.challenge_item_join_d_day, endDays)
            }
            else -> {
                ""
            }
        }
    }
}

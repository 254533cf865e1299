/*
 * Gson model for a notice response: a total count plus its notice entries.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NoticeVO(@field:SerializedName("count") var count: Int,
                    @field:SerializedName("results") var results: List<NoticeContentVO>)

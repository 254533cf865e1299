/*
 * Pairs a course id with note text for JSON serialization, and either may be null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IssueNote(
    @SerializedName("course_id")
    var course_id: Long?,

    @SerializedName("content")
    var content: String?
)

/*
 * Holds the high school object that Gson reads from the login data's school key, which the parent
 * class stores as student.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IntegratedStudentVO (
    @SerializedName("id")
    val id: Int, // 고등학교 식별자
    @SerializedName("name")
    val name: String, // 고등학교명
    @SerializedName("school_type")
    val school_type: String // 고등학교 타입
)

package com.dalrenex.timetable2.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * School of a post's writer, shown to users who are not university students.
 */
@Parcelize
data class BoardSchoolInfoVO(
    var school_name: String? = null,
) : Parcelable

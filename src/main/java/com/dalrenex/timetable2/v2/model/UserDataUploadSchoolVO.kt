/*
 * Pairs nullable school_type and school_id strings, each bound by Gson to its same-named JSON key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserDataUploadSchoolVO (
    @SerializedName ("school_type") var school_type: String?,
    @SerializedName ("school_id") var school_id: String?
)

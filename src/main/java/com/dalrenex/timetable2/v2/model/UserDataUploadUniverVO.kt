/*
 * Pairs nullable university_id and major_id strings, each bound by Gson to its same-named JSON
 * key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserDataUploadUniverVO (
    @SerializedName("university_id") var university_id: String?,
    @SerializedName("major_id") var major_id: String?
)

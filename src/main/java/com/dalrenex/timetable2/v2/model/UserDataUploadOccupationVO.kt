/*
 * Carries one nullable occupation_id string under the JSON key of the same name.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserDataUploadOccupationVO (
    @SerializedName("occupation_id") var occupation_id: String?
)

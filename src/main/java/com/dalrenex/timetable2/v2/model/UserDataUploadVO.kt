/*
 * Holds a user data upload payload, with each nullable property read and written by Gson under the
 * JSON key in its SerializedName annotation.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: "school" fills student, "device_token" fills
 * token, "is_new" fills isNew.
 */
data class UserDataUploadVO(
    @SerializedName("Authorization")
    var authorization: String?,

    @SerializedName("birth")
    var birth: String?,

    @SerializedName("gender")
    var gender: Int?,

    @SerializedName("university")
    var university: UserDataUploadUniverVO?,

    @SerializedName("occupation")
    var occupation: UserDataUploadOccupationVO?,

    @SerializedName("school")
    var student: UserDataUploadSchoolVO?,

    @SerializedName("came_from")
    var came_from: String?,

    @SerializedName("is_new")
    var isNew: Boolean?,

    @SerializedName("device_token")
    var token: String?
)

/*
 * Wraps an IssueNote together with a string serialized under the Authorization key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IssueNoteVO(
    @SerializedName("Authorization")
    var authorizationKey: String?,

    @SerializedName("note")
    var note: IssueNote?
)

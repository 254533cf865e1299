/*
 * Gson fills this record by the JSON keys given in SerializedName, so updatedAt and createdAt read
 * updated_at and created_at.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Only the timestamps and from_public are declared nullable.
 */
data class TimetablesVO (
    @SerializedName("key") var key : String,
    @SerializedName("title") var title : String,
    @SerializedName("main") var main : Int,
    @SerializedName("id") var id : Int,
    @SerializedName("updated_at") var updatedAt : Double?,
    @SerializedName("created_at") var createdAt : Double?,
    @SerializedName("from_public") var from_public : Int?,
    @SerializedName("semester") var semester : String,
)

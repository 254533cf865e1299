/*
 * Gson fills these fields from id, title, created_at and content, all declared non-null strings.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NoticeContentVO(
  @SerializedName("id") var id: String,
  @SerializedName("title") var title: String,
  @SerializedName("created_at") var createdAt: String,
  @SerializedName("content") var content: String,
)

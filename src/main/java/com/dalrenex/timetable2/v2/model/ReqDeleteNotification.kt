/*
 * Holds notification ids to delete and a delete-all flag, both nullable.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class ReqDeleteNotification(
  @SerializedName("deletion_notifications")
  var deletedList: List<Int>?,
  @SerializedName("is_delete_all")
  var isAllDeleted: Boolean?
)

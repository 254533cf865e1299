/*
 * Gson model for one notification item: each constructor property maps to the JSON key named in
 * its SerializedName. The one exception is isDeleted, which has no annotation and so keeps its own
 * property name if serialized. The board-related ids sit in a nested boardExtra object.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * The annotations land on the backing fields that Gson reads. Gson may create the object without
 * calling this constructor, so isChecked can be null rather than false when is_checked is absent.
 */
data class Notification(@SerializedName(value = "id")
                        var notificationId: Int?,
                        @SerializedName(value = "icon")
                        var iconUrl: String?,
                        @SerializedName(value = "created_at")
                        var createdDate: String?,
                        @SerializedName(value = "tab")
                        var tab: String?,
                        @SerializedName(value = "tab_destination")
                        var tabId: String?,
                        @SerializedName(value = "title")
                        var title: String?,
                        @SerializedName(value = "sub_title")
                        var subTitle: String?,
                        @SerializedName(value = "extra")
                        var boardExtra: NotificationBoardExtra?,
                        @SerializedName(value = "is_checked")
                        var isChecked: Boolean? = false,

                        @SerializedName(value = "replyId")
                        var replyId: Int?,

                        @SerializedName(value = "schoolType")
                        var schoolType: Int?,

                        @SerializedName(value = "replyCommentId")
                        var replyCommentId: Int?,

                        // 삭제된 여부를 파악하는 변수 (로컬데이터)
                        var isDeleted: Boolean = false
)

package com.dalrenex.timetable2.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One board entry: a post, a reply to a post or a comment on a reply. Every field may be missing
 * from the JSON, so all are nullable; a post reads the title/images fields, a reply the
 * comment_set/has_more fields, a comment the reply/mentioned_user fields.
 * The flag accessors carry JVM names of their own so that the is_xxx()/set_xxx() functions below
 * can stand beside the properties.
 */
@Parcelize
data class BoardItemVO(
    var id: Int? = null,
    var user: BoardItemUserVO? = null,
    var category: BoardCategoryInfoVO? = null,
    var main_category: String? = null,
    var school_info: BoardSchoolInfoVO? = null,
    var campus_info: BoardCampusInfoVO? = null,
    var title: String? = null,
    var content: String? = null,
    var main_image: String? = null,
    var image: String? = null,
    var images: ArrayList<ResBoardImageVO>? = null,
    var image_count: Int? = null,
    var view_count: Int? = null,
    var like_count: Int? = null,
    var reply_count: Int? = null,
    var comment_count: Int? = null,
    @get:JvmName("getIsAnonymous") @set:JvmName("setIsAnonymous")
    var is_anonymous: Boolean? = null,
    @get:JvmName("getIsLiked") @set:JvmName("setIsLiked")
    var is_liked: Boolean? = null,
    @get:JvmName("getIsArchived") @set:JvmName("setIsArchived")
    var is_archived: Boolean? = null,
    @get:JvmName("getIsNotice") @set:JvmName("setIsNotice")
    var is_notice: Boolean? = null,
    @get:JvmName("getIsUpdated") @set:JvmName("setIsUpdated")
    var is_updated: Boolean? = null,
    var pin: Boolean? = null,
    // 답글(reply)에 달린 댓글 중 처음 몇 개와 더 있는지 여부
    var comment_set: ArrayList<BoardItemVO>? = null,
    var has_more: Boolean? = null,
    // 댓글(comment)이 속한 답글 id
    var reply: Int? = null,
    var mentioned_user: MentionUserVO? = null,
    var created_at: String? = null,
    var deleted_at: String? = null,
    var blind_at: String? = null,
) : Parcelable {
    fun is_anonymous(): Boolean? = is_anonymous

    fun is_liked(): Boolean? = is_liked

    fun is_archived(): Boolean? = is_archived

    fun is_notice(): Boolean? = is_notice

    fun is_updated(): Boolean? = is_updated

    fun set_liked(liked: Boolean?) {
        is_liked = liked
    }

    fun set_archived(archived: Boolean?) {
        is_archived = archived
    }
}

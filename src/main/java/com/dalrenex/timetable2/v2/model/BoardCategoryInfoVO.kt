package com.dalrenex.timetable2.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Category a post belongs to, with the display flags the lists check; a null flag counts as
 * neither allowed nor forbidden, so callers compare with true or false.
 */
@Parcelize
data class BoardCategoryInfoVO(
    var id: Int? = null,
    var name: String? = null,
    var available_reply: Boolean? = null,
    var available_like: Boolean? = null,
    var view_count_display: Boolean? = null,
) : Parcelable

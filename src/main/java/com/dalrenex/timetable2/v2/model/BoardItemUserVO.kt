package com.dalrenex.timetable2.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Writer of a board entry. The id is compared with Manager.User.userId, so it is a Long.
 */
@Parcelize
data class BoardItemUserVO(
    var id: Long? = null,
    var name: String? = null,
    var profile_image: String? = null,
) : Parcelable

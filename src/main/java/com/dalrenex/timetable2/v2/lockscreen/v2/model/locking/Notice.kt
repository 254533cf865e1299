/*
 * Gson-mapped notice; the JSON key notice_wording fills word, and every field defaults to null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

data class Notice(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("notice_wording")
    var word: String? = null

)

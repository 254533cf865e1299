package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("name")
    var name: String
)

package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class TodoDataModelVO(

    @SerializedName("data")
    var data: Todo?
)

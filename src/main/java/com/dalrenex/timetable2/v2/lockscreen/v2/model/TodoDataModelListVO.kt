package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class TodoDataModelListVO(

    @SerializedName("data")
    var data: List<Todo>?
)

package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

//PhoneTimeVO 목록에 데이터 체계 추가
data class PhoneTimeListBriefVO (
    @SerializedName("time_list")
    val timeList: List<PhoneTimeVO>,
    @SerializedName("data_type")
    val dataType: Int
)

package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Per-day box state; the counts separate free rewards from ad rewards.
 */
data class Data(
    @SerializedName("point")
    var point :Int?= 0, //적립한 포인트
    @SerializedName("box_list_by_type")
    var boxListByType: List<LuckyboxListData>?,
    @SerializedName("free_box_get_count")
    var freeBoxCount :Int?= 0,  //무료 포인트를 지급받은 횟수
    @SerializedName("ads_box_get_count")
    var adsBoxCount :Int?= 0 , //광고를 통해 포인트를 받은 횟수
    @SerializedName("total_cash_point")
    var todayReleaseCashPoint :Int?= 0,    //오늘 누적된 Cash Point
    @SerializedName("purple_box_max_count")
    var purpleBoxMaxCount :Int?= 0
)

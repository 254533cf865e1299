package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields keep a null when the JSON has an explicit null, so readers must handle it.
 */
data class Cash (
    @SerializedName("user_point")
    var point :Int?= 0,   //캐시 포인트
    @SerializedName("cash")
    var cash :Int?= 0,    //오늘 상금
    @SerializedName("my_rank")
    var myRank: MyRankingVO?,  //오늘 전체유저중 나의 상위 등수
    @SerializedName("today_point")
    var todayGetPoint : Int? = 0 //오늘 내가 적립한 포인트
)

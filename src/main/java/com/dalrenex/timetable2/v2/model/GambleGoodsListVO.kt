/*
 * Wraps the array found under the goods_list key, which is null when that key is absent.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleGoodsListVO(
    @SerializedName("goods_list")
    var goods: List<GambleGoodVO>?
)

/*
 * Gson-mapped entry pairing an id with optional FreeGambleGoodsVO goods.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class FreeGambleInfoVO(
    @SerializedName("id")
    var id: Int = 0,

    var goods: FreeGambleGoodsVO?
)

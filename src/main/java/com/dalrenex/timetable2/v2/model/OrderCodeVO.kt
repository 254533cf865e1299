/*
 * Order code payload: order info plus the point value from key my_point.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class OrderCodeVO(
    @SerializedName("order_info")
    var orderInfo: OrderInfoVO?,
    @SerializedName("my_point")
    var point: Int?
)

/*
 * Gson wrapper that maps the JSON "ad_list" array to a nullable, mutable list of SquareAdType.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class SquareAdTypeVO (
    @SerializedName("ad_list")
    var adList : MutableList<SquareAdType>?
)

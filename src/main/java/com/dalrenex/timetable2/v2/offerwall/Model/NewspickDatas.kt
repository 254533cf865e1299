/*
 * Holds the Newspick item list that Gson fills from the response's items array.
 */
package com.dalrenex.timetable2.v2.offerwall.Model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NewspickDatas(
    @SerializedName("items")
    var items: ArrayList<com.dalrenex.timetable2.v2.offerwall.Model.NewspickData>?
)

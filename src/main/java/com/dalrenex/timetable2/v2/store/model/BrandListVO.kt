/*
 * Gson decodes a brand list response, with its result string, into BrandListVO.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class BrandListVO(
    @SerializedName("result")
    var result: String,
    @SerializedName("brand_list")
    var brandList: List<Brand>
)

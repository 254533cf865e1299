/*
 * Gson decodes a category list response, keeping its result string, into CategoryListVO.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class CategoryListVO(
    @SerializedName("result")
    var result: String,
    @SerializedName("category_list")
    var categoryList: List<Category>
)

/*
 * Describes one quiz entry as Gson maps it from JSON. It holds an id, media and keyword URLs, a
 * title and description, integer counters, and a nested QuizDetailVO with the question itself.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON stays null; lock and participate arrive
 * as integers, not booleans.
 */
data class QuizItemVO(
    @SerializedName("id")
    var id : String?
    ,@SerializedName("imageUrl")
    var imageUrl: String?
    ,@SerializedName("youtubeUrl")
    var youtubeUrl: String?
    ,@SerializedName("iconImageUrl")
    var iconImageUrl: String?
    ,@SerializedName("detailImageUrl")
    var detailImageUrl: String?
    ,@SerializedName("demandUrl")
    var demandUrl: String?
    ,@SerializedName("keywordImageUrl")
    var keywordImageUrl: String?
    ,@SerializedName("keyword")
    var keyword: String?
    ,@SerializedName("title")
	var title: String?
	,@SerializedName("total")
	var total: Int?
    ,@SerializedName("description")
    var description : String?
    ,@SerializedName("lock")
    var lock : Int?
    ,@SerializedName("participate")
    var participate : Int?
    ,@SerializedName("detail")
    var detail : QuizDetailVO?
)

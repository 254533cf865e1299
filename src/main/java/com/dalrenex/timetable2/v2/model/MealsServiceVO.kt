/*
 * Joins a nullable school name with meal lists and vote lists.
 */
package com.dalrenex.timetable2.v2.model

data class MealsServiceVO(
    var school_name: String?,
    var meal_service: List<MealsListVO>,
    var vote: List<MealsVoteListVO>,
)

/*
 * Holds a titled comment text; neither field may be null.
 */
package com.dalrenex.timetable2.v2.model

data class MealsCommentVO(
    var title: String,
    var content: String
)

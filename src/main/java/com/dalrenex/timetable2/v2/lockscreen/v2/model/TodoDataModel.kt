/*
 * Holds one to-do entry as a mutable data class; equality, hashing and copy cover all fourteen
 * constructor properties.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

/**
 * Every property is nullable yet has a non-null default, so a no-argument call gives a filled
 * instance.
 */
data class TodoDataModel(

    var id: Int? = 0,
    var position: Int? = 0,
    var title: String? = "",
    var colorCode: String? = "#666666",
    var startedDate: String? = "",
    var dueDate: String? = "",
    var isTodayStart: Boolean? = false,
    var isRepetition: Boolean? = false,
    var isTopFix: Boolean? = false,
    var isCompleted: Boolean? = false,
    var isNew: Boolean? = false,
    var dDay: String? = "",
    var createDay: Long? = 0,
    var isDefaultMessage: Boolean? = false
)

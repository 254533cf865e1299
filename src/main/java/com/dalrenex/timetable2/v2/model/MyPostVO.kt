/*
 * Groups a mutable MyPostDataVO list with nullable next and previous strings.
 */
package com.dalrenex.timetable2.v2.model

data class MyPostVO(
    var next : String?,
    var previous : String?,
    var results : MutableList<MyPostDataVO>?
)

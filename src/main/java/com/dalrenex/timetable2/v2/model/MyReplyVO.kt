/*
 * Groups a mutable MyReplyDataVO list with nullable next and previous strings.
 */
package com.dalrenex.timetable2.v2.model

data class MyReplyVO(
    var next : String?,
    var previous : String?,
    var results : MutableList<MyReplyDataVO>?
)

/*
 * Groups a mutable list of archive entries with nullable next and previous strings.
 */
package com.dalrenex.timetable2.v2.model

data class MyArchiveVO(
    var next: String?,
    var previous: String?,
    var results: MutableList<MyArchiveDataVO>?
)

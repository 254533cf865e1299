/*
 * One box entry: an id, an opened flag and a cash amount, all nullable with defaults.
 */
package com.dalrenex.timetable2.v2.luckybox.model

data class LuckyboxData (
    var id : Int? = 0,
    var isOpened : Boolean? = false,
    var cash : Int? = 0
)

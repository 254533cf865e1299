/*
 * Bundles point, a touch flag and the box entries; data has no default, so it must always be
 * passed.
 */
package com.dalrenex.timetable2.v2.luckybox.model

data class LuckyboxDataModel (
    var point : Int? = null,
    var isTouchEnable : Boolean? = false,
    var data : MutableList<LuckyboxData>?
)

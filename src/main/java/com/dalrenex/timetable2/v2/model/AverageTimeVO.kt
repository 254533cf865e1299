/*
 * Holds an average string, a list of integer boundaries and five tier strings.
 */
package com.dalrenex.timetable2.v2.model

data class AverageTimeVO(
    var average: String,
    var boundary: List<Int>,
    var tier_1: String,
    var tier_2: String,
    var tier_3: String,
    var tier_4: String,
    var tier_5: String
)

/*
 * Holds five mutable strings, one for each tier from tier_1 to tier_5.
 */
package com.dalrenex.timetable2.v2.model

data class AverageMessageVO(
    var tier_1: String,
    var tier_2: String,
    var tier_3: String,
    var tier_4: String,
    var tier_5: String
)

/*
 * Wraps a list of UsageTimeItemVO entries in the single field res.
 */
package com.dalrenex.timetable2.v2.model

data class UsageTimeVO (
    var res: List<UsageTimeItemVO>
)

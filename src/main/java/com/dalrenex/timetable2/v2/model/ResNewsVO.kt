/*
 * Wraps a list of news items in a single res property.
 */
package com.dalrenex.timetable2.v2.model

data class ResNewsVO(
    var res: List<ResNewsItemVo>
)

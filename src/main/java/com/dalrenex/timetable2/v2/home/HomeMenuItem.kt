/*
 * Holds the data for one home menu entry; only subText can change afterwards.
 */
package com.dalrenex.timetable2.v2.home

class HomeMenuItem(
    val iconRes : Int,
    val title: String,
    val description: String?,
    val subDrawableRes: Int? = null,
    var subText: String? = null,
    val isLuckyBox: Boolean = false
)

/*
 * Immutable value made of four strings and five Ints, where @Parcelize generates the Parcelable
 * code so instances can travel in Intents or Bundles.
 */
package com.dalrenex.timetable2.Items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TodayWidgetListItem(
    val title: String,
    val place: String,
    val startTime: String,
    val endTime: String,
    val sessionColor: Int,
    val today: Int,
    val sessionStartTime: Int,
    val sessionEndTime: Int,
    val textColor: Int
) : Parcelable

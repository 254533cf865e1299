/*
 * Holds a non-null integer amount with no JSON key annotation.
 */
package com.dalrenex.timetable2.v2.model

data class NewUserRouletteRewardVO(
  val amount: Int
)

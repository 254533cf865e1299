/*
 * Carries the user's cash points, the points added and the luckybox turn.
 */
package com.dalrenex.timetable2.v2.model

data class LuckyboxOpenedResultEvent(var userCashPoint: Int, var addedCashPoint: Int, var luckyboxTurn: Int)

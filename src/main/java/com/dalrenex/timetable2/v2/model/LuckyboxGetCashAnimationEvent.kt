/*
 * Carries one mutable flag telling whether the cash animation has completed.
 */
package com.dalrenex.timetable2.v2.model

data class LuckyboxGetCashAnimationEvent(var isAnimationCompleted: Boolean)

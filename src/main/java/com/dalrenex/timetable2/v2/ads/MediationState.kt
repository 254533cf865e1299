/*
 * Four singleton states for a mediation run, usable in exhaustive when expressions.
 */
package com.dalrenex.timetable2.v2.ads

sealed class MediationState {
    object NotStarted : MediationState()
    object InProgress : MediationState()
    object Loaded : MediationState()
    object Failed : MediationState()
}

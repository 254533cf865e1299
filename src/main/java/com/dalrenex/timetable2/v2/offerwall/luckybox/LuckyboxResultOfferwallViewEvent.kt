/*
 * Lists the one-off events the lucky box result view model sends; the fragment handles Cash, Box
 * and SpecialBox by group, and CashStation and Refresh directly.
 */
package com.dalrenex.timetable2.v2.offerwall.luckybox

sealed interface LuckyboxResultOfferwallViewEvent {
    sealed interface Cash : LuckyboxResultOfferwallViewEvent {
        object Close : Cash
        object NextBox : Cash
    }

    sealed interface Box : LuckyboxResultOfferwallViewEvent {
        object Close : Box
        object Back : Box
    }

    sealed interface SpecialBox : LuckyboxResultOfferwallViewEvent {
        object Close : SpecialBox
    }

    object CashStation : LuckyboxResultOfferwallViewEvent
    object Refresh : LuckyboxResultOfferwallViewEvent
}

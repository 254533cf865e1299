/*
 * Events the activity observes: the cash balance, a general error, and TapJoy offerwall loading,
 * success or failure.
 */
package com.dalrenex.timetable2.v2.cashstation

sealed interface CashStationEvent {
    class Cash(val cash: Int?) : CashStationEvent
    object Error : CashStationEvent
    sealed interface TapJoy: CashStationEvent {
        object Loading: TapJoy
        object Success: TapJoy
        object Fail: TapJoy
    }
}

/*
 * Weekly-winners failure callback that hides the list progress indicator, then shows a
 * network-error toast.
 */
package com.dalrenex.timetable2.v2.luckybox

class WeeklyWinnersFailureHandler(private val view: LuckyboxFragContract.View): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        view.dismissWinnersListProgress()
        view.showNetworkErrorToast()
    }
}

/*
 * Recent-winners error callback that ignores the throwable and shows a network-error toast.
 */
package com.dalrenex.timetable2.v2.luckybox

class RecentWinnersErrorHandler(private val view: LuckyboxFragContract.View): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        view.showNetworkErrorToast()
    }
}

/*
 * When invoked, shows the quiz notification allowance reward success bottom sheet on the held
 * view.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

internal class LockScreenFragPresenterQuizNotificationAllowAction(private val view: LockScreenFragContract.View) {
    operator fun invoke() {
        view.showQuizNotificationAllowanceRewardSuccessBottomSheet()
    }
}

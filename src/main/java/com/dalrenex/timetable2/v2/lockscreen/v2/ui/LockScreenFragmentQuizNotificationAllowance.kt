/*
 * Forwards the quiz notification allow action to the fragment.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

internal class LockScreenFragmentQuizNotificationAllowance(
	private val fragment: LockScreenFragment
) : () -> Unit {
	override fun invoke() {
		fragment.quizNotificationAllow()
	}
}

/*
 * Handles a square ad image that failed to load: for the one listed type it stops timeout tracing,
 * then moves on to the next square ad and logs the failure.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.tracking.AdInfoTracking
import kotlin.jvm.internal.Ref

internal class LockScreenFragmentSquareAdFailed(
	private val squareType: Ref.ObjectRef<String>,
	private val fragment: LockScreenFragment,
	private val trace: Trace?
) : () -> Unit {
	override fun invoke() {
		if (squareType.element == "TS_COUPANG_20211215") {
			// When the web timeout flag is set, it is cleared and this failure is ignored.
			if (fragment.isTimeoutCoupangWeb) {
				fragment.isTimeoutCoupangWeb = false
				return
			}
			trace?.stop()
			fragment.coupangWebTimeoutTrace?.putAttribute(
				"Result",
				"fail"
			)
			fragment.coupangWebTimeoutTrace?.stop()
			fragment.coupangWebTimeoutTrace = null
			fragment.adReqTimeoutHandler?.removeCallbacks(fragment.adCoupangWebTimeoutRunnable)
		}
		fragment.squareLoaded = false
		// The index is raised before initAndShowSquareAdDialog runs, so that call sees the next
		// value.
		fragment.requestSquareIndex++
		fragment.initAndShowSquareAdDialog()

		/** 배너 로드 실패 트래킹 */
		AdInfoTracking.SquareBanner.fail(squareType.element)
		fragment.sendSquareLog("square_ad_failed_" + squareType.element + " = image load")
		/** 배너 로드 실패 트래킹 종료 */
	}
}

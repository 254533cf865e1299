/*
 * Handles a square ad image that loaded: for the one listed type it ends timeout tracing, then
 * puts the image in the dialog, shows it and logs the impression.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.graphics.drawable.Drawable
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.databinding.DialogSquareAdBinding
import com.dalrenex.timetable2.tracking.AdInfoTracking
import kotlin.jvm.internal.Ref

internal class LockScreenFragmentSquareAdLoaded(
	private val squareType: Ref.ObjectRef<String>,
	private val fragment: LockScreenFragment,
	private val trace: Trace?,
	private val view: DialogSquareAdBinding
) : (Drawable) -> Unit {
	override fun invoke(resource: Drawable) {
		if (squareType.element == "TS_COUPANG_20211215") {
			// When the web timeout flag is set, it is cleared and this load is dropped without
			// showing anything.
			if (fragment.isTimeoutCoupangWeb) {
				fragment.isTimeoutCoupangWeb = false
				return
			}
			trace?.stop()
			fragment.coupangWebTimeoutTrace?.putAttribute(
				"Result",
				"load"
			)
			fragment.coupangWebTimeoutTrace?.stop()
			fragment.coupangWebTimeoutTrace = null

			// Removing the pending timeout runnable keeps it from firing after a successful load.
			fragment.adReqTimeoutHandler?.removeCallbacks(fragment.adCoupangWebTimeoutRunnable)
		}
		fragment.squareLoaded = true
		view.houseSquareView.setImageDrawable(resource)
		fragment.showSquareAdDialogWithCheck(true)

		/** 배너 노출 트래킹 */
		AdInfoTracking.SquareBanner.impression(squareType.element)
		fragment.sendSquareLog("square_ad_impression_" + squareType.element)
		/** 배너 노출 트래킹 종료 */
	}
}

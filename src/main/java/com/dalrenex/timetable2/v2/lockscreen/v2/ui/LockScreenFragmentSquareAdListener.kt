/*
 * Ad listener for the square ad whose click, load failure and load callbacks do nothing.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.coupang.ads.impl.AdListener

class LockScreenFragmentSquareAdListener : AdListener {
	override fun onAdClicked() {

	}

	override fun onAdFailedToLoad(errorMessage: String) {

	}

	override fun onAdLoaded() {
	}
}

/*
 * Reports whether the given interstitial button is enabled, checked at each call.
 */
package com.dalrenex.timetable2.v2.gamble

import android.widget.LinearLayout

private class GambleInterstitialButtonEnabled(private val button: LinearLayout) : (Unit) -> Boolean {
    override fun invoke(unit: Unit): Boolean {
        return button.isEnabled
    }
}

/*
 * Records a failed load the same way as the non-retrying handler, then advances the view's network
 * index and starts the banner load again.
 */
package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking

internal class MediationAdsBannerViewLoadHouseFailureRetry(private val adNetwork: String, private val view: MediationAdsBannerView) : () -> Unit {
    override fun invoke() {
        MediationAdsBannerTracking.trackAboutFailure(adNetwork, view.placeType, adNetwork)
        view.currentAdNetworkIdx++
        view.loadMediationAdsBanner()
    }
}

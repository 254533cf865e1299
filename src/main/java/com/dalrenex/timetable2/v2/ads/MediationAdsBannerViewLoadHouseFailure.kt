/*
 * Records a failed banner load with the tracker, passing the network name twice together with the
 * view's place type.
 */
package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking

internal class MediationAdsBannerViewLoadHouseFailure(private val adNetwork: String, private val view: MediationAdsBannerView) : () -> Unit {
    override fun invoke() {
        MediationAdsBannerTracking.trackAboutFailure(adNetwork, view.placeType, adNetwork)
    }
}

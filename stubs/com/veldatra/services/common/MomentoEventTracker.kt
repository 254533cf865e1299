// Stand-in for the Momento ads SDK tracking sender (not the vendor's code): tracking URLs are not called.
package com.veldatra.services.common

import com.veldatra.services.fullscreen.common.vast.VastTracker

object MomentoEventTracker {
    fun doTrackingRequest(trackers: List<String?>?) {
    }

    fun doVastTrackingEventRequest(trackers: List<VastTracker>?, errorCode: String?, contentPlayHeadMillis: Long, assetUri: String?) {
    }
}

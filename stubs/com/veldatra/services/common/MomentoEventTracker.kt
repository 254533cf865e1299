// Stand-in for the Momento ads SDK tracking sender (not the vendor's code): tracking URLs are not called.
package com.veldatra.services.common

object MomentoEventTracker {
    fun doTrackingRequest(trackers: List<String?>?) {
    }
}

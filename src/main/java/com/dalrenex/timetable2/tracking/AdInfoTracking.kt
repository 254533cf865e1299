/*
 * Sends ad lifecycle events to Firebase through TSApplication, grouped by ad placement. Each event
 * name is a fixed prefix plus the ad type, such as square_ad_request_ followed by the type.
 * sendFbAdInfo passes that name as both arguments and substitutes an empty Bundle when none is
 * given. SquareBanner.timeout calls TSApplication directly, so its event name never gets the debug
 * suffix.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import java.util.ArrayList

object AdInfoTracking {
    private fun sendFbAdInfo(value: String, bundle: Bundle? = null) {
        val testSessionSuffix = if (DebugManagerUtils.isDebug()) "_6.13.11.0" else ""
        TSApplication.sendFirebaseLogEvent(value + testSessionSuffix, value + testSessionSuffix, bundle ?: Bundle())
    }

    object SquareBanner {
        fun request(adsType: String, bundle: Bundle? = null) {
            sendFbAdInfo("square_ad_request_$adsType", bundle)
        }

        fun impression(adsType: String) {
            sendFbAdInfo("square_ad_impression_$adsType")
        }

        fun fail(adsType: String, bundle: Bundle? = null) {
            sendFbAdInfo("square_ad_failed_$adsType", bundle)
        }

        fun click(adsType: String) {
            sendFbAdInfo("square_ad_click_$adsType")
        }

        fun firstLook(adsType: String) {
            sendFbAdInfo("square_ad_first_look_$adsType")
        }

        fun timeout(selectGroup: String, groups: ArrayList<String>, limit: Long) {
            // Group names are joined with underscores before adTrackingBundleSubstring is applied;
            // for example, groups [A, B] first become A_B.
            val groupsString = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            val params = Bundle().apply {
                putString("Network", selectGroup)
                putString("NetworkGroup", groupsString)
                putLong("Limit", limit)
            }

            TSApplication.sendFirebaseLogEvent("square_ad_timeout", params)
        }

        /**
         * Logs a request and then a failure for NIMBUS_S, both tagged type=duplicated, so a
         * duplicate shows up as a failed request.
         */
        fun nimbusDuplicated() {
            val bundle = bundleOf("type" to "duplicated")
            request("NIMBUS_S", bundle)
            fail("NIMBUS_S", bundle)
        }
    }

    object BottomBanner {
        fun request(adsType: String) {
            sendFbAdInfo("ad_request_$adsType")
        }

        fun impression(adsType: String) {
            sendFbAdInfo("ad_impression_$adsType")
        }

        fun fail(adsType: String) {
            sendFbAdInfo("ad_failed_$adsType")
        }

        fun click(adsType: String) {
            sendFbAdInfo("ad_click_$adsType")
        }

        fun clickV2(adsType: String) {
            sendFbAdInfo("ad_click_v2_$adsType")
        }

        fun firstLook(adsType: String) {
            sendFbAdInfo("ad_first_look_$adsType")
        }

        fun display(adsType: String) {
            sendFbAdInfo("ad_displayed_$adsType")
        }
    }
}

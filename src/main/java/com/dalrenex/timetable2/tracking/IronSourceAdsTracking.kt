/*
 * Builds analytics event names for IronSource ad callbacks, split into rewarded-video and
 * interstitial groups, and each group turns the placement into part of the name with its own
 * private helper. Rewarded-video events append the placement after the event type. Interstitial
 * events put it between its_ and the type and can also append the network. Click and
 * network-impression functions send a Bundle with the description, plus a PRECISION entry when
 * bidding is non-null; the others send only a description.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

object IronSourceAdsTracking {
    object RewardedVideo {
        /**
         * For example, adRequest("home-reward") logs RV_AdRequest_home_reward once the hyphen is
         * swapped for an underscore.
         */
        fun adRequest(placementName: String) {
            TSApplication.sendFirebaseLogEvent("RV_AdRequest_" + getPlacementName(placementName), "IronSource Rewarded Video 광고 요청")
        }

        fun adFirstLook(placementName: String) {
            TSApplication.sendFirebaseLogEvent("RV_AdFirstLook_" + getPlacementName(placementName), "IronSource Rewarded Video First Look")
        }

        fun adOpen(placementName: String) {
            TSApplication.sendFirebaseLogEvent("RV_AdOpen_" + getPlacementName(placementName), "IronSource Rewarded Video 광고 오픈")
        }

        fun adShowFailed(placementName: String) {
            TSApplication.sendFirebaseLogEvent("RV_AdShowFailed_" + getPlacementName(placementName), "IronSource Rewarded Video 광고 노출 실패")
        }

        fun adClick(placementName: String, network: String, bidding: String?) {
            val eventName = "RV_AdClicked_" + getPlacementName(placementName)
            val bundle = bundleOf(eventName to "IronSource Rewarded Video $network 광고 클릭",
                                  "NETWORK" to network)
            // PRECISION is added only for non-null bidding, so events without bid data carry just
            // the description and NETWORK.
            if (bidding != null) {
                bundle.putString("PRECISION", bidding)
            }
            TSApplication.sendFirebaseLogEvent(eventName, bundle)
        }

        fun adNetworkImpression(placementName: String, network: String, bidding: String?) {
            val eventName = "RV_AdImpression_" + getPlacementName(placementName)
            val bundle = bundleOf(eventName to "IronSource Rewarded Video $network 광고 impression",
                                  "NETWORK" to network)
            if (bidding != null) {
                bundle.putString("PRECISION", bidding)
            }
            TSApplication.sendFirebaseLogEvent(eventName, bundle)
        }

        /**
         * Returns the placement with every hyphen replaced by an underscore, and a name with no
         * hyphen comes back as is. An empty placement leaves the event name ending in an
         * underscore, such as RV_AdOpen_.
         */
        private fun getPlacementName(placementName: String): String {
            return if (placementName.contains("-")) {
                placementName.replace("-", "_")
            } else {
                placementName
            }
        }
    }

    object Interstitial {
        fun adRequest(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdRequest", "ironsource 광고 요청")
        }

        fun adFirstLook(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdFirstLook", "ironsource First Look")
        }

        fun adReady(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdReady", "ironsource 광고 준비 완료")
        }

        fun adLoadFailed(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdLoadFailed", "ironsource 광고 로드 실패")
        }

        fun adOpen(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdOpen", "ironsource 광고 오픈")
        }

        fun adShowSucceeded(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdShowSucceeded", "ironsource 광고 노출 성공")
        }

        fun adShowFailed(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdShowFailed", "ironsource 광고 노출 실패")
        }

        fun adClick(placement: String, network: String, bidding: String?) {
            // The network becomes part of the event name, e.g. placement main and network X give
            // its_main_AdClicked_X, so each network is logged as a separate event. This bundle
            // carries no NETWORK entry.
            val eventName = "its_" + getPlacementText(placement) + "AdClicked_" + network
            val bundle = bundleOf(eventName to "$network 광고 클릭")
            if (bidding != null) {
                bundle.putString("PRECISION", bidding)
            }
            TSApplication.sendFirebaseLogEvent(eventName, bundle)
        }

        fun adNetworkImpression(placement: String, network: String, bidding: String?) {
            val eventName = "its_" + getPlacementText(placement) + "AdImpression_" + network
            val bundle = bundleOf(eventName to "$network 광고 impression",
                                  "NETWORK" to network)
            if (bidding != null) {
                bundle.putString("PRECISION", bidding)
            }
            TSApplication.sendFirebaseLogEvent(eventName, bundle)
        }

        /**
         * Unlike adNetworkImpression, this logs no network and sends only a plain description.
         */
        fun adImpression(placement: String) {
            TSApplication.sendFirebaseLogEvent("its_" + getPlacementText(placement) + "AdImpression", "ironsource 광고 impression")
        }

        /**
         * An empty placement gives an empty string, so adRequest("") logs its_AdRequest. Otherwise
         * an underscore follows the placement, e.g. main gives its_main_AdRequest.
         */
        private fun getPlacementText(placement: String): String {
            return if (placement.isEmpty()) "" else "${placement}_"
        }
    }
}

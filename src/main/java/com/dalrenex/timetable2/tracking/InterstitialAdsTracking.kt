/*
 * Logs advertising events to Firebase Analytics through the shared
 * TSApplication.mFirebaseAnalytics instance. The first group of companion functions records
 * interstitial request, impression, failure and click events. Each puts the caller's ad network
 * name under the NETWORK parameter, and all four event names use the its_ prefix. Two more record
 * per-network play errors with an empty bundle. The rest record video ad request and load events,
 * one function per network. Each of those stores a fixed Korean description under a key equal to
 * its event name. The functions keep no state and are called statically on the class.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle

import com.dalrenex.timetable2.TSApplication

class InterstitialAdsTracking {
    companion object {
        /*
            전면 광고 요청
            전면 광고 노출
            전면 광고 실패
            전면 광고 클릭
         */


        /**
         * 광고 요청시
         * NETWORK: 광고 네트워크
         */
        fun trackAboutRequest (network: String) {
            // Each call builds a fresh Bundle, so parameters never carry over from one event to
            // the next.
            val bundle = Bundle()
            bundle.putString("NETWORK", network)
            // For example, trackAboutRequest with a network string logs its_request with that
            // string under NETWORK.
            TSApplication.mFirebaseAnalytics.logEvent("its_request", bundle)
        }

        /**
         * 광고 노출시
         * NETWORK: 광고 네트워크
         */
        fun trackAboutImpression (network: String) {
            val bundle = Bundle()
            bundle.putString("NETWORK", network)
            TSApplication.mFirebaseAnalytics.logEvent("its_impression", bundle)
        }
        
        /**
         * 광고 로드 실패
         * NETWORK: 광고 네트워크
         */
        fun trackAboutFailure (network: String) {
            val bundle = Bundle()
            bundle.putString("NETWORK", network)
            // Same bundle shape as the request and impression events; only the event name differs.
            TSApplication.mFirebaseAnalytics.logEvent("its_failure", bundle)
        }

        /**
         * 광고 클릭
         * NETWORK: 광고 네트워크
         */
        fun trackAboutClicked (network: String) {
            val bundle = Bundle()
            bundle.putString("NETWORK", network)
            TSApplication.mFirebaseAnalytics.logEvent("its_click", bundle)
        }

        /**
         * 벙글 전면 광고 재생 오류.
         */
        fun trackAboutVunglePlayError () {
            // No parameters are added; the network is identified by the event name alone.
            val bundle = Bundle()
            TSApplication.mFirebaseAnalytics.logEvent("its_play_error_vungle", bundle)
        }

        /**
         * 아이언 소스 전면 광고 재생 오류.
         */
        fun trackAboutIronSourcePlayError () {
            val bundle = Bundle()
            // Spells the network as iron_source, while the video events below use ironsrc.
            TSApplication.mFirebaseAnalytics.logEvent("its_play_error_iron_source", bundle)
        }

        /**
         * 벙글 동영상 광고 요청.
         */
        fun mvAdRequestVungle () {
            val bundle = Bundle()
            // The key repeats the event name and the value is constant, so this event carries no
            // per-call data.
            bundle.putString("mvad_request_vungle", "벙글 동영상 광고 요청")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_request_vungle", bundle)
        }

        /**
         * 유니티 동영상 광고 요청.
         */
        fun mvAdRequestUnity () {
            val bundle = Bundle()
            bundle.putString("mvad_request_unity", "유니티 동영상 광고 요청")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_request_unity", bundle)
        }

        /**
         * 애드콜로니 동영상 광고 요청.
         */
        fun mvAdRequestAdColony () {
            val bundle = Bundle()
            bundle.putString("mvad_request_adcolony", "애드콜로니 동영상 광고 요청")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_request_adcolony", bundle)
        }

        /**
         * 탭조이 동영상 광고 요청.
         */
        fun mvAdRequestTapJoy () {
            val bundle = Bundle()
            bundle.putString("mvad_request_tapjoy", "탭조이 동영상 광고 요청")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_request_tapjoy", bundle)
        }

        /**
         * 아이언소스 동영상 광고 요청.
         */
        fun mvAdRequestIronSource () {
            val bundle = Bundle()
            bundle.putString("mvad_request_ironsrc", "아이언소스 동영상 광고 요청")
            // Uses the short form ironsrc in both the key and the event name.
            TSApplication.mFirebaseAnalytics.logEvent("mvad_request_ironsrc", bundle)
        }


        /**
         * 벙글 동영상 광고 로드
         */
        fun mvAdResloadVungle () {
            // Load events use the mvad_resload_ prefix, mirroring the mvad_request_ events with
            // the same five network suffixes.
            val bundle = Bundle()
            bundle.putString("mvad_resload_vungle", "벙글 동영상 광고 로드")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_resload_vungle", bundle)
        }

        /**
         * 유니티 동영상 광고 로드.
         */
        fun mvAdResloadUnity () {
            val bundle = Bundle()
            bundle.putString("mvad_resload_unity", "유니티 동영상 광고 로드")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_resload_unity", bundle)
        }

        /**
         * 애드콜로니 동영상 광고 로드.
         */
        fun mvAdResloadAdColony () {
            val bundle = Bundle()
            bundle.putString("mvad_resload_adcolony", "애드콜로니 동영상 광고 로드")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_resload_adcolony", bundle)
        }

        /**
         * 탭조이 동영상 광고 로드.
         */
        fun mvAdResloadTapJoy () {
            val bundle = Bundle()
            bundle.putString("mvad_resload_tapjoy", "탭조이 동영상 광고 로드")
            TSApplication.mFirebaseAnalytics.logEvent("mvad_resload_tapjoy", bundle)
        }

        /**
         * 아이언소스 동영상 광고 로드
         */
        fun mvAdResloadIronSource () {
            val bundle = Bundle()
            bundle.putString("mvad_resload_ironsrc", "아이언소스 동영상 광고 로드")
            // The key and event name match, as in every video event here.
            TSApplication.mFirebaseAnalytics.logEvent("mvad_resload_ironsrc", bundle)
        }
    }
}

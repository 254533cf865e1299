/*
 * Holds fixed URLs for legal pages, app stores, in-app web views and forms, plus checks that tell
 * which web area a URL belongs to. The checks compare only the host part of each URL, so scheme,
 * path and query are ignored.
 */
package com.dalrenex.timetable2.v2.utils

import androidx.core.net.toUri

class LinkUtils {

    companion object {
        const val TERMS_OF_SERVICE_URL = "https://terms.planner-app.example/privacy/service.html"
        const val AGREEMENT_PERSONAL_DATA_URL = "https://terms.planner-app.example/privacy/privacy_agreement.html"
        const val AGREEMENT_LOCATION_SERVICE = "https://terms.planner-app.example/privacy/location.html"
        const val PRIVACY_POLICY_URL = "https://terms-storage.planner-app.example/privacy/privacy.html"
        /**
         * Shares its host with the dynamic links whose remainder KakaoLinkUtil passes as
         * deep_link.
         */
        const val APP_SHARE_URL = "https://ru348.app.goo.gl/JNyv"
        const val MISSION_ALARM_HOLIDAY_API_URL = "https://alarm.planner-app.example/"
        const val LIVEBROADCAST_TAB_PAST = "https://web.planner-app.example/broadcast?tab=past"
        const val LIVEBROADCAST_TAB_SCHEDULED = "https://web.planner-app.example/broadcast?tab=scheduled"
        const val COMMUNITY_FAQ_URL = "https://www.notion.so/7281eb80b74a48b3bf87482e6c68f89f"
        const val BLANK_PAGE = "about:blank"
        /**
         * A package id is appended to this prefix to form a store URI.
         */
        const val MARKET_GOOGLE_PREFIX = "market://details?id="
        const val MARKET_GOOGLE_LINK_URL = "https://play.google.com/store/apps/details?id=com.dalrenex.Timetable2&hl=ko"
        const val MARKET_ONESTORE_LINK_URL = "onestore://common/product/0000737891"
        const val MARKET_ONESTORE_LINK_UNINSTALL_URL = "https://onesto.re/0000737891"
        const val COMMUNITY_POPULAR_URL = "https://community.planner-app.example/inapp/best"
        const val TODAY_QUIZ_ALLIANCE_URL = "https://forms.gle/aSyCo1MRpVsGTrGJ9"
        const val CASH_REVIEW_PARTNERSHIP_INQUIRY_URL = "https://docs.google.com/forms/d/1MRwInfp2dmLMksW2-ipknf77VPM5fuc-39S-q_KlVkE/viewform?edit_requested=true"

        fun isCommunityHost(url: String): Boolean {
            return isEqualHost(url, "https://community.planner-app.example/")
        }

        fun isChallengeHost(url: String): Boolean {
            // The base includes a path, but only its host counts, so any page on that host matches
            // and not just the challenge section.
            return isEqualHost(url, "https://www.planner-app.example/inapp/challenge")
        }

        fun isChallengeCommunityHost(url: String): Boolean {
            return isEqualHost(url, "https://challenge.planner-app.example")
        }

        /**
         * Parses both strings with Uri and compares their getHost results. For example, BLANK_PAGE
         * has no host, so its null host never equals a base host and the check returns false.
         */
        private fun isEqualHost(url: String, baseUrl: String): Boolean {
            return url.toUri().host == baseUrl.toUri().host
        }
    }
}

/*
 * Records banner ad mediation events per network, placement and ad unit. Each public tracker maps
 * to one event-name constant and hands off to sendLogEvent. sendLogEvent replaces a null unit with
 * an empty string, trims it through reformatUnitID, sends a Bundle with NETWORK, PLACE_TYPE and
 * UNIT_ID keys, and writes the same data to DLog. trackAboutAllFail has no network or unit, so it
 * sends both as empty strings. Nothing is stored between calls.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog

/**
 * 배너 관련 유입 경로 로그
 */
class MediationAdsBannerTracking {
    companion object {

        /**
         * 네트워크별 - 광고 최초 응답
         */
        fun trackAboutFirstLook(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            // EVENT_NAME holds the first-look event string iabn_first_look despite its generic
            // name.
            sendLogEvent(
                EVENT_NAME,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 - 광고 요청
         */
        fun trackAboutRequest(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(
                EVENT_REQUEST,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 - 광고 노출
         */
        fun trackAboutImpression(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(
                EVENT_IMPRESSION,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 실패
         * 실패 횟수 확인용
         */
        fun trackAboutFailure(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(EVENT_FAILED,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 클릭
         * 클릭 횟수 확인용
         */
        fun trackAboutClicked(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(EVENT_CLICK,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 요청 타임아웃 시
         * 시간 초과 확인용
         */
        fun trackAboutTimeout(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(EVENT_TIMEOUT,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 - 요청 광고 유닛 불일치 - 로딩
         */
        fun trackAboutNotMatchLoad(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(EVENT_NOT_MATCH_LOAD,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 네트워크별 - 요청 광고 유닛 불일치 - 실패
         */
        fun trackAboutNotMatchFail(
            network: String,
            placeType: String,
            unitID: String? //nullable
        ) {
            sendLogEvent(EVENT_NOT_MATCH_FAIL,
                network,
                placeType,
                unitID
            )
        }

        /**
         * 전체 광고 불러오기 실패시 (AdFailed ALL)
         * 전체 광고를 로딩에 실패한 시점
         */
        fun trackAboutAllFail(placeType: String) {
            // Both network and unit are passed as empty strings. The unit still goes through
            // reformatUnitID, which returns an empty string unchanged.
            sendLogEvent(
                EVENT_FAILED_ALL, "",
                placeType, ""
            )
        }

        /**
         * 네트워크, 위치, 광고 유닛을 담아 이벤트 전송
         */
        private fun sendLogEvent(
            action: String,
            network: String,
            placeType: String,
            inputUnitID: String? //nullable
        ) {
            // Null becomes "" before trimming, so UNIT_ID always gets a non-null String. For
            // example, null becomes "" and a 40-character unit passes through unchanged.
            val unitID = reformatUnitID(inputUnitID ?: "")
            TSApplication.sendFirebaseLogEvent(
                action,
                bundleOf(
                    NETWORK to network,
                    PLACE_TYPE to placeType,
                    UNIT_ID to unitID
                )
            )

            // The debug line runs after the event is handed off and prints the trimmed unit, not
            // the caller's original value.
            DLog.d("$action \n $NETWORK : $network, $PLACE_TYPE : $placeType, $UNIT_ID $unitID")
        }

        /**
         * 광고 유닛 길이 수정
         */
        private fun reformatUnitID(unitID: String): String {
            // Only a length strictly greater than the limit triggers the cut. A 99-character unit
            // is kept whole, while a 120-character unit keeps its first 99 characters (indices 0
            // to 98).
            return if (unitID.length > BUNDLE_VALUE_MAX_LENGTH) {
                unitID.substring(0, BUNDLE_VALUE_MAX_LENGTH)
            } else unitID
        }

        /**
         * Bundle keys. Every event carries all three, even when a value is empty.
         */
        private const val NETWORK: String = "NETWORK"
        private const val PLACE_TYPE: String = "PLACE_TYPE"
        private const val UNIT_ID: String = "UNIT_ID"

        private const val EVENT_NAME: String = "iabn_first_look"
        private const val EVENT_REQUEST: String = "iabn_request"
        private const val EVENT_IMPRESSION: String = "iabn_impression"
        private const val EVENT_FAILED: String = "iabn_failure"
        private const val EVENT_CLICK: String = "iabn_click"
        private const val EVENT_TIMEOUT: String = "iabn_timeout"
        private const val EVENT_NOT_MATCH_LOAD: String = "iabn_not_match_load"
        private const val EVENT_NOT_MATCH_FAIL: String = "iabn_not_match_fail"

        //fail - 이하는 "NETWORK" : "" 값을 포함한다.
        //로딩시 네트워크 정보 없이 불러오기 실패시 사용.
        private const val EVENT_FAILED_ALL: String = "iabn_failed_ALL"



        /**
         * Public, unlike the other constants. reformatUnitID trims unit IDs to this many
         * characters.
         */
        const val BUNDLE_VALUE_MAX_LENGTH: Int = 99
    }
}

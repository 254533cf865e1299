package com.dalrenex.timetable2.v2.lockscreen.v2

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import timber.log.Timber

/**
 * Firebase event logging for the lockscreen ad flow. Every method joins the network groups with
 * "_" and passes them through adTrackingBundleSubstring before use, so a group list [a, b] is
 * reported as "a_b".
 */
class ADTracking {
    companion object {
        // 현재 lockscreen TS_AD 버전
        val alphaVersion: String = "6"

        // 광고 송출 요청에 관하여 control tower를 통해 '선택된 광고 네트워크'들을 가져오는 시도가 시작될 때 호출
        fun adUpdateBegin(type: String, groups: ArrayList<String>, onOffThreshold: Int, isResumed: Boolean, refreshStatus: String = "NONE") {
            // An empty groups list joins to an empty string, so NetworkGroup is still sent, only
            // blank.
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            Timber.i("ad_update_begin_${alphaVersion}, Trigger : $type, NetworkGroup : $networkGroup, OnOffThreshold : $onOffThreshold, RefreshStatus : $refreshStatus")
            // Resumed is put as a Boolean here, while Last and LogImpression elsewhere are sent as
            // "true"/"false" strings.
            val param = bundleOf("Trigger" to "$type", "NetworkGroup" to "$networkGroup", "OnOffThreshold" to onOffThreshold, "Resumed" to isResumed)
            TSApplication.sendFirebaseLogEvent("ad_update_begin_${alphaVersion}", param)
        }

        // 선택된 광고 네트워크로 광고 '요청'이 시작될 때 호출
        fun adRequestBegin(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            Timber.i("ad_request_begin_${alphaVersion}, Network : $selectGroup, NetworkGroup : $networkGroup")
            val param = bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed)
            TSApplication.sendFirebaseLogEvent("ad_request_begin_${alphaVersion}", param)
        }

        /**
         *  광고 '요청'에 실패할 때 호출
         */
        fun adRequestFail(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean, last: Boolean = false, errorCode: Int? = null, errorMessage: String?= null) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            Timber.i("ad_request_fail_${alphaVersion}, Network : $selectGroup, NetworkGroup : $networkGroup, Last : $last, errorCode: $errorCode, errorMessage: $errorMessage")
            // Last is sent as the text "true" or "false", not as a Boolean.
            val param = bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed, "Last" to last.toString())
            // failed_code and failed_message are only added when given, so events without an error
            // carry neither key.
            errorCode?.let { param.putInt("failed_code", it) }
            errorMessage?.let { param.putString("failed_message", it) }
            TSApplication.sendFirebaseLogEvent("ad_request_fail_${alphaVersion}", param)
        }

        /**
         * 광고 '요청'에 성공하여 광고가 'load'되거나, 'impression'을 기록할 때 호출
         */
        fun adResLoad(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean, logImpression: Boolean = false) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            Timber.i("ad_res_load_${alphaVersion}, Network : $selectGroup, NetworkGroup : $networkGroup, LogImpression : $logImpression")
            // LogImpression is sent as a string, in the same way as Last.
            val param = bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "LogImpression" to logImpression.toString(), "Resumed" to isResumed)
            TSApplication.sendFirebaseLogEvent("ad_res_load_${alphaVersion}", param)
        }

        // 광고 '요청'에 성공하여 광고가 사용자에게 노출되는 것을 기록할 때 호출
        fun adImpression(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // The event name is ad_res_impression, not ad_impression, so it groups with the other
            // ad_res_ events.
            Timber.i("ad_res_impression_${alphaVersion}, Network : $selectGroup, NetworkGroup : $networkGroup")
            val param = bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed)
            TSApplication.sendFirebaseLogEvent("ad_res_impression_${alphaVersion}", param)
        }

        /* 광고'요청'예정 중, Control Tower에서 불러온 '선택된 광고 네트워크'와 실제 광고 플랫폼이 광고를 가져오는 '담당된 광고 네트워크'와 불일치할 때 호출
        */
        fun adNotMatchedFail(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // Unlike the versioned events, this event name has no alphaVersion suffix.
            TSApplication.sendFirebaseLogEvent("ad_not_matched_fail", bundleOf("Network" to "$selectGroup", "NetworrGroup" to "$networkGroup", "Resumed" to isResumed))
        }

        // 광고 '요청'에 성공한 후, 광고가 'load'되려고 했지만, Control Tower에서 불러온 '선택된 광고 네트워크'와 실제 광고가 'load'되는 '담당된 광고 네트워크'와 불일치할 때 호출
        fun adNotMatchedLoad(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            TSApplication.sendFirebaseLogEvent("ad_not_matched_load", bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed))
        }

        // 광고 '요청'에 대해 약속한 로딩 시간이 지나도 광고가 'load'되지 않을 때 호출
        fun adReqTimeout(selectGroup: String, groups: ArrayList<String>, isResumed: Boolean, limit: Long) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // Limit is put as a Long in the bundle and is logged as given.
            TSApplication.sendFirebaseLogEvent("ad_req_timeout", bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed, "Limit" to limit))
        }

        /* '선택된 광고 네트워크'가 실제 '플랫폼 속 담당된 광고 네트워크'와 불일치하여 아마 광고가 가져와지지 않았을 때 장시간 광고 'load'되지 않을 때 호출
        * */
        fun adReqTimeoutNotMatched(expectedNetwork: String, actualNetwork: String, groups: ArrayList<String>, isResumed: Boolean, limit: Long) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // Network carries the expected network and ActualNetwork the one that was really
            // serving.
            TSApplication.sendFirebaseLogEvent("ad_not_matched_timeout", bundleOf("Network" to "$expectedNetwork", "ActualNetwork" to "$actualNetwork", "NetworkGroup" to "$networkGroup", "Resumed" to isResumed, "Limit" to limit))
        }

        /**
         * 광고 예외처리로 광고 요청이 종료되었을 때 그 사유를 기록하기 위해 호출
         */
        fun adReqExceptionTracking(selectGroup: String, groups: ArrayList<String>, description: String) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            TSApplication.sendFirebaseLogEvent("ad_exception_reason", bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "Content" to description))
        }

        /**
         * pause 상태에서 timeout된 광고 요청을 추적하기 위해 호출
         */
        fun adReqTimeoutInPause(network: String, groups: ArrayList<String>, limit: Long) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            TSApplication.sendFirebaseLogEvent("ad_req_timeout_in_pause", bundleOf("Network" to "$network", "NetworkGroup" to "$networkGroup", "Limit" to limit))
        }

        /**
         * momento 광고 디버깅을 위한 트래킹 (전달받은 bundle에 NetworkGroup을 추가하여 기록)
         */
        fun adMomentoDebugTracking(eventName: String?, bundle: Bundle?, prefix: String?, groups: ArrayList<String>) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // A null bundle means nothing is logged at all.
            bundle?.let {
                // The caller's bundle is cloned, so adding NetworkGroup never changes the bundle
                // that was passed in.
                val paramBundle = bundle.clone() as Bundle
                paramBundle.putString("NetworkGroup", "$networkGroup")
                // A null eventName or prefix is turned into the text "null" by the string
                // template.
                TSApplication.sendFirebaseLogEvent("$eventName$prefix", paramBundle)
            }
        }

        /**
         * nimbus 광고 request가 중복 발생했을 때 type "duplicate"로 begin/fail 이벤트를 함께 기록
         */
        fun adNimbusDuplicateTracking(selectGroup: String, groups: ArrayList<String>) {
            val networkGroup = CommonUtils.adTrackingBundleSubstring(groups.joinToString("_"))
            // Resumed is left out here; type "duplicate" tells these events apart from normal
            // begin/fail ones.
            val param = bundleOf("Network" to "$selectGroup", "NetworkGroup" to "$networkGroup", "type" to "duplicate")
            // 광고 트래킹
            TSApplication.sendFirebaseLogEvent("ad_request_begin_${alphaVersion}",param)
            TSApplication.sendFirebaseLogEvent("ad_request_fail_${alphaVersion}", param)
        }
    }
}

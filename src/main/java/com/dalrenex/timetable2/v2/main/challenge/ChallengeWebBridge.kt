/*
 * Receives calls from a web page's JavaScript and hands each one to an optional callback from the
 * hosting screen, and a null callback makes the call do nothing. Only the timestamp request
 * carries data: a JSON string parsed into a challenge board id and a TimeStampActivity type. The
 * companion constants name the bridge, help build javascript: URLs that call back into the page,
 * and hold page paths.
 */
package com.dalrenex.timetable2.v2.main.challenge

import android.webkit.JavascriptInterface
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import org.json.JSONObject

class ChallengeWebBridge(
    val requestShowAd: (() -> Unit)?,
    var requestTimeStamp: ((challengeId: String, type: TimeStampActivity.TimeStampType) -> Unit)?,
    var requestReturnTimeStamp: (() -> Unit)?,
    var requestCouponActivity: (() -> Unit)?,
    var setBackEnabled : ((enable : Boolean) -> Unit)?
) {
    companion object {
        const val BRIDGE_NAME = "__NUDGE_APP__"

        /**
         * Appending a method name and its arguments to this prefix forms a URL that calls into the
         * page's bridge object.
         */
        const val BRIDGE_PREFIX = "javascript:window.${BRIDGE_NAME}."

        const val RETURN_METHOD_NAME_FINISH_AD = "getTimespredChallengFinishAd"

        const val RETURN_METHOD_NAME_TIMESTAMP_FILE = "postDalrenexTimeStampFile"

        const val REQUEST_TIMESTAMP_ARG_TYPE = "type"

        const val REQUEST_TIMESTAMP_ARG_CHALLENGE_BOARD_ID = "challengeBoardId"

        const val TIMESTAMP_EDITOR_LOAD_URL = "https://www.app.example/inapp/challenge/write"

        const val CHALLENGE_URL_HOME = "/home"

        const val CHALLENGE_URL_EDITOR = "/write"
    }

    @JavascriptInterface
    fun requestDalrenexChallengAd() {
        requestShowAd?.invoke()
    }

    @JavascriptInterface
    fun requestOpenTimeStamp(data: String) {
        // 타임스템프 web으로 부터 받을 파라매터: type(String), challengeBoardId(String)
        val jsonObject = JSONObject(data)
        // getString throws JSONException if either key is absent, and then the callback never
        // runs.
        val typeString = jsonObject.getString(REQUEST_TIMESTAMP_ARG_TYPE)
        val challengeBoardId = jsonObject.getString(REQUEST_TIMESTAMP_ARG_CHALLENGE_BOARD_ID)
        val type = TimeStampActivity.TimeStampType.fromString(typeString)
        requestTimeStamp?.invoke(challengeBoardId, type)
    }

    @JavascriptInterface
    fun requestPostTimeStampFileBridge() {
        requestReturnTimeStamp?.invoke()
    }

    @JavascriptInterface
    fun requestDalrenexCouponStorage() {
        requestCouponActivity?.invoke()
    }

    @JavascriptInterface
    fun setBackEnabled(value:Boolean) {
        setBackEnabled?.invoke(value)
    }
}

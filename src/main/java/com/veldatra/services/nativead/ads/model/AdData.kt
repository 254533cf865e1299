/*
 * Turns a Gson ad response into flat, nullable fields and can export some of them as an Android
 * Bundle. The constructor walks the nested objects data, data.adm, data.adm.adchoices, data.ext
 * and data.ext.trackers. A field is filled only when its object and key are both present. toBundle
 * later reads those fields and adds the target browser name and version from BrowserProperties.
 */
package com.veldatra.services.nativead.ads.model

import android.net.Uri
import android.os.Bundle
import com.google.gson.JsonObject
import com.veldatra.services.misc.TextUtilities
import com.veldatra.services.properties.BrowserProperties

class AdData(jsonObject: JsonObject) {

    @JvmField
    var requestId: String? = null

    @JvmField
    var clickUrl: String? = null

    @JvmField
    var redirectUrl: String? = null

    @JvmField
    var adChoiceImageUrl: String? = null
    @JvmField
    var adChoiceClickUrl: String? = null
    /**
     * Holds the whole "adm" object. It is set whenever "adm" is present, even if adm has none of
     * the keys read above.
     */
    @JvmField
    var admData: JsonObject? = null

    @JvmField
    var dsp: String? = null
    /**
     * The constructor never sets this flag, so it stays false after parsing.
     */
    @JvmField
    var isImpressionRequest = false

    /**
     * Like isImpressionRequest, neither this flag nor resolve nor showWv below is set unless ext
     * supplies the matching key.
     */
    @JvmField
    var isClickInApp = false
    @JvmField
    var resolve = false
    @JvmField
    var showWv = false

    @JvmField
    var impressionTracker: String? = null
    @JvmField
    var clickTracker: String? = null

    /**
     * If "data" is missing, every field keeps its default. If an inner object is missing, only the
     * fields beneath it keep their defaults.
     */
    init {
        val jsonBid = jsonObject.getAsJsonObject("data")
        if (jsonBid != null) {
            // get() returns null for an absent key, so each listed key is read only when it is
            // present and not set to JSON null.
            if (jsonBid.get("requestId")?.isJsonNull == false) requestId =
                jsonBid.get("requestId").asString
            val adm = jsonBid.getAsJsonObject("adm")
            if (adm != null) {
                if (adm.get("clickUrl")?.isJsonNull == false) clickUrl =
                    adm.get("clickUrl").asString
                if (adm.get("redirectUrl")?.isJsonNull == false) redirectUrl =
                    adm.get("redirectUrl").asString
                val adChoice = adm.getAsJsonObject("adchoices")
                if (adChoice != null) {
                    if (adChoice.get("imageUrl")?.isJsonNull == false) adChoiceImageUrl =
                        adChoice.get("imageUrl").asString
                    if (adChoice.get("clickUrl")?.isJsonNull == false) adChoiceClickUrl =
                        adChoice.get("clickUrl").asString
                }
                admData = adm
            }
            val ext = jsonBid.getAsJsonObject("ext")
            if (ext != null) {
                if (ext.get("dsp")?.isJsonNull == false) dsp =
                    ext.get("dsp").asString
                if (ext.get("resolve")?.isJsonNull == false) resolve =
                    ext.get("resolve").asBoolean
                if (ext.get("showWv")?.isJsonNull == false) showWv =
                    ext.get("showWv").asBoolean

                val tracker = ext.getAsJsonObject("trackers")
                if (tracker != null) {
                    if (tracker.get("impression")?.isJsonNull == false) impressionTracker =
                        tracker.get("impression").asString
                    if (tracker.get("click")?.isJsonNull == false) clickTracker =
                        tracker.get("click").asString
                }
            }
        }

    }

    fun toBundle(): Bundle {
        // The browser values are read at call time, not at parse time, so each call reflects the
        // current BrowserProperties.
        val browser = BrowserProperties.getTargetBrowser()
        val browserVersion = BrowserProperties.getTargetBrowserVersionName()

        val landingUrl = clickUrl
        val landingUri = Uri.parse(landingUrl)
        val bundle = Bundle()
        bundle.putString("request_id", this.requestId)
        bundle.putString("dsp", dsp)
        // The full landing URL goes through TextUtilities with a count of 3 and the key prefix
        // "landing_url", rather than being stored under a single key.
        TextUtilities.addSeparateBundle(bundle, landingUrl, 3, "landing_url")
        bundle.putString("landing_host", landingUri.host)
        // The path is stored only when the parsed URI has one, and only after passing through
        // TextUtilities.substring with 99. Host and scheme are stored even when null.
        if (landingUri.path != null) bundle.putString(
            "landing_path", TextUtilities.substring(
                landingUri.path,
                99
            )
        )
        bundle.putString("landing_scheme", landingUri.scheme)
        bundle.putString("landing_intent_browser", browser)
        bundle.putString("landing_intent_browser_version", browserVersion)
        return bundle
    }

}

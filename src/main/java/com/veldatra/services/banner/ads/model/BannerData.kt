/*
 * Turns one ad server JSON response into read-only banner fields: request id, markup, redirect
 * URL, display flags, tracker URLs and dsp, plus the location given by the caller. Parsing happens
 * once, in the constructor, and each field keeps its default of null or false when its enclosing
 * object or key is absent or JSON null. toBundle exposes only dsp and request id, for debug
 * logging.
 */
package com.veldatra.services.banner.ads.model

import android.os.Bundle

import com.google.gson.JsonObject
import com.veldatra.ads.MomentoAdLocation

/**
 * Expected layout: data.requestId, data.adm.resource and redirectUrl, data.ext.dsp, showWv and
 * resolve, and data.ext.trackers.impression and click.
 */
class BannerData(
        response: JsonObject,
        location: MomentoAdLocation
) {
    var dsp: String? = null
        private set

    var requestId: String? = null
        private set

    var resource: String? = null
        private set

    var redirectUrl: String? = null
        private set

    var showWv = false
        private set

    var resolve = false
        private set

    var impressionTracker: String? = null
        private set

    var clickTracker: String? = null
        private set

    var location: MomentoAdLocation = MomentoAdLocation.NONE
        private set

    init {
        // The setters are private, so after this call the values never change.
        setBannerData(response, location)
    }

    @Throws(NullPointerException::class)
    private fun setBannerData(response: JsonObject, location: MomentoAdLocation) {
        this.location = location

        // Gson's getAsJsonObject returns null for a missing key, so an empty response {} leaves
        // requestId null and showWv false.
        val dataObject = response.getAsJsonObject("data")
        if (dataObject != null) {
            // get returns null for a missing key, so each key is read only when it is present
            // and not set to JSON null.
            if (dataObject.get("requestId")?.isJsonNull == false) {
                requestId = dataObject.get("requestId").asString
            }
            val admObject = dataObject.getAsJsonObject("adm")
            if (admObject != null) {
                if (admObject.get("resource")?.isJsonNull == false) {
                    resource = admObject.get("resource").asString
                }
                if (admObject.get("redirectUrl")?.isJsonNull == false) {
                    redirectUrl = admObject.get("redirectUrl").asString
                }
            }
            val extObject = dataObject.getAsJsonObject("ext")
            if (extObject != null) {
                if (extObject.get("dsp")?.isJsonNull == false) {
                    dsp = extObject.get("dsp").asString
                }
                if (extObject.get("showWv")?.isJsonNull == false) {
                    // showWv and resolve stay false unless the response supplies a non-null value.
                    showWv = extObject.get("showWv").asBoolean
                }
                if (extObject.get("resolve")?.isJsonNull == false) {
                    resolve = extObject.get("resolve").asBoolean
                }
                val trackerObject = extObject.getAsJsonObject("trackers")
                if (trackerObject != null) {
                    if (trackerObject.get("impression")?.isJsonNull == false) {
                        (trackerObject.get("impression").asString)
                                .also { impressionTracker = it }
                    }
                    if (trackerObject.get("click")?.isJsonNull == false) {
                        clickTracker = trackerObject.get("click").asString
                    }
                }
            }
        }
    }

    /**
     * Its key is "requestId", while reportMainApp writes the same value under "request_id".
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("dsp", dsp)
        bundle.putString("requestId", requestId)
        return bundle
    }
}

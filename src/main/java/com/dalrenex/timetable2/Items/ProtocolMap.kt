/*
 * Reads a URI's query parameters into action, URL, toast and notification fields, but only when
 * the URI's scheme equals KEY_SCHEME. Any other scheme, or a null URI, leaves every field as an
 * empty string. The url parameter goes into either shareUrl or openUrl, depending on which action
 * matched, so at most one of them carries it.
 */
package com.dalrenex.timetable2.Items

import android.net.Uri
import android.text.TextUtils

class ProtocolMap(public val uri: Uri?) {

    var action: String?
    var shareUrl: String?
    var openUrl: String?
    var toastText: String?
    var notiTitle: String?
    var notiContent: String?

    private var isCollectScheme: Boolean = false

    init {
        isCollectScheme = TextUtils.equals(uri?.getScheme(), KEY_SCHEME)
        // With a matching scheme, a missing parameter gives null rather than an empty string, so
        // callers can see either value.
        action = if (isCollectScheme) uri?.getQueryParameter(KEY_ACTION) else ""
        // For example, dalrenex:?action=share&url=X sets shareUrl to X and openUrl to an empty
        // string.
        shareUrl =
            if (isCollectScheme && TextUtils.equals(ACTION_SHARE, action)) uri?.getQueryParameter(
                KEY_URL
            ) else ""
        openUrl =
            if (isCollectScheme && TextUtils.equals(ACTION_OPEN_BROWSER, action)) uri?.getQueryParameter(
                KEY_URL
            ) else ""
        toastText =
            if (isCollectScheme) uri?.getQueryParameter(KEY_TOAST_TEXT) else ""
        notiTitle =
            if (isCollectScheme) uri?.getQueryParameter(KEY_NOTI_TITLE) else ""
        notiContent =
            if (isCollectScheme) uri?.getQueryParameter(KEY_NOTI_CONTENT) else ""
    }

    companion object {

        val KEY_SCHEME = "dalrenex"

        val KEY_ACTION = "action"

        val KEY_URL = "url"

        val KEY_TOAST_TEXT = "toast_text"

        val ACTION_SHARE = "share"


        val ACTION_FINISH = "finish"

        val ACTION_OPEN_BROWSER = "open_browser"

        val ACTION_SHOW_TOAST = "show_toast"

        val ACTION_NOTI = "noti"
        val KEY_NOTI_TITLE = "noti_title"
        val KEY_NOTI_CONTENT = "noti_content"

    }
}

/*
 * A chrome client that logs every page console message. Error-level messages also become a bundle
 * holding the request id, dsp, line number and message, which is passed with a formatted text to
 * the subclass's getConsoleMessage.
 */
package com.veldatra.services.banner.common

import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.log.ADLog
import com.veldatra.services.misc.TextUtilities

abstract class MomentoWebChromeClient(var bannerData: BannerData) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (consoleMessage.messageLevel() === ConsoleMessage.MessageLevel.ERROR) {
            // trimIndent drops the blank first and last lines and the shared indent, leaving three
            // lines: level, "line [n] : message" and the source id.
            val error = ("\n                " +
                    consoleMessage.messageLevel() + "\n                " +
                    "line [" + consoleMessage.lineNumber() + "] : " + consoleMessage.message() + "\n                " +
                    consoleMessage.sourceId() + "\n                ").trimIndent()
            ADLog.e(error)

            val bundle = Bundle()
            bundle.putString("request_id", bannerData.requestId)
            bundle.putString("dsp", bannerData.dsp)
            bundle.putInt("line", consoleMessage.lineNumber())
            TextUtilities.addSeparateBundle(bundle, consoleMessage.message(), 3, "message")

            getConsoleMessage(bundle, error)
        } else {
            ADLog.d(("\n                    " +
                    consoleMessage.messageLevel() + "\n                    " +
                    "line [" + consoleMessage.lineNumber() + "] : " + consoleMessage.message() + "\n                    " +
                    consoleMessage.sourceId() + "\n                    ").trimIndent())
        }

        // Returning true marks the message as handled for every level, so WebView does not log it
        // again by default.
        return true
    }

    abstract fun getConsoleMessage(bundle: Bundle, error: String)
}

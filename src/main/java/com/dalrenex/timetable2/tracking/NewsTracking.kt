/*
 * Logs lock-screen news views and clicks to Firebase; each function sends its own event name with
 * a one-entry Bundle from getParamBundle.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

object NewsTracking {

    fun viewLSLineNews(newsType: String?) {
        TSApplication.sendFirebaseLogEvent("LS_LineNews_View", getParamBundle(newsType))
    }

    fun clickLSLineNews(newsType: String?) {
        TSApplication.sendFirebaseLogEvent("LS_LineNews_Click", getParamBundle(newsType))
    }

    fun clickLSDrawNews(newsType: String?) {
        TSApplication.sendFirebaseLogEvent("LS_DrawNews_Click", getParamBundle(newsType))
    }

    fun viewLSNews(newsType: String?) {
        TSApplication.sendFirebaseLogEvent("LS_News_View", getParamBundle(newsType))
    }

    private fun getParamBundle(newsType: String?): Bundle {
        // Null and empty both fall back to the fixed default text. For example, "" gives the
        // default, "video" is sent unchanged, and " " is kept because it is not empty.
        return if(newsType.isNullOrEmpty()) {
            bundleOf("type" to "뉴스")
        } else {
            bundleOf("type" to newsType)
        }
    }
}

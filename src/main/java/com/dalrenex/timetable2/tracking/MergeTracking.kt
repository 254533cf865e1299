/*
 * Logs one account-merge event whose Bundle holds the from and to IDs and, when set, the
 * mergeContext name. mergeContext is shared mutable state that callers assign before calling
 * mergeProfileTracking to tag the event.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import com.dalrenex.timetable2.TSApplication

object MergeTracking {

    /**
     * Keeps its last value until reassigned. While null, the context key is left out and a null ID
     * skips its key too.
     */
    var mergeContext: MergeContext? = null

    enum class MergeContext(val contextName: String) {
        FANPLUS_VOTE("voting"),
        STORE("store"),
        GAMBLE("gamble")
    }

    fun mergeProfileTracking(fromID: String?, toID: String?) {
        val params = Bundle()
        fromID?.let { params.putString("fromID", it) }
        toID?.let { params.putString("toID", it) }
        mergeContext?.run { params.putString("context", contextName) }
        TSApplication.sendFirebaseLogEvent("IA_MergeAccount", params)
    }
}

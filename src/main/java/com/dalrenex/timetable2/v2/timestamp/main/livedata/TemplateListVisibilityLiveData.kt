/*
 * Holds one process-wide boolean LiveData for whether the template list is shown. get() creates it
 * lazily under a lock, and destroy() clears it. changeTemplateVisibility toggles it, and observers
 * react to each set.
 */
package com.dalrenex.timetable2.v2.timestamp.main.livedata

import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.util.DLog

class TemplateListVisibilityLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var templateListVisibilityLiveData: TemplateListVisibilityLiveData? = null

        @Synchronized
        fun get(): TemplateListVisibilityLiveData {
            if (templateListVisibilityLiveData == null) {
                templateListVisibilityLiveData = TemplateListVisibilityLiveData()
            }
            return templateListVisibilityLiveData!!
        }

        fun destroy() {
            templateListVisibilityLiveData = null
        }

        fun changeTemplateVisibility() {
            get().value = try {
                // With no value yet, the null cast throws and the catch sets true, so the first
                // toggle shows the list. The color toggle falls back to false instead.
                !(get().value as Boolean)
            } catch (e: Exception) {
                DLog.e(e.message)
                true
            }
        }
    }
}

/*
 * Keeps the chosen TimeStampTemplateType in one process-wide LiveData, created on the first get().
 * After destroy(), a later get() returns a new, empty instance, and observers of the old instance
 * no longer see changes.
 */
package com.dalrenex.timetable2.v2.timestamp.main.livedata

import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateType

class TemplateTypeLiveData : MutableLiveData<TimeStampTemplateType>() {

    companion object {
        private var templateTypeLiveData: TemplateTypeLiveData? = null

        @Synchronized
        fun get(): TemplateTypeLiveData {
            if (templateTypeLiveData == null) {
                templateTypeLiveData = TemplateTypeLiveData()
            }
            return templateTypeLiveData!!
        }

        fun destroy() {
            templateTypeLiveData = null
        }
    }
}

/*
 * Keeps the current TimeStampValueData in one process-wide LiveData, created on the first get().
 * After destroy(), get() returns a new instance with no value, and observers must subscribe to it
 * again.
 */
package com.dalrenex.timetable2.v2.timestamp.main.livedata

import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.v2.timestamp.model.TimeStampValueData

class TemplateValueLiveData : MutableLiveData<TimeStampValueData>() {

    companion object {
        private var templateValueLiveData: TemplateValueLiveData? = null

        @Synchronized
        fun get(): TemplateValueLiveData {
            if (templateValueLiveData == null) {
                templateValueLiveData = TemplateValueLiveData()
            }
            return templateValueLiveData!!
        }

        fun destroy() {
            templateValueLiveData = null
        }
    }
}

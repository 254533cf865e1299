/*
 * Holds one process-wide boolean LiveData for the template color. get() creates it lazily under a
 * lock, and destroy() drops it, so the next get() builds a fresh instance with no value.
 * changeTemplateColor flips the flag, and syncTemplateColor sets the current value again so that
 * observers redraw.
 */
package com.dalrenex.timetable2.v2.timestamp.main.livedata

import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.util.DLog

class TemplateColorLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var templateColorLiveData: TemplateColorLiveData? = null

        @Synchronized
        fun get(): TemplateColorLiveData {
            if (templateColorLiveData == null) {
                templateColorLiveData = TemplateColorLiveData()
            }
            return templateColorLiveData!!
        }

        fun destroy() {
            templateColorLiveData = null
        }

        fun changeTemplateColor() {
            get().value = try {
                // Before any value is set, casting null to Boolean throws, so the first toggle
                // stores false rather than true.
                !(get().value as Boolean)
            } catch (e: Exception) {
                DLog.e(e.message)
                false
            }
        }

        /**
         * This uses the same null fallback: with no value yet, the sync sets false.
         */
        fun syncTemplateColor() {
            get().value = try {
                get().value as Boolean
            } catch (e: Exception) {
                DLog.e(e.message)
                false
            }
        }
    }
}

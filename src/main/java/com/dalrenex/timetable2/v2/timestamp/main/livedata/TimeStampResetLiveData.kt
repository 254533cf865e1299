/*
 * Holds a process-wide integer LiveData, created lazily by get() under a lock and discarded by
 * destroy(). Values set on the old instance are lost, and observers must subscribe to the new one.
 */
package com.dalrenex.timetable2.v2.timestamp.main.livedata

import androidx.lifecycle.MutableLiveData

class TimeStampResetLiveData : MutableLiveData<Int>() {

    companion object {
        private var timeStampResetLiveData: TimeStampResetLiveData? = null

        @Synchronized
        fun get(): TimeStampResetLiveData {
            if (timeStampResetLiveData == null) {
                timeStampResetLiveData = TimeStampResetLiveData()
            }
            return timeStampResetLiveData!!
        }

        fun destroy() {
            timeStampResetLiveData = null
        }
    }
}

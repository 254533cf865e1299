/*
 * Turns each camera-screen button click into a TimeStampCameraViewEvent and posts it on a LiveData
 * that the view observes. Each handler sets the value synchronously, so it must be called on the
 * main thread.
 */
package com.dalrenex.timetable2.v2.timestamp.main.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class TimeStampCameraViewModel : BaseKotlinViewModel() {

    private val _event: MutableLiveData<TimeStampCameraViewEvent> = MutableLiveData()
    /**
     * LiveData dispatches on every set, so repeated clicks still reach observers. A newly attached
     * observer is replayed the last event.
     */
    val event: LiveData<TimeStampCameraViewEvent> = _event

    fun onClickSwitchCamera() {
        _event.value = TimeStampCameraViewEvent.SwitchCamera
    }

    fun onClickFlash() {
        _event.value = TimeStampCameraViewEvent.Flash
    }

    fun onClickDarkMode() {
        _event.value = TimeStampCameraViewEvent.DarkMode
    }

    fun onClickTemplate() {
        _event.value = TimeStampCameraViewEvent.Template
    }

    fun onClickShutter() {
        _event.value = TimeStampCameraViewEvent.Shutter
    }
}

/*
 * Does the same for the gallery screen: each click handler sets one TimeStampGalleryViewEvent on
 * the exposed LiveData, and must run on the main thread. An observer that attaches again receives
 * the last event again.
 */
package com.dalrenex.timetable2.v2.timestamp.main.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class TimeStampGalleryViewModel : BaseKotlinViewModel() {

    private val _event: MutableLiveData<TimeStampGalleryViewEvent> = MutableLiveData()
    val event: LiveData<TimeStampGalleryViewEvent> = _event

    fun onClickGallery() {
        _event.value = TimeStampGalleryViewEvent.Gallery
    }

    fun onClickDarkMode() {
        _event.value = TimeStampGalleryViewEvent.DarkMode
    }

    fun onClickTemplate() {
        _event.value = TimeStampGalleryViewEvent.Template
    }
}

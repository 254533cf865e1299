/*
 * Lists the three payload-free button actions that the gallery view model emits.
 */
package com.dalrenex.timetable2.v2.timestamp.main.gallery

sealed interface TimeStampGalleryViewEvent {
    object Gallery : TimeStampGalleryViewEvent
    object DarkMode : TimeStampGalleryViewEvent
    object Template : TimeStampGalleryViewEvent
}

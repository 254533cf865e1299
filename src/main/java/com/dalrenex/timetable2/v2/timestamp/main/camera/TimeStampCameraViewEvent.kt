/*
 * Defines the five payload-free button actions that the camera view model emits, each as a
 * singleton object.
 */
package com.dalrenex.timetable2.v2.timestamp.main.camera

sealed interface TimeStampCameraViewEvent {
    object SwitchCamera : TimeStampCameraViewEvent
    object Flash : TimeStampCameraViewEvent
    object DarkMode : TimeStampCameraViewEvent
    object Template : TimeStampCameraViewEvent
    object Shutter : TimeStampCameraViewEvent
}

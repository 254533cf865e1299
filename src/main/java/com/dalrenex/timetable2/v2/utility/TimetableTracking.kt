/*
 * Forwards timetable-screen actions to TSApplication.sendFirebaseLogEvent through stateless
 * companion functions, so callers log an event without building its name or payload. Two payload
 * shapes are sent. The four option methods share the event name "timetable_option" and tell
 * actions apart by a single bundle key set to 1. The IA_/LS_ pairs use their own name as the event
 * and add a fixed text string. No state is kept, and the calls can come in any order.
 */
package com.dalrenex.timetable2.v2.utility

import android.os.Bundle

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

class TimetableTracking {

    companion object {
        /**
         * Passes a bundle built by the caller straight through, for events whose payload the fixed
         * helpers below do not supply.
         */
        fun sendFirebaseEvent(action: String, bundle: Bundle){
            TSApplication.sendFirebaseLogEvent(action, bundle)
        }

        /**
         * Delete, rename, share and save-image all log the same event name, so the bundle key,
         * here "delete" with value 1, is the only thing that tells these actions apart.
         */
        fun deleteTimetable(){
            TSApplication.sendFirebaseLogEvent("timetable_option", bundleOf("delete" to 1))
        }

        fun updateTimetableName(){
            TSApplication.sendFirebaseLogEvent("timetable_option", bundleOf("modify user name" to 1))
        }

        fun shareTimetable(){
            TSApplication.sendFirebaseLogEvent("timetable_option", bundleOf("share" to 1))
        }

        fun saveTimetable(){
            TSApplication.sendFirebaseLogEvent("timetable_option", bundleOf("save_image" to 1))
        }

        /**
         * Each event name string equals its function name. The second argument goes to the String
         * overload of sendFirebaseLogEvent rather than a Bundle. An IA_ function and its LS_ twin
         * always send identical text.
         */
        fun IA_Timetable_View(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_View", "시간표 화면에 들어옴")
        }

        fun LS_Timetable_View(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_View", "시간표 화면에 들어옴")
        }

        fun IA_Timetable_Edit(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Edit", "시간표 일정 수정")
        }

        fun LS_Timetable_Edit(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Edit", "시간표 일정 수정")
        }

        fun IA_Timetable_Add(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Add", "시간표 일정 추가")
        }

        fun LS_Timetable_Add(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Add", "시간표 일정 추가")
        }

        fun IA_Timetable_Create(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Create", "시간표 추가")
        }

        fun LS_Timetable_Create(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Create", "시간표 추가")
        }

        fun IA_Timetable_Share(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Share", "시간표 공유")
        }

        fun LS_Timetable_Share(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Share", "시간표 공유")
        }

        fun IA_Timetable_Copy(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Copy", "시간표 복사")
        }

        fun LS_Timetable_Copy(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Copy", "시간표 복사")
        }

        fun IA_Timetable_Save(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Save", "시간표 저장")
        }

        fun LS_Timetable_Save(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Save", "시간표 저장")
        }

        fun IA_Timetable_Google(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Google", "구글연동")
        }

        fun LS_Timetable_Google(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Google", "구글연동")
        }

        fun IA_Timetable_Capture(){
            TSApplication.sendFirebaseLogEvent("IA_Timetable_Capture", "시간표 캡처")
        }

        fun LS_Timetable_Capture(){
            TSApplication.sendFirebaseLogEvent("LS_Timetable_Capture", "시간표 캡처")
        }
    }
}

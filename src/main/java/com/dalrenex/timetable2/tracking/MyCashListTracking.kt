package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

/**
 * Two fixed events for the held-cash screen, each sent with a description string only.
 */
class MyCashListTracking {
    companion object {

        /**
         * 보유캐시 화면 진입 (IA_Mycash_View)
         */
        fun iaMyCashView() {
            TSApplication.sendFirebaseLogEvent("IA_Mycash_View", "보유캐시화면에진입한유저수")
        }

        /**
         * 잠금화면 유틸리티 화면에서 캐시를 누른 유저 수 (LS_Utility_Mycashclick)
         */
        fun lsUtilityMyCashClick() {
            // This is sent under the LS_ prefix, not IA_, because it comes from the lock screen
            // utility screen.
            TSApplication.sendFirebaseLogEvent("LS_Utility_Mycashclick", "잠금화면유틸리티화면에서캐시를누른유저수")
        }
    }
}

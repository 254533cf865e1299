/*
 * Logs sign-up, profile-edit, permission and friend-code events to Firebase. Each function is a
 * stateless one-call wrapper that chooses an event name and either a Bundle, no Bundle, or a text
 * description.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

object SignUpTracking {
    fun setInAppPermissionStatusTracking(action: String) {
        // The action becomes part of the event name; for example, "granted" gives
        // "inapp_permission : granted". The null cast picks the Bundle overload and sends no
        // parameters.
        TSApplication.sendFirebaseLogEvent("inapp_permission : $action", null as Bundle?)
    }

    /**
     * The page number is sent as text, so page 2 becomes type "2".
     */
    fun conceptStart(page: Int) {
        TSApplication.sendFirebaseLogEvent("IA_Concept_Startclick",
            bundleOf("type" to page.toString()))
    }

    fun clickModifyCntGuide() {
        TSApplication.sendFirebaseLogEvent("IA_Profileedit_Countclick",
            "프로필 수정 페이지에 수정횟수 안내 팝업에 수정 버튼을 누른다.")
    }

    fun showModifyCntGuide() {
        TSApplication.sendFirebaseLogEvent("IA_Profileedit_Countview",
            "프로필 수정페이지에서 수정횟수안내팝업이 노출된다.")
    }

    fun showExceedModify() {
        TSApplication.sendFirebaseLogEvent("IA_Profileedit_Limitcountview",
            "프로필 수정페이지에서 직업정보 수정횟수초과 팝업이 노출된다.")
    }

    /**
     * The caller's action string is sent under the type key of the FriendCode event.
     */
    fun friendsCodeAction(actionType: String) {
        TSApplication.sendFirebaseLogEvent("FriendCode", bundleOf("type" to actionType))
    }

    /**
     * The same value serves as both event name and content, so whatever string the
     * caller passes becomes the event name.
     */
    fun postFirebaseAction(value: String) {
        TSApplication.sendFirebaseLogEvent(value, value)
    }
}

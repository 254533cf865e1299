/*
 * Logs events for the invite-friend screen, where isLockScreenStart picks the entry path. It fills
 * entry_point with "EarnCash" or "Home" on the view event. For the copy, KakaoTalk and
 * text-message events it chooses an LS_ or IA_ prefix, e.g. copyCode(true) sends
 * LS_Invite_CodeCopy.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

class InviteFriendTracking {
    companion object {
        /**
         * The view event keeps one name for both paths and tells them apart only by entry_point.
         */
        fun initInapp(isLockScreenStart: Boolean) {
            TSApplication.sendFirebaseLogEvent(
                "IA_Invite_View",
                bundleOf("entry_point" to if (isLockScreenStart) "EarnCash" else "Home",
                         "IA_Invite_View" to "'친구초대'  해당 페이지에 진입"))
        }

        fun copyCode(isLockScreenStart: Boolean) {
            TSApplication.sendFirebaseLogEvent(
                if (isLockScreenStart) "LS_Invite_CodeCopy" else "IA_Invite_CodeCopy",
                "추천인 코드 복사를 클릭한다")
        }

        fun inviteKakao(isLockScreenStart: Boolean) {
            TSApplication.sendFirebaseLogEvent(
                if (isLockScreenStart) "LS_Invite_KakaoClick" else "IA_Invite_KakaoClick",
                "카카오톡으로 초대 버튼을 클릭한다")
        }

        fun inviteMessage(isLockScreenStart: Boolean) {
            TSApplication.sendFirebaseLogEvent(
                if (isLockScreenStart) "LS_Invite_MmsClick" else "IA_Invite_MmsClick",
                "문자로 초대 버튼을 클릭한다")
        }
    }
}

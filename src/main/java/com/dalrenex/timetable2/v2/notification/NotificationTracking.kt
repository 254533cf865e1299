package com.dalrenex.timetable2.v2.notification

import com.dalrenex.timetable2.TSApplication

/**
 * Each wrapper sends TSApplication.sendFirebaseLogEvent an event name followed by a description
 * string.
 */
class NotificationTracking {
    /**
     * Companion object, so callers use NotificationTracking.x() without creating an instance.
     */
    companion object {
        // 알림 탭 클릭
        fun iaAlarmTabClick() = TSApplication.sendFirebaseLogEvent("IA_Alarmtab_Click", "알림 탭을 클릭")

        // 설정 > 알림 클릭
        fun iaSettingAlarmClick() =
            TSApplication.sendFirebaseLogEvent("IA_Setting_Alarmclick", "알림 설정 리스트를 누른다.")

        // 이벤트/공지사항 ON
        fun iaAlarmEventOn() = TSApplication.sendFirebaseLogEvent("IA_AlarmEvent_On", "앱 이벤트/공지사항을 ON 한다")

        // 이벤트/공지사항 OFF
        fun iaAlarmEventOff() = TSApplication.sendFirebaseLogEvent("IA_AlarmEvent_Off", "앱 이벤트/공지사항을 OFF 한다")

        // 떠든 사람 알림 ON
        fun iaAlarmCommentOn() = TSApplication.sendFirebaseLogEvent("IA_Alarmcomment_On", "떠든 사람 알림을 ON 한다")

        // 떠든 사람 알림 OFF
        fun iaAlarmCommentOff() = TSApplication.sendFirebaseLogEvent("IA_Alarmcomment_Off", "떠든 사람 알림을 OFF 한다")

        // 답글 알림 ON
        fun iaAlarmReplyOn() = TSApplication.sendFirebaseLogEvent("IA_Alarmreply_On", "답글 알림을 ON 한다")

        // 답글 알림 OFF
        fun iaAlarmReplyOff() = TSApplication.sendFirebaseLogEvent("IA_Alarmreply_Off", "답글 알림을 OFF 한다")

        // 핫글 알림 ON
        fun iaAlarmBestCommentOn() = TSApplication.sendFirebaseLogEvent("IA_Alarmbestcomment_On", "핫글 알림을 ON 한다")

        // 핫글 알림 OFF
        fun iaAlarmBestCommentOff() = TSApplication.sendFirebaseLogEvent("IA_Alarmbestcomment_Off", "핫글 알림을 OFF 한다")

        // 알림 페이지가 노출
        fun iaAlarmView() = TSApplication.sendFirebaseLogEvent("IA_Alarm_View", "알림 페이지가 노출 된 유저수/횟수")

        // 알림 삭제를 완료한 버튼 클릭
        fun iaAlarmDeletClick() =
            TSApplication.sendFirebaseLogEvent("IA_Alarmdelet_Click", "알림 삭제를 완료한 누른 유저수/횟수")

        // 알림 링크가 없을 때 팝업이 노출
        fun iaAlarmLinkNoview() =
            TSApplication.sendFirebaseLogEvent("IA_Alarmlink_Noview", "알림 링크 없을 때 팝업이 노출된 유저수/횟수")

        //  앱 마케팅 수신동의 ON
        fun iaAlarmMarketingOn() =
            TSApplication.sendFirebaseLogEvent("IA_AlarmMarketing_On", "알림 설정에서 마케팅 수신 동의 ON")

        //  앱 마케팅 수신동의 OFF
        fun iaAlarmMarketingOff() =
            TSApplication.sendFirebaseLogEvent("IA_AlarmMarketing_Off", "알림 설정에서 마케팅 수신 동의 OFF")

        // 푸시알림 클릭 이벤트 트래킹을 위한 로깅
        fun trackingNotificationClickEvent(trackingId: String) =
            TSApplication.sendFirebaseLogEvent("notification_click_event", trackingId)

        //  앱 마케팅 푸시 수신 동의 팝업 보여줌
        fun iaMarketingPopupView() =
            TSApplication.sendFirebaseLogEvent("IA_MarketingPopup_View", "마케팅 알림 팝업이 노출된다")

        //  앱 마케팅 푸시 수신 동의 클릭
        fun iaMarketingPopupAgreeClick() =
            TSApplication.sendFirebaseLogEvent("IA_MarketingPopup_AgreeClick", "마케팅 알림 팝업에서 동의 클릭")

        //  앱 마케팅 푸시 수신 동의하지 않음 클릭
        fun iaMarketingPopupCheck() =
            TSApplication.sendFirebaseLogEvent("IA_MarketingPopup_Check", "마케팅 알림 팝업에서 동의 클릭")

        // 권한 승인 팝업에서 마케팅 수신 동의를 체크하고 확인 버튼 클릭
        fun iaPermissionMarketingAgree() =
            TSApplication.sendFirebaseLogEvent(
                "IA_Permission_MarketingAgree",
                "권한승인 파법에서 마케팅 수신 동의를 케츠하고 확인 버튼을 누른다"
            )
    }
}

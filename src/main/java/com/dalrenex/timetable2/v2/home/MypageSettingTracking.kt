/*
 * Holds stateless helpers that each send one Firebase analytics event through
 * TSApplication.sendFirebaseLogEvent, with a fixed event name and a Korean description. Call order
 * does not matter. iaCsMainSendClick is the one helper that builds a parameter bundle, from the
 * invite code and from two device settings.
 */
package com.dalrenex.timetable2.v2.home

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper

class MypageSettingTracking {
    companion object {
        /**
         * The event name string is what analytics records; renaming the method leaves it
         * unchanged, but editing the string makes the data count as a separate event.
         */
        fun clickUpdate(){
            TSApplication.sendFirebaseLogEvent("IA_Version_Updateclick","앱 버전 상세페이지에서 '최신버전 업데이트' 버튼을 누른다.")
        }

        fun clickAppVersion(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Versionclick","앱버전 리스트를 누른다")
        }

        fun IA_Setting_Background(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Background","배경사진 바꾸기")
        }

        fun Tutorial_setting_inapp(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Tutorial","사용방법 다시보기")
        }

        /**
         * The event name is sent exactly as spelled here and matches the method name, so
         * correcting either one alone makes them differ.
         */
        fun IA_Setiting_Todooff(){
            TSApplication.sendFirebaseLogEvent("IA_Setiting_Todooff","하루메모 끄기")
        }


        fun IA_Setting_NewsOff(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_NewsOff","한줄뉴스 끄기")
        }

        fun IA_Setting_Utilization(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Utilization","서비스 이용약관")
        }

        fun IA_Setting_PrivatePolicy(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_PrivatePolicy","개인정보 처리방침")
        }

        fun IA_Setting_Logout(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Logout","로그아웃")
        }

        /**
         * The event name here does not follow the method name; search by the string when tracing
         * this event.
         */
        fun logoutServiceStart(){
            TSApplication.sendFirebaseLogEvent("IA_Logout_ActiveLS","로그아웃시 서비스 시작")
        }

        fun IA_Setting_Withdrawal(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Withdrawal","회원탈퇴")
        }

        fun iaSettingFaqClick(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_FAQclick","자주 하는 질문 클릭")
        }

        fun iaFaqPopupView(){
            TSApplication.sendFirebaseLogEvent("IA_FAQpopup_View","FAQ 버튼 클릭 시 프로필 정보 입력 팝업 노출")
        }


        fun iaFaqProfileEditView(){
            TSApplication.sendFirebaseLogEvent("IA_FAQprofileedit_View","프로필 수정 팝업 노출")
        }

        fun iaFaqProfileComplete(){
            TSApplication.sendFirebaseLogEvent("IA_FAQprofile_Complete","프로필 수정 완료")
        }

        fun iaSettingCsClick(){
            TSApplication.sendFirebaseLogEvent("IA_Setting_Csclick","문의하기를 클릭한다")
        }


        fun iaCsMainSendClick(){
            val bundle = bundleOf()
            // Friend_Code is always included, holding whatever invite code is stored for the app
            // context.
            bundle.putString("Friend_Code", SharedPreferencesUtil.getInviteCode(TSApplication.getGlobalApplicationContext()))
            // animatorDurationScale 값이 0일 경우 파라미터 포함
            if(CommonUtils.isAnimatorDurationOff()){
                // The key's presence marks the condition and its text only describes it; when
                // animations are on, the key is left out entirely.
                bundle.putString("Animator_OFF", "Animator 길이 비율의 설정 옵션 값이 애니메이션 사용 안함 인 경우")
            }
            // 자동시간설정 off인 경우 파라미터 포함
            if(!LockScreenHelper.isAutoTime()){
                // As above, this key appears only when automatic time is off.
                bundle.putString("AutoTimeSetting_OFF", "자동시간설정이 OFF 되어있는 경우")
            }
            // 파라미터를 다 설정한 후 firebase 이벤트 전송한다.
            TSApplication.sendFirebaseLogEvent("IA_Cs_Mail_SendClick", bundle)
        }

    }
}

package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

/**
 * The event names match the names in the comments above each function. Analytics reports depend on
 * these exact strings.
 */
class UserProfileEditTracking {
    companion object {
        //IA_Profileedit_Click	프로필 수정 클릭
        fun editProfile() {
            // The description ends with a trailing space, so it differs from "프로필 수정 클릭" when
            // matched as text.
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Click", "프로필 수정 클릭 ")
        }

        //IA_Profileedit_Emailcopy	계정정보를 눌러 복사한다.	계정정보를 눌러 복사한다.
        fun emailCopy() {
            // The description string is not identical to the comment above, so match on the event
            // name, not the description.
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Emailcopy", "계정정보를 눌러 본사한다.")
        }

        //IA_Profileedit_Birthdayclick	생일을 입력해주세요.	생일을 입력해주세요.를 클릭
        fun birthdayInputClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Birthdayclick", "생일을 입력해주세요.를 클릭")
        }

        //IA_Profileedit_Phoneclick	휴대폰 인증하기	휴대폰 인증하기를 클릭
        fun phoneClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Phoneclick", "휴대폰 인증하기를 클릭")
        }

        //IA_Profileedit_Jobclick	직업을 눌러 직업을 선택한다.	직업을 클릭
        fun jobClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Jobclick", "직업을 클릭")
        }

        //IA_Profileedit_Schoolclick	학교를 눌러 학교를 검색해서 선택한다.	학교명 클릭
        fun schoolClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Schoolclick", "학교명 클릭")
        }

        //IA_Profileedit_Birthclick	생일을 눌러 생일을 수정한다.	생일 클릭
        fun birthClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Birthclick", "생일 클릭")
        }

        //IA_Profileedit_Nameclick	이름을 눌러 이름을 수정한다.	이름 클릭
        fun nameClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Nameclick", "이름 클릭")
        }

        //IA_Profileedit_Pictureclick	사진을 누른다.	사진 클릭
        fun pictureClick() {
            TSApplication.sendFirebaseLogEvent("IA_Profileedit_Pictureclick", "사진 클릭")
        }
    }
}

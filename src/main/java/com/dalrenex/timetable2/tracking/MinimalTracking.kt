/*
 * Logs minimal lock screen actions. Button clicks send fixed event names with fixed descriptions.
 * The get-cash click adds an Animator_OFF entry when CommonUtils.isAnimatorDurationOff() returns
 * true, and setMinimalLockScreen turns its argument into an on/off Visible value.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils

object MinimalTracking {

    //클릭 횟수
    fun clickMinimalGetCash() {
        val bundle = bundleOf(
            "MLS_GetCash_Click" to "미니멀 잠금화면 캐시 수확 클릭"
        )

        // The extra key is added to the same bundle before sending, so exactly one event is logged
        // either way.
        if (CommonUtils.isAnimatorDurationOff()) {
            //애니메이션 길이 비율 사용 안함 값 저장
            bundle.putString("Animator_OFF", "Animator 길이 비율의 설정 옵션 값이 애니메이션 사용 안함 인 경우")
        }

        TSApplication.sendFirebaseLogEvent("MLS_GetCash_Click", bundle)
    }

    fun clickSignUpYes() {
        TSApplication.sendFirebaseLogEvent("MLS_SignUpYes_Click", "미니멀 잠금화면 회원가입 팝업 ‘네’ 클릭")
    }

    fun clickSignUpNo() {
        TSApplication.sendFirebaseLogEvent("MLS_SignUpNo_Click", "미니멀 잠금화면 회원가입 팝업 ‘아니요’ 클릭")
    }

    fun clickNowSignUp() {
        TSApplication.sendFirebaseLogEvent("MLS_NowSignUp_Click", "미니멀 잠금화면 지금 바로 회원가입 하기 클릭")
    }

    /**
     * 미니멀 잠금화면 설정 값에 대한 로그 입니다.
     * "LockScreenON" 이 아니면 꺼진 것으로 기록합니다.
     */
    fun setMinimalLockScreen(value: String) {
        // Only an exact match counts as on. "LockScreenON" gives MLockScreenON, while any other
        // string, including "" or "lockscreenon", gives MLockScreenOFF together with the off
        // description.
        val visible = if (value == "LockScreenON") "MLockScreenON" else "MLockScreenOFF"
        val description = if (value == "LockScreenON") "미니멀 잠금화면이 켜진다."
        else "미니멀 잠금화면이 꺼진다."
        TSApplication.sendFirebaseLogEvent("VisibleOfMLockScreen", bundleOf("VisibleOfMLockScreen" to description, "Visible" to visible))
    }
}

package com.veldatra.services.privacy

import android.content.Context

class MomentoPrivacySetting {
    /**
     * 개인정보 수집동의 정보를 SharedPreferences에 저장합니다.
     */
    fun setConsentInformation(context: Context, consentParameter: MomentoConsentParameter) {
        // Writes to a private preferences file; apply() saves asynchronously, so a read straight
        // after sees the in-memory value.
        val editor = context.getSharedPreferences("CASHWALK_MOMENTO", Context.MODE_PRIVATE).edit()

        // 매개변수 데이터는 Android SharedPreferences에 String 으로 저장됩니다
        editor.putString("MOMENTO_IAB_TC_STRING", consentParameter.tcString)
        editor.apply()
    }
}

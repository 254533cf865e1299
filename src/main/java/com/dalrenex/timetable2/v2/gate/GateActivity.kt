/*
 * Screen with no UI that routes a launch: it reports any push payload for click tracking, then
 * starts the sign-in, main or splash screen and finishes itself. The incoming Intent object is
 * reused with only its target class changed, so its extras and flags are passed on.
 */
package com.dalrenex.timetable2.v2.gate

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.FcmNotificationTracking
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.splash.SplashActivity
import com.dalrenex.timetable2.v2.utils.MinimalUtil

class GateActivity : AppCompatActivity() {

    companion object {
        const val KEY_MOVE_SCREEN = "tab"
        const val KEY_IS_FROM_NOTIFICATION = "is_from_notification"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        startNextActivity(intent)
    }

    private fun startNextActivity(intent: Intent) {
        val bundle: Bundle? = intent.getBundleExtra("extra_push_data_bundle")

        // 푸시 클릭 추적 등록
        bundle?.let {
            // Tracking runs only when the push data bundle is present.
            FcmNotificationTracking.pushClickedTracking(it)
        }

        // 알림에서 진입했고 미니멀 잠금화면 사용 중이면 로그인 화면으로
        val isFromNoti = intent.getBooleanExtra(KEY_IS_FROM_NOTIFICATION, false)

        if (isFromNoti && MinimalUtil.isUseMinimalLockScreen()) {
            intent.setClass(this, UserSignInActivity::class.java)
            // Brings an existing sign-in activity in the task to the front instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        // 그 외: 메인이 살아있으면 메인, 아니면 스플래시로
        else {
            if (TSApplication.isLiveMainActivity()) {
                intent.setClass(this, MainActivity::class.java)
            } else {
                intent.setClass(this, SplashActivity::class.java)
            }
        }
        startActivity(intent)
        // Finishing keeps this gate out of the back stack.
        finish()
    }

}

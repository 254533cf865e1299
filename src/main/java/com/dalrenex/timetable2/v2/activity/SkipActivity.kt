/*
 * Shows a screen with a back button, a login button and a skip button, each throttled through
 * RxBinding click streams held in one CompositeDisposable that is cleared in onDestroy. Back and
 * login simply close the screen. Skip logs a non-member sign-in to Firebase Analytics, resets
 * Const.clear, stores that skip was clicked and returns RESULT_OK to the caller. A non-cancelled
 * result from any activity started here is passed straight back to this screen's caller.
 */
package com.dalrenex.timetable2.v2.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.constants.Const
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SkipActivity : AppCompatActivity() {
    /**
     * Created in onCreate before setButton, because setButton adds every click subscription to it.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skip)
        compositeDisposable = CompositeDisposable()
        setButton()
    }

    private fun setButton() {
        val backBtn = findViewById<ImageButton>(R.id.login_back_button)
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // cannot call finish or log the event twice.
        compositeDisposable.add(RxView.clicks(backBtn)
            .map(VoidToUnit)
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }
        )
        val loginButton = findViewById<TextView>(R.id.btn_skip_login_30)
        compositeDisposable.add(RxView.clicks(loginButton)
            .map(VoidToUnit)
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }
        )
        val skipBtn = findViewById<TextView>(R.id.txt_skip)
        compositeDisposable.add(RxView.clicks(skipBtn)
            .map(VoidToUnit)
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // The analytics event name and the "user_signin" parameter share the key
                // "user_signin"; "login_type" marks the sign-in as nonMember.
                val param = Bundle().apply {
                    putString("user_signin", "비회원 시작하기")
                    putString("login_type", "nonMember")
                }
                TSApplication.mFirebaseAnalytics.logEvent("user_signin", param)
                Const.clear = 0
                SharedPreferencesUtil.setClickedSkip(this, true)
                // RESULT_OK is set only on this path, so the caller can tell skipping apart from
                // back or login, which finish without a result.
                setResult(RESULT_OK)
                finish()
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CANCELED is 0, so any other result is forwarded unchanged and this screen closes
        // with it.
        if (resultCode != 0) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onDestroy() {
        // Clearing before super disposes the click subscriptions, so their lambdas, which capture
        // this activity, stop firing and release it.
        compositeDisposable.clear()
        super.onDestroy()
    }
}

/*
 * Runs an email sign-in screen. Edits to either field are debounced and checked to enable the
 * login button, and a throttled login click hashes the password and passes email, hash and a
 * stored device token to the presenter. The presenter answers through resLogin, which stores the
 * returned account fields and logs analytics, and through resUserData, which closes the screen
 * with RESULT_OK. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.dalrenex.timetable2.v2.login.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivitySignupemailNewBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.ResLoginEmailVO
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class UserSignInEmailActivity : BaseActivity(), UserSignEmailContract.View {

    private val presenter = UserSignEmailPresenter()
    private lateinit var viewDataBinding: ActivitySignupemailNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_signupemail_new)
        // Keeps the soft keyboard hidden when the window first gets focus, until the user taps a
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        presenter.takeView(this)

        setEditText()
        setButton()

        // Caps typed passwords at 32 characters, so the text that getPassword hashes is at most
        // the fixed prefix plus 32 characters.
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(32)
        viewDataBinding.editTxtPassword.filters = filterArray
    }

    private fun setEditText() {
        //비밀번호
        addDisposable(
            RxTextView.textChanges(viewDataBinding.editTxtPassword)
                    .skipInitialValue()
                    .mergeWith(RxTextView.textChanges(viewDataBinding.editTxtEmail).skipInitialValue())
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { isEmailValid(viewDataBinding.editTxtEmail.text.toString())
                            && viewDataBinding.editTxtPassword.text.length > 5
                    }
                    .subscribe { t: Boolean ->
                        viewDataBinding.btnEmailLogin.isEnabled = t
                    }
        )
    }

    /**
     * Each click stream passes only the first click in any 2-second window, so a double tap cannot
     * finish twice or send two login requests.
     */
    private fun setButton() {
        //x 버튼
        addDisposable(
            RxView.clicks(viewDataBinding.loginInclude.loginBackButton)
                    .map {}
                    .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        finish()
                    }
        )
        //로그인
        addDisposable(
            RxView.clicks(viewDataBinding.btnEmailLogin)
                    .map {}
                    .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A cleared password disables the button and drops the click, because the
                        // debounced check may not have run yet.
                        if (viewDataBinding.editTxtPassword.text.isEmpty()) {
                            viewDataBinding.btnEmailLogin.isEnabled = false
                            return@subscribe
                        }

                        val email = viewDataBinding.editTxtEmail.text.toString()
                        val password = getPassword(viewDataBinding.editTxtPassword.text.toString())
                        // Without a saved device token nothing is sent, and the click has no
                        // visible effect.
                        val pref = getSharedPreferences("token_pref", MODE_PRIVATE)
                        val deviceToken = pref.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, "")

                        if (deviceToken.isNullOrEmpty()) {
                            return@subscribe
                        }

                        presenter.reqLogin(email, password, deviceToken)
                    }
        )
    }

    /**
     * Back is consumed on both down and up so default handling never runs, but the screen is
     * cancelled and finished only on ACTION_DOWN.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * BigInteger(1, digest) reads the 16-byte MD5 digest as a positive number. Its hex form drops
     * leading zero digits, so the loop pads it back to 32 characters; a digest starting with byte
     * 0x0a prints 31 digits and becomes "0a…". On any exception the empty string is returned and
     * still sent.
     */
    private fun getPassword(pw: String): String {

        var md5PW = ""
        val textPw = "timesprindo" + pw

        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(textPw.toByteArray())
            val messageDigest = digest.digest()
            val number = BigInteger(1, messageDigest)
            md5PW = number.toString(16)
            while (md5PW.length < 32) md5PW = "0$md5PW"

        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        return md5PW
    }

    private fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)

        return matcher.matches()
    }

    /**
     * 유저 정보 저장 함수
     * @param authKey 유저 고유 인증 키
     * @param userId  유저 ID
     * @param userEmail  유저 이메일 주소
     * @param userName   유저 이름
     */
    private fun saveUserInfo(authKey: String, userId: Long, userEmail: String, userName: String) {

        // apply writes these keys to the "TSApplication" preferences file in the background,
        // without reporting failure.
        getSharedPreferences("TSApplication", MODE_PRIVATE)
            .edit()
            .putString("authorization_key", authKey)
            .putLong("user_id", userId)
            .putString("user_email", userEmail)
            .putString("user_name", userName)
            .apply()
    }

    override fun resUserData() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Null response fields are stored as "" or 0L rather than skipped. This callback does not
     * close the screen; only resUserData does.
     */
    override fun resLogin(res: ResLoginEmailVO) {
        val authKey = res.authorization_key ?: ""
        val userId = res.id ?: 0L
        val userEmail = res.email ?: ""
        val userName = res.name ?: ""
        saveUserInfo(authKey, userId, userEmail, userName)

        SharedPreferencesUtil.setAuthKey(this, authKey)

        // 이메일 로그인 파베 로그인 트래킹
        TSApplication.sendFirebaseLogEvent("user_signin", bundleOf(
            "user_signin" to "이메일 로그인",
            "type_facebook_id" to null,
            "type_kakao_id" to null,
            "type_email" to "email",
        ))

        // status_login 유저 프로퍼티 설정 : "exist"
        TSApplication.mFirebaseAnalytics.setUserProperty("status_login", "exist")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.dropView()
    }
}

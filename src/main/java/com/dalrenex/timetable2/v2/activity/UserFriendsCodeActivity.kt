/*
 * Lets a new user enter a six-character friend invite code during sign-up. It checks the code with
 * the server as soon as six characters are present, then forwards the sign-in data to the phone
 * step, or to profile creation if the user skips. onCreate wires the text watcher, the throttled
 * clicks and the event-bus listener, then reads the intent extras into signInData. onResume
 * prefills the field from the passed code, which runs the same check. Every subscription is
 * registered through addDisposable.
 */
package com.dalrenex.timetable2.v2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.repository.UserRepository

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_user_friends_code.*

import java.util.concurrent.TimeUnit

class UserFriendsCodeActivity : BaseActivity() {

    val TAG = "UserFriendsCodeActivity"
    val userRepository = UserRepository
    
    /**
     * Holds the last code the server reported as successful; the success branch of setInviteCode
     * sets it and the confirm handler compares against it, so editing an accepted code blocks
     * confirmation until the new text is checked.
     */
    var tempCheckCode = ""
    private var mPublicTimetableCode: String? = null
    private var mInviteFriendCode: String? = null
    private var mClickTimestamp: Long? = null
    private var signInData: SignInVO? = null

    companion object {
        const val SIGN_IN_DATA = "SIGN_IN_DATA"

        /**
         * The extra keys written here must match the literals read back in onCreate; the sign-in
         * key is written as a literal equal to SIGN_IN_DATA.
         */
        fun newIntent(context: Context?, publicTimetableCode: String?, inviteFriendCode: String?, signInVO: SignInVO): Intent {
            val intent = Intent(context, UserFriendsCodeActivity::class.java)
            intent.putExtra("public_timetable_code", publicTimetableCode)
            intent.putExtra("invite_friend_code", inviteFriendCode)
            intent.putExtra("SIGN_IN_DATA", signInVO)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_friends_code)

        SignUpTracking.postFirebaseAction("IA_Friendcode_View")
        setInviteCashData()
        setInviteCode()
        setButton()
        subscribeEventBus()

        // The codes passed from the previous screen are copied into signInData so they travel
        // forward; code is later overwritten on confirm or cleared on skip.
        intent.extras?.let { extras ->
            mPublicTimetableCode = extras.getString("public_timetable_code")
            mInviteFriendCode = extras.getString("invite_friend_code")
            signInData = extras.getParcelable(SIGN_IN_DATA)

            signInData?.apply {
                code = mInviteFriendCode
                timeTableCode = mPublicTimetableCode
            }

        }
    }

    override fun onResume() {
        super.onResume()

        /*
         * 이전 화면에서 받아 온 mInviteFriendCode 값이 있을 경우
         * 초대코드 에딧 텍스트에 자동으로 값 넣기
         **/
        if (mInviteFriendCode != null && !TextUtils.isEmpty(mInviteFriendCode)) {
            // Setting the text fires textChanges, so a prefilled six-character code is checked
            // without typing; because this runs on every resume, coming back to the screen puts
            // the passed code back into the field.
            edit_friend_code.text = Editable.Factory.getInstance().newEditable(mInviteFriendCode)
        }
    }

    private fun subscribeEventBus() {
        // Closes this screen once a SignUpSignal with isComplete true arrives on the application
        // event bus; signals with isComplete false are ignored.
        TSApplication.rxEventBus
            .filteredObservable(SignUpSignal::class.java)
            .subscribe {
                if (it.isComplete) {
                    finish()
                }
            }
            .apply { addDisposable(this) }
    }

    private fun setInviteCashData() {
        // An empty stored value falls back to "200", which is substituted into the input_code_desc
        // format string; a stored "500" would show 500 in the same text.
        var InviteCash = SharedPreferencesUtil.getFriendInviteCash(this)
        if (TextUtils.isEmpty(InviteCash)) {
            InviteCash = "200"
        }
        val image = txt_code_detail
        val value: String = getString(R.string.input_code_desc)
        val result: String = String.format(value, InviteCash)
        image.setText(result)
    }

    private fun setButton() {
        txt_skip.visibility = View.VISIBLE

        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // opens one dialog or starts one activity.
        RxView.clicks(txt_skip)
            .map(VoidToUnit)
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                showSkipDialog()
            }.apply {
                addDisposable(this)
            }

        RxView.clicks(btn_confirm)
            .map(VoidToUnit)
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {

                val code = "" + edit_friend_code.text.toString()
                // An empty field, or text that differs from tempCheckCode, disables the button and
                // stops; after "ABC123" passed the check, changing it to "ABC124" stops here until
                // the server accepts the new code.
                if (code.isEmpty()) {
                    btn_confirm.isEnabled = false
                    return@subscribe
                } else {

                    if (!code.equals(tempCheckCode)) {
                        btn_confirm.isEnabled = false
                        return@subscribe
                    }
                }

                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(edit_friend_code.windowToken, 0)

                SignUpTracking.friendsCodeAction("confirm")
                // The confirmed code goes into signInData with phone cleared; when no sign-in
                // parcel came with the intent, signInData is null and the two-argument newIntent
                // is used so the flow still continues.
                signInData?.code = edit_friend_code.text.toString()
                signInData?.phone = ""

                SignUpTracking.postFirebaseAction("IA_Friendcode_Click")

                val intent = signInData?.let { AuthPhoneFriendCodeActivity.newIntent(this@UserFriendsCodeActivity, 0, it) }
                    ?: AuthPhoneFriendCodeActivity.newIntent(this@UserFriendsCodeActivity, 0)
                startActivity(intent)

            }.apply {
                addDisposable(this)
            }

    }

    /**
     * 코드 유효 체크
     */
    private fun setInviteCode() {

        // RxBinding's textChanges also emits the current text on subscribe. doOnNext restyles the
        // views for every emission, while only an exact length of six triggers the server check
        // below.
        RxTextView.textChanges(edit_friend_code)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { sequence ->
                if(6 != sequence.length){
                    // Lengths one to five show the error row and the invalid text color; the red
                    // border below then applies to any non-empty text, including six characters
                    // that are still awaiting a response.
                    if (sequence.length > 0) {
                        btn_confirm.isEnabled = false
                        id_error.visibility = View.VISIBLE
                        id_clear.visibility = View.INVISIBLE
                        txt_code_error.visibility = View.VISIBLE
                        img_code_error.visibility = View.VISIBLE
                        // 초대코드 검증 실패 시 에러 텍스트 컬러 변경
                        edit_friend_code.setTextColor(ContextCompat.getColor(this, R.color.code_not_invalid))
                    }
                }

                if (sequence.length > 0) {
                    txt_code.isEnabled = true
                    form_code.isEnabled = true
                    form_code.setBackgroundResource(R.drawable.edittext_background_red)
                    id_txt_line.setBackgroundColor(resources.getColor(R.color.main_red_color))
                } else {
                    // Empty input returns the label, form and underline to their disabled look and
                    // hides every error view.
                    txt_code.isEnabled = false
                    form_code.isEnabled = false
                    id_txt_line.setBackgroundColor(resources.getColor(R.color.main_disable_color))

                    id_error.visibility = View.INVISIBLE
                    txt_code_error.visibility = View.INVISIBLE
                    img_code_error.visibility = View.INVISIBLE
                    edit_friend_code.setTextColor(ContextCompat.getColor(this, R.color.code_not_invalid))
                }
            }
            .subscribe { sequence ->
                if (6 == sequence.length) {

                    // Each six-character emission starts its own checkCode request with the text
                    // read from the field, and each response updates the views and tempCheckCode
                    // when it arrives.
                    val disposable = userRepository
                        .checkCode(edit_friend_code.text.toString())
                        .doOnError {
                            // The toast is shown only while this screen is in the foreground, so a
                            // failed check after leaving it stays silent; the error itself is
                            // consumed in subscribe.
                            if (TSApplication.isForegroundActivity(this@UserFriendsCodeActivity, UserFriendsCodeActivity::class.java)) {
                                // Shows a fixed toast message.
                                CommonUtils.showToast(this, "\uB124\uD2B8\uC6CC\uD06C \uC5F0\uACB0\uC774 \uC6D0\uD65C\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC7A0\uC2DC\uD6C4 \uB2E4\uC2DC \uC2DC\uB3C4\uD558\uC2DC\uBA74, \uC624\uB958\uB85C \uBCF4\uC774\uB294 \uBB38\uC81C\uAC00 \uC815\uC0C1\uC801\uC73C\uB85C \uB3CC\uC544\uC635\uB2C8\uB2E4..")
                            }
                        }
                        .subscribe({ res ->
                            Log.e(TAG, "res.code() :" + res.code())
                            // A successful response records the code, enables confirm, hides the
                            // keyboard and switches the field to the blue accepted style; any
                            // other response disables confirm and shows the error state. Request
                            // errors reach only the toast in doOnError and the empty error
                            // consumer.
                            if (res.isSuccessful()) {
                                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(edit_friend_code.windowToken, 0)

                                // The code is read from the field when the response arrives, not
                                // taken from the emission that started the request.
                                tempCheckCode = edit_friend_code.text.toString()

                                btn_confirm.isEnabled = true

                                txt_code_error.visibility = View.INVISIBLE
                                img_code_error.visibility = View.INVISIBLE
                                id_error.visibility = View.INVISIBLE
                                id_clear.visibility = View.VISIBLE
                                // 초대코드 검증 성공 시 에러 텍스트 컬러 변경
                                edit_friend_code.setTextColor(ContextCompat.getColor(this, R.color.code_invalid))
                                id_txt_line.background = ContextCompat.getDrawable(this, R.color.mainColor)
                                form_code.background = ContextCompat.getDrawable(this, R.drawable.edittext_background_blue)
                            } else {
                                btn_confirm.isEnabled = false

                                id_error.visibility = View.VISIBLE
                                id_clear.visibility = View.INVISIBLE
                                txt_code_error.visibility = View.VISIBLE
                                img_code_error.visibility = View.VISIBLE
                                // 초대코드 검증 실패 시 에러 텍스트 컬러 변경
                                edit_friend_code.setTextColor(ContextCompat.getColor(this, R.color.code_not_invalid))
                            }
                        }, { })
                    // The request is registered like the other subscriptions, so it is disposed
                    // together with them.
                    addDisposable(disposable)
                }
            }.apply {
                addDisposable(this)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the keyboard and shows a custom dialog. Cancel only dismisses it. Skip clears code,
     * phone and authorize_id and opens profile creation directly, bypassing the phone step that
     * confirm uses. signInData is passed on as it is, even when null.
     */
    fun showSkipDialog() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edit_friend_code.windowToken, 0)

        val alertDialog = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_code_skip, null)
        alertDialog.setView(dialogView)
        // This local txt_skip refers to the dialog's view and shadows the screen's synthetic view
        // of the same name inside this method.
        val txt_skip = dialogView.findViewById<TextView>(R.id.txt_skip)
        val txt_cancel = dialogView.findViewById<TextView>(R.id.txt_cancel)
        val dialog = alertDialog.create()
        txt_cancel.setOnClickListener { dialog.dismiss() }
        txt_skip.setOnClickListener {
            dialog.dismiss()
            signInData?.code = ""
            signInData?.phone = ""
            signInData?.authorize_id = ""
            SignUpTracking.friendsCodeAction("skip")

            SignUpTracking.postFirebaseAction("IA_Friendcode_Skipclick")

            val intent = UserProfileCreateActivity.newIntent(this, signInData)
            startActivity(intent)
        }
        dialog.show()
    }

}

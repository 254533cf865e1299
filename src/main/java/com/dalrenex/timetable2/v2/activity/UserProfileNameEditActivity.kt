/*
 * Lets the user edit a name. The screen opens with a passed-in name already in the field, checks
 * each keystroke to enable or disable the confirm button, and on confirm sends the trimmed name
 * through the shared user repository. onCreate must bind the layout and read the repository and
 * name before calling setLayout and setOnClick, because both use the binding and setLayout fills
 * the field from userName. Every Rx subscription goes into one CompositeDisposable, which
 * onDestroy clears. A successful post sets RESULT_OK and finishes with a slide-out animation,
 * while an error only prints a stack trace.
 */
package com.dalrenex.timetable2.v2.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityUserNameEditBinding
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class UserProfileNameEditActivity: AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Stays null until onCreate assigns it, and postEditName asserts it is non-null, so it relies
     * on onCreate having run.
     */
    private var userRepository: UserRepository? = null
    
    //view
    private lateinit var viewDataBinding: ActivityUserNameEditBinding

    //disposable
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    //data
    var userName: String? = null

    companion object {
        const val EXTRA_PARAM_EDIT_USER_NAME: String = "EDIT_USER_NAME"

        /**
         * FLAG_ACTIVITY_NO_ANIMATION suppresses the opening transition; finish supplies its own
         * exit animation.
         */
        fun newIntent(context: Context?, data: String?): Intent {
            return Intent(context, UserProfileNameEditActivity::class.java).apply {
                putExtra(EXTRA_PARAM_EDIT_USER_NAME, data)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView<ActivityUserNameEditBinding>(this, R.layout.activity_user_name_edit)
        userRepository = TSApplication.getGlobalApplicationContext().userRepository
        userName = "${intent.extras?.getString(EXTRA_PARAM_EDIT_USER_NAME)}"
        setLayout()
        setOnClick()
    }
    
    @SuppressLint("CheckResult")
    private fun setOnClick() {
        viewDataBinding.run {
            // throttleFirst handles only the first tap in each 500 ms window, so a quick double
            // tap on confirm posts once.
            compositeDisposable.add(
                btnConfirm.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(txtNameEdit.windowToken, 0)
                    postEditName()
                }
            )

            compositeDisposable.add(
                txtNameClear.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    // Clearing the field emits empty text to the textChanges subscriber in
                    // setLayout, which disables confirm.
                    txtNameEdit.text.clear()
                }
            )

            compositeDisposable.add(
                layoutToolbar.toolbarCloseBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    // Goes through back handling, which ends in the overridden finish and its
                    // animation without setting a result.
                    onBackPressed()
                }
            )
        }
    }

    private fun setLayout() {
        viewDataBinding.run {
            layoutToolbar.loginBackButton.visibility = View.GONE
            layoutToolbar.toolbarHeaderImg.visibility = View.GONE
            layoutToolbar.toolbarCloseBtn.visibility = View.VISIBLE
            layoutToolbar.toolbarHeaderTxt.visibility = View.VISIBLE
            layoutToolbar.toolbarHeaderTxt.text = "이름 변경"
            // The field is filled before subscribing, and RxBinding's textChanges emits the
            // current text on subscribe, so the button and counter start in the right state for
            // the prefilled name.
            txtNameEdit.setText("$userName")

            compositeDisposable.add(
                txtNameEdit.textChanges().observeOn(AndroidSchedulers.mainThread()).doOnNext { }.subscribe {
                    // Empty text disables confirm but hides the error, whitespace-only text
                    // disables confirm and shows the error, and anything else enables it.
                    if (it.isEmpty()) {
                        btnConfirm.isEnabled = false
                        txtNameParent.isEnabled = false
                        txtNameClear.visibility = View.VISIBLE
                        txtNameDescError.visibility = View.INVISIBLE
                    } else {
                        txtNameClear.visibility = View.VISIBLE
                        // For example, "   " has length 3 but trims to empty, so confirm is
                        // disabled, the error shows and the counter reads "3/10".
                        if (it.trim().isEmpty()) {
                            txtNameParent.isEnabled = false
                            btnConfirm.isEnabled = false
                            txtNameDescError.visibility = View.VISIBLE
                        } else {
                            btnConfirm.isEnabled = true
                            txtNameParent.isEnabled = true
                            txtNameDescError.visibility = View.INVISIBLE
                        }
                    }
                    // Counts raw characters including spaces, so " ab" shows "3/10" even though
                    // the posted name is trimmed.
                    txtLength.text = "${it.length}/10"
                }
            )

            // The Done action only hides the keyboard and consumes the event; confirm stays the
            // only path to postEditName.
            txtNameEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(txtNameEdit.windowToken, 0)
                    true
                } else {
                    false
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added above, including an in-flight post, so its callbacks
        // cannot reach a destroyed activity.
        compositeDisposable.clear()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the exit uses stay_still for the screen beneath and
        // slide_out_right for this one.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    @SuppressLint("CheckResult")
    private fun postEditName() {
        viewDataBinding.run {
            // Leading and trailing whitespace is dropped, so "  ab " is sent as "ab".
            val name = txtNameEdit.text.trim().toString()
            compositeDisposable.add(
                userRepository!!.postModifyUserImageName("", name)
                    .doOnError { throwable -> throwable.printStackTrace() }
                    .subscribe({
                        // Only success returns RESULT_OK; on error the activity stays open with no
                        // result set.
                        setResult(RESULT_OK)
                        finish()
                    },{ throwable -> throwable.printStackTrace() }))
        }
    }
}

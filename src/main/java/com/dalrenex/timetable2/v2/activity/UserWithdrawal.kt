/*
 * Runs the account withdrawal screen: onCreate binds the layout, styles the notice texts, shows
 * the pre-withdrawal layout and wires throttled click streams into one CompositeDisposable. The
 * five reason checkboxes act as a single-choice group, and the withdraw button is enabled only
 * while one reason and the confirmation box are checked. Confirming the dialog posts the chosen
 * reason through UserRepository. On success it logs out through ErrorUtils, Manager.User and the
 * Kakao UserApiClient, then switches to the post-withdrawal layout. In that state back presses are
 * ignored until the login button finishes with RESULT_OK.
 */
package com.dalrenex.timetable2.v2.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.jakewharton.rxbinding2.view.RxView
import com.kakao.sdk.user.UserApiClient
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.UserWithdrawalBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.span
import com.dalrenex.timetable2.v2.home.MypageSettingTracking
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.ErrorUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class UserWithdrawal : LockScreenBaseActivity() {
    private lateinit var viewDataBinding: UserWithdrawalBinding
    private lateinit var preferenceUtil: SPreferenceUtil
    /**
     * Holds every click and network subscription so onDestroy can drop them all with one clear
     * call.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Refers to the UserRepository object; the lazy delegate only defers reading it until the
     * first confirm tap.
     */
    private val userRepository by lazy { UserRepository }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.user_withdrawal)
        preferenceUtil = SPreferenceUtil(this)
        compositeDisposable = CompositeDisposable()
        // Only registers this instance in the companion when MainActivity.hasLockscreen is true,
        // but onDestroy nulls the field in every case.
        if(MainActivity.hasLockscreen) {
            userLogoutActivity = this
        }
        // setLayout(false) also resets the static isAfterWithdrawal flag, so a value left by an
        // earlier instance cannot block back presses here.
        init()
        setLayout(false)
        setButton()
    }

    /**
     * Each span call styles a range from 0 to the length of a separate resource string, so editing
     * either string of a pair shifts the styled range.
     */
    private fun init() {
        // The colour order here is red then gray, the reverse of tvInfo2 and tvInfo3.
        viewDataBinding.tvInfo1.append(
            getString(R.string.withdrawal_info1).span(
                0,
                getString(R.string.withdrawal_info1_1).length,
                ContextCompat.getColor(this, R.color.gnt_red),
                ContextCompat.getColor(this, R.color.color_4a4a4a)
            )
        )
        viewDataBinding.tvInfo2.append(
            getString(R.string.withdrawal_info2).span(
                0,
                getString(R.string.withdrawal_info2_1).length,
                ContextCompat.getColor(this, R.color.color_4a4a4a),
                ContextCompat.getColor(this, R.color.gnt_red)
            )
        )
        viewDataBinding.tvInfo3.append(
            getString(R.string.withdrawal_info3).span(
                0,
                getString(R.string.withdrawal_info3_1).length,
                ContextCompat.getColor(this, R.color.color_4a4a4a),
                ContextCompat.getColor(this, R.color.gnt_red)
            )
        )

        viewDataBinding.txtWithdrawalSuccess.append(
            getString(R.string.withdrawal_success).span(
                0,
                getString(R.string.withdrawal).length,
                ContextCompat.getColor(this, R.color.mainColor),
                ContextCompat.getColor(this, R.color.black)
            )
        )
    }

    /**
     * Called with false from onCreate and with true after a successful delete; it toggles four
     * views together.
     */
    fun setLayout(isAfterWithdrawal : Boolean) {
        // Writes the companion flag that onBackPressed reads, so the value is shared by every
        // instance.
        Companion.isAfterWithdrawal = isAfterWithdrawal
        if(isAfterWithdrawal) {
            viewDataBinding.btnBack.visibility = View.GONE
            viewDataBinding.beforeWithdrawalLayout.visibility = View.GONE
            viewDataBinding.afterWithdrawalLayout.visibility = View.VISIBLE
            viewDataBinding.btnWithdrawalLayout.visibility = View.GONE
        }else {
            viewDataBinding.btnBack.visibility = View.VISIBLE
            viewDataBinding.beforeWithdrawalLayout.visibility = View.VISIBLE
            viewDataBinding.afterWithdrawalLayout.visibility = View.GONE
            viewDataBinding.btnWithdrawalLayout.visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    private fun setButton() {
        // The point balance is read once at setup and is not refreshed while the screen is open.
        viewDataBinding.withdrawalPoint.text = CommonUtils.convertWon(Manager.User.getUserPoint())
        /** 뒤로 가기 */
        compositeDisposable.add(RxView.clicks(viewDataBinding.btnBack)
            .map { }
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Goes through the override below, so this does nothing once isAfterWithdrawal is
                // true.
                onBackPressed()
            })

        /** 로그인 화면으로 이동 */
        compositeDisposable.add(RxView.clicks(viewDataBinding.btnGoToLogin)
            .map { }
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // RESULT_OK lets the caller tell a finish from this button apart from a plain back
                // press.
                setResult(Activity.RESULT_OK)
                finish()
            })

        /** 탈퇴 사유(중복체크) */
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkReason1Layout)
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Clears the other reasons before toggling this one, so tapping an already checked
                // box leaves none checked. For example, with reason 2 checked, tapping reason 4
                // clears 2 and checks 4, and the button then enables only if chkComplete is also
                // checked.
                notDuplecateReason(1)
                viewDataBinding.chkReason1.isChecked = !viewDataBinding.chkReason1.isChecked
                setWithdrawalStatus()
            })
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkReason2Layout)
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                notDuplecateReason(2)
                viewDataBinding.chkReason2.isChecked = !viewDataBinding.chkReason2.isChecked
                setWithdrawalStatus()
            })
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkReason3Layout)
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                notDuplecateReason(3)
                viewDataBinding.chkReason3.isChecked = !viewDataBinding.chkReason3.isChecked
                setWithdrawalStatus()
            })
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkReason4Layout)
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                notDuplecateReason(4)
                viewDataBinding.chkReason4.isChecked = !viewDataBinding.chkReason4.isChecked
                setWithdrawalStatus()
            })
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkReason5Layout)
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                notDuplecateReason(5)
                viewDataBinding.chkReason5.isChecked = !viewDataBinding.chkReason5.isChecked
                setWithdrawalStatus()
            })

        /** 탈퇴 유의 사항 확인 체크 */
        compositeDisposable.add(RxView.clicks(viewDataBinding.chkCompleteLayout)
            .map { }
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // This box is the second half of the enable condition in setWithdrawalStatus.
                viewDataBinding.chkComplete.isChecked = !viewDataBinding.chkComplete.isChecked
                setWithdrawalStatus()
            })

        /** 탈퇴하기 */
        compositeDisposable.add(RxView.clicks(viewDataBinding.btnWithdrawal)
            .map { }
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                // Tracking fires on every throttled tap, before the dialog opens, even if the user
                // then cancels.
                MypageSettingTracking.IA_Setting_Withdrawal()
            }
            .subscribe {
                // A fresh dialog and listener pair is built on each tap.
                val builder = AlertDialog.Builder(this)
                val inflater = this.layoutInflater
                val view = inflater.inflate(R.layout.dialog_withdrawal, null)
                builder.setView(view)
                val txtWithdrawal = view.findViewById<TextView>(R.id.txt_withdrawal)
                val txtCancel = view.findViewById<TextView>(R.id.txt_cancel)

                val alertDialog = builder.create()
                txtCancel.setOnClickListener {
                    alertDialog.dismiss()
                }
                txtWithdrawal.setOnClickListener {
                    // The reason is read when the user confirms, so it reflects the checkboxes at
                    // that moment.
                    compositeDisposable.add(userRepository
                        .postUserDelete(getWithdrawalReason())
                        .doOnError {
                            // After this toast the error still reaches the second subscribe
                            // lambda, which only prints it, so the dialog stays open on failure.
                            Toast.makeText(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.", Toast.LENGTH_LONG).show()
                        }
                        .subscribe({ isSuccess ->
                            if (isSuccess.isSuccessful) {
                                // Three logouts run in order: app-level, Manager.User, then the
                                // Kakao SDK, whose callback is ignored.
                                ErrorUtils.logout(this)
                                Manager.User.logout(this)
                                UserApiClient.instance.logout { }
                                // Sets isAfterWithdrawal to true, which hides the back button and
                                // makes onBackPressed ignore presses.
                                setLayout(true)
                            } else {
                                Toast.makeText(
                                    this,
                                    "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            alertDialog.dismiss()
                        }, {
                            it.printStackTrace()
                        }))
                }
                alertDialog.show()
            })
    }

    /**
     * Subscriptions are cleared before super runs, so no pending callback touches the destroyed
     * views.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
        userLogoutActivity = null
    }

    /**
     * After withdrawal the only way out is btnGoToLogin.
     */
    override fun onBackPressed() {
        if(!isAfterWithdrawal) {
            super.onBackPressed()
        }
    }

    /**
     * Unchecks every reason box except the given number. Numbers outside 1 to 5 change nothing.
     */
    fun notDuplecateReason(number: Int) {
        when (number) {
            1 -> {
                viewDataBinding.chkReason2.isChecked = false
                viewDataBinding.chkReason3.isChecked = false
                viewDataBinding.chkReason4.isChecked = false
                viewDataBinding.chkReason5.isChecked = false
            }
            2 -> {
                viewDataBinding.chkReason1.isChecked = false
                viewDataBinding.chkReason3.isChecked = false
                viewDataBinding.chkReason4.isChecked = false
                viewDataBinding.chkReason5.isChecked = false
            }
            3 -> {
                viewDataBinding.chkReason1.isChecked = false
                viewDataBinding.chkReason2.isChecked = false
                viewDataBinding.chkReason4.isChecked = false
                viewDataBinding.chkReason5.isChecked = false
            }
            4 -> {
                viewDataBinding.chkReason1.isChecked = false
                viewDataBinding.chkReason2.isChecked = false
                viewDataBinding.chkReason3.isChecked = false
                viewDataBinding.chkReason5.isChecked = false
            }
            5 -> {
                viewDataBinding.chkReason1.isChecked = false
                viewDataBinding.chkReason2.isChecked = false
                viewDataBinding.chkReason3.isChecked = false
                viewDataBinding.chkReason4.isChecked = false
            }
        }
    }

    /**
     * Example: reason 3 checked and chkComplete unchecked gives false, and checking chkComplete
     * gives true.
     */
    fun setWithdrawalStatus() {
        viewDataBinding.btnWithdrawal.isEnabled =
            (viewDataBinding.chkReason1.isChecked
                    || viewDataBinding.chkReason2.isChecked
                    || viewDataBinding.chkReason3.isChecked
                    || viewDataBinding.chkReason4.isChecked
                    || viewDataBinding.chkReason5.isChecked)
                    && viewDataBinding.chkComplete.isChecked
    }

    /**
     * Joins the labels of the checked reasons with commas and strips the trailing comma. Example:
     * only reason 3 checked gives "label3," and then "label3". With nothing checked it returns an
     * empty string. The click handlers keep at most one box checked, so one label is the usual
     * result.
     */
    fun getWithdrawalReason() : String{
        var reason = ""
        if(viewDataBinding.chkReason1.isChecked) reason += getString(R.string.withdrawal_reason_1)+","
        if(viewDataBinding.chkReason2.isChecked) reason += getString(R.string.withdrawal_reason_2)+","
        if(viewDataBinding.chkReason3.isChecked) reason += getString(R.string.withdrawal_reason_3)+","
        if(viewDataBinding.chkReason4.isChecked) reason += getString(R.string.withdrawal_reason_4)+","
        if(viewDataBinding.chkReason5.isChecked) reason += getString(R.string.withdrawal_reason_5)+","
        if(reason.isNotEmpty()) {
            reason = reason.substring(0,reason.length-1)
        }
        return reason
    }

    /**
     * These fields are static and outlive any single instance of the screen.
     */
    companion object {
        var isAfterWithdrawal = false
        /**
         * Stays null unless onCreate ran with a lock screen present, and is reset to null in
         * onDestroy.
         */
        var userLogoutActivity : UserWithdrawal ?= null
    }


}

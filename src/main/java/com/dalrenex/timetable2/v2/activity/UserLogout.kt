/*
 * Lets the user sign out after confirming in a dialog. Taps on the back and logout buttons become
 * Rx streams that pass only the first tap in each 500 ms window, and each subscription goes to
 * addDisposable. A logout tap records a tracking event and then builds the confirmation dialog.
 * Confirming shows the loading overlay and starts CommonUtils.logout with three callbacks, and the
 * second of these sets RESULT_OK and closes the screen.
 */
package com.dalrenex.timetable2.v2.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.UserLogoutBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.home.MypageSettingTracking
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UserLogout : BaseActivity() {
    private lateinit var viewDataBinding: UserLogoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.user_logout)
        isLoadingBackBlack = true
        setButton()
    }

    private fun setButton() {
        addDisposable(
            RxView.clicks(viewDataBinding.btnBack)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {onBackPressed()}
        )

        // Because throttleFirst runs on the main-thread scheduler, a quick double tap opens only
        // one confirmation dialog.
        addDisposable(
            RxView.clicks(viewDataBinding.btnLogout)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext { MypageSettingTracking.IA_Setting_Logout() }
                .subscribe {
                    val mBuilder = AlertDialog.Builder(this)
                    // Inflated with no parent because setView attaches it to the dialog.
                    val mView = layoutInflater.inflate(R.layout.dialog_logout, null)
                    mBuilder.setView(mView)
                    val logout = mView.findViewById<TextView>(R.id.txt_logout)
                    val cancle = mView.findViewById<TextView>(R.id.txt_cancel)
                    val mAlertDialog = mBuilder.create()
                    cancle.setOnClickListener { mAlertDialog.dismiss() }
                    logout.setOnClickListener {
                        mAlertDialog.dismiss()
                        showLoading()
                        // Only the second callback reports RESULT_OK and finishes. The first
                        // callback only hides the loading overlay, so the screen stays open.
                        addDisposable(CommonUtils.logout(this, {hideLoading()}, {setResult(RESULT_OK); finish(); hideLoading()}, {
                            if(!LockScreen.isActive()) MypageSettingTracking.logoutServiceStart()                              //  로그아웃 서비스 진행중이면 두번 생성되지 않도록
                        }))
                    }

                    mAlertDialog.show()
                }

        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

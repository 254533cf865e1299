package com.dalrenex.timetable2.v2.splash

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySplashBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil

/**
 * First screen after GateActivity: checks the app version, then the user data, and goes on to
 * MainActivity, or to sign-in when no user is signed in. The launching intent is forwarded, extras
 * included, as GateActivity does.
 */
class SplashActivity : BaseActivity(), SplashContract.View {

    private lateinit var viewDataBinding: ActivitySplashBinding
    private val presenter: SplashPresenter = SplashPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // The view must be attached first, because the presenter ignores requests while no view
        // is set.
        presenter.takeView(this)
        presenter.reqParseOpenedLuckyboxBoxIdIntToLong(this)
        presenter.initRedLuckyBoxState()
        presenter.reqLockScreenAdInterval()
        presenter.reqMissionAlarmHolidayData()
        presenter.reqLiveBroadcastSettings()
        presenter.reqVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }

    //================================= View Contract =================================//
    override fun resVersion() {
        presenter.reqUserData()
    }

    override fun showUpdatePopup() {
        DialogUtil(this).showUpdateDialog(true)
    }

    override fun resUserData() {
        val intent = intent
        if (Manager.User.isLogin) {
            intent.setClass(this, MainActivity::class.java)
        } else {
            intent.setClass(this, UserSignInActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    /**
     * A failed version request still moves on with the stored user data.
     */
    override fun errorUserData() {
        showToast(getString(R.string.toast_network_error_message))
        presenter.reqUserData()
    }
    //================================= View Contract =================================//
}

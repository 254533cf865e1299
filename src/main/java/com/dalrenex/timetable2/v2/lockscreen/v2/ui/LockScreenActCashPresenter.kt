package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import javax.inject.Inject

/**
 * Keeps the usage records the cash is counted from up to date while the lock screen shows.
 */
@ActivityScoped
class LockScreenActCashPresenter @Inject constructor() : LockScreenActCashContract.Presenter {

    private var lockScreenActCashView: LockScreenActCashContract.View? = null

    override fun takeView(view: LockScreenActCashContract.View) {
        lockScreenActCashView = view
    }

    override fun dropView() {
        lockScreenActCashView = null
    }

    /**
     * Adds the usage events since the last refresh to the records, so the cash shown is current.
     */
    override fun pieOrReleaseAdminUserCashDataRefresh() {
        lockScreenActCashView?.context?.let {
            CashPaymentUtil.insertEventToDB(it)
        }
    }

    /**
     * A normal user leaving the lock screen gets a pause record, so time spent on top of the lock
     * screen's window is not counted as time the phone was not used.
     */
    override fun checkPauseNormalUser() {
        if (LockScreenHelper.getIsNormalUser() == true) {
            CashPaymentUtil.insertLSPauseAbusingData()
        }
    }
}

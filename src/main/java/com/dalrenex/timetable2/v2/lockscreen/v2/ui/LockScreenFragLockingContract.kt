/*
 * Declares the contract for the fragment's locking flow. The view shows the start, cancel, success
 * and retry dialogs, the progress state and errors, and it starts or stops locking mode. The
 * presenter makes the check, create, cancel and success requests. Presenter is bound to this View
 * through BasePresenter<View>. Unlike the main lock-screen View, this View does not extend
 * Observer.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel

interface LockScreenFragLockingContract {
    interface View : BaseView {
        fun initLocking()
        fun showLockingSuccessDialog(isTodoActive: Boolean, comboLuckyBagCount: Int, showComboLuckyBagDialog: Boolean)
        fun showHasMyCash(hasMycash: Int)
        fun showNetworkError()
        fun showRetryPrevLockingError()
        /**
         * Receives the screenLockId that requestRetryLockingSuccess takes, so that id is available
         * for a retry.
         */
        fun showPrevLockingRetryDialog(screenLockId: Int)
        fun showProgress(isShow: Boolean)
        fun startLockingMode(focusTimeSetting: LockingDataModel, item: LockAlarmData.Item)
        fun stopLockingMode(list: List<LockAlarmData.Item>)
        /**
         * Takes the alarm item list together with the cash amount. This matches
         * requestMyCashAmount and requestLockingCancel, which both carry the same list type.
         */
        fun showLockingCancelDialog(list: List<LockAlarmData.Item>, hasMycash: Int)
        fun showLockingStartDialog(focusTimeSetting: LockingDataModel)

    }

    interface Presenter : BasePresenter<View> {
        fun requestLockingCheck()
        fun requestLockingCreate(focusTimeSetting: LockingDataModel, item: LockAlarmData.Item)
        fun checkLockingStartMode(): Boolean
        fun checkPrevLockingData()
        fun requestMyCashAmount(list: List<LockAlarmData.Item>)
        fun requestLockingCancel(screenLockId: Int, list: List<LockAlarmData.Item>)
        /**
         * The showComboLuckyBagDialog flag has the same name and type as the matching parameter of
         * showLockingSuccessDialog.
         */
        fun requestLockingSuccess(screenLockId: Int, showComboLuckyBagDialog: Boolean)
        fun requestRetryLockingSuccess(screenLockId: Int, showComboLuckyBagDialog: Boolean)

    }
}

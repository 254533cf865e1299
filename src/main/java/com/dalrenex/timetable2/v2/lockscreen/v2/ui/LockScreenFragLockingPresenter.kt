/*
 * Connects the lock-screen locking view to LockingModel and the app-wide rx event bus. Each
 * request shows progress, sends one model call, and then hides progress and picks a view action in
 * that call's listener. The create, cancel, success and retry flows use the server screenLockId,
 * and locally stored lock alarm entries whose mySetting flag is set are the ones treated as
 * active. The view is attached with takeView and detached with dropView, and between the two, bus
 * events can start a locking check or a success request on their own.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestModify
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.CashAmountListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCheckListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCreateListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingModifyListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.LockingDataMapper
import com.dalrenex.timetable2.v2.model.LockingCreateEvent
import com.dalrenex.timetable2.v2.model.LockingEvent
import com.dalrenex.timetable2.v2.model.LockingSuccessEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@FragmentScoped
class LockScreenFragLockingPresenter @Inject constructor() :
    LockScreenFragLockingContract.Presenter {

    /**
     * Nullable so every callback can go through ?.run: a result that arrives after dropView does
     * nothing instead of touching a detached view.
     */
    private var lockScreenFragLockingView: LockScreenFragLockingContract.View? = null
    /**
     * dropView calls clear, not dispose, so the same CompositeDisposable can still accept
     * subscriptions when takeView is called again.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * One model instance serves all requests, and each request sets its own listener on it.
     */
    private var lockingModel: LockingModel = LockingModel()
    private var lockingDataManager = LockingDataMapper()


    /**
     * Each call adds a new pair of event bus subscriptions. dropView removes them, so calling the
     * two in turn keeps only one active set.
     */
    override fun takeView(view: LockScreenFragLockingContract.View) {
        this.lockScreenFragLockingView = view
        subscribeEventbus()
    }

    override fun dropView() {
        this.lockScreenFragLockingView = null
        compositeDisposable.clear()
    }


    /**===============================================================================================
     * locking check
    ===============================================================================================*/

    override fun requestLockingCheck() {
        lockScreenFragLockingView?.run { showProgress(true) }

        lockingModel.lockingCheck()
        lockingModel.setLockingCheckListener(object : LockingCheckListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showNetworkError() }
            }
            override fun onSuccess(data: LockingDataModel?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                // When data is null, the progress indicator is hidden and no dialog is shown.
                lockScreenFragLockingView?.run { data?.let { showLockingStartDialog(it) } }
            }
        })
    }

    /**===============================================================================================
     * locking create
    ===============================================================================================*/

    override fun requestLockingCreate(lockingDataModel: LockingDataModel, lockAlarmTable: LockAlarmData.Item) {
        lockScreenFragLockingView?.run { showProgress(true) }

        // The view model is mapped to a create request. The same model object is kept in the
        // closure so the success branch can fill it in.
        lockingModel.lockingCreate(lockingDataManager.mapperToRequestCreate(lockingDataModel))
        lockingModel.setLockingCreateListener(object : LockingCreateListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showNetworkError() }
            }
            override fun onSuccess(screenLockId: Int) {
                lockScreenFragLockingView?.run { showProgress(false) }

                // Writes the server-issued id back into the caller's model before it is passed to
                // startLockingMode, so later cancel or success requests can refer to it.
                lockingDataModel.screenLockId = screenLockId

                lockScreenFragLockingView?.run { startLockingMode(lockingDataModel, lockAlarmTable) }
            }
        })
    }

    /**===============================================================================================
     * locking cancel
    ===============================================================================================*/

    override fun requestLockingCancel(screenLockId: Int, list: List<LockAlarmData.Item>) {
        lockScreenFragLockingView?.run { showProgress(true) }

        // The second argument is false only in this cancel flow. Success and retry build
        // RequestModify with true.
        val requestModify = RequestModify(screenLockId, false)

        // Cancel, success and retry all go through setLockingModifyListener on the shared model,
        // so each one sets its own listener before calling lockingModify.
        lockingModel.setLockingModifyListener(object : LockingModifyListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showNetworkError() }
            }
            // The lucky box values are ignored here. A successful cancel only stops locking mode
            // with the list the caller passed in.
            override fun onSuccess(luckyboxCount: Int, isOverMaxCount: Boolean) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { stopLockingMode(list) }
            }
        })
        lockingModel.lockingModify(requestModify)
    }

    /**===============================================================================================
     * locking success
    ===============================================================================================*/

    override fun requestLockingSuccess(screenLockId: Int, isRewardPossible: Boolean) {
        lockScreenFragLockingView?.run { showProgress(true) }

        val requestModify = RequestModify(screenLockId, true)

        lockingModel.setLockingModifyListener(object : LockingModifyListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }

                // offer a retry for the previous locking data
                checkPrevLockingData()

                // A LockingEvent(true) is posted whether the success request fails or succeeds.
                TSApplication.rxEventBus.post(LockingEvent(true))
            }
            override fun onSuccess(luckyboxCount: Int, isOverMaxCount: Boolean) {
                TSApplication.rxEventBus.post(LockingEvent(true))

                // delete current lock alarm table
                lockScreenFragLockingView?.run { context?.run { LockingHelper.deleteLockAlarmScreenLockId(this, requestModify.screenLockId!!) } }

                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showLockingSuccessDialog(isRewardPossible, luckyboxCount, isOverMaxCount) }
            }
        })
        lockingModel.lockingModify(requestModify)
    }

    /**===============================================================================================
     * my cash
    ===============================================================================================*/
    override fun requestMyCashAmount(list: List<LockAlarmData.Item>) {
        lockScreenFragLockingView?.run { showProgress(true) }

        // Same sequence as the locking check: the fetch is started, then its listener is set.
        lockingModel.getMyCashAmount()
        lockingModel.setCashAmountListener(object : CashAmountListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showNetworkError() }
            }
            override fun onSuccess(point: Int) {
                lockScreenFragLockingView?.run { showProgress(false) }
                // The fetched point value is shown first and is then passed to the cancel dialog
                // along with the caller's list.
                lockScreenFragLockingView?.run { showHasMyCash(point) }
                lockScreenFragLockingView?.run { showLockingCancelDialog(list, point) }
            }
        })
    }

    /**===============================================================================================
     * check locking start mode
    ===============================================================================================*/

    override fun checkLockingStartMode(): Boolean {
        // Returns true at the first stored entry with mySetting set. For example, with three
        // entries where only the second has it set, the loop returns on the second. No view, no
        // context, a null list or an empty list all give false.
        val listLockingData = lockScreenFragLockingView?.context?.let { LockingHelper.getTotalTimeLockAlarmList(it) }
        if (listLockingData != null && listLockingData.size > 0) {
            for (mSelectLockData in listLockingData) {
                if (mSelectLockData.mySetting) {
                    return true
                }
            }
        }
        return false
    }

    /**===============================================================================================
     * subscribe locking state change
    ===============================================================================================*/

    private fun subscribeEventbus() {

        // 잠금 성공 시 처리
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(LockingSuccessEvent::class.java)
                .subscribe {
                    // The reward flag comes from the event's own list and defaults to false. With
                    // entries [mySetting true, reward true] and [mySetting true, reward false],
                    // the later one wins, giving false.
                    var isRewardPossible = false
                    if (it.lockAlarmTableList != null && it.lockAlarmTableList.size > 0) {
                        for (mSelectLockData in it.lockAlarmTableList) {
                            if (mSelectLockData.mySetting) {
                                isRewardPossible = mSelectLockData.isRewardPossible
                            }
                        }
                    }

                    // When several entries have mySetting true, the last one wins, matching the
                    // reward flag picked above. When none match, RequestModify() is used, and its
                    // screenLockId may be null, in which case no request is sent.
                    val requestModify = getLockingSuccessData()

                    requestModify.screenLockId?.let { lockId -> requestLockingSuccess(lockId, isRewardPossible) }
                }
        )

        // subscribe locking create
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(LockingCreateEvent::class.java)
                .subscribe {
                    // Only status 1 starts a locking check. Every other status is ignored.
                    if (it.status == 1) {
                        requestLockingCheck()
                    }
                }
        )
    }

    /**
     * Returns the default RequestModify() when there is no view, no context, or no stored entry
     * with mySetting set. Otherwise it returns a success request for the last matching entry.
     */
    private fun getLockingSuccessData(): RequestModify {
        var requestModify = RequestModify()

        val listLockingData = lockScreenFragLockingView?.context?.let { LockingHelper.getTotalTimeLockAlarmList(it) }
        if (listLockingData != null && listLockingData.size > 0) {
            for (mSelectLockData in listLockingData) {
                if (mSelectLockData.mySetting) {
                    requestModify = RequestModify(mSelectLockData.screenLockId, true)
                }
            }
        }
        return requestModify
    }

    /**===============================================================================================
     * retry locking success
    ===============================================================================================*/
    override fun checkPrevLockingData() {
        lockScreenFragLockingView?.run {
            context?.run {
                val prevLockingData = LockingHelper.getPrevLockingDataList(this)

                // The retry dialog appears only when stored previous locking data exists. It
                // receives only that data's screenLockId.
                if (prevLockingData != null) {
                    lockScreenFragLockingView?.run { showPrevLockingRetryDialog(prevLockingData.screenLockId) }
                }
            }
        }
    }

    /**
     * Unlike requestLockingSuccess, this retry flow posts no LockingEvent. On failure it shows a
     * retry-specific error rather than offering another retry.
     */
    override fun requestRetryLockingSuccess(screenLockId: Int, isRewardPossible: Boolean) {
        lockScreenFragLockingView?.run { showProgress(true) }

        val requestModify = RequestModify(screenLockId, true)

        lockingModel.setLockingModifyListener(object : LockingModifyListener {
            override fun onError(message: String?) {
                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showRetryPrevLockingError() }
            }
            override fun onSuccess(luckyboxCount: Int, isOverMaxCount: Boolean) {
                // delete current lock alarm table
                lockScreenFragLockingView?.run { context?.run { LockingHelper.deleteLockAlarmScreenLockId(this, requestModify.screenLockId!!) } }

                lockScreenFragLockingView?.run { showProgress(false) }
                lockScreenFragLockingView?.run { showLockingSuccessDialog(isRewardPossible, luckyboxCount, isOverMaxCount) }
            }
        })
        lockingModel.lockingModify(requestModify)
    }
}

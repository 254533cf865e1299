/*
 * Wraps the lock-screen locking requests (check, create, modify) and a cash-amount lookup, and
 * turns each reply into a callback on the matching listener. Each request first checks network
 * availability and subscribes to a Single from a repository. For the locking requests it then
 * reads the HTTP status and then the body's statusCode, and reports success only when both match.
 * Listeners live in nullable fields, so the setters must run before the requests or the results
 * are dropped. Only lockingCheck also takes per-call lambdas besides its listener.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.CashAmountListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCheckListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCreateListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingModifyListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.LockingDataMapper
import com.dalrenex.timetable2.v2.model.CashAmountVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response

class LockingModel {

    /**
     * There is one listener per request kind; each setter replaces the previous one, and while a
     * field is null its results go nowhere.
     */
    private var checkListener: LockingCheckListener? = null
    private var createListener: LockingCreateListener? = null
    private var modifyListener: LockingModifyListener? = null
    private var cashAmountListener: CashAmountListener? = null

    /**
     * Shared by every lockingCheck call to turn the response data into a LockingDataModel.
     */
    private var lockingDataMapper = LockingDataMapper()

    fun setLockingCheckListener(lockingCheckListener: LockingCheckListener) {
        checkListener = lockingCheckListener
    }

    fun setLockingCreateListener(lockingCreateListener: LockingCreateListener) {
        createListener = lockingCreateListener
    }

    fun setLockingModifyListener(lockingModifyListener: LockingModifyListener) {
        modifyListener = lockingModifyListener
    }

    fun setCashAmountListener(cashAmountListener: CashAmountListener) {
        this.cashAmountListener = cashAmountListener
    }

    /**
     * Both lambdas are optional and fire on the same outcomes as checkListener, except offline,
     * where only checkListener hears of the failure.
     */
    fun lockingCheck(onSucceed: ((data: LockingDataModel) -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        if (LockScreen.isNetworkAvailable()){
            LockScreenV2Repository.getLockingCheck()
                .subscribe(object : DisposableSingleObserver<Response<LockingCheckDataModelVO>>() {

                    override fun onSuccess(t: Response<LockingCheckDataModelVO>) {
                        // HTTP status code is read out of Response.toString(), e.g. "...code=200, ..."
                        val httpStatusCode = t.toString().split("code=")[1].split(",")[0].toInt()
                        if (httpStatusCode == 200) {
                            // A null body fires no callback at all, neither success nor error; the
                            // same holds in lockingCreate and lockingModify.
                            t.body()?.let { vo ->
                                if (vo.statusCode == 1000) {
                                    // Mapping runs twice, so the listener and the lambda each get
                                    // their own LockingDataModel; status 1000 with null data fires
                                    // nothing.
                                    vo.data?.let { data ->
                                        checkListener?.onSuccess(lockingDataMapper.mapperCheckToLockingData(data))
                                        onSucceed?.invoke(lockingDataMapper.mapperCheckToLockingData(data))
                                    }
                                } else {
                                    // Every failure path in this class passes an empty string to
                                    // onError, so listeners cannot tell the causes apart.
                                    checkListener?.onError("")
                                    onFailed?.invoke()
                                }
                            }
                        } else {
                            checkListener?.onError("")
                            onFailed?.invoke()
                        }
                    }

                    override fun onError(e: Throwable) {
                        DLog.e("lockingCheck is : ${e.message}")
                        checkListener?.onError("")
                        onFailed?.invoke()
                    }

                })
        } else {
            checkListener?.onError("")
        }
    }

    fun lockingCreate(requestCreate: RequestCreate) {
        if (LockScreen.isNetworkAvailable()){
            LockScreenV2Repository.postLockingCreate(requestCreate)
                .subscribe(object : DisposableSingleObserver<Response<LockingCreateDataModelVO>>() {

                    override fun onSuccess(t: Response<LockingCreateDataModelVO>) {
                        // HTTP status code is read out of Response.toString(), e.g. "...code=200, ..."
                        val httpStatusCode = t.toString().split("code=")[1].split(",")[0].toInt()
                        if (httpStatusCode == 200) {
                            t.body()?.let { vo ->
                                if (vo.statusCode == 1000) {
                                    // screenLockId must be non-null here, since it is unwrapped
                                    // with !!.
                                    vo.data?.let { data ->
                                        createListener?.onSuccess(data.screenLockId!!)
                                    }
                                } else {
                                    createListener?.onError("")
                                }
                            }
                        } else {
                            createListener?.onError("")
                        }
                    }

                    override fun onError(e: Throwable) {
                        DLog.e("lockingCreate is : ${e.message}")
                        createListener?.onError("")
                    }

                })
        } else {
            // Offline, create reports failure at once without sending the request.
            createListener?.onError("")
        }
    }

    fun lockingModify(requestModify: RequestModify) {
        if (LockScreen.isNetworkAvailable()){
            // The modify reply is parsed with the same VO type as check, but only luckyboxCount is
            // read from its data.
            LockScreenV2Repository.postLockingModify(requestModify)
                .subscribe(object : DisposableSingleObserver<Response<LockingCheckDataModelVO>>() {

                    override fun onSuccess(t: Response<LockingCheckDataModelVO>) {
                        // HTTP status code is read out of Response.toString(), e.g. "...code=200, ..."
                        val httpStatusCode = t.toString().split("code=")[1].split(",")[0].toInt()
                        if (httpStatusCode == 200) {
                            t.body()?.let { vo ->
                                val statusCode = vo.statusCode
                                if (statusCode == 1000) {
                                    vo.data?.let { data ->
                                        modifyListener?.onSuccess(data.luckyboxCount ?: 0)
                                    }
                                } else if (statusCode == 3001) {
                                    vo.data?.let { data ->
                                        modifyListener?.onSuccess(data.luckyboxCount ?: 0, true)
                                    }
                                } else {
                                    modifyListener?.onError("")
                                }
                            }
                        } else {
                            modifyListener?.onError("")
                        }
                    }

                    override fun onError(e: Throwable) {
                        DLog.e("lockingModify is : ${e.message}")
                        modifyListener?.onError("")
                    }

                })
        } else {
            modifyListener?.onError("")
        }
    }

    fun getMyCashAmount() {
        // Without a stored auth key the call returns silently, so cashAmountListener gets neither
        // success nor error.
        if (SharedPreferencesUtil.getAuthKey(TSApplication.getGlobalApplicationContext()) == null) {
            return
        }

        if (LockScreen.isNetworkAvailable()){
            // This Single yields the VO directly, so no HTTP or body status check happens; point
            // must be non-null for the !! unwrap.
            UserRepository.getMyCashAmount().subscribe(object : DisposableSingleObserver<CashAmountVO>() {

                override fun onSuccess(t: CashAmountVO) {
                    cashAmountListener?.onSuccess(t.point!!)
                }

                override fun onError(e: Throwable) {
                    cashAmountListener?.onError("")
                }
            })
        } else {
            cashAmountListener?.onError("")
        }
    }

}

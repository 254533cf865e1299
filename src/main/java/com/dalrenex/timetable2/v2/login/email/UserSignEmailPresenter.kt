/*
 * Drives email sign-in over Rx. reqLogin posts the credentials on an IO thread; on success it
 * marks the user logged in, records the sign-in, hands the response to the view and chains into
 * reqUserData, which fetches the profile, stores it and notifies the view. Each request has its
 * own busy flag, so a second call while one is running returns at once, and doFinally clears the
 * flag after success or error. HTTP 400 and 404 show a check-email-or-password toast and 503 a
 * server-maintenance toast. takeView must come first, because neither request is sent without an
 * attached view.
 */
package com.dalrenex.timetable2.v2.login.email

import android.os.Build
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.tracking.SignInTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.model.ReqLoginEmailVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class UserSignEmailPresenter : UserSignEmailContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; the Rx callbacks use the reference captured when
     * the request started, not this field.
     */
    private var view: UserSignEmailContract.View? = null
    /**
     * Busy flags, one per request type: set before subscribing and reset in doFinally, so a double
     * tap does not start an overlapping call.
     */
    private var isLoading = false
    private var isUserDataLoading = false
    override fun reqUserData() {
        if (isUserDataLoading)
            return

        isUserDataLoading = true
        view?.let { v ->
            v.context?.let { context ->
                ApiService.build().create(AccountApi::class.java).getUserProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        // The profile is stored before resUserData is called, so the view runs
                        // after Manager.User already holds the new data.
                        Manager.User.setUserData(it, context)
                        v.resUserData()
                    }.doOnError { throwable ->
                        v.context?.let { con ->
                            when {
                                // HTTP codes other than 400, 404 and 503 match no branch and show
                                // no toast; errors that are not HttpException get the credentials
                                // toast.
                                throwable is HttpException -> when (throwable.code()) {
                                    404 -> CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                                    400 -> CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                                    503 -> CommonUtils.showToast(
                                        con,
                                        con.getString(R.string.error_server_under_construction)
                                    )
                                }
                                else -> {
                                    L.d("error code = ")
                                    CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                                }
                            }
                        }
                    }.doFinally {
                        // Runs after completion, error or disposal, so a later reqUserData call is
                        // not blocked.
                        isUserDataLoading = false
                    }.subscribeWith(v.buildSubscriber(true)).apply { v.addDisposable(this) }
            }
        }
    }

    override fun reqLogin(email: String, password: String, deviceToken: String) {
        view?.let { v ->
            if (isLoading) return
            isLoading = true
            // Work is subscribed on the IO scheduler and observed on the main thread, so the
            // toasts and view callbacks run on the UI thread.
            ApiService.build().create(CommonApi::class.java).loginEmail(ReqLoginEmailVO(email, password, deviceToken))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {res ->
                    v.context?.let { context ->
                        Manager.User.login(context)

                        //LockScreen Stop on Android P
                        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                            CashPaymentUtil.insertLSStopData()
                        }
                    }

                    SignInTracking.successUserSignIn(SignInTracking.SNSType.EMAIL)
                    v.resLogin(res)
                    // Called only from the success path, after resLogin, so the profile is fetched
                    // only once login has succeeded.
                    reqUserData()
                }
                .doOnError { throwable ->
                    v.context?.let { con ->
                        when {
                            throwable is HttpException -> when (throwable.code()) {
                                404 -> CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                                400 -> CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                                503 -> CommonUtils.showToast(
                                    con,
                                    con.getString(R.string.error_server_under_construction)
                                )
                            }
                            else -> CommonUtils.showToast(con, con.getString(R.string.check_email_pwd))
                        }
                    }
                }.doFinally {
                    isLoading = false
                }.subscribeWith(v.buildSubscriber(true)).apply { v.addDisposable(this) }
        }
    }

    /**
     * Must be called before reqLogin or reqUserData; the view is held until dropView.
     */
    override fun takeView(view: UserSignEmailContract.View) {
        this.view = view
    }

    /**
     * Requests already subscribed keep calling the view they captured; clearing the field only
     * stops new requests from starting.
     */
    override fun dropView() {
        this.view = null
    }
}

/*
 * Fetches a brief phone-usage summary for the attached view and reports the result back to it.
 * takeView stores the view and starts the first load, and loadFeverTime does nothing until a view
 * is set. Each request sends locally stored, not-yet-sent phone-time records, and its subscription
 * is kept so that dropView can cancel pending work.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeListBriefVO
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@ActivityScoped
class FeverTimeFragmentPresenter @Inject constructor() : FeverTimeContract.Presenter {

    /**
     * Null until takeView is called, and loadFeverTime sends no request while it is null.
     */
    private var feverTimeView: FeverTimeContract.View? = null
    val compositeDisposable by lazy { CompositeDisposable() }

    override fun takeView(view: FeverTimeContract.View) {
        L.d("FeverTimeFragmentPresenter takeView")
        feverTimeView = view
        // Loading is shown before the fetch; success, error, offline and null-list paths all hide
        // it.
        feverTimeView?.showLoading()
        feverTimeView?.startRefresh()
        loadFeverTime()
    }

    override fun dropView() {
        compositeDisposable.clear()
    }

    override fun loadFeverTime() {
        feverTimeView?.let { feverTimeView ->
            feverTimeView.initializeData()
            if (LockScreen.isNetworkAvailable()) {
                // Runs before the unsent-record lookup below, which force-unwraps getContext() and
                // throws if the view has no context.
                UploadPhoneTimeRecordUtil.addPhoneTimeRecordForBrief()
                // 한번에 업데이트하고자 하는 폰이용 기록 데이터를 불러옴
                val notYetSendPhoneTimeList =
                    PhoneTimeHelper.getNotYetSendPhoneTimeRecord(feverTimeView.getContext()!!)
                        ?: run {
                            // A null record list ends the load here without sending a request.
                            feverTimeView.hideLoading()
                            return
                        }
                // Sends the records with a second field of 0, and hides loading in doOnSuccess or
                // doOnError before the subscribe callbacks run.
                val disposable = LockScreenV2Repository.getFeverTimeDataBrief(
                    PhoneTimeListBriefVO(
                        notYetSendPhoneTimeList,
                        0
                    )
                )
                    .doOnSuccess { feverTimeView.hideLoading() }
                    .doOnError { feverTimeView.hideLoading() }
                    .subscribe(
                        { response ->
                            when (response.code()) {
                                // Codes 200 and 206 both pass the body, which may be null, to the
                                // view; any other code, such as 500, shows the connectivity toast.
                                200 -> {
                                    feverTimeView.setPhoneUsageData(response.body())
                                }

                                206 -> {
                                    feverTimeView.setPhoneUsageData(response.body())
                                }

                                else -> {
                                    feverTimeView.showToast("네트워크 연결상태를 확인해주세요.")
                                }
                            }
                        },
                        { e ->
                            // Exception 오류
                            DLog.e("getFeverTimeDataBrief Exception is : $e")
                            // Thrown errors, such as a failed connection, get the same toast as
                            // unexpected status codes.
                            feverTimeView.showToast("네트워크 연결상태를 확인해주세요.")
                        }
                    )
                // Disposed by dropView's clear() if the view goes away mid-request.
                compositeDisposable.add(disposable)
            } else {
                feverTimeView.hideLoading()
            }
        }
    }
}

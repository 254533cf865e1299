/*
 * Runs RxJava API requests and passes their results to an attached view. takeView and dropView set
 * the single view reference, and every request method reads it through a null-safe call, so no
 * network call is made while it is null. retryGamble and reqAbuseList share the isLoading flag, so
 * only one of them can be in flight at a time. The free cash methods check
 * LockScreen.isNetworkAvailable first and show the offline dialog when it fails. When a saved ad
 * transaction gets a 404, the post-ads path falls back to a normal cash info fetch.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.GambleApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.repository.GambleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class GamblePresenter : GambleContract.Presenter {
    /**
     * Nullable so that dropView can detach it; while it is null, the request methods make no
     * network call.
     */
    private var view: GambleContract.View? = null
    /**
     * Shared busy flag for retryGamble and reqAbuseList. It is set before the request starts and
     * reset in doFinally, which runs on completion, error or disposal.
     */
    private var isLoading: Boolean = false

    override fun retryGamble(funAfterRequest: (cash: Int) -> Unit) {
        // A second call while either request is pending is dropped without any callback.
        if (isLoading) {
            return
        }
        isLoading = true

        view?.apply {
            // A Context is needed for the error toast; without a view or a context, no request is
            // made.
            context?.also { context ->
                val subscriber = ApiService.build().create(AccountApi::class.java)
                    .getMyCash()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        CommonUtils.showToast(context, "예기치 못한 서버 끊김으로 뽑기 캐시를 돌려드려요!")
                    }
                    .doOnNext { vo ->
                        funAfterRequest(vo.point ?: 0)
                    }
                    .doFinally {
                        isLoading = false
                    }
                    .subscribeWith(buildSubscriber(true))
                addDisposable(subscriber)
            }
        }
    }

    override fun reqAbuseList() {
        if (isLoading) {
            return
        }
        isLoading = true

        view?.apply {
            val subscriber = ApiService.build().create(GambleApi::class.java)
                .getAbuseExceptList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    L.d("doonnext it =${response.body()}")
                    // A null body skips resAbuseList and leaves the view unchanged.
                    response.body()?.also(this::resAbuseList)
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(subscriber)
        }
    }

    override fun requestFreeGambleCashInfo(goodsId: Int) {
        // When offline, the method goes straight to the dialog without showing progress.
        if (LockScreen.isNetworkAvailable()) {
            view?.apply {
                context?.also { context ->
                    showProgress()

                    val disposable = GambleRepository.requestFreeGambleCashInfo(goodsId)
                        .doOnError {
                            // Every exit path dismisses the progress shown above before the view
                            // is updated or the toast appears.
                            dismissProgress()
                            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                        }
                        .subscribe({ freeCashInfo ->
                            dismissProgress()
                            initFreeGambleCashInfo(freeCashInfo)
                        }, {
                            dismissProgress()
                            CommonUtils.showToast(context, context.getString(R.string.todo_network_error_message))
                        })
                    addDisposable(disposable)
                }
            }
        } else {
            view?.showCheckNetworkToRequestGambleDialog()
        }
    }

    override fun requestPostFreeGambleCountAfterAds(goodsId: Int) {
        if (LockScreen.isNetworkAvailable()) {
            view?.apply {
                // With no saved transaction id for goodsId, the method returns silently: no
                // progress, no request and no dialog.
                context?.also { context ->
                    // 저장된 전면 광고 트랜잭션 ID가 있을 때만 광고 시청 완료를 요청
                    InterstitialAdsDataHelper.getSavedGambleInterstitialAdsTransactionId(context, goodsId)
                        ?.also { transactionId ->
                            showProgress()
                            // The saved id stays stored until the server confirms it, so after a
                            // failed or offline attempt a later call can resend the same id.
                            val disposable = GambleRepository.requestGambleAdsFinish(transactionId)
                                .doOnError {
                                    dismissProgress()
                                    showCheckNetworkToRequestGambleDialog()
                                }
                                .subscribe({ response ->
                                    dismissProgress()
                                    when (response.code()) {
                                        200 -> {
                                            response.body()?.also { apiResponse ->
                                                if (apiResponse.statusCode == 1000) {
                                                    apiResponse.data?.also { freeCashInfo ->
                                                        InterstitialAdsDataHelper.clearSavedGambleInterstitialAdsTransactionId(
                                                            context,
                                                            goodsId
                                                        )
                                                        initFreeGambleCashInfo(freeCashInfo)
                                                    }
                                                } else {
                                                    showCheckNetworkToRequestGambleDialog()
                                                }
                                            }
                                        }
                                        // On 404 the saved id is discarded so it is not sent
                                        // again. The cash info is then reloaded through
                                        // requestFreeGambleCashInfo, which repeats the network
                                        // check and shows its own progress.
                                        HttpURLConnection.HTTP_NOT_FOUND -> {
                                            InterstitialAdsDataHelper.clearSavedGambleInterstitialAdsTransactionId(
                                                context,
                                                goodsId
                                            )
                                            requestFreeGambleCashInfo(goodsId)
                                        }
                                        else -> showCheckNetworkToRequestGambleDialog()
                                    }
                                }, {
                                    dismissProgress()
                                    showCheckNetworkToRequestGambleDialog()
                                })
                            addDisposable(disposable)
                        }
                }
            }
        } else {
            view?.showCheckNetworkToRequestGambleDialog()
        }
    }

    override fun takeView(view: GambleContract.View) {
        // A second call replaces the previous view; until this is called, the request methods make
        // no network call.
        this.view = view
    }

    override fun dropView() {
        // Afterwards no request method starts a network call until takeView is called again.
        view = null
    }
}

/*
 * Loads the cash balance and the point history through RxJava, and asks a repository through
 * coroutines whether the lucky box needs an ad. Each Rx request has its own loading flag. It runs
 * on the IO scheduler, reports to the attached view on the main thread and registers its
 * disposable with the view. takeView must come before any request. dropView detaches the view and
 * cancels the coroutine scope, so any later checkShouldWatchLuckyBoxAds call never runs its body.
 */
package com.dalrenex.timetable2.v2.mycash

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.model.CashAmountVO
import com.dalrenex.timetable2.v2.model.CashInfoListResultVO
import com.dalrenex.timetable2.v2.model.PointUsage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MyCashPresenter : MyCashContract.Presenter {
    private val luckyBoxRepository = LuckyboxRepository
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls. The scope
     * is never recreated after dropView.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var view: MyCashContract.View? = null
    var isLoading = false
    var isMyCashLoading = false

    override fun takeView(view: MyCashContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
        coroutineScope.cancel()
    }

    override fun reqMyCash() {
        // Ignores a call while an earlier balance request is still running. doFinally clears the
        // flag on completion, error or disposal.
        if (isMyCashLoading) return
        isMyCashLoading = true

        val view = view ?: return
        val context = view.context ?: return

        // doOnError shows the toast before the view-built subscriber receives the error. A null
        // point in the result is shown as 0.
        val subscriber = ApiService.build().create(AccountApi::class.java).getMyCash()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                CommonUtils.showToast(
                    context,
                    "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                )
            }
            .doOnNext{ result: CashAmountVO ->
                view.resMyCash(result.point ?: 0)
            }
            .doFinally { isMyCashLoading = false }
            .subscribeWith(view.buildSubscriber(true))
        view.addDisposable(subscriber)
    }

    override fun reqPointUsage() {
        // Uses a flag separate from the balance request, so both requests can run at once.
        if (isLoading) return
        isLoading = true

        val view = view ?: return
        val context = view.context ?: return

        val subscriber = ApiService.build().create(AccountApi::class.java).getPointUsage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                CommonUtils.showToast(
                    context,
                    "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                )
            }
            .doOnNext { res: CashInfoListResultVO ->
                val usages = res.pointUsage ?: listOf()
                // For entries +100, -30 and +50, totalCash is 150, earnItems holds the two plus
                // entries and consumeItems holds only the -30 entry.
                var totalCash = 0
                val earnItems = ArrayList<PointUsage>()
                val consumeItems = ArrayList<PointUsage>()

                // Only earned entries count towards the total
                usages.forEach {
                    if (it.plus) {
                        earnItems.add(it)
                        totalCash += it.amount ?: 0
                    } else {
                        consumeItems.add(it)
                    }
                }

                // The view gets the total first, then the split lists, then the raw response.
                view.resTotalCash(totalCash)
                view.resUsage(earnItems, consumeItems)
                view.resPointUsage(res)
            }
            .doFinally { isLoading = false }
            .subscribeWith(view.buildSubscriber(true))
        view.addDisposable(subscriber)
    }

    override fun checkProgressAndDismiss() {
        view?.apply {
            if (isShowingProgress()) dismissProgress()
        }
    }

    override fun checkShouldWatchLuckyBoxAds() {
        // The block runs on Dispatchers.IO, so startLuckyBox and the toast path are called from a
        // background thread.
        coroutineScope.launch(exceptionHandler) {
            val response = luckyBoxRepository.getShouldWatchAds()
            // Only status 200 counts as success, and any other status shows the network error
            // toast. A missing body or a null isAvailable yields false.
            if (response.code() == 200) {
                val ads = response.body()
                val hasRewardedShown = ads?.isAvailable ?: false
                view?.startLuckyBox(hasRewardedShown)
            } else {
                showNetworkErrorToast()
            }
        }
    }

    /**
     * Handles exceptions thrown inside the launched block, such as a failed request. It logs the
     * stack trace and shows the same toast as a non-200 response.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        showNetworkErrorToast()
    }

    /**
     * Returns silently when no view or context is attached, for example after dropView.
     */
    private fun showNetworkErrorToast() {
        val context = view?.context ?: return
        val message = context.getString(R.string.error_network_not_available)
        view?.showToast(message)
    }
}

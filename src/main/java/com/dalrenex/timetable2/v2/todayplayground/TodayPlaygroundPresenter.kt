/*
 * Presenter for a playground screen: it relays event-bus events to an attached view, asks the
 * luckybox repository whether an ad-backed intro should start, fetches the user's cash balance,
 * and prompts the user to turn the lock screen back on. takeView attaches the view and dropView
 * clears it, and most callbacks reach the view through the nullable field. Event and lock-screen
 * subscriptions share one CompositeDisposable that dropView clears. The cash request is disposed
 * through the view's own addDisposable instead. Luckybox calls run as coroutines on the IO
 * dispatcher.
 */
package com.dalrenex.timetable2.v2.todayplayground

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.model.LuckyboxOpenedResultEvent
import com.dalrenex.timetable2.v2.model.LuckyboxRedBoxCountEvent
import com.dalrenex.timetable2.v2.model.TodayPlaygroundTabLayoutClickableEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TodayPlaygroundPresenter : TodayPlaygroundContract.Presenter {

    private val luckyBoxRepository = LuckyboxRepository
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls.
     * Dispatchers.IO runs the network call off the main thread, and the view calls made inside
     * launch run there too.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Catches any exception thrown inside the checkShouldWatchLuckyBoxAds coroutine, prints it and
     * shows the same toast as a non-200 response.
     */
    private val luckyBoxExceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        showAdsInfoNetworkErrorToast()
    }

    private var todayPlaygroundView: TodayPlaygroundContract.View? = null
    /**
     * Guards reqMyCash against overlapping requests. It is set before the request and reset in
     * doFinally.
     */
    private var isLoading = false
    /**
     * Stays 0 until the first LuckyboxRedBoxCountEvent arrives, and is read back through
     * getRedLuckyboxCount.
     */
    private var redLuckyboxCount: Int = 0

    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun takeView(view: TodayPlaygroundContract.View) {
        todayPlaygroundView = view
    }

    override fun dropView() {
        // clear disposes every subscription but keeps the container usable, so a later takeView
        // followed by observeChildrenEvents can subscribe again.
        compositeDisposable.clear()
        todayPlaygroundView = null
    }

    /**
     * Each call adds three new subscriptions, so a second call without dropView delivers every
     * event twice.
     */
    override fun observeChildrenEvents() {
        TSApplication.rxEventBus.filteredObservable(LuckyboxOpenedResultEvent::class.java)
            .doOnError { it.printStackTrace() }
            .subscribe({
                todayPlaygroundView?.operateAboutLuckyboxOpenedResultEvent(it)
            }, { it.printStackTrace() }).let { compositeDisposable.add(it) }

        TSApplication.rxEventBus.filteredObservable(TodayPlaygroundTabLayoutClickableEvent::class.java)
            .doOnError { it.printStackTrace() }
            .subscribe({
                todayPlaygroundView?.operateTodayPlaygroundTabLayoutClickableEvent(it)
            }, { it.printStackTrace() }).let { compositeDisposable.add(it) }

        TSApplication.rxEventBus.filteredObservable(LuckyboxRedBoxCountEvent::class.java)
            .doOnError { it.printStackTrace() }
            .subscribe({
                // The count is stored before the dialog opens, so the view can read it through
                // getRedLuckyboxCount.
                redLuckyboxCount = it.count
                todayPlaygroundView?.showInterstitialAdsNoFillPopupDialog()
            }, { it.printStackTrace() }).let { compositeDisposable.add(it) }
    }

    override fun checkShouldWatchLuckyBoxAds() {
        coroutineScope.launch(luckyBoxExceptionHandler) {
            val response = luckyBoxRepository.getShouldWatchAds()
            // Only an exact 200 counts, and any other code shows the error toast. A 200 with a
            // null body or with isAvailable false does nothing.
            if (response.code() == 200) {
                val shouldWatchAds = response.body()
                if (shouldWatchAds != null && shouldWatchAds.isAvailable) {
                    todayPlaygroundView?.startLuckyBoxIntro()
                }
            } else {
                showAdsInfoNetworkErrorToast()
            }
        }
    }

    /**
     * Nothing is shown if no view is attached or its context is null, because the message is read
     * from that context.
     */
    private fun showAdsInfoNetworkErrorToast() {
        todayPlaygroundView?.context?.getString(R.string.error_network_not_available)
            ?.let { errorMessage ->
                todayPlaygroundView?.showToast(errorMessage)
            }
    }

    override fun reqMyCash() {
        // A call made while a request is in flight returns at once and is not queued.
        if (isLoading) {
            return
        }
        isLoading = true
        todayPlaygroundView?.let { todayPlaygroundView ->
            todayPlaygroundView.context?.let {
                ApiService.build().create(AccountApi::class.java).getMyCash()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        this.todayPlaygroundView?.showNetworkErrorToast()
                    }
                    .doOnNext {
                        // A null point is shown as 0.
                        val totalCash = it.point ?: 0
                        // Uses the view captured when the request started, while the error path at
                        // 103 reads the current field.
                        todayPlaygroundView.resMyCash(totalCash)
                    }
                    .doFinally {
                        isLoading = false
                    }
                    .subscribeWith(todayPlaygroundView.buildSubscriber(true))
                    .let { todayPlaygroundView.addDisposable(it) }
            }
        }
    }

    override fun checkLockScreenTurnedOn() {
        // Lock screen was turned off by the user: ask to turn it back on via the server
        if (PrefLockscreen.getLockScreenOffType() != -1) {
            todayPlaygroundView?.showNeedToStartLockScreenDialog {
                // Without a network, confirming the dialog does nothing and shows no toast.
                if (LockScreen.isNetworkAvailable()) {
                    val subscriber = LockScreenV2Repository.setLockScreen(1)
                        .doOnError { todayPlaygroundView?.showNetworkErrorToast() }
                        .subscribe({ response ->
                            if (response.isSuccessful) {
                                // Preferences and activation change only after the server accepts.
                                // A failed response leaves them untouched.
                                PrefLockscreen.setLockScreenOffType(-1)
                                PrefLockscreen.setLockScreenOffTime(false)
                                PrefLockscreen.setHasLockscreen(true)
                                LockScreen.active()
                            }
                        }, {
                            todayPlaygroundView?.showNetworkErrorToast()
                        })
                    compositeDisposable.add(subscriber)
                }
            }
        } else {
            // No off type is recorded, but the preference still wants a lock screen that is not
            // running, so it is reactivated locally with no server call.
            if (PrefLockscreen.getHasLockscreen() && !LockScreen.isActive()) {
                todayPlaygroundView?.showNeedToStartLockScreenDialog {
                    LockScreen.active()
                }
            }
        }
    }

    override fun getRedLuckyboxCount(): Int {
        return redLuckyboxCount
    }

    override fun checkProgressAndDismiss() {
        // With no view attached, the comparison to true is false, so nothing is dismissed.
        if (todayPlaygroundView?.isShowingProgress() == true) {
            todayPlaygroundView?.dismissProgress()
        }
    }
}

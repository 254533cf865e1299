/*
 * Loads the user's cash balance from the account API and drives the Tapjoy offerwall, reporting
 * each outcome as a CashStationEvent on one LiveData that the view observes. initTapJoyOfferwall
 * must run before reqTapJoyOfferwall, because the manager it creates is what shows the offerwall.
 */
package com.dalrenex.timetable2.v2.cashstation

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tapjoy.TJPlacement
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.offerwall.tapjoy.TapJoyOfferwallListener
import com.dalrenex.timetable2.v2.offerwall.tapjoy.TapJoyOfferwallManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CashStationViewModel : BaseKotlinViewModel() {

    private val _event: MutableLiveData<CashStationEvent> = MutableLiveData()
    val event: LiveData<CashStationEvent> = _event

    private var offerwallManager: TapJoyOfferwallManager? = null

    /**
     * Guards reqMyCash so that calls made while a request is in flight are ignored; doFinally
     * clears it on success, error or disposal.
     */
    private var isLoading = false
    fun reqMyCash() {
        if (isLoading) return
        isLoading = true
        // The request runs on the io scheduler and its callbacks on the main thread, which is why
        // setValue is allowed here. A null point is reported as 0 cash.
        addDisposable(
            ApiService.build().create(AccountApi::class.java)
                .getMyCash()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { _event.value = CashStationEvent.Error }
                .doOnNext { _event.value = CashStationEvent.Cash(it.point ?: 0) }
                .doFinally { isLoading = false }
                .subscribeWith(buildSubscriber(true))
        )
    }

    fun initTapJoyOfferwall(activity: Activity) {
        offerwallManager =
            TapJoyOfferwallManager(
                activity,
                object : TapJoyOfferwallListener() {
                    override fun onFailed() {
                        // postValue may be called from any thread, unlike the setValue used in the
                        // other methods.
                        _event.postValue(CashStationEvent.TapJoy.Fail)
                    }

                    override fun onContentShow(placement: TJPlacement?) {
                        super.onContentShow(placement)
                        _event.postValue(CashStationEvent.TapJoy.Success)
                    }
                }
            )
        offerwallManager?.connectAndLoad()
    }

    fun reqTapJoyOfferwall() {
        // Loading is emitted first. If the manager was never created, the call below does nothing
        // and no Success or Fail follows.
        _event.value = CashStationEvent.TapJoy.Loading

        offerwallManager?.checkOfferwallEnableAndShow()
    }
}

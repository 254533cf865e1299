/*
 * Fetches the user's cash from the account API for the attached view and hands it back through
 * resCash, using 0 when the response has no point value. The call runs on the io scheduler with
 * results on the main thread, and an isLoading flag turns overlapping requests into one.
 */
package com.dalrenex.timetable2.v2.store

import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StorePresenter : StoreContract.Presenter {

    var view: StoreContract.View? = null
    var isLoading = false

    override fun reqCash() {
        // A call made while a request is outstanding returns at once; doFinally clears the flag
        // when that request completes or fails.
        if(isLoading) return
        isLoading = true
        view?.run{
            // Captured so the network-error toast can still use it after the request resolves.
            val context = context
            if(context != null) {
                addDisposable(ApiService.build().create(AccountApi::class.java).getMyCash()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { CommonUtils.showToast(context, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.") }
                    .doOnNext { response ->
                        response.point?.let {
                            resCash(it)
                        } ?: kotlin.run {
                            resCash(0)
                        }
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(this.buildSubscriber(true))
                )
            }
        }

    }

    override fun takeView(view: StoreContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }
}

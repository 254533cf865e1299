/*
 * Fetches one vote's detail from the vote API on an IO thread and delivers it to the attached view
 * on the main thread. takeView and dropView set and clear the view, and a call with no view
 * attached does nothing. A loading flag is set before the request and cleared in doFinally, so
 * only one request runs at a time.
 */
package com.dalrenex.timetable2.v2.fanplus.detail

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.FanPlusVoteApi
import com.dalrenex.timetable2.util.L

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FanPlusVoteDetailPresenter : FanPlusVoteDetailContract.Presenter {
    companion object {
    }

    private var view: FanPlusVoteDetailContract.View? = null

    override fun takeView(view: FanPlusVoteDetailContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    private var isLoading: Boolean = false

    /**
     * Must be set before reqVoteDetail runs with a view attached, because it is read with !! and a
     * null value throws.
     */
    var mediaId: String? = null

    var inviteCode: String? = null

    /**
     * The invite code is stored even when the checks below skip the request.
     */
    override fun reqVoteDetail(voteIndex: Int, inviteCode: String) {
        this.inviteCode = inviteCode

        view?.run {
            if (context == null) {
                return
            }

            // A call made while a request is running is dropped, not queued.
            if (this@FanPlusVoteDetailPresenter.isLoading) {
                return
            } else {
                this@FanPlusVoteDetailPresenter.isLoading = true
            }

            val disposable = ApiService.build("https://vote-api.example/api/v1/").create(FanPlusVoteApi::class.java)
                .getVoteDetail(this@FanPlusVoteDetailPresenter.mediaId!!, voteIndex, inviteCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext { vo ->
                    vo.result?.data?.voteDetail?.let {
                        // The view gets the data only when result, data and voteDetail are all
                        // non-null; otherwise it gets neither data nor an error.
                        resVoteDetailData(it)
                    }

                    L.e("voteDetail res = " + vo)
                }.doOnError { e: Throwable ->
                    showNetworkError()
                }.doFinally {
                    // This runs on success, error or disposal, so a failed request does not block
                    // later ones.
                    this@FanPlusVoteDetailPresenter.isLoading = false
                }.subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }
}

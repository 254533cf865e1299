/*
 * Fetches the vote media id and then pages of votes on an I/O thread, and delivers the results to
 * the view on the main thread. Both requests share one isLoading flag, so only one runs at a time
 * and extra calls are dropped rather than queued. Each subscription is handed to the view's
 * addDisposable.
 */
package com.dalrenex.timetable2.v2.fanplus

import android.text.TextUtils
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.FanPlusVoteApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FanPlusVotePresenter : FanPlusVoteContract.Presenter {
    private var view: FanPlusVoteContract.View? = null
    private var isLoading = false
    var mediaId: String? = null

    override fun takeView(view: FanPlusVoteContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

    override fun reqVoteMedia() {
        val view = this.view ?: return
        if (view.context == null || isLoading)
            return

        isLoading = true
        ApiService.build()
            .create(FanPlusVoteApi::class.java)
            .getVoteMediaId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Cleared here, before resVoteMedia, because the view answers by calling
                // reqVoteDatas(0) at once. If the flag were still set, that call would be dropped,
                // since doFinally only runs later.
                isLoading = false
                mediaId = it.data.subMediaId
                view.resVoteMedia(mediaId)
            }
            .doOnError {
                // An empty id makes the view treat a failed request the same as a missing id.
                view.resVoteMedia("")
            }
            .doFinally {
                isLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .also {
                view.addDisposable(it)
            }
    }

    override fun reqVoteDatas(page: Int) {
        val view = this.view ?: return
        if (view.context == null || isLoading)
            return

        isLoading = true
        if (TextUtils.isEmpty(mediaId))
            return

        ApiService.build("https://vstore.appphotocard.com/api/v1/")
            .create(FanPlusVoteApi::class.java)
            .getVoteList(mediaId!!, page, MAX_LOAD_COUNT, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A null response, result or data delivers nothing to the view.
                it?.result?.data?.let { data ->
                    view.resVoteDatas(data)
                }
            }
            .doOnError {
                // A failure on page 0 leaves no list to show, so the screen closes; failures on
                // later pages only report a network error.
                if (page == 0) {
                    view.showErrorInitVoteList()
                } else {
                    view.showNetworkError()
                }
            }
            .doFinally {
                isLoading = false
            }
            .subscribeWith(view.buildSubscriber(true))
            .also {
                view.addDisposable(it)
            }
    }

    companion object {
        /**
         * Page size sent with each getVoteList request.
         */
        const val MAX_LOAD_COUNT = 15
    }
}

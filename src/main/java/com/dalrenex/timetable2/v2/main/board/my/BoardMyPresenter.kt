/*
 * Requests three counts and three cursor-paged lists (posts, replies and archive) from BoardApi
 * and passes the results to the attached view. Each request builds the API client, runs the call
 * on the io scheduler, delivers on the Android main thread and registers its Disposable with the
 * view. One boolean flag per request drops repeat calls while that request is in flight, and
 * doFinally clears it. With no view attached, a request makes no call, so takeView comes before
 * any request and dropView detaches the view.
 */
package com.dalrenex.timetable2.v2.main.board.my

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BoardMyPresenter : BoardMyContract.Presenter {
    private var view: BoardMyContract.View? = null

    /**
     * In-flight guards for the three paged list requests, one per list, so the lists can load at
     * the same time.
     */
    private var isLoadingMyPost = false
    private var isLoadingMyReply = false
    private var isLoadingMyArchive = false

    /**
     * In-flight guards for the three count requests, kept apart from the list flags so a count and
     * its list can run together.
     */
    private var isMyPostCountLoading = false
    private var isMyReplyCountLoading = false
    private var isMyArchiveLoading = false


    override fun reqMyPostCount() {
        if (isMyPostCountLoading) return
        isMyPostCountLoading = true
        view?.let { view ->

            val d = ApiService.build().create(BoardApi::class.java).getMyPostCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only status 1000 reaches the view; other codes forward nothing from this
                    // step. A missing data body is sent as 0.
                    if (it.status_code == 1000) {
                        view.resMyPostCount(it.data?.post_count ?: 0)
                    }
                }
                .doFinally { isMyPostCountLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            // The Disposable is handed to the view, so the view can dispose the call; doFinally
            // also runs on dispose and clears the flag.
            view.addDisposable(d)
        }
    }

    override fun reqMyReplyCount() {
        if (isMyReplyCountLoading) return
        isMyReplyCountLoading = true
        view?.let { view ->

            val d = ApiService.build().create(BoardApi::class.java).getMyReplyCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Same rule as the post count: only status 1000 is forwarded, and missing data
                    // counts as 0.
                    if (it.status_code == 1000) {
                        view.resMyReplyCount(it.data?.reply_count ?: 0)
                    }
                }
                .doFinally { isMyReplyCountLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(d)
        }
    }

    override fun reqMyArchiveCount() {
        if (isMyArchiveLoading) return
        isMyArchiveLoading = true
        view?.let { view ->

            val d = ApiService.build().create(BoardApi::class.java).getMyArchiveCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The archive count is read from archived_post_count, not a field named like
                    // the request.
                    if (it.status_code == 1000) {
                        view.resMyArchiveCount(it.data?.archived_post_count ?: 0)
                    }
                }
                .doFinally { isMyArchiveLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(d)
        }
    }


    /**
     * cursor goes straight to getMyPost. isMore is not read here; it is passed unchanged to
     * resMyPost with the data. Unlike the counts, any response with non-null data is forwarded,
     * whatever its status_code.
     */
    override fun reqMyPost(cursor: String, isMore: Boolean) {
        if (isLoadingMyPost) return
        isLoadingMyPost = true
        view?.let { view ->
            val d = ApiService.build().create(BoardApi::class.java).getMyPost(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it.data != null) view.resMyPost(it.data!!, isMore) }
                .doFinally { isLoadingMyPost = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(d)
        }
    }

    override fun reqMyReply(cursor: String, isMore: Boolean) {
        if (isLoadingMyReply) return
        isLoadingMyReply = true
        view?.let { view ->
            val d = ApiService.build().create(BoardApi::class.java).getMyReply(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it.data != null) view.resMyReply(it.data!!, isMore) }
                .doFinally { isLoadingMyReply = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(d)
        }
    }

    /**
     * A second call while an archive page is loading returns at once and does not queue, so the
     * caller must retry after the first call ends.
     */
    override fun reqMyArchive(cursor: String, isMore: Boolean) {
        if (isLoadingMyArchive) return
        isLoadingMyArchive = true
        view?.let { view ->
            val d = ApiService.build().create(BoardApi::class.java).getMyArchive(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it.data != null) view.resMyArchive(it.data!!, isMore) }
                .doFinally { isLoadingMyArchive = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(d)
        }
    }


    /**
     * Replaces any earlier view, and later requests report to the new one.
     */
    override fun takeView(view: BoardMyContract.View) {
        this.view = view
    }

    /**
     * Requests made after this return without a call.
     */
    override fun dropView() {
        this.view = null
    }
}

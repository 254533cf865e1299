package com.dalrenex.timetable2.v2.base

import android.content.Context
import com.dalrenex.timetable2.util.RequestSubscriber
import io.reactivex.disposables.Disposable

/**
 * Contract MVP views implement; buildSubscriber(useLoading) controls whether the view's spinner
 * tracks the request.
 */
interface BaseView {

    fun getContext(): Context?

    fun addDisposable(disposable: Disposable)

    fun clearDisposable()

    fun showToast(msg: String)

    fun <T> buildSubscriber(): RequestSubscriber<T>

    fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T>
}

/*
 * Gives MVP fragments a base that keeps their RxJava subscriptions and a loading indicator in step
 * with the fragment's life. The disposable container and a context are set up in onActivityCreated
 * and cleared in onDestroy, so addDisposable only takes effect between those two points.
 * Subscribers from buildSubscriber show the host activity's loading indicator on start when asked.
 * They hide it on completion, or on an error that has no listener, and send such errors to a
 * handler that logs them.
 */
package com.dalrenex.timetable2.v2.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.RequestSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

open class BaseFragmentMVP : Fragment(), BaseView {

    /**
     * Null until onActivityCreated, and addDisposable and clearDisposable do nothing while it is
     * null, so a disposable added earlier is never tracked.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var mContext: Context? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = context
        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every tracked subscription but leaves the container usable, so a later
        // addDisposable still works.
        clearDisposable()
    }

    override fun <T> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(false)
    }

    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {
            override fun onStart() {
                L.e("onStart")
                super.onStart()

                if (useLoading) {
                    showLoading()
                }
            }

            public override fun onError(t: Throwable) {
                // When a listener exists, the error is handed to the base class, and this branch
                // does not hide the loading indicator.
                if (isExistOnErrorListener) {
                    super.onError(t)
                } else {
                    if (useLoading) {
                        hideLoading()
                    }
                    handleError(t)
                }
            }

            override fun onNext(t: T) {
                L.e("onNext")
            }

            override fun onComplete() {
                if (useLoading) {
                    hideLoading()
                }
            }
        }
    }

    private fun handleError(t: Throwable) {
        L.e("error t = $t")

        if (t is HttpException) {
            val code = t.code()
            L.e("error code = $code")
        } else if (t is ConnectException || t is UnknownHostException) {
        } else if (t is SocketTimeoutException) {

        }
    }

    override fun addDisposable(disposable: Disposable) {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(disposable)
        }
    }

    override fun clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
        }
    }

    override fun showToast(msg: String) {
        if (mContext != null) {
            CommonUtils.showToast(mContext!!, msg)
        }
    }

    fun showLoading() {
        // Locks on the fragment so show and hide calls do not interleave; nothing happens when the
        // fragment is detached or its host is not a BaseActivity.
        synchronized(this) {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.showLoading()
            }
        }
    }

    fun hideLoading() {
        synchronized(this) {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.hideLoading()
            }
        }
    }
}

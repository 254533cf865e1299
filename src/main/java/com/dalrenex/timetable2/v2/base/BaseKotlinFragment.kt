/*
 * Base for data-binding fragments that pairs a layout with a BaseKotlinViewModel and mirrors the
 * model's loading flag onto the host activity. The binding is created in onCreateView, and
 * onActivityCreated then subscribes to isShowLoading, so true shows the indicator and false hides
 * it. It also offers the same subscriber builder as the MVP base, which toggles loading itself
 * when asked and logs errors that have no listener.
 */
package com.dalrenex.timetable2.v2.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.RequestSubscriber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BaseKotlinFragment<T : ViewDataBinding, R : BaseKotlinViewModel> : Fragment() {

    abstract var layoutResourceId: Int
    abstract val viewModel: R
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // LiveData hands its current value to a newly active observer, so with the model's initial
        // false the first call made here is hideLoading.
        viewModel.isShowLoading.observe(this) {
            if (it) showLoading() else hideLoading()
        }
    }

    open fun showLoading() {
        // Both loading methods are open, so a subclass can replace them; this default only reaches
        // a host that is a BaseActivity.
        synchronized(this) {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.showLoading()
            }
        }
    }

    open fun hideLoading() {
        synchronized(this) {
            val activity = activity
            if (activity != null && activity is BaseActivity) {
                activity.hideLoading()
            }
        }
    }

    fun <T> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(false)
    }

    fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {
            override fun onStart() {
                L.e("onStart")
                super.onStart()

                if (useLoading) {
                    showLoading()
                }
            }

            public override fun onError(t: Throwable) {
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
}

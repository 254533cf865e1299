/*
 * Base view model that holds RxJava subscriptions and exposes loading and toast requests as
 * LiveData for BaseKotlinView and BaseKotlinFragment to observe. The mutable backing fields stay
 * private, and the setters write them through value, so they must be called on the main thread.
 * Disposables added here are cleared when the model is cleared.
 */
package com.dalrenex.timetable2.v2.base

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.RequestSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

open class BaseKotlinViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    private var _isShowLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    var isShowLoading: LiveData<Boolean> = _isShowLoading

    fun setShowLoading(isShow: Boolean) {
        _isShowLoading.value = isShow
    }

    private var _showToast: MutableLiveData<String> = MutableLiveData("")
    var showToast: LiveData<String> = _showToast

    fun showToast(content: String) {
        // setValue dispatches even when the text is unchanged, so repeating a message shows it
        // again.
        _showToast.value = content
    }

    fun showToast(@StringRes strRes: Int) {
        // The text is resolved from the resource when it is set, so observers receive the string
        // rather than the id.
        _showToast.value = TSApplication.string(strRes)
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clearDisposable() {
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // Disposes outstanding subscriptions before the model goes away, so their callbacks no
        // longer reach it.
        clearDisposable()
        super.onCleared()
    }

    fun <T> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(false)
    }

    /**
     * useLoading is not read here; these subscribers only log, and errors without a listener go to
     * handleError.
     */
    fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {
            override fun onStart() {
                L.d("onStart")
                super.onStart()
            }

            public override fun onError(t: Throwable) {
                if (isExistOnErrorListener) {
                    super.onError(t)
                } else {
                    handleError(t)
                }
            }

            override fun onNext(t: T) {
                L.d("onNext")
            }

            override fun onComplete() {
                L.d("onComplete")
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

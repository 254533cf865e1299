/*
 * Injects the fragment through Dagger in onAttach and exposes an injector for its child fragments.
 * It also fulfils the BaseView contract by tracking Rx subscriptions in a container that is
 * cleared in onDestroy. Its subscribers log each lifecycle event and pass errors to
 * RequestSubscriber.
 */
package com.dalrenex.timetable2.v2.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseFragmentDI : BaseFragment(), HasSupportFragmentInjector, BaseView{

    /**
     * Filled by AndroidSupportInjection.inject and returned by supportFragmentInjector, so child
     * fragments are injected from this one.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before the fragment
        // lifecycle continues.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Created together with the fragment instance, so addDisposable works at any point, unlike the
     * activity's container, which is created in onCreate.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Disposables are tracked here and cleared when the fragment is destroyed.
     */
    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun clearDisposable() {
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy. clear() disposes the tracked subscriptions and leaves
        // the container reusable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun <T> buildSubscriber(): RequestSubscriber<T> {
        // Fragment subscribers default to useLoading = true, the opposite of BaseActivity.
        return buildSubscriber(true)
    }


    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {
            override fun onStart() {
                super.onStart()

                DLog.e("onStart")
            }

            /**
             * Errors are logged and then passed on to super.onError.
             */
            override fun onError(t: Throwable) {
                DLog.e("onError")
                super.onError(t)


            }

            override fun onNext(t: T) {
                DLog.e( "onNext")
            }

            override fun onComplete() {

                DLog.e("onComplete")
            }
        }
    }
}

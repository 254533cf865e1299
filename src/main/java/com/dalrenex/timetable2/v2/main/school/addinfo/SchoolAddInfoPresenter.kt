/*
 * Loads the department list and the class list for a grade and major from SchoolApi on an IO
 * thread and delivers them to the attached view on the main thread. takeView must come before any
 * request, and after dropView every request does nothing. reqInitData takes grade and major from
 * PrefSchool, while reqData takes them from the caller. Each list has its own loading flag, so a
 * repeated request for that list is ignored while one is still running.
 */
package com.dalrenex.timetable2.v2.main.school.addinfo

import android.content.Context
import android.text.TextUtils

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.SchoolApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefSchool

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchoolAddInfoPresenter : SchoolAddInfoContract.Presenter {

    /**
     * Holds null while detached. Each request captures a non-null copy through `let` before using
     * it.
     */
    private var view: SchoolAddInfoContract.View? = null

    override fun takeView(view: SchoolAddInfoContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }


    override fun reqInitData() {
        reqMajor()
        reqClass(PrefSchool.grade, PrefSchool.major)
    }

    override fun reqData(grade: Int, major: String) {
        reqMajor()
        reqClass(grade, major)
    }

    private fun reqMajor() {
        view?.let { view ->
            val context: Context = view.getContext() ?: return
            // Without a stored auth key, no request is made and the view gets no callback.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context))) return
            if (isMajorLoading) return
            // The flag is set before subscribing and is cleared in doFinally. Doing so runs on
            // success, error or disposal, so a failed load does not block later ones.
            isMajorLoading = true

            val disposable = ApiService.build()
                .create(SchoolApi::class.java)
                .getDepartment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { s: List<String> -> view.resMajor(s) }
                .doFinally { isMajorLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    private var isMajorLoading: Boolean = false

    private var isClassLoading: Boolean = false

    override fun reqClass(grade: Int, major: String) {
        view?.let { view ->
            val context: Context = view.getContext() ?: return
            if (TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context))) return
            if (isClassLoading) return
            // Grade 0 means no grade is chosen, so no class list is requested. In reqInitData the
            // majors still load.
            if (grade == 0) return
            isClassLoading = true

            val disposable = ApiService.build()
                .create(SchoolApi::class.java)
                .getClass(major, grade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { s: List<String> -> view.resClass(s) }
                .doFinally { isClassLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }
}

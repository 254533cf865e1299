/*
 * Supplies a new, empty CompositeDisposable on each call, so no two callers share one.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import io.reactivex.disposables.CompositeDisposable

internal object LockScreenFragPresenterCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}

/*
 * Builds a new, empty CompositeDisposable on each call, so callers never share one.
 */
package com.dalrenex.timetable2.v2.home

import io.reactivex.disposables.CompositeDisposable

object HomeCompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}

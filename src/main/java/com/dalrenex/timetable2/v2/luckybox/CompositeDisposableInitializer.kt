/*
 * Supplies a fresh, empty CompositeDisposable each time it is invoked.
 */
package com.dalrenex.timetable2.v2.luckybox

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableInitializer : () -> CompositeDisposable {

    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}

package com.dalrenex.timetable2.v2.lockscreen.v2.oberve

import com.dalrenex.timetable2.v2.lockscreen.v2.model.ScreenOnStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the screen state and the lock screen activity's lifecycle (0: back on screen, 1: paused)
 * to the lock screen presenter.
 */
object ScreenOnObserver {
    private val screenOnEventSubject = PublishSubject.create<ScreenOnStatus>()

    val screenOnEventObservable: Observable<ScreenOnStatus>?
        get() = screenOnEventSubject

    fun postScreenOnEvent(screenOnStatus: ScreenOnStatus) {
        screenOnEventSubject.onNext(screenOnStatus)
    }
}

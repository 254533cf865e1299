package com.dalrenex.timetable2.v2.lockscreen.v2.oberve

import com.dalrenex.timetable2.v2.lockscreen.v2.model.OurActivtyOnLockScreenStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells the lock screen when one of the app's own screens comes over it or leaves it, so the lock
 * screen stops or restarts its timer.
 */
object CheckTimerOtherActivity {
    private val checkTimerOtherActivitySubject = PublishSubject.create<OurActivtyOnLockScreenStatus>()

    val checkTimerOtherActivityObservable: Observable<OurActivtyOnLockScreenStatus>?
        get() = checkTimerOtherActivitySubject

    fun postCheckTimerOtherActivityAction(status: OurActivtyOnLockScreenStatus) {
        checkTimerOtherActivitySubject.onNext(status)
    }
}

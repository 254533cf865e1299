/*
 * A request subscriber that ignores results. Each callback only writes its own name to the error
 * log. onStart also runs the base class's start logic.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.RequestSubscriber

class LockScreenSubscriber : RequestSubscriber<Any>() {

    override fun onStart() {
        super.onStart()
        DLog.e("onStart")
    }

    override fun onError(t: Throwable) {
        DLog.e("onError")
    }

    override fun onNext(t: Any?) {
        DLog.e("onNext")
    }

    override fun onComplete() {
        DLog.e("onComplete")
    }

}

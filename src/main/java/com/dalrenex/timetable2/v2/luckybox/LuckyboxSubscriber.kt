/*
 * Request subscriber that only logs its lifecycle events, discarding every value and error.
 */
package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.RequestSubscriber

class LuckyboxSubscriber: RequestSubscriber<Any?>() {
    override fun onStart() {
        // Only onStart calls its super, so the base class's onError, onNext and onComplete
        // behavior never runs here.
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

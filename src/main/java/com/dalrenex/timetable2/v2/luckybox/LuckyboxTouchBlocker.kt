/*
 * Touch listener that consumes every event, so the view's own touch handling never runs.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.view.MotionEvent
import android.view.View

class LuckyboxTouchBlocker: View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true // consume every touch
    }
}

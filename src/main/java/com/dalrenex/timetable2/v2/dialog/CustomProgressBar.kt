/*
 * Activity that animates a looping progress bar until the shared Const.clear flag becomes 1. A
 * Timer thread ticks on a fixed schedule and hands each tick to the UI thread, which checks the
 * flag and advances the bar. onProgressChange wraps the bar back to zero at its maximum, and
 * onDestroy stops the timer.
 */
package com.dalrenex.timetable2.v2.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.daimajia.numberprogressbar.OnProgressBarListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.constants.Const
import com.dalrenex.timetable2.databinding.ProgressBarBinding
import com.dalrenex.timetable2.util.DLog
import java.util.Timer
import java.util.TimerTask

class CustomProgressBar : Activity(), OnProgressBarListener {

    private lateinit var viewDataBinding: ProgressBarBinding
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = ProgressBarBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        viewDataBinding.progressPersent.setOnProgressBarListener(this)
        timer = Timer()
        // First tick after 1000 ms, then every 99 ms; runOnUiThread is needed because the views
        // belong to the UI thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    DLog.e("MainActivity.clear : ${Const.clear}")
                    if (Const.clear == 1) {
                        finish()
                    }
                    viewDataBinding.progressPersent.incrementProgressBy(1)
                }
            }
        }, 1000, 99.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun onProgressChange(current: Int, max: Int) {
        if (current == max) {
            viewDataBinding.progressPersent.setProgress(0)
        }
    }

    /**
     * The back button only shows a toast and does not close the screen.
     */
    override fun onBackPressed() {
        Toast.makeText(this, getString(R.string.warring), Toast.LENGTH_SHORT).show()
    }
}

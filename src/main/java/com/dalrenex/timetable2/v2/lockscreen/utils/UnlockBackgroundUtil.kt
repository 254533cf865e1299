package com.dalrenex.timetable2.v2.lockscreen.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Swipe to unlock on the lock screen's background: the view follows the finger sideways and fades;
 * released past a third of its width it slides out and the listener is told to unlock, otherwise
 * it slides back.
 */
class UnlockBackgroundUtil(private val context: Context, private val unlockView: View) : View.OnTouchListener {

    interface UnlockBackgroundUtilFinishListener {
        fun onFinish()
    }

    private var listener: UnlockBackgroundUtilFinishListener? = null
    private var downX = 0f

    fun setUnlockBackgroundListener(unlockBackgroundUtilFinishListener: UnlockBackgroundUtilFinishListener) {
        listener = unlockBackgroundUtilFinishListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val width = unlockView.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                unlockView.animate().cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val distance = event.rawX - downX
                unlockView.translationX = distance
                unlockView.alpha = 1f - minOf(1f, abs(distance) / width)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val distance = event.rawX - downX
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(distance) > width / 3f) {
                    unlockView.animate()
                        .translationX(if (distance > 0) width.toFloat() else -width.toFloat())
                        .alpha(0f)
                        .setDuration(ANIMATION_DURATION)
                        .withEndAction {
                            listener?.onFinish()
                            // The activity only moves to the back, so the view is put back for
                            // the next time the lock screen shows.
                            unlockView.translationX = 0f
                            unlockView.alpha = 1f
                        }
                        .start()
                } else {
                    unlockView.animate().translationX(0f).alpha(1f).setDuration(ANIMATION_DURATION).start()
                }
            }
        }
        return true
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}

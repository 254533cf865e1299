/*
 * Adds a brightness filter and touch handling to a camera preview for any implementing class,
 * which supplies the camera view, the seek bar and the shared state. initCameraFilter must run
 * first: it installs the filter, builds tap and scroll gesture finders over
 * cameraGestureController and routes the view's touches to them. Vertical scrolls go through
 * onGesture, which changes the filter parameter, shows the seek bar and sets isCameraFilterUse.
 * Lifting the finger clears that flag and hides the bar after a delay, and resetCameraFilter
 * restores the neutral brightness.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.filter.OneParameterFilter
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.gesture.GestureFinder
import com.otaliastudios.cameraview.gesture.ScrollGestureFinder
import com.otaliastudios.cameraview.gesture.TapGestureFinder
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateColorLiveData
import com.dalrenex.timetable2.v2.utils.timestamp.CameraBrightnessFilter
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar

interface TimeStampCameraFilter {
    var isCameraFilterUse: Boolean
    var mainPagerScrollEnableListener: ((isScrollable: Boolean) -> Unit)?

    fun getCameraView(): CameraView
    var tapGestureFinder: TapGestureFinder?
    var scrollGestureFinder: ScrollGestureFinder?
    val brightnessSeekBar: TimeStampVerticalSeekBar
    fun initCameraFilter() {
        // Does nothing while the camera view is not VISIBLE, so no gestures or filter are set up
        // then, though the seek bar progress below is still set.
        getCameraView().takeIf { it.visibility == View.VISIBLE }?.let { cameraView ->

            cameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.FILTER_CONTROL_1)
            cameraView.mapGesture(Gesture.TAP, GestureAction.NONE)
            cameraView.filter = CameraBrightnessFilter()

            // Both finders read the camera view's context and size through the controller.
            tapGestureFinder = TapGestureFinder(cameraGestureController)
            scrollGestureFinder = ScrollGestureFinder(cameraGestureController)
            if (tapGestureFinder == null || scrollGestureFinder == null)
                return@let
            tapGestureFinder!!.setActive(true)
            scrollGestureFinder!!.setActive(true)
            // A tap changes the template color; a vertical scroll adjusts the brightness filter
            cameraView.setOnTouchListener { _, event ->
                if (tapGestureFinder!!.onTouchEvent(event)) {
                    if (tapGestureFinder?.gesture == Gesture.TAP) {
                        TemplateColorLiveData.changeTemplateColor()
                    }
                } else if (scrollGestureFinder!!.onTouchEvent(event)) {
                    onGesture(cameraView, scrollGestureFinder!!)
                    // Releasing the finger gives scrolling back to the main pager, which onGesture
                    // turned off, and starts hiding the seek bar if a filter change was shown.
                    if (event.action == MotionEvent.ACTION_UP) {
                        mainPagerScrollEnableListener?.invoke(true)
                        if (isCameraFilterUse) {
                            isCameraFilterUse = false
                            hideBrightnessSeekBar()
                        }
                    }
                }
                // Every event is reported as consumed, so the camera view's own touch handling
                // does not run.
                true
            }
        }
        // Progress 100 matches the filter's neutral parameter of 1f.
        brightnessSeekBar.progress = 100
    }

    /**
     * Reads the new value from the gesture within 0 to 2 and mirrors it on the seek bar at 100
     * steps per unit, so 1.25 becomes progress 125 and 2.0 becomes 200.
     */
    private fun onGesture(cameraView: CameraView, source: GestureFinder) {
        val gesture = source.gesture
        val action = cameraView.getGestureAction(gesture)

        if (action == GestureAction.FILTER_CONTROL_1 && cameraView.filter is OneParameterFilter) {
            // Stops the main pager from scrolling while the finger adjusts brightness.
            mainPagerScrollEnableListener?.invoke(false)
            val filter = cameraView.filter as? OneParameterFilter
            filter?.let {
                val old = it.parameter1
                val value = source.computeValue(old, 0f, 2f)
                if (value != old) {
                    it.parameter1 = value
                    isCameraFilterUse = true
                    showBrightnessSeekBar()
                    brightnessSeekBar.progress = (value * 100).toInt()
                } else {
                    isCameraFilterUse = true
                    showBrightnessSeekBar()
                }
            }
        }
    }

    /**
     * A new controller object is made on each read, and it reports the camera view's size at the
     * time it is asked.
     */
    val cameraGestureController: GestureFinder.Controller
        get() = object : GestureFinder.Controller {
            override fun getContext(): Context {
                return getCameraView().context
            }

            override fun getWidth(): Int {
                return getCameraView().width
            }

            override fun getHeight(): Int {
                return getCameraView().height
            }
        }

    fun resetCameraFilter() {
        if (getCameraView().visibility == View.VISIBLE) {
            (getCameraView().filter as? OneParameterFilter)?.parameter1 = 1f
            brightnessSeekBar.progress = 100
        }
    }

    /**
     * Returns a new Handler on the main looper on each call.
     */
    fun getCameraFilterHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }


    private fun showBrightnessSeekBar() {
        // Acts only when the bar is hidden, so repeated scroll events do not keep resetting it.
        if (brightnessSeekBar.visibility == View.INVISIBLE) {
            brightnessSeekBar.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
            getCameraFilterHandler().removeCallbacksAndMessages(null)
        }
    }

    private fun hideBrightnessSeekBar() {
        if (brightnessSeekBar.visibility == View.VISIBLE) {
            getCameraFilterHandler().removeCallbacksAndMessages(null)
            // Waits 500 ms, then fades the bar to transparent over 250 ms and only at the end sets
            // it INVISIBLE, which is the state showBrightnessSeekBar checks before showing it
            // again.
            getCameraFilterHandler().postDelayed({
                try {
                    brightnessSeekBar.apply {
                        animate().alpha(0F)
                            .setDuration(250)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {

                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    visibility = View.INVISIBLE
                                }

                                override fun onAnimationCancel(p0: Animator) {

                                }

                                override fun onAnimationRepeat(p0: Animator) {

                                }

                            })
                    }
                } catch (e: Exception) {
                    DLog.e(e.toString())
                }
            }, 500L)
        }
    }

}

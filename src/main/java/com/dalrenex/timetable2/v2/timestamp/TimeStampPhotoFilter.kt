/*
 * Lets the user change a photo's brightness by dragging vertically on its ImageView, and change
 * the template colour by tapping it. initPhotoFilter must run first: it builds the tap and scroll
 * finders, applies the starting filter and installs the touch listener. Vertical scrolls go to
 * onGesture, which turns the drag into a brightness factor, recomputes filterMul and filterAdd,
 * applies them with setFilter and mirrors the value on the seek bar. Lifting the finger fades the
 * seek bar out, and resetImageFilter returns everything to the neutral factor.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureFinder
import com.otaliastudios.cameraview.gesture.ScrollGestureFinder
import com.otaliastudios.cameraview.gesture.TapGestureFinder
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateColorLiveData
import com.dalrenex.timetable2.v2.utils.timestamp.ImageViewBrightnessFilter.setFilter
import com.dalrenex.timetable2.v2.utils.timestamp.ImageViewBrightnessFilter.spread
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar

interface TimeStampPhotoFilter {
    val photoView: ImageView
    val brightnessSeekBar: TimeStampVerticalSeekBar
    /**
     * Each read builds a new Handler on the main looper rather than returning a stored one.
     */
    val photoFilterHandler: Handler
        get() = Handler(Looper.getMainLooper())

    var tapGestureFinder: TapGestureFinder?
    var scrollGestureFinder: ScrollGestureFinder?

    var photoFilter: Float
    /**
     * filterMul and filterAdd are passed to setFilter as rgbMaxValue and rgbValue, while
     * photoFilter holds the brightness factor from 0 to 2, with 1 as neutral.
     */
    var filterMul: Int
    var filterAdd: Int

    /**
     * True from the first vertical scroll until the finger lifts, and decides whether ACTION_UP
     * hides the seek bar.
     */
    var isPhotoFilterUse: Boolean

    /**
     * Called with false while a vertical scroll is in progress and with true when the finger
     * lifts, so the host can keep its pager from taking the drag.
     */
    var mainPagerScrollEnableListener: ((Boolean) -> Unit)?

    val photoGestureController: GestureFinder.Controller
        get() = object: GestureFinder.Controller {
            // The finders read the photo view's context and current size through these calls.
            override fun getContext(): Context = photoView.context
            override fun getWidth(): Int = photoView.width
            override fun getHeight(): Int = photoView.height
        }

    fun initPhotoFilter() {
        // When the photo view is hidden, no finders or touch listener are set up, but the seek bar
        // is still reset to 100 below.
        if(photoView.visibility == View.VISIBLE) {
            tapGestureFinder = TapGestureFinder(photoGestureController)
            scrollGestureFinder = ScrollGestureFinder(photoGestureController)

            if(tapGestureFinder != null && scrollGestureFinder != null) {
                tapGestureFinder?.setActive(true)
                scrollGestureFinder?.setActive(true)

                // Starts from the same multiplier as resetImageFilter, with filterAdd left at
                // whatever it currently holds.
                filterMul = spread(255)
                setFilter(photoView, rgbMaxValue = filterMul, rgbValue = filterAdd)

                // The listener returns true, so the view consumes every touch event, and the
                // scroll finder only sees events the tap finder did not handle.
                photoView.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
                    if(tapGestureFinder!!.onTouchEvent(motionEvent)) {
                        if(tapGestureFinder?.gesture == Gesture.TAP) {
                            // A completed tap changes the template colour instead of the
                            // brightness.
                            TemplateColorLiveData.changeTemplateColor()
                        }
                    } else if(scrollGestureFinder!!.onTouchEvent(motionEvent)) {

                        scrollGestureFinder!!.let { onGesture(it) }

                        // At the end of a drag, scrolling goes back to the pager, and the delayed
                        // fade of the seek bar starts if a brightness change was in progress.
                        if(motionEvent.action == MotionEvent.ACTION_UP) {
                            mainPagerScrollEnableListener?.invoke(true)
                            if(isPhotoFilterUse) {
                                isPhotoFilterUse = false
                                hideBrightnessSeekBar()
                            }
                        }
                    }
                    true
                })
            }
        }
        brightnessSeekBar.setProgress(100)
    }

    private fun onGesture(source: GestureFinder) {
        val gesture = source.gesture
        // Only vertical scrolls change brightness, and any other gesture is ignored.
        if (gesture == Gesture.SCROLL_VERTICAL) {
            mainPagerScrollEnableListener?.invoke(false)
            // computeValue gives a new factor between 0 and 2 from the scroll distance, starting
            // at the current photoFilter.
            var value = source.computeValue(photoFilter, 0f, 2f)
            // An unchanged value, such as a drag pushed past either end, only shows the seek bar.
            if(value == photoFilter) {
                isPhotoFilterUse = true
                showBrightnessSeekBar()
            } else {
                photoFilter = value
                value *= 100f
                val valueInt = value.toInt()
                // Above 100 percent only filterAdd rises and filterMul keeps its last value; for
                // example, 1.3 gives valueInt 130 and filterAdd = spread(30).
                if(valueInt > 100) {
                    filterAdd = spread((valueInt - 100))
                } else {
                    // Offset added to the brightness percentage to get the colour multiplier
                    val addValue = when (valueInt) {
                        in 91..100 -> {
                            155
                        }

                        in 81..90 -> {
                            145
                        }

                        in 71..80 -> {
                            135
                        }

                        in 61..70 -> {
                            125
                        }

                        in 51..60 -> {
                            115
                        }

                        in 41..50 -> {
                            105
                        }

                        in 31..40 -> {
                            95
                        }

                        in 21..30 -> {
                            85
                        }

                        in 11..20 -> {
                            75
                        }

                        in 0..10 -> {
                            65
                        }

                        else -> {
                            0
                        }
                    }
                    // At or below 100 the additive part is cleared and the multiplier comes from
                    // the table; for example, 0.75 gives valueInt 75, addValue 135 and filterMul =
                    // spread(210), while 1.0 gives spread(255).
                    filterAdd = 0
                    filterMul = spread((addValue + valueInt))
                }
                setFilter(photoView, rgbMaxValue = filterMul, rgbValue = filterAdd)
                isPhotoFilterUse = true
                showBrightnessSeekBar()
                // Progress is the percentage, from 0 to 200, so 100 matches the neutral factor.
                brightnessSeekBar.setProgress(value.toInt())
            }
        }
    }

    /**
     * Applies only when the view is visible, putting the photo back to factor 1 with the same
     * filter values that initPhotoFilter applies.
     */
    fun resetImageFilter() {
        if (photoView.visibility == View.VISIBLE) {
            photoView.clearColorFilter()
            photoFilter = 1f
            filterMul = 0
            filterAdd = 0
            filterMul = spread(255)
            setFilter(photoView, rgbMaxValue = filterMul, rgbValue = filterAdd)
            brightnessSeekBar.setProgress(100)
        }
    }

    private fun showBrightnessSeekBar() {
        // Acts only once a fade has finished and left the bar INVISIBLE, and alpha is reset
        // because the fade leaves it at 0.
        if (brightnessSeekBar.visibility == View.INVISIBLE) {
            brightnessSeekBar.alpha = 1.0f
            brightnessSeekBar.visibility = View.VISIBLE
            photoFilterHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun hideBrightnessSeekBar() {
        if (brightnessSeekBar.visibility == View.VISIBLE) {
            photoFilterHandler.removeCallbacksAndMessages(null)
            // Waits 500 ms, then fades the bar over 250 ms and marks it INVISIBLE when the fade
            // ends, which is what lets showBrightnessSeekBar act again.
            photoFilterHandler.postDelayed({
                try {
                    brightnessSeekBar.animate()
                        .alpha(0.0f)
                        .setDuration(250L)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                brightnessSeekBar.visibility = View.INVISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                } catch (e: Exception) {
                    DLog.e(e.toString())
                }
            }, 500L)
        }
    }

}

/*
 * Runs a one-shot ViewPropertyAnimator that moves a view along Y and fades it to a target alpha,
 * reporting start and end to optional callbacks.
 */
package com.dalrenex.timetable2.v2.utils

import android.animation.Animator
import android.view.View
import android.view.animation.Interpolator

object AnimateUtils {
    /**
     * translationY sets an absolute value, not an offset, so valueY 0f returns the view to its
     * laid-out position. With the defaults, the view ends fully opaque after 350 ms.
     */
    fun animateTranslationY(view: View?, valueY: Float, alpha: Float = 1f, duration: Long = 350, interpolator: Interpolator, animationStartFun: (() -> Unit)? = null, animationEndFun: (() -> Unit)? = null) {
        // A null view returns before anything is scheduled, so neither callback is ever invoked.
        if(view == null) return

        view.animate()
            .translationY(valueY)
            .alpha(alpha)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .setListener(object: Animator.AnimatorListener {
                // The isReverse overloads keep the interface defaults, which delegate to the
                // single-argument versions, so each callback fires through those.
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                }

                override fun onAnimationStart(animation: Animator) {
                    animationStartFun?.invoke()
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationEndFun?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }).start()
    }
}

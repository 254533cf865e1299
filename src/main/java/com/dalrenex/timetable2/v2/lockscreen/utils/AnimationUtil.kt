/*
 * Plays flip animations on ConstraintLayout groups. Hiding waits for the flip-out to end before
 * removing the group, while showing makes the group visible first and keeps the flip-in's end
 * state.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.Group
import com.dalrenex.timetable2.R

object AnimationUtil {
    fun hideFeverTimeView(context: Context, viewToHide: Group) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.flip_out_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // GONE is set only when the animation ends, otherwise the group would vanish
                // before the flip-out could be seen.
                viewToHide.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewToHide.startAnimation(animation)
    }

    fun showFeverTimeView(context: Context, viewToShow: Group) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.flip_in_up)
        // The group must be visible before starting, or the flip-in would play on a hidden view.
        viewToShow.visibility = View.VISIBLE
        animation.fillAfter = true
        viewToShow.startAnimation(animation)
    }

    /**
     * Works like showFeverTimeView but lets the caller attach a listener. A null listener leaves
     * the animation without one.
     */
    fun startUsageTimeAnim(context: Context, layout: Group, listener: Animation.AnimationListener?) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.flip_in_up)
        animation.fillAfter = true
        if (listener != null) animation.setAnimationListener(listener)

        layout.visibility = View.VISIBLE
        layout.startAnimation(animation)
    }
}

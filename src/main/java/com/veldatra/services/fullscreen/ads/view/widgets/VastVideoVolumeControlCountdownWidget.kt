/*
 * Shows a countdown drawable in a fixed 160 by 34 dp image view at its parent's top-left corner.
 * On each tick the caller calls updateCountdown, which pushes the current value into the drawable
 * while it is positive and returns the value before decrementing it.
 * notifyVolumeControlCountdownComplete hides the view. updateLayoutAndVisibility reapplies the
 * stored params and visibility at creation, on completion and on every configuration change.
 */
package com.veldatra.services.fullscreen.ads.view.widgets

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.veldatra.services.fullscreen.ads.view.drawables.VolumeControlCountdownDrawable
import com.veldatra.services.fullscreen.common.utils.DipUtils

class VastVideoVolumeControlCountdownWidget(context: Context, firstCountdown: Int) : AppCompatImageView(context) {
    companion object {
        private val WIDTH_DP = 160f
        private val HEIGHT_DP = 34f

        private val TOP_MARGIN_DP = 11f
        private val TOP_LEFT_MARGIN_DP = 20F

        private const val EMPTY_COUNTDOWN = 0
    }

    /**
     * Built once in init and reapplied by updateLayoutAndVisibility.
     */
    private val layoutParams: RelativeLayout.LayoutParams
    private var isCountdownCompleted: Boolean = false
    private lateinit var volumeControlCountdownDrawable: VolumeControlCountdownDrawable
    /**
     * Mutable copy of the starting value, decremented by each updateCountdown call.
     */
    private var firstCountdown = firstCountdown

    init {
        id = ViewCompat.generateViewId()
        val width = DipUtils.dipsToIntPixels(WIDTH_DP, getContext())
        val height = DipUtils.dipsToIntPixels(HEIGHT_DP, getContext())
        val topMargin = DipUtils.dipsToIntPixels(TOP_MARGIN_DP, getContext())
        val topLeftMargin = DipUtils.dipsToIntPixels(TOP_LEFT_MARGIN_DP, getContext())

        volumeControlCountdownDrawable = VolumeControlCountdownDrawable(getContext(), firstCountdown)
        setImageDrawable(volumeControlCountdownDrawable)

        layoutParams = RelativeLayout.LayoutParams(width, height)
        // Left margin is 20dp; top, right and bottom are 11dp.
        layoutParams.setMargins(
                topLeftMargin,
                topMargin,
                topMargin,
                topMargin
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

        updateLayoutAndVisibility()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayoutAndVisibility()
    }

    /**
     * Starting at 3, successive calls return 3, 2, 1, 0, -1 and so on. The text is set only for 3,
     * 2 and 1, so after that it keeps showing 1.
     */
    fun updateCountdown(): Int {
        if (firstCountdown > EMPTY_COUNTDOWN) {
            // The drawable update is skipped if context is null.
            context?.let {
                volumeControlCountdownDrawable.setCountdownText(
                        it,
                        firstCountdown
                )
            }
        }
        // Post-decrement returns the old value; there is no floor, so the count keeps going below
        // zero.
        return firstCountdown--
    }

    /**
     * Completion is one-way, because nothing here clears the flag.
     */
    fun notifyVolumeControlCountdownComplete() {
        isCountdownCompleted = true

        updateLayoutAndVisibility()
    }

    private fun updateLayoutAndVisibility() {
        // Reapplied so the stored size and margins are restored after a configuration change.
        setLayoutParams(layoutParams)

        if (isCountdownCompleted) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }
}

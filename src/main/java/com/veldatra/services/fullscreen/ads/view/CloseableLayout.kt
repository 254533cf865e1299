/*
 * Hosts an ad view on a black background and keeps a top-right close image above every other
 * child. Each addView overload brings the button to the front after adding, and removeAllViews
 * rebuilds and re-adds it, so the layout always has one. A tap disables the button, plays a click
 * and notifies the OnCloseListener, then re-enables it after the system pressed-state duration.
 * applyCloseRegionBounds computes the matching tappable square for hit tests.
 */
package com.veldatra.services.fullscreen.ads.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.veldatra.ads.R
import com.veldatra.services.fullscreen.common.utils.DipUtils

/**
 * A RelativeLayout which has a close button in the top right corner and hosts an ad view
 */
internal class CloseableLayout : RelativeLayout {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * These are declared above the init block, so they are set before initCloseButton reads them
     * there.
     */
    private val closeButtonEdgePadding = DipUtils.dipsToIntPixels(6f, context)
    private val closeButtonImagePadding = DipUtils.dipsToIntPixels(5f, context)
    private val closeButtonHeight = DipUtils.dipsToIntPixels(50f, context)
    private val closeRegionSize = DipUtils.dipsToIntPixels(50f, context)

    private var onCloseListener: OnCloseListener? = null
    private var unsetPressedState: UnsetPressedState? = null
    /**
     * Replaced whenever removeAllViews runs; UnsetPressedState and the visibility helpers read the
     * current button.
     */
    private var ivCloseButton: ImageView

    var isCloseInteractable: Boolean = false

    init {
        ivCloseButton = initCloseButton()
        addView(ivCloseButton)
        setWillNotDraw(false)
        // Set after the button is added; it only decides how setCloseButtonVisible hides the
        // button.
        isCloseInteractable = true
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        // ViewGroup's other addView overloads delegate to these, so every added child ends up
        // behind the close button.
        bringChildToFront(ivCloseButton)
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        bringChildToFront(ivCloseButton)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        bringChildToFront(ivCloseButton)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Clearing also removes the close button, so a fresh one is built and added.
        ivCloseButton = initCloseButton()
        addView(ivCloseButton)
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        this.onCloseListener = onCloseListener
    }

    fun setCloseButtonVisible(isVisible: Boolean) {
        if (isVisible)
            ivCloseButton.visibility = VISIBLE
        else
            ivCloseButton.visibility = if (isCloseInteractable) INVISIBLE else GONE
        ivCloseButton.invalidate()
    }

    private fun initCloseButton(): ImageView {
        val closeButton = ImageView(context)
        closeButton.id = ViewCompat.generateViewId()
        closeButton.setImageDrawable(ContextCompat.getDrawable(closeButton.context ,R.drawable.ic_close_white_bg))
        // Padding is left, top, right, bottom, and top and right add the edge padding. With 5 and
        // 6 dip, the image sits 11 dip from the top and right edges of its 50 dip square and 5 dip
        // from the others.
        closeButton.setPadding(
            closeButtonImagePadding,
            closeButtonImagePadding + closeButtonEdgePadding,
            closeButtonEdgePadding + closeButtonImagePadding,
            closeButtonImagePadding
        )
        closeButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                onClosePressed()
            }
        })
        val lp = LayoutParams(closeButtonHeight, closeButtonHeight)
        lp.addRule(ALIGN_PARENT_TOP)
        lp.addRule(ALIGN_PARENT_RIGHT)
        closeButton.layoutParams = lp
        return closeButton
    }

    private fun onClosePressed() {
        // Disabling blocks repeat taps until UnsetPressedState runs.
        ivCloseButton.isEnabled = false
        performClose()
        unsetPressedState = UnsetPressedState()
        postDelayed(unsetPressedState, ViewConfiguration.getPressedStateDuration().toLong())
    }


    private fun performClose() {
        playSoundEffect(SoundEffectConstants.CLICK)
        if (onCloseListener != null)
            // Without a listener, a tap only plays the sound.
            onCloseListener!!.onClose()
    }

    fun isCloseVisible(): Boolean {
        return ivCloseButton.visibility == VISIBLE
    }

    /**
     * Computes the tappable close region's bounds,
     * aligned with the top right of a given rectangle.
     *
     * @param bounds The external bounds of the ad.
     * @param closeBounds The rect to update with the close region's bounds.
     */
    fun applyCloseRegionBounds(bounds: Rect, closeBounds: Rect) {
        // Example: bounds (0,0,1080,1920) with a 150 pixel region (50 dip at density 3) gives
        // closeBounds (930,0,1080,150).
        applyCloseBoundsWithSize(closeRegionSize, bounds, closeBounds)
    }

    /**
     * Computes the tappable close region's bounds,
     * aligned with the top right of a given rectangle.
     *
     * @param closeRegionSize The NxN size of the close button.
     * @param bounds The external bounds of the ad.
     * @param closeBounds The rect to update with the close region's bounds.
     */
    private fun applyCloseBoundsWithSize(closeRegionSize: Int, bounds: Rect, closeBounds: Rect) {
        Gravity.apply(
            Gravity.TOP or Gravity.RIGHT,
            closeRegionSize,
            closeRegionSize,
            bounds,
            closeBounds
        )
    }

    inner class UnsetPressedState : Runnable {
        override fun run() {
            ivCloseButton.isEnabled = true
        }
    }
}

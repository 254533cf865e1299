/*
 * Builds a square volume button: a RelativeLayout holding one ImageView, with every size given in
 * dp and turned into pixels for the current context. The button is pinned to its parent's top-left
 * corner and starts with the sound-on icon. setVolumeStatus only swaps the icon between the
 * sound-on and sound-off drawables.
 */
package com.veldatra.services.fullscreen.ads.view.widgets

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.veldatra.ads.R
import com.veldatra.services.fullscreen.common.utils.DipUtils

class VastVideoVolumeButtonWidget(context: Context) : RelativeLayout(context) {
    companion object {
        private val IMAGE_HEIGHT_DP = 50f
        /**
         * Width reuses the height so the image box is square.
         */
        private val IMAGE_WIDTH_DP = IMAGE_HEIGHT_DP

        private val IMAGE_PADDING_DP = 5f
        private val IMAGE_MARGIN_DP = 6F
    }

    private val imageView: ImageView

    init {
        id = ViewCompat.generateViewId()
        val imagePadding = DipUtils.dipsToIntPixels(IMAGE_PADDING_DP, getContext())
        val imageMargin = DipUtils.dipsToIntPixels(IMAGE_MARGIN_DP, getContext())
        val buttonWidthHeight = DipUtils.dipsToIntPixels(IMAGE_WIDTH_DP, getContext())
        imageView = ImageView(context)
        imageView.id = ViewCompat.generateViewId()
        imageView.setImageDrawable(
                ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_sound_on_white
                )
        )
        // The margin is folded into the left and top padding
        imageView.setPadding(
                imagePadding + imageMargin,
                imagePadding + imageMargin,
                imagePadding,
                imagePadding
        )

        // The 50dp square includes the padding, so the icon gets 50 - 11 - 5 = 34dp in each
        // direction.
        val imageLayoutParams = LayoutParams(buttonWidthHeight, buttonWidthHeight)
        imageLayoutParams.addRule(ALIGN_PARENT_LEFT)
        addView(imageView, imageLayoutParams)

        // The widget's own params wrap its width but fix its height to the same 50dp as the image,
        // and pin it top-left.
        val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, buttonWidthHeight
        )
        layoutParams.addRule(ALIGN_PARENT_TOP)
        layoutParams.addRule(ALIGN_PARENT_LEFT)
        setLayoutParams(layoutParams)

    }

    /**
     * Only the shown icon changes; true picks sound-on and false picks sound-off.
     */
    fun setVolumeStatus(isSoundOn: Boolean) {
        val drawable = if (isSoundOn) {
            ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_sound_on_white
            )
        } else {
            ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_sound_off_white
            )
        }

        imageView.setImageDrawable(drawable)
    }
}

// Stand-in for the ad library's call-to-action button (not the library's code): a text button that shows once the video is complete.
package com.veldatra.services.fullscreen.ads.view.widgets

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class VastVideoCtaButtonWidget(
    context: Context,
    private val hasCompanionAd: Boolean,
    private val hasClickthroughUrl: Boolean
) : AppCompatButton(context) {

    init {
        visibility = View.GONE
    }

    fun updateCtaText(ctaText: String) {
        text = ctaText
    }

    fun notifyVideoComplete() {
        visibility = if (hasClickthroughUrl) View.VISIBLE else View.GONE
    }
}

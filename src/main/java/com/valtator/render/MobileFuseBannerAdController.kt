/*
 * Wraps a MobileFuse banner as an inline controller; the banner itself is both the view shown and
 * the target for muting.
 */
package com.valtator.render

import android.view.View
import android.view.ViewGroup
import com.valtator.NimbusAd
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.internal.mute.MutableAd

public class MobileFuseBannerAdController(
    nimbusAd: NimbusAd,
    public val banner: MobileFuseBannerAd,
) : BaseMobileFuseAdController(nimbusAd), MobileFuseBannerAd.Listener {

    override val mutableAd: MutableAd get() = banner

    override val view: View get() = banner

    public override fun destroy() {
        // Destroys the banner and detaches it from its parent only once. Failures there are
        // ignored so that DESTROYED is still dispatched.
        if (state != AdState.DESTROYED) (banner as? View)?.let {
            try {
                banner.destroy()
                (it.parent as? ViewGroup)?.removeView(it)
            } catch (ignored: Throwable) {}
            dispatchAdEvent(AdEvent.DESTROYED)
        }
    }

    override fun onAdExpanded() {}
    override fun onAdCollapsed() {}
}

/*
 * Callbacks for a banner's life: loaded, failed with a MomentoError, shown and clicked.
 */
package com.veldatra.services.banner.common

import com.veldatra.services.common.MomentoError

abstract class BannerListener {
    abstract fun onAdLoaded()
    abstract fun onAdFailed(error: MomentoError)
    abstract fun onAdShowed()
    abstract fun onAdClicked()
}

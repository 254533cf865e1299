/*
 * Declares the callbacks a full-screen ad web view reports: click, close, load success or failure,
 * expand, resize, render-process loss and failure.
 */
package com.veldatra.services.fullscreen.ads

import android.view.View
import com.veldatra.services.common.MomentoError

interface BaseFullScreenAdsWebViewListener {

    fun onClicked()

    fun onClose()

    fun onLoaded(view: View)

    fun onExpand()

    fun onResize(toOriginalSize: Boolean)

    fun onFailedToLoad(error: MomentoError)

    fun onRenderProcessGone(error: MomentoError)

    fun onFailed()
}

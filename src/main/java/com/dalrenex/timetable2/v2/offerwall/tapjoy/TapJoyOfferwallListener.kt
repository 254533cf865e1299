/*
 * Runs the callbacks for one Tapjoy offerwall placement, storing that placement so it can request
 * content again after each show. The manager sets isShowOnReady before it requests content, and
 * onContentReady shows the offerwall only while that flag is set. Request failures and content
 * that is ready but unavailable are tracked and reported through onFailed, which does nothing
 * unless a subclass overrides it.
 */
package com.dalrenex.timetable2.v2.offerwall.tapjoy

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking

open class TapJoyOfferwallListener : TJPlacementListener {

    /**
     * Set by the manager once the user ID is accepted; onContentShow uses it to request the next
     * content.
     */
    var tapjoyPlacement: TJPlacement? = null

    // 준비되면 보여주기위한 변수
    var isShowOnReady = false

    override fun onRequestSuccess(placement: TJPlacement?) {
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        OfferwallTracking.TapJoyError.requestError(error)
        onFailed()
    }

    override fun onContentReady(placement: TJPlacement?) {
        // If the flag is unset, this is only a preload, so the content waits until
        // checkOfferwallEnableAndShow finds it ready.
        if (isShowOnReady) {
            if (placement != null && placement.isContentAvailable) {
                placement.showContent()
            } else {
                OfferwallTracking.TapJoyError.contentUnavailableError()
                onFailed()
            }
        }
    }

    override fun onContentShow(placement: TJPlacement?) {
        // The flag is cleared so that the next preload does not pop up on its own.
        isShowOnReady = false
        tapjoyPlacement?.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement?) {
    }

    override fun onPurchaseRequest(
        placement: TJPlacement?,
        request: TJActionRequest?,
        productId: String?
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement?,
        request: TJActionRequest?,
        itemId: String?,
        quantity: Int
    ) {
    }

    override fun onClick(placement: TJPlacement?) {
    }

    open fun onFailed() {
    }
}

/*
 * Exposes methods that page JavaScript in a WebView can call through @JavascriptInterface. Each
 * method only passes its argument to the matching optional callback given to the constructor, so a
 * callback left null turns that call into a no-op. The trailing comments on the constructor
 * parameters name the JavaScript method that fires each callback.
 */
package kr.evtano.xarvis

import android.webkit.JavascriptInterface

class OfferwallBridge(
    private val agreeInfoCollection: ((Boolean) -> Unit)? = null, // offerwallAgreeInfoCollection
    private val bottomDrawerIsOpen: ((Boolean) -> Unit)? = null, // offerwallDrawerIsOpen
    private val openLandingUrl: ((String) -> Unit)? = null, // offerwallOpenLandingUrl
    private val sendAppScheme: ((String) -> Unit)? = null, // offerwallSendAppScheme
    private val onTriggerEvent: ((String) -> Unit)? = null, // offerwallTriggerEvent
    private val onBannerClick: (() -> Unit)? = null, // offerwallOnBannerClick
    private val onGenietJoinClick: (() -> Unit)? = null // offerWallOnJoinButtonClick
) {
    @JavascriptInterface
    fun offerWallOnJoinButtonClick() {
        // WebView calls these methods on a background thread, not the main thread, so a callback
        // that touches views must move to the main thread itself.
        onGenietJoinClick?.invoke()
    }

    @JavascriptInterface
    fun offerwallAgreeInfoCollection(isAgree: Boolean) {
        agreeInfoCollection?.invoke(isAgree)
    }

    @JavascriptInterface
    fun offerwallDrawerIsOpen(isOpen: Boolean) {
        bottomDrawerIsOpen?.invoke(isOpen)
    }

    @JavascriptInterface
    fun offerwallOpenLandingUrl(url: String) {
        openLandingUrl?.invoke(url)
    }

    @JavascriptInterface
    fun offerwallSendAppScheme(appInfo: String) {
        sendAppScheme?.invoke(appInfo)
    }

    @JavascriptInterface
    fun offerwallTriggerEvent(event: String) {
        onTriggerEvent?.invoke(event)
    }

    @JavascriptInterface
    fun offerwallOnBannerClick() {
        onBannerClick?.invoke()
    }
}

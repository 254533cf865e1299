/*
 * Hosts an offerwall page in a WebView and connects it to the host app. onViewCreated reads the
 * Setting from the arguments and wires an OfferwallBridge. The bridge's callbacks either answer
 * the page through postJs or forward to Xarvis listeners. It then installs a WebViewClient and
 * calls loadOfferwall, which POSTs the settings as form fields. When useVisibilityLoad is on and
 * the fragment is hidden, loading waits until setMenuVisibility reports it visible. The first
 * finished page triggers a delayed push of the stored agreement flag to the page.
 */
package kr.evtano.xarvis.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import kr.evtano.xarvis.AppInstallChecker
import kr.evtano.xarvis.AppUtils
import kr.evtano.xarvis.DebugConfig
import kr.evtano.xarvis.DeviceInfo
import kr.evtano.xarvis.OfferwallBridge
import kr.evtano.xarvis.R
import kr.evtano.xarvis.WebViewBinding
import kr.evtano.xarvis.v2.common.data.Event
import kr.evtano.xarvis.v2.common.data.Setting
import org.json.JSONObject

class XarvisFragment : Fragment() {

    /**
     * Assigned in onCreateView; every bridge callback and loadOfferwall reach the WebView through
     * it, so none may run before the view exists.
     */
    private lateinit var binding: WebViewBinding
    private var setting: Setting? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    // When set, loading is deferred until the fragment becomes visible
    private var visibilityLoadPending = false

    private var showPopup = false
    private var initialPageLoaded = false
    /**
     * Starts as an empty string rather than null, so a first onPageFinished carrying a null url
     * still differs and is processed.
     */
    private var lastUrl: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container ,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setting = arguments?.getSerializable(EXTRA_SETTING_KEY) as? Setting
        showPopup = setting?.isShowPopup ?: false
        // isMenuVisible is read once at view creation; if the fragment is already visible, or the
        // setting is off, the flag is false and loading starts at once.
        visibilityLoadPending = (setting?.useVisibilityLoad ?: false) && !isMenuVisible

        // Created enabled but added to the dispatcher only while the page reports its drawer open.
        // One back press asks the page to close the drawer and unregisters the callback, so the
        // next press goes back normally.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.webView.postJs("javascript:window.__OFFERWALL__.campaignDrawerClose();")
                backPressedCallback?.remove()
            }
        }

        val offerwallBridge = OfferwallBridge(
            agreeInfoCollection = {
                AppUtils.setPrefBoolean(activity, "agree", it)
                Xarvis.onUserAgreeInfoDialogClickListener?.onAgreementButtonClick(it)
            },
            bottomDrawerIsOpen = { isOpen ->
                // Intercept back presses only while the drawer is open
                if (isOpen) backPressedCallback?.let { callback ->
                    activity?.onBackPressedDispatcher?.addCallback(callback)
                } else backPressedCallback?.remove()
            },
            openLandingUrl = { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            },
            sendAppScheme = { packageName ->
                activity?.let { act ->
                    val installState = AppInstallChecker.getInstallState(act, packageName)
                    val js = "javascript:window.__OFFERWALL__.getIsAppInstall($installState);"
                    binding.webView.postJs(js)
                }
            },
            onTriggerEvent = { eventData ->
                val eventId = checkNotNull(
                    try {
                        JSONObject(eventData).getString("eventName")
                    } catch (e: Exception) {
                        null
                    }
                )
                val params = parseEventParams(eventData)
                Xarvis.onEventListener?.onTriggerEvent(Event(eventId, params))
            },
            onBannerClick = {
                Xarvis.bannerClickEvent?.onBannerClick()
            },
            onGenietJoinClick = {
                Xarvis.onGenietJoinClickListener?.onGenietJoinClick()
            }
        )

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Repeated finish reports for the same url are ignored, so the first-load work
                // below runs at most once per url change.
                if (lastUrl == url) return
                lastUrl = url

                if (!initialPageLoaded) {
                    sendUserAgreeInfoDelayed()
                    initialPageLoaded = true
                }
            }
        }

        binding.webView.addJavascriptInterface(offerwallBridge, "__OFFERWALL__")

        loadOfferwall()
    }

    fun loadOfferwall() {
        // Returns without loading while waiting for visibility; setMenuVisibility clears the flag
        // and calls again.
        if (visibilityLoadPending) return

        var url = if (DebugConfig.isDebug) "https://dev.offerwall.example/offerwall" else "https://web.offerwall.example/offerwall"
        // Only this flag goes in the query string; every other value travels in the POST body.
        if (showPopup) url += "?showModal=true"

        // Form-encoded body. Each value passes through AppUtils.encodeUrl except isDemoUser, which
        // is appended as is, e.g. a Setting with isDemoUser true ends the body with
        // &isDemoUser=true.
        val postParams = buildString {
            append("mediaUUID=${AppUtils.encodeUrl(setting?.mediaUUID)}")
            append("&mediaUserId=${AppUtils.encodeUrl(setting?.mediaUserId)}")
            append("&adid=${AppUtils.encodeUrl(setting?.adid)}")
            append("&ga=${AppUtils.encodeUrl(setting?.ga)}")
            append("&deviceOs=${AppUtils.encodeUrl("android")}")
            append("&deviceOsVersion=${AppUtils.encodeUrl(DeviceInfo.sdkVersion.value)}")
            append("&deviceModel=${AppUtils.encodeUrl(DeviceInfo.deviceName.value)}")
            append("&platform=${AppUtils.encodeUrl(setting?.platform)}")
            append("&platformVersion=${AppUtils.encodeUrl(setting?.platformVersion)}")
            append("&bannerImageUrl=${AppUtils.encodeUrl(setting?.bannerImageUrl)}")
            append("&isDemoUser=${setting?.isDemoUser}")
        }

        binding.webView.postUrl(url, postParams.toByteArray())
    }

    private fun sendUserAgreeInfo(fragment: XarvisFragment) {
        // Reads the flag that the agreeInfoCollection callback stores under "agree".
        val agreed = AppUtils.getPrefBoolean(fragment.activity, "agree")
        val js = "javascript:window.__OFFERWALL__.getIsUserAgreeInfoCollection($agreed);"
        fragment.binding.webView.postJs(js)
    }

    private fun parseEventParams(eventData: String): List<Event.EventParam> {
        return try {
            val paramsJson = JSONObject(eventData).getJSONObject("params")
            // Each top-level key of params becomes one EventParam holding its raw JSON value, so
            // nested objects stay JSONObject; order follows keys().
            paramsJson.keys().asSequence().map { key -> Event.EventParam(key, paramsJson.get(key)) }.toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun sendUserAgreeInfoDelayed() {
        // Waits 100 ms after the first page finishes before calling into the page script;
        // Handler() binds to the calling thread's looper, here the one running onPageFinished.
        Handler().postDelayed({ sendUserAgreeInfo(this) }, 100)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Loads from here at most once: the flag is cleared before loading, so later visibility
        // changes find it false.
        if (menuVisible && visibilityLoadPending) {
            visibilityLoadPending = false
            loadOfferwall()
        }
    }

    companion object {
        const val EXTRA_SETTING_KEY = "EXTRA_SETTING_KEY"

        /**
         * Wraps the Setting in the arguments bundle; without arguments, setting stays null and
         * showPopup and visibility loading default to false.
         */
        fun getInstance(setting: Setting): XarvisFragment {
            return XarvisFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SETTING_KEY, setting)
                }
            }
        }
    }
}

/*
 * Hosts one web-based banner inside a FrameLayout and takes it from load request to displayed ad.
 * Size and unit id come from XML attributes or setters. loadAd checks preconditions, creates the
 * WebViewPlay child (directly in test mode, otherwise posted to the UI thread) and asks
 * BannerController for banner data. The controller's success callback reaches loadUrlOnWebView,
 * which waits on a ConditionVariable until the child exists and then loads the HTML. Events from
 * the web view update the BannerState field, notify BannerListener and are forwarded to the
 * controller, while destroy stops the controller, removes the web view and detaches this view.
 */
package com.veldatra.services.banner.ads.view

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Bundle
import android.os.ConditionVariable
import android.os.PowerManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.veldatra.ads.MomentoAdLocation
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.ads.R
import com.veldatra.services.banner.ads.controller.BannerController
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError
import com.veldatra.services.device.Device
import com.veldatra.services.log.ADLog
import com.veldatra.services.misc.Utilities
import com.veldatra.services.misc.ViewUtilities
import com.veldatra.services.properties.SdkProperties
import java.util.Locale

open class BaseView : FrameLayout {
    companion object {
        private const val REFRESH_TIME_INTERVAL_MIN: Int = 10 * 3
        private const val REFRESH_TIME_INTERVAL_MAX: Int = 30 * 4
        private const val REFRESH_TIME_DEFAULT: Int = 60
    }

    /**
     * Lifecycle of the hosted web view: BLANK before the child is created, CREATE once it is added
     * or after a data failure, READY while data is requested, START while HTML loads, FINISH after
     * the impression event, DESTROY after destroy().
     */
    enum class BannerState {
        ON_WEBVIEW_BLANK,
        ON_WEBVIEW_CREATE,
        ON_WEBVIEW_READY,
        ON_WEBVIEW_START,
        ON_WEBVIEW_FINISH,
        ON_WEBVIEW_DESTROY;
    }

    var unitId: String? = null
    var size: BannerSize? = null
        set(value) {
            // Only accepted while the state is still BLANK, that is before a web view has been
            // created; later assignments are logged and ignored. The Device density is set on the
            // new size before it is stored.
            if (state!=BannerState.ON_WEBVIEW_BLANK) {
                ADLog.E("You can't change playing banner size.")
                return
            }
            value?.setDensity(Device.getDisplayMetricDensity())
            field = value
            ADLog.d("setAdSize by java programmatic (" + size?.width + "," + size?.height + ")")
        }

    private var webViewPlay: WebViewPlay? = null
    /**
     * Auto-refresh settings: the mode is on only for a positive interval, given in seconds, which
     * changeAdLink turns into a delay for mRefreshRunnable.
     */
    private var isChangeAdLinkMode = false
    private var mChangeAdLinkTime = REFRESH_TIME_DEFAULT

    var bannerListener: BannerListener? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Success hands the data to loadUrlOnWebView; failure notifies the listener and puts the state
     * back to CREATE, so reload is no longer blocked by its READY check.
     */
    internal val bannerController = BannerController(object : BannerController.OnLoadBannerData {
        override fun loadAdSuccess(bannerData: BannerData?) {
            loadUrlOnWebView(bannerData)
        }

        override fun loadAdFailed(error: MomentoError) {
            onAdFailed(error)
            state = BannerState.ON_WEBVIEW_CREATE
        }
    })
    private var momentoAdLocation: MomentoAdLocation = MomentoAdLocation.NONE
    /**
     * Opened at the end of setWebPlayerView; loadUrlOnWebView waits on it for up to one second
     * when the child view is not there yet. Nothing in this class closes it again, so once opened,
     * later waits return at once.
     */
    private val conditionVariable = ConditionVariable()
    internal var state = BannerState.ON_WEBVIEW_BLANK

    constructor(context: Context) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context!!, attrs) {
        setVariableByXml(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        setVariableByXml(attrs)
    }

    /**
     * Both helpers read from the same TypedArray, so they must run before it is recycled.
     */
    private fun setVariableByXml(attrs: AttributeSet?) {
        val typedArray = resources.obtainAttributes(attrs, R.styleable.AdsAttrs)
        setAdSizeByXml(typedArray)
        setUnitIdByXml(typedArray)
        typedArray.recycle()
    }

    private fun setAdSizeByXml(typedArray: TypedArray) {
        val sizeString = typedArray.getString(R.styleable.AdsAttrs_adSize)
        val dm = resources.displayMetrics
        val density = dm.density

        // Assigning through the size setter also applies the Device density while the state is
        // BLANK; the next line then sets the density taken from this view's resources.
        size = BannerSize(sizeString)
        size?.setDensity(density)
    }

    private fun setUnitIdByXml(typedArray: TypedArray) {
        unitId = typedArray.getString(R.styleable.AdsAttrs_adUnitId)
        ADLog.d("setUnitId by xml layout : $unitId")
    }

    /**
     * Size, unit id and location are pushed into the controller first, even when a later check
     * fails. The checks then run in order: INTERNET permission, a location other than NONE, a
     * parent (only while the parent lock is on), and a state other than DESTROY. Only the
     * missing-parent case calls onAdFailed; the others log and return false.
     */
    fun isReadyToLoadAd() : Boolean {
        bannerController.setAdSize(size)
        bannerController.setUnitId(unitId)
        bannerController.setAdLocation(momentoAdLocation)

        val perStatus = ContextCompat.checkSelfPermission(context, android.Manifest.permission.INTERNET)
        if (perStatus != PackageManager.PERMISSION_GRANTED ) {
            ADLog.E("BannerView must have internet permission")
            return false
        }

        if (momentoAdLocation == MomentoAdLocation.NONE) {
            ADLog.E("BaseView can't request bannerData. You should use BannerView or MediationBannerView")
            return false
        }

        if (this.parent == null && isParentLock) {
            ADLog.e("BannerView must have a parent view")
            onAdFailed(MomentoError.INTERNAL_CODE_NO_PARENT_LAYOUT)
            return false
        }

        if (this.state == BannerState.ON_WEBVIEW_DESTROY) {
            ADLog.e("BannerView can't load. It's a destroyed layout.")
            return false
        }

        return true
    }

    /**
     * In test mode the web view is created on the calling thread. Otherwise creation is posted to
     * the UI thread, so the controller's success callback may arrive before the child exists;
     * loadUrlOnWebView covers that case with its one-second wait.
     */
    fun loadAd() {
        if (!isReadyToLoadAd()) {
            return
        }
        state = BannerState.ON_WEBVIEW_READY
        if (SdkProperties.isTestMode()) {
            setWebPlayerView()
        } else {
            Utilities.runOnUiThread(mCreateWebViewRunnable)
        }
        bannerController.loadBanner()
    }

    /**
     * The controller is stopped first so no new data arrives. Then any web view is stopped and
     * removed, and the state becomes DESTROY, which makes loadAd and loadUrlOnWebView refuse
     * further work. Auto-refresh is switched off and the view is detached from its parent.
     */
    fun destroy() {
        bannerController.stop()
        if (webViewPlay != null) {
            ADLog.i("Stop webview loading STATE : " + state.name)
            webViewPlay!!.stopLoading()
            removeView(webViewPlay)
        }
        state = BannerState.ON_WEBVIEW_DESTROY
        setChangeAdLinkInterval(0)
        ViewUtilities.removeViewFromParent(this)
        ADLog.d(unitId + " is destroyed")
    }

    /**
     * True only once a web view exists and the impression event has set FINISH.
     */
    fun isLoaded() : Boolean {
        if (webViewPlay==null || state!=BannerState.ON_WEBVIEW_FINISH) {
            return false
        }
        return true
    }

    /**
     * Returns early while a request is pending (READY) or HTML is loading (START). Otherwise it
     * requests new data without repeating the isReadyToLoadAd checks that loadAd runs.
     */
    fun reload() {
        if (state==BannerState.ON_WEBVIEW_READY) {
            return
        }
        if (state==BannerState.ON_WEBVIEW_START) {
            return
        }
        ADLog.d(unitId + " start reload")
        state = BannerState.ON_WEBVIEW_READY
        bannerController.loadBanner()
    }

    private fun setChangeAdLinkInterval(time: Int) {
        isChangeAdLinkMode = time > 0
        mChangeAdLinkTime = time
    }

    fun setLogCallback(logCallback: MomentoLogCallback?) {
        bannerController.setLogCallback(logCallback)
    }

    private val mCreateWebViewRunnable = Runnable {
        setWebPlayerView()
    }

    /**
     * Passed to WebViewPlay.setBannerData together with each banner; zero until set.
     */
    private var mediaTimeout : Long = 0
    fun setMediaTimeout(mediaTimeout : Long) {
        this.mediaTimeout = mediaTimeout
    }

    /**
     * When false, isReadyToLoadAd lets a view with no parent load.
     */
    private var isParentLock = true
    fun setParentViewLock(setParentLock : Boolean) {
        this.isParentLock = setParentLock
    }

    /**
     * Runs only while the view has no children, so repeated loadAd calls reuse the first web view.
     * If construction fails and the error handler returns null, the method returns before opening
     * conditionVariable or changing state. webViewPlay then stays null, and loadUrlOnWebView
     * ignores incoming data.
     */
    internal fun setWebPlayerView() {
        if (childCount==0) {
            webViewPlay = try {
                WebViewPlay(context)
            } catch (throwable: Throwable) {
                handleErrorAboutInitializingWebViewPlay(throwable) ?: return
            }
            // Each event maps to three flags. The first sends the event to the controller's debug
            // hook and the third reports it to the main app with both URLs; the second is not read
            // here. Unknown names get all false and are dropped. For example, mmt_on_touch goes to
            // debug only, while mmt_ad_url_resolve_error goes to both. Only impression, click
            // success and show reach the listener, and impression also marks the banner as loaded.
            webViewPlay?.setSendEventAction { eventName: String, bundle: Bundle, currentUrl: String?, redirectUrl: String? ->
                when (eventName) {
                    "mmt_ad_impression" -> {
                        state = BannerState.ON_WEBVIEW_FINISH
                        bannerListener?.onAdLoaded()
                        arrayOf(true, true, true)
                    }
                    "mmt_on_touch" -> {
                        arrayOf(true,false,false)
                    }
                    "mmt_ad_click" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_click_error" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_click_ignored_double_click" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_click_ready" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_click_success" -> {
                        bannerListener?.onAdClicked()
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_media_timeout" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_show" -> {
                        bannerListener?.onAdShowed()
                        arrayOf(true,true,true)
                    }
                    "mmt_browser_console_error" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_should_override_url_loading" -> {
                        arrayOf(true,true,true)
                    }
                    "mmt_ad_url_resolve_error" -> {
                        arrayOf(true,false,true)
                    }
                    else -> {
                        arrayOf(false, false, false)
                    }
                }.let {
                    if (it[0]) {
                        onDebugEvent(eventName, bundle)
                    }
                    // currentUrl 정보를 main app 으로 전달한다.
                    if (it[2]) {
                        reportMainApp(eventName, redirectUrl, currentUrl)
                    }
                }
            }
            // The web view gets the banner's pixel size. This container asks for the full screen
            // width at the banner height, with centered gravity. Without a size nothing is added
            // and the state is left unchanged.
            if (webViewPlay!=null && size!=null) {
                webViewPlay!!.layoutParams = LinearLayout.LayoutParams(size!!.widthPx, size!!.heightPx)

                val width = Device.getScreenWidth()
                val height = size!!.heightPx
                val layoutParams = FrameLayout.LayoutParams(width, height)
                layoutParams.gravity = Gravity.CENTER
                setLayoutParams(layoutParams)

                addView(webViewPlay)

                state = BannerState.ON_WEBVIEW_CREATE
            }
        }
        // Opened even when a child already existed or no size was set, which releases any wait in
        // loadUrlOnWebView.
        conditionVariable.open()
    }

    /**
     * A missing-resource error is retried once with Utilities.getFixedContext, and a failure there
     * propagates to the caller. Any other Exception reports WEBVIEW_NOT_INSTALLED, and any other
     * Throwable reports WEBVIEW_NOT_INITIALIZED. The message check only decides whether an extra
     * log line is written; both of these cases return null.
     */
    private fun handleErrorAboutInitializingWebViewPlay(throwable: Throwable): WebViewPlay? {
        if (throwable is Resources.NotFoundException) {
            ADLog.e("WebView Resources.NotFoundException")
            return WebViewPlay(Utilities.getFixedContext(context))
        }

        if (throwable is Exception) {
            if (throwable.message?.lowercase(Locale.getDefault())?.contains("webview") == true) {
                ADLog.E("Failed to load WebView provider: No WebView installed")
            }
            onAdFailed(MomentoError.INTERNAL_CODE_WEBVIEW_NOT_INSTALLED)
        } else {
            if (throwable.message?.lowercase(Locale.getDefault())?.contains("webview") == true) {
                ADLog.E("Failed to load WebView provider: WebView is not initialized")
            }
            onAdFailed(MomentoError.INTERNAL_CODE_WEBVIEW_NOT_INITIALIZED)
        }
        return null
    }

    /**
     * Ignores null data and a missing web view. If the child is not attached yet, the calling
     * thread blocks for up to 1000 ms, and a timeout reports NO_CREATE_TIMEOUT_LAYOUT without
     * loading.
     */
    internal fun loadUrlOnWebView(bannerData: BannerData?) {
        ADLog.entered()

        if (bannerData==null) {
            return
        }
        if (webViewPlay==null) {
            return
        }
        if (childCount==0) {
            ADLog.i("Waiting WebPlayerView create")
            if (!conditionVariable.block(1000)) {
                ADLog.i("Timeout WebPlayerView create")
                onAdFailed(MomentoError.INTERNAL_CODE_NO_CREATE_TIMEOUT_LAYOUT)
                return
            }
        }

        // A destroy that happens during the wait leaves the state at DESTROY, and nothing is
        // loaded. The web view is set to GONE before loading, so onLayout skips it.
        if (state != BannerState.ON_WEBVIEW_DESTROY) {
            state = BannerState.ON_WEBVIEW_START
            webViewPlay!!.visibility = View.GONE
            webViewPlay!!.setBannerData(bannerData, mediaTimeout)
            webViewPlay!!.loadDataWithBaseURL("https://static.banner-sdk.example/index.html", "${bannerData.resource}", "text/html", "UTF-8", null)
        }
    }

    /**
     * Does nothing unless the current banner is loaded. New data is requested only while the
     * screen is on, but the runnable reschedules itself either way through changeAdLink. The cycle
     * stops when the mode is off or when a load has not reached FINISH.
     */
    private val mRefreshRunnable = Runnable {
        if (!isLoaded()) {
            return@Runnable
        }
        ADLog.entered()
        val pm = this.context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isScreenOn) {
            ADLog.i("Banner refresh")
            bannerController.loadBanner()
        }
        changeAdLink()
    }

    /**
     * Turns the interval in seconds into milliseconds; for example, 60 gives a 60000 ms delay.
     * Does nothing while the mode is off.
     */
    internal fun changeAdLink() {
        ADLog.entered()
        if (!isChangeAdLinkMode) {
            return
        }
        Utilities.runOnUiThread(mRefreshRunnable, mChangeAdLinkTime.toLong() * 1000)
    }

    /**
     * Centers the first child inside this view's bounds. For example, a 320-wide child in a
     * 1080-wide view gets left = (1080 - 320) / 2 = 380. Other children are not laid out.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0)
        if (child == null || child.visibility == GONE) {
            return
        }
        val width = child.measuredWidth
        val height = child.measuredHeight
        val left = (r - l - width) / 2
        val top = (b - t - height) / 2
        child.layout(left, top, left + width, top + height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        if (child != null) {
            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(
                    resolveSize(child.measuredWidth, widthMeasureSpec),
                    resolveSize(child.measuredHeight, heightMeasureSpec)
                )
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Goes down the same debug and main-app paths as a web view event, but with an empty bundle
     * and no URLs; the listener is not told.
     */
    fun sendTimeoutEvent() {
        onDebugEvent("mmt_ad_timeout", Bundle())
        reportMainApp("mmt_ad_timeout", null, null)
    }

    /**
     * Only notifies the listener; changing the state is left to the callers.
     */
    internal fun onAdFailed(error: MomentoError) {
        bannerListener?.onAdFailed(error)
    }

    private fun onDebugEvent(eventName: String, bundle: Bundle) {
        bannerController.onDebugEvent(eventName, bundle)
    }

    // currentUrl 정보를 main app 으로 전달한다.
    private fun reportMainApp(eventName: String, redirectUrl: String?, currentUrl: String?) {
        bannerController.reportMainApp(eventName, redirectUrl, currentUrl)
    }

    /**
     * Must be set to a value other than NONE before loadAd, or isReadyToLoadAd rejects the
     * request.
     */
    internal fun setAdLocation(location: MomentoAdLocation) {
        momentoAdLocation = location
    }
}

/*
 * Hosts a live-broadcast page in a WebView, times how long the user watches, and finishes with a
 * result that carries either a cash reward or an error name. Start extras and preference values
 * are read first; then the WebView loads the broadcast URL, and each newly finished page saves the
 * elapsed time and restarts the progress view from the stored total. Back, the close button and a
 * page closing its window all request the broadcast detail. The observer then either finishes with
 * an error, or saves the time and either claims the reward or shows a stop-watching dialog.
 * isTryOutExit and isUrlLoaded link the lifecycle callbacks, link handling and the exit flow.
 */
package com.dalrenex.timetable2.v2.livebroadcast.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityLivebroadcastWebBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.CommonUtils.convertWon
import com.dalrenex.timetable2.util.OutLink
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.BroadcastDetailResult
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.BroadcastExitResult.ExitError
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.Reward
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.Reward.Cash
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.Reward.Error
import java.io.Serializable
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Interval

class LiveBroadcastWebActivity : BaseKotlinView<ActivityLivebroadcastWebBinding, LiveBroadcastWebViewModel>() {

    /**
     * Extra keys are shared by callers that build the start intent and callers that read the
     * finished result.
     */
    companion object {
        // Extra For Start Activity
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_BROADCAST_ID = "EXTRA_BROADCAST_ID"
        const val EXTRA_BROADCAST_DATE = "EXTRA_BROADCAST_DATE"
        const val EXTRA_BROADCAST_END_DATE = "EXTRA_BROADCAST_END_DATE"

        // Extra For Finish Activity
        const val EXTRA_RETURN_CASH = "EXTRA_RETURN_CASH"
        /**
         * Holds the simple class name of the event that ended the screen, or null.
         */
        const val EXTRA_ERROR = "EXTRA_ERROR"

        /**
         * These prefixes are matched with startsWith. The player prefix makes onPause blank the
         * page. The long-link prefix has its query loaded directly. A move from the player to the
         * finish prefix stays in the WebView.
         */
        const val GS_SHOP_LIVE_BASE_URL = "https://m.gsshop.com/shop/section/mobilelive/webplayer"
        const val GS_SHOP_LIVE_DYNAMIC_LONG_URL = "https://gsshop.airbridge.io/home"
        const val GS_SHOP_LIVE_FINISH_BASE_URL = "https://m.gsshop.com/section/mobilelive"
        /**
         * Links with this prefix open externally with the current page URL instead, when the
         * WebView has one.
         */
        const val NAVIEN_LIVE_LOGIN_LINK = "https://member.navienhouse.com/member/login"

        /**
         * Upper bound in milliseconds for how long the tooltip stays visible.
         */
        const val TOOLTIP_VIEW_TIME = 2000L
        /**
         * Selects tooltip strings or exit-dialog strings in calcSecondsToFormatMessage.
         */
        const val MESSAGE_TYPE_TOOLTIP = 0
        const val MESSAGE_TYPE_EXIT_DIALOG = 1

        /**
         * A null argument is stored as a null extra, and initExtra reads it back as an empty
         * string. initWebView then finishes at once if the id, end date or URL is empty. The
         * lock-screen flag is added only when it is non-null, under a literal key.
         */
        fun newIntent(
            context: Context,
            id: String?,
            date: String?,
            endDate: String?,
            url: String?,
            isLockScreenStart: Boolean? = false
        ) = Intent(context, LiveBroadcastWebActivity::class.java).apply {
            putExtra(EXTRA_BROADCAST_ID, id)
            putExtra(EXTRA_BROADCAST_DATE, date)
            putExtra(EXTRA_BROADCAST_END_DATE, endDate)
            putExtra(EXTRA_URL, url)
            isLockScreenStart?.let { putExtra("is_lock_screen_start", it) }

        }
    }
    /**
     * Becomes true only after the redirect delay that follows a page load. Until then, http
     * navigations may stay inside the WebView, and onPause restores the start URL rather than the
     * current one.
     */
    private var isUrlLoaded = false
    /**
     * Holds the URL to reload on resume after a player page was blanked on pause. Nothing in this
     * class clears it, so every later resume reloads it.
     */
    private var gsShopUrl: String? = null
    /**
     * Marks the last http navigation that was kept inside the WebView before isUrlLoaded.
     * handleLink compares it against the redirect window.
     */
    private var firstUrlLoadingTime: Long? = null
    /**
     * The redirect window in milliseconds, converted from a preference stored in seconds.
     */
    private var redirectionCheckTimeMillis: Long? = null
    /**
     * Keeps the tooltip to one showing per activity instance, even though initProgressBar runs for
     * every new page.
     */
    private var isToolTipShown = false
    /**
     * Set while the exit flow runs, so onPause does not save the time a second time and onResume
     * does not reset the timer. Choosing to keep watching clears it.
     */
    private var isTryOutExit = false
    /**
     * Seconds of watching needed for a reward. For example, 90 gives a rewardTimeMillis of 90000.
     */
    private var rewardTime: Int = 0
    private val rewardTimeMillis: Long get() = rewardTime * 1000L

    // Started Intent
    internal var broadcastId: String = ""
    internal var broadcastDate: String = ""
    private var broadcastEndDate: String = ""
    private var broadcastUrl: String = ""

    override val viewModel: LiveBroadcastWebViewModel = LiveBroadcastWebViewModel()

    override var layoutResourceId: Int = R.layout.activity_livebroadcast_web

    override fun initDataBinding() {}

    /**
     * Back does not close the screen directly; it starts the detail check, and that result decides
     * how the screen ends.
     */
    override fun onBackPressed() {
        checkBroadcastFinished()
    }

    override fun onPause() {
        super.onPause()

        // Skipped while the exit flow runs, because checkShouldShowStopWatchAlertDialog has
        // already saved the time.
        if (!isTryOutExit) {
            lifecycleScope.launch { saveWatchTime() }
        }

        // Player pages are swapped for about:blank so playback stops while hidden. The URL kept
        // for resume is the live URL once loaded, otherwise the original broadcast URL.
        viewDataBinding.wvMain.apply {
            onPause()
            url?.let { url ->
                if (url.startsWith(GS_SHOP_LIVE_BASE_URL)) {
                    gsShopUrl = if (isUrlLoaded) url else broadcastUrl
                    loadUrl("about:blank")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Resets the timer's start point only when a page has loaded and no exit is in progress.
        if (isUrlLoaded && !isTryOutExit) {
            viewDataBinding.ccvProgress.initStartTime()
        }

        viewDataBinding.wvMain.onResume()

        gsShopUrl?.let { viewDataBinding.wvMain.loadUrl(it) }
    }

    /**
     * The extras and preferences must be read before the WebView starts, because initWebView uses
     * the extras to decide whether to load or finish, and the timer math uses rewardTime.
     */
    override fun initStartView() {
        initExtra()
        initPreferences()
        observeLiveBroadcastEvent()
        initWebView()
    }

    override fun initAfterBinding() {
        viewDataBinding.ivBack.setOnClickListener {
            checkBroadcastFinished()
        }
    }

    /**
     * Both values come from preferences in seconds; the redirect window is converted to
     * milliseconds here.
     */
    private fun initPreferences() {
        rewardTime = SharedPreferencesUtil.getLiveBroadcastRewardCheckTime(this)
        redirectionCheckTimeMillis = SharedPreferencesUtil.getLiveBroadcastRedirectCheckTime(this) * 1000L
    }

    private fun initExtra() {
        broadcastUrl = intent?.getStringExtra(EXTRA_URL) ?: ""
        broadcastId = intent?.getStringExtra(EXTRA_BROADCAST_ID) ?: ""
        broadcastDate = intent?.getStringExtra(EXTRA_BROADCAST_DATE) ?: ""
        broadcastEndDate = intent?.getStringExtra(EXTRA_BROADCAST_END_DATE) ?: ""
    }

    /**
     * Multiple windows are enabled, so popups go through onCreateWindow in the chrome client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() = with(viewDataBinding.wvMain) {
        webViewClient = LiveBroadcastWebViewClient()
        webChromeClient = LiveBroadcastWebChromeClient()
        settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setDomStorageEnabled(true)
            defaultTextEncodingName = "UTF-8"
            textZoom = 100
            mixedContentMode = 0
            mediaPlaybackRequiresUserGesture = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportMultipleWindows(true)
        }
        // URL, id and end date must all be present; broadcastDate is not checked here, yet
        // saveWatchTime parses it.
        if (broadcastUrl.isNotEmpty() && broadcastId.isNotEmpty() && broadcastEndDate.isNotEmpty()) {
            loadUrl(broadcastUrl)
        } else {
            finish()
        }
    }

    private fun observeLiveBroadcastEvent() {
        // Exit errors, detail results and reward results each end or continue the screen; any
        // other event is ignored.
        viewModel.event.observe(this) { event ->
            when (event) {
                is ExitError -> finishWithError(event::class.simpleName)
                is BroadcastDetailResult -> onBroadcastDetailResult(event)
                is Reward -> onReward(event)
                else -> {}
            }
        }
    }

    /**
     * An ended broadcast deletes its stored watch time before finishing with an error. NotFound
     * continues into the exit flow, and any other detail result finishes with its class name as
     * the error.
     */
    private fun onBroadcastDetailResult(event: BroadcastDetailResult) {
        when (event) {
            is BroadcastDetailResult.BroadcastEnded -> {
                viewModel.deleteLiveViewTime(broadcastId)
                finishWithError(event::class.simpleName)
            }

            is BroadcastDetailResult.NotFound -> checkShouldShowStopWatchAlertDialog()
            else -> finishWithError(event::class.simpleName)
        }
    }

    private fun onReward(event: Reward) {
        when (event) {
            is Cash -> finishWithCash(event.cash)
            is Error -> finishWithError(event::class.simpleName)
            else -> {}
        }
    }

    /**
     * The cast to Serializable selects a putExtra overload that accepts a null Int. Cash results
     * use RESULT_OK.
     */
    private fun finishWithCash(cash: Int? = null) {
        val data = Intent().apply {
            putExtra(EXTRA_RETURN_CASH, cash as Serializable?)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Errors use RESULT_CANCELED, with the event class name as the extra.
     */
    private fun finishWithError(error: String? = null) {
        val data = Intent().apply {
            putExtra(EXTRA_ERROR, error)
        }
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    /**
     * RESULT_OK without extras marks an exit with no reward.
     */
    private fun finishLiveBroadcast() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * The default argument reads the timer's elapsed time at the moment of the call, and values of
     * 1 or less are not saved. broadcastDate is parsed by Joda DateTime into epoch millis and
     * passed along with the id.
     */
    private suspend fun saveWatchTime(viewTime: Long = viewDataBinding.ccvProgress.elapsedTime) {
        withContext(Dispatchers.IO) {
            if (viewTime > 1L) {
                val date = DateTime(broadcastDate).millis
                viewModel.saveLiveBroadcastViewTime(broadcastId, viewTime, date)
            }
        }
    }

    /**
     * Reads the stored total for this broadcast, or 0 if there is none. If that total already
     * meets the threshold, only the start point is reset. Otherwise the bar resumes from the
     * stored time and the tooltip shows once.
     */
    internal fun initProgressBar() {
        lifecycleScope.launch {
            val time = viewModel.getLiveBroadcastViewTimeDB(broadcastId)?.time ?: 0L
            if (isRewardEnabled(time)) {
                viewDataBinding.ccvProgress.initStartTime()
            } else {
                startProgressBar(viewTime = time)
                if (!isToolTipShown) {
                    showTimerTooltip(time)
                }
            }
        }
    }

    /**
     * Shows the bar on top, runs it toward rewardTimeMillis starting from viewTime, and hides it
     * when it finishes. The dialog's resume path passes the default of 0.
     */
    private fun startProgressBar(viewTime: Long = 0) {
        with (viewDataBinding.ccvProgress) {
            visibility = View.VISIBLE
            bringToFront()
            initStartTime()
            start(rewardTimeMillis, viewTime)
            setFinishListener { isVisible = false }
        }
    }

    /**
     * Every exit path goes through this request, and its answer arrives through the event
     * observer.
     */
    private fun checkBroadcastFinished() {
        viewModel.getLiveBraodcastDetail(broadcastId)
    }

    /**
     * Marks the exit first so the lifecycle callbacks skip timer work, then saves the time, pauses
     * the bar and rereads the total. For example, with rewardTime 60 a stored 45000 shows the
     * dialog, while 60000 posts the exit and then requests the reward.
     */
    private fun checkShouldShowStopWatchAlertDialog() {
        isTryOutExit = true
        lifecycleScope.launch(Dispatchers.IO) {
            saveWatchTime()
            viewDataBinding.ccvProgress.pause()
            val time = viewModel.getLiveBroadcastViewTimeDB(broadcastId)?.time ?: 0L
            if (isRewardEnabled(time)) {
                viewModel.postBroadcastExit(broadcastId) { postLiveRewardPoint(broadcastId) }
            } else {
                showStopWatchAlertDialog()
            }
        }
    }

    internal fun postLiveRewardPoint(id: String) {
        viewModel.reqLivebroadcastReward(id)
    }

    /**
     * With rewardTime 60, a viewTime of 60000 qualifies and 59999 does not.
     */
    private fun isRewardEnabled(viewTime: Long): Boolean {
        return viewTime >= rewardTimeMillis
    }

    /**
     * The negative button posts the exit and finishes with RESULT_OK and no cash. The other button
     * clears isTryOutExit and restarts the bar with a view time of 0.
     */
    private fun showStopWatchAlertDialog() {
        val content = calcSecondsToFormatMessage(rewardTime, MESSAGE_TYPE_EXIT_DIALOG)
        CommonUtils.showAllowLossDialog(
            supportFragmentManager,
            getString(R.string.livebroadcast_alert_stop_view_title),
            content,
            getString(R.string.close),
            getString(R.string.livebroadcast_alert_stop_view_btn_resume),
            object : CommonDialog.TwoButtonClickListener {
                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                    if (isNegative) {
                        viewModel.postBroadcastExit(broadcastId) { finishLiveBroadcast() }
                    } else {
                        isTryOutExit = false
                        startProgressBar()
                    }
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * The flag flips only after the whole window has passed; a missing window counts as 0.
     */
    private fun startRedirectionCheckTime() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(redirectionCheckTimeMillis ?: 0L)
            isUrlLoaded = true
        }
    }

    /**
     * For example, with rewardTime 90 and startTime 30000, the delay is min(60000, 2000) = 2000
     * and the message uses 60 seconds, which formats as whole minutes. The text is set by post,
     * and the group shows at once and hides after the delay.
     */
    private fun showTimerTooltip(startTime: Long) {
        val delay = calcTooltipTime(rewardTimeMillis, startTime, TOOLTIP_VIEW_TIME)
        val message = calcSecondsToFormatMessage(((rewardTimeMillis - startTime) / 1000).toInt(), MESSAGE_TYPE_TOOLTIP)
        viewDataBinding.tvToolTip.post {
            viewDataBinding.tvToolTip.text = message
        }
        viewDataBinding.groupToolTip.visibility = View.VISIBLE
        viewDataBinding.groupToolTip.postDelayed({
            viewDataBinding.groupToolTip.isVisible = false
        }, delay)
        isToolTipShown = true
    }

    /**
     * Splits seconds into whole minutes and a remainder to choose one of three string forms. For
     * example, 45 uses the seconds form, 150 becomes 2 minutes 30 seconds, and 120 becomes 2
     * minutes. Dialog forms also take the maximum reward cash from preferences, formatted by
     * convertWon.
     */
    private fun calcSecondsToFormatMessage(seconds: Int, type: Int): String {
        val maxCash = SharedPreferencesUtil.getLiveBroadcastRewardMaxCash(this).convertWon()

        return if (seconds < 60) {
            // 1분 미만일 때
            when (type) {
                MESSAGE_TYPE_TOOLTIP -> getString(
                    R.string.livebroadcast_webview_tooltip_text_seconds,
                    seconds
                )

                else -> getString(
                    R.string.livebroadcast_alert_stop_view_content,
                    seconds,
                    maxCash
                )
            }
        } else {
            val minutes = seconds / 60
            val restSeconds = seconds % 60

            if (restSeconds > 0) {
                // 초 단위가 있을 때
                when (type) {
                    MESSAGE_TYPE_TOOLTIP -> getString(
                        R.string.livebroadcast_webview_tooltip_text_minute_and_seconds,
                        minutes, restSeconds
                    )

                    else -> getString(
                        R.string.livebroadcast_alert_stop_view_content_minute_and_seconds,
                        minutes, restSeconds, maxCash
                    )
                }
            } else {
                // 딱 떨어지는 분 단위
                when (type) {
                    MESSAGE_TYPE_TOOLTIP -> getString(
                        R.string.livebroadcast_webview_tooltip_text_minutes,
                        minutes
                    )

                    else -> getString(
                        R.string.livebroadcast_alert_stop_view_content_minute,
                        minutes,
                        maxCash
                    )
                }
            }
        }
    }
    /**
     * Returns the smaller of the remaining time and the default. For example, 1500 remaining with
     * a default of 2000 gives 1500.
     */
    private fun calcTooltipTime(orgTime: Long, watchedTime: Long, defaultTime: Long): Long {
        val calcTime = orgTime - watchedTime
        return if (calcTime <= defaultTime) calcTime else defaultTime
    }

    inner class LiveBroadcastWebViewClient : WebViewClient() {

        /**
         * The last finished URL. A repeated finish for the same URL is ignored, so the time is not
         * saved twice.
         */
        private var tempUrl: String = ""

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (tempUrl != url) {
                tempUrl = url
                // The elapsed time is captured before the progress view is reinitialised. When it
                // is positive, it is saved first, so initProgressBar rereads a total that already
                // includes it.
                val elapsedTime = viewDataBinding.ccvProgress.elapsedTime
                startRedirectionCheckTime()
                if (elapsedTime > 0L) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveWatchTime(elapsedTime)
                        initProgressBar()
                    }
                } else {
                    initProgressBar()
                }

            }
        }

        /**
         * The cancel button cancels the handler, posts the exit and finishes the screen. The
         * confirm button lets the handler proceed.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            CommonUtils.showAllowLossDialog(
                supportFragmentManager,
                getString(R.string.livebroadcast_webview_ssl_error_title),
                getString(R.string.livebroadcast_webview_ssl_error_desc),
                getString(R.string.cancle),
                getString(R.string.confirm),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        if (isNegative) {
                            handler?.cancel()
                            viewModel.postBroadcastExit(broadcastId) { finishLiveBroadcast() }
                            dialog.dismiss()
                        } else {
                            handler?.proceed()
                        }
                    }
                }
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true stops the WebView from loading a null or empty URL.
            val url = request?.url ?: return true
            return if (view != null && url.toString().isNotEmpty())
                handleLink(view, url.toString(), request) else true
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null || url == null) return true
            return handleLink(view, url, null)
        }

        /**
         * Returns false only where the WebView itself should load the URL. Every other branch,
         * including unknown schemes, returns true after handling the URL or ignoring it.
         */
        private fun handleLink(view: WebView, url: String, request: WebResourceRequest?): Boolean {
            // App-scheme links are parsed as intent URIs. The browsable category is added and the
            // explicit component and selector are cleared before launch. If no app handles the
            // link, a toast asks the user to install one.
            if (url.startsWith("intent:") || url.startsWith("gripshow:") || url.startsWith("market:")) {
                try {
                    val intent = Intent.parseUri(url, 0)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast(getString(R.string.livebroadcast_error_message_please_install))
                    e.printStackTrace()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else if (url.startsWith("coupang:")) {
                // When a request is present, this scheme is followed only on a user gesture. If no
                // app handles it, a store details page for a fixed package opens instead.
                if (request != null && !request.hasGesture()) return true

                try {
                    val intent = Intent.parseUri(url, 0)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val coupangIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.coupang.mobile")
                    )
                    startActivity(coupangIntent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else if (url.startsWith("http")) {
                // For long links, the query string itself is loaded in the WebView when it is a
                // valid URL.
                if (URLUtil.isValidUrl(url) && url.startsWith(GS_SHOP_LIVE_DYNAMIC_LONG_URL)) {
                    val queryUrl = Uri.parse(url).query

                    if (queryUrl != null && URLUtil.isValidUrl(queryUrl)) {
                        viewDataBinding.wvMain.loadUrl(queryUrl)
                        return true
                    }
                }

                // Once loaded, http links open externally. The one exception is a move from the
                // player page to the finish page, which stays in the WebView.
                if (isUrlLoaded) {
                    // GS샵 라이브 플레이어에서 라이브 페이지로 이동할 때는 웹뷰에서 직접 처리
                    if (view.url?.startsWith(GS_SHOP_LIVE_BASE_URL) == true &&
                        url.startsWith(GS_SHOP_LIVE_FINISH_BASE_URL)) return false

                    launchExternalBrowserWithCheckedUrl(url, viewDataBinding.wvMain)
                } else {
                    if (firstUrlLoadingTime?.let { it == 0L } == true) {
                        firstUrlLoadingTime = DateTime.now().millis
                        return false
                    }

                    // Before the window closes, a navigation that comes within
                    // redirectionCheckTimeMillis of the last kept one stays in the WebView and
                    // moves the mark forward. A later one opens externally.
                    val first = DateTime(firstUrlLoadingTime)
                    val second = DateTime.now()
                    val duration = Interval(first, second).toDurationMillis()

                    if (duration < (redirectionCheckTimeMillis ?: 0L)) {
                        firstUrlLoadingTime = DateTime.now().millis
                        return false
                    } else {
                        launchExternalBrowserWithCheckedUrl(url, viewDataBinding.wvMain)
                    }
                }
            } else if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("smsto:") ||
                url.startsWith("mms:") || url.startsWith("mmsto:")) {
                // 메일앱 -> 기본 앱 연결
                val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                // Mail and message schemes open through ACTION_SENDTO with the URL as data.
                startActivity(mailIntent)
            }

            return true
        }

        /**
         * The login-link check passes the page currently shown, falling back to the link itself.
         */
        private fun launchExternalBrowserWithCheckedUrl(url: String, webView: WebView) {
            if (url.startsWith(NAVIEN_LIVE_LOGIN_LINK)) {
                OutLink.start(this@LiveBroadcastWebActivity, webView.url ?: url)
            } else {
                OutLink.start(this@LiveBroadcastWebActivity, url)
            }
        }
    }

    inner class LiveBroadcastWebChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Grants the requested resources only when the requesting host equals the host of the
            // start URL. Any other request gets the default handling.
            request?.takeIf { it.origin.host == Uri.parse(broadcastUrl).host }?.grant(request.resources)
                ?: super.onPermissionRequest(request)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // The popup gets a fresh WebView that follows the same link rules, is not attached to
            // any layout here, and is handed back through the transport message.
            val newWebView = WebView(this@LiveBroadcastWebActivity).apply {
                webViewClient = LiveBroadcastWebViewClient()
            }
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            // A page closing its window starts the same detail check as back.
            checkBroadcastFinished()
        }
    }
}

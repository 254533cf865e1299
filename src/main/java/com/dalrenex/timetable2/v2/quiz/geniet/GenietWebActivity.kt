/*
 * Shows the web page for a single experience event, opened with either an event id or a URL in the
 * intent. onCreate configures the WebView first and then loads the target. A URL on the service's
 * scheme and host is POSTed the user's gender, birth date, invite code and app version and gets
 * the JavaScript bridge; any other URL is loaded plainly. A progress overlay blocks touches from
 * the start of a load until onPageFinished hides it. Through the bridge the page can close the
 * screen, take over or suppress the back button, share text and toggle a push topic subscription.
 */
package com.dalrenex.timetable2.v2.quiz.geniet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityGenietWebBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

class GenietWebActivity: BaseKotlinView<ActivityGenietWebBinding, BaseKotlinViewModel>() {

    private var mProgressBar: ProgressBar? = null
    /**
     * Set by the page; when it is true and no override is active, back presses are swallowed.
     */
    private var isIgnore = false
    /**
     * When true, back presses go to the page together with isOverrideSourece and isOverrideParam.
     */
    private var isOverride = false
    private var isOverrideSourece = ""
    private var isOverrideParam = ""
    private val baseUrl = "https://expgroup.geniet.io"

    override var layoutResourceId = R.layout.activity_geniet_web

    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client and settings must be in place before initExtra starts the first load.
        initWebView()
        initExtra()
    }

    /**
     * The order of precedence is: an override from the page first, then the ignore flag, then
     * WebView history, and the activity closes only when there is no history. For example, with
     * both flags set, the page's onBackbuttonPress is still called.
     */
    override fun onBackPressed() {
        if (isOverride) {
            viewDataBinding?.webView?.loadUrl(
                "javascript:onBackbuttonPress('$isOverrideSourece' , '$isOverrideParam')"
            )
        } else {
            if (!isIgnore) {
                if (viewDataBinding?.webView?.canGoBack() == true) {
                    viewDataBinding?.webView?.goBack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun initDataBinding() {}

    override fun initAfterBinding() {}

    override fun initStartView() {}

    private fun initWebView() {
        viewDataBinding?.webView?.webViewClient = WebViewChromeClient()
        viewDataBinding?.webView?.run {
            webChromeClient = WebChromeClient()
            isHorizontalScrollBarEnabled = false
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                defaultTextEncodingName = "UTF-8"
                javaScriptCanOpenWindowsAutomatically = true
                setTextZoom(100)
                setSupportMultipleWindows(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            // Remote inspection of page contents is turned on only in debug builds.
            if (DebugManagerUtils.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }

    private fun initExtra() = with(intent) {
        // A non-empty event id wins and builds the event path on the base URL; otherwise EXTRA_URL
        // is used. When both extras are missing, an empty URL goes down the plain-load path.
        val experienceEventId = getStringExtra(EXTRA_GENIET_EVENT_ID).orEmpty()
        val experienceEventUrl = getStringExtra(EXTRA_URL).orEmpty()
        if (experienceEventId.isNotEmpty()) {
            webViewPostUrl("$baseUrl/event/experience/$experienceEventId")
        } else {
            webViewPostUrl(experienceEventUrl)
        }
    }

    /**
     * Matches when the scheme and host equal those of the base URL, ignoring case and path. Any
     * event path on the base host matches, while another host, or http in place of https, does
     * not. An empty or relative URL has no scheme, so it never matches.
     */
    private fun isServiceUrl(url: String): Boolean {
        val base = Uri.parse(baseUrl)
        val target = Uri.parse(url)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true)
    }

    private fun webViewPostUrl(url: String) {
        // Other hosts get no form data and no bridge, so their pages cannot call the native
        // methods.
        if (!isServiceUrl(url)) {
            showProgressBar()
            viewDataBinding?.webView?.loadUrl(url)
            return
        }
        // Code 0 means m, and any other code means f.
        val gender = if (Manager.User.getUserGender() == 0) "m" else "f"
        val displayFoemat = SimpleDateFormat("yyyy-MM-dd")
        val queryFormat = SimpleDateFormat("yyyyMMdd")
        // Without a usable birth date, today's date is sent instead
        val deckBirth = Manager.User.getUserBirth().let {
            if (it.isEmpty() || it == "-") {
                // Formatting and then reparsing today's date drops the time of day.
                displayFoemat.parse(displayFoemat.format(Date())) ?: Date()
            } else {
                displayFoemat.parse(it) ?: Date()
            }
        }

        // For example, a stored 1999-03-05 is sent as 19990305.
        val queryBirth = queryFormat.format(deckBirth)

        // Builds the same kind of form-encoded body as the quiz fragment, with each value
        // URL-encoded in UTF-8 and referralCode taken from the saved invite code.
        val postData = "serviceCode=${URLEncoder.encode(
            "dalrenex",
            "UTF-8"
        )}&referralCode=${URLEncoder.encode(
            applicationContext?.let {
                SharedPreferencesUtil.getInviteCode(
                    it
                )
            }, "UTF-8"
        )}&gender=${URLEncoder.encode(
            gender,
            "UTF-8"
        )}&birth=${URLEncoder.encode(
            queryBirth,
            "UTF-8"
        )}&app_version=${URLEncoder.encode(
            "6.13.11.0".replace(
                ".dev",
                ""
            ), "UTF-8"
        )}"

        showProgressBar()
        // The bridge is added before postUrl, so the page loaded by that call can use it.
        viewDataBinding?.webView?.addJavascriptInterface(MyJavaScriptInterface(), "geniet")
        viewDataBinding?.webView?.postUrl(url, postData.toByteArray())
    }

    private fun showProgressBar() {
        // The overlay is built and attached to the content view only once; later calls just set
        // the flag and show it again.
        if (mProgressBar == null) {
            mProgressBar = ProgressBar(this@GenietWebActivity, null, android.R.attr.progressBarStyle).apply {
                indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(
                        this@GenietWebActivity,
                        R.color.mainColor
                    ), PorterDuff.Mode.MULTIPLY
                )
                setBackgroundResource(android.R.color.transparent)
            }
            // A full-screen transparent RelativeLayout centres the spinner above the page.
            RelativeLayout(this@GenietWebActivity).apply {
                gravity = Gravity.CENTER
                setBackgroundResource(android.R.color.transparent)
                addView(mProgressBar)
            }.let { progressBarLayout ->
                window.findViewById<ViewGroup>(android.R.id.content).apply {
                    addView(
                        progressBarLayout,
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
            mProgressBar?.isIndeterminate = true
        }
        // Block touches while the page is loading
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        mProgressBar?.visibility = View.VISIBLE
    }

    /**
     * Called from onPageFinished; the touch block is cleared only if an overlay was ever created.
     */
    fun hideProgressBar() {
        mProgressBar?.let {
            it.visibility = View.GONE
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Serves as this screen's WebViewClient and routes every navigation the page starts by its URL
     * prefix.
     */
    inner class WebViewChromeClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // http and https links open in an external app and never load here, so this view keeps
            // showing the page from the first load.
            if (request.url.toString().startsWith("http")) {
                val kakaoIntent =  Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                startActivity(kakaoIntent)
                return true
            }
            // sms links go to a messaging app through ACTION_SENDTO; if no such app exists, the
            // tap is dropped without any message.
            if (request.url.toString().startsWith("sms")) {
                val smsIntent =  Intent(Intent.ACTION_SENDTO, Uri.parse(request.url.toString()))
                try {
                    startActivity(smsIntent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
            if (request.url.toString().startsWith("intent:")) {
                val kakaoUrl = request.url.toString().substring(7)
                val kakaoIntent =  Intent(Intent.ACTION_VIEW, Uri.parse(kakaoUrl))
                try {
                    startActivity(kakaoIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.share_install_kakao),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return true
            }
            // Any other scheme loads inside the WebView.
            return false
        }

        /**
         * Applies the same prefix rules for the older API callback.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url?.startsWith("http") == true) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            if (url?.startsWith("sms") == true) {
                try {
                    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
            if (url?.startsWith("intent:") == true) {
                val kakaoUrl = url.substring(7)
                val kakaoIntent =  Intent(Intent.ACTION_VIEW, Uri.parse(kakaoUrl))
                try {
                    startActivity(kakaoIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.share_install_kakao),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return true
            }
            return false
        }

        /**
         * Ends the overlay and touch block that showProgressBar started for this load.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }
    }

    inner class MyJavaScriptInterface {

        @JavascriptInterface
        fun destoryView() {
            // Closes the activity when the page asks for it.
            finish()
        }

        @JavascriptInterface
        fun ignoreBackButton(isIgnore: Boolean) {
            this@GenietWebActivity.isIgnore = isIgnore
        }

        @JavascriptInterface
        fun overrideBackButton(isOverride: Boolean, source: String, param: String) {
            // Stored as given and passed back to the page's onBackbuttonPress on the next back
            // press.
            this@GenietWebActivity.isOverride = isOverride
            isOverrideSourece = source
            isOverrideParam = param
        }

        @JavascriptInterface
        fun shareText(text: String) {
            // Bridge methods are called on a background WebView thread, so the share chooser is
            // started from the main looper after a 100 ms delay.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
            }, 100)
        }

        @JavascriptInterface
        fun toggleExpEventSubscription(isSubscribe: Boolean) {
            // Uses the same topic choice and JavaScript callback as the fragment's bridge method
            // of this name.
            val topic = if (DebugManagerUtils.isDebug()) {
                "test_exp_event_subscriber"
            } else {
                "exp_event_subscriber"
            }
            if (isSubscribe) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener {
                        viewDataBinding?.webView?.loadUrl("javascript:toggleExpEventSubscription('${it.isSuccessful}', '$isSubscribe')")
                    }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener {
                        viewDataBinding?.webView?.loadUrl("javascript:toggleExpEventSubscription('${it.isSuccessful}', '$isSubscribe')")
                    }
            }
        }
    }

    companion object {
        /**
         * These are the intent extra keys; EXTRA_GENIET_EVENT_ID takes precedence over EXTRA_URL
         * in initExtra.
         */
        const val EXTRA_GENIET_EVENT_ID = "EXTRA_GENIET_EVENT_ID"
        const val EXTRA_URL = "EXTRA_URL"
    }
}

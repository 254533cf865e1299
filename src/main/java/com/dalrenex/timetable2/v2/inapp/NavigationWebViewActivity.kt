/*
 * Shows a web page inside a screen with a toolbar, back handling and optional cookies or POST
 * data. initStartView runs a fixed order: a subclass hook fills postData, initExtra takes the URL
 * and title from the intent unless baseUrl is already set, the URL passes through
 * ApiService.pageUrl, cookies are stored for that final URL, and then the page loads. Subclasses
 * change behaviour by overriding baseUrl, cookies, initPostData, initExtra or
 * onBackPressedCallback. On back press, an open popup window from the chrome client is closed
 * before anything else.
 */
package com.dalrenex.timetable2.v2.inapp

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityNavigationWebviewBinding
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.base.BaseWebChromeClient
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository

open class NavigationWebViewActivity : BaseKotlinView<ActivityNavigationWebviewBinding, BaseKotlinViewModel>() {

    /**
     * Lazy so that initView and onBackPressed share one client instance, which holds the popup
     * window state.
     */
    private val webChromeClient by lazy { BaseWebChromeClient(this) }

    override var layoutResourceId: Int = R.layout.activity_navigation_webview
    override val viewModel: BaseKotlinViewModel by lazy {
        ViewModelProvider(this).get(BaseKotlinViewModel::class.java)
    }

    open var baseUrl: String? = null
    /**
     * Each entry is a whole cookie string, stored against baseUrl by initCookie.
     */
    open var cookies: List<String>? = null
    /**
     * When non-null, initView sends a POST with these bytes instead of a plain GET.
     */
    protected var postData: String? = null

    /**
     * When false, the default callback does nothing, so the back press is ignored.
     */
    var isBackButtonEnabled = true

    // Goes back in the web history first, leaves the screen only when there is none
    open var onBackPressedCallback: (() -> Unit)? = {
        if (isBackButtonEnabled) {
            if (viewDataBinding.wvContent.canGoBack()) {
                viewDataBinding.wvContent.goBack()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object {

        const val EXTRA_WEBVIEW_URL = "EXTRA_WEBVIEW_URL"
        const val EXTRA_WEBVIEW_TITLE = "EXTRA_WEBVIEW_TITLE"

        fun newIntent(context: Context, url: String, title: String? = null): Intent {
            val intent = Intent(context, NavigationWebViewActivity::class.java)
            intent.putExtra(EXTRA_WEBVIEW_URL, url)
            // A null or empty title is left out, so initExtra passes null and the toolbar is
            // hidden.
            if (!title.isNullOrEmpty()) intent.putExtra(EXTRA_WEBVIEW_TITLE, title)
            return intent
        }

        /**
         * The value embeds the device model, and the domain and path attributes make the cookie
         * apply to every path under that domain.
         */
        fun getNudgeCommunityWebViewCookie(): String {
            return "nudge_community_webview=" +
                "j:{\"userAppVersion\":\"6.13.11.0\", \"device\": \"android\", \"deviceModel\": \"${Build.MODEL}\"}" +
                "; domain=.campus-planner.example" +
                "; path=/"
        }

        /**
         * Pairs are joined as form fields without URL encoding, giving for example
         * "appName=dalrenex&accessToken=...&device=android".
         */
        fun getPostBodyString(context: Context) = listOf(
            "appName" to "dalrenex",
            "accessToken" to SharedPreferencesUtil.getAuthKey(context),
            "userAppVersion" to 61311900,
            "device" to "android",
            "deviceId" to LockScreenV2Repository.getDeviceGuid(),
            "deviceModel" to Build.MODEL,
            "deviceVersion" to Build.VERSION.SDK_INT
        ).joinToString("&") { "${it.first}=${it.second}" }
    }

    override fun initStartView() {
        initPostData()
        // initExtra runs before pageUrl so a baseUrl preset by a subclass is kept and still gets
        // mapped.
        initExtra()
        baseUrl = baseUrl?.let(ApiService::pageUrl)
        // Cookies are stored after mapping, so they attach to the final URL that is loaded.
        initCookie()
        initView()
    }

    override fun initAfterBinding() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initDataBinding() {}

    override fun onBackPressed() {
        if (webChromeClient.isCreateWindow()) {
            webChromeClient.onCloseWindow(webChromeClient.getPopupWebView())
        } else {
            // invoke() returns Unit, so the elvis branch runs only when the callback itself is
            // null.
            onBackPressedCallback?.invoke() ?: onBackPressedDispatcher.onBackPressed()
        }
    }

    open fun initPostData() { }

    open fun initExtra() {
        if (baseUrl == null) {
            // A missing extra gives an empty string, which is still mapped and loaded.
            baseUrl = intent?.getStringExtra(EXTRA_WEBVIEW_URL) ?: ""
        }
        setNavigationTitle(intent?.getStringExtra(EXTRA_WEBVIEW_TITLE))
    }

    protected fun initView() {
        baseUrl?.let { url ->
            viewDataBinding.wvContent.run {
                if (postData != null) postUrl(url, postData!!.toByteArray())
                else loadUrl(url)
                setActivity(this@NavigationWebViewActivity)
                setWebChromeClient(this@NavigationWebViewActivity.webChromeClient)
            }
        }

        // Disables pull-to-refresh on the container.
        viewDataBinding.srlWebContainer.isEnabled = false
    }

    /**
     * Replaces the page with the error container and shows the given text.
     */
    fun setWebViewErrorView(errorText: String) {
        with (viewDataBinding) {
            wvContent.visibility = View.GONE
            ctErrorView.visibility = View.VISIBLE
            tvErrorText.text = errorText
        }
    }

    open fun setNavigationTitle(titleText: String?) {
        if (titleText != null) {
            viewDataBinding.incToolBar.root.visibility = View.VISIBLE
            viewDataBinding.setTitle(titleText)
        } else {
            viewDataBinding.incToolBar.root.visibility = View.GONE
        }
    }

    private fun initCookie() {
        cookies?.let {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookies are allowed only for this WebView.
            cookieManager.setAcceptThirdPartyCookies(viewDataBinding.wvContent, true)
            it.forEach { cookie ->
                cookieManager.setCookie(baseUrl, cookie)
            }
            // Writes the stored cookies to persistent storage.
            cookieManager.flush()
        }
    }

}

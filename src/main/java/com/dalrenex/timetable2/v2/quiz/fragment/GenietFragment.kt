/*
 * Hosts a web page inside a fragment and connects it to native features. initWebView runs once the
 * activity exists: it configures the WebView, sends any http(s) navigation to an external app and
 * registers a JavaScript bridge. The page is loaded later, and only when initUrlLoad is called, as
 * a form POST carrying the user's gender, birth date, invite code and app version. Through the
 * bridge the page can open a link in GenietWebActivity or toggle a push topic subscription, and it
 * gets the result back through a JavaScript callback.
 */
package com.dalrenex.timetable2.v2.quiz.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentEventBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.quiz.geniet.GenietWebActivity
import java.net.URLEncoder
import java.text.SimpleDateFormat

class GenietFragment: BaseKotlinFragment<FragmentEventBinding, BaseKotlinViewModel>() {

    override var viewModel: QuizFragmentViewModel =
        QuizFragmentViewModel()

    override var layoutResourceId: Int = R.layout.fragment_event

    /**
     * Set after the first POST, so later initUrlLoad calls do not reload the page.
     */
    private var initUrlLoad = false
    private val baseUrl = "https://expgroup.geniet.io"
    /**
     * Holds the last URL that onPageFinished reported.
     */
    private var tempUrl: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWebView()
    }

    private fun initWebView() {
        // The !! assumes the binding is already inflated when onActivityCreated runs.
        with(viewDataBinding!!.wvEvent) {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                defaultTextEncodingName = "UTF-8"
                javaScriptCanOpenWindowsAutomatically = true
                setTextZoom(100)
                setSupportMultipleWindows(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            webViewClient = object : WebViewClient() {
                // A navigation started by the page whose URL begins with http, which includes
                // https, goes to an external app through ACTION_VIEW and never loads here; other
                // schemes load in place. This overload is the one used on newer API levels, and
                // the String overload below serves older ones.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return if (request.url.toString().startsWith("http")) {
                        val kakaoIntent =  Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                        startActivity(kakaoIntent)
                        true
                    } else {
                        false
                    }
                }

                // Applies the same routing on older API levels; it returns true for http(s) URLs
                // even when view is null, so those URLs are never loaded in this WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return if (url?.startsWith("http") == true) {
                        if (view != null) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
                        }
                        true
                    } else {
                        false
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    if (url != tempUrl) {
                        tempUrl = url
                    }
                    super.onPageFinished(view, url)
                }
            }
            // Registered before any load, so the page can call the bridge methods as soon as its
            // scripts run.
            addJavascriptInterface(MyJavaScriptInterface(), "geniet")
        }
    }

    fun initUrlLoad() {
        if (!initUrlLoad) {
            // Gender code 0 maps to m, and every other value maps to f.
            val userGender =
                if (Manager.User.getUserGender() == 0) "m" else "f"
            val userBirth = Manager.User.getUserBirth()

            // Converts the stored yyyy-MM-dd birth date to yyyyMMdd, e.g. 1999-03-05 becomes
            // 19990305; a parse exception or a null date falls back to 20010101.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val toDate = SimpleDateFormat("yyyyMMdd")
            val formattedBirth = try {
                val date = sdf.parse(userBirth)
                if (date != null) toDate.format(date) else null
            } catch (e: Exception) {
                null
            } ?: "20010101"

            // Builds a form-encoded body in which each value is URL-encoded as UTF-8; referralCode
            // is the invite code saved in shared preferences.
            val postData = "serviceCode=${URLEncoder.encode(
                "dalrenex",
                "UTF-8"
            )}&referralCode=${URLEncoder.encode(
                context?.let {
                    SharedPreferencesUtil.getInviteCode(
                        it
                    )
                }, "UTF-8"
            )}&gender=${URLEncoder.encode(
                userGender,
                "UTF-8"
            )}&birth=${URLEncoder.encode(
                formattedBirth,
                "UTF-8"
            )}&app_version=${URLEncoder.encode(
                "6.13.11.0".replace(
                    "_qa1",
                    ""
                ), "UTF-8"
            )}"
            viewDataBinding?.wvEvent?.apply {
                // postUrl sends the body as a POST request to the event list path, not as query
                // parameters.
                postUrl("$baseUrl/event/experience/list", postData.toByteArray())
            }
            initUrlLoad = true
        }
    }

    inner class MyJavaScriptInterface {

        @JavascriptInterface
        fun openExperienceEvent(link: String, cookie: String) {
            context?.let {
                startActivity(Intent(it, GenietWebActivity::class.java).apply {
                    putExtra(GenietWebActivity.EXTRA_URL, link)
                })
            }
        }

        @JavascriptInterface
        fun toggleExpEventSubscription(isSubscribe: Boolean) {
            // Debug builds use the test topic, and all other builds use the live topic.
            val topic = if (DebugManagerUtils.isDebug()) {
                "test_exp_event_subscriber"
            } else {
                "exp_event_subscriber"
            }
            if (isSubscribe) {
                // When the Firebase task completes, the page's toggleExpEventSubscription function
                // is called with the success flag and the requested state, both as quoted strings
                // such as 'true' and 'false'. Task listeners run on the main thread by default,
                // which is where loadUrl must be called.
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener {
                        viewDataBinding?.wvEvent?.loadUrl("javascript:toggleExpEventSubscription('${it.isSuccessful}', '$isSubscribe')")
                    }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener {
                        viewDataBinding?.wvEvent?.loadUrl("javascript:toggleExpEventSubscription('${it.isSuccessful}', '$isSubscribe')")
                    }
            }
        }
    }

    companion object {
        fun newInstance(): GenietFragment {
            return GenietFragment()
        }
    }
}

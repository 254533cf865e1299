/*
 * Shows a web-hosted list of live broadcasts in a WebView and connects the page to native
 * permission handling. initExtra picks the start URL, and initStartView sets up the WebView, its
 * error view and a JavaScript bridge. When the page asks about an alarm, checkPermission decides
 * whether any permission flow is needed. Every path ends in sendPinMoneyResult, which calls back
 * into the page with a JSON result. Links opened from the page start a new instance of this
 * activity for that URL.
 */
package com.dalrenex.timetable2.v2.livebroadcast.web

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.Gson
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.livebroadcast.model.PinMoneyResult
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.withPermissions
import org.json.JSONObject

/**
 * 개설된 강의 리스트를 보여주는 [NavigationWebViewActivity]
 *
 * 전달 받은 값에 따라 다가오는 강의 및 지난 강의 리스트 중 선택하여 표시합니다.
 */
class LiveBroadcastListWebActivity: NavigationWebViewActivity() {

    companion object {
        const val IS_TAB_PLANNED = "IS_TAB_PLANNED"

        /**
         * [isTabPlanned]가 `true`이면 **다가오는 강의**, `false`이면 **지난 강의** 리스트를 표시합니다.
         *
         * @param isTabPlanned 다가오는 강의 탭 여부
         */
        fun newIntent(context: Context, isTabPlanned: Boolean): Intent =
            Intent(context, LiveBroadcastListWebActivity::class.java).putExtra(IS_TAB_PLANNED, isTabPlanned)

        /**
         * Opens any page directly, because initExtra prefers this URL extra over the tab flag.
         */
        fun newIntent(context: Context, url: String): Intent =
            Intent(context, LiveBroadcastListWebActivity::class.java).putExtra("EXTRA_WEBVIEW_URL", url)
    }

    override var onBackPressedCallback: (() -> Unit)? = null

    private val permissionAdapter: PermissionAdapter by lazy { PermissionAdapter(this) }

    override fun initPostData() {
        postData = getPostBodyString(this)
    }

    override fun initStartView() {
        super.initStartView()

        setNavigationTitle(null)

        with(viewDataBinding) {
            wvContent.apply {
                setActivity(
                    activity = this@LiveBroadcastListWebActivity,
                    errorFun = { setWebViewErrorView(getString(R.string.livebroadcast_webview_load_error)) },
                    openWebFun = { openPinMoneyDetailPage(it) }
                )
                // The bridge holds function references, so page calls reach checkPermission and
                // openPinMoneyDetailPage, and sendPinMoneyResult later calls the page back under
                // the same interface name.
                addJavascriptInterface(
                    LiveBroadcastBridge(
                        ::checkPermission,
                        ::openPinMoneyDetailPage
                    ),
                    "__NUDGE_APP__"
                )
                // Skips the HTTP cache, so every load fetches the list again.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // Remote debugging follows the app's debuggable flag; this setting applies to all
                // WebViews in the process.
                WebView.setWebContentsDebuggingEnabled(
                    (this@LiveBroadcastListWebActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                )
            }
        }
    }

    override fun initExtra() {
        // Without a URL extra, a missing tab flag defaults to true, which selects the scheduled
        // tab; only an explicit false selects the past tab, and a null intent compares null !=
        // false, which also selects the scheduled tab.
        baseUrl = (
            intent?.getStringExtra("EXTRA_WEBVIEW_URL") ?:
            (if (intent?.getBooleanExtra(IS_TAB_PLANNED, true) != false)
                "https://web.sample-app.example/broadcast?tab=scheduled"
            else
                "https://web.sample-app.example/broadcast?tab=past"
                )
        )
    }

    /**
     * Expects JSON with a string "id" and a boolean "isAlarmOn"; switching the alarm off needs no
     * permission, so it replies granted at once.
     */
    internal fun checkPermission(data: String) {
        val json = JSONObject(data)
        val id = json.getString("id")
        if(json.getBoolean("isAlarmOn")) {
            // Android 13 and later need the POST_NOTIFICATIONS runtime permission, so the
            // permission flow always runs; older versions only check whether notifications are
            // enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showAlarmPermissionBottomSheet(id)
            } else {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                if (!notificationManager.areNotificationsEnabled()) {
                    showAlarmPermissionBottomSheet(id)
                } else {
                    sendPinMoneyResult(true, id)
                }
            }
        } else {
            sendPinMoneyResult(true, id)
        }
    }

    private fun showAlarmPermissionBottomSheet(id: String) {
        // A denied notification permission replies false; otherwise the exact-alarm check replies
        // true when granted and false through the trailing lambda.
        this.withPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) { result ->
            if (result.deniedList.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                sendPinMoneyResult(false, id)
            } else {
                permissionAdapter.checkExactAlarm(supportFragmentManager,
                    object : PermissionAdapter.OnPermissionListener {
                        override fun isGranted() {
                            sendPinMoneyResult(true, id)
                        }
                    }) {
                    sendPinMoneyResult(false, id)
                }
            }
        }.check {
            // Sets the reason text shown with the permission request.
            setReasonTitle(getString(R.string.common_permission_title))
            setReasonMessage(getString(R.string.common_permission_desc))
            setReasonConfirmText(R.string.confirm)
        }
    }

    /**
     * Gson serializes the result, which is passed as the script call's argument; posting to the
     * WebView runs loadUrl on its UI thread, since bridge calls arrive on another thread.
     */
    internal fun sendPinMoneyResult(isGranted: Boolean, id: String) {
        try {
            Gson().toJson(
                PinMoneyResult(isGranted, id)
            ).let {
                with(viewDataBinding) {
                    wvContent.post {
                        wvContent.loadUrl("javascript:window.__NUDGE_APP__.sendPinMoneyResult($it)")
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so the page gets no reply.
            e.printStackTrace()
        }
    }

    internal fun openPinMoneyDetailPage(url: String) {
        // Each detail page opens as a new activity on top of this one, through the URL extra.
        startActivity(newIntent(this, url))
    }

}

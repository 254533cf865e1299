/*
 * Opens links either in the in-app landing screen or in an outside app, and passes the user's
 * stored browser order to several ad SDKs. startWebApp picks between those two paths from a stored
 * flag. checkStartBrowser sends market links to the Play Store. Otherwise it walks
 * getWebappOrderList and calls startBrowser until one launch does not throw
 * ActivityNotFoundException. initBrowserOrder and setBrowserAdlib read the same order list and
 * pass only its Chrome and Samsung entries to the ad libraries.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.gomfactory.adpie.sdk.AdPieSDK
import com.mocoplex.adlib.AdlibManager
import com.veldatra.ads.Momento
import com.veldatra.ads.MomentoInitializeOption
import com.mitetix.admixer.common.AdMixer
import com.altelin.exelbid.ExelBid
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.activity.ADRandingActivity

object WebAppSelector {

    /**
     * Selectors for startBrowser. Any value other than the Chrome and Samsung ones opens the link
     * without a package.
     */
    const val TYPE_DEFAULT = "default_browser"
    const val TYPE_CHROME = "chrome_browser"
    const val TYPE_SAMSUNG = "samsung_browser"
    /**
     * Package names matched against the entries of the stored order list. Naver is used only as
     * the browser Momento ignores.
     */
    const val PKG_CHROME = "com.android.chrome"
    const val PKG_SAMSUNG = "com.sec.android.app.sbrowser"
    const val PKG_NAVER = "com.nhn.android.search"


    /**
     * 설정에 따라 인앱 웹뷰 또는 외부 브라우저로 링크를 연다.
     */
    fun startWebApp(context: Context, uri: Uri) {
        if (SharedPreferencesUtil.getBooleanSharedPreference(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_REDIRECT_USE_WEBVIEW
            )
        ) {
            // With CLEAR_TOP and SINGLE_TOP, an ADRandingActivity already in the task is brought
            // forward and the activities above it are removed, so a second copy is not stacked.
            val intent = Intent(context, ADRandingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.putExtra("EXTRA_URL", uri.toString())
            context.startActivity(intent)
        } else {
            checkStartBrowser(context, uri)
        }
    }


    /**
     * 링크를 마켓 또는 설정된 순서의 브라우저로 연다.
     */
    fun checkStartBrowser(
        context: Context,
        link: Uri,
        originalUri: Uri? = null,
        isFirstRecursive: Boolean = true
    ) {
        val url = link.toString()
        // Store links skip the browser order and go straight to the Play Store app. An
        // ActivityNotFoundException here is not caught and reaches the caller.
        if (url.startsWith("market://")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = link
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
        } else {
            // The first entry that launches without throwing ends the method, and an
            // ActivityNotFoundException moves on to the next entry. With the default order, Chrome
            // is tried first and Samsung only if Chrome cannot be started. Entries other than
            // these two open without a package.
            getWebappOrderList(context).forEach {
                try {
                    when (it) {
                        // 삼성 브라우저가 가장 먼저인경우
                        PKG_SAMSUNG -> {
                            startBrowser(context, link, TYPE_SAMSUNG)
                            return
                        }
                        // 크롬 또는 그 밖의 브라우저가 가장 먼저인경우
                        else -> {
                            if (it == PKG_CHROME) {
                                startBrowser(context, link, TYPE_CHROME)
                            } else {
                                startBrowser(context, link, TYPE_DEFAULT)
                            }
                            return
                        }
                    }
                } catch (e: ActivityNotFoundException) {

                }
            }

            try {
                // 순서 목록의 브라우저로 열지 못한 경우 기본 브라우저로 시도
                startBrowser(context, link, TYPE_DEFAULT)
            } catch (e: ActivityNotFoundException) {
                handleActivityNotFoundException(context, link, originalUri, isFirstRecursive)
            }
        }
    }

    private fun handleActivityNotFoundException(
        context: Context,
        uri: Uri,
        originalUri: Uri?,
        isFirstRecursive: Boolean
    ) {
        if (!isFirstRecursive) {
            return
        }

        val url = uri.toString()
        if (url.startsWith("intent://") && originalUri != null) {
            checkStartBrowser(context, originalUri, null, false)
        }
    }

    /**
     * 브라우저로 시작한다.
     *
     */
    fun startBrowser(context: Context, link: Uri, type: String) {
        // NEW_TASK lets a non-activity context start the browser, and with CLEAR_TASK the browser
        // starts in a fresh task. Pinning a package makes startActivity throw
        // ActivityNotFoundException when that browser is missing, and checkStartBrowser relies on
        // that to try the next entry.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = link
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when (type) {
            TYPE_CHROME -> {
                intent.putExtra("android.support.customtabs.extra.SESSION", context.packageName)
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.setPackage(PKG_CHROME)
                context.startActivity(intent)
            }
            TYPE_SAMSUNG -> {
                intent.setPackage(PKG_SAMSUNG)
                context.startActivity(intent)
            }
            else -> {
                context.startActivity(intent)
            }
        }
    }

    /**
     * 브라우저 순서를 리턴한다.
     */
    fun getWebappOrderList(context: Context): ArrayList<String> {
        // The stored order is one string of package names separated by a comma and a space.
        // Example: 'com.sec.android.app.sbrowser, com.android.chrome' gives Samsung then Chrome,
        // while 'a,b' without the space stays one entry. A null or empty value falls through to
        // the default.
        val orderListString = SharedPreferencesUtil.getSharedPreference(
            context,
            SharedPreferencesUtil.SHARED_KEY_WEBAPP_ORDER_LIST
        )
        val webappList = ArrayList<String>()
        if (!TextUtils.isEmpty(orderListString)) {
            try {
                val orderList =
                    orderListString!!.split(", ")
                webappList.addAll(ArrayList(orderList))
                return webappList
            } catch (e: Exception) {

            }
        }

        // Default when nothing is stored: Chrome first, then Samsung. A new list is built on every
        // call.
        webappList.clear()
        webappList.add(PKG_CHROME)
        webappList.add(PKG_SAMSUNG)
        return webappList
    }

    /**
     * 브라우저 순서를 초기화한다.
     */
    fun initBrowserOrder(context: Context) {
        // The ExelBid and AdPie target lists are cleared before they are refilled below in stored
        // order.
        ExelBid.setGoogleMarketFirst(context, true)
        ExelBid.clearTargetBrowser(context)
        AdPieSDK.getInstance().clearTargetBrowser()

        val browser = ArrayList<String>()
        // Only Chrome and Samsung entries are kept, in stored order. Any other package is skipped
        // for all SDKs.
        getWebappOrderList(context).forEach {
            when (it) {
                PKG_SAMSUNG -> {
                    ExelBid.addTargetBrowser(context, PKG_SAMSUNG)
                    AdPieSDK.getInstance().addTargetBrowser(PKG_SAMSUNG)
                    browser.add(PKG_SAMSUNG)
                }
                PKG_CHROME -> {
                    ExelBid.addTargetBrowser(context, PKG_CHROME)
                    AdPieSDK.getInstance().addTargetBrowser(PKG_CHROME)
                    browser.add(PKG_CHROME)
                }
            }
        }

        // Momento and AdMixer receive the same filtered list, and Naver is set as Momento's
        // ignored browser.
        val momentoInitializeOption = MomentoInitializeOption.Builder()
            .setTargetBrowsers(browser)
            .setIgnoredBrowser(PKG_NAVER)
            .build()
        Momento.setMomentoInitializeOption(momentoInitializeOption)

        AdMixer.setBrowser(browser)
    }

    /**
     * 브라우저 순서를 셋팅한다.
     */
    fun setBrowserAdlib(context: Context, adlibManager: AdlibManager) {
        // Applies the same Chrome and Samsung filter as initBrowserOrder to the given
        // AdlibManager. Nothing is cleared first, and each stored entry is logged.
        getWebappOrderList(context).forEach {
            DLog.e("test bottom ad adlib init browswer = $it")
            when (it) {
                PKG_SAMSUNG -> adlibManager.addTargetBrowser(PKG_SAMSUNG)
                PKG_CHROME -> adlibManager.addTargetBrowser(PKG_CHROME)
            }
        }
    }
}

/*
 * Activity with no content view and no transition animation. It takes the URL in EXTRA_URL,
 * resolves it with UrlResolutionTask, opens the result through WebAppSelector and then finishes.
 */
package com.dalrenex.timetable2.v2.lockscreen.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.veldatra.services.common.UrlResolutionTask
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector

class ADRandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        loadData()
    }

    /**
     * Passes both the resolved URL and the original one to WebAppSelector, then closes this
     * activity.
     */
    fun showOtherBrowser(url: String, originUrl: String? = null) {
        WebAppSelector.checkStartBrowser(
            this,
            url.toUri(),
            originUrl?.toUri()
        )
        finish()
    }

    fun loadData() {
        // Without an EXTRA_URL string, no resolution is requested.
        intent?.extras?.getString(EXTRA_URL)?.let { originUrl ->
            requestUrlResolutionTask(originUrl)
        }
    }

    fun requestUrlResolutionTask(originUrl: String) {
        UrlResolutionTask
        .getResolvedUrl(
            true,
            originUrl,
            object : UrlResolutionTask.UrlResolutionListener {
                override fun onSuccess(url: String) {
                    showOtherBrowser(url, originUrl)
                }

                // A browser opens only if the failure still supplies a URL; if it is null, nothing
                // is opened.
                override fun onFailure(message: String, url: String?, error: Throwable?) {
                    url?.let {
                        showOtherBrowser(it, originUrl)
                    }
                }

                override fun onNotTryResolve(url: String) {
                    showOtherBrowser(url, originUrl)
                }
            }
        )
        .setResolveTimeout(1000)
    }

    companion object {
        /**
         * Intent extra key that the launching code must use for the URL.
         */
        const val EXTRA_URL: String = "EXTRA_URL"
    }
}

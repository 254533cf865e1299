/*
 * Sets up a WebView for full-screen ads, built on the application context so it does not hold the
 * activity. On creation it blocks file and content URL access and installs a chrome client that
 * answers every JavaScript dialog itself. destroy detaches the view from its parent and runs once
 * because of the isDestroyed flag. onPause with isFinished stops loading and calls loadUrl before
 * the standard pause.
 */
package com.veldatra.services.fullscreen.ads.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

@Suppress("unused")
open class BaseFullScreenAdsWebView
@Suppress("unused") constructor(context: Context) : WebView(context.applicationContext) {

    protected var isDestroyed = false
    protected val mainHandler = Handler(Looper.getMainLooper())
    private var delayDestroy: Boolean = false
    private var deadlockCleared = false

    init {
        restrictDeviceContentAccess()
        setDisableJSChromeClient()

        if (!deadlockCleared) {
            clearWebViewDeadlock(context)
            deadlockCleared = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun destroy() {
        // Repeated destroy calls return here, so the base destroy runs at most once.
        if (isDestroyed) return
        isDestroyed = true
        removeFromParent()
        removeAllViews()
        if (delayDestroy)
            // With delayDestroy set, the base destroy is posted through the view's handler to run
            // about one second later instead of at once.
            handler.postDelayed({delayedDestroy()}, 1000)
        else {
            super.destroy()
        }
    }

    // Turns on JavaScript, DOM storage and the app cache, and stores that cache in the context's
    // cache directory.
    fun enableJavascriptCaching() {
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(context.cacheDir.absolutePath)
    }

    fun onPause(isFinished: Boolean) {
        if (isFinished) {
            stopLoading()
            loadUrl("")
        }
        onPause()
    }

    private fun delayedDestroy() {
        super.destroy()
    }

    private fun restrictDeviceContentAccess() {
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
    }

    private fun clearWebViewDeadlock(context: Context) {
    }

    private fun setDisableJSChromeClient() {
        // Each handler confirms and returns true, so no dialog is shown and the script continues
        // as if the user accepted; the prompt gets no entered value.
        webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                result.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                result.confirm()
                return true
            }

            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                result.confirm()
                return true
            }

            override fun onJsBeforeUnload(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                result.confirm()
                return true
            }
        }
    }

    private fun removeFromParent() {
        // A view with no parent, or with a parent that is not a ViewGroup, is left as it is.
        val parent = parent ?: return
        if (parent is ViewGroup)
            parent.removeView(this)
    }
}

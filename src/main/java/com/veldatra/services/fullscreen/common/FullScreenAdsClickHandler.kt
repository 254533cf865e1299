/*
 * Sends a tapped ad URL to a landing page. handleClick first passes the URL through
 * UrlResolutionTask, and every outcome of that resolution ends in startLandingBrowser. That method
 * tries UrlHandler.clickLink, falls back to UrlAction's landingBrowser when clickLink returns
 * false, and then reports success or failure to the optional listener. Instances are created
 * directly or through the nested Builder.
 */
package com.veldatra.services.fullscreen.common

import android.content.Context
import android.net.Uri
import com.veldatra.services.browser.UrlHandler
import com.veldatra.services.common.UrlAction
import com.veldatra.services.common.UrlResolutionTask

class FullScreenAdsClickHandler(private val fullScreenAdsHandleClickListener: FullScreenAdsHandleClickListener?) {

    fun handleClick(context: Context, clickUrl: String, showWv: Boolean) {

        val uri = Uri.parse(clickUrl)
        UrlResolutionTask.getResolvedUrl(true, uri.toString(), object:
            UrlResolutionTask.UrlResolutionListener {
            override fun onNotTryResolve(originalUrl: String) {
                startLandingBrowser(context, originalUrl, showWv)
            }

            override fun onSuccess(resolvedUrl: String) {
                startLandingBrowser(context, resolvedUrl, showWv)
            }

            override fun onFailure(message: String, resolveFailedUrl: String?, throwable: Throwable?) {
                // When resolution fails, the URL where it stopped is used, or the parsed original
                // if no such URL is given.
                val landingUrl = resolveFailedUrl ?: uri.toString()
                startLandingBrowser(context, landingUrl, showWv)
            }
        })
    }

    private fun startLandingBrowser(context: Context, landingUrl: String, showWv: Boolean) {
        // landingBrowser
        try {
            // showWv is passed through unchanged, and only a false return from clickLink triggers
            // the fallback browser.
            if (!UrlHandler.clickLink(context, landingUrl, showWv)) {
                UrlAction().landingBrowser(context, Uri.parse(landingUrl))
            }
            fullScreenAdsHandleClickListener?.onLandingSuccess(landingUrl)
        } catch (e: Exception){
            e.printStackTrace()
            fullScreenAdsHandleClickListener?.onLandingFailed(landingUrl)
        }
    }

    interface FullScreenAdsHandleClickListener{
        fun onLandingSuccess(landingUrl: String)
        fun onLandingFailed(landingUrl: String)
    }


    class Builder(){

        fun fullScreenAdsHandleClickListener(fullScreenAdsHandleClickListener: FullScreenAdsHandleClickListener?):Builder{
            this.fullScreenAdsHandleClickListener = fullScreenAdsHandleClickListener
            return this
        }

        var fullScreenAdsHandleClickListener : FullScreenAdsHandleClickListener? = null
            private set

        fun build() = FullScreenAdsClickHandler(this)
    }

    /**
     * Lets build() hand the builder's listener, which may be null, to the primary constructor.
     */
    private constructor(builder: Builder) : this(builder.fullScreenAdsHandleClickListener)
}

/*
 * Runs a full-screen ad that first plays a VAST video and then, if the ad data allows it, swaps in
 * a companion ad shown either as an image or inside an MRAID web view. The constructor builds a
 * web view controller, a closeable container and a video controller, then starts the video. The
 * hosting activity forwards its lifecycle through resume, pause, destroy and onActivityResult. The
 * video controller calls back through the listener: onCompanionAdsReady picks and prepares the
 * companion while the video plays, and onVideoFinished tears the video down and shows that
 * companion. currentState decides which web view callbacks and click paths apply, and outcomes are
 * reported as broadcast actions tagged with the ad's broadcast identifier.
 */
package com.veldatra.services.fullscreen.ads.controller

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.veldatra.services.common.AsyncTasks
import com.veldatra.services.common.MomentoError
import com.veldatra.services.common.MomentoEventTracker
import com.veldatra.services.fullscreen.ads.BaseFullScreenAdsWebViewListener
import com.veldatra.services.fullscreen.ads.FullScreenAdsInteractionBroadcastReceiver
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData
import com.veldatra.services.fullscreen.ads.view.CloseableLayout
import com.veldatra.services.fullscreen.ads.view.widgets.RadialCountdownWidget
import com.veldatra.services.fullscreen.ads.view.widgets.VastVideoCtaButtonWidget
import com.veldatra.services.fullscreen.common.FullScreenAdsClickHandler
import com.veldatra.services.fullscreen.common.mraid.MraidPlacementType
import com.veldatra.services.fullscreen.common.vast.VastCompanionAdConfig
import com.veldatra.services.fullscreen.common.vast.VastResource
import com.veldatra.services.fullscreen.common.vast.VastVideoBlurLastVideoFrameTask
import com.veldatra.services.fullscreen.common.vast.VastVideoViewControllerListener
import com.universalimageloader.core.ImageLoader
import com.universalimageloader.core.ImageLoaderConfiguration
import java.io.IOException

/**
 * Construction starts video playback at once, and the constructor is declared to throw IOException
 * and ClassNotFoundException.
 */
internal class FullScreenAdsController @Throws(IOException::class, ClassNotFoundException::class) constructor(
    val activity: Activity,
    private val fullScreenAdsData: FullScreenAdsData,
    intent: Intent,
    savedInstanceState: Bundle?
) : VastVideoViewControllerListener {
    /**
     * Stays VIDEO while the video plays and becomes IMAGE or MRAID once onVideoFinished shows the
     * companion. Web view lifecycle calls, the webviewDidAppear call and the click branches all
     * depend on it.
     */
    internal var currentState: State? = null
    /**
     * Assigned in init, so it is non-null for the controller's whole life.
     */
    private var webViewController: BaseFullScreenAdsWebViewController?
    private var closeableLayout: CloseableLayout?
    private var vastVideoViewController: VastVideoViewController?
    private var selectedVastCompanionAdConfig: VastCompanionAdConfig? = null

    enum class State {
        VIDEO, MRAID, HTML, IMAGE
    }

    private var companionAdsImageView: ImageView? = null
    private var radialCountdownWidget: RadialCountdownWidget? = null
    /**
     * Set by showCloseButton when the close button is revealed.
     */
    private var isShowCloseButtonEventFired = false
    private var vastVideoCtaButtonWidget: VastVideoCtaButtonWidget? = null
    /**
     * Kept so destroy can cancel the blur task if it is still running.
     */
    private var blurLastVideoFrameTask: VastVideoBlurLastVideoFrameTask? = null
    /**
     * Stops the companion from being set up twice if the video controller reports completion more
     * than once.
     */
    private var isOnVideoFinishedCalled = false

    /**
     * Click logic.
     */
    private var imageClickDestinationUrl: String? = null
    /**
     * Elapsed video time from onVideoFinished, sent with the companion click trackers.
     */
    private var videoTimeElapsed = 0


    init {
        currentState = State.VIDEO

        // The web view is created up front. This lets onCompanionAdsReady fill HTML companion
        // content while the video is still playing.
        webViewController = MraidController(
            activity,
            MraidPlacementType.INTERSTITIAL,
            fullScreenAdsData
        ).apply {
            baseFullScreenAdsWebViewListener = object : BaseFullScreenAdsWebViewListener {
                override fun onLoaded(view: View) {
                    // During VIDEO the companion HTML may finish loading in the background, so
                    // webviewDidAppear is sent only once the web content is actually shown.
                    if (currentState == State.HTML || currentState == State.MRAID) {
                        loadJavascript("webviewDidAppear();")
                    }
                }

                // A failed web view ends the ad: the fail action is broadcast and the activity
                // closes.
                override fun onFailed() {
                    FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                        activity,
                        fullScreenAdsData.broadcastIdentifier,
                        "com.veldatra.fullscreenads.action.fail"
                    )

                    activity.finish()
                }

                override fun onFailedToLoad(error: MomentoError) {

                }

                override fun onExpand() {

                }

                override fun onClicked() {
                    this@FullScreenAdsController.onAdClicked()
                }

                // The dismiss action is broadcast first and webviewDidClose is sent to the page
                // before the activity finishes.
                override fun onClose() {
                    FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                        activity,
                        fullScreenAdsData.broadcastIdentifier,
                        "com.veldatra.fullscreenads.action.dismiss"
                    )

                    loadJavascript("webviewDidClose();")
                    activity.finish()
                }

                // A lost render process is handled like onFailed.
                override fun onRenderProcessGone(error: MomentoError) {
                    FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                        activity,
                        fullScreenAdsData.broadcastIdentifier,
                        "com.veldatra.fullscreenads.action.fail"
                    )
                    activity.finish()
                }

                override fun onResize(resized: Boolean) {
                }
            }
        }


        closeableLayout = CloseableLayout(activity)
        // This controller is passed as the listener, so playback callbacks such as onVideoFinished
        // and onCompanionAdsReady come back here. The intent extras are passed as well.
        vastVideoViewController = VastVideoViewController(
            activity, savedInstanceState,
            fullScreenAdsData.broadcastIdentifier, this, intent.extras
        )
        currentState = State.VIDEO
        // Starts the video controller, which begins the VIDEO phase.
        vastVideoViewController?.onCreate()
    }

    fun resume() {
        vastVideoViewController?.onResume()
        // The web view is resumed only while it is the visible content. During VIDEO it is not on
        // screen.
        if (currentState == State.HTML || currentState == State.MRAID) {
            webViewController?.resume()
        }
    }

    fun pause() {
        vastVideoViewController?.onPause()
        if (currentState == State.HTML || currentState == State.MRAID) {
            webViewController?.pause(false)
        }
    }

    /**
     * Releases both players and cancels the blur task. Setting the video controller to null turns
     * later ?. calls into no-ops. Each call broadcasts dismiss, so every exit path that calls
     * destroy reports a dismiss.
     */
    fun destroy() {
        webViewController?.destroy()
        vastVideoViewController?.onDestroy()
        vastVideoViewController = null

        blurLastVideoFrameTask?.cancel(true)
        FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
            activity,
            fullScreenAdsData.broadcastIdentifier,
            "com.veldatra.fullscreenads.action.dismiss"
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        vastVideoViewController?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null view is ignored and the current content stays.
     */
    override fun onSetContentView(view: View?) {
        if (view != null) {
            activity.setContentView(view)
        }
    }

    /**
     * An error ends the ad at once. The only broadcast here comes from destroy, which sends
     * dismiss.
     */
    override fun onVideoFinished(timeElapsed: Int, isError: Boolean) {
        if (isError) {
            pause()
            destroy()
            activity.finish()
            return
        }

        // Only an explicit false blocks the companion, so a null showCompanionAd still lets it
        // show. For example, with showCompanionAd false the code broadcasts complete and then
        // destroy adds dismiss before the activity finishes. A missing selected companion takes
        // the same route.
        if (fullScreenAdsData.showCompanionAd == false || closeableLayout == null || selectedVastCompanionAdConfig == null) {
            // If check failed -> get out of dodge
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                activity,
                fullScreenAdsData.broadcastIdentifier,
                "com.veldatra.fullscreenads.action.complete"
            )
            pause()
            destroy()
            activity.finish()
            return
        }

        // This guard sits after the exit checks. The exit paths can therefore run again, but
        // companion setup happens only once.
        if (isOnVideoFinishedCalled) {
            return
        }
        isOnVideoFinishedCalled = true

        videoTimeElapsed = timeElapsed

        // Tear down the video player
        vastVideoViewController?.onPause()
        vastVideoViewController?.onDestroy()
        // With the controller cleared, resume, pause and destroy no longer reach the torn-down
        // player.
        vastVideoViewController = null

        /*
         * There are only two options for cases of companion:
         *
         * 1. STATIC_RESOURCE IMAGE_CREATIVE or BLURRED_LAST_FRAME:
         *     - An ImageView is added for the companion
         * 2. Anything else:
         *     - The WebView is added for the companion
         */
        closeableLayout?.removeAllViews()
        // Tapping close on the companion destroys the controller and finishes the activity.
        closeableLayout?.setOnCloseListener(object : CloseableLayout.OnCloseListener {
            override fun onClose() {
                destroy()
                activity.finish()
            }
        })
        // Static images and blurred last frames go into the prepared ImageView. Every other
        // resource type is shown through the web view's ad container.
        selectedVastCompanionAdConfig?.vastResource?.let { resource ->
            if ((resource.type == VastResource.Type.STATIC_RESOURCE && resource.creativeType == VastResource.CreativeType.IMAGE) || resource.type == VastResource.Type.BLURRED_LAST_FRAME) {
                // Image creative
                currentState = State.IMAGE
                // The image view stays null when onCompanionAdsReady returned early, for example
                // because htmlResourceValue was empty. The ad then ends instead of showing a blank
                // companion.
                if (companionAdsImageView == null) {

                    destroy()
                    activity.finish()
                    return
                } else {
                    val relativeLayout = RelativeLayout(activity)
                    val companionAdsImageViewParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )

                    // If the current imageView is already part of another view hierarchy, the addView
                    // would fail due to the new view already having a parent. You need to remove it
                    // first and then add it to the RelativeLayout.
                    companionAdsImageView?.let {
                        it.layoutParams = companionAdsImageViewParams
                        val parent = it.parent
                        if (parent != null) {
                            (parent as ViewGroup).removeView(it)
                        }
                        relativeLayout.addView(it)
                    }
                    vastVideoCtaButtonWidget?.let {
                        val parent = it.parent
                        if (parent != null) {
                            (parent as ViewGroup).removeView(it)
                        }
                        // The CTA button is added after the image, so the RelativeLayout draws it
                        // over the image.
                        relativeLayout.addView(it)
                    }
                    closeableLayout?.addView(relativeLayout)
                }
            } else {
                currentState = State.MRAID
                // The web view already holds the content from fillContent. It fills the closeable
                // layout, and state MRAID makes lifecycle calls reach it.
                closeableLayout?.addView(webViewController?.adContainer, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }

        // closeableLayout was checked for null above and is never cleared, so the !! holds.
        activity.setContentView(closeableLayout!!)
        webViewController?.onShow(activity)
        // Close is enabled immediately, with no countdown, once the companion is shown.
        // showCloseButton also broadcasts complete.
        closeableLayout?.isCloseInteractable = true
        showCloseButton()

        // Record vast impression
        selectedVastCompanionAdConfig?.handleImpression(timeElapsed)
    }

    /**
     * An incomplete video broadcasts incomplete and ends the ad. destroy then adds dismiss.
     */
    override fun onVideoIncompleted() {
        FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
            activity,
            fullScreenAdsData.broadcastIdentifier,
            "com.veldatra.fullscreenads.action.incomplete"
        )
        pause()
        destroy()
        activity.finish()
    }

    /**
     * Screen size is converted from pixels to dp for scoring. For example, 1080 px at density
     * 2.625 gives 411.43, truncated to 411 dp. Candidates are compared with a strict >, so on
     * equal scores the first one iterated wins. An empty set selects nothing.
     */
    override fun onCompanionAdsReady(vastCompanionAdConfigs: Set<VastCompanionAdConfig>, videoDurationMs: Int) {
        val resources: Resources = activity.resources ?: return
        val displayMetrics: DisplayMetrics = resources.displayMetrics ?: return
        val screenWidthDp: Int = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val screenHeightDp: Int = (displayMetrics.heightPixels / displayMetrics.density).toInt()

        var optimalAd: VastCompanionAdConfig? = null
        for (vastCompanionAdConfig in vastCompanionAdConfigs) {
            if (optimalAd == null || vastCompanionAdConfig.calculateScore(screenWidthDp, screenHeightDp) > optimalAd.calculateScore(screenWidthDp, screenHeightDp)) {
                optimalAd = vastCompanionAdConfig
            }
        }

        if (optimalAd != null) {
            selectedVastCompanionAdConfig = optimalAd

            // Null and type check against the current companion ad.
            val resource = selectedVastCompanionAdConfig!!.vastResource
            // Every branch below requires htmlResourceValue to be non-empty, including image and
            // blurred types. When it is empty, selectedVastCompanionAdConfig stays set but no view
            // is prepared.
            val resourceContents: String? = resource.htmlResourceValue
            if (resourceContents == null || resourceContents.isEmpty()) {
                return
            } else {
                // Determine whether or not the creative is an image or a webview. Prepare to receive
                // the contents via callback.
                if (resource.type == VastResource.Type.STATIC_RESOURCE && resource.creativeType == VastResource.CreativeType.IMAGE) {
                    // Static drawable image
                    val imageView = ImageView(activity)
                    val imageLoader = ImageLoader.getInstance()
                    if (imageLoader != null) {
                        // The shared ImageLoader is initialized with a default configuration on
                        // first use, before any image is requested.
                        if (!imageLoader.isInited) {
                            val config = ImageLoaderConfiguration.Builder(activity).build()
                            if (config != null) {
                                ImageLoader.getInstance().init(config)
                            }
                        }
                        // The image loads asynchronously from resource.resource into the new view,
                        // ahead of the video's end.
                        imageLoader.displayImage(resource.resource, imageView)
                    }
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onAdClicked()
                        }
                    })
                    companionAdsImageView = imageView
                } else if (resource.type == VastResource.Type.BLURRED_LAST_FRAME) {
                    // Static drawable image, blurred from our custom AsyncTask
                    val imageView = ImageView(activity)
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onAdClicked()
                        }
                    })
                    // The task receives the video duration and takes resource.resource as its
                    // execution argument. Its result is drawn into imageView before the companion
                    // is shown.
                    val task = VastVideoBlurLastVideoFrameTask(MediaMetadataRetriever(), imageView, videoDurationMs)
                    AsyncTasks.safeExecuteOnExecutor(task, resource.resource)
                    blurLastVideoFrameTask = task
                    companionAdsImageView = imageView

                    // The CTA button is created only when there is a non-empty click-through URL.
                    // Custom CTA text replaces the default when present.
                    if (selectedVastCompanionAdConfig!!.clickThroughUrl != null && !selectedVastCompanionAdConfig!!.clickThroughUrl!!.isEmpty()) {
                        vastVideoCtaButtonWidget = VastVideoCtaButtonWidget(activity, false, true)
                        selectedVastCompanionAdConfig!!.customCtaText?.let {  vastVideoCtaButtonWidget?.updateCtaText(it) }
                        // The button is put into its after-video mode at once because it only
                        // appears after the video.
                        vastVideoCtaButtonWidget?.notifyVideoComplete()
                        vastVideoCtaButtonWidget?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                onAdClicked()
                            }
                        })
                    }
                } else {
                    // Otherwise, assume the resource is HTML data that needs to be rendered out in a webview
                    webViewController?.fillContent(resourceContents)
                }

            }
        }
    }


    /**
     * Picks one of four click paths from currentState and whether a companion is selected. If none
     * matches, the tap does nothing. Every matching path broadcasts the click action.
     */
    private fun onAdClicked() {
        if (selectedVastCompanionAdConfig != null && !selectedVastCompanionAdConfig?.clickThroughUrl.isNullOrEmpty()
                && currentState == State.IMAGE) {
            // IMAGE
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                activity,
                fullScreenAdsData.broadcastIdentifier,
                "com.veldatra.fullscreenads.action.click"
            )
            selectedVastCompanionAdConfig?.let {
                MomentoEventTracker.doVastTrackingEventRequest(
                    it.clickTrackers, null, videoTimeElapsed.toLong(), null
                )
                // The companion's own click handling opens its click-through, using the values -1
                // and null.
                it.handleClick(activity, -1, null, fullScreenAdsData)
            }
        } else if (selectedVastCompanionAdConfig != null && currentState == State.MRAID) {
            // MRAID
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                activity,
                fullScreenAdsData.broadcastIdentifier,
                "com.veldatra.fullscreenads.action.click"
            )

            // Ensure we have a companion VAST ad, then handle the click tracking.
            selectedVastCompanionAdConfig?.let {
                // For a web view companion this path only fires the click trackers. handleClick is
                // not called here.
                MomentoEventTracker.doVastTrackingEventRequest(
                    it.clickTrackers, null, videoTimeElapsed.toLong(), null
                )
            }
        } else if (selectedVastCompanionAdConfig == null && currentState == State.IMAGE && !imageClickDestinationUrl.isNullOrEmpty()) {
            // IMAGE without VAST ad.
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                activity,
                fullScreenAdsData.broadcastIdentifier,
                "com.veldatra.fullscreenads.action.click"
            )

            // The click handler's landing callbacks are left empty, so landing success or failure
            // does not change anything here.
            val fullScreenAdsClickHandler = FullScreenAdsClickHandler.Builder()
                .fullScreenAdsHandleClickListener(object : FullScreenAdsClickHandler.FullScreenAdsHandleClickListener {
                    override fun onLandingFailed(landingUrl: String) {
                    }

                    override fun onLandingSuccess(landingUrl: String) {
                    }
                })
                .build()
            imageClickDestinationUrl?.let {
                // A null showWv is treated as false.
                fullScreenAdsClickHandler.handleClick(activity, it, fullScreenAdsData.showWv ?: false)
            }
        } else if (selectedVastCompanionAdConfig == null && (currentState == State.MRAID || currentState == State.HTML)) {
            // MRAID without VAST ad.
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
                activity,
                fullScreenAdsData.broadcastIdentifier,
                "com.veldatra.fullscreenads.action.click"
            )
        }
    }

    private fun showCloseButton() {
        isShowCloseButtonEventFired = true
        // The countdown widget, if one exists, is hidden when the close button appears. The
        // complete action is broadcast each time this runs.
        radialCountdownWidget?.visibility = View.GONE
        closeableLayout?.setCloseButtonVisible(true)
        FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(
            activity,
            this@FullScreenAdsController.fullScreenAdsData.broadcastIdentifier,
            "com.veldatra.fullscreenads.action.complete"
        )
    }

    private fun addRadialCountdownWidget() {
        // Only creates and stores the widget. It is not added to any layout here.
        radialCountdownWidget = RadialCountdownWidget(activity)
    }

}

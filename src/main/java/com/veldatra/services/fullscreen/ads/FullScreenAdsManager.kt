/*
 * Coordinates full-screen ads per ad unit id: loading, showing, timeouts, rewards and forwarding
 * of lifecycle events to one registered listener. A load is skipped while that unit is on screen,
 * answered at once when the load manager reports it playable, and otherwise handed to the load
 * manager, whose response returns through handleSuccessResponse or handleErrorResponse. A success
 * turns the JSON into ad data, builds an adapter on the weakly held context, arms a 30-second
 * timeout, starts the adapter loading and maps it to the unit id. Adapter events return through
 * the handleManagerInteraction methods, which pick the affected ids (the currently showing id if
 * set, else every id mapped to that adapter) and mostly post listener calls to the main thread.
 * loadAd must run before a success response is handled, because it is what stores the context.
 */
package com.veldatra.services.fullscreen.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.veldatra.services.common.MomentoError
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData
import com.veldatra.services.fullscreen.ads.network.RequestReward
import com.veldatra.services.properties.ClientProperties
import java.lang.ref.WeakReference

internal object FullScreenAdsManager {
    /**
     * Holds the adapter for each unit id, the currently showing unit id and rewarded data keyed by
     * unit id.
     */
    private val fullScreenAdsDataManager: FullScreenAdsDataManager = FullScreenAdsDataManager()
    /**
     * Tracks per-unit load state that is queried as loading or playable and updated as failed or
     * played.
     */
    private val fullScreenAdsLoadManager: FullScreenAdsLoadManager = FullScreenAdsLoadManager()
    /**
     * Posting through this handler runs listener calls on the main thread, whatever thread the
     * event arrived on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Only one listener is kept; setting another replaces it, and while null every event is
     * dropped.
     */
    private var fullScreenAdsListener: FullScreenAdsListener? = null
    /**
     * Held weakly so this process-wide object does not keep the context alive.
     */
    private var mainContext: WeakReference<Context>? = null

    /**
     * Built with the looper of the thread that first initializes this object, so timeout runnables
     * run on that thread.
     */
    private val timeoutHandler: Handler = Handler()
    /**
     * One timeout per unit id; a later response for the same id replaces the stored runnable.
     */
    private val timeoutRunnableMap: HashMap<String, Runnable> = HashMap()

    fun loadAd(context: Context, adUnitId: String) {
        // The context is stored only when none is held or the old one was collected, so a
        // different context passed while the first is alive is ignored.
        if (mainContext?.get() == null) {
            mainContext = WeakReference(context)
        }
        // Loading the unit that is on screen does nothing and produces no callback.
        if (fullScreenAdsDataManager.getCurrentlyShowingAdUnitId() == adUnitId) {
            return
        }
        // A playable unit reports success without a new request, posted so the callback arrives on
        // the main thread.
        if (fullScreenAdsLoadManager.isPlayable(adUnitId)) {
            mainHandler.post {
                fullScreenAdsListener?.onAdLoadSuccess(adUnitId)
            }
            return
        }

        fetchAd(adUnitId)
    }

    private fun fetchAd(adUnitId: String) {
        // A second load for a unit already loading is dropped, so the load manager has at most one
        // load per unit in flight.
        if (fullScreenAdsLoadManager.isLoading(adUnitId)) {
            return
        }
        fullScreenAdsLoadManager.loadNextAd(adUnitId)
    }

    fun showAd(adUnitId: String) {
        val fullScreenAdsAdapter: FullScreenAdsAdapter? = fullScreenAdsDataManager.getFullScreenAdsAdapter(adUnitId)
        if (fullScreenAdsAdapter != null) {
            // Requires both an adapter and the combined check in isPlayable; either failure is
            // reported through onAdLoadFailed, not a show error.
            if (isPlayable(adUnitId, fullScreenAdsAdapter)) {
                if (fullScreenAdsAdapter.isRewarded()) {

                }
                // Set before show() so events raised during showing resolve to this unit instead
                // of every unit mapped to the adapter.
                fullScreenAdsDataManager.setCurrentlyShowingAdUnitId(adUnitId)
                fullScreenAdsAdapter.show()
            } else {
                notifyFailureSelf(
                    adUnitId,
                    MomentoError.INTERNAL_CODE_AD_IS_UNAVAILABLE
                )
            }
        } else {
            notifyFailureSelf(
                adUnitId,
                MomentoError.INTERNAL_CODE_FULLSCREEN_AD_ADAPTER_IS_NULL
            )
        }
    }

    fun hasAd(adUnitId: String): Boolean {
        val fullScreenAdsAdapter: FullScreenAdsAdapter? = fullScreenAdsDataManager.getFullScreenAdsAdapter(adUnitId)
        // No adapter yields false; otherwise the same readiness check used by showAd.
        return fullScreenAdsAdapter?.run {
            isPlayable(adUnitId, fullScreenAdsAdapter)
        } ?: false
    }

    fun setFullScreenAdsListener(listener: FullScreenAdsListener?) {
        fullScreenAdsListener = listener
    }

    fun handleSuccessResponse(adUnitId: String, adResponse: JsonObject) {
        // Any earlier adapter for this unit is invalidated before the new one is built.
        fullScreenAdsDataManager.getFullScreenAdsAdapter(adUnitId)?.doInvalidate()

        val fullScreenAdsData = createFullScreenAdsData(adUnitId, adResponse)

        // reward is nullable, so comparing with true treats a missing flag as not rewarded.
        if (fullScreenAdsData.reward == true) {
            // The rewarded data is reset and then keyed by the response's requestId, which
            // rewardedAdsCompletedToServer later sends to the server.
            fullScreenAdsDataManager.resetSelectedRewardedData(adUnitId)
            fullScreenAdsDataManager.updateAdUnitRewardedDataMapping(adUnitId, fullScreenAdsData.requestId)
        }

        var fullScreenAdsAdapter: FullScreenAdsAdapter? = null
        // If loadAd never ran or the context was collected, the load fails with the activity-null
        // error and no timeout is armed.
        mainContext?.get()?.let {
            fullScreenAdsAdapter = FullScreenAdsAdapter(it, fullScreenAdsData)
        } ?: run {
            notifyFailureSelf(adUnitId, MomentoError.INTERNAL_CODE_ACTIVITY_IS_NULL)
            return
        }

        // Fail the load and invalidate the adapter if it has not finished loading within 30 seconds
        val timeoutRunnable = Runnable {
            // Reports the timeout through the adapter itself, then invalidates it on the main
            // thread.
            fullScreenAdsAdapter?.let {
                it.onAdLoadFailed(MomentoError.CODE_TIME_OUT)
                mainHandler.post {
                    fullScreenAdsAdapter?.doInvalidate()
                }
            }
        }
        // 30 * 1000 = 30000 milliseconds.
        timeoutHandler.postDelayed(timeoutRunnable, 30 * 1000)
        timeoutRunnableMap[adUnitId] = timeoutRunnable

        // The interaction listener is attached before load() so load events reach this manager;
        // the unit-to-adapter mapping is stored only after load() returns.
        fullScreenAdsAdapter?.let {
            it.setFullScreenAdsManagerInteractionListener(FullScreenAdsManagerInteractionListener(it))
            it.load()
            fullScreenAdsDataManager.updateAdUnitIdToFullScreenAdsAdapterMapping(adUnitId, it)
        } ?: run {
            notifyFailureSelf(adUnitId, MomentoError.INTERNAL_CODE_FULLSCREEN_AD_ADAPTER_IS_NULL)
            return
        }
    }

    fun handleErrorResponse(adUnitId: String, error: MomentoError) {
        notifyFailureSelf(adUnitId, error)
    }

    /**
     * Called directly, not posted, so onAdLoadSuccess runs on the caller's thread; each mapped
     * unit gets its timeout cancelled.
     */
    fun handleManagerInteractionAdLoaded(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
        associatedAdUnitIds.forEach {
            cancelTimeout(it)
            fullScreenAdsListener?.onAdLoadSuccess(it)
        }
    }

    /**
     * Each mapped unit is cancelled, reported failed and marked failed; clearing the showing id
     * keeps loadAd from skipping that unit later.
     */
    fun handleManagerInteractionAdLoadedFailure(fullScreenAdsAdapter: FullScreenAdsAdapter, error: MomentoError) {
        val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
        associatedAdUnitIds.forEach {
            cancelTimeout(it)
            notifyFailureSelf(it, error)
            if (it == fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()) {
                fullScreenAdsDataManager.setCurrentlyShowingAdUnitId(null)
            }
        }
    }

    fun handleManagerInteractionAdShowError(fullScreenAdsAdapter: FullScreenAdsAdapter, error: MomentoError) {
        // The posted runnable captures the id now, so clearing the showing id below does not
        // affect it; the fallback branch reads the mapping only when the runnable runs.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                doAdShowErrorAction(it, error)
            }
        } ?: run {
            mainHandler.post {
                val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
                associatedAdUnitIds.forEach {
                    doAdShowErrorAction(it, error)
                }
            }
        }
        // Cleared right away on the calling thread, before the posted callbacks run.
        fullScreenAdsDataManager.setCurrentlyShowingAdUnitId(null)
    }

    private fun doAdShowErrorAction(adUnitId: String, error: MomentoError) {
        // Marked failed in the load manager before the listener hears of the error.
        fullScreenAdsLoadManager.markFail(adUnitId)
        fullScreenAdsListener?.onAdShowError(adUnitId, error)
    }

    fun handleManagerInteractionAdStarted(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        // A started event leaves the showing id set, since the ad stays on screen.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                doAdStartedAction(it)
            }
            return
        }

        mainHandler.post {
            val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
            associatedAdUnitIds.forEach {
                doAdStartedAction(it)
            }
        }
    }

    private fun doAdStartedAction(adUnitId: String) {
        fullScreenAdsListener?.onAdStarted(adUnitId)
    }

    fun handleManagerInteractionAdClicked(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        // Click events likewise keep the showing id and report only that unit when it is set.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                doAdClickedAction(it)
            }
            return
        }

        mainHandler.post {
            val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
            associatedAdUnitIds.forEach {
                doAdClickedAction(it)
            }
        }
    }

    private fun doAdClickedAction(adUnitId: String) {
        fullScreenAdsListener?.onAdClicked(adUnitId)
    }

    fun handleManagerInteractionAdClosed(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        // The close event reports the showing unit if one is set, else every unit mapped to the
        // adapter.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                doAdClosedAction(it)
            }
        } ?: run {
            mainHandler.post {
                val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
                associatedAdUnitIds.forEach {
                    doAdClosedAction(it)
                }
            }
        }
        // Clearing the showing id lets loadAd fetch this unit again.
        fullScreenAdsDataManager.setCurrentlyShowingAdUnitId(null)
    }

    private fun doAdClosedAction(adUnitId: String) {
        // The unit is recorded as played before onAdClosed reaches the listener.
        fullScreenAdsLoadManager.markPlayed(adUnitId)
        fullScreenAdsListener?.onAdClosed(adUnitId)
    }

    fun handleManagerInteractionAdCompleted(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        // The completion callback is posted, but the reward request starts on the calling thread
        // without waiting for it.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                fullScreenAdsListener?.onAdCompleted(it)
            }
            if (fullScreenAdsAdapter.isRewarded()) {
                rewardedAdsCompletedToServer(it)
            }
            return
        }

        // Without a showing id, every unit mapped to the adapter is completed and, if rewarded,
        // sent its own reward request.
        val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
        associatedAdUnitIds.forEach {
            mainHandler.post {
                fullScreenAdsListener?.onAdCompleted(it)
            }
            if (fullScreenAdsAdapter.isRewarded()) {
                rewardedAdsCompletedToServer(it)
            }
        }
    }

    private fun rewardedAdsCompletedToServer(adUnitId: String) {
        // A reward needs both a user id and rewarded data for the unit; if either is missing the
        // listener gets onRewardFailed with the internal reward-failed code.
        ClientProperties.getUserId()?.let { userId ->
            fullScreenAdsDataManager.getRewardedData(adUnitId)?.let { rewardedData ->
                RequestReward.request(
                    rewardedData.requestId,
                    adUnitId,
                    userId,
                    object: RequestReward.RequestRewardListener {
                        // Server outcome callbacks are posted to the main thread like the other
                        // listener events.
                        override fun onRewardSuccess() {
                            mainHandler.post {
                                fullScreenAdsListener?.onRewardCompleted(adUnitId)
                            }
                        }

                        override fun onRewardFailed() {
                            mainHandler.post {
                                fullScreenAdsListener?.onRewardFailed(adUnitId, MomentoError.INTERNAL_CODE_REWARD_FAILED)
                            }
                        }
                    })
            } ?: run {
                mainHandler.post {
                    fullScreenAdsListener?.onRewardFailed(adUnitId, MomentoError.INTERNAL_CODE_REWARD_FAILED)
                }
                return
            }
        } ?: run {
            mainHandler.post {
                fullScreenAdsListener?.onRewardFailed(adUnitId, MomentoError.INTERNAL_CODE_REWARD_FAILED)
            }
            return
        }
    }

    private fun rewardedAdsCompletedToClient(adUnitId: String) {
        mainHandler.post {
            fullScreenAdsListener?.onRewardCompleted(adUnitId)
        }
    }

    fun handleManagerInteractionAdIncompleted(fullScreenAdsAdapter: FullScreenAdsAdapter) {
        // An incomplete ad keeps the showing id; only a close or show error clears it.
        fullScreenAdsDataManager.getCurrentlyShowingAdUnitId()?.let {
            mainHandler.post {
                fullScreenAdsListener?.onAdIncompleted(it)
            }
            return
        }

        mainHandler.post {
            val associatedAdUnitIds = fullScreenAdsDataManager.getAdUnitIdsForFullScreenAdsAdapter(fullScreenAdsAdapter)
            associatedAdUnitIds.forEach {
                fullScreenAdsListener?.onAdIncompleted(it)
            }
        }
    }

    private fun cancelTimeout(adUnitId: String) {
        // Only the pending callback is removed; the map entry stays until the next response for
        // that id replaces it.
        timeoutRunnableMap[adUnitId]?.let {
            timeoutHandler.removeCallbacks(it)
        }
    }

    private fun isPlayable(adUnitId: String, fullScreenAdsAdapter: FullScreenAdsAdapter?): Boolean {
        // Playable means the load manager reports the unit playable, the adapter exists and the
        // adapter reports isReady.
        return if (fullScreenAdsLoadManager.isPlayable(adUnitId) && fullScreenAdsAdapter != null) {
            fullScreenAdsAdapter.isReady
        } else false
    }

    private fun notifyFailureSelf(adUnitId: String, error: MomentoError) {
        // The listener is called on the current thread, then the unit is marked failed in the load
        // manager.
        fullScreenAdsListener?.onAdLoadFailed(adUnitId, error)
        fullScreenAdsLoadManager.markFail(adUnitId)
    }

    private fun createFullScreenAdsData(adUnitId: String, response: JsonObject): FullScreenAdsData {
        // A response without a "data" object yields data holding only the adUnitId.
        val builder = FullScreenAdsData.Builder()
        builder.adUnitId(adUnitId)

        // A present value of the wrong JSON kind makes the Gson accessor throw instead of being
        // skipped, for example a string where getAsJsonObject expects an object.
        response.getAsJsonObject("data")?.let {
            // get() returns null for a key that is absent; absent keys and explicit JSON nulls
            // are both skipped here.
            if (it.get("requestId")?.isJsonNull == false) {
                builder.requestId(it.get("requestId").asString)
            }

            it.getAsJsonObject("adm")?.let { admObj ->
                if (admObj.get("resource")?.isJsonNull == false) {
                    builder.resource(admObj.get("resource").asString)
                }
                if (admObj.get("type")?.isJsonNull == false) {
                    builder.type(admObj.get("type").asString)
                }
                if (admObj.get("skipOffset")?.isJsonNull == false) {
                    builder.skipOffset(admObj.get("skipOffset").asInt)
                }
                if (admObj.get("volumeCounter")?.isJsonNull == false) {
                    builder.volumeControlCountdown(admObj.get("volumeCounter").asInt)
                }
                if (admObj.get("showCompanion")?.isJsonNull == false) {
                    builder.showCompanionAd(admObj.get("showCompanion").asBoolean)
                }
                // For {"adm":{"isReward":true,"rewardTitle":"T"}} the reward flag becomes true and
                // the popup title T; with isReward false the reward fields are never read.
                if (admObj.get("isReward")?.isJsonNull == false) {
                    val isReward = admObj.get("isReward").asBoolean
                    builder.reward(isReward)
                    if (isReward) {
                        if (admObj.get("rewardTitle")?.isJsonNull == false) {
                            builder.rewardPopupTitle(admObj.get("rewardTitle").asString)
                        }
                        if (admObj.get("rewardDescription")?.isJsonNull == false) {
                            builder.rewardPopupDescription(admObj.get("rewardDescription").asString)
                        }
                        if (admObj.get("rewardCTA")?.isJsonNull == false) {
                            builder.rewardCtaText(admObj.get("rewardCTA").asString)
                        }
                        if (admObj.get("callbackUrlUsed")?.isJsonNull == false) {
                            builder.rewardCallbackUrlUsed(admObj.get("callbackUrlUsed").asBoolean)
                        }
                    }
                }
            }

            it.getAsJsonObject("ext")?.let { extObj ->
                if (extObj.get("dsp")?.isJsonNull == false) {
                    builder.dsp(extObj.get("dsp").asString)
                }
                if (extObj.get("showWv")?.isJsonNull == false) {
                    builder.showWv(extObj.get("showWv").asBoolean)
                }
                if (extObj.get("resolve")?.isJsonNull == false) {
                    builder.resolve(extObj.get("resolve").asBoolean)
                }
                extObj.getAsJsonObject("trackers")?.let { trackersObj ->
                    if (trackersObj.get("impression")?.isJsonNull == false) {
                        builder.impressionTracker(trackersObj.get("impression").asString)
                    }
                    if (trackersObj.get("click")?.isJsonNull == false) {
                        builder.clickTracker(trackersObj.get("click").asString)
                    }
                    if (trackersObj.get("start")?.isJsonNull == false) {
                        // The "start" tracker is passed to mmtVastAbsoluteTrackers.
                        builder.mmtVastAbsoluteTrackers(trackersObj.get("start").asString)
                    }

                    // The three quartile trackers go to the builder in one call, each null when
                    // absent, so the builder is called even if all three are missing, provided the
                    // trackers object exists.
                    val firstQuartileTracker = if (trackersObj.get("firstQuartile")?.isJsonNull == false) {
                        trackersObj.get("firstQuartile").asString
                    } else {
                        null
                    }
                    val midpointTracker = if (trackersObj.get("midpoint")?.isJsonNull == false) {
                        trackersObj.get("midpoint").asString
                    } else {
                        null
                    }
                    val thirdQuartileTracker = if (trackersObj.get("thirdQuartile")?.isJsonNull == false) {
                        trackersObj.get("thirdQuartile").asString
                    } else {
                        null
                    }
                    builder.mmtVastFractionalTrackers(firstQuartileTracker, midpointTracker, thirdQuartileTracker)

                    if (trackersObj.get("complete")?.isJsonNull == false) {
                        builder.completeTracker(trackersObj.get("complete").asString)
                    }
                    if (trackersObj.get("skip")?.isJsonNull == false) {
                        builder.skipTracker(trackersObj.get("skip").asString)
                    }

                    // Linear and companion click trackers are stored apart from the general click
                    // tracker read above.
                    if (trackersObj.get("linearAdClick")?.isJsonNull == false) {
                        builder.linearAdClickTracker(trackersObj.get("linearAdClick").asString)
                    }
                    if (trackersObj.get("companionAdClick")?.isJsonNull == false) {
                        builder.companionAdClickTracker(trackersObj.get("companionAdClick").asString)
                    }
                }
            }
        }

        // Fields whose keys were missing or null were never set on the builder.
        return builder.build()
    }
}

/*
 * Loads and plays an interstitial video ad by walking an ordered list of ad network names kept in
 * shared preferences, moving to the next entry whenever a load fails or the SDK is not ready.
 * initInterstitialVideoAds must run first: it builds the order list and creates the Vungle
 * callbacks that later calls check for. loadInterstitialVideoAds then restarts the walk from index
 * 0. Outcomes are not returned but posted as InterstitialVideoAdsEvent codes on the application's
 * rx event bus. Callers then use isInterstitialVideoAdsLoaded and playInterstitialVideoAds, which
 * act on whichever network last started a load. Of the network names, only Vungle has a branch in
 * the request, check and play logic.
 */
package com.dalrenex.timetable2.v2.ads

import android.app.Activity
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.InterstitialAdsTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.InterstitialVideoAdsEvent
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

object InterstitialVideoAdsMediationManager {
    /**
     * Entries of adNetworkOrderList are compared against these strings, so stored order strings
     * must use exactly these spellings.
     */
    const val AD_NETWORK_DEFAULT = "DEFAULT"
    const val AD_NETWORK_UNITY = "UNITY"
    const val AD_NETWORK_VUNGLE = "VUNGLE"
    const val AD_NETWORK_ADCOLONY = "ADCOLONY"
    const val AD_NETWORK_IRONSOURCE = "IRONSOURCE"
    const val AD_NETWORK_TAPJOY = "TAPJOY"

    /**
     * Result codes carried by InterstitialVideoAdsEvent; listeners on the event bus switch on
     * them.
     */
    const val INTERSTITIAL_VIDEO_ADS_LOAD_SUCCESS = 0
    const val INTERSTITIAL_VIDEO_ADS_LOAD_FAILED = 1
    const val INTERSTITIAL_VIDEO_ADS_PLAY_COMPLETED = 2
    const val INTERSTITIAL_VIDEO_ADS_PLAY_INCOMPLETED = 3
    const val INTERSTITIAL_VIDEO_ADS_PLAY_ERROR = 4

    /**
     * Held as fields so they are built once, inside the not-yet-initialized guard; request and
     * play test them for null to decide whether Vungle can be used.
     */
    private var vungleInitCallback: InitCallback? = null
    private var vungleLoadCallback: LoadAdCallback? = null
    private var vunglePlayCallback: PlayAdCallback? = null

    /**
     * Position in adNetworkOrderList currently being tried; each failure advances it by one and
     * loadInterstitialVideoAds resets it to 0.
     */
    private var currentAdNetworkIdx: Int = 0
    /**
     * Set only when a Vungle load is actually started, so until then isInterstitialVideoAdsLoaded
     * returns false and play does nothing.
     */
    private var currentAdNetwork: String = AD_NETWORK_DEFAULT
    var currentLoadedClass: String = ""
        private set
    private var adNetworkOrderList: MutableList<String> = mutableListOf()

    fun initInterstitialVideoAds(activity: Activity) {
        initAdNetworkOrderList()
        initVungleAds(activity)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun initUnityAds(activity: Activity) {
    }

    /**
     * The callbacks are created only when Vungle is not yet initialized; if the SDK was
     * initialized before this runs, vungleLoadCallback stays null and requests skip Vungle.
     */
    private fun initVungleAds(activity: Activity) {
        if (!Vungle.isInitialized()) {
            vungleInitCallback = object : InitCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(exception: VungleException?) {
                    }

                    override fun onAutoCacheAdAvailable(placementId: String?) {
                    }
                }

            vungleLoadCallback = object : LoadAdCallback {
                    override fun onAdLoad(placementReferenceId: String?) {
                        InterstitialAdsTracking.mvAdResloadVungle()
                        postInterstitialVideoAdsEvent(
                            InterstitialVideoAdsEvent(
                                INTERSTITIAL_VIDEO_ADS_LOAD_SUCCESS
                            )
                        )
                    }

                    // Advancing the index before re-requesting moves the walk on to the next
                    // configured network.
                    override fun onError(placementReferenceId: String?, exception: VungleException?) {
                        // On load failed, try to load AD from the next network
                        currentAdNetworkIdx++
                        requestInterstitialVideoAds()
                    }
                }

            vunglePlayCallback = object : PlayAdCallback {
                    override fun onAdStart(placementReferenceId: String?) {
                    }

                    override fun onAdEnd(placementReferenceId: String?) {
                    }

                    // Maps the view outcome to COMPLETED or INCOMPLETED, so exactly one play event
                    // is posted per finished ad.
                    override fun onAdEnd(placementReferenceId: String?, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
                        if (wasSuccessfulView) {
                            postInterstitialVideoAdsEvent(
                                InterstitialVideoAdsEvent(
                                    INTERSTITIAL_VIDEO_ADS_PLAY_COMPLETED
                                )
                            )
                        } else {
                            postInterstitialVideoAdsEvent(
                                InterstitialVideoAdsEvent(
                                    INTERSTITIAL_VIDEO_ADS_PLAY_INCOMPLETED
                                )
                            )
                        }
                    }

                    override fun onAdClick(placementReferenceId: String?) {
                    }

                    override fun onAdLeftApplication(placementReferenceId: String?) {
                    }

                    override fun onAdRewarded(placementReferenceId: String?) {
                    }

                    override fun onError(placementReferenceId: String?, exception: VungleException?) {
                        postInterstitialVideoAdsEvent(InterstitialVideoAdsEvent(INTERSTITIAL_VIDEO_ADS_PLAY_ERROR))
                    }
                }

            vungleInitCallback?.let { Vungle.init(getVungleAdsAppId(), activity.applicationContext, it) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun initAdColonyAds(activity: Activity) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun initIronSourceAds(activity: Activity) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun initTapJoyAds(activity: Activity) {
    }

    /**
     * True only when Vungle started the last load, the SDK is initialized and the placement can
     * play now.
     */
    fun isInterstitialVideoAdsLoaded(): Boolean {
        when (currentAdNetwork) {
            AD_NETWORK_VUNGLE -> return (Vungle.isInitialized() && Vungle.canPlayAd(getVungleAdsLbVideoPlacementId()))
        }

        return false
    }

    internal fun requestInterstitialVideoAds() {
        // Reaching the list end means every entry was tried; with the order ["VUNGLE"], a failed
        // Vungle load makes the index 1, equal to size 1, so LOAD_FAILED is posted once.
        if (currentAdNetworkIdx == adNetworkOrderList.size) {
            // We tried to load AD for all specified mediation networks.
            // Now, we should notify that all attempts to load AD have failed.
            postInterstitialVideoAdsEvent(InterstitialVideoAdsEvent(INTERSTITIAL_VIDEO_ADS_LOAD_FAILED))
            return
        }

        // Guards the list lookup below against an index past the end, returning without posting
        // anything.
        if (currentAdNetworkIdx > adNetworkOrderList.size) {
            // Index is out of range
            return
        }

        when (adNetworkOrderList[currentAdNetworkIdx]) {
            AD_NETWORK_VUNGLE -> {
                InterstitialAdsTracking.mvAdRequestVungle()

                if (Vungle.isInitialized() && vungleLoadCallback != null) {
                    // currentAdNetwork is set before loadAd so the later check and play calls
                    // consult Vungle.
                    vungleLoadCallback?.let { currentAdNetwork = AD_NETWORK_VUNGLE; Vungle.loadAd(getVungleAdsLbVideoPlacementId(), it) }
                } else {
                    // On SDK is not initialized, we will skip to the next network
                    currentAdNetworkIdx++
                    requestInterstitialVideoAds()
                }
            }
        }
    }

    /**
     * Records the caller's tag and restarts from the first network, so each load begins at the top
     * of the order.
     */
    fun loadInterstitialVideoAds(loadedClass: String) {
        currentLoadedClass = loadedClass
        currentAdNetworkIdx = 0
        requestInterstitialVideoAds()
    }

    fun destroyInterstitialVideoAds() {
    }

    fun playInterstitialVideoAds(activity: Activity) {
        when (currentAdNetwork) {
            AD_NETWORK_VUNGLE -> {
                // If the ad cannot be played now, it falls back to loading from the next network
                // instead of playing; the caller learns the result from the load events.
                if (!Vungle.isInitialized() || vunglePlayCallback == null || !Vungle.canPlayAd(getVungleAdsLbVideoPlacementId())) {
                    currentAdNetworkIdx++
                    requestInterstitialVideoAds()
                    return
                }

                vunglePlayCallback ?.let { Vungle.playAd(getVungleAdsLbVideoPlacementId(), getVungleAdsConfig(), it) }
            }
        }
    }

    internal fun postInterstitialVideoAdsEvent(event: InterstitialVideoAdsEvent) {
        TSApplication.rxEventBus.post(event)
    }

    /**
     * Persists the new order and rebuilds the list right away; currentAdNetworkIdx is not reset
     * here.
     */
    fun refreshAdNetworkOrderList(strAdNetworkOrder: String) {
        SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.SHARED_KEY_INTERSTITIAL_VIDEO_ADLIST_ORDER, strAdNetworkOrder)
        initAdNetworkOrderList()
    }

    private fun initAdNetworkOrderList() {
        val adStrOrder = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.SHARED_KEY_INTERSTITIAL_VIDEO_ADLIST_ORDER)
        // A missing or empty preference falls back to the order VUNGLE, IRONSOURCE, ADCOLONY.
        if (adStrOrder.isNullOrEmpty()) {
            adNetworkOrderList = mutableListOf(AD_NETWORK_VUNGLE, AD_NETWORK_IRONSOURCE, AD_NETWORK_ADCOLONY)

            return
        }

        adNetworkOrderList.clear()
        // Splits on exactly a comma and a space: "VUNGLE, ADCOLONY" gives two entries, while
        // "VUNGLE,ADCOLONY" gives one entry that matches no network name.
        adNetworkOrderList.addAll(adStrOrder.split(", "))
    }

    /**
     * Each play gets a fresh config: the back button is not enabled at once, sound is muted and
     * the ordinal is 1.
     */
    private fun getVungleAdsConfig(): AdConfig {
        val adConfig = AdConfig()
        adConfig.setBackButtonImmediatelyEnabled(false)
        adConfig.setMuted(true)
        adConfig.setOrdinal(1)

        return adConfig
    }

    /**
     * These getters read the network ids from string resources through the application context, so
     * changing an id needs only a resource edit.
     */
    private fun getUnityAdsAppId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.unity_ads_app_id)
    }

    private fun getUnityAdsRewardedVideoPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.unity_ads_placement_id_rewarded_video)
    }

    private fun getUnityAdsVideoPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.unity_ads_placement_id_video)
    }

    private fun getVungleAdsAppId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.vungle_ads_app_id)
    }

    private fun getVungleAdsLbVideoPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.vungle_ads_placement_id_lb_video)
    }

    private fun getAdColonyAppId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.adcolony_ads_app_id)
    }

    private fun getAdColonyZoneId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.adcolony_ads_zone_id)
    }

    private fun getTapJoySdkKey(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.tapjoy_ads_sdk_key)
    }

    private fun getTapJoyPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.tapjoy_ads_placement_id)
    }

    private fun getIronSourceAppKey(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.ironsource_ads_app_key)
    }

    private fun getIronSourcePlacementName(): String {
        return TSApplication.getGlobalApplicationContext().getString(
            R.string.ironsource_ads_rewarded_video_placement_name
        )
    }
}

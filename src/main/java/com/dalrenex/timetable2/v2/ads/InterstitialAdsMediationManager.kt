/*
 * Runs a waterfall of interstitial ads over AdMob, Audience Network, Vungle and ironSource, trying
 * networks in an order kept in shared preferences. initInterstitialAds reads that order and
 * registers one listener per network; loadInterstitialAds then resets the shared index, and
 * requestInterstitialAds asks the network at that index for an ad. Each load-failure callback
 * bumps currentAdNetworkIdx and calls requestInterstitialAds again, so control loops between the
 * SDK callbacks and the request method until a load succeeds or the list runs out. Every outcome
 * is posted as an InterstitialAdsEvent on the application's rxEventBus. Callers must init, then
 * load, and only then check readiness or play, because those two steps use currentAdNetwork, set
 * by the last request.
 */
package com.dalrenex.timetable2.v2.ads

import android.app.Activity
import android.content.Context

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.InterstitialAdsTracking
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.InterstitialAdsEvent
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A singleton object, so the index, current network and transaction status are shared by every
 * caller in the process, and two overlapping loads would move the same index.
 */
object InterstitialAdsMediationManager {
    const val AD_NETWORK_DEFAULT = "DEFAULT"
    const val AD_NETWORK_ADMOB = "ADMOB"
    const val AD_NETWORK_FACEBOOK = "FACEBOOK"
    const val AD_NETWORK_VUNGLE = "VUNGLE"
    const val AD_NETWORK_IRONSOURCE = "IRONSOURCE"

    /**
     * Event codes passed as the first InterstitialAdsEvent argument; the second carries the
     * transaction status for FINISHED events and 0 otherwise.
     */
    const val INTERSTITIAL_ADS_LOAD_SUCCESS = 0
    const val INTERSTITIAL_ADS_LOAD_FAILED = 1
    const val INTERSTITIAL_ADS_FINISHED = 2

    private var adMobInterstitialInstance: InterstitialAd? = null
    private var adMobAdsListener: AdListener? = null
    private var adMobAdRequest: AdRequest? = null

    private var facebookInterstitialAds: com.facebook.ads.InterstitialAd? = null
    private var facebookLoadAdsConfig: com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig? = null

    private var vungleInitCallback: InitCallback? = null
    private var vungleLoadCallback: LoadAdCallback? = null
    private var vunglePlayCallback: PlayAdCallback? = null

    private var ironSourceAdsListener: InterstitialListener? = null

    /**
     * Set only when a request is actually sent; while it is still DEFAULT, isInterstitialAdsLoaded
     * returns false and playInterstitialAds does nothing.
     */
    private var currentAdNetwork = AD_NETWORK_DEFAULT
    private var currentPlayedAdsClass = ""
    /**
     * Position in adNetworkOrderList; a value equal to the list size means every network has been
     * tried.
     */
    internal var currentAdNetworkIdx = 0
    /**
     * Starts at 1, becomes 0 on each loadInterstitialAds, is overwritten by playInterstitialAds,
     * and is echoed back in every FINISHED event.
     */
    internal var currentTransactionStatus = 1
    private var adNetworkOrderList: MutableList<String> = mutableListOf()


    fun initInterstitialAds(activity: Activity) {
        initAdNetworkOrderList()
        initAdMobAds(activity)
        initFacebookAds(activity)
        initVungleAds(activity)
        initIronSourceAds(activity)
    }

    private fun initAdMobAds(activity: Activity) {
        adMobAdRequest = AdRequest.Builder().build()
        adMobAdsListener = object : AdListener() {
            // Moving to the next network here is what makes a chain of failures walk the whole
            // list before LOAD_FAILED is posted.
            override fun onAdFailedToLoad(errorCode: Int) {
                InterstitialAdsTracking.trackAboutFailure(AD_NETWORK_ADMOB)
                currentAdNetworkIdx++
                requestInterstitialAds()
            }
            override fun onAdClosed() {
                super.onAdClosed()
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_FINISHED, currentTransactionStatus))
            }
            override fun onAdLoaded() {
                super.onAdLoaded()
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_LOAD_SUCCESS, 0))
            }
            override fun onAdClicked() {
                super.onAdClicked()
                InterstitialAdsTracking.trackAboutClicked(AD_NETWORK_ADMOB)
            }
            override fun onAdImpression() {
                super.onAdImpression()
            }
            // AdMob impressions are counted when the ad opens; onAdImpression above adds no
            // tracking.
            override fun onAdOpened() {
                super.onAdOpened()
                InterstitialAdsTracking.trackAboutImpression(AD_NETWORK_ADMOB)
            }
        }

        // Create the InterstitialAd and set the adUnitId.
        adMobInterstitialInstance = InterstitialAd(activity)
        adMobInterstitialInstance?.adUnitId = getAdmobAdsPlacementId()
        // The listener has to be attached before loadAd, or the waterfall never hears of success
        // or failure.
        adMobInterstitialInstance?.let { it.adListener = adMobAdsListener }
    }

    // initAudienceNetwork하는데 applicationContext가 되는지 모르겠음
    private fun initFacebookAds(context: Context) {
        // Initializes Audience Network only once, however often this runs.
        if(!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context).initialize()
        }
        facebookInterstitialAds = com.facebook.ads.InterstitialAd(context, getFacebookAdsPlacementId())
        facebookInterstitialAds?.let {
            val facebookAdsListener = object: InterstitialAdListener {
                override fun onAdLoaded(ad: Ad) {
                    postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_LOAD_SUCCESS, 0))
                }
                override fun onInterstitialDismissed(ad: Ad) {
                    postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_FINISHED, currentTransactionStatus))
                }
                override fun onError(ad: Ad, adError: AdError) {
                    InterstitialAdsTracking.trackAboutFailure(AD_NETWORK_FACEBOOK)
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
                override fun onInterstitialDisplayed(ad: Ad) {
                    InterstitialAdsTracking.trackAboutImpression(AD_NETWORK_FACEBOOK)
                }
                override fun onAdClicked(ad: Ad) {
                    InterstitialAdsTracking.trackAboutClicked(AD_NETWORK_FACEBOOK)
                }
                override fun onLoggingImpression(ad: Ad) {
                }

            }
            // The Facebook listener goes in through the load config, not the ad object;
            // requestInterstitialAds passes this config to loadAd and skips Facebook while it is
            // null.
            facebookLoadAdsConfig = it.buildLoadAdConfig().withAdListener(facebookAdsListener).build()
        }
    }

    /**
     * The init callbacks are empty, so nothing waits for Vungle; requests check
     * Vungle.isInitialized() instead and skip Vungle until the SDK is ready.
     */
    private fun initVungleAds(activity: Activity) {
        vungleInitCallback = object : InitCallback {
            override fun onSuccess() {
            }
            override fun onError(exception: VungleException) {
            }
            override fun onAutoCacheAdAvailable(placementId: String) {
            }
        }

        vungleLoadCallback = object : LoadAdCallback {
            override fun onAdLoad(id: String) {
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_LOAD_SUCCESS, 0))
            }
            override fun onError(id: String, exception: VungleException) {
                InterstitialAdsTracking.trackAboutFailure(AD_NETWORK_VUNGLE)
                currentAdNetworkIdx++
                requestInterstitialAds()
            }
        }

        vunglePlayCallback = object : PlayAdCallback {
            override fun onAdStart(id: String) {
                InterstitialAdsTracking.trackAboutImpression(AD_NETWORK_VUNGLE)
            }
            override fun onAdEnd(id: String) {
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_FINISHED, currentTransactionStatus))
            }
            // Only the one-argument onAdEnd above posts FINISHED; this overload does nothing.
            override fun onAdEnd(id: String, completed: Boolean, isCTAClicked: Boolean) {
            }
            override fun onAdRewarded(id:String) {
            }
            // A Vungle play error is reported as FINISHED rather than moving to the next network,
            // so the caller goes on as if the ad had ended.
            override fun onError(id: String, exception: VungleException) {
                InterstitialAdsTracking.trackAboutVunglePlayError()
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_FINISHED, currentTransactionStatus))
            }
            override fun onAdClick(id: String) {
                InterstitialAdsTracking.trackAboutClicked(AD_NETWORK_VUNGLE)
            }
            override fun onAdLeftApplication(id: String) {
            }
        }

        vungleInitCallback?.let {
            Vungle.init(getVungleAdsAppId(), activity.applicationContext, it)
        }
    }

    private fun initIronSourceAds(activity: Activity) {
        ironSourceAdsListener = object: InterstitialListener {
            override fun onInterstitialAdReady() {
                postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_LOAD_SUCCESS, 0))
            }
            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                InterstitialAdsTracking.trackAboutFailure(AD_NETWORK_IRONSOURCE)
                currentAdNetworkIdx++
                requestInterstitialAds()
            }
            // A show failure starts a load on the next network, so the caller gets LOAD_SUCCESS or
            // LOAD_FAILED again instead of FINISHED.
            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                InterstitialAdsTracking.trackAboutIronSourcePlayError()
                InterstitialAdsTracking.trackAboutFailure(AD_NETWORK_IRONSOURCE)
                currentAdNetworkIdx++
                requestInterstitialAds()
            }
            override fun onInterstitialAdClicked() {
                InterstitialAdsTracking.trackAboutClicked(AD_NETWORK_IRONSOURCE)
            }
            override fun onInterstitialAdClosed() {
                // Only this close event is moved to the main dispatcher; other listeners post from
                // whichever thread the SDK calls them on.
                GlobalScope.launch(Dispatchers.Main) {
                    postInterstitialAdsEvent(
                        InterstitialAdsEvent(
                            INTERSTITIAL_ADS_FINISHED,
                            currentTransactionStatus
                        )
                    )
                }
            }
            override fun onInterstitialAdShowSucceeded() {
            }
            override fun onInterstitialAdOpened() {
                InterstitialAdsTracking.trackAboutImpression(AD_NETWORK_IRONSOURCE)
            }
        }
        IronSource.init(activity, getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL)
        // The listener is registered after init, and destroyInterstitialAds removes it again.
        ironSourceAdsListener?.let { IronSource.setInterstitialListener(it) }
    }

    /**
     * Starts a fresh waterfall from the first network and records className, which
     * getShowedAdsClass returns later.
     */
    fun loadInterstitialAds(className: String) {
        currentAdNetworkIdx = 0
        currentPlayedAdsClass = className
        currentTransactionStatus = 0
        requestInterstitialAds()
    }

    /**
     * Skips call this method again at once, so one call can try several networks in a row. Example
     * with the default order: Facebook errors, index 1; Vungle not yet initialized, index 2 in the
     * same call stack; AdMob loads and LOAD_SUCCESS is posted. If ironSource fails too, the index
     * reaches 4, equal to the size, and LOAD_FAILED is posted.
     */
    internal fun requestInterstitialAds() {
        L.d("requestInterstitialAds currentAdNetworkIdx=$currentAdNetworkIdx")
        if(currentAdNetworkIdx == adNetworkOrderList.size) {
            postInterstitialAdsEvent(InterstitialAdsEvent(INTERSTITIAL_ADS_LOAD_FAILED, 0))
            return
        }
        // Past the end nothing is posted, so a failure callback that arrives after LOAD_FAILED
        // does not post it a second time.
        if(currentAdNetworkIdx > adNetworkOrderList.size) { return }
        val adNetwork = adNetworkOrderList[currentAdNetworkIdx]
        L.d("adNetwork=$adNetwork")
        // An entry that matches none of the four constants does nothing here: the index stays
        // where it is and no event is posted.
        when (adNetwork) {
            AD_NETWORK_VUNGLE -> {
                val localVungleLoadCallback = vungleLoadCallback
                if (Vungle.isInitialized() && localVungleLoadCallback != null) {
                    InterstitialAdsTracking.trackAboutRequest(adNetwork)
                    currentAdNetwork = adNetwork
                    Vungle.loadAd(getVungleAdsPlacementId(), localVungleLoadCallback)
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
            // ironSource is requested without an initialization check; its outcome arrives through
            // the listener set in initIronSourceAds.
            AD_NETWORK_IRONSOURCE -> {
                InterstitialAdsTracking.trackAboutRequest(adNetwork)
                currentAdNetwork = adNetwork
                IronSource.loadInterstitial()
            }
            AD_NETWORK_ADMOB -> {
                adMobInterstitialInstance?.let {
                    // An AdMob instance that is already loading or loaded is passed over for the
                    // next network, not requested again.
                    if(it.isLoading || it.isLoaded) {
                        currentAdNetworkIdx++
                        requestInterstitialAds()
                    } else {
                        InterstitialAdsTracking.trackAboutRequest(adNetwork)
                        currentAdNetwork = adNetwork
                        adMobInterstitialInstance?.loadAd(adMobAdRequest)
                    }
                } ?: run {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
            AD_NETWORK_FACEBOOK -> {
                val localFacebookLoadAdsConfig = facebookLoadAdsConfig
                if(facebookInterstitialAds != null && localFacebookLoadAdsConfig != null) {
                    InterstitialAdsTracking.trackAboutRequest(adNetwork)
                    currentAdNetwork = adNetwork
                    facebookInterstitialAds?.loadAd(localFacebookLoadAdsConfig)
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
        }
    }

    /**
     * Checks only the network of the last request, not the whole list; a Vungle ad that can't be
     * played falls through to false.
     */
    fun isInterstitialAdsLoaded(): Boolean {
        when(currentAdNetwork) {
            AD_NETWORK_VUNGLE -> {
                if(Vungle.isInitialized() && Vungle.canPlayAd(getVungleAdsPlacementId())){
                    return true
                }
            }
            AD_NETWORK_IRONSOURCE -> {
                return IronSource.isInterstitialReady()
            }
            AD_NETWORK_ADMOB -> {
                return adMobInterstitialInstance?.isLoaded ?: false
            }
            AD_NETWORK_FACEBOOK -> {
                return facebookInterstitialAds?.isAdLoaded ?: false
            }
        }
        return false
    }

    /**
     * The status is stored before showing, so the FINISHED event from that network's close
     * callback carries it. If the current network has nothing ready, this starts a load on the
     * next network, and the caller then gets load events, not a playback.
     */
    fun playInterstitialAds(transactionStatus: Int) {
        currentTransactionStatus = transactionStatus
        when(currentAdNetwork) {
            AD_NETWORK_VUNGLE -> {
                if(Vungle.isInitialized() && vunglePlayCallback != null && Vungle.canPlayAd(getVungleAdsPlacementId())){
                    vunglePlayCallback?.let {
                        Vungle.playAd(getVungleAdsPlacementId(), getVungleAdsConfig(), it)
                    }
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
            AD_NETWORK_IRONSOURCE -> {
                if(IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial(getIronSourcePlacementName())
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
            AD_NETWORK_ADMOB -> {
                if(adMobInterstitialInstance?.isLoaded == true) {
                    adMobInterstitialInstance?.show()
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
            AD_NETWORK_FACEBOOK -> {
                if(facebookInterstitialAds?.isAdLoaded == true) {
                    facebookInterstitialAds?.show()
                } else {
                    currentAdNetworkIdx++
                    requestInterstitialAds()
                }
            }
        }
    }

    /**
     * After this AdMob and Facebook are skipped by requests until initInterstitialAds runs again;
     * Vungle is not touched.
     */
    fun destroyInterstitialAds() {
        adMobInterstitialInstance = null
        facebookInterstitialAds?.destroy()
        facebookInterstitialAds = null
        IronSource.removeInterstitialListener()
    }

    /**
     * The new order is saved and reloaded, but currentAdNetworkIdx is not reset, so a waterfall
     * already running goes on with the new list at the same index.
     */
    fun refreshAdNetworkOrderList(strAdNetworkOrder: String) {
        SharedPreferencesUtil.putSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_INTERSTITIAL_ADLIST_ORDER,
                strAdNetworkOrder)
        initAdNetworkOrderList()
    }

    fun getShowedAdsClass(): String {
        return currentPlayedAdsClass
    }

    /**
     * The stored string is split on exactly ", ": "ADMOB, VUNGLE" gives [ADMOB, VUNGLE], while
     * "ADMOB,VUNGLE" gives one entry that matches no network. A missing or empty value falls back
     * to the default order. A stored list refills the existing list in place, but the default
     * replaces it with a new one.
     */
    private fun initAdNetworkOrderList() {
        SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_INTERSTITIAL_ADLIST_ORDER)?.let {
            if(it.isNotEmpty()) {
                adNetworkOrderList.clear()
                adNetworkOrderList.addAll(it.split(", "))
            } else {
                adNetworkOrderList = mutableListOf(AD_NETWORK_FACEBOOK, AD_NETWORK_VUNGLE, AD_NETWORK_ADMOB, AD_NETWORK_IRONSOURCE)
            }
        } ?: run {
            adNetworkOrderList = mutableListOf(AD_NETWORK_FACEBOOK, AD_NETWORK_VUNGLE, AD_NETWORK_ADMOB, AD_NETWORK_IRONSOURCE)
        }
    }

    /**
     * A new config is built for each play: playback is muted, the ordinal is set to 1, and the
     * back button is not enabled at once.
     */
    private fun getVungleAdsConfig(): AdConfig {
        val vungleAdsConfig = AdConfig()
        vungleAdsConfig.setBackButtonImmediatelyEnabled(false) //지연이 있어야함
        vungleAdsConfig.setMuted(true)
        vungleAdsConfig.setOrdinal(1)
        return vungleAdsConfig
    }

    /**
     * Ids and keys come from string resources through the application context, so they are the
     * same whichever Activity was passed to init.
     */
    private fun getAdmobAdsPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.admob_interstitial)
    }

    private fun getFacebookAdsPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.facebook_audience_network_interstitial_placement_id)
    }

    private fun getVungleAdsAppId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.vungle_ads_app_id)
    }

    private fun getVungleAdsPlacementId(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.vungle_ads_placement_id_interstitial_skippable)
    }

    private fun getIronSourceAppKey(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.ironsource_ads_app_key)
    }

    private fun getIronSourcePlacementName(): String {
        return TSApplication.getGlobalApplicationContext().getString(R.string.ironsource_ads_interstitial_placement_name)
    }

    /**
     * Every success, failure and finished outcome goes through this one method, which logs it and
     * posts it to the application's rxEventBus.
     */
    internal fun postInterstitialAdsEvent(event: InterstitialAdsEvent) {
        L.d("postInterstitialAdsEvent event=$event")
        TSApplication.rxEventBus.post(event)
    }
}

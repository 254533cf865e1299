/*
 * Shows a full-screen interstitial ad from one of four ad networks (AdMob, Facebook Audience
 * Network, Vungle, IronSource) before the screen moves on. Each network's SDK and listeners are
 * set up in onCreate, and then three view-model streams drive the flow. loadAds chooses a network
 * and starts a load, and a successful load calls requestInterstitialAdsStarted. transcationStatus
 * then either plays the loaded ad or navigates at once, and loadFail navigates with status 3.
 * Shared state is viewModel.currentAdNetwork, set when a load is requested, and
 * currentTransactionStatus, set just before showing and read by every close callback.
 */
package com.dalrenex.timetable2.v2.base

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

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
import com.dalrenex.timetable2.tracking.InterstitialAdsTracking
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseKotlinAdsView<T: ViewDataBinding, R: BaseKotlinAdsViewModel> : BaseKotlinView<T,R>() {

    // admob
    private var adMobInterstitialInstance: InterstitialAd? = null
    private var adMobAdsListener: AdListener? = null
    private var adMobAdRequest: AdRequest? = null

    // facebook
    private var facebookInterstitialAds: com.facebook.ads.InterstitialAd? = null
    private var facebookLoadAdsConfig: com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig? = null

    // vungle
    private var vungleInitCallback: InitCallback? = null
    private var vungleLoadCallback: LoadAdCallback? = null
    private var vunglePlayCallback: PlayAdCallback? = null

    // iron source
    private var ironSourceAdsListener: InterstitialListener? = null

    /**
     * Status handed to finishAds by every ad-closed or play-error callback. playInterstitialAds
     * overwrites it before any show call, so 1 is only seen if a callback fires before any ad has
     * been played.
     */
    var currentTransactionStatus = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All networks must be initialized before the observers below can fire, because the
        // loadAds branches test the instances and callbacks that these init functions assign.
        initInterstitialAds()

        // Any load failure reported through the view model ends up here: the loading indicator is
        // hidden and the screen moves on with fixed status 3.
        viewModel.loadFail.observe(this, Observer {
            hideLoading()
            moveAfterShowedInterstitialAds(3)
        })

        viewModel.loadAds.observe(this, Observer {
            when {
                it == viewModel.AD_NETWORK_ADMOB -> {
                    // An AdMob load starts only when the instance exists and is neither loading
                    // nor already loaded. A request made while a load is in flight, or while an ad
                    // is cached, is sent to failAdsLoadRequest instead.
                    if (adMobInterstitialInstance != null && adMobInterstitialInstance?.isLoading == false && adMobInterstitialInstance?.isLoaded == false) {
                        InterstitialAdsTracking.trackAboutRequest(it)
                        // Storing the network before the load starts lets isInterstitialAdsLoaded
                        // and playInterstitialAds later ask the same network whether its ad is
                        // ready.
                        viewModel.currentAdNetwork = it
                        adMobInterstitialInstance?.loadAd(adMobAdRequest)
                    } else
                        viewModel.failAdsLoadRequest()
                }
                it == viewModel.AD_NETWORK_FACEBOOK -> {
                    if (facebookInterstitialAds != null && facebookLoadAdsConfig != null) {
                        InterstitialAdsTracking.trackAboutRequest(it)
                        viewModel.currentAdNetwork = it
                        facebookInterstitialAds?.loadAd(facebookLoadAdsConfig)
                    } else
                        viewModel.failAdsLoadRequest()
                }
                it == viewModel.AD_NETWORK_VUNGLE -> {
                    // Vungle needs a finished SDK init as well as the load callback. Because the
                    // init callback does nothing, this isInitialized check is the only gate on
                    // Vungle readiness.
                    if (Vungle.isInitialized() && vungleLoadCallback != null) {
                        InterstitialAdsTracking.trackAboutRequest(it)
                        viewModel.currentAdNetwork = it
                        Vungle.loadAd(vungleAdsPlacementId, vungleLoadCallback)
                    } else
                        viewModel.failAdsLoadRequest()
                }
                // IronSource has no precondition check. A failed load is reported later through
                // onInterstitialAdLoadFailed in the listener set in initIronSourceAds.
                it == viewModel.AD_NETWORK_IRONSOURCE -> {
                    InterstitialAdsTracking.trackAboutRequest(it)
                    viewModel.currentAdNetwork = it
                    IronSource.loadInterstitial()
                }
            }
        })

        // When no ad is ready, navigation happens directly and finishAds is skipped, so the
        // transaction id is not saved on this path. For example, status 2 becomes
        // moveAfterShowedInterstitialAds(3), while status 5 is passed through as 5.
        viewModel.transcationStatus.observe(this, Observer {
            if(isInterstitialAdsLoaded())
                playInterstitialAds(it)
            else {
                hideLoading()
                when(it) {
                    2 -> {
                        moveAfterShowedInterstitialAds(3)
                    }
                    else -> moveAfterShowedInterstitialAds(it)
                }
            }
        })
    }

    /**
     * initialize interstitial ads
     */
    private fun initInterstitialAds() {
        initAdMobAds()
        initFacebookAds()
        initVungleAds()
        initIronSourceAds()
    }

    /**
     * abstract move function after interstitial ads
     */
    abstract fun moveAfterShowedInterstitialAds(responseStatus: Int)

    /**
     * ads finish call back.
     * this is used to call LuckyBox Id saving
     */
    fun finishAds(transactionStatus: Int) {
        // The id is saved before navigating, so the save runs while this screen is still the
        // active one.
        viewModel.saveLuckyBoxInterstitialAdsTransactionId()
        moveAfterShowedInterstitialAds(transactionStatus)
    }

    /**
     * Only the Facebook ad is explicitly destroyed. The AdMob reference is dropped and the
     * IronSource listener is detached, so late IronSource callbacks no longer reach this destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        adMobInterstitialInstance = null
        facebookInterstitialAds?.destroy()
        facebookInterstitialAds = null
        IronSource.removeInterstitialListener()
    }

    /**
     * function for playing interstitial ads after all ads is loaded and transaction was done
     */
    private fun playInterstitialAds(transactionStatus: Int) {
        // Stored before any show call, so whichever close or error callback fires later finishes
        // with this transaction's status.
        currentTransactionStatus = transactionStatus
        when(viewModel.currentAdNetwork) {
            viewModel.AD_NETWORK_ADMOB -> {
                if(adMobInterstitialInstance?.isLoaded == true) {
                    adMobInterstitialInstance?.show()
                } else // if not loaded, fail the request
                    viewModel.failAdsLoadRequest()
            }
            viewModel.AD_NETWORK_FACEBOOK -> {
                if(facebookInterstitialAds?.isAdLoaded == true) {
                    facebookInterstitialAds?.show()
                } else // if not loaded, fail the request
                    viewModel.failAdsLoadRequest()
            }
            viewModel.AD_NETWORK_VUNGLE -> {
                // Vungle can play only when the SDK is initialized, a play callback exists and the
                // placement reports a playable ad. The let block then passes the non-null callback
                // to playAd.
                if(Vungle.isInitialized() && vunglePlayCallback != null && Vungle.canPlayAd(vungleAdsPlacementId))
                    vunglePlayCallback?.let {
                        Vungle.playAd(vungleAdsPlacementId, vungleAdsConfig, it)
                    }
                else // if not loaded, fail the request
                    viewModel.failAdsLoadRequest()
            }
            viewModel.AD_NETWORK_IRONSOURCE -> {
                if(IronSource.isInterstitialReady())
                    IronSource.showInterstitial(ironSourcePlacementName)
                else  // if not loaded, fail the request
                    viewModel.failAdsLoadRequest()
            }
        }
    }

    /**
     * Readiness check for the network stored at load time. If no network has been stored yet, or
     * the value matches none of the four, the else branch returns false and the caller navigates
     * without showing an ad.
     */
    private fun isInterstitialAdsLoaded(): Boolean =
        when(viewModel.currentAdNetwork) {
            viewModel.AD_NETWORK_ADMOB -> {
                adMobInterstitialInstance?.isLoaded ?: false
            }
            viewModel.AD_NETWORK_FACEBOOK -> {
                facebookInterstitialAds?.isAdLoaded?: false
            }
            viewModel.AD_NETWORK_VUNGLE -> {
                Vungle.isInitialized() && Vungle.canPlayAd(vungleAdsPlacementId)
            }
            viewModel.AD_NETWORK_IRONSOURCE -> {
                IronSource.isInterstitialReady()
            }
            else -> false
        }

    /*
    Initialize Vungle
     */
    private fun initVungleAds() {
        // The init outcome is not acted on here. Later Vungle loads depend on
        // Vungle.isInitialized() in the loadAds observer instead.
        vungleInitCallback = object : InitCallback {
            override fun onSuccess() {

            }

            override fun onError(throwable: VungleException?) {

            }

            override fun onAutoCacheAdAvailable(p0: String?) {

            }
        }
        vungleLoadCallback = object : LoadAdCallback {
            // A successful Vungle load sends the same signal to the view model as the other
            // networks' load callbacks.
            override fun onAdLoad(id: String?) {
                viewModel.requestInterstitialAdsStarted()
            }

            // A load error is tracked under the Vungle network and then routed to the shared
            // failure path, which ends in the loadFail observer.
            override fun onError(id: String?, p1: VungleException?) {
                InterstitialAdsTracking.trackAboutFailure(viewModel.AD_NETWORK_VUNGLE)
                viewModel.failAdsLoadRequest()
            }

        }
        vunglePlayCallback = object : PlayAdCallback {
            override fun onAdStart(id: String?) {
                InterstitialAdsTracking.trackAboutImpression(viewModel.AD_NETWORK_VUNGLE)
            }

            // The single-id onAdEnd is the callback that finishes the flow; the three-argument
            // overload below is left empty.
            override fun onAdEnd(id: String?) {
                finishAds(currentTransactionStatus)
            }

            override fun onAdEnd(
                p0: String?,
                p1: Boolean,
                p2: Boolean
            ) {

            }

            override fun onAdClick(id: String?) {
                InterstitialAdsTracking.trackAboutClicked(viewModel.AD_NETWORK_VUNGLE)
            }

            override fun onAdLeftApplication(p0: String?) {

            }

            // A play error still calls finishAds with the stored status, so the screen moves on
            // even though the ad was not shown.
            override fun onError(id: String?, p1: VungleException?) {
                InterstitialAdsTracking.trackAboutVunglePlayError()
                finishAds(currentTransactionStatus)
            }

            override fun onAdRewarded(p0: String?) {

            }
        }

        vungleInitCallback?.let {
            Vungle.init(vungleAdsAppId, this,it)
        }
    }

    /*
    Facebook Ads initialization
     */
    private fun initFacebookAds() {
        // Audience Network is initialized only once; later screens built on this class skip
        // initialization when the SDK reports it is already initialized.
        if(!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this).initialize()
        }

        // A new Facebook interstitial is created for this screen and released in onDestroy.
        facebookInterstitialAds = com.facebook.ads.InterstitialAd(this, facebookAdsPlacementId)

        facebookInterstitialAds?.run {
            // The load config, with its listener attached, is built once here and reused by every
            // Facebook loadAd call in the loadAds observer.
            facebookLoadAdsConfig = buildLoadAdConfig()
                .withAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDismissed(p0: Ad?) {
                        // Dismissal is the only Facebook callback that ends the flow through
                        // finishAds.
                        finishAds(currentTransactionStatus)
                    }

                    override fun onAdClicked(p0: Ad?) {
                        InterstitialAdsTracking.trackAboutClicked(viewModel.AD_NETWORK_FACEBOOK)
                    }

                    // Every error the listener receives is treated as a load failure and routed to
                    // failAdsLoadRequest.
                    override fun onError(p0: Ad?, p1: AdError?) {
                        InterstitialAdsTracking.trackAboutFailure(viewModel.AD_NETWORK_FACEBOOK)
                        viewModel.failAdsLoadRequest()
                    }

                    override fun onInterstitialDisplayed(p0: Ad?) {
                        InterstitialAdsTracking.trackAboutImpression(viewModel.AD_NETWORK_FACEBOOK)
                    }

                    override fun onLoggingImpression(p0: Ad?) {

                    }

                    override fun onAdLoaded(p0: Ad?) {
                        viewModel.requestInterstitialAdsStarted()
                    }
                })
                .build()
        }
    }

    /*
     Iron Source Ads initialization
     */
    private fun initIronSourceAds() {
        // The listener is built before the SDK is initialized, and it is attached only after
        // IronSource.init has run.
        ironSourceAdsListener = object : InterstitialListener {
            override fun onInterstitialAdReady() {
                viewModel.requestInterstitialAdsStarted()
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError) {
                InterstitialAdsTracking.trackAboutFailure(viewModel.AD_NETWORK_IRONSOURCE)
                viewModel.failAdsLoadRequest()
            }

            override fun onInterstitialAdShowSucceeded() {

            }

            // Unlike the Vungle play error, a failed IronSource show does not call finishAds. It
            // takes the load-failure path, which navigates with status 3 and does not save the
            // transaction id.
            override fun onInterstitialAdShowFailed(error: IronSourceError) {
                InterstitialAdsTracking.trackAboutIronSourcePlayError()
                InterstitialAdsTracking.trackAboutFailure(viewModel.AD_NETWORK_IRONSOURCE)
                viewModel.failAdsLoadRequest()
            }

            override fun onInterstitialAdClicked() {
                InterstitialAdsTracking.trackAboutClicked(viewModel.AD_NETWORK_IRONSOURCE)
            }

            override fun onInterstitialAdOpened() {
                InterstitialAdsTracking.trackAboutImpression(viewModel.AD_NETWORK_IRONSOURCE)
            }

            override fun onInterstitialAdClosed() {
                // finishAds is launched on the main dispatcher because it updates the view model
                // and triggers screen navigation.
                GlobalScope.launch (Dispatchers.Main) {
                    finishAds(currentTransactionStatus)
                }
            }
        }

        // Initialize the SDK
        IronSource.init(this, ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL)

        ironSourceAdsListener?.let {
            IronSource.setInterstitialListener(it)
        }
    }

    /**
     * function for initiating admob ad instance
     */
    private fun initAdMobAds() {
        // One AdRequest is built once and reused for every AdMob load issued by the loadAds
        // observer.
        adMobAdRequest = AdRequest.Builder().build()

        adMobAdsListener = object : AdListener() {
            // A failed AdMob load is tracked and then routed to the shared failure path.
            override fun onAdFailedToLoad(errorCode: Int) {
                InterstitialAdsTracking.trackAboutFailure(viewModel.AD_NETWORK_ADMOB)
                viewModel.failAdsLoadRequest()
            }

            // Closing the ad ends the flow with the status stored by playInterstitialAds.
            override fun onAdClosed() {
                super.onAdClosed()
                finishAds(currentTransactionStatus)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                viewModel.requestInterstitialAdsStarted()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                InterstitialAdsTracking.trackAboutClicked(viewModel.AD_NETWORK_ADMOB)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                InterstitialAdsTracking.trackAboutImpression(viewModel.AD_NETWORK_ADMOB)
            }
        }

        // The unit id and listener are set on the instance here, before any load, so the loadAds
        // observer can call loadAd right away.
        adMobInterstitialInstance = InterstitialAd(this)
        adMobInterstitialInstance?.run {
            adUnitId = admobAdsPlacementId
            adMobAdsListener?.let {
                adListener = it
            }
        }
    }

    /*
    vungle ads configuration
     */
    private val vungleAdsConfig: AdConfig
        get() {
            // A new config is built on every access: audio muted, back button not enabled at once,
            // and ordinal set to 1.
            val adConfig = AdConfig()
            adConfig.setBackButtonImmediatelyEnabled(false)
            adConfig.setMuted(true)
            adConfig.setOrdinal(1)
            return adConfig
        }

    /*
    admob ads placement id
     */
    private val admobAdsPlacementId: String
        get() = getString(com.dalrenex.timetable2.R.string.admob_interstitial)

    /*
    facebook ads placement id
     */
    private val facebookAdsPlacementId: String
        get() = getString(com.dalrenex.timetable2.R.string.facebook_audience_network_interstitial_placement_id)


    /*
    vungle ads app id
     */
    private val vungleAdsAppId: String
        get() = getString(com.dalrenex.timetable2.R.string.vungle_ads_app_id)

    /*
    vungle ads placement id
     */
    private val vungleAdsPlacementId: String
        get() = getString(com.dalrenex.timetable2.R.string.vungle_ads_placement_id_interstitial_skippable)

    /*
    get iron source app key
     */
    private val ironSourceAppKey: String
        get() = getString(com.dalrenex.timetable2.R.string.ironsource_ads_app_key)

    /*
    get iron source placement name
     */
    private val ironSourcePlacementName: String
        get() = getString(com.dalrenex.timetable2.R.string.ironsource_ads_interstitial_placement_name)

    /*
    get inmobi app id
     */
    private val inmobiAppId: String
        get() = getString(com.dalrenex.timetable2.R.string.inmobi_app_id)

    /*
    get inmobi interstitial id
     */
    private val inmobiInterstitialId: Long
        get() = getString(com.dalrenex.timetable2.R.string.inmobi_interstitial_id).toLong()
}

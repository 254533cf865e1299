/*
 * Wraps the IronSource SDK so the app can show interstitial and rewarded video ads and report
 * their outcome. A caller first runs initIronSourceAds with an Activity and an AdType; it installs
 * listeners bound to that type, initializes the SDK for the needed ad units and, when
 * interstitials are used, loads one if none is ready. Later, showAd records the calling class and
 * a transaction status, then shows the ad for the type's placement. The listeners send tracking
 * calls and post IronSourceAdsEvent objects on the application's rx event bus, stamped with that
 * stored status. mActivity, currentPlayedAdsClass and currentTransactionStatus are shared by every
 * call to this singleton.
 */
package com.dalrenex.timetable2.v2.ads

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.IronSourceAdsTracking
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import java.util.Locale

object IronSourceAdsManager {

    const val INTERSTITIAL_ADS_FINISHED = 1

    /**
     * Fallback label from getAdInfoNetwork when the AdInfo or its network name is null.
     */
    private const val AD_NO_NETWORK = "NO_NETWORK"

    @Suppress("MemberVisibilityCanBePrivate")
    internal var mActivity: Activity? = null

    /**
     * isInterstitial picks the interstitial or rewarded video path in init and showAd. DEFAULT and
     * LUCKY_BOX_BOTH are false, but init handles them separately and sets up both ad units.
     */
    enum class AdType(val nickName: String, val isInterstitial: Boolean) {
        AD_TYPE_DEFAULT("default",false),
        AD_TYPE_LUCKY_BOX("lucky_box",true),
        AD_TYPE_MISSION_ALARM("mission_alarm",false),
        AD_TYPE_MISSION_ALARM_INTERSTITIAL("mission_alarm_interstitial",true),
        AD_TYPE_LUCKY_BOX_REWARDED_VIDEO("lucky_box_rewarded_video",false),
        AD_TYPE_LUCKY_BOX_BOTH("lucky_box_both",false),
        AD_TYPE_CHALLENGE_REWARDED_VIDEO("challenge_rewarded_video",false),
        AD_TYPE_CHALLENGE_INTERSTITIAL("challenge_interstitial",true);
    }

    /**
     * Carried in posted events: LOAD when an alarm or challenge interstitial is ready, FAILED on
     * load or show failure, and SUCCESS by default on close.
     */
    enum class AdStatus(val status: Int) {
        AD_STATUS_LOAD(0),
        AD_STATUS_SUCCESS(1),
        AD_STATUS_FAILED(-1)
    }

    fun isInterstitialAdsReady(): Boolean {
        return IronSource.isInterstitialReady()
    }

    /**
     * Empty until the first showAd; read from outside only through showedAdsClass.
     */
    private var currentPlayedAdsClass: String = ""

    val showedAdsClass: String
        get() = currentPlayedAdsClass

    fun initIronSourceAds(
        activity: Activity,
        adType: AdType
    ) {
        mActivity = activity

        // Listeners are set before init, so callbacks from the load started here report this
        // adType.
        if (adType == AdType.AD_TYPE_DEFAULT) {
            initInterstitialListener(adType)
            initRewardedVideoListener(adType)
            IronSource.init(mActivity, mActivity?.resources?.getString(R.string.ironsource_ads_app_key), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO)

            if (!isInterstitialAdsReady()) {
                IronSource.loadInterstitial()
            }
        }
        else if (adType == AdType.AD_TYPE_LUCKY_BOX_BOTH) {
            // For BOTH, interstitial callbacks report AD_TYPE_LUCKY_BOX and rewarded callbacks
            // report AD_TYPE_LUCKY_BOX_REWARDED_VIDEO. Subscribers therefore never see the BOTH
            // type in an event.
            initInterstitialListener(AdType.AD_TYPE_LUCKY_BOX)
            initRewardedVideoListener(AdType.AD_TYPE_LUCKY_BOX_REWARDED_VIDEO)
            IronSource.init(mActivity, mActivity?.resources?.getString(R.string.ironsource_ads_app_key), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO)
            if (!isInterstitialAdsReady()) {
                IronSource.loadInterstitial()
            }
        }
        else if (adType.isInterstitial) {
            initInterstitialListener(adType)
            IronSource.init(mActivity, mActivity?.resources?.getString(R.string.ironsource_ads_app_key), IronSource.AD_UNIT.INTERSTITIAL)

            if (!isInterstitialAdsReady()) {
                IronSource.loadInterstitial()
            }
            else if (adType == AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL || (adType == AdType.AD_TYPE_CHALLENGE_INTERSTITIAL)) {
                postAdsEvent(adType, adStatus = AdStatus.AD_STATUS_LOAD)
            }
        }
        else {
            // Rewarded-only types (MISSION_ALARM, LUCKY_BOX_REWARDED_VIDEO,
            // CHALLENGE_REWARDED_VIDEO) start no explicit load here.
            initRewardedVideoListener(adType)
            IronSource.init(mActivity, mActivity?.resources?.getString(R.string.ironsource_ads_app_key), IronSource.AD_UNIT.REWARDED_VIDEO)
        }
        // Events posted between this init and the next showAd carry status 0; before any init the
        // field holds 1.
        currentTransactionStatus = 0
    }

    private fun initInterstitialListener(adType: AdType) {
        // Setting a listener replaces the previous one, so callbacks use the adType captured by
        // the latest init.
        IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
            override fun onAdReady(adInfo: AdInfo?) {
                // The placement label is empty for types other than the alarm and challenge
                // interstitials.
                IronSourceAdsTracking.Interstitial.adReady(getInterstitialPlacementByAdType(adType))
                if (adType == AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL || (adType == AdType.AD_TYPE_CHALLENGE_INTERSTITIAL)) {
                    postAdsEvent(adType, adStatus = AdStatus.AD_STATUS_LOAD)
                }
            }

            override fun onAdLoadFailed(error: IronSourceError?) {
                IronSourceAdsTracking.Interstitial.adLoadFailed(getInterstitialPlacementByAdType(adType))
                if (adType == AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL || (adType == AdType.AD_TYPE_CHALLENGE_INTERSTITIAL)) {
                    postAdsEvent(adType, adStatus = AdStatus.AD_STATUS_FAILED)
                }
            }

            override fun onAdOpened(adInfo: AdInfo?) {
                val network = getAdInfoNetwork(adInfo)
                IronSourceAdsTracking.Interstitial.adNetworkImpression(getInterstitialPlacementByAdType(adType), network, adInfo?.precision)
                IronSourceAdsTracking.Interstitial.adImpression(getInterstitialPlacementByAdType(adType))
                IronSourceAdsTracking.Interstitial.adOpen(getInterstitialPlacementByAdType(adType))

                DebugManagerUtils.showAdNetworkToast(mActivity, "Interstitial", network, "onAdOpened")
            }

            override fun onAdShowSucceeded(adInfo: AdInfo?) {
                IronSourceAdsTracking.Interstitial.adShowSucceeded(getInterstitialPlacementByAdType(adType))
            }

            override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
                IronSourceAdsTracking.Interstitial.adShowFailed(getInterstitialPlacementByAdType(adType))
                // A show failure posts FAILED for every type, not only alarm and challenge.
                postAdsEvent(adType, adStatus = AdStatus.AD_STATUS_FAILED)
            }

            override fun onAdClicked(adInfo: AdInfo?) {
                // Any click clears the saved lucky box interstitial transaction id, whatever the
                // adType.
                InterstitialAdsDataHelper.clearSavedLuckyboxInterstitialAdsTransactionId(mActivity)

                val network = getAdInfoNetwork(adInfo)
                IronSourceAdsTracking.Interstitial.adClick(getInterstitialPlacementByAdType(adType), network, adInfo?.precision)
            }

            override fun onAdClosed(adInfo: AdInfo?) {
                // Loads the next interstitial after closing, so a later showAd can find one ready.
                if (!isInterstitialAdsReady()) {
                    IronSource.loadInterstitial()
                }
                // Posts SUCCESS with the transaction status stored by the last showAd.
                postAdsEvent(adType)

                val network = getAdInfoNetwork(adInfo)
                DebugManagerUtils.showAdNetworkToast(mActivity, "Interstitial", network, "onAdClosed")
            }
        })
    }

    private fun initRewardedVideoListener(adType: AdType) {
        IronSource.setLevelPlayRewardedVideoListener(object : LevelPlayRewardedVideoListener {
            override fun onAdOpened(adInfo: AdInfo?) {
                val placementName = getPlacementNameByAdType(adType)

                val network = getAdInfoNetwork(adInfo)
                IronSourceAdsTracking.RewardedVideo.adNetworkImpression(placementName, network, adInfo?.precision)
                // A second impression is logged under a fixed label with null precision, alongside
                // the per-network one.
                IronSourceAdsTracking.RewardedVideo.adNetworkImpression(placementName, "MED_IRONSRC", null)
                IronSourceAdsTracking.RewardedVideo.adOpen(placementName)

                DebugManagerUtils.showAdNetworkToast(mActivity, "Rewarded Video", network, "onAdOpened")
            }

            override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
                val placementName = getPlacementNameByAdType(adType)
                IronSourceAdsTracking.RewardedVideo.adShowFailed(placementName)
                postAdsEvent(adType, adStatus = AdStatus.AD_STATUS_FAILED)
            }

            override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
                val placementName = getPlacementNameByAdType(adType)

                val network = getAdInfoNetwork(adInfo)
                IronSourceAdsTracking.RewardedVideo.adClick(placementName, network, adInfo?.precision)
            }

            override fun onAdClosed(adInfo: AdInfo?) {
                // onAdRewarded is empty, so this close event is the only completion signal
                // subscribers get for rewarded video.
                postAdsEvent(adType)

                val network = getAdInfoNetwork(adInfo)
                DebugManagerUtils.showAdNetworkToast(mActivity, "Rewarded Video", network, "onAdClosed")
            }

            override fun onAdAvailable(adInfo: AdInfo?) {}

            override fun onAdUnavailable() {}

            override fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) {}
        })
    }

    /**
     * Copied into every posted event by default; set by showAd and reset to 0 by init.
     */
    private var currentTransactionStatus: Int = 1

    fun showAd(className: String,
               transactionStatus: Int,
               adType: AdType
    ) {
        // Stored before showing, so showedAdsClass names the requester while callbacks run.
        currentPlayedAdsClass = className
        currentTransactionStatus = transactionStatus

        // This is empty for DEFAULT and LUCKY_BOX_BOTH, or when mActivity is null.
        val placementName = getPlacementNameByAdType(adType)

        if (adType.isInterstitial) {
            IronSourceAdsTracking.Interstitial.adFirstLook(getInterstitialPlacementByAdType(adType))
            IronSourceAdsTracking.Interstitial.adRequest(getInterstitialPlacementByAdType(adType))

            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial(placementName)
            }
            else {
                // With no interstitial loaded, no ad is shown; an event is posted at once with
                // SUCCESS and the new transaction status.
                postAdsEvent(adType)
            }
        }
        else {
            IronSourceAdsTracking.RewardedVideo.adFirstLook(placementName)
            IronSourceAdsTracking.RewardedVideo.adRequest(placementName)

            // No readiness check is made here; a failure comes back through onAdShowFailed, which
            // posts FAILED.
            IronSource.showRewardedVideo(placementName)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun getAdInfoNetwork(data: AdInfo?): String {
        // Example: network "ironsource" becomes "IRONSOURCE" in the default locale; a null adInfo
        // yields NO_NETWORK.
        return data?.adNetwork?.uppercase(Locale.getDefault()) ?: AD_NO_NETWORK
    }

    internal fun getPlacementNameByAdType(adType: AdType): String {
        val activity = mActivity ?: return ""
        var placementName = ""
        when (adType) {
            // LUCKY_BOX uses the default interstitial placement resource; DEFAULT and
            // LUCKY_BOX_BOTH fall through to the empty name.
            AdType.AD_TYPE_LUCKY_BOX -> placementName = activity.getString(R.string.ironsource_ads_default_interstitial_placement_name)
            AdType.AD_TYPE_MISSION_ALARM -> placementName = activity.getString(R.string.ironsource_ads_mission_alarm_rewarded_video_placement_name)
            AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL -> placementName = activity.getString(R.string.ironsource_ads_mission_alarm_interstitial_placement_name)
            AdType.AD_TYPE_LUCKY_BOX_REWARDED_VIDEO -> placementName = activity.getString(R.string.ironsource_ads_lucky_box_rewarded_video_placement_name)
            AdType.AD_TYPE_CHALLENGE_REWARDED_VIDEO -> placementName = activity.getString(R.string.ironsource_ads_challenge_rewarded_video_placement_name)
            AdType.AD_TYPE_CHALLENGE_INTERSTITIAL -> placementName = activity.getString(R.string.ironsource_ads_challenge_interstitial_placement_name)
            else -> {}
        }
        return placementName
    }

    /**
     * Returns a fixed tracking label rather than a string resource, so it works even when
     * mActivity is null; every other type gets an empty label.
     */
    internal fun getInterstitialPlacementByAdType(adType: AdType): String {
        var placementName = ""
        when (adType) {
            AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL -> placementName = "Alarm"
            AdType.AD_TYPE_CHALLENGE_INTERSTITIAL -> placementName = "Challenge"
            else -> {}
        }
        return placementName
    }

    /**
     * Example: postAdsEvent(AD_TYPE_CHALLENGE_INTERSTITIAL) after showAd(..., 5, ...) posts
     * event(5, CHALLENGE_INTERSTITIAL, SUCCESS).
     */
    private fun postAdsEvent(adType: AdType, transactionStatus: Int = currentTransactionStatus, adStatus: AdStatus = AdStatus.AD_STATUS_SUCCESS) {
        postAdsEvent(IronSourceAdsEvent(transactionStatus, adType, adStatus))
    }

    private fun postAdsEvent(event: IronSourceAdsEvent) {
        TSApplication.rxEventBus.post(event)
    }

    /**
     * Only MainActivity and CashMoreHelpActivity have their progress dismissed; any other
     * Activity, or null, does nothing.
     */
    fun dismissProgress() {
        when (mActivity) {
            is MainActivity -> (mActivity as? MainActivity)?.dismissProgress()
            is CashMoreHelpActivity -> (mActivity as? CashMoreHelpActivity)?.dismissProgress()
            else -> {}
        }
    }
}

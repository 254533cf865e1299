package com.dalrenex.timetable2.v2.ads

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfoBuilder
import com.mocoplex.adlib.AdlibManager
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener as ExelBidOnAdNativeListener
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector

// Mediation banner: loads Cauly, Exelbid (three unit types) and Adlib ads, moving on to the
// next ad network whenever the current one fails.
class MediationAdsBannerView : FrameLayout {
    private var viewContent: FrameLayout? = null
    private var viewCaulyLargeBanner: CustomCaulyLargeView?=null
    private var viewExelbidBanner: ExelbidBannerView?=null
    private var viewExelbidOBanner: ExelbidBannerView?=null
    private var viewExelbidO50Banner: ExelbidBannerView?=null
    private var mAdlibManager: AdlibManager? = null
    private var mAdlibView: View? = null

    private var placeType = "AD_TYPE_IN_APP_BOTTOM"
    /**
     * Name of the network whose request is in flight, or "DEFAULT" when none is. Each callback
     * compares it with its own name, so a response that arrives after the mediation has moved on
     * is tracked but never shown.
     */
    private var adState: String = "DEFAULT"
    /**
     * Position in the network order. Only the failure path of the network that currently matches
     * adState increments it.
     */
    private var currentAdNetworkIdx: Int = 0
    /**
     * Every load callback sets this, including ones that arrive after their timeout. It therefore
     * records the last network that answered, not necessarily the one on screen.
     */
    private var currentAdNetwork : String = "DEFAULT"

    companion object

    /**
     * Builds a new Cauly view on every call, so a retry never reuses the previous instance or its
     * listener.
     */
    private fun loadCaulyLargeAds(){
        viewCaulyLargeBanner = CustomCaulyLargeView(context)
        val ADS_UNIT_ID_CAULY = getUnitId("CAULY_L")

        MediationAdsBannerTracking.trackAboutRequest("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
        
        // The Cauly banner is a fixed 320x100. Its reload interval comes from preferences and is
        // 60 when the key is unset.
        val caulyAdInfo = CaulyAdInfoBuilder(ADS_UNIT_ID_CAULY)
            .effect("None")
            .enableLock(true)
            .reloadInterval(SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
            .dynamicReloadInterval(false)
            .bannerHeight("Fixed")
            .setBannerSize(320, 100)
            .build()
        
        viewCaulyLargeBanner?.setAdInfo(caulyAdInfo)
        viewCaulyLargeBanner?.setAdViewListener(object : CaulyAdBannerViewListener{
            override fun onReceiveAd(bannerView: CaulyAdBannerView?, isChargeable: Boolean) {
                currentAdNetwork = "CAULY_L"

                // the timeout already fired for this network; only reset the flag
                if(isTimeoutStatus("CAULY_L")){
                    setTimeoutStatus("CAULY_L",false)
                    return
                }
                // Only a response that beat its timeout gets here to stop the timer and close the
                // trace.
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "CAULY_L"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                    return
                }

                // Resetting to DEFAULT sends any later callback from this same view, such as a
                // Cauly reload, into the mismatch branch above. The banner already added stays in
                // place.
                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                viewContent?.removeAllViews()
                viewContent?.addView(viewCaulyLargeBanner)
                onLoadSuccess()
            }
            override fun onFailedToReceiveAd(bannerView: CaulyAdBannerView?, errorCode: Int, errorMessage: String?) {
                // A failure that arrives after this network's timeout only clears the flag. It
                // tracks no failure and does not advance currentAdNetworkIdx.
                if(isTimeoutStatus("CAULY_L")){
                    setTimeoutStatus("CAULY_L",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "CAULY_L"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                    return
                }

                adState = "DEFAULT"
                // Only the Cauly path destroys its view on failure. The Exelbid views are simply
                // replaced on their next load.
                viewCaulyLargeBanner?.destroy()

                MediationAdsBannerTracking.trackAboutFailure("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                // The index is advanced before loadMediationAdsBanner runs, so that call already
                // sees the next position.
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onTimeout(bannerView: CaulyAdBannerView?, message: String?) {
            }
            override fun onShowLandingScreen(bannerView: CaulyAdBannerView?) {
            }
            override fun onCloseLandingScreen(bannerView: CaulyAdBannerView?) {
            }
        })
        viewCaulyLargeBanner?.setClickListener {
            MediationAdsBannerTracking.trackAboutClicked("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
        }

        // adState, the timer and the trace are all set before load(), so even a callback fired
        // during load sees its own name in adState.
        adState = "CAULY_L"
        startTimeout("CAULY_L")
        startTrace("CAULY_L")
        viewCaulyLargeBanner?.load(context, viewContent)
    }

    /**
     * Same flow as Cauly, but the view is built with its listener in the constructor and is shown
     * explicitly after it is attached.
     */
    private fun loadExelbidAds(){
        val ADS_UNIT_ID_EXELBID = getUnitId("EXELBID")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID", placeType, ADS_UNIT_ID_EXELBID)

        viewExelbidBanner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID, object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID"

                if(isTimeoutStatus("EXELBID")){
                    setTimeoutStatus("EXELBID",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidBanner)
                onLoadSuccess()

                // show() runs only after the banner has been added to viewContent and
                // onLoadSuccess has run.
                viewExelbidBanner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID")){
                    setTimeoutStatus("EXELBID",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID", placeType, ADS_UNIT_ID_EXELBID) }
        })
        adState = "EXELBID"
        startTimeout("EXELBID")
        startTrace("EXELBID")
        viewExelbidBanner?.loadAd()
    }

    private fun loadExelbidOAds(){
        val ADS_UNIT_ID_EXELBID_O = getUnitId("EXELBID_O")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)

        viewExelbidOBanner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID_O, object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID_O"

                if(isTimeoutStatus("EXELBID_O")){
                    setTimeoutStatus("EXELBID_O",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidOBanner)
                onLoadSuccess()

                viewExelbidOBanner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID_O")){
                    setTimeoutStatus("EXELBID_O",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O) }
        })
        adState = "EXELBID_O"
        startTimeout("EXELBID_O")
        startTrace("EXELBID_O")
        viewExelbidOBanner?.loadAd()
    }

    private fun loadExelbidO50Ads(){
        val ADS_UNIT_ID_EXELBID_O_50 = getUnitId("EXELBID_O_50")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)

        // Unlike the other two Exelbid units, this one passes its name to ExelbidBannerView as an
        // extra argument.
        viewExelbidO50Banner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID_O_50,"EXELBID_O_50", object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID_O_50"

                if(isTimeoutStatus("EXELBID_O_50")){
                    setTimeoutStatus("EXELBID_O_50",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O_50"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidO50Banner)
                onLoadSuccess()

                viewExelbidO50Banner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID_O_50")){
                    setTimeoutStatus("EXELBID_O_50",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O_50"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50) }
        })
        adState = "EXELBID_O_50"
        startTimeout("EXELBID_O_50")
        startTrace("EXELBID_O_50")
        viewExelbidO50Banner?.loadAd()
    }

    /**
     * Adlib answers through a Handler rather than a listener interface. The state handling is
     * otherwise the same as for the other networks.
     */
    private fun loadAdlibAds(){
        val ADS_UNIT_ID_ADLIB = getUnitId("ADLIB")

        // The AdlibManager is created, started with onCreate and registered with WebAppSelector
        // only once. Every later Adlib request reuses it, along with the unit id from that first
        // creation; later unit ids serve only for tracking.
        if(mAdlibManager == null){
            mAdlibManager = AdlibManager(ADS_UNIT_ID_ADLIB).also { it.onCreate(context) }
            WebAppSelector.setBrowserAdlib(context, mAdlibManager!!)
        }

        MediationAdsBannerTracking.trackAboutRequest("ADLIB", placeType, ADS_UNIT_ID_ADLIB)

        adState = "ADLIB"
        startTimeout("ADLIB")
        startTrace("ADLIB")
        // Adlib reports through message codes: -1 for failure, 1 for a loaded banner with its view
        // in msg.obj, and 2 for a click.
        val handler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    when (msg.what) {
                        -1 -> {
                            if(isTimeoutStatus("ADLIB")){
                                setTimeoutStatus("ADLIB",false)
                                return
                            }
                            stopTimeout()
                            stopTrace("Fail")

                            //다른 광고가 먼저 노출된 경우
                            if(adState != "ADLIB"){
                                MediationAdsBannerTracking.trackAboutNotMatchFail("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                                return
                            }

                            adState = "DEFAULT"
                            MediationAdsBannerTracking.trackAboutFailure("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                            currentAdNetworkIdx++
                            loadMediationAdsBanner()
                        }
                        1 -> {
                            // Unlike the other networks, Adlib records the impression before the
                            // timeout and adState checks. A late or superseded Adlib banner is
                            // therefore still counted as an impression.
                            mAdlibView = msg.obj as View?
                            
                            MediationAdsBannerTracking.trackAboutImpression("ADLIB", placeType, ADS_UNIT_ID_ADLIB)

                            // The height is forced to 50dp to match the 320x50 size requested
                            // below.
                            mAdlibView?.let { it.layoutParams = it.layoutParams.apply { height = CommonUtils.dpToPx(context, 50f).toInt() } }

                            currentAdNetwork = "ADLIB"

                            if(isTimeoutStatus("ADLIB")){
                                setTimeoutStatus("ADLIB",false)
                                return
                            }
                            stopTimeout()
                            stopTrace("Success")

                            //다른 광고가 먼저 노출된 경우
                            if(adState != "ADLIB"){
                                MediationAdsBannerTracking.trackAboutNotMatchLoad("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                                return
                            }

                            adState = "DEFAULT"
                            viewContent?.removeAllViews()
                            viewContent?.addView(mAdlibView)
                            onLoadSuccess()
                        }
                        2 -> {
                            MediationAdsBannerTracking.trackAboutClicked("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
        // The result of this request arrives later through handler, not as a return value.
        mAdlibManager?.requestDynamicBannerView(320, 50, handler)
    }


}

/*
 * Runs the shared load cycle for ad views bound to one ad unit. startLoad checks the preconditions
 * and registers the view as the unit's server-config listener. Once config is ready,
 * onServerConfigReady calls loadAds, which fetches the advertising ID and then hands off to the
 * subclass's createAdView. A main-looper handler drives the deferred-start and load-timeout
 * messages. isLoadedStart, isProcessFinished and isDelayedLoad together decide whether a call
 * proceeds or is ignored, and stopLoad resets them so the cycle can start again.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.AdUnit;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.command.AdvertisingIdCommand;
import com.mitetix.admixer.common.command.HttpCommand;
import com.mitetix.admixer.common.core.AdRequest2;
import com.mitetix.admixer.common.util.AdIdUtils;
import com.mitetix.admixer.common.util.NetworkUtils;

import org.json.JSONObject;

import java.lang.reflect.Method;

abstract class BaseAdView extends RelativeLayout implements AdMixer.OnServerConfigListener {
    /**
     * Milliseconds from loadAds until MSG_TYPE_LOAD_TIMEOUT fires and the load is reported as
     * failed.
     */
    static final long DEFAULT_LOADING_TIMEOUT_INTERVAL = 7000;
    static final long DEFAULT_ROLLING_INTERVAL = 7 * 1000;
    static final int MSG_TYPE_ADVIEW_RELOAD = 3;
    static final int MSG_TYPE_DELAYED_LOAD = 2;
    static final int MSG_TYPE_DELAYED_STOP = 4;
    static final int MSG_TYPE_INTERSTITIAL_TIMEOUT = 5;
    static final int MSG_TYPE_LOAD_TIMEOUT = 1;
    static final int MSG_TYPE_ROLLING = 6;
    protected AdInfo adInfo;
    protected Context mContext;
    protected String adFormat;

    private AdvertisingIdCommand adIdCommand;
    private boolean loadOnly = false;
    /**
     * Starts true, so the first startLoad only posts a 50 ms MSG_TYPE_DELAYED_LOAD. The handler
     * clears it before calling startLoad again, and stopLoad sets it back to true.
     */
    private boolean isDelayedLoad = true;
    private boolean isLoadedStart;
    private boolean isConfigLoaded = false;

    /**
     * Compared against AdMixer's checkInterstitial state for the ad unit; 0 means the view is not
     * an interstitial.
     */
    protected int isInterstitial = 0;
    protected boolean isProcessFinished = false;
    protected boolean isAttached = false;
    protected boolean isPaused = false;
    protected int retryCountInSlot = 0;
    protected long slotLoadingTime = 0;

    /**
     * Bound to the main looper, so every delayed message is handled on the UI thread whichever
     * thread posted it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            processHandlerMessage(msg);
        }
    };

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when this view's interstitial flag matches what AdMixer reports for the unit.
     * Otherwise it logs the mismatch, reports it through onAdLoadFailed and returns false; a state
     * of 0 produces the "not" wording and any other state produces "only".
     */
    private boolean checkInterstitialMatch() {
        int state = AdMixer.getInstance().checkInterstitial(adInfo.getAdUnitId());

        if (isInterstitial == state) {
            return true;
        }

        String messageType = "not";

        if (state == 0) {
            messageType = "not";
        } else {
            messageType = "only";
        }

        String tempMessage = "This adUnit ID(" + adInfo.getAdUnitId() + ") is " + messageType + " support interstitial";

        AdMixerLog.e(tempMessage);

        onAdLoadFailed(-2147483646, tempMessage);

        return false;
    }

    private void detach() {
        isAttached = false;
        stopLoad();
    }

    protected abstract void createAdView();

    protected String getAdFormat() {
        return adFormat;
    }

    protected abstract JSONObject getData();

    protected boolean isLoadOnly() {
        return loadOnly;
    }

    /**
     * Runs only after startLoad has set isLoadedStart. It clears isProcessFinished and arms the
     * timeout before the asynchronous ad-ID lookup starts.
     */
    protected final void loadAds() {
        if (!checkInterstitialMatch()) {
            return;
        }

        isProcessFinished = false;

        // A stopLoad between config arrival and this call leaves isLoadedStart false, so nothing
        // is started.
        if (!isLoadedStart) {
            return;
        }

        if (AdIdUtils.isAppInBackground(getContext())) {
            detach();
            return;
        }

        startLoadTimeoutTimer();

        // The identity check drops callbacks from a command that stopLoad cancelled or a newer
        // load replaced, so createAdView runs only for the current request.
        adIdCommand = new AdvertisingIdCommand(mContext, command -> {
            if (command == adIdCommand) {
                adIdCommand = null;

                createAdView();
            }
        });

        adIdCommand.execute();
    }

    protected abstract void onAdLoadFailed(int errorCode, String errorMessage);

    /**
     * The first of receive, failure or timeout sets isProcessFinished, and later reports are
     * ignored until loadAds or startLoad clears it again. A failure also sends an unfilled
     * impression log.
     */
    protected void onAdReceiveAdFailed(int errorCode, String errorMessage) {
        if (isProcessFinished) {
            return;
        }

        isProcessFinished = true;
        stopLoadTimeoutTimer();
        sendImpressionLog(null);
    }

    protected void onAdReceived() {
        if (isProcessFinished) {
            return;
        }

        isProcessFinished = true;
        stopLoadTimeoutTimer();
    }

    @Override
    public void onServerConfigReady() {
        // Once config has been accepted, later notifications are ignored, so loadAds is not
        // repeated for the same config.
        if (isConfigLoaded) {
            return;
        }

        // No unit entry after config arrives means the load fails and a config reload is
        // requested; isConfigLoaded stays false, so the next notification is handled again.
        if (AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId()) == null) {
            onAdLoadFailed(-2147483641, "Failed to load adUnit config or server config (adUnit ID : " + adInfo.getAdUnitId() + ")");
            AdMixer.getInstance().reloadConfig();
        } else {
            isConfigLoaded = true;
            loadAds();
        }
    }

    protected boolean preStartLoad() {
        return true;
    }

    /**
     * LOAD_TIMEOUT falls through only into default's break, so it never reaches the DELAYED_LOAD
     * case placed after it.
     */
    protected void processHandlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_TYPE_LOAD_TIMEOUT:
                // Set before reporting, so a late receive or failure callback for this attempt is
                // ignored.
                isProcessFinished = true;
                onAdLoadFailed(-2147483644, "Load Timeout");
            default:
                break;
            case MSG_TYPE_DELAYED_LOAD:
                isDelayedLoad = false;
                startLoad(isLoadOnly());
                break;
        }
    }

    protected void sendClickLog() {
        try {
            AdRequest2.Builder ab = new AdRequest2.Builder(Constants.logUrl, AdMixer.getInstance().getMediaKey(), adInfo.getAdUnitId());

            ab.setNetworkType(NetworkUtils.getNetworkType(getContext()));
            ab.setLogType("click");
            ab.setAdFormat(getAdFormat());
            ab.setInterstitial(isInterstitial);

            // The dsp name is added only when getData returns an object whose dsp_name is
            // non-empty; optString gives "" when the key is absent.
            if (getData() != null) {
                String dspName = getData().optString("dsp_name");
                if (!dspName.isEmpty()) {
                    ab.setDspName(dspName);
                }
            }

            // The response is not used, so the callback does nothing; any exception while building
            // or sending is printed and swallowed.
            HttpCommand command = new HttpCommand(getContext(), adObject -> {});
            String url = ab.build().getUrl();

            command.setUrl(url);

            command.setThreadPriority(5);

            command.execute();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Calls a public sendCommand(int, Object, Object) on the target by reflection, with commandId
     * autoboxed. It returns null when the target is null, has no such method, or the call throws.
     */
    protected final Object sendCommand(Object targetObject, int commandId, Object objParam, Object ext) {
        Object result = null;

        Method method;
        try {
            if (targetObject != null) {
                method = targetObject.getClass().getMethod("sendCommand", new Class<?>[]{int.class, Object.class, Object.class});

                result = method.invoke(targetObject, new Object[]{commandId, objParam, ext});
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void sendImpressionLog(AdUnit adUnit) {
        if (adUnit != null) {
            AdMixerLog.d("sendImpressionLog :: " + adUnit.getAdUnitId());
        }

        // Fill is "1" only when an ad unit is passed: a displayed ad passes one, a failure passes
        // null.
        String isFill = "0";

        if (adUnit != null) {
            isFill = "1";
        }

        try {
            AdRequest2.Builder ab = new AdRequest2.Builder(Constants.logUrl, AdMixer.getInstance().getMediaKey(), adInfo.getAdUnitId());

            ab.setNetworkType(NetworkUtils.getNetworkType(getContext()));
            ab.setLogType("imp");
            ab.setAdFormat(getAdFormat());
            ab.setInterstitial(isInterstitial);
            ab.setFill(isFill);

            // The dsp name is attached only to filled impressions.
            if (adUnit != null && getData() != null && getData().has("dsp_name")) {
                ab.setDspName(getData().optString("dsp_name"));
            }

            HttpCommand command = new HttpCommand(getContext(), adObject -> {});

            String url = ab.build().getUrl();

            command.setUrl(url);

            command.setThreadPriority(5);
            command.execute();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.mContext = getContext();
    }

    protected void setLoadOnly(boolean isLoadOnly) {
        this.loadOnly = isLoadOnly;
    }

    /**
     * Each call first stores the load-only mode, even when the rest of the call is deferred or
     * skipped.
     */
    protected final void startLoad(boolean isLoadOnly) {
        this.setLoadOnly(isLoadOnly);

        if (!preStartLoad()) {
            return;
        }

        // The first start, and any start from another thread, is re-posted 50 ms later. The
        // handler then re-enters here with isDelayedLoad false on the main thread.
        if (isDelayedLoad) {
            AdMixerLog.i("AdView Delayed Started");

            Message message = handler.obtainMessage(MSG_TYPE_DELAYED_LOAD);
            handler.sendMessageDelayed(message, 50);

            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            AdMixerLog.i("Delayed Load(Thread)");

            Message message = handler.obtainMessage(MSG_TYPE_DELAYED_LOAD);
            handler.sendMessageDelayed(message, 50);

            return;
        }

        if (AdIdUtils.isAppInBackground(getContext())) {
            detach();
            return;
        }

        if (isPaused) {
            AdMixerLog.i("AdView Paused");

            return;
        }

        // Already loading: repeated starts are ignored until stopLoad clears the flag.
        if (isLoadedStart) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(getContext())) {
            AdMixerLog.e("Internet is Not Connected");

            onAdLoadFailed(-2147483647, "Internet is Not Connected");

            return;
        }

        if (adInfo == null) {
            AdMixerLog.e("AdInfo is not set.");

            onAdLoadFailed(-2147483647, "AdInfo is not set.");

            return;
        }

        String tempMessage;

        if (AdMixer.getInstance().getMediaKey() == null) {
            tempMessage = "MediaKey is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";

            AdMixerLog.d(tempMessage);

            this.onAdLoadFailed(-2147483647, tempMessage);

            return;
        }


        if (!AdMixer.getInstance().hasAdUnit(adInfo.getAdUnitId())) {
            tempMessage = "AdUnit is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";

            AdMixerLog.e(tempMessage);

            onAdLoadFailed(-2147483647, tempMessage);

            return;
        }

        // Only one view may be registered as listener for an ad unit, so a second view using the
        // same ID fails here.
        if (AdMixer.getInstance().hasServerConfigListener(adInfo.getAdUnitId())) {
            tempMessage = "Ad Object with adUnit ID(" + adInfo.getAdUnitId() + ") is already Exist";
            AdMixerLog.e(tempMessage);

            onAdLoadFailed(-2147483647, tempMessage);

            return;
        }

        // State is reset before the listener is added, because addServerConfigListener may lead
        // straight to onServerConfigReady and loadAds.
        this.isLoadedStart = true;
        this.isProcessFinished = false;
        this.slotLoadingTime = System.currentTimeMillis();
        this.retryCountInSlot = 0;

        AdMixer.getInstance().addServerConfigListener(adInfo.getAdUnitId(), this);

        // Without config, loadAds runs later from onServerConfigReady; with config already
        // accepted, it runs now.
        if (!isConfigLoaded) {
            AdMixer.getInstance().loadConfig(5);
        } else {
            loadAds();
        }

        AdMixerLog.i("AdView Started");
    }

    protected void startLoadTimeoutTimer() {
        // Removing the pending message first leaves at most one timeout queued; it fires 7000 ms
        // later.
        stopLoadTimeoutTimer();

        Message message = handler.obtainMessage(MSG_TYPE_LOAD_TIMEOUT);
        handler.sendMessageDelayed(message, DEFAULT_LOADING_TIMEOUT_INTERVAL);
    }

    /**
     * Does nothing unless a load is in progress. Otherwise it unregisters the listener, cancels
     * the timer and any pending ad-ID command, and re-arms the 50 ms deferred start.
     */
    protected void stopLoad() {
        if (!this.isLoadedStart) {
            return;
        }

        this.isLoadedStart = false;
        this.isDelayedLoad = true;
        AdMixer.getInstance().removeServerConfigListener(adInfo.getAdUnitId());
        stopLoadTimeoutTimer();

        if (adIdCommand != null) {
            adIdCommand.cancel();
            adIdCommand = null;
        }

        AdMixerLog.i("AdView Stopped");

        // When the unit has no config entry, shared config is cleared so a later start fetches it
        // again.
        if (AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId()) == null) {
            AdMixer.getInstance().clearConfig(false);
        }
    }

    protected void stopLoadTimeoutTimer() {
        handler.removeMessages(MSG_TYPE_LOAD_TIMEOUT);
    }
}

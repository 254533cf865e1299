/*
 * Presents a video ad inside the BaseAdView load cycle. createAdView places a video view and
 * configures it through numbered reflective commands. The video view reports back by calling
 * responseAXEvent with event names, which update isVideoLoaded and forward events to the
 * AdListener. Failures can schedule a MSG_TYPE_ADVIEW_RELOAD message that stops and restarts
 * loading. onPause and onResume use isVideoLoaded to choose between stopping or restarting the
 * load and sending a command to a loaded video.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdVideo;
import com.mitetix.admixer.common.util.AdIdUtils;
import com.mitetix.admixer.common.util.NetworkUtils;

import org.json.JSONObject;

public class VideoAdView extends BaseAdView {
    private AdListener adViewListener;
    private View adVideoView;
    private boolean isVideoLoaded;

    public VideoAdView(Context context) {
        super(context);

        AdMixerLog.d("VideoAdView created : " + getClass().getSimpleName());

        this.adFormat = "video";
        // The ad unit must report a non-interstitial state (0), or checkInterstitialMatch fails
        // the load.
        this.isInterstitial = 0;
    }

    /**
     * A delay of 0 cancels any pending reload without scheduling a new one.
     */
    private void startReloadTimer(long l) {
        stopReloadTimer();

        AdMixerLog.d("Reload Timer Delay : " + l);

        if (l == 0) {
            return;
        }

        Message message = handler.obtainMessage(MSG_TYPE_ADVIEW_RELOAD);
        handler.sendMessageDelayed(message, l);
    }

    private void stopReloadTimer() {
        handler.removeMessages(MSG_TYPE_ADVIEW_RELOAD);
    }

    @Override
    protected void createAdView() {
        AdMixerLog.d("[AdMixer] start videoAd");

        adVideoView = new AXAdVideo(mContext);

        // Built field by field; if a put throws, the exception is ignored and the later fields are
        // missing.
        JSONObject json = new JSONObject();

        try {
            json.put("media_key", AdMixer.getInstance().getMediaKey());
            json.put("adunit_id", adInfo.getAdUnitId());
            json.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
            json.put("height", AdMixer.getInstance().getHeight(adInfo.getAdUnitId()));
            json.put("isInterstitial", isInterstitial);
            json.put("videoType", AdMixer.getInstance().getVideoType(adInfo.getAdUnitId()));
            json.put("videoPlacement", AdMixer.getInstance().getVideoPlacement(adInfo.getAdUnitId()));
        } catch (Exception e) {
            // Do nothing
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.addView(adVideoView, layoutParams);
        // Command 1 passes this view and command 3 passes the context plus the JSON. They are sent
        // in that order after the video view is added to the layout.
        this.sendCommand(adVideoView, 1, this, null);
        this.sendCommand(adVideoView, 3, this.mContext, json);
    }

    @Override
    protected JSONObject getData() {
        // Returns null when no video view exists or the reflective call fails, and the result is
        // cast to JSONObject.
        return (JSONObject) super.sendCommand(adVideoView, 6, null, null);
    }

    public void loadAd() {
        super.startLoad(true);
    }

    protected void onAdClicked() {
        if (this.adViewListener != null) {
            this.adViewListener.onEventAd(this, AdEvent.CLICK);
        }
    }

    @Override
    protected void onAdLoadFailed(int errorCode, String errorMessage) {
        if (this.adViewListener != null) {
            this.adViewListener.onFailedToReceiveAd(this, errorCode, errorMessage);
        }
    }

    /**
     * Calls the base first, which marks the attempt finished and logs an unfilled impression.
     * Without retry the load stops; with retry a reload is queued DEFAULT_ROLLING_INTERVAL (7000
     * ms) later. The listener is told in both cases.
     */
    @Override
    protected void onAdReceiveAdFailed(int errorCode, String errorMessage) {
        super.onAdReceiveAdFailed(errorCode, errorMessage);

        if (!this.adInfo.isRetry()) {
            super.stopLoad();
        } else {
            startReloadTimer(DEFAULT_ROLLING_INTERVAL);
        }

        this.onAdLoadFailed(errorCode, errorMessage);
    }

    @Override
    protected void onAdReceived() {
        super.onAdReceived();

        if (this.adViewListener != null) {
            this.adViewListener.onReceivedAd(this);
        }
    }

    public void onDestroy() {
        AdMixerLog.d("VideoAdView onDestroy");
        super.stopLoad();
    }

    public void onPause() {

        AdMixerLog.d("VideoAdView onPause");
        // Set before stopping or forwarding, so startLoad returns early while paused. A loaded
        // video is kept and sent command 7 instead of being stopped.
        this.isPaused = true;
        if (!this.isVideoLoaded) {
            super.stopLoad();
        } else {
            super.sendCommand(adVideoView, 7, null, null);
        }
    }

    public void onResume() {
        AdMixerLog.d("VideoAdView onResume");
        // Cleared before startLoad, because startLoad returns early while isPaused is true.
        this.isPaused = false;
        if (!this.isVideoLoaded) {
            super.startLoad(isLoadOnly());
        }
    }

    @Override
    protected void processHandlerMessage(Message msg) {
        if (msg.what != MSG_TYPE_ADVIEW_RELOAD) {
            super.processHandlerMessage(msg);
            return;
        }

        // An attempt still unfinished when the reload fires is reported as failed first.
        if (!this.isProcessFinished) {
            AdMixerLog.d("Reload timeout(all tried)");
            onAdReceiveAdFailed(-2147483644, "Reload failed");

            sendImpressionLog(null);
        }

        // In the background no reload is queued, so reloading stays stopped.
        if (AdIdUtils.isAppInBackground(getContext())) {
            return;
        }

        // Offline, the check repeats after Constants.defaultAdInterval. Online, stopLoad must come
        // first because startLoad ignores calls while isLoadedStart is set.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            startReloadTimer(Constants.defaultAdInterval);
        } else {
            AdMixerLog.d("Reloading..." + this);
            super.stopLoad();
            super.startLoad(isLoadOnly());
        }
    }

    public void responseAXEvent(Object adObject, String eventName, Integer intParam, Object objParam) {
        AdMixerLog.d("[AdMixer] videoAdView - " + ", Event : " + eventName + ", intParam : " + intParam + ", objParam : " + objParam);

        // Event names not listed here are ignored.
        switch (eventName) {
            case "onReceivedAd":
                AdMixerLog.d("[AdMixer] received videoAd");

                this.isVideoLoaded = true;

                this.onAdReceived();
                break;
            case "onFailedToReceiveAd":
                // The reported code is only logged; listeners always receive the fixed code passed
                // to onAdReceiveAdFailed.
                int errorCode = intParam;
                String errorMessage = (String) objParam;
                this.isVideoLoaded = false;

                AdMixerLog.d("[AdMixer] videoAd error : " + errorMessage + "(" + errorCode + ")");

                this.onAdReceiveAdFailed(-2147483640, errorMessage);
                break;
            case "onDisplayedAd":
                AdMixerLog.d("[AdMixer] videoAd displayed");

                // A displayed video logs a filled impression, then stopLoad unregisters the unit
                // and clears the timer.
                super.sendImpressionLog(AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId()));

                super.stopLoad();

                if (this.adViewListener != null) {
                    this.adViewListener.onEventAd(this, AdEvent.DISPLAYED);
                }

                break;
            case "onClickedAd":
                AdMixerLog.d("[AdMixer] videoAd clicked");

                sendClickLog();

                this.onAdClicked();
                break;
            case "onCompletion":
                AdMixerLog.d("[AdMixer] videoAd completion");
                // Completion, skip and close all clear isVideoLoaded, so the next onResume starts
                // a fresh load.
                this.isVideoLoaded = false;

                if (this.adViewListener != null) {
                    this.adViewListener.onEventAd(this, AdEvent.COMPLETION);
                }
                break;
            case "onSkipped":
                AdMixerLog.d("[AdMixer] videoAd skipped");
                this.isVideoLoaded = false;

                if (this.adViewListener != null) {
                    this.adViewListener.onEventAd(this, AdEvent.SKIPPED);
                }
                break;
            case "onClosedAd":
                AdMixerLog.d("[AdMixer] videoAd closed");
                this.isVideoLoaded = false;

                if (this.adViewListener != null) {
                    this.adViewListener.onEventAd(this, AdEvent.CLOSE);
                }
                break;
        }


    }

    /**
     * The argument is cast to AdListener, so passing another type throws ClassCastException; null
     * removes the listener.
     */
    public void setAdViewListener(Object objParam) {
        this.adViewListener = (AdListener) objParam;
    }
}

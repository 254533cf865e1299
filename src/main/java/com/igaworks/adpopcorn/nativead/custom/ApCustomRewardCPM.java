/*
 * Loads reward-CPM native ads from the ad server, reports them to a listener, and then runs the
 * impression and click flows for a chosen campaign. loadAd must finish first: its response fills
 * the campaign list that impressionCampaign and clickCampaign search by id. Every server reply
 * comes back through onNetResponseListener, which routes it by request code to one handler. A CPM
 * click takes two server steps, check and then join; any other click takes one join-CPM step,
 * which may also send a completion request. The campaign being clicked is kept in a shared field,
 * and the later response handlers read it.
 */
package com.igaworks.adpopcorn.nativead.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.network.NetworkRequester;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.NetworkUtil;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.sdk.parser.CampaignParser;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApCustomRewardCPM implements NetworkRequester.NetResponseListener {
    /**
     * Held weakly so this object does not keep the context alive. Each use calls get() again, and
     * the result can be null once the context is collected.
     */
    private WeakReference<Context> contextRef;
    private NetworkRequester requester;
    private List<Campaign> campaigns;
    /**
     * Stays -1 until setMaxCampaignCount gets a positive value, and is passed as-is to the
     * campaign parser.
     */
    private int campaignCount = -1;

    private ApCustomRewardCPMEventListener listener;

    /**
     * Set by clickCampaign and read by every later click-flow handler. A second click before the
     * first reply arrives replaces it, so that reply then acts on the newer campaign.
     */
    private Campaign campaign;

    public ApCustomRewardCPM(Context context){
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Non-positive counts are ignored. For example, setMaxCampaignCount(0) leaves the previous
     * value, or -1 if none was set.
     */
    public void setMaxCampaignCount(int count) {
        if(count > 0) {
            this.campaignCount = count;
        }
    }

    public void setCustomRewardCPMEventListener(ApCustomRewardCPMEventListener listener){
        this.listener = listener;
    }

    /**
     * Any exception thrown while building or sending the request is reported to the listener as
     * load failure 200. The outcome of the request itself arrives later in handleLoadAdResponse
     * through request code 26.
     */
    public void loadAd() {
        try {
            if(requester == null) {
                requester = new NetworkRequester(contextRef.get());
            }
            String url;
            if (AdPopcornSdk.stagingMode){
                url = "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm";
            } else {
                url = "https://apapi.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm";
            }
            requester.request(26, url, this);

            // The load event is only tracked while the context is still alive.
            if(contextRef.get() != null) {
                AdPopcornSdk.getInstance(contextRef.get()).trackEvent("load_native_ad", "");
            }
        }catch (Exception e){
            notifyLoadFailed(200, "Exception");
        }
    }

    private void handleLoadAdResponse(ApiResponse response) {
        try {
            // Reports a load failure when there is no response, or when a non-timeout response
            // has an empty body. Only a timeout or a non-empty body goes on to be parsed.
            if ((response == null || !response.isTimeout()) && (response == null || response.getBody().length() <= 0)) {
                notifyLoadFailed(200, "Exception");
                return;
            }
            if (response != null && response.isTimeout()) {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd timeout", 3);
                notifyLoadFailed(5000, "Server Timeout");
                return;
            }
            JSONObject json = new JSONObject(response.getBody());
            // Missing fields fall back to defaults: no "Result" counts as failure, with code 0 and
            // an empty message unless the server sent them.
            boolean isSuccess = json.has("Result") ? json.getBoolean("Result") : false;
            int resultCode = json.has("ResultCode") ? json.getInt("ResultCode") : 0;
            String resultMessage = json.has("ResultMsg") ? json.getString("ResultMsg") : "";
            if (isSuccess) {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd success", 3);
                // The stored list is what the click and impression lookups search later. A null
                // parse result is reported as failure 1000.
                campaigns = CampaignParser.parseCampaigns(response.getBody(), campaignCount);
                if (campaigns != null) {
                    notifyLoadSuccess();
                } else {
                    AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackLoadNativeAd success, but no Ad", 3);
                    notifyLoadFailed(1000, "Can not find available campaign");
                }
            } else {
                notifyLoadFailed(resultCode, resultMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyLoadFailed(200, "Exception");
        }
    }

    private void notifyLoadFailed(int errorCode, String errorMessage) {
        ApCustomRewardCPMError error = new ApCustomRewardCPMError(errorCode, errorMessage);
        if(listener != null) {
            listener.onCustomRewardCPMLoadFailed(error);
        }
    }

    private void notifyLoadSuccess() {
        // An empty but non-null list also ends in failure 1000. With no listener set, the call
        // still goes to notifyLoadFailed, which then does nothing.
        if(listener != null && campaigns != null && campaigns.size() > 0) {
            listener.onCustomRewardCPMLoadSuccess(CampaignParser.toNativeAds(campaigns));
        } else {
            notifyLoadFailed(1000, "Can not find available campaign");
        }
    }

    public void clickCampaign(String campaignId) {
        try {
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "clickCampaign : " + campaignId, 3);
            // findCampaignIndex returns -1 for an unknown id, so the lookup below throws. If
            // campaigns is null it throws too, and the catch below only logs.
            int index = findCampaignIndex(campaignId);

            if(campaigns == null || campaigns.get(index) == null) {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "clickCampaign failed", 3);
                return;
            }

            if(requester == null) {
                requester = new NetworkRequester(contextRef.get());
            }

            this.campaign = campaigns.get(index);
            // A campaign already rewarded skips the server and only sends click tracking and opens
            // its landing page. Integration type 16 never takes this shortcut and always repeats
            // the server flow.
            if(this.campaign.isRewarded() && this.campaign.getIntegrationType() != 16) {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "clickCampaign already rewarded", 3);
                //click url
                sendClickTracking();

                openLandingPage(this.campaign.getLandingUrl());
            } else {
                JSONObject json;
                int requestCode;
                String url;

                // CPM campaigns first ask the server to check the campaign (code 2), and that
                // reply then triggers the join call. Other campaigns send a single join-CPM call
                // (code 27) carrying the user and point fields.
                if (this.campaign.isCpm()) {
                    //callbackCheckCampaign
                    json = new JSONObject();
                    json.put("auth", this.campaign.getAuth());
                    json.put("network", NetworkUtil.getNetworkType(contextRef.get()));
                    requestCode = 2;
                    if(AdPopcornSdk.stagingMode){
                        url = "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign";
                    }
                    else {
                        url = "https://apapi.adpopcorn.com/ap/v1/sdk/media/checkcampaign";
                    }
                } else {
                    //callbackJoinCampaignCPM
                    json = new JSONObject();
                    json.put("app_key", AdPopcornSdk.getInstance(contextRef.get()).getConfig().getAppKey());
                    json.put("adid", AdPopcornSdk.getInstance(contextRef.get()).getConfig().getAdid());
                    json.put("usn", AdPopcornSdk.getInstance(contextRef.get()).getConfig().getUsn());
                    json.put("integration_type_no", this.campaign.getIntegrationType());
                    json.put("point", this.campaign.getPoint());
                    requestCode = 27;
                    if(AdPopcornSdk.stagingMode){
                        url = "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign";
                    }
                    else {
                        url = "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign";
                    }
                }

                requester.request(requestCode, url, json, this);
            }
        } catch (Exception e){
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "clickCampaign failed : " + e.getMessage(), 3);
        }
    }

    public void impressionCampaign(String campaignId) {
        try {
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "impressionCampaign : " + campaignId, 3);
            int index = findCampaignIndex(campaignId);
            if(campaigns == null || campaigns.get(index) == null) {
                return;
            }
            Campaign campaign = campaigns.get(index);
            // The flag is set before any request is sent, so each campaign object fires its
            // impression URLs at most once. Replies are ignored, and exceptions are swallowed
            // without a log.
            if(!campaign.isImpressed()) {
                campaign.setImpressed(true);
                if(requester == null) {
                    requester = new NetworkRequester(contextRef.get());
                }
                for(String url : campaign.getImpressionUrls()) {
                    requester.request(14, url, "", new NetworkRequester.NetResponseListener() {
                        @Override
                        public void onNetResponseListener(int requestCode, ApiResponse response) {
                        }
                    });
                }
            }
        } catch (Exception e){

        }
    }

    private void handleJoinCampaignResponse(ApiResponse response) {
        try {
            // Uses the same null, empty-body and timeout rules as the load handler, but reports
            // them as click failures.
            if ((response == null || !response.isTimeout()) && (response == null || response.getBody().length() <= 0)) {
                notifyClickFailed(200, "Exception");
                return;
            }
            if (response != null && response.isTimeout()) {
                notifyClickFailed(5000, "Server Timeout");
                return;
            }
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackJoinCampaign result = " + response.getBody(), 3);
            JSONObject json = new JSONObject(response.getBody());
            // getBoolean throws when "Result" is absent, which ends in click failure 200.
            boolean isSuccess = json.getBoolean("Result");
            // An absent or JSON-null "RedirectURL" becomes an empty string, and that empty URL is
            // still used as the intent data.
            String redirectURL = (!json.has("RedirectURL") || json.isNull("RedirectURL")) ? "" : json.getString("RedirectURL");
            if (isSuccess) {
                //click tracking
                sendClickTracking();

                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackJoinCampaign success, redirectURL = " + redirectURL, 3);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse(redirectURL));
                // If the context is gone or no activity can handle the URL, this throws. The catch
                // then reports failure 200, and the campaign stays unrewarded because setRewarded
                // comes after this line.
                contextRef.get().startActivity(i);

                this.campaign.setRewarded(true);
                //Success Reward
                notifyClickSuccess();

            } else {
                //Participation failed
                notifyClickFailed(6000, "Participation failed");
            }
        } catch (Exception e) {
            notifyClickFailed(200, "Exception");
        }
    }

    /**
     * Failures are reported as click failure 6001 but not thrown. Callers therefore carry on, and
     * handleJoinCpmResponse still marks the campaign rewarded and reports success.
     */
    private void openLandingPage(String landingUrl) {
        try {
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "openWebBrowser = " + landingUrl, 3);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(landingUrl));
            contextRef.get().startActivity(i);
        } catch (Exception e) {
            notifyClickFailed(6001, "Landing URL exception");
        }
    }

    /**
     * Fire-and-forget: each click URL of the current campaign gets a request with an empty-bodied
     * listener, and errors are swallowed.
     */
    private void sendClickTracking() {
        try {
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "clickTracking", 3);
            if(this.campaign == null) {
                return;
            }
            if(requester == null) {
                requester = new NetworkRequester(contextRef.get());
            }
            for(String url : this.campaign.getClickUrls()) {
                requester.request(14, url, "", new NetworkRequester.NetResponseListener() {
                    @Override
                    public void onNetResponseListener(int requestCode, ApiResponse response) {
                    }
                });
            }
        } catch (Exception e){

        }
    }

    private void completeCampaign(String auth) {
        try {
            JSONObject json;
            int requestCode;
            String url;

            String trackingKey = this.campaign.getTrackingKey();
            if(this.campaign != null) {
                //Send completion
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "completeCampaign success", 3);
                if(requester == null) {
                    requester = new NetworkRequester(contextRef.get());
                }

                json = new JSONObject();
                json.put("auth", auth);
                json.put("network", NetworkUtil.getNetworkType(contextRef.get()));
                // The signature is built from the campaign's tracking key and the auth value
                // returned by the join-CPM reply.
                json.put("sign", NetworkUtil.createSign(trackingKey, auth));
                requestCode = 28;

                if(AdPopcornSdk.stagingMode){
                    url = "https://apapi-staging.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick";
                }
                else {
                    url = "https://apapi.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick";
                }
                // The reply comes back with code 28, which the dispatcher below has no case for,
                // so it is ignored.
                requester.request(requestCode, url, json, this);
            } else {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "completeCampaign failed", 3);
            }
        } catch (Exception e) {
            AdLog.log(contextRef.get(), "ApCustomRewardCPM", "completeCampaign failed : " + e.getMessage(), 3);
        }
    }

    @Override
    public void onNetResponseListener(int requestCode, ApiResponse response) {
        try {
            // The codes match those passed to requester.request in this class. 26 is load, 2 is
            // check, 1 is join and 27 is join-CPM.
            switch (requestCode) {
                case 26:
                    handleLoadAdResponse(response);
                    break;
                case 1:
                    handleJoinCampaignResponse(response);
                    break;
                case 2:
                    handleCheckCampaignResponse(response);
                    break;
                case 27:
                    handleJoinCpmResponse(response);
                    break;
                default:
                    break;
            }
        } catch (Exception e){

        }
    }

    private void handleCheckCampaignResponse(ApiResponse response) {
        // These defaults are reported when the response is null or has an empty body, or when the
        // JSON is missing "Result" or "Auth".
        int resultCode = 200;
        String resultMessage = "Exception";

        if (response != null && response.isTimeout()) {
            resultCode = 5000;
            resultMessage = "Server Timeout";
        } else if(response != null && response.getBody().length() > 0) {
            try {
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackCheckCampaign result = " + response.getBody(), 3);
                JSONObject json = new JSONObject(response.getBody());
                boolean isSuccess = json.getBoolean("Result");

                if(isSuccess) {
                    String auth = json.getString("Auth");

                    //track engagement event
                    if(contextRef.get() != null) {
                        // This reads the campaign that clickCampaign stored, so it relies on that
                        // call having run first.
                        AdPopcornSdk.getInstance(contextRef.get()).trackEvent("media_offerwall_tab_content_engagement", this.campaign.getTrackingKey());
                    }

                    json = new JSONObject();
                    json.put("auth", auth);
                    json.put("network", NetworkUtil.getNetworkType(contextRef.get()));
                    json.put("channel_code", 6);

                    String url;
                    if(AdPopcornSdk.stagingMode){
                        url = "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincampaign";
                    } else{
                        url = "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincampaign";
                    }
                    // requester is non-null here because clickCampaign created it before sending
                    // the check request. The join reply is handled by handleJoinCampaignResponse.
                    requester.request(1, url, json, this);
                } else {
                    notifyClickFailed(6000, "Participation failed");
                }
                // Returning here keeps the fallback failure below for the timeout, empty and
                // JSON-error paths only.
                return;
            } catch (JSONException e) {
            }
        }
        notifyClickFailed(resultCode, resultMessage);
    }

    private void handleJoinCpmResponse(ApiResponse response) {
        int resultCode = 200;
        String resultMessage = "Exception";

        if (response != null && response.isTimeout()) {
            resultCode = 5000;
            resultMessage = "Server Timeout";
        } else if (response != null && response.getBody().length() > 0) {
            try{
                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackJoinCPMCampaign result = " + response.getBody(), 3);
                JSONObject json = new JSONObject(response.getBody());
                boolean isSuccess = json.getBoolean("Result");
                // This is read before "Result" is checked. A reply such as {"Result":false}
                // without this field throws JSONException and ends as failure 200 rather than
                // 6000.
                String tid = json.getString("CPMParticipatedTid");
                if(isSuccess) {
                    //click tracking
                    sendClickTracking();

                    //call complete check
                    if(this.campaign.getIntegrationType() != 16) {
                        // Completion is sent only for integration type 40 and only when the
                        // campaign is not yet rewarded, using the "Auth" value from this reply.
                        if(this.campaign.getIntegrationType() == 40) {
                            if(this.campaign.isRewarded()) {
                                AdLog.log(contextRef.get(), "ApCustomRewardCPM", "callbackJoinCPMCampaign already completed", 3);
                            } else {
                                String auth = json.getString("Auth");
                                completeCampaign(auth);
                            }
                        }
                    }

                    String landingUrlWithParams = this.campaign.getLandingUrl();
                    // For type 16 the participation tid is appended as a URL-encoded JSON
                    // parameter. For example, tid "abc" gives {"tid":"abc"}, which is encoded to
                    // %7B%22tid%22%3A%22abc%22%7D and added after "&custom=". If encoding fails,
                    // the raw JSON text is appended instead.
                    if(this.campaign.getIntegrationType() == 16) {
                        JSONObject customParams = new JSONObject();
                        customParams.put("tid", tid);
                        String paramStr = customParams.toString();
                        try {
                            paramStr = URLEncoder.encode(customParams.toString(), "utf-8");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        landingUrlWithParams += "&custom=" + paramStr;
                    }

                    openLandingPage(landingUrlWithParams);
                    // Marking the campaign rewarded makes later clicks on non-16 campaigns take
                    // the shortcut in clickCampaign.
                    this.campaign.setRewarded(true);
                    //Success Reward
                    notifyClickSuccess();

                } else {
                    notifyClickFailed(6000, "Participation failed");
                }
                return;
            } catch (JSONException e) {
            }
        }
        notifyClickFailed(resultCode, resultMessage);
    }

    private void notifyClickFailed(int resultCode, String resultMessage) {
        ApCustomRewardCPMError error = new ApCustomRewardCPMError(resultCode, resultMessage);
        if(listener != null) {
            listener.onCustomRewardCPMClickFailed(error);
        }
    }

    /**
     * This returns the index of the first match by content, or -1 when there is no match. The list
     * must be non-null.
     */
    private int findCampaignIndex(String campaignId) {
        for(Campaign c : campaigns) {
            // A null id makes contentEquals throw. The callers' catch blocks absorb that, and the
            // click or impression is skipped.
            if(c.getCampaignId().contentEquals(campaignId)) {
                return campaigns.indexOf(c);
            }
        }
        return -1;
    }

    /**
     * Once the listener is cleared, later server replies notify no one. After the list is cleared,
     * lookups by id find nothing, and clicks and impressions end in their catch blocks.
     */
    public void destroy() {
       try {
           this.listener = null;
           if(campaigns != null){
               campaigns.clear();
           }
       } catch (Exception e) {

       }
    }

    private void notifyClickSuccess() {
        if(listener != null) {
            listener.onCustomRewardCPMClickSuccess();
        }
    }

}

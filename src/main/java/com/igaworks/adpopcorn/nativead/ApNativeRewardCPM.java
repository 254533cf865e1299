/*
 * Fetches a list of reward campaigns from the server and shows them as horizontally paged cards in
 * a ViewPager2, with an optional header, a page indicator and timed auto-rolling. It reports
 * impressions when the view becomes visible or a page is selected, and it reports clicks when the
 * user takes part in a campaign. loadAd sends request type 26, and onNetResponseListener routes
 * every reply by request type to a handler. The load handler parses campaigns and builds or
 * rebinds the pager. A tap runs joinCampaign, which sends either a check request (type 2, whose
 * success sends type 1) or a direct join (type 27), and a successful reply opens a browser and
 * marks the campaign participated. Several steps cast the held context to Activity, and campaigns,
 * currentCampaign, currentPosition and impressionSent are shared across these callbacks.
 */
package com.igaworks.adpopcorn.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.dialog.DialogFactory;
import com.igaworks.adpopcorn.activity.view.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.NetworkUtil;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.internal.AdPopcornSdk;
import com.igaworks.adpopcorn.internal.network.NetworkRequester;
import com.igaworks.adpopcorn.internal.parser.CampaignParser;
import com.igaworks.adpopcorn.nativead.pager.CampaignPagerAdapter;
import com.igaworks.adpopcorn.nativead.pager.PageSpacingDecoration;
import com.igaworks.adpopcorn.style.StyleManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own network listener, so every request sent with this as the callback comes back
 * through onNetResponseListener and is routed by the request type given when it was sent.
 */
public class ApNativeRewardCPM extends LinearLayout implements NetworkRequester.NetResponseListener {
    /**
     * Every use calls get(), which returns null once the context is collected. Screen measuring,
     * dialogs and isLandscape cast the result to Activity, so the host context is expected to be
     * an Activity.
     */
    private WeakReference<Context> contextRef;
    /**
     * Created lazily on the main looper by startAutoRolling. destroy checks it for null because
     * auto-rolling may never have started.
     */
    private Handler handler;
    /**
     * One runnable is kept so that removeCallbacks can cancel the pending roll before it is posted
     * again.
     */
    private Runnable autoRollRunnable;
    /**
     * Becomes true on the first impression and stops the layout and scroll listeners from checking
     * visibility again. It is reset on each successful load and in destroy.
     */
    private boolean impressionSent = false;
    /**
     * Null until the first successful load, then replaced by the parsed list on each successful
     * load. Page positions index into it.
     */
    private List<Campaign> campaigns;
    private ViewPager2 viewPager;
    private CampaignPagerAdapter adapter;
    private TextView currentPageText;
    private TextView totalPageText;
    /**
     * The selected and unselected drawables are built once in loadAd and shared by every indicator
     * dot.
     */
    private GradientDrawable selectedIndicator;
    private GradientDrawable unselectedIndicator;

    /**
     * 최대 광고 개수
     */
    private int maxCampaignCount = -1;
    /**
     * Rebuilt by setupIndicator whenever there is more than one campaign. It holds either the two
     * page-number TextViews or one dot per campaign.
     */
    private LinearLayout indicatorLayout;
    /**
     * Dot i matches campaign i, so the page callback can recolour the dots by position.
     */
    private List<ImageView> indicatorViews = new ArrayList<ImageView>();
    /**
     * Index of the page on screen. It is set by page-change callbacks and autoRoll, reset to 0 by
     * setupPager, and used to refresh the participated item.
     */
    private int currentPosition = 0;

    /**
     * Read each time an event fires, so a listener set later still gets later events, and null
     * just skips the callbacks.
     */
    private ApNativeRewardCPMEventListener listener;

    private AppStrings appStrings;
    /**
     * Created lazily by whichever method sends first and then shared by all requests and tracking
     * calls.
     */
    private NetworkRequester requester;

    /**
     * Set by joinCampaign and read by all response handlers. If another page is tapped before a
     * reply arrives, the handlers act on the newer campaign.
     */
    private Campaign currentCampaign;

    /**
     * At most one message dialog and one progress dialog are referenced at a time, because each
     * show path dismisses the old one first.
     */
    private DialogFactory.MessageDialog messageDialog;
    private DialogFactory.ProgressDialog progressDialog;

    /**
     * Moves one page forward, wraps to the start, and posts itself again. For example, with 3
     * campaigns on page 2 the index becomes 3, wraps to 0, and the pager returns to the first
     * page. With zero or one campaign it returns before posting again, so the loop stops.
     */
    private void autoRoll(final int timeMillis) {
        try {
            currentPosition++;
            if (this.campaigns == null || campaigns.size() <= 1) {
                return;
            }

            if (this.currentPosition >= this.campaigns.size()) {
                this.currentPosition = 0;
            }

            this.viewPager.setCurrentItem(currentPosition);
            // Posting again after every step is what keeps the roll going at the fixed interval.
            handler.postDelayed(this.autoRollRunnable, timeMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets a vertical orientation and a white background. All child views are built later,
     * when the load reply arrives.
     */
    public ApNativeRewardCPM(final Context context) {
        super(context);

        this.contextRef = new WeakReference<>(context);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Zero and negative values are ignored, leaving the previous value. The value is read when the
     * load reply is parsed, so it must be set before loadAd to affect that load.
     */
    public void setMaxCampaignCount(int count) {
        if(count > 0)
            this.maxCampaignCount = count;
    }

    /**
     * Inflation constructor with the same setup as the code constructor.
     */
    public ApNativeRewardCPM(Context context, AttributeSet attrs) {
        super (context, attrs);

        this.contextRef = new WeakReference<>(context);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Reads the auto-rolling flag and a trigger time in seconds from the style settings. For
     * example, a time of 5 gives a first delay of 5000 ms, and autoRoll repeats every 5000 ms. The
     * runnable is created once, so its repeat interval keeps the time read on the first call. Any
     * exception is swallowed, which leaves auto-rolling off.
     */
    private void startAutoRolling() {
        try {
            if (StyleManager.getInstance().getBoolean("NATIVE_RCPM_ENABLE_AUTO_ROLLING")) {
                final int time = StyleManager.getInstance().getInt("NATIVE_RCPM_AUTO_ROLLING_TRIGGER_TIME");
                if (time > 0) {
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "Enable autoRolling : " + time, 3);
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    if (this.autoRollRunnable == null) {
                        this.autoRollRunnable = new Runnable() {
                            @Override
                            public void run() {
                                autoRoll(time * 1000);
                            }
                        };
                    }

                    // setupIndicator calls this again on every reload, and removing the pending
                    // callback first keeps one roll loop instead of stacking several.
                    handler.removeCallbacks(this.autoRollRunnable);
                    handler.postDelayed(this.autoRollRunnable, time * 1000);
                } else {
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "autoRolling time 0", 3);
                }
            } else {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "Disable autoRolling", 3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called with page 0 by the visibility check and with the selected index by page-change
     * callbacks. The first call of any kind sets impressionSent and removes both visibility
     * listeners. Each campaign's impressed flag then limits it to one listener callback and one
     * set of impression pings. An index outside the list throws and is caught below.
     */
    private void onImpression(int position) {
        try {
            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "impression", 3);

            this.impressionSent = true;

            this.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            this.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);

            if (this.campaigns == null || this.campaigns.get(position) == null) {
                return;
            }

            Campaign campaign = this.campaigns.get(position);
            if (campaign.isImpressed()) {
                return;
            }

            campaign.setImpressed(true);
            ApNativeRewardCPMEventListener listener = this.listener;
            if (listener != null) {
                listener.onImpression();
            }

            if (this.requester == null) {
                this.requester = new NetworkRequester(this.contextRef.get());
            }
            // Each impression URL is fired as a type-14 tracking request with an empty body, and
            // its reply is ignored.
            for (String url : campaign.getImpressionUrls()) {
                this.requester.sendTrackingRequest(14, url, "", new NetworkRequester.NetResponseListener() {
                    @Override
                    public void onNetResponseListener(int i, ApiResponse apiResponse) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the type-2 check reply that joinCampaign requests for campaigns needing a check. A
     * timeout shows an error, and a null response or empty body shows the empty-response notice.
     * ResultCode and Result must be present or a JSONException shows the error dialog. On success
     * the returned Auth is sent on in a type-1 join request.
     */
    private void handleCheckCampaignResponse(ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.isTimeout()) {
            dismissProgressDialog();
            showMessageDialog(appStrings.errorTitle, appStrings.errorMessage);
        } else if (apiResponse != null && apiResponse.getBody().length() > 0) {
            try {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                        "callbackCheckCampaign result = " + apiResponse.getBody(), 3);
                JSONObject jo = new JSONObject(apiResponse.getBody());
                int resultCode = jo.getInt("ResultCode");

                boolean result = jo.getBoolean("Result");

                if (result) {
                    String auth = jo.getString("Auth");

                    if (this.contextRef.get() != null) {
                        AdPopcornSdk.getInstance(this.contextRef.get()).trackEvent("media_offerwall_tab_content_engagement", currentCampaign.getCampaignKey());
                    }

                    JSONObject joinCpmParam = new JSONObject();
                    joinCpmParam.put("auth", auth);
                    joinCpmParam.put("network", NetworkUtil.getNetworkType(contextRef.get()));
                    joinCpmParam.put("channel_code", 6);

                    // requester is not null here, because joinCampaign created it before sending
                    // the check request. Staging mode only switches the server host, and the reply
                    // reaches handleJoinCampaignResponse.
                    if (AdPopcornSdk.stagingMode) {
                        requester.sendJsonRequest(1,
                                "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincampaign", joinCpmParam,
                                this);
                    } else {
                        requester.sendJsonRequest(1,
                                "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincampaign", joinCpmParam, this);
                    }
                } else {
                    // The progress dialog is closed only on failure here. On success it stays up
                    // until the join reply is handled.
                    dismissProgressDialog();
                    String title, msg;
                    if (resultCode == 2000) {
                        title = appStrings.noticeTitle;
                        msg = appStrings.resultCode2000Message;
                    } else {
                        title = appStrings.errorTitle;
                        msg = appStrings.checkCampaignFailMessage;
                    }

                    showMessageDialog(title, msg);
                }
            } catch (JSONException e) {
                dismissProgressDialog();
                showMessageDialog(appStrings.errorTitle, appStrings.errorMessage);
                e.printStackTrace();
            }
        } else {
            dismissProgressDialog();
            showMessageDialog(appStrings.noticeTitle, appStrings.emptyResponseMessage);
        }
    }

    /**
     * Sends a type-28 completion request carrying the auth from the join reply, the network type
     * and a signature built from the campaign key and that auth. onNetResponseListener has no case
     * for type 28, so its reply is not acted on. Any exception is logged and shown as a notice
     * dialog.
     */
    private void completeCampaign(String auth) {
        try {
            String campccid = currentCampaign.getCampaignKey();
            if (currentCampaign == null) {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "completeCampaign failed", 3);
                return;
            }

            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "completeCampaign success", 3);
            if (this.requester == null) {
                this.requester = new NetworkRequester(this.contextRef.get());
            }

            JSONObject completeCpmParam = new JSONObject();
            completeCpmParam.put("auth", auth);
            completeCpmParam.put("network", NetworkUtil.getNetworkType(this.contextRef.get()));
            completeCpmParam.put("sign", NetworkUtil.makeSignature(campccid, auth));

            if (AdPopcornSdk.stagingMode) {
                this.requester.sendJsonRequest(28,
                        "https://apapi-staging.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick", completeCpmParam, this);
            } else {
                this.requester.sendJsonRequest(28,
                        "https://apapi.adpopcorn.com/ap/v1/common/conversion/CompleteCPMClick", completeCpmParam, this);
            }
        } catch (Exception e) {
            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "completeCampaign failed : " + e.getMessage(), 3);
            showMessageDialog(appStrings.noticeTitle, appStrings.errorMessage);
        }
    }

    /**
     * Closes any progress or message dialog first, so only one dialog is on screen. The single
     * button closes it, and back presses or outside touches do not. If building or showing the
     * dialog throws, nothing is shown and the error is dropped.
     */
    private void showMessageDialog(String title, String message) {
        dismissProgressDialog();
        dismissMessageDialog();

        String subMessage = appStrings.dialogButtonText;
        try {
            this.messageDialog = new DialogFactory.MessageDialog(this.contextRef.get(), DialogFactory.getDialogStyle(this.contextRef.get()), title,
                    message, -1, subMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissMessageDialog();
                }
            }, isLandscape(contextRef.get()), false);
            this.messageDialog.setCancelable(false);
            this.messageDialog.setCanceledOnTouchOutside(false);

            this.messageDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Any failure, such as a context that is not an Activity or is null, gives false, so the
     * dialog falls back to its portrait layout flag.
     */
    private boolean isLandscape(Context context) {
        try {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Added after each successful load. Every layout pass checks visibility until an impression
     * has been sent.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (!impressionSent) {
                    checkAdVisible();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same check as the layout listener, so scrolling the view into sight also triggers the
     * impression.
     */
    ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            try {
                if (!impressionSent) {
                    checkAdVisible();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Reports the impression for page 0 when the view counts as visible. If the visibility check
     * itself throws, the impression is reported anyway.
     */
    private void checkAdVisible() {
        try {
            if (TextStyler.isViewVisible(this)) {
                onImpression(0);
            }
        } catch (Exception e) {
            onImpression(0);
        }
    }

    /**
     * Handed to the adapter for every card. It joins whatever page the pager shows at click time,
     * not the index of the clicked view.
     */
    View.OnClickListener pagerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager != null) {
                joinCampaign(viewPager.getCurrentItem());
            }
        }
    };

    /**
     * Three paths are possible. A completed campaign, unless its integration type is 16, re-sends
     * click tracking and opens its landing URL with no request. A campaign needing a check sends
     * its stored auth as request type 2. Any other campaign sends the user's app_key, adid and usn
     * with its integration type and point as request type 27. Both request paths show a blocking
     * progress dialog that the reply handlers dismiss.
     */
    private void joinCampaign(int position) {
        try {
            if (this.campaigns == null || this.campaigns.get(position) == null) {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "JoinCampaign failed", 3);
                return;
            }

            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "JoinCampaign", 3);
            if (this.requester == null) {
                this.requester = new NetworkRequester(this.contextRef.get());
            }

            currentCampaign = this.campaigns.get(position);
            // A completed campaign of integration type 16 skips this shortcut and goes through a
            // join request again, so its landing URL gets a fresh tid.
            if (currentCampaign.isCompleted() && currentCampaign.getIntegrationType() != 16) {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "JoinCampaign already rewarded", 3);
                trackClick();
                openWebBrowser(currentCampaign.getLandingUrl());
                return;
            }

            if (currentCampaign.isCheckCampaignRequired()) {
                showProgressDialog();

                JSONObject ch = new JSONObject();
                ch.put("auth", currentCampaign.getAuth());
                ch.put("network", NetworkUtil.getNetworkType(this.contextRef.get()));

                if (AdPopcornSdk.stagingMode) {
                    this.requester.sendJsonRequest(2,
                            "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign", ch, this);
                } else {
                    this.requester.sendJsonRequest(2,
                            "https://apapi.adpopcorn.com/ap/v1/sdk/media/checkcampaign", ch, this);
                }
            } else {
                showProgressDialog();

                JSONObject ch = new JSONObject();
                ch.put("app_key", AdPopcornSdk.getInstance(this.contextRef.get()).getUserInfo().getAppKey());
                ch.put("adid", AdPopcornSdk.getInstance(this.contextRef.get()).getUserInfo().getAdid());
                ch.put("usn", AdPopcornSdk.getInstance(this.contextRef.get()).getUserInfo().getUsn());
                ch.put("integration_type_no", currentCampaign.getIntegrationType());
                ch.put("point", currentCampaign.getPoint());

                if (AdPopcornSdk.stagingMode) {
                    this.requester.sendJsonRequest(27,
                            "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign", ch, this);
                } else {
                    this.requester.sendJsonRequest(27,
                            "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincpmcampaign", ch, this);
                }
            }
        } catch (Exception e) {
            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "JoinCampaign failed : " + e.getMessage(), 3);
            showMessageDialog(appStrings.noticeTitle, appStrings.errorMessage);
        }
    }

    /**
     * Dismisses the progress dialog before looking at the outcome, so every result path leaves it
     * closed. Result and CPMParticipatedTid are both read before Result is tested, so a reply
     * missing either shows the error dialog even when it reports failure.
     */
    private void handleJoinCpmCampaignResponse(ApiResponse apiResponse) {
        dismissProgressDialog();

        if (apiResponse != null && apiResponse.isTimeout()) {
            showMessageDialog(appStrings.errorTitle, appStrings.errorMessage);
        } else if (apiResponse != null && apiResponse.getBody().length() > 0) {
            try {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                        "callbackJoinCPMCampaign result = " + apiResponse.getBody(), 3);
                JSONObject jo = new JSONObject(apiResponse.getBody());

                boolean result = jo.getBoolean("Result");
                String rewardTransId = jo.getString("CPMParticipatedTid");

                if (result) {
                    trackClick();

                    String url = null;
                    // For type 16 the tid is wrapped in JSON, URL-encoded and appended with '&',
                    // so the landing URL is expected to already carry a query. For example, tid
                    // abc becomes {"tid":"abc"}, which is encoded as %7B%22tid%22%3A%22abc%22%7D.
                    // If encoding throws, the raw JSON is appended.
                    if (currentCampaign.getIntegrationType() == 16) {
                        JSONObject custom = new JSONObject();
                        custom.put("tid", rewardTransId);

                        String customParam = custom.toString();
                        try {
                            customParam = URLEncoder.encode(custom.toString(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        url = currentCampaign.getLandingUrl() + "&custom=" + customParam;
                    } else if (currentCampaign.getIntegrationType() == 40) {
                        if (!currentCampaign.isCompleted()) {
                            String auth = jo.getString("Auth");
                            completeCampaign(auth);
                        } else {
                            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "callbackJoinCPMCampaign already completed", 3);
                        }
                        url = currentCampaign.getLandingUrl();
                    } else {
                        url = currentCampaign.getLandingUrl();
                    }

                    openWebBrowser(url);
                    // Marks the campaign and refreshes only the page at currentPosition, so the
                    // card shows its participated state without rebinding the whole pager.
                    currentCampaign.setParticipated(true);
                    adapter.setCampaigns(this.campaigns);
                    adapter.notifyItemChanged(this.currentPosition);
                } else {
                    showMessageDialog(appStrings.errorTitle, appStrings.errorMessage);
                }
            } catch (JSONException e) {
                showMessageDialog(appStrings.errorTitle, appStrings.errorMessage);
                e.printStackTrace();
            }
        } else {
            showMessageDialog(appStrings.noticeTitle, appStrings.emptyResponseMessage);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from any kind of context. A null URL, a
     * collected context or a device with no handling app throws, and the error is dropped
     * silently.
     */
    private void openWebBrowser(String url) {
        try {
            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "openWebBrowser = " + url, 3);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            this.contextRef.get().startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * The listener's onClicked fires before currentCampaign is checked, so it is reported even
     * when there is no campaign. The click URLs are then fired as type-14 tracking requests whose
     * replies are ignored.
     */
    private void trackClick() {
        try {
            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "clickTracking", 3);
            ApNativeRewardCPMEventListener listener = this.listener;
            if (listener != null) {
                listener.onClicked();
            }
            if (currentCampaign == null) {
                return;
            }

            if (this.requester == null) {
                this.requester = new NetworkRequester(this.contextRef.get());
            }

            // One tracking request is sent for each click URL of the campaign, and all replies go
            // to an empty listener.
            for (String url : currentCampaign.getClickUrls()) {
                this.requester.sendTrackingRequest(14, url, "", new NetworkRequester.NetResponseListener() {
                    @Override
                    public void onNetResponseListener(int i, ApiResponse apiResponse) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the type-1 join reply that follows a successful check. Result, ResultMsg and
     * ResultCode must be present. RedirectURL is optional and defaults to an empty string. Codes
     * 999 and 1000 show the server-block message, and other failures show the server's own
     * ResultMsg.
     */
    private void handleJoinCampaignResponse(ApiResponse apiResponse) {
        String title, message;
        if (apiResponse != null && apiResponse.isTimeout()) {
            dismissProgressDialog();
            title = appStrings.errorTitle;
            message = appStrings.errorMessage;
            showMessageDialog(title, message);
        } else if (apiResponse != null && apiResponse.getBody().length() > 0) {
            try {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                        "callbackJoinCampaign result = " + apiResponse.getBody(), 3);
                JSONObject jo = new JSONObject(apiResponse.getBody());

                boolean result = jo.getBoolean("Result");

                String resultMsg = jo.getString("ResultMsg");
                int resultCode = jo.getInt("ResultCode");
                String redirectUrl = "";
                if (jo.has("RedirectURL") && !jo.isNull("RedirectURL")) {
                    redirectUrl = jo.getString("RedirectURL");
                }
                if (result) {
                    trackClick();
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                            "callbackJoinCampaign success, redirectURL = " + redirectUrl, 3);
                    dismissProgressDialog();

                    // Unlike openWebBrowser, a failure to start the activity is not swallowed
                    // here. It falls to the catch below and shows the error dialog after the click
                    // has already been tracked.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(redirectUrl));
                    this.contextRef.get().startActivity(intent);

                    currentCampaign.setParticipated(true);
                    adapter.setCampaigns(this.campaigns);
                    adapter.notifyItemChanged(this.currentPosition);
                } else {
                    dismissProgressDialog();
                    if (resultCode == 999 || resultCode == 1000) {
                        showMessageDialog(appStrings.joinFailTitle, appStrings.serverBlockMessage);
                    } else {
                        showMessageDialog(appStrings.joinFailTitle, resultMsg);
                    }
                }
            } catch (Exception e) {
                dismissProgressDialog();
                title = appStrings.errorTitle;
                message = appStrings.errorMessage;
                showMessageDialog(title, message);

                e.printStackTrace();
            }
        } else {
            dismissProgressDialog();
            title = appStrings.noticeTitle;
            message = appStrings.emptyResponseMessage;

            showMessageDialog(title, message);
        }
    }

    /**
     * The reference is cleared only when the dialog is showing. A dialog that is not showing stays
     * referenced until showMessageDialog replaces it.
     */
    private void dismissMessageDialog() {
        if (this.messageDialog != null && this.messageDialog.isShowing()) {
            this.messageDialog.dismiss();
            this.messageDialog = null;
        }
    }

    /**
     * Handles the type-26 load reply from loadAd. A timeout reports code 5000, and a parse or
     * other exception reports 9999. Result, ResultCode and ResultMsg default to false, 0 and ""
     * when absent, so a bare body reports failure with code 0. A null response or an empty body
     * reaches no branch, so the listener gets neither success nor failure.
     */
    private void handleLoadNativeAdResponse(ApiResponse apiResponse) {
        try {
            if (apiResponse != null && apiResponse.isTimeout()) {
                AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                        "callbackLoadNativeAd timeout", 3);
                if (this.listener == null) {
                    return;
                }
                this.listener.onNativeAdLoadFailed(new ApNativeRewardCPMError(5000,
                        "Server Timeout"));
            } else if (apiResponse != null && apiResponse.getBody().length() > 0) {
                JSONObject jo = new JSONObject(apiResponse.getBody());

                boolean result;

                if (jo.has("Result")){
                    result = jo.getBoolean("Result");
                }else {
                    result = false;
                }

                int resultCode;
                if (jo.has("ResultCode")){
                    resultCode = jo.getInt("ResultCode");
                }else {
                    resultCode = 0;
                }

                String resultMsg;
                if (jo.has("ResultMsg")){
                    resultMsg = jo.getString("ResultMsg");
                }else {
                    resultMsg = "";
                }

                if (result) {
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "callbackLoadNativeAd success", 3);

                    // The parser gets maxCampaignCount unchanged, including -1 when no positive
                    // count was set. A null result is reported as code 1000.
                    this.campaigns = CampaignParser.parse(apiResponse.getBody(), maxCampaignCount);

                    if (this.campaigns == null) {
                        AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                                "callbackLoadNativeAd success, but no Ad", 3);
                        if (this.listener == null) {
                            return;
                        }

                        this.listener.onNativeAdLoadFailed(new ApNativeRewardCPMError(1000,
                                "Can not find available campaign"));

                        return;
                    }

                    // Cleared so the fresh list can be reported. The visibility listeners added
                    // below call checkAdVisible again until the next impression.
                    impressionSent = false;
                    setupPager();

                    try {
                        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                    } catch (Exception e) {}

                    if (this.listener != null) {
                        this.listener.onNativeAdLoadSuccess();
                    }
                } else {
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "callbackLoadNativeAd fail", 3);
                    if (this.listener == null) {
                        return;
                    }

                    this.listener.onNativeAdLoadFailed(new ApNativeRewardCPMError(resultCode, resultMsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener == null) {
                return;
            }

            this.listener.onNativeAdLoadFailed(new ApNativeRewardCPMError(9999, "Unknown exception"));
        }
    }

    /**
     * No isShowing check is made: any held dialog is dismissed and dropped, and a call with no
     * dialog does nothing.
     */
    private void dismissProgressDialog() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Unless the indicator area is hidden, clears the old dots and, for more than one campaign,
     * appends a new indicator row below the pager. Text mode shows the current page and "/total",
     * for example "1" and "/5". Dot mode draws one 6dp dot per campaign. A page callback and
     * auto-rolling are added only for more than one campaign, so a single campaign gets neither.
     * With the area hidden, auto-rolling starts and a callback tracks position and impressions
     * only.
     */
    private void setupIndicator() {
        if (!StyleManager.getInstance().getBoolean("NATIVE_RCPM_HIDDEN_INDICATOR_AREA")) {
            if (this.indicatorLayout != null) {
                this.indicatorLayout.removeAllViews();
            }

            if (this.indicatorViews != null) {
                this.indicatorViews.clear();
            }

            if (this.campaigns != null && this.campaigns.size() > 1) {
                boolean textMode = StyleManager.getInstance().getBoolean("NATIVE_RCPM_INDICATOR_TEXT_MODE");
                this.indicatorLayout = new LinearLayout(contextRef.get());
                LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                this.indicatorLayout.setLayoutParams(lp);
                this.indicatorLayout.setOrientation(HORIZONTAL);
                this.indicatorLayout.setGravity(Gravity.CENTER);
                addView(this.indicatorLayout);

                if (textMode) {
                    this.currentPageText = new TextView(contextRef.get());
                    LinearLayout.LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    this.currentPageText.setLayoutParams(tlp);
                    this.currentPageText.setIncludeFontPadding(false);
                    this.indicatorLayout.addView(this.currentPageText);

                    this.totalPageText = new TextView(contextRef.get());
                    tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    this.totalPageText.setLayoutParams(tlp);
                    this.totalPageText.setIncludeFontPadding(false);
                    this.indicatorLayout.addView(this.totalPageText);

                    TextStyler.applyTextStyle(this.currentPageText, "1", 12,
                            StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_CURRENT_PAGE_TEXT_COLOR"), null, 0,
                            1, TextUtils.TruncateAt.END, false);
                    TextStyler.applyTextStyle(this.totalPageText, "/" + this.campaigns.size(), 12,
                            StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_TOTAL_PAGE_TEXT_COLOR"), null, 0,
                            1, TextUtils.TruncateAt.END, false);
                } else {
                    // Dot spacing fits 312dp: subtract 6dp per dot, split the rest evenly, and cap
                    // the result at 8dp. At density 1 with 10 dots, (312 - 60) / 10 = 25, so 8 is
                    // used. With 50 dots, (312 - 300) / 50 = 0, so the dots touch.
                    int space = DisplayUtils.dpToPx(contextRef.get(), 8);

                    if (this.campaigns != null && this.campaigns.size() > 0) {
                        int remainTotalWidth = DisplayUtils.dpToPx(contextRef.get(), 312) -
                                (this.campaigns.size() * DisplayUtils.dpToPx(contextRef.get(), 6));
                        int possibleSpace = remainTotalWidth / this.campaigns.size();

                        if (possibleSpace < space) {
                            space = possibleSpace;
                        }
                    }
                    for (int i = 0; i < campaigns.size(); i++) {
                        RoundImageView iv = new RoundImageView(contextRef.get(), DisplayUtils.dpToPx(contextRef.get(), 3));
                        LayoutParams lp1 = new LayoutParams(DisplayUtils.dpToPx(contextRef.get(), 6), DisplayUtils.dpToPx(contextRef.get(), 6));
                        lp1.rightMargin = space;
                        iv.setLayoutParams(lp1);
                        this.indicatorLayout.addView(iv);
                        // The first dot starts selected to match page 0, which setupPager selects
                        // on every build.
                        iv.setBackgroundDrawable((i == 0) ? selectedIndicator : unselectedIndicator);
                        this.indicatorViews.add(iv);
                    }
                }

                // Each call registers a new callback on the same pager, so every successful load
                // adds one more.
                this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(final int position) {
                        AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                                "onPageSelected = " + position, 3);
                        currentPosition = position;
                        // Each page selection may report that campaign's impression, and
                        // onImpression skips any campaign already impressed.
                        onImpression(position);
                        if (StyleManager.getInstance().getBoolean("NATIVE_RCPM_INDICATOR_TEXT_MODE")) {
                            TextStyler.applyTextStyle(currentPageText, (position + 1) + "", 12,
                                    StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_CURRENT_PAGE_TEXT_COLOR"), null, 0,
                                    1, TextUtils.TruncateAt.END, false);
                        } else {
                            // new Handler() binds to the calling thread's looper, which is the UI
                            // thread for page callbacks, so the dot recolouring runs on a later
                            // pass of that thread.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < campaigns.size(); i++) {
                                            if (position == i) {
                                                indicatorViews.get(i).setBackgroundDrawable(selectedIndicator);
                                            } else {
                                                indicatorViews.get(i).setBackgroundDrawable(unselectedIndicator);
                                            }
                                            // Invalidating this layout makes the new dot
                                            // backgrounds draw. It is called once per dot, inside
                                            // the loop.
                                            invalidate();
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                });

                startAutoRolling();
            }
        } else {
            startAutoRolling();

            this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(final int position) {
                    AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(),
                            "onPageSelected = " + position, 3);
                    currentPosition = position;
                    onImpression(position);
                }
            });
        }
    }

    /**
     * On the first load, when the adapter is null, builds the optional header, the pager, its page
     * transformer, its spacing and the indicator. Later loads return to page 0, rebind the
     * adapter, rebuild the indicator and refresh every item. The first build casts the context to
     * Activity to measure the screen.
     */
    private void setupPager() {
        if (this.adapter != null) {
            this.viewPager.setCurrentItem(0);
            this.adapter.setCampaigns(this.campaigns);
            setupIndicator();
            this.currentPosition = 0;
            this.adapter.notifyDataSetChanged();
        } else {
            DisplayUtils.measureScreen((Activity) contextRef.get());
            // Header width is the screen width minus 48dp. For example, a 1080px screen at density
            // 3 gives 1080 - 144 = 936px.
            int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(contextRef.get(), 48);

            if (!StyleManager.getInstance().getBoolean("NATIVE_RCPM_HIDDEN_TOP_AREA")) {
                LinearLayout topLayout = new LinearLayout(contextRef.get());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                        DisplayUtils.dpToPx(contextRef.get(), 21));
                lp.gravity = Gravity.CENTER;
                lp.topMargin = DisplayUtils.dpToPx(contextRef.get(), 24);
                lp.bottomMargin = DisplayUtils.dpToPx(contextRef.get(), 12);
                topLayout.setLayoutParams(lp);
                topLayout.setOrientation(HORIZONTAL);
                topLayout.setGravity(Gravity.CENTER);
                addView(topLayout);

                TextView name = new TextView(contextRef.get());
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                lp1.rightMargin = DisplayUtils.dpToPx(contextRef.get(), 8);
                name.setLayoutParams(lp1);
                name.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                topLayout.addView(name);
                TextStyler.applyTextStyle(name, StyleManager.getInstance().getString("NATIVE_RCPM_NAME_TEXT"), 18,
                        StyleManager.getInstance().getInt("NATIVE_RCPM_NAME_TEXT_COLOR"), null, 0, 1,
                        TextUtils.TruncateAt.END, true);

                // The shortcut text opens the configured landing URL when one is set, otherwise
                // the CPM offerwall. The arrow beside it opens the offerwall in both cases.
                if (StyleManager.getInstance().getBoolean("NATIVE_RCPM_ENABLE_OFFERWALL_SHORTCUT")) {
                    TextView more = new TextView(contextRef.get());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    more.setLayoutParams(lp2);
                    more.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String landingUrl = StyleManager.getInstance().getString("NATIVE_RCPM_OFFERWALL_SHORTCUT_LANDING_URL");
                            if (TextStyler.hasText(landingUrl)) {
                                try {
                                    Intent moveIntent = new Intent(Intent.ACTION_VIEW);
                                    moveIntent.setData(Uri.parse(landingUrl));
                                    contextRef.get().startActivity(moveIntent);
                                } catch (Exception e) {
                                }
                            } else {
                                Adpopcorn.openCPMOfferwall(contextRef.get());
                            }
                        }
                    });

                    TextStyler.applyTextStyle(more, StyleManager.getInstance().getString("NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT"), 14,
                            StyleManager.getInstance().getInt("NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT_COLOR"), null, 0, 1,
                            TextUtils.TruncateAt.END, false);
                    topLayout.addView(more);

                    ImageView arrow = new ImageView(contextRef.get());
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(contextRef.get(), 5),
                            DisplayUtils.dpToPx(contextRef.get(), 8));
                    lp3.leftMargin = DisplayUtils.dpToPx(contextRef.get(), 6);
                    lp3.bottomMargin = DisplayUtils.dpToPx(contextRef.get(), 5);
                    lp3.gravity = Gravity.BOTTOM;
                    arrow.setLayoutParams(lp3);
                    arrow.setScaleType(ImageView.ScaleType.FIT_XY);
                    arrow.setImageResource(R.drawable.igaw_ap_rcpm_vector);
                    arrow.setColorFilter(StyleManager.getInstance().getInt("NATIVE_RCPM_OFFERWALL_SHORTCUT_TEXT_COLOR"),
                            PorterDuff.Mode.SRC_ATOP);
                    arrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Adpopcorn.openCPMOfferwall(contextRef.get());
                        }
                    });
                    topLayout.addView(arrow);
                }
            }

            this.viewPager = new ViewPager2(contextRef.get());
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            flp.bottomMargin = DisplayUtils.dpToPx(contextRef.get(), 14);
            this.viewPager.setLayoutParams(flp);

            this.adapter = new CampaignPagerAdapter(contextRef.get(), this.campaigns, this.pagerClickListener);
            this.viewPager.setAdapter(this.adapter);

            // Keeping three pages on each side attached lets neighbouring cards render beside the
            // current one instead of being created as they scroll in.
            this.viewPager.setOffscreenPageLimit(3);

            // Each page is shifted left by 36dp (12dp + 24dp) times its offset from the centre. At
            // density 2 the next page (position 1) moves 72px left and the previous one moves 72px
            // right, so both edge into view.
            final int pageOffsetPx = DisplayUtils.dpToPx(contextRef.get(), 12) +
                    DisplayUtils.dpToPx(contextRef.get(), 24);

            this.viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    view.setTranslationX(-pageOffsetPx * position);
                }
            });

            // The 24dp given here matches the 24dp term in pageOffsetPx above.
            PageSpacingDecoration decoration = new PageSpacingDecoration(DisplayUtils.dpToPx(contextRef.get(), 24));
            this.viewPager.addItemDecoration(decoration);

            addView(this.viewPager);

            // The indicator is built after the pager is added, so its row sits below the pager in
            // this vertical layout.
            setupIndicator();

            this.currentPosition = 0;
        }
    }

    /**
     * Shown only while the host Activity is not finishing. It cannot be cancelled, so it stays up
     * until a reply handler or showMessageDialog dismisses it. A cast or null failure is
     * swallowed, and no dialog is shown.
     */
    private void showProgressDialog() {
        try {
            if(!((Activity)contextRef.get()).isFinishing()) {
                this.progressDialog = new DialogFactory.ProgressDialog(contextRef.get(), DialogFactory.getDialogStyle(contextRef.get()));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Removes the visibility listeners and resets the flag. It cancels the auto-roll runnable
     * but not any pending request.
     */
    public void destroy() {
        try {
            this.impressionSent = false;

            // Only a pending roll is cancelled, and network replies can still arrive and update
            // the views afterwards.
            if (handler != null && autoRollRunnable != null) {
                handler.removeCallbacks(autoRollRunnable);
            }

            // The listeners are removed here too, because an impression that never happened would
            // have left them registered.
            this.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            this.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        } catch(Exception e) {
        }
    }
    /**
     * Builds the two indicator drawables once from the style colours. The same colour at both
     * gradient ends gives a solid fill, rounded by 3dp. It then loads the strings, sends the
     * type-26 load request and records a load event. The reply arrives asynchronously in
     * onNetResponseListener. Any exception before that is reported to the listener as code 9999.
     */
    public void loadAd() {
        try {
            if (this.selectedIndicator == null) {
                this.selectedIndicator = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                        StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_SELECTED_COLOR"),
                        StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_SELECTED_COLOR")
                });
                selectedIndicator.setShape(GradientDrawable.RECTANGLE);
                selectedIndicator.setCornerRadius(DisplayUtils.dpToPx(contextRef.get(), 3));
                selectedIndicator.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }

            if (this.unselectedIndicator == null) {
                this.unselectedIndicator = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                        StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_UNSELECTED_COLOR"),
                        StyleManager.getInstance().getInt("NATIVE_RCPM_INDICATOR_UNSELECTED_COLOR")
                });
                unselectedIndicator.setShape(GradientDrawable.RECTANGLE);
                unselectedIndicator.setCornerRadius(DisplayUtils.dpToPx(contextRef.get(), 3));
                unselectedIndicator.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }

            AdLog.log(contextRef.get(), ApNativeRewardCPM.class.getSimpleName(), "Native View loadAd", 3);

            // Every dialog path reads appStrings, so this must run before any reply or tap is
            // handled. The pager only exists after a load reply, so taps cannot come earlier.
            this.appStrings = AppStrings.getInstance();
            this.appStrings.init();

            if (this.requester == null) {
                this.requester = new NetworkRequester(this.contextRef.get());
            }

            // Staging mode picks the staging host for this and every other request in the class.
            if (AdPopcornSdk.stagingMode) {
                this.requester.sendRequest(26,
                        "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm", this);
            } else {
                this.requester.sendRequest(26,
                        "https://apapi.adpopcorn.com/ap/v1/sdk/media/nativerewardcpm", this);
            }

            if (this.contextRef.get() != null) {
                AdPopcornSdk.getInstance(this.contextRef.get()).trackEvent("load_native_ad", "");
            }
        } catch(Exception e) {
            ApNativeRewardCPMError error = new ApNativeRewardCPMError(9999,
                    "Unknown exception");
            if(this.listener != null) {
                this.listener.onNativeAdLoadFailed(error);
            }
        }
    }

    /**
     * Routes each reply by the request type it was sent with: 26 to the load handler, 2 to the
     * check handler, 1 to the post-check join and 27 to the direct join. Type-28 replies and any
     * other types are ignored, and handler exceptions are swallowed.
     */
    @Override
    public void onNetResponseListener(int apiType, ApiResponse apiResponse) {
        try {
            switch(apiType) {
                case 26: {
                    handleLoadNativeAdResponse(apiResponse);
                    break;
                }
                case 1: {
                    handleJoinCampaignResponse(apiResponse);
                    break;
                }
                case 27: {
                    handleJoinCpmCampaignResponse(apiResponse);
                    break;
                }
                case 2: {
                    handleCheckCampaignResponse(apiResponse);
                    break;
                }
                default:
                    break;
            }
        } catch(Exception e) {
        }
    }

    /**
     * May be set at any time, because each callback reads the field when it fires. It should be
     * set before loadAd to hear the result of that load.
     */
    public void setNativeRewardEventListener(ApNativeRewardCPMEventListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds an offer wall screen entirely in code inside a FrameLayout. It pages a campaign list from
 * a server, sorts each page into tab, banner and recommendation lists, and runs the join and
 * reward flow for a tapped campaign. The host sets mode flags and tab info, calls startOfferwall
 * to prepare state, server URLs and views, and then calls initialize to load page 1. Every request
 * passes this object as its listener, and onNetResponseListener routes each reply by request code
 * to a handler that may show a dialog or send the next request. Those handlers share
 * selectedCampaign, campaignType, authToken, status and channelCode, so each step reads what the
 * step before it stored.
 */
package com.igaworks.adpopcorn.activity.layout.offerwall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.adapter.list.OfferListAdapter;
import com.igaworks.adpopcorn.activity.campaign.dialog.CampaignDialog;
import com.igaworks.adpopcorn.activity.dialog.DialogFactory;
import com.igaworks.adpopcorn.activity.dialog.RewardSplashDialog;
import com.igaworks.adpopcorn.activity.dialog.popup.CampaignLandscapeDialog;
import com.igaworks.adpopcorn.activity.campaign.dialog.CustomerServiceDialog;
import com.igaworks.adpopcorn.activity.campaign.dialog.FaqDialog;
import com.igaworks.adpopcorn.activity.campaign.dialog.FeedDetailDialog;
import com.igaworks.adpopcorn.activity.dialog.popup.HelpMenuDialog;
import com.igaworks.adpopcorn.activity.layout.HeaderLayout;
import com.igaworks.adpopcorn.activity.view.HeaderGridView;
import com.igaworks.adpopcorn.activity.view.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.CacheUtil;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.NetworkUtil;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.cores.model.CampaignListResult;
import com.igaworks.adpopcorn.cores.model.VideoAdDetail;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.AdStatus;
import com.igaworks.adpopcorn.sdk.ImageLoader2;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.net.NetworkRequester;
import com.igaworks.adpopcorn.parser.CampaignParser;
import com.igaworks.adpopcorn.parser.VideoAdParser;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the NetResponseListener for the requests it sends, so replies for all routed
 * request codes arrive at onNetResponseListener. Impression calls are the exception and use their
 * own empty listener. Most methods catch Exception and carry on, so a failure inside a UI step
 * usually leaves the screen as it was instead of crashing.
 */
public class OfferwallLayout extends FrameLayout implements NetworkRequester.NetResponseListener {
    /**
     * Main-looper handler and the single reused runnable that advance the banner flipper every
     * five seconds. Keeping one runnable instance lets removeCallbacks cancel the pending tick.
     */
    private Handler scrollHandler;
    private Runnable scrollRunnable;
    /**
     * Value of Status from the last check reply. onCheckCampaignResponse and
     * onRewardStatusResponse branch on 0, 50 and 125; other values either end the flow or show
     * error 1004.
     */
    private int status;
    /**
     * Participation type code of the selected campaign, which picks the join path. Types 7 and 23
     * set a participate flag before joining, 10 opens the redirect URL, and 16, 26 and 27 fetch
     * video details. Type 25 launches an installed app, and 6, 7 and 23 need an extra status
     * request before joining.
     */
    private int campaignType;
    private APOfferwallTabInfo tabInfo;
    /**
     * Key of the campaign being joined, used for logging, preference flags and the sign of the
     * completion request. It is overwritten by each list or banner tap and by a CPM join reply.
     */
    private String campaignKey;
    /**
     * Auth copied from the tapped campaign and sent with the first check request. The check reply
     * then supplies authToken for the later steps.
     */
    private String joinAuth;
    /**
     * Keys supplied by the host through setFilterCampaignKeyList. isCampaignAllowed rejects any
     * campaign whose key is in this list.
     */
    private List<String> filterCampaignKeys;
    /**
     * Auth returned by the check reply and then replaced by the join reply. It is sent as auth
     * with the join, video detail and completion requests, so each later step uses the value from
     * the most recent reply.
     */
    private String authToken;
    private GradientDrawable totalRewardBackground;
    private String redirectUrl;
    private GradientDrawable tabIndicatorDrawable;
    /**
     * Transaction id from the join reply, stored as a decimal string. When a reply lacks it, the
     * previous value stays and is passed to onJoinCompleted.
     */
    private String participatedTid;
    private String appKey;
    /**
     * Campaign detail dialog. While it is showing, taps on list items and on the recommendation
     * section are ignored. Its dismiss listener clears this field.
     */
    private Dialog currentDialog;
    private boolean isFullscreen;
    private Dialog menuDialog;
    private int topBarHeight;
    private int rewardSummaryBarHeight;
    private NetworkRequester apiClient;
    private int tabBarHeight;
    /**
     * Paging flag read by the scroll listener: false while a page request is in flight and set
     * again once a page reply has been handled.
     */
    private boolean isReadyToLoad;
    private int bottomBarHeight;
    /**
     * Turns true once the page reply with pageIndex at or past totalPages arrives. The scroll
     * listener then hides the footer instead of requesting more.
     */
    private boolean isAllLoaded;
    /**
     * Set after a network or parse failure. It blocks all further scroll paging until initState
     * runs again.
     */
    private boolean loadFailed;
    /**
     * Loading footer found inside the HeaderLayout. setProgressVisible toggles it, so it must
     * exist before any paging callback runs.
     */
    private LinearLayout progressLayout;
    private SpecialOfferView recommendSection;
    private int screenWidth;
    private LinearLayout recommendLayout;
    /**
     * Flipper holding one image per special campaign. Its child order matches specialCampaigns, so
     * bannerIndex selects both the shown image and featuredCampaign.
     */
    private ViewFlipper bannerFlipper;
    private boolean isFeedLayout;
    private AppStrings resources;
    /**
     * Copied from the selected campaign's needsConfirm flag during a check reply. When true, the
     * join button opens showJoinDialog instead of joining directly.
     */
    private boolean isPendingAction;
    /**
     * Status object from the SDK. Blocked or waiting stops the list from showing, isLoaded
     * suppresses the first page request, and isSigned clears the cache before each redraw.
     */
    private AdStatus adStatus;
    private Dialog messageDialog;
    private FrameLayout rootLayout;
    private DialogFactory.ProgressDialog progressDialog;
    private LinearLayout contentLayout;
    private TextView testModeLabel;
    private TextView emptyLabel;
    /**
     * Adapter for whichever grid is active. It is built over listCampaigns, which
     * rebuildCampaignLists empties and refills in place on every redraw.
     */
    private OfferListAdapter campaignAdapter;
    private Activity hostActivity;
    private HeaderGridView listView;
    private HeaderGridView feedGridView;
    /**
     * Keys of featured banners that were on screen at least once, filled by addShownCampaign.
     */
    private ArrayList<String> shownCampaignKeys;
    /**
     * Every campaign received so far. A non-empty page 1 replaces it and later pages append to it;
     * the lists shown on screen are derived from it by rebuildCampaignLists.
     */
    private List<Campaign2> campaigns;
    /**
     * Keys already logged as clicked from the recommendation section. Each key is logged at most
     * once for the lifetime of this view.
     */
    private ArrayList<String> clickedCampaignKeys;
    /**
     * Campaigns shown in the grid for the selected tab. Positions passed to the item click
     * listener index into it directly.
     */
    private ArrayList<Campaign2> listCampaigns;
    /**
     * Special offers for the current tab, in arrival order. Each one gets a banner image, and the
     * first also becomes featuredCampaign.
     */
    private ArrayList<Campaign2> specialCampaigns;
    private LinearLayout totalRewardLayout;
    /**
     * CPM and CPC campaigns that belong to the selected tab, hidden ones included.
     * updateOfferwallView switches to tab 1 when tab 0 has type 10 and this list is empty.
     */
    private ArrayList<Campaign2> allCampaigns;
    private LinearLayout headerContainer;
    /**
     * Banner campaign currently shown. It starts as an empty Campaign2 and is cleared on every
     * rebuild. The rebuild then sets it to the first special offer, and the auto-scroll tick sets
     * it to the special at bannerIndex.
     */
    private Campaign2 featuredCampaign;
    private LinearLayout tabLayout;
    /**
     * Feed-mode recommendations: up to two entries taken off the front of listCampaigns when a
     * featured campaign exists.
     */
    private ArrayList<Campaign2> recommendedCampaigns;
    private TextView totalRewardPreLabel;
    private TextView totalRewardLabel;
    /**
     * SDK instance used for event logging, status refresh, join completion and close
     * notifications. It is taken in initState, so calls before startOfferwall see null.
     */
    private AdPopcornSdk sdkCore;
    /**
     * Tab labels and indicators for the two tab rows built by createTabLayout. Entry i in each of
     * the four lists belongs to tab i, and selectTab relies on that match.
     */
    private List<TextView> bottomTabTexts;
    /**
     * Endpoint for the check requests with codes 0 and 2, set by updateServerUrls together with
     * the other endpoint fields.
     */
    private String campaignListUrl;
    private List<TextView> topTabTexts;
    /**
     * Endpoint for join requests (code 1), set by updateServerUrls.
     */
    private String joinUrl;
    private List<ImageView> bottomTabIndicators;
    private String completeInstallUrl;
    private List<ImageView> topTabIndicators;
    private String rewardVideoUrl;
    private String completeExecuteUrl;
    private String joinCpmUrl;
    /**
     * Position of the visible banner within specialCampaigns. It is reset to 0 when the banners
     * are rebuilt and wrapped to 0 by scrollRunnableTick.
     */
    private int bannerIndex = 0;
    /**
     * Set when a status reply for types 7 or 23 reports 125. The next successful join then sends
     * the install completion instead of opening the campaign, and clears this flag.
     */
    private boolean isPendingReward = false;
    /**
     * HideBrowser flag from the join reply, or false when the reply lacks it; it is stored and
     * logged.
     */
    private boolean hideBrowser = false;
    /**
     * Campaign the current join flow acts on. It starts as an empty Campaign2, so reads before any
     * tap do not hit null.
     */
    private Campaign2 selectedCampaign = new Campaign2();
    /**
     * Keys accepted during the current rebuild, used by isCampaignAllowed to drop duplicates. It
     * is cleared at the start of each rebuild and set to null by release when non-empty.
     */
    private HashMap<String, String> addedCampaignKeys = new HashMap<>();
    /**
     * Number of the next page to request. It starts at 1, and onCampaignListResponse increments it
     * after a successful page, so after page 1 arrives it holds 2.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last successful list reply. Paging stops once pageIndex passes it or
     * isAllLoaded is set.
     */
    private int totalPages = 1;
    /**
     * Theme id for every dialog, resolved in initState. The translucent fullscreen theme also sets
     * isFullscreen.
     */
    private int dialogTheme = 0;
    /**
     * When true, finishOfferwall notifies the SDK but leaves the host activity running.
     */
    private boolean keepActivityOpen = false;
    private boolean hideBackButton = false;
    private boolean isCustomViewMode = false;
    /**
     * Channel reported with join requests: 1 for list taps and 3 for the recommendation section.
     * It is reset to 1 on list taps, in initState and on configuration changes.
     */
    private int channelCode = 1;
    /**
     * Layout variant set by the host. Type 2 keeps only unparticipated campaigns with a list image
     * and forces listMode 2. Type 3 refuses to start in landscape outside multi-window, and type 1
     * adds padding in applyConfiguration.
     */
    private int offerwallType = 0;
    /**
     * Item style passed to the adapter. Values 2 and 3 disable special offers, keep only campaigns
     * with a list image in the default branch of the rebuild, and send taps to FeedDetailDialog.
     */
    private int listMode = 0;
    private boolean isMultiWindow = false;
    private String rewardCurrency = "";
    private long totalReward = 0L;
    /**
     * Type and index of the selected tab. Index 0 is drawn as selected when the tab rows are
     * built, which matches the default of both fields.
     */
    private int selectedTabType = 0;
    private int selectedTabIndex = 0;
    /**
     * Page opened by the second link of FeedDetailDialog.
     */
    private String termsUrl = "https://m.appstore.example/mobilepoc/web/clause/page.omp?termsCode=US010605";
    /**
     * Page opened by the FAQ button of the no-campaign dialog.
     */
    private String faqUrl = "https://m.appstore.example/mobilepoc/web/customer/faqList.omp?category=MW000406";

    /**
     * Handles the join button in the detail dialogs. A pending confirmation opens showJoinDialog
     * first, and CPM campaigns send request 27 and close the dialog. CPC campaigns send check
     * request 2, whose reply goes through onCheckCampaignResponse before joining. Every other
     * campaign was already checked when its tile was tapped, so it joins directly with request 1
     * using authToken.
     */
    View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (isPendingAction) {
                    showJoinDialog();
                } else if (selectedCampaign.isCpmCampaign()) {
                    JSONObject body = new JSONObject();
                    body.put("app_key", sdkCore.getStatus().getAppKey());
                    body.put("adid", sdkCore.getStatus().getAdid());
                    body.put("usn", sdkCore.getStatus().getUsn());
                    body.put("integration_type_no", selectedCampaign.getIntegrationTypeNo());
                    body.put("point", selectedCampaign.getPoint());
                    apiClient.request(27, joinCpmUrl, body, OfferwallLayout.this);
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                } else if (selectedCampaign.isCpcCampaign()) {
                    // CPC campaigns are logged by campaign id rather than key. They are checked
                    // here with their own auth because no check ran when the tile was tapped.
                    sdkCore.logEvent("media_offerwall_tab_content_engagement", selectedCampaign.getCampaignId());
                    try {
                        JSONObject body = new JSONObject();
                        body.put("auth", selectedCampaign.getAuth());
                        body.put("network", NetworkUtil.getNetworkType(hostContext));
                        body.put("channel_code", channelCode);
                        apiClient.request(2, campaignListUrl, body, OfferwallLayout.this);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                } else {
                    // Types 7 and 23 mark the campaign as participated in preferences before the
                    // join reply arrives. The adapter is refreshed so the tile can reflect the
                    // flag at once.
                    if (campaignType == 7 || campaignType == 23) {
                        PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                        if (campaignAdapter != null) {
                            campaignAdapter.notifyDataSetChanged();
                        }
                    }
                    sdkCore.logEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject body = new JSONObject();
                        body.put("auth", authToken);
                        body.put("network", NetworkUtil.getNetworkType(hostContext));
                        body.put("channel_code", channelCode);
                        apiClient.request(1, joinUrl, body, OfferwallLayout.this);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        currentDialog = null;
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    };

    /**
     * Handles taps on grid tiles, and participated campaigns are ignored. CPM and CPC campaigns
     * open the detail dialog straight away. Every other campaign first sends check request 0 with
     * its own auth, and its detail dialog opens later from onCheckCampaignResponse or
     * onRewardStatusResponse.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A second tap while the detail dialog is open would replace selectedCampaign
                // underneath it, so the tap is dropped.
                if (currentDialog != null && currentDialog.isShowing()) {
                    return;
                }
                selectedCampaign = listCampaigns.get(position);
                if (selectedCampaign.isParticipated()) {
                    return;
                }
                if (!selectedCampaign.isCpmCampaign() && !selectedCampaign.isCpcCampaign()) {
                    campaignType = selectedCampaign.getPartiTypeCode();
                    joinAuth = selectedCampaign.getAuth();
                    campaignKey = selectedCampaign.getCampaignKey();
                    showProgressDialog(resources.loadingMessage, false);
                    sdkCore.logEvent("media_offerwall_tab_content_click", campaignKey);
                    // List taps report channel 1; the recommendation section sets 3 instead.
                    channelCode = 1;
                    JSONObject body = new JSONObject();
                    body.put("auth", joinAuth);
                    body.put("network", NetworkUtil.getNetworkType(hostContext));
                    // The reply arrives as request code 0 and is handled by
                    // onCheckCampaignResponse.
                    apiClient.request(0, campaignListUrl, body, OfferwallLayout.this);
                } else {
                    showCampaignDialog();
                    sdkCore.logEvent("media_offerwall_tab_content_click", selectedCampaign.getCampaignId());
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    };

    /**
     * Shows the floating tab row once the header's own tab row has scrolled out of view. It also
     * records banner impressions and requests the next page when the last item becomes visible.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View child = view.getChildAt(0);
            if (child != null) {
                // Distance in pixels that the first visible child sits above the top edge. In list
                // mode the floating row appears once this reaches tabBarHeight + 10 dp. For
                // example, with a 44 dp tab bar and the first child 30 dp above the edge, 30 < 54,
                // so the row stays hidden. Feed mode compares against topBarHeight instead.
                int scrollY = -child.getTop();
                // A first visible item past the header means the header has scrolled off
                // completely, so the floating row is shown.
                if (firstVisibleItem >= 1) {
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                } else if (isFeedLayout) {
                    if (scrollY < DisplayUtils.dpToPx(appContext, topBarHeight)) {
                        if (tabLayout != null) {
                            tabLayout.setVisibility(View.GONE);
                        }
                    } else if (tabLayout != null) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                } else if (scrollY < DisplayUtils.dpToPx(appContext, tabBarHeight + 10)) {
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.GONE);
                    }
                } else if (tabLayout != null) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            } else if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }

            try {
                // The header at position 0, which holds the banner, is in view and there is more
                // than one special offer, so the current featured campaign is recorded as shown.
                if (firstVisibleItem == 0 && specialCampaigns != null && specialCampaigns.size() > 1) {
                    addShownCampaign();
                }
            } catch (Exception err) {
            }

            // Paging runs only once the previous page has been handled and no load has failed.
            if (isReadyToLoad && !loadFailed) {
                if (!isAllLoaded && pageIndex <= totalPages) {
                    // Request the next page once the end of the list is reached
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        // Posted so the request starts after the current scroll callback returns.
                        // The footer is shown first. Without a network, loadFailed is set, which
                        // blocks all later paging, and the footer is hidden again.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setProgressVisible(false);
                                if (NetworkUtil.isNetworkAvailable(hostContext)) {
                                    isReadyToLoad = false;
                                    isAllLoaded = false;
                                    apiClient.requestCampaignPage(pageIndex, OfferwallLayout.this);
                                } else {
                                    loadFailed = true;
                                    setProgressVisible(true);
                                }
                            }
                        });
                    }
                } else {
                    // Either everything is loaded or pageIndex has passed totalPages, so the
                    // loading footer is hidden.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            setProgressVisible(true);
                        }
                    });
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    private Context hostContext;
    private Context appContext;
    private boolean skipSplash;

    /**
     * Records the two contexts and makes the view fill its parent. Views, lists and the SDK link
     * are created later by startOfferwall, which must run before initialize. The context must be
     * an Activity, because several methods cast it to one.
     */
    public OfferwallLayout(Context context) {
        super(context);
        this.hostContext = context;
        this.appContext = context.getApplicationContext();
        this.skipSplash = false;
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds listCampaigns, specialCampaigns, allCampaigns, the featured and recommended
     * campaigns and totalReward from campaigns for the selected tab. Each campaign must pass the
     * duplicate and host filter in isCampaignAllowed and must not be rewarded already. Tab
     * membership then decides inclusion, and offerwallType decides where included campaigns go and
     * whether they count toward the total. totalReward is not reset here; updateOfferwallView
     * zeroes it before calling this.
     */
    private void rebuildCampaignLists() {
        try {
            if (this.featuredCampaign != null) {
                this.featuredCampaign = null;
            }
            if (this.specialCampaigns != null) {
                this.specialCampaigns.clear();
            }
            if (this.listCampaigns.size() != 0) {
                this.listCampaigns.clear();
            }
            if (this.addedCampaignKeys != null) {
                this.addedCampaignKeys.clear();
            }
            if (this.allCampaigns.size() != 0) {
                this.allCampaigns.clear();
            }

            // Special offers can be disabled by a style flag, and list modes 2 and 3 disable them
            // regardless of that flag.
            boolean disableSpecialOffer = StyleManager.getInstance().getBoolean("DISABLE_SPECIAL_OFFER");
            if (this.listMode == 2 || this.listMode == 3) {
                disableSpecialOffer = true;
            }

            for (int index = 0; index < this.campaigns.size(); index++) {
                Campaign2 campaign = this.campaigns.get(index);
                if (!this.isCampaignAllowed(campaign.getCampaignKey())
                        || PrefManager.getInstance().hasRewarded(this.hostContext, campaign.getCampaignKey())) {
                    continue;
                }

                boolean includeCampaign;
                // Tab type 8 collects what no other tab claims. A campaign is included unless some
                // tab whose type is neither 0 nor 8 accepts its participation type. Example: with
                // tabs of types 0, 9 and 8, a campaign accepted by tab 9 is left out of tab 8.
                if (this.selectedTabType == 8) {
                    includeCampaign = true;
                    for (int tabIndex = 0; tabIndex < this.tabInfo.getTabCount(); tabIndex++) {
                        if (this.tabInfo.getTabType(tabIndex) != 8 && this.tabInfo.getTabType(tabIndex) != 0
                                && TextStyler.isCampaignInTab(this.tabInfo.getTabType(tabIndex), campaign.getPartiTypeCode())) {
                            includeCampaign = false;
                        }
                    }
                } else {
                    includeCampaign = TextStyler.isCampaignInTab(this.selectedTabType, campaign.getPartiTypeCode());
                }

                // CPM and CPC campaigns of the tab are recorded before the hidden check. Hidden
                // ones therefore still count for the empty-tab fallback in updateOfferwallView.
                if (includeCampaign && (campaign.isCpmCampaign() || campaign.isCpcCampaign())) {
                    this.allCampaigns.add(campaign);
                }

                // Hidden campaigns are kept off the screen, but unless a branch below skips them
                // they still add their reward quantity to totalReward.
                if (campaign.isHidden()) {
                    includeCampaign = false;
                }

                // Type 2 skips participated campaigns and campaigns without a list image entirely,
                // so they neither appear nor add to the reward total.
                if (this.offerwallType == 2) {
                    if (campaign.isParticipated() || campaign.getListImageUrl() == null || campaign.getListImageUrl().length() <= 0) {
                        continue;
                    }
                    if (includeCampaign) {
                        this.listCampaigns.add(campaign);
                    }
                    try {
                        this.totalReward += campaign.getRewardQuantity();
                    } catch (Exception err) {
                    }
                } else if (this.offerwallType == 3) {
                    if (includeCampaign && !campaign.isParticipated()) {
                        if (!disableSpecialOffer && campaign.isSpecialOffer()) {
                            this.specialCampaigns.add(campaign);
                            if (this.specialCampaigns != null && this.specialCampaigns.size() <= 1) {
                                this.featuredCampaign = campaign;
                                this.listCampaigns.add(0, campaign);
                            } else {
                                this.listCampaigns.add(campaign);
                            }
                        } else {
                            this.listCampaigns.add(campaign);
                        }
                    }
                    if (campaign.isParticipated()) {
                        continue;
                    }
                    try {
                        this.totalReward += campaign.getRewardQuantity();
                    } catch (Exception err) {
                    }
                } else {
                    // Default branch: outside list modes 2 and 3, specials are placed as in type
                    // 3, while in modes 2 and 3 only campaigns with a list image are listed. The
                    // reward total here also counts participated campaigns, except for those the
                    // check below leaves out.
                    if (includeCampaign && !campaign.isParticipated()) {
                        if (this.listMode != 2 && this.listMode != 3) {
                            if (!disableSpecialOffer && campaign.isSpecialOffer()) {
                                this.specialCampaigns.add(campaign);
                                if (this.specialCampaigns != null && this.specialCampaigns.size() <= 1) {
                                    this.featuredCampaign = campaign;
                                    this.listCampaigns.add(0, campaign);
                                } else {
                                    this.listCampaigns.add(campaign);
                                }
                            } else {
                                this.listCampaigns.add(campaign);
                            }
                        } else if (campaign.getListImageUrl() != null && campaign.getListImageUrl().length() > 0) {
                            this.listCampaigns.add(campaign);
                        }
                    }
                    // With more than one tab, campaigns accepted by tab types 9 or 10 are left out
                    // of the total when they are participated or lack a list image. All others add
                    // their reward quantity.
                    try {
                        if (this.tabInfo != null && this.tabInfo.getTabCount() > 1) {
                            if (TextStyler.isCampaignInTab(9, campaign.getPartiTypeCode())
                                    || TextStyler.isCampaignInTab(10, campaign.getPartiTypeCode())) {
                                if (campaign.isParticipated() || campaign.getListImageUrl() == null
                                        || campaign.getListImageUrl().length() <= 0) {
                                    continue;
                                }
                            }
                        }
                        this.totalReward += campaign.getRewardQuantity();
                    } catch (Exception err) {
                    }
                }
            }

            // Feed mode lifts up to two campaigns off the front of listCampaigns into the
            // recommendation section, but only when a featured campaign exists. Example: [F, X, Y,
            // Z] becomes recommended [F, X] and list [Y, Z]; with [F] alone, only F moves.
            if (this.isFeedLayout) {
                if (this.recommendedCampaigns != null) {
                    this.recommendedCampaigns.clear();
                }
                if (this.featuredCampaign != null) {
                    if (this.listCampaigns != null && this.listCampaigns.size() > 0) {
                        this.recommendedCampaigns.add(this.listCampaigns.get(0));
                        this.listCampaigns.remove(0);
                    }
                    if (this.listCampaigns != null && this.listCampaigns.size() > 0) {
                        this.recommendedCampaigns.add(this.listCampaigns.get(0));
                        this.listCampaigns.remove(0);
                    }
                    this.recommendSection.setRecommendedCampaigns(this.recommendedCampaigns, this.isCustomViewMode);
                }
            }

            // Banner images are rebuilt to match specialCampaigns one to one, each with 15 dp
            // rounded corners. bannerIndex restarts at 0 so it points at the first child.
            if (this.specialCampaigns != null) {
                this.bannerIndex = 0;
                if (this.bannerFlipper != null) {
                    this.bannerFlipper.removeAllViews();
                }
                for (int index = 0; index < this.specialCampaigns.size(); index++) {
                    RoundImageView imageView = new RoundImageView(this.hostContext, DisplayUtils.dpToPx(this.hostContext, 15));
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(imageParams);
                    this.bannerFlipper.addView(imageView);
                    ImageDownloader.load(this.hostContext, this.specialCampaigns.get(index).getBannerImageUrl(), imageView, 0, 0, null);
                }
            }
        } catch (Exception err) {
        }
    }

    /**
     * Switches the selected tab. It restyles the label and indicator of each tab in both the
     * floating and header rows, sets listMode for the new tab type, redraws through
     * updateOfferwallView and logs a tab visit. Selecting the index that is already selected does
     * nothing.
     */
    private void selectTab(int tabIndex) {
        try {
            if (this.selectedTabIndex == tabIndex) {
                return;
            }
            // A selected tab shows an 86 by 3 dp indicator bar centred at the bottom. Other tabs
            // get a zero-height indicator, which hides it.
            FrameLayout.LayoutParams selectedParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this.appContext, 86), DisplayUtils.dpToPx(this.appContext, 3));
            selectedParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            FrameLayout.LayoutParams unselectedParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
            unselectedParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            for (int layerIndex = 0; layerIndex < 2; layerIndex++) {
                for (int index = 0; index < this.tabInfo.getTabCount(); index++) {
                    TextView tabLabel;
                    List<ImageView> tabIndicators;
                    if (layerIndex == 0) {
                        tabLabel = this.topTabTexts.get(index);
                        tabIndicators = this.topTabIndicators;
                    } else {
                        tabLabel = this.bottomTabTexts.get(index);
                        tabIndicators = this.bottomTabIndicators;
                    }
                    ImageView tabIndicator = tabIndicators.get(index);
                    if (tabIndex == index) {
                        tabLabel.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
                        tabIndicator.setBackgroundDrawable(this.tabIndicatorDrawable);
                        tabIndicator.setLayoutParams(selectedParams);
                    } else {
                        tabLabel.setTextColor(Color.parseColor("#8c8c8c"));
                        tabIndicator.setBackgroundColor(Color.parseColor("#00000000"));
                        tabIndicator.setLayoutParams(unselectedParams);
                    }
                }
            }

            this.selectedTabType = this.tabInfo.getTabType(tabIndex);
            // Type 0 resets listMode to 0 and type 2 forces 2; other types keep the current mode.
            // The result reaches the adapter before the lists are rebuilt.
            if (this.offerwallType == 0) {
                this.listMode = 0;
                if (this.selectedTabType == 9) {
                    this.listMode = 0;
                }
            } else if (this.offerwallType == 2) {
                this.listMode = 2;
            }

            if (this.campaignAdapter != null) {
                this.campaignAdapter.setListType(this.listMode);
            }

            // selectedTabIndex is stored only after the redraw returns, so updateOfferwallView
            // still sees the previous index while it runs.
            this.updateOfferwallView(false);
            this.selectedTabIndex = tabIndex;
            if (this.sdkCore != null) {
                this.sdkCore.logEvent("media_offerwall_tab_visit", "" + this.selectedTabType);
            }
        } catch (Exception err) {
        }
    }

    /**
     * Handles check replies: code 0 from list and banner taps, and code 2 from the CPC join
     * button. A false Result ends the flow with a message; code 2000 also saves the key as
     * installed except for types 24 and 25. Otherwise Auth and Status are stored and the flow
     * branches on request code and type. It opens the detail dialog, asks for a status with
     * request 3 or 4, or, for code 2, joins at once with request 1.
     */
    private void onCheckCampaignResponse(int requestCode, ApiResponse response) {
        String title;
        String message;

        // A transport error here, and a missing or empty body below, both end in the plain message
        // dialog at the bottom of the method.
        if (response != null && response.hasError()) {
            this.dismissProgressDialog();
            title = this.resources.errorText;
            message = this.resources.networkErrorMessage;
        } else {
            if (response != null && response.getResult().length() > 0) {
                try {
                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackCheckCampaign result = " + response.getResult(), 3);
                    JSONObject json = new JSONObject(response.getResult());
                    int resultCode = json.getInt("ResultCode");
                    boolean result = json.getBoolean("Result");
                    // Read before Result is checked, so even a failed check updates whether the
                    // join button asks for confirmation.
                    this.isPendingAction = this.selectedCampaign.needsConfirm();

                    if (!result) {
                        this.dismissProgressDialog();
                        // Code 2000 counts as already participated: the key is saved as installed
                        // unless the type is 24 or 25, and the list is redrawn.
                        if (resultCode == 2000) {
                            if (this.campaignType != 25 && this.campaignType != 24) {
                                PrefManager.getInstance().saveInstalledKey(this.hostContext, this.selectedCampaign.getCampaignKey());
                            }
                            this.showMessageDialog(this.resources.participationTitle, this.resources.alreadyParticipatedMessage, true);
                            this.updateOfferwallView(false);
                            return;
                        }
                        this.showMessageDialog(this.resources.errorText, this.resources.checkFailedMessage, true);
                        return;
                    }

                    this.authToken = json.getString("Auth");
                    this.status = json.getInt("Status");
                    this.campaignType = this.selectedCampaign.getPartiTypeCode();

                    // Code 0 path. Types 1 and 2 open the detail dialog only for status 0, 50 or
                    // 125 and show error 1004 otherwise. Types other than 6, 7 and 23 open the
                    // dialog directly. Types 6, 7 and 23 first request a status for the campaign's
                    // package with request 3.
                    if (requestCode != 2) {
                        if (this.campaignType == 1 || this.campaignType == 2) {
                            this.dismissProgressDialog();
                            if (this.status != 0 && this.status != 50 && this.status != 125) {
                                this.showErrorDialog(1004);
                                return;
                            }
                            this.showCampaignDialog();
                            return;
                        }
                        if (this.campaignType != 6 && this.campaignType != 7 && this.campaignType != 23) {
                            this.showCampaignDialog();
                            return;
                        }
                        this.apiClient.requestUrl(3, this.selectedCampaign.getPackageName(), "", this);
                        return;
                    }

                    // Code 2 path: types 6, 7 and 23 still need a status request (code 4) before
                    // joining, and every other type falls through to the join request below.
                    if (this.campaignType == 6 || this.campaignType == 7 || this.campaignType == 23) {
                        this.apiClient.requestUrl(4, this.selectedCampaign.getPackageName(), "", this);
                        return;
                    }

                    this.sdkCore.logEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                } catch (JSONException err) {
                    this.dismissProgressDialog();
                    this.showMessageDialog(this.resources.noticeTitle, this.resources.errorText, true);
                    err.printStackTrace();
                    return;
                }

                // Reached only for code 2 with a type outside 6, 7 and 23. The join uses the Auth
                // just received.
                try {
                    JSONObject body = new JSONObject();
                    body.put("auth", this.authToken);
                    body.put("network", NetworkUtil.getNetworkType(this.hostContext));
                    body.put("channel_code", this.channelCode);
                    this.apiClient.request(1, this.joinUrl, body, this);
                } catch (Exception err) {
                    err.printStackTrace();
                }
                return;
            }

            this.dismissProgressDialog();
            title = this.resources.noticeTitle;
            message = this.resources.networkUnavailableMessage;
        }

        this.showMessageDialog(title, message, true);
    }

    /**
     * Handles a campaign page (request code 6), and page 1 first refreshes the preference cache.
     * The rest runs on the main looper because it touches views. It reports a blocked or waiting
     * status, merges the parsed page into campaigns, updates totalPages, the currency, the server
     * URLs and the test label, redraws and moves pageIndex on. isReadyToLoad is set again on every
     * path except the blocked one.
     */
    private void onCampaignListResponse(final ApiResponse response) {
        if (this.pageIndex == 1) {
            PrefManager.getInstance().refreshCache(this.hostContext);
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                showEmptyLabel("", false);

                if (isCustomViewMode) {
                    DisplayUtils.setCustomWidth((Activity) hostContext, rootLayout.getWidth());
                } else {
                    DisplayUtils.initScreenSize();
                }

                // A blocked or waiting status shows a dialog that closes the offer wall. It
                // returns before isReadyToLoad is set, so no further page is requested.
                if (adStatus != null && (adStatus.isBlocked() || adStatus.isWaiting())) {
                    showRewardDialog(resources.serviceUnavailableMessage, resources.confirmButton, true);
                    showEmptyLabel(resources.serviceUnavailableMessage, true);
                    return;
                }

                if (response != null && response.hasError()) {
                    // A failed first page closes the offer wall once the dialog is confirmed,
                    // while a failed later page only shows a message. The empty label appears only
                    // when nothing was loaded before.
                    if (pageIndex == 1) {
                        showRewardDialog(resources.loadFailedMessage, resources.confirmButton, true);
                        if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                            showEmptyLabel(resources.loadFailedMessage, true);
                        }
                    } else {
                        showMessageDialog(resources.errorText, resources.networkErrorMessage, false);
                        if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                            showEmptyLabel(resources.loadFailedMessage, true);
                        }
                    }
                } else if (response != null && response.getResult() != null && response.getResult().length() > 0) {
                    try {
                        CampaignListResult result = CampaignParser.parseCampaignResponse(hostContext, response.getResult());
                        int resultCode;
                        // A reply that fails to parse or reports no success keeps the old
                        // campaigns and totalPages, and the list is redrawn with resultCode 0.
                        if (result != null && result.isSuccess()) {
                            updateCampaignList(result.getCampaigns(), pageIndex);
                            resultCode = result.getResultCode();
                            totalPages = result.getTotalPage();
                            rewardCurrency = result.getRewardCurrency();
                        } else {
                            resultCode = 0;
                        }
                        AdLog.logMessage(hostContext, "AP_OFFER", "callbackGetCampaignList: resultCode : " + resultCode, 3);

                        // pageIndex still holds the page just received at this point. Example:
                        // with totalPages 3, the reply for page 3 sets isAllLoaded and pageIndex
                        // then becomes 4.
                        if (pageIndex >= totalPages) {
                            isAllLoaded = true;
                        }

                        updateServerUrls();
                        updateTestModeLabel();

                        // Result code 500 makes the no-campaign dialog use the limit wording if
                        // the list turns out empty.
                        if (resultCode == 500) {
                            updateOfferwallView(true);
                        } else {
                            updateOfferwallView(false);
                        }

                        // Incremented after the redraw, so updateOfferwallView sees pageIndex 1
                        // while the first page is drawn. That is when the adapter is attached and
                        // the total reward label is filled.
                        pageIndex++;
                        dismissProgressDialog();
                    } catch (Exception err) {
                        err.printStackTrace();
                        failed = true;
                    }
                } else {
                    failed = true;
                }

                isReadyToLoad = true;

                // On failure the first page again offers to close the offer wall, while later
                // pages just hide the footer. loadFailed stays set, which stops the scroll
                // listener from paging; only initState clears it.
                if (failed) {
                    if (pageIndex == 1) {
                        showRewardDialog(resources.loadFailedMessage, resources.confirmButton, true);
                        if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                            showEmptyLabel(resources.loadFailedMessage, true);
                        }
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setProgressVisible(true);
                            }
                        });
                    }
                    loadFailed = true;
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Starts the video activity with the campaign and video fields as intent extras. The
     * participation type comes from the campaignType field rather than a parameter, and
     * fromVideoAPI is set to false.
     */
    private void startVideoAdActivity(String campaignKey, String joinAuth, double averageRating, String landscapeImageUrl,
            String clickAction, String description, String iconImageUrl, String campaignName, String downloadCount,
            String redirectUrl, String videoUrl, int adType, boolean autoRedirect, String rewardName, int skipAllowSeconds,
            String impressionUrl, String moreClickUrl, String campaignCondition) {
        try {
            Intent intent = new Intent(this.hostContext, ApVideoAdActivity.class)
                    .putExtra("cKey", campaignKey)
                    .putExtra("joinAuth", joinAuth)
                    .putExtra("averageRating", averageRating)
                    .putExtra("landscapeImageURL", landscapeImageUrl)
                    .putExtra("clickAction", clickAction)
                    .putExtra("campaignDescription", description)
                    .putExtra("iconImageURL", iconImageUrl)
                    .putExtra("campaignName", campaignName)
                    .putExtra("numberOfDownloads", downloadCount)
                    .putExtra("redirectURL", redirectUrl)
                    .putExtra("videoURL", videoUrl)
                    .putExtra("ADType", adType)
                    .putExtra("AutoRedirect", autoRedirect)
                    .putExtra("fromVideoAPI", false)
                    .putExtra("rewardName", rewardName)
                    .putExtra("skipAllowSeconds", skipAllowSeconds)
                    .putExtra("videoImpressionURL", impressionUrl)
                    .putExtra("moreClickReportURL", moreClickUrl)
                    .putExtra("PartiTypeCode", this.campaignType)
                    .putExtra("campaignCondition", campaignCondition);
            this.hostContext.startActivity(intent);
        } catch (Exception err) {
        }
    }

    /**
     * Shows a non-cancelable dialog with one confirm button that only dismisses it. Any open
     * progress or message dialog is closed first, so messageDialog tracks a single dialog.
     */
    private void showMessageDialog(String title, String msg, boolean buttonOnly) {
        this.dismissProgressDialog();
        this.dismissMessageDialog();
        String confirmMsg = this.resources.confirmButton;
        try {
            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, msg, -1, confirmMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                        }
                    }, this.isFeedLayout, false);
            this.messageDialog.setCancelable(false);
            this.messageDialog.setCanceledOnTouchOutside(false);
            this.messageDialog.show();
        } catch (Exception err) {
        }
    }

    /**
     * Merges a parsed page into campaigns. A non-empty page 1 replaces the whole list after
     * clearing the old list object, and later pages append. A null or empty page 1 clears the
     * list, while a null or empty later page leaves it unchanged. Example: 20 items on page 1 and
     * 15 on page 2 give 35 campaigns.
     */
    private void updateCampaignList(List<Campaign2> list, int pageIndex) {
        try {
            if (list == null) {
                if (this.campaigns != null && pageIndex == 1) {
                    this.campaigns.clear();
                }
                return;
            }
            if (list.size() > 0) {
                if (pageIndex == 1) {
                    if (this.campaigns != null) {
                        this.campaigns.clear();
                    }
                    this.campaigns = list;
                    return;
                }
                this.campaigns.addAll(list);
                return;
            }
            if (pageIndex == 1 && this.campaigns != null) {
                this.campaigns.clear();
            }
        } catch (Exception err) {
        }
    }

    /**
     * Asks for the video details of the selected campaign with request 11, which
     * onVideoAdDetailResponse answers. It sends authToken from the join reply, so it follows a
     * successful join or a retry from showCompleteDialog.
     */
    private void requestVideoAdDetail(boolean showProgress) {
        try {
            if (showProgress) {
                this.showProgressDialog(this.resources.loadingMessage, false);
            }
            if (this.apiClient == null) {
                this.apiClient = new NetworkRequester(this.hostContext);
            }
            JSONObject body = new JSONObject();
            body.put("auth", this.authToken);
            body.put("network", NetworkUtil.getNetworkType(this.hostContext));
            this.apiClient.request(11, this.rewardVideoUrl, body, this);
        } catch (Exception err) {
            this.dismissProgressDialog();
        }
    }

    /**
     * Reports completion for the selected campaign: request 5 to the install endpoint when
     * isInstall is true, otherwise request 19 to the execute endpoint. The body carries authToken,
     * the network type, a sign made from campaignKey and that auth, and the installer package from
     * the package manager. The installer stays null if the lookup throws.
     */
    private void sendCompleteRewardRequest(boolean isInstall, String packageName) {
        String auth = this.authToken;
        String cKey = this.campaignKey;
        String installer = null;
        try {
            installer = this.hostContext.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception err) {
        }
        try {
            AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "sendCompleteRewardRequest installer = " + installer, 3);
            JSONObject body = new JSONObject();
            body.put("auth", this.authToken);
            body.put("network", NetworkUtil.getNetworkType(this.hostContext));
            body.put("sign", NetworkUtil.createSign(cKey, auth));
            body.put("installer", installer);
            if (isInstall) {
                this.apiClient.request(5, this.completeInstallUrl, body, this);
            } else {
                this.apiClient.request(19, this.completeExecuteUrl, body, this);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns whether a campaign key may be shown in this rebuild, and records the keys it
     * accepts. Keys that TextStyler rejects as invalid are allowed without being recorded. A key
     * already recorded, or present in filterCampaignKeys, is refused. Example: the same key on two
     * pages is shown once, because the second copy returns false.
     */
    private boolean isCampaignAllowed(String cKey) {
        if (!TextStyler.isValid(cKey)) {
            return true;
        }
        if (this.addedCampaignKeys != null && this.addedCampaignKeys.containsKey(cKey)) {
            return false;
        }
        if (this.filterCampaignKeys != null && this.filterCampaignKeys.contains(cKey)) {
            return false;
        }
        if (this.addedCampaignKeys != null) {
            this.addedCampaignKeys.put(cKey, cKey);
        }
        return true;
    }

    /**
     * Creates the loading footer, anchored above the bottom bar. Its progress row, found by id 0,
     * stays hidden until paging shows it, and the label found by id 1 gets the loading-more text.
     */
    private HeaderLayout createHeaderLayout(int bottomOffset) {
        HeaderLayout headerLayout = new HeaderLayout(this.appContext, bottomOffset);
        this.progressLayout = (LinearLayout) headerLayout.findViewById(0);
        TextView titleTV = (TextView) headerLayout.findViewById(1);
        this.progressLayout.setVisibility(View.GONE);
        titleTV.setText(this.resources.loadingMoreText);
        return headerLayout;
    }

    /**
     * Advances the banner one step, wrapping at the end, updates featuredCampaign to match and
     * schedules the next tick. Example: with three specials and bannerIndex 2, the index becomes 3
     * and wraps to 0, and the flipper moves to its next child, the first. With one special or
     * none, nothing is scheduled, so the auto-scroll chain stops.
     */
    private void scrollRunnableTick() {
        try {
            this.bannerIndex++;
            if (this.specialCampaigns != null && this.specialCampaigns.size() > 1) {
                if (this.bannerIndex >= this.specialCampaigns.size()) {
                    this.bannerIndex = 0;
                }
                this.featuredCampaign = this.specialCampaigns.get(this.bannerIndex);
                if (this.featuredCampaign != null) {
                    this.bannerFlipper.showNext();
                    this.scheduleAutoScroll();
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Handles status replies: code 3 from the list-tap check and code 4 from the CPC join check.
     * It relies on status and campaignType stored by the check. Depending on the outcome it shows
     * an error, sends an install completion, joins with request 1, or reaches the last line and
     * opens the detail dialog.
     */
    private void onRewardStatusResponse(int requestCode, ApiResponse response) {
        try {
            // On a successful reply, types 7 and 23 branch on status. Status 0 shows error 1002.
            // Status 50 shows the execute prompt 1013 for type 23 and sends the install completion
            // for type 7. Status 125 sets isPendingReward and joins, so the join reply sends the
            // completion. Types other than 6, 7 and 23 stop here.
            if (response != null && response.isSuccess()) {
                if (this.campaignType != 6) {
                    if (this.campaignType != 7 && this.campaignType != 23) {
                        return;
                    }
                    if (this.status == 0) {
                        this.dismissProgressDialog();
                        this.showErrorDialog(1002);
                        return;
                    }
                    if (this.status == 50) {
                        if (this.campaignType == 23) {
                            this.dismissProgressDialog();
                            this.showErrorDialog(1013);
                            return;
                        }
                        this.sendCompleteRewardRequest(true, this.selectedCampaign.getPackageName());
                        return;
                    }
                    if (this.status == 125) {
                        this.isPendingReward = true;
                        this.sdkCore.logEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                        try {
                            JSONObject body = new JSONObject();
                            body.put("auth", this.authToken);
                            body.put("network", NetworkUtil.getNetworkType(this.hostContext));
                            body.put("channel_code", this.channelCode);
                            this.apiClient.request(1, this.joinUrl, body, this);
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }
                    return;
                }

                // Type 6 on success: status 0 shows error 1002 and statuses other than 50 and 125
                // stop. For 50 or 125, code 4 joins directly and code 3 drops through to the
                // detail dialog.
                this.dismissProgressDialog();
                if (this.status == 0) {
                    this.showErrorDialog(1002);
                    return;
                }
                if (this.status != 50 && this.status != 125) {
                    return;
                }
                if (requestCode == 4) {
                    this.sdkCore.logEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                    try {
                        JSONObject body = new JSONObject();
                        body.put("auth", this.authToken);
                        body.put("network", NetworkUtil.getNetworkType(this.hostContext));
                        body.put("channel_code", this.channelCode);
                        this.apiClient.request(1, this.joinUrl, body, this);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    return;
                }
            } else {
                if (requestCode == 4) {
                    this.sdkCore.logEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                    try {
                        JSONObject body = new JSONObject();
                        body.put("auth", this.authToken);
                        body.put("network", NetworkUtil.getNetworkType(this.hostContext));
                        body.put("channel_code", this.channelCode);
                        this.apiClient.request(1, this.joinUrl, body, this);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    return;
                }

                this.dismissProgressDialog();
                if (this.campaignType == 6) {
                    if (this.status != 0 && this.status != 50 && this.status != 125) {
                        return;
                    }
                } else {
                    if (this.campaignType != 7 && this.campaignType != 23) {
                        return;
                    }
                    if (this.status != 0) {
                        if (this.status != 50 && this.status != 125) {
                            return;
                        }
                        this.showErrorDialog(1003);
                        return;
                    }
                }
            }
            this.showCampaignDialog();
        } catch (Exception err) {
            this.dismissProgressDialog();
        }
    }

    /**
     * Handles the CPM join reply (code 27). On success it builds the click URL, completes type-40
     * integrations once and hands the URL to the SDK's onJoinCompleted. It then fires every
     * impression URL with request 14 and ignores those replies. A false Result or a JSON error
     * shows a network error message.
     */
    private void onJoinCpmCampaignResponse(ApiResponse response) {
        this.dismissProgressDialog();
        String title;
        String message;

        if (response != null && response.hasError()) {
            title = this.resources.errorText;
            message = this.resources.networkErrorMessage;
        } else {
            if (response != null && response.getResult().length() > 0) {
                try {
                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackJoinCPMCampaign result = " + response.getResult(), 3);
                    JSONObject json = new JSONObject(response.getResult());
                    boolean result = json.getBoolean("Result");
                    String tid = json.getString("CPMParticipatedTid");
                    this.campaignKey = this.selectedCampaign.getCampaignKey();
                    if (!result) {
                        this.showMessageDialog(this.resources.errorText, this.resources.networkErrorMessage, false);
                        return;
                    }

                    String clickUrl;
                    // Integration type 16 appends the participation id to the click URL as a
                    // URL-encoded JSON custom parameter. Example: tid 123 gives
                    // &custom=%7B%22tid%22%3A%22123%22%7D. If encoding throws, the raw JSON text
                    // is appended instead.
                    if (this.selectedCampaign.getIntegrationTypeNo() != 16) {
                        if (this.selectedCampaign.getIntegrationTypeNo() == 40) {
                            // Type 40 sends the completion only the first time. setCompleted marks
                            // the campaign object, so a later join of the same object skips the
                            // completion.
                            if (!this.selectedCampaign.isCompleted()) {
                                this.completeCpmCampaign(json.getString("Auth"));
                                this.selectedCampaign.setCompleted(true);
                            } else {
                                AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackJoinCPMCampaign already completed", 3);
                            }
                        }
                        clickUrl = this.selectedCampaign.getClickUrl();
                    } else {
                        JSONObject custom = new JSONObject();
                        custom.put("tid", tid);
                        String customValue = custom.toString();
                        try {
                            customValue = URLEncoder.encode(custom.toString(), "utf-8");
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                        clickUrl = this.selectedCampaign.getClickUrl() + "&custom=" + customValue;
                    }

                    // The SDK receives the click URL together with the campaign key, the
                    // participation id and the app key.
                    this.sdkCore.onJoinCompleted(clickUrl, this.campaignKey, tid, this.appKey);
                } catch (JSONException err) {
                    this.showMessageDialog(this.resources.errorText, this.resources.networkErrorMessage, false);
                    err.printStackTrace();
                    return;
                }

                try {
                    for (String url : this.selectedCampaign.getImpressionUrls()) {
                        this.apiClient.requestUrl(14, url, "", new NetworkRequester.NetResponseListener() {
                            @Override
                            public void onNetResponseListener(int requestCode, ApiResponse result) {
                            }
                        });
                    }
                } catch (Exception err) {
                }
                return;
            }
            title = this.resources.participationTitle;
            message = this.resources.networkUnavailableMessage;
        }

        this.showMessageDialog(title, message, false);
    }

    /**
     * Sends the CPM completion (request 28) for the selected campaign with the given auth and a
     * sign built from the campaign id and that auth. The SDK's stagingMode flag picks the staging
     * or production endpoint. onNetResponseListener has no case for code 28, so nothing handles
     * the reply.
     */
    private void completeCpmCampaign(String auth) {
        try {
            String campaignId = this.selectedCampaign.getCampaignId();
            if (this.selectedCampaign == null) {
                AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "completeCampaign failed", 3);
                return;
            }
            AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "completeCampaign success", 3);
            if (this.apiClient == null) {
                this.apiClient = new NetworkRequester(this.hostContext);
            }
            JSONObject body = new JSONObject();
            body.put("auth", auth);
            body.put("network", NetworkUtil.getNetworkType(this.hostContext));
            body.put("sign", NetworkUtil.createSign(campaignId, auth));
            String url;
            if (AdPopcornSdk.stagingMode) {
                url = "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteCPMClick";
            } else {
                url = "https://api.offerwall.example/ap/v1/common/conversion/CompleteCPMClick";
            }
            this.apiClient.request(28, url, body, this);
        } catch (Exception err) {
            AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "completeCampaign failed : " + err.getMessage(), 3);
            this.showMessageDialog(this.resources.participationTitle, this.resources.networkErrorMessage, false);
        }
    }

    /**
     * Shows a non-cancelable notice with one button. When closeAfterDismiss is true, that button
     * also closes the offer wall through finishOfferwall.
     */
    private void showRewardDialog(String message, String buttonLabel, final boolean closeAfterDismiss) {
        try {
            this.dismissProgressDialog();
            this.dismissMessageDialog();
            String title = this.resources.noticeTitle;
            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, message, 1, buttonLabel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                            if (closeAfterDismiss) {
                                finishOfferwall();
                            }
                        }
                    }, this.isFeedLayout, false);
            this.messageDialog.setCancelable(false);
            this.messageDialog.show();
        } catch (Exception err) {
        }
    }

    /**
     * Shows or hides a centred message over the content, in custom view mode only. The label is
     * created on first use and added to rootLayout, and hiding it uses INVISIBLE.
     */
    private void showEmptyLabel(String message, boolean visible) {
        try {
            if (!this.isCustomViewMode) {
                return;
            }
            if (this.emptyLabel == null) {
                this.emptyLabel = new TextView(this.appContext);
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                labelParams.gravity = Gravity.CENTER;
                this.emptyLabel.setLayoutParams(labelParams);
                this.emptyLabel.setGravity(Gravity.CENTER);
                this.emptyLabel.setText(message);
                this.emptyLabel.setTextColor(Color.parseColor("#000000"));
                this.emptyLabel.setTextSize(15.0F);
                this.rootLayout.addView(this.emptyLabel);
            } else {
                this.emptyLabel.setText(message);
            }
            this.emptyLabel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception err) {
        }
    }

    // Passing true hides the loading footer, false shows it
    private void setProgressVisible(boolean hidden) {
        // progressLayout is created by createHeaderLayout inside buildLayout, so this must not run
        // before the layout exists.
        if (hidden) {
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds two identical tab rows from tabInfo. The floating row (tabLayout) goes on top of
     * rootLayout, and the second row is returned for the list header. Each tab is an equal-weight
     * cell holding a bottom divider, a label and an indicator, all tagged with the tab index, so a
     * tap calls selectTab with that index. Outside feed mode, baselineOffset adds extra height and
     * top padding to the floating row.
     */
    private LinearLayout createTabLayout(int baselineOffset) {
        this.tabLayout = new LinearLayout(this.appContext);
        LinearLayout bottomTabLayout = new LinearLayout(this.appContext);

        try {
            int tabCount = this.tabInfo.getTabCount();
            FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this.appContext, this.tabBarHeight + baselineOffset));
            topParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Outside feed mode the floating row sits just below the top bar, offset by
            // topBarHeight.
            if (!this.isFeedLayout) {
                topParams.topMargin = DisplayUtils.dpToPx(this.appContext, this.topBarHeight);
                this.tabLayout.setPadding(0, DisplayUtils.dpToPx(this.appContext, baselineOffset), 0, 0);
            } else {
                this.tabLayout.setPadding(0, 0, 0, 0);
            }
            this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.tabLayout.setGravity(Gravity.CENTER);
            this.tabLayout.setLayoutParams(topParams);
            this.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this.appContext, this.tabBarHeight));
            bottomTabLayout.setOrientation(LinearLayout.HORIZONTAL);
            bottomTabLayout.setGravity(Gravity.CENTER);
            bottomTabLayout.setLayoutParams(bottomParams);
            bottomTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            // The four lists are reused and cleared because applyConfiguration rebuilds the
            // layout. Stale views from a previous build would break the index match that selectTab
            // depends on.
            if (this.bottomTabTexts == null) {
                this.bottomTabTexts = new ArrayList<>();
            } else {
                this.bottomTabTexts.clear();
            }
            if (this.topTabTexts == null) {
                this.topTabTexts = new ArrayList<>();
            } else {
                this.topTabTexts.clear();
            }
            if (this.bottomTabIndicators == null) {
                this.bottomTabIndicators = new ArrayList<>();
            } else {
                this.bottomTabIndicators.clear();
            }
            if (this.topTabIndicators == null) {
                this.topTabIndicators = new ArrayList<>();
            } else {
                this.topTabIndicators.clear();
            }

            // Layer 0 is the floating tab bar, layer 1 is the one inside the list header
            for (int layerIndex = 0; layerIndex < 2; layerIndex++) {
                for (int index = 0; index < tabCount; index++) {
                    FrameLayout tabContainer = new FrameLayout(this.appContext);
                    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(0,
                            DisplayUtils.dpToPx(this.appContext, this.tabBarHeight), 1.0F);
                    containerParams.gravity = Gravity.CENTER;
                    tabContainer.setLayoutParams(containerParams);
                    // The cell's tag is the tab index that the click listener passes to selectTab.
                    tabContainer.setTag(Integer.valueOf(index));
                    tabContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectTab(((Integer) view.getTag()).intValue());
                        }
                    });

                    ImageView divider = new ImageView(this.appContext);
                    FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.fractionalDpToPx(this.appContext, 1.0F));
                    dividerParams.gravity = Gravity.BOTTOM;
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(Color.parseColor("#ececec"));
                    tabContainer.addView(divider);

                    TextView tabLabel = new TextView(this.appContext);
                    tabLabel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dpToPx(this.appContext, this.tabBarHeight)));
                    tabLabel.setGravity(Gravity.CENTER);
                    tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                    tabLabel.setText(this.tabInfo.getTabTitle(index));
                    tabLabel.setTag(Integer.valueOf(index));
                    tabContainer.addView(tabLabel);

                    ImageView tabIndicator = new ImageView(this.appContext);
                    tabIndicator.setTag(Integer.valueOf(index));
                    FrameLayout.LayoutParams indicatorParams;
                    // Tab 0 is drawn as selected, matching the default selectedTabIndex of 0.
                    if (index == 0) {
                        indicatorParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this.appContext, 86),
                                DisplayUtils.dpToPx(this.appContext, 3));
                        tabLabel.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
                        tabIndicator.setBackgroundDrawable(this.tabIndicatorDrawable);
                    } else {
                        indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
                        tabLabel.setTextColor(Color.parseColor("#8c8c8c"));
                        tabIndicator.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    tabIndicator.setLayoutParams(indicatorParams);
                    tabContainer.addView(tabIndicator);

                    if (layerIndex == 0) {
                        this.tabLayout.addView(tabContainer);
                        this.topTabTexts.add(tabLabel);
                        this.topTabIndicators.add(tabIndicator);
                    } else {
                        bottomTabLayout.addView(tabContainer);
                        this.bottomTabTexts.add(tabLabel);
                        this.bottomTabIndicators.add(tabIndicator);
                    }
                }
            }
        } catch (Exception err) {
        }

        // Added after the content, so the floating row draws above the list; the scroll listener
        // shows or hides it.
        this.rootLayout.addView(this.tabLayout);
        return bottomTabLayout;
    }

    /**
     * Records the featured campaign's key once, and only while the banner flipper is on screen.
     */
    private void addShownCampaign() {
        try {
            if (this.shownCampaignKeys != null && !this.shownCampaignKeys.contains(this.featuredCampaign.getCampaignKey())
                    && TextStyler.isViewShown(this.bannerFlipper)) {
                this.shownCampaignKeys.add(this.featuredCampaign.getCampaignKey());
            }
        } catch (Exception err) {
        }
    }

    /**
     * Handles the join reply (code 1) and stores the redirect URL, the hide-browser flag and the
     * participation id. It then picks the next step: a pending install completion, opening the
     * redirect URL for type 10, or fetching video details for types 16, 26 and 27. Type 25
     * launches the app, and anything else hands the URL to the SDK's onJoinCompleted. A false
     * Result shows the server message, or the closed-campaign message for codes 999 and 1000.
     */
    private void onJoinCampaignResponse(ApiResponse response) {
        String title;
        String message;

        if (response != null && response.hasError()) {
            this.dismissProgressDialog();
            title = this.resources.errorText;
            message = this.resources.networkErrorMessage;
        } else {
            if (response != null && response.getResult().length() > 0) {
                try {
                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackJoinCampaign result = " + response.getResult(), 3);
                    JSONObject json = new JSONObject(response.getResult());
                    boolean result = json.getBoolean("Result");
                    String msg = json.getString("ResultMsg");
                    int resultCode = json.getInt("ResultCode");

                    // Missing or null fields fall back to an empty redirect URL and false. A
                    // missing ParticipatedTid keeps the previous value.
                    if (json.has("RedirectURL") && !json.isNull("RedirectURL")) {
                        this.redirectUrl = json.getString("RedirectURL");
                    } else {
                        this.redirectUrl = "";
                    }
                    if (json.has("HideBrowser") && !json.isNull("HideBrowser")) {
                        this.hideBrowser = json.getBoolean("HideBrowser");
                    } else {
                        this.hideBrowser = false;
                    }
                    if (json.has("ParticipatedTid") && !json.isNull("ParticipatedTid")) {
                        this.participatedTid = "" + json.getLong("ParticipatedTid");
                    }

                    if (!result) {
                        this.dismissProgressDialog();
                        if (resultCode != 999 && resultCode != 1000) {
                            this.showMessageDialog(this.resources.joinFailTitle, msg, true);
                            return;
                        }
                        this.showMessageDialog(this.resources.joinFailTitle, this.resources.campaignClosedMessage, true);
                        return;
                    }

                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout",
                            "callbackJoinCampaign success, useHiddenBrowser = " + this.hideBrowser + ", redirectURL = " + this.redirectUrl, 3);
                    this.authToken = json.getString("Auth");

                    // Set by status 125: this join only refreshed authToken, so the install
                    // completion is sent instead of opening the campaign.
                    if (this.isPendingReward) {
                        this.sendCompleteRewardRequest(true, this.selectedCampaign.getPackageName());
                        this.isPendingReward = false;
                        return;
                    }

                    if (this.campaignType == 10) {
                        this.dismissProgressDialog();
                        this.openUrl(this.redirectUrl);
                        return;
                    }

                    if (this.campaignType == 16 || this.campaignType == 26 || this.campaignType == 27) {
                        this.requestVideoAdDetail(false);
                        return;
                    }

                    // Type 25: if the package has a launch intent, the app is started and the
                    // execute completion is sent. Otherwise the participate flag is saved and a
                    // dialog offers to continue through onJoinCompleted with the redirect URL.
                    if (this.campaignType == 25) {
                        this.dismissProgressDialog();
                        try {
                            if (this.canJoinPackage(this.selectedCampaign.getPackageName())) {
                                this.sendCompleteRewardRequest(false, this.selectedCampaign.getPackageName());
                                return;
                            }
                            this.dismissMessageDialog();
                            PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, true);
                            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme,
                                    this.resources.noticeTitle, this.resources.installGuideMessage, -1, this.resources.cancelButton,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismissMessageDialog();
                                        }
                                    }, this.resources.participateButton, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                sdkCore.onJoinCompleted(redirectUrl, campaignKey, participatedTid, appKey);
                                            } catch (Exception err) {
                                            }
                                        }
                                    }, this.isFeedLayout);
                            this.messageDialog.setCancelable(false);
                            this.messageDialog.show();
                        } catch (Exception err) {
                        }
                        return;
                    }

                    this.dismissProgressDialog();
                    // CPC campaigns are marked completed, and their impression URLs are fired with
                    // request 14 and an empty listener.
                    if (this.selectedCampaign.isCpcCampaign()) {
                        this.selectedCampaign.setCompleted(true);
                        try {
                            for (String url : this.selectedCampaign.getImpressionUrls()) {
                                this.apiClient.requestUrl(14, url, "", new NetworkRequester.NetResponseListener() {
                                    @Override
                                    public void onNetResponseListener(int requestCode, ApiResponse result) {
                                    }
                                });
                            }
                        } catch (Exception err) {
                        }
                    }

                    // A campaign that uses a landing URL replaces the reply's redirect URL before
                    // the SDK receives it.
                    if (this.selectedCampaign.useLandingUrl()) {
                        this.redirectUrl = this.selectedCampaign.getLandingUrl();
                    }
                    this.sdkCore.onJoinCompleted(this.redirectUrl, this.campaignKey, this.participatedTid, this.appKey);
                    return;
                } catch (JSONException err) {
                    this.dismissProgressDialog();
                    this.showMessageDialog(this.resources.errorText, this.resources.networkErrorMessage, false);
                    err.printStackTrace();
                    return;
                }
            }
            this.dismissProgressDialog();
            title = this.resources.participationTitle;
            message = this.resources.networkUnavailableMessage;
        }

        this.showMessageDialog(title, message, false);
    }

    /**
     * Redraws the offer wall from campaigns. It zeroes totalReward, rebuilds the derived lists and
     * checks for empty results. It then starts banner auto-scroll, attaches the adapter on page 1,
     * refreshes the adapter and updates the reward label. isLimited only picks the wording of the
     * no-campaign dialog.
     */
    private void updateOfferwallView(boolean isLimited) {
        try {
            this.totalReward = 0L;
            this.dismissProgressDialog();

            // With no campaigns at all, the no-campaign dialog and the empty label are shown and
            // nothing is rebuilt.
            if (this.campaigns == null || this.campaigns != null && this.campaigns.size() == 0) {
                this.showNoCampaignDialog(isLimited);
                this.showEmptyLabel(this.resources.noCampaignMessage, true);
                return;
            }

            this.showEmptyLabel("", false);

            // A signed status clears the cache through CacheUtil before the lists are rebuilt.
            if (this.adStatus != null && this.adStatus.isSigned()) {
                AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "sign1 : true", 3);
                CacheUtil.clearCache(this.hostContext);
            }

            this.rebuildCampaignLists();

            // If the first tab has type 10 and holds no CPM or CPC campaign, the view switches to
            // tab 1 instead of showing an empty tab.
            if (this.selectedTabIndex == 0 && this.selectedTabType == 10) {
                if (this.allCampaigns == null || this.allCampaigns.size() == 0) {
                    this.selectTab(1);
                    return;
                }
            }

            // Outside feed mode an empty list is reported here. Feed mode may still show
            // recommendations, so it is checked further below.
            if (!this.isFeedLayout) {
                if (this.listCampaigns == null || this.listCampaigns != null && this.listCampaigns.size() == 0) {
                    this.showNoCampaignDialog(isLimited);
                    this.showEmptyLabel(this.resources.noCampaignMessage, true);
                    return;
                }
            }

            // Operator precedence groups this as (type 3 and tab type 0) or (any other type and
            // tab type 8). For these tabs an empty list is reported, except that feed mode first
            // checks for recommendations.
            if (this.offerwallType == 3 && this.selectedTabType == 0 || this.offerwallType != 3 && this.selectedTabType == 8) {
                if (this.listCampaigns == null || this.listCampaigns.size() == 0) {
                    if (!this.isFeedLayout) {
                        this.showNoCampaignDialog(false);
                        this.showEmptyLabel(this.resources.noCampaignMessage, true);
                        return;
                    }
                    if (this.recommendedCampaigns == null || this.recommendedCampaigns.size() == 0) {
                        this.showNoCampaignDialog(false);
                        this.showEmptyLabel(this.resources.noCampaignMessage, true);
                        return;
                    }
                }
            }

            // Type 2 has no banner. Other types restart the five-second auto-scroll and show the
            // recommendation area only when a featured campaign exists.
            if (this.offerwallType != 2) {
                this.scheduleAutoScroll();
                if (this.featuredCampaign != null && this.recommendLayout != null) {
                    this.recommendLayout.setVisibility(View.VISIBLE);
                } else if (this.recommendLayout != null) {
                    this.recommendLayout.setVisibility(View.GONE);
                }
            }

            // The adapter is attached only while the first page is drawn. Later pages reuse it and
            // rely on notifyDataSetChanged.
            if (this.isFeedLayout) {
                if (this.pageIndex == 1) {
                    this.feedGridView.setAdapter(this.campaignAdapter);
                }
            } else if (this.pageIndex == 1) {
                this.listView.setAdapter(this.campaignAdapter);
            }

            BaseAdapter adapter = this.campaignAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            this.updateTotalReward();
        } catch (Exception err) {
            err.printStackTrace();
            this.dismissProgressDialog();
        }
    }

    /**
     * Starts the app for packageName and returns true. When the package has no launch intent, the
     * null intent throws, which is caught and returns false, so true also means the app was
     * opened.
     */
    private boolean canJoinPackage(String packageName) {
        try {
            Intent intent = this.hostContext.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.hostContext.startActivity(intent);
            return true;
        } catch (Exception err) {
            return false;
        }
    }

    /**
     * Only a dialog that is showing is dismissed and cleared. One already dismissed stays
     * referenced until the next dialog replaces it.
     */
    private void dismissMessageDialog() {
        if (this.messageDialog != null && this.messageDialog.isShowing()) {
            this.messageDialog.dismiss();
            this.messageDialog = null;
        }
    }

    /**
     * Shows the message for an internal error type. Types 1000, 1001, 1002, 1004 and 1005 get one
     * confirm button, and for 1004 confirming also reloads campaigns from the page at pageIndex
     * when online. Types 1003 and 1012 open the detail dialog instead. Type 1013 offers cancel or
     * execute, and execute launches the app and, if it started, sends the install completion.
     */
    private void showErrorDialog(final int type) {
        try {
            this.dismissMessageDialog();
            this.dismissProgressDialog();

            String title = this.resources.participationTitle;
            String detailMsg;
            if (type == 1000) {
                detailMsg = this.resources.responseErrorMessage;
            } else if (type == 1001) {
                detailMsg = this.resources.errorMessage;
            } else if (type == 1002) {
                detailMsg = this.resources.joinCompleteMessage;
            } else if (type == 1004) {
                detailMsg = this.resources.rewardedMessage;
            } else if (type == 1003) {
                detailMsg = this.resources.executeRequiredMessage;
            } else if (type == 1005) {
                detailMsg = this.resources.alreadyParticipatedMessage;
            } else if (type == 1012) {
                detailMsg = this.resources.submitRequiredMessage;
            } else if (type == 1013) {
                detailMsg = this.resources.executeAppMessage;
            } else {
                detailMsg = "";
            }

            if (type == 1000 || type == 1001 || type == 1002 || type == 1004 || type == 1005) {
                String confirm = this.resources.confirmButton;
                try {
                    this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, detailMsg, -1, confirm,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (type == 1004) {
                                            // Reload the list after a reward
                                            if (NetworkUtil.isNetworkAvailable(hostContext)) {
                                                showProgressDialog(resources.loadingCampaignMessage, false);
                                                apiClient.requestCampaignPage(pageIndex, OfferwallLayout.this);
                                            } else {
                                                showRewardDialog(resources.networkUnavailableMessage, resources.confirmButton, false);
                                            }
                                        }
                                        if (campaignAdapter != null) {
                                            campaignAdapter.notifyDataSetChanged();
                                        }
                                        dismissMessageDialog();
                                    } catch (Exception err) {
                                    }
                                }
                            }, this.isFeedLayout, false);
                    this.messageDialog.setCancelable(false);
                    this.messageDialog.show();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } else if (type == 1003 || type == 1012) {
                try {
                    this.showCampaignDialog();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } else if (type == 1013) {
                try {
                    String cancel = this.resources.cancelButton;
                    String execute = this.resources.executeButton;
                    this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, detailMsg, -1, cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissMessageDialog();
                                }
                            }, execute, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The completion is sent only when the app was actually
                                        // launched.
                                        if (canJoinPackage(selectedCampaign.getPackageName())) {
                                            sendCompleteRewardRequest(true, selectedCampaign.getPackageName());
                                        }
                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }
                                    dismissMessageDialog();
                                }
                            }, this.isFeedLayout);
                    this.messageDialog.setCancelable(false);
                    this.messageDialog.show();
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Handles the execute completion reply (code 19). Success shows error 1004, redraws and
     * refreshes the SDK status. Code 2000 shows 1005 and redraws, and code 2050 clears the
     * participate flag and redraws. Any other failure shows the server message without redrawing.
     */
    private void onRewardExecuteResponse(ApiResponse response) {
        this.dismissProgressDialog();
        String title;
        String message;

        if (response != null && response.hasError()) {
            title = this.resources.errorText;
            message = this.resources.networkErrorMessage;
        } else {
            if (response != null && response.getResult().length() > 0) {
                try {
                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackRewardAppExecute result = " + response.getResult(), 3);
                    JSONObject json = new JSONObject(response.getResult());
                    boolean result = json.getBoolean("Result");
                    int resultCode = json.getInt("ResultCode");
                    String resultMessage = json.getString("ResultMsg");
                    if (result) {
                        this.showErrorDialog(1004);
                        this.updateOfferwallView(false);
                        if (this.sdkCore != null) {
                            this.sdkCore.refreshStatus(false);
                        }
                        return;
                    }
                    if (resultCode == 2000) {
                        this.showErrorDialog(1005);
                    } else {
                        if (resultCode != 2050) {
                            this.showMessageDialog(this.resources.joinFailTitle, resultMessage, true);
                            return;
                        }
                        PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                    }
                    this.updateOfferwallView(false);
                    return;
                } catch (JSONException err) {
                    this.showMessageDialog(this.resources.noticeTitle, this.resources.errorText, true);
                    err.printStackTrace();
                    return;
                }
            }
            title = this.resources.noticeTitle;
            message = this.resources.networkUnavailableMessage;
        }

        this.showMessageDialog(title, message, false);
    }

    /**
     * Opens url with ACTION_VIEW. If no activity handles it, the exception is caught and nothing
     * happens.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.hostContext.startActivity(intent);
        } catch (Exception err) {
        }
    }

    /**
     * Offers confirm or retry after a video detail failure, and retry repeats requestVideoAdDetail
     * with a progress dialog. loadFailed true picks the load-failed text and false picks the
     * network-error text.
     */
    private void showCompleteDialog(boolean loadFailed) {
        try {
            this.dismissProgressDialog();
            this.dismissMessageDialog();
            String title = this.resources.noticeTitle;
            String confirm = this.resources.confirmButton;
            String retry = this.resources.retryButton;
            String message = loadFailed ? this.resources.loadFailedMessage : this.resources.networkErrorMessage;
            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, message, -1, confirm,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                        }
                    }, retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestVideoAdDetail(true);
                            dismissMessageDialog();
                        }
                    }, this.isFeedLayout);
            this.messageDialog.setCancelable(false);
            this.messageDialog.setCanceledOnTouchOutside(false);
            this.messageDialog.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Creates the main-looper handler and the banner runnable once. Later calls keep the existing
     * objects, so pending callbacks can still be removed.
     */
    private void initHandler() {
        if (this.scrollHandler == null) {
            this.scrollHandler = new Handler(Looper.getMainLooper());
        }
        if (this.scrollRunnable == null) {
            this.scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    scrollRunnableTick();
                }
            };
        }
    }

    /**
     * Handles the install completion reply (code 5). Type 23 is handled without dialogs: it saves
     * the installed key on success or code 2000 and clears the participate flag on 2050. Other
     * types follow onRewardExecuteResponse and also save the installed key on success and on 2000.
     */
    private void onRewardInstallResponse(ApiResponse response) {
        this.dismissProgressDialog();
        String title;
        String message;

        if (response != null && response.hasError()) {
            if (this.campaignType == 23) {
                return;
            }
            title = this.resources.errorText;
            message = this.resources.networkErrorMessage;
        } else {
            if (response != null && response.getResult().length() > 0) {
                try {
                    AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackRewardAppInstall result = " + response.getResult(), 3);
                    JSONObject json = new JSONObject(response.getResult());
                    boolean result = json.getBoolean("Result");
                    int resultCode = json.getInt("ResultCode");
                    String resultMessage = json.getString("ResultMsg");
                    if (result) {
                        if (this.campaignType != 23) {
                            this.showErrorDialog(1004);
                            PrefManager.getInstance().saveInstalledKey(this.hostContext, this.selectedCampaign.getCampaignKey());
                            this.updateOfferwallView(false);
                            if (this.sdkCore != null) {
                                this.sdkCore.refreshStatus(false);
                            }
                            return;
                        }
                        PrefManager.getInstance().saveInstalledKey(this.hostContext, this.selectedCampaign.getCampaignKey());
                        return;
                    }

                    if (this.campaignType != 23) {
                        if (resultCode == 2000) {
                            this.showErrorDialog(1005);
                            PrefManager.getInstance().saveInstalledKey(this.hostContext, this.selectedCampaign.getCampaignKey());
                        } else {
                            if (resultCode != 2050) {
                                this.showMessageDialog(this.resources.joinFailTitle, resultMessage, true);
                                return;
                            }
                            PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                        }
                        this.updateOfferwallView(false);
                        return;
                    }

                    if (resultCode != 2000) {
                        if (resultCode == 2050) {
                            PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                        }
                        return;
                    }
                    PrefManager.getInstance().saveInstalledKey(this.hostContext, this.selectedCampaign.getCampaignKey());
                    return;
                } catch (JSONException err) {
                    if (this.campaignType != 23) {
                        this.showMessageDialog(this.resources.noticeTitle, this.resources.errorText, true);
                    }
                    err.printStackTrace();
                    return;
                }
            }
            if (this.campaignType == 23) {
                return;
            }
            title = this.resources.noticeTitle;
            message = this.resources.networkUnavailableMessage;
        }

        this.showMessageDialog(title, message, false);
    }

    /**
     * Tells the user there are no campaigns, using the limit wording when isLimited is true. The
     * second button opens faqUrl.
     */
    private void showNoCampaignDialog(boolean isLimited) {
        try {
            this.dismissProgressDialog();
            this.dismissMessageDialog();
            String title = this.resources.noticeTitle;
            String defaultMessage = this.resources.noCampaignMessage + "\n" + this.resources.noCampaignDetailMessage;
            String confirm = this.resources.confirmButton;
            String faqButton = this.resources.faqButton;
            String message = isLimited ? this.resources.campaignLimitMessage + "\n" + this.resources.noCampaignDetailMessage : defaultMessage;
            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, message, -1, confirm,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                        }
                    }, faqButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                            openUrl(faqUrl);
                        }
                    }, this.isFeedLayout);
            this.messageDialog.setCancelable(false);
            this.messageDialog.show();
        } catch (Exception err) {
        }
    }

    /**
     * Handles the video detail reply (code 11). When Result is true and the details parse, the
     * video activity is launched with the selected campaign's key, reward name and condition. A
     * transport error shows the retry dialog with the load-failed text. A false Result, a failed
     * parse, a JSON error or an empty body shows it with the network-error text.
     */
    private void onVideoAdDetailResponse(ApiResponse response) {
        if (response != null && response.hasError()) {
            this.showCompleteDialog(true);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "callbackVideoAdDetailInfoRequest result = " + response.getResult(), 3);
                if (new JSONObject(response.getResult()).getBoolean("Result")) {
                    VideoAdDetail videoAdInfo = VideoAdParser.parseVideoAdDetail(response.getResult());
                    if (videoAdInfo != null) {
                        this.startVideoAdActivity(
                                this.selectedCampaign.getCampaignKey(),
                                this.authToken,
                                videoAdInfo.getAverageRating(),
                                videoAdInfo.getLandscapeImageUrl(),
                                videoAdInfo.getClickAction(),
                                videoAdInfo.getDescription(),
                                videoAdInfo.getIconImageUrl(),
                                videoAdInfo.getCampaignName(),
                                videoAdInfo.getDownloadCount(),
                                videoAdInfo.getRedirectUrl(),
                                videoAdInfo.getVideoUrl(),
                                videoAdInfo.getAdType(),
                                videoAdInfo.isAutoRedirect(),
                                this.selectedCampaign.getRewardName(),
                                videoAdInfo.getSkipSeconds(),
                                videoAdInfo.getImpressionUrl(),
                                videoAdInfo.getMoreClickUrl(),
                                this.selectedCampaign.getCampaignCondition());
                        return;
                    }
                }
            } catch (JSONException err) {
            }
        }
        this.showCompleteDialog(false);
    }

    /**
     * Dismisses and forgets the progress dialog; calling it when none is open does nothing.
     */
    private void dismissProgressDialog() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Tells the SDK the offer wall closed, then finishes the host activity without a transition
     * unless keepActivityOpen was requested.
     */
    private void finishOfferwall() {
        try {
            if (this.sdkCore != null) {
                this.sdkCore.notifyClosed(this.appKey);
            }
            if (!this.keepActivityOpen && this.hostActivity != null) {
                this.hostActivity.finish();
                this.hostActivity.overridePendingTransition(0, 0);
            }
        } catch (Exception err) {
        }
    }

    /**
     * Chooses the staging or production endpoints from the SDK's stagingMode flag. It runs at
     * start, after each page reply and on configuration changes, so a mode switch applies from the
     * next request on.
     */
    private void updateServerUrls() {
        if (AdPopcornSdk.stagingMode) {
            this.campaignListUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/checkcampaign";
            this.joinUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincampaign";
            this.completeInstallUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
            this.rewardVideoUrl = "https://api-staging.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
            this.completeExecuteUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
            this.joinCpmUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
        } else {
            this.campaignListUrl = "https://api.offerwall.example/ap/v1/sdk/media/checkcampaign";
            this.joinUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincampaign";
            this.completeInstallUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
            this.rewardVideoUrl = "https://api.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
            this.completeExecuteUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
            this.joinCpmUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
        }
    }

    /**
     * Resets paging to page 1 and starts the first page request, deciding along the way whether to
     * show the reward splash. The splash shows at most once per day of year unless a style flag
     * forces it, needs a saved reward total, and never shows for type 3. The progress dialog is
     * shown when no splash will appear. With no network, a dialog offers to close the offer wall.
     */
    private void loadInitialCampaigns() {
        this.isReadyToLoad = false;
        this.isAllLoaded = false;
        this.pageIndex = 1;
        long savedReward = PrefManager.getInstance().getLong(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
        boolean forceShow = StyleManager.getInstance().getBoolean("ALWAYS_SHOW_SPLASH_DIALOG");
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (!forceShow) {
            // Example: if the splash was last stored for day 120 and today is day 120, skipSplash
            // is set. On day 121 this line leaves skipSplash unchanged, false by default from the
            // constructor.
            if (day == PrefManager.getInstance().getInt(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)) {
                this.skipSplash = true;
            }
        } else {
            this.skipSplash = false;
        }

        if (!this.isAllLoaded && this.pageIndex <= this.totalPages) {
            AdLog.log(this.hostContext, "ApOneStoreOfferWallLayout", "initCampaignLoading", 3);
            if (NetworkUtil.isNetworkAvailable(this.hostContext)) {
                if (this.offerwallType == 3 || savedReward == 0L || this.skipSplash) {
                    this.showProgressDialog(this.resources.loadingCampaignMessage, false);
                }
                // When the SDK status already reports loaded, the first page is not requested
                // here.
                if (!this.adStatus.isLoaded()) {
                    this.apiClient.requestCampaignPage(this.pageIndex, this);
                }
            } else {
                this.showRewardDialog(this.resources.networkUnavailableMessage, this.resources.confirmButton, true);
            }
        } else {
            this.setProgressVisible(true);
        }

        try {
            // Storing today's day marks the splash as shown. Once it is dismissed, a cancelable
            // progress dialog appears if the status reports loaded.
            if (this.offerwallType != 3 && !this.skipSplash && savedReward > 0L) {
                String currency = PrefManager.getInstance().getString(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
                Dialog dialog = new RewardSplashDialog(this.hostContext, savedReward, currency, this.dialogTheme);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (adStatus.isLoaded()) {
                            showProgressDialog(resources.loadingCampaignMessage, true);
                        }
                    }
                });
                PrefManager.getInstance().putInt(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", day);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Builds the view tree into rootLayout and adds it to this layout. Feed mode uses a two-column
     * grid whose header holds the top bar, tabs and recommendation section, with a footer spacer
     * above the bottom bar. List mode puts the top bar above a one-column grid whose header holds
     * the reward bar and tabs. Both modes attach the shared click and scroll listeners and overlay
     * the bottom bar and loading footer; initState must run first.
     */
    private void buildLayout() {
        this.rootLayout = new FrameLayout(this.appContext);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout.setLayoutParams(rootParams);
        if (this.isFeedLayout) {
            this.rootLayout.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));
        } else {
            this.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f8"));
        }

        this.contentLayout = new LinearLayout(this.appContext);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setLayoutParams(contentLayoutParams);
        if (this.isFeedLayout) {
            // Feed mode replaces the styled top and bottom bar heights with fixed 48 and 36 dp
            // before the footer and bottom bar are sized from them.
            this.topBarHeight = 48;
            this.bottomBarHeight = 36;
            this.contentLayout.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_BG_COLOR"));
        } else {
            this.contentLayout.setBackgroundColor(Color.parseColor("#f7f7f8"));
        }
        this.rootLayout.addView(this.contentLayout);
        // The loading footer overlays the content and takes bottomBarHeight as its offset so it
        // sits above the bottom bar.
        this.rootLayout.addView(this.createHeaderLayout(this.bottomBarHeight));

        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (this.isFeedLayout) {
            this.feedGridView = new HeaderGridView(this.appContext);
            this.feedGridView.setLayoutParams(listViewParams);
            this.feedGridView.setSelector(new StateListDrawable());
            this.feedGridView.setNumColumns(2);
            this.feedGridView.setHorizontalSpacing(DisplayUtils.dpToPx(this.hostContext, 20));
            this.feedGridView.setVerticalSpacing(0);
            this.feedGridView.addHeaderView(this.createHeaderView());
            this.contentLayout.addView(this.feedGridView);

            this.campaignAdapter = new OfferListAdapter(this.appContext, this.listCampaigns, this.resources, true, this.offerwallType, this.listMode, this.isCustomViewMode);
            this.feedGridView.setOnItemClickListener(this.itemClickListener);
            this.feedGridView.setOnScrollListener(this.scrollListener);

            // The footer spacer is the styled margin plus the bottom bar height, so the last row
            // can scroll clear of the overlaid bottom bar. Example: a 10 dp margin with the 36 dp
            // feed bar gives 46 dp.
            int margin = StyleManager.getInstance().getInt("CAMPAIGN_LIST_FOOTER_MARGIN_DP");
            LinearLayout footerLayout = new LinearLayout(this.appContext);
            footerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this.hostContext, margin + this.bottomBarHeight)));
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setGravity(Gravity.BOTTOM);
            this.feedGridView.addFooterView(footerLayout);

            this.rootLayout.addView(this.createBottomBar());
        } else {
            this.contentLayout.addView(this.createTopBar());

            this.listView = new HeaderGridView(this.appContext);
            this.listView.setVerticalScrollBarEnabled(false);
            this.listView.setLayoutParams(listViewParams);
            this.listView.setSelector(new StateListDrawable());
            this.listView.setNumColumns(1);
            this.listView.setHorizontalSpacing(0);
            this.listView.setVerticalSpacing(0);
            this.listView.addHeaderView(this.createTabSection());
            this.contentLayout.addView(this.listView);

            this.rootLayout.addView(this.createBottomBar());

            this.campaignAdapter = new OfferListAdapter(this.appContext, this.listCampaigns, this.resources, false, this.offerwallType, this.listMode, this.isCustomViewMode);
            this.listView.setSelector(new StateListDrawable());
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.listView.setOnScrollListener(this.scrollListener);
        }

        this.addView(this.rootLayout);
    }

    /**
     * Prepares everything buildLayout and loading depend on: the SDK link and status, screen
     * metrics, strings, paging flags and the derived lists. It also sets up two drawables, the
     * screen width, the network client, the dialog theme, the banner handler and the bar heights
     * from the style. It records a visitor flag and clears the daily impression preferences when
     * the day of year has changed since the last visit.
     */
    private void initState() {
        this.sdkCore = AdPopcornSdk.getInstance(this.hostContext);
        this.adStatus = this.sdkCore.getStatus();
        ImageDownloader.init(this.hostContext);
        if (!this.isCustomViewMode) {
            DisplayUtils.initScreenSize();
        }
        DisplayUtils.initDisplay((Activity) this.hostContext);
        this.resources = AppStrings.getInstance();
        this.resources.load();

        this.pageIndex = 1;
        this.isAllLoaded = false;
        this.isPendingAction = false;
        this.loadFailed = false;
        this.channelCode = 1;
        this.listCampaigns = new ArrayList<>();
        this.specialCampaigns = new ArrayList<>();
        // featuredCampaign starts as an empty object, so banner code can read it before the first
        // rebuild sets it to null or a real campaign.
        this.featuredCampaign = new Campaign2();
        this.recommendedCampaigns = new ArrayList<>();
        this.allCampaigns = new ArrayList<>();
        this.shownCampaignKeys = new ArrayList<>();
        this.clickedCampaignKeys = new ArrayList<>();

        // Two solid-fill rounded rectangles with identical start and end colours: the reward bar
        // background with 15 dp corners and the tab indicator with 17.5 dp corners.
        this.totalRewardBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-15199176, -15199176});
        this.totalRewardBackground.setShape(GradientDrawable.RECTANGLE);
        this.totalRewardBackground.setCornerRadius(DisplayUtils.dpToPx(this.hostContext, 15));
        this.totalRewardBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.tabIndicatorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-14211752, -14211752});
        this.tabIndicatorDrawable.setShape(GradientDrawable.RECTANGLE);
        this.tabIndicatorDrawable.setCornerRadius(DisplayUtils.fractionalDpToPx(this.hostContext, 17.5F));
        this.tabIndicatorDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Raw display width in pixels, used to size the recommendation section; applyConfiguration
        // recomputes it.
        this.screenWidth = ((WindowManager) this.hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (this.apiClient == null) {
            this.apiClient = new NetworkRequester(this.hostContext);
        }
        this.dialogTheme = DialogFactory.resolveTheme(this.hostContext);
        PrefManager.getInstance().putBoolean(this.hostContext, "adpopcorn_sdk_flag", "isAdPopcornUser", true);
        this.initHandler();

        try {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Runs on the first visit of each day of year and clears the impression preferences.
            if (day != PrefManager.getInstance().getInt(this.hostContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1)) {
                PrefManager.getInstance().clear(this.hostContext, "adpopcorn_choice_impression_sp");
                PrefManager.getInstance().putInt(this.hostContext, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", day);
            }
        } catch (Exception err) {
        }

        this.isFullscreen = false;
        // Only the translucent fullscreen theme marks the dialogs as fullscreen.
        if (this.dialogTheme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
            this.isFullscreen = true;
        }

        this.topBarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
        this.bottomBarHeight = StyleManager.getInstance().getInt("BOTTOM_BAR_HEIGHT");
        this.tabBarHeight = StyleManager.getInstance().getInt("OFFERWALL_TAB_BAR_HEIGHT");
        this.rewardSummaryBarHeight = StyleManager.getInstance().getInt("OFFERWALL_REWARD_SUMMARY_BAR_HEIGHT");
    }

    /**
     * Feed-mode grid header: the top bar, the tab section and the recommendation section stacked
     * vertically.
     */
    private View createHeaderView() {
        LinearLayout container = new LinearLayout(this.hostContext);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(this.createTopBar());
        container.addView(this.createTabSection());
        container.addView(this.createRecommendSection());
        return container;
    }

    /**
     * Builds the top bar and wires its children found by id. Id 1 is the back button, which closes
     * the offer wall. Id 2 is the FAQ button, which opens the FAQ dialog, and that dialog's action
     * opens the help menu. In feed mode, ids 3 to 5 supply the reward summary views that
     * updateTotalReward fills.
     */
    private RelativeLayout createTopBar() {
        RelativeLayout header = new TopBarView(this.hostContext, this.isFeedLayout);
        LinearLayout backButtonLayout = (LinearLayout) header.findViewById(1);
        TextView faqButton = (TextView) header.findViewById(2);
        if (this.isFeedLayout) {
            this.totalRewardLayout = (LinearLayout) header.findViewById(3);
            this.totalRewardPreLabel = (TextView) header.findViewById(4);
            this.totalRewardLabel = (TextView) header.findViewById(5);
        }

        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishOfferwall();
            }
        });

        if (faqButton != null) {
            faqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        new FaqDialog(hostContext, DialogFactory.resolveTheme(hostContext), resources,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showMenuDialog();
                                    }
                                }).show();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }

        // INVISIBLE keeps the back button's space, so the rest of the bar does not shift.
        if (this.hideBackButton) {
            backButtonLayout.setVisibility(View.INVISIBLE);
        }

        return header;
    }

    /**
     * Builds the list-mode reward summary: a rounded bar with an icon, a prefix label, the amount
     * label and an arrow, filled later by updateTotalReward. When the styled icon resource id
     * equals -100, ImageLoader2 loads the icon from a named image; any other value is used as a
     * drawable resource id.
     */
    private LinearLayout createTotalRewardBar() {
        this.totalRewardLayout = new LinearLayout(this.appContext);
        try {
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this.appContext, this.rewardSummaryBarHeight));
            barParams.gravity = Gravity.CENTER;
            barParams.leftMargin = DisplayUtils.dpToPx(this.hostContext, 20);
            barParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 20);
            barParams.bottomMargin = DisplayUtils.dpToPx(this.hostContext, 10);
            this.totalRewardLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.totalRewardLayout.setGravity(Gravity.CENTER);
            this.totalRewardLayout.setLayoutParams(barParams);
            this.totalRewardLayout.setBackgroundDrawable(this.totalRewardBackground);

            ImageView rewardIcon = new ImageView(this.appContext);
            APSize iconSize = StyleManager.getInstance().getSize("FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_SIZE");
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, iconSize.width),
                    DisplayUtils.dpToPx(this.hostContext, iconSize.height));
            iconParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 6);
            rewardIcon.setLayoutParams(iconParams);
            this.totalRewardLayout.addView(rewardIcon);
            if (StyleManager.getInstance().getInt("FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_ID") == -100) {
                ImageLoader2.load(this.hostContext, "igaw_ap_ic_reward.png", rewardIcon, false);
            } else {
                rewardIcon.setImageResource(StyleManager.getInstance().getInt("FEED_OFFERWALL_TOTAL_REWARD_ICON_RESOURCE_ID"));
            }

            this.totalRewardPreLabel = new TextView(this.appContext);
            LinearLayout.LayoutParams preLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            preLabelParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 16);
            this.totalRewardPreLabel.setLayoutParams(preLabelParams);
            this.totalRewardPreLabel.setGravity(Gravity.CENTER);
            this.totalRewardPreLabel.setSingleLine();
            this.totalRewardLayout.addView(this.totalRewardPreLabel);

            this.totalRewardLabel = new TextView(this.appContext);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.totalRewardLabel.setLayoutParams(labelParams);
            this.totalRewardLabel.setGravity(Gravity.CENTER);
            this.totalRewardLabel.setSingleLine();
            this.totalRewardLayout.addView(this.totalRewardLabel);

            ImageView arrowIcon = new ImageView(this.appContext);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, 10),
                    DisplayUtils.dpToPx(this.hostContext, 15));
            arrowParams.leftMargin = DisplayUtils.dpToPx(this.hostContext, 2);
            arrowIcon.setLayoutParams(arrowParams);
            arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            arrowIcon.setImageResource(R.drawable.onestore_ic_my_cash);
            this.totalRewardLayout.addView(arrowIcon);
        } catch (Exception err) {
        }
        return this.totalRewardLayout;
    }

    /**
     * Creates the recommendation section and its banner flipper. A tap reads the view's tag: 0
     * picks featuredCampaign and n picks recommendedCampaigns at n - 1, so tag 2 selects the
     * second recommendation. The chosen campaign is checked with request 0 on channel 3. Offline
     * taps show a notice that leaves the offer wall open.
     */
    private View createRecommendSection() {
        try {
            if (this.recommendLayout != null) {
                this.recommendLayout.removeAllViews();
                this.recommendLayout = null;
            }

            this.recommendSection = new SpecialOfferView(this.appContext, this.screenWidth, this.isFeedLayout, this.offerwallType, this.resources,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (currentDialog != null && currentDialog.isShowing()) {
                                    return;
                                }
                                int index = (Integer) view.getTag();
                                if (NetworkUtil.isNetworkAvailable(hostContext)) {
                                    if (index == 0) {
                                        selectedCampaign = featuredCampaign;
                                    } else {
                                        selectedCampaign = recommendedCampaigns.get(index - 1);
                                    }
                                    campaignType = selectedCampaign.getPartiTypeCode();
                                    joinAuth = selectedCampaign.getAuth();
                                    campaignKey = selectedCampaign.getCampaignKey();
                                    showProgressDialog(resources.loadingMessage, false);
                                    channelCode = 3;
                                    JSONObject body = new JSONObject();
                                    body.put("auth", joinAuth);
                                    body.put("network", NetworkUtil.getNetworkType(hostContext));
                                    apiClient.request(0, campaignListUrl, body, OfferwallLayout.this);
                                    // Each key's click from this section is logged once for the
                                    // lifetime of the view.
                                    if (clickedCampaignKeys != null && !clickedCampaignKeys.contains(campaignKey)) {
                                        sdkCore.logEvent("media_offerwall_tab_content_click", campaignKey);
                                        clickedCampaignKeys.add(campaignKey);
                                    }
                                } else {
                                    showRewardDialog(resources.networkUnavailableMessage, resources.confirmButton, false);
                                }
                            } catch (Exception err) {
                            }
                        }
                    });
            this.recommendLayout = (LinearLayout) this.recommendSection.findViewById(0);
            this.bannerFlipper = (ViewFlipper) this.recommendSection.findViewById(1);

            // Banners slide in from the right and out to the left, one second each.
            TranslateAnimation slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            slideInAnim.setFillAfter(true);
            slideInAnim.setDuration(1000L);
            TranslateAnimation slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            slideOutAnim.setFillAfter(false);
            slideOutAnim.setDuration(1000L);
            this.bannerFlipper.setInAnimation(slideInAnim);
            this.bannerFlipper.setOutAnimation(slideOutAnim);
            return this.recommendSection;
        } catch (Exception err) {
            err.printStackTrace();
            View dummyView = new View(this.appContext);
            dummyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            return dummyView;
        }
    }

    /**
     * Header section above the list. List mode holds the reward summary and a tab row with a 10 dp
     * offset; feed mode holds only the tab row, with no offset and a 20 dp gap below. Calling
     * createTabLayout here also adds the floating tab row to rootLayout.
     */
    private LinearLayout createTabSection() {
        this.headerContainer = new LinearLayout(this.appContext);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (this.isFeedLayout) {
            headerParams.bottomMargin = DisplayUtils.dpToPx(this.appContext, 20);
        }
        headerParams.gravity = Gravity.CENTER;
        this.headerContainer.setOrientation(LinearLayout.VERTICAL);
        this.headerContainer.setGravity(Gravity.CENTER);
        this.headerContainer.setLayoutParams(headerParams);
        this.headerContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        if (!this.isFeedLayout) {
            this.headerContainer.addView(this.createTotalRewardBar());
            this.headerContainer.addView(this.createTabLayout(10));
        } else {
            this.headerContainer.addView(this.createTabLayout(0));
        }

        return this.headerContainer;
    }

    /**
     * Builds the bottom bar from style values: help icon and text that open the help menu, a thin
     * divider, a lock icon and terms text that open the customer service dialog, and a
     * right-aligned brand image. With DISABLE_BOTTOM_BAR_ICON set, the two icons are left out and
     * the terms text gets a 12 dp left margin instead.
     */
    private LinearLayout createBottomBar() {
        String language = Locale.getDefault().getLanguage();
        int textColor = StyleManager.getInstance().getInt("BOTTOM_BAR_TEXT_COLOR");
        int iconColor = StyleManager.getInstance().getInt("BOTTOM_BAR_ICON_COLOR");
        int fontSize = StyleManager.getInstance().getInt("BOTTOM_BAR_TEXT_SIZE_DP");
        int dividerColor = StyleManager.getInstance().getInt("BOTTOM_BAR_TEXT_DIVIDER_COLOR");
        boolean excludeIcon = StyleManager.getInstance().getBoolean("DISABLE_BOTTOM_BAR_ICON");
        boolean fontStyle = StyleManager.getInstance().getBoolean("BOTTOM_BAR_TEXT_BOLD");

        LinearLayout bottomBar = new LinearLayout(this.appContext);
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this.appContext, this.bottomBarHeight));
        bottomBarParams.gravity = Gravity.BOTTOM;
        bottomBar.setLayoutParams(bottomBarParams);
        bottomBar.setBackgroundColor(StyleManager.getInstance().getInt("BOTTOM_BAR_BG_COLOR"));
        int horizontalPadding = this.isFeedLayout ? 36 : 20;
        bottomBar.setPadding(DisplayUtils.dpToPx(this.hostContext, horizontalPadding), 0,
                DisplayUtils.dpToPx(this.hostContext, horizontalPadding), 0);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);

        ImageView helpIcon = new ImageView(this.hostContext);
        LinearLayout.LayoutParams helpIconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, 11),
                DisplayUtils.dpToPx(this.hostContext, 11));
        helpIconParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 4);
        helpIcon.setLayoutParams(helpIconParams);
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog();
            }
        });
        ImageLoader2.load(this.hostContext, "igaw_ap_ic_ques.png", helpIcon, false);
        helpIcon.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);

        TextView helpText = new TextView(this.appContext);
        LinearLayout.LayoutParams helpTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        helpTextParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 12);
        helpText.setLayoutParams(helpTextParams);
        helpText.setGravity(Gravity.CENTER);
        TextStyler.applyTextStyle(helpText, this.resources.helpLabel, fontSize, textColor, null, 0, 1, TextUtils.TruncateAt.END, fontStyle);
        helpText.setIncludeFontPadding(false);
        // Japanese and English labels are forced down to 8 dp text.
        if (language.contains("ja") || language.contains("en")) {
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
        }
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog();
            }
        });

        TextView dividerText = new TextView(this.appContext);
        dividerText.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, 1),
                DisplayUtils.dpToPx(this.hostContext, 10)));
        dividerText.setBackgroundColor(dividerColor);

        ImageView lockIcon = new ImageView(this.appContext);
        LinearLayout.LayoutParams lockIconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, 11),
                DisplayUtils.dpToPx(this.hostContext, 11));
        lockIconParams.leftMargin = DisplayUtils.dpToPx(this.hostContext, 7);
        lockIconParams.rightMargin = DisplayUtils.dpToPx(this.hostContext, 5);
        lockIcon.setLayoutParams(lockIconParams);
        lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomerServiceDialog(hostContext, dialogTheme, isFeedLayout, resources, isFullscreen, offerwallType).show();
            }
        });
        ImageLoader2.load(this.hostContext, "igaw_ap_ic_lock.png", lockIcon, false);
        lockIcon.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);

        TextView termsText = new TextView(this.appContext);
        // The terms text takes all remaining width with weight 1, which pushes the brand image to
        // the right edge.
        LinearLayout.LayoutParams termsTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        if (excludeIcon) {
            termsTextParams.leftMargin = DisplayUtils.dpToPx(this.hostContext, 12);
        }
        termsText.setLayoutParams(termsTextParams);
        termsText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextStyler.applyTextStyle(termsText, this.resources.termsLabel, fontSize, textColor, null, 0, 1, TextUtils.TruncateAt.END, fontStyle);
        if (language.contains("ja") || language.contains("en")) {
            termsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
        }
        termsText.setIncludeFontPadding(false);
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomerServiceDialog(hostContext, dialogTheme, isFeedLayout, resources, isFullscreen, offerwallType).show();
            }
        });

        ImageView brandIcon = new ImageView(this.appContext);
        LinearLayout.LayoutParams brandIconParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.hostContext, 70),
                DisplayUtils.dpToPx(this.hostContext, 14));
        brandIconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        brandIcon.setLayoutParams(brandIconParams);
        brandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        brandIcon.setImageResource(R.drawable.onestore_ic_bi_white);

        if (excludeIcon) {
            bottomBar.addView(helpText);
            bottomBar.addView(dividerText);
        } else {
            bottomBar.addView(helpIcon);
            bottomBar.addView(helpText);
            bottomBar.addView(dividerText);
            bottomBar.addView(lockIcon);
        }
        bottomBar.addView(termsText);
        bottomBar.addView(brandIcon);

        return bottomBar;
    }

    /**
     * Confirmation step for campaigns that need it. Participate repeats the default join path of
     * joinClickListener. It sets the participate flag for types 7 and 23, sends join request 1
     * with authToken and channelCode, and closes the detail dialog.
     */
    private void showJoinDialog() {
        try {
            this.dismissMessageDialog();
            String title = this.resources.noticeTitle;
            String message = this.resources.joinConfirmMessage;
            String cancel = this.resources.cancelButton;
            String participate = this.resources.participateButton;
            this.messageDialog = new DialogFactory.MessageDialog(this.hostContext, this.dialogTheme, title, message, -1, cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissMessageDialog();
                        }
                    }, participate, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (campaignType == 7 || campaignType == 23) {
                                PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                                if (campaignAdapter != null) {
                                    campaignAdapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject body = new JSONObject();
                                body.put("auth", authToken);
                                body.put("network", NetworkUtil.getNetworkType(hostContext));
                                body.put("channel_code", channelCode);
                                apiClient.request(1, joinUrl, body, OfferwallLayout.this);
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                            if (currentDialog != null) {
                                currentDialog.dismiss();
                                currentDialog = null;
                            }
                            dismissMessageDialog();
                        }
                    }, this.isFeedLayout);
            this.messageDialog.setCancelable(false);
            this.messageDialog.show();
        } catch (Exception err) {
        }
    }

    /**
     * Opens the help menu and pauses banner auto-scroll while it is open. Dismissing it calls
     * scrollRunnableTick, which advances the banner at once and schedules the next tick when there
     * are two or more specials.
     */
    private void showMenuDialog() {
        try {
            this.menuDialog = new HelpMenuDialog(this.hostContext, this.dialogTheme, this.isFeedLayout, this.resources, this.isFullscreen, this);
            this.menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    scrollRunnableTick();
                }
            });
            this.menuDialog.show();
            this.cancelAutoScroll();
        } catch (Exception err) {
        }
    }

    /**
     * Opens the detail dialog for selectedCampaign. Outside type 2 and list modes 2 and 3, it uses
     * the landscape dialog when the screen is landscape and not in multi-window, and the standard
     * one otherwise. Type 2 and list modes 2 and 3 use FeedDetailDialog, whose extra links open
     * the help menu (tag 0) or termsUrl (tag 1). All of them share joinClickListener, and the
     * dismiss listener clears currentDialog so list taps work again.
     */
    private void showCampaignDialog() {
        this.dismissProgressDialog();
        try {
            if (this.offerwallType != 2 && this.listMode != 2 && this.listMode != 3) {
                this.currentDialog = this.canShowAsDialog(this.hostContext, true)
                        ? new CampaignLandscapeDialog(this.hostContext, this.dialogTheme, this.selectedCampaign, this.resources, this.joinClickListener)
                        : new CampaignDialog(this.hostContext, this.dialogTheme, this.selectedCampaign, this.resources, this.joinClickListener, false, this.isMultiWindow);
                this.currentDialog.show();
            } else {
                this.currentDialog = new FeedDetailDialog(this.hostContext, this.dialogTheme, this.selectedCampaign, this.resources, this.joinClickListener,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    int index = (Integer) view.getTag();
                                    if (index == 0) {
                                        showMenuDialog();
                                    } else if (index == 1) {
                                        openUrl(termsUrl);
                                    }
                                } catch (Exception err) {
                                }
                            }
                        });
                this.currentDialog.show();
            }
            this.currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (currentDialog != null) {
                        currentDialog = null;
                    }
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Adds a centred Test Mode label once and shows it only in staging mode.
     */
    private void updateTestModeLabel() {
        try {
            if (this.testModeLabel == null) {
                this.testModeLabel = new TextView(this.appContext);
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                labelParams.gravity = Gravity.CENTER;
                this.testModeLabel.setLayoutParams(labelParams);
                this.testModeLabel.setGravity(Gravity.CENTER);
                TextStyler.applyTextStyle(this.testModeLabel, "Test Mode", 20, StyleManager.getInstance().getInt("OFFERWALL_THEME_COLOR"),
                        null, 0, 1, TextUtils.TruncateAt.END, false);
                this.rootLayout.addView(this.testModeLabel);
            }
            this.testModeLabel.setVisibility(AdPopcornSdk.stagingMode ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception err) {
        }
    }

    /**
     * Fills the reward summary and saves the total and currency for the next splash, but only
     * while the first page is drawn and the total is positive. Example: a total of 12345 formats
     * as 12,345 with the pattern ###,### in a locale that groups digits with commas.
     */
    private void updateTotalReward() {
        try {
            if (this.pageIndex != 1 || this.totalReward <= 0L) {
                return;
            }
            String formatted = "";
            try {
                formatted = new DecimalFormat("###,###").format(this.totalReward);
            } catch (Exception err) {
            }
            TextStyler.applyTextStyle(this.totalRewardPreLabel, this.resources.totalRewardText, 14,
                    StyleManager.getInstance().getInt("FEED_OFFERWALL_TOTAL_REWARD_PRE_TEXT_COLOR"), null, 0, 0, TextUtils.TruncateAt.END, false);
            TextStyler.applyTextStyle(this.totalRewardLabel, formatted, this.isFeedLayout ? 15 : 17,
                    StyleManager.getInstance().getInt("FEED_OFFERWALL_TOTAL_REWARD_TEXT_COLOR"), null, 0, 0, TextUtils.TruncateAt.END, false);
            this.totalRewardLayout.setVisibility(View.VISIBLE);
            PrefManager.getInstance().putLong(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", this.totalReward);
            PrefManager.getInstance().putString(this.hostContext, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", this.rewardCurrency);
        } catch (Exception err) {
        }
    }

    /**
     * Removes any pending tick before posting a new one five seconds ahead, so at most one tick is
     * queued.
     */
    private void scheduleAutoScroll() {
        try {
            if (this.scrollHandler != null) {
                this.scrollHandler.removeCallbacks(this.scrollRunnable);
                this.scrollHandler.postDelayed(this.scrollRunnable, 5000L);
            }
        } catch (Exception err) {
        }
    }

    private void cancelAutoScroll() {
        if (this.scrollHandler != null) {
            this.scrollHandler.removeCallbacks(this.scrollRunnable);
        }
    }

    /**
     * Rebuilds the whole offer wall after a configuration change. It refreshes screen metrics,
     * adds 9 dp side and 15 dp vertical padding for type 1, resets paging and channel, closes open
     * dialogs and stops auto-scroll. It then recreates all views and reloads from page 1 through
     * initialize with no new keys. The campaign lists are reused rather than recreated, and the
     * rebuild refills them.
     */
    public void applyConfiguration(Configuration newConfig) {
        try {
            if (!this.isCustomViewMode) {
                DisplayUtils.initScreenSize();
            }
            DisplayUtils.initDisplay((Activity) this.hostContext);
            this.screenWidth = ((WindowManager) this.hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            if (this.offerwallType == 1) {
                this.setPadding(
                        DisplayUtils.dpToPx(this.hostContext, 9),
                        DisplayUtils.dpToPx(this.hostContext, 15),
                        DisplayUtils.dpToPx(this.hostContext, 9),
                        DisplayUtils.dpToPx(this.hostContext, 15));
                this.screenWidth -= DisplayUtils.dpToPx(this.hostContext, 9);
            }
            this.pageIndex = 1;
            this.isAllLoaded = false;
            this.channelCode = 1;
            this.updateServerUrls();
            if (this.currentDialog != null && this.currentDialog.isShowing()) {
                this.currentDialog.dismiss();
                this.currentDialog = null;
            }
            if (this.menuDialog != null && this.menuDialog.isShowing()) {
                this.menuDialog.dismiss();
                this.menuDialog = null;
            }
            this.cancelAutoScroll();
            this.removeAllViewsInLayout();
            this.removeAllViews();
            this.invalidate();
            this.buildLayout();
            this.initialize(null, null);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Saves non-empty keys with the SDK, then refuses layouts it cannot show. Type 3 outside
     * multi-window closes with a toast in landscape. In multi-window, any type closes with a toast
     * when the window is no wider than 300 dp or no taller than 260 dp, so a 280 dp wide window is
     * refused. Otherwise the SDK status is refreshed and the first page is loaded.
     */
    public void initialize(String appKey, String hashKey) {
        try {
            if (this.sdkCore != null) {
                if (TextStyler.isValid(appKey)) {
                    this.appKey = appKey;
                    this.sdkCore.saveSetting("adpopcorn_app_key", appKey);
                }
                if (TextStyler.isValid(hashKey)) {
                    this.sdkCore.saveSetting("adpopcorn_hash_key", hashKey);
                }
            }

            this.isMultiWindow = false;
            // Multi-window mode can only be queried from API 24 on; older devices count as
            // single-window.
            if (Build.VERSION.SDK_INT >= 24 && this.hostActivity != null && this.hostActivity.isInMultiWindowMode()) {
                this.isMultiWindow = true;
            }

            if (!this.isMultiWindow && this.offerwallType == 3) {
                if (this.canShowAsDialog(this.hostContext, true)) {
                    Toast.makeText(this.hostContext, this.resources.landscapeNotSupportedMessage, Toast.LENGTH_LONG).show();
                    this.finishOfferwall();
                    return;
                }
            } else if (this.isMultiWindow && (DisplayUtils.getScreenWidth() <= DisplayUtils.dpToPx(this.hostContext, 300)
                    || DisplayUtils.getScreenHeight() <= DisplayUtils.dpToPx(this.hostContext, 260))) {
                Toast.makeText(this.hostContext, this.resources.multiWindowNotSupportedMessage, Toast.LENGTH_LONG).show();
                this.finishOfferwall();
                return;
            }

            if (this.sdkCore != null) {
                this.sdkCore.refreshStatus(false);
            }
            this.loadInitialCampaigns();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Replaces any progress dialog with a new one unless the host activity is finishing. The
     * context must be an Activity for this cast to succeed.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        try {
            this.dismissProgressDialog();
            if (!((Activity) this.hostContext).isFinishing()) {
                this.progressDialog = new DialogFactory.ProgressDialog(this.hostContext, this.dialogTheme);
                this.progressDialog.setCancelable(cancelable);
                this.progressDialog.show();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Entry point after the setters. It stores the two display options, then runs initState, picks
     * the server URLs and builds the views. initialize must follow to load campaigns.
     */
    public void startOfferwall(boolean keepActivityOpen, boolean hideBackButton) {
        this.keepActivityOpen = keepActivityOpen;
        this.hideBackButton = hideBackButton;
        try {
            this.initState();
            this.updateServerUrls();
            this.buildLayout();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns false in multi-window. Otherwise, with checkOrientation it reports whether the
     * activity is in landscape, and without it returns isFeedLayout.
     */
    public boolean canShowAsDialog(Context context, boolean checkOrientation) {
        if (Build.VERSION.SDK_INT >= 24 && this.hostActivity != null && this.hostActivity.isInMultiWindowMode()) {
            return false;
        }
        if (checkOrientation) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return this.isFeedLayout;
    }

    public void setAppKey(String key, String hashKey) {
        this.appKey = key;
    }

    /**
     * Tears the view down: closes dialogs, stops the banner and drops its runnable, and clears the
     * key map. It also recycles the adapter and views, ends the SDK session and releases both
     * image loaders. addedCampaignKeys is set to null only when it held keys.
     */
    public void release() {
        try {
            this.dismissProgressDialog();
            this.cancelAutoScroll();
            if (this.scrollRunnable != null) {
                this.scrollRunnable = null;
            }
            if (this.currentDialog != null && this.currentDialog.isShowing()) {
                this.currentDialog.dismiss();
                this.currentDialog = null;
            }
            if (this.menuDialog != null && this.menuDialog.isShowing()) {
                this.menuDialog.dismiss();
                this.menuDialog = null;
            }
            if (this.addedCampaignKeys != null && this.addedCampaignKeys.size() > 0) {
                this.addedCampaignKeys.clear();
                this.addedCampaignKeys = null;
            }
            if (this.campaignAdapter != null) {
                this.campaignAdapter.recycleViews();
            }
            if (this.sdkCore != null) {
                this.sdkCore.clearSession(this.appKey);
            }
            ImageLoader2.clear();
            ImageDownloader.release(this.hostContext);
            ViewRecycler.recycle(this);
        } catch (Exception err) {
        }
    }

    public int getOfferwallType() {
        return this.offerwallType;
    }

    /**
     * Unlike finishOfferwall, this ignores keepActivityOpen. With a host activity it finishes it;
     * without one it rebuilds and reloads the view through applyConfiguration.
     */
    public void closeOfferwall() {
        try {
            if (this.sdkCore != null) {
                this.sdkCore.notifyClosed(this.appKey);
            }
            if (this.hostActivity != null) {
                this.hostActivity.finish();
                this.hostActivity.overridePendingTransition(0, 0);
            } else {
                this.applyConfiguration(new Configuration());
            }
        } catch (Exception err) {
        }
    }

    /**
     * Routes replies by request code: 0 and 2 are checks, 1 is a join, 3 and 4 are status replies,
     * 5 is the install completion and 6 a campaign page. Code 11 is video detail, 19 the execute
     * completion and 27 the CPM join. Any other code, such as 28, is ignored.
     */
    @Override
    public void onNetResponseListener(int requestCode, ApiResponse response) {
        if (requestCode != 11) {
            if (requestCode != 19) {
                if (requestCode != 27) {
                    switch (requestCode) {
                        case 0:
                        case 2:
                            this.onCheckCampaignResponse(requestCode, response);
                            break;
                        case 1:
                            this.onJoinCampaignResponse(response);
                            break;
                        case 3:
                        case 4:
                            this.onRewardStatusResponse(requestCode, response);
                            break;
                        case 5:
                            this.onRewardInstallResponse(response);
                            break;
                        case 6:
                            this.onCampaignListResponse(response);
                            break;
                        default:
                            break;
                    }
                } else {
                    this.onJoinCpmCampaignResponse(response);
                }
            } else {
                this.onRewardExecuteResponse(response);
            }
        } else {
            this.onVideoAdDetailResponse(response);
        }
    }

    /**
     * Read by buildLayout and many handlers, so it must be set before startOfferwall.
     */
    public void setApOfferWallOrientation(boolean isFeedLayout) {
        this.isFeedLayout = isFeedLayout;
    }

    /**
     * Custom view mode enables the empty label and skips the screen-size reset; set it before
     * startOfferwall.
     */
    public void setCustomViewMode(boolean customViewMode) {
        this.isCustomViewMode = customViewMode;
    }

    /**
     * isCampaignAllowed reads this list on every rebuild.
     */
    public void setFilterCampaignKeyList(List<String> list) {
        this.filterCampaignKeys = list;
    }

    /**
     * Needed for the multi-window checks and for finishing; without it finishOfferwall only
     * notifies the SDK.
     */
    public void setOfferwallActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * Sets the layout variant and the matching listMode: 0 for type 0 and 2 for type 2.
     * selectedTabType is taken from the first tab only when tabInfo is already set, so
     * setTabOfferwallInfo should be called first.
     */
    public void setOfferwallType(int offerwallType) {
        this.offerwallType = offerwallType;
        if (offerwallType == 0) {
            this.listMode = 0;
        } else if (offerwallType == 2) {
            this.listMode = 2;
        }
        if (this.tabInfo != null) {
            this.selectedTabType = this.tabInfo.getTabType(0);
        }
    }

    /**
     * Tab definitions read by createTabLayout, selectTab and rebuildCampaignLists; they must be
     * set before startOfferwall builds the tab rows.
     */
    public void setTabOfferwallInfo(APOfferwallTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }
}

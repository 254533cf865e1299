/*
 * Shows a full-screen offerwall that fetches campaigns page by page and lists them under a
 * rotating banner and two matching tab bars, then runs the multi-step participation flow for the
 * campaign the user taps. The host calls the setters, then initOfferwallLayout, then resume;
 * resume either asks for the user agreement or calls loadCampaigns. A configuration change
 * rebuilds the whole view tree through onCustomConfigurationChanged. Every server call goes
 * through one NetworkRequester, and onNetResponseListener routes each answer by its request code
 * to one handler per step. The steps share the selected campaign, its auth token, participate
 * type, key and status through fields, so each step reads what the previous one stored.
 */
package com.igaworks.adpopcorn.renewal.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.dialog.CampaignDialog;
import com.igaworks.adpopcorn.activity.layout.HeaderLayout;
import com.igaworks.adpopcorn.activity.view.CampaignGridView;
import com.igaworks.adpopcorn.activity.view.RoundImageView;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.CacheUtil;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader;
import com.igaworks.adpopcorn.cores.common.NetworkUtil;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.cores.model.CampaignListResult;
import com.igaworks.adpopcorn.cores.model.SubTab;
import com.igaworks.adpopcorn.cores.model.VideoAdDetail;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.adapter.CampaignListAdapter;
import com.igaworks.adpopcorn.renewal.dialog.AdPopupDialog;
import com.igaworks.adpopcorn.renewal.dialog.ChoiceAdDialog;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory;
import com.igaworks.adpopcorn.renewal.dialog.OfferDetailDialog;
import com.igaworks.adpopcorn.renewal.dialog.RewardSplashDialog;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.ResourceCleaner;
import com.igaworks.adpopcorn.sdk.UserSession;
import com.igaworks.adpopcorn.sdk.network.NetworkRequester;
import com.igaworks.adpopcorn.parser.CampaignParser;
import com.igaworks.adpopcorn.parser.VideoAdParser;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import com.igaworks.adpopcorn.style.StyleManager;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApRewardOfferWallLayout extends FrameLayout implements NetworkRequester.NetResponseListener {
    /**
     * The endpoint URLs below are set by initUrls from the staging flag. They stay null until
     * initUrls runs, which happens in initOfferwallLayout, after each campaign-list answer and on
     * each configuration change.
     */
    private String installCampaignUrl;
    /**
     * Floating copy of the tab bar, added straight to rootLayout by createTabBar. The scroll
     * listener shows it once the copy inside the list header has scrolled away, and hides it while
     * that copy is still on screen.
     */
    private LinearLayout tabHeaderLayout;
    private String rewardVideoDetailUrl;
    /**
     * Sub-tab strip inside the list header, part of subTabsContainer. topSubTabScroll is its twin
     * in the floating header, and selectTab shows or hides both together.
     */
    private HorizontalScrollView bottomSubTabScroll;
    private String completeExecuteUrl;
    private HorizontalScrollView topSubTabScroll;
    private String joinCpmUrl;
    /**
     * Holds the formatted total reward. Only showRewardAmount writes it, and only while the first
     * page is being shown.
     */
    private TextView rewardAmountText;
    private String joinNewsUrl;
    /**
     * Tab labels and indicators are kept per row, where index i in each list belongs to tab i.
     * This lets selectTab restyle both rows in one pass. createTabBar fills the lists in that same
     * order.
     */
    private List<TextView> bottomTabTexts;
    /**
     * Main-looper handler created by initHandler. bannerRunnable, posted on it by
     * scheduleBannerRotation, calls rotateBanner after 5 s.
     */
    private Handler handler;
    private List<TextView> topTabTexts;
    private Runnable bannerRunnable;
    private List<TextView> bottomSubTabTexts;
    /**
     * Status value from the last successful status-check answer. handleCheckCampaignResult and
     * handleRewardResult branch on it and test the values 0, 50 and 125.
     */
    private int resultStatus;
    private List<TextView> topSubTabTexts;
    /**
     * Participate type of the campaign being joined. It is copied from selectedCampaign on each
     * tap and again when the status-check answer arrives. The join, follow-up, install and execute
     * handlers all branch on it.
     */
    private int participateType;
    private List<ImageView> bottomTabIndicators;
    private List<ImageView> topTabIndicators;
    private String campaignKey;
    private String joinAuth;
    /**
     * Starts as the Auth from the status-check answer and is replaced by the Auth from each
     * successful join or news-join answer. Later join, completion and video requests send it, and
     * completion requests also sign with it.
     */
    private String authToken;
    /**
     * RedirectURL from the last join answer, or an empty string when the field is absent or null.
     * It is replaced by the campaign's direct URL when the campaign's useDirectUrl is set.
     */
    private String redirectUrl;
    /**
     * Updated only when a join answer carries ParticipatedTid, so an answer without that field
     * keeps the previous value.
     */
    private String participatedTid;
    private IViewTypeEventListener viewTypeLoadListener;
    private APOfferwallTabInfo tabInfo;
    /**
     * Offer detail dialog. Its dismiss listener nulls this field, so it is non-null only while the
     * dialog is open. List, banner and card taps are ignored while it is showing.
     */
    private Dialog rewardDialog;
    private List<SubTab> subTabItems;
    private Dialog exitDialog;
    /**
     * News viewer dialog. pause and resume forward to its content while it shows, and list taps
     * are ignored meanwhile.
     */
    private CampaignDialog newsDialog;
    private NetworkRequester apiRequester;
    private LinearLayout footerLayout;
    /**
     * False while a campaign-list request is in flight, and set true when the answer is handled.
     * The scroll listener starts the next page only when this is true and loadFailed is false, so
     * paging requests never overlap.
     */
    private boolean campaignLoaded;
    /**
     * Campaign keys supplied by the host. isNewCampaign rejects campaigns with these keys, so they
     * never appear in any list.
     */
    private List<String> filterCampaignKeys;
    private int headerHeight;
    private int tabHeight;
    private int subTabHeight;
    private int screenWidth;
    /**
     * Set when the last page answered reaches maxPageNumber. It stops the scroll listener from
     * requesting more pages until loadCampaigns or a configuration change clears it.
     */
    private boolean noMorePages;
    private int tabRowDp;
    /**
     * Set when a later page fails or the device is offline while paging. Only initState clears it,
     * so once set, paging stays off for the life of this view.
     */
    private boolean loadFailed;
    private int footerHeight;
    /**
     * Counts campaigns of type 7 or 23 already flagged as participated during the current
     * buildCampaignLists pass. Choice ads, and a lone special offer, are inserted at index
     * min(pinnedCount, listItems.size()) instead of being appended.
     */
    private int pinnedCount;
    /**
     * Shared string table, loaded in initState. Every dialog, notice and label reads its text from
     * it.
     */
    AppStrings textConfig;
    private UserSession userSession;
    private LinearLayout loadingContainer;
    private FrameLayout rootLayout;
    private ChoiceAdDialog choiceAdDialog;
    private LinearLayout contentLayout;
    /**
     * The whole banner header built by createBannerHeader. headerContainer is its child with id 0,
     * and the scroll listener compares scroll distance against the heights of both.
     */
    private BannerView headerView;
    private TextView testModeText;
    private LinearLayout headerContainer;
    private TextView messageText;
    /**
     * Flipper holding one image per special offer. rotateBanner moves it forward with slide
     * animations that last 1 s.
     */
    private ViewFlipper bannerFlipper;
    /**
     * Adapter built over listItems. The lists are changed in place and then notified, so listItems
     * must keep the same object after initState.
     */
    private CampaignListAdapter listAdapter;
    private TextView bannerCounter;
    /**
     * Only one grid exists per build: portraitList when isLandscapeMode(context, false) is false,
     * landscapeList otherwise. The other one stays null.
     */
    private CampaignGridView portraitList;
    /**
     * Landscape layout flag set by the host. isLandscapeMode returns it unless the activity is in
     * multi-window mode. It also picks the header height, the list mode and the size of the reward
     * bar.
     */
    private boolean apOrientationMode;
    private CampaignGridView landscapeList;
    /**
     * Copied from selectedCampaign.needsConfirm() when the status-check answer arrives. When true,
     * joining from the detail dialog first asks for confirmation.
     */
    private boolean needsJoinConfirm;
    /**
     * Every campaign loaded so far. Page 1 replaces it and later pages append to it through
     * updateCampaignList. buildCampaignLists and refreshSubTabs filter the visible rows from it.
     */
    private List<Campaign> campaigns;
    /**
     * Single slot for message dialogs. Every routine that assigns it first calls dismissDialog, so
     * at most one message dialog is tracked at a time.
     */
    Dialog currentDialog;
    /**
     * Rows the adapter displays, rebuilt in place by buildCampaignLists and refreshSubTabs. The
     * item click listener reads the tapped row from it by position.
     */
    private ArrayList<Campaign> listItems;
    private DialogFactory.LoadingDialog progressDialog;
    /**
     * Campaigns shown in the banner flipper, in flipper order. rotateBanner and the image loads
     * for slot 0 index into it.
     */
    private ArrayList<Campaign> specialOffers;
    private ArrayList<Campaign> readyItems;
    private ArrayList<Campaign> otherItems;
    /**
     * Campaign whose banner is currently shown. Tapping the banner joins this campaign. initState
     * sets it to an empty Campaign, and buildCampaignLists sets it to null on a full rebuild
     * unless an offer claims it.
     */
    private Campaign specialCampaign;
    private Activity hostActivity;
    /**
     * Choice ad found during the last full rebuild. It drives the once-a-day choice dialog and the
     * floating card, and the card is shown only on tab type 8.
     */
    private Campaign featuredCampaign;
    private WebView webView;
    /**
     * Floating card placed over the list below the header and tabs. Its visibility is handled by
     * the scroll listener, and its click handler is set wherever the card is bound.
     */
    private SpecialOfferView specialOfferView;
    /**
     * Keys of banner campaigns seen on screen, collected by recordBannerKey.
     */
    private ArrayList<String> shownBannerKeys;
    /**
     * Becomes true once the choice-ad step has run, or right away when there is no choice ad.
     * While it is false, banner slot 0 is reserved for the choice image.
     */
    private boolean choiceShown;
    /**
     * Keys already reported by a banner tap, so the banner sends the click event only once per
     * campaign.
     */
    private ArrayList<String> tabClickedKeys;
    private RoundImageView choiceImage;
    private AdPopcornSdk trackingClient;
    private LinearLayout rewardInfoLayout;
    private String checkCampaignUrl;
    private LinearLayout contentRoot;
    private String joinCampaignUrl;
    private LinearLayout subTabsContainer;
    /**
     * Index of the banner on screen. rotateBanner wraps it to 0 when it reaches
     * specialOffers.size(), and each list page resets it to 0.
     */
    private int bannerIndex = 0;
    /**
     * Set only when the status check returned 125 for an install type. The answer to that join
     * clears this flag and, on success, sends the install-complete request instead of opening
     * the redirect.
     */
    private boolean needsCompleteAfterJoin = false;
    /**
     * HideBrowser from the last join answer, false when absent. When true, the redirect loads in
     * the invisible WebView instead of an external browser.
     */
    private boolean useHiddenBrowser = false;
    /**
     * Campaign the running participation flow acts on. Item, banner, card and choice-ad taps
     * replace it and every later handler reads it, so a tap made before the previous answers
     * arrive moves the rest of that flow to the new campaign.
     */
    private Campaign selectedCampaign = new Campaign();
    /**
     * Keys already placed during the current build pass. isNewCampaign uses it to drop duplicates,
     * and buildCampaignLists clears it at the start of each pass. After destroy it may be null,
     * and then duplicate checks are skipped.
     */
    private HashMap<String, String> addedCampaignKeys = new HashMap<>();
    /**
     * Next page to request, starting at 1. A successful list answer increments it only after the
     * views refresh, so checks for page 1 inside refreshCampaignViews see the page just loaded.
     */
    private int pageNumber = 0;
    /**
     * TotalPage from the last successful list answer. It starts at 1 so the first page is always
     * allowed.
     */
    private int maxPageNumber = 1;
    int dialogThemeId = 0;
    private boolean hideHeader = false;
    private boolean hideTopBar = false;
    private boolean customViewMode = false;
    /**
     * Sent as channel_code with each join request. It is 1 for list taps, 2 for the choice ad and
     * the floating card, and 3 for the banner.
     */
    private int channelCode = 1;
    private int offerwallType = 0;
    /**
     * 0 or 2, pushed into the adapter by selectTab. In mode 2 a rebuild keeps ordinary campaigns
     * only when they have a feed image.
     */
    private int listMode = 0;
    private boolean multiWindowMode = false;
    /**
     * Sum of reward quantities from the last build pass. refreshCampaignViews resets it to 0
     * before each pass, and showRewardAmount displays it.
     */
    private long totalReward = 0L;
    private String rewardCurrency = "";
    /**
     * Tab type of the selected tab. It is 0 until setOfferwallType or selectTab sets it.
     * buildCampaignLists treats type 8 as a catch-all tab, and the floating card appears only on
     * type 8.
     */
    private int currentTabType = 0;
    private int currentTabIndex = 0;
    private int currentSubTabIndex = 0;

    // Handles the buttons of the offer detail dialog
    View.OnClickListener offerDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view with id 1 in the detail dialog opens the exit popup instead of joining.
            if (view.getId() == 1) {
                showExitDialog();
                return;
            }
            try {
                // When confirmation is needed, showConfirmDialog sends the same join after the
                // user agrees. Otherwise the join is sent here at once with the stored authToken
                // and channelCode.
                if (needsJoinConfirm) {
                    showConfirmDialog();
                } else {
                    // Types 7 and 23 are flagged as participated before the join answer arrives.
                    // This lets the next buildCampaignLists count them into pinnedCount. The
                    // execute and install handlers clear the flag again on result code 2050.
                    if (participateType == 7 || participateType == 23) {
                        PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, true);
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    trackingClient.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", authToken);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        requestParams.put("channel_code", channelCode);
                        // Request code 1 sends the answer to handleJoinCampaignResult through
                        // onNetResponseListener.
                        apiRequester.request(1, joinCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    // The detail dialog closes right after the join is queued. Its own dismiss
                    // listener would also null the field.
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                        rewardDialog = null;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Starts the participation flow for a tapped row, read from listItems by position. CPM rows
     * join at once with code 27. News rows join with code 29, or open directly when already
     * completed. CPC rows get a status check with code 2, and all other rows get one with code 0.
     * That code decides how the answer is handled later.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Taps are ignored while the detail or news dialog is open, so a second tap cannot
                // replace selectedCampaign in the middle of a flow.
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    return;
                }
                if (newsDialog != null && newsDialog.isShowing()) {
                    return;
                }
                selectedCampaign = listItems.get(position);
                if (selectedCampaign.isHidden()) {
                    return;
                }
                String trackingKey;
                if (!selectedCampaign.isCpmCampaign()) {
                    // For CPC, participateType, joinAuth and campaignKey are set here as on the
                    // other paths, so later steps see the selected campaign.
                    if (selectedCampaign.isCpcCampaign()) {
                        participateType = selectedCampaign.getParticipateType();
                        joinAuth = selectedCampaign.getAuth();
                        campaignKey = selectedCampaign.getCampaignKey();
                        // The loading dialog stays up through the status check until a later
                        // handler closes it.
                        showProgressDialog(textConfig.participateLoadingMessage, false);
                        trackingClient.trackEvent("media_offerwall_tab_content_click", selectedCampaign.getCampaignId());
                        channelCode = 1;
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", selectedCampaign.getAuth());
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        // Code 2 makes handleCheckCampaignResult skip the detail dialog. Types 6,
                        // 7 and 23 go on to a code-4 follow-up, and every other type joins at
                        // once.
                        apiRequester.request(2, checkCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                        return;
                    }
                    if (!selectedCampaign.isNewsCampaign()) {
                        participateType = selectedCampaign.getParticipateType();
                        joinAuth = selectedCampaign.getAuth();
                        campaignKey = selectedCampaign.getCampaignKey();
                        showProgressDialog(textConfig.participateLoadingMessage, false);
                        trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                        channelCode = 1;
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", joinAuth);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        // Code 0 makes handleCheckCampaignResult show the detail dialog before any
                        // join. Types 6, 7 and 23 first go through a code-3 follow-up.
                        apiRequester.request(0, checkCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                        return;
                    }
                    // News already completed opens again without a new join. External news opens
                    // in the browser; in-app news opens in a CampaignDialog whose callback only
                    // runs its base behaviour.
                    if (selectedCampaign.isNewsCompleted()) {
                        if (selectedCampaign.isExternalNews()) {
                            PrefManager.getInstance().addViewedNews(context, selectedCampaign.getNewsId());
                            String newsUrl = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    selectedCampaign.getNewsUrl(), "",
                                    Integer.valueOf(selectedCampaign.getMinViewSeconds()),
                                    Integer.valueOf(selectedCampaign.getScrollThreshold()), "",
                                    NetworkUtil.getNetworkType(context));
                            openWebBrowser(newsUrl);
                        } else {
                            newsDialog = new CampaignDialog(context, dialogThemeId, selectedCampaign, textConfig,
                                    new ActionCallback() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                            });
                            newsDialog.show();
                        }
                    } else {
                        // News not yet completed joins first with code 29. handleJoinNewsResult
                        // then opens the content using the Auth from that answer.
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("app_key", trackingClient.getUserSession().getAppKey());
                        requestParams.put("adid", trackingClient.getUserSession().getAdid());
                        requestParams.put("usn", trackingClient.getUserSession().getUsn());
                        requestParams.put("integration_type_no", selectedCampaign.getNewsIntegrationType());
                        requestParams.put("point", selectedCampaign.getNewsPoint());
                        requestParams.put("newsId", selectedCampaign.getNewsId());
                        apiRequester.request(29, joinNewsUrl, requestParams, ApRewardOfferWallLayout.this);
                    }
                    trackingKey = selectedCampaign.getNewsKey();
                } else {
                    // CPM rows skip the status check entirely. The code-27 join answer opens the
                    // landing page.
                    JSONObject requestParams = new JSONObject();
                    requestParams.put("app_key", trackingClient.getUserSession().getAppKey());
                    requestParams.put("adid", trackingClient.getUserSession().getAdid());
                    requestParams.put("usn", trackingClient.getUserSession().getUsn());
                    requestParams.put("integration_type_no", selectedCampaign.getIntegrationType());
                    requestParams.put("point", selectedCampaign.getPoint());
                    apiRequester.request(27, joinCpmUrl, requestParams, ApRewardOfferWallLayout.this);
                    trackingKey = selectedCampaign.getCampaignId();
                }
                // One click event is sent here for the news and CPM paths. The CPC and generic
                // paths sent theirs before returning.
                trackingClient.trackEvent("media_offerwall_tab_content_click", trackingKey);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Runs on every scroll callback and controls four things: the floating tab bar, the floating
     * card on tab type 8, the footer bar, and loading the next page once the last row is visible.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                // listTop is how many pixels the first visible child has scrolled above the top.
                // For example, a child whose top is -120 gives 120.
                int listTop = -firstView.getTop();
                // Once past the first row the in-list tab bar is gone, so the floating copy is
                // shown.
                if (firstVisibleItem >= 1) {
                    if (tabHeaderLayout != null) {
                        tabHeaderLayout.setVisibility(View.VISIBLE);
                    }
                } else if (specialOffers != null && specialOffers.size() > 0) {
                    // While the banner holds offers, the floating tab bar stays hidden until the
                    // scroll passes the banner container's height. For example, a 180 px container
                    // keeps it hidden up to 179 px of scroll.
                    if (listTop < (headerContainer != null ? headerContainer.getHeight() : 0)) {
                        if (tabHeaderLayout != null) {
                            tabHeaderLayout.setVisibility(View.INVISIBLE);
                        }
                    } else if (tabHeaderLayout != null) {
                        tabHeaderLayout.setVisibility(View.VISIBLE);
                    }
                } else if (tabHeaderLayout != null) {
                    tabHeaderLayout.setVisibility(View.VISIBLE);
                }
            } else if (tabHeaderLayout != null) {
                tabHeaderLayout.setVisibility(View.INVISIBLE);
            }
            tabHeaderLayout.invalidate();
            // On tab type 8 with a choice ad, the card shows once past the first row. On the first
            // row it is hidden when special offers are off, in landscape, or until headerView has
            // scrolled out of view.
            if (featuredCampaign != null && currentTabType == 8) {
                if (firstView != null) {
                    int listTop = -firstView.getTop();
                    if (firstVisibleItem >= 1) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(View.VISIBLE);
                        }
                    } else if (!ApRewardStyle.useSpecialOffer) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(View.GONE);
                        }
                    } else if (apOrientationMode || listTop < headerView.getHeight()) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(View.GONE);
                        }
                    } else if (specialOfferView != null) {
                        specialOfferView.setVisibility(View.VISIBLE);
                    }
                } else if (specialOfferView != null) {
                    specialOfferView.setVisibility(View.GONE);
                }
            }
            try {
                // Banner impressions are recorded only while the first row is visible and there
                // are at least two offers.
                if (firstVisibleItem == 0 && specialOffers != null && specialOffers.size() > 1) {
                    recordBannerKey();
                }
            } catch (Exception ex) {}
            Handler visibilityHandler;
            Runnable visibilityRunnable;
            // The footer bar shows only when the last row is in view. The change is posted to run
            // after the scroll callback instead of inside it.
            if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                visibilityHandler = new Handler();
                visibilityRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (footerLayout != null) {
                            footerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };
            } else {
                visibilityHandler = new Handler();
                visibilityRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (footerLayout != null) {
                            footerLayout.setVisibility(View.GONE);
                        }
                    }
                };
            }
            visibilityHandler.post(visibilityRunnable);
            // Paging runs only after the previous page has answered and no page has failed. It
            // requests page pageNumber when the last row is visible and pages remain; for example,
            // it still requests when pageNumber is 3 and maxPageNumber is 3.
            if (campaignLoaded && !loadFailed) {
                if (!noMorePages && pageNumber <= maxPageNumber) {
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        // Reached the end of the list: load the next page
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingHidden(false);
                                // Offline while paging sets loadFailed, which stops further page
                                // requests for this view.
                                if (NetworkUtil.isConnected(context)) {
                                    campaignLoaded = false;
                                    noMorePages = false;
                                    apiRequester.requestCampaignList(pageNumber, ApRewardOfferWallLayout.this);
                                } else {
                                    loadFailed = true;
                                    setLoadingHidden(true);
                                }
                            }
                        });
                    }
                } else {
                    // With no pages left, the loading footer is hidden instead of starting a
                    // request.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingHidden(true);
                        }
                    });
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}
    };
    /**
     * Activity context from the constructor. Several calls cast it to Activity, so this view must
     * be built with an Activity.
     */
    Context context;
    private Context appContext;
    /**
     * True once the splash reward dialog has been shown today, or when preferences record today as
     * its last display day.
     */
    private boolean splashRewardShown;

    /**
     * Sets up only the contexts and full-size layout params. The view tree is built later by
     * initOfferwallLayout, after the host has called the setters.
     */
    public ApRewardOfferWallLayout(Context context) {
        super(context);
        this.context = context;
        appContext = context.getApplicationContext();
        splashRewardShown = false;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public ApRewardOfferWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the pending rotation post. It is used while the exit popup is open, on configuration
     * change and on destroy.
     */
    private void cancelBannerRotation() {
        if (handler != null) {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    /**
     * Moves the banner one step and re-posts itself through scheduleBannerRotation, so rotation
     * repeats every 5 s while there are at least two offers. With 3 offers bannerIndex runs 1, 2,
     * 0 and the counter reads 2/3, 3/3, 1/3. With one offer nothing is re-posted and rotation
     * stops.
     */
    private void rotateBanner() {
        try {
            bannerIndex++;
            if (specialOffers != null && specialOffers.size() > 1) {
                if (bannerIndex >= specialOffers.size()) {
                    bannerIndex = 0;
                }
                if ((specialCampaign = specialOffers.get(bannerIndex)) != null) {
                    bannerFlipper.showNext();
                    scheduleBannerRotation();
                    TextStyler.setText(bannerCounter, bannerIndex + 1 + "/" + specialOffers.size(), 10,
                            Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restyles both sub-tab rows so only selectedIndex looks selected, then filters the rows
     * through refreshSubTabs. A tap on the sub-tab already selected does nothing. Each text list
     * must hold one view per entry of subTabItems, as buildSubTabs creates them.
     */
    private void selectSubTab(int selectedIndex) {
        try {
            if (currentSubTabIndex == selectedIndex) {
                return;
            }
            // Row 0 is the floating copy and row 1 is the copy inside the list header.
            for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                for (int tabIndex = 0; tabIndex < subTabItems.size(); tabIndex++) {
                    TextView textView = (rowIndex == 0 ? topSubTabTexts : bottomSubTabTexts).get(tabIndex);
                    // Layout params are rebuilt with the same 28 dp height and 8 dp gap that
                    // buildSubTabs uses.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DisplayUtils.dpToPx(appContext, 28));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.rightMargin = DisplayUtils.dpToPx(appContext, 8);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER);
                    int background;
                    if (selectedIndex == tabIndex) {
                        TextStyler.setText(textView, subTabItems.get(tabIndex).getTitle(), 14, Color.parseColor("#ffffff"),
                                null, 0, 1, TextUtils.TruncateAt.END, false);
                        background = R.drawable.ap_reward_subtab_select_round_bg;
                    } else {
                        TextStyler.setText(textView, subTabItems.get(tabIndex).getTitle(), 14, Color.parseColor("#808C99"),
                                null, 0, 1, TextUtils.TruncateAt.END, false);
                        background = R.drawable.ap_reward_subtab_unselect_round_bg;
                    }
                    textView.setBackgroundResource(background);
                    textView.setPadding(DisplayUtils.dpToPx(appContext, 10), 0, DisplayUtils.dpToPx(appContext, 10), 0);
                }
            }
            currentSubTabIndex = selectedIndex;
            refreshSubTabs();
        } catch (Exception ex) {}
    }

    /**
     * Handles the status-check answer for codes 0 and 2. When Result is false it shows the
     * already-participated message for code 2000, or a generic failure otherwise. When Result is
     * true it stores Auth and Status, then, by participate type and request code, opens the detail
     * dialog, sends a code-3 or code-4 follow-up, or joins at once.
     */
    private void handleCheckCampaignResult(int requestCode, ApiResponse response) {
        if (response != null && response.hasError()) {
            dismissProgressDialog();
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, true);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackCheckCampaign result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                int resultCode = jsonResult.getInt("ResultCode");
                boolean success = jsonResult.getBoolean("Result");
                // needsJoinConfirm is taken from the campaign before success is checked, so even a
                // failed answer updates it.
                needsJoinConfirm = selectedCampaign.needsConfirm();
                if (!success) {
                    dismissProgressDialog();
                    // Code 2000 stores the campaign as completed, except for types 24 and 25. The
                    // refresh then drops it, because buildCampaignLists skips completed keys.
                    if (resultCode == 2000) {
                        int type = participateType;
                        if (type != 25 && type != 24) {
                            PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
                        }
                        showErrorDialog(textConfig.resultTitle, textConfig.alreadyParticipatedMessage, true);
                        refreshCampaignViews(false, false);
                        return;
                    }
                    showErrorDialog(textConfig.errorTitle, textConfig.checkFailMessage, true);
                    return;
                }
                authToken = jsonResult.getString("Auth");
                resultStatus = jsonResult.getInt("Status");
                // participateType is read again from the campaign, because selectedCampaign may
                // have changed since the tap.
                int type = selectedCampaign.getParticipateType();
                participateType = type;
                // Code 0 path: types 1 and 2 need status 0, 50 or 125 to see the detail dialog.
                // Any other status shows result 1004, the reward-requested message.
                if (requestCode != 2) {
                    if (type == 1 || type == 2) {
                        dismissProgressDialog();
                        if (resultStatus != 0 && resultStatus != 50 && resultStatus != 125) {
                            showResultDialog(1004);
                            return;
                        }
                        showOfferDetailDialog();
                        return;
                    }
                    if (type != 6 && type != 7 && type != 23) {
                        showOfferDetailDialog();
                        return;
                    }
                    // Types 6, 7 and 23 send a code-3 request built from the package name.
                    // handleRewardResult picks the next step from its outcome.
                    apiRequester.request(3, selectedCampaign.getPackageName(), "", this);
                    return;
                }
                // Code 2 path: the same three types send a code-4 follow-up instead. Every other
                // type falls through to the engagement event and the join below.
                if (type == 6 || type == 7 || type == 23) {
                    apiRequester.request(4, selectedCampaign.getPackageName(), "", this);
                    return;
                }
                trackingClient.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
            } catch (JSONException ex) {
                dismissProgressDialog();
                showErrorDialog(textConfig.noticeTitle, textConfig.errorTitle, true);
                ex.printStackTrace();
                return;
            }
            // Reached only on the code-2 path for types other than 6, 7 and 23, and it joins
            // without showing the detail dialog.
            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("auth", authToken);
                requestParams.put("network", NetworkUtil.getNetworkType(context));
                requestParams.put("channel_code", channelCode);
                apiRequester.request(1, joinCampaignUrl, requestParams, this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        // A null or empty answer is treated as a network error.
        dismissProgressDialog();
        showErrorDialog(textConfig.noticeTitle, textConfig.networkErrorMessage, true);
    }

    /**
     * Handles one page of the campaign list on the main thread. Page 1 first clears the stored
     * completed campaigns. A good answer merges the page, updates page count and currency,
     * rebuilds sub-tabs on page 1 and refreshes the views. A failure shows a closing notice on
     * page 1, or just hides the loading footer on later pages.
     */
    private void handleCampaignListResult(final ApiResponse response) {
        if (pageNumber == 1) {
            PrefManager.getInstance().clearCompletedCampaigns(context);
        }
        // All view work is posted to the main looper, so this works whichever thread delivers the
        // answer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                showCenterMessage("", false);
                // In custom view mode the screen width is taken from rootLayout's width, not from
                // the display.
                if (customViewMode) {
                    DisplayUtils.setScreenSize((Activity) context, rootLayout.getWidth());
                } else {
                    DisplayUtils.resetScreenSize();
                }
                // Blocked users or devices get a notice that closes the offerwall. The early
                // return leaves campaignLoaded false and skips the host callback, so paging never
                // starts.
                if (userSession != null && (userSession.isBlockedUser() || userSession.isBlockedDevice())) {
                    showCampaignDialog(textConfig.blockedUserMessage, textConfig.confirmText, true);
                    showCenterMessage(textConfig.blockedUserMessage, true);
                    return;
                }
                if (response != null && response.hasError()) {
                    if (pageNumber == 1) {
                        showCampaignDialog(textConfig.loadFailMessage, textConfig.confirmText, true);
                    } else {
                        showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                    }
                    // The centered failure text shows only when nothing has been loaded so far.
                    if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                        showCenterMessage(textConfig.loadFailMessage, true);
                    }
                } else if (response != null && response.getResult() != null && response.getResult().length() > 0) {
                    try {
                        CampaignListResult result = CampaignParser.parseCampaignList(context, response.getResult());
                        int resultCode;
                        // A null or unsuccessful result leaves resultCode at 0 and keeps the old
                        // page count and campaigns, but the views are still refreshed below.
                        if (result != null && result.isSuccess()) {
                            updateCampaignList(result.getCampaigns(), pageNumber);
                            resultCode = result.getResultCode();
                            maxPageNumber = result.getTotalPage();
                            rewardCurrency = result.getCurrency();
                        } else {
                            resultCode = 0;
                        }
                        AdLog.logInfo(context, "AP_OFFER", "callbackGetCampaignList: resultCode : " + resultCode, 3);
                        // With TotalPage 3, pages 1 and 2 leave noMorePages false and page 3 sets
                        // it.
                        if (pageNumber >= maxPageNumber) {
                            noMorePages = true;
                        }
                        bannerIndex = 0;
                        // URLs are set again on every page, so a change of the staging flag
                        // reaches the next requests.
                        initUrls();
                        showTestModeLabel();
                        try {
                            if (pageNumber == 1) {
                                // Sub-tabs are parsed from the same page-1 answer. A parse failure
                                // is swallowed and the previous sub-tabs stay.
                                subTabItems = CampaignParser.parseSubTabs(context, response.getResult());
                                buildSubTabs();
                            }
                        } catch (Exception ex) {}
                        // Result code 500 passes serverBusy, which switches the no-ad dialog to
                        // the server-busy text when the list is empty.
                        if (resultCode == 500) {
                            refreshCampaignViews(true, true);
                        } else {
                            refreshCampaignViews(false, true);
                        }
                        // pageNumber moves forward only after the refresh. A failure inside the
                        // try leaves it unchanged and sets the failed flag instead.
                        pageNumber++;
                        dismissProgressDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        failed = true;
                    }
                } else {
                    failed = true;
                }
                // Set on every path except blocked users, which allows the scroll listener to
                // request the next page.
                campaignLoaded = true;
                if (failed) {
                    if (pageNumber == 1) {
                        showCampaignDialog(textConfig.loadFailMessage, textConfig.confirmText, true);
                        if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                            showCenterMessage(textConfig.loadFailMessage, true);
                        }
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingHidden(true);
                            }
                        });
                    }
                    loadFailed = true;
                    dismissProgressDialog();
                }
                // The host is told after every page, successful or not, but not for blocked users,
                // who returned earlier.
                if (viewTypeLoadListener != null) {
                    viewTypeLoadListener.OnLoadedOfferWallPage();
                }
            }
        });
    }

    /**
     * Packs the video details, the reward name, the campaign condition and the current
     * participateType into extras for ApVideoAdActivity. A failed launch is swallowed.
     */
    private void startVideoAdActivity(String cKey, String joinAuth, double averageRating, String landscapeImageURL,
            String clickAction, String campaignDescription, String iconImageURL, String campaignName,
            String numberOfDownloads, String redirectURL, String videoURL, int adType, boolean autoRedirect,
            String rewardName, int skipAllowSeconds, String videoImpressionURL, String moreClickReportURL,
            String campaignCondition) {
        try {
            Intent intent = new Intent(context, ApVideoAdActivity.class).putExtra("cKey", cKey).putExtra("joinAuth", joinAuth)
                    .putExtra("averageRating", averageRating).putExtra("landscapeImageURL", landscapeImageURL)
                    .putExtra("clickAction", clickAction).putExtra("campaignDescription", campaignDescription)
                    .putExtra("iconImageURL", iconImageURL).putExtra("campaignName", campaignName)
                    .putExtra("numberOfDownloads", numberOfDownloads).putExtra("redirectURL", redirectURL)
                    .putExtra("videoURL", videoURL).putExtra("ADType", adType).putExtra("AutoRedirect", autoRedirect)
                    .putExtra("fromVideoAPI", false).putExtra("rewardName", rewardName)
                    .putExtra("skipAllowSeconds", skipAllowSeconds).putExtra("videoImpressionURL", videoImpressionURL)
                    .putExtra("moreClickReportURL", moreClickReportURL).putExtra("PartiTypeCode", participateType)
                    .putExtra("campaignCondition", campaignCondition);
            context.startActivity(intent);
        } catch (Exception ex) {}
    }

    /**
     * Replaces any open dialog with a one-button message that back cannot cancel and an outside
     * tap cannot close. Its button only closes it.
     */
    private void showErrorDialog(String title, String message, boolean isRetry) {
        dismissProgressDialog();
        dismissDialog();
        String confirm = textConfig.confirmText;
        try {
            currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, confirm,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, isLandscapeMode(context, false), false);
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Adds one centered TextView over rootLayout the first time, then only changes its text and
     * visibility on later calls.
     */
    private void showCenterMessage(String message, boolean visible) {
        try {
            if (messageText == null) {
                messageText = new TextView(appContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                messageText.setLayoutParams(params);
                messageText.setGravity(Gravity.CENTER);
                messageText.setText(message);
                messageText.setTextColor(Color.parseColor("#000000"));
                messageText.setTextSize(15.0F);
                rootLayout.addView(messageText);
            } else {
                messageText.setText(message);
            }
            messageText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception ex) {}
    }

    /**
     * Page 1 replaces campaigns with the new list, clearing the old one first. Later pages append.
     * A null or empty page 1 clears everything, while an empty later page changes nothing. For
     * example, pages of 20 and 15 give 35 campaigns, and a new page 1 of 10 resets the total to
     * 10.
     */
    private void updateCampaignList(List<Campaign> campaignList, int pageIndex) {
        try {
            if (campaignList == null) {
                if (campaigns != null && pageIndex == 1) {
                    campaigns.clear();
                }
                return;
            }
            if (campaignList.size() > 0) {
                if (pageIndex == 1) {
                    if (campaigns != null) {
                        campaigns.clear();
                    }
                    campaigns = campaignList;
                    return;
                }
                campaigns.addAll(campaignList);
                return;
            }
            if (pageIndex == 1 && campaigns != null) {
                campaigns.clear();
            }
        } catch (Exception ex) {}
    }

    // Rebuilds the visible lists from the loaded campaigns for the current tab
    private void buildCampaignLists(boolean resetAll) {
        // The working lists are cleared in place because the adapter holds listItems. With
        // resetAll the banner state (specialCampaign, featuredCampaign, specialOffers) is rebuilt
        // too. Without it the banner keeps its campaigns and only the rows change.
        try {
            if (listItems.size() != 0) {
                listItems.clear();
            }
            if (readyItems.size() != 0) {
                readyItems.clear();
            }
            if (otherItems.size() != 0) {
                otherItems.clear();
            }
            if (addedCampaignKeys != null) {
                addedCampaignKeys.clear();
            }
            if (resetAll) {
                if (specialCampaign != null) {
                    specialCampaign = null;
                }
                if (featuredCampaign != null) {
                    featuredCampaign = null;
                }
                if (specialOffers != null) {
                    specialOffers.clear();
                }
            }
            // pinnedCount restarts at 0 each pass, so insert positions depend only on campaigns
            // seen earlier in this pass.
            pinnedCount = 0;
            for (int i = 0; i < campaigns.size(); i++) {
                Campaign campaign = campaigns.get(i);
                // A campaign is considered only when it is not hidden, its key is new to this pass
                // and not filtered by the host, and it is not stored as completed. isNewCampaign
                // records the key as a side effect and runs only for campaigns that are not
                // hidden.
                if (!campaign.isHidden() && isNewCampaign(campaign.getCampaignKey())
                        && !PrefManager.getInstance().isCompletedCampaign(context, campaign.getCampaignKey())) {
                    boolean matchesTab;
                    // Tab type 8 collects what no other tab claims. With tabs of types 8, 1 and 9,
                    // a campaign matches tab 8 only when neither type 1 nor type 9 matches its
                    // participate type. Tabs of types 0 and 8 are left out of this check.
                    if (currentTabType == 8) {
                        matchesTab = true;
                        for (int tabIdx = 0; tabIdx < tabInfo.getTabCount(); tabIdx++) {
                            if (tabInfo.getTabType(tabIdx) != 8 && tabInfo.getTabType(tabIdx) != 0
                                    && TextStyler.isTabMatched(tabInfo.getTabType(tabIdx), campaign.getParticipateType())) {
                                matchesTab = false;
                            }
                        }
                    } else {
                        matchesTab = TextStyler.isTabMatched(currentTabType, campaign.getParticipateType());
                    }
                    // The labeled block lets already-viewed news leave sorting and placement with
                    // break sorting, while still reaching the reward total below.
                    sorting: {
                        // This first step only tags campaigns. Matching CPM and CPC campaigns go
                        // to readyItems, and matching news goes to otherItems unless already
                        // viewed. Type 7 or 23 campaigns flagged as participated are marked and
                        // counted into pinnedCount.
                        if (matchesTab && (campaign.isCpmCampaign() || campaign.isCpcCampaign())) {
                            readyItems.add(campaign);
                        } else if (!matchesTab || !campaign.isNewsCampaign()) {
                            if ((campaign.getParticipateType() == 7 || campaign.getParticipateType() == 23)
                                    && PrefManager.getInstance().getValue(context, "participateFlag",
                                    campaign.getCampaignKey(), false)) {
                                campaign.setParticipated(true);
                                pinnedCount++;
                            }
                        } else {
                            // Viewed news is skipped here. loadCampaigns clears the viewed set
                            // whenever the day of year changes.
                            if (PrefManager.getInstance().isViewedNews(context, campaign.getNewsId())) {
                                break sorting;
                            }
                            otherItems.add(campaign);
                        }
                        // Placement with resetAll: a choice ad becomes featuredCampaign, goes into
                        // the rows at index pinnedCount (or first when top-fixed), and also into
                        // specialOffers when special offers are on. Special offers fill the
                        // banner. Other campaigns are appended, or put first when top-fixed. In
                        // listMode 2, ordinary campaigns need a feed image.
                        if (matchesTab) {
                            if (resetAll) {
                                if (campaign.isChoiceAd()) {
                                    featuredCampaign = campaign;
                                    if (campaign.isTopFixed()) {
                                        listItems.add(0, campaign);
                                    } else {
                                        // With pinnedCount 3 but only 2 rows so far, min gives
                                        // index 2, the end of the list, so the insert never goes
                                        // out of range.
                                        listItems.add(Math.min(pinnedCount, listItems.size()), campaign);
                                    }
                                    if (ApRewardStyle.useSpecialOffer) {
                                        if (campaign.isTopFixed()) {
                                            specialOffers.add(0, campaign);
                                        } else {
                                            specialOffers.add(Math.min(pinnedCount, specialOffers.size()), campaign);
                                        }
                                        specialCampaign = campaign;
                                    }
                                } else if (!ApRewardStyle.useSpecialOffer || !campaign.isSpecialOffer()) {
                                    if (listMode == 2) {
                                        if (campaign.getFeedImageUrl() != null && campaign.getFeedImageUrl().length() > 0) {
                                            if (!campaign.isTopFixed()) {
                                                listItems.add(campaign);
                                            } else {
                                                // Top-fixed rows are inserted at index 0 in visiting
                                                // order, so of two top-fixed campaigns the one seen
                                                // later ends up first.
                                                listItems.add(0, campaign);
                                            }
                                        }
                                    } else if (!campaign.isTopFixed()) {
                                        listItems.add(campaign);
                                    } else {
                                        listItems.add(0, campaign);
                                    }
                                } else {
                                    // A special offer also becomes a row once there are two or
                                    // more offers, or when a choice ad exists. The first lone
                                    // offer becomes specialCampaign and is placed at index
                                    // pinnedCount.
                                    specialOffers.add(campaign);
                                    if (specialOffers == null || specialOffers.size() > 1) {
                                        if (!campaign.isTopFixed()) {
                                            listItems.add(campaign);
                                        } else {
                                            listItems.add(0, campaign);
                                        }
                                    } else if (featuredCampaign != null) {
                                        if (!campaign.isTopFixed()) {
                                            listItems.add(campaign);
                                        } else {
                                            listItems.add(0, campaign);
                                        }
                                    } else {
                                        specialCampaign = campaign;
                                        if (!campaign.isTopFixed()) {
                                            listItems.add(Math.min(pinnedCount, listItems.size()), campaign);
                                        } else {
                                            listItems.add(0, campaign);
                                        }
                                    }
                                }
                            } else if (listMode == 2) {
                                if (campaign.getFeedImageUrl() != null && campaign.getFeedImageUrl().length() > 0) {
                                    if (!campaign.isChoiceAd()) {
                                        if (!campaign.isTopFixed()) {
                                            listItems.add(campaign);
                                        } else {
                                            listItems.add(0, campaign);
                                        }
                                    } else if (!campaign.isTopFixed()) {
                                        listItems.add(Math.min(pinnedCount, listItems.size()), campaign);
                                    } else {
                                        listItems.add(0, campaign);
                                    }
                                }
                            } else if (!campaign.isChoiceAd()) {
                                if (!campaign.isTopFixed()) {
                                    listItems.add(campaign);
                                } else {
                                    listItems.add(0, campaign);
                                }
                            } else if (!campaign.isTopFixed()) {
                                listItems.add(Math.min(pinnedCount, listItems.size()), campaign);
                            } else {
                                listItems.add(0, campaign);
                            }
                        }
                    }
                    try {
                        long reward;
                        // The reward total covers every campaign that passed the first filter,
                        // even ones that fall outside this tab. With more than one tab, campaigns
                        // matching tab types 9, 10 or 11 count only when they have a feed image.
                        // Quantities 100, 250 and 50 give 400.
                        if (tabInfo != null && tabInfo.getTabCount() > 1) {
                            if (!TextStyler.isTabMatched(9, campaign.getParticipateType())
                                    && !TextStyler.isTabMatched(10, campaign.getParticipateType())
                                    && !TextStyler.isTabMatched(11, campaign.getParticipateType())) {
                                reward = totalReward;
                            } else {
                                if (campaign.getFeedImageUrl() == null || campaign.getFeedImageUrl().length() <= 0) {
                                    // continue skips straight to the next campaign, so this
                                    // campaign adds nothing to the total.
                                    continue;
                                }
                                reward = totalReward;
                            }
                        } else {
                            reward = totalReward;
                        }
                        totalReward = reward + campaign.getRewardQuantity();
                    } catch (Exception ex) {}
                }
            }
            // Banner images are rebuilt only with resetAll and outside landscape, one
            // RoundImageView per offer. Slot 0 is kept as choiceImage, with no image yet, while a
            // choice ad is still pending. refreshCampaignViews or showChoiceAd loads it later.
            if (!apOrientationMode && specialOffers != null && resetAll) {
                if (bannerFlipper != null) {
                    bannerFlipper.removeAllViews();
                }
                for (int index = 0; index < specialOffers.size(); index++) {
                    if (index == 0 && featuredCampaign != null && !isLandscapeMode(context, false) && !choiceShown) {
                        choiceImage = new RoundImageView(context, DisplayUtils.dpToPx(context, 10));
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        choiceImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        choiceImage.setLayoutParams(params);
                        bannerFlipper.addView(choiceImage);
                    } else {
                        RoundImageView bannerImage = new RoundImageView(context, DisplayUtils.dpToPx(context, 10));
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        bannerImage.setLayoutParams(params);
                        bannerFlipper.addView(bannerImage);
                        ImageLoader.loadImage(context, specialOffers.get(index).getBannerImageUrl(), bannerImage, 0, 0, null);
                    }
                }
                // The counter starts at 1/N, where N is the number of offers. rotateBanner updates
                // it on each step.
                if (specialOffers.size() > 0) {
                    TextStyler.setText(bannerCounter, "1/" + specialOffers.size(), 10, Color.parseColor("#ffffff"), null, 0, 0,
                            TextUtils.TruncateAt.END, false);
                    bannerCounter.setVisibility(View.VISIBLE);
                } else {
                    bannerCounter.setVisibility(View.GONE);
                }
            } else if (resetAll) {
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports completion of the current campaign: code 5 to the install-complete endpoint when
     * isInstall is true, or code 19 to the execute-complete endpoint otherwise. The body carries
     * authToken, a sign made from the campaign key and that token, and the installer package,
     * which is null when the package manager reports none or the lookup fails.
     */
    private void sendCompleteInstallRequest(boolean isInstall, String packageName) {
        String auth = authToken;
        String key = campaignKey;
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception ex) {}
        try {
            AdLog.log(context, "ApRewardOfferWallLayout", "sendCompleteRewardRequest installer = " + installer, 3);
            JSONObject requestParams = new JSONObject();
            requestParams.put("auth", authToken);
            requestParams.put("network", NetworkUtil.getNetworkType(context));
            requestParams.put("sign", NetworkUtil.makeSign(key, auth));
            requestParams.put("installer", installer);
            if (isInstall) {
                apiRequester.request(5, installCampaignUrl, requestParams, this);
            } else {
                apiRequester.request(19, completeExecuteUrl, requestParams, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes the reward total, rebuilds the rows and redraws. With no campaigns at all it
     * shows the no-ad dialog, whose confirm button closes the offerwall. Tab type 8 with no rows
     * does the same, while other tabs only show the centered text. The adapter is attached only
     * while pageNumber is 1; later calls just notify it.
     */
    private void refreshCampaignViews(boolean serverBusy, boolean resetAll) {
        try {
            totalReward = 0L;
            dismissProgressDialog();
            if (campaigns == null || campaigns != null && campaigns.size() == 0) {
                showNoAdDialog(serverBusy);
                showCenterMessage(textConfig.noAdMessage, true);
                return;
            }
            showCenterMessage("", false);
            if (userSession != null && userSession.isSignMode()) {
                AdLog.log(context, "ApRewardOfferWallLayout", "sign1 : true", 3);
                CacheUtil.updateSign(context);
            }
            buildCampaignLists(resetAll);
            if (currentTabType == 8) {
                if (listItems == null || listItems.size() == 0) {
                    showNoAdDialog(false);
                    showCenterMessage(textConfig.noAdMessage, true);
                    return;
                }
            } else if (listItems == null || listItems.size() == 0) {
                showCenterMessage(textConfig.noAdMessage, true);
            }
            // A choice ad that has not been handled yet, outside landscape, opens the choice
            // dialog through showChoiceAd, which limits it to once per day per campaign. Otherwise
            // a full rebuild restarts rotation and slot 0 gets the first offer's image.
            if (featuredCampaign != null) {
                if (!choiceShown && !isLandscapeMode(context, false)) {
                    showChoiceAd(true);
                } else {
                    if (resetAll) {
                        scheduleBannerRotation();
                    }
                    if (choiceImage != null) {
                        ImageLoader.loadImage(context, specialOffers.get(0).getBannerImageUrl(), choiceImage, 0, 0, null);
                    }
                }
            } else {
                // With no choice ad, choiceShown is set, so the next full rebuild fills slot 0
                // with a normal banner.
                choiceShown = true;
                if (resetAll) {
                    scheduleBannerRotation();
                }
                if (choiceImage != null && specialOffers.size() > 0) {
                    ImageLoader.loadImage(context, specialOffers.get(0).getBannerImageUrl(), choiceImage, 0, 0, null);
                }
            }
            // The banner header shows only while specialCampaign is set. A full rebuild nulls it
            // unless an offer claims it.
            if (specialCampaign != null && headerContainer != null) {
                headerContainer.setVisibility(View.VISIBLE);
            } else if (headerContainer != null) {
                headerContainer.setVisibility(View.GONE);
            }
            // Only the grid built for the current mode exists, and it gets the adapter only for
            // the first page.
            if (isLandscapeMode(context, false)) {
                if (pageNumber == 1) {
                    landscapeList.setAdapter(listAdapter);
                }
            } else if (pageNumber == 1) {
                portraitList.setAdapter(listAdapter);
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            showRewardAmount();
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Keys that TextStyler.isValidKey rejects return true without being recorded, so they are
     * never de-duplicated. Otherwise keys already recorded in this pass, or in the host filter,
     * return false, and new keys are recorded. For example, keys A, B, A give true, true, false.
     */
    private boolean isNewCampaign(String cKey) {
        if (!TextStyler.isValidKey(cKey)) {
            return true;
        }
        if (addedCampaignKeys != null && addedCampaignKeys.containsKey(cKey)) {
            return false;
        }
        if (filterCampaignKeys != null && filterCampaignKeys.contains(cKey)) {
            return false;
        }
        if (addedCampaignKeys != null) {
            addedCampaignKeys.put(cKey, cKey);
        }
        return true;
    }

    /**
     * Adds the current banner campaign's key only once, and only while TextStyler reports the
     * flipper as on screen.
     */
    private void recordBannerKey() {
        try {
            if (shownBannerKeys != null && !shownBannerKeys.contains(specialCampaign.getCampaignKey())
                    && TextStyler.isShownOnScreen(bannerFlipper)) {
                shownBannerKeys.add(specialCampaign.getCampaignKey());
            }
        } catch (Exception ex) {}
    }

    /**
     * Switches tabs: restyles both tab rows, recomputes listMode and sub-tab visibility, resizes
     * the reward bar, rebuilds the rows with resetAll false so the banner stays, then rebinds the
     * floating card and reports a tab visit. Tapping the current tab does nothing.
     */
    private void selectTab(int selectedIndex) {
        try {
            if (currentTabIndex == selectedIndex) {
                return;
            }
            // Indicator heights are 2 dp for the selected tab and 1 dp for the others, pinned to
            // the bottom of each tab cell.
            FrameLayout.LayoutParams activeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 2));
            activeParams.gravity = Gravity.BOTTOM;
            FrameLayout.LayoutParams inactiveParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, 1.0F));
            inactiveParams.gravity = Gravity.BOTTOM;
            for (int rowIdx = 0; rowIdx < 2; rowIdx++) {
                for (int tabIdx = 0; tabIdx < tabInfo.getTabCount(); tabIdx++) {
                    TextView tabLabel;
                    ImageView indicator;
                    if (rowIdx == 0) {
                        tabLabel = topTabTexts.get(tabIdx);
                        indicator = topTabIndicators.get(tabIdx);
                    } else {
                        tabLabel = bottomTabTexts.get(tabIdx);
                        indicator = bottomTabIndicators.get(tabIdx);
                    }
                    if (selectedIndex == tabIdx) {
                        tabLabel.setTextColor(Color.parseColor("#212529"));
                        indicator.setBackgroundColor(Color.parseColor("#212529"));
                        tabLabel.setTypeface(tabLabel.getTypeface(), Typeface.BOLD);
                        tabLabel.setPaintFlags(tabLabel.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                        indicator.setLayoutParams(activeParams);
                    } else {
                        tabLabel.setTextColor(Color.parseColor("#808C99"));
                        indicator.setBackgroundColor(Color.parseColor("#F1F2F4"));
                        tabLabel.setTypeface(null, Typeface.NORMAL);
                        tabLabel.setPaintFlags(tabLabel.getPaintFlags() ^ Paint.FAKE_BOLD_TEXT_FLAG);
                        indicator.setLayoutParams(inactiveParams);
                    }
                }
            }
            // List mode: landscape uses 0, offerwallType 2 uses 2, otherwise tab types 9, 10, 11
            // and 0 use 2. Sub-tabs show only on tab type 8 in the first two cases, and whenever
            // listMode is 0 in the last.
            int tabType = tabInfo.getTabType(selectedIndex);
            currentTabType = tabType;
            if (apOrientationMode) {
                listMode = 0;
                if (tabType != 8) {
                    topSubTabScroll.setVisibility(View.GONE);
                    bottomSubTabScroll.setVisibility(View.GONE);
                } else {
                    topSubTabScroll.setVisibility(View.VISIBLE);
                    bottomSubTabScroll.setVisibility(View.VISIBLE);
                }
            } else if (offerwallType == 2) {
                listMode = 2;
                if (tabType != 8) {
                    topSubTabScroll.setVisibility(View.GONE);
                    bottomSubTabScroll.setVisibility(View.GONE);
                } else {
                    topSubTabScroll.setVisibility(View.VISIBLE);
                    bottomSubTabScroll.setVisibility(View.VISIBLE);
                }
            } else {
                listMode = 0;
                if (tabType == 9 || tabType == 10 || tabType == 11 || tabType == 0) {
                    listMode = 2;
                }
                if (listMode != 0) {
                    topSubTabScroll.setVisibility(View.GONE);
                    bottomSubTabScroll.setVisibility(View.GONE);
                } else {
                    topSubTabScroll.setVisibility(View.VISIBLE);
                    bottomSubTabScroll.setVisibility(View.VISIBLE);
                }
            }
            if (!apOrientationMode) {
                LinearLayout.LayoutParams rewardParams;
                // Tab type 8 shrinks the reward bar by 12 dp and pins it to the top. With tabRowDp
                // 42 it becomes 30 dp instead of 42.
                if (currentTabType == 8) {
                    rewardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, tabRowDp - 12));
                    rewardParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    rewardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, tabRowDp));
                    rewardParams.gravity = Gravity.CENTER;
                }
                rewardInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
                rewardInfoLayout.setGravity(Gravity.CENTER);
                rewardInfoLayout.setLayoutParams(rewardParams);
            }
            subTabsContainer.invalidate();
            tabHeaderLayout.invalidate();
            if (listAdapter != null) {
                listAdapter.setListMode(listMode);
            }
            if (specialOfferView != null) {
                specialOfferView.setVisibility(View.GONE);
            }
            // currentTabType is already set at this point, which matters because
            // buildCampaignLists filters by it.
            refreshCampaignViews(false, false);
            currentTabIndex = selectedIndex;
            // The card tap sends the same status check as a list tap, but with code 0 and channel
            // 2, so the detail dialog comes first.
            if (featuredCampaign != null && specialOfferView != null) {
                specialOfferView.bind(specialOfferView, context, featuredCampaign, false, customViewMode, 0);
                specialOfferView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (rewardDialog != null && rewardDialog.isShowing()) {
                                return;
                            }
                            selectedCampaign = featuredCampaign;
                            participateType = selectedCampaign.getParticipateType();
                            joinAuth = selectedCampaign.getAuth();
                            campaignKey = selectedCampaign.getCampaignKey();
                            showProgressDialog(textConfig.participateLoadingMessage, false);
                            trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                            channelCode = 2;
                            JSONObject requestParams = new JSONObject();
                            requestParams.put("auth", joinAuth);
                            requestParams.put("network", NetworkUtil.getNetworkType(context));
                            apiRequester.request(0, checkCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            if (trackingClient != null) {
                trackingClient.trackEvent("media_offerwall_tab_visit", "" + currentTabType);
            }
        } catch (Exception ex) {}
    }

    /**
     * Handles the answers to the code-3 and code-4 follow-ups sent for types 6, 7 and 23. It
     * branches on the answer's success, the request code, participateType and the resultStatus
     * kept from the status check. Cases not handled earlier fall through to the detail dialog at
     * the end, and any exception only closes the loading dialog.
     */
    private void handleRewardResult(int requestCode, ApiResponse response) {
        try {
            if (response != null && response.isSuccess()) {
                int type = participateType;
                if (type != 6) {
                    if (type != 7 && type != 23) {
                        return;
                    }
                    // Success for types 7 and 23: status 0 shows result 1002. Status 50 reports
                    // install completion for type 7, or shows the run-app prompt 1013 for type 23.
                    // Status 125 flags needsCompleteAfterJoin and joins. Other statuses do
                    // nothing, and on the 50 and 125 paths the loading dialog stays up until a
                    // later handler closes it.
                    int status = resultStatus;
                    if (status != 0) {
                        if (status == 50) {
                            if (type == 23) {
                                dismissProgressDialog();
                                showResultDialog(1013);
                                return;
                            }
                            sendCompleteInstallRequest(true, selectedCampaign.getPackageName());
                            return;
                        }
                        if (status == 125) {
                            needsCompleteAfterJoin = true;
                            trackingClient.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                            try {
                                JSONObject requestParams = new JSONObject();
                                requestParams.put("auth", authToken);
                                requestParams.put("network", NetworkUtil.getNetworkType(context));
                                requestParams.put("channel_code", channelCode);
                                apiRequester.request(1, joinCampaignUrl, requestParams, this);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        return;
                    }
                    dismissProgressDialog();
                    showResultDialog(1002);
                    return;
                }
                // Success for type 6: status 0 shows result 1002. Status 50 or 125 joins for code
                // 4, and falls through to the detail dialog for code 3.
                dismissProgressDialog();
                int status = resultStatus;
                if (status == 0) {
                    showResultDialog(1002);
                    return;
                }
                if (status != 50 && status != 125) {
                    return;
                }
                if (requestCode == 4) {
                    trackingClient.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", authToken);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        requestParams.put("channel_code", channelCode);
                        apiRequester.request(1, joinCampaignUrl, requestParams, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
            } else {
                // A failed code-4 follow-up joins whatever the type or status.
                if (requestCode == 4) {
                    trackingClient.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", authToken);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        requestParams.put("channel_code", channelCode);
                        apiRequester.request(1, joinCampaignUrl, requestParams, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                // A failed code-3 follow-up: type 6 with status 0, 50 or 125, and type 7 or 23
                // with status 0, reach the detail dialog. Type 7 or 23 with status 50 or 125 shows
                // result 1003, which also opens it.
                dismissProgressDialog();
                int type = participateType;
                if (type == 6) {
                    int status = resultStatus;
                    if (status != 0 && status != 50 && status != 125) {
                        return;
                    }
                } else {
                    if (type != 7 && type != 23) {
                        return;
                    }
                    int status = resultStatus;
                    if (status != 0) {
                        if (status != 50 && status != 125) {
                            return;
                        }
                        showResultDialog(1003);
                        return;
                    }
                }
            }
            showOfferDetailDialog();
        } catch (Exception ex) {
            dismissProgressDialog();
        }
    }

    /**
     * Handles the CPM join answer (code 27). On success it opens the landing URL in the browser
     * and then sends each impression URL with a listener that ignores the reply. A JSON error
     * shows the error dialog before any impression is sent.
     */
    private void handleCpmJoinResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.hasError()) {
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackJoinCPMCampaign result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                boolean success = jsonResult.getBoolean("Result");
                // CPMParticipatedTid is read before Result is checked, so an answer without that
                // field ends in the JSON error branch.
                String participateTid = jsonResult.getString("CPMParticipatedTid");
                if (!success) {
                    showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                    return;
                }
                String landingUrl;
                // Integration type 40 first reports the click completion, once per campaign
                // object, using its completed flag.
                if (selectedCampaign.getIntegrationType() != 16) {
                    if (selectedCampaign.getIntegrationType() == 40) {
                        if (!selectedCampaign.isCompleted()) {
                            completeCpmCampaign(jsonResult.getString("Auth"));
                            selectedCampaign.setCompleted(true);
                        } else {
                            AdLog.log(context, "ApRewardOfferWallLayout", "callbackJoinCPMCampaign already completed", 3);
                        }
                    }
                    landingUrl = selectedCampaign.getLandingUrl();
                } else {
                    JSONObject tidJson = new JSONObject();
                    tidJson.put("tid", participateTid);
                    String customParam = tidJson.toString();
                    try {
                        // The tid goes into a JSON object that is then URL-encoded. A tid of 42
                        // gives custom=%7B%22tid%22%3A%2242%22%7D appended to the landing URL.
                        customParam = URLEncoder.encode(tidJson.toString(), "utf-8");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    landingUrl = selectedCampaign.getLandingUrl() + "&custom=" + customParam;
                }
                openWebBrowser(landingUrl);
            } catch (JSONException ex) {
                showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                ex.printStackTrace();
                return;
            }
            try {
                for (String impressionUrl : selectedCampaign.getImpressionUrls()) {
                    apiRequester.request(14, impressionUrl, "", new NetworkRequester.NetResponseListener() {
                        @Override
                        public void onNetResponseListener(int requestCode, ApiResponse response) {}
                    });
                }
            } catch (Exception ex) {}
            return;
        }
        showErrorDialog(textConfig.resultTitle, textConfig.networkErrorMessage, false);
    }

    /**
     * Sends code 28 to the staging or live CPM-click completion endpoint, signed from the campaign
     * id and the Auth of the CPM join answer. onNetResponseListener has no case for code 28, so
     * its answer is ignored.
     */
    private void completeCpmCampaign(String auth) {
        try {
            if (selectedCampaign == null) {
                AdLog.log(context, "ApRewardOfferWallLayout", "completeCampaign failed", 3);
                return;
            }
            String campaignId = selectedCampaign.getCampaignId();
            AdLog.log(context, "ApRewardOfferWallLayout", "completeCampaign success", 3);
            if (apiRequester == null) {
                apiRequester = new NetworkRequester(context);
            }
            JSONObject requestParams = new JSONObject();
            requestParams.put("auth", auth);
            requestParams.put("network", NetworkUtil.getNetworkType(context));
            requestParams.put("sign", NetworkUtil.makeSign(campaignId, auth));
            if (AdPopcornSdk.stagingMode) {
                apiRequester.request(28, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteCPMClick",
                        requestParams, this);
            } else {
                apiRequester.request(28, "https://api.offerwall.example/ap/v1/common/conversion/CompleteCPMClick",
                        requestParams, this);
            }
        } catch (Exception ex) {
            AdLog.log(context, "ApRewardOfferWallLayout", "completeCampaign failed : " + ex.getMessage(), 3);
            showErrorDialog(textConfig.resultTitle, textConfig.errorMessage, false);
        }
    }

    /**
     * Notice dialog with one button that back cannot cancel. With finishOnConfirm, the button also
     * calls finishOfferwall, which does nothing when the header is hidden or no host activity was
     * set.
     */
    private void showCampaignDialog(String message, String buttonText, final boolean finishOnConfirm) {
        try {
            dismissProgressDialog();
            dismissDialog();
            String title = textConfig.noticeTitle;
            currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, 1, buttonText,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (finishOnConfirm) {
                        finishOfferwall();
                    }
                }
            }, isLandscapeMode(context, false), false);
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Requests the joined campaign's video details with code 11, using the authToken from the
     * join. The answer goes to handleVideoDetailResult, and the video error dialog's retry calls
     * this again with a loading dialog.
     */
    private void requestVideoDetail(boolean showProgress) {
        try {
            if (showProgress) {
                showProgressDialog(textConfig.participateLoadingMessage, false);
            }
            if (apiRequester == null) {
                apiRequester = new NetworkRequester(context);
            }
            JSONObject requestParams = new JSONObject();
            requestParams.put("auth", authToken);
            requestParams.put("network", NetworkUtil.getNetworkType(context));
            apiRequester.request(11, rewardVideoDetailUrl, requestParams, this);
        } catch (Exception ex) {
            dismissProgressDialog();
        }
    }

    /**
     * Builds the "loading more" overlay. Its container and message are found by child ids 0 and 1,
     * and it starts hidden until setLoadingHidden shows it.
     */
    private HeaderLayout createLoadingView(int height) {
        HeaderLayout loadingLayout = new HeaderLayout(appContext, height);
        loadingContainer = (LinearLayout) loadingLayout.findViewById(0);
        TextView loadingMessage = (TextView) loadingLayout.findViewById(1);
        loadingContainer.setVisibility(View.GONE);
        loadingMessage.setText(textConfig.loadingMoreText);
        return loadingLayout;
    }

    /**
     * When the configured bottom-bar link equals the built-in homepage address, the user is asked
     * to confirm before it opens. Any other value opens at once.
     */
    private void openHomepage() {
        try {
            final String linkUrl = StyleManager.getInstance().getString("BOTTOM_BAR_LINK_URL");
            if (linkUrl != null && linkUrl.contentEquals("https://www.offerwall.example")) {
                dismissDialog();
                String title = textConfig.resultTitle;
                String message = textConfig.homepageMessage;
                String cancel = textConfig.cancelText;
                String move = textConfig.moveText;
                currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, cancel,
                        view -> dismissDialog(), move, view -> {
                    dismissDialog();
                    openWebBrowser(linkUrl);
                }, isLandscapeMode(context, false));
                currentDialog.setCancelable(true);
                currentDialog.show();
            } else {
                openWebBrowser(linkUrl);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles every join answer (code 1). It stores RedirectURL, HideBrowser and ParticipatedTid,
     * and the new Auth on success, then picks the next step. That is install completion after
     * status 125, launching the package named by the redirect for type 10, video details for types
     * 16, 26 and 27, the execute flow for type 25, or opening the redirect.
     */
    private void handleJoinCampaignResult(ApiResponse response) {
        // Reading the flag before any early return means a failed or empty answer also drops the
        // pending install completion.
        boolean completeAfterJoin = needsCompleteAfterJoin;
        needsCompleteAfterJoin = false;
        if (response != null && response.hasError()) {
            dismissProgressDialog();
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackJoinCampaign result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                boolean success = jsonResult.getBoolean("Result");
                String resultMessage = jsonResult.getString("ResultMsg");
                int resultCode = jsonResult.getInt("ResultCode");
                if (jsonResult.has("RedirectURL") && !jsonResult.isNull("RedirectURL")) {
                    redirectUrl = jsonResult.getString("RedirectURL");
                } else {
                    redirectUrl = "";
                }
                if (jsonResult.has("HideBrowser") && !jsonResult.isNull("HideBrowser")) {
                    useHiddenBrowser = jsonResult.getBoolean("HideBrowser");
                } else {
                    useHiddenBrowser = false;
                }
                if (jsonResult.has("ParticipatedTid") && !jsonResult.isNull("ParticipatedTid")) {
                    participatedTid = "" + jsonResult.getLong("ParticipatedTid");
                }
                if (!success) {
                    dismissProgressDialog();
                    // Result codes 999 and 1000 show the join-limit text. Other failures show the
                    // server's ResultMsg.
                    if (resultCode != 999 && resultCode != 1000) {
                        showErrorDialog(textConfig.joinFailTitle, resultMessage, true);
                        return;
                    }
                    showErrorDialog(textConfig.joinFailTitle, textConfig.joinLimitMessage, true);
                    return;
                }
                AdLog.log(context, "ApRewardOfferWallLayout",
                        "callbackJoinCampaign success, useHiddenBrowser = " + useHiddenBrowser + ", redirectURL = "
                                + redirectUrl, 3);
                authToken = jsonResult.getString("Auth");
                // The install completion is sent with the new Auth, and the loading dialog stays
                // up until its answer arrives.
                if (completeAfterJoin) {
                    sendCompleteInstallRequest(true, selectedCampaign.getPackageName());
                    needsCompleteAfterJoin = false;
                    return;
                }
                int type = participateType;
                if (type == 10) {
                    dismissProgressDialog();
                    launchInstalledApp(redirectUrl);
                    return;
                }
                if (type == 16 || type == 26 || type == 27) {
                    requestVideoDetail(false);
                    return;
                }
                if (type != 25) {
                    dismissProgressDialog();
                    // CPC campaigns are marked completed and their impression URLs are sent, with
                    // replies ignored, before the redirect opens.
                    if (selectedCampaign.isCpcCampaign()) {
                        selectedCampaign.setCompleted(true);
                        try {
                            for (String impressionUrl : selectedCampaign.getImpressionUrls()) {
                                apiRequester.request(14, impressionUrl, "", new NetworkRequester.NetResponseListener() {
                                    @Override
                                    public void onNetResponseListener(int requestCode, ApiResponse response) {}
                                });
                            }
                        } catch (Exception ex) {}
                    }
                    if (selectedCampaign.useDirectUrl()) {
                        redirectUrl = selectedCampaign.getDirectUrl();
                    }
                    // When the style flag PASS_PARTICIPATE_EVENT is set, the redirect is handed to
                    // the SDK instance instead of being opened here. Otherwise it opens in the
                    // hidden WebView or through an ACTION_VIEW intent.
                    if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
                        trackingClient.sendParticipateEvent(redirectUrl, campaignKey, participatedTid, null);
                        return;
                    }
                    if (useHiddenBrowser) {
                        openHiddenBrowser(redirectUrl);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(redirectUrl));
                    try {
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        showErrorDialog(textConfig.joinFailTitle, textConfig.browserErrorMessage, true);
                        ex.printStackTrace();
                    }
                    return;
                }
                dismissProgressDialog();
            } catch (JSONException ex) {
                dismissProgressDialog();
                showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                ex.printStackTrace();
                return;
            }
            // Execute-type campaign: launch the app if installed, otherwise guide the user
            try {
                // An installed app is launched and reported at once with code 19. Otherwise the
                // campaign is flagged as participated, and a guide dialog offers to open the
                // redirect in the same three ways as above.
                if (launchInstalledApp(selectedCampaign.getPackageName())) {
                    sendCompleteInstallRequest(false, selectedCampaign.getPackageName());
                    return;
                }
                dismissDialog();
                PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, true);
                String title = textConfig.noticeTitle;
                String message = textConfig.executeGuideMessage;
                String close = textConfig.closeText;
                String participate = textConfig.participateText;
                currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, close,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, participate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
                                trackingClient.sendParticipateEvent(redirectUrl, campaignKey, participatedTid, null);
                            } else if (useHiddenBrowser) {
                                openHiddenBrowser(redirectUrl);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(redirectUrl));
                                context.startActivity(intent);
                            }
                        } catch (Exception ex) {}
                    }
                }, isLandscapeMode(context, false));
                currentDialog.setCancelable(false);
                currentDialog.show();
            } catch (Exception ex) {}
            return;
        }
        dismissProgressDialog();
        showErrorDialog(textConfig.resultTitle, textConfig.networkErrorMessage, false);
    }

    /**
     * Requires createLoadingView to have run, because loadingContainer is null before initViews.
     */
    private void setLoadingHidden(boolean hidden) {
        loadingContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false when the package has no launch intent: getLaunchIntentForPackage returns null,
     * setFlags then throws, and the catch turns that into false. NEW_TASK starts the app in its
     * own task.
     */
    private boolean launchInstalledApp(String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Dismisses and drops currentDialog only when it is showing. A dialog that was created but is
     * not showing stays referenced.
     */
    final void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Maps a result type to a message and a dialog style. 1000, 1001, 1002, 1004 and 1005 get a
     * one-button dialog. 1003 and 1012 reopen the offer detail dialog instead. 1013 gets a close
     * and run-app pair. Any other value only closes the open dialogs.
     */
    private void showResultDialog(final int resultType) {
        try {
            dismissDialog();
            dismissProgressDialog();
            String title = textConfig.resultTitle;
            String message;
            if (resultType == 1000) {
                message = textConfig.participateCompleteMessage;
            } else if (resultType == 1001) {
                message = textConfig.participateErrorMessage;
            } else if (resultType == 1002) {
                message = textConfig.alreadyRewardedMessage;
            } else if (resultType == 1004) {
                message = textConfig.rewardRequestedMessage;
            } else if (resultType == 1003) {
                message = textConfig.installCheckMessage;
            } else if (resultType == 1005) {
                message = textConfig.alreadyParticipatedMessage;
            } else if (resultType == 1012) {
                message = textConfig.executeCheckMessage;
            } else if (resultType == 1013) {
                message = textConfig.runAppGuideMessage;
            } else {
                message = "";
            }
            if (resultType == 1000 || resultType == 1001 || resultType == 1002 || resultType == 1004
                    || resultType == 1005) {
                String confirm = textConfig.confirmText;
                try {
                    currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, confirm,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Confirming result 1004 requests the campaign list again with the
                                // current pageNumber when online. When offline it shows a network
                                // notice that leaves the offerwall open.
                                if (resultType == 1004) {
                                    if (NetworkUtil.isConnected(context)) {
                                        showProgressDialog(textConfig.listLoadingMessage, false);
                                        apiRequester.requestCampaignList(pageNumber, ApRewardOfferWallLayout.this);
                                    } else {
                                        showCampaignDialog(textConfig.networkErrorMessage, textConfig.confirmText, false);
                                    }
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                                dismissDialog();
                            } catch (Exception ex) {}
                        }
                    }, isLandscapeMode(context, false), false);
                    currentDialog.setCancelable(false);
                    currentDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (resultType == 1003 || resultType == 1012) {
                try {
                    showOfferDetailDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (resultType == 1013) {
                try {
                    String close = textConfig.closeText;
                    String runApp = textConfig.runAppText;
                    currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, close,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                        }
                    }, runApp, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The run-app button reports install completion with code 5 only
                                // when the launch succeeded.
                                if (launchInstalledApp(selectedCampaign.getPackageName())) {
                                    sendCompleteInstallRequest(true, selectedCampaign.getPackageName());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dismissDialog();
                        }
                    }, isLandscapeMode(context, false));
                    currentDialog.setCancelable(false);
                    currentDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the news join answer (code 29). On success it stores the returned Auth, then either
     * opens external news in the browser or shows the in-app news dialog. The in-app dialog's
     * completion callback reports completion with code 30 and marks the news viewed and completed,
     * once per campaign object.
     */
    private void handleJoinNewsResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.hasError()) {
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackJoinNewsCampaign result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                boolean success = jsonResult.getBoolean("Result");
                jsonResult.getString("NewsParticipatedTid");
                authToken = jsonResult.getString("Auth");
                if (success) {
                    if (selectedCampaign.isExternalNews()) {
                        PrefManager.getInstance().addViewedNews(context, selectedCampaign.getNewsId());
                        // The link carries auth, minimum view seconds, scroll threshold, a sign
                        // from the news key and Auth, and the network type. For example, base u
                        // with 10 s and threshold 50 gives
                        // u?auth=A&minViewSec=10&scrollTH=50&sign=…&network=….
                        openWebBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                selectedCampaign.getNewsUrl(), authToken,
                                Integer.valueOf(selectedCampaign.getMinViewSeconds()),
                                Integer.valueOf(selectedCampaign.getScrollThreshold()),
                                NetworkUtil.makeSign(selectedCampaign.getNewsKey(), authToken),
                                NetworkUtil.getNetworkType(context)));
                        return;
                    }
                    newsDialog = new CampaignDialog(context, dialogThemeId, selectedCampaign, textConfig,
                            new ActionCallback() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (!ApRewardOfferWallLayout.this.selectedCampaign.isNewsCompleted()) {
                                ApRewardOfferWallLayout.this.completeNewsCampaign();
                                PrefManager.getInstance().addViewedNews(ApRewardOfferWallLayout.this.context,
                                        ApRewardOfferWallLayout.this.selectedCampaign.getNewsId());
                                ApRewardOfferWallLayout.this.selectedCampaign.setNewsCompleted(true);
                            }
                        }
                    });
                    newsDialog.show();
                    // Closing the news dialog redraws the rows, so the completed state shows.
                    newsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                return;
            } catch (JSONException ex) {
                showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                ex.printStackTrace();
                return;
            } catch (Exception ex) {
                showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
                ex.printStackTrace();
                return;
            }
        }
        showErrorDialog(textConfig.resultTitle, textConfig.networkErrorMessage, false);
    }

    /**
     * Opens the URL with ACTION_VIEW from the Activity context, so no new-task flag is needed.
     * Failures, including no app to handle the URL, are swallowed.
     */
    private void openWebBrowser(String url) {
        try {
            AdLog.log(context, "ApRewardOfferWallLayout", "openWebBrowser = " + url, 3);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {}
    }

    /**
     * loadFailed true, after a request error, shows the load-failure text; false shows the generic
     * error. Retry runs requestVideoDetail again with a loading dialog.
     */
    private void showVideoErrorDialog(boolean loadFailed) {
        try {
            dismissProgressDialog();
            dismissDialog();
            String title = textConfig.noticeTitle;
            String confirm = textConfig.confirmText;
            String retry = textConfig.retryText;
            String message = loadFailed ? textConfig.loadFailMessage : textConfig.errorMessage;
            currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, title, message, -1, confirm,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestVideoDetail(true);
                    dismissDialog();
                }
            }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends code 30 to the staging or live news completion endpoint, signed from the news key and
     * authToken. onNetResponseListener has no case for code 30, so the answer is ignored.
     */
    private void completeNewsCampaign() {
        try {
            String auth = authToken;
            Campaign campaign = selectedCampaign;
            if (campaign != null) {
                String newsKey = campaign.getNewsKey();
                AdLog.log(context, "ApRewardOfferWallLayout", "completeNewsCampaign : " + newsKey, 3);
                if (apiRequester == null) {
                    apiRequester = new NetworkRequester(context);
                }
                JSONObject requestParams = new JSONObject();
                requestParams.put("auth", authToken);
                requestParams.put("network", NetworkUtil.getNetworkType(context));
                requestParams.put("sign", NetworkUtil.makeSign(newsKey, auth));
                if (AdPopcornSdk.stagingMode) {
                    apiRequester.request(30,
                            "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign",
                            requestParams, this);
                } else {
                    apiRequester.request(30, "https://api.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign",
                            requestParams, this);
                }
            } else {
                AdLog.log(context, "ApRewardOfferWallLayout", "completeNewsCampaign failed", 3);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AdLog.log(context, "ApRewardOfferWallLayout", "completeNewsCampaign failed : " + ex.getMessage(), 3);
        }
    }

    /**
     * Handles the execute-completion answer (code 19). Success shows result 1004 and refreshes.
     * Code 2000 shows 1005. Code 2050 clears the participation flag, so the row is no longer
     * counted into pinnedCount. Any other failure shows ResultMsg without a refresh.
     */
    private void handleRewardAppExecuteResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.hasError()) {
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackRewardAppExecute result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                boolean success = jsonResult.getBoolean("Result");
                int resultCode = jsonResult.getInt("ResultCode");
                String resultMessage = jsonResult.getString("ResultMsg");
                if (success) {
                    showResultDialog(1004);
                    refreshCampaignViews(false, false);
                    if (trackingClient != null) {
                        trackingClient.notifyOfferwallState(false);
                    }
                    return;
                }
                if (resultCode == 2000) {
                    showResultDialog(1005);
                } else {
                    if (resultCode != 2050) {
                        showErrorDialog(textConfig.joinFailTitle, resultMessage, true);
                        return;
                    }
                    PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, false);
                }
                refreshCampaignViews(false, false);
                return;
            } catch (JSONException ex) {
                showErrorDialog(textConfig.noticeTitle, textConfig.errorTitle, true);
                ex.printStackTrace();
                return;
            }
        }
        showErrorDialog(textConfig.noticeTitle, textConfig.networkErrorMessage, false);
    }

    private void openHiddenBrowser(String url) {
        try {
            if (webView == null) {
                webView = new WebView(appContext);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
                addView(webView);
                webView.setVisibility(View.INVISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                        try {
                            AdLog.log(ApRewardOfferWallLayout.this.context, "ApRewardOfferWallLayout",
                                    "shouldOverrideUrlLoading = " + loadUrl, 3);
                            if (loadUrl != null && loadUrl.startsWith("http://play.google.com/store/apps/")) {
                                loadUrl = loadUrl.replace("http://play.google.com/store/apps/", "market://");
                            } else if (loadUrl != null && loadUrl.startsWith("https://play.google.com/store/apps/")) {
                                loadUrl = loadUrl.replace("https://play.google.com/store/apps/", "market://");
                            }
                            if (loadUrl != null && loadUrl.contains("market://")) {
                                ApRewardOfferWallLayout.this.openWebBrowser(loadUrl);
                                return false;
                            }
                            view.loadUrl(loadUrl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            AdLog.log(context, "ApRewardOfferWallLayout", "openWebViewBrowser = " + url, 3);
            webView.loadUrl(url);
        } catch (Exception ex) {}
    }

    /**
     * Shows the choice-ad dialog at most once per day of year for each campaign key. When skipped,
     * it only restarts rotation, loads slot 0 and rebinds the floating card. The dialog's action
     * sends a status check with code 2 and channel 2, so types other than 6, 7 and 23 join without
     * the detail dialog.
     */
    private void showChoiceAd(boolean show) {
        try {
            if (choiceAdDialog != null) {
                choiceAdDialog.dismiss();
            }
            String choiceKey = featuredCampaign.getCampaignKey();
            // Day of year runs 1 to 366. A stored day that differs from today, or no stored day
            // (-1), lets the dialog show.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastShownDay = PrefManager.getInstance().getValue(context, "adpopcorn_choice_impression_sp", choiceKey, -1);
            if (show && lastShownDay != today) {
                choiceAdDialog = new ChoiceAdDialog(context, dialogThemeId, screenWidth, featuredCampaign, view -> {
                    try {
                        if (choiceAdDialog != null) {
                            choiceAdDialog.dismiss();
                        }
                        selectedCampaign = featuredCampaign;
                        participateType = selectedCampaign.getParticipateType();
                        joinAuth = selectedCampaign.getAuth();
                        campaignKey = selectedCampaign.getCampaignKey();
                        showProgressDialog(textConfig.participateLoadingMessage, false);
                        trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                        channelCode = 2;
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", joinAuth);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        apiRequester.request(2, checkCampaignUrl, requestParams, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
                choiceAdDialog.show();
                choiceAdDialog.setCancelable(true);
                // Closing the dialog starts rotation, loads slot 0 and binds the floating card
                // with a code-0, channel-2 tap handler.
                choiceAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            if (specialOffers != null && specialOffers.size() > 0) {
                                scheduleBannerRotation();
                                if (choiceImage != null) {
                                    ImageLoader.loadImage(context, specialOffers.get(0).getBannerImageUrl(), choiceImage,
                                            0, 0, null);
                                }
                                if (specialOfferView != null) {
                                    specialOfferView.bind(specialOfferView, context, featuredCampaign, false,
                                            customViewMode, 0);
                                    specialOfferView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                                    return;
                                                }
                                                selectedCampaign = featuredCampaign;
                                                participateType = selectedCampaign.getParticipateType();
                                                joinAuth = selectedCampaign.getAuth();
                                                campaignKey = selectedCampaign.getCampaignKey();
                                                showProgressDialog(textConfig.participateLoadingMessage, false);
                                                trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                                                channelCode = 2;
                                                JSONObject requestParams = new JSONObject();
                                                requestParams.put("auth", joinAuth);
                                                requestParams.put("network", NetworkUtil.getNetworkType(context));
                                                apiRequester.request(0, checkCampaignUrl, requestParams,
                                                        ApRewardOfferWallLayout.this);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetInvalidated();
                            }
                        } catch (Exception ex) {}
                    }
                });
                if (choiceImage != null) {
                    ImageLoader.loadImage(context, specialOffers.get(0).getBannerImageUrl(), choiceImage, 0, 0, null);
                }
            } else {
                AdLog.log(context, "ApRewardOfferWallLayout", "Today ChoiceAd already showed", 3);
                try {
                    if (specialOffers != null && specialOffers.size() > 0) {
                        scheduleBannerRotation();
                        if (choiceImage != null) {
                            ImageLoader.loadImage(context, specialOffers.get(0).getBannerImageUrl(), choiceImage, 0, 0,
                                    null);
                        }
                        if (specialOfferView != null) {
                            specialOfferView.update(specialOfferView, featuredCampaign);
                        }
                    }
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetInvalidated();
                    }
                } catch (Exception ex) {}
                if (specialOfferView != null) {
                    specialOfferView.bind(specialOfferView, context, featuredCampaign, false, customViewMode, 0);
                    specialOfferView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    return;
                                }
                                selectedCampaign = featuredCampaign;
                                participateType = selectedCampaign.getParticipateType();
                                joinAuth = selectedCampaign.getAuth();
                                campaignKey = selectedCampaign.getCampaignKey();
                                showProgressDialog(textConfig.participateLoadingMessage, false);
                                trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                                channelCode = 2;
                                JSONObject requestParams = new JSONObject();
                                requestParams.put("auth", joinAuth);
                                requestParams.put("network", NetworkUtil.getNetworkType(context));
                                apiRequester.request(0, checkCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
            // Both paths record today's day, so a skipped display also counts as today's
            // impression.
            choiceShown = true;
            PrefManager.getInstance().putValue(context, "adpopcorn_choice_impression_sp", choiceKey, today);
        } catch (Exception ex) {}
    }

    /**
     * Creates the handler and runnable once and reuses them. destroy later nulls bannerRunnable.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (bannerRunnable == null) {
            bannerRunnable = new Runnable() {
                @Override
                public void run() {
                    rotateBanner();
                }
            };
        }
    }

    /**
     * Handles the install-completion answer (code 5). Type 23 shows no dialogs at all: it only
     * stores completion on success or code 2000, and clears the participation flag on 2050. Other
     * types show 1004 or 1005 and store completion, clear the flag on 2050, or show ResultMsg, and
     * refresh in every case except that last one.
     */
    private void handleRewardAppInstallResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.hasError()) {
            if (participateType == 23) {
                return;
            }
            showErrorDialog(textConfig.errorTitle, textConfig.errorMessage, false);
            return;
        }
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackRewardAppInstall result = " + response.getResult(), 3);
                JSONObject jsonResult = new JSONObject(response.getResult());
                boolean success = jsonResult.getBoolean("Result");
                int resultCode = jsonResult.getInt("ResultCode");
                String resultMessage = jsonResult.getString("ResultMsg");
                if (success) {
                    if (participateType != 23) {
                        showResultDialog(1004);
                        PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
                        refreshCampaignViews(false, false);
                        if (trackingClient != null) {
                            trackingClient.notifyOfferwallState(false);
                        }
                        return;
                    }
                } else {
                    if (participateType != 23) {
                        if (resultCode == 2000) {
                            showResultDialog(1005);
                            PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
                        } else {
                            if (resultCode != 2050) {
                                showErrorDialog(textConfig.joinFailTitle, resultMessage, true);
                                return;
                            }
                            PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, false);
                        }
                        refreshCampaignViews(false, false);
                        return;
                    }
                    if (resultCode != 2000) {
                        if (resultCode == 2050) {
                            PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, false);
                        }
                        return;
                    }
                }
                PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
                return;
            } catch (JSONException ex) {
                if (participateType != 23) {
                    showErrorDialog(textConfig.noticeTitle, textConfig.errorTitle, true);
                }
                ex.printStackTrace();
                return;
            }
        }
        if (participateType == 23) {
            return;
        }
        showErrorDialog(textConfig.noticeTitle, textConfig.networkErrorMessage, false);
    }

    /**
     * serverBusy replaces the text with the server-busy message followed by the guide text.
     * Confirm closes the offerwall. The FAQ button opens the landing URL stored in preferences,
     * falling back to the built-in help page when it is empty.
     */
    private void showNoAdDialog(boolean serverBusy) {
        try {
            dismissProgressDialog();
            dismissDialog();
            String popupTitle = textConfig.noticeTitle;
            String noAdMessage = textConfig.noAdMessage + textConfig.noAdGuideMessage;
            String confirm = textConfig.confirmText;
            String faq = textConfig.faqText;
            String popupMessage = serverBusy ? textConfig.serverBusyMessage + "\n" + textConfig.noAdGuideMessage
                    : noAdMessage;
            currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, popupTitle, popupMessage, -1, confirm,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    finishOfferwall();
                }
            }, faq, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    String savedUrl = PrefManager.getInstance().getValue(context, "adpopcorn_sdk_flag", "no_ad_landingurl",
                            "https://help.offerwall.example/faq");
                    String url = savedUrl != null && savedUrl.length() > 0 ? savedUrl
                            : "https://help.offerwall.example/faq";
                    openWebBrowser(url);
                }
            }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Safe to call when no loading dialog is open, and it nulls the field so the next show creates
     * a fresh dialog.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When Result is true and the details parse, it starts the video activity with the campaign
     * key, authToken and the parsed fields. A request error shows the load-failure version of the
     * video error dialog. Result false, a null parse, bad JSON or an empty answer show the generic
     * one.
     */
    private void handleVideoDetailResult(ApiResponse response) {
        if (response != null && response.hasError()) {
            showVideoErrorDialog(true);
            return;
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardOfferWallLayout", "callbackVideoAdDetailInfoRequest result = "
                        + response.getResult(), 3);
                if (new JSONObject(response.getResult()).getBoolean("Result")) {
                    VideoAdDetail videoDetail = VideoAdParser.parse(response.getResult());
                    if (videoDetail != null) {
                        startVideoAdActivity(selectedCampaign.getCampaignKey(), authToken, videoDetail.getAverageRating(),
                                videoDetail.getLandscapeImageUrl(), videoDetail.getClickAction(),
                                videoDetail.getDescription(), videoDetail.getIconImageUrl(), videoDetail.getName(),
                                videoDetail.getNumberOfDownloads(), videoDetail.getRedirectUrl(),
                                videoDetail.getVideoUrl(), videoDetail.getAdType(), videoDetail.isAutoRedirect(),
                                selectedCampaign.getRewardName(), videoDetail.getSkipAllowSeconds(),
                                videoDetail.getVideoImpressionUrl(), videoDetail.getMoreClickReportUrl(),
                                selectedCampaign.getCampaignCondition());
                        return;
                    }
                }
            } catch (JSONException ex) {}
        }
        showVideoErrorDialog(false);
    }

    /**
     * Finishes the host activity with no transition and reports the close. It does nothing when
     * the header is hidden or no activity was set.
     */
    private void finishOfferwall() {
        try {
            if (!hideHeader) {
                if (hostActivity != null) {
                    hostActivity.finish();
                    hostActivity.overridePendingTransition(0, 0);
                    if (trackingClient != null) {
                        trackingClient.notifyOfferwallClosed((String) null);
                    }
                }
            }
        } catch (Exception ex) {}
    }

    /**
     * Chooses the staging or live host for every endpoint from the SDK's static staging flag.
     */
    private void initUrls() {
        if (AdPopcornSdk.stagingMode) {
            checkCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/checkcampaign";
            joinCampaignUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincampaign";
            installCampaignUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
            rewardVideoDetailUrl = "https://api-staging.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
            completeExecuteUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
            joinCpmUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
            joinNewsUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
        } else {
            checkCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/checkcampaign";
            joinCampaignUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincampaign";
            installCampaignUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
            rewardVideoDetailUrl = "https://api.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
            completeExecuteUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
            joinCpmUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
            joinNewsUrl = "https://api.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
        }
    }

    /**
     * Restarts loading from page 1. It keeps two daily records: viewed news is cleared when the
     * day of year changes, and a stored reward total above zero shows the splash dialog once per
     * day. No list request is sent while the session is still initializing. While the splash is
     * due, the loading dialog is held back and shown after the splash closes if the session is
     * still initializing.
     */
    private void loadCampaigns() {
        campaignLoaded = false;
        noMorePages = false;
        pageNumber = 1;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long splashReward = PrefManager.getInstance().getValue(context, "adpopcorn_splash_reward_sp",
                "adpopcorn_splash_reward_quantity", 0L);
        if (PrefManager.getInstance().getValue(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", 0) != today) {
            PrefManager.getInstance().clearViewedNews(context);
        }
        PrefManager.getInstance().putValue(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", today);
        if (today == PrefManager.getInstance().getValue(context, "adpopcorn_splash_reward_sp",
                "adpopcorn_splash_reward_imp_day", 0)) {
            splashRewardShown = true;
        }
        // pageNumber was just set to 1 and noMorePages to false, so this check fails only when
        // maxPageNumber is below 1, for example after an earlier TotalPage of 0.
        if (!noMorePages && pageNumber <= maxPageNumber) {
            AdLog.log(context, "ApRewardOfferWallLayout", "initCampaignLoading", 3);
            if (NetworkUtil.isConnected(context)) {
                if (splashReward == 0L || splashRewardShown) {
                    showProgressDialog(textConfig.listLoadingMessage, false);
                }
                if (!userSession.isInitializing()) {
                    apiRequester.requestCampaignList(pageNumber, this);
                }
            } else {
                showCampaignDialog(textConfig.networkErrorMessage, textConfig.confirmText, true);
            }
        } else {
            setLoadingHidden(true);
        }
        try {
            // The splash reads the total and currency saved by showRewardAmount on an earlier
            // visit, and stores today as its display day.
            if (!splashRewardShown && splashReward > 0L) {
                String currency = PrefManager.getInstance().getValue(context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_currency", "");
                Dialog splashDialog = new RewardSplashDialog(context, splashReward, currency, dialogThemeId);
                splashDialog.show();
                splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (userSession.isInitializing()) {
                            showProgressDialog(textConfig.listLoadingMessage, true);
                        }
                    }
                });
                PrefManager.getInstance().putValue(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day",
                        today);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the view tree. rootLayout holds the content column, the loading overlay, the floating
     * card, the floating tab bar, the footer bar and, later, the centered texts. One grid is
     * built, with two columns in landscape and one in portrait, and the banner, tabs and reward
     * bar as its header. It needs initState and tabInfo first.
     */
    private void initViews() {
        rootLayout = new FrameLayout(appContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        contentLayout = new LinearLayout(appContext);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        contentLayout.setLayoutParams(contentParams);
        rootLayout.addView(contentLayout);
        rootLayout.addView(createLoadingView(footerHeight));
        int headerDp = headerHeight;
        // The card's top margin is (tabHeight + subTabHeight − 12) dp, which is 78 dp, plus the 46
        // or 44 dp header unless the header is hidden.
        int offerTopMargin = DisplayUtils.dpToPx(appContext, tabHeight + subTabHeight - 12);
        SpecialOfferView offerView;
        if (hideHeader) {
            offerView = SpecialOfferView.create(context, offerTopMargin);
        } else {
            offerView = SpecialOfferView.create(context, DisplayUtils.dpToPx(context, headerDp) + offerTopMargin);
        }
        specialOfferView = offerView;
        specialOfferView.setVisibility(View.GONE);
        rootLayout.addView(specialOfferView);
        if (!hideHeader) {
            contentLayout.addView(createHeaderBar());
        }
        LinearLayout footerSpace = new LinearLayout(appContext);
        // A blank footer of footerHeight dp lets the last row scroll clear of the footer bar,
        // which overlays the bottom of rootLayout.
        footerSpace.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, footerHeight)));
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (isLandscapeMode(context, false)) {
            landscapeList = new CampaignGridView(appContext);
            landscapeList.setLayoutParams(listParams);
            landscapeList.setSelector(new StateListDrawable());
            landscapeList.setPadding(DisplayUtils.dpToPx(context, 14), 0, DisplayUtils.dpToPx(context, 14), 0);
            landscapeList.setNumColumns(2);
            landscapeList.setHorizontalSpacing(DisplayUtils.dpToPx(context, 8));
            landscapeList.addHeader(createContentView());
            landscapeList.addFooter(footerSpace);
            contentLayout.addView(landscapeList);
            // The adapter receives listItems itself, so later in-place changes show after a
            // notify.
            listAdapter = new CampaignListAdapter(appContext, listItems, textConfig, true, offerwallType, listMode);
            landscapeList.setOnItemClickListener(itemClickListener);
            landscapeList.setOnScrollListener(scrollListener);
            landscapeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rootLayout.addView(createFooterBar());
        } else {
            portraitList = new CampaignGridView(appContext);
            portraitList.setVerticalScrollBarEnabled(false);
            portraitList.setLayoutParams(listParams);
            portraitList.setSelector(new StateListDrawable());
            portraitList.setNumColumns(1);
            portraitList.setHorizontalSpacing(0);
            portraitList.setVerticalSpacing(0);
            portraitList.addHeader(createContentView());
            contentLayout.addView(portraitList);
            portraitList.addFooter(footerSpace);
            rootLayout.addView(createFooterBar());
            listAdapter = new CampaignListAdapter(appContext, listItems, textConfig, false, offerwallType, listMode);
            portraitList.setSelector(new StateListDrawable());
            portraitList.setOnItemClickListener(itemClickListener);
            portraitList.setOnScrollListener(scrollListener);
            portraitList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        addView(rootLayout);
    }

    /**
     * Resets per-session state and reads screen size, strings and theme. It needs the Activity
     * context and must run before initViews, which uses the sizes set at its end. Choice-ad
     * impressions are cleared when the day of year differs from the last recorded visit day.
     */
    private void initState() {
        trackingClient = AdPopcornSdk.getInstance(context);
        userSession = trackingClient.getUserSession();
        ImageLoader.init(context);
        if (!customViewMode) {
            DisplayUtils.resetScreenSize();
        }
        DisplayUtils.setScreenSize((Activity) context);
        textConfig = AppStrings.getInstance();
        textConfig.load();
        pageNumber = 1;
        noMorePages = false;
        needsJoinConfirm = false;
        loadFailed = false;
        choiceShown = false;
        channelCode = 1;
        pinnedCount = 0;
        listItems = new ArrayList<>();
        specialOffers = new ArrayList<>();
        readyItems = new ArrayList<>();
        otherItems = new ArrayList<>();
        specialCampaign = new Campaign();
        shownBannerKeys = new ArrayList<>();
        tabClickedKeys = new ArrayList<>();
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (apiRequester == null) {
            apiRequester = new NetworkRequester(context);
        }
        dialogThemeId = DialogFactory.getDialogTheme(context);
        PrefManager.getInstance().putValue(context, "adpopcorn_sdk_flag", "isAdPopcornUser", true);
        initHandler();
        try {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (today != PrefManager.getInstance().getValue(context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1)) {
                PrefManager.getInstance().clearPreference(context, "adpopcorn_choice_impression_sp");
                PrefManager.getInstance().putValue(context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", today);
            }
        } catch (Exception ex) {}
        // Sizes are in dp. The header is 44 in landscape and 46 otherwise, so
        // setApOfferWallOrientation must be called before initOfferwallLayout.
        headerHeight = apOrientationMode ? 44 : 46;
        tabHeight = 42;
        subTabHeight = 48;
        tabRowDp = 42;
        footerHeight = 38;
    }

    /**
     * The back arrow and the title both close the offerwall, and the menu icon opens the exit
     * popup. hideTopBar hides the first two and keeps the menu. The three views are found by child
     * ids 0, 1 and 2.
     */
    private RelativeLayout createHeaderBar() {
        RelativeLayout headerBar = new OfferWallHeaderView(appContext, headerHeight);
        headerBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, headerHeight)));
        ImageView backButton = (ImageView) headerBar.findViewById(0);
        LinearLayout titleLayout = (LinearLayout) headerBar.findViewById(1);
        ImageView menuButton = (ImageView) headerBar.findViewById(2);
        backButton.setOnClickListener(v -> finishOfferwall());
        titleLayout.setOnClickListener(v -> finishOfferwall());
        menuButton.setOnClickListener(v -> showExitDialog());
        if (hideTopBar) {
            backButton.setVisibility(View.INVISIBLE);
            titleLayout.setVisibility(View.INVISIBLE);
        }
        return headerBar;
    }

    /**
     * Builds the bar that later shows the reward total; it is tabRowDp tall, or 12 dp less with a
     * 6 dp top margin in landscape. Outside landscape, selectTab later replaces its layout params.
     */
    private LinearLayout createRewardInfoBar() {
        rewardInfoLayout = new LinearLayout(appContext);
        try {
            LinearLayout.LayoutParams infoParams;
            if (apOrientationMode) {
                infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, tabRowDp - 12));
                infoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                infoParams.topMargin = DisplayUtils.dpToPx(appContext, 6);
                rewardInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, tabRowDp));
                infoParams.gravity = Gravity.CENTER;
                rewardInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            rewardInfoLayout.setGravity(Gravity.CENTER);
            rewardInfoLayout.setLayoutParams(infoParams);
            rewardInfoLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            rewardAmountText = new TextView(appContext);
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            amountParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
            rewardAmountText.setLayoutParams(amountParams);
            rewardAmountText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            rewardAmountText.setSingleLine();
            rewardInfoLayout.addView(rewardAmountText);
        } catch (Exception ex) {}
        return rewardInfoLayout;
    }

    // Builds two copies of the tab bar: one floating above the list, one inside the list header
    private LinearLayout createTabBar() {
        // The floating copy (tabs plus topSubTabScroll) goes straight into rootLayout below the
        // header. The returned subTabsContainer (tabs plus bottomSubTabScroll) goes into the list
        // header. The label and indicator lists are cleared first, so after a rebuild index i
        // still points at tab i.
        tabHeaderLayout = new LinearLayout(appContext);
        LinearLayout topTabsLayout = new LinearLayout(appContext);
        topSubTabScroll = new HorizontalScrollView(appContext);
        subTabsContainer = new LinearLayout(appContext);
        LinearLayout bottomTabsLayout = new LinearLayout(appContext);
        bottomSubTabScroll = new HorizontalScrollView(appContext);
        try {
            int tabCount = tabInfo.getTabCount();
            // The floating copy starts headerHeight dp down, right under the header bar, or at the
            // top when the header is hidden.
            int tabTopMargin = hideHeader ? 0 : headerHeight;
            LinearLayout.LayoutParams tabWrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tabHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            tabHeaderLayout.setGravity(Gravity.CENTER);
            tabHeaderLayout.setLayoutParams(tabWrapperParams);
            FrameLayout.LayoutParams tabBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, tabHeight));
            tabBarParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            tabBarParams.topMargin = DisplayUtils.dpToPx(appContext, tabTopMargin);
            topTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
            topTabsLayout.setGravity(Gravity.CENTER);
            topTabsLayout.setLayoutParams(tabBarParams);
            topTabsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            tabHeaderLayout.addView(topTabsLayout);
            LinearLayout.LayoutParams subTabWrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subTabsContainer.setOrientation(LinearLayout.VERTICAL);
            subTabsContainer.setGravity(Gravity.CENTER);
            subTabsContainer.setLayoutParams(subTabWrapperParams);
            LinearLayout.LayoutParams bottomTabBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, tabHeight));
            bottomTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
            bottomTabsLayout.setGravity(Gravity.CENTER);
            bottomTabsLayout.setLayoutParams(bottomTabBarParams);
            bottomTabsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            subTabsContainer.addView(bottomTabsLayout);
            if (bottomTabTexts == null) {
                bottomTabTexts = new ArrayList<>();
            } else {
                bottomTabTexts.clear();
            }
            if (topTabTexts == null) {
                topTabTexts = new ArrayList<>();
            } else {
                topTabTexts.clear();
            }
            if (bottomTabIndicators == null) {
                bottomTabIndicators = new ArrayList<>();
            } else {
                bottomTabIndicators.clear();
            }
            if (topTabIndicators == null) {
                topTabIndicators = new ArrayList<>();
            } else {
                topTabIndicators.clear();
            }
            if (bottomSubTabTexts == null) {
                bottomSubTabTexts = new ArrayList<>();
            } else {
                bottomSubTabTexts.clear();
            }
            if (topSubTabTexts == null) {
                topSubTabTexts = new ArrayList<>();
            } else {
                topSubTabTexts.clear();
            }
            for (int rowIdx = 0; rowIdx < 2; rowIdx++) {
                for (int tabIdx = 0; tabIdx < tabCount; tabIdx++) {
                    FrameLayout tabItemLayout = new FrameLayout(appContext);
                    // Zero width with weight 1 splits the row evenly, so with 4 tabs each gets a
                    // quarter of the width.
                    LinearLayout.LayoutParams tabItemParams = new LinearLayout.LayoutParams(0,
                            DisplayUtils.dpToPx(appContext, tabHeight), 1.0F);
                    tabItemParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    tabItemLayout.setLayoutParams(tabItemParams);
                    // The tag holds the tab index that the click handler passes to selectTab.
                    tabItemLayout.setTag(Integer.valueOf(tabIdx));
                    tabItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTab(((Integer) v.getTag()).intValue());
                        }
                    });
                    TextView tabText = new TextView(appContext);
                    tabText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, tabHeight)));
                    tabText.setGravity(Gravity.CENTER);
                    TextStyler.setText(tabText, tabInfo.getTabTitle(tabIdx), 16, Color.parseColor("#212529"), null, 0, 1,
                            TextUtils.TruncateAt.END, false);
                    tabText.setTag(Integer.valueOf(tabIdx));
                    tabItemLayout.addView(tabText);
                    ImageView tabIndicator = new ImageView(appContext);
                    tabIndicator.setTag(Integer.valueOf(tabIdx));
                    FrameLayout.LayoutParams indicatorParams;
                    int paintFlags;
                    // The start tab, currentTabIndex, gets the 2 dp dark indicator and bold text;
                    // the other tabs get a 1 dp light indicator.
                    if (tabIdx == currentTabIndex) {
                        indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 2));
                        tabText.setTextColor(Color.parseColor("#212529"));
                        tabIndicator.setBackgroundColor(Color.parseColor("#212529"));
                        tabText.setTypeface(tabText.getTypeface(), Typeface.BOLD);
                        paintFlags = tabText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG;
                    } else {
                        indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 1.0F));
                        tabText.setTextColor(Color.parseColor("#808C99"));
                        tabIndicator.setBackgroundColor(Color.parseColor("#F1F2F4"));
                        tabText.setTypeface(null, Typeface.NORMAL);
                        paintFlags = tabText.getPaintFlags() ^ Paint.FAKE_BOLD_TEXT_FLAG;
                    }
                    tabText.setPaintFlags(paintFlags);
                    indicatorParams.gravity = Gravity.BOTTOM;
                    tabIndicator.setLayoutParams(indicatorParams);
                    tabItemLayout.addView(tabIndicator);
                    if (rowIdx == 0) {
                        topTabsLayout.addView(tabItemLayout);
                        topTabTexts.add(tabText);
                        topTabIndicators.add(tabIndicator);
                    } else {
                        bottomTabsLayout.addView(tabItemLayout);
                        bottomTabTexts.add(tabText);
                        bottomTabIndicators.add(tabIndicator);
                    }
                }
            }
            FrameLayout.LayoutParams subScrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, subTabHeight));
            topSubTabScroll.setLayoutParams(subScrollParams);
            topSubTabScroll.setVisibility(View.GONE);
            topSubTabScroll.setHorizontalScrollBarEnabled(false);
            topSubTabScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            tabHeaderLayout.addView(topSubTabScroll);
            bottomSubTabScroll.setLayoutParams(subScrollParams);
            bottomSubTabScroll.setVisibility(View.GONE);
            bottomSubTabScroll.setHorizontalScrollBarEnabled(false);
            bottomSubTabScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            subTabsContainer.addView(bottomSubTabScroll);
            subTabsContainer.invalidate();
            tabHeaderLayout.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rootLayout.addView(tabHeaderLayout);
        return subTabsContainer;
    }

    /**
     * Builds the banner header and wires its tap to a status check with code 0 and channel 3 for
     * the banner on screen, sending the click event once per campaign key. headerContainer is
     * child 0; the flipper and counter are children 1 and 2. On failure a zero-height view is
     * returned so the list header still builds.
     */
    private View createBannerHeader() {
        try {
            if (headerContainer != null) {
                headerContainer.removeAllViews();
                headerContainer = null;
            }
            headerContainer = (LinearLayout) (headerView = new BannerView(appContext, screenWidth,
                    isLandscapeMode(context, false), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (rewardDialog != null && rewardDialog.isShowing()) {
                            return;
                        }
                        ((Integer) v.getTag()).intValue();
                        // When offline, the tap shows a network notice that leaves the offerwall
                        // open.
                        if (NetworkUtil.isConnected(context)) {
                            selectedCampaign = specialCampaign;
                            participateType = selectedCampaign.getParticipateType();
                            joinAuth = selectedCampaign.getAuth();
                            campaignKey = selectedCampaign.getCampaignKey();
                            showProgressDialog(textConfig.participateLoadingMessage, false);
                            channelCode = 3;
                            JSONObject requestParams = new JSONObject();
                            requestParams.put("auth", joinAuth);
                            requestParams.put("network", NetworkUtil.getNetworkType(context));
                            apiRequester.request(0, checkCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                            if (tabClickedKeys != null && !tabClickedKeys.contains(specialCampaign.getCampaignKey())) {
                                trackingClient.trackEvent("media_offerwall_tab_content_click", campaignKey);
                                tabClickedKeys.add(campaignKey);
                            }
                        } else {
                            showCampaignDialog(textConfig.networkErrorMessage, textConfig.confirmText, false);
                        }
                    } catch (Exception ex) {}
                }
            })).findViewById(0);
            bannerFlipper = (ViewFlipper) headerView.findViewById(1);
            bannerCounter = (TextView) headerView.findViewById(2);
            // The new banner slides in from one width to the right,
            // and the old one slides out one width to the left, over 1 s.
            TranslateAnimation inAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            inAnimation.setFillAfter(true);
            inAnimation.setDuration(1000L);
            TranslateAnimation outAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            outAnimation.setFillAfter(false);
            outAnimation.setDuration(1000L);
            bannerFlipper.setInAnimation(inAnimation);
            bannerFlipper.setOutAnimation(outAnimation);
            return headerView;
        } catch (Exception ex) {
            ex.printStackTrace();
            View fallback = new View(appContext);
            fallback.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            return fallback;
        }
    }

    /**
     * The list header runs, from top to bottom: banner, in-list tab bar with its sub-tabs, then
     * the reward bar. createTabBar also adds the floating copy to rootLayout, so rootLayout must
     * already exist.
     */
    private LinearLayout createContentView() {
        contentRoot = new LinearLayout(appContext);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentRoot.setOrientation(LinearLayout.VERTICAL);
        contentRoot.setGravity(Gravity.CENTER);
        contentRoot.setLayoutParams(contentParams);
        contentRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        contentRoot.addView(createBannerHeader());
        contentRoot.addView(createTabBar());
        contentRoot.addView(createRewardInfoBar());
        return contentRoot;
    }

    /**
     * Footer strip pinned to the bottom of rootLayout. The left text opens the homepage, with a
     * confirmation for the default address, and the right text opens the privacy page. The scroll
     * listener shows the strip only at the end of the list.
     */
    private LinearLayout createFooterBar() {
        footerLayout = new LinearLayout(appContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, footerHeight));
        params.gravity = Gravity.BOTTOM;
        footerLayout.setLayoutParams(params);
        footerLayout.setBackgroundColor(Color.parseColor("#F8F9FA"));
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        footerLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView copyrightText = new TextView(appContext);
        LinearLayout.LayoutParams copyrightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        copyrightParams.leftMargin = DisplayUtils.dpToPx(context, 16);
        copyrightText.setLayoutParams(copyrightParams);
        copyrightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        TextStyler.setText(copyrightText, "Offerwall All Rights Reserved", 12, Color.parseColor("#9CA6AF"), null, 0, 1,
                TextUtils.TruncateAt.END, false);
        copyrightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHomepage();
            }
        });
        TextView privacyText = new TextView(appContext);
        LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        privacyParams.rightMargin = DisplayUtils.dpToPx(context, 16);
        privacyText.setLayoutParams(privacyParams);
        privacyText.setGravity(Gravity.CENTER);
        TextStyler.setText(privacyText, textConfig.privacyPolicyText, 12, Color.parseColor("#9CA6AF"), null, 0, 1,
                TextUtils.TruncateAt.END, false);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebBrowser("https://www.offerwall.example/policy/privacy");
            }
        });
        footerLayout.addView(copyrightText);
        footerLayout.addView(privacyText);
        return footerLayout;
    }

    /**
     * Asked before joining when needsJoinConfirm is set. The participate button flags types 7 and
     * 23, sends the join with code 1 and closes the detail dialog, the same steps as the direct
     * join in offerDetailClickListener.
     */
    private void showConfirmDialog() {
        try {
            dismissDialog();
            String confirmTitle = textConfig.noticeTitle;
            String confirmMessage = textConfig.participateConfirmMessage;
            String close = textConfig.closeText;
            String participate = textConfig.participateText;
            currentDialog = new DialogFactory.MessageDialog(context, dialogThemeId, confirmTitle, confirmMessage, -1, close,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, participate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (participateType == 7 || participateType == 23) {
                        PrefManager.getInstance().putValue(appContext, "participateFlag", campaignKey, true);
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONObject requestParams = new JSONObject();
                        requestParams.put("auth", authToken);
                        requestParams.put("network", NetworkUtil.getNetworkType(context));
                        requestParams.put("channel_code", channelCode);
                        apiRequester.request(1, joinCampaignUrl, requestParams, ApRewardOfferWallLayout.this);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                        rewardDialog = null;
                    }
                    dismissDialog();
                }
            }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Sub-tab type 0 rebuilds the normal tab view. Any other type replaces listItems with every
     * loaded campaign whose sub-tab type matches, then redraws.
     */
    private void refreshSubTabs() {
        try {
            if (subTabItems == null) {
                return;
            }
            int tabType = subTabItems.get(currentSubTabIndex).getType();
            if (tabType == 0) {
                refreshCampaignViews(false, false);
                return;
            }
            if (listItems.size() != 0) {
                listItems.clear();
            }
            int subType = subTabItems.get(currentSubTabIndex).getType();
            for (int i = 0; i < campaigns.size(); i++) {
                Campaign campaign = campaigns.get(i);
                if (campaign.getSubTabType() == subType) {
                    listItems.add(campaign);
                }
            }
            listAdapter.notifyDataSetInvalidated();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds both sub-tab strips from subTabItems with the first entry selected and resets
     * currentSubTabIndex to 0, so every page-1 answer restarts the sub-tab choice. Each text is
     * tagged with its index for selectSubTab.
     */
    private void buildSubTabs() {
        try {
            if (topSubTabScroll != null) {
                topSubTabScroll.removeAllViews();
            }
            if (bottomSubTabScroll != null) {
                bottomSubTabScroll.removeAllViews();
            }
            if (bottomSubTabTexts == null) {
                bottomSubTabTexts = new ArrayList<>();
            } else {
                bottomSubTabTexts.clear();
            }
            if (topSubTabTexts == null) {
                topSubTabTexts = new ArrayList<>();
            } else {
                topSubTabTexts.clear();
            }
            currentSubTabIndex = 0;
            for (int rowIdx = 0; rowIdx < 2; rowIdx++) {
                LinearLayout subTabRow = new LinearLayout(appContext);
                subTabRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                subTabRow.setPadding(DisplayUtils.dpToPx(appContext, 16), 0, DisplayUtils.dpToPx(appContext, 8), 0);
                subTabRow.setGravity(Gravity.CENTER_VERTICAL);
                subTabRow.setOrientation(LinearLayout.HORIZONTAL);
                (rowIdx == 0 ? topSubTabScroll : bottomSubTabScroll).addView(subTabRow);
                for (int i = 0; i < subTabItems.size(); i++) {
                    TextView subTabText = new TextView(appContext);
                    LinearLayout.LayoutParams subTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DisplayUtils.dpToPx(appContext, 28));
                    subTabParams.gravity = Gravity.CENTER_VERTICAL;
                    subTabParams.rightMargin = DisplayUtils.dpToPx(appContext, 8);
                    subTabText.setLayoutParams(subTabParams);
                    subTabText.setGravity(Gravity.CENTER);
                    int background;
                    if (i == 0) {
                        TextStyler.setText(subTabText, subTabItems.get(i).getTitle(), 14, Color.parseColor("#ffffff"), null,
                                0, 1, TextUtils.TruncateAt.END, false);
                        background = R.drawable.ap_reward_subtab_select_round_bg;
                    } else {
                        TextStyler.setText(subTabText, subTabItems.get(i).getTitle(), 14, Color.parseColor("#808C99"), null,
                                0, 1, TextUtils.TruncateAt.END, false);
                        background = R.drawable.ap_reward_subtab_unselect_round_bg;
                    }
                    subTabText.setBackgroundResource(background);
                    subTabText.setTag(Integer.valueOf(i));
                    subTabRow.addView(subTabText);
                    subTabText.setPadding(DisplayUtils.dpToPx(appContext, 10), 0, DisplayUtils.dpToPx(appContext, 10), 0);
                    (rowIdx == 0 ? topSubTabTexts : bottomSubTabTexts).add(subTabText);
                    subTabText.setOnClickListener(view -> selectSubTab(((Integer) view.getTag()).intValue()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes this layout to the popup and pauses rotation while it is open. Closing it calls
     * rotateBanner directly, which moves one banner forward at once and restarts the 5 s timer
     * when there are at least two offers.
     */
    private void showExitDialog() {
        try {
            boolean transparentTheme = dialogThemeId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            exitDialog = new AdPopupDialog(context, dialogThemeId, isLandscapeMode(context, false), textConfig,
                    transparentTheme, this);
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    rotateBanner();
                }
            });
            exitDialog.show();
            cancelBannerRotation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the detail dialog for selectedCampaign. Its buttons go to offerDetailClickListener,
     * and on dismiss it clears rewardDialog.
     */
    private void showOfferDetailDialog() {
        dismissProgressDialog();
        try {
            rewardDialog = new OfferDetailDialog(context, dialogThemeId, selectedCampaign, textConfig, apOrientationMode,
                    this.offerDetailClickListener);
            rewardDialog.show();
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (rewardDialog != null) {
                        rewardDialog = null;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the centered label once; it is visible only while the staging flag is set.
     */
    private void showTestModeLabel() {
        try {
            if (testModeText == null) {
                testModeText = new TextView(appContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                testModeText.setLayoutParams(params);
                testModeText.setGravity(Gravity.CENTER);
                TextStyler.setText(testModeText, "Test Mode", 20, StyleManager.getInstance().getColor("OFFERWALL_THEME_COLOR"),
                        null, 0, 1, TextUtils.TruncateAt.END, false);
                rootLayout.addView(testModeText);
            }
            testModeText.setVisibility(AdPopcornSdk.stagingMode ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception ex) {}
    }

    /**
     * Runs only while the first page is shown and the total is positive. With comma grouping in
     * the default locale, 1234567 formats as 1,234,567 and goes into totalRewardFormat. The total
     * and currency are saved for the next splash dialog.
     */
    private void showRewardAmount() {
        try {
            if (pageNumber != 1) {
                return;
            }
            if (totalReward <= 0L) {
                return;
            }
            String formatted;
            try {
                formatted = new DecimalFormat("###,###").format(totalReward);
            } catch (Exception ex) {
                formatted = "";
            }
            TextStyler.setText(rewardAmountText, String.format(textConfig.totalRewardFormat, formatted), 14,
                    Color.parseColor("#212529"), null, 0, 0, TextUtils.TruncateAt.END, false);
            rewardInfoLayout.setVisibility(View.VISIBLE);
            PrefManager.getInstance().putValue(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity",
                    totalReward);
            PrefManager.getInstance().putValue(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency",
                    rewardCurrency);
        } catch (Exception ex) {}
    }

    /**
     * Cancels any pending post before adding a new one, so repeated calls keep a single 5 s timer.
     */
    private void scheduleBannerRotation() {
        try {
            if (handler != null) {
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, 5000L);
            }
        } catch (Exception ex) {}
    }

    /**
     * Tears down the dialogs, the banner timer, the duplicate-key map, the adapter, the hidden
     * WebView and the shared image and view caches. Exceptions are swallowed, so a failing step
     * skips the steps after it.
     */
    public void destroy() {
        try {
            dismissProgressDialog();
            cancelBannerRotation();
            if (bannerRunnable != null) {
                bannerRunnable = null;
            }
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            if (choiceAdDialog != null && choiceAdDialog.isShowing()) {
                choiceAdDialog.dismiss();
                choiceAdDialog = null;
            }
            if (addedCampaignKeys != null && addedCampaignKeys.size() > 0) {
                addedCampaignKeys.clear();
                addedCampaignKeys = null;
            }
            if (listAdapter != null) {
                listAdapter.release();
            }
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            ResourceCleaner.clear();
            ImageLoader.clearCache(context);
            ViewRecycler.release(this);
        } catch (Exception ex) {}
    }

    /**
     * Reports the close. With a host activity it finishes it; otherwise it rebuilds the view as
     * after a configuration change. Unlike finishOfferwall, it does not check hideHeader.
     */
    public void exitOfferwall() {
        try {
            if (trackingClient != null) {
                trackingClient.notifyOfferwallClosed((String) null);
            }
            if (hostActivity != null) {
                hostActivity.finish();
                hostActivity.overridePendingTransition(0, 0);
            } else {
                onCustomConfigurationChanged(new Configuration());
            }
        } catch (Exception ex) {}
    }

    public int getOfferwallType() {
        return offerwallType;
    }

    /**
     * The order matters: state first (sizes, strings, requester), then URLs, then views.
     * Orientation, custom mode, tab info and offerwall type must be set before this call to reach
     * the built views.
     */
    public void initOfferwallLayout(boolean noTitle, boolean ignoreBack) {
        hideHeader = noTitle;
        hideTopBar = ignoreBack;
        try {
            initState();
            initUrls();
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With currentOrientation false it returns the host's apOrientationMode; with true it reads
     * the activity's current configuration. Multi-window on API 24 and later forces false in both
     * cases. Every call in this class passes false.
     */
    public boolean isLandscapeMode(Context context, boolean currentOrientation) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (hostActivity != null && hostActivity.isInMultiWindowMode()) {
                return false;
            }
        }
        if (currentOrientation) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return apOrientationMode;
    }

    /**
     * Rebuilds everything for a new size. It measures the screen again, restarts paging at page 1,
     * closes every dialog, stops rotation, drops and recreates the view tree, then resumes, which
     * reloads page 1 or asks for the agreement again.
     */
    public void onCustomConfigurationChanged(Configuration newConfig) {
        try {
            if (!customViewMode) {
                DisplayUtils.resetScreenSize();
            }
            DisplayUtils.setScreenSize((Activity) context);
            screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            pageNumber = 1;
            noMorePages = false;
            choiceShown = false;
            channelCode = 1;
            initUrls();
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
            if (choiceAdDialog != null && choiceAdDialog.isShowing()) {
                choiceAdDialog.dismiss();
                choiceAdDialog = null;
            }
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.dismiss();
                newsDialog = null;
            }
            cancelBannerRotation();
            removeAllViewsInLayout();
            removeAllViews();
            invalidate();
            initViews();
            resume(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes each answer by request code: 0 and 2 status check, 1 join, 3 and 4 follow-ups, 5
     * install completion, 6 campaign list, 11 video detail, 19 execute completion, 27 CPM join, 29
     * news join. Other codes, including 28 and 30 used by the completion reports, are ignored.
     */
    @Override
    public void onNetResponseListener(int requestCode, ApiResponse response) {
        if (requestCode != 11) {
            if (requestCode != 19) {
                if (requestCode != 27) {
                    if (requestCode != 29) {
                        switch (requestCode) {
                            case 0:
                            case 2:
                                handleCheckCampaignResult(requestCode, response);
                                break;
                            case 1:
                                handleJoinCampaignResult(response);
                                break;
                            case 3:
                            case 4:
                                handleRewardResult(requestCode, response);
                                break;
                            case 5:
                                handleRewardAppInstallResult(response);
                                break;
                            case 6:
                                handleCampaignListResult(response);
                                break;
                            default:
                                break;
                        }
                    } else {
                        handleJoinNewsResult(response);
                    }
                } else {
                    handleCpmJoinResult(response);
                }
            } else {
                handleRewardAppExecuteResult(response);
            }
        } else {
            handleVideoDetailResult(response);
        }
    }

    /**
     * Only pauses the news content, and only when the news dialog is open.
     */
    public void pause() {
        try {
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.pauseContent();
            }
        } catch (Exception ex) {}
    }

    public void resume() {
        resume(false);
    }

    /**
     * Returns early while the exit popup is open. In multi-window, a window at most 300 dp wide or
     * 260 dp tall gets a notice and is closed. An open news dialog resumes its content instead of
     * reloading. Otherwise campaigns reload, after the user agreement until it has been accepted
     * once; declining notifies the SDK instance and closes the offerwall.
     */
    public void resume(boolean isConfigChange) {
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                return;
            }
            multiWindowMode = false;
            if (Build.VERSION.SDK_INT >= 24) {
                if (hostActivity != null && hostActivity.isInMultiWindowMode()) {
                    multiWindowMode = true;
                }
            }
            // At density 2.0, 300 dp is 600 px, so a 580 px wide window is closed.
            if (multiWindowMode && (DisplayUtils.getScreenWidth() <= DisplayUtils.dpToPx(context, 300)
                    || DisplayUtils.getScreenHeight() <= DisplayUtils.dpToPx(context, 260))) {
                Toast.makeText(context, textConfig.multiWindowMessage, Toast.LENGTH_LONG).show();
                finishOfferwall();
                return;
            }
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.resumeContent();
                return;
            }
            if (trackingClient != null) {
                trackingClient.notifyOfferwallState(false);
            }
            if (!PrefManager.getInstance().getValue(context, "adpopcorn_parameter", "check_user_agreement", false)) {
                dismissDialog();
                String agreementTitle = textConfig.agreementTitle;
                String disagree = textConfig.disagreeText;
                String agree = textConfig.agreeText;
                currentDialog = new DialogFactory.ConfirmDialog(context, dialogThemeId, agreementTitle, "", -1, disagree,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AdPopcornSdk.getInstance(context) != null) {
                            AdPopcornSdk.getInstance(context).onUserAgreementDenied();
                        }
                        dismissDialog();
                        finishOfferwall();
                    }
                }, agree, new AgreementClickListener(isConfigChange), isLandscapeMode(context, false));
                currentDialog.setCancelable(false);
                currentDialog.show();
            } else {
                loadCampaigns();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setApOfferWallOrientation(boolean isLandscape) {
        apOrientationMode = isLandscape;
    }

    public void setCustomViewMode(boolean isCustomView) {
        customViewMode = isCustomView;
    }

    public void setFilterCampaignKeyList(List<String> filterKeys) {
        filterCampaignKeys = filterKeys;
    }

    public void setOfferwallActivity(Activity activity) {
        hostActivity = activity;
    }

    /**
     * Applies selectTab's list-mode rule to the start tab: landscape uses 0, type 2 uses 2,
     * otherwise tab types 9, 10, 11 and 0 use 2. It needs setTabOfferwallInfo first; without it
     * currentTabType stays 0 and listMode becomes 2.
     */
    public void setOfferwallType(int type) {
        if (tabInfo != null) {
            currentTabType = tabInfo.getTabType(currentTabIndex);
        }
        offerwallType = type;
        if (apOrientationMode) {
            listMode = 0;
        } else {
            if (type == 2) {
                listMode = 2;
                return;
            }
            listMode = 0;
            if (currentTabType == 9 || currentTabType == 10 || currentTabType == 11 || currentTabType == 0) {
                listMode = 2;
            }
        }
    }

    public void setTabOfferwallInfo(APOfferwallTabInfo tabOfferwallInfo) {
        tabInfo = tabOfferwallInfo;
        // The start index becomes currentTabIndex, which createTabBar styles as selected.
        currentTabIndex = tabOfferwallInfo.getStartTabIndex();
    }

    public void setViewTypeLoadListener(IViewTypeEventListener listener) {
        viewTypeLoadListener = listener;
    }

    /**
     * Replaces any loading dialog with a new one. Nothing is shown when the Activity is finishing.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        try {
            dismissProgressDialog();
            if (!((Activity) context).isFinishing()) {
                progressDialog = new DialogFactory.LoadingDialog(context, dialogThemeId);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Accepts the user agreement and starts loading campaigns
    private class AgreementClickListener implements View.OnClickListener {
        AgreementClickListener(boolean isConfigChange) {
        }

        @Override
        public void onClick(View view) {
            // Storing the acceptance lets resume skip the agreement next time, and loading starts
            // right away.
            PrefManager.getInstance().putValue(context, "adpopcorn_parameter", "check_user_agreement", true);
            dismissDialog();
            loadCampaigns();
        }
    }

    /**
     * Host callback fired after each campaign-list answer, successful or not, except for blocked
     * users.
     */
    public interface IViewTypeEventListener {
        void OnLoadedOfferWallPage();
    }
}

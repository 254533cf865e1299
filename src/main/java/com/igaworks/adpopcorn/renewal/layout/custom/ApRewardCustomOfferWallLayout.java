/*
 * Builds and runs a full-screen reward offer list inside a FrameLayout. It lays out a header bar,
 * a banner flipper, tab and sub-tab strips, a total-reward row, a one- or two-column list and a
 * footer, then fills the list from paged campaign-list responses. Taps on list rows, banners, the
 * special-offer card and the choice dialog all set the shared currentCampaign, participateType,
 * campaignKey and channelCode fields and post a check request. Every answer returns through
 * onNetResponseListener, which routes by request code to a handler that may post the next step
 * (join, install check, completion or video detail) with the same listener. Hosts set activity,
 * tab info, orientation and media number before initOfferwallLayout, then call resume to start
 * loading.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import com.igaworks.adpopcorn.activity.campaign2.CampaignDialog;
import com.igaworks.adpopcorn.activity.layout.HeaderLayout;
import com.igaworks.adpopcorn.activity.view.CampaignGridView;
import com.igaworks.adpopcorn.activity.view.RoundImageView;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.AdLog;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.CacheUtil;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.NetworkUtil;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.cores.model.CampaignListResult;
import com.igaworks.adpopcorn.cores.model.SubTab;
import com.igaworks.adpopcorn.cores.model.VideoAdDetail;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.list.OfferListAdapter;
import com.igaworks.adpopcorn.renewal.dialog.ChoiceAdDialog;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory;
import com.igaworks.adpopcorn.renewal.dialog.OfferDetailDialog;
import com.igaworks.adpopcorn.renewal.dialog.PopupDialog2;
import com.igaworks.adpopcorn.renewal.dialog.RewardSplashDialog;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory.ConfirmDialog;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory.LoadingDialog;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory.MessageDialog;
import com.igaworks.adpopcorn.renewal.layout.BannerView2;
import com.igaworks.adpopcorn.renewal.layout.CampaignCardView;
import com.igaworks.adpopcorn.renewal.layout.OfferWallHeaderView;
import com.igaworks.adpopcorn.sdk.AdStatus;
import com.igaworks.adpopcorn.sdk.OfferwallSdk;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.ResourceManager;
import com.igaworks.adpopcorn.sdk.net.NetworkRequester;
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

public class ApRewardCustomOfferWallLayout extends FrameLayout implements NetworkRequester.NetResponseListener {
    /**
     * Endpoint fields like this one are filled by initUrls from the staging flag and are re-filled
     * after every list page and on configuration change.
     */
    private String installCompleteUrl;
    /**
     * Pinned copy of the tab strip, added straight to rootLayout so it floats above the list; the
     * scroll listener shows it once the in-list copy scrolls out of view.
     */
    private LinearLayout tabContainer;
    private String videoDetailUrl;
    /**
     * Sub-tab strip that sits in the in-list tab group, as opposed to tabScroll, which lives in
     * the pinned tabContainer.
     */
    private HorizontalScrollView secondTabScroll;
    private String executeCompleteUrl;
    private HorizontalScrollView tabScroll;
    private String joinCpmUrl;
    private TextView rewardText;
    private String joinNewsUrl;
    private ImageView rewardIcon;
    /**
     * Main-looper handler shared by the banner auto-flip; restartBannerTimer and cancelAutoFlip
     * both act on refreshRunnable through it.
     */
    private Handler handler;
    private TextView rewardCurrencyText;
    /**
     * Advances the banner flipper; restartBannerTimer reposts it every 5 seconds, so at most one
     * flip is pending at a time.
     */
    private Runnable refreshRunnable;
    /**
     * Texts of the in-list tab row (second copy built by createTabLayout); index j always belongs
     * to tab j, which selectTab relies on.
     */
    private List<TextView> topTabTexts;
    /**
     * Status value from the last successful check response; onRewardAppJoinResult and
     * handleCheckResult branch on 0, 50 and 125.
     */
    private int campaignStatus;
    /**
     * Texts of the pinned tab row (first copy); kept parallel to topTabTexts so both rows can be
     * restyled in one loop.
     */
    private List<TextView> tabTexts;
    /**
     * Participation type of the campaign being joined; copied from the campaign on each tap and
     * read again from currentCampaign after a successful check.
     */
    private int participateType;
    /**
     * Chips of the in-list sub-tab strip; createSubTabs fills this list from the second loop pass,
     * the one that targets secondTabScroll.
     */
    private List<TextView> subTabTexts;
    /**
     * Chips of the pinned sub-tab strip (first loop pass, tabScroll); selectSubTab pairs pass 0
     * with this list.
     */
    private List<TextView> subTabTextsSecond;
    private String campaignKey;
    private List<ImageView> topTabImages;
    private String campaignAuth;
    private List<ImageView> tabIndicators;
    /**
     * Auth token from the latest check, join or news-join response; join, video-detail and
     * completion requests all send it and sign with it.
     */
    private String auth;
    /**
     * RedirectURL from the last join response, or empty when absent; may be replaced by the
     * campaign's custom landing URL before opening.
     */
    private String redirectUrl;
    /**
     * Last ParticipatedTid seen; only overwritten when a join response carries one, so an older
     * value can remain.
     */
    private String participatedTid;
    private Dialog rewardDialog;
    private Dialog popupDialog;
    private IViewTypeEventListener loadListener;
    private CampaignDialog newsDialog;
    private APOfferwallTabInfo tabInfo;
    private List<SubTab> subTabItems;
    private NetworkRequester requester;
    /**
     * True once a list page has been handled; the scroll listener only requests another page when
     * this is set and loadFailed is not.
     */
    private boolean pageLoaded;
    private LinearLayout footerLayout;
    private List<String> filterKeys;
    private int screenWidth;
    /**
     * Set when the last parsed page index reached maxPage; stops scroll-driven paging.
     */
    private boolean allLoaded;
    private int topOffset;
    /**
     * Set when a page request fails or the device is offline during paging; only initData clears
     * it, so paging stays stopped until the layout is reinitialised.
     */
    private boolean loadFailed;
    private int barHeight;
    private int tabHeight;
    AppStrings campaignTexts;
    private int subTabHeight;
    private AdStatus campaignManager;
    private LinearLayout loadingView;
    private int footerHeight;
    private FrameLayout rootLayout;
    private ChoiceAdDialog choiceDialog;
    /**
     * Number of in-progress campaigns found in the current refreshLists pass; used as the
     * insertion index so choice ads and the first banner land right after those items.
     */
    private int newCampaignCount;
    private LinearLayout contentLayout;
    private BannerView2 bannerContainer;
    private TextView testModeText;
    private LinearLayout headerLayout;
    private GradientDrawable gradientBackground;
    private TextView emptyText;
    private ViewFlipper bannerFlipper;
    private OfferListAdapter listAdapter;
    private TextView bannerCounter;
    private CampaignGridView listView;
    private boolean fixedOrientation;
    private CampaignGridView landscapeListView;
    /**
     * Copied from the campaign's confirm-required flag after each check; when set, the detail
     * dialog's button asks for confirmation before joining.
     */
    private boolean pendingComplete;
    /**
     * Every campaign from all loaded pages, in server order; refreshLists rebuilds the visible
     * lists from it each time.
     */
    private List<Campaign2> campaignList;
    Dialog currentDialog;
    /**
     * The adapter's data list; it is cleared and refilled in place, never reassigned after
     * initData, so notify calls on listAdapter reflect the new contents.
     */
    private ArrayList<Campaign2> visibleList;
    private LoadingDialog progressDialog;
    /**
     * Banner campaigns in flipper order; refreshLists rebuilds it only when asked to update lists,
     * and banner index 0 is the first page of the flipper.
     */
    private ArrayList<Campaign2> bannerList;
    private ArrayList<Campaign2> activeList;
    private ArrayList<Campaign2> doneList;
    /**
     * Campaign a banner tap joins; refreshLists sets it to the choice ad or the first banner, and
     * showNextBanner moves it along with the flipper.
     */
    private Campaign2 bannerCampaign;
    private Activity activity;
    /**
     * The choice-ad campaign from the last list update; drives the once-a-day choice dialog and
     * the special-offer card.
     */
    private Campaign2 specialCampaign;
    private WebView webView;
    private CampaignCardView specialOfferView;
    /**
     * Holds campaign keys of banners that were on screen, one entry per key, filled by
     * markBannerImpression.
     */
    private ArrayList<String> openedUrls;
    /**
     * Whether the choice dialog was handled in this session; reset on configuration change so the
     * daily check can run again.
     */
    private boolean choiceShown;
    /**
     * Campaign keys whose banner tap was already tracked, so each banner click event is sent once
     * per key.
     */
    private ArrayList<String> clickedKeys;
    private RoundImageView bannerImage;
    private OfferwallSdk statsTracker;
    private LinearLayout subTabRow;
    private String checkCampaignUrl;
    private LinearLayout contentContainer;
    private String joinCampaignUrl;
    private LinearLayout tabGroupLayout;
    /**
     * Index of the banner now shown; wraps to 0 in showNextBanner and is reset to 0 after every
     * list page.
     */
    private int bannerIndex = 0;
    /**
     * Set when a join is posted as the second step of an install flow; onJoinCampaignResult then
     * sends the install completion instead of opening a browser.
     */
    private boolean pendingJoin = false;
    private boolean hideBrowser = false;
    /**
     * Starts as an empty campaign so handlers that read it before the first tap do not meet null.
     */
    private Campaign2 currentCampaign = new Campaign2();
    /**
     * Campaign keys already placed during the current refreshLists pass; destroy may set it to
     * null, so every use checks for null.
     */
    private HashMap<String, String> dedupMap = new HashMap<>();
    /**
     * Next list page to request; set to 1 before the first request and incremented after each
     * successfully parsed page.
     */
    private int pageIndex = 0;
    /**
     * Total pages reported by the last parsed response; paging stops once pageIndex reaches it.
     */
    private int maxPage = 1;
    int themeId = 0;
    private boolean hideTopBar = false;
    private boolean hideBackButton = false;
    private boolean customViewMode = false;
    /**
     * Channel code sent with the join request: 1 for list rows, 3 for banners and 2 for the
     * special-offer card or choice dialog.
     */
    private int channelCode = 1;
    private int offerwallType = 0;
    /**
     * Adapter layout type, 0 or 2; in mode 2 refreshLists only lists campaigns that have a feed
     * image.
     */
    private int listLayoutMode = 0;
    /**
     * Layout variant; createListHeader recognises 0 (banner, tabs, reward row) and 4 (reward row,
     * tabs), and other values leave the list header empty.
     */
    private int customMediaNo = 0;
    private boolean isMultiWindow = false;
    /**
     * Sum of reward quantities counted by refreshLists; reloadOfferwall zeroes it before each pass
     * and updateTotalReward displays it.
     */
    private long totalReward = 0L;
    private String rewardCurrency = "";
    /**
     * Tab type of the selected tab; 8 gets catch-all matching in refreshLists and the
     * special-offer card in the scroll listener.
     */
    private int tabType = 0;
    private int tabIndex = 0;
    /**
     * Index of the selected sub-tab chip; createSubTabs resets it to 0 whenever the chips are
     * rebuilt.
     */
    private int subTabIndex = 0;

    /**
     * Button handler for the campaign detail dialog; it joins with the auth from the preceding
     * check rather than the campaign's own auth.
     */
    View.OnClickListener ctaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with id 1 opens the info popup instead of joining.
            if (v.getId() == 1) {
                showPopupDialog();
                return;
            }
            try {
                // pendingComplete comes from the last check, so a campaign needing confirmation
                // routes through showParticipateConfirmDialog, which posts the same join.
                if (pendingComplete) {
                    showParticipateConfirmDialog();
                } else {
                    // For types 7 and 23 the stored participate flag makes refreshLists mark the
                    // row as in progress; the notify redraws the row at once.
                    if (participateType == 7 || participateType == 23) {
                        PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    statsTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        // Request code 1 brings the answer to onJoinCampaignResult; channelCode
                        // tells the server which entry point (list, banner, special offer) started
                        // the join.
                        JSONObject reqParam = new JSONObject();
                        reqParam.put("auth", auth);
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        reqParam.put("channel_code", channelCode);
                        requester.requestPost(1, joinCampaignUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed after the join is posted; its own dismiss listener
                    // would also null the field.
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                        rewardDialog = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles list-row taps; the branch taken depends on the campaign kind and decides which
     * request code, and so which handler, follows.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Taps are ignored while a detail or news dialog is open, so two flows never share
                // currentCampaign at once.
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    return;
                }
                if (newsDialog != null && newsDialog.isShowing()) {
                    return;
                }
                // The position indexes visibleList, the same list the adapter draws from.
                currentCampaign = visibleList.get(position);
                // Hidden campaigns are skipped by refreshLists, but this guard keeps a stale row
                // from starting a join.
                if (currentCampaign.isHidden()) {
                    return;
                }
                JSONObject reqParam;
                if (!currentCampaign.isCpmCampaign()) {
                    // Click campaigns use the direct check path, code 2, which joins without a
                    // detail dialog. participateType and campaignKey are refreshed here as on the
                    // other paths.
                    if (currentCampaign.isClickCampaign()) {
                        showProgressDialog(campaignTexts.participateLoadingMessage, false);
                        statsTracker.trackEvent("media_offerwall_tab_content_click", currentCampaign.getAdKey());
                        participateType = currentCampaign.getParticipateType();
                        campaignKey = currentCampaign.getCampaignKey();
                        channelCode = 1;
                        reqParam = new JSONObject();
                        reqParam.put("auth", currentCampaign.getAuth());
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        requester.requestPost(2, checkCampaignUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                        return;
                    }
                    // Ordinary campaigns go through the check with code 0; handleCheckResult then
                    // shows the detail dialog or starts an install check.
                    if (!currentCampaign.isNewsCampaign()) {
                        participateType = currentCampaign.getParticipateType();
                        campaignAuth = currentCampaign.getAuth();
                        campaignKey = currentCampaign.getCampaignKey();
                        showProgressDialog(campaignTexts.participateLoadingMessage, false);
                        statsTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);
                        channelCode = 1;
                        reqParam = new JSONObject();
                        reqParam.put("auth", campaignAuth);
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        requester.requestPost(0, checkCampaignUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                        return;
                    }
                    // A completed news item is reopened without a new join request: the browser
                    // type opens its address again, other types show the news dialog with no
                    // completion callback.
                    if (currentCampaign.isNewsCompleted()) {
                        if (currentCampaign.isNewsBrowserType()) {
                            PrefManager.getInstance().setNewsViewed(context, currentCampaign.getNewsId());
                            String url = String.format(
                                    "%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    currentCampaign.getNewsUrl(),
                                    "",
                                    Integer.valueOf(currentCampaign.getMinViewSec()),
                                    Integer.valueOf(currentCampaign.getScrollThreshold()),
                                    "",
                                    NetworkUtil.getNetworkType(context));
                            openWebBrowser(url);
                        } else {
                            newsDialog = new CampaignDialog(context, themeId, currentCampaign, campaignTexts,
                                    new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            super.onAction();
                                        }
                                    });
                            newsDialog.show();
                        }
                    } else {
                        // A news item not yet completed is joined with code 29; onJoinNewsResult
                        // then opens the article and, for dialog types, completes it once.
                        reqParam = new JSONObject();
                        reqParam.put("app_key", statsTracker.getAdStatus().getAppKey());
                        reqParam.put("adid", statsTracker.getAdStatus().getAdid());
                        reqParam.put("usn", statsTracker.getAdStatus().getUsn());
                        reqParam.put("integration_type_no", currentCampaign.getNewsIntegrationType());
                        reqParam.put("point", currentCampaign.getNewsPoint());
                        reqParam.put("newsId", currentCampaign.getNewsId());
                        requester.requestPost(29, joinNewsUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                    }
                    // The click event for news items is keyed by the news key and sent for both
                    // news branches.
                    statsTracker.trackEvent("media_offerwall_tab_content_click", currentCampaign.getNewsKey());
                } else {
                    // Campaigns for which isCpmCampaign is true skip the check and join directly
                    // with code 27; onJoinCpmResult opens the landing page.
                    reqParam = new JSONObject();
                    reqParam.put("app_key", statsTracker.getAdStatus().getAppKey());
                    reqParam.put("adid", statsTracker.getAdStatus().getAdid());
                    reqParam.put("usn", statsTracker.getAdStatus().getUsn());
                    reqParam.put("integration_type_no", currentCampaign.getCpmIntegrationType());
                    reqParam.put("point", currentCampaign.getCpmPoint());
                    requester.requestPost(27, joinCpmUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                    statsTracker.trackEvent("media_offerwall_tab_content_click", currentCampaign.getAdKey());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Keeps the pinned tab strip, special-offer card and footer in step with the scroll position,
     * and triggers the next page when the last row comes into view.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView listView, int first, int visible, int total) {
            // The first attached child is the list header while the top of the list is visible;
            // its negative top is how far the header has scrolled.
            View section = listView.getChildAt(0);
            if (section != null) {
                int scroll = -section.getTop();
                // Once the header row has scrolled off (first visible position 1 or more) the
                // pinned tabs are always shown.
                if (first >= 1) {
                    if (tabContainer != null) {
                        tabContainer.setVisibility(VISIBLE);
                    }
                } else if (bannerList != null && bannerList.size() > 0) {
                    if (scroll < (headerLayout != null ? headerLayout.getHeight() : 0)) {
                        if (tabContainer != null) {
                            tabContainer.setVisibility(INVISIBLE);
                        }
                    } else if (tabContainer != null) {
                        tabContainer.setVisibility(VISIBLE);
                    }
                } else if (customMediaNo == 4) {
                    if (scroll < DisplayUtils.dpToPx(context, 64)) {
                        if (tabContainer != null) {
                            tabContainer.setVisibility(INVISIBLE);
                        }
                    } else if (tabContainer != null) {
                        tabContainer.setVisibility(VISIBLE);
                    }
                } else if (tabContainer != null) {
                    tabContainer.setVisibility(VISIBLE);
                }
            } else if (tabContainer != null) {
                tabContainer.setVisibility(INVISIBLE);
            }
            if (tabContainer != null) {
                tabContainer.invalidate();
            }

            // The floating special-offer card applies only to tab type 8 and only when a choice ad
            // exists.
            if (specialCampaign != null && tabType == 8) {
                if (section != null) {
                    int scroll = -section.getTop();
                    if (first >= 1) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(VISIBLE);
                        }
                    } else if (!ApRewardStyle.useSpecialOffer) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(GONE);
                        }
                    } else if (fixedOrientation
                            || scroll < (bannerContainer != null ? bannerContainer.getHeight() : 0)) {
                        if (specialOfferView != null) {
                            specialOfferView.setVisibility(GONE);
                        }
                    } else if (specialOfferView != null) {
                        specialOfferView.setVisibility(VISIBLE);
                    }
                } else if (specialOfferView != null) {
                    specialOfferView.setVisibility(GONE);
                }
            }

            try {
                // Banner impressions are recorded only while the header row is on screen and there
                // is more than one banner to rotate.
                if (first == 0 && bannerList != null && bannerList.size() > 1) {
                    markBannerImpression();
                }
            } catch (Exception localException1) {
            }
            // The footer overlay shows only when the last item is visible; e.g. first 10, visible
            // 5, total 15 gives 15 == 15. Posting defers the change until the scroll callback
            // returns.
            if (total >= 1 && first + visible == total) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (footerLayout != null) {
                            footerLayout.setVisibility(VISIBLE);
                        }
                    }
                });
            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (footerLayout != null) {
                            footerLayout.setVisibility(GONE);
                        }
                    }
                });
            }
            // Paging runs only after the previous page was handled and no load has failed.
            if (pageLoaded && !loadFailed) {
                // While pages remain (e.g. maxPage 3 and pageIndex 3 after two pages) reaching the
                // end requests pageIndex; pageLoaded is cleared first so repeated scroll callbacks
                // do not post duplicates.
                if (!allLoaded && pageIndex <= maxPage) {
                    if (total >= 1 && first + visible == total) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(false);
                                if (NetworkUtil.isNetworkConnected(context)) {
                                    pageLoaded = false;
                                    allLoaded = false;
                                    requester.requestCampaignList(pageIndex, ApRewardCustomOfferWallLayout.this);
                                } else {
                                    loadFailed = true;
                                    setLoadingVisible(true);
                                }
                            }
                        });
                    }
                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingVisible(true);
                        }
                    });
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    /**
     * Activity context used for dialogs, casts to Activity and starting activities; appContext is
     * used to build the views.
     */
    Context context;
    private Context appContext;
    private boolean splashShown;

    /**
     * Keeps both contexts and makes the layout fill its parent; initOfferwallLayout must run
     * afterwards to build any content.
     */
    public ApRewardCustomOfferWallLayout(Context context) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        splashShown = false;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public ApRewardCustomOfferWallLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    /**
     * Tears the layout down; every step is wrapped in one try, so an exception skips the remaining
     * steps silently.
     */
    public void destroy() {
        try {
            dismissProgressDialog();
            // The pending flip is removed before refreshRunnable is nulled; removeCallbacks needs
            // the same runnable to find the posted message.
            cancelAutoFlip();
            if (refreshRunnable != null) {
                refreshRunnable = null;
            }
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
                popupDialog = null;
            }
            if (choiceDialog != null && choiceDialog.isShowing()) {
                choiceDialog.dismiss();
                choiceDialog = null;
            }
            // The map is only cleared and nulled when it holds entries; isNewCampaign and
            // refreshLists check for null afterwards.
            if (dedupMap != null && dedupMap.size() > 0) {
                dedupMap.clear();
                dedupMap = null;
            }
            if (listAdapter != null) {
                listAdapter.recycleViews();
            }
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            // Shared resources and the image cache are released after the views that use them are
            // recycled.
            ResourceManager.release();
            ImageLoader2.clearCache(context);
            ViewRecycler.recycle(this);
        } catch (Exception e) {
        }
    }

    /**
     * Reports the close to the SDK; with an activity it finishes it without a transition
     * animation, otherwise it rebuilds the layout through onCustomConfigurationChanged.
     */
    public void exitOfferwall() {
        try {
            if (statsTracker != null) {
                statsTracker.onOfferwallClosed(null);
            }
            if (activity != null) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            } else {
                onCustomConfigurationChanged(new Configuration());
            }
        } catch (Exception localException) {
        }
    }

    public int getCustomMediaNo() {
        return customMediaNo;
    }

    public int getOfferwallType() {
        return offerwallType;
    }

    /**
     * Order matters: initData loads strings, lists and sizes that initUrls and initLayout read; an
     * exception is logged and leaves the layout partly built.
     */
    public void initOfferwallLayout(boolean hideTopBar, boolean hideBackButton) {
        this.hideTopBar = hideTopBar;
        this.hideBackButton = hideBackButton;
        try {
            initData();
            initUrls();
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 24 and above multi-window always counts as portrait. With isOfferwall true the real
     * configuration is read (context must be an Activity); otherwise the fixedOrientation flag is
     * returned, which most callers use.
     */
    public boolean isLandscapeMode(Context context, boolean isOfferwall) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (activity != null && activity.isInMultiWindowMode()) {
                return false;
            }
        }
        if (isOfferwall) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return fixedOrientation;
    }

    /**
     * Rebuilds the whole layout for a new configuration: screen size and width are re-read, paging
     * restarts at page 1, the choice dialog may show again and every open dialog is closed before
     * the views are recreated.
     */
    public void onCustomConfigurationChanged(Configuration newConfig) {
        try {
            if (!customViewMode) {
                DisplayUtils.resetScreenSize();
            }
            DisplayUtils.initScreenSize((Activity) context);
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            pageIndex = 1;
            allLoaded = false;
            choiceShown = false;
            channelCode = 1;
            initUrls();
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
            if (choiceDialog != null && choiceDialog.isShowing()) {
                choiceDialog.dismiss();
                choiceDialog = null;
            }
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
                popupDialog = null;
            }
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.dismiss();
                newsDialog = null;
            }
            cancelAutoFlip();
            // All child views are dropped before initLayout adds a fresh rootLayout, so only one
            // tree is ever attached.
            removeAllViewsInLayout();
            removeAllViews();
            invalidate();
            initLayout();
            // resume(true) reloads page 1 through the user-agreement check, the same path as a
            // normal resume.
            resume(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single callback for every request posted with this listener; the request code picks the
     * handler.
     */
    @Override
    public void onNetResponseListener(int resultType, ApiResponse response) {
        switch (resultType) {
            // Code 0 is the check from a normal tap and code 2 the direct check; handleCheckResult
            // branches on which one arrived.
            case 0:
            case 2:
                handleCheckResult(resultType, response);
                break;
            case 1:
                onJoinCampaignResult(response);
                break;
            case 3:
            case 4:
                onRewardAppJoinResult(resultType, response);
                break;
            case 5:
                onRewardAppInstallResult(response);
                break;
            case 6:
                onCampaignListLoaded(response);
                break;
            case 11:
                onVideoDetailResult(response);
                break;
            case 19:
                onRewardAppExecuteResult(response);
                break;
            case 27:
                onJoinCpmResult(response);
                break;
            case 29:
                onJoinNewsResult(response);
                break;
            // Other codes, such as 28 and 30 posted by the completion helpers, are ignored.
            default:
                break;
        }
    }

    /**
     * Only the news dialog reacts to pause: its viewing timer is reset and resume restarts it.
     */
    public void pause() {
        try {
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.resetTimer();
            }
        } catch (Exception e) {
        }
    }

    public void resume() {
        resume(false);
    }

    /**
     * Called on resume and after a rebuild; it returns early while the info popup is open so the
     * list is not reloaded underneath it.
     */
    public void resume(boolean isResume) {
        try {
            if (popupDialog != null && popupDialog.isShowing()) {
                return;
            }
            isMultiWindow = false;
            if (Build.VERSION.SDK_INT >= 24) {
                if (activity != null && activity.isInMultiWindowMode()) {
                    isMultiWindow = true;
                }
            }
            // A multi-window pane no wider than 300dp or no taller than 260dp is treated as too
            // small: a toast explains and the offerwall closes.
            if (isMultiWindow && (DisplayUtils.getScreenWidth() <= DisplayUtils.dpToPx(context, 300)
                    || DisplayUtils.getScreenHeight() <= DisplayUtils.dpToPx(context, 260))) {
                Toast.makeText(context, campaignTexts.multiWindowUnsupportedMessage, Toast.LENGTH_LONG).show();
                finishOfferwall();
                return;
            }
            // With the news dialog open only its timer restarts; the list is not reloaded.
            if (newsDialog != null && newsDialog.isShowing()) {
                newsDialog.startTimerIfReady();
                return;
            }
            if (statsTracker != null) {
                statsTracker.updateRewardState(false);
            }
            // Until the stored agreement flag is true, a non-cancelable consent dialog gates
            // loading; agreeing stores the flag and loads, declining reports it and closes.
            if (!PrefManager.getInstance().getBoolean(context, "adpopcorn_parameter", "check_user_agreement", false)) {
                dismissCurrentDialog();
                currentDialog = new ConfirmDialog(context, themeId, campaignTexts.userAgreementMessage, "", -1,
                        campaignTexts.disagreeText,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (OfferwallSdk.getInstance(context) != null) {
                                    OfferwallSdk.getInstance(context).declineUserAgreement();
                                }
                                dismissCurrentDialog();
                                finishOfferwall();
                            }
                        },
                        campaignTexts.agreeText,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    PrefManager.getInstance().putBoolean(context, "adpopcorn_parameter",
                                            "check_user_agreement", true);
                                    dismissCurrentDialog();
                                    loadCampaigns();
                                } catch (Exception e) {
                                }
                            }
                        }, isLandscapeMode(context, false));
                currentDialog.setCancelable(false);
                currentDialog.show();
            } else {
                loadCampaigns();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read by initData for the top-bar height and by many layout choices, so it must be set before
     * initOfferwallLayout.
     */
    public void setApOfferWallOrientation(boolean isFixed) {
        this.fixedOrientation = isFixed;
    }

    public void setCustomMediaNo(int customMediaNum) {
        this.customMediaNo = customMediaNum;
    }

    public void setCustomViewMode(boolean isCustomViewMode) {
        this.customViewMode = isCustomViewMode;
    }

    /**
     * Campaign keys in this list are dropped by isNewCampaign and never listed.
     */
    public void setFilterCampaignKeyList(List<String> campaignKeys) {
        this.filterKeys = campaignKeys;
    }

    public void setOfferwallActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Picks the list layout mode: fixed orientation gives 0, type 2 gives 2, and other types give
     * 2 only when the current tab type is 9, 10, 11 or 0; e.g. type 1 with tab type 3 keeps 0. Tab
     * info should be set first so tabType is current.
     */
    public void setOfferwallType(int offerwallType) {
        if (tabInfo != null) {
            tabType = tabInfo.getTabType(tabIndex);
        }
        this.offerwallType = offerwallType;
        if (fixedOrientation) {
            listLayoutMode = 0;
        } else {
            if (offerwallType != 2) {
                listLayoutMode = 0;
                if (tabType != 9 && tabType != 10 && tabType != 11 && tabType != 0) {
                    return;
                }
            }
            listLayoutMode = 2;
        }
    }

    /**
     * tabInfo must not be null; the start tab index becomes the selected tab.
     */
    public void setTabOfferwallInfo(APOfferwallTabInfo tabInfo) {
        this.tabInfo = tabInfo;
        this.tabIndex = tabInfo.getStartTabIndex();
    }

    public void setViewTypeLoadListener(IViewTypeEventListener listener) {
        this.loadListener = listener;
    }

    /**
     * Replaces any existing progress dialog; nothing is shown while the activity is finishing.
     * context must be an Activity or the cast throws and is logged.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        try {
            dismissProgressDialog();
            if (!((Activity) context).isFinishing()) {
                progressDialog = new LoadingDialog(context, themeId);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each campaign-list response is handled, whether it succeeded or failed, except
     * when the server or media is blocked.
     */
    public interface IViewTypeEventListener {
        void OnLoadedOfferWallPage();
    }

    /**
     * Resets all per-session state; it runs before initUrls and initLayout, which depend on the
     * strings, lists and sizes set here.
     */
    private void initData() {
        statsTracker = OfferwallSdk.getInstance(context);
        campaignManager = statsTracker.getAdStatus();
        ImageLoader2.init(context);
        if (!customViewMode) {
            DisplayUtils.resetScreenSize();
        }
        DisplayUtils.initScreenSize((Activity) context);
        campaignTexts = AppStrings.getInstance();
        // Strings must be loaded before any view or dialog reads them.
        campaignTexts.load();
        pageIndex = 1;
        allLoaded = false;
        pendingComplete = false;
        loadFailed = false;
        choiceShown = false;
        channelCode = 1;
        newCampaignCount = 0;
        // These lists are created once here; later passes only clear and refill them, so the
        // adapter built in initLayout keeps seeing the live data.
        visibleList = new ArrayList<>();
        bannerList = new ArrayList<>();
        activeList = new ArrayList<>();
        doneList = new ArrayList<>();
        bannerCampaign = new Campaign2();
        openedUrls = new ArrayList<>();
        clickedKeys = new ArrayList<>();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        // Rounded rectangle with 8dp corners, used as the reward-row background in layout 4.
        gradientBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { -853249, -853249 });
        gradientBackground.setShape(GradientDrawable.RECTANGLE);
        gradientBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The requester is created once and reused across reinitialisation.
        if (requester == null) {
            requester = new NetworkRequester(context);
        }
        themeId = DialogFactory.getDialogTheme(context);
        PrefManager.getInstance().putBoolean(context, "adpopcorn_sdk_flag", "isAdPopcornUser", true);
        initBannerHandler();
        try {
            // Choice-ad impressions are cleared when the day of the year changes; e.g. stored 120
            // and today 121 clears them and stores 121.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastDate = PrefManager.getInstance().getInt(context, "adpopcorn_sdk_flag",
                    "adpopcorn_last_visit_day", -1);
            if (today != lastDate) {
                PrefManager.getInstance().clear(context, "adpopcorn_choice_impression_sp");
                PrefManager.getInstance().putInt(context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", today);
            }
        } catch (Exception e) {
        }
        // Heights below are in dp and converted where used; layout 4 uses a taller bar and sub-tab
        // row and a shorter tab strip.
        topOffset = fixedOrientation ? 44 : 46;
        barHeight = 42;
        tabHeight = 48;
        subTabHeight = 42;
        footerHeight = 38;
        if (customMediaNo == 4) {
            barHeight = 62;
            subTabHeight = 48;
            tabHeight = 34;
        }
    }

    /**
     * Creates the handler and flip runnable once; the main looper makes the flips run on the UI
     * thread whichever thread schedules them.
     */
    private void initBannerHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    showNextBanner();
                }
            };
        }
    }

    /**
     * Moves to the next banner and wraps; e.g. with 3 banners and bannerIndex 2 it becomes 3,
     * resets to 0, flips and shows "1/3". With one banner or none only the index moves.
     */
    private void showNextBanner() {
        try {
            bannerIndex++;
            if (bannerList != null && bannerList.size() > 1) {
                if (bannerIndex >= bannerList.size()) {
                    bannerIndex = 0;
                }
                bannerCampaign = bannerList.get(bannerIndex);
                if (bannerCampaign != null) {
                    bannerFlipper.showNext();
                    // Each flip re-arms the 5-second timer, which keeps the rotation going.
                    restartBannerTimer();
                    TextStyler.applyStyle(bannerCounter, (bannerIndex + 1) + "/" + bannerList.size(), 10,
                            Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the pending flip; nothing is posted again until restartBannerTimer runs.
     */
    private void cancelAutoFlip() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Removes any pending flip before posting a new one, so only one flip is ever scheduled, 5
     * seconds from now.
     */
    private void restartBannerTimer() {
        try {
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 5000L);
            }
        } catch (Exception localException1) {
        }
    }

    /**
     * Builds the view tree. rootLayout is a FrameLayout, so later children (loading row,
     * special-offer card, pinned tabs, footer) draw over the list in contentLayout.
     */
    private void initLayout() {
        rootLayout = new FrameLayout(appContext);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        contentLayout = new LinearLayout(appContext);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        contentLayout.setLayoutParams(contentParams);

        rootLayout.addView(contentLayout);
        rootLayout.addView(createLoadingView(footerHeight));
        int offer = topOffset;
        // Vertical offset of the special-offer card below the tab strip; e.g. default sizes give
        // dp(42 + 48 - 12) = dp(78), and layout 4 gives dp(62 + 34 - 12) = dp(84) plus 16dp more.
        int tab = DisplayUtils.dpToPx(appContext, barHeight + tabHeight - 12);
        if (customMediaNo == 4) {
            tab += DisplayUtils.dpToPx(appContext, 16);
        }
        CampaignCardView offerItem;
        if (hideTopBar) {
            offerItem = CampaignCardView.createWithTopMargin(context, tab);
        } else {
            // With the top bar shown its height is added as well; e.g. not fixed orientation adds
            // dp(46) to dp(78).
            offerItem = CampaignCardView.createWithTopMargin(context, DisplayUtils.dpToPx(context, offer) + tab);
        }
        specialOfferView = offerItem;
        specialOfferView.setVisibility(GONE);
        rootLayout.addView(specialOfferView);
        if (!hideTopBar) {
            contentLayout.addView(createHeaderView());
        }
        // Spacer footer inside the list, as tall as the pinned footer, so the last row can scroll
        // clear of it.
        LinearLayout footer = new LinearLayout(appContext);
        footer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, footerHeight)));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A two-column grid with 14dp side padding is used when isLandscapeMode(false) holds, that
        // is fixed orientation outside multi-window; otherwise a single column.
        if (isLandscapeMode(this.context, false)) {
            landscapeListView = new CampaignGridView(appContext);
            landscapeListView.setLayoutParams(lp);
            landscapeListView.setSelector(new StateListDrawable());
            landscapeListView.setPadding(DisplayUtils.dpToPx(context, 14), 0, DisplayUtils.dpToPx(context, 14), 0);
            landscapeListView.setNumColumns(2);
            landscapeListView.setHorizontalSpacing(DisplayUtils.dpToPx(context, 8));
            // createListHeader also adds the pinned tab strip to rootLayout, which is why it runs
            // before createFooter adds the footer overlay.
            landscapeListView.addHeader(createListHeader());
            landscapeListView.addFooter(footer);
            contentLayout.addView(landscapeListView);
            listAdapter = new OfferListAdapter(appContext, visibleList, campaignTexts, true, offerwallType,
                    listLayoutMode);
            landscapeListView.setOnItemClickListener(itemClickListener);
            landscapeListView.setOnScrollListener(scrollListener);
            landscapeListView.setOverScrollMode(OVER_SCROLL_NEVER);
            rootLayout.addView(createFooter());
        } else {
            listView = new CampaignGridView(appContext);
            listView.setVerticalScrollBarEnabled(false);
            listView.setLayoutParams(lp);
            listView.setSelector(new StateListDrawable());
            listView.setNumColumns(1);
            listView.setHorizontalSpacing(0);
            listView.setVerticalSpacing(0);
            listView.addHeader(createListHeader());
            contentLayout.addView(listView);
            listView.addFooter(footer);
            rootLayout.addView(createFooter());
            listAdapter = new OfferListAdapter(appContext, visibleList, campaignTexts, false, offerwallType,
                    listLayoutMode);
            listView.setSelector(new StateListDrawable());
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnScrollListener(scrollListener);
            listView.setOverScrollMode(OVER_SCROLL_NEVER);
        }
        addView(rootLayout);
    }

    /**
     * The header view exposes its children by ids 0 (close), 1 (back) and 2 (info); close and back
     * both finish the offerwall.
     */
    private RelativeLayout createHeaderView() {
        RelativeLayout offerWallHeaderView = new OfferWallHeaderView(appContext, topOffset);
        offerWallHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, topOffset)));
        ImageView closeButton = (ImageView) offerWallHeaderView.findViewById(0);
        LinearLayout backButton = (LinearLayout) offerWallHeaderView.findViewById(1);
        ImageView infoButton = (ImageView) offerWallHeaderView.findViewById(2);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOfferwall();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOfferwall();
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupDialog();
            }
        });
        // Buttons are made invisible rather than gone, so the header keeps its layout.
        if (hideBackButton) {
            closeButton.setVisibility(INVISIBLE);
            backButton.setVisibility(INVISIBLE);
        }
        return offerWallHeaderView;
    }

    /**
     * Builds the total-reward row; updateTotalReward fills its text later. In fixed orientation
     * the row is 12dp shorter with a 6dp top margin.
     */
    private LinearLayout createRewardRow() {
        subTabRow = new LinearLayout(appContext);
        try {
            LinearLayout.LayoutParams tabLP;
            if (fixedOrientation) {
                tabLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, subTabHeight - 12));
                tabLP.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                tabLP.topMargin = DisplayUtils.dpToPx(appContext, 6);
                subTabRow.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                tabLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, subTabHeight));
                tabLP.gravity = Gravity.CENTER;
                if (customMediaNo == 4) {
                    tabLP.topMargin = DisplayUtils.dpToPx(appContext, 16);
                    tabLP.leftMargin = DisplayUtils.dpToPx(appContext, 16);
                    tabLP.rightMargin = DisplayUtils.dpToPx(appContext, 16);
                }
                subTabRow.setOrientation(LinearLayout.HORIZONTAL);
            }
            subTabRow.setGravity(Gravity.CENTER);
            subTabRow.setLayoutParams(tabLP);
            if (customMediaNo == 4) {
                subTabRow.setBackgroundDrawable(gradientBackground);
            } else {
                subTabRow.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            rewardText = new TextView(appContext);
            LinearLayout.LayoutParams params;
            if (customMediaNo == 4) {
                // In layout 4 the label takes the remaining width (weight 1), pushing the icon and
                // amount to the right end.
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                params.leftMargin = DisplayUtils.dpToPx(appContext, 12);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = DisplayUtils.dpToPx(appContext, 16);
            }
            rewardText.setLayoutParams(params);
            rewardText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            rewardText.setSingleLine();
            subTabRow.addView(rewardText);

            // The dalrenex template shows the total reward with a coupon icon
            if (customMediaNo == 4) {
                rewardIcon = new ImageView(context);
                LinearLayout.LayoutParams rewardIconParams = new LinearLayout.LayoutParams(
                        DisplayUtils.dpToPx(appContext, 16), DisplayUtils.dpToPx(appContext, 16));
                rewardIconParams.rightMargin = DisplayUtils.dpToPx(appContext, 4);
                rewardIcon.setLayoutParams(rewardIconParams);
                rewardIcon.setImageResource(R.drawable.dalrenex_icon_cash_coupon_cash);
                subTabRow.addView(rewardIcon);
                rewardCurrencyText = new TextView(appContext);
                LinearLayout.LayoutParams rewardCurrencyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(appContext, 20));
                rewardCurrencyParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
                rewardCurrencyText.setLayoutParams(rewardCurrencyParams);
                rewardCurrencyText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                rewardCurrencyText.setSingleLine();
                subTabRow.addView(rewardCurrencyText);
            }
        } catch (Exception ex) {
        }
        return subTabRow;
    }

    /**
     * Builds two copies of the tab strip: the first goes into tabContainer, which is added to
     * rootLayout as the pinned copy; the returned tabGroupLayout holds the copy inside the list
     * header. rootLayout must already exist.
     */
    private LinearLayout createTabLayout() {
        tabContainer = new LinearLayout(appContext);
        LinearLayout firstTabRow = new LinearLayout(appContext);
        tabScroll = new HorizontalScrollView(appContext);
        tabGroupLayout = new LinearLayout(appContext);
        LinearLayout secondTabRow = new LinearLayout(appContext);
        secondTabScroll = new HorizontalScrollView(appContext);

        try {
            // tabInfo must be set; if not, the exception is logged and the empty containers are
            // still attached.
            int tabCount = tabInfo.getTabCount();
            // The pinned copy is pushed down by the top bar's height unless the bar is hidden.
            int offset = hideTopBar ? 0 : topOffset;
            LinearLayout.LayoutParams tabLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tabContainer.setOrientation(LinearLayout.VERTICAL);
            tabLP.topMargin = DisplayUtils.dpToPx(appContext, offset);
            tabContainer.setGravity(Gravity.CENTER);
            tabContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            tabContainer.setLayoutParams(tabLP);

            FrameLayout.LayoutParams firstTabParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, barHeight));
            firstTabParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (customMediaNo == 4) {
                firstTabParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
                firstTabParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
            }
            firstTabRow.setOrientation(LinearLayout.HORIZONTAL);
            firstTabRow.setGravity(Gravity.CENTER);
            firstTabRow.setLayoutParams(firstTabParams);
            firstTabRow.setBackgroundColor(Color.parseColor("#ffffff"));
            tabContainer.addView(firstTabRow);

            LinearLayout.LayoutParams tabGroupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (customMediaNo == 4) {
                tabGroupParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
                tabGroupParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
            }
            tabGroupLayout.setOrientation(LinearLayout.VERTICAL);
            tabGroupLayout.setGravity(Gravity.CENTER);
            tabGroupLayout.setLayoutParams(tabGroupParams);

            LinearLayout.LayoutParams topTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, barHeight));
            secondTabRow.setOrientation(LinearLayout.HORIZONTAL);
            secondTabRow.setGravity(Gravity.CENTER);
            secondTabRow.setLayoutParams(topTabParams);
            secondTabRow.setBackgroundColor(Color.parseColor("#ffffff"));
            tabGroupLayout.addView(secondTabRow);

            // Lists are cleared on rebuild so each holds exactly tabCount entries in tab order
            // after the loop.
            if (topTabTexts == null) {
                topTabTexts = new ArrayList<TextView>();
            } else {
                topTabTexts.clear();
            }
            if (tabTexts == null) {
                tabTexts = new ArrayList<TextView>();
            } else {
                tabTexts.clear();
            }
            if (topTabImages == null) {
                topTabImages = new ArrayList<ImageView>();
            } else {
                topTabImages.clear();
            }
            if (tabIndicators == null) {
                tabIndicators = new ArrayList<ImageView>();
            } else {
                tabIndicators.clear();
            }
            if (subTabTexts == null) {
                subTabTexts = new ArrayList<TextView>();
            } else {
                subTabTexts.clear();
            }
            if (subTabTextsSecond == null) {
                subTabTextsSecond = new ArrayList<TextView>();
            } else {
                subTabTextsSecond.clear();
            }

            // Pass 0 fills the pinned row and tabTexts/tabIndicators; pass 1 fills the in-list row
            // and topTabTexts/topTabImages.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < tabCount; j++) {
                    FrameLayout tabButton = new FrameLayout(appContext);
                    LinearLayout.LayoutParams tabParams;
                    if (customMediaNo == 4) {
                        // In layout 4 the first tab wraps its text with a 16dp gap and the rest
                        // share the remaining width; otherwise all tabs share it equally.
                        if (j == 0) {
                            tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, barHeight));
                            tabParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
                        } else {
                            tabParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(appContext, barHeight),
                                    1.0F);
                        }
                    } else {
                        tabParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(appContext, barHeight), 1.0F);
                    }
                    tabParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    tabButton.setLayoutParams(tabParams);
                    // The tag carries the tab index that selectTab reads on click.
                    tabButton.setTag(Integer.valueOf(j));
                    tabButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTab(((Integer) v.getTag()).intValue());
                        }
                    });

                    TextView tabText = new TextView(appContext);
                    tabText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dpToPx(appContext, barHeight)));
                    tabText.setGravity(Gravity.CENTER);
                    TextStyler.applyStyle(tabText, tabInfo.getTabTitle(j), 16, Color.parseColor("#212529"), null, 0,
                            1, TextUtils.TruncateAt.END, false);
                    tabText.setTag(Integer.valueOf(j));
                    tabButton.addView(tabText);

                    ImageView bottomLine = new ImageView(appContext);
                    bottomLine.setTag(Integer.valueOf(j));

                    FrameLayout.LayoutParams bottomLineParams;
                    // The selected tab gets a 2dp dark underline and bold text (typeface plus
                    // fake-bold flag); others get a 1px-ish light line and normal text. selectTab
                    // repeats the same styling.
                    if (j == tabIndex) {
                        bottomLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 2));
                        if (customMediaNo == 4) {
                            tabText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            tabText.setTextColor(Color.parseColor("#000000"));
                        } else {
                            tabText.setTextColor(Color.parseColor("#212529"));
                        }
                        bottomLine.setBackgroundColor(Color.parseColor("#212529"));
                        tabText.setTypeface(tabText.getTypeface(), Typeface.BOLD);
                        tabText.setPaintFlags(tabText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                    } else {
                        bottomLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                (int) DisplayUtils.dpToPxFloat(appContext, 1.0F));
                        if (customMediaNo == 4) {
                            tabText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            tabText.setTextColor(Color.parseColor("#999999"));
                        } else {
                            tabText.setTextColor(Color.parseColor("#808C99"));
                        }
                        bottomLine.setBackgroundColor(Color.parseColor("#F1F2F4"));
                        tabText.setTypeface(null, Typeface.NORMAL);
                        tabText.setPaintFlags(tabText.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                    }
                    bottomLineParams.gravity = Gravity.BOTTOM;
                    bottomLine.setLayoutParams(bottomLineParams);
                    tabButton.addView(bottomLine);
                    if (i == 0) {
                        firstTabRow.addView(tabButton);
                        tabTexts.add(tabText);
                        tabIndicators.add(bottomLine);
                    } else {
                        secondTabRow.addView(tabButton);
                        topTabTexts.add(tabText);
                        topTabImages.add(bottomLine);
                    }
                    // Layout 4 hides the underlines, so selection shows only by text colour.
                    if (customMediaNo == 4) {
                        bottomLine.setVisibility(INVISIBLE);
                    }
                }
            }

            // Both sub-tab strips start hidden; createSubTabs fills them and selectTab decides
            // when they show.
            FrameLayout.LayoutParams tabScrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, tabHeight));
            tabScrollParams.bottomMargin = DisplayUtils.dpToPx(appContext, 20);
            tabScrollParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
            tabScrollParams.rightMargin = DisplayUtils.dpToPx(appContext, 16);
            tabScroll.setLayoutParams(tabScrollParams);
            tabScroll.setVisibility(GONE);
            tabScroll.setHorizontalScrollBarEnabled(false);
            tabScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            tabContainer.addView(tabScroll);

            FrameLayout.LayoutParams secondTabScrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, tabHeight));
            secondTabScrollParams.bottomMargin = DisplayUtils.dpToPx(appContext, 20);
            secondTabScroll.setLayoutParams(secondTabScrollParams);
            secondTabScroll.setVisibility(GONE);
            secondTabScroll.setHorizontalScrollBarEnabled(false);
            secondTabScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            tabGroupLayout.addView(secondTabScroll);

            tabGroupLayout.invalidate();
            tabContainer.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        rootLayout.addView(tabContainer);
        return tabGroupLayout;
    }

    /**
     * Rebuilds the banner area. A banner tap joins bannerCampaign through the normal check (code
     * 0) with channel code 3.
     */
    private View createBannerView() {
        try {
            // The previous header's children are removed before a new banner view replaces it.
            if (headerLayout != null) {
                headerLayout.removeAllViews();
                headerLayout = null;
            }
            bannerContainer = new BannerView2(appContext, screenWidth, isLandscapeMode(context, false),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Taps are ignored while the detail dialog is open.
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    return;
                                }
                                ((Integer) v.getTag()).intValue();
                                if (NetworkUtil.isNetworkConnected(context)) {
                                    currentCampaign = bannerCampaign;
                                    participateType = currentCampaign.getParticipateType();
                                    campaignAuth = currentCampaign.getAuth();
                                    campaignKey = currentCampaign.getCampaignKey();
                                    showProgressDialog(campaignTexts.participateLoadingMessage, false);
                                    channelCode = 3;
                                    JSONObject reqParam = new JSONObject();
                                    reqParam.put("auth", campaignAuth);
                                    reqParam.put("network", NetworkUtil.getNetworkType(context));
                                    requester.requestPost(0, checkCampaignUrl, reqParam,
                                            ApRewardCustomOfferWallLayout.this);
                                    // The click event is sent once per campaign key per layout
                                    // instance; the check request is posted on every tap.
                                    if (clickedKeys != null
                                            && !clickedKeys.contains(bannerCampaign.getCampaignKey())) {
                                        statsTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);
                                        clickedKeys.add(campaignKey);
                                    }
                                } else {
                                    showRetryDialog(campaignTexts.networkErrorMessage, campaignTexts.confirmText,
                                            false);
                                }
                            } catch (Exception localException1) {
                            }
                        }
                    });
            // The banner view exposes its header, flipper and counter by ids 0, 1 and 2.
            headerLayout = (LinearLayout) bannerContainer.findViewById(0);
            bannerFlipper = (ViewFlipper) bannerContainer.findViewById(1);
            bannerCounter = (TextView) bannerContainer.findViewById(2);

            // The incoming banner slides in from one width to the right over 1 second and the
            // outgoing one slides out one width to the left; fill-after keeps the new banner in
            // place.
            TranslateAnimation inAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            inAnim.setFillAfter(true);
            inAnim.setDuration(1000L);
            TranslateAnimation outAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            outAnim.setFillAfter(false);
            outAnim.setDuration(1000L);
            bannerFlipper.setInAnimation(inAnim);
            bannerFlipper.setOutAnimation(outAnim);
            return bannerContainer;
        } catch (Exception localException1) {
            localException1.printStackTrace();
            View emptyBanner = new View(appContext);
            emptyBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            return emptyBanner;
        }
    }

    /**
     * Builds the list header; layout 0 stacks banner, tabs and reward row, layout 4 has reward row
     * then tabs and no banner, and other values leave the header empty with tab and banner fields
     * null.
     */
    private LinearLayout createListHeader() {
        contentContainer = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setGravity(Gravity.CENTER);
        contentContainer.setLayoutParams(params);
        contentContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        if (customMediaNo == 0) {
            contentContainer.addView(createBannerView());
            contentContainer.addView(createTabLayout());
            contentContainer.addView(createRewardRow());
        } else if (customMediaNo == 4) {
            contentContainer.addView(createRewardRow());
            contentContainer.addView(createTabLayout());
        }
        return contentContainer;
    }

    /**
     * Footer overlay pinned to the bottom of rootLayout; the scroll listener shows it only when
     * the list reaches its end.
     */
    private LinearLayout createFooter() {
        footerLayout = new LinearLayout(appContext);
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(appContext, footerHeight));
        footerParams.gravity = Gravity.BOTTOM;
        footerLayout.setLayoutParams(footerParams);
        footerLayout.setBackgroundColor(Color.parseColor("#F8F9FA"));
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        footerLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView footerLink = new TextView(appContext);
        LinearLayout.LayoutParams footerLinkParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        footerLinkParams.leftMargin = DisplayUtils.dpToPx(context, 16);
        footerLink.setLayoutParams(footerLinkParams);
        footerLink.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextStyler.applyStyle(footerLink, "Rewardwall All Rights Reserved", 12, Color.parseColor("#9CA6AF"), null, 0,
                1, TextUtils.TruncateAt.END, false);
        footerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFooterLink();
            }
        });
        TextView footerPrivacy = new TextView(appContext);
        LinearLayout.LayoutParams footerPrivacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        footerPrivacyParams.rightMargin = DisplayUtils.dpToPx(context, 16);
        footerPrivacy.setLayoutParams(footerPrivacyParams);
        footerPrivacy.setGravity(Gravity.CENTER);
        TextStyler.applyStyle(footerPrivacy, campaignTexts.privacyPolicyText, 12, Color.parseColor("#9CA6AF"), null,
                0, 1, TextUtils.TruncateAt.END, false);
        footerPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebBrowser("https://www.rewardwall.example/policy/privacy");
            }
        });
        footerLayout.addView(footerLink);
        footerLayout.addView(footerPrivacy);
        return footerLayout;
    }

    /**
     * Opens the configured footer address; when it equals the built-in home address a confirm
     * dialog comes first, any other value is opened directly.
     */
    private void openFooterLink() {
        try {
            String footerLink = StyleManager.getInstance().getString("BOTTOM_BAR_LINK_URL");
            if (footerLink != null && footerLink.contentEquals("https://www.rewardwall.example")) {
                dismissCurrentDialog();
                String title = campaignTexts.noticeTitle;
                String message = campaignTexts.externalLinkMessage;
                String no = campaignTexts.noText;
                String yes = campaignTexts.yesText;
                currentDialog = new MessageDialog(context, themeId, title, message, -1, no,
                        v -> dismissCurrentDialog(),
                        yes,
                        v -> {
                            dismissCurrentDialog();
                            openWebBrowser(footerLink);
                        }, isLandscapeMode(context, false));
                currentDialog.setCancelable(true);
                currentDialog.show();
            } else {
                openWebBrowser(footerLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the video activity with every detail as an extra; PartiTypeCode carries the current
     * participateType field rather than an argument. Failures are swallowed.
     */
    private void openVideoAd(String cKey, String joinAuth, double averageRating, String landscapeImageURL,
            String clickAction, String campaignDescription, String iconImageURL, String campaignName,
            String numberOfDownloads, String redirectURL, String videoURL, int adType, boolean autoRedirect,
            String rewardName, int skipAllowSeconds, String videoImpressionURL, String moreClickReportURL,
            String campaignCondition) {
        try {
            Intent videoIntent = new Intent(context, ApVideoAdActivity.class)
                    .putExtra("cKey", cKey)
                    .putExtra("joinAuth", joinAuth)
                    .putExtra("averageRating", averageRating)
                    .putExtra("landscapeImageURL", landscapeImageURL)
                    .putExtra("clickAction", clickAction)
                    .putExtra("campaignDescription", campaignDescription)
                    .putExtra("iconImageURL", iconImageURL)
                    .putExtra("campaignName", campaignName)
                    .putExtra("numberOfDownloads", numberOfDownloads)
                    .putExtra("redirectURL", redirectURL)
                    .putExtra("videoURL", videoURL)
                    .putExtra("ADType", adType)
                    .putExtra("AutoRedirect", autoRedirect)
                    .putExtra("fromVideoAPI", false)
                    .putExtra("rewardName", rewardName)
                    .putExtra("skipAllowSeconds", skipAllowSeconds)
                    .putExtra("videoImpressionURL", videoImpressionURL)
                    .putExtra("moreClickReportURL", moreClickReportURL)
                    .putExtra("PartiTypeCode", participateType)
                    .putExtra("campaignCondition", campaignCondition);
            context.startActivity(videoIntent);
        } catch (Exception localException2) {
        }
    }

    /**
     * Returns false when the package has no launch intent, since getLaunchIntentForPackage then
     * returns null and the flag call throws into the catch.
     */
    private boolean launchApp(String packageName) {
        try {
            Intent appOpenIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // The new-task flag lets the launch start a separate task for the target app.
            appOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appOpenIntent);
            return true;
        } catch (Exception launchException) {
            return false;
        }
    }

    /**
     * Closes the progress and any current dialog first, so one modal shows at a time; the result
     * is a single-button dialog that cannot be cancelled by back or outside taps.
     */
    private void showErrorDialog(String title, String message, boolean applyConfirm) {
        dismissProgressDialog();
        dismissCurrentDialog();
        String close = campaignTexts.confirmText;
        try {
            currentDialog = new MessageDialog(context, themeId, title, message, -1, close,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                        }
                    }, isLandscapeMode(context, false), false);
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Handles the check for codes 0 and 2. Failure with code 2000 marks the campaign completed
     * (except types 24 and 25), explains and reloads. On success Auth and Status are stored and
     * the next step depends on participateType and the code.
     */
    private void handleCheckResult(int resultType, ApiResponse response) {
        String title;
        String message;
        if (response != null && response.isError()) {
            dismissProgressDialog();
            title = campaignTexts.errorText;
            message = campaignTexts.serverErrorMessage;
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackCheckCampaign result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                int resultCode = result.getInt("ResultCode");
                boolean success = result.getBoolean("Result");
                // Read later by the detail dialog's button to decide whether to ask for
                // confirmation.
                pendingComplete = currentCampaign.isConfirmRequired();
                if (!success) {
                    dismissProgressDialog();
                    if (resultCode == 2000) {
                        if (participateType != 25 && participateType != 24) {
                            PrefManager.getInstance().setCampaignCompleted(context, currentCampaign.getCampaignKey());
                        }
                        showErrorDialog(campaignTexts.noticeTitle, campaignTexts.alreadyParticipatedMessage, true);
                        reloadOfferwall(false, false);
                        return;
                    }
                    showErrorDialog(campaignTexts.errorText, campaignTexts.checkFailedMessage, true);
                    return;
                }
                auth = result.getString("Auth");
                campaignStatus = result.getInt("Status");
                participateType = currentCampaign.getParticipateType();
                if (resultType != 2) {
                    // Types 1 and 2 show the detail dialog only for status 0, 50 or 125; any other
                    // status shows the reward-complete message instead.
                    if (participateType == 1 || participateType == 2) {
                        dismissProgressDialog();
                        if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
                            showResultDialog(1004);
                            return;
                        }
                        showRewardDialog();
                        return;
                    }
                    // Other types except 6, 7 and 23 go straight to the detail dialog; those three
                    // first issue a code 3 request with the target package, answered in
                    // onRewardAppJoinResult.
                    if (participateType != 6 && participateType != 7 && participateType != 23) {
                        showRewardDialog();
                        return;
                    }
                    requester.requestGet(3, currentCampaign.getTargetPackage(), "", this);
                    return;
                }
                // For the direct check (code 2), types 6, 7 and 23 use code 4, which
                // onRewardAppJoinResult turns into a join without a detail dialog.
                if (participateType == 6 || participateType == 7 || participateType == 23) {
                    requester.requestGet(4, currentCampaign.getTargetPackage(), "", this);
                    return;
                }
                // Every other direct-check type is tracked and joined immediately below with code
                // 1.
                statsTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
            } catch (JSONException e) {
                dismissProgressDialog();
                showErrorDialog(campaignTexts.commonTitle, campaignTexts.errorText, true);
                e.printStackTrace();
                return;
            }
            try {
                JSONObject reqParam = new JSONObject();
                reqParam.put("auth", auth);
                reqParam.put("network", NetworkUtil.getNetworkType(context));
                reqParam.put("channel_code", channelCode);
                requester.requestPost(1, joinCampaignUrl, reqParam, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            dismissProgressDialog();
            title = campaignTexts.commonTitle;
            message = campaignTexts.networkErrorMessage;
        }
        showErrorDialog(title, message, true);
    }

    /**
     * Handles a list page. On page 1 stored campaign state is reset before parsing, and the rest
     * is posted to the main looper so every view change runs on the UI thread.
     */
    private void onCampaignListLoaded(final ApiResponse response) {
        if (pageIndex == 1) {
            PrefManager.getInstance().resetCampaignState(context);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean errorFlag = false;
                showEmptyText("", false);
                if (customViewMode) {
                    DisplayUtils.initScreenSizeWithWidth((Activity) context, rootLayout.getWidth());
                } else {
                    DisplayUtils.resetScreenSize();
                }
                // A blocked server or media shows a closing message and returns before pageLoaded
                // is set or the load listener is told.
                if (campaignManager != null
                        && (campaignManager.isServerBlocked() || campaignManager.isMediaBlocked())) {
                    showRetryDialog(campaignTexts.blockedMessage, campaignTexts.confirmText, true);
                    showEmptyText(campaignTexts.blockedMessage, true);
                    return;
                }
                if (response != null && response.isError()) {
                    // A failed first page closes the offerwall after the message; later pages only
                    // show an error and keep what is loaded.
                    if (pageIndex == 1) {
                        showRetryDialog(campaignTexts.listLoadFailedMessage, campaignTexts.confirmText, true);
                    } else {
                        showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                    }
                    if (campaignList == null || campaignList != null && campaignList.size() == 0) {
                        showEmptyText(campaignTexts.listLoadFailedMessage, true);
                    }
                } else if (response != null && response.getResult() != null && response.getResult().length() > 0) {
                    try {
                        CampaignListResult result = CampaignParser.parseCampaignResponse(context, response.getResult());
                        int resultCode;
                        // On success the page is merged and the page count and currency updated;
                        // an unsuccessful parse continues with result code 0 and the existing
                        // list.
                        if (result != null && result.isSuccess()) {
                            updateCampaignList(result.getCampaignList(), pageIndex);
                            resultCode = result.getResultCode();
                            maxPage = result.getTotalPage();
                            rewardCurrency = result.getRewardCurrency();
                        } else {
                            resultCode = 0;
                        }
                        AdLog.logAlways(context, "AP_OFFER", "callbackGetCampaignList: resultCode : " + resultCode, 3);
                        // e.g. maxPage 3: after page 3 is handled allLoaded becomes true and
                        // scroll paging stops.
                        if (pageIndex >= maxPage) {
                            allLoaded = true;
                        }
                        bannerIndex = 0;
                        initUrls();
                        showTestMode();
                        try {
                            // Sub-tabs come only with page 1; later pages leave the chips
                            // unchanged.
                            if (pageIndex == 1) {
                                subTabItems = CampaignParser.parseSubTabs(context, response.getResult());
                                createSubTabs();
                            }
                        } catch (Exception ex) {
                        }
                        // Result code 500 makes reloadOfferwall use the filtered-campaigns text if
                        // nothing is left to show.
                        if (resultCode == 500) {
                            reloadOfferwall(true, true);
                        } else {
                            reloadOfferwall(false, true);
                        }
                        // pageIndex advances only after the reload, so the reload still sees 1 for
                        // the first page and attaches the adapter.
                        pageIndex++;
                        dismissProgressDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        errorFlag = true;
                    }
                } else {
                    errorFlag = true;
                }
                // Set on every path but the blocked one, so scroll paging can resume; loadFailed
                // below still stops it after an error.
                pageLoaded = true;
                if (errorFlag) {
                    if (pageIndex == 1) {
                        showRetryDialog(campaignTexts.listLoadFailedMessage, campaignTexts.confirmText, true);
                        if (campaignList == null || campaignList != null && campaignList.size() == 0) {
                            showEmptyText(campaignTexts.listLoadFailedMessage, true);
                        }
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(true);
                            }
                        });
                    }
                    loadFailed = true;
                    dismissProgressDialog();
                }
                if (loadListener != null) {
                    loadListener.OnLoadedOfferWallPage();
                }
            }
        });
    }

    /**
     * Maps result codes to messages: 1000, 1001, 1002, 1004 and 1005 show one button, 1003 and
     * 1012 open the detail dialog, 1013 offers to open the app. Other codes only close the current
     * and progress dialogs.
     */
    private void showResultDialog(final int type) {
        try {
            dismissCurrentDialog();
            dismissProgressDialog();
            String title = campaignTexts.noticeTitle;
            String condition;
            if (type == 1000) {
                condition = campaignTexts.loginSuccessMessage;
            } else if (type == 1001) {
                condition = campaignTexts.loginFailMessage;
            } else if (type == 1002) {
                condition = campaignTexts.installGuideMessage;
            } else if (type == 1004) {
                condition = campaignTexts.rewardCompleteMessage;
            } else if (type == 1003) {
                condition = campaignTexts.executeGuideMessage;
            } else if (type == 1005) {
                condition = campaignTexts.alreadyParticipatedMessage;
            } else if (type == 1012) {
                condition = campaignTexts.firstExecuteMessage;
            } else if (type == 1013) {
                condition = campaignTexts.openAppMessage;
            } else {
                condition = "";
            }

            if (type == 1000 || type == 1001 || type == 1002 || type == 1004 || type == 1005) {
                String ok = campaignTexts.confirmText;
                try {
                    currentDialog = new MessageDialog(context, themeId, title, condition, -1, ok,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // For 1004 the OK button also requests the campaign list
                                        // for pageIndex when online, or shows a non-closing retry
                                        // message offline.
                                        if (type == 1004) {
                                            if (NetworkUtil.isNetworkConnected(context)) {
                                                showProgressDialog(campaignTexts.listLoadingMessage, false);
                                                requester.requestCampaignList(pageIndex,
                                                        ApRewardCustomOfferWallLayout.this);
                                            } else {
                                                showRetryDialog(campaignTexts.networkErrorMessage,
                                                        campaignTexts.confirmText, false);
                                            }
                                        }
                                        if (listAdapter != null) {
                                            listAdapter.notifyDataSetChanged();
                                        }
                                        dismissCurrentDialog();
                                    } catch (Exception e) {
                                    }
                                }
                            }, isLandscapeMode(context, false), false);
                    currentDialog.setCancelable(false);
                    currentDialog.show();
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
            } else if (type == 1003 || type == 1012) {
                try {
                    showRewardDialog();
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
            } else if (type == 1013) {
                try {
                    String cancel = campaignTexts.cancelText;
                    String open = campaignTexts.openAppText;
                    currentDialog = new MessageDialog(context, themeId, title, condition, -1, cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCurrentDialog();
                                }
                            }, open,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Opening the app counts as completion only when the
                                        // launch succeeds; the install completion (code 5) is then
                                        // sent.
                                        if (launchApp(currentCampaign.getTargetPackage())) {
                                            sendCompleteRewardRequest(true, currentCampaign.getTargetPackage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dismissCurrentDialog();
                                }
                            }, isLandscapeMode(context, false));
                    currentDialog.setCancelable(false);
                    currentDialog.show();
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
            }
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
    }

    /**
     * Hands the address to any app that can view it; a missing handler or bad address is swallowed
     * silently.
     */
    private void openWebBrowser(final String url) {
        try {
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "openWebBrowser = " + url, 3);
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setData(Uri.parse(url));
            context.startActivity(browser);
        } catch (Exception localException3) {
        }
    }

    /**
     * Loads an address in a hidden WebView created once and attached to this layout, so the page
     * runs without being seen.
     */
    private void openWebViewBrowser(final String url) {
        try {
            if (webView == null) {
                webView = new WebView(appContext);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
                addView(webView);
                webView.setVisibility(INVISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                                    "shouldOverrideUrlLoading = " + url, 3);
                            // Store web addresses are rewritten to the market scheme keeping the
                            // rest of the path, then handed to an outside viewer.
                            if (url != null && url.startsWith("http://play.google.com/store/apps/")) {
                                url = url.replace("http://play.google.com/store/apps/", "market://");
                            } else if (url != null && url.startsWith("https://play.google.com/store/apps/")) {
                                url = url.replace("https://play.google.com/store/apps/", "market://");
                            }
                            if (url != null && url.contains("market://")) {
                                openWebBrowser(url);
                                return false;
                            }
                            // Other addresses keep loading in the same hidden view; returning true
                            // tells the WebView the load was handled here.
                            view.loadUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "openWebViewBrowser = " + url, 3);
            webView.loadUrl(url);
        } catch (Exception localException1) {
        }
    }

    /**
     * Rebuilds the sub-tab chips from subTabItems in both strips; chip 0 starts selected and
     * subTabIndex returns to 0. Pass 0 fills the pinned strip and subTabTextsSecond, pass 1 the
     * in-list strip and subTabTexts.
     */
    private void createSubTabs() {
        try {
            if (tabScroll != null) {
                tabScroll.removeAllViews();
            }
            if (secondTabScroll != null) {
                secondTabScroll.removeAllViews();
            }
            if (subTabTexts == null) {
                subTabTexts = new ArrayList<TextView>();
            } else {
                subTabTexts.clear();
            }
            if (subTabTextsSecond == null) {
                subTabTextsSecond = new ArrayList<TextView>();
            } else {
                subTabTextsSecond.clear();
            }
            subTabIndex = 0;
            for (int i = 0; i < 2; i++) {
                LinearLayout subTabContainer = new LinearLayout(appContext);
                subTabContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                if (customMediaNo == 4) {
                    subTabContainer.setPadding(0, 0, 0, 0);
                } else {
                    subTabContainer.setPadding(DisplayUtils.dpToPx(appContext, 16), 0,
                            DisplayUtils.dpToPx(appContext, 8), 0);
                }
                subTabContainer.setGravity(Gravity.CENTER_VERTICAL);
                subTabContainer.setOrientation(LinearLayout.HORIZONTAL);

                if (i == 0) {
                    tabScroll.addView(subTabContainer);
                } else {
                    secondTabScroll.addView(subTabContainer);
                }

                // If subTabItems is null this throws and is logged, leaving both strips empty.
                for (int j = 0; j < subTabItems.size(); j++) {
                    final TextView subTabText = new TextView(appContext);
                    LinearLayout.LayoutParams params;
                    if (customMediaNo == 4) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, 34));
                    } else {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, 28));
                    }
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.rightMargin = DisplayUtils.dpToPx(appContext, 8);
                    subTabText.setLayoutParams(params);
                    subTabText.setGravity(Gravity.CENTER);
                    if (j == 0) {
                        TextStyler.applyStyle(subTabText, subTabItems.get(j).getTitle(), 14,
                                Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        int bg = customMediaNo == 4 ? R.drawable.ap_reward_subtab_dalrenex_select_round_bg
                                : R.drawable.ap_reward_subtab_select_round_bg;
                        subTabText.setBackgroundResource(bg);
                    } else {
                        TextStyler.applyStyle(subTabText, subTabItems.get(j).getTitle(), 14,
                                Color.parseColor("#808C99"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        int bg = customMediaNo == 4 ? R.drawable.ap_reward_subtab_dalrenex_unselect_round_bg
                                : R.drawable.ap_reward_subtab_unselect_round_bg;
                        subTabText.setBackgroundResource(bg);
                    }
                    // The tag is the chip index that selectSubTab receives.
                    subTabText.setTag(Integer.valueOf(j));
                    subTabContainer.addView(subTabText);
                    subTabText.setPadding(DisplayUtils.dpToPx(appContext, 10), 0,
                            DisplayUtils.dpToPx(appContext, 10), 0);

                    if (i == 0) {
                        subTabTextsSecond.add(subTabText);
                    } else {
                        subTabTexts.add(subTabText);
                    }

                    subTabText.setOnClickListener(v -> selectSubTab(((Integer) v.getTag()).intValue()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category 0 shows everything again by re-running the tab rules; any other category lists
     * every loaded campaign with that category, without the tab, completion or duplicate rules
     * refreshLists applies.
     */
    private void filterBySubTab() {
        try {
            if (subTabItems == null) {
                return;
            }
            if (subTabItems.get(subTabIndex).getCategory() == 0) {
                reloadOfferwall(false, false);
                return;
            }
            if (visibleList.size() != 0) {
                visibleList.clear();
            }
            int category = subTabItems.get(subTabIndex).getCategory();
            for (int i = 0; i < campaignList.size(); i++) {
                Campaign2 item = campaignList.get(i);
                if (item.getCategory() == category) {
                    visibleList.add(item);
                }
            }
            listAdapter.notifyDataSetInvalidated();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles both chip copies so the chosen index is the only highlighted one, then filters;
     * choosing the current chip does nothing.
     */
    private void selectSubTab(int index) {
        try {
            if (subTabIndex == index) {
                return;
            }
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < subTabItems.size(); j++) {
                    TextView subTabText;
                    // Pass 0 reads the pinned strip's list and pass 1 the in-list strip's, the
                    // same pairing createSubTabs used.
                    if (i == 0) {
                        subTabText = subTabTextsSecond.get(j);
                    } else {
                        subTabText = subTabTexts.get(j);
                    }

                    LinearLayout.LayoutParams params;
                    if (customMediaNo == 4) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, 34));
                    } else {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, 28));
                    }
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.rightMargin = DisplayUtils.dpToPx(appContext, 8);
                    subTabText.setLayoutParams(params);
                    subTabText.setGravity(Gravity.CENTER);

                    if (index == j) {
                        TextStyler.applyStyle(subTabText, subTabItems.get(j).getTitle(), 14,
                                Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        int bg = customMediaNo == 4 ? R.drawable.ap_reward_subtab_dalrenex_select_round_bg
                                : R.drawable.ap_reward_subtab_select_round_bg;
                        subTabText.setBackgroundResource(bg);
                    } else {
                        TextStyler.applyStyle(subTabText, subTabItems.get(j).getTitle(), 14,
                                Color.parseColor("#808C99"), null, 0, 1, TextUtils.TruncateAt.END, false);
                        int bg = customMediaNo == 4 ? R.drawable.ap_reward_subtab_dalrenex_unselect_round_bg
                                : R.drawable.ap_reward_subtab_unselect_round_bg;
                        subTabText.setBackgroundResource(bg);
                    }
                    subTabText.setPadding(DisplayUtils.dpToPx(appContext, 10), 0,
                            DisplayUtils.dpToPx(appContext, 10), 0);
                }
            }
            subTabIndex = index;
            filterBySubTab();
        } catch (Exception ex) {
        }
    }

    /**
     * Opens the info popup and pauses banner rotation; dismissing it calls showNextBanner, which
     * flips once and restarts the timer. resume returns early while it is open.
     */
    private void showPopupDialog() {
        try {
            // The popup variant is chosen when the dialog theme is the translucent fullscreen one.
            boolean isPopup = themeId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            popupDialog = new PopupDialog2(context, themeId, isLandscapeMode(context, false), campaignTexts, isPopup,
                    this);
            popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    showNextBanner();
                }
            });
            popupDialog.show();
            cancelAutoFlip();
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
    }

    /**
     * Confirmation step for campaigns that need it; choosing participate posts the same code 1
     * join as the detail dialog button and closes both dialogs.
     */
    private void showParticipateConfirmDialog() {
        try {
            dismissCurrentDialog();
            String title = campaignTexts.commonTitle;
            String message = campaignTexts.participateConfirmMessage;
            String no = campaignTexts.cancelText;
            String yes = campaignTexts.participateText;
            currentDialog = new MessageDialog(context, themeId, title, message, -1, no,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                        }
                    },
                    yes,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (participateType == 7 || participateType == 23) {
                                PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject reqParam = new JSONObject();
                                reqParam.put("auth", auth);
                                reqParam.put("network", NetworkUtil.getNetworkType(context));
                                reqParam.put("channel_code", channelCode);
                                requester.requestPost(1, joinCampaignUrl, reqParam,
                                        ApRewardCustomOfferWallLayout.this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                                rewardDialog = null;
                            }
                            dismissCurrentDialog();
                        }
                    }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception localException1) {
        }
    }

    /**
     * Shows the campaign detail dialog for currentCampaign; its button runs ctaClickListener. The
     * dismiss listener clears the field so tap handlers stop ignoring taps.
     */
    private void showRewardDialog() {
        dismissProgressDialog();
        try {
            rewardDialog = new OfferDetailDialog(context, themeId, currentCampaign, campaignTexts, fixedOrientation,
                    ctaClickListener);
            rewardDialog.show();
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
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
     * Creates the centred test-mode label once and shows it only in staging mode.
     */
    private void showTestMode() {
        try {
            if (testModeText == null) {
                testModeText = new TextView(appContext);
                FrameLayout.LayoutParams testModeParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                testModeParam.gravity = Gravity.CENTER;
                testModeText.setLayoutParams(testModeParam);
                testModeText.setGravity(Gravity.CENTER);
                TextStyler.applyStyle(testModeText, "Test Mode", 20,
                        StyleManager.getInstance().getColor("OFFERWALL_THEME_COLOR"), null, 0, 1,
                        TextUtils.TruncateAt.END, false);
                rootLayout.addView(testModeText);
            }
            if (OfferwallSdk.stagingMode) {
                testModeText.setVisibility(View.VISIBLE);
            } else {
                testModeText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception localException1) {
        }
    }

    /**
     * Handles the install completion (code 5). Type 23 stays silent except for stored state; other
     * types get a message and a reload. Result code 2000 marks the campaign completed and 2050
     * clears its participate flag.
     */
    private void onRewardAppInstallResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.isError()) {
            if (participateType == 23) {
                return;
            }
            showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackRewardAppInstall result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean existInstall = result.getBoolean("Result");
                int resultCode = result.getInt("ResultCode");
                String localMessage = result.getString("ResultMsg");
                // A true result for type 23 only marks completion; other types also show the
                // reward-complete message, reload and refresh the reward state.
                if (existInstall) {
                    if (participateType == 23) {
                        PrefManager.getInstance().setCampaignCompleted(context, currentCampaign.getCampaignKey());
                    } else {
                        showResultDialog(1004);
                        PrefManager.getInstance().setCampaignCompleted(context, currentCampaign.getCampaignKey());
                        reloadOfferwall(false, false);
                        if (statsTracker != null) {
                            statsTracker.updateRewardState(false);
                        }
                    }
                } else if (participateType == 23) {
                    if (resultCode == 2000) {
                        PrefManager.getInstance().setCampaignCompleted(context, currentCampaign.getCampaignKey());
                    } else if (resultCode == 2050) {
                        PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
                    }
                } else if (resultCode == 2000) {
                    showResultDialog(1005);
                    PrefManager.getInstance().setCampaignCompleted(context, currentCampaign.getCampaignKey());
                    reloadOfferwall(false, false);
                } else if (resultCode == 2050) {
                    PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
                    reloadOfferwall(false, false);
                } else {
                    showErrorDialog(campaignTexts.participateErrorTitle, localMessage, true);
                }
            } catch (JSONException localException2) {
                if (participateType != 23) {
                    showErrorDialog(campaignTexts.commonTitle, campaignTexts.errorText, true);
                }
                localException2.printStackTrace();
            }
        } else if (participateType != 23) {
            showErrorDialog(campaignTexts.commonTitle, campaignTexts.networkErrorMessage, false);
        }
    }

    /**
     * Handles the execute completion (code 19); code 2000 shows the already-participated message,
     * 2050 clears the participate flag, both reload, and other codes show the server message
     * without a reload.
     */
    private void onRewardAppExecuteResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.isError()) {
            showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackRewardAppExecute result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean completed = result.getBoolean("Result");
                int resultCode = result.getInt("ResultCode");
                String message = result.getString("ResultMsg");
                if (completed) {
                    showResultDialog(1004);
                    reloadOfferwall(false, false);
                    if (statsTracker != null) {
                        statsTracker.updateRewardState(false);
                    }
                } else {
                    if (resultCode == 2000) {
                        showResultDialog(1005);
                    } else if (resultCode == 2050) {
                        PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
                    } else {
                        showErrorDialog(campaignTexts.participateErrorTitle, message, true);
                        return;
                    }
                    reloadOfferwall(false, false);
                }
            } catch (JSONException localException2) {
                showErrorDialog(campaignTexts.commonTitle, campaignTexts.errorText, true);
                localException2.printStackTrace();
            }
        } else {
            showErrorDialog(campaignTexts.commonTitle, campaignTexts.networkErrorMessage, false);
        }
    }

    /**
     * Handles the news join (code 29); any missing field throws and is reported as a server error.
     */
    private void onJoinNewsResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.isError()) {
            showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackJoinNewsCampaign result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean joined = result.getBoolean("Result");
                result.getString("NewsParticipatedTid");
                auth = result.getString("Auth");
                if (joined) {
                    // Browser-type news opens the article with the new auth, minimum view seconds,
                    // scroll threshold and a sign made from the news key and auth.
                    if (currentCampaign.isNewsBrowserType()) {
                        PrefManager.getInstance().setNewsViewed(context, currentCampaign.getNewsId());
                        String url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                currentCampaign.getNewsUrl(),
                                auth,
                                Integer.valueOf(currentCampaign.getMinViewSec()),
                                Integer.valueOf(currentCampaign.getScrollThreshold()),
                                NetworkUtil.makeSign(currentCampaign.getNewsKey(), auth),
                                NetworkUtil.getNetworkType(context));
                        openWebBrowser(url);
                        return;
                    }
                    newsDialog = new CampaignDialog(context, themeId, currentCampaign, campaignTexts,
                            new ActionCallback() {
                                @Override
                                public void onAction() {
                                    super.onAction();
                                    // The dialog's action completes the news item only once per
                                    // campaign object; the completed flag blocks repeats while the
                                    // dialog stays open.
                                    if (!currentCampaign.isNewsCompleted()) {
                                        completeNewsCampaign();
                                        PrefManager.getInstance().setNewsViewed(context, currentCampaign.getNewsId());
                                        currentCampaign.setNewsCompleted(true);
                                    }
                                }
                            });
                    newsDialog.show();
                    // Closing the dialog redraws the list so a finished item shows its new state.
                    newsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                }
            } catch (JSONException localException2) {
                showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                localException2.printStackTrace();
            } catch (Exception localException21) {
                showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                localException21.printStackTrace();
            }
        } else {
            showErrorDialog(campaignTexts.noticeTitle, campaignTexts.networkErrorMessage, false);
        }
    }

    /**
     * Handles the CPM join (code 27) and opens the landing page; impression addresses are
     * requested only after the page has been opened.
     */
    private void onJoinCpmResult(ApiResponse response) {
        dismissProgressDialog();
        if (response != null && response.isError()) {
            showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackJoinCPMCampaign result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean joined = result.getBoolean("Result");
                String tid = result.getString("CPMParticipatedTid");
                if (!joined) {
                    showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                    return;
                }
                String redirectURL;
                // Integration type 16 appends the transaction id as URL-encoded JSON; e.g. tid
                // "123" adds custom=%7B%22tid%22%3A%22123%22%7D. If encoding fails the raw JSON is
                // appended.
                if (currentCampaign.getCpmIntegrationType() == 16) {
                    JSONObject tidObj = new JSONObject();
                    tidObj.put("tid", tid);
                    String param = tidObj.toString();
                    try {
                        param = URLEncoder.encode(tidObj.toString(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    redirectURL = currentCampaign.getLandingUrl() + "&custom=" + param;
                } else {
                    // Integration type 40 sends the CPM completion (code 28) once per campaign
                    // object and marks it participated so later joins skip it.
                    if (currentCampaign.getCpmIntegrationType() == 40) {
                        if (!currentCampaign.isParticipated()) {
                            completeCpmCampaign(result.getString("Auth"));
                            currentCampaign.setParticipated(true);
                        } else {
                            AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                                    "callbackJoinCPMCampaign already completed", 3);
                        }
                    }
                    redirectURL = currentCampaign.getLandingUrl();
                }
                openWebBrowser(redirectURL);
            } catch (JSONException localException2) {
                showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                localException2.printStackTrace();
                return;
            }
            try {
                // Impression requests use code 14 with a listener that ignores the answer.
                for (String url : currentCampaign.getImpressionUrls()) {
                    requester.requestGet(14, url, "", new NetworkRequester.NetResponseListener() {
                        @Override
                        public void onNetResponseListener(int arg0, ApiResponse arg1) {
                        }
                    });
                }
            } catch (Exception e) {
            }
        } else {
            showErrorDialog(campaignTexts.noticeTitle, campaignTexts.networkErrorMessage, false);
        }
    }

    /**
     * Handles codes 3 and 4 for types 6, 7 and 23, using campaignStatus from the check. Code 4
     * (direct check) ends in a join without a detail dialog; code 3 usually ends in the detail
     * dialog or a guide message.
     */
    private void onRewardAppJoinResult(int localJoinType, ApiResponse response) {
        try {
            if (response != null && response.isSuccess()) {
                // Types 7 and 23 on a successful response: status 0 shows the install guide, 50
                // completes the install (type 23 asks to open the app first), 125 posts a pending
                // join, and others stop here.
                if (participateType != 6) {
                    if (participateType != 7 && participateType != 23) {
                        return;
                    }
                    if (campaignStatus != 0) {
                        if (campaignStatus == 50) {
                            if (participateType == 23) {
                                dismissProgressDialog();
                                showResultDialog(1013);
                                return;
                            }
                            sendCompleteRewardRequest(true, currentCampaign.getTargetPackage());
                            return;
                        }
                        if (campaignStatus == 125) {
                            // The pending flag makes onJoinCampaignResult send the install
                            // completion once the join succeeds.
                            pendingJoin = true;
                            statsTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                            try {
                                JSONObject reqParam = new JSONObject();
                                reqParam.put("auth", auth);
                                reqParam.put("network", NetworkUtil.getNetworkType(context));
                                reqParam.put("channel_code", channelCode);
                                requester.requestPost(1, joinCampaignUrl, reqParam, this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    dismissProgressDialog();
                    showResultDialog(1002);
                    return;
                }
                // Type 6 on a successful response: status 0 shows the install guide; status 50 or
                // 125 joins at once for code 4 or falls through to the detail dialog for code 3.
                dismissProgressDialog();
                if (campaignStatus == 0) {
                    showResultDialog(1002);
                    return;
                }
                if (campaignStatus != 50 && campaignStatus != 125) {
                    return;
                }
                if (localJoinType == 4) {
                    statsTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject reqParam = new JSONObject();
                        reqParam.put("auth", auth);
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        reqParam.put("channel_code", channelCode);
                        requester.requestPost(1, joinCampaignUrl, reqParam, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
            } else {
                // An unsuccessful response for code 4 still joins directly.
                if (localJoinType == 4) {
                    statsTracker.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                    try {
                        JSONObject reqParam = new JSONObject();
                        reqParam.put("auth", auth);
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        reqParam.put("channel_code", channelCode);
                        requester.requestPost(1, joinCampaignUrl, reqParam, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                dismissProgressDialog();
                // For code 3 on an unsuccessful response, type 6 with status 0, 50 or 125 shows
                // the detail dialog; types 7 and 23 show it for status 0, and for 50 or 125 reach
                // it through result 1003.
                if (participateType == 6) {
                    if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
                        return;
                    }
                } else {
                    if (participateType != 7 && participateType != 23) {
                        return;
                    }
                    if (campaignStatus != 0) {
                        if (campaignStatus != 50 && campaignStatus != 125) {
                            return;
                        }
                        showResultDialog(1003);
                        return;
                    }
                }
            }
            showRewardDialog();
        } catch (Exception e) {
            dismissProgressDialog();
        }
    }

    /**
     * Handles the video detail (code 11); only a true result with a parsed detail opens the video
     * activity, everything else shows the retry dialog.
     */
    private void onVideoDetailResult(ApiResponse response) {
        if (response != null && response.isError()) {
            showVideoErrorDialog(true);
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackVideoAdDetailInfoRequest result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean allowPlay = result.getBoolean("Result");
                if (allowPlay) {
                    VideoAdDetail item = VideoAdParser.parse(response.getResult());
                    if (item != null) {
                        openVideoAd(currentCampaign.getCampaignKey(), auth,
                                item.getAverageRating(),
                                item.getLandscapeImageUrl(),
                                item.getClickAction(),
                                item.getDescription(),
                                item.getIconImageUrl(),
                                item.getCampaignName(),
                                item.getNumberOfDownloads(),
                                item.getRedirectUrl(),
                                item.getVideoUrl(),
                                item.getAdType(),
                                item.isAutoRedirect(),
                                currentCampaign.getRewardName(),
                                item.getSkipAllowSeconds(),
                                item.getVideoImpressionUrl(),
                                item.getMoreClickReportUrl(),
                                currentCampaign.getCampaignCondition());
                        return;
                    }
                }
            } catch (JSONException localJSONException) {
            }
        }
        showVideoErrorDialog(false);
    }

    /**
     * Decides whether a key is listed in this pass; e.g. keys A, B, A give true, true, false. An
     * empty key always passes without being recorded, and a filtered key is rejected without being
     * recorded.
     */
    private boolean isNewCampaign(String key) {
        if (!TextStyler.hasText(key)) {
            return true;
        }
        if (dedupMap != null && dedupMap.containsKey(key)) {
            return false;
        }
        if (filterKeys != null && filterKeys.contains(key)) {
            return false;
        }
        if (dedupMap != null) {
            dedupMap.put(key, key);
        }
        return true;
    }

    /**
     * Finishes the host activity without animation and reports the close, but only when the top
     * bar is shown and an activity was set; otherwise nothing happens.
     */
    private void finishOfferwall() {
        try {
            if (!hideTopBar) {
                if (activity != null) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    if (statsTracker != null) {
                        statsTracker.onOfferwallClosed(null);
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Records the current banner's key once, and only while the flipper is on screen.
     */
    private void markBannerImpression() {
        try {
            if (openedUrls != null && !openedUrls.contains(bannerCampaign.getCampaignKey())
                    && TextStyler.isVisibleOnScreen(bannerFlipper)) {
                openedUrls.add(bannerCampaign.getCampaignKey());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches tabs: restyles both tab copies, derives tabType, list mode and sub-tab strip
     * visibility from the new tab, rebuilds the list, then rebinds the special-offer card.
     * Choosing the current tab does nothing.
     */
    private void selectTab(int index) {
        try {
            if (this.tabIndex == index) {
                return;
            }
            FrameLayout.LayoutParams selectedLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(appContext, 2));
            selectedLP.gravity = Gravity.BOTTOM;
            FrameLayout.LayoutParams defaultLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) DisplayUtils.dpToPxFloat(appContext, 1.0F));
            defaultLP.gravity = Gravity.BOTTOM;

            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < tabInfo.getTabCount(); j++) {
                    TextView tabText;
                    List<ImageView> lines;
                    if (i == 0) {
                        tabText = tabTexts.get(j);
                        lines = tabIndicators;
                    } else {
                        tabText = topTabTexts.get(j);
                        lines = topTabImages;
                    }
                    ImageView bottomLine = lines.get(j);
                    FrameLayout.LayoutParams lineParams;
                    if (index == j) {
                        tabText.setTextColor(customMediaNo == 4 ? Color.parseColor("#000000")
                                : Color.parseColor("#212529"));
                        bottomLine.setBackgroundColor(Color.parseColor("#212529"));
                        tabText.setTypeface(tabText.getTypeface(), Typeface.BOLD);
                        tabText.setPaintFlags(tabText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                        lineParams = selectedLP;
                    } else {
                        tabText.setTextColor(Color.parseColor(customMediaNo == 4 ? "#999999" : "#808C99"));
                        bottomLine.setBackgroundColor(Color.parseColor("#F1F2F4"));
                        tabText.setTypeface(null, Typeface.NORMAL);
                        tabText.setPaintFlags(tabText.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                        lineParams = defaultLP;
                    }
                    bottomLine.setLayoutParams(lineParams);
                }
            }
            int templateType = tabInfo.getTabType(index);
            tabType = templateType;

            // Fixed orientation and offer type 2 show the sub-tab strips only for tab type 8;
            // otherwise mode 2 is used for tab types 9, 10, 11 and 0 and the strips show only in
            // mode 0. e.g. type 1 with tab type 3 gives mode 0 and visible strips.
            if (fixedOrientation) {
                listLayoutMode = 0;
                if (templateType != 8) {
                    tabScroll.setVisibility(GONE);
                    secondTabScroll.setVisibility(GONE);
                } else {
                    tabScroll.setVisibility(VISIBLE);
                    secondTabScroll.setVisibility(VISIBLE);
                }
            } else if (offerwallType == 2) {
                listLayoutMode = 2;
                if (templateType != 8) {
                    tabScroll.setVisibility(GONE);
                    secondTabScroll.setVisibility(GONE);
                } else {
                    tabScroll.setVisibility(VISIBLE);
                    secondTabScroll.setVisibility(VISIBLE);
                }
            } else {
                listLayoutMode = 0;
                if (templateType == 9 || templateType == 10 || templateType == 11 || templateType == 0) {
                    listLayoutMode = 2;
                }
                if (listLayoutMode != 0) {
                    tabScroll.setVisibility(GONE);
                    secondTabScroll.setVisibility(GONE);
                } else {
                    tabScroll.setVisibility(VISIBLE);
                    secondTabScroll.setVisibility(VISIBLE);
                }
            }

            // The reward row's layout is reset to the non-fixed sizes, matching createRewardRow.
            if (!fixedOrientation) {
                LinearLayout.LayoutParams tabRowLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(appContext, subTabHeight));
                tabRowLP.gravity = Gravity.CENTER;
                if (customMediaNo == 4) {
                    tabRowLP.topMargin = DisplayUtils.dpToPx(appContext, 16);
                    tabRowLP.leftMargin = DisplayUtils.dpToPx(appContext, 16);
                    tabRowLP.rightMargin = DisplayUtils.dpToPx(appContext, 16);
                }
                subTabRow.setOrientation(LinearLayout.HORIZONTAL);
                subTabRow.setGravity(Gravity.CENTER);
                subTabRow.setLayoutParams(tabRowLP);
            }
            tabGroupLayout.invalidate();
            tabContainer.invalidate();

            if (listAdapter != null) {
                listAdapter.setLayoutType(listLayoutMode);
            }
            if (specialOfferView != null) {
                specialOfferView.setVisibility(GONE);
            }

            // The reload runs with tabType already updated, so refreshLists filters for the new
            // tab; tabIndex is stored after it.
            reloadOfferwall(false, false);

            this.tabIndex = index;

            // refreshLists(false) keeps specialCampaign, so the card can be rebound to it; a tap
            // joins through the check with channel code 2.
            if (specialCampaign != null && specialOfferView != null) {
                specialOfferView.bind(specialOfferView, context, specialCampaign, false, customViewMode, 0);
                specialOfferView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (rewardDialog != null && rewardDialog.isShowing()) {
                                return;
                            }
                            currentCampaign = specialCampaign;
                            participateType = currentCampaign.getParticipateType();
                            campaignAuth = currentCampaign.getAuth();
                            campaignKey = currentCampaign.getCampaignKey();
                            showProgressDialog(campaignTexts.participateLoadingMessage, false);
                            statsTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);
                            channelCode = 2;
                            JSONObject reqParam = new JSONObject();
                            reqParam.put("auth", campaignAuth);
                            reqParam.put("network", NetworkUtil.getNetworkType(context));
                            requester.requestPost(0, checkCampaignUrl, reqParam, ApRewardCustomOfferWallLayout.this);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            if (statsTracker != null) {
                // The visit is reported with the new tab type.
                statsTracker.trackEvent("media_offerwall_tab_visit", "" + this.tabType);
            }
        } catch (Exception localException1) {
        }
    }

    /**
     * Creates the centred empty-state text once over the list; hiding makes it invisible rather
     * than gone.
     */
    private void showEmptyText(String message, boolean show) {
        try {
            if (emptyText == null) {
                emptyText = new TextView(appContext);
                FrameLayout.LayoutParams emptyParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                emptyParam.gravity = Gravity.CENTER;
                emptyText.setLayoutParams(emptyParam);
                emptyText.setGravity(Gravity.CENTER);
                emptyText.setText(message);
                emptyText.setTextColor(Color.parseColor("#000000"));
                emptyText.setTextSize(15.0F);
                rootLayout.addView(emptyText);
            } else {
                emptyText.setText(message);
            }
            if (show) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * isError true (failed response) uses the list-failed text, otherwise the server-error text;
     * retry posts the video detail request again with a progress dialog.
     */
    private void showVideoErrorDialog(boolean isError) {
        try {
            dismissProgressDialog();
            dismissCurrentDialog();
            String title = campaignTexts.commonTitle;
            String ok = campaignTexts.confirmText;
            String retry = campaignTexts.retryText;
            String message = isError ? campaignTexts.listLoadFailedMessage : campaignTexts.serverErrorMessage;
            currentDialog = new MessageDialog(context, themeId, title, message, -1, ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                        }
                    }, retry,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestVideoDetail(true);
                            dismissCurrentDialog();
                        }
                    }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes and forgets the progress dialog; safe to call when none is showing.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a dialog that is showing is dismissed and forgotten; one that is no longer showing
     * stays referenced until the next replacement.
     */
    final void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Sends the news completion with code 30, signed with the news key and current auth; the
     * answer falls into the ignored codes.
     */
    private void completeNewsCampaign() {
        try {
            String userAuth = auth;
            Campaign2 campaign = currentCampaign;
            if (campaign != null) {
                String newsKey = campaign.getNewsKey();
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "completeNewsCampaign : " + newsKey, 3);
                if (requester == null) {
                    requester = new NetworkRequester(context);
                }
                JSONObject reqParam = new JSONObject();
                reqParam.put("auth", auth);
                reqParam.put("network", NetworkUtil.getNetworkType(context));
                reqParam.put("sign", NetworkUtil.makeSign(newsKey, userAuth));
                String completeNewsUrl;
                if (OfferwallSdk.stagingMode) {
                    completeNewsUrl = "https://apapi-staging.rewardwall.example/ap/v1/common/conversion/CompleteNewsCampaign";
                } else {
                    completeNewsUrl = "https://apapi.rewardwall.example/ap/v1/common/conversion/CompleteNewsCampaign";
                }
                requester.requestPost(30, completeNewsUrl, reqParam, this);
            } else {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "completeNewsCampaign failed", 3);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                    "completeNewsCampaign failed : " + ex.getMessage(), 3);
        }
    }

    /**
     * Shows the choice-ad dialog at most once per calendar day per campaign key; the day of the
     * year is stored under the key at the end whichever branch ran. e.g. stored 200 and today 200
     * skips the dialog.
     */
    private void showChoiceAd(boolean show) {
        try {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
            String key = specialCampaign.getCampaignKey();
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastDay = PrefManager.getInstance().getInt(context, "adpopcorn_choice_impression_sp", key, -1);
            if (show && lastDay != today) {
                // Inside the lambda this is the layout itself, so the direct check (code 2,
                // channel 2) returns to onNetResponseListener.
                choiceDialog = new ChoiceAdDialog(context, themeId, screenWidth, specialCampaign, view -> {
                    try {
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                        currentCampaign = specialCampaign;
                        participateType = currentCampaign.getParticipateType();
                        campaignAuth = currentCampaign.getAuth();
                        campaignKey = currentCampaign.getCampaignKey();
                        showProgressDialog(campaignTexts.participateLoadingMessage, false);
                        statsTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);
                        channelCode = 2;
                        JSONObject reqParam = new JSONObject();
                        reqParam.put("auth", campaignAuth);
                        reqParam.put("network", NetworkUtil.getNetworkType(context));
                        requester.requestPost(2, checkCampaignUrl, reqParam, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                choiceDialog.show();
                choiceDialog.setCancelable(true);
                // After the dialog closes, rotation restarts, the first banner image is loaded
                // into the page left empty by refreshLists, the card is rebound and the list
                // redrawn.
                choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        try {
                            if (bannerList != null && bannerList.size() > 0) {
                                restartBannerTimer();
                                if (bannerImage != null) {
                                    ImageLoader2.loadImage(context, bannerList.get(0).getBannerImageUrl(),
                                            bannerImage, 0, 0, null);
                                }
                                if (specialOfferView != null) {
                                    specialOfferView.bind(specialOfferView, context, specialCampaign, false,
                                            customViewMode, 0);
                                    specialOfferView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                                    return;
                                                }
                                                currentCampaign = specialCampaign;
                                                participateType = currentCampaign.getParticipateType();
                                                campaignAuth = currentCampaign.getAuth();
                                                campaignKey = currentCampaign.getCampaignKey();
                                                showProgressDialog(campaignTexts.participateLoadingMessage, false);
                                                statsTracker.trackEvent("media_offerwall_tab_content_click",
                                                        campaignKey);
                                                channelCode = 2;
                                                JSONObject reqParam = new JSONObject();
                                                reqParam.put("auth", campaignAuth);
                                                reqParam.put("network", NetworkUtil.getNetworkType(context));
                                                requester.requestPost(0, checkCampaignUrl, reqParam,
                                                        ApRewardCustomOfferWallLayout.this);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetInvalidated();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                if (bannerImage != null) {
                    ImageLoader2.loadImage(context, bannerList.get(0).getBannerImageUrl(), bannerImage, 0, 0, null);
                }
            } else {
                // Without the dialog the same restart happens at once: timer, first banner image,
                // card update and rebind, list redraw.
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "Today RewardwallChoiceAd already showed", 3);
                try {
                    if (bannerList != null && bannerList.size() > 0) {
                        restartBannerTimer();
                        if (bannerImage != null) {
                            ImageLoader2.loadImage(context, bannerList.get(0).getBannerImageUrl(), bannerImage, 0, 0,
                                    null);
                        }
                        if (specialOfferView != null) {
                            specialOfferView.update(specialOfferView, specialCampaign);
                        }
                    }
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                }
                if (specialOfferView != null) {
                    specialOfferView.bind(specialOfferView, context, specialCampaign, false, customViewMode, 0);
                    specialOfferView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (rewardDialog != null && rewardDialog.isShowing()) {
                                    return;
                                }
                                currentCampaign = specialCampaign;
                                participateType = currentCampaign.getParticipateType();
                                campaignAuth = currentCampaign.getAuth();
                                campaignKey = currentCampaign.getCampaignKey();
                                showProgressDialog(campaignTexts.participateLoadingMessage, false);
                                statsTracker.trackEvent("media_offerwall_tab_content_click", campaignKey);
                                channelCode = 2;
                                JSONObject reqParam = new JSONObject();
                                reqParam.put("auth", campaignAuth);
                                reqParam.put("network", NetworkUtil.getNetworkType(context));
                                requester.requestPost(0, checkCampaignUrl, reqParam,
                                        ApRewardCustomOfferWallLayout.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            choiceShown = true;
            PrefManager.getInstance().putInt(context, "adpopcorn_choice_impression_sp", key, today);
        } catch (Exception e) {
        }
    }

    /**
     * Single-button message; with finishOnClose the button also closes the offerwall.
     */
    private void showRetryDialog(String message, String buttonText, final boolean finishOnClose) {
        try {
            dismissProgressDialog();
            dismissCurrentDialog();
            String title = campaignTexts.commonTitle;
            currentDialog = new MessageDialog(context, themeId, title, message, 1, buttonText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                            if (finishOnClose) {
                                finishOfferwall();
                            }
                        }
                    }, isLandscapeMode(context, false), false);
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Requests video detail (code 11) with the current auth; any failure to post only closes the
     * progress dialog.
     */
    private void requestVideoDetail(boolean showProgress) {
        try {
            if (showProgress) {
                showProgressDialog(campaignTexts.participateLoadingMessage, false);
            }
            if (requester == null) {
                requester = new NetworkRequester(context);
            }
            JSONObject reqParam = new JSONObject();
            reqParam.put("auth", auth);
            reqParam.put("network", NetworkUtil.getNetworkType(context));
            requester.requestPost(11, videoDetailUrl, reqParam, this);
        } catch (Exception e) {
            dismissProgressDialog();
        }
    }

    /**
     * The loading row is child id 0 of the header layout and starts hidden; its text is the
     * load-more string.
     */
    private HeaderLayout createLoadingView(int height) {
        HeaderLayout loadingLayout = new HeaderLayout(appContext, height);
        loadingView = (LinearLayout) loadingLayout.findViewById(0);
        TextView loadingText = (TextView) loadingLayout.findViewById(1);
        loadingView.setVisibility(GONE);
        loadingText.setText(campaignTexts.loadMoreText);
        return loadingLayout;
    }

    /**
     * Handles the join (code 1). The pending flag is read and cleared first so later results start
     * clean. On success the new Auth is stored and the next step depends on the pending flag and
     * participateType.
     */
    private void onJoinCampaignResult(ApiResponse response) {
        String title;
        String message;
        boolean wasPending = pendingJoin;
        pendingJoin = false;
        if (response != null && response.isError()) {
            dismissProgressDialog();
            title = campaignTexts.errorText;
            message = campaignTexts.serverErrorMessage;
        } else if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackJoinCampaign result = " + response.getResult(), 3);
                JSONObject result = new JSONObject(response.getResult());
                boolean success = result.getBoolean("Result");
                String locResultMsg = result.getString("ResultMsg");
                int resultCode = result.getInt("ResultCode");
                // Missing or null RedirectURL and HideBrowser fall back to empty and false, so a
                // value from an earlier join never carries over.
                if (result.has("RedirectURL") && !result.isNull("RedirectURL")) {
                    redirectUrl = result.getString("RedirectURL");
                } else {
                    redirectUrl = "";
                }
                if (result.has("HideBrowser") && !result.isNull("HideBrowser")) {
                    hideBrowser = result.getBoolean("HideBrowser");
                } else {
                    hideBrowser = false;
                }
                if (result.has("ParticipatedTid") && !result.isNull("ParticipatedTid")) {
                    participatedTid = "" + result.getLong("ParticipatedTid");
                }
                if (!success) {
                    dismissProgressDialog();
                    // Result codes 999 and 1000 show the login-required text; other failures show
                    // the server's own message.
                    if (resultCode != 999 && resultCode != 1000) {
                        showErrorDialog(campaignTexts.participateErrorTitle, locResultMsg, true);
                        return;
                    }
                    showErrorDialog(campaignTexts.participateErrorTitle, campaignTexts.loginRequiredMessage, true);
                    return;
                }
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout",
                        "callbackJoinCampaign success, useHiddenBrowser = " + hideBrowser + ", redirectURL = "
                                + redirectUrl, 3);
                auth = result.getString("Auth");
                // A pending join from an install flow ends with the install completion request.
                if (wasPending) {
                    sendCompleteRewardRequest(true, currentCampaign.getTargetPackage());
                    pendingJoin = false;
                    return;
                }
                // Type 10 launches the app named by the redirect value.
                if (participateType == 10) {
                    dismissProgressDialog();
                    launchApp(redirectUrl);
                    return;
                }
                // Types 16, 26 and 27 continue with the video detail request.
                if (participateType == 16 || participateType == 26 || participateType == 27) {
                    requestVideoDetail(false);
                    return;
                }
                // Type 25 launches the target app and reports execution (code 19); if it cannot
                // launch, the participate flag is stored and a guide dialog offers the redirect.
                if (participateType == 25) {
                    dismissProgressDialog();
                    try {
                        if (launchApp(currentCampaign.getTargetPackage())) {
                            sendCompleteRewardRequest(false, currentCampaign.getTargetPackage());
                            return;
                        }
                        dismissCurrentDialog();
                        PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                        currentDialog = new MessageDialog(context, themeId, campaignTexts.commonTitle,
                                campaignTexts.appExecuteGuideMessage, -1, campaignTexts.cancelText,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCurrentDialog();
                                    }
                                },
                                campaignTexts.participateText,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
                                                statsTracker.passParticipateEvent(redirectUrl, campaignKey,
                                                        participatedTid, null);
                                            } else if (hideBrowser) {
                                                openWebViewBrowser(redirectUrl);
                                            } else {
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                                browserIntent.setData(Uri.parse(redirectUrl));
                                                context.startActivity(browserIntent);
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }, isLandscapeMode(context, false));
                        currentDialog.setCancelable(false);
                        currentDialog.show();
                    } catch (Exception e) {
                    }
                    return;
                }
                dismissProgressDialog();
                // Click campaigns are marked participated and their impression addresses
                // requested, each answer ignored.
                if (currentCampaign.isClickCampaign()) {
                    currentCampaign.setParticipated(true);
                    try {
                        for (String url : currentCampaign.getImpressionUrls()) {
                            requester.requestGet(14, url, "", new NetworkRequester.NetResponseListener() {
                                @Override
                                public void onNetResponseListener(int arg0, ApiResponse arg1) {
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
                // A campaign's custom landing address takes precedence over the server redirect.
                if (currentCampaign.hasCustomLandingUrl()) {
                    redirectUrl = currentCampaign.getCustomLandingUrl();
                }
                // The redirect is handed to the SDK when the style flag asks for it, to the hidden
                // WebView when HideBrowser was set, or else to an outside browser.
                if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
                    statsTracker.passParticipateEvent(redirectUrl, campaignKey, participatedTid, null);
                    return;
                }
                if (hideBrowser) {
                    openWebViewBrowser(redirectUrl);
                    return;
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(redirectUrl));
                try {
                    context.startActivity(browserIntent);
                } catch (Exception e) {
                    showErrorDialog(campaignTexts.participateErrorTitle, campaignTexts.browserOpenFailedMessage,
                            true);
                    e.printStackTrace();
                }
                return;
            } catch (JSONException localException1) {
                dismissProgressDialog();
                showErrorDialog(campaignTexts.errorText, campaignTexts.serverErrorMessage, false);
                localException1.printStackTrace();
                return;
            }
        } else {
            dismissProgressDialog();
            title = campaignTexts.noticeTitle;
            message = campaignTexts.networkErrorMessage;
        }
        showErrorDialog(title, message, false);
    }

    private void setLoadingVisible(boolean show) {
        if (show) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks staging or production endpoints; called at init, on configuration change and after
     * each list page, so a staging switch applies to the next request.
     */
    private void initUrls() {
        if (OfferwallSdk.stagingMode) {
            checkCampaignUrl = "https://apapi-staging.rewardwall.example/ap/v1/sdk/media/checkcampaign";
            joinCampaignUrl = "https://apapi-staging.rewardwall.example/ap/v1/sdk/media/joincampaign";
            installCompleteUrl = "https://apapi-staging.rewardwall.example/ap/v1/common/conversion/completeinstallcampaign";
            videoDetailUrl = "https://apapi-staging.rewardwall.example/ap/v1/sdk/video/getrewardvideodetail";
            executeCompleteUrl = "https://apapi-staging.rewardwall.example/ap/v1/common/conversion/completeexecutecampaign";
            joinCpmUrl = "https://apapi-staging.rewardwall.example/ap/v1/sdk/media/joincpmcampaign";
            joinNewsUrl = "https://apapi-staging.rewardwall.example/ap/v1/sdk/media/joinnewscampaign";
        } else {
            checkCampaignUrl = "https://apapi.rewardwall.example/ap/v1/sdk/media/checkcampaign";
            joinCampaignUrl = "https://apapi.rewardwall.example/ap/v1/sdk/media/joincampaign";
            installCompleteUrl = "https://apapi.rewardwall.example/ap/v1/common/conversion/completeinstallcampaign";
            videoDetailUrl = "https://apapi.rewardwall.example/ap/v1/sdk/video/getrewardvideodetail";
            executeCompleteUrl = "https://apapi.rewardwall.example/ap/v1/common/conversion/completeexecutecampaign";
            joinCpmUrl = "https://apapi.rewardwall.example/ap/v1/sdk/media/joincpmcampaign";
            joinNewsUrl = "https://apapi.rewardwall.example/ap/v1/sdk/media/joinnewscampaign";
        }
    }

    /**
     * Sends the CPM completion (code 28) signed with the campaign's ad key and the given auth; a
     * failure logs and shows a server-error message.
     */
    private void completeCpmCampaign(String userAuth) {
        try {
            if (currentCampaign == null) {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "completeCampaign failed", 3);
                return;
            }
            String sign = currentCampaign.getAdKey();
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "completeCampaign success", 3);
            if (requester == null) {
                requester = new NetworkRequester(context);
            }
            JSONObject jsonMedia = new JSONObject();
            jsonMedia.put("auth", userAuth);
            jsonMedia.put("network", NetworkUtil.getNetworkType(context));
            jsonMedia.put("sign", NetworkUtil.makeSign(sign, userAuth));

            String completeCpmURL;
            if (OfferwallSdk.stagingMode) {
                completeCpmURL = "https://apapi-staging.rewardwall.example/ap/v1/common/conversion/CompleteCPMClick";
            } else {
                completeCpmURL = "https://apapi.rewardwall.example/ap/v1/common/conversion/CompleteCPMClick";
            }
            requester.requestPost(28, completeCpmURL, jsonMedia, this);
        } catch (Exception ex) {
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "completeCampaign failed : " + ex.getMessage(),
                    3);
            showErrorDialog(campaignTexts.noticeTitle, campaignTexts.serverErrorMessage, false);
        }
    }

    /**
     * Sends the install (code 5) or execute (code 19) completion signed with campaignKey and auth.
     * The installer name comes from the package manager and is null if the lookup fails.
     */
    private void sendCompleteRewardRequest(boolean isInstall, String packageName) {
        String userAuth = auth;
        String key = campaignKey;
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
        }
        try {
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "sendCompleteRewardRequest installer = " + installer,
                    3);
            JSONObject reqParam = new JSONObject();
            reqParam.put("auth", auth);
            reqParam.put("network", NetworkUtil.getNetworkType(context));
            reqParam.put("sign", NetworkUtil.makeSign(key, userAuth));
            reqParam.put("installer", installer);
            if (isInstall) {
                requester.requestPost(5, installCompleteUrl, reqParam, this);
            } else {
                requester.requestPost(19, executeCompleteUrl, reqParam, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 with items replaces campaignList with the parsed list; later pages append. An empty
     * page 1 clears the list, an empty later page changes nothing.
     */
    private void updateCampaignList(List<Campaign2> list, int pIndex) {
        try {
            if (list == null && campaignList == null) {
                return;
            }
            if (list != null && list.size() > 0) {
                if (pIndex == 1) {
                    if (campaignList != null) {
                        campaignList.clear();
                    }
                    campaignList = list;
                } else {
                    campaignList.addAll(list);
                }
            } else if (pIndex == 1) {
                if (campaignList != null) {
                    campaignList.clear();
                }
            }
        } catch (Exception localException1) {
        }
    }

    /**
     * Rebuilds the visible list and banners from campaignList. isFilter picks the filtered text
     * for the no-campaign dialog; updateList also rebuilds the banner and choice-ad state.
     */
    private void reloadOfferwall(final boolean isFilter, final boolean updateList) {
        try {
            // refreshLists adds to totalReward, so it is zeroed before each pass.
            totalReward = 0L;
            dismissProgressDialog();
            // With nothing loaded the no-campaign dialog and empty text replace the list.
            if (campaignList == null || campaignList != null && campaignList.size() == 0) {
                showNoCampaignDialog(isFilter);
                showEmptyText(campaignTexts.noCampaignMessage, true);
                return;
            }
            showEmptyText("", false);
            if (campaignManager != null && campaignManager.isSignRequired()) {
                AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "sign1 : true", 3);
                CacheUtil.updateSignCache(context);
            }
            refreshLists(updateList);
            // Tab type 8 with nothing visible opens the no-campaign dialog; other tabs only show
            // the empty text.
            if (tabType == 8) {
                if (visibleList == null || visibleList.size() == 0) {
                    showNoCampaignDialog(false);
                    showEmptyText(campaignTexts.noCampaignMessage, true);
                    return;
                }
            } else if (visibleList == null || visibleList.size() == 0) {
                showEmptyText(campaignTexts.noCampaignMessage, true);
            }

            if (specialCampaign != null) {
                // An unseen choice ad outside landscape opens the choice dialog, which also loads
                // the first banner; otherwise the first banner image is loaded here.
                if (!choiceShown && !isLandscapeMode(context, false)) {
                    showChoiceAd(true);
                } else {
                    if (updateList) {
                        restartBannerTimer();
                    }
                    if (bannerImage != null) {
                        ImageLoader2.loadImage(context, bannerList.get(0).getBannerImageUrl(), bannerImage, 0, 0,
                                null);
                    }
                }
            } else {
                choiceShown = true;
                if (updateList) {
                    restartBannerTimer();
                }
                if (bannerImage != null) {
                    ImageLoader2.loadImage(context, bannerList.get(0).getBannerImageUrl(), bannerImage, 0, 0, null);
                }
            }

            if (bannerCampaign != null && headerLayout != null) {
                headerLayout.setVisibility(VISIBLE);
            } else if (headerLayout != null) {
                headerLayout.setVisibility(GONE);
            }

            // The adapter is attached only while pageIndex is still 1, the first page; later pages
            // and tab switches only notify it.
            if (isLandscapeMode(context, false)) {
                if (pageIndex == 1) {
                    landscapeListView.setAdapter(listAdapter);
                }
            } else if (pageIndex == 1) {
                listView.setAdapter(listAdapter);
            }

            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            // Runs while pageIndex is 1, so the reward total is shown after the first page only.
            updateTotalReward();
        } catch (Exception localException2) {
            localException2.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Sorts every loaded campaign into the visible list (and, with updateLists, the banner list)
     * for the current tab, adds up the reward total and rebuilds the flipper pages.
     */
    private void refreshLists(boolean updateLists) {
        try {
            if (visibleList.size() != 0) {
                visibleList.clear();
            }
            if (activeList.size() != 0) {
                activeList.clear();
            }
            if (doneList.size() != 0) {
                doneList.clear();
            }
            if (dedupMap != null) {
                dedupMap.clear();
            }
            if (updateLists) {
                if (bannerCampaign != null) {
                    bannerCampaign = null;
                }
                if (specialCampaign != null) {
                    specialCampaign = null;
                }
                if (bannerList != null) {
                    bannerList.clear();
                }
            }

            // Counts in-progress items found so far in this pass; later insertions use it as their
            // index.
            newCampaignCount = 0;
            for (int i = 0; i < campaignList.size(); i++) {
                Campaign2 item = campaignList.get(i);
                // Hidden, duplicate or filtered, and completed campaigns are skipped; the
                // duplicate check runs first, so a completed key still blocks later copies.
                if (item.isHidden()) {
                    continue;
                }
                if (!isNewCampaign(item.getCampaignKey())) {
                    continue;
                }
                if (PrefManager.getInstance().isCampaignCompleted(context, item.getCampaignKey())) {
                    continue;
                }

                boolean typeMatched;
                // Tab type 8 takes items that no other tab (apart from types 8 and 0) matches;
                // e.g. tabs of types 8, 3 and 9 put an item matched by rule 3 only in tab 3.
                if (tabType == 8) {
                    typeMatched = true;
                    for (int j = 0; j < tabInfo.getTabCount(); j++) {
                        if (tabInfo.getTabType(j) != 8 && tabInfo.getTabType(j) != 0
                                && TextStyler.matchesTabType(tabInfo.getTabType(j), item.getParticipateType())) {
                            typeMatched = false;
                        }
                    }
                } else {
                    typeMatched = TextStyler.matchesTabType(tabType, item.getParticipateType());
                }

                boolean skipList = false;
                // Matched CPM or click campaigns go to activeList; matched news goes to doneList
                // unless already viewed today, in which case it is not listed.
                if (typeMatched && (item.isCpmCampaign() || item.isClickCampaign())) {
                    activeList.add(item);
                } else if (!typeMatched || !item.isNewsCampaign()) {
                    // Types 7 and 23 with a stored participate flag are marked in progress and
                    // raise the insertion index.
                    if ((item.getParticipateType() == 7 || item.getParticipateType() == 23)
                            && PrefManager.getInstance().getBoolean(context, "participateFlag",
                                    item.getCampaignKey(), false)) {
                        item.setInProgress(true);
                        newCampaignCount++;
                    }
                } else if (PrefManager.getInstance().isNewsViewed(context, item.getNewsId())) {
                    skipList = true;
                } else {
                    doneList.add(item);
                }

                if (typeMatched && !skipList) {
                    if (updateLists) {
                        // A choice ad becomes the special campaign and sits at the top if
                        // top-fixed, else right after in-progress items; e.g. count 2 in a list of
                        // 5 inserts at index 2.
                        if (item.isChoiceAd()) {
                            specialCampaign = item;
                            if (item.isTopFixed()) {
                                visibleList.add(0, item);
                            } else {
                                visibleList.add(Math.min(newCampaignCount, visibleList.size()), item);
                            }
                            // With special offers on, the choice ad also leads the banner list and
                            // becomes the banner campaign.
                            if (ApRewardStyle.useSpecialOffer) {
                                if (item.isTopFixed()) {
                                    bannerList.add(0, item);
                                } else {
                                    bannerList.add(Math.min(newCampaignCount, bannerList.size()), item);
                                }
                                bannerCampaign = item;
                            }
                        } else if (!ApRewardStyle.useSpecialOffer || !item.isBanner()) {
                            // In mode 2 only items with a feed image are listed; top-fixed items
                            // go to the front.
                            if (listLayoutMode == 2) {
                                if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                                    if (!item.isTopFixed()) {
                                        visibleList.add(item);
                                    } else {
                                        visibleList.add(0, item);
                                    }
                                }
                            } else if (!item.isTopFixed()) {
                                visibleList.add(item);
                            } else {
                                visibleList.add(0, item);
                            }
                        } else {
                            // A banner item joins the banner list; once there are two banners, or
                            // a choice ad exists, it is also listed normally.
                            bannerList.add(item);
                            if (bannerList == null || bannerList.size() > 1) {
                                if (!item.isTopFixed()) {
                                    visibleList.add(item);
                                } else {
                                    visibleList.add(0, item);
                                }
                            } else if (specialCampaign != null) {
                                if (!item.isTopFixed()) {
                                    visibleList.add(item);
                                } else {
                                    visibleList.add(0, item);
                                }
                            } else {
                                // The first banner without a choice ad becomes the banner campaign
                                // and is placed right after in-progress items.
                                bannerCampaign = item;
                                if (!item.isTopFixed()) {
                                    visibleList.add(Math.min(newCampaignCount, visibleList.size()), item);
                                } else {
                                    visibleList.add(0, item);
                                }
                            }
                        }
                    } else if (listLayoutMode == 2) {
                        if (item.getFeedImageUrl() != null && item.getFeedImageUrl().length() > 0) {
                            if (!item.isChoiceAd()) {
                                if (!item.isTopFixed()) {
                                    visibleList.add(item);
                                } else {
                                    visibleList.add(0, item);
                                }
                            } else if (!item.isTopFixed()) {
                                visibleList.add(Math.min(newCampaignCount, visibleList.size()), item);
                            } else {
                                visibleList.add(0, item);
                            }
                        }
                    } else if (!item.isChoiceAd()) {
                        if (!item.isTopFixed()) {
                            visibleList.add(item);
                        } else {
                            visibleList.add(0, item);
                        }
                    } else if (!item.isTopFixed()) {
                        visibleList.add(Math.min(newCampaignCount, visibleList.size()), item);
                    } else {
                        visibleList.add(0, item);
                    }
                }

                // Every item past the hidden, duplicate and completed checks adds its reward,
                // matched to the tab or not; e.g. rewards 100 and 250 give 350.
                try {
                    // With several tabs, feed-type campaigns only count when they have a feed image
                    if (tabInfo != null && tabInfo.getTabCount() > 1
                            && (TextStyler.matchesTabType(9, item.getParticipateType())
                                    || TextStyler.matchesTabType(10, item.getParticipateType())
                                    || TextStyler.matchesTabType(11, item.getParticipateType()))
                            && (item.getFeedImageUrl() == null || item.getFeedImageUrl().length() <= 0)) {
                        continue;
                    }
                    totalReward += item.getRewardQuantity();
                } catch (Exception localException2) {
                }
            }

            // Outside fixed orientation the flipper gets one rounded image per banner; the first
            // page is left empty when a choice ad is still to be shown, to be loaded after it.
            if (!fixedOrientation && bannerList != null && updateLists) {
                if (bannerFlipper != null) {
                    bannerFlipper.removeAllViews();
                }
                for (int i = 0; i < bannerList.size(); i++) {
                    if (i == 0 && specialCampaign != null && !isLandscapeMode(context, false) && !choiceShown) {
                        bannerImage = new RoundImageView(context, DisplayUtils.dpToPx(context, 10));
                        FrameLayout.LayoutParams bannerImageParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        bannerImageParam.gravity = Gravity.CENTER_HORIZONTAL;
                        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        bannerImage.setLayoutParams(bannerImageParam);
                        bannerFlipper.addView(bannerImage);
                    } else {
                        RoundImageView bannerItemImage = new RoundImageView(context, DisplayUtils.dpToPx(context, 10));
                        FrameLayout.LayoutParams bannerItemParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        bannerItemParam.gravity = Gravity.CENTER_HORIZONTAL;
                        bannerItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        bannerItemImage.setLayoutParams(bannerItemParam);
                        bannerFlipper.addView(bannerItemImage);
                        ImageLoader2.loadImage(context, bannerList.get(i).getBannerImageUrl(), bannerItemImage, 0, 0,
                                null);
                    }
                }
                // The counter starts at "1/n"; with no banners it is hidden.
                if (bannerList.size() > 0) {
                    TextStyler.applyStyle(bannerCounter, "1/" + bannerList.size(), 10, Color.parseColor("#ffffff"),
                            null, 0, 0, TextUtils.TruncateAt.END, false);
                    bannerCounter.setVisibility(View.VISIBLE);
                } else {
                    bannerCounter.setVisibility(View.GONE);
                }
            } else if (updateLists) {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(GONE);
                }
            }
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
    }

    /**
     * OK closes the offerwall; the FAQ button opens the stored landing address, or the default FAQ
     * page when none or an empty one is stored.
     */
    private void showNoCampaignDialog(boolean isFilter) {
        try {
            dismissProgressDialog();
            dismissCurrentDialog();
            String title = campaignTexts.commonTitle;
            String message = campaignTexts.noCampaignMessage + campaignTexts.noCampaignGuideMessage;
            String ok = campaignTexts.confirmText;
            String faq = campaignTexts.faqText;
            String dialogMessage = isFilter
                    ? campaignTexts.filteredCampaignMessage + "\n" + campaignTexts.noCampaignGuideMessage
                    : message;
            currentDialog = new MessageDialog(context, themeId, title, dialogMessage, -1, ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                            finishOfferwall();
                        }
                    },
                    faq,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCurrentDialog();
                            String landingUrl = PrefManager.getInstance().getString(context, "adpopcorn_sdk_flag",
                                    "no_ad_landingurl", "https://docs.rewardwall.example/FAQ");
                            String url = landingUrl != null && landingUrl.length() > 0 ? landingUrl
                                    : "https://docs.rewardwall.example/FAQ";
                            openWebBrowser(url);
                        }
                    }, isLandscapeMode(context, false));
            currentDialog.setCancelable(false);
            currentDialog.show();
        } catch (Exception localException1) {
        }
    }

    /**
     * Starts loading from page 1 and handles daily resets: viewed news is cleared on a new day,
     * and the reward splash shows once a day when a total from the previous session is stored.
     */
    private void loadCampaigns() {
        pageLoaded = false;
        allLoaded = false;
        pageIndex = 1;

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long quantity = PrefManager.getInstance().getLong(context, "adpopcorn_splash_reward_sp",
                "adpopcorn_splash_reward_quantity", 0L);
        if (PrefManager.getInstance().getInt(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", 0) != today) {
            PrefManager.getInstance().clearNewsViewed(context);
        }
        PrefManager.getInstance().putInt(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", today);
        if (today == PrefManager.getInstance().getInt(context, "adpopcorn_splash_reward_sp",
                "adpopcorn_splash_reward_imp_day", 0)) {
            splashShown = true;
        }
        // Paging was just reset, so this branch is skipped only when maxPage is below 1.
        if (!allLoaded && pageIndex <= maxPage) {
            AdLog.log(context, "ApRewardDalrenexOfferWallLayout", "initCampaignLoading", 3);
            if (NetworkUtil.isNetworkConnected(context)) {
                // The progress dialog is skipped when the splash is about to show; e.g. stored
                // total 1200 and splash not shown today shows the splash instead.
                if (quantity == 0L || splashShown) {
                    showProgressDialog(campaignTexts.listLoadingMessage, false);
                }
                // While the SDK is still initialising no request is posted here; the splash
                // dismiss listener then shows a cancelable progress dialog.
                if (!campaignManager.isInitializing()) {
                    requester.requestCampaignList(pageIndex, this);
                }
            } else {
                showRetryDialog(campaignTexts.networkErrorMessage, campaignTexts.confirmText, true);
            }
        } else {
            setLoadingVisible(true);
        }
        try {
            // The splash shows the stored total with its currency, and today is recorded so it
            // does not show again today.
            if (!splashShown && quantity > 0L) {
                String currency = PrefManager.getInstance().getString(context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_currency", "");
                Dialog splashDialog = new RewardSplashDialog(context, quantity, currency, themeId);
                splashDialog.show();
                splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        if (campaignManager.isInitializing()) {
                            showProgressDialog(campaignTexts.listLoadingMessage, true);
                        }
                    }
                });
                PrefManager.getInstance().putInt(context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_imp_day", today);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the total on the reward row after the first page only, and only when positive; e.g.
     * 1234567 is shown as 1,234,567. The total and currency are stored for the next splash.
     */
    private void updateTotalReward() {
        try {
            if (pageIndex != 1) {
                return;
            }
            if (totalReward <= 0L) {
                return;
            }
            String getRewardStr = "";
            try {
                DecimalFormat formatter = new DecimalFormat("###,###");
                getRewardStr = formatter.format(totalReward);
            } catch (Exception e) {
            } finally {
                if (customMediaNo == 4) {
                    TextStyler.applyStyle(rewardText, campaignTexts.totalRewardLabel, 14,
                            Color.parseColor("#000000"), null, 0, 0, TextUtils.TruncateAt.END, false);
                    TextStyler.applyStyle(rewardCurrencyText, getRewardStr, 14, Color.parseColor("#000000"), null, 0,
                            0, TextUtils.TruncateAt.END, true);
                } else {
                    TextStyler.applyStyle(rewardText, String.format(campaignTexts.totalRewardFormat, getRewardStr),
                            14, Color.parseColor("#212529"), null, 0, 0, TextUtils.TruncateAt.END, false);
                }
                subTabRow.setVisibility(View.VISIBLE);
                PrefManager.getInstance().putLong(context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_quantity", totalReward);
                PrefManager.getInstance().putString(context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_currency", rewardCurrency);
            }
        } catch (Exception e) {
        }
    }
}

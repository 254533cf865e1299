/*
 * Shows a full-screen offer wall that loads paged campaign lists from a server, filters them by
 * the selected tab, and shows them in a one-column list (portrait) or a two-column grid
 * (landscape). Every network request names this object as its listener, and onNetResponseListener
 * sends each reply to a handler chosen by request type. The handlers share and update
 * selectedCampaign, auth, campaignType, campaignStatus and channelCode, so a click must set those
 * fields before it posts its request. start() builds data and views, and initOfferWall() then
 * checks user agreement and loads the first page. A main-looper handler rotates the special offer
 * banners every five seconds.
 */
package com.igaworks.adpopcorn.activity.layout.campaignlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.adapter.offerwall.CampaignAdapter;
import com.igaworks.adpopcorn.activity.dialog.DialogFactory;
import com.igaworks.adpopcorn.activity.dialog.NewsCampaignDialog;
import com.igaworks.adpopcorn.activity.dialog.RewardSplashDialog;
import com.igaworks.adpopcorn.activity.dialog.detail.CampaignDialog;
import com.igaworks.adpopcorn.activity.campaign.CustomerSupportDialog;
import com.igaworks.adpopcorn.activity.layout.HeaderLayout;
import com.igaworks.adpopcorn.activity.widget.CampaignGridView;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.core.AdStatus;
import com.igaworks.adpopcorn.core.OfferwallSdk;
import com.igaworks.adpopcorn.core.PrefManager;
import com.igaworks.adpopcorn.core.SdkCache;
import com.igaworks.adpopcorn.core.network.NetworkRequester;
import com.igaworks.adpopcorn.parser.CampaignParser;
import com.igaworks.adpopcorn.parser.VideoAdParser;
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
import com.igaworks.adpopcorn.cores.model.VideoAdDetail;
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

public class TabOfferWallLayout extends FrameLayout implements NetworkRequester.NetResponseListener {

    /**
     * Posted on handler to advance the special offer banner; each run reschedules itself through
     * startSpecialOfferRolling. initHandler creates it once, and release sets it to null.
     */
    private Runnable flipRunnable;
    private OfferWallPageListener pageListener;
    /**
     * Status read from the latest successful check-campaign reply. onCheckCampaignResult and
     * onCompleteCampaignResult branch on the values 0, 50 and 125; any other value ends most of
     * those flows.
     */
    private int campaignStatus;
    private APOfferwallTabInfo tabInfo;
    /**
     * Participation type code of the campaign being handled. It is copied at click time and again
     * after the check reply, and it decides which follow-up request is sent and which dialog is
     * shown.
     */
    private int campaignType;
    private String campaignKey;
    /**
     * When non-null, any campaign key in this list is rejected by checkAndRegisterKey and never
     * reaches the visible list.
     */
    private List<String> excludedKeys;
    /**
     * Auth value taken from the clicked campaign and sent with the check request. The Auth in the
     * check reply goes into auth, not into this field.
     */
    private String joinAuth;
    private TextView rewardCountView;
    /**
     * Auth value from the latest check, join or news-join reply. Later join, reward video,
     * completion and sign requests send whatever value it holds at that moment.
     */
    private String auth;
    private TextView currencyView;
    /**
     * Target of a join: the reply's RedirectURL, or an empty string when that key is absent or
     * null. The campaign's own target URL replaces it when present. It is opened in an external
     * view intent or in the hidden WebView.
     */
    private String redirectUrl;
    /**
     * Campaign detail dialog. While it is showing, list and special offer clicks are ignored. Its
     * dismiss listener sets it back to null.
     */
    private Dialog mainDialog;
    /**
     * Customer support dialog. While it is showing, initCampaignLoading does not show the reward
     * splash.
     */
    private Dialog tabDialog;
    private NetworkRequester apiRequest;
    /**
     * Becomes true once a list reply has been handled. The scroll listener fetches more pages only
     * while it is true and sets it false just before posting the request, so at most one page
     * request is in flight from scrolling.
     */
    private boolean loading;
    /**
     * Set when pageCount reaches pageLimit after a page is handled. It then stops scroll paging
     * and hides the footer spinner.
     */
    private boolean noMoreCampaigns;
    /**
     * Set when a page reply cannot be used or when the device is offline during paging. While it
     * is set, the scroll listener requests no pages. Only initData clears it.
     */
    private boolean loadFailed;
    /**
     * Footer spinner row inside the header layout. It is shown while a further page loads and
     * hidden when paging stops or fails.
     */
    private LinearLayout progressLayout;
    private CampaignListView specialOfferView;
    private LinearLayout specialOfferContainer;
    private ViewFlipper specialOfferFlipper;
    /**
     * Screen width in pixels. For the overlay type (offerwallType 1) it is reduced by the 18 dp of
     * side padding. It is passed to the special offer view.
     */
    private int displayWidth;
    /**
     * Orientation given through setApOfferWallOrientation. isLandscapeMode returns it when asked
     * not to recalculate.
     */
    private boolean landscape;
    /**
     * Copied from the selected campaign after a successful check. When true, the dialog's action
     * button shows a confirm dialog instead of joining at once.
     */
    private boolean needsCompletion;
    /**
     * The one slot for message and notice dialogs. Each show method dismisses the dialog held here
     * before storing a new one.
     */
    private Dialog popupDialog;
    private AppStrings config;
    private DialogFactory.ProgressDialog loadingDialog;
    private AdStatus offerWallState;
    private NewsCampaignDialog newsDialog;
    private FrameLayout rootLayout;
    private LinearLayout contentLayout;
    private Activity activity;
    private TextView testModeLabel;
    private WebView webView;
    private CampaignAdapter adapter;
    /**
     * Keys of special offers recorded as seen while the banner flipper was visible. Each key is
     * added at most once.
     */
    private ArrayList<String> shownCampaignKeys;
    private CampaignGridView listView;
    /**
     * Keys whose click event has already been tracked from the special offer view, so each key is
     * tracked only once per layout instance.
     */
    private ArrayList<String> visitedKeys;
    private CampaignGridView gridView;
    /**
     * Every campaign from the pages loaded so far. The first page replaces the list and later
     * pages append to it, as done in setCampaignList.
     */
    private List<Campaign2> campaigns;
    private LinearLayout tabRoot;
    /**
     * Filtered list shown by the adapter. applyCampaignFilter clears and refills it in place
     * instead of replacing it, so the adapter keeps the list it was built with.
     */
    private ArrayList<Campaign2> visibleCampaigns;
    private LinearLayout topTabBar;
    /**
     * Special offers found by the last filter pass, in list order. One flipper image is built for
     * each entry.
     */
    private ArrayList<Campaign2> specialOffers;
    private LinearLayout tabBarInner;
    /**
     * Special offer on show: set by the filter to the first special offer, or null when there is
     * none, and moved along by showNextSpecialOffer. The banner container is visible only while it
     * is non-null.
     */
    private Campaign2 featuredCampaign;
    private List<TextView> tabTitlesSecondRow;
    /**
     * Landscape only: up to two campaigns taken from the head of visibleCampaigns when a featured
     * campaign exists. They are shown in the special offer view, and a click with tag n selects
     * entry n-1.
     */
    private ArrayList<Campaign2> pinnedCampaigns;
    private List<TextView> tabTitlesFirstRow;
    private List<ImageView> tabIconsSecondRow;
    private OfferwallSdk sdk;
    private List<ImageView> tabIconsFirstRow;
    private String checkCampaignUrl;
    private List<LinearLayout> tabLayoutsSecondRow;
    private String joinCampaignUrl;
    private List<LinearLayout> tabLayoutsFirstRow;
    private String completeInstallUrl;
    private String rewardVideoUrl;
    private String completeExecuteUrl;
    private String joinCpmUrl;
    private String joinNewsUrl;
    private Handler handler;
    private int specialOfferIndex = 0;
    private boolean rewardPending = false;
    private boolean hideBrowser = false;
    /**
     * Starts as an empty Campaign2 so that handlers reading it before any click find an object
     * rather than null.
     */
    private Campaign2 selectedCampaign = new Campaign2();
    /**
     * Keys accepted during the current filter pass, used to drop duplicates. It is cleared at the
     * start of each pass. release sets it to null only when it is non-empty.
     */
    private HashMap<String, String> shownKeyMap = new HashMap<String, String>();
    /**
     * Number of the next page to request. initCampaignLoading and rebuildForConfiguration set it
     * to 1, and it goes up after each page that parses. A value of 1 during handling therefore
     * means the first page, which triggers the replace, cache reset and adapter attach paths.
     */
    private int pageCount = 0;
    /**
     * Total page count from the last parsed reply. It starts at 1 so the first request passes the
     * pageCount <= pageLimit check.
     */
    private int pageLimit = 1;
    private int themeStyle = 0;
    /**
     * Sent as channel_code with every join. List clicks set it to 1 and special offer view clicks
     * set it to 3. It keeps that value through the later check, confirm and join requests.
     */
    private int channelCode = 1;
    /**
     * Layout variant from setOfferwallType. 1 adds a dimmed background and padding. 2 drops side
     * padding and the special offer header and lists only shop campaigns. 3 has its own filter and
     * splash rules.
     */
    private int offerwallType = 0;
    private int tabType = 0;
    private boolean multiWindow = false;
    private String currencyName = "";
    /**
     * Sum of rewards collected during the last filter pass. refreshOfferWall resets it to 0 before
     * filtering.
     */
    private long rewardTotal = 0L;
    private int selectedTabType = 0;
    private int selectedTabIndex = 0;

    /**
     * Handles taps on either tab row. It restyles both rows, maps the tab's type to an adapter
     * mode, refilters the list and tracks the visit. Any exception is swallowed.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The tag is the Integer tab index set in createTabBar. A tab has the same index
                // in both rows.
                int tabIndex = (Integer) view.getTag();
                // Tapping the tab that is already selected does nothing, so the list is not
                // filtered again.
                if (selectedTabIndex == tabIndex) {
                    return;
                }

                GradientDrawable whiteTabBar = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[] { Color.WHITE, Color.WHITE });
                whiteTabBar.setShape(GradientDrawable.RECTANGLE);
                whiteTabBar.setCornerRadius(DisplayUtils.dpToPx(context, 37.0F));
                whiteTabBar.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                // Both rows are restyled so the floating bar and the header bar always mark the
                // same tab.
                for (int row = 0; row < 2; row++) {
                    for (int i = 0; i < tabInfo.getTabCount(); i++) {
                        TextView tabTitle = (row == 0) ? tabTitlesFirstRow.get(i) : tabTitlesSecondRow.get(i);
                        ImageView tabIcon = (row == 0) ? tabIconsFirstRow.get(i) : tabIconsSecondRow.get(i);
                        LinearLayout tabLayout = (row == 0) ? tabLayoutsFirstRow.get(i)
                                : tabLayoutsSecondRow.get(i);
                        if (tabIndex == i) {
                            tabLayout.setBackgroundDrawable(whiteTabBar);
                            tabTitle.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
                            // The icon is chosen by position only: index 0 uses one pair of
                            // drawables, and every other index uses the second pair, whatever the
                            // tab count.
                            tabIcon.setImageResource(i == 0 ? R.drawable.tpmn_point : R.drawable.tpmn_shoppingbag);
                        } else {
                            tabLayout.setBackgroundDrawable(null);
                            tabTitle.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_TEXT_COLOR"));
                            tabIcon.setImageResource(
                                    i == 0 ? R.drawable.tpmn_pointoff : R.drawable.tpmn_shoppingbagoff);
                        }
                    }
                }
                // Maps the wall type and the tab type to the adapter mode. For example,
                // offerwallType 1 with a tab of type 9 gives tabType 3, and offerwallType 0 with
                // type 9 gives 2. Types 2 and 3 ignore the tab and give 2 and 4.
                selectedTabType = tabInfo.getTabType(tabIndex);
                if (offerwallType == 0) {
                    tabType = 0;
                    if (selectedTabType == 9) {
                        tabType = 2;
                    }
                } else if (offerwallType == 1) {
                    tabType = 1;
                    if (selectedTabType == 9) {
                        tabType = 3;
                    }
                } else if (offerwallType == 2) {
                    tabType = 2;
                } else if (offerwallType == 3) {
                    tabType = 4;
                }

                // The adapter gets the new mode before refreshOfferWall runs, so the refreshed
                // rows are drawn in that mode.
                if (TabOfferWallLayout.this.adapter != null) {
                    TabOfferWallLayout.this.adapter.setTabType(tabType);
                }
                TabOfferWallLayout.this.refreshOfferWall(false);
                // The index is stored only after the refresh. If anything above throws, the catch
                // leaves the old index, and the same tab can be tapped again.
                selectedTabIndex = tabIndex;
                if (TabOfferWallLayout.this.sdk != null) {
                    TabOfferWallLayout.this.sdk.trackEvent("media_offerwall_tab_visit", "" + selectedTabType);
                }
            } catch (Exception exception) {
            }
        }
    };

    /**
     * Action button of the campaign detail dialog. It posts the join request (type 1) with the
     * auth from the check reply, so it assumes a check has already finished. The reply goes to
     * onJoinCampaignResult.
     */
    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Campaigns that need confirmation go through showConfirmDialog, which sends the
                // same join once the user agrees.
                if (needsCompletion) {
                    showConfirmDialog();
                    return;
                }
                // For codes 7 and 23 a participate flag is stored under the campaign key before
                // joining, and the adapter is told to redraw so the row shows it.
                if (campaignType == 7 || campaignType == 23) {
                    PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                sdk.trackEvent("media_offerwall_tab_content_engagement", campaignKey);
                try {
                    JSONObject joinRequest = new JSONObject();
                    joinRequest.put("auth", auth);
                    joinRequest.put("network", NetworkUtil.getNetworkType(context));
                    joinRequest.put("channel_code", channelCode);
                    apiRequest.post(1, joinCampaignUrl, joinRequest, TabOfferWallLayout.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail dialog is closed right after the post, without waiting for the join
                // reply.
                if (mainDialog != null) {
                    mainDialog.dismiss();
                    mainDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Routes a list tap by campaign kind. A CPM campaign joins at once (type 27). A direct-join
     * campaign is checked with type 2 and a regular one with type 0. A news campaign joins (type
     * 29) or, once completed, opens at once.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Taps are ignored while a detail or news dialog is up, so one tap cannot start a
                // second flow.
                if (TabOfferWallLayout.this.mainDialog != null && TabOfferWallLayout.this.mainDialog.isShowing()) {
                    return;
                }
                if (TabOfferWallLayout.this.newsDialog != null && TabOfferWallLayout.this.newsDialog.isShowing()) {
                    return;
                }
                TabOfferWallLayout.this.selectedCampaign = TabOfferWallLayout.this.visibleCampaigns.get(position);
                // Inactive campaigns stay listed but do nothing when tapped.
                if (TabOfferWallLayout.this.selectedCampaign.isInactive()) {
                    return;
                }
                String clickKey;
                if (!TabOfferWallLayout.this.selectedCampaign.isCpmCampaign()) {
                    // The direct-join path posts with request type 2, which makes
                    // onCheckCampaignResult skip the detail dialog. It tracks the click with the
                    // CPM key and returns before the shared tracking call at the end.
                    if (TabOfferWallLayout.this.selectedCampaign.isDirectJoin()) {
                        TabOfferWallLayout.this.campaignType = TabOfferWallLayout.this.selectedCampaign.getPartiTypeCode();
                        TabOfferWallLayout.this.campaignKey = TabOfferWallLayout.this.selectedCampaign.getCampaignKey();
                        TabOfferWallLayout.this.showProgress(TabOfferWallLayout.this.config.loadingMessage, false);
                        TabOfferWallLayout.this.sdk.trackEvent("media_offerwall_tab_content_click", TabOfferWallLayout.this.selectedCampaign.getCpmKey());
                        TabOfferWallLayout.this.channelCode = 1;
                        JSONObject checkCampaign = new JSONObject();
                        checkCampaign.put("auth", TabOfferWallLayout.this.selectedCampaign.getAuth());
                        checkCampaign.put("network", NetworkUtil.getNetworkType(TabOfferWallLayout.this.context));
                        TabOfferWallLayout.this.apiRequest.post(2, TabOfferWallLayout.this.checkCampaignUrl, checkCampaign, TabOfferWallLayout.this);
                        return;
                    }
                    // A regular campaign is checked with request type 0, and onCheckCampaignResult
                    // then chooses the dialog or the next request. This path also returns before
                    // the shared tracking call.
                    if (!TabOfferWallLayout.this.selectedCampaign.isNewsCampaign()) {
                        TabOfferWallLayout.this.campaignType = TabOfferWallLayout.this.selectedCampaign.getPartiTypeCode();
                        TabOfferWallLayout.this.joinAuth = TabOfferWallLayout.this.visibleCampaigns.get(position).getAuth();
                        TabOfferWallLayout.this.campaignKey = TabOfferWallLayout.this.visibleCampaigns.get(position).getCampaignKey();
                        TabOfferWallLayout.this.showProgress(TabOfferWallLayout.this.config.loadingMessage, false);
                        TabOfferWallLayout.this.sdk.trackEvent("media_offerwall_tab_content_click", TabOfferWallLayout.this.campaignKey);
                        TabOfferWallLayout.this.channelCode = 1;
                        JSONObject checkCampaign = new JSONObject();
                        checkCampaign.put("auth", TabOfferWallLayout.this.joinAuth);
                        checkCampaign.put("network", NetworkUtil.getNetworkType(TabOfferWallLayout.this.context));
                        TabOfferWallLayout.this.apiRequest.post(0, TabOfferWallLayout.this.checkCampaignUrl, checkCampaign, TabOfferWallLayout.this);
                        return;
                    }
                    // A completed news item does not join again. An external item is marked read
                    // and its URL opened with empty auth and sign. Otherwise the news dialog opens
                    // with a callback that adds nothing.
                    if (TabOfferWallLayout.this.selectedCampaign.isNewsCompleted()) {
                        if (TabOfferWallLayout.this.selectedCampaign.isExternalNews()) {
                            PrefManager.getInstance().markNewsRead(TabOfferWallLayout.this.context, TabOfferWallLayout.this.selectedCampaign.getNewsId());
                            // For example, news URL u, minimum view 30 and scroll threshold 50
                            // give u?auth=&minViewSec=30&scrollTH=50&sign=&network= followed by
                            // the network type.
                            String originUrl = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                    TabOfferWallLayout.this.selectedCampaign.getNewsUrl(), "",
                                    Integer.valueOf(TabOfferWallLayout.this.selectedCampaign.getMinViewSeconds()),
                                    Integer.valueOf(TabOfferWallLayout.this.selectedCampaign.getScrollThreshold()), "",
                                    NetworkUtil.getNetworkType(TabOfferWallLayout.this.context));
                            TabOfferWallLayout.this.openUrl(originUrl);
                        } else {
                            TabOfferWallLayout.this.newsDialog = new NewsCampaignDialog(TabOfferWallLayout.this.context, TabOfferWallLayout.this.themeStyle, TabOfferWallLayout.this.selectedCampaign, TabOfferWallLayout.this.config, new ActionCallback() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                            });
                            TabOfferWallLayout.this.newsDialog.show();
                        }
                    } else {
                        // News not yet completed: join with the SDK's app key, ad id and user
                        // number plus the news fields. onJoinNewsResult opens the content once the
                        // join succeeds.
                        JSONObject jObject = new JSONObject();
                        jObject.put("app_key", TabOfferWallLayout.this.sdk.getStatus().getAppKey());
                        jObject.put("adid", TabOfferWallLayout.this.sdk.getStatus().getAdid());
                        jObject.put("usn", TabOfferWallLayout.this.sdk.getStatus().getUsn());
                        jObject.put("integration_type_no", TabOfferWallLayout.this.selectedCampaign.getNewsIntegrationType());
                        jObject.put("point", TabOfferWallLayout.this.selectedCampaign.getNewsPoint());
                        jObject.put("newsId", TabOfferWallLayout.this.selectedCampaign.getNewsId());
                        TabOfferWallLayout.this.apiRequest.post(29, TabOfferWallLayout.this.joinNewsUrl, jObject, TabOfferWallLayout.this);
                    }
                    clickKey = TabOfferWallLayout.this.selectedCampaign.getNewsCampaignKey();
                } else {
                    // CPM campaigns skip the check step and join directly (type 27).
                    // onJoinCpmResult then opens the click URL.
                    JSONObject checkCampaign = new JSONObject();
                    checkCampaign.put("app_key", TabOfferWallLayout.this.sdk.getStatus().getAppKey());
                    checkCampaign.put("adid", TabOfferWallLayout.this.sdk.getStatus().getAdid());
                    checkCampaign.put("usn", TabOfferWallLayout.this.sdk.getStatus().getUsn());
                    checkCampaign.put("integration_type_no", TabOfferWallLayout.this.selectedCampaign.getIntegrationType());
                    checkCampaign.put("point", TabOfferWallLayout.this.selectedCampaign.getPoint());
                    TabOfferWallLayout.this.apiRequest.post(27, TabOfferWallLayout.this.joinCpmUrl, checkCampaign, TabOfferWallLayout.this);
                    clickKey = TabOfferWallLayout.this.selectedCampaign.getCpmKey();
                }
                // Only the news and CPM branches reach this call. Each is tracked once, with the
                // key that fits its kind.
                TabOfferWallLayout.this.sdk.trackEvent("media_offerwall_tab_content_click", clickKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows or hides the floating tab bar, records special offer impressions, and fetches the next
     * page when the last row comes into view.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The floating tab bar appears once the list scrolls past the top bar
            if (TabOfferWallLayout.this.offerwallType == 0) {
                View firstChild = view.getChildAt(0);
                if (firstChild != null) {
                    // How far the first visible row has scrolled past the top, in pixels. For
                    // example, a row whose top is at -120 gives 120.
                    int scrollY = -firstChild.getTop();
                    int topBarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
                    // The floating bar shows once the first row is off screen or scrolled past the
                    // top bar height. For example, with a top bar of 60 dp at density 2, it hides
                    // below 120 px of scroll and shows from 120 px on.
                    if (firstVisibleItem >= 1) {
                        if (TabOfferWallLayout.this.topTabBar != null) {
                            TabOfferWallLayout.this.topTabBar.setVisibility(VISIBLE);
                        }
                    } else if (scrollY < DisplayUtils.dpToPx(TabOfferWallLayout.this.appContext, topBarHeight)) {
                        if (TabOfferWallLayout.this.topTabBar != null) {
                            TabOfferWallLayout.this.topTabBar.setVisibility(GONE);
                        }
                    } else if (TabOfferWallLayout.this.topTabBar != null) {
                        TabOfferWallLayout.this.topTabBar.setVisibility(VISIBLE);
                    }
                } else if (TabOfferWallLayout.this.topTabBar != null) {
                    TabOfferWallLayout.this.topTabBar.setVisibility(GONE);
                }
            }
            try {
                // An impression is recorded only while the header row is on screen and more than
                // one special offer is rotating.
                if (firstVisibleItem == 0 && TabOfferWallLayout.this.specialOffers != null && TabOfferWallLayout.this.specialOffers.size() > 1) {
                    TabOfferWallLayout.this.markSpecialOfferImpression();
                }
            } catch (Exception e) {
            }
            if (TabOfferWallLayout.this.loading && !TabOfferWallLayout.this.loadFailed) {
                if (!TabOfferWallLayout.this.noMoreCampaigns && TabOfferWallLayout.this.pageCount <= TabOfferWallLayout.this.pageLimit) {
                    // Fires when the last adapter row is visible. For example, first 10 plus 5
                    // visible equals a total of 15.
                    if (totalItemCount >= 1 && firstVisibleItem + visibleItemCount == totalItemCount) {
                        // The request runs in a message posted to the calling thread's looper
                        // instead of inside the scroll callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                TabOfferWallLayout.this.setProgressHidden(false);
                                if (NetworkUtil.isConnected(TabOfferWallLayout.this.context)) {
                                    // loading goes false before the request so that further scroll
                                    // events post no duplicate request. The list reply handler
                                    // sets it back to true.
                                    TabOfferWallLayout.this.loading = false;
                                    TabOfferWallLayout.this.noMoreCampaigns = false;
                                    TabOfferWallLayout.this.apiRequest.requestCampaignList(TabOfferWallLayout.this.pageCount, TabOfferWallLayout.this);
                                } else {
                                    // Offline: the failure flag stops all further paging until
                                    // initData runs again, and the spinner is hidden.
                                    TabOfferWallLayout.this.loadFailed = true;
                                    TabOfferWallLayout.this.setProgressHidden(true);
                                }
                            }
                        });
                    }
                } else {
                    // With no more pages, or with pageCount past pageLimit, the spinner is just
                    // hidden.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            TabOfferWallLayout.this.setProgressHidden(true);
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
     * The Context given to the constructor. Several methods cast it to Activity, so it must be an
     * activity.
     */
    private Context context;
    private Context appContext;
    /**
     * True when the reward splash should not be shown during this load, because it was already
     * shown today and the always-show style flag is off.
     */
    private boolean splashShown;

    /**
     * Notified after each list reply is handled, whether it succeeded or failed. A blocked or
     * suspended state returns before notifying.
     */
    public interface OfferWallPageListener {
        public void OnLoadedOfferWallPage();
    }

    /**
     * Stores both the given context and its application context. Views are built with the
     * application context, and dialogs and intents use the given one. The layout fills its parent.
     */
    public TabOfferWallLayout(Context context) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.splashShown = false;
        super.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Cancels the pending banner rotation. A later startSpecialOfferRolling or
     * showNextSpecialOffer can start it again.
     */
    private void stopSpecialOfferRolling() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.flipRunnable);
        }
    }

    /**
     * Takes the views with ids 0 and 1 from the header layout as the paging spinner row and the
     * footer text. The spinner starts hidden.
     */
    private HeaderLayout createHeaderLayout(int headerHeightDp) {
        HeaderLayout headerLayout = new HeaderLayout(this.appContext, headerHeightDp);
        this.progressLayout = (LinearLayout) headerLayout.findViewById(0);
        TextView footerText = (TextView) headerLayout.findViewById(1);
        this.progressLayout.setVisibility(View.GONE);
        footerText.setText(this.config.footerText);
        return headerLayout;
    }

    /**
     * Rebuilds visibleCampaigns, specialOffers, featuredCampaign and rewardTotal from campaigns
     * for the selected tab. A campaign is skipped when its key repeats, is excluded, or is marked
     * completed. Type 2 keeps only active campaigns with a shop URL. Other types lift the first
     * special offer to the top. Exceptions are swallowed, which can leave the lists half built.
     */
    private void applyCampaignFilter() {
        try {
            // Clearing first means a tab or wall type without special offers leaves
            // featuredCampaign null, which hides the banner container in refreshOfferWall.
            if (this.featuredCampaign != null) {
                this.featuredCampaign = null;
            }
            if (this.specialOffers != null) {
                this.specialOffers.clear();
            }
            if (this.visibleCampaigns.size() != 0) {
                this.visibleCampaigns.clear();
            }
            if (this.shownKeyMap != null) {
                this.shownKeyMap.clear();
            }
            // Special offers are also turned off for adapter modes 2 and 3, which list only shop
            // campaigns.
            boolean disableSpecialOffer = StyleManager.getInstance().getBoolean("DISABLE_SPECIAL_OFFER");
            if (this.tabType == 2 || this.tabType == 3) {
                disableSpecialOffer = true;
            }
            for (int i = 0; i < this.campaigns.size(); i++) {
                Campaign2 campaign = this.campaigns.get(i);
                // The key is registered before the completed check, so a completed campaign still
                // takes its key, and a later duplicate of it is dropped too.
                if (!checkAndRegisterKey(campaign.getCampaignKey()) || PrefManager.getInstance().isCompleted(this.context, campaign.getCampaignKey())) {
                    continue;
                }
                boolean matched;
                if (this.selectedTabType == 8) {
                    // The "all" tab shows campaigns that belong to no other tab
                    matched = true;
                    // Tab types 0 and 8 are left out of this scan. For example, with tabs of types
                    // 8 and 9, a campaign matching type 9 is kept off tab 8.
                    for (int t = 0; t < this.tabInfo.getTabCount(); t++) {
                        if (this.tabInfo.getTabType(t) != 8 && this.tabInfo.getTabType(t) != 0
                                && TextStyler.matchesTabType(this.tabInfo.getTabType(t), campaign.getPartiTypeCode())) {
                            matched = false;
                        }
                    }
                } else {
                    matched = TextStyler.matchesTabType(this.selectedTabType, campaign.getPartiTypeCode());
                }
                if (this.offerwallType == 2) {
                    if (campaign.isInactive() || campaign.getShopUrl() == null || campaign.getShopUrl().length() <= 0) {
                        continue;
                    }
                    if (matched) {
                        this.visibleCampaigns.add(campaign);
                    }
                } else if (this.offerwallType == 3) {
                    if (matched && !campaign.isInactive()) {
                        // The first special offer becomes featured and goes to index 0. Later ones
                        // are appended in order. The list size is checked after the add, so a size
                        // of 1 means this is the first.
                        if (!disableSpecialOffer && campaign.isSpecialOffer()) {
                            this.specialOffers.add(campaign);
                            if (this.specialOffers != null && this.specialOffers.size() <= 1) {
                                this.featuredCampaign = campaign;
                                this.visibleCampaigns.add(0, campaign);
                            } else {
                                this.visibleCampaigns.add(campaign);
                            }
                        } else {
                            this.visibleCampaigns.add(campaign);
                        }
                    }
                    // Inactive campaigns skip the reward sum below.
                    if (campaign.isInactive()) {
                        continue;
                    }
                } else {
                    if (matched) {
                        if (this.tabType != 2 && this.tabType != 3) {
                            if (!campaign.isInactive()) {
                                if (!disableSpecialOffer && campaign.isSpecialOffer()) {
                                    this.specialOffers.add(campaign);
                                    if (this.specialOffers != null && this.specialOffers.size() <= 1) {
                                        this.featuredCampaign = campaign;
                                        this.visibleCampaigns.add(0, campaign);
                                    } else {
                                        this.visibleCampaigns.add(campaign);
                                    }
                                } else {
                                    this.visibleCampaigns.add(campaign);
                                }
                            }
                        } else if (!campaign.isInactive() && campaign.getShopUrl() != null && campaign.getShopUrl().length() > 0) {
                            this.visibleCampaigns.add(campaign);
                        }
                    }
                    try {
                        // With more than one tab, campaigns matching type 9 or 10 that are
                        // inactive or lack a shop URL are left out of the reward sum. An exception
                        // while checking also skips them.
                        if (this.tabInfo != null && this.tabInfo.getTabCount() > 1
                                && (TextStyler.matchesTabType(9, campaign.getPartiTypeCode()) || TextStyler.matchesTabType(10, campaign.getPartiTypeCode()))
                                && (campaign.isInactive() || campaign.getShopUrl() == null || campaign.getShopUrl().length() <= 0)) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                try {
                    // The sum covers every campaign that reaches this point, whether or not it
                    // matched the tab. For example, rewards 100 and 250 on two other tabs still
                    // add up to 350.
                    this.rewardTotal = this.rewardTotal + campaign.getReward();
                } catch (Exception e) {
                }
            }
            // In landscape, the featured campaign (already at index 0) and the next visible
            // campaign move into pinnedCampaigns and out of the grid, and the special offer view
            // shows them.
            if (isLandscapeMode(this.context, false)) {
                if (this.pinnedCampaigns != null) {
                    this.pinnedCampaigns.clear();
                }
                if (this.featuredCampaign != null) {
                    if (this.visibleCampaigns != null && this.visibleCampaigns.size() > 0) {
                        this.pinnedCampaigns.add(this.visibleCampaigns.get(0));
                        this.visibleCampaigns.remove(0);
                    }
                    if (this.visibleCampaigns != null && this.visibleCampaigns.size() > 0) {
                        this.pinnedCampaigns.add(this.visibleCampaigns.get(0));
                        this.visibleCampaigns.remove(0);
                    }
                    this.specialOfferView.setCampaigns(this.pinnedCampaigns, false);
                }
            }
            // The flipper is rebuilt with one image per special offer, and the index goes back to
            // 0 to match the first child. Corners are rounded only in portrait.
            if (this.specialOffers != null) {
                this.specialOfferIndex = 0;
                if (this.specialOfferFlipper != null) {
                    this.specialOfferFlipper.removeAllViews();
                }
                int roundDp = !isLandscapeMode(this.context, false) ? StyleManager.getInstance().getInt("SPECIAL_OFFER_TOP_ROUND_DP") : 0;
                for (int i = 0; i < this.specialOffers.size(); i++) {
                    RoundImageView imageView = new RoundImageView(this.context, DisplayUtils.dpToPx(this.context, roundDp));
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(imageParams);
                    this.specialOfferFlipper.addView(imageView);
                    ImageLoader2.loadImage(this.context, this.specialOffers.get(i).getSpecialOfferImageUrl(), imageView, 0, 0, null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles check-campaign replies for request type 0 (list or banner tap) and type 2 (direct
     * join). A success stores auth and status and then opens the detail dialog, sends a completion
     * request (type 3 or 4), or joins at once. A failure closes the loading dialog and shows a
     * message.
     */
    private void onCheckCampaignResult(int requestType, ApiResponse response) {
        if (response != null && response.hasError()) {
            this.dismissLoading();
            this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, true);
            return;
        }
        // A null reply, or one with an empty result, falls through to the network error message at
        // the end.
        if (response != null && response.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackCheckCampaign result = " + response.getResult(), 3);
                JSONObject jsonObject = new JSONObject(response.getResult());
                // getInt and getBoolean throw when a key is missing, which leads to the
                // JSONException branch and its error dialog.
                int resultCode = jsonObject.getInt("ResultCode");
                boolean result = jsonObject.getBoolean("Result");
                this.needsCompletion = this.selectedCampaign.isConfirmRequired();
                if (!result) {
                    this.dismissLoading();
                    // Code 2000 marks the campaign completed on the device, except for codes 24
                    // and 25, and then refreshes. The filter then drops the completed campaign.
                    if (resultCode == 2000) {
                        if (this.campaignType != 25 && this.campaignType != 24) {
                            PrefManager.getInstance().markCompleted(this.context, this.selectedCampaign.getCampaignKey());
                        }
                        this.showMessageDialog(this.config.alertTitle, this.config.alreadyParticipatedMessage, true);
                        this.refreshOfferWall(false);
                        return;
                    }
                    this.showMessageDialog(this.config.errorTitle, this.config.checkFailedMessage, true);
                    return;
                }
                this.auth = jsonObject.getString("Auth");
                this.campaignStatus = jsonObject.getInt("Status");
                this.campaignType = this.selectedCampaign.getPartiTypeCode();
                // For a type 0 check, codes 1 and 2 open the dialog only for status 0, 50 or 125
                // and otherwise show the reward-complete result. Codes 6, 7 and 23 first ask about
                // the app package (type 3), and every other code opens the dialog.
                if (requestType != 2) {
                    if (this.campaignType == 1 || this.campaignType == 2) {
                        this.dismissLoading();
                        if (this.campaignStatus == 0 || this.campaignStatus == 50 || this.campaignStatus == 125) {
                            this.showCampaignDialog();
                        } else {
                            this.showResultDialog(1004);
                        }
                        return;
                    }
                    if (this.campaignType != 6 && this.campaignType != 7 && this.campaignType != 23) {
                        this.showCampaignDialog();
                        return;
                    }
                    this.apiRequest.send(3, this.selectedCampaign.getPackageName(), "", this);
                    return;
                }
                // For a direct-join check, codes 6, 7 and 23 ask about the package with type 4,
                // and onCompleteCampaignResult joins after that. Every other code tracks the
                // engagement and joins at once below.
                if (this.campaignType == 6 || this.campaignType == 7 || this.campaignType == 23) {
                    this.apiRequest.send(4, this.selectedCampaign.getPackageName(), "", this);
                    return;
                }
                this.sdk.trackEvent("media_offerwall_tab_content_engagement", this.campaignKey);
            } catch (JSONException jex) {
                this.dismissLoading();
                this.showMessageDialog(this.config.noticeText, this.config.errorTitle, true);
                jex.printStackTrace();
                return;
            }
            // Reached only from the direct-join path. The join reply goes to onJoinCampaignResult.
            try {
                JSONObject joinRequest = new JSONObject();
                joinRequest.put("auth", this.auth);
                joinRequest.put("network", NetworkUtil.getNetworkType(this.context));
                joinRequest.put("channel_code", this.channelCode);
                this.apiRequest.post(1, this.joinCampaignUrl, joinRequest, this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        this.dismissLoading();
        this.showMessageDialog(this.config.noticeText, this.config.networkErrorMessage, true);
    }

    /**
     * Handles a campaign list reply. On the first page it resets the cache before posting the UI
     * work to the main looper. A parsed page updates the campaign list, page limit and currency,
     * then refreshes the view and moves pageCount on. Failures show a dialog and stop paging.
     */
    private void onCampaignListResult(final ApiResponse campaignResponse) {
        if (this.pageCount == 1) {
            PrefManager.getInstance().resetCache(this.context);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.reset();
                // A blocked or suspended state shows a notice that closes the activity and returns
                // before the page listener is told.
                if (TabOfferWallLayout.this.offerWallState != null && (TabOfferWallLayout.this.offerWallState.isBlocked() || TabOfferWallLayout.this.offerWallState.isSuspended())) {
                    TabOfferWallLayout.this.showNoticeDialog(TabOfferWallLayout.this.config.blockedMessage, TabOfferWallLayout.this.config.confirmText, true);
                    return;
                }
                boolean failed = false;
                // An error reply shows a closing notice on the first page and a plain message on
                // later pages. It does not set failed, so loadFailed keeps its value.
                if (campaignResponse != null && campaignResponse.hasError()) {
                    if (TabOfferWallLayout.this.pageCount == 1) {
                        TabOfferWallLayout.this.showNoticeDialog(TabOfferWallLayout.this.config.loadFailedMessage, TabOfferWallLayout.this.config.confirmText, true);
                    } else {
                        TabOfferWallLayout.this.showMessageDialog(TabOfferWallLayout.this.config.errorTitle, TabOfferWallLayout.this.config.serverErrorMessage, false);
                    }
                } else if (campaignResponse != null && campaignResponse.getResult() != null && campaignResponse.getResult().length() > 0) {
                    try {
                        int resultCode;
                        CampaignListResult result = CampaignParser.parse(TabOfferWallLayout.this.context, campaignResponse.getResult());
                        if (result != null && result.isSuccess()) {
                            // pageCount goes in as the action type, so page 1 replaces campaigns
                            // and any later page appends.
                            TabOfferWallLayout.this.setCampaignList(result.getCampaigns(), TabOfferWallLayout.this.pageCount);
                            resultCode = result.getResultCode();
                            TabOfferWallLayout.this.pageLimit = result.getTotalPage();
                            TabOfferWallLayout.this.currencyName = result.getCurrencyName();
                        } else {
                            resultCode = 0;
                        }
                        AdLog.logInfo(TabOfferWallLayout.this.context, "AP_OFFER", "callbackGetCampaignList: resultCode : " + resultCode, 3);
                        // For example, with 3 total pages, handling page 3 sets noMoreCampaigns
                        // and paging stops.
                        if (TabOfferWallLayout.this.pageCount >= TabOfferWallLayout.this.pageLimit) {
                            TabOfferWallLayout.this.noMoreCampaigns = true;
                        }
                        TabOfferWallLayout.this.initOfferWallUrl();
                        TabOfferWallLayout.this.updateTestModeLabel();
                        // Result code 500 passes serverError to the refresh, which only changes
                        // the text of the no-campaign dialog.
                        if (resultCode == 500) {
                            TabOfferWallLayout.this.refreshOfferWall(true);
                        } else {
                            TabOfferWallLayout.this.refreshOfferWall(false);
                        }
                        // pageCount goes up only after the refresh, so the refresh still sees 1
                        // for the first page and attaches the adapter then.
                        ++TabOfferWallLayout.this.pageCount;
                        TabOfferWallLayout.this.dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                } else {
                    failed = true;
                }
                // loading becomes true even after a failure, while loadFailed keeps the scroll
                // listener from requesting again.
                TabOfferWallLayout.this.loading = true;
                if (failed) {
                    // pageCount stays where it was after a failure, so a failed first page still
                    // counts as page 1 and closes the activity on confirm.
                    if (TabOfferWallLayout.this.pageCount == 1) {
                        TabOfferWallLayout.this.showNoticeDialog(TabOfferWallLayout.this.config.loadFailedMessage, TabOfferWallLayout.this.config.confirmText, true);
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                TabOfferWallLayout.this.setProgressHidden(true);
                            }
                        });
                    }
                    TabOfferWallLayout.this.loadFailed = true;
                    TabOfferWallLayout.this.dismissLoading();
                }
                if (TabOfferWallLayout.this.pageListener != null) {
                    TabOfferWallLayout.this.pageListener.OnLoadedOfferWallPage();
                }
            }
        });
    }

    /**
     * Passes every video detail into the video activity's intent extras, together with the current
     * campaignType. Marks the launch as not coming from the video API. A failure to start the
     * activity is swallowed.
     */
    private void startVideoAdActivity(String cKey, String auth, double averageRating, String landscapeImageURL, String clickAction, String campaignDescription, String iconImageURL, String campaignName, String numberOfDownloads, String redirectURL, String videoURL, int aDType, boolean autoRedirect, String rewardName, int iRewardDelayTime, String videoImpressionURL, String moreClickReportURL, String campaignCondition) {
        try {
            Intent activityIntent = new Intent(this.context, ApVideoAdActivity.class).putExtra("cKey", cKey).putExtra("joinAuth", auth).putExtra("averageRating", averageRating).putExtra("landscapeImageURL", landscapeImageURL).putExtra("clickAction", clickAction).putExtra("campaignDescription", campaignDescription).putExtra("iconImageURL", iconImageURL).putExtra("campaignName", campaignName).putExtra("numberOfDownloads", numberOfDownloads).putExtra("redirectURL", redirectURL).putExtra("videoURL", videoURL).putExtra("ADType", aDType).putExtra("AutoRedirect", autoRedirect).putExtra("fromVideoAPI", false).putExtra("rewardName", rewardName).putExtra("skipAllowSeconds", iRewardDelayTime).putExtra("videoImpressionURL", videoImpressionURL).putExtra("moreClickReportURL", moreClickReportURL).putExtra("PartiTypeCode", this.campaignType).putExtra("campaignCondition", campaignCondition);
            this.context.startActivity(activityIntent);
        } catch (Exception exception) {
        }
    }

    /**
     * Shows a non-cancelable message whose single button only closes it. Any loading or popup
     * dialog is closed first.
     */
    private void showMessageDialog(String title, String message, boolean closeOnConfirm) {
        this.dismissLoading();
        this.dismissPopupDialog();
        String okText = this.config.confirmText;
        try {
            this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, message, -1, okText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                }
            }, this.isLandscapeMode(this.context, false), false);
            this.popupDialog.setCancelable(false);
            this.popupDialog.setCanceledOnTouchOutside(false);
            this.popupDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Merges a parsed page into campaigns. Action 1 replaces the list, both when the page is empty
     * and when it is null. A later non-empty page is appended. If campaigns is still null on a
     * later page, the exception is swallowed and nothing is added.
     */
    private void setCampaignList(List<Campaign2> campaignResponse, int actionType) {
        try {
            if (campaignResponse == null) {
                if (this.campaigns != null && actionType == 1) {
                    this.campaigns.clear();
                }
                return;
            }
            if (campaignResponse.size() > 0) {
                if (actionType == 1) {
                    if (this.campaigns != null) {
                        this.campaigns.clear();
                    }
                    this.campaigns = campaignResponse;
                    return;
                }
                this.campaigns.addAll(campaignResponse);
                return;
            }
            if (actionType == 1 && this.campaigns != null) {
                this.campaigns.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the reward video detail request (type 11) with the current auth. onVideoDetailResult
     * starts the video activity. On an exception the loading dialog is closed.
     */
    private void requestRewardVideoDetail(boolean showProgress) {
        try {
            if (showProgress) {
                this.showProgress(this.config.loadingMessage, false);
            }
            if (this.apiRequest == null) {
                this.apiRequest = new NetworkRequester(this.context);
            }
            JSONObject request = new JSONObject();
            request.put("auth", this.auth);
            request.put("network", NetworkUtil.getNetworkType(this.context));
            this.apiRequest.post(11, this.rewardVideoUrl, request, this);
        } catch (Exception e) {
            this.dismissLoading();
        }
    }

    /**
     * Reports a finished install (type 5) or execute (type 19) with a sign built from the campaign
     * key and auth. It includes the package's installer name, which stays null if the lookup
     * fails. Replies go to onRewardAppInstallResult or onRewardAppExecuteResult.
     */
    private void sendCompleteRewardRequest(boolean isInstall, String packageName) {
        String auth = this.auth;
        String key = this.campaignKey;
        String installerPackageName = null;
        try {
            installerPackageName = this.context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
        }
        try {
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "sendCompleteRewardRequest installer = " + installerPackageName, 3);
            JSONObject request = new JSONObject();
            request.put("auth", this.auth);
            request.put("network", NetworkUtil.getNetworkType(this.context));
            request.put("sign", NetworkUtil.createSign(key, auth));
            request.put("installer", installerPackageName);
            if (isInstall) {
                this.apiRequest.post(5, this.completeInstallUrl, request, this);
            } else {
                this.apiRequest.post(19, this.completeExecuteUrl, request, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns false for a campaign key that was already listed or is excluded
    private boolean checkAndRegisterKey(String key) {
        // A null or empty key always passes and is never recorded, so campaigns without a key are
        // never dropped as duplicates.
        if (!TextStyler.isNotEmpty(key)) {
            return true;
        }
        if (this.shownKeyMap != null && this.shownKeyMap.containsKey(key)) {
            return false;
        }
        if (this.excludedKeys != null && this.excludedKeys.contains(key)) {
            return false;
        }
        // A key is recorded only after it passes both checks, so the first copy is kept and later
        // copies are dropped.
        if (this.shownKeyMap != null) {
            this.shownKeyMap.put(key, key);
        }
        return true;
    }

    /**
     * Builds two rows of tabs from tabInfo. Row 0 sits in topTabBar, which is added to rootLayout
     * as a floating bar, and row 1 is returned for the list header. The six lists hold each row's
     * title, icon and layout views by tab index for tabClickListener.
     */
    private LinearLayout createTabBar(int height) {
        this.topTabBar = new LinearLayout(this.appContext);
        this.tabBarInner = new LinearLayout(this.appContext);
        LinearLayout tabBar = new LinearLayout(this.appContext);
        try {
            int tabCount = this.tabInfo.getTabCount();
            int tabBarHeight = StyleManager.getInstance().getInt("OFFERWALL_TAB_BAR_HEIGHT");
            int bottomMargin = 12;
            float tabBarRadius = 37.0F;
            // The 33 dp added to the floating bar's height equals its 21 dp top padding plus the
            // 12 dp bottom margin value.
            int tabBarHeightWithShadow = tabBarHeight + 33;

            GradientDrawable drawTabBar = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { -1250068, -1250068 });
            drawTabBar.setShape(GradientDrawable.RECTANGLE);
            drawTabBar.setCornerRadius(DisplayUtils.dpToPx(this.context, tabBarRadius));
            drawTabBar.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            GradientDrawable whiteTabBar = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { Color.WHITE, Color.WHITE });
            whiteTabBar.setShape(GradientDrawable.RECTANGLE);
            whiteTabBar.setCornerRadius(DisplayUtils.dpToPx(this.context, tabBarRadius));
            whiteTabBar.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            FrameLayout.LayoutParams topTabBarLayoutParam =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.appContext, tabBarHeightWithShadow));
            topTabBarLayoutParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            topTabBarLayoutParam.bottomMargin = DisplayUtils.dpToPx(this.appContext, bottomMargin);
            this.topTabBar.setOrientation(LinearLayout.HORIZONTAL);
            this.topTabBar.setPadding(DisplayUtils.dpToPx(this.appContext, 50), DisplayUtils.dpToPx(this.appContext, 21),
                    DisplayUtils.dpToPx(this.appContext, 50), 0);
            this.topTabBar.setLayoutParams(topTabBarLayoutParam);
            this.topTabBar.setBackgroundColor(Color.parseColor("#fcfcfc"));
            this.topTabBar.setElevation(DisplayUtils.dpToPx(this.context, 2));

            LinearLayout.LayoutParams tabBarLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.appContext, tabBarHeight));
            tabBarLayoutParam.leftMargin = DisplayUtils.dpToPx(this.appContext, 50);
            tabBarLayoutParam.rightMargin = DisplayUtils.dpToPx(this.appContext, 50);
            tabBarLayoutParam.bottomMargin = DisplayUtils.dpToPx(this.appContext, bottomMargin);
            tabBar.setOrientation(LinearLayout.HORIZONTAL);
            tabBar.setGravity(Gravity.CENTER);
            tabBar.setLayoutParams(tabBarLayoutParam);
            tabBar.setBackgroundDrawable(drawTabBar);
            tabBar.setElevation(DisplayUtils.dpToPx(this.context, 2));

            this.tabBarInner.setOrientation(LinearLayout.HORIZONTAL);
            this.tabBarInner.setGravity(Gravity.CENTER);
            this.tabBarInner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.appContext, tabBarHeight)));
            this.tabBarInner.setBackgroundDrawable(drawTabBar);
            this.topTabBar.addView(this.tabBarInner);

            // The lists are reused when the layout is rebuilt. Clearing them keeps list positions
            // equal to tab indexes.
            if (this.tabTitlesSecondRow == null) {
                this.tabTitlesSecondRow = new ArrayList<>();
            } else {
                this.tabTitlesSecondRow.clear();
            }
            if (this.tabTitlesFirstRow == null) {
                this.tabTitlesFirstRow = new ArrayList<>();
            } else {
                this.tabTitlesFirstRow.clear();
            }
            if (this.tabIconsSecondRow == null) {
                this.tabIconsSecondRow = new ArrayList<>();
            } else {
                this.tabIconsSecondRow.clear();
            }
            if (this.tabIconsFirstRow == null) {
                this.tabIconsFirstRow = new ArrayList<>();
            } else {
                this.tabIconsFirstRow.clear();
            }
            if (this.tabLayoutsSecondRow == null) {
                this.tabLayoutsSecondRow = new ArrayList<>();
            } else {
                this.tabLayoutsSecondRow.clear();
            }
            if (this.tabLayoutsFirstRow == null) {
                this.tabLayoutsFirstRow = new ArrayList<>();
            } else {
                this.tabLayoutsFirstRow.clear();
            }

            // Row 0 is the floating tab bar, row 1 the tab bar inside the list header
            for (int row = 0; row < 2; row++) {
                for (int i = 0; i < tabCount; i++) {
                    // Tabs share the bar's width by weight: index 1 gets 139 and every other tab
                    // 121. With two tabs that is about 47% and 53% of the width.
                    int tabWidth = i == 1 ? 139 : 121;

                    LinearLayout tabLayout = new LinearLayout(this.appContext);

                    LinearLayout.LayoutParams tabLayoutParam = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(this.appContext, tabBarHeight), tabWidth);
                    tabLayoutParam.gravity = Gravity.CENTER;
                    tabLayout.setOrientation(LinearLayout.HORIZONTAL);
                    tabLayout.setLayoutParams(tabLayoutParam);
                    tabLayout.setGravity(Gravity.CENTER);
                    tabLayout.setTag(Integer.valueOf(i));
                    tabLayout.setOnClickListener(this.tabClickListener);

                    tabLayout.setPadding(DisplayUtils.dpToPx(this.appContext, 2), DisplayUtils.dpToPx(this.appContext, 2),
                            DisplayUtils.dpToPx(this.appContext, 2), DisplayUtils.dpToPx(this.appContext, 2));

                    ImageView tabIcon = new ImageView(this.appContext);
                    FrameLayout.LayoutParams tabIconLayoutParam = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this.appContext, 14), DisplayUtils.dpToPx(this.appContext, 14));
                    tabIconLayoutParam.gravity = Gravity.CENTER_VERTICAL;
                    tabIconLayoutParam.rightMargin = DisplayUtils.dpToPx(this.appContext, 5);
                    tabIconLayoutParam.leftMargin = DisplayUtils.dpToPx(this.appContext, 22);

                    tabIcon.setLayoutParams(tabIconLayoutParam);
                    tabIcon.setTag(Integer.valueOf(i));
                    tabLayout.addView(tabIcon);
                    TextView tabTitle = new TextView(this.appContext);
                    tabTitle.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.appContext, 32)));
                    tabTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                    tabTitle.setText(this.tabInfo.getTabTitle(i));
                    tabTitle.setTag(Integer.valueOf(i));
                    tabLayout.addView(tabTitle);
                    // Tab 0 starts selected, which matches the default selectedTabIndex of 0.
                    if (i == 0) {
                        tabLayout.setBackgroundDrawable(whiteTabBar);
                        tabTitle.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
                        tabIcon.setImageResource(R.drawable.tpmn_point);
                    } else {
                        tabLayout.setBackgroundDrawable(null);
                        tabTitle.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_TEXT_COLOR"));
                        tabIcon.setImageResource(R.drawable.tpmn_shoppingbagoff);
                    }
                    if (row == 0) {
                        this.tabBarInner.addView(tabLayout);
                        this.tabIconsFirstRow.add(tabIcon);
                        this.tabTitlesFirstRow.add(tabTitle);
                        this.tabLayoutsFirstRow.add(tabLayout);
                        continue;
                    }
                    tabBar.addView(tabLayout);
                    this.tabIconsSecondRow.add(tabIcon);
                    this.tabTitlesSecondRow.add(tabTitle);
                    this.tabLayoutsSecondRow.add(tabLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The floating bar is added even if building the tabs threw, and then holds whatever tabs
        // were finished.
        this.rootLayout.addView(this.topTabBar);
        return tabBar;
    }

    /**
     * Moves to the next special offer and wraps around. With 3 offers the index goes 1, 2, 0, and
     * so on. It reschedules itself only while more than one offer exists, so rotation stops at one
     * offer or none.
     */
    private void showNextSpecialOffer() {
        try {
            ++this.specialOfferIndex;
            if (this.specialOffers != null && this.specialOffers.size() > 1) {
                if (this.specialOfferIndex >= this.specialOffers.size()) {
                    this.specialOfferIndex = 0;
                }
                this.featuredCampaign = this.specialOffers.get(this.specialOfferIndex);
                if (this.featuredCampaign != null) {
                    this.specialOfferFlipper.showNext();
                    this.startSpecialOfferRolling();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the package replies for request type 3 (after a list check) and type 4 (after a
     * direct-join check), based on campaignType and campaignStatus. Depending on those, it shows a
     * result dialog, joins, reports the install or opens the detail dialog. Any exception closes
     * the loading dialog.
     */
    private void onCompleteCampaignResult(int requestType, ApiResponse response) {
        try {
            if (response != null && response.isSuccess()) {
                // Code 6 on success: status 0 shows result 1002, and status 50 or 125 joins for
                // type 4. For type 3 it falls to the detail dialog at the end. Any other status
                // ends the flow.
                if (this.campaignType == 6) {
                    this.dismissLoading();
                    if (this.campaignStatus == 0) {
                        this.showResultDialog(1002);
                        return;
                    }
                    if (this.campaignStatus != 50 && this.campaignStatus != 125) {
                        return;
                    }
                    if (requestType == 4) {
                        this.sdk.trackEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                        try {
                            JSONObject joinRequest = new JSONObject();
                            joinRequest.put("auth", this.auth);
                            joinRequest.put("network", NetworkUtil.getNetworkType(this.context));
                            joinRequest.put("channel_code", this.channelCode);
                            this.apiRequest.post(1, this.joinCampaignUrl, joinRequest, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                } else {
                    // Codes 7 and 23 on success: status 0 shows result 1002. Status 50 asks the
                    // user to launch the app (code 23) or reports the install at once (code 7).
                    // Status 125 joins and sets rewardPending.
                    if (this.campaignType != 7 && this.campaignType != 23) {
                        return;
                    }
                    if (this.campaignStatus == 0) {
                        this.dismissLoading();
                        this.showResultDialog(1002);
                        return;
                    }
                    if (this.campaignStatus == 50) {
                        if (this.campaignType == 23) {
                            this.dismissLoading();
                            this.showResultDialog(1013);
                            return;
                        }
                        this.sendCompleteRewardRequest(true, this.selectedCampaign.getPackageName());
                        return;
                    }
                    if (this.campaignStatus == 125) {
                        // With rewardPending set, onJoinCampaignResult reports the install with
                        // the new auth instead of opening a URL.
                        this.rewardPending = true;
                        this.sdk.trackEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                        try {
                            JSONObject json = new JSONObject();
                            json.put("auth", this.auth);
                            json.put("network", NetworkUtil.getNetworkType(this.context));
                            json.put("channel_code", this.channelCode);
                            this.apiRequest.post(1, this.joinCampaignUrl, json, this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                // If a type 4 request fails, the join still goes ahead, the same as on success.
                if (requestType == 4) {
                    this.sdk.trackEvent("media_offerwall_tab_content_engagement", this.campaignKey);
                    try {
                        JSONObject joinRequest = new JSONObject();
                        joinRequest.put("auth", this.auth);
                        joinRequest.put("network", NetworkUtil.getNetworkType(this.context));
                        joinRequest.put("channel_code", this.channelCode);
                        this.apiRequest.post(1, this.joinCampaignUrl, joinRequest, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                this.dismissLoading();
                // A type 3 failure opens the detail dialog for code 6 with status 0, 50 or 125,
                // and for codes 7 and 23 with status 0. Codes 7 and 23 with status 50 or 125 show
                // result 1003, which also opens that dialog.
                if (this.campaignType == 6) {
                    if (this.campaignStatus != 0 && this.campaignStatus != 50 && this.campaignStatus != 125) {
                        return;
                    }
                } else {
                    if (this.campaignType != 7 && this.campaignType != 23) {
                        return;
                    }
                    if (this.campaignStatus != 0) {
                        if (this.campaignStatus == 50 || this.campaignStatus == 125) {
                            this.showResultDialog(1003);
                        }
                        return;
                    }
                }
            }
            this.showCampaignDialog();
        } catch (Exception ex) {
            this.dismissLoading();
        }
    }

    /**
     * Handles the CPM join reply. On success it builds the click URL, opens it, and then fires
     * each tracking URL with a listener that does nothing. A false Result or bad JSON shows a
     * server error. An empty reply shows the network message.
     */
    private void onJoinCpmResult(ApiResponse result) {
        this.dismissLoading();
        if (result != null && result.hasError()) {
            showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
            return;
        }
        if (result != null && result.getResult().length() > 0) {
            String cUrl;
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackJoinCPMCampaign result = " + result.getResult(), 3);
                JSONObject json = new JSONObject(result.getResult());
                boolean success = json.getBoolean("Result");
                // The tid is read before Result is checked, so a reply without it goes to the
                // JSONException branch even when Result is false.
                String participatedTid = json.getString("CPMParticipatedTid");
                if (!success) {
                    showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
                    return;
                }
                // For integration 16 the tid is wrapped as JSON and URL-encoded. For example, tid
                // abc gives &custom=%7B%22tid%22%3A%22abc%22%7D. If encoding fails, the raw JSON
                // text is used.
                if (this.selectedCampaign.getIntegrationType() == 16) {
                    JSONObject object = new JSONObject();
                    object.put("tid", participatedTid);
                    String tidEncode = object.toString();
                    try {
                        tidEncode = URLEncoder.encode(object.toString(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cUrl = this.selectedCampaign.getClickUrl() + "&custom=" + tidEncode;
                } else {
                    // For integration 40 the click completes only once for each selected campaign
                    // object, guarded by its participated flag.
                    if (this.selectedCampaign.getIntegrationType() == 40) {
                        if (!this.selectedCampaign.isParticipated()) {
                            completeCpmCampaign(json.getString("Auth"));
                            this.selectedCampaign.setParticipated(true);
                        } else {
                            AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackJoinCPMCampaign already completed", 3);
                        }
                    }
                    cUrl = this.selectedCampaign.getClickUrl();
                }
                this.openUrl(cUrl);
            } catch (JSONException e) {
                showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
                e.printStackTrace();
                return;
            }
            try {
                // Tracking requests use type 14, for which the listener given here does nothing,
                // so their results are ignored.
                for (String apCampaignCallback : this.selectedCampaign.getTrackingUrls()) {
                    this.apiRequest.send(14, apCampaignCallback, "", new NetworkRequester.NetResponseListener() {
                        @Override
                        public void onNetResponseListener(int requestType, ApiResponse response) {
                        }
                    });
                }
            } catch (Exception e) {
            }
            return;
        }
        showMessageDialog(this.config.alertTitle, this.config.networkErrorMessage, false);
    }

    /**
     * Posts the CPM click completion (type 28) to the staging host in test mode and to the live
     * host otherwise, signed with the CPM key and the auth from the join reply.
     * onNetResponseListener has no case for 28, so the reply is ignored.
     */
    private void completeCpmCampaign(String campaignAuth) {
        try {
            String key = this.selectedCampaign.getCpmKey();
            if (this.selectedCampaign == null) {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeCampaign failed", 3);
                return;
            }
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeCampaign success", 3);
            if (this.apiRequest == null) {
                this.apiRequest = new NetworkRequester(this.context);
            }
            JSONObject json = new JSONObject();
            json.put("auth", campaignAuth);
            json.put("network", NetworkUtil.getNetworkType(this.context));
            json.put("sign", NetworkUtil.createSign(key, campaignAuth));
            if (OfferwallSdk.testMode) {
                this.apiRequest.post(28, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteCPMClick", json, this);
            } else {
                this.apiRequest.post(28, "https://api.offerwall.example/ap/v1/common/conversion/CompleteCPMClick", json, this);
            }
        } catch (Exception e) {
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeCampaign failed : " + e.getMessage(), 3);
            this.showMessageDialog(this.config.alertTitle, this.config.serverErrorMessage, false);
        }
    }

    /**
     * Shows a non-cancelable notice whose button closes it and, when finishOnConfirm is set, also
     * finishes the activity.
     */
    private void showNoticeDialog(String message, String buttonText, final boolean finishOnConfirm) {
        try {
            this.dismissLoading();
            this.dismissPopupDialog();
            String title = this.config.noticeText;
            this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, message, 1, buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                    if (finishOnConfirm) {
                        TabOfferWallLayout.this.finishActivity();
                    }
                }
            }, isLandscapeMode(this.context, false), false);
            this.popupDialog.setCancelable(false);
            this.popupDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Assumes createHeaderLayout has already set progressLayout.
     */
    private void setProgressHidden(boolean hidden) {
        this.progressLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Records the key of the featured special offer once, and only while the flipper is visible.
     * Exceptions, including a null featured campaign, are swallowed.
     */
    private void markSpecialOfferImpression() {
        try {
            if (this.shownCampaignKeys != null && !this.shownCampaignKeys.contains(this.featuredCampaign.getCampaignKey()) && TextStyler.isVisible(this.specialOfferFlipper)) {
                this.shownCampaignKeys.add(this.featuredCampaign.getCampaignKey());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps a result code to a message and a reaction. Codes 1000 to 1002, 1004 and 1005 show a
     * single-button dialog. 1003 and 1012 reopen the detail dialog, and 1013 offers a button to
     * launch the app. Any other code shows nothing.
     */
    private void showResultDialog(final int resultType) {
        try {
            this.dismissPopupDialog();
            this.dismissLoading();
            String title = this.config.alertTitle;
            String infoText;
            if (resultType == 1000) {
                infoText = this.config.completeMessage;
            } else if (resultType == 1001) {
                infoText = this.config.duplicateMessage;
            } else if (resultType == 1002) {
                infoText = this.config.alreadyInstalledMessage;
            } else if (resultType == 1004) {
                infoText = this.config.rewardCompleteMessage;
            } else if (resultType == 1003) {
                infoText = this.config.notInstalledMessage;
            } else if (resultType == 1005) {
                infoText = this.config.alreadyParticipatedMessage;
            } else if (resultType == 1012) {
                infoText = this.config.retryMessage;
            } else if (resultType == 1013) {
                infoText = this.config.launchAppMessage;
            } else {
                infoText = "";
            }
            if (resultType == 1000 || resultType == 1001 || resultType == 1002 || resultType == 1004 || resultType == 1005) {
                String okText = this.config.confirmText;
                try {
                    this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, infoText, -1, okText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // After result 1004, confirming requests the list again at the
                                // current pageCount, or shows the network notice when offline. The
                                // adapter is then told to redraw.
                                if (resultType == 1004) {
                                    if (NetworkUtil.isConnected(TabOfferWallLayout.this.context)) {
                                        TabOfferWallLayout.this.showProgress(TabOfferWallLayout.this.config.listLoadingMessage, false);
                                        TabOfferWallLayout.this.apiRequest.requestCampaignList(TabOfferWallLayout.this.pageCount, TabOfferWallLayout.this);
                                    } else {
                                        TabOfferWallLayout.this.showNoticeDialog(TabOfferWallLayout.this.config.networkErrorMessage, TabOfferWallLayout.this.config.confirmText, false);
                                    }
                                }
                                if (TabOfferWallLayout.this.adapter != null) {
                                    TabOfferWallLayout.this.adapter.notifyDataSetChanged();
                                }
                                TabOfferWallLayout.this.dismissPopupDialog();
                            } catch (Exception e) {
                            }
                        }
                    }, this.isLandscapeMode(this.context, false), false);
                    this.popupDialog.setCancelable(false);
                    this.popupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultType == 1003 || resultType == 1012) {
                try {
                    this.showCampaignDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultType == 1013) {
                try {
                    String buttonTitle = this.config.cancelText;
                    String launchString = this.config.launchText;
                    this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, infoText, -1, buttonTitle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TabOfferWallLayout.this.dismissPopupDialog();
                        }
                    }, launchString, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Launch reports the install only when the app actually launched.
                                // The dialog closes either way.
                                if (TabOfferWallLayout.this.launchApp(TabOfferWallLayout.this.selectedCampaign.getPackageName())) {
                                    TabOfferWallLayout.this.sendCompleteRewardRequest(true, TabOfferWallLayout.this.selectedCampaign.getPackageName());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            TabOfferWallLayout.this.dismissPopupDialog();
                        }
                    }, this.isLandscapeMode(this.context, false));
                    this.popupDialog.setCancelable(false);
                    this.popupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Handles the join reply. It stores RedirectURL, HideBrowser and Auth, then chooses the next
     * step by state and campaignType. That step may report a pending install, launch an app, fetch
     * video details, or open the redirect. Types that reach the last section are launched or come
     * with an install guide.
     */
    private void onJoinCampaignResult(ApiResponse joinCampaignResponse) {
        // The pending flag is cleared at once, so any reply to this join, even a failed one, ends
        // the wait.
        boolean wasPending = this.rewardPending;
        this.rewardPending = false;
        if (joinCampaignResponse != null && joinCampaignResponse.hasError()) {
            this.dismissLoading();
            this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
            return;
        }
        if (joinCampaignResponse != null && joinCampaignResponse.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackJoinCampaign result = " + joinCampaignResponse.getResult(), 3);
                JSONObject jsonObject = new JSONObject(joinCampaignResponse.getResult());
                boolean success = jsonObject.getBoolean("Result");
                String rResultMsg = jsonObject.getString("ResultMsg");
                int rResultCode = jsonObject.getInt("ResultCode");
                if (jsonObject.has("RedirectURL") && !jsonObject.isNull("RedirectURL")) {
                    this.redirectUrl = jsonObject.getString("RedirectURL");
                } else {
                    this.redirectUrl = "";
                }
                if (jsonObject.has("HideBrowser") && !jsonObject.isNull("HideBrowser")) {
                    this.hideBrowser = jsonObject.getBoolean("HideBrowser");
                } else {
                    this.hideBrowser = false;
                }
                // The tid is read only so that a value that is not a number throws into the
                // JSONException branch.
                if (jsonObject.has("ParticipatedTid") && !jsonObject.isNull("ParticipatedTid")) {
                    jsonObject.getLong("ParticipatedTid");
                }
                if (!success) {
                    this.dismissLoading();
                    // Codes 999 and 1000 show the join limit message. Any other failure shows the
                    // server's own ResultMsg.
                    if (rResultCode != 999 && rResultCode != 1000) {
                        this.showMessageDialog(this.config.joinFailedTitle, rResultMsg, true);
                        return;
                    }
                    this.showMessageDialog(this.config.joinFailedTitle, this.config.joinLimitMessage, true);
                    return;
                }
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackJoinCampaign success, useHiddenBrowser = " + this.hideBrowser + ", redirectURL = " + this.redirectUrl, 3);
                this.auth = jsonObject.getString("Auth");
                // A reward that is waiting from status 125 uses the new auth and ends the flow
                // here. Any answer to that join clears the wait.
                if (wasPending) {
                    this.sendCompleteRewardRequest(true, this.selectedCampaign.getPackageName());
                    this.rewardPending = false;
                    return;
                }
                // Code 10 treats the redirect value as a package name and launches that app.
                if (this.campaignType == 10) {
                    this.dismissLoading();
                    this.launchApp(this.redirectUrl);
                    return;
                }
                // Video codes 16, 26 and 27 fetch the video details next. The loading dialog stays
                // up until that reply.
                if (this.campaignType == 16 || this.campaignType == 26 || this.campaignType == 27) {
                    this.requestRewardVideoDetail(false);
                    return;
                }
                this.dismissLoading();
                // Every code except 25 opens the redirect here. Code 25 goes on to the
                // launch-or-guide section below.
                if (this.campaignType != 25) {
                    // Direct-join campaigns are flagged as participated and fire their tracking
                    // URLs. Results of those calls are ignored.
                    if (this.selectedCampaign.isDirectJoin()) {
                        this.selectedCampaign.setParticipated(true);
                        try {
                            for (String apCampaignCallback : this.selectedCampaign.getTrackingUrls()) {
                                this.apiRequest.send(14, apCampaignCallback, "", new NetworkRequester.NetResponseListener() {
                                    @Override
                                    public void onNetResponseListener(int requestType, ApiResponse response) {
                                    }
                                });
                            }
                        } catch (Exception joinCampaignException) {
                        }
                    }
                    // A campaign target URL, when present, takes priority over the redirect from
                    // the reply.
                    if (this.selectedCampaign.hasTargetUrl()) {
                        this.redirectUrl = this.selectedCampaign.getTargetUrl();
                    }
                    if (this.hideBrowser) {
                        this.openHiddenWebView(this.redirectUrl);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(this.redirectUrl));
                    try {
                        this.context.startActivity(intent);
                    } catch (Exception exception) {
                        this.showMessageDialog(this.config.joinFailedTitle, this.config.browserErrorMessage, true);
                        exception.printStackTrace();
                    }
                    return;
                }
            } catch (JSONException e) {
                this.dismissLoading();
                this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
                e.printStackTrace();
                return;
            }
            // Execute campaigns: launch the app, or guide the user to install it
            try {
                // If the app launches, an execute completion (type 19) is reported. Otherwise a
                // participate flag is stored and a guide dialog offers to open the redirect.
                if (this.launchApp(this.selectedCampaign.getPackageName())) {
                    this.sendCompleteRewardRequest(false, this.selectedCampaign.getPackageName());
                    return;
                }
                this.dismissPopupDialog();
                PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, true);
                String title = this.config.noticeText;
                String message = this.config.executeGuideMessage;
                String cancelText = this.config.cancelText;
                String goText = this.config.goText;
                this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, message, -1, cancelText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabOfferWallLayout.this.dismissPopupDialog();
                    }
                }, goText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (TabOfferWallLayout.this.hideBrowser) {
                                TabOfferWallLayout.this.openHiddenWebView(TabOfferWallLayout.this.redirectUrl);
                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(TabOfferWallLayout.this.redirectUrl));
                                TabOfferWallLayout.this.context.startActivity(intent);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, this.isLandscapeMode(this.context, false));
                this.popupDialog.setCancelable(false);
                this.popupDialog.show();
            } catch (Exception e) {
            }
            return;
        }
        this.dismissLoading();
        this.showMessageDialog(this.config.alertTitle, this.config.networkErrorMessage, false);
    }

    /**
     * Filters campaigns and updates the list, the banner and the reward label. It shows the
     * no-campaign dialog when nothing can be shown. serverError only chooses that dialog's text.
     * On the first page it also attaches the adapter to the list or grid.
     */
    private void refreshOfferWall(boolean serverError) {
        try {
            this.rewardTotal = 0L;
            this.dismissLoading();
            if (this.campaigns == null || this.campaigns.size() == 0) {
                this.showNoCampaignDialog(serverError);
                return;
            }
            if (this.offerWallState != null && this.offerWallState.isSignEnabled()) {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "sign1 : true", 3);
                CacheUtil.refresh(this.context);
            }
            this.applyCampaignFilter();
            // Only portrait checks this here. In landscape the entries may have moved into
            // pinnedCampaigns, which is checked below.
            if (!isLandscapeMode(this.context, false)) {
                if (this.visibleCampaigns == null || this.visibleCampaigns.size() == 0) {
                    this.showNoCampaignDialog(serverError);
                    return;
                }
            }
            // Tabs of type 0 (wall type 3) or type 8 (other wall types) may show the empty dialog
            // in landscape only if pinnedCampaigns is empty too.
            if (this.offerwallType == 3 && selectedTabType == 0 ||
                    this.offerwallType != 3 && selectedTabType == 8) {
                if (this.visibleCampaigns == null || this.visibleCampaigns.size() == 0) {
                    if (!isLandscapeMode(this.context, false)) {
                        this.showNoCampaignDialog(false);
                        return;
                    }
                    if (this.pinnedCampaigns == null || this.pinnedCampaigns.size() == 0) {
                        this.showNoCampaignDialog(false);
                        return;
                    }
                }
            }
            // The shop-only type (2) has no banner. Other types restart the rotation timer and
            // show the banner container only when a featured campaign exists.
            if (this.offerwallType != 2) {
                startSpecialOfferRolling();
                if (this.featuredCampaign != null && this.specialOfferContainer != null) {
                    this.specialOfferContainer.setVisibility(VISIBLE);
                } else if (this.specialOfferContainer != null) {
                    this.specialOfferContainer.setVisibility(GONE);
                }
            }
            // The adapter is attached only when pageCount is still 1. Later calls only notify it.
            if (isLandscapeMode(this.context, false)) {
                if (this.pageCount == 1) {
                    this.gridView.setAdapter(this.adapter);
                }
            } else if (this.pageCount == 1) {
                this.listView.setAdapter(this.adapter);
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            this.updateRewardTotal();
        } catch (Exception e) {
            e.printStackTrace();
            this.dismissLoading();
        }
    }

    private boolean launchApp(String packageName) {
        try {
            Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed because the context may not be an activity. A missing launch
            // intent throws and returns false.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The reference is cleared only when the dialog is showing, so one that is already dismissed
     * stays referenced until it is replaced.
     */
    private void dismissPopupDialog() {
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
            this.popupDialog = null;
        }
    }

    /**
     * Handles the news join reply. On success it marks an external item read and opens its URL
     * with the new auth and a sign. Otherwise it opens the news dialog, which sends the completion
     * once when the user finishes. Missing keys, a false Result or an empty reply show an error.
     */
    private void onJoinNewsResult(ApiResponse result) {
        this.dismissLoading();
        if (result != null && result.hasError()) {
            this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
            return;
        }
        if (result != null && result.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackJoinNewsCampaign result = " + result.getResult(), 3);
                JSONObject jsonObject = new JSONObject(result.getResult());
                boolean success = jsonObject.getBoolean("Result");
                jsonObject.getString("NewsParticipatedTid");
                // Auth is read before Result is checked, so a failed reply that carries an Auth
                // still replaces the stored value.
                this.auth = jsonObject.getString("Auth");
                if (success) {
                    if (this.selectedCampaign.isExternalNews()) {
                        PrefManager.getInstance().markNewsRead(this.context, this.selectedCampaign.getNewsId());
                        String completeUrl = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
                                this.selectedCampaign.getNewsUrl(), this.auth,
                                Integer.valueOf(this.selectedCampaign.getMinViewSeconds()),
                                Integer.valueOf(this.selectedCampaign.getScrollThreshold()),
                                NetworkUtil.createSign(this.selectedCampaign.getNewsCampaignKey(), this.auth),
                                NetworkUtil.getNetworkType(this.context));
                        this.openUrl(completeUrl);
                        return;
                    }
                    this.newsDialog = new NewsCampaignDialog(this.context, this.themeStyle, this.selectedCampaign, this.config, new ActionCallback() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Completion is sent only the first time. The campaign is then marked
                            // read and completed on the device, and the dismiss listener redraws
                            // the list to show that.
                            if (!TabOfferWallLayout.this.selectedCampaign.isNewsCompleted()) {
                                TabOfferWallLayout.this.completeNewsCampaign();
                                PrefManager.getInstance().markNewsRead(TabOfferWallLayout.this.context, TabOfferWallLayout.this.selectedCampaign.getNewsId());
                                TabOfferWallLayout.this.selectedCampaign.setNewsCompleted(true);
                            }
                        }
                    });
                    this.newsDialog.show();
                    this.newsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dia) {
                            if (TabOfferWallLayout.this.adapter != null) {
                                TabOfferWallLayout.this.adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
                return;
            } catch (JSONException e) {
                this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
                e.printStackTrace();
                return;
            }
        }
        this.showMessageDialog(this.config.alertTitle, this.config.networkErrorMessage, false);
    }

    /**
     * Opens the URL in whatever app handles a view intent. If none can, the exception is swallowed
     * and nothing happens.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            this.context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a video error with two buttons: OK only closes it, and Retry posts the video detail
     * request again with a loading dialog. networkError chooses the load-failed text over the
     * server-error text.
     */
    private void showVideoErrorDialog(boolean networkError) {
        try {
            this.dismissLoading();
            this.dismissPopupDialog();
            String title = this.config.noticeText;
            String okText = this.config.confirmText;
            String retryText = this.config.retryText;
            String message = networkError ? this.config.loadFailedMessage : this.config.serverErrorMessage;
            this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, message, -1, okText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                }
            }, retryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.requestRewardVideoDetail(true);
                    TabOfferWallLayout.this.dismissPopupDialog();
                }
            }, this.isLandscapeMode(this.context, false));
            this.popupDialog.setCancelable(false);
            this.popupDialog.setCanceledOnTouchOutside(false);
            this.popupDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the news completion (type 30), signed with the news key and auth, to the staging host
     * in test mode and to the live host otherwise. There is no case for 30 in
     * onNetResponseListener, so the reply is ignored.
     */
    private void completeNewsCampaign() {
        try {
            String auth = this.auth;
            if (this.selectedCampaign != null) {
                String key = this.selectedCampaign.getNewsCampaignKey();
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeNewsCampaign : " + key, 3);
                if (this.apiRequest == null) {
                    this.apiRequest = new NetworkRequester(this.context);
                }
                JSONObject json = new JSONObject();
                json.put("auth", this.auth);
                json.put("network", NetworkUtil.getNetworkType(this.context));
                json.put("sign", NetworkUtil.createSign(key, auth));
                if (OfferwallSdk.testMode) {
                    this.apiRequest.post(30, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", json, this);
                } else {
                    this.apiRequest.post(30, "https://api.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", json, this);
                }
            } else {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeNewsCampaign failed", 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "completeNewsCampaign failed : " + e.getMessage(), 3);
        }
    }

    /**
     * Handles the execute completion reply. Success shows result 1004, refreshes and clears the
     * SDK's refresh flag. Code 2000 shows result 1005, and code 2050 clears the participate flag,
     * both followed by a refresh. Other failures show the server message.
     */
    private void onRewardAppExecuteResult(ApiResponse rAppResult) {
        this.dismissLoading();
        if (rAppResult != null && rAppResult.hasError()) {
            this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
            return;
        }
        if (rAppResult != null && rAppResult.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackRewardAppExecute result = " + rAppResult.getResult(), 3);
                JSONObject jsonObject = new JSONObject(rAppResult.getResult());
                boolean rResult = jsonObject.getBoolean("Result");
                int rResultCode = jsonObject.getInt("ResultCode");
                String rResultMsg = jsonObject.getString("ResultMsg");
                if (rResult) {
                    this.showResultDialog(1004);
                    this.refreshOfferWall(false);
                    if (this.sdk != null) {
                        this.sdk.setNeedRefresh(false);
                    }
                    return;
                }
                if (rResultCode == 2000) {
                    this.showResultDialog(1005);
                } else {
                    if (rResultCode != 2050) {
                        this.showMessageDialog(this.config.joinFailedTitle, rResultMsg, true);
                        return;
                    }
                    PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                }
                this.refreshOfferWall(false);
                return;
            } catch (JSONException e) {
                this.showMessageDialog(this.config.noticeText, this.config.errorTitle, true);
                e.printStackTrace();
                return;
            }
        }
        this.showMessageDialog(this.config.noticeText, this.config.networkErrorMessage, false);
    }

    /**
     * Loads the URL in a WebView that is created once, kept invisible, added to this layout and
     * run with JavaScript on. Store web links are rewritten to the market scheme and handed to
     * openUrl. Other links load in the same WebView.
     */
    private void openHiddenWebView(final String urlString) {
        try {
            if (this.webView == null) {
                this.webView = new WebView(this.appContext);
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.setWebChromeClient(new WebChromeClient());
                this.addView(this.webView);
                this.webView.setVisibility(INVISIBLE);
                this.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            AdLog.log(TabOfferWallLayout.this.context, "ApTPMNOfferWallLayout", "shouldOverrideUrlLoading = " + url, 3);
                            if (url != null && url.startsWith("http://play.google.com/store/apps/")) {
                                url = url.replace("http://play.google.com/store/apps/", "market://");
                            } else if (url != null && url.startsWith("https://play.google.com/store/apps/")) {
                                url = url.replace("https://play.google.com/store/apps/", "market://");
                            }
                            // It returns false after handing the link to openUrl and true after
                            // loading any other URL itself.
                            if (url != null && url.contains("market://")) {
                                TabOfferWallLayout.this.openUrl(url);
                                return false;
                            }
                            view.loadUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "openWebViewBrowser = " + urlString, 3);
            this.webView.loadUrl(urlString);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a notice with two buttons: OK closes the activity, and Inquiry opens the stored no-ad
     * landing URL, or the default help page when that value is empty. serverError only chooses the
     * text.
     */
    private void showNoCampaignDialog(boolean serverError) {
        try {
            this.dismissLoading();
            this.dismissPopupDialog();
            String title = this.config.noticeText;
            String defaultMessage = this.config.noCampaignMessage + "\n" + this.config.inquiryGuideMessage;
            String okText = this.config.confirmText;
            String inquiryText = this.config.inquiryText;
            String message = serverError ? this.config.noCampaignErrorMessage + "\n" + this.config.inquiryGuideMessage : defaultMessage;
            this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, message, -1, okText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                    TabOfferWallLayout.this.finishActivity();
                }
            }, inquiryText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                    String landingUrl = PrefManager.getInstance().getString(TabOfferWallLayout.this.context, "adpopcorn_sdk_flag", "no_ad_landingurl",
                            "https://faq.offerwall.example/FAQ");
                    String url = landingUrl != null && landingUrl.length() > 0 ? landingUrl
                            : "https://faq.offerwall.example/FAQ";
                    TabOfferWallLayout.this.openUrl(url);
                }
            }, this.isLandscapeMode(this.context, false));
            this.popupDialog.setCancelable(false);
            this.popupDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the main-looper handler and the rotation runnable only once, so later calls reuse
     * the same pair and removeCallbacks keeps working.
     */
    private void initHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        if (this.flipRunnable == null) {
            this.flipRunnable = new Runnable() {
                @Override
                public void run() {
                    TabOfferWallLayout.this.showNextSpecialOffer();
                }
            };
        }
    }

    /**
     * Handles the install completion reply. For code 23 it stays silent: it only marks completion
     * or clears the flag and shows no dialogs. For other codes, success shows result 1004, marks
     * the campaign completed and refreshes. Code 2000 marks it completed, code 2050 clears the
     * participate flag, and any other failure shows ResultMsg.
     */
    private void onRewardAppInstallResult(ApiResponse flowInstallResponse) {
        this.dismissLoading();
        if (flowInstallResponse != null && flowInstallResponse.hasError()) {
            if (this.campaignType == 23) {
                return;
            }
            this.showMessageDialog(this.config.errorTitle, this.config.serverErrorMessage, false);
            return;
        }
        if (flowInstallResponse != null && flowInstallResponse.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackRewardAppInstall result = " + flowInstallResponse.getResult(), 3);
                JSONObject jsonObject = new JSONObject(flowInstallResponse.getResult());
                boolean flowInstall = jsonObject.getBoolean("Result");
                int rResultCode = jsonObject.getInt("ResultCode");
                String rResultMsg = jsonObject.getString("ResultMsg");
                if (flowInstall) {
                    if (this.campaignType != 23) {
                        this.showResultDialog(1004);
                        PrefManager.getInstance().markCompleted(this.context, this.selectedCampaign.getCampaignKey());
                        this.refreshOfferWall(false);
                        if (this.sdk != null) {
                            this.sdk.setNeedRefresh(false);
                        }
                        return;
                    }
                    PrefManager.getInstance().markCompleted(this.context, this.selectedCampaign.getCampaignKey());
                    return;
                }
                if (this.campaignType != 23) {
                    if (rResultCode == 2000) {
                        this.showResultDialog(1005);
                        PrefManager.getInstance().markCompleted(this.context, this.selectedCampaign.getCampaignKey());
                    } else {
                        if (rResultCode != 2050) {
                            this.showMessageDialog(this.config.joinFailedTitle, rResultMsg, true);
                            return;
                        }
                        PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                    }
                    this.refreshOfferWall(false);
                    return;
                }
                if (rResultCode != 2000) {
                    if (rResultCode == 2050) {
                        PrefManager.getInstance().putBoolean(this.appContext, "participateFlag", this.campaignKey, false);
                    }
                    return;
                }
                PrefManager.getInstance().markCompleted(this.context, this.selectedCampaign.getCampaignKey());
                return;
            } catch (JSONException e) {
                if (this.campaignType != 23) {
                    this.showMessageDialog(this.config.noticeText, this.config.errorTitle, true);
                }
                e.printStackTrace();
                return;
            }
        }
        if (this.campaignType == 23) {
            return;
        }
        this.showMessageDialog(this.config.noticeText, this.config.networkErrorMessage, false);
    }

    /**
     * Starts the video activity only when Result is true and the parser returns details. Every
     * other reply, including bad JSON, shows the retry dialog. An error reply uses the load-failed
     * text, and the rest use the server-error text.
     */
    private void onVideoDetailResult(ApiResponse videoInfoResponse) {
        if (videoInfoResponse != null && videoInfoResponse.hasError()) {
            this.showVideoErrorDialog(true);
            return;
        }
        if (videoInfoResponse != null && videoInfoResponse.getResult().length() > 0) {
            try {
                AdLog.log(this.context, "ApTPMNOfferWallLayout", "callbackVideoAdDetailInfoRequest result = " + videoInfoResponse.getResult(), 3);
                if (new JSONObject(videoInfoResponse.getResult()).getBoolean("Result")) {
                    VideoAdDetail vAd = VideoAdParser.parse(videoInfoResponse.getResult());
                    if (vAd != null) {
                        this.dismissLoading();
                        this.startVideoAdActivity(this.selectedCampaign.getCampaignKey(), this.auth,
                                vAd.getAverageRating(), vAd.getLandscapeImageUrl(), vAd.getClickAction(), vAd.getDescription(), vAd.getIconImageUrl(),
                                vAd.getCampaignName(), vAd.getNumberOfDownloads(), vAd.getRedirectUrl(), vAd.getVideoUrl(), vAd.getAdType(),
                                vAd.isAutoRedirect(), this.selectedCampaign.getRewardName(), vAd.getSkipAllowSeconds(),
                                vAd.getVideoImpressionUrl(), vAd.getMoreClickReportUrl(), this.selectedCampaign.getCondition());
                        return;
                    }
                }
            } catch (JSONException e) {
            }
        }
        this.showVideoErrorDialog(false);
    }

    /**
     * Closing is wrapped so that a dialog whose window is gone does not break the caller.
     */
    private void dismissLoading() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an activity. Otherwise it finishes with no exit animation and tells the
     * SDK the wall has closed.
     */
    private void finishActivity() {
        try {
            if (this.activity != null) {
                this.activity.finish();
                this.activity.overridePendingTransition(0, 0);
                if (this.sdk != null) {
                    this.sdk.notifyClosed((String) null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets every endpoint from the staging or the live host, based on the SDK's test mode at the
     * time of the call. It is called again after each list reply, so a mode change takes effect on
     * the next page.
     */
    private void initOfferWallUrl() {
        String uAPIDomain = "https://api.offerwall.example/ap/v1";
        String sAPIDomain = "https://api-staging.offerwall.example/ap/v1";
        if (OfferwallSdk.testMode) {
            this.checkCampaignUrl = sAPIDomain + "/sdk/media/checkcampaign";
            this.joinCampaignUrl = sAPIDomain + "/sdk/media/joincampaign";
            this.completeInstallUrl = sAPIDomain + "/common/conversion/completeinstallcampaign";
            this.rewardVideoUrl = sAPIDomain + "/sdk/video/getrewardvideodetail";
            this.completeExecuteUrl = sAPIDomain + "/common/conversion/completeexecutecampaign";
            this.joinCpmUrl = sAPIDomain + "/sdk/media/joincpmcampaign";
        } else {
            this.checkCampaignUrl = uAPIDomain + "/sdk/media/checkcampaign";
            this.joinCampaignUrl = uAPIDomain + "/sdk/media/joincampaign";
            this.completeInstallUrl = uAPIDomain + "/common/conversion/completeinstallcampaign";
            this.rewardVideoUrl = uAPIDomain + "/sdk/video/getrewardvideodetail";
            this.completeExecuteUrl = uAPIDomain + "/common/conversion/completeexecutecampaign";
            this.joinCpmUrl = uAPIDomain + "/sdk/media/joincpmcampaign";
        }
        this.joinNewsUrl = (OfferwallSdk.testMode ? sAPIDomain : uAPIDomain) + "/sdk/media/joinnewscampaign";
    }

    /**
     * Resets paging, decides whether the reward splash shows today, and requests the first page
     * unless loading is deferred. The loading dialog is shown only when no splash will cover the
     * screen. Offline, a notice closes the activity.
     */
    private void initCampaignLoading() {
        this.loading = false;
        this.noMoreCampaigns = false;
        this.pageCount = 1;
        long splashReward = PrefManager.getInstance().getLong(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
        boolean splashFlag = StyleManager.getInstance().getBoolean("ALWAYS_SHOW_SPLASH_DIALOG");
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (!splashFlag) {
            // The stored day-of-year marks the day the splash last showed. A match hides it unless
            // the always-show style flag is set.
            if (dayOfYear == PrefManager.getInstance().getInt(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)) {
                this.splashShown = true;
            }
        } else {
            this.splashShown = false;
        }
        if (!this.noMoreCampaigns && this.pageCount <= this.pageLimit) {
            AdLog.log(this.context, "ApTPMNOfferWallLayout", "initCampaignLoading", 3);
            if (NetworkUtil.isConnected(this.context)) {
                // The loading dialog appears for wall type 3, when no reward is stored, or when
                // the splash is already shown. Otherwise the splash takes its place.
                if (this.offerwallType == 3 || splashReward == 0L || this.splashShown) {
                    this.showProgress(this.config.listLoadingMessage, false);
                }
                if (!this.offerWallState.isDeferredLoading()) {
                    this.apiRequest.requestCampaignList(this.pageCount, this);
                }
            } else {
                this.showNoticeDialog(this.config.networkErrorMessage, this.config.confirmText, true);
            }
        } else {
            this.setProgressHidden(true);
        }
        try {
            // The splash needs a stored reward above 0 and no open detail, support or popup
            // dialog. Wall type 3 never shows it.
            if (this.offerwallType != 3 && !this.splashShown && (this.mainDialog == null || !this.mainDialog.isShowing()) && (this.tabDialog == null || !this.tabDialog.isShowing()) && (this.popupDialog == null || !this.popupDialog.isShowing()) && splashReward > 0L) {
                String currencyName = PrefManager.getInstance().getString(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
                Dialog splashDialog = new RewardSplashDialog(this.context, splashReward, currencyName, this.themeStyle);
                splashDialog.show();
                splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // With deferred loading, closing the splash shows a cancellable loading
                        // dialog.
                        if (TabOfferWallLayout.this.offerWallState.isDeferredLoading()) {
                            TabOfferWallLayout.this.showProgress(TabOfferWallLayout.this.config.listLoadingMessage, true);
                        }
                    }
                });
                // Storing today's day-of-year hides the splash for the rest of the day.
                PrefManager.getInstance().putInt(this.context, "adpopcorn_splash_reward_sp",
                        "adpopcorn_splash_reward_imp_day", dayOfYear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds rootLayout holding the content column and the header layout. Landscape gets a
     * two-column grid with the special offer view as header. Portrait gets a one-column list whose
     * header holds the top bar, the tabs and the banner. Each builds its own adapter over
     * visibleCampaigns and shares the click and scroll listeners.
     */
    private void initLayout() {
        int bottomBarHeight = StyleManager.getInstance().getInt("BOTTOM_BAR_HEIGHT");
        if (this.offerwallType == 1) {
            setBackgroundColor(Color.parseColor("#a6000000"));
        }
        this.rootLayout = new FrameLayout(this.appContext);
        FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout.setLayoutParams(rootParam);
        this.rootLayout.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));
        this.contentLayout = new LinearLayout(this.appContext);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_BG_COLOR"));
        this.contentLayout.setLayoutParams(linearParams);
        // The bottom padding equals the height given to the header layout, which is stacked in the
        // same frame after the content.
        this.contentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(this.context, bottomBarHeight));
        this.rootLayout.addView(this.contentLayout);
        this.rootLayout.addView(createHeaderLayout(bottomBarHeight));
        int sidePadding = StyleManager.getInstance().getInt("OFFERWALL_LR_PADDING");
        if (this.offerwallType == 2) {
            sidePadding = 0;
        }
        int footerMargin = StyleManager.getInstance().getInt("CAMPAIGN_LIST_FOOTER_MARGIN_DP");
        LinearLayout footer = new LinearLayout(this.appContext);
        footer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, footerMargin)));
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (isLandscapeMode(this.context, false)) {
            this.gridView = new CampaignGridView(this.appContext);
            this.gridView.setLayoutParams(listParams);
            this.gridView.setSelector(new StateListDrawable());
            this.gridView.setPadding(DisplayUtils.dpToPx(this.context, 8),
                    DisplayUtils.dpToPx(this.context, 8), DisplayUtils.dpToPx(this.context, 8), 0);
            this.gridView.setNumColumns(2);
            this.gridView.setHorizontalSpacing(DisplayUtils.dpToPx(this.context, 8));
            this.gridView.setVerticalSpacing(0);
            this.gridView.addHeader(createSpecialOfferView());
            this.gridView.addFooter(footer);
            this.contentLayout.addView(this.gridView);
            this.adapter = new CampaignAdapter(this.appContext, this.visibleCampaigns, this.config, true, this.offerwallType, this.tabType, false);
            this.gridView.setOnItemClickListener(this.itemClickListener);
            this.gridView.setOnScrollListener(this.scrollListener);
        } else {
            this.listView = new CampaignGridView(this.appContext);
            this.listView.setVerticalScrollBarEnabled(false);
            this.listView.setLayoutParams(listParams);
            this.listView.setSelector(new StateListDrawable());
            this.listView.setNumColumns(1);
            this.listView.setHorizontalSpacing(0);
            this.listView.setVerticalSpacing(0);
            this.listView.addHeader(createOfferList());
            this.contentLayout.addView(this.listView);
            this.adapter = new CampaignAdapter(this.appContext, this.visibleCampaigns, this.config, false, this.offerwallType, this.tabType, false);
            this.listView.setSelector(new StateListDrawable());
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.listView.setOnScrollListener(this.scrollListener);
            this.listView.setPadding(DisplayUtils.dpToPx(this.context, sidePadding), 0,
                    DisplayUtils.dpToPx(this.context, sidePadding), 0);
        }
        this.addView(this.rootLayout);
    }

    /**
     * Gets the SDK instance and its state, loads strings, resets paging flags and lists, measures
     * the display and builds the network requester and the handler. It marks the device as a user
     * and clears the daily impression store on the first visit of each day.
     */
    private void initData() {
        this.sdk = OfferwallSdk.getInstance(this.context);
        this.offerWallState = this.sdk.getStatus();
        ImageLoader2.init(this.context);
        DisplayUtils.reset();
        DisplayUtils.init((Activity) this.context);
        this.config = AppStrings.getInstance();
        this.config.load();
        this.pageCount = 1;
        this.noMoreCampaigns = false;
        this.needsCompletion = false;
        this.loadFailed = false;
        this.channelCode = 1;
        this.visibleCampaigns = new ArrayList<>();
        this.specialOffers = new ArrayList<>();
        // A placeholder featured campaign. The first filter pass sets the field again.
        this.featuredCampaign = new Campaign2();
        this.pinnedCampaigns = new ArrayList<>();
        this.shownCampaignKeys = new ArrayList<>();
        this.visitedKeys = new ArrayList<>();
        this.displayWidth = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (this.offerwallType == 1) {
            this.setPadding(DisplayUtils.dpToPx(this.context, 9), DisplayUtils.dpToPx(this.context, 15), DisplayUtils.dpToPx(this.context, 9), DisplayUtils.dpToPx(this.context, 15));
            // For example, on a 1080 px screen at density 3, the 9 dp side paddings remove 54 px,
            // leaving 1026.
            this.displayWidth -= DisplayUtils.dpToPx(this.context, 18);
        }
        if (this.apiRequest == null) {
            this.apiRequest = new NetworkRequester(this.context);
        }
        this.themeStyle = DialogFactory.getThemeStyle(this.context);
        PrefManager.getInstance().putBoolean(this.context, "adpopcorn_sdk_flag", "isAdPopcornUser", true);
        this.initHandler();
        try {
            int toDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // When the stored visit day differs from today, the impression store is cleared and
            // today is saved, so the clear runs once per day.
            if (toDay != PrefManager.getInstance().getInt(this.context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1)) {
                PrefManager.getInstance().clear(this.context, "adpopcorn_choice_impression_sp");
                PrefManager.getInstance().putInt(this.context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", toDay);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wires the support bar's views, found by ids 0, 2, 3, 5, 7 and 8. Back finishes the activity,
     * inquiry opens the landing page, the support button opens its dialog and the terms text opens
     * the privacy page. The currency and reward views are kept for updateRewardTotal.
     */
    private RelativeLayout createTopBar() {
        SupportLayout supportLayout = new SupportLayout(this.appContext);
        LinearLayout backButton = (LinearLayout) supportLayout.findViewById(0);
        TextView inquiryLabel = (TextView) supportLayout.findViewById(2);
        TextView inquiryButton = (TextView) supportLayout.findViewById(3);
        TextView termsText = (TextView) supportLayout.findViewById(5);
        currencyView = (TextView) supportLayout.findViewById(7);
        rewardCountView = (TextView) supportLayout.findViewById(8);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabOfferWallLayout.this.finishActivity();
            }
        });
        inquiryLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noAdUrl = PrefManager.getInstance().getString(context, "adpopcorn_sdk_flag", "no_ad_landingurl", "https://faq.offerwall.example/FAQ");
                String url = noAdUrl != null && noAdUrl.length() > 0 ? noAdUrl
                        : "https://faq.offerwall.example/FAQ";
                TabOfferWallLayout.this.openUrl(url);
            }
        });
        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabOfferWallLayout.this.showCustomerSupportDialog();
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabOfferWallLayout.this.openUrl("https://www.offerwall.example/policy/privacy");
            }
        });
        return supportLayout;
    }

    /**
     * Builds the banner and pinned-campaign header. A click checks the campaign (type 0) through
     * channel 3, and the click event is tracked once per key. The flipper slides a new image in
     * from the right as the old one slides out left, each over one second. If building fails, an
     * empty zero-height view is returned.
     */
    private View createSpecialOfferView() {
        try {
            if (this.specialOfferContainer != null) {
                this.specialOfferContainer.removeAllViews();
                this.specialOfferContainer = null;
            }
            this.specialOfferView = new CampaignListView(this.appContext, this.displayWidth, this.isLandscapeMode(this.context, false), this.offerwallType, this.config, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TabOfferWallLayout.this.mainDialog != null && TabOfferWallLayout.this.mainDialog.isShowing()) {
                            return;
                        }
                        // Tag 0 is the featured banner. Tag n selects pinnedCampaigns entry n-1.
                        int tag = (Integer) v.getTag();
                        if (NetworkUtil.isConnected(TabOfferWallLayout.this.context)) {
                            if (tag == 0) {
                                TabOfferWallLayout.this.selectedCampaign = TabOfferWallLayout.this.featuredCampaign;
                            } else {
                                TabOfferWallLayout.this.selectedCampaign = TabOfferWallLayout.this.pinnedCampaigns.get(tag - 1);
                            }
                            TabOfferWallLayout.this.campaignType = TabOfferWallLayout.this.selectedCampaign.getPartiTypeCode();
                            TabOfferWallLayout.this.joinAuth = TabOfferWallLayout.this.selectedCampaign.getAuth();
                            TabOfferWallLayout.this.campaignKey = TabOfferWallLayout.this.selectedCampaign.getCampaignKey();
                            TabOfferWallLayout.this.showProgress(TabOfferWallLayout.this.config.loadingMessage, false);
                            TabOfferWallLayout.this.channelCode = 3;
                            JSONObject checkCampaign = new JSONObject();
                            checkCampaign.put("auth", TabOfferWallLayout.this.joinAuth);
                            checkCampaign.put("network", NetworkUtil.getNetworkType(TabOfferWallLayout.this.context));
                            TabOfferWallLayout.this.apiRequest.post(0, TabOfferWallLayout.this.checkCampaignUrl, checkCampaign, TabOfferWallLayout.this);
                            if (TabOfferWallLayout.this.visitedKeys != null && !TabOfferWallLayout.this.visitedKeys.contains(TabOfferWallLayout.this.campaignKey)) {
                                TabOfferWallLayout.this.sdk.trackEvent("media_offerwall_tab_content_click", TabOfferWallLayout.this.campaignKey);
                                TabOfferWallLayout.this.visitedKeys.add(TabOfferWallLayout.this.campaignKey);
                            }
                        } else {
                            TabOfferWallLayout.this.showNoticeDialog(TabOfferWallLayout.this.config.networkErrorMessage, TabOfferWallLayout.this.config.confirmText, false);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            this.specialOfferContainer = (LinearLayout) this.specialOfferView.findViewById(0);
            this.specialOfferFlipper = (ViewFlipper) this.specialOfferView.findViewById(1);
            TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            inAnim.setFillAfter(true);
            inAnim.setDuration(1000L);
            TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            outAnim.setFillAfter(false);
            outAnim.setDuration(1000L);
            this.specialOfferFlipper.setInAnimation(inAnim);
            this.specialOfferFlipper.setOutAnimation(outAnim);
            return this.specialOfferView;
        } catch (Exception e) {
            e.printStackTrace();
            View emptyView = new View(this.appContext);
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            return emptyView;
        }
    }

    /**
     * Builds the portrait list header: the top bar, then the tab bar, then (for every wall type
     * except 2) the special offer view.
     */
    private LinearLayout createOfferList() {
        this.tabRoot = new LinearLayout(appContext);
        LinearLayout.LayoutParams tabListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabListParams.gravity = Gravity.CENTER;
        this.tabRoot.setOrientation(LinearLayout.VERTICAL);
        this.tabRoot.setGravity(Gravity.CENTER);
        this.tabRoot.setLayoutParams(tabListParams);
        this.tabRoot.setBackgroundColor(Color.parseColor("#e6fcfcfc"));
        this.tabRoot.addView(this.createTopBar());
        if (this.offerwallType == 2) {
            this.tabRoot.addView(this.createTabBar(0));
        } else {
            this.tabRoot.addView(createTabBar(0));
            this.tabRoot.addView(this.createSpecialOfferView());
        }
        return this.tabRoot;
    }

    /**
     * Asks the user to confirm a campaign that needs it. Go stores the participate flag for codes
     * 7 and 23, posts the join with the current auth and channel, and closes both the detail
     * dialog and this one.
     */
    private void showConfirmDialog() {
        try {
            this.dismissPopupDialog();
            String title = this.config.noticeText;
            String ment = this.config.confirmRequiredMessage;
            String cancelText = this.config.cancelText;
            String goText = this.config.goText;
            this.popupDialog = new DialogFactory.MessageDialog(this.context, this.themeStyle, title, ment, -1, cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabOfferWallLayout.this.dismissPopupDialog();
                }
            }, goText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TabOfferWallLayout.this.campaignType == 7 || TabOfferWallLayout.this.campaignType == 23) {
                        PrefManager.getInstance().putBoolean(TabOfferWallLayout.this.appContext, "participateFlag", TabOfferWallLayout.this.campaignKey, true);
                        if (TabOfferWallLayout.this.adapter != null) {
                            TabOfferWallLayout.this.adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONObject joinRequest = new JSONObject();
                        joinRequest.put("auth", TabOfferWallLayout.this.auth);
                        joinRequest.put("network", NetworkUtil.getNetworkType(TabOfferWallLayout.this.context));
                        joinRequest.put("channel_code", TabOfferWallLayout.this.channelCode);
                        TabOfferWallLayout.this.apiRequest.post(1, TabOfferWallLayout.this.joinCampaignUrl, joinRequest, TabOfferWallLayout.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TabOfferWallLayout.this.mainDialog != null) {
                        TabOfferWallLayout.this.mainDialog.dismiss();
                        TabOfferWallLayout.this.mainDialog = null;
                    }
                    TabOfferWallLayout.this.dismissPopupDialog();
                }
            }, this.isLandscapeMode(this.context, false));
            this.popupDialog.setCancelable(false);
            this.popupDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens customer support full screen when the theme is the translucent fullscreen one. Banner
     * rotation is stopped while it is open, and closing it advances one banner and restarts the
     * timer.
     */
    private void showCustomerSupportDialog() {
        try {
            boolean fullscreen = this.themeStyle == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            this.tabDialog = new CustomerSupportDialog(this.context, this.themeStyle, this.isLandscapeMode(this.context, false), this.config, fullscreen, this);
            this.tabDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    TabOfferWallLayout.this.showNextSpecialOffer();
                }
            });
            this.tabDialog.show();
            this.stopSpecialOfferRolling();
        } catch (Exception e) {
        }
    }

    /**
     * The landscape flag is read from the current configuration, not the stored one. The dismiss
     * listener clears mainDialog so that list taps work again.
     */
    private void showCampaignDialog() {
        this.dismissLoading();
        try {
            if (this.isLandscapeMode(this.context, true)) {
                this.mainDialog = new CampaignDialog(this.context, this.themeStyle, this.selectedCampaign, this.config, this.actionClickListener, true, this.multiWindow);
            } else {
                this.mainDialog = new CampaignDialog(this.context, this.themeStyle, this.selectedCampaign, this.config, this.actionClickListener, false, this.multiWindow);
            }
            this.mainDialog.show();
            this.mainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (TabOfferWallLayout.this.mainDialog != null) {
                        TabOfferWallLayout.this.mainDialog = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a centered label once and then only toggles it, so it follows the test mode as of
     * the last list reply.
     */
    private void updateTestModeLabel() {
        try {
            if (this.testModeLabel == null) {
                this.testModeLabel = new TextView(this.appContext);
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                labelParams.gravity = Gravity.CENTER;
                this.testModeLabel.setLayoutParams(labelParams);
                this.testModeLabel.setGravity(Gravity.CENTER);
                TextStyler.setTextStyle(this.testModeLabel, "Test Mode", 20, StyleManager.getInstance().getInt("OFFERWALL_THEME_COLOR"), null, 0,
                        1, TextUtils.TruncateAt.END, false);
                this.rootLayout.addView(this.testModeLabel);
            }
            if (OfferwallSdk.testMode) {
                this.testModeLabel.setVisibility(VISIBLE);
            } else {
                this.testModeLabel.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void updateRewardTotal() {
        try {
            // Runs only on the first page and only when the total is above 0, so later tab changes
            // leave the label alone. For example, 12345 shows as "12,345 " followed by the
            // currency. The total is also saved for the reward splash.
            if (this.pageCount == 1 && this.rewardTotal > 0L) {
                String reward;
                try {
                    reward = new DecimalFormat("###,###").format(this.rewardTotal);
                } catch (Exception ex) {
                    TextStyler.setTextStyle(this.rewardCountView, " ", 15, Color.parseColor("#5e5e5e"), null, 0, 0, TextUtils.TruncateAt.END, true);
                    TextStyler.setTextStyle(this.currencyView, this.currencyName, 15, Color.parseColor("#5e5e5e"), null, 0, 0, TextUtils.TruncateAt.END, true);
                    PrefManager.getInstance().putLong(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", this.rewardTotal);
                    PrefManager.getInstance().putString(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", this.currencyName);
                    return;
                }
                TextStyler.setTextStyle(this.rewardCountView, reward + " ", 15, Color.parseColor("#5e5e5e"), null, 0, 0, TextUtils.TruncateAt.END, true);
                TextStyler.setTextStyle(this.currencyView, this.currencyName, 15, Color.parseColor("#5e5e5e"), null, 0, 0, TextUtils.TruncateAt.END, true);
                PrefManager.getInstance().putLong(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", this.rewardTotal);
                PrefManager.getInstance().putString(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", this.currencyName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removing the callback before posting keeps only one rotation pending, however often this is
     * called.
     */
    private void startSpecialOfferRolling() {
        try {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.flipRunnable);
                this.handler.postDelayed(this.flipRunnable, 5000L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds everything after a configuration change: it measures the display again, resets
     * paging and endpoints, closes the detail, support and news dialogs, stops rotation, replaces
     * all child views and runs initOfferWall again. campaigns stays as it is until the new first
     * page replaces it.
     */
    public void rebuildForConfiguration(Configuration newConfig) {
        try {
            DisplayUtils.reset();
            DisplayUtils.init((Activity) this.context);
            this.displayWidth = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            if (this.offerwallType == 1) {
                this.setPadding(DisplayUtils.dpToPx(this.context, 9), DisplayUtils.dpToPx(this.context, 15), DisplayUtils.dpToPx(this.context, 9), DisplayUtils.dpToPx(this.context, 15));
                this.displayWidth -= DisplayUtils.dpToPx(this.context, 18);
            }
            this.pageCount = 1;
            this.noMoreCampaigns = false;
            this.channelCode = 1;
            this.initOfferWallUrl();
            if (this.mainDialog != null && this.mainDialog.isShowing()) {
                this.mainDialog.dismiss();
                this.mainDialog = null;
            }
            if (this.tabDialog != null && this.tabDialog.isShowing()) {
                this.tabDialog.dismiss();
                this.tabDialog = null;
            }
            if (this.newsDialog != null && this.newsDialog.isShowing()) {
                this.newsDialog.dismiss();
                this.newsDialog = null;
            }
            this.stopSpecialOfferRolling();
            this.removeAllViewsInLayout();
            this.removeAllViews();
            this.invalidate();
            this.initLayout();
            this.initOfferWall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any loading dialog. Nothing is shown while the activity is finishing. message is
     * not passed to the dialog.
     */
    public void showProgress(String message, boolean cancellable) {
        try {
            dismissLoading();
            if (!((Activity) this.context).isFinishing()) {
                this.loadingDialog = new DialogFactory.ProgressDialog(this.context, this.themeStyle);
                this.loadingDialog.setCancelable(cancellable);
                this.loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLandscapeMode(Context context, boolean recalculate) {
        // In multi-window mode it always reports portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.activity != null && this.activity.isInMultiWindowMode()) {
            return false;
        }
        // With recalculate set, the value is read from the current configuration. Without it, the
        // value passed to setApOfferWallOrientation is used.
        if (recalculate) {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return this.landscape;
    }

    /**
     * Stops rotation, closes dialogs, clears key tracking and releases the adapter, WebView, cache
     * and image loader, then recycles child views. Every error is swallowed.
     */
    public void release() {
        try {
            this.dismissLoading();
            this.stopSpecialOfferRolling();
            if (this.flipRunnable != null) {
                this.flipRunnable = null;
            }
            if (this.mainDialog != null && this.mainDialog.isShowing()) {
                this.mainDialog.dismiss();
                this.mainDialog = null;
            }
            if (this.tabDialog != null && this.tabDialog.isShowing()) {
                this.tabDialog.dismiss();
                this.tabDialog = null;
            }
            if (this.shownKeyMap != null && this.shownKeyMap.size() > 0) {
                this.shownKeyMap.clear();
                this.shownKeyMap = null;
            }
            if (this.adapter != null) {
                this.adapter.release();
            }
            if (this.webView != null) {
                this.webView.destroy();
                this.webView = null;
            }
            SdkCache.clear();
            ImageLoader2.release(this.context);
            ViewRecycler.recycle(this);
        } catch (Exception e) {
        }
    }

    public int getOfferwallType() {
        return this.offerwallType;
    }

    /**
     * Tells the SDK the wall closed, then finishes the activity. Without an activity it rebuilds
     * the layout with an empty configuration instead.
     */
    public void closeOfferWall() {
        try {
            if (this.sdk != null) {
                this.sdk.notifyClosed((String) null);
            }
            if (this.activity != null) {
                this.activity.finish();
                this.activity.overridePendingTransition(0, 0);
            } else {
                this.rebuildForConfiguration(new Configuration());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds data first, then endpoints, then views, because initLayout needs config,
     * visibleCampaigns and displayWidth from initData. Loading is left to initOfferWall.
     */
    public void start() {
        try {
            this.initData();
            this.initOfferWallUrl();
            this.initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches each reply by the request type it was posted with. Types 0 and 2 go to the check
     * handler and 3 and 4 to the package handler. Types 14, 28, 30 and any others are ignored.
     */
    @Override
    public void onNetResponseListener(int requestType, ApiResponse response) {
        switch (requestType) {
            case 0:
            case 2:
                onCheckCampaignResult(requestType, response);
                break;
            case 1:
                onJoinCampaignResult(response);
                break;
            case 3:
            case 4:
                onCompleteCampaignResult(requestType, response);
                break;
            case 5:
                onRewardAppInstallResult(response);
                break;
            case 6:
                onCampaignListResult(response);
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
            default:
                break;
        }
    }

    public void setApOfferWallOrientation(boolean orientation) {
        this.landscape = orientation;
    }

    public void setOfferwallActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps the wall type to the adapter mode: 0 to 0, 1 to 1, 2 to 2 and 3 to 4. Any other value
     * keeps the old mode. The first tab's type is selected only if tabInfo was set before this
     * call.
     */
    public void setOfferwallType(int type) {
        this.offerwallType = type;
        this.tabType = type == 0 ? 0 : (type == 1 ? 1 : (type == 2 ? 2 : (type == 3 ? 4 : this.tabType)));
        if (this.tabInfo != null) {
            this.selectedTabType = this.tabInfo.getTabType(0);
        }
    }

    public void setTabOfferwallInfo(APOfferwallTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    /**
     * Resumes the news content only while the news dialog is showing.
     */
    public void showNewsDetailsDialog() {
        try {
            if (this.newsDialog != null && this.newsDialog.isShowing()) {
                this.newsDialog.resumeContent();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for loading. It records the multi-window state and refuses a landscape
     * configuration with a toast and finish. If the news dialog is open it only reloads it. It
     * requires user agreement before calling initCampaignLoading.
     */
    public void initOfferWall() {
        try {
            this.multiWindow = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.activity != null && this.activity.isInMultiWindowMode()) {
                this.multiWindow = true;
            }
            if (this.isLandscapeMode(this.context, true)) {
                Toast.makeText(this.context, this.config.orientationNotSupportedMessage, Toast.LENGTH_LONG).show();
                this.finishActivity();
                return;
            }
            if (this.newsDialog != null && this.newsDialog.isShowing()) {
                this.newsDialog.reloadContent();
                return;
            }
            if (this.sdk != null) {
                this.sdk.setNeedRefresh(false);
            }
            if (!PrefManager.getInstance().getBoolean(this.context, "adpopcorn_parameter", "check_user_agreement", false)) {
                this.dismissPopupDialog();
                String title = this.config.agreementTitle;
                String disagreeText = this.config.disagreeText;
                String agreeText = this.config.agreeText;
                this.popupDialog = new DialogFactory.AgreementDialog(this.context, this.themeStyle, title, "", -1, disagreeText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OfferwallSdk.getInstance(TabOfferWallLayout.this.context) != null) {
                            OfferwallSdk.getInstance(TabOfferWallLayout.this.context).onUserDisagreed();
                        }
                        TabOfferWallLayout.this.dismissPopupDialog();
                        TabOfferWallLayout.this.finishActivity();
                    }
                }, agreeText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Agree counts only when the button view is selected. Then the
                            // agreement is saved and initOfferWall runs again into loading.
                            // Otherwise an alert explains it, and closing that alert shows the
                            // agreement again.
                            if (v != null && v.isSelected()) {
                                TabOfferWallLayout.this.dismissPopupDialog();
                                PrefManager.getInstance().putBoolean(TabOfferWallLayout.this.context, "adpopcorn_parameter", "check_user_agreement", true);
                                TabOfferWallLayout.this.initOfferWall();
                                if (OfferwallSdk.getInstance(TabOfferWallLayout.this.context) != null) {
                                    OfferwallSdk.getInstance(TabOfferWallLayout.this.context).onUserAgreed();
                                }
                            } else {
                                TabOfferWallLayout.this.dismissPopupDialog();
                                String title = TabOfferWallLayout.this.config.alertTitle;
                                String alternateContent = TabOfferWallLayout.this.config.agreementRequiredMessage;
                                String alternateButton = TabOfferWallLayout.this.config.noticeText;
                                TabOfferWallLayout.this.popupDialog = new DialogFactory.MessageDialog(TabOfferWallLayout.this.context, TabOfferWallLayout.this.themeStyle, title, alternateContent, -1, alternateButton, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TabOfferWallLayout.this.dismissPopupDialog();
                                        TabOfferWallLayout.this.initOfferWall();
                                    }
                                }, TabOfferWallLayout.this.isLandscapeMode(TabOfferWallLayout.this.context, false), false);
                                TabOfferWallLayout.this.popupDialog.setCancelable(true);
                                TabOfferWallLayout.this.popupDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, isLandscapeMode(this.context, false));
                this.popupDialog.setCancelable(false);
                this.popupDialog.show();
            } else {
                this.initCampaignLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

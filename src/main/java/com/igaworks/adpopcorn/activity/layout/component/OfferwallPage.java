/*
 * Builds a full-screen campaign wall, keeps its campaign list current, and runs the participation
 * flow for each campaign the user taps. Start-up runs init, then showOfferwall, which shows the
 * agreement gate or calls loadInitialCampaigns, which requests page 1. Every server answer returns
 * through onNetResponseListener, keyed by the integer request type given when the request was
 * sent. The handlers chain further requests (check, then join, then completion) and share progress
 * through fields such as selectedCampaign, auth, campaignKey, participateType and campaignStatus.
 * The scroll listener drives paging through loadPage, totalPages, allLoaded, canLoad and loading,
 * and a main-looper handler rotates the special-offer banner every five seconds.
 */
package com.igaworks.adpopcorn.activity.layout.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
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

import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.list.CampaignListAdapter;
import com.igaworks.adpopcorn.activity.dialog.CampaignDialog;
import com.igaworks.adpopcorn.activity.dialog.DialogFactory;
import com.igaworks.adpopcorn.activity.dialog.InfoDialog;
import com.igaworks.adpopcorn.activity.feeddialog.FeedDetailDialog;
import com.igaworks.adpopcorn.activity.layout.HeaderLayout;
import com.igaworks.adpopcorn.activity.layout.SpecialOfferView;
import com.igaworks.adpopcorn.activity.widget.CampaignGridView;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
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
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.AdStatus;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.SessionCache;
import com.igaworks.adpopcorn.sdk.net.NetworkRequester;
import com.igaworks.adpopcorn.parser.CampaignParser;
import com.igaworks.adpopcorn.parser.VideoAdParser;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;
import com.igaworks.adpopcorn.style.StyleManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallPage extends FrameLayout implements NetworkRequester.NetResponseListener {

	/**
	 * Several methods cast this context to Activity (initState, showLoading, isLandscape and the
	 * list callback), so the constructor must be given an Activity.
	 */
	Context context;

	AppStrings strings;

	private FrameLayout rootLayout;
	private LinearLayout contentLayout;

	private Dialog feedDialog;
	private Dialog infoDialog;

	private CampaignDialog campaignDialog;
	private LinearLayout specialOfferBar;

	private ViewFlipper specialFlipper;

	/**
	 * The application context is used to build every child view and for preference writes that do
	 * not need the activity.
	 */
	private Context appContext;

	/**
	 * Only one of gridView and listView exists after buildLayout: the grid for the landscape
	 * layout, the one-column list for portrait. refreshView picks between them with the same
	 * isLandscape test.
	 */
	private CampaignGridView gridView;
	private CampaignGridView listView;

	/**
	 * One adapter is built per buildLayout around listCampaigns. refreshView attaches it only on
	 * the first page and otherwise just calls notifyDataSetChanged.
	 */
	private CampaignListAdapter campaignAdapter;

	private NetworkRequester requester;

	/**
	 * Raw campaigns accumulated across pages by setCampaigns. refreshLists derives every filtered
	 * list below from it on each refresh.
	 */
	private List<Campaign2> campaigns;

	/**
	 * The adapter receives this list once at construction, so refreshLists clears and refills it
	 * in place instead of assigning a new list.
	 */
	private ArrayList<Campaign2> listCampaigns;	//일반 광고 리스트 (추천광고 영역 포함)
	private ArrayList<Campaign2> pendingCampaigns;
	private ArrayList<Campaign2> specialCampaigns;	//추천 광고 리스트
	private ArrayList<Campaign2> engagementCampaigns;
	private ArrayList<Campaign2> newsCampaigns;
	/**
	 * The campaign behind the special banner or its tag-0 click. refreshLists sets it and
	 * flipSpecialOffer advances it through specialCampaigns.
	 */
	private Campaign2 specialCampaign;
	private Campaign2 topCampaign;
	/**
	 * Filled only in the landscape layout, where refreshLists moves up to two campaigns from the
	 * head of listCampaigns into it. A banner click with tag n selects entry n - 1.
	 */
	private ArrayList<Campaign2> featuredCampaigns;

	private AdStatus adStatus;

	/**
	 * Despite its name, it collects the campaign keys of special offers seen while the banner was
	 * visible on screen (see addShownIcon).
	 */
	private ArrayList<String> shownIconUrls;

	private AdPopcornSdk sdk;

	/**
	 * Set once the page just parsed is at or past totalPages. While it is set, the scroll listener
	 * only hides the loading header.
	 */
	private boolean allLoaded;

	private Handler handler;
	private Runnable flipRunnable;
	/**
	 * Position in specialCampaigns of the banner now showing. refreshLists resets it to 0 and
	 * flipSpecialOffer wraps it.
	 */
	private int specialIndex;

	private DialogFactory.ProgressDialog progressDialog;
	Dialog dialog;
	private TextView messageView;

	private int screenWidth;
	/**
	 * Set only by handleRewardResponse for status 125. handleJoinResponse reads it and clears it,
	 * so the next successful join sends an install completion instead of opening a landing page.
	 */
	private boolean retryCompletion;

	/**
	 * Both values come from the latest join answer. They are kept in fields because the
	 * install-guide dialog's button reads them later.
	 */
	private String redirectUrl;
	private boolean useHiddenBrowser;
	private boolean multiWindow;
	private String participatedTid;

	private OfferwallLoadListener loadListener;

	/**
	 * The value isLandscape returns when checkScreenOnly is false. It chooses the grid layout with
	 * featured cards over the tabbed list.
	 */
	private boolean apOfferWallOrientation;
	/**
	 * Holds campaign keys for which a banner click event has already been sent.
	 */
	private ArrayList<String> shownKeys;
	private LinearLayout headerContainer;
	private String campaignKey;
	private String campaignAuth;
	private String auth;
	/**
	 * Status value from the last check answer. handleRewardResponse compares it with 0, 50 and 125
	 * to choose its next step.
	 */
	private int campaignStatus;
	/**
	 * Copied from the selected campaign on every tap and again from the check answer. It routes
	 * the join and reward branches.
	 */
	private int participateType;
	/**
	 * Sent as channel_code in every join request: list taps set 1 and banner taps set 3.
	 */
	private int channelCode;
	/**
	 * Taken from the selected campaign when its check succeeds. joinDialogListener shows the
	 * pending confirmation instead of joining directly when it is set.
	 */
	private boolean pendingState;
	/**
	 * Per-pass duplicate guard for isCampaignAllowed. It is cleared at the start of each
	 * refreshLists, so a key can appear only once in one pass.
	 */
	private HashMap<String, String> seenKeys;
	/**
	 * 1-based number of the next page to request. It is incremented only after a page parses
	 * without exception, so after page 1 loads it holds 2.
	 */
	private int loadPage;
	/**
	 * Page count reported by the last parsed response. Paging stops once loadPage passes it.
	 */
	private int totalPages;
	private Campaign2 selectedCampaign;
	/**
	 * Once set by a failed page or by an offline scroll, it stops all further paging. Only
	 * initState clears it again.
	 */
	private boolean loading;
	/**
	 * Reward total summed during refreshLists. refreshView zeroes it first, so it reflects one
	 * pass only.
	 */
	private long rewardSum;
	int dialogTheme = 0;
	private boolean hideHeader;
	private boolean hideClose;
	private boolean customViewMode;
	private Activity activity;
	private List<String> filterKeys;
	private APOfferwallTabInfo tabInfo;
	/**
	 * Participate-type filter of the current tab. Type 8 acts as a catch-all tab in refreshLists,
	 * and types 10 and 11 switch listType to 2.
	 */
	private int tabType;
	private LinearLayout tabBar;
	private List<ImageView> tabImages;
	private List<TextView> tabTextViews;
	/**
	 * Index of the highlighted tab. selectTab updates it only after refreshView succeeds.
	 */
	private int selectedTab;
	private LinearLayout tabsWrapper;
	private WebView webView;
	private List<ImageView> tabLines;
	private List<TextView> tabTexts;
	private TextView testModeView;
	private String joinUrl;
	private String checkUrl;
	private String videoDetailUrl;
	private String completeInstallUrl;
	private String completeExecuteUrl;
	private String joinCpmUrl;
	private String joinNewsUrl;
	/**
	 * 1 adds a dimmed backdrop with 9/15 dp padding. 2 and 3 choose different filtering branches
	 * in refreshLists, and 3 also makes the floating tab bar follow the scroll position.
	 */
	private int offerwallType;

	private SpecialOfferView specialOfferView;
	/**
	 * 2 (or 3) turns off special offers and keeps only available campaigns that have a list image.
	 * The adapter is told the same value.
	 */
	private int listType;
	/**
	 * Cleared while a list request is in flight so the scroll listener cannot send a second one.
	 * onCampaignListLoaded sets it again, even on error.
	 */
	private boolean canLoad;


	/**
	 * The constructor only seeds defaults and full-size layout params. The setters (type, tab
	 * info, orientation, custom view mode, activity) must be called before init, because init
	 * builds the layout from them.
	 */
	public OfferwallPage(Context context) {
		super(context);
		this.context = context;
		appContext = context.getApplicationContext();

		specialIndex = 0;
		retryCompletion = false;
		useHiddenBrowser = false;
		selectedCampaign = new Campaign2();
		seenKeys = new HashMap<>();

		loadPage = 0;
		totalPages = 1;
		channelCode = 1;
		rewardSum = 0L;
		tabType = 0;
		selectedTab = 0;
		offerwallType = 0;
		listType = 0;
		multiWindow = false;

		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(frameLayoutParams);
	}

	/**
	 * Resets per-session state and creates the shared helpers. Paging restarts at page 1 with
	 * empty derived lists, so a second init starts from scratch except for the kept requester.
	 */
	private void initState() {

		sdk = AdPopcornSdk.getInstance(context);

		adStatus = sdk.getAdStatus();

		ImageLoader2.init(context);

		// In custom view mode the display metrics are kept across re-inits. onCampaignListLoaded
		// later sizes them from the root view's width instead.
		if (!customViewMode) {
			DisplayUtils.reset();
		}
		DisplayUtils.init((Activity) context);

		strings = AppStrings.getInstance();
		strings.load();

		loadPage = 1;
		allLoaded = false;
		pendingState = false;
		loading = false;
		channelCode = 1;

		listCampaigns = new ArrayList<>();
		pendingCampaigns = new ArrayList<>();
		specialCampaigns = new ArrayList<>();
		engagementCampaigns = new ArrayList<>();
		newsCampaigns = new ArrayList<>();
		specialCampaign = new Campaign2();
		featuredCampaigns = new ArrayList<>();
		shownIconUrls = new ArrayList<>();
		shownKeys = new ArrayList<>();


		// screenWidth is the raw display width in pixels. SpecialOfferView receives it as the
		// width available to the banner.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();

		if (offerwallType == 1) {
			setPadding(
					DisplayUtils.dpToPx(context, 9),
					DisplayUtils.dpToPx(context, 15),
					DisplayUtils.dpToPx(context, 9),
					DisplayUtils.dpToPx(context, 15)
			);

			// Subtracts the 9 dp left and right padding set just above. Example: a 1080 px display
			// at density 3 loses 54 px, leaving 1026.
			screenWidth -= DisplayUtils.dpToPx(context, 18);
		}

		// An existing requester is reused, so requests sent before a re-init still deliver to this
		// listener.
		if (requester == null) {
			requester = new NetworkRequester(context);
		}

		dialogTheme = DialogFactory.getTheme(context);

		PrefManager.getInstance().putBoolean(context, "adpopcorn_sdk_flag", "isAdPopcornUser", true);

		initHandlers();

		try {
			Calendar cal = Calendar.getInstance();
			// Compares only the day of the year with the stored value. On the first visit of a new
			// day the choice-impression preferences are wiped and the day is saved. Example:
			// stored 44 and today 45 clears once, then saves 45. Preference errors are ignored.
			int lastdate = cal.get(Calendar.DAY_OF_YEAR);
			if (lastdate != PrefManager.getInstance().getInt(context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", -1)) {
				PrefManager.getInstance().clear(context, "adpopcorn_choice_impression_sp");
				PrefManager.getInstance().putInt(context, "adpopcorn_sdk_flag", "adpopcorn_last_visit_day", lastdate);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Creates the handler and flip task only once, so scheduleFlip and cancelFlip always work on
	 * the same runnable. The main looper keeps flips on the UI thread.
	 */
	private void initHandlers() {

		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		if (flipRunnable == null) {
			flipRunnable = new Runnable() {
				@Override
				public void run() {
					flipSpecialOffer();
				}
			};
		}
	}

	// view building

	public void init(boolean hideHeader, boolean hideClose) {
		// initState must run first because setUrls and buildLayout need the strings, requester and
		// screen width it prepares. An exception anywhere is printed and can leave the page partly
		// built.
		this.hideHeader = hideHeader;
		this.hideClose = hideClose;
		try {
			initState();
			setUrls();
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Assembles the view tree. contentLayout goes into rootLayout first and the loading header
	 * second, so the header draws above the list. createTabBar later adds the floating tab bar to
	 * rootLayout as well.
	 */
	private void buildLayout() {

		int SYS_ListBottomHeight = StyleManager.getInstance().getInt("BOTTOM_BAR_HEIGHT");
		if (offerwallType == 1) {
			setBackgroundColor(Color.parseColor("#a6000000"));
		}

		rootLayout = new FrameLayout(appContext);
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("OFFERWALL_BG_COLOR")));

		contentLayout = new LinearLayout(appContext);
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_BG_COLOR"));
		contentLayout.setLayoutParams(layoutParam);
		// Padding the list by the bottom bar height keeps its last rows clear of the HeaderLayout,
		// which is built from the same height value.
		contentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, SYS_ListBottomHeight));
		rootLayout.addView(contentLayout);

		rootLayout.addView(createHeader(SYS_ListBottomHeight));

		int OFFERWALL_LR_PADDING = StyleManager.getInstance().getInt("OFFERWALL_LR_PADDING");


		// Without a top bar the tab bar's top margin also drops the top bar height (see
		// createTabBar).
		if (!hideHeader) {
			contentLayout.addView(createTopBar());
		}

		int CAMPAIGN_LIST_FOOTER_MARGIN_DP = StyleManager.getInstance().getInt("CAMPAIGN_LIST_FOOTER_MARGIN_DP");

		LinearLayout footer = new LinearLayout(appContext);
		FrameLayout.LayoutParams footerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.dpToPx(context, CAMPAIGN_LIST_FOOTER_MARGIN_DP));
		footer.setLayoutParams(footerLayoutParams);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The landscape layout is a two-column grid whose header is the special-offer view with
		// its featured cards. The portrait layout is a one-column list whose header holds the tab
		// spacer and the banner.
		if (isLandscape(context, false)) {

			gridView = new CampaignGridView(appContext);
			gridView.setLayoutParams(layoutParams);
			gridView.setSelector(new StateListDrawable());
			gridView.setPadding(
					DisplayUtils.dpToPx(context, 8),
					DisplayUtils.dpToPx(context, 8),
					DisplayUtils.dpToPx(context, 8),
					0);

			gridView.setNumColumns(2);
			gridView.setHorizontalSpacing(DisplayUtils.dpToPx(context, 8));
			gridView.setVerticalSpacing(0);

			// The header must be added before the adapter is set, which refreshView does only on
			// the first page.
			gridView.addHeaderView(createSpecialOfferView());
			gridView.addFooterView(footer);
			contentLayout.addView(gridView);

			campaignAdapter = new CampaignListAdapter(appContext, listCampaigns, strings, true, offerwallType, listType, customViewMode);

			gridView.setOnItemClickListener(itemClickListener);
			gridView.setOnScrollListener(scrollListener);

		} else {

			listView = new CampaignGridView(appContext);
			listView.setVerticalScrollBarEnabled(false);

			listView.setLayoutParams(layoutParams);
			listView.setSelector(new StateListDrawable());
			listView.setNumColumns(1);
			listView.setHorizontalSpacing(0);
			listView.setVerticalSpacing(0);

			// createListContainer also calls createTabBar, which adds the visible tab bar to
			// rootLayout on top of the list.
			listView.addHeaderView(createListContainer());
			contentLayout.addView(listView);

			campaignAdapter = new CampaignListAdapter(appContext, listCampaigns, strings, false, offerwallType, listType, customViewMode);

			listView.setSelector(new StateListDrawable());
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(scrollListener);

			listView.setPadding(DisplayUtils.dpToPx(context, OFFERWALL_LR_PADDING), 0, DisplayUtils.dpToPx(context, OFFERWALL_LR_PADDING), 0);
		}

		// rootLayout is attached last, so the whole tree is complete before this view displays it.
		addView(rootLayout);
	}

	/**
	 * TopBarView exposes its children under ids 0, 1 and 2. The first two close the page and the
	 * third opens the info dialog.
	 */
	private RelativeLayout createTopBar() {

		RelativeLayout topLayout = new TopBarView(appContext);
		ImageView backButton = (ImageView) topLayout.findViewById(0);
		LinearLayout progressHeader = (LinearLayout) topLayout.findViewById(1);
		ImageView closeButton = (ImageView) topLayout.findViewById(2);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		progressHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfoDialog();
			}
		});


		// INVISIBLE rather than GONE keeps the close controls' space, so the bar layout does not
		// shift when they are hidden.
		if (hideClose) {
			backButton.setVisibility(View.INVISIBLE);
			progressHeader.setVisibility(View.INVISIBLE);
		}

		return topLayout;
	}

	/**
	 * headerContainer is the "loading more" strip. It starts GONE, and setHeaderHidden toggles it
	 * while pages load.
	 */
	private HeaderLayout createHeader(int sys_ListBottomHeight) {
		HeaderLayout headerLayout = new HeaderLayout(appContext, sys_ListBottomHeight);

		headerContainer = (LinearLayout) headerLayout.findViewById(0);
		TextView headerTextTile = (TextView) headerLayout.findViewById(1);
		headerContainer.setVisibility(View.GONE);
		headerTextTile.setText(strings.loadingMoreText);

		return headerLayout;
	}

	/**
	 * Builds the banner and featured-card header. Clicking a card sends a campaign check (request
	 * type 0) with channel code 3, and the answer continues in handleCheckResponse. If building
	 * fails, a zero-height view is returned so the grid or list still gets a valid header.
	 */
	private View createSpecialOfferView() {
		try {

			// Drops the previous bar's children because a configuration change rebuilds this view.
			if (specialOfferBar != null) {
				specialOfferBar.removeAllViews();
				specialOfferBar = null;
			}

			specialOfferView = new SpecialOfferView(appContext, screenWidth,
					isLandscape(context, false),
					offerwallType,
					strings,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (feedDialog != null && feedDialog.isShowing()) {
									return;
								}

								// The tag picks the campaign. 0 is the rotating special campaign
								// and n is featuredCampaigns[n - 1]; tag 2, for example, selects
								// featuredCampaigns.get(1).
								int s = (Integer) v.getTag();
								if (NetworkUtil.isConnected(context)) {

									if (s == 0) {
										selectedCampaign = specialCampaign;
									} else {
										selectedCampaign = featuredCampaigns.get(s - 1);
									}
									participateType = selectedCampaign.getParticipateType();
									campaignAuth = selectedCampaign.getAuth();
									campaignKey = selectedCampaign.getCampaignKey();
									// The progress dialog stays up until a check-response branch
									// dismisses it.
									showLoading(strings.checkingMessage, false);
									channelCode = 3;

									JSONObject json = new JSONObject();
									json.put("auth", campaignAuth);
									json.put("network", NetworkUtil.getNetworkType(context));
									requester.request(0, checkUrl, json, OfferwallPage.this);

									if (shownKeys != null && !shownKeys.contains(specialCampaign.getCampaignKey())) {
										sdk.sendEvent("media_offerwall_tab_content_click", campaignKey);
										shownKeys.add(campaignKey);
									}
								} else {
									showNoticeDialog(strings.networkUnavailableMessage, strings.confirmButton, false);
								}
							} catch (Exception ex) {

							}
						}
					});

			if (isLandscape(context, false)) {
				specialOfferBar = (LinearLayout) specialOfferView.findViewById(0);
				specialFlipper = (ViewFlipper) specialOfferView.findViewById(1);
			} else {

				specialOfferBar = (LinearLayout) specialOfferView.findViewById(0);
				specialFlipper = (ViewFlipper) specialOfferView.findViewById(1);
			}


			// Enter slides in from one full width to the right and ends in place (fillAfter). Exit
			// slides from 0 to one width left. Both last 1000 ms, so a flip fits well inside the
			// 5000 ms interval.
			TranslateAnimation flipInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
			flipInAnimation.setFillAfter(true);
			flipInAnimation.setDuration(1000);

			TranslateAnimation flipOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
			flipOutAnimation.setFillAfter(false);
			flipOutAnimation.setDuration(1000);


			specialFlipper.setInAnimation(flipInAnimation);
			specialFlipper.setOutAnimation(flipOutAnimation);

		} catch (Exception ex) {
			ex.printStackTrace();
			View selectedCampaignEmpty = new View(appContext);
			selectedCampaignEmpty.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					0));

			// A MATCH_PARENT by 0 view takes up no height while still filling the header slot.
			return selectedCampaignEmpty;
		}

		return specialOfferView;
	}

	/**
	 * The portrait list header stacks a blank spacer as tall as the floating tab bar above the
	 * banner, so the first rows start below the tabs.
	 */
	private LinearLayout createListContainer() {

		tabsWrapper = new LinearLayout(appContext);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		tabsWrapper.setOrientation(LinearLayout.VERTICAL);
		tabsWrapper.setGravity(Gravity.CENTER);
		tabsWrapper.setLayoutParams(params);
		tabsWrapper.setBackgroundColor(Color.parseColor("#ffffff"));

		//탭 생성
		tabsWrapper.addView(createTabBar(0));

		//배너 광고 추가
		tabsWrapper.addView(createSpecialOfferView());

		return tabsWrapper;
	}

	/**
	 * Builds the real tab bar and adds it straight to rootLayout, where it floats above the list.
	 * It returns a blank divider of the same height for the scrolling header. The top margin is
	 * top bar + expand menu + topMargin dp; with heights of 50 and 40 that is 90 dp, and with
	 * hideHeader it is just topMargin.
	 */
	private LinearLayout createTabBar(int topMargin) {
		tabBar = new LinearLayout(appContext);
		LinearLayout tabDivider = new LinearLayout(appContext);

		try {
			// If tabInfo is null this throws, the catch swallows it, and an empty tab bar is still
			// added below.
			int tabCount = tabInfo.getTabCount();

			int SYS_TopBarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
			int OFFERWALL_TAB_BAR_HEIGHT = StyleManager.getInstance().getInt("OFFERWALL_TAB_BAR_HEIGHT");

			int expandHeight = 0;
			if (StyleManager.getInstance().getBoolean("ENABLE_TOP_BAR_EXPAND_MENU")) {
				expandHeight = StyleManager.getInstance().getInt("TOP_BAR_EXPAND_MENU_HEIGHT");
			}

			if (hideHeader) {
				SYS_TopBarHeight = 0;
				expandHeight = 0;
			}

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, OFFERWALL_TAB_BAR_HEIGHT));
			layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			layoutParams.topMargin = DisplayUtils.dpToPx(appContext, SYS_TopBarHeight + expandHeight + topMargin);

			tabBar.setOrientation(LinearLayout.HORIZONTAL);
			tabBar.setGravity(Gravity.LEFT);
			tabBar.setLayoutParams(layoutParams);
			tabBar.setBackgroundColor(Color.parseColor("#ffffff"));

			LinearLayout.LayoutParams tabDividerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, OFFERWALL_TAB_BAR_HEIGHT));
			tabDivider.setOrientation(LinearLayout.HORIZONTAL);
			tabDivider.setGravity(Gravity.LEFT);
			tabDivider.setLayoutParams(tabDividerParams);
			tabDivider.setBackgroundColor(Color.parseColor("#ffffff"));

			// Lists from an earlier build are reused and emptied, so index i always matches the
			// tabs built in this pass.
			if (tabTexts == null) {
				tabTexts = new ArrayList<>();
			} else {
				tabTexts.clear();
			}

			if (tabTextViews == null) {
				tabTextViews = new ArrayList<>();
			} else {
				tabTextViews.clear();
			}

			if (tabImages == null) {
				tabImages = new ArrayList<>();
			} else {
				tabImages.clear();
			}

			if (tabLines == null) {
				tabLines = new ArrayList<>();
			} else {
				tabLines.clear();
			}

			for (int i = 0; i < tabCount; i++) {

				FrameLayout tabContainer = new FrameLayout(appContext);
				LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(appContext, OFFERWALL_TAB_BAR_HEIGHT));
				tabParams.gravity = Gravity.LEFT;
				// The first tab gets a 16 dp left inset and every tab gets 20 dp on its right.
				if (i == 0) {
					tabParams.leftMargin = DisplayUtils.dpToPx(appContext, 16);
				}
				tabParams.rightMargin = DisplayUtils.dpToPx(appContext, 20);
				tabContainer.setLayoutParams(tabParams);
				tabContainer.setTag(i);
				tabContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int tabIndex = (Integer) v.getTag();
						selectTab(tabIndex);
					}
				});

				TextView tabText = new TextView(appContext);
				FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 50));
				tabText.setLayoutParams(textParams);
				tabText.setGravity(Gravity.CENTER);
				tabText.setTextColor(Color.parseColor("#222222"));
				tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				tabText.setText(tabInfo.getTabTitle(i));
				tabText.setTag(i);

				tabContainer.addView(tabText);

				ImageView tabLine = new ImageView(appContext);
				tabLine.setTag(i);
				FrameLayout.LayoutParams tabLineParams = null;

				// Tab 0 starts selected with a 1 dp underline in the select colours. The other
				// tabs get a zero-height line in the unselect colours.
				if (i == 0) {
					tabLineParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 1));
					tabText.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
					tabLine.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_LINE_COLOR"));
				} else {
					tabLineParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPixels(appContext, 0f));
					tabText.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_TEXT_COLOR"));
					tabLine.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_LINE_COLOR"));
				}

				tabLineParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				tabLine.setLayoutParams(tabLineParams);


				tabContainer.addView(tabLine);

				tabBar.addView(tabContainer);

				tabTextViews.add(tabText);
				tabLines.add(tabLine);
			}
		} catch (Exception ex) {

		}
		// The bar goes to rootLayout, not into the list, which is why the scroll listener can show
		// or hide it on its own.
		rootLayout.addView(tabBar);

		return tabDivider;
	}

	/**
	 * Restyles every tab, derives listType from the tab type, and refilters the already loaded
	 * campaigns without a network call. Example: a tab of type 10 gives listType 2, which removes
	 * special offers and keeps only campaigns that have a list image.
	 */
	private void selectTab(int index) {
		try {
			// A repeated tap on the current tab does nothing, which avoids a needless refilter.
			if (selectedTab == index) {
				return;
			}

			FrameLayout.LayoutParams selectedParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(appContext, 1));
			selectedParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			FrameLayout.LayoutParams unselectedParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPixels(appContext, 0f));
			unselectedParams.gravity = Gravity.LEFT | Gravity.BOTTOM;

			for (int i = 0; i < tabInfo.getTabCount(); i++) {
				TextView tabText = tabTextViews.get(i);
				ImageView tabLine = tabLines.get(i);
				if (index == i) {
					tabText.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_TEXT_COLOR"));
					tabLine.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_SELECT_LINE_COLOR"));
					tabLine.setLayoutParams(selectedParams);
				} else {
					tabText.setTextColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_TEXT_COLOR"));
					tabLine.setBackgroundColor(StyleManager.getInstance().getInt("OFFERWALL_TAB_UNSELECT_LINE_COLOR"));
					tabLine.setLayoutParams(unselectedParams);
				}
			}

			tabType = tabInfo.getTabType(index);
			listType = 0;
			if (tabType == 11 || tabType == 10) {
				listType = 2;
			}

			if (campaignAdapter != null) {
				campaignAdapter.setListType(listType);
			}

			// refreshView runs before selectedTab changes. If it throws, the catch leaves
			// selectedTab at the old index while the styles already show the new one.
			refreshView(false);
			selectedTab = index;

			if (sdk != null) {
				sdk.sendEvent("media_offerwall_tab_visit", "" + tabType);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Picks the staging or live endpoint set from a single static flag. onCampaignListLoaded calls
	 * it again after every page, so the flag can change after init and still take effect.
	 */
	private void setUrls() {

		if (AdPopcornSdk.stagingMode) {
			checkUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/checkcampaign";
			joinUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincampaign";
			completeInstallUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
			videoDetailUrl = "https://api-staging.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
			completeExecuteUrl = "https://api-staging.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
			joinCpmUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
			joinNewsUrl = "https://api-staging.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
		} else {
			checkUrl = "https://api.offerwall.example/ap/v1/sdk/media/checkcampaign";
			joinUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincampaign";
			completeInstallUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeinstallcampaign";
			videoDetailUrl = "https://api.offerwall.example/ap/v1/sdk/video/getrewardvideodetail";
			completeExecuteUrl = "https://api.offerwall.example/ap/v1/common/conversion/completeexecutecampaign";
			joinCpmUrl = "https://api.offerwall.example/ap/v1/sdk/media/joincpmcampaign";
			joinNewsUrl = "https://api.offerwall.example/ap/v1/sdk/media/joinnewscampaign";
		}
	}

	/**
	 * Resets paging and requests page 1. The news-impression store is cleared the first time this
	 * runs on a new day of the year, and the day is then saved unconditionally.
	 */
	private void loadInitialCampaigns() {

		// canLoad stays false until the answer arrives, so scrolling cannot start a second page
		// request during the first.
		canLoad = false;
		allLoaded = false;
		loadPage = 1;

		PrefManager.getInstance().getLong(context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
		Calendar cal = Calendar.getInstance();
		int lastdate = cal.get(Calendar.DAY_OF_YEAR);
		if (PrefManager.getInstance().getInt(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", 0) != lastdate) {
			PrefManager.getInstance().clearNewsImpressions(context);
		}
		PrefManager.getInstance().putInt(context, "adpopcorn_news_sp", "adpopcorn_news_imp_day", lastdate);

		// allLoaded and loadPage were just reset, so this branch runs only when totalPages is
		// below 1, for example when an earlier response reported 0 pages. The header is then
		// hidden and nothing is requested.
		if (allLoaded || (loadPage > totalPages)) {
			setHeaderHidden(true);

		} else {
			AdLog.log(context, "ApLottemMemOfferWallLayout", "initCampaignLoading", 3);

			if (NetworkUtil.isConnected(context)) {
				// A blocked status skips the request without any dialog, and canLoad stays false,
				// so paging stays off.
				if (!adStatus.isRequestBlocked()) {
					showLoading(strings.loadingMessage, false);
					requester.requestCampaignList(loadPage, OfferwallPage.this);
				}

			} else {
				// reload is true, so confirming this notice calls finishActivity.
				showNoticeDialog(strings.networkUnavailableMessage, strings.confirmButton, true);
			}
		}
	}

	/**
	 * Recomputes the metrics, resets paging, closes open dialogs, stops the banner, then rebuilds
	 * the whole tree and reruns showOfferwall. Page 1 is therefore fetched again, and setCampaigns
	 * replaces the kept list.
	 */
	public void handleConfigurationChanged(Configuration newConfig) {
		try {
			if (!customViewMode) {
				DisplayUtils.reset();
			}
			DisplayUtils.init((Activity) context);

			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			screenWidth = display.getWidth();

			if (offerwallType == 1) {

				setPadding(
						DisplayUtils.dpToPx(context, 9),
						DisplayUtils.dpToPx(context, 15),
						DisplayUtils.dpToPx(context, 9),
						DisplayUtils.dpToPx(context, 15)
				);

				screenWidth -= DisplayUtils.dpToPx(context, 9);
			}

			// Back to page 1 so the next list answer replaces campaigns and refreshView
			// re-attaches the adapter to the new grid or list.
			loadPage = 1;
			allLoaded = false;
			channelCode = 1;
			setUrls();
			if (feedDialog != null && feedDialog.isShowing()) {
				feedDialog.dismiss();
				feedDialog = null;
			}
			if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.dismiss();
				infoDialog = null;
			}
			if (campaignDialog != null && campaignDialog.isShowing()) {
				campaignDialog.dismiss();
				campaignDialog = null;
			}
			cancelFlip();

			// All children go, including the hidden web view, so buildLayout starts from an empty
			// frame.
			removeAllViewsInLayout();
			removeAllViews();
			invalidate();
			buildLayout();
			// true is passed to the agreement listener when the agreement is still pending.
			showOfferwall(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any earlier progress dialog is closed first, so at most one is shown. Nothing is shown while
	 * the activity is finishing. The message argument is not passed on.
	 */
	public void showLoading(String message, boolean dismissWhenBackPressed) {

		try {
			dismissProgress();
			// The Activity cast throws for a non-Activity context, and the catch then just prints
			// it.
			if (!((Activity) context).isFinishing()) {
				progressDialog = new DialogFactory.ProgressDialog(context, dialogTheme);
				progressDialog.setCancelable(dismissWhenBackPressed);
				progressDialog.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//response callback
	@Override
	public void onNetResponseListener(int type, ApiResponse response) {
		// Dispatches by the request type given when the request was sent: 0 and 2 are campaign
		// checks, 1 is join, 3 and 4 are URL requests that follow a check, 5 and 19 are install
		// and execute completions, 6 is a list page, 11 is video detail, and 27 and 29 are CPM and
		// news joins. Types 14, 28 and 30 fall to default and are ignored.
		switch (type) {
			case 0:
			case 2:
				handleCheckResponse(type, response);
				break;

			case 1:
				handleJoinResponse(response);
				break;

			case 3:
			case 4:
				handleRewardResponse(type, response);
				break;

			case 5:
				handleInstallResponse(response);
				break;

			case 6:
				onCampaignListLoaded(response);
				break;

			case 11:
				handleVideoDetailResponse(response);
				break;

			case 19:
				handleRewardAppExecute(response);
				break;

			case 27:
				handleCpmJoinResponse(response);
				break;

			case 29:
				handleNewsJoinResponse(response);
				break;

			default:
				break;
		}

	}

	/**
	 * Handles a check sent by a list tap (type 0) or an engagement tap (type 2). On success it
	 * stores Auth and Status, then for type 0 opens the feed dialog or sends URL request 3. For
	 * type 2 it sends URL request 4 or joins at once. Branches that send another request leave the
	 * progress dialog up.
	 */
	private void handleCheckResponse(int type, ApiResponse response) {

		// Any null or empty answer falls through to the final else and shows the
		// network-unavailable alert.
		if (response != null && response.isError()) {
			dismissProgress();
			showAlert(strings.errorText, strings.serverErrorMessage, true);

		} else if (response != null && response.getResult().length() > 0) {

			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackCheckCampaign result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				// A missing ResultCode, Result, Auth or Status throws JSONException, which is
				// handled at the bottom with a generic alert.
				int resultCode = rootObject.getInt("ResultCode");
				boolean isSuccess = rootObject.getBoolean("Result");
				// The campaign's pending flag is recorded before the outcome is known.
				// joinDialogListener reads it later.
				pendingState = selectedCampaign.isPending();

				if (!isSuccess) {
					dismissProgress();

					// Code 2000 means the campaign was already joined. Except for participate
					// types 24 and 25 it is stored as completed, so the refreshView that follows
					// drops it from the list.
					if (resultCode == 2000) {
						if (participateType != 25 && participateType != 24) {
							PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
						}
						showAlert(strings.resultTitle, strings.alreadyParticipatedMessage, true);
						refreshView(false);
						return;
					}

					showAlert(strings.errorText, strings.checkFailedMessage, true);
					return;
				}

				auth = rootObject.getString("Auth");
				campaignStatus = rootObject.getInt("Status");
				participateType = selectedCampaign.getParticipateType();

				// Type 2 checks come from engagement taps and skip the feed dialog below.
				if (type != 2) {
					// Types 1 and 2 open the feed dialog only for status 0, 50 or 125. Any other
					// status shows result dialog 1004, whose button reloads the list.
					if (participateType == 1 || participateType == 2) {
						dismissProgress();
						if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
							showDialogForCode(1004);
							return;
						}
						showFeedDialog();
						return;
					}

					if (participateType != 6 && participateType != 7 && participateType != 23) {
						showFeedDialog();
						return;
					}

					// Types 6, 7 and 23 send URL request 3 for the campaign's package name.
					// handleRewardResponse then decides between the feed dialog, a completion or a
					// join.
					requester.requestUrl(3, selectedCampaign.getPackageName(), "", this);
					return;
				}

				// Engagement taps for types 6, 7 and 23 send URL request 4 instead. Its handler
				// joins whether that request succeeds or fails, unless a success comes with status
				// 0.
				if (participateType == 6 || participateType == 7 || participateType == 23) {
					requester.requestUrl(4, selectedCampaign.getPackageName(), "", this);
					return;
				}

				// Every other engagement campaign joins straight away with the fresh auth, with no
				// feed dialog.
				sdk.sendEvent("media_offerwall_tab_content_engagement", campaignKey);

				try {
					JSONObject jsonParam = new JSONObject();
					jsonParam.put("auth", auth);
					jsonParam.put("network", NetworkUtil.getNetworkType(context));
					jsonParam.put("channel_code", channelCode);

					requester.request(1, joinUrl, jsonParam, this);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {
				dismissProgress();
				showAlert(strings.noticeTitle, strings.errorText, true);
				e.printStackTrace();
			}
		} else {
			dismissProgress();
			showAlert(strings.noticeTitle, strings.networkUnavailableMessage, true);
		}
	}

	/**
	 * Handles the join answer (type 1). On success it sends the user onward by participate type:
	 * an in-page web view for 10, video detail for 16, 26 and 27, launch or install guide for 25,
	 * otherwise the landing URL. The flag is copied and cleared before parsing, so even error
	 * paths leave it cleared.
	 */
	private void handleJoinResponse(ApiResponse response) {
		boolean wasRetry = retryCompletion;
		retryCompletion = false;

		if (response != null && response.isError()) {
			dismissProgress();
			showAlert(strings.errorText, strings.serverErrorMessage, false);

		} else if (response != null && response.getResult().length() > 0) {

			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackJoinCampaign result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				boolean isSuccess = rootObject.getBoolean("Result");
				String resultMessage = rootObject.getString("ResultMsg");
				int resultCode = rootObject.getInt("ResultCode");
				// A missing or null RedirectURL becomes an empty string and a missing HideBrowser
				// becomes false, so nothing from an earlier join carries over.
				if (rootObject.has("RedirectURL") && !rootObject.isNull("RedirectURL")) {
					redirectUrl = rootObject.getString("RedirectURL");
				} else {
					redirectUrl = "";
				}
				if (rootObject.has("HideBrowser") && !rootObject.isNull("HideBrowser")) {
					useHiddenBrowser = rootObject.getBoolean("HideBrowser");
				} else {
					useHiddenBrowser = false;
				}

				// Unlike the two fields above, the tid keeps its previous value when the answer
				// has none. The long is stored as text, so 123 becomes "123".
				if (rootObject.has("ParticipatedTid") && !rootObject.isNull("ParticipatedTid")) {
					participatedTid = "" + rootObject.getLong("ParticipatedTid");
				}

				if (!isSuccess) {
					dismissProgress();
					// Codes 999 and 1000 show the fixed join-restricted text. Every other failure
					// shows the server's own ResultMsg.
					if (resultCode != 999 && resultCode != 1000) {
						showAlert(strings.joinFailedTitle, resultMessage, true);
						return;
					}
					showAlert(strings.joinFailedTitle, strings.joinRestrictedMessage, true);
					return;
				}

				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackJoinCampaign success, useHiddenBrowser = " + useHiddenBrowser + ", redirectURL = " + redirectUrl, 3);

				auth = rootObject.getString("Auth");

				// retryCompletion turns this join into a completion request in place of opening
				// the landing page. Any answer clears it, so the next join behaves normally.
				if (wasRetry) {
					sendCompleteRewardRequest(true, selectedCampaign.getPackageName());
					retryCompletion = false;
					return;
				}

				// Type 10 loads the redirect in the hidden in-page web view.
				if (participateType == 10) {
					dismissProgress();
					openWebView(redirectUrl);
					return;
				}

				// Types 16, 26 and 27 need video details before playback. The progress dialog
				// stays up until handleVideoDetailResponse closes it.
				if (participateType == 16 || participateType == 26 || participateType == 27) {
					requestVideoDetail(false);
					return;
				}

				// Type 25 tries to launch the package. If that works it sends an execute
				// completion (type 19). If not, it flags the campaign as participating and shows
				// an install guide whose button follows the same event, web view or browser choice
				// as below.
				if (participateType == 25) {
					dismissProgress();
					try {
						if (launchPackage(selectedCampaign.getPackageName())) {
							sendCompleteRewardRequest(false, selectedCampaign.getPackageName());
							return;
						}

						// The flag is set before the guide is shown, so the list can show the
						// campaign as in progress even when the user cancels.
						dismissDialog();
						PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);

						String title = strings.noticeTitle;
						String message = strings.installGuideMessage;
						String leftBtn = strings.cancelButton;
						String rightBtn = strings.participateButton;

						dialog = new DialogFactory.MessageDialog(
								context, dialogTheme, title, message, -1,
								leftBtn, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dismissDialog();
									}
								}, rightBtn, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
										sdk.sendParticipateEvent(redirectUrl, campaignKey, participatedTid, null);
									} else if (useHiddenBrowser) {
										openWebView(redirectUrl);
									} else {
										Intent browserIntent = new Intent(Intent.ACTION_VIEW);
										browserIntent.setData(Uri.parse(redirectUrl));
										context.startActivity(browserIntent);
									}
								} catch (Exception ex) {

								}
							}
						}, isLandscape(context, false));
						dialog.setCancelable(false);
						dialog.show();
					} catch (Exception ex) {

					}
					return;
				}

				dismissProgress();

				// Engagement campaigns are marked completed locally and their impression URLs are
				// fired with a no-op listener, since those answers are not used.
				if (selectedCampaign.isEngagementCampaign()) {
					selectedCampaign.setCompleted(true);

					try {
						for (String impressionUrl : selectedCampaign.getImpressionUrls()) {
							requester.requestUrl(14, impressionUrl, "", new NetworkRequester.NetResponseListener() {
								@Override
								public void onNetResponseListener(int type, ApiResponse response) {

								}
							});
						}
					} catch (Exception e) {
					}
				}

				// A campaign with a direct URL uses it in place of the server's redirect.
				if (selectedCampaign.usesDirectUrl()) {
					redirectUrl = selectedCampaign.getDirectUrl();
				}

				// When this style flag is set, the sdk gets the participation event and no browser
				// is opened.
				if (StyleManager.getInstance().getBoolean("PASS_PARTICIPATE_EVENT")) {
					sdk.sendParticipateEvent(redirectUrl, campaignKey, participatedTid, null);
					return;
				}

				if (useHiddenBrowser) {
					openWebView(redirectUrl);
					return;
				}

				// Opens the landing page in an external app. If none can handle it, the
				// browser-error alert is shown.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse(redirectUrl));

				try {
					context.startActivity(browserIntent);
				} catch (Exception ex) {
					showAlert(strings.joinFailedTitle, strings.browserErrorMessage, true);
					ex.printStackTrace();
				}

			} catch (JSONException e) {
				dismissProgress();
				showAlert(strings.errorText, strings.serverErrorMessage, false);
				e.printStackTrace();
			}

		} else {
			dismissProgress();
			showAlert(strings.resultTitle, strings.networkUnavailableMessage, false);
		}
	}

	/**
	 * Handles a list page answer (type 6). It parses the campaigns, merges them through
	 * setCampaigns, updates paging and refreshes the view. The cache is cleared for page 1 before
	 * the UI work is posted.
	 */
	private void onCampaignListLoaded(final ApiResponse response) {

		if (loadPage == 1) {
			PrefManager.getInstance().clearCampaignCache(context);
		}

		// The rest is posted to the main looper so that view changes run on the UI thread,
		// whatever thread delivers the response.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean error = false;
				showMessage("", false);

				if (customViewMode) {
					DisplayUtils.initWithWidth((Activity) context, rootLayout.getWidth());
				} else {
					DisplayUtils.reset();
				}

				// A restricted or suspended status returns before canLoad is set and before the
				// load listener is called, so paging stays off and no load event fires.
				if (adStatus != null && (adStatus.isRestricted() || adStatus.isSuspended())) {
					showNoticeDialog(strings.blockedMessage, strings.confirmButton, true);
					showMessage(strings.blockedMessage, true);
					return;
				}

				if (response != null && response.isError()) {

					if (loadPage == 1) {
						showNoticeDialog(strings.listLoadFailedMessage, strings.confirmButton, true);
					} else {
						showAlert(strings.errorText, strings.serverErrorMessage, false);
					}

					// The failure text goes in the page's centre only when nothing is loaded yet,
					// so rows already on screen stay visible.
					if (campaigns == null || (campaigns != null && campaigns.size() == 0)) {
						showMessage(strings.listLoadFailedMessage, true);
					}

				} else if (response != null && response.getResult() != null && response.getResult().length() > 0) {

					try {
						CampaignListResult campaignResult = CampaignParser.parse(context, response.getResult());
						int resultCode;
						// A failed parse leaves campaigns and totalPages as they were and uses
						// result code 0. The view still refreshes from what is already loaded.
						if (campaignResult != null && campaignResult.isSuccess()) {
							setCampaigns(campaignResult.getCampaigns(), loadPage);
							resultCode = campaignResult.getResultCode();
							totalPages = campaignResult.getTotalPages();
						} else {
							resultCode = 0;
						}

						AdLog.logInfo(context, "AP_OFFER", "callbackGetCampaignList: resultCode : " + resultCode, 3);

						//마지막 페이지 호출이 되었을 경우 그다음 페이지 부터는 요청하지 않기 위해서 allLoaded 값을 true 처리함.
						if (loadPage >= totalPages) {
							allLoaded = true;
						}

						setUrls();

						updateTestModeView();

						// Result code 500 passes true, so an empty list shows the campaign-changed
						// message instead of the plain no-campaign one.
						if (resultCode == 500) {
							refreshView(true);
						} else {
							refreshView(false);
						}

						// Incremented only on this success path. After page 1 it is 2, which is
						// the page the next scroll or reload asks for.
						loadPage++;

						dismissProgress();

					} catch (Exception e) {
						e.printStackTrace();
						error = true;
					}
				} else {
					error = true;
				}

				// canLoad is restored on every path except the blocked return above, but after an
				// error loading is set below, which still keeps paging shut.
				canLoad = true;
				if (error) {

					if (loadPage == 1) {
						showNoticeDialog(strings.listLoadFailedMessage, strings.confirmButton, true);
						if (campaigns == null || (campaigns != null && campaigns.size() == 0)) {
							showMessage(strings.listLoadFailedMessage, true);
						}
					} else {
						// A failure on a later page just hides the loading strip and leaves the
						// rows already loaded.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								setHeaderHidden(true);
							}
						});

					}
					loading = true;
					dismissProgress();
				}
				// Called after success and after failure alike, so a host waiting for the first
				// load always gets its event unless the status was blocked.
				if (loadListener != null) {
					loadListener.OnLoadedOfferWallPage();
				}
			}
		});
	}

	/**
	 * Handles URL request 3 (from a list check) and 4 (from an engagement check), using the stored
	 * participateType and campaignStatus. Type 4 always ends in a join, except on a success with
	 * status 0 or a non-matching status. Type 3 success for 7 and 23 leads to a completion or a
	 * retry join by status. Failures with status 0 open the feed dialog.
	 */
	private void handleRewardResponse(int type, ApiResponse response) {

		try {

			// On success with type 6, status 0 shows result dialog 1002. Status 50 or 125 with
			// request 3 falls through to the feed dialog at the bottom.
			if (response != null && response.isSuccess()) {
				if (participateType == 6) {
					dismissProgress();
					if (campaignStatus == 0) {
						showDialogForCode(1002);
						return;
					}
					if (campaignStatus != 50 && campaignStatus != 125) {
						return;
					}
					if (type == 4) {
						sdk.sendEvent("media_offerwall_tab_content_engagement", campaignKey);
						try {
							JSONObject jsonParam = new JSONObject();
							jsonParam.put("auth", auth);
							jsonParam.put("network", NetworkUtil.getNetworkType(context));
							jsonParam.put("channel_code", channelCode);

							requester.request(1, joinUrl, jsonParam, this);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					}
				} else {
					if (participateType != 7 && participateType != 23) {
						return;
					}

					if (campaignStatus == 0) {
						dismissProgress();
						showDialogForCode(1002);
						return;
					}

					if (campaignStatus == 50) {
						if (participateType == 23) {
							dismissProgress();
							showDialogForCode(1013);
							return;
						}
						sendCompleteRewardRequest(true, selectedCampaign.getPackageName());
						return;
					}

					if (campaignStatus == 125) {
						// Status 125 marks the coming join as a retry, so handleJoinResponse sends
						// an install completion instead of opening a page.
						retryCompletion = true;
						sdk.sendEvent("media_offerwall_tab_content_engagement", campaignKey);
						try {
							JSONObject jsonParam = new JSONObject();
							jsonParam.put("auth", auth);
							jsonParam.put("network", NetworkUtil.getNetworkType(context));
							jsonParam.put("channel_code", channelCode);

							requester.request(1, joinUrl, jsonParam, this);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					return;
				}

			} else {

				// On failure, type 4 still joins, with the auth from the check answer.
				if (type == 4) {
					sdk.sendEvent("media_offerwall_tab_content_engagement", campaignKey);
					try {
						JSONObject jsonParam = new JSONObject();
						jsonParam.put("auth", auth);
						jsonParam.put("network", NetworkUtil.getNetworkType(context));
						jsonParam.put("channel_code", channelCode);

						requester.request(1, joinUrl, jsonParam, this);

					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}

				// For type 3 failures: type 6 with status 0, 50 or 125 opens the feed dialog.
				// Types 7 and 23 open it only at status 0, while status 50 or 125 goes through
				// dialog 1003, which also opens it.
				dismissProgress();

				if (participateType == 6) {
					if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
						return;
					}
				} else {
					if (participateType != 7 && participateType != 23) {
						return;
					}
					if (campaignStatus != 0) {
						if (campaignStatus == 50 || campaignStatus == 125) {
							showDialogForCode(1003);
						}
						return;
					}
				}
			}
			showFeedDialog();

		} catch (Exception ex) {
			dismissProgress();
		}
	}

	/**
	 * Handles an install completion (type 5). Participate type 23 runs silently: it only records
	 * completion or resets the participate flag, with no dialogs. Other types show result dialogs
	 * and refresh the list.
	 */
	private void handleInstallResponse(ApiResponse response) {
		dismissProgress();
		if (response != null && response.isError()) {
			// An error on a type-23 completion shows nothing, but the progress dialog was already
			// closed above.
			if (participateType != 23) {
				showAlert(strings.errorText, strings.serverErrorMessage, false);
			}
		} else if (response != null && response.getResult().length() > 0) {
			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackRewardAppInstall result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				boolean isSuccess = rootObject.getBoolean("Result");
				int resultCode = rootObject.getInt("ResultCode");
				String resultMessage = rootObject.getString("ResultMsg");

				if (isSuccess) {
					if (participateType != 23) {
						showDialogForCode(1004);
						PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
						refreshView(false);
						if (sdk != null) {
							sdk.notifyRewardChanged(false);
						}
					} else {
						PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
					}

				} else {
					if (participateType != 23) {
						// 2000 means already rewarded, so the campaign is stored as completed.
						// 2050 only clears the participate flag so the user can try again. Any
						// other code shows the server message and skips the refresh.
						if (resultCode == 2000) {
							showDialogForCode(1005);
							PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());
						} else if (resultCode == 2050) {
							// Clearing participateFlag lets the adapter show the campaign as not
							// yet started after the refresh.
							PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
						} else {
							showAlert(strings.joinFailedTitle, resultMessage, true);
							return;
						}
						refreshView(false);
					} else {
						if (resultCode == 2000) {
							PrefManager.getInstance().addCompletedCampaign(context, selectedCampaign.getCampaignKey());

						} else if (resultCode == 2050) {
							PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
						}
					}

				}
			} catch (JSONException e) {
				if (participateType != 23) {
					showAlert(strings.noticeTitle, strings.errorText, true);
				}
				e.printStackTrace();
			}
		} else {
			if (participateType != 23) {
				showAlert(strings.noticeTitle, strings.networkUnavailableMessage, false);
			}
		}
	}

	/**
	 * Handles the news join answer (type 29). On success the article opens either in the browser
	 * with signed query parameters or in a CampaignDialog that reports completion once.
	 */
	private void handleNewsJoinResponse(ApiResponse response) {
		dismissProgress();
		if (response != null && response.isError()) {
			showAlert(strings.errorText, strings.serverErrorMessage, false);

		} else if (response != null && response.getResult().length() > 0) {
			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackJoinNewsCampaign result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				boolean isSuccess = rootObject.getBoolean("Result");
				// The value is read but not kept. Its presence is still required: if it is
				// missing, getString throws and the server-error alert shows.
				rootObject.getString("NewsParticipatedTid");
				auth = rootObject.getString("Auth");

				if (isSuccess) {
					if (selectedCampaign.opensNewsInBrowser()) {
						PrefManager.getInstance().addViewedNews(context, selectedCampaign.getNewsId());
						// Example: news URL …/n, auth A, minViewSec 10 and threshold 50 give
						// "…/n?auth=A&minViewSec=10&scrollTH=50&sign=…&network=…". The sign is
						// made from the news content id and the fresh auth.
						openBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
								selectedCampaign.getNewsUrl(),
								auth,
								selectedCampaign.getMinViewSec(),
								selectedCampaign.getScrollThreshold(),
								NetworkUtil.makeSign(selectedCampaign.getNewsContentId(), auth),
								NetworkUtil.getNetworkType(context)));

					} else {
						// The dialog's action callback sends the completion only once.
						// isNewsCompleted guards it and is then set, and closing the dialog
						// refreshes the adapter so the row shows its new state.
						campaignDialog = new CampaignDialog(context, dialogTheme, selectedCampaign, strings,
								new ActionCallback() {

									@Override
									public void onAction() {
										super.onAction();
										if (!selectedCampaign.isNewsCompleted()) {
											completeNewsCampaign();
											PrefManager.getInstance().addViewedNews(context, selectedCampaign.getNewsId());
											selectedCampaign.setNewsCompleted(true);
										}

									}
								});

						campaignDialog.show();
						campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface di) {
								if (campaignAdapter != null) {
									campaignAdapter.notifyDataSetChanged();
								}
							}
						});
					}

				} else {
					showAlert(strings.errorText, strings.serverErrorMessage, false);
				}

			} catch (JSONException e) {
				showAlert(strings.errorText, strings.serverErrorMessage, false);
				e.printStackTrace();
			} catch (Exception e) {
				showAlert(strings.errorText, strings.serverErrorMessage, false);
				e.printStackTrace();
			}

		} else {
			showAlert(strings.resultTitle, strings.networkUnavailableMessage, false);
		}
	}

	/**
	 * Handles the CPM join answer (type 27). The landing URL depends on the integration type.
	 * Impression URLs fire only after the browser was opened without a JSON error, because the
	 * JSON catch returns first.
	 */
	private void handleCpmJoinResponse(ApiResponse response) {
		dismissProgress();
		if (response != null && response.isError()) {
			showAlert(strings.errorText, strings.serverErrorMessage, false);

		} else if (response != null && response.getResult().length() > 0) {
			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackJoinCPMCampaign result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				boolean isSuccess = rootObject.getBoolean("Result");
				String cpmKey = rootObject.getString("CPMParticipatedTid");

				if (!isSuccess) {
					showAlert(strings.errorText, strings.serverErrorMessage, false);
					return;
				}

				String url = null;
				// Type 16 appends the participation tid as URL-encoded JSON. Example: tid "123"
				// gives {"tid":"123"}, which is sent as &custom=%7B%22tid%22%3A%22123%22%7D. If
				// encoding fails, the raw JSON is appended.
				if (selectedCampaign.getIntegrationType() == 16) {
					JSONObject json = new JSONObject();
					json.put("tid", cpmKey);
					String refVal = json.toString();
					try {
						refVal = URLEncoder.encode(json.toString(), "utf-8");
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					url = selectedCampaign.getLandingUrl() + "&custom=" + refVal;
				} else if (selectedCampaign.getIntegrationType() == 40) {

					// Type 40 reports the click once per campaign with the join's Auth.
					// setCompleted stops a repeat tap from reporting it again.
					if (!selectedCampaign.isCompleted()) {
						completeCampaign(rootObject.getString("Auth"));
						selectedCampaign.setCompleted(true);
					} else {
						AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackJoinCPMCampaign already completed", 3);
					}

					url = selectedCampaign.getLandingUrl();
				} else {
					url = selectedCampaign.getLandingUrl();
				}

				openBrowser(url);

			} catch (JSONException e) {
				showAlert(strings.errorText, strings.serverErrorMessage, false);
				e.printStackTrace();
				return;
			}

			try {
				for (String impressionUrl : selectedCampaign.getImpressionUrls()) {
					requester.requestUrl(14, impressionUrl, "", new NetworkRequester.NetResponseListener() {
						@Override
						public void onNetResponseListener(int type, ApiResponse response) {

						}
					});
				}
			} catch (Exception e) {

			}

		} else {
			showAlert(strings.resultTitle, strings.networkUnavailableMessage, false);
		}
	}

	/**
	 * Handles an execute completion (type 19) with the same codes as an install completion:
	 * success shows 1004 and refreshes, 2000 shows 1005, 2050 clears the participate flag, and
	 * anything else shows the server message without a refresh.
	 */
	private void handleRewardAppExecute(ApiResponse response) {
		dismissProgress();
		if (response != null && response.isError()) {
			showAlert(strings.errorText, strings.serverErrorMessage, false);
		} else if (response != null && response.getResult().length() > 0) {

			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackRewardAppExecute result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				boolean isSuccess = rootObject.getBoolean("Result");
				int code = rootObject.getInt("ResultCode");

				String message = rootObject.getString("ResultMsg");

				if (isSuccess) {
					showDialogForCode(1004);
					refreshView(false);
					if (sdk != null) {
						sdk.notifyRewardChanged(false);
					}
				} else {
					if (code == 2000) {
						showDialogForCode(1005);
					} else if (code == 2050) {
						PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, false);
					} else {
						showAlert(strings.joinFailedTitle, message, true);
						return;
					}
					refreshView(false);
				}
			} catch (JSONException e) {
				showAlert(strings.noticeTitle, strings.errorText, true);
				e.printStackTrace();
			}

		} else {
			showAlert(strings.noticeTitle, strings.networkUnavailableMessage, false);
		}
	}

	/**
	 * Handles the video detail answer (type 11). A parsed detail starts the video activity. An
	 * error answer shows the retry dialog with error=true; a false result, a parse failure or a
	 * null detail shows it with false.
	 */
	private void handleVideoDetailResponse(ApiResponse response) {

		if (response != null && response.isError()) {
			showVideoDialog(true);
			return;
		} else if (response != null && response.getResult().length() > 0) {

			try {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "callbackVideoAdDetailInfoRequest result = " + response.getResult(), 3);
				JSONObject rootObject = new JSONObject(response.getResult());

				if (rootObject.getBoolean("Result")) {

					VideoAdDetail videoDetail = VideoAdParser.parse(response.getResult());

					if (videoDetail != null) {

						startVideoActivity(selectedCampaign.getCampaignKey(), auth, videoDetail.getAverageRating(), videoDetail.getLandscapeImageUrl(), videoDetail.getClickAction(), videoDetail.getDescription(), videoDetail.getIconImageUrl(), videoDetail.getCampaignName(), videoDetail.getNumberOfDownloads(), videoDetail.getRedirectUrl(), videoDetail.getVideoUrl(), videoDetail.getAdType(), videoDetail.isAutoRedirect(), selectedCampaign.getRewardName(),
								videoDetail.getSkipAllowSeconds(), videoDetail.getVideoImpressionUrl(), videoDetail.getMoreClickReportUrl(), selectedCampaign.getCampaignCondition());
						return;
					}
				}

			} catch (JSONException e) {
			}
		}

		// Every path that did not return above ends here, including a null or empty response and a
		// JSONException.
		showVideoDialog(false);
	}

	//message display method

	private void showAlert(String title, String message, boolean dismissFlag) {
		// Closes the progress dialog and any shown message dialog first, so this alert replaces
		// them. The dismissFlag argument does not change the dialog.
		dismissProgress();
		dismissDialog();

		String altText = strings.confirmButton;
		try {
			dialog = new DialogFactory.MessageDialog(context, dialogTheme, title, message, -1, altText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			}, isLandscape(context, false), false);
			// Neither back nor an outside touch closes it, so the only way out is the confirm
			// button.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * A single-button notice. When reload is true the button also calls finishActivity, which
	 * closes the page unless the header is hidden.
	 */
	private void showNoticeDialog(String altText, String buttonText, final boolean reload) {

		try {
			dismissProgress();
			dismissDialog();

			String title = strings.noticeTitle;
			dialog = new DialogFactory.MessageDialog(context, dialogTheme, title, altText, 1, buttonText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dismissDialog();
					if (reload) {
						finishActivity();
					}
				}
			}, isLandscape(context, false), false);
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception ex) {
		}

	}

	/**
	 * Creates the centred message label on first use and adds it to rootLayout. Later calls only
	 * change its text and visibility, and INVISIBLE keeps its space.
	 */
	private void showMessage(String message, boolean visible) { //for offerwall unavailablilty

		try {
			if (messageView == null) {
				messageView = new TextView(appContext);

				FrameLayout.LayoutParams messageLayout = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				messageLayout.gravity = Gravity.CENTER;
				messageView.setLayoutParams(messageLayout);
				messageView.setGravity(Gravity.CENTER);

				messageView.setText(message);
				messageView.setTextColor(Color.parseColor("#000000"));
				messageView.setTextSize(15);

				rootLayout.addView(messageView);
			} else {
				messageView.setText(message);
			}
			messageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		} catch (Exception ex) {
		}
	}

	private void setHeaderHidden(boolean hidden) {
		// headerContainer only exists after createHeader, so this must not run before buildLayout.
		headerContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	final void dismissDialog() {
		// A dialog that was closed some other way (for example by its own button) is not showing,
		// so the field keeps its reference until the next replacement.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	private void dismissProgress() {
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
	 * Confirmation shown for pending campaigns before joining. Confirming marks types 7 and 23 as
	 * participating, sends the join (type 1) with the stored auth, and closes the feed dialog.
	 */
	private void showParticipateConfirm() {
		try {
			dismissDialog();

			String title = strings.noticeTitle;
			String message = strings.pendingParticipateMessage;
			String leftBtn = strings.cancelButton;
			String rightBtn = strings.participateButton;

			dialog = new DialogFactory.MessageDialog(
					context, dialogTheme, title, message, -1,
					leftBtn, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismissDialog();
						}
					}, rightBtn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is set before the join answer arrives, so the row updates at once
					// even if the join later fails.
					if (participateType == 7 || participateType == 23) {
						PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
						if (campaignAdapter != null) {
							campaignAdapter.notifyDataSetChanged();
						}
					}

					try {
						JSONObject jsonParam = new JSONObject();
						jsonParam.put("auth", auth);
						jsonParam.put("network", NetworkUtil.getNetworkType(context));
						jsonParam.put("channel_code", channelCode);

						requester.request(1, joinUrl, jsonParam, OfferwallPage.this);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (feedDialog != null) {
						feedDialog.dismiss();
						feedDialog = null;
					}

					dismissDialog();
				}
			}, isLandscape(context, false));
			dialog.setCancelable(false);
			dialog.show();

		} catch (Exception ex) {

		}
	}

	/**
	 * Two switches: the first picks the text for the code and the second picks the behaviour.
	 * 1000, 1001, 1002, 1004 and 1005 get a single button. 1003 and 1012 skip the text and open
	 * the feed dialog. 1013 offers launch or cancel. Other codes only close the open dialogs.
	 */
	private void showDialogForCode(final int type) {
		try {
			dismissDialog();
			dismissProgress();

			String title = strings.resultTitle;
			String message;

			switch (type) {
				case 1000:
					message = strings.code1000Message;
					break;

				case 1001:
					message = strings.code1001Message;
					break;

				case 1002:
					message = strings.code1002Message;
					break;

				case 1004:
					message = strings.code1004Message;
					break;

				case 1003:
					message = strings.code1003Message;
					break;

				case 1005:
					message = strings.alreadyParticipatedMessage;
					break;

				case 1012:
					message = strings.code1012Message;
					break;

				case 1013:
					message = strings.code1013Message;
					break;

				default:
					message = "";
					break;
			}

			switch (type) {
				case 1000:
				case 1001:
				case 1002:
				case 1004:
				case 1005:
					String buttonText = strings.confirmButton;

					try {
						dialog = new DialogFactory.MessageDialog(
								context, dialogTheme, title, message, -1,
								buttonText, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// Only 1004 reloads. It asks for page loadPage, which
											// after page 1 loaded is 2, and shows a notice when
											// offline.
											if (type == 1004) {
												if (NetworkUtil.isConnected(context)) {
													showLoading(strings.loadingMessage, false);
													requester.requestCampaignList(loadPage, OfferwallPage.this);
												} else {
													showNoticeDialog(strings.networkUnavailableMessage, strings.confirmButton, false);
												}
											}

											if (campaignAdapter != null) {
												campaignAdapter.notifyDataSetChanged();
											}

											dismissDialog();

										} catch (Exception ex) {

										}
									}
								}, isLandscape(context, false), false);
						dialog.setCancelable(false);
						dialog.show();
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					break;

				// The message chosen above is not shown for these codes. The feed dialog opens so
				// the user can go on participating.
				case 1003:
				case 1012:
					try {
						showFeedDialog();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;

				case 1013:
					String cancelTitle = strings.cancelButton;
					String okTitle = strings.launchButton;

					try {
						dialog = new DialogFactory.MessageDialog(context, dialogTheme, title, message, -1,
								cancelTitle, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dismissDialog();
									}
								},
								okTitle, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// The install completion goes out only when the app
											// actually launched. If no launch intent exists, the
											// dialog just closes.
											if (launchPackage(selectedCampaign.getPackageName())) {
												sendCompleteRewardRequest(true, selectedCampaign.getPackageName());
											}

										} catch (Exception ex) {
											ex.printStackTrace();
										}

										dismissDialog();
									}
								}, isLandscape(context, false));
						dialog.setCancelable(false);
						dialog.show();
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					break;

				default:
					break;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opens the info dialog and pauses the banner rotation while it is up. Dismissing it calls
	 * flipSpecialOffer, which advances one banner at once and reschedules the loop.
	 */
	private void showInfoDialog() {
		try {

			// The full-screen translucent theme marks tablet mode for the info dialog.
			boolean isTabletMode = dialogTheme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;

			infoDialog = new InfoDialog(context, dialogTheme,
					isLandscape(context, false), strings, isTabletMode, this);
			infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface di) {

					flipSpecialOffer();
				}
			});

			infoDialog.show();
			// Cancelling after show stops a pending flip from firing while the dialog is open.
			cancelFlip();
		} catch (Exception ex) {

		}
	}

	/**
	 * Shows the detail dialog for selectedCampaign. Its join button runs joinDialogListener and
	 * its info link opens the info dialog. The dismiss listener clears feedDialog so that list and
	 * banner taps are accepted again.
	 */
	private void showFeedDialog() {

		dismissProgress();
		try {
			feedDialog = new FeedDetailDialog(context, dialogTheme,
					selectedCampaign, strings, joinDialogListener,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								showInfoDialog();
							} catch (Exception ex) {
							}
						}
					});

			feedDialog.show();

			// The listener is set after show(), which is enough because dismissal happens only
			// after user input.
			feedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface di) {

					if (feedDialog != null) {
						feedDialog = null;
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Two buttons: confirm only closes, retry asks for the video detail again with a loading
	 * dialog.
	 */
	private void showVideoDialog(boolean error) {

		try {
			dismissProgress();
			dismissDialog();
			String title = strings.noticeTitle;
			String buttonText = strings.confirmButton;
			String retryText = strings.retryButton;

			// An error answer shows the list-load-failed text, and every other failure shows the
			// server-error text.
			String message = error ? strings.listLoadFailedMessage : strings.serverErrorMessage;

			dialog = new DialogFactory.MessageDialog(context, dialogTheme, title, message, -1, buttonText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dismissDialog();
				}
			}, retryText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestVideoDetail(true);
					dismissDialog();
				}
			}, isLandscape(context, false));
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true only when startActivity succeeded. For a package without a launch intent,
	 * getLaunchIntentForPackage returns null, setFlags throws, and the catch returns false.
	 */
	private boolean launchPackage(String pkg) {

		boolean r = true;
		String s = pkg;
		int f = Intent.FLAG_ACTIVITY_NEW_TASK;
		try {
			// FLAG_ACTIVITY_NEW_TASK opens the target in its own task.
			Intent i = context.getPackageManager().getLaunchIntentForPackage(s);
			i.setFlags(f);
			context.startActivity(i);

		} catch (Exception ex) {
			r = false;
		}

		return r;
	}

	/**
	 * Moves the banner to the next special campaign and schedules the next flip. With one campaign
	 * or none the loop stops here, because scheduleFlip is reached only when there are at least
	 * two. Example: with 3 campaigns, index 2 becomes 3 and wraps to 0.
	 */
	private void flipSpecialOffer() {
		try {
			specialIndex++;
			// specialIndex is incremented before this check, but refreshLists resets it to 0, so
			// the drift while there is only one campaign does no harm.
			if (specialCampaigns != null && specialCampaigns.size() > 1) {

				if (specialIndex >= specialCampaigns.size()) {
					specialIndex = 0;
				}
				specialCampaign = specialCampaigns.get(specialIndex);
				if (specialCampaign != null) {
					specialFlipper.showNext();
					scheduleFlip();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Removing the pending callback first keeps at most one flip queued, so calls from refreshView
	 * and flipSpecialOffer do not stack into faster rotation.
	 */
	private void scheduleFlip() {

		try {
			if (handler != null) {
				handler.removeCallbacks(flipRunnable);
				handler.postDelayed(flipRunnable, 5000);
			}
		} catch (Exception ex) {
		}
	}

	private void cancelFlip() {
		if (handler != null) {
			handler.removeCallbacks(flipRunnable);
		}
	}

	/**
	 * Multi-window always counts as portrait. With checkScreenOnly true the real configuration
	 * orientation is read; otherwise the orientation flag given to setApOfferWallOrientation is
	 * returned.
	 */
	public boolean isLandscape(Context context, boolean checkScreenOnly) {

		// 멀티 윈도우에서는 항상 세로 레이아웃 사용
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (activity != null && activity.isInMultiWindowMode()) {
				return false;
			}
		}

		if (checkScreenOnly) {
			Configuration config = ((Activity) context).getResources().getConfiguration();
			if (config == null) {
				return false;
			}
			return config.orientation == Configuration.ORIENTATION_LANDSCAPE;

		} else {
			return apOfferWallOrientation;
		}
	}

	/**
	 * Checks whether the page may show, then continues. A landscape screen outside multi-window,
	 * or a multi-window area under 300 x 260 dp, shows a toast and calls finishActivity. An open
	 * news dialog is reloaded instead. Without stored agreement, the agreement dialog shows;
	 * otherwise page 1 loads.
	 */
	public void showOfferwall(boolean flag) {
		try {
			multiWindow = false;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (activity != null && activity.isInMultiWindowMode()) {
					multiWindow = true;
				}
			}

			// Outside multi-window, only the real screen orientation is checked, since isLandscape
			// already returns false in multi-window.
			if (!multiWindow) {
				if (isLandscape(context, true)) {
					Toast.makeText(context, strings.landscapeNotSupportedMessage, Toast.LENGTH_LONG).show();
					finishActivity();
					return;
				}
			} else if (DisplayUtils.getDisplayWidth() <= DisplayUtils.dpToPx(context, 300) || DisplayUtils.getDisplayHeight() <= DisplayUtils.dpToPx(context, 260)) {
				Toast.makeText(context, strings.windowTooSmallMessage, Toast.LENGTH_LONG).show();
				finishActivity();
				return;
			}

			// Returning while the news dialog is open keeps the list untouched until the dialog
			// closes.
			if (campaignDialog != null && campaignDialog.isShowing()) {
				campaignDialog.reload();
				return;
			}

			if (sdk != null) {
				sdk.notifyRewardChanged(false);
			}

			// Until the preference is true, no list is requested. Disagreeing tells the sdk and
			// closes the page, and agreeing is handled by AgreementClickListener with this page
			// and the flag.
			if (!PrefManager.getInstance().getBoolean(context, "adpopcorn_parameter", "check_user_agreement", false)) {
				dismissDialog();
				String title = strings.agreementTitle;
				String leftBtn = strings.disagreeButton;
				String rightBtn = strings.agreeButton;

				dialog = new DialogFactory.AgreementDialog(
						context, dialogTheme, title, "", -1,
						leftBtn, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (AdPopcornSdk.getInstance(context) != null) {
									AdPopcornSdk.getInstance(context).onUserDisagreed();
								}
								dismissDialog();
								finishActivity();
							}
						}, rightBtn, new AgreementClickListener(this, flag), isLandscape(context, false));
				dialog.setCancelable(false);
				dialog.show();

			} else {
				loadInitialCampaigns();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Runs the whole showOfferwall path with flag false, including its checks and agreement gate.
	 */
	public void reload() {
		showOfferwall(false);
	}

	/**
	 * Tears down what this page owns: the progress and shown dialogs, the flip loop, the key map,
	 * the adapter and the web view. It also clears the shared session and image caches. Exceptions
	 * are swallowed so the steps after a failing one still run.
	 */
	public void release() {
		try {
			dismissProgress();
			cancelFlip();

			// With the runnable gone, cancelFlip and scheduleFlip pass null until initHandlers
			// recreates it.
			if (flipRunnable != null) {
				flipRunnable = null;
			}

			if (feedDialog != null && feedDialog.isShowing()) {
				feedDialog.dismiss();
				feedDialog = null;
			}

			if (infoDialog != null && infoDialog.isShowing()) {
				infoDialog.dismiss();
				infoDialog = null;
			}

			if (seenKeys != null && seenKeys.size() > 0) {
				seenKeys.clear();
				seenKeys = null;
			}

			if (campaignAdapter != null) {
				campaignAdapter.release();
			}

			if (webView != null) {
				webView.destroy();
				webView = null;
			}

			// Clears static caches that other pages of the sdk may share.
			SessionCache.clear();
			ImageLoader2.release(context);

			ViewRecycler.recycle(this);

		} catch (Exception ex) {

		}

	}

	/**
	 * Closes the news dialog through its own closeDialog, so whatever that method does on close
	 * still happens.
	 */
	public void dismissCampaignDialog() {
		try {

			if (campaignDialog != null && campaignDialog.isShowing()) {
				campaignDialog.closeDialog();
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Reports an install (type 5) or an execute (type 19) with the stored auth, a sign made from
	 * the campaign key and auth, and the package's installer name. The installer is null when the
	 * lookup throws, and the answer goes to the matching completion handler.
	 */
	private void sendCompleteRewardRequest(boolean isInstall, String packageName) {
		String authValue = auth;
		String key = campaignKey;
		String installer = null;
		try {
			// Any failure of the installer lookup leaves the value null, and it is still sent.
			installer = context.getPackageManager().getInstallerPackageName(packageName);
		} catch (Exception ex) {
		}

		try {
			AdLog.log(context, "ApLottemMemOfferWallLayout", "sendCompleteRewardRequest installer = " + installer, 3);
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("auth", auth);
			jsonParam.put("network", NetworkUtil.getNetworkType(context));
			jsonParam.put("sign", NetworkUtil.makeSign(key, authValue));
			jsonParam.put("installer", installer);

			if (isInstall) {
				requester.request(5, completeInstallUrl, jsonParam, this);
			} else {
				requester.request(19, completeExecuteUrl, jsonParam, this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//video
	private void requestVideoDetail(boolean reRequest) {

		// Sends the video detail request (type 11) with the join auth. The first request reuses
		// the progress dialog from the join, and a retry opens a new one. Any exception closes the
		// progress dialog.
		try {

			if (reRequest) {
				showLoading(strings.checkingMessage, false);
			}
			if (requester == null) {
				requester = new NetworkRequester(context);
			}

			JSONObject jsonParam = new JSONObject();
			jsonParam.put("auth", auth);
			jsonParam.put("network", NetworkUtil.getNetworkType(context));

			requester.request(11, videoDetailUrl,
					jsonParam, this);
		} catch (Exception ex) {

			dismissProgress();
		}
	}

	/**
	 * Merges one page into campaigns. A non-empty page 1 replaces the list, and later non-empty
	 * pages append, so 20 + 20 gives 40. An empty or null page 1 clears an existing list. Empty or
	 * null later pages change nothing.
	 */
	private void setCampaigns(List<Campaign2> list, int page) {

		try {
			// A null page 1 with an existing list falls through to the clear at the end. With no
			// list yet it just returns.
			if (list == null) {

				if (campaigns == null || page != 1) {
					return;
				}

			} else if (list != null && list.size() > 0) {

				// The old list is cleared before the new page's list takes its place.
				if (page == 1) {
					if (campaigns != null) {
						campaigns.clear();
					}
					campaigns = list;

				} else {
					campaigns.addAll(list);
				}
				return;

			} else {
				// An empty later page leaves everything as is, so rows already loaded stay.
				if (page != 1) {
					return;
				}

				if (campaigns == null) {
					return;
				}
			}

			campaigns.clear();
		} catch (Exception ex) {

		}
	}

	private void startVideoActivity(String campaignKey, String auth, double averageRating, String landScapeImageURL, String clickActionURL, String campaignDescription, String iconImageURL,
									String campaignName, String numberOfDownloads, String redirectURL, String videoURL, int adType, boolean autoRedirect, String rewardName, int skipAllowSeconds,
									String videoImpressionURL, String moreClickReportURL, String campaignCondition) {
		// Passes the video detail and the join auth to the video activity as extras. The
		// participate type comes from the field, and fromVideoAPI is always false from this page.
		// Launch errors are swallowed.
		try {

			Intent intent = new Intent(context, ApVideoAdActivity.class)
					.putExtra("cKey", campaignKey)
					.putExtra("joinAuth", auth)
					.putExtra("averageRating", averageRating)
					.putExtra("landscapeImageURL", landScapeImageURL)
					.putExtra("clickAction", clickActionURL)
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
			context.startActivity(intent);
		} catch (Exception ex) {

		}
	}

	/**
	 * Closes the host activity without an animation and then tells the sdk. With the header
	 * hidden, or without an activity, it does nothing.
	 */
	private void finishActivity() {
		try {
			if (!hideHeader) {
				if (activity != null) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
					if (sdk != null) {
						sdk.onOfferwallClosed(null);
					}
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Creates one JavaScript-enabled web view on first use and adds it to this frame, INVISIBLE,
	 * so pages load out of sight. Later calls reuse it and only load the new URL.
	 */
	private void openWebView(String url) {

		try {
			if (webView == null) {
				webView = new WebView(appContext);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebChromeClient(new WebChromeClient());
				addView(webView);
				webView.setVisibility(View.INVISIBLE);

				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						try {
							AdLog.log(context, "ApLottemMemOfferWallLayout", "shouldOverrideUrlLoading = " + url, 3);
							if (url != null && url.startsWith("http://play.google.com/store/apps/")) {
								url = url.replace("http://play.google.com/store/apps/", "market://");

							} else if (url != null && url.startsWith("https://play.google.com/store/apps/")) {
								url = url.replace("https://play.google.com/store/apps/", "market://");
							}

							if (url != null && url.contains("market://")) {
								openBrowser(url);
								// Store links go to an external app through openBrowser, and false
								// is returned for them.
								return false;
							}

							// All other links load in the same hidden view, and true tells the
							// view the URL was handled here.
							view.loadUrl(url);

						} catch (Exception ex) {
							ex.printStackTrace();
						}

						return true;
					}
				});
			}

			AdLog.log(context, "ApLottemMemOfferWallLayout", "openWebViewBrowser = " + url, 3);
			webView.loadUrl(url);
		} catch (Exception ex) {

		}
	}

	/**
	 * Hands the URL to any app that can view it. If none can, the failure is dropped without a
	 * message.
	 */
	private void openBrowser(String url) {
		try {
			AdLog.log(context, "ApLottemMemOfferWallLayout", "openWebBrowser = " + url, 3);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(url));
			context.startActivity(browserIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * Reports a type-40 CPM click (request type 28) with the join auth and a sign made from the
	 * campaign's content id. The dispatcher ignores the answer. An exception shows the
	 * server-error alert.
	 */
	private void completeCampaign(String auth1) {
		try {
			String sign = selectedCampaign.getContentId();

			if (selectedCampaign == null) {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "completeCampaign failed", 3);
				return;
			}

			AdLog.log(context, "ApLottemMemOfferWallLayout", "completeCampaign success", 3);

			if (requester == null) {
				requester = new NetworkRequester(context);
			}
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("auth", auth1);
			jsonParam.put("network", NetworkUtil.getNetworkType(context));
			// makeSign combines the content id with the same auth sent in the auth field.
			jsonParam.put("sign", NetworkUtil.makeSign(sign, auth1));

			if (AdPopcornSdk.stagingMode) {
				requester.request(28, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteCPMClick", jsonParam, this);
			} else {
				requester.request(28, "https://api.offerwall.example/ap/v1/common/conversion/CompleteCPMClick", jsonParam, this);
			}
		} catch (Exception ex) {

			AdLog.log(context, "ApLottemMemOfferWallLayout", "completeCampaign failed : " + ex.getMessage(), 3);

			showAlert(strings.resultTitle, strings.serverErrorMessage, false);
		}
	}

	/**
	 * Reports a news view (request type 30) for selectedCampaign with the stored auth, signed with
	 * the news content id. The dispatcher ignores the answer, and failures are only logged.
	 */
	private void completeNewsCampaign() {
		try {
			String auth1 = auth;
			Campaign2 newsCampaign1 = selectedCampaign;

			if (newsCampaign1 != null) {
				String sign = newsCampaign1.getNewsContentId();
				AdLog.log(context, "ApLottemMemOfferWallLayout", "completeNewsCampaign : " + sign, 3);


				if (requester == null) {
					requester = new NetworkRequester(context);
				}
				JSONObject jsonParam = new JSONObject();
				jsonParam.put("auth", auth);
				jsonParam.put("network", NetworkUtil.getNetworkType(context));
				jsonParam.put("sign", NetworkUtil.makeSign(sign, auth1));
				if (AdPopcornSdk.stagingMode) {
					requester.request(30, "https://api-staging.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", jsonParam, this);
				} else {
					requester.request(30, "https://api.offerwall.example/ap/v1/common/conversion/CompleteNewsCampaign", jsonParam, this);
				}
			} else {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "completeNewsCampaign failed", 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AdLog.log(context, "ApLottemMemOfferWallLayout", "completeNewsCampaign failed : " + e.getMessage(), 3);
		}
	}

	/**
	 * Shown when nothing can be listed. Confirm closes the page, and the FAQ button opens the
	 * stored landing URL or the default one.
	 */
	private void showNoAdDialog(boolean changed) {
		try {
			dismissProgress();
			dismissDialog();

			String title = strings.noticeTitle;
			String defaultMessage = strings.noCampaignMessage + "\n" + strings.noCampaignDetailMessage;
			String buttonText = strings.confirmButton;
			String faqText = strings.faqButton;
			// changed comes from a 500 result code and swaps in the campaign-changed message. Both
			// texts end with the same detail line.
			String message = changed ? strings.campaignChangedMessage + "\n" + strings.noCampaignDetailMessage : defaultMessage;

			dialog = new DialogFactory.MessageDialog(context, dialogTheme, title, message, -1, buttonText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					finishActivity();
				}
			}, faqText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					String landingUrl = PrefManager.getInstance().getString(context, "adpopcorn_sdk_flag", "no_ad_landingurl",
							"https://faq.offerwall.example/FAQ");
					// An empty stored value also falls back to the default FAQ address.
					String url = landingUrl != null && landingUrl.length() > 0 ? landingUrl
							: "https://faq.offerwall.example/FAQ";
					openBrowser(url);
				}
			}, isLandscape(context, false));
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds the centred label to rootLayout once. Its visibility then follows the staging flag each
	 * time a page loads.
	 */
	private void updateTestModeView() {
		try {
			if (testModeView == null) {
				testModeView = new TextView(appContext);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				testModeView.setLayoutParams(params);
				testModeView.setGravity(Gravity.CENTER);
				TextStyler.applyStyle(testModeView, "Test Mode", 20, StyleManager.getInstance().getInt("OFFERWALL_THEME_COLOR"), null, 0,
						1, TextUtils.TruncateAt.END, false);
				rootLayout.addView(testModeView);
			}
			testModeView.setVisibility(AdPopcornSdk.stagingMode ? View.VISIBLE : View.INVISIBLE);
		} catch (Exception ex) {
		}
	}

	/**
	 * The tab type is taken from tab 0 only when tab info is already set, so setTabOfferwallInfo
	 * must be called before this method. As in selectTab, tab types 10 and 11 give listType 2.
	 */
	public void setOfferwallType(int offerwallType) {
		if (tabInfo != null) {
			tabType = tabInfo.getTabType(0);
		}

		this.offerwallType = offerwallType;
		this.listType = 0;

		if (tabType == 11 || tabType == 10) {
			listType = 2;
		}
	}

	/**
	 * The listener is called after every list answer (see onCampaignListLoaded).
	 */
	public void setViewTypeLoadListener(OfferwallLoadListener l) {
		loadListener = l;
	}

	public void setFilterCampaignKeyList(List<String> keys) {
		filterKeys = keys;
	}

	/**
	 * Must be set before init: createTabBar and refreshLists read the tab count, titles and types.
	 */
	public void setTabOfferwallInfo(APOfferwallTabInfo tabInfo) {
		this.tabInfo = tabInfo;
	}

	/**
	 * Read during buildLayout, so it must be set before init or a configuration change to take
	 * effect.
	 */
	public void setApOfferWallOrientation(boolean isLanscape) {
		this.apOfferWallOrientation = isLanscape;
	}

	public void setCustomViewMode(boolean mode) {
		this.customViewMode = mode;
	}

	public void setOfferwallActivity(Activity activity) {
		this.activity = activity;
	}

	public int getOfferwallType() {
		return this.offerwallType;
	}

	/**
	 * Records the key of the banner now showing, once, and only while the flipper is actually on
	 * screen.
	 */
	private void addShownIcon() {

		try {
			if (shownIconUrls != null && !shownIconUrls.contains(specialCampaign.getCampaignKey())) {
				if (TextStyler.isVisibleOnScreen(specialFlipper)) {
					shownIconUrls.add(specialCampaign.getCampaignKey());
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Join button of the feed dialog. A pending campaign goes to the confirmation dialog first.
	 * Otherwise types 7 and 23 are flagged as participating, the engagement event is sent, the
	 * join (type 1) goes out with the stored auth and channel code, and the feed dialog closes.
	 */
	View.OnClickListener joinDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {
				// pendingState comes from the last successful check, so it matches the campaign
				// shown in the feed dialog.
				if (pendingState) {
					showParticipateConfirm();
				} else {
					if (participateType == 7 || participateType == 23) {
						PrefManager.getInstance().putBoolean(appContext, "participateFlag", campaignKey, true);
						if (campaignAdapter != null) {
							campaignAdapter.notifyDataSetChanged();
						}
					}

					sdk.sendEvent("media_offerwall_tab_content_engagement", campaignKey);
					try {
						JSONObject jsonParam = new JSONObject();
						jsonParam.put("auth", auth);
						jsonParam.put("network", NetworkUtil.getNetworkType(context));
						jsonParam.put("channel_code", channelCode);

						requester.request(1, joinUrl, jsonParam, OfferwallPage.this);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (feedDialog != null) {
						feedDialog.dismiss();
						feedDialog = null;
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Taps are ignored while a feed or news dialog is open. The position indexes listCampaigns
	 * directly. Unavailable campaigns do nothing. CPM campaigns join at once (type 27), engagement
	 * campaigns check with type 2, regular ones check with type 0, and news joins with type 29 or
	 * reopens.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int positon, long id) {

			try {

				if (feedDialog != null && feedDialog.isShowing()) {
					return;
				}

				if (campaignDialog != null && campaignDialog.isShowing()) {
					return;
				}

				// Read before the availability check, so even a tap on an unavailable row changes
				// selectedCampaign.
				selectedCampaign = listCampaigns.get(positon);

				if (selectedCampaign.isUnavailable()) {
					return;
				}
				// CPM joins send the user identifiers and reward points with no check first, and
				// the answer goes to handleCpmJoinResponse.
				if (selectedCampaign.isCpmCampaign()) {
					JSONObject jsonParam = new JSONObject();
					jsonParam.put("app_key", sdk.getAdStatus().getAppKey());
					jsonParam.put("adid", sdk.getAdStatus().getAdid());
					jsonParam.put("usn", sdk.getAdStatus().getUsn());
					jsonParam.put("integration_type_no", selectedCampaign.getIntegrationType());
					jsonParam.put("point", selectedCampaign.getPoint());
					requester.request(27, joinCpmUrl, jsonParam, OfferwallPage.this);
					sdk.sendEvent("media_offerwall_tab_content_click", selectedCampaign.getContentId());
				} else {
					// Engagement taps send check type 2, which lets handleCheckResponse skip the
					// feed dialog and join directly.
					if (selectedCampaign.isEngagementCampaign()) {
						participateType = selectedCampaign.getParticipateType();
						campaignAuth = selectedCampaign.getAuth();
						campaignKey = selectedCampaign.getCampaignKey();
						showLoading(strings.checkingMessage, false);

						sdk.sendEvent("media_offerwall_tab_content_click", selectedCampaign.getContentId());

						channelCode = 1;

						JSONObject json = new JSONObject();
						json.put("auth", selectedCampaign.getAuth());
						json.put("network", NetworkUtil.getNetworkType(context));
						requester.request(2, checkUrl, json, OfferwallPage.this);

					} else {
						// Regular campaigns send check type 0, whose answer opens the feed dialog
						// or sends URL request 3.
						if (!selectedCampaign.isNewsCampaign()) {

							participateType = selectedCampaign.getParticipateType();
							campaignAuth = listCampaigns.get(positon).getAuth();
							campaignKey = listCampaigns.get(positon).getCampaignKey();
							showLoading(strings.checkingMessage, false);
							sdk.sendEvent("media_offerwall_tab_content_click", campaignKey);

							channelCode = 1;

							JSONObject json = new JSONObject();
							json.put("auth", campaignAuth);
							json.put("network", NetworkUtil.getNetworkType(context));
							requester.request(0, checkUrl, json, OfferwallPage.this);

						} else {

							// Already completed news opens again without a new join, so no fresh
							// auth or sign is sent and nothing is reported again.
							if (selectedCampaign.isNewsCompleted()) {
								if (selectedCampaign.opensNewsInBrowser()) {
									PrefManager.getInstance().addViewedNews(context, selectedCampaign.getNewsId());
									openBrowser(String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s",
											selectedCampaign.getNewsUrl(),
											"",
											selectedCampaign.getMinViewSec(),
											selectedCampaign.getScrollThreshold(),
											"",
											NetworkUtil.getNetworkType(context)));
								} else {
									campaignDialog = new CampaignDialog(context, dialogTheme,
											selectedCampaign, strings, new ActionCallback() {

										@Override
										public void onAction() {
											super.onAction();
										}
									});

									campaignDialog.show();
								}
							} else {
								// Uncompleted news joins first (type 29), and
								// handleNewsJoinResponse opens it with the new auth.
								JSONObject jsonParam = new JSONObject();
								jsonParam.put("app_key", sdk.getAdStatus().getAppKey());
								jsonParam.put("adid", sdk.getAdStatus().getAdid());
								jsonParam.put("usn", sdk.getAdStatus().getUsn());
								jsonParam.put("integration_type_no", selectedCampaign.getNewsIntegrationType());
								jsonParam.put("point", selectedCampaign.getNewsPoint());
								jsonParam.put("newsId", selectedCampaign.getNewsId());
								requester.request(29, joinNewsUrl, jsonParam, OfferwallPage.this);
							}

							sdk.sendEvent("media_offerwall_tab_content_click", selectedCampaign.getNewsContentId());
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}


	};

	/**
	 * Drives paging and, for type 3, the floating tab bar. A page is requested when the last item
	 * comes into view, loading is allowed, and pages remain. Otherwise the loading strip is
	 * hidden.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


			// For type 3 the tab bar stays hidden until the header row has scrolled up by the
			// summary bar height. Example: 60 dp at density 3 is 180 px, so an offset of 100 keeps
			// it GONE and 200 shows it.
			if (offerwallType == 3) {

				View topChild = view.getChildAt(0);
				if (topChild != null) {

					int offset = -topChild.getTop();
					int headerHeight = StyleManager.getInstance().getInt("OFFERWALL_REWARD_SUMMARY_BAR_HEIGHT");

					if (firstVisibleItem >= 1) {
						if (tabBar != null) {
							tabBar.setVisibility(View.VISIBLE);
						}
					} else {
						// offset is how far the first child has scrolled above the top, in pixels.
						if (offset < DisplayUtils.dpToPx(appContext, headerHeight)) {
							if (tabBar != null) {
								tabBar.setVisibility(View.GONE);
							}

						} else {
							if (tabBar != null) {
								tabBar.setVisibility(View.VISIBLE);
							}
						}
					}
				} else {
					if (tabBar != null) {
						tabBar.setVisibility(View.GONE);
					}
				}
			}

			try {

				// Banner views are recorded only while the header row, which holds the banner, is
				// the first visible item and the banner rotates.
				if (firstVisibleItem == 0) {
					if (specialCampaigns != null) {
						if (specialCampaigns.size() > 1) {
							addShownIcon();
						}
					}
				}
			} catch (Exception e) {
			}

			// canLoad is false while a request is in flight, and loading stays true after a
			// failure, so neither case sends another request.
			if (canLoad && !loading) {
				if (!allLoaded && loadPage <= totalPages) {
					if (totalItemCount >= 1) {
						// The bottom is reached when first + visible equals total. Example: 0 + 10
						// == 10 for a ten-item list that fits on screen triggers the next page.
						if (firstVisibleItem + visibleItemCount == totalItemCount) {
							new Handler().post(new Runnable() {
								@Override
								public void run() {

									setHeaderHidden(false);

									if (NetworkUtil.isConnected(context)) {
										// canLoad is cleared inside the posted task, so a second
										// scroll event that runs before it can still queue one
										// more task.
										canLoad = false;
										allLoaded = false;
										requester.requestCampaignList(loadPage, OfferwallPage.this);

									} else {
										// Offline at the bottom stops paging until initState, and
										// the strip is hidden again.
										loading = true;

										setHeaderHidden(true);

									}
								}
							});

						}
					}

				} else {
					// The strip is hidden after the scroll callback through a post, because
					// allLoaded is set or loadPage has passed totalPages.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							setHeaderHidden(true);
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
	 * Rebuilds every derived list from campaigns for the current tab and layout. Completed,
	 * filtered and duplicate keys are skipped. The rest is sorted into the list, special,
	 * engagement and news groups and rewardSum is totalled. The landscape featured cards and the
	 * banner images are then rebuilt. Any exception stops the pass with the lists partly filled.
	 */
	private void refreshLists() {

		try {

			if (specialCampaign != null) {
				specialCampaign = null;
			}

			if (topCampaign != null) {
				topCampaign = null;
			}

			if (specialCampaigns != null) {
				specialCampaigns.clear();
			}


			if (listCampaigns.size() != 0) {
				listCampaigns.clear();
			}

			if (pendingCampaigns.size() != 0) {
				pendingCampaigns.clear();
			}

			if (engagementCampaigns.size() != 0) {
				engagementCampaigns.clear();
			}

			if (newsCampaigns.size() != 0) {
				newsCampaigns.clear();
			}

			if (seenKeys != null) {
				seenKeys.clear();
			}

			// listType 2 or 3 always turns off special offers, whatever the style flag says.
			boolean disableSpecial = StyleManager.getInstance().getBoolean("DISABLE_SPECIAL_OFFER");
			if (listType == 2 || listType == 3) {
				disableSpecial = true;
			}

			// campaigns must not be null here; refreshView returns before calling this method when
			// it is null or empty.
			for (int i = 0; i < campaigns.size(); i++) {

				Campaign2 campaign = campaigns.get(i);

				// isCampaignAllowed also records the key, so a later duplicate in the same pass is
				// skipped.
				if (isCampaignAllowed(campaign.getCampaignKey()) && !PrefManager.getInstance().isCompletedCampaign(context, campaign.getCampaignKey())) {

					boolean addFlag;

					// Tab type 8 keeps only campaigns that no other tab (except types 0 and 8)
					// matches. Example: with tabs [0, 9, 8], a campaign matching type 9 shows only
					// on the type-9 tab, and one matching none shows under type 8.
					if (tabType == 8) {
						addFlag = true;
						for (int j = 0; j < tabInfo.getTabCount(); j++) {
							if (tabInfo.getTabType(j) != 8
									&& tabInfo.getTabType(j) != 0) {
								if (TextStyler.matchesType(tabInfo.getTabType(j), campaign.getParticipateType())) {
									addFlag = false;
								}
							}
						}
					} else {
						addFlag = TextStyler.matchesType(tabType, campaign.getParticipateType());
					}

					// Engagement and CPM campaigns are collected apart, and still go on into the
					// list below.
					if (addFlag && (campaign.isCpmCampaign() || campaign.isEngagementCampaign())) {
						engagementCampaigns.add(campaign);

					} else {
						// Already viewed news clears addFlag, so it is kept out of the list as
						// well as out of newsCampaigns.
						if (addFlag && campaign.isNewsCampaign()) {
							if (!PrefManager.getInstance().isViewedNews(context, campaign.getNewsId())) {
								newsCampaigns.add(campaign);

							} else {
								addFlag = false;
							}
						}
					}

					// Type 2 lists only available campaigns that have a list image. The reward
					// total counts those same campaigns whether or not this tab shows them.
					if (offerwallType == 2) {

						if (campaign.isUnavailable()) {
							continue;
						} else if (campaign.getListImageUrl() == null || campaign.getListImageUrl().length() <= 0) {
							continue;
						}

						if (addFlag) {
							listCampaigns.add(campaign);
						}

						try {
							rewardSum += campaign.getReward();
						} catch (Exception e) {

						}

					} else if (offerwallType == 3) {

						if (addFlag && !campaign.isUnavailable()) {

							// A top campaign goes to index 0 and, unless specials are disabled, to
							// the front of the banner list as the current banner.
							if (campaign.isTopCampaign()) {
								topCampaign = campaign;
								listCampaigns.add(0, campaign);

								if (!disableSpecial) {
									specialCampaigns.add(0, campaign);
									specialCampaign = campaign;
								}
							} else if (!disableSpecial && campaign.isSpecialOffer()) {
								specialCampaigns.add(campaign);

								if (specialCampaigns != null && specialCampaigns.size() <= 1 && topCampaign == null) {
									specialCampaign = campaign;
									listCampaigns.add(0, campaign);
								} else {
									listCampaigns.add(campaign);
								}
							} else {
								listCampaigns.add(campaign);
							}
						}

						if (campaign.isUnavailable()) {
							continue;
						}

						try {
							rewardSum += campaign.getReward();
						} catch (Exception e) {

						}

					} else {

						if (addFlag) {

							// listType 2 or 3 skips the top and special ordering and keeps
							// available campaigns that have a list image, in server order.
							if (listType != 2 && listType != 3) {
								if (!campaign.isUnavailable()) {

									if (campaign.isTopCampaign()) {
										topCampaign = campaign;
										listCampaigns.add(0, campaign);

										if (!disableSpecial) {
											specialCampaigns.add(0, campaign);
											specialCampaign = campaign;
										}
									} else if (!disableSpecial && campaign.isSpecialOffer()) {
										specialCampaigns.add(campaign);
										if (specialCampaigns != null && specialCampaigns.size() <= 1 && topCampaign == null) {
											specialCampaign = campaign;
											listCampaigns.add(0, campaign);
										} else {
											listCampaigns.add(campaign);
										}
									} else {
										listCampaigns.add(campaign);
									}
								}
							} else if (!campaign.isUnavailable() && campaign.getListImageUrl() != null && campaign.getListImageUrl().length() > 0) {
								listCampaigns.add(campaign);
							}
						}

						try {
							// With several tabs, campaigns matching tab types 9, 10 or 11 add to
							// the total only when they are available and have a list image. Every
							// other allowed, uncompleted campaign counts whatever the current tab.
							if (tabInfo != null && tabInfo.getTabCount() > 1) {
								if (TextStyler.matchesType(9, campaign.getParticipateType()) || TextStyler.matchesType(10, campaign.getParticipateType()) || TextStyler.matchesType(11, campaign.getParticipateType())) {
									if (campaign.isUnavailable()) {
										continue;
									}

									if (campaign.getListImageUrl() == null || campaign.getListImageUrl().length() <= 0) {
										continue;
									}
								}
							}

							rewardSum += campaign.getReward();
						} catch (Exception e) {
						}
					}
				}
			}

			// In the landscape layout, once a banner campaign exists, the first two list entries
			// move to the featured cards. Example: [T, A, B, C] gives featured [T, A] and list [B,
			// C].
			if (isLandscape(context, false)) {

				if (featuredCampaigns != null) {
					featuredCampaigns.clear();
				}

				if (specialCampaign != null) {

					// Each move is checked on its own, so a list with a single campaign yields one
					// featured card.
					if (listCampaigns != null && listCampaigns.size() > 0) {
						featuredCampaigns.add(listCampaigns.get(0));
						listCampaigns.remove(0);
					}

					if (listCampaigns != null && listCampaigns.size() > 0) {
						featuredCampaigns.add(listCampaigns.get(0));
						listCampaigns.remove(0);
					}

					specialOfferView.setFeaturedCampaigns(featuredCampaigns, customViewMode);
				}
			}

			//하나만 있는 경우도 스패셜 플리퍼에 붙여줌
			if (specialCampaigns != null) {
				// The flipper restarts from the first campaign, with one image view per campaign
				// in list order.
				specialIndex = 0;

				if (specialFlipper != null) {
					specialFlipper.removeAllViews();
				}

				// Corners are rounded only in the portrait layout, where the banner heads the
				// list.
				int radiusDp = 0;
				if (!isLandscape(context, false)) {
					radiusDp = StyleManager.getInstance().getInt("SPECIAL_OFFER_TOP_ROUND_DP");
				}

				for (int i = 0; i < specialCampaigns.size(); i++) {

					RoundImageView imageView = new RoundImageView(context, DisplayUtils.dpToPx(context, radiusDp));
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setLayoutParams(params);

					specialFlipper.addView(imageView);
					ImageLoader2.load(context, specialCampaigns.get(i).getSpecialOfferImageUrl(), imageView, 0, 0, null);
				}
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Returns false for a key already seen in this pass or in the host's filter list, and records
	 * new keys. An empty key is always allowed and never recorded. Example: "k1" passes once, and
	 * a second "k1" in the same pass is rejected.
	 */
	private boolean isCampaignAllowed(String ckey) {

		// Keys that are empty skip both the duplicate and the filter checks.
		if (!TextStyler.isNotEmpty(ckey)) {
			return true;
		}

		// The map is cleared at the start of each refreshLists, so duplicates are checked within
		// one pass only.
		if (seenKeys != null && seenKeys.containsKey(ckey)) {
			return false;
		}

		if (filterKeys != null && filterKeys.contains(ckey)) {
			return false;
		}

		if (seenKeys != null) {
			seenKeys.put(ckey, ckey);
		}
		return true;
	}

	/**
	 * Refreshes everything shown from the loaded campaigns. It returns early with a dialog when
	 * nothing is loaded or when the main tab has nothing to list, restarts the banner loop,
	 * attaches the adapter on the first page, and notifies it.
	 */
	private void refreshView(boolean refresh) {

		try {

			rewardSum = 0L;
			dismissProgress();

			// No campaigns at all shows the no-ad dialog (whose confirm closes the page) and the
			// centred message. The changed text is used when refresh is true.
			if (campaigns == null || (campaigns != null && campaigns.size() == 0)) {

				showNoAdDialog(refresh);
				showMessage(strings.noCampaignMessage, true);

				return;
			}
			showMessage("", false);

			if (adStatus != null && adStatus.isSigned()) {
				AdLog.log(context, "ApLottemMemOfferWallLayout", "sign1 : true", 3);
				CacheUtil.saveSignState(context);
			}

			refreshLists();

			// The main tab is tab type 0 for type 3 and tab type 8 otherwise. Only an empty main
			// tab gets the closing dialog; in landscape, featured cards alone are enough to avoid
			// it. Other tabs just show the message.
			if ((offerwallType == 3 && tabType == 0)
					||
					(offerwallType != 3 && tabType == 8)) {
				if (listCampaigns == null || listCampaigns.size() == 0) {

					if (isLandscape(context, false)) {
						if (featuredCampaigns == null || featuredCampaigns.size() == 0) {
							showNoAdDialog(false);
							showMessage(strings.noCampaignMessage, true);
							return;
						}
					} else {
						showNoAdDialog(false);
						showMessage(strings.noCampaignMessage, true);
						return;
					}
				}

			} else {
				if (listCampaigns == null || listCampaigns.size() == 0) {
					showMessage(strings.noCampaignMessage, true);
				}
			}

			// Type 2 has no banner, so the flip loop and bar visibility are handled only for the
			// other types.
			if (offerwallType != 2) {

				scheduleFlip();
				if (specialCampaign != null && specialOfferBar != null) {
					specialOfferBar.setVisibility(View.VISIBLE);

				} else {
					if (specialOfferBar != null) {
						specialOfferBar.setVisibility(View.GONE);
					}
				}
			}

			// onCampaignListLoaded calls this before incrementing loadPage, so the adapter is
			// attached after the first page. Later pages, and tab changes after it, only notify.
			if (isLandscape(context, false)) {
				if (loadPage == 1) {
					gridView.setAdapter(campaignAdapter);
				}
			} else {
				if (loadPage == 1) {
					listView.setAdapter(campaignAdapter);
				}
			}

			if (campaignAdapter != null) {
				campaignAdapter.notifyDataSetChanged();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			dismissProgress();
		}
	}


	/**
	 * Tells the sdk first, then finishes the activity without an animation. With no activity it
	 * rebuilds the page with an empty Configuration through handleConfigurationChanged.
	 */
	public void closeOfferwall() {

		try {
			if (sdk != null) {
				sdk.onOfferwallClosed(null);
			}

			if (activity != null) {
				activity.finish();
				activity.overridePendingTransition(0, 0);

			} else {
				handleConfigurationChanged(new Configuration());
			}
		} catch (Exception ex) {

		}
	}


	/**
	 * Called after each list answer is handled, except when the status is restricted or suspended.
	 */
	public interface OfferwallLoadListener {
		public void OnLoadedOfferWallPage();
	}

}

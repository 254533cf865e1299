/*
 * Shows a community feed of posts filtered by tag, with a sliding side menu of channels loaded
 * from the server, server-side voting on posts, and ads mixed into the list. Control runs from
 * onCreate, optionally through certificate(), into getTags(), whose response starts initFeed();
 * each finished initFeed() calls initAds(), and scrolling near the end calls getFeed() for further
 * pages. The methods share currentTag, currentTagsList and type, which choose the query, plus
 * offset, loadingOffset and walker, which track paging. communityPostsList holds both posts and ad
 * rows and is rebuilt by initFeed() and appended to by getFeed(). The tag-list and feed requests
 * are kept in pendingRequests so onDestroy can cancel them.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.melnykov.fab.FloatingActionButton;
import com.eldeDor.net.ShadowNetListener;
import com.squareup.picasso.Picasso;
import com.dalrenex.Timetable2.Items.CommunityPostItem;
import com.dalrenex.Timetable2.Items.DiscoverEventItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DateTimeUtils;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for its header buttons and tabs, telling them apart by view
 * identity in onClick; it also receives the ShadowNetListener callback.
 */
public class CommunityActivity extends Activity implements ShadowNetListener, View.OnClickListener {

	/**
	 * Side drawer holding the tag list and its search view; built in onCreate and opened from the
	 * tags button.
	 */
	private SlidingMenu menu;
	/**
	 * Application context used for intents, adapters and requests; onDestroy sets it to null.
	 */
	public Context thisContext;
	public int pos;
	/**
	 * Channels shown in the side menu, in server order; when the server reports need_profile, the
	 * no-profile channel is placed first.
	 */
	private ArrayList<String> communityTagsList;
	/**
	 * Rows of the current feed: posts from the server plus inserted ad rows, which have id 0 and
	 * carry a DiscoverEventItem. initFeed replaces it, getFeed appends to it.
	 */
	private ArrayList<CommunityPostItem> communityPostsList;
	private CommunityPostsListAdapter communityPostsListAdapter;
	/**
	 * Tags sent with feed requests and used to hide redundant hashtags on rows: the country tag
	 * alone, or the country tag followed by the selected channel.
	 */
	private ArrayList<String> currentTagsList;
	private ArrayList<DiscoverEventItem> discoverEventsList;
	/**
	 * Selected channel; when it equals the channel_no_school_no_job string, feed loading, tab
	 * switching and voting are all disabled.
	 */
	private String currentTag;
	private Button tagsButton;
	private CommunityTagsListAdapter communityTagsListAdapter;
	private ListView listView, communityTagsListView;
	private SearchView communityTagsSearchView;
	private ImageButton myButton, notificationButton;
	private Button newTab, hotTab;
	/**
	 * Feed ordering, either "new" or "hot"; it is used directly as the path segment of feed
	 * requests and also picks the paging rule and ad positions.
	 */
	private String type;
	/**
	 * Cursor for the next page: the id of the last loaded post for "new", or the number of posts
	 * received so far for "hot". It stays 0 until a page arrives.
	 */
	private long offset = 0;
	/**
	 * Offset of the last request getFeed sent; getFeed skips a call whose offset equals it, so
	 * each page is requested once.
	 */
	private long loadingOffset = 0;
	/**
	 * Count of posts received since the last initFeed, ad rows excluded; it drives the "hot"
	 * offset and the positions at which getFeed inserts ads.
	 */
	private int walker = 0;
	private TextView communityTagTextView;
	private ProgressBar progressBar;
	private SwipeRefreshLayout swipeRefreshLayout;
	private FloatingActionButton writeButton;
	/**
	 * countryTag is "country" followed by the lower-cased country code, e.g. "countrykr" for "kr".
	 */
	private String countryTag, country;
	/**
	 * Set once ads are in place, so a later initAds() does not request another banner or another
	 * native-ad download.
	 */
	private boolean hasInitAds = false;
	/**
	 * One of "none", "native" or "banner"; chosen in onCreate, and changed to "banner" or "none"
	 * by noNativeAd() when native ads fail.
	 */
	private String adType = "banner";
	/**
	 * Only the tag and feed requests are added here; the rating, certificate and native-ad
	 * requests are not tracked.
	 */
	private ArrayList<Request<?>> pendingRequests = new ArrayList<Request<?>>();

	/**
	 * Sets up the views, tabs and side menu, picks the ad type and the home country tag, then
	 * starts loading through certificate() or getTags().
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_activity);
		
		TSApplication.setupAppview("Community");
		thisContext = getApplicationContext();
		// The optional "goTo" extra is acted on only in the branch without a stored session key
		// below.
		String goTo = getIntent().getExtras().getString("goTo", "");

		// Records in the database that the community screen was entered.
		TSApplication.dbHelper.updatePrefLastCommunityEnteredAt(TSApplication.db);
		// The feed always opens on the "new" tab, which is why the tab styling below marks newTab
		// as checked.
		type = "new";
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		tagsButton = (Button) findViewById(R.id.button_tags);
		writeButton = (FloatingActionButton) findViewById(R.id.button_write);
		myButton = (ImageButton) findViewById(R.id.button_my);
		notificationButton = (ImageButton) findViewById(R.id.button_notification);
		
		myButton.setOnClickListener(this);
		notificationButton.setOnClickListener(this);
		tagsButton.setOnClickListener(this);
		writeButton.setOnClickListener(this);
		
		newTab = (Button) findViewById(R.id.tab_new);
		hotTab = (Button) findViewById(R.id.tab_hot);
		
		newTab.setOnClickListener(this);
		hotTab.setOnClickListener(this);
		
		newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
		hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
		newTab.setTextColor(Color.WHITE);
		// The unselected tab gets white text at alpha 160 of 255; every tab switch in this class
		// uses the same pair of styles.
		hotTab.setTextColor(Color.argb(160, 255, 255, 255));
		
		communityTagTextView = (TextView) findViewById(R.id.textview_community_tag);
		communityTagTextView.setOnClickListener(this);
		
		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setMenu(R.layout.community_activity_sliding_menu);
		// The channel list and the search view belong to the menu layout, not the activity layout,
		// so they are looked up through the menu.
		communityTagsListView = (ListView) menu.findViewById(android.R.id.list);
		communityTagsSearchView = (SearchView) menu.findViewById(R.id.searchview);
		communityTagsSearchView.setIconifiedByDefault(false);
		communityTagsSearchView.setQueryHint(getString(R.string.community_search_query_hint));
		listView = (ListView) findViewById(R.id.listview);
		writeButton = (FloatingActionButton) findViewById(R.id.button_write);
		// Ties the floating write button to the feed list's scrolling.
		writeButton.attachToListView(listView);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		// Pull-to-refresh reloads the first page without the central progress bar. In the
		// no-profile channel there is no feed to reload, so the spinner is simply stopped.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (currentTag.equals(getString(R.string.channel_no_school_no_job))) {
					swipeRefreshLayout.setRefreshing(false);
				} else {
					initFeed(false);
				}
			}
		});

		discoverEventsList = new ArrayList<DiscoverEventItem>();
		// The tags badge shows while MainActivity.goCommunity is set; tapping the tags button
		// clears both the badge and the stored flag.
		if (MainActivity.goCommunity)
			findViewById(R.id.badge_tags).setVisibility(View.VISIBLE);
		// Ads are off when is_premium is 9. Native ads are used for a Korean country or language
		// unless TSApplication.platform equals the excluded value. Otherwise a banner is used on
		// SDK levels above 7, and no ad below that.
		if(MainActivity.is_premium == 9){
			adType = "none";
		} else if ((MainActivity.currentCountry.toLowerCase().startsWith("kr") || MainActivity.currentLanguage.toLowerCase().startsWith("ko")) && !TSApplication.platform.equals("xiaomi")){
			adType = "native";
		} else {
			if(android.os.Build.VERSION.SDK_INT > 7){
				adType = "banner";
			}else{
				adType = "none";
			}
		}
		// An empty country from MainActivity falls back to the device locale's country,
		// lower-cased to match the form of the tags.
		country = MainActivity.currentCountry.toLowerCase();
		
		if (country.equals(""))
			country = Locale.getDefault().getCountry().toLowerCase();

		// The country tag is the only starting tag, so the first feed is the home feed and the
		// header reads "home".
		countryTag = "country" + country;
		currentTagsList = new ArrayList<String>();
		currentTagsList.add(countryTag);

		currentTag = countryTag;
		communityTagTextView.setText(getString(R.string.home));

		// With a stored session key, certificate() runs first and calls getTags() only after the
		// login exchange succeeds. The "goTo" notifications shortcut is used only on the path
		// without a session key.
		if (MainActivity.hasSessionKey) {
			certificate();
		} else {
			getTags();
			if(goTo.endsWith("notifications")){
				Intent intent_notification = new Intent(thisContext, CommunityNotificationsActivity.class);
				startActivityForResult(intent_notification,8920); 
			}
		}
	}

	/**
	 * Replaces the feed with one placeholder row asking the user to set a workplace. The id -100
	 * is non-zero and the row has no event, so getView draws it as an ordinary post. Removing the
	 * scroll listener stops paging, and a row tap opens UserUpdateProfile with request code 1210.
	 */
	private void initNoTag() {
		communityPostsList = new ArrayList<CommunityPostItem>();
		communityPostsListAdapter = new CommunityPostsListAdapter(thisContext, R.layout.community_post_item,
				communityPostsList);

		CommunityPostItem communityPostItem = new CommunityPostItem(new ArrayList<String>(), -100, getString(R.string.set_workplace), 1000, 0, 123,
				System.currentTimeMillis(), null, false);

		communityPostsList.add(communityPostItem);
		listView.setAdapter(communityPostsListAdapter);
		listView.setOnScrollListener(null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(thisContext, UserUpdateProfile.class);
				startActivityForResult(intent, 1210);
			}
		});
	}

	/**
	 * Rebuilds the channel list and its adapter, sets the channel selection handler, then fetches
	 * the channels. A successful response starts the first feed load.
	 */
	private void getTags() {
		communityTagsList = new ArrayList<String>();
		communityTagsListAdapter = new CommunityTagsListAdapter(this, R.layout.community_channel_item, communityTagsList);
		communityTagsListView.setAdapter(communityTagsListAdapter);
		communityTagsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Selecting a channel sets the header label (country tags show "home"), closes the
				// drawer, and then shows either the no-profile placeholder or a fresh "new" feed
				// for that channel.
				currentTag = communityTagsList.get(position);
				if (TagUtils.isCountryTag(currentTag)) {
					communityTagTextView.setText(getString(R.string.home));
				} else {
					communityTagTextView.setText(currentTag);
				}

				menu.showContent();
				if (currentTag.equals(getString(R.string.channel_no_school_no_job))) {
					writeButton.setVisibility(View.INVISIBLE);
					initNoTag();
				} else {
					currentTagsList = new ArrayList<String>();
					// The case-insensitive check keeps the country tag from appearing twice. For
					// example, tapping "countrykr" gives ["countrykr"], while tapping "math" gives
					// ["countrykr", "math"].
					if (!communityTagsList.get(position).toLowerCase().equals(countryTag.toLowerCase()))
						currentTagsList.add(countryTag);
					currentTagsList.add(communityTagsList.get(position));
					writeButton.setVisibility(View.VISIBLE);
					// Changing channels always returns to the "new" tab; the tab styling is
					// touched only when it was on "hot".
					if (!type.equals("new")) {
						type = "new";
						newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
						hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
						newTab.setTextColor(Color.WHITE);
						hotTab.setTextColor(Color.argb(160, 255, 255, 255));
					}
					initFeed(true);
				}
			}
		});

		progressBar.setVisibility(View.VISIBLE);

		try {
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.community-app.example/v2/community/tags/");
			// The country query parameter is added only when a country is known; otherwise the
			// server gets no country filter.
			if (!country.equals("")) {
				sb = sb.append("?").append("country").append("=").append(country);
			}
			String tagsUrl = sb.toString();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, tagsUrl, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					System.out.println("GET tags: " + response.toString());
					TSApplication.setupEvent("Community", "Get Tags", "");
					try {
						boolean needProfile = response.optBoolean("need_profile");
						// communityTagsList is empty at this point, so the no-profile channel
						// always ends up at index 0, ahead of the server's tags.
						if (needProfile)
							communityTagsList.add(getString(R.string.channel_no_school_no_job));

						JSONArray tags = response.getJSONArray("tags");
						int num_tags = tags.length();
						for (int i = 0; i < num_tags; i++) {
							String tag = tags.getString(i);
							communityTagsList.add(tag);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(thisContext, R.layout.community_channel_spinner_item, communityTagsList);
						adapter.setDropDownViewResource(R.layout.community_channel_spinner_dropdown_item);
						// The channel adapter wraps communityTagsList directly, so notifying it is
						// enough to show the appended tags.
						communityTagsListAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						ErrorUtils.NetworkUnavailable(thisContext);
						finish();
						e.printStackTrace();
					}
					progressBar.setVisibility(View.INVISIBLE);
					// The first feed uses currentTagsList as it stands, normally just the country
					// tag, so the home feed loads.
					initFeed(true);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Without channels the screen cannot work, so any request error closes the
					// activity after the network-unavailable message.
					Log.e("CommunityActivity", error.toString());
					ErrorUtils.NetworkUnavailable(thisContext);
					finish();
					progressBar.setVisibility(View.INVISIBLE);
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					if (MainActivity.user_login == 1)
						params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
			// Tracked so onDestroy can cancel it if the activity closes before the response
			// arrives.
			pendingRequests.add(jsonObjectRequest);
			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtils.NetworkUnavailable(thisContext);
			finish();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fallback for native-ad failures: switches to a banner where the SDK level allows one, and
	 * otherwise turns ads off.
	 */
	private void noNativeAd() {
		if(android.os.Build.VERSION.SDK_INT > 7){
			adType = "banner";
			initBannerAd();
		}else{
			adType = "none";
		}
	}

	/**
	 * Shows the banner container and moves the write button above it, aligned right, so the ad
	 * does not cover it. hasInitAds makes this run once, however many times initAds is called.
	 */
	private void initBannerAd() {
		if (!hasInitAds) {
			((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ABOVE, R.id.layout_ad);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			writeButton.setLayoutParams(lp);

			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			AdView adView = (AdView) findViewById(R.id.adview);
			adView.loadAd(adRequest);

			hasInitAds = true;
		}
	}
	
	/**
	 * Called after every feed load, successful or not. Any exception while setting up ads hides
	 * the ad container instead of failing the feed.
	 */
	private void initAds() {
		try {
			if (adType.equals("none"))
				((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.GONE);
			else if (adType.equals("native")) {
				((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.GONE);
				// Native ads are shown as rows inside the list, so the bottom banner container is
				// hidden.
				initNativeAd();
			} else {
				initBannerAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
			((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.GONE);
		}
	}

	/**
	 * On the first call, downloads the ad list, turns every source of every advert into a
	 * DiscoverEventItem, and inserts one chosen at random into the feed. Later calls reuse the
	 * cached discoverEventsList without downloading again. Any parse or network failure falls back
	 * through noNativeAd().
	 */
	private void initNativeAd() {
		if (!hasInitAds) {

			String url = "http://provider.mobidays.com/cgi-bin/conad_mobi.fcgi/YOUR_PUBLISHER_ID/YOUR_AD_UNIT_ID?xml=json&ac=10";
			StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						JSONArray adverts = jsonObject.getJSONArray("adverts");
						if (adverts.length() != 0) {
							MainActivity.hasCustomAd = true;
							for (int i = 0; i < adverts.length(); i++) {
								TSApplication.setupEvent("Discover Events", "Init", "");
								JSONObject advert = adverts.getJSONObject(i);
								JSONArray array = advert.getJSONArray("sources");
								for (int j = 0; j < array.length(); j++) {
									JSONObject item = array.getJSONObject(j);

									String start = item.getString("start");
									String end = item.getString("end");
									Calendar tmpCal = Calendar.getInstance();
									// start and end are read by fixed character positions: year
									// 0–4, month 5–7 (minus 1, since Calendar months start at 0),
									// day 8–10, hour 11–13, minute 14–16 and second 17–19, in the
									// device's default time zone.
									tmpCal.set(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(5, 7)) - 1,
											Integer.parseInt(start.substring(8, 10)), Integer.parseInt(start.substring(11, 13)),
											Integer.parseInt(start.substring(14, 16)), Integer.parseInt(start.substring(17, 19)));
									long startMillis = tmpCal.getTimeInMillis();
									tmpCal.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7)) - 1,
											Integer.parseInt(end.substring(8, 10)), Integer.parseInt(end.substring(11, 13)),
											Integer.parseInt(end.substring(14, 16)), Integer.parseInt(end.substring(17, 19)));
									long endMillis = tmpCal.getTimeInMillis();

									discoverEventsList.add(new DiscoverEventItem(0, item.getString("ext_url1"), startMillis, endMillis, item
											.getString("ext_url1"), "", item.getString("ext_url2"), item.getString("imp_url"), item.getString("click_url")));

								}
							}
							// Adverts whose source arrays were all empty leave nothing to show, so
							// a banner is used instead.
							if (discoverEventsList.isEmpty()) {
								noNativeAd();
								return;
							}
							Random rnd = new Random();
							int adPosition = rnd.nextInt(discoverEventsList.size());

							// On "hot" the ad goes in at index 10 only when more than 10 rows are
							// loaded; on "new" it goes to the top only when more than 4 rows are
							// loaded. If the feed is too short, no ad is inserted, but hasInitAds
							// is still set.
							if (type.equals("hot")) {
								if (communityPostsList != null && communityPostsList.size() > 10)
									communityPostsList.add(10, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
							} else {
								if (communityPostsList != null && communityPostsList.size() > 4)
									communityPostsList.add(0, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
							}

							if (communityPostsListAdapter != null) communityPostsListAdapter.notifyDataSetChanged();

							// From here on, initAds() takes the cached branch below, which picks a
							// new random event for each fresh feed.
							hasInitAds = true;
						} else {
							noNativeAd();
						}
					} catch (JSONException e) {
						noNativeAd();
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("DiscoverEvents", error.toString());
					noNativeAd();
				}
			});
			VolleySingleton.getInstance(thisContext).addToRequestQueue(stringRequest);
		} else {
			// Reuses the events already downloaded; this applies the same position rules as the
			// first download to the list that initFeed has just rebuilt.
			Random rnd = new Random();
			int adPosition = rnd.nextInt(discoverEventsList.size());

			if (type.equals("hot")) {
				if (communityPostsList.size() > 10)
					communityPostsList.add(10, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
			} else {
				if (communityPostsList.size() > 4)
					communityPostsList.add(0, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
			}

			communityPostsListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Draws both post rows and ad rows. convertView is never reused, because the two row types use
	 * different layouts and every call inflates a fresh view.
	 */
	private class CommunityPostsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityPostItem> list;

		public CommunityPostsListAdapter(Context _context, int _layout, ArrayList<CommunityPostItem> _list) {
			inflater = (LayoutInflater) _context.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			list = _list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			int convertPosition = position;

			// Ad rows are the ones with id 0 or an attached event; every ad row created in this
			// class has both.
			if (list.get(convertPosition).getCommunityPostID() == 0 || list.get(convertPosition).getDiscoverEventItem() != null) {
				convertView = inflater.inflate(R.layout.community_discover_event_item, parent, false);

				// The row text is the title, three spaces, then the description. Only the title
				// characters are bold and dark grey: a 4-character title gets spans over
				// characters 0 to 4.
				SpannableStringBuilder sp = new SpannableStringBuilder(list.get(position).getDiscoverEventItem().getTitle() + "   "
						+ list.get(position).getDiscoverEventItem().getDescription());
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, list.get(position).getDiscoverEventItem().getTitle().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new StyleSpan(Typeface.BOLD), 0, list.get(position).getDiscoverEventItem().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) convertView.findViewById(R.id.textview_description)).setText(sp);

				Calendar tmpCal = Calendar.getInstance();
				tmpCal.setTimeInMillis(list.get(position).getDiscoverEventItem().getStartMillis());
				int startYear = tmpCal.get(Calendar.YEAR);
				int startMonth = tmpCal.get(Calendar.MONTH);
				int startDay = tmpCal.get(Calendar.DATE);

				tmpCal.setTimeInMillis(list.get(position).getDiscoverEventItem().getEndMillis());
				int endYear = tmpCal.get(Calendar.YEAR);
				int endMonth = tmpCal.get(Calendar.MONTH);
				int endDay = tmpCal.get(Calendar.DATE);

				// Date label: an event that starts and ends on the same calendar day shows only
				// its start date. An event running now (start < MainActivity.c_millis < end) shows
				// "- end". Any other event shows "start - end".
				if (startYear == endYear && startMonth == endMonth && startDay == endDay)
					((TextView) convertView.findViewById(R.id.textview_datetime)).setText(DateUtils.formatDateTime(thisContext, list.get(position)
							.getDiscoverEventItem().getStartMillis(), DateUtils.FORMAT_ABBREV_MONTH));
				else if (list.get(position).getDiscoverEventItem().getStartMillis() < MainActivity.c_millis
						&& list.get(position).getDiscoverEventItem().getEndMillis() > MainActivity.c_millis)
					((TextView) convertView.findViewById(R.id.textview_datetime)).setText("- "
							+ DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getEndMillis(), DateUtils.FORMAT_ABBREV_MONTH));
				else
					((TextView) convertView.findViewById(R.id.textview_datetime)).setText(DateUtils.formatDateTime(thisContext, list.get(position)
							.getDiscoverEventItem().getStartMillis(), DateUtils.FORMAT_ABBREV_MONTH)
							+ " - "
							+ DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getEndMillis(), DateUtils.FORMAT_ABBREV_MONTH));

				// The image loads asynchronously into the newly inflated view.
				Picasso.with(thisContext).load(list.get(position).getDiscoverEventItem().getImageUrl())
						.into(((ImageView) convertView.findViewById(R.id.imageview)));

				return convertView;
			}

			convertView = inflater.inflate(layout, parent, false);
			((RelativeLayout) convertView.findViewById(R.id.bg)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentTag.equals(getString(R.string.channel_no_school_no_job))) {
						Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
						startActivityForResult(intent_sign_up_add, 1220);
					} else {
						Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
						intent_post.putExtra("from", "list");
						intent_post.putExtra("communityPostItem", (Parcelable) list.get(position));
						startActivityForResult(intent_post, 8110);
					}
				}
			});
			((TextView) convertView.findViewById(R.id.textview_content)).setText(list.get(convertPosition).getContent());
			// created_at is in milliseconds here, because the feed parsers multiply the server's
			// seconds by 1000.
			String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(convertPosition).getCreatedAt());
			((TextView) convertView.findViewById(R.id.textview_created_at)).setText(offsetText);

			// A post with no replies shows neither a count nor the reply icon.
			if (list.get(convertPosition).getReplyCount() == 0) {
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setText("");
				((ImageView) convertView.findViewById(R.id.imageview_reply_count)).setVisibility(View.INVISIBLE);
			} else {
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setText(String.valueOf(list.get(convertPosition).getReplyCount()));
				((ImageView) convertView.findViewById(R.id.imageview_reply_count)).setVisibility(View.VISIBLE);
			}

			final ImageButton upButton = (ImageButton) convertView.findViewById(R.id.button_up);
			final ImageButton downButton = (ImageButton) convertView.findViewById(R.id.button_down);

			((TextView) convertView.findViewById(R.id.textview_rating)).setText(String.valueOf(list.get(convertPosition).getRating()));

			// Lists the post's tags as hashtags, leaving out any that match currentTagsList
			// case-insensitively. With post tags [countrykr, Math, exam] and current [countrykr,
			// math], the text is "#exam ".
			String tags = "";
			for (int i = 0; i < list.get(convertPosition).getTagsList().size(); i++) {
				boolean add = true;
				for (int j = 0; j < currentTagsList.size(); j++) {
					if (list.get(convertPosition).getTagsList().get(i).toLowerCase().equals(currentTagsList.get(j).toLowerCase()))
						add = false;
				}
				if (add)
					tags += "#" + list.get(convertPosition).getTagsList().get(i) + " ";
			}

			// With no tags left to show, the tags view is removed from the layout rather than left
			// empty.
			if (tags.equals(""))
				convertView.findViewById(R.id.textview_tags).setVisibility(View.GONE);
			else {
				convertView.findViewById(R.id.textview_tags).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_tags)).setText(tags);
			}

			// Users cannot vote on their own posts, so both vote buttons are hidden for those
			// rows.
			if (list.get(convertPosition).isOwn()) {
				upButton.setVisibility(View.INVISIBLE);
				downButton.setVisibility(View.INVISIBLE);
			} else {
				upButton.setVisibility(View.VISIBLE);
				downButton.setVisibility(View.VISIBLE);

				// status is the user's current vote: 1 up, -1 down, anything else none.
				if (list.get(convertPosition).getStatus() == 1) {
					upButton.setImageResource(R.drawable.right_up_selected);
					downButton.setImageResource(R.drawable.right_down_default);
				} else if (list.get(convertPosition).getStatus() == -1) {
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_selected);
				} else {
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_default);
				}
				// Up-vote: a user who is not logged in goes to sign-up (request 1111), choosing
				// the screen by SDK level. Otherwise the vote toggles, and the local rating moves
				// to match: up→none gives -1, down→up gives +2, none→up gives +1. The new vote is
				// also sent with ratePost.
				upButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (MainActivity.user_login == 0) {
							Intent intent_sign_up;
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
								intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
							else
								intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						} else {
							if (list.get(position).getStatus() == 1) {
								list.get(position).setStatus(0);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_default);
								ratePost(list.get(position).getCommunityPostID(), 0);
								list.get(position).setRating(list.get(position).getRating() - 1);
							} else if (list.get(position).getStatus() == -1) {
								list.get(position).setStatus(1);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_selected);
								ratePost(list.get(position).getCommunityPostID(), 1);
								list.get(position).setRating(list.get(position).getRating() + 2);
							} else {
								list.get(position).setStatus(1);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_selected);
								ratePost(list.get(position).getCommunityPostID(), 1);
								list.get(position).setRating(list.get(position).getRating() + 1);
							}
						}
					}
				});
				// Down-vote mirrors the up button: down→none gives +1, up→down gives -2, none→down
				// gives -1, each also sent with ratePost. The list refresh redraws both buttons
				// from the new status.
				downButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (MainActivity.user_login == 0) {
							Intent intent_sign_up;
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
								intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
							else
								intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						} else {
							if (list.get(position).getStatus() == -1) {
								list.get(position).setStatus(0);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_default);
								ratePost(list.get(position).getCommunityPostID(), 0);
								list.get(position).setRating(list.get(position).getRating() + 1);
							} else if (list.get(position).getStatus() == 1) {
								list.get(position).setStatus(-1);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_default);
								ratePost(list.get(position).getCommunityPostID(), -1);
								list.get(position).setRating(list.get(position).getRating() - 2);
							} else {
								list.get(position).setStatus(-1);
								communityPostsListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_selected);
								ratePost(list.get(position).getCommunityPostID(), -1);
								list.get(position).setRating(list.get(position).getRating() - 1);
							}
						}
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Draws the side-menu channels with a single layout, so recycled rows are reused. Country tags
	 * show the "home" string, and other tags show with a leading "#".
	 */
	private class CommunityTagsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<String> list;

		public CommunityTagsListAdapter(Context _context, int _layout, ArrayList<String> _list) {
			inflater = (LayoutInflater) _context.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			list = _list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int convertPosition = position;
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			if (TagUtils.isCountryTag(list.get(convertPosition))) {
				((TextView) convertView.findViewById(R.id.textview_tag)).setText(getString(R.string.home));
			} else {
				((TextView) convertView.findViewById(R.id.textview_tag)).setText("#" + list.get(convertPosition));
			}
			return convertView;
		}
	}

	/**
	 * Sends the user's vote (-1, 0 or 1) as {"rating": n} to feed/<post_id>/rating. It does
	 * nothing in the no-profile channel. The result is only logged, and the local rating already
	 * changed in getView is never rolled back.
	 */
	private void ratePost(final long post_id, final int rating) {
		if (!currentTag.equals(getString(R.string.channel_no_school_no_job))) {
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.community-app.example/v2/community/feed/").append(post_id).append("/").append("rating");
			String ratePostUrl = sb.toString();
			try {
				JSONObject params = new JSONObject();
				params.put("rating", rating);
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ratePostUrl, params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						TSApplication.setupEvent("Posts", "Rate", "");
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("CommunityActivity", error.toString());
					}
				}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("Authorization", TSApplication.getAuthorizationKey());
						return params;
					}
				};
				VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the first page for type and currentTagsList, replacing the list, its adapter, the item
	 * handler and the scroll listener. hasProgress chooses between the central progress bar (tab
	 * or channel change) and the swipe spinner (pull-to-refresh).
	 */
	private void initFeed(boolean hasProgress) {
		if(hasProgress)
			progressBar.setVisibility(View.VISIBLE);
		else
			progressBar.setVisibility(View.INVISIBLE);
		try {
			// Resetting all three counters to 0 means getFeed's loadingOffset != offset check
			// blocks paging until this page arrives and sets a new offset.
			loadingOffset = 0;
			offset = 0;
			walker = 0;

			StringBuffer sb = new StringBuffer();
			sb.append("https://api.community-app.example/v2/community/feed/").append(type).append("?").append("offset").append("=").append(offset);

			for (int i = 0; i < currentTagsList.size(); i++) {
				// The country tag is left out of the query unless it is the only tag. [countrykr,
				// math] sends tags[]=math, while [countrykr] sends tags[]=countrykr.
				if (currentTagsList.size() == 1 || !TagUtils.isCountryTag(currentTagsList.get(i))) {
					// Tags are URL-encoded as UTF-8 so non-ASCII tags survive the query string.
					String tag = URLEncoder.encode(currentTagsList.get(i), "UTF-8");
					sb.append("&").append("tags[]").append("=").append(tag);
				}
			}
			System.out.println("get Feed: " + sb.toString());
			String getPostsUrl = sb.toString();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					System.out.println("GET feed: " + response.toString());
					TSApplication.setupEvent("Community", "Get Feed", type);
					try {
						JSONObject posts2 = response.getJSONObject("posts");
						final JSONArray posts = posts2.getJSONArray("items");

						int num_posts = posts.length();
						// walker restarts at this page's size because the counters were reset
						// before the request.
						walker += num_posts;

						communityPostsList = new ArrayList<CommunityPostItem>();
						communityPostsListAdapter = new CommunityPostsListAdapter(thisContext, R.layout.community_post_item, communityPostsList);

						for (int i = 0; i < num_posts; i++) {
							JSONObject post = posts.getJSONObject(i);

							JSONArray tags = post.getJSONArray("tags");
							ArrayList<String> tagsList = new ArrayList<String>();
							for (int j = 0; j < tags.length(); j++) {
								String tag = tags.getString(j);
								tagsList.add(tag);
							}
							// Missing fields fall back to optLong, optInt and optString defaults;
							// created_at is converted from seconds to milliseconds.
							CommunityPostItem communityPostItem = new CommunityPostItem(tagsList, post.optLong("id"), post.optString("content"), post.optInt("rating"),
									post.optInt("status"), post.optInt("reply_count"), post.optLong("created_at") * 1000, null, post.optBoolean("is_owned"));
							communityPostsList.add(communityPostItem);
						}

						// Paging continues from the id of the last post for "new" and from the
						// number of posts received for "hot". With an empty first page, offset
						// stays equal to loadingOffset, so getFeed never requests more.
						if (walker > 0) {
							if (type.equals("new"))
								offset = communityPostsList.get(communityPostsList.size() - 1).getCommunityPostID();
							else
								offset = walker;
						}

						// Swapping in the new adapter drops any ad rows from the previous list;
						// initAds() adds an ad again below.
						listView.setAdapter(communityPostsListAdapter);
						// Only ad rows respond here, opening their link in an ACTION_VIEW intent;
						// post rows handle taps through their own background listener.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (communityPostsList.get(position).getDiscoverEventItem() != null) {
									TSApplication.setupEvent("Discover Events", "Click", communityPostsList.get(position).getDiscoverEventItem().getTitle());
									String url = communityPostsList.get(position).getDiscoverEventItem().getLinkUrl();
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(url));
									startActivity(intent);
								}
							}
						});

						// A new listener per load starts with fresh page counters. Its page
						// arguments are ignored, because getFeed pages by offset.
						listView.setOnScrollListener(new EndlessScrollListener() {
							@Override
							public void onLoadMore(int page, int totalItemsCount) {
								getFeed();
							}
						});

						// Load ads after loading posts
						initAds();
						// The spinner is stopped both here and after the try, so it ends whether
						// or not parsing succeeds.
						swipeRefreshLayout.setRefreshing(false);
					} catch (Exception e) {
						// A malformed response still gets ad setup and hides the progress
						// indicators, but the previous list and adapter stay in place.
						e.printStackTrace();
						initAds();
						progressBar.setVisibility(View.INVISIBLE);
					}
					progressBar.setVisibility(View.INVISIBLE);
					swipeRefreshLayout.setRefreshing(false);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("CommunityActivity", error.toString());
					initAds();
					progressBar.setVisibility(View.INVISIBLE);
					swipeRefreshLayout.setRefreshing(false);
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
			pendingRequests.add(jsonObjectRequest);
			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			initAds();
			progressBar.setVisibility(View.INVISIBLE);
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Appends the page starting at offset. The check on loadingOffset stops the scroll listener,
	 * which can fire again before the response arrives, from requesting the same offset twice.
	 */
	private void getFeed() {
		try {
			if (loadingOffset != offset) {
				loadingOffset = offset;

				StringBuffer sb = new StringBuffer();
				sb.append("https://api.community-app.example/v2/community/feed/").append(type).append("?").append("offset").append("=").append(offset);

				for (int i = 0; i < currentTagsList.size(); i++) {
					if (currentTagsList.size() == 1 || !TagUtils.isCountryTag(currentTagsList.get(i))) {
						String tag = URLEncoder.encode(currentTagsList.get(i), "UTF-8");

						sb.append("&").append("tags[]").append("=").append(tag);
					}
				}
				String getPostsUrl = sb.toString();
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("GET feed: " + response.toString());
						TSApplication.setupEvent("Community", "Get Feed", type);
						try {
							JSONObject posts2 = response.getJSONObject("posts");
							JSONArray posts = posts2.getJSONArray("items");
							int num_posts = posts.length();
							// walker grows by the posts received, not by the ad rows, so the ad
							// windows below depend only on how many posts are loaded.
							walker += num_posts;

							for (int i = 0; i < num_posts; i++) {
								JSONObject post = posts.getJSONObject(i);

								JSONArray tags = post.getJSONArray("tags");
								ArrayList<String> tagsList = new ArrayList<String>();
								for (int j = 0; j < tags.length(); j++) {
									String tag = tags.getString(j);
									tagsList.add(tag);
								}
								CommunityPostItem communityPostItem = new CommunityPostItem(tagsList, post.optLong("id"), post.optString("content"), post.optInt("rating"),
										post.optInt("status"), post.optInt("reply_count"), post.optLong("created_at") * 1000, null, post.optBoolean("is_owned"));
								communityPostsList.add(communityPostItem);
							}

							// Because ad rows are only ever inserted in the middle of the list,
							// the last row is always a post whose id can serve as the "new"
							// cursor.
							if (type.equals("new"))
								offset = communityPostsList.get(communityPostsList.size() - 1).getCommunityPostID();
							else
								offset = walker;

							// An empty page means the end of the feed, so the scroll listener is
							// removed and no further pages are requested.
							if (num_posts == 0) {
								listView.setOnScrollListener(null);
							} else {
								communityPostsListAdapter.notifyDataSetChanged();
								// ad
								if (type.equals("hot")) {
									if (walker > 35 && walker < 55) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(35, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 75 && walker < 95) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(75, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 108 && walker < 128) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(108, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 135 && walker < 155) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(135, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									}
								} else {
									// The "new" tab uses its own windows: walker inside (38, 58)
									// puts an ad at 38, (73, 93) at 73, (98, 118) at 98, and (119,
									// 139) at 119. The indices count earlier ad rows too.
									if (walker > 38 && walker < 58) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(38, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 73 && walker < 93) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(73, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 98 && walker < 118) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(98, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									} else if (walker > 119 && walker < 139) {
										Random rnd = new Random();
										int adPosition = rnd.nextInt(discoverEventsList.size());
										communityPostsList.add(119, new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false));
										communityPostsListAdapter.notifyDataSetChanged();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// loadingOffset has already advanced, so a failed page is not requested
						// again for the same offset by scrolling.
						Log.e("CommunityActivity", error.toString());
					}
				}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("Authorization", TSApplication.getAuthorizationKey());
						return params;
					}
				};
				pendingRequests.add(jsonObjectRequest);
				VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result code 780 reloads the channels whatever the request; keyword setup (1220) also reloads
	 * them. A new post (8101) switches back to "new" and reloads the feed. Result 555 is passed to
	 * this activity's caller, and the activity finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == 780) {
			getTags();
		}
		if (requestCode == 1220 && resultCode == RESULT_OK) {
			// refresh
			getTags();
		}
		if (requestCode == 8101 && resultCode == RESULT_OK) {
			type = "new";
			newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
			hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
			newTab.setTextColor(Color.WHITE);
			hotTab.setTextColor(Color.argb(127, 255, 255, 255));
			initFeed(true);
		}
		if (resultCode == 555) {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * Back finishes the activity on key-down and consumes both down and up, so the platform's own
	 * back handling never runs here.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		boolean handled = false;
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
			handled = true;
		} else {
			handled = super.dispatchKeyEvent(e);
		}
		return handled;
	}

	/**
	 * Cancels the tracked tag and feed requests so their callbacks do not touch this activity's
	 * views after it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Request<?> request : pendingRequests)
			request.cancel();
		thisContext = null;
		tagsButton = null;
		System.gc();
	}

	@Override
	public void onClick(View v) {
		// Tapping the header label scrolls the feed back to the top.
		if (v == communityTagTextView)
			listView.smoothScrollToPosition(0);
		if (v == myButton) {
			// The profile, notifications and write buttons all send users who are not logged in to
			// sign-up first (request 1111), choosing the screen variant by SDK level.
			if (MainActivity.user_login == 0) {
				Intent intent_sign_up;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent_me = new Intent(thisContext, CommunityMeActivity.class);
				startActivityForResult(intent_me, 8910);
			}
		}
		if (v == notificationButton) {
			if (MainActivity.user_login == 0) {
				Intent intent_sign_up;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent_notification = new Intent(thisContext, CommunityNotificationsActivity.class);
				startActivityForResult(intent_notification, 8920);
			}
		}
		if (v == writeButton) {
			if (MainActivity.user_login == 0) {
				Intent intent_sign_up;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
					intent_sign_up = new Intent(this, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(this, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent_write = new Intent(thisContext, CommunityWritePostActivity.class);
				// The writer gets the country tag, the active tags and the full channel list. Its
				// RESULT_OK for request 8101 makes onActivityResult reload the "new" feed.
				intent_write.putExtra("countryTag", countryTag);
				intent_write.putExtra("currentTagsList", currentTagsList);
				intent_write.putExtra("tagsList", communityTagsList);
				startActivityForResult(intent_write, 8101);
			}
		}
		if (v == tagsButton) {
			// The first tap clears the badge, the static flag and the stored "goCommunity" value,
			// so the badge stays hidden on later visits.
			if (MainActivity.goCommunity) {
				findViewById(R.id.badge_tags).setVisibility(View.GONE);
				MainActivity.goCommunity = false;
				TSApplication.dbHelper.updateNews(TSApplication.db, "goCommunity", 0);
			}
			menu.showMenu();
		}
		// The tabs do nothing in the no-profile channel or when already selected; otherwise they
		// restyle and reload with the central progress bar.
		if (v == newTab) {
			if (!currentTag.equals(getString(R.string.channel_no_school_no_job))) {
				if (!type.equals("new")) {
					type = "new";
					newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
					hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
					newTab.setTextColor(Color.WHITE);
					hotTab.setTextColor(Color.argb(160, 255, 255, 255));
					initFeed(true);
				}
			}
		}
		if (v == hotTab) {
			if (!currentTag.equals(getString(R.string.channel_no_school_no_job))) {
				if (!type.equals("hot")) {
					type = "hot";
					hotTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
					newTab.setBackgroundResource(R.drawable.shape_community_tab_default);
					hotTab.setTextColor(Color.WHITE);
					newTab.setTextColor(Color.argb(160, 255, 255, 255));
					initFeed(true);
				}
			}
		}
	}

	/**
	 * Callback from ShadowNetListener; it only prints a message.
	 */
	@Override
	public void onAdsStart(String str) {
		System.out.println("adslist Start!!");
	}

	/**
	 * Detects when the list is scrolled near its end and calls onLoadMore once per growth in item
	 * count. loading starts true, so nothing is requested until the first onScroll sees the
	 * adapter's items and records their count.
	 */
	public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
		// The minimum number of items to have below your current scroll position before loading more.
		private int visibleThreshold = 1;
		// The current offset index of data you have loaded
		private int currentPage = 0;
		// The total number of items in the dataset after the last load
		private int previousTotalItemCount = 0;
		// True if we are still waiting for the last set of data to load.
		private boolean loading = true;
		// Sets the starting page index
		private int startingPageIndex = 0;

		public EndlessScrollListener() {
		}

		public EndlessScrollListener(int visibleThreshold) {
			this.visibleThreshold = visibleThreshold;
		}

		public EndlessScrollListener(int visibleThreshold, int startPage) {
			this.visibleThreshold = visibleThreshold;
			this.startingPageIndex = startPage;
			this.currentPage = startPage;
		}

		// This happens many times a second during a scroll, so be wary of the code you place here.
		// We are given a few useful parameters to help us work out if we need to load some more data,
		// but first we check if we are waiting for the previous load to finish.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// If the total item count is zero and the previous isn't, assume the
			// list is invalidated and should be reset back to initial state
			if (!loading && (totalItemCount < previousTotalItemCount)) {
				this.currentPage = this.startingPageIndex;
				this.previousTotalItemCount = totalItemCount;
				if (totalItemCount == 0) {
					this.loading = true;
				}
			}
			// If it's still loading, we check to see if the dataset count has
			// changed, if so we conclude it has finished loading and update the current page
			// number and total item count.
			if (loading && (totalItemCount > previousTotalItemCount)) {
				loading = false;
				previousTotalItemCount = totalItemCount;
				currentPage++;
			}

			// If it isn't currently loading, we check to see if we have breached
			// the visibleThreshold and need to reload more data.
			// If we do need to reload some more data, we execute onLoadMore to fetch the data.
			if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				onLoadMore(currentPage + 1, totalItemCount);
				loading = true;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		// Defines the process for actually loading more data based on page
		public abstract void onLoadMore(int page, int totalItemsCount);

	}

	/**
	 * Exchanges the stored email and session key for an authorization key. On success it saves the
	 * login to the database, the MainActivity statics and the preferences, drops option00 so the
	 * exchange runs only once, clears hasSessionKey and loads the channels. A missing row, a bad
	 * response or a request error drops the table and logs the user out.
	 */
	private void certificate() {
		try {
			Cursor c = TSApplication.db.rawQuery("SELECT email, session_key FROM option00", null);

			if (c.getCount() != 0) {
				// Only the first row of option00 is used.
				c.moveToNext();
				final String session_key = c.getString(c.getColumnIndex("session_key"));
				final String email = c.getString(c.getColumnIndex("email"));
				c.close();

				StringBuffer sb = new StringBuffer();
				sb.append("https://api.community-app.example/v2/accounts/").append(email).append("/").append("certificate");
				String accountsCertificateUrl = sb.toString();

				JSONObject params = new JSONObject();
				try {
					// If the key cannot be put into params, the request is still sent with an
					// empty JSON body.
					params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}

				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, accountsCertificateUrl, params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("certificate response received");
						try {
							TSApplication.setupEvent("User", "Certificate", "");
							String authorization_key = response.getString("authorization_key");
							final long user_id = response.getLong("id");
							final String user_email = response.getString("email");
							final String user_name = response.getString("name");

							TSApplication.dbHelper.updatePrefUserLogin(TSApplication.db, 1);
							TSApplication.dbHelper.updatePrefUserLoginAuto(TSApplication.db, user_email, user_id, user_name);
							MainActivity.user_login = 1;
							MainActivity.user_id = user_id;
							MainActivity.user_email = user_email;
							MainActivity.user_name = user_name;

							// Saved before option00 is dropped, so the new login is stored before
							// the session key is gone.
							saveUserInfo(authorization_key, user_id, user_email, user_name);

							TSApplication.db.execSQL("DROP TABLE option00;");

							TSApplication.dbHelper.updateNews(TSApplication.db, "hasSessionKey", 0);
							MainActivity.hasSessionKey = false;

							getTags();
						} catch (Exception e) {
							e.printStackTrace();
							TSApplication.db.execSQL("DROP TABLE option00;");

							ErrorUtils.logout(CommunityActivity.this);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UpgradeUtils", error.toString());
						TSApplication.db.execSQL("DROP TABLE option00;");

						ErrorUtils.logout(CommunityActivity.this);
					}
				});
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
			} else {
				TSApplication.db.execSQL("DROP TABLE option00;");

				ErrorUtils.logout(CommunityActivity.this);
			}
		} catch (Exception e) {
			TSApplication.db.execSQL("DROP TABLE option00;");

			ErrorUtils.logout(CommunityActivity.this);
		}
	}

	/**
	 * Writes the authorization key and user fields to private preferences named after
	 * TSApplication's simple class name. commit() writes synchronously, so restoreUserInfo(),
	 * called next, runs after the values are stored.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		SharedPreferences sp = thisContext.getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
		sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id).putString("user_email", user_email).putString("user_name", user_name)
				.commit();
		((TSApplication) getApplication()).restoreUserInfo();
	}
}

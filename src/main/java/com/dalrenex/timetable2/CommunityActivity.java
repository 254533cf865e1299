/*
 * Shows a community feed of posts filtered by tag, with a sliding side menu of tags loaded from
 * the server, "new" and "hot" tabs, swipe-to-refresh, endless scrolling, up/down voting, and ads
 * mixed into the list. Startup either swaps a stored session key for an authorization key in
 * certificate() or goes straight to getTags(). The success callback of getTags() calls initFeed(),
 * which resets paging, replaces the post list and its adapter, installs an EndlessScrollListener
 * that calls getFeed() for later pages, and then calls initAds(). The shared state is the tag
 * selection (currentTag, currentTagsList), the tab (type), the paging counters (offset,
 * loadingOffset, walker), the post list with its adapter, and the ad fields. Volley callbacks
 * check thisContext, which onDestroy nulls, so they can skip UI work after the activity is gone.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.melnykov.fab.FloatingActionButton;
import com.eldeDor.net.ShadowNetListener;
import com.squareup.picasso.Picasso;
import com.dalrenex.Timetable2.Items.CommunityPostItem;
import com.dalrenex.Timetable2.Items.DiscoverEventItem;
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
 * One onClick serves the header buttons, the tag title and both tabs by comparing view references.
 * onAdsStart is the single ShadowNetListener callback.
 */
public class CommunityActivity extends Activity implements ShadowNetListener, OnClickListener {
	/**
	 * Holds the application context. onDestroy sets it to null, and several response listeners
	 * return early when it is null.
	 */
	public Context thisContext;
	public int pos;
	
	private TextView communityTagTextView;
	private SlidingMenu menu;
	private ListView communityTagsListView;
	private SearchView communityTagsSearchView;
	/**
	 * Entries shown in the side menu, filled by getTags(). It is also passed whole to the
	 * write-post screen as "tagsList".
	 */
	private ArrayList<String> communityTagsList;
	private CommunityTagsListAdapter communityTagsListAdapter;
	
	private ListView listView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ArrayList<CommunityPostItem> communityPostsList;
	private CommunityPostsListAdapter communityPostsListAdapter;

	private ArrayList<DiscoverEventItem> discoverEventsList;
	
	private ImageButton myButton;
	private ImageButton notificationButton;
	private FloatingActionButton writeButton;
	private Button tagsButton;
	
	private Button newTab;
	private Button hotTab;
	
	/**
	 * Lower-cased country code from aaMainDrawerActivity.currentCountry, or from the default
	 * locale when that is empty. It prefixes countryTag and is sent as the "country" query of the
	 * tags request.
	 */
	private String country;
	private String countryTag;
	/**
	 * The tag chosen in the menu. It is compared against the channel_no_school_no_job string in
	 * several places to switch the screen into a single-placeholder mode with no feed, paging,
	 * voting requests or tab changes.
	 */
	private String currentTag;
	/**
	 * The tags sent as tags[] parameters. It holds countryTag first, plus the selected tag unless
	 * that tag is the country tag itself. It is rebuilt on every menu selection and never changed
	 * in place.
	 */
	private ArrayList<String> currentTagsList;
	/**
	 * Either "new" or "hot". It is used as the last path segment of the feed URL, and it picks
	 * both the paging rule and where ads are inserted.
	 */
	private String type;
	/**
	 * Paging cursor sent as the "offset" query. For "new" it is the ID of the last loaded post;
	 * for "hot" it is the count of loaded posts held in walker.
	 */
	private long offset = 0;
	/**
	 * Offset of the last request made by getFeed(). A new request goes out only when offset
	 * differs from it, so repeated scroll triggers do not fetch the same page twice.
	 */
	private long loadingOffset = 0;
	/**
	 * Number of posts received since the last initFeed(). It gives the "hot" offset and decides
	 * which ad thresholds have been crossed.
	 */
	private int walker = 0;
	
	private ProgressBar progressBar;
	
	/**
	 * Set once a banner has been loaded or native ads have been fetched and placed. After that,
	 * initBannerAd() does nothing and initNativeAd() reuses discoverEventsList instead of
	 * requesting again.
	 */
	private boolean hasInitAds = false;
	/**
	 * One of "none", "native" or "banner". It is chosen in onCreate and downgraded to "banner" or
	 * "none" by noNativeAd() when native ads fail.
	 */
	private String adType;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_activity);
		AbstractMain.setupAppview("Community");

		thisContext = getApplicationContext();
		// The tab styling below marks "new" as selected, so type must start with the same value.
		type = "new";
		hasInitAds = false;
		adType = "banner";
		
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras. goTo is only read on the path without a session
		// key, where a value ending in "notifications" opens the notifications screen right away.
		String goTo = bundle.getString("goTo");

		// Records entry into the community through the shared dbHelper before any view setup.
		AbstractMain.dbHelper.updatePrefLastCommunityEnteredAt(AbstractMain.db);
		
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		tagsButton = (Button)findViewById(R.id.button_tags);
		writeButton = (FloatingActionButton)findViewById(R.id.button_write);
		myButton = (ImageButton)findViewById(R.id.button_my);
		notificationButton = (ImageButton)findViewById(R.id.button_notification);
		// All these listeners point to this activity, so every click lands in onClick, which tells
		// views apart by identity.
		myButton.setOnClickListener(this);
		notificationButton.setOnClickListener(this);
		tagsButton.setOnClickListener(this);
		writeButton.setOnClickListener(this);
		
		newTab = (Button)findViewById(R.id.tab_new);
		hotTab = (Button)findViewById(R.id.tab_hot);
		newTab.setOnClickListener(this);
		hotTab.setOnClickListener(this);
		
		// Tab styling rule used wherever type changes: the active tab gets the checked shape and
		// white text, and the other gets the default shape with white text at alpha 160 of 255.
		newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
		hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
		newTab.setTextColor(Color.WHITE);
		hotTab.setTextColor(Color.argb(160,255,255,255));
			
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
        
        communityTagsListView = (ListView) menu.findViewById(android.R.id.list);
        communityTagsSearchView = (SearchView) menu.findViewById(R.id.searchview);
        communityTagsSearchView.setIconifiedByDefault(false);
        communityTagsSearchView.setQueryHint(this.getString(R.string.community_search_query_hint));
                	    
        listView = (ListView) findViewById(R.id.listview);
        
        
        writeButton = (FloatingActionButton) findViewById(R.id.button_write);
        // Links the floating write button to the post list so it can react to the list's
        // scrolling.
        writeButton.attachToListView(listView);
		
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		// A pull on the placeholder channel has nothing to reload, so the spinner is just stopped.
		// Otherwise the feed is reloaded from the first page without the central progress bar,
		// because the swipe spinner already shows activity.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		    @Override
		    public void onRefresh() {
		    	if(currentTag.equals(getString(R.string.channel_no_school_no_job))) {
			    	swipeRefreshLayout.setRefreshing(false);
		    	} else {
			    	initFeed(false);
		    	}
		    }
		});
		
		

        discoverEventsList = new ArrayList<DiscoverEventItem>();
		
        // The tags badge follows the global goCommunity flag. onClick clears both the flag and its
        // stored value when the tags button is pressed.
        if(aaMainDrawerActivity.goCommunity) {
        	findViewById(R.id.badge_tags).setVisibility(View.VISIBLE);
        }
		// Ad choice, in order: is_premium equal to 9 gives "none". A country starting with "kr" or
		// a language starting with "ko", when AbstractMain.platform is not the one excluded value,
		// gives "native". Otherwise SDK_INT above 7 gives "banner", else "none". For example,
		// currentCountry "KR" lower-cases to "kr" and selects native ads.
		if(aaMainDrawerActivity.is_premium==9) {
			adType = "none";
		} else {
			if((aaMainDrawerActivity.currentCountry.toLowerCase().startsWith("kr") || aaMainDrawerActivity.currentLanguage.toLowerCase().startsWith("ko")) && !AbstractMain.platform.equals("xiaomi") ) {
				adType = "native";
			} else if (android.os.Build.VERSION.SDK_INT > 7) {
				adType = "banner";
			} else {
				adType = "none";
			}
		}

		// Example: an empty currentCountry on a device whose default locale country is "US" gives
		// country "us" and countryTag "countryus".
		country = aaMainDrawerActivity.currentCountry.toLowerCase();
		if (country.equals("")) {
			country = Locale.getDefault().getCountry().toLowerCase();
		}
		countryTag = "country" + country;
		
		// The first feed is filtered by the country tag alone, and the header shows the home label
		// instead of the raw tag.
		currentTagsList = new ArrayList<String>();
		currentTagsList.add(countryTag);
		currentTag = countryTag;
		communityTagTextView.setText(this.getString(R.string.home));
		
		// With a stored session key, certificate() must finish first; it calls getTags() itself on
		// success. The notifications shortcut from goTo is only taken on the path without a
		// session key.
		if(aaMainDrawerActivity.hasSessionKey) {
			certificate();
		} else {
			getTags();
			
			if(goTo.endsWith("notifications")) {
				//go to notifications
				Intent intent_notification = new Intent(thisContext, CommunityNotificationsActivity.class);
				// Uses the same request code as the notification button in onClick.
				startActivityForResult(intent_notification, 8920);
			}
			
		}
	}
	
	/**
	 * Replaces the feed with one placeholder row prompting the user to set a workplace. The scroll
	 * listener is removed, so no further pages load. Tapping the row's background opens
	 * UserUpdateKeywords through the adapter's click handler, while a list item click opens
	 * UserUpdateProfile.
	 */
	private void initNoTag() {
		communityPostsList = new ArrayList<CommunityPostItem>();
		communityPostsListAdapter = new CommunityPostsListAdapter(thisContext, R.layout.community_post_item, communityPostsList);
		// Arguments follow the order used when parsing posts: empty tags, ID -100, content, rating
		// 1000, status 0, reply count 123, created now, no ad, not owned. The non-zero ID and null
		// ad make the adapter draw it as a regular post row.
		CommunityPostItem communityPostItem = new CommunityPostItem(new ArrayList<String>(),-100,this.getString(R.string.set_workplace),1000,0,123,System.currentTimeMillis(),null,false);
		communityPostsList.add(communityPostItem);
		listView.setAdapter(communityPostsListAdapter);
		listView.setOnScrollListener(null);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(thisContext, UserUpdateProfile.class);
				startActivityForResult(intent, 1210);
			}
		});
	}
	
	/**
	 * Rebuilds the menu's tag list and click handling, then GETs the tags for the country. On
	 * success it fills the list and starts the feed with initFeed(true). Any failure shows the
	 * network-unavailable message and finishes the activity.
	 */
	private void getTags() {
		communityTagsList = new ArrayList<String>();
		communityTagsListAdapter = new CommunityTagsListAdapter(this, R.layout.community_channel_item, communityTagsList);
		communityTagsListView.setAdapter(communityTagsListAdapter);
		communityTagsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A country tag shows the home label in the header, and any other tag shows its
				// own text. The placeholder channel hides the write button and switches to
				// initNoTag(). Any other choice rebuilds currentTagsList, forces the "new" tab,
				// and reloads with the progress bar.
				currentTag = communityTagsList.get(position);
				if(TagUtils.isCountryTag(currentTag)) {
					communityTagTextView.setText(CommunityActivity.this.getString(R.string.home));
				} else {
					communityTagTextView.setText(currentTag);
				}
				menu.showContent();
				if(currentTag.equals(getString(R.string.channel_no_school_no_job))) {
					writeButton.setVisibility(View.INVISIBLE);
					initNoTag();
				} else {
					currentTagsList = new ArrayList<String>();
					// Compared case-insensitively. With countryTag "countryus", picking "math"
					// gives ["countryus", "math"], while picking "CountryUS" gives just
					// ["CountryUS"], so the country tag is never listed twice.
					if(!communityTagsList.get(position).toLowerCase().equals(countryTag.toLowerCase())) {
						currentTagsList.add(countryTag);
					}
					currentTagsList.add(communityTagsList.get(position));
					writeButton.setVisibility(View.VISIBLE);
					if(!type.equals("new")) {
						type = "new";
						newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
						hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
						newTab.setTextColor(Color.WHITE);
						hotTab.setTextColor(Color.argb(160,255,255,255));
					}
					initFeed(true);
				}
			}
		});
		
		
		progressBar.setVisibility(View.VISIBLE);
		try { 
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.community-service.example/v2/community/tags/");
			// The country query is added only when a country is known, so an empty country asks
			// for tags without a country filter.
			if(!country.equals("")) {
				sb.append("?").append("country").append("=").append(country);
			}
			String tagsUrl = sb.toString();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, tagsUrl, null,
			    new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The activity has been destroyed since the request was queued, so no view
						// is touched.
						if(thisContext == null) return;
						System.out.println("GET tags: " + response.toString());
						AbstractMain.setupEvent("Community", "Get Tags", "");
			    		try {
				    		// When the server reports need_profile, the placeholder channel is
				    		// placed at the top of the menu, before the server's tags.
				    		boolean needProfile = response.optBoolean("need_profile");
				    		if(needProfile) {
				    			communityTagsList.add(getString(R.string.channel_no_school_no_job));
				    		}

				    		JSONArray tags = response.getJSONArray("tags");
				    		int num_tags = tags.length();

				    		for(int i = 0; i < num_tags; i++) {
				    			String tag = tags.getString(i);
				    			communityTagsList.add(tag);
				    		} 
				    		ArrayAdapter<String> adapter = new ArrayAdapter<String>(thisContext, R.layout.community_channel_spinner_item, communityTagsList);
				    		adapter.setDropDownViewResource(R.layout.community_channel_spinner_dropdown_item);
				    		// The menu adapter wraps communityTagsList itself, so notifying it is
				    		// enough to show the appended tags.
				    		communityTagsListAdapter.notifyDataSetChanged();
			    		}
			    		catch (Exception e){
			    			ErrorUtils.NetworkUnavailable(thisContext);
			            	CommunityActivity.this.finish();
			            	e.printStackTrace();
			            }
			    		progressBar.setVisibility(View.INVISIBLE);
						initFeed(true);
					}
				}, new Response.ErrorListener() {
			    	@Override
			        public void onErrorResponse(VolleyError error) {
						if(thisContext == null) return;
						Log.e("CommunityActivity",error.toString());
						ErrorUtils.NetworkUnavailable(thisContext);
						CommunityActivity.this.finish();
						progressBar.setVisibility(View.INVISIBLE);
			        }
			    }) {
				/** Passing some request headers* */
					@Override
			        public Map<String, String> getHeaders() throws AuthFailureError {
			            Map<String, String>  params = new HashMap<String, String>();
			            // The tags request sends an Authorization header only for a logged-in
			            // user. The feed and rating requests always send one.
			            if(aaMainDrawerActivity.user_login == 1) {
			            	params.put("Authorization", TSApplication.getAuthorizationKey());
			            }
			            return params;
			        }
			    };
			    VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		    }
			catch (Exception e) {
				e.printStackTrace();
				ErrorUtils.NetworkUnavailable(thisContext);
				CommunityActivity.this.finish();
				progressBar.setVisibility(View.INVISIBLE);
			}
	}
	
	
	/**
	 * Menu adapter over the same list object as communityTagsList. Country tags are shown as the
	 * home label, and all others are shown with a "#" prefix.
	 */
	private class CommunityTagsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<String> list;

		public CommunityTagsListAdapter(Context context, int resource, ArrayList<String> items) {
			super();
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = resource;
			this.list = items;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as-is, which works because the label text below is written
			// on every call.
			if(convertView==null) {
				convertView = this.inflater.inflate(layout, parent, false);
			}

			if(TagUtils.isCountryTag(this.list.get(position))) {
				((TextView) convertView.findViewById(R.id.textview_tag)).setText(CommunityActivity.this.getString(R.string.home));
			} else {
				((TextView) convertView.findViewById(R.id.textview_tag)).setText("#" + this.list.get(position));
			}

			return convertView;
		}
	}
	
	/**
	 * Fallback whenever native ads are empty or fail: switch to a banner on SDK levels above 7,
	 * otherwise show no ads. Changing adType here also makes later initAds() calls go straight to
	 * the banner.
	 */
	private void noNativeAd() {
		if (android.os.Build.VERSION.SDK_INT > 7) {
			adType = "banner";
			initBannerAd();
		} else {
			adType = "none";
		}
	}
	/**
	 * Runs its body once per activity, guarded by hasInitAds. It shows the ad container, moves the
	 * write button directly above that container on the right, then loads a banner into the
	 * AdView.
	 */
	private void initBannerAd() {
		if(!hasInitAds) {
			((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.VISIBLE);
			LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ABOVE, R.id.layout_ad); 
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			writeButton.setLayoutParams(lp);

			Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();
			AdView adView = (AdView) findViewById(R.id.adview);
			adView.loadAd(adRequest);
			hasInitAds = true;
		}
	}
	/**
	 * Called after every initFeed() outcome, whether success, parse failure or network failure. It
	 * dispatches on adType, and any exception during setup hides the ad container instead of
	 * leaving it partly shown.
	 */
	private void initAds() {
		try {
			if(adType.equals("none")) {
				((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.GONE);
			} else if(adType.equals("native")) {
				((RelativeLayout) findViewById(R.id.layout_ad)).setVisibility(View.GONE);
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
	 * The first call fetches adverts, turns each advert's sources into DiscoverEventItem entries,
	 * and inserts one chosen at random into the feed. Later calls skip the request and place
	 * another random item from the cached discoverEventsList into the freshly loaded feed.
	 */
	private void initNativeAd() {
		if(!hasInitAds) {
		    String url = "http://provider.mobidays.com/cgi-bin/conad_mobi.fcgi/YOUR_PUBLISHER_ID/YOUR_AD_UNIT_ID?xml=json&ac=10";
		    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
		        new Response.Listener<String>() {
		            @Override
		            public void onResponse(String response) {
		            	if(thisContext == null) return;
		                try {
		                    JSONObject j = new JSONObject(response);
		                    JSONArray adverts = j.getJSONArray("adverts");
		                    // An empty "adverts" array means no native ads, so it falls back to a
		                    // banner.
		                    if(adverts.length()==0) {
		                    	noNativeAd();
		                    	return;
		                    }
		                    aaMainDrawerActivity.hasCustomAd = true;
	                		for (int i = 0; i < adverts.length(); i++) {
	                			AbstractMain.setupEvent("Discover Events", "Init", "");
	                			JSONArray array = adverts.getJSONObject(i)
	                					.getJSONArray("sources");

	                			for (int j2 = 0; j2 < array.length(); j2++) {
	                				JSONObject item = array.getJSONObject(j2);
	                				// Start and end are read by fixed character positions: year
	                				// 0-4, month 5-7, day 8-10, hour 11-13, minute 14-16 and
	                				// second 17-19. One is subtracted from the month because
	                				// Calendar months count from zero, so characters "03" become
	                				// Calendar month 2. The values are taken in the device's
	                				// default time zone.
	                				String start = item.getString("start");
	                				String end = item.getString("end");						
									Calendar tmpCal = Calendar.getInstance();
	                				tmpCal.set(Integer.parseInt(start.substring(0, 4)), Integer.parseInt(start.substring(5, 7))-1, Integer.parseInt(start.substring(8, 10)), Integer.parseInt(start.substring(11, 13)), Integer.parseInt(start.substring(14, 16)), Integer.parseInt(start.substring(17, 19)));
				    				long startMillis = tmpCal.getTimeInMillis();
				    				tmpCal.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7))-1, Integer.parseInt(end.substring(8, 10)), Integer.parseInt(end.substring(11, 13)), Integer.parseInt(end.substring(14, 16)), Integer.parseInt(end.substring(17, 19)));
				    				long endMillis = tmpCal.getTimeInMillis();
	                				
		    						discoverEventsList.add(new DiscoverEventItem(
		    									0,
		    									item.getString("ext_url1"),
		    									startMillis,
		    									endMillis,
		    									item.getString("ext_url1"),
		    									"",
		    									item.getString("ext_url2"),
		    									item.getString("imp_url"),
		    									item.getString("click_url")
		    									));
		    					}
	                		}
	                		
	                		// Adverts that had no sources leave nothing to show, so this takes the
	                		// same fallback as an empty response.
	                		if(discoverEventsList.isEmpty()) {
	                			noNativeAd();
	                			return;
	                		}
	                		// Placement: on "hot" the ad goes to index 10 only when more than 10
	                		// posts are loaded; on "new" it goes to the top only when more than 4
	                		// are loaded. An ad row has ID 0 and a non-null DiscoverEventItem,
	                		// which is how the adapter and the item click handler recognize it.
	                		Random rnd = new Random();
	                		int adPosition = rnd.nextInt(discoverEventsList.size());
	                		if(type.equals("hot")) {
	                			if(communityPostsList != null && communityPostsList.size()>10) {
				                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
				                	communityPostsList.add(10,communityPostItem);
	                			}
	                		} else {
	                			if(communityPostsList != null && communityPostsList.size()>4) {
				                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
				                	communityPostsList.add(0,communityPostItem); 
	                			}
	                		}
                		
	                		
                			// The adapter is null when the feed has never loaded, for example when
                			// the feed request failed before any list was built.
                			if(communityPostsListAdapter != null) communityPostsListAdapter.notifyDataSetChanged();
                			// Set only after a successful parse. On an exception the catch calls
                			// noNativeAd(), which moves adType to banner for later loads.
                			hasInitAds = true;
		                } catch (Exception e) {
		                	noNativeAd();
			            	e.printStackTrace();
		                }
		            }
		        }, new Response.ErrorListener() {
		        	@Override
		            public void onErrorResponse(VolleyError error) {
						Log.e("DiscoverEvents",error.toString());
						noNativeAd();
		            }
		        });
	
		    VolleySingleton.getInstance(this.thisContext).addToRequestQueue(stringRequest);
		} else {
    		// Cached path: same placement rules as the first fetch, using the ad items already
    		// collected.
    		Random rnd = new Random();
    		int adPosition = rnd.nextInt(discoverEventsList.size());
    		if(type.equals("hot")) {
    			if(communityPostsList.size()>10) {
                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
                	communityPostsList.add(10,communityPostItem);
    			}
    		} else {
    			if(communityPostsList.size()>4) {
		        	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
		        	communityPostsList.add(0,communityPostItem); 
    			}
    		}
    		
			communityPostsListAdapter.notifyDataSetChanged();
		}
    }
	
	/**
	 * Draws two kinds of rows from one list: posts (non-zero ID and no ad item) and ad rows. A new
	 * view is inflated on every call because the two row layouts differ.
	 */
	private class CommunityPostsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityPostItem> list;
		
		public CommunityPostsListAdapter(Context context, int resource, ArrayList<CommunityPostItem> items) {
			super();
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = resource;
			this.list = items;
		}
		
		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			
			// Regular posts have an ID and no ad; everything else is shown as a discover event ad
			if (list.get(position).getCommunityPostID()!=0 && list.get(position).getDiscoverEventItem()==null) {
				view = this.inflater.inflate(layout, parent, false);
				
				((RelativeLayout)view.findViewById(R.id.bg)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(currentTag.equals(getString(R.string.channel_no_school_no_job))) {
							Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
							startActivityForResult(intent_sign_up_add, 1220);
						} else {
							Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
							intent_post.putExtra("from", "list");
							intent_post.putExtra("communityPostItem", (Parcelable)list.get(position));
							startActivityForResult(intent_post, 8110);
						}
					}
				});
				
				
				((TextView)view.findViewById(R.id.textview_content)).setText(list.get(position).getContent());
				// getCreatedAt is in milliseconds, because the parser multiplies the server's
				// seconds by 1000.
				String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(position).getCreatedAt());

				((TextView)view.findViewById(R.id.textview_created_at)).setText(offsetText);
				// With zero replies, the count text is cleared and its icon hidden, but the icon
				// keeps its space in the layout.
				if(list.get(position).getReplyCount()==0) {
					((TextView)view.findViewById(R.id.textview_reply_count)).setText("");
					((ImageView)view.findViewById(R.id.imageview_reply_count)).setVisibility(View.INVISIBLE);
				} else {
					((TextView)view.findViewById(R.id.textview_reply_count)).setText(String.valueOf(list.get(position).getReplyCount()));
					((ImageView)view.findViewById(R.id.imageview_reply_count)).setVisibility(View.VISIBLE);
				}
				
				final ImageButton upButton = (ImageButton)view.findViewById(R.id.button_up);
				final ImageButton downButton = (ImageButton)view.findViewById(R.id.button_down);
				
				
				((TextView)view.findViewById(R.id.textview_rating)).setText(String.valueOf(list.get(position).getRating()));
    			
				// Builds the tag line from the post's tags, leaving out any tag already in
				// currentTagsList (compared case-insensitively) so the active filter is not
				// repeated. Example: post tags ["countryus", "Math", "exam"] with currentTagsList
				// ["countryus", "math"] give "#exam ".
				String tags = "";
				for(int i = 0; i < list.get(position).getTagsList().size(); i++) {
					boolean add = true;
					for(int j = 0; j < currentTagsList.size(); j++) {
						if(list.get(position).getTagsList().get(i).toLowerCase().equals((currentTagsList.get(j).toLowerCase()))) {
							add = false;
						}
					}
					if(add) {
						tags = tags + "#" + list.get(position).getTagsList().get(i) + " ";
					}
				}
				if(tags.equals("")) {
					view.findViewById(R.id.textview_tags).setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.textview_tags).setVisibility(View.VISIBLE);
					((TextView)view.findViewById(R.id.textview_tags)).setText(tags);
				}

				
				// A user cannot vote on their own post, so both vote buttons are hidden.
				if(list.get(position).isOwn()) {
					upButton.setVisibility(View.INVISIBLE);
					downButton.setVisibility(View.INVISIBLE);
				} else {
					upButton.setVisibility(View.VISIBLE);
					downButton.setVisibility(View.VISIBLE);
					// Status 1 means voted up, -1 means voted down, and any other value means no
					// vote.
					if(list.get(position).getStatus()==1) {
						upButton.setImageResource(R.drawable.right_up_selected);
						downButton.setImageResource(R.drawable.right_down_default);
					} else if(list.get(position).getStatus()==-1) {
						upButton.setImageResource(R.drawable.right_up_default);
						downButton.setImageResource(R.drawable.right_down_selected);
					} else {
						upButton.setImageResource(R.drawable.right_up_default);
						downButton.setImageResource(R.drawable.right_down_default);
					}
					
					upButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A visitor who is not logged in is sent to sign-up instead of voting.
							// The HONEYCOMB check picks between the two sign-up screens.
							if(aaMainDrawerActivity.user_login == 0) {
								//Go register Page
	                	    	Intent intent_sign_up;
	    	                	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    	                		intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
	    	                	} else {
	    	                    	intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
	    	                	}
	    	                	intent_sign_up.putExtra("type", "community");
	    	      				startActivityForResult(intent_sign_up, 1111);
							} else {
								// Up-vote transitions change status and rating locally and send
								// the new status with ratePost(). From 1 to 0 subtracts 1, from -1
								// to 1 adds 2, and from 0 to 1 adds 1. Example: rating 5 with a
								// down-vote becomes rating 7 after tapping up.
								if(list.get(position).getStatus()==1) {
									list.get(position).setStatus(0);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_up_default);
									ratePost(list.get(position).getCommunityPostID(), 0);
									list.get(position).setRating(list.get(position).getRating()-1);
								} else if(list.get(position).getStatus()==-1) {
									list.get(position).setStatus(1);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_up_selected);
									ratePost(list.get(position).getCommunityPostID(), 1);
									list.get(position).setRating(list.get(position).getRating()+2);
								} else {
									list.get(position).setStatus(1);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_up_selected);
									ratePost(list.get(position).getCommunityPostID(), 1);
									list.get(position).setRating(list.get(position).getRating()+1);
								}
							}
						}
					});

					downButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(aaMainDrawerActivity.user_login == 0) {
								//Go register Page
	                	    	Intent intent_sign_up;
	    	                	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    	                		intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
	    	                	} else {
	    	                    	intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
	    	                	}
	    	                	intent_sign_up.putExtra("type", "community");
	    	      				startActivityForResult(intent_sign_up, 1111);
							} else {
								// Mirror of the up button. From -1 to 0 adds 1, from 1 to -1
								// subtracts 2, and from 0 to -1 subtracts 1. Example: rating 7
								// with an up-vote becomes 5 after tapping down.
								if(list.get(position).getStatus()==-1) {
									list.get(position).setStatus(0);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_down_default);
									ratePost(list.get(position).getCommunityPostID(), 0);
									list.get(position).setRating(list.get(position).getRating()+1);
								} else if(list.get(position).getStatus()==1) {
									list.get(position).setStatus(-1);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_down_selected);
									ratePost(list.get(position).getCommunityPostID(), -1);
									list.get(position).setRating(list.get(position).getRating()-2);
								} else {
									list.get(position).setStatus(-1);
									communityPostsListAdapter.notifyDataSetChanged();
									((ImageButton)v).setImageResource(R.drawable.right_down_selected);
									ratePost(list.get(position).getCommunityPostID(), -1);
									list.get(position).setRating(list.get(position).getRating()-1);
								}
							}
						}
					});
				}
			} else {
				// Ad row: the title and description are joined with three spaces, and the title
				// alone is styled dark and bold.
				view = this.inflater.inflate(R.layout.community_discover_event_item, parent, false);
				SpannableStringBuilder sp = new SpannableStringBuilder(list.get(position).getDiscoverEventItem().getTitle() + "   " +list.get(position).getDiscoverEventItem().getDescription());

				// Both spans run from 0 to the title's length, so the spaces and the description
				// keep the default style.
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0, (list.get(position).getDiscoverEventItem().getTitle()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),0, (list.get(position).getDiscoverEventItem().getTitle()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				((TextView)view.findViewById(R.id.textview_description)).setText(sp);

				Calendar tmpCal = Calendar.getInstance();
				tmpCal.setTimeInMillis(list.get(position).getDiscoverEventItem().getStartMillis());
				int startYear = tmpCal.get(Calendar.YEAR);
				int startMonth = tmpCal.get(Calendar.MONTH);
				int startDay = tmpCal.get(Calendar.DAY_OF_MONTH);
				tmpCal.setTimeInMillis(list.get(position).getDiscoverEventItem().getEndMillis());
				int endYear = tmpCal.get(Calendar.YEAR);
				int endMonth = tmpCal.get(Calendar.MONTH);
				int endDay = tmpCal.get(Calendar.DAY_OF_MONTH);
				
				// Date label: an event within one calendar day shows only its start. An event
				// running now, where start is before aaMainDrawerActivity.c_millis and end is
				// after it, shows "- end". Any other event shows "start - end".
				if(startYear==endYear && startMonth==endMonth && startDay==endDay) {
					((TextView)view.findViewById(R.id.textview_datetime)).setText(DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getStartMillis(), DateUtils.FORMAT_ABBREV_ALL));
				} else if(list.get(position).getDiscoverEventItem().getStartMillis()<aaMainDrawerActivity.c_millis && list.get(position).getDiscoverEventItem().getEndMillis()>aaMainDrawerActivity.c_millis) {
					((TextView)view.findViewById(R.id.textview_datetime)).setText("- " + DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getEndMillis(), DateUtils.FORMAT_ABBREV_ALL));
				} else {
					((TextView)view.findViewById(R.id.textview_datetime)).setText(DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getStartMillis(), DateUtils.FORMAT_ABBREV_ALL) + " - " + DateUtils.formatDateTime(thisContext, list.get(position).getDiscoverEventItem().getEndMillis(), DateUtils.FORMAT_ABBREV_ALL));
				}
				// Picasso loads the image asynchronously, so the image view fills in after the row
				// is shown.
				Picasso.with(thisContext).load(list.get(position).getDiscoverEventItem().getImageUrl()).into(((ImageView)view.findViewById(R.id.imageview)));
			}
			return view;
		}
	}
	

	/**
	 * Sends the vote for one post as {"rating": r}, where r is -1, 0 or 1, with the authorization
	 * header. It does nothing on the placeholder channel. Success only logs an analytics event,
	 * and failure is only logged, so the local status and rating set by the buttons are kept
	 * either way.
	 */
	private void ratePost(long postId, int rating) {
		if(!currentTag.equals(getString(R.string.channel_no_school_no_job))) {
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.community-service.example/v2/community/feed/").append(postId).append("/").append("rating");
			String ratePostUrl = sb.toString();
			try {
				JSONObject params = new JSONObject();
				params.put("rating", rating);
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ratePostUrl, params,
				    new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Posts", "Rate", "");
						}
					}, new Response.ErrorListener() {
				    	@Override
				        public void onErrorResponse(VolleyError error) {
							Log.e("CommunityActivity",error.toString());
				        }
				    }) {
					/** Passing some request headers* */
						@Override
				        public Map<String, String> getHeaders() throws AuthFailureError {
				            Map<String, String>  params = new HashMap<String, String>();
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
	 * Loads the first page for the current type and tags and replaces the whole list, so any ad
	 * rows placed earlier are dropped. hasProgress chooses between the central progress bar (tab
	 * or tag change) and no bar (swipe refresh, which has its own spinner).
	 */
	private void initFeed(boolean hasProgress) {
			if(hasProgress) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.INVISIBLE);
			}
			try { 	
				// All paging counters return to zero before the request, so the first page is
				// always asked for with offset 0.
				loadingOffset = 0;
				offset = 0;
				walker = 0;
				StringBuffer sb = new StringBuffer();
				sb.append("https://api.community-service.example/v2/community/feed/").append(type);
				sb.append("?").append("offset").append("=").append(offset);
				// The country tag is sent only when it is the sole tag. ["countryus", "math"]
				// produces only tags[]=math, while ["countryus"] produces tags[]=countryus. Values
				// are URL-encoded as UTF-8.
				for(int i = 0; i < currentTagsList.size(); i++) {
					if(currentTagsList.size()==1 || !TagUtils.isCountryTag(currentTagsList.get(i))) {
						String tag = URLEncoder.encode(currentTagsList.get(i), "UTF-8");
						sb.append("&").append("tags[]").append("=").append(tag);
					}
				}
				System.out.println("get Feed: " + sb.toString());
				String getPostsUrl = sb.toString();
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null,
				    new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("GET feed: " + response.toString());
							AbstractMain.setupEvent("Community", "Get Feed", type);
				    		try {
				    			JSONObject posts = response.getJSONObject("posts");
					    		JSONArray items = posts.getJSONArray("items");
					    		int num_posts = items.length();
					    		walker = walker + num_posts;
						    	if(thisContext == null) return;
						    	// A fresh list and adapter are built on each load. The adapter's
						    	// vote handlers and initNativeAd() reach the list through these
						    	// fields.
						    	communityPostsList = new ArrayList<CommunityPostItem>();
						    	communityPostsListAdapter = new CommunityPostsListAdapter(thisContext, R.layout.community_post_item, communityPostsList);
	
					    		for(int i = 0; i < num_posts; i++) {
						    		JSONObject post = items.getJSONObject(i);
						    		JSONArray tags = post.getJSONArray("tags");
						    		ArrayList<String> tagsList = new ArrayList<String>();
						    		for(int j = 0; j < tags.length(); j++) {
						    			String tag = tags.getString(j);
						    			tagsList.add(tag);
						    		}
						    		
						    		CommunityPostItem communityPostItem = 
						    				new CommunityPostItem(tagsList, post.optLong("id"), post.optString("content"), post.optInt("rating"), post.optInt("status"), post.optInt("reply_count"), post.optLong("created_at")*1000, null, post.optBoolean("is_owned"));
						    		communityPostsList.add(communityPostItem);
					    		} 
					    		// "new" pages by last post ID, "hot" by number of loaded posts
					    		if(walker>0) {
					    			if(type.equals("new")) {
						    			offset = communityPostsList.get(communityPostsList.size()-1).getCommunityPostID();
									} else {
										offset = walker;
									}	
					    		}
					    		listView.setAdapter(communityPostsListAdapter);
					    		// Only ad rows react to item clicks, opening their link with
					    		// ACTION_VIEW. Post rows handle taps through their own background
					    		// view.
					    		listView.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
										if(communityPostsList.get(position).getDiscoverEventItem()!=null) {
											AbstractMain.setupEvent("Discover Events", "Click", communityPostsList.get(position).getDiscoverEventItem().getTitle());
			    							String url = communityPostsList.get(position).getDiscoverEventItem().getLinkUrl();
			    							Intent intent = new Intent(Intent.ACTION_VIEW);
			    							intent.setData(Uri.parse(url));
			    							startActivity(intent);
										}
									}
								});
					    		// A new listener is installed for each load, so its page and item
					    		// counters start fresh with the new list.
					    		listView.setOnScrollListener(new EndlessScrollListener() {
					    		    @Override 
					    		    public void onLoadMore(int page, int totalItemsCount) {
					    		    	getFeed();
					    		    }
					    		});
					    		
					    		// Runs after the adapter is set, so native ad placement sees the
					    		// posts just loaded.
					    		initAds();
					    		swipeRefreshLayout.setRefreshing(false);
				    		}
				    		catch (Exception e){
				    			e.printStackTrace();
				    			initAds();
				    			progressBar.setVisibility(View.INVISIBLE);
				            }
				    		// Runs after both the success and the parse-failure paths, so the bar
				    		// and the swipe spinner are always cleared.
				    		progressBar.setVisibility(View.INVISIBLE);
				    		swipeRefreshLayout.setRefreshing(false);
						}
					}, new Response.ErrorListener() {
				    	@Override
				        public void onErrorResponse(VolleyError error) {
							Log.e("CommunityActivity",error.toString());
							initAds();
							progressBar.setVisibility(View.INVISIBLE);
							swipeRefreshLayout.setRefreshing(false);
				        }
				    }) {
					/** Passing some request headers* */
						@Override
				        public Map<String, String> getHeaders() throws AuthFailureError {
				            Map<String, String>  params = new HashMap<String, String>();
				            params.put("Authorization", TSApplication.getAuthorizationKey());
				            return params;
				        }
				    };
				    VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			    }
				catch (Exception e) {
					e.printStackTrace();
					initAds();
					progressBar.setVisibility(View.INVISIBLE);
					swipeRefreshLayout.setRefreshing(false);
				}
	}
	
	/**
	 * Appends the next page to the current list. Setting loadingOffset before sending allows at
	 * most one request per offset value. The response then moves offset on, which allows the next
	 * request. Example on "hot": after a first page of 20, offset is 20; the first call here
	 * requests offset=20, and 20 more posts make walker and offset 40.
	 */
	private void getFeed() {
		try { 	
			if(loadingOffset != offset) {
				loadingOffset = offset;
				StringBuffer sb = new StringBuffer();
				sb.append("https://api.community-service.example/v2/community/feed/").append(type);
				sb.append("?").append("offset").append("=").append(offset);
	            for(int i = 0; i < currentTagsList.size(); i++) {
					if(currentTagsList.size()==1 || !TagUtils.isCountryTag(currentTagsList.get(i))) {
						String tag = URLEncoder.encode(currentTagsList.get(i), "UTF-8");
						sb.append("&").append("tags[]").append("=").append(tag);
					}
	            }
				String getPostsUrl = sb.toString();
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null,
				    new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("GET feed: " + response.toString());
							AbstractMain.setupEvent("Community", "Get Feed", type);
				    		try {
				    			JSONObject posts = response.getJSONObject("posts");
					    		JSONArray items = posts.getJSONArray("items");
					    		int num_posts = items.length();
					    		walker = walker + num_posts;
					    		for(int i = 0; i < num_posts; i++) {
						    		JSONObject post = items.getJSONObject(i);
						    		JSONArray tags = post.getJSONArray("tags");
						    		ArrayList<String> tagsList = new ArrayList<String>();
						    		for(int j = 0; j < tags.length(); j++) {
						    			String tag = tags.getString(j);
						    			tagsList.add(tag);
						    		}
						    		
						    		CommunityPostItem communityPostItem = 
						    				new CommunityPostItem(tagsList, post.optLong("id"), post.optString("content"), post.optInt("rating"), post.optInt("status"), post.optInt("reply_count"), post.optLong("created_at")*1000, null, post.optBoolean("is_owned"));
						    		communityPostsList.add(communityPostItem);
					    		} 
					    		// On "new" with an empty page, the last post's ID is unchanged, so
					    		// offset still equals loadingOffset and no repeat request is made.
					    		if(type.equals("new")) {
					    			offset = communityPostsList.get(communityPostsList.size()-1).getCommunityPostID();
								} else {
									offset = walker;
								}
					    		// An empty page ends paging by removing the scroll listener until
					    		// the next initFeed() installs a new one.
					    		if(num_posts==0) {
					    			listView.setOnScrollListener(null);
					    		} else {
						    		communityPostsListAdapter.notifyDataSetChanged();
						    		// insert one native ad once the loaded count passes each threshold
						    		if(type.equals("hot")) {
						    			if(walker>35 && walker<55) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(35,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>75 && walker<95) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(75,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>108 && walker<128) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(108,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>135 && walker<155) {
					    					Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(135,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				}
						    		} else {
						    			if(walker>38 && walker<58) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(38,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>73 && walker<93) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(73,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>98 && walker<118) {
						    				Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(98,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				} else if(walker>119 && walker<139) {
					    					Random rnd = new Random();
						            		int adPosition = rnd.nextInt(discoverEventsList.size());
						                	CommunityPostItem communityPostItem = new CommunityPostItem(null, 0, null, 0, 0, 0, 0, discoverEventsList.get(adPosition), false);
						                	communityPostsList.add(119,communityPostItem);
						                	communityPostsListAdapter.notifyDataSetChanged();
					    				}
						    		}
					    		}
				    		}
				    		catch (Exception e){
				    			e.printStackTrace();
				            }
						}
					}, new Response.ErrorListener() {
				    	@Override
				        public void onErrorResponse(VolleyError error) {
							// Errors are only logged. loadingOffset already equals offset, so
							// later scrolling does not retry this page.
							Log.e("CommunityActivity",error.toString());
				        }
				    }) {
					/** Passing some request headers* */
						@Override
				        public Map<String, String> getHeaders() throws AuthFailureError {
				            Map<String, String>  params = new HashMap<String, String>();
				            params.put("Authorization", TSApplication.getAuthorizationKey());
				            return params;
				        }
				    };
				    VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scroll helper that calls onLoadMore once each time the list nears its end, then waits for
	 * the item count to grow before it can fire again.
	 */
	public abstract class EndlessScrollListener implements OnScrollListener {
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

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        // A shrinking item count means the list was replaced, so the page count resets. A
	        // count of zero makes it wait for the first load again.
	        if (!loading && (totalItemCount < previousTotalItemCount)) {
	            this.currentPage = this.startingPageIndex;
	            this.previousTotalItemCount = totalItemCount;
	            if (totalItemCount == 0) { this.loading = true; }
	        }
	        // Growth in item count marks the previous load as finished. Since loading starts true,
	        // the first scroll on a filled list records its size and sets the page to 1.
	        if (loading && (totalItemCount > previousTotalItemCount)) {
	            loading = false;
	            previousTotalItemCount = totalItemCount;
	            currentPage++;
	        }

	        // Fires when the items left below the visible window are within visibleThreshold. With
	        // 20 items, 8 visible and a threshold of 1, it triggers once firstVisibleItem reaches
	        // 11.
	        if (!loading && (totalItemCount - visibleItemCount)<=(firstVisibleItem + visibleThreshold)) {
	        	onLoadMore(currentPage + 1, totalItemCount);
	            loading = true;
	        }
	    }
	    
	    public abstract void onLoadMore(int page, int totalItemsCount);

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	    }
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 780 from any child screen reloads the tags, which in turn reloads the
		// feed.
		if(resultCode==780) {
			getTags();
		}
		if (requestCode==1220 && resultCode == RESULT_OK) {
			getTags();
		}
		
		
		// After a successful post from the write screen, it switches to the "new" tab and reloads,
		// so the new post is at the top.
		if (requestCode==8101 && resultCode == RESULT_OK) {
			type = "new";
			newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
			hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
			newTab.setTextColor(Color.WHITE);
			hotTab.setTextColor(Color.argb(127,255,255,255));
			initFeed(true);
		}
		
		// Result code 555 is passed on to this activity's caller, and this activity closes.
		if(resultCode==555) {
			setResult(resultCode);
			finish();
		}
	}
	
	@Override
	 public boolean dispatchKeyEvent(KeyEvent e) {
	 boolean result;
	 // Back is always consumed here. The activity finishes on the key-down, and the matching
	 // key-up is also swallowed, not passed to the default handling.
	 if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	  if (e.getAction() == KeyEvent.ACTION_DOWN) {
	   finish();
	  }

	  result = true;
	 }
	 else result = super.dispatchKeyEvent(e);
	 return result;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Nulling thisContext is what the response listeners check to skip work after destruction.
		thisContext = null;
		tagsButton = null;
		
		System.gc();	
	}

	@Override
	public void onClick(View v) {
		// The checks below are separate ifs, but a click matches at most one view. Tapping the tag
		// title scrolls the feed back to the top.
		if(v==communityTagTextView) {
			listView.smoothScrollToPosition(0);
		}
		
		if(v==myButton) {
			// Visitors who are not logged in go to sign-up with code 1111; logged-in users open
			// their own community page.
			if(aaMainDrawerActivity.user_login == 0) {
				//Go register Page
	        	Intent intent_sign_up;
	        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        		intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
	        	} else {
	            	intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
	        	}
	        	intent_sign_up.putExtra("type", "community");
	      		startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent_me = new Intent(thisContext, CommunityMeActivity.class);
				startActivityForResult(intent_me, 8910);
			}
		}
		
		if(v==notificationButton) {
			if(aaMainDrawerActivity.user_login == 0) {
				//Go register Page
	        	Intent intent_sign_up;
	        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        		intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
	        	} else {
	            	intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
	        	}
	        	intent_sign_up.putExtra("type", "community");
	      		startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent_notification = new Intent(thisContext, CommunityNotificationsActivity.class);
				startActivityForResult(intent_notification, 8920);
			}
		}
		
		if(v==writeButton) {
			if(aaMainDrawerActivity.user_login == 0) {
				//Go register Page
	        	Intent intent_sign_up;
	        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        		intent_sign_up = new Intent(this, UserSignUpEmail.class);
	        	} else {
	            	intent_sign_up = new Intent(this, UserSignUpEmailWithoutFacebook.class);
	        	}
	        	intent_sign_up.putExtra("type", "community");
	      		startActivityForResult(intent_sign_up, 1111);
			} else {
				// The write screen receives the country tag, the active filter tags and the full
				// menu tag list. Its RESULT_OK under code 8101 triggers a reload of the "new"
				// feed.
				Intent intent_write = new Intent(thisContext, CommunityWritePostActivity.class);
				intent_write.putExtra("countryTag", countryTag);
				intent_write.putExtra("currentTagsList", currentTagsList);
				intent_write.putExtra("tagsList", communityTagsList);
				startActivityForResult(intent_write, 8101);
			}
		}
		
		if(v==tagsButton) {
			// The badge is cleared in memory and in the database the first time the menu is
			// opened, so it stays hidden on the next visit.
			if(aaMainDrawerActivity.goCommunity) {
	        	findViewById(R.id.badge_tags).setVisibility(View.GONE);
	        	aaMainDrawerActivity.goCommunity = false;
				AbstractMain.dbHelper.updateNews(AbstractMain.db, "goCommunity", 0);
			}
	        menu.showMenu();
		}
		// Tab taps are ignored on the placeholder channel and when that tab is already active, so
		// reloads happen only on a real change.
		if(v==newTab && !currentTag.equals(this.getString(R.string.channel_no_school_no_job)) && !type.equals("new")) {
			type = "new";
			newTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
			hotTab.setBackgroundResource(R.drawable.shape_community_tab_default);
			newTab.setTextColor(Color.WHITE);
			hotTab.setTextColor(Color.argb(160,255,255,255));
			initFeed(true);
		}
		if(v==hotTab && !currentTag.equals(getString(R.string.channel_no_school_no_job)) && !type.equals("hot")) {
			type = "hot";
			hotTab.setBackgroundResource(R.drawable.shape_community_tab_checked);
			newTab.setBackgroundResource(R.drawable.shape_community_tab_default);
			hotTab.setTextColor(Color.WHITE);
			newTab.setTextColor(Color.argb(160,255,255,255));
			initFeed(true);
		}
	}

	@Override
	public void onAdsStart(String msg) {
		System.out.println("adslist Start!!");	
	}
	
	/**
	 * Reads the email and session key from the first row of option00 and POSTs {"key":
	 * session_key} to that account's certificate path. On success it records the login in the
	 * database, in aaMainDrawerActivity's fields and in SharedPreferences, then drops option00,
	 * clears hasSessionKey and loads the tags. An empty table, a bad response or any exception
	 * drops option00 and logs the user out.
	 */
	private void certificate() {
		try {
			String session_key = "";
			String user_email = "";
			Cursor c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00", null);
			if(c.getCount()!=0) {
				// On a new cursor, moveToNext moves to the first row; only that row is used.
				c.moveToNext();
				session_key = c.getString(c.getColumnIndex("session_key"));
				user_email = c.getString(c.getColumnIndex("email"));
				c.close();
				
				StringBuffer sb = new StringBuffer();
				// The email goes into the URL path as stored, without encoding.
				sb.append("https://api.community-service.example/v2/accounts/").append(user_email).append("/").append("certificate");
				String accountsCertificateUrl = sb.toString();
				JSONObject params = new JSONObject();
				try {
					params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, accountsCertificateUrl, params,
				    new Response.Listener<JSONObject>() {
				        @Override
				        public void onResponse(JSONObject response) {
				            try {
								AbstractMain.setupEvent("User", "Certificate", "");
				                String authorization_key = response.getString("authorization_key");
				                long user_id = response.getLong("id");
				                String user_email = response.getString("email");
				                String user_name = response.getString("name");
				                
				                AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
				    			AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db,user_email,user_id,user_name);
				    			
				    			aaMainDrawerActivity.user_login = 1;
				    			aaMainDrawerActivity.user_id = user_id;
				    			aaMainDrawerActivity.user_email = user_email;
				    			aaMainDrawerActivity.user_name = user_name;

				    			saveUserInfo(authorization_key, user_id, user_email, user_name);

								// Dropping the table and clearing hasSessionKey in memory and in
								// the database means later launches skip certificate() and go
								// straight to getTags().
								AbstractMain.db.execSQL("DROP TABLE option00;");
								AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
				    			aaMainDrawerActivity.hasSessionKey = false;
				    			
								getTags();
				            } catch (Exception e) {
				            	e.printStackTrace();
				        		AbstractMain.db.execSQL("DROP TABLE option00;");
				        		ErrorUtils.logout(CommunityActivity.this);
				            }
				        }
					}, new Response.ErrorListener() {
				    	@Override
				        public void onErrorResponse(VolleyError error) {
							Log.e("UpgradeUtils",error.toString());
			        		AbstractMain.db.execSQL("DROP TABLE option00;");
			        		ErrorUtils.logout(CommunityActivity.this);
				        }
				    });
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
			} else {
				AbstractMain.db.execSQL("DROP TABLE option00;");
        		ErrorUtils.logout(CommunityActivity.this);
			}
			
		} catch (Exception e) {
    		AbstractMain.db.execSQL("DROP TABLE option00;");
    		ErrorUtils.logout(CommunityActivity.this);
		}
	}
	
	/**
	 * Stores the login in SharedPreferences named after TSApplication's simple class name. commit
	 * writes synchronously, so the values are saved before restoreUserInfo is called on the
	 * application object.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		SharedPreferences sp = thisContext.getSharedPreferences(TSApplication.class.getSimpleName(), MODE_PRIVATE);
		
    	sp.edit()
	    	.putString("authorization_key", authorization_key)
	    	.putLong("user_id", user_id)
	    	.putString("user_email", user_email)
	    	.putString("user_name", user_name).commit();
		((TSApplication) getApplication()).restoreUserInfo();
	}
}

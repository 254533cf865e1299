/*
 * Shows the signed-in user's own community feed as a list, with a header above it holding post,
 * reply and vote counters and a school/job line. On create, if a stored session key exists,
 * certificate() first trades it for an authorization key and then calls getUserProfile();
 * otherwise getUserProfile() runs at once, and for a logged-in user it calls initPosts(true) after
 * the profile arrives. initPosts replaces the list and adapter with the first page and installs an
 * EndlessScrollListener whose onLoadMore calls getPosts() to append later pages. The two loaders
 * share offset, loadingOffset, walker, type and postsGeneration: offset is the cursor for the next
 * page, loadingOffset marks the page already requested, and postsGeneration lets a page requested
 * before a tab switch be dropped. Tapping a counter changes type among "posts", "replies" and
 * "votes" and reloads from the start.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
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
import com.dalrenex.Timetable2.Items.CommunityPostItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DateTimeUtils;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick handles the back button, the three counters and,
 * when it is registered, the school line.
 */
public class CommunityMeActivity extends Activity implements View.OnClickListener {
	public int pos;
	
	// Layout
	private ProgressBar progressBar;
	private ImageButton backButton;
	private ListView listView;
    private TextView userPostCountTextView;
    private TextView userReplyCountTextView;
    private TextView userVoteCountTextView;
    private TextView userSchoolTextView;
    private ImageView userPostCountImageView;
    private ImageView userReplyCountImageView;
    private ImageView userVoteCountImageView;
	
	// Posts
	private ArrayList<CommunityPostItem> communityPostsList;
	/**
	 * Rebuilt on every initPosts; it holds the same ArrayList that getPosts appends to, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private CommunityPostsListAdapter communityPostsListAdapter;
	
	// Contexts
	public Context thisContext;
	
	// Private Flags
	private long offset = 0;
	/**
	 * offset is sent as the offset query parameter; loadingOffset is the offset of the last page
	 * requested, and getPosts only sends a request while the two differ, so repeated scroll events
	 * before a response arrives do not fetch the same page twice.
	 */
	private long loadingOffset = 0;
	/**
	 * Running total of items received since the last initPosts; for the replies and votes tabs it
	 * becomes the next offset.
	 */
	private int walker = 0;
	/**
	 * Feed selector sent as the q parameter; it always holds "posts", "replies" or "votes" and
	 * matches the highlighted counter.
	 */
	private String type = "posts";
	/**
	 * Incremented by each initPosts; getPosts captures it and ignores responses whose captured
	 * value no longer matches, so a page requested for an earlier tab is not appended to the new
	 * list.
	 */
	private int postsGeneration = 0;
	/**
	 * Kept as a field so the getPosts error callback can call resetLoading on the listener that is
	 * currently installed.
	 */
	private EndlessScrollListener endlessScrollListener;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_me_activity);
		
		TSApplication.setupAppview("Community - Me");
		// Application context used for the adapter's inflater, the intents and the elapsed-time
		// text; onDestroy clears it.
		thisContext = getApplicationContext();
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		
		// Back button
	    backButton = (ImageButton) findViewById(R.id.button_back);
	    backButton.setOnClickListener(this);
	    
		// Profile Dashboard
        listView = (ListView) findViewById(R.id.listview);
        // Inflated with the list as parent but not attached, so its layout params apply; as a
        // header it scrolls with the posts and counts in the totalItemCount that
        // EndlessScrollListener sees, but not in the adapter's positions.
        View header = getLayoutInflater().inflate(R.layout.community_me_activity_header, listView, false);
        listView.addHeaderView(header);
        userPostCountImageView = (ImageView) header.findViewById(R.id.imageview_user_post_count);
        userReplyCountImageView = (ImageView) header.findViewById(R.id.imageview_user_reply_count);
        userVoteCountImageView = (ImageView) header.findViewById(R.id.imageview_user_vote_count);
    	userSchoolTextView = (TextView) header.findViewById(R.id.textview_user_school);
        userPostCountTextView = (TextView) header.findViewById(R.id.textview_user_post_count);
        userReplyCountTextView = (TextView) header.findViewById(R.id.textview_user_reply_count);
        userVoteCountTextView = (TextView) header.findViewById(R.id.textview_user_vote_count);
    	// Only the counters get listeners here; the school line gets one in getUserProfile, and
    	// only when the profile has neither school nor job.
    	userPostCountTextView.setOnClickListener(this);
    	userReplyCountTextView.setOnClickListener(this);
    	userVoteCountTextView.setOnClickListener(this);
	    
	    // Set data
    	userPostCountImageView.setImageResource(R.drawable.small_post_white_selected);
    	userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
    	userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
    	userPostCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
		userReplyCountTextView.setTypeface(Typeface.DEFAULT);
		userVoteCountTextView.setTypeface(Typeface.DEFAULT);
    	userPostCountTextView.setTextColor(Color.WHITE);
		userReplyCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
		userVoteCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
        type = "posts";
        
        // Get posts
    	if (MainActivity.hasSessionKey) {
    		certificate();
    	}
    	else {
	        getUserProfile();
    	}
	}
	
    /****************************
     *          Posts           *
     ****************************/
    // Get posts
    private void initPosts(final boolean hasProgress)
    {
    	// Loads the first page for the current type, replacing the list, adapter and scroll
    	// listener; hasProgress only decides whether the spinner shows while waiting.
    	if (hasProgress == true) {
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	else {
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    	
    	// Both cursors go back to 0 so the URL below asks for the first page; if that page turns
    	// out empty, offset stays 0, equals loadingOffset, and getPosts never sends a request.
    	try {
			// Enable to load more community posts
			loadingOffset = 0;
			offset = 0;
			walker = 0;
			// Bumping the generation marks any getPosts response still in flight as stale.
			postsGeneration++;
			
	        StringBuffer sb = new StringBuffer() ;
	        // For type "replies" at the start this builds a query of ?q=replies&offset=0.
	        sb.append("https://api.schedule-app.example/v2/community/feed/me")
	        .append("?").append("q").append("=").append(type)
	        .append("&").append("offset").append("=").append(offset);
	        String getPostsUrl = sb.toString();
			
	        // GET with no body; the anonymous subclass below overrides getHeaders to add the
	        // Authorization header.
	        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, 
	        new Response.Listener<JSONObject>() {
	            @Override
	            public void onResponse(JSONObject response) {
	            	System.out.println("GET feed: " + response.toString());
	            	TSApplication.setupEvent("CommunityMe", "Get Feed", "me");
	            			            	
	            	try {           			
	        			// Get items JSONArray
	        			JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
	        			int num_posts = posts.length();
	        			// walker was just reset to 0, so after this it equals the size of the
	        			// first page.
	        			walker += num_posts;
	        			
	        			// Create communityPostsList
	        			communityPostsList = new ArrayList<CommunityPostItem>();
	        			communityPostsListAdapter = new CommunityPostsListAdapter(thisContext, R.layout.community_post_item, communityPostsList);

        	            /* Community Posts */
        	            for (int i = 0; i < num_posts; i++) {
        	            	JSONObject post = posts.getJSONObject(i);
    		            	// getJSONArray throws when a post has no tags array, which ends
    		            	// parsing of the whole page; the other fields use opt* and fall back
    		            	// to 0, "" or false.
    		            	JSONArray tags = post.getJSONArray("tags");
    		            	ArrayList<String> tagsList = new ArrayList<String>();
    		            	for (int j = 0; j < tags.length(); j++) {
    		            		String tag = tags.getString(j);
    		            		tagsList.add(tag);
    		            	}
    		            	// created_at is multiplied by 1000 to turn seconds into milliseconds,
    		            	// e.g. 1500 becomes 1500000, which is what the adapter passes to
    		            	// DateTimeUtils.formatEllapsedTime.
    		            	CommunityPostItem communityPostItem = new CommunityPostItem (
    		            			tagsList,
    		            			post.optLong("id"),
    		            			post.optString("content"),
    		            			post.optInt("rating"),
    		            			post.optInt("status"),
    		            			post.optInt("reply_count"),
    		            			post.optLong("created_at")*1000,
    		            			null,
    		            			post.optBoolean("is_owned"));
    		            	communityPostsList.add(communityPostItem);
        	            }
        	            
        	            // Unlock loading offset
        	            if (walker > 0) {
        	            	if (type.equals("posts")) {
        		            	offset = communityPostsList.get(communityPostsList.size()-1).getCommunityPostID();	
        	            	}
        	            	else {
        		            	offset = walker;	
        	            	}
        	            }
        	            
        	            // Inflate to ListView
        	            listView.setAdapter(communityPostsListAdapter);
        	            
        	            // Add EndlessScrollListener
        	            endlessScrollListener = new EndlessScrollListener()
        	            {

        	                @Override
        	                public void onLoadMore(int page, int totalItemsCount)
        	                {
        	                    // page and totalItemsCount are ignored; getPosts works from offset
        	                    // alone.
        	                    getPosts();
        	                }

        	            };
        	            // A fresh listener per load starts with loading true and
        	            // previousTotalItemCount 0, so its first onScroll with a non-empty list
        	            // clears loading and begins paging from scratch.
        	            listView.setOnScrollListener(endlessScrollListener);
        	            
        	            // POST & REPLY Usage History
        				int totalPosts = response.getJSONObject("total").getInt("post");
        				// Read after the adapter and listener are installed, so a missing total
        				// still leaves the posts shown; only the post and reply totals are read.
        				int totalReplies = response.getJSONObject("total").getInt("reply");
        				userPostCountTextView.setText(String.valueOf(totalPosts)); 
    					userReplyCountTextView.setText(String.valueOf(totalReplies));
	            	}
    				catch (Exception e) {
    	            	e.printStackTrace();
    					progressBar.setVisibility(View.INVISIBLE);
    	            }
	            	
        	    	// Runs after both a successful parse and a caught parse error, so the spinner
        	    	// is hidden once any response arrives.
        	    	progressBar.setVisibility(View.INVISIBLE);
	            }
	        }, new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	            	// A failed first page only logs and hides the spinner; whatever list was shown
	            	// before stays.
	            	Log.e("CommunityMeActivity", error.toString());
	            	
	            	progressBar.setVisibility(View.INVISIBLE);
	            }
	        }) {	        		
	            @Override
	            public Map<String, String> getHeaders() throws AuthFailureError {
	                Map<String, String> params = new HashMap<String, String>();
	                // The key is fetched when Volley builds the request, not when the request
	                // object is created.
	                params.put("Authorization", TSApplication.getAuthorizationKey());
	                return params;
	            }
	        };
	        // Volley delivers both callbacks on the main thread, so they can touch views and the
	        // shared fields directly.
	        VolleySingleton.getInstance(CommunityMeActivity.this).addToRequestQueue(jsonObjectRequest);
    	}
    	catch (Exception e) {
        	e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
	    }
    }
    
    // Get community posts
    private void getPosts()
    {
    	// Appends the next page and is called only from the scroll listener's onLoadMore. When
    	// loadingOffset equals offset, either this page is already requested or the last response
    	// did not move the cursor, and nothing is sent.
    	try {
			if (loadingOffset != offset) {
				// Lock loading offset
				final long previousLoadingOffset = loadingOffset;
				// previousLoadingOffset lets an error restore the lock; generation is compared in
				// both callbacks to detect a tab switch.
				final int generation = postsGeneration;
				// Locks the cursor: with offset 71 and loadingOffset 0, this sends offset=71 and
				// sets loadingOffset to 71, so later scrolls send nothing until the response moves
				// offset.
				loadingOffset = offset;
				System.out.println("me offset: " + offset);
				
		        StringBuffer sb = new StringBuffer() ;
		        sb.append("https://api.schedule-app.example/v2/community/feed/me")
		        .append("?").append("q").append("=").append(type)
		        .append("&").append("offset").append("=").append(offset);
		        String getPostsUrl = sb.toString();
				
		        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, 
		        new Response.Listener<JSONObject>() {
		            @Override
		            public void onResponse(JSONObject response) {
		            	System.out.println("GET feed: " + response.toString());
		            	TSApplication.setupEvent("Community", "Get Feed", "me");
		            	// After a tab switch initPosts has replaced the list and cursors, so
		            	// appending this page would mix feeds.
		            	if (generation != postsGeneration) {
		            		return;
		            	}
		            			            	
		            	try {           			
		        			// Get items JSONArray
		        			JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
		        			int num_posts = posts.length();
		        			// Accumulates across pages, e.g. 20 then 20 gives 40, the next offset
		        			// for replies or votes.
		        			walker += num_posts;
		        			
		            	    for (int i = 0; i < num_posts; i++) {
	        	            	JSONObject post = posts.getJSONObject(i);
	    		            	JSONArray tags = post.getJSONArray("tags");
	    		            	ArrayList<String> tagsList = new ArrayList<String>();
	    		            	for (int j = 0; j < tags.length(); j++) {
	    		            		String tag = tags.getString(j);
	    		            		tagsList.add(tag);
	    		            	}
	    		            	CommunityPostItem communityPostItem = new CommunityPostItem (
	    		            			tagsList,
	    		            			post.optLong("id"),
	    		            			post.optString("content"),
	    		            			post.optInt("rating"),
	    		            			post.optInt("status"),
	    		            			post.optInt("reply_count"),
	    		            			post.optLong("created_at")*1000,
	    		            			null,
	    		            			post.optBoolean("is_owned"));
	    		            	// Appends to the same list the adapter holds.
	    		            	communityPostsList.add(communityPostItem);
	        	            }
	            	    	
	    		            // Unlock loading offset
	        	            if (type.equals("posts")) {
	    			            // When the page is empty the last item is unchanged for posts, and
	    			            // walker is unchanged for the other tabs, so offset stays equal to
	    			            // loadingOffset and no later request is sent.
	    			            offset = communityPostsList.get(communityPostsList.size()-1).getCommunityPostID();	        	            	
		        	        }
		        	        else {
				            	offset = walker;	
		        	        }
		        	        
		            		// Check if the list is added
		        			if (num_posts == 0) {
		        				// An empty page detaches the listener, ending paging until
		        				// initPosts installs a new one.
		        				listView.setOnScrollListener(null);
		        	    	}
		        			else {
		    	            	// The ListView re-reads getCount, and the listener sees
		    	            	// totalItemCount grow, which clears its loading flag for the next
		    	            	// page.
		    	            	communityPostsListAdapter.notifyDataSetChanged();
		        			}
		            	}
	    				catch (Exception e) {
	    	            	e.printStackTrace();
	    					
	    	            }
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	Log.e("CommunityActivity", error.toString());
		            	// Release the lock so the next scroll can request this page again.
		            	if (generation == postsGeneration) {
		            		loadingOffset = previousLoadingOffset;
		            		endlessScrollListener.resetLoading();
		            	}
		            }
		        }) {	        		
		            @Override
		            public Map<String, String> getHeaders() throws AuthFailureError {
		                Map<String, String> params = new HashMap<String, String>();
		                params.put("Authorization", TSApplication.getAuthorizationKey());
		                return params;
		            }
		        };
		        VolleySingleton.getInstance(CommunityMeActivity.this).addToRequestQueue(jsonObjectRequest);
			}
    	}
    	catch (Exception e) {
    		e.printStackTrace();
        }
    }
    
    /* Listeners */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // Request 1220 is the keywords screen opened from the school line; its OK result ends this
	    // screen with result 780 for the caller.
	    if (requestCode == 1220 && resultCode == RESULT_OK) {	
	    	setResult(780);
            finish();
	    }
	    
	    // Result 555 from any child, including the post screen opened with request 8110, is passed
	    // up unchanged and this screen closes.
	    if (resultCode == 555) {
	    	setResult(resultCode);
            finish();
	    }
	}
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
    	boolean retValue;
    	
        // The back key is consumed for both down and up events, and finish runs only on the down
        // event, so it runs once per press.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
			retValue = true;
        }
        else {
            retValue = super.dispatchKeyEvent(e);
        }

        return retValue;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Drops the context reference held since onCreate.
		thisContext = null;
		System.gc();
	}
	
	@Override
	public void onClick(View v) {
		// Reached only when getUserProfile registered the listener because the profile had neither
		// school nor job.
		if (v == userSchoolTextView) {
        	Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
        	startActivityForResult(intent_sign_up_add, 1220);
		}
		
		// When user clicks on userPostCountTextView
		if (v == userPostCountTextView) {
			// Each counter branch runs only when it is not already selected, so re-tapping a tab
			// does not reload; it marks its counter with the selected icon, bold white text and
			// the other two as dimmed with alpha 160, then reloads from the first page.
			if (!type.equals("posts")) {
		        userPostCountImageView.setImageResource(R.drawable.small_post_white_selected);
		        userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
		        userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
		        userPostCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
				userReplyCountTextView.setTypeface(Typeface.DEFAULT);
				userVoteCountTextView.setTypeface(Typeface.DEFAULT);
		        userPostCountTextView.setTextColor(Color.WHITE);
				userReplyCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
				userVoteCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
		        type = "posts";
				initPosts(true);
			}
        }

		// When user clicks on userReplyCountTextView
		if (v == userReplyCountTextView) {
			// Same pattern as the posts branch, with "replies" as the selected feed.
			if (!type.equals("replies")) {
		        userPostCountImageView.setImageResource(R.drawable.small_post_white_default);
		        userReplyCountImageView.setImageResource(R.drawable.small_reply_white_selected);
		        userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
		        userPostCountTextView.setTypeface(Typeface.DEFAULT);
				userReplyCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
				userVoteCountTextView.setTypeface(Typeface.DEFAULT);
		        userPostCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
				userReplyCountTextView.setTextColor(Color.WHITE);
				userVoteCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
		        type = "replies";
				initPosts(true);
			}
        }
		
		// When user clicks on userVoteCountTextView
		if (v == userVoteCountTextView) {
			// Same pattern as the posts branch, with "votes" as the selected feed.
			if (!type.equals("votes")) {
		        userPostCountImageView.setImageResource(R.drawable.small_post_white_default);
		        userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
		        userVoteCountImageView.setImageResource(R.drawable.small_vote_white_selected);
		        userPostCountTextView.setTypeface(Typeface.DEFAULT);
				userReplyCountTextView.setTypeface(Typeface.DEFAULT);
				userVoteCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
		        userPostCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
				userReplyCountTextView.setTextColor(Color.argb(160, 255, 255, 255));
				userVoteCountTextView.setTextColor(Color.WHITE);
		        type = "votes";
				initPosts(true);
			}
        }
	
		// When user clicks on backButton
		if (v == backButton) {
			// Closes without setting a result.
			finish();
		}
	}
	
    /****************************
     *         Utilities        *
     ****************************/
    // Get user profile
	private void getUserProfile()
	{
		// Set default text view
		if (MainActivity.user_login == 0) {
			// Logged out: counters are blanked, the school line shows the login text, and neither
			// the profile nor the feed is requested, so the list stays empty.
			userReplyCountTextView.setText("");
			userPostCountTextView.setText("");
			userVoteCountTextView.setText("");
			userSchoolTextView.setText(getString(R.string.login));
		}
		else {
			// Logged in: the profile is fetched first and the feed is loaded only after it parses.
			progressBar.setVisibility(View.VISIBLE);
			
	        // Create request
	        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.schedule-app.example/v2/users/", null, 
	        new Response.Listener<JSONObject>() {
	            @Override
	            public void onResponse(JSONObject response) {
	            	TSApplication.setupEvent("User", "Get Profile", "");

	            	try {
				    	// Hidden here because initPosts(true) below shows it again for the feed
				    	// request.
				    	progressBar.setVisibility(View.INVISIBLE);
				    	
				    	// Picks the header text: school name with the concentration on a second
				    	// line, school alone, job name, or a dimmed school/job placeholder that
				    	// becomes clickable.
				    	if (!response.isNull("school")) {
		            		if (!response.isNull("concentration")) {
		            			userSchoolTextView.setText(response.getJSONObject("school").getString("name") + "\n" + response.getJSONObject("concentration").getString("name"));
		            		}
		            		else {
		            			userSchoolTextView.setText(response.getJSONObject("school").getString("name"));
		            		}
		            	}
		            	else {
		            		if (!response.isNull("job")) {
		            			userSchoolTextView.setText(response.getJSONObject("job").getString("name"));
			            	}
		            		else {
		            			userSchoolTextView.setText(getString(R.string.school) + " / " + getString(R.string.job));
		            			userSchoolTextView.setTextColor(Color.argb(160, 255, 255, 255));
		            			userSchoolTextView.setOnClickListener(CommunityMeActivity.this);
			            	}
			            }
				    	
	            		// Reached only when the profile parsed; a parse error skips the feed load.
	            		initPosts(true);
	            	}
	            	catch (Exception e) {
				    	e.printStackTrace();
						
				    	progressBar.setVisibility(View.INVISIBLE);
	            	}
	            }
	        },
	        new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	            	Log.e("CommunityMe", error.toString());
					// No networkResponse means no reply reached the app; 503 and 401 get their own
					// handling; every error, whatever its status, then closes this screen.
					if (error.networkResponse == null) {
						ErrorUtils.NetworkUnavailable(getApplicationContext());
					}
					else if (error.networkResponse.statusCode == 503) {
						ErrorUtils.UnderConstruction(getApplicationContext());
					}
					else if (error.networkResponse.statusCode == 401) {
						ErrorUtils.logout(CommunityMeActivity.this);
					}

	        		progressBar.setVisibility(View.INVISIBLE);
	    	        finish();
	            }
	        }) {	        		
	            @Override
	            public Map<String, String> getHeaders() throws AuthFailureError {
	                Map<String, String> params = new HashMap<String, String>();
	                params.put("Authorization", TSApplication.getAuthorizationKey());
	                return params;
	            }
	        };
	        VolleySingleton.getInstance(CommunityMeActivity.this).addToRequestQueue(jsonObjectRequest);
		}
	}
    
	// Exchange the stored session key for an authorization key
	private void certificate() {
		// Reads the email and session key from the first row of option00 and posts the key to the
		// certificate endpoint for that email.
		try {	
			Cursor c = TSApplication.db.rawQuery("SELECT email, session_key FROM option00", null); 
			// With no row there is no key to exchange, so the table is dropped and the user is
			// logged out.
			if (c.getCount() != 0) {
				c.moveToNext();
				String session_key = c.getString(c.getColumnIndex("session_key"));
				String email = c.getString(c.getColumnIndex("email"));
				c.close();
				
		        final StringBuffer sb = new StringBuffer();
		        // Builds an accounts/{email}/certificate path; the JSON body is {"key":
		        // session_key}. This request sends no Authorization header.
		        sb.append("https://api.schedule-app.example/v2/accounts/").append(email).append("/").append("certificate");
		        final String useraccountsCertificateUrl = sb.toString();
		        JSONObject params = new JSONObject();
		        try {
		        	params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Success and each failure path below drop option00, so a stored session key is
				// sent at most once.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, useraccountsCertificateUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
				    	public void onResponse(JSONObject response) {
				    		System.out.println("certificate response received");
				    		try {
								TSApplication.setupEvent("User", "Certificate", "");
				            	// get* throws when any of these four fields is missing, which
				            	// takes the catch path: drop the table and log out.
				            	String authorization_key = response.getString("authorization_key");
				            	long user_id = response.getLong("id");
				            	String user_email = response.getString("email");
				            	String user_name = response.getString("name");
				            	// Update pref & MainActivity's flags
				            	TSApplication.dbHelper.updatePrefUserLogin(TSApplication.db, 1);
				            	// The login is stored in the database, then in MainActivity's
				            	// static fields, then in shared preferences, before getUserProfile
				            	// runs and reads user_login as 1.
				            	TSApplication.dbHelper.updatePrefUserLoginAuto(TSApplication.db, user_email, user_id, user_name);
								MainActivity.user_login = 1;
								MainActivity.user_id = user_id;
								MainActivity.user_email = user_email;
								MainActivity.user_name = user_name; 
				                // Update user info (global values and user_info shared preferences)
				                saveUserInfo(authorization_key, user_id, user_email, user_name);
				                // Destroy previous session key value
				        		TSApplication.db.execSQL("DROP TABLE option00;");
				        		// Clearing the flag both in storage and in memory sends later
				        		// screens straight to getUserProfile.
				        		TSApplication.dbHelper.updateNews(TSApplication.db, "hasSessionKey", 0);
				                MainActivity.hasSessionKey = false;
				                
								getUserProfile();
				    		}
				    		catch (Exception e) {
				    			e.printStackTrace();
				        		TSApplication.db.execSQL("DROP TABLE option00;");
				        		ErrorUtils.logout(CommunityMeActivity.this);
				    		}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("UpgradeUtils", error.toString());
			        		// A failed exchange ends the same way as an unreadable response.
			        		TSApplication.db.execSQL("DROP TABLE option00;");
			        		ErrorUtils.logout(CommunityMeActivity.this);
						}
					});
		        VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);		
			}
		    else {
		    	// Destroy previous session key value
        		TSApplication.db.execSQL("DROP TABLE option00;");
        		ErrorUtils.logout(CommunityMeActivity.this);
		    }
		}
		catch (Exception e) {
			// Destroy previous session key value
    		TSApplication.db.execSQL("DROP TABLE option00;");
			ErrorUtils.logout(CommunityMeActivity.this);
		}
	}
    
    // Save user information
    private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name)
    {
    	// Save user information
        SharedPreferences sp = getApplicationContext().getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so restoreUserInfo below reads the new values back into the
        // application's globals.
        sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id)
        .putString("user_email", user_email).putString("user_name", user_name).commit();
        
        // Restore user information
        ((TSApplication) getApplication()).restoreUserInfo();
    }
    
    /****************************
     *       Posts Adapter      *
     ****************************/
	private class CommunityPostsListAdapter extends BaseAdapter {
		
		/**
		 * Stores the caller's list reference, so rows appended by getPosts appear after
		 * notifyDataSetChanged.
		 */
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityPostItem> list;
		
		public CommunityPostsListAdapter(Context context, int layout, ArrayList<CommunityPostItem> list) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
			this.list = list;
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
		public long getItemId(final int position) {
			// The row position serves as the id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep the previous item's visibility and text, which is why every view
			// below is set on every bind.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			// Add onClickListener
			RelativeLayout bg = (RelativeLayout) convertView.findViewById(R.id.bg);
			// A new listener per bind captures this row's position; it opens the post screen with
			// the item as a Parcelable under request 8110.
			bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	        	    Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
	        	    intent_post.putExtra("from", "list");
	        	    intent_post.putExtra("communityPostItem", (Parcelable) list.get(position));
	        	    startActivityForResult(intent_post, 8110);
				}
			});
			
			/* Time Offset */
			TextView textViewCreatedAt = (TextView) convertView.findViewById(R.id.textview_created_at);
			// getCreatedAt holds milliseconds, from the times-1000 step in the loaders.
			String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(position).getCreatedAt());
			textViewCreatedAt.setText(offsetText);
			
			/* Content */
			TextView textViewContent = (TextView) convertView.findViewById(R.id.textview_content);
			textViewContent.setText(list.get(position).getContent());

			/* Reply Count */
			if (list.get(position).getReplyCount() == 0) {
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setVisibility(View.GONE);
				// Both reply views are set in both branches, since a recycled row may come from
				// the other case.
				convertView.findViewById(R.id.imageview_reply_count).setVisibility(View.GONE);
			}
			else {
				convertView.findViewById(R.id.imageview_reply_count).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setText(String.valueOf(list.get(position).getReplyCount()));
			}
			
			/* Rating */
			((TextView) convertView.findViewById(R.id.textview_rating)).setText(String.valueOf(list.get(position).getRating()));
			
			/* Tags */
			String tags = "";
			// Country tags are skipped; others become "#tag " strings, e.g. tags math plus one
			// country tag give "#math ".
			for (int i = 0; i < list.get(position).getTagsList().size(); i++) {
				if (TagUtils.isCountryTag(list.get(position).getTagsList().get(i)) == false) {
					tags += "#" + String.valueOf(list.get(position).getTagsList().get(i)) + " ";
				}
			}
			// With no tags, or only country tags, the tags view is hidden.
			if (tags.equals("")) {
				convertView.findViewById(R.id.textview_tags).setVisibility(View.GONE);
			}
			else {
				convertView.findViewById(R.id.textview_tags).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_tags)).setText(tags);
			}
			
			/* Buttons */
			convertView.findViewById(R.id.button_up).setVisibility(View.INVISIBLE);
			// Both vote buttons are hidden on every row of this list.
			convertView.findViewById(R.id.button_down).setVisibility(View.INVISIBLE);
			
			return convertView;
		}
	}
	
    /* EndlessScrollListener */
    public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
        // The minimum amount of items to have below your current scroll position before loading more.
        private int visibleThreshold = 1;
        // The current offset index of data you have loaded
        private int currentPage = 0;
        // The total number of items in the dataset after the last load
        private int previousTotalItemCount = 0;
        // True if we are still waiting for the last set of data to load.
        private boolean loading = true;
        // Sets the starting page index
        private int startingPageIndex = 0;

        /**
         * This screen uses the no-argument constructor: threshold 1, starting page 0.
         */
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
            // If the total item count is zero and the previous isnt, assume the
            // list is invalidated and should be reset back to initial state
            if (!loading && (totalItemCount < previousTotalItemCount)) {
                // Only the counters go back to their start; onLoadMore is not called by this
                // branch.
                this.currentPage = this.startingPageIndex;
                this.previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // If it’s still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the current page
            // number and total item count.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                // After initPosts this first fires when the header plus the first page give a
                // count above 0.
                loading = false;
                previousTotalItemCount = totalItemCount;
                currentPage++;
            }

            // If it isn’t currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                // With the header plus 20 posts (21 total), 7 visible and the first visible at 13:
                // 21 - 7 = 14 and 13 + 1 = 14, so 14 <= 14 and the next page is requested.
                onLoadMore(currentPage + 1, totalItemCount);
                loading = true;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Lets a failed load be triggered again by the next scroll.
        public void resetLoading() {
            // Called from getPosts' error callback; previousTotalItemCount is unchanged, so the
            // next scroll near the end calls onLoadMore again.
            loading = false;
        }

        // Defines the process for actually loading more data based on page
        public abstract void onLoadMore(int page, int totalItemsCount);
    }
}

/*
 * Shows the signed-in user's own community activity as a list with a header of counters, and
 * switches between the posts, replies and votes feeds while loading more pages as the list
 * scrolls. At startup, certificate() runs first when a stored session key exists: it exchanges the
 * key for login details and then calls getUserProfile(). Otherwise getUserProfile() runs directly,
 * and only a successful profile fetch starts the first initPosts(). initPosts() resets paging
 * state and rebuilds the list, while getPosts(), driven by EndlessScrollListener, appends pages
 * using the shared offset, loadingOffset, walker and postsGeneration fields. The nested adapter
 * binds each CommunityPostItem row and opens a post screen on tap.
 */
package com.dalrenex.Timetable2;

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
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.CommunityPostItem;
import com.dalrenex.Timetable2.util.DateTimeUtils;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityMeActivity extends Activity implements View.OnClickListener {
	/**
	 * Application context, used for the adapter, for intents and for the request queue in
	 * certificate(); onDestroy sets it to null.
	 */
	public Context thisContext;
		
	/**
	 * Paging cursor sent as the offset query value. For the posts feed it is the id of the last
	 * loaded post; for the other feeds it is walker, the number of items received so far.
	 */
	private long offset = 0;
	/**
	 * Offset of the most recent getPosts() request. getPosts() sends a request only while this
	 * differs from offset, so each offset is fetched once unless an error restores the previous
	 * value.
	 */
	private long loadingOffset = 0;
	/**
	 * Running count of items received for the current feed, summed over the first page and every
	 * appended page.
	 */
	private int walker = 0;
	/**
	 * Feed selector sent as the q query value. It is one of posts, replies or votes, and onClick
	 * sets it before initPosts() builds the URL.
	 */
	private String type = "posts";
	/**
	 * Each initPosts() call increments this. A getPosts() callback compares its captured copy
	 * against it to drop pages from a feed the user has since left.
	 */
	private int postsGeneration = 0;
	/**
	 * Replaced on every successful initPosts() response; the getPosts() error handler calls
	 * resetLoading() on it.
	 */
	private EndlessScrollListener endlessScrollListener;
	
	private ProgressBar progressBar;
	private ImageButton backButton;
	
	private ListView listView;
	private CommunityPostsListAdapter communityPostsListAdapter;
	private ArrayList<CommunityPostItem> communityPostsList;
	
	public int pos;
	
	private ImageView userPostCountImageView;
	private ImageView userReplyCountImageView;
	private ImageView userVoteCountImageView;
	private TextView userSchoolTextView;
	private TextView userPostCountTextView;
	private TextView userReplyCountTextView;
	private TextView userVoteCountTextView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_me_activity);
        
        AbstractMain.setupAppview("Community - Me");
        thisContext = getApplicationContext();
        
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        backButton = (ImageButton) findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        
        listView = (ListView) findViewById(R.id.listview);
        
        // header view
    	final View headerView = getLayoutInflater().inflate(R.layout.community_me_activity_header, listView, false);
    	// The header is added here, before initPosts() sets any adapter, so it sits above the
    	// first row and carries the tab counters.
    	listView.addHeaderView(headerView);

    	userPostCountImageView = (ImageView) headerView.findViewById(R.id.imageview_user_post_count);
    	userReplyCountImageView = (ImageView) headerView.findViewById(R.id.imageview_user_reply_count);
    	userVoteCountImageView = (ImageView) headerView.findViewById(R.id.imageview_user_vote_count);
    	userSchoolTextView = (TextView) headerView.findViewById(R.id.textview_user_school);
    	userPostCountTextView = (TextView) headerView.findViewById(R.id.textview_user_post_count);
    	userReplyCountTextView = (TextView) headerView.findViewById(R.id.textview_user_reply_count);
    	userVoteCountTextView = (TextView) headerView.findViewById(R.id.textview_user_vote_count);
    	userPostCountTextView.setOnClickListener(this);
    	userReplyCountTextView.setOnClickListener(this);
    	userVoteCountTextView.setOnClickListener(this);
    	
    	// The header starts with the posts tab selected: bold white label and selected icon, while
    	// the other two use the normal face at alpha 0xa0, the same styling onClick applies.
    	userPostCountImageView.setImageResource(R.drawable.small_post_white_selected);
    	userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
    	userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
    	
    	userPostCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
    	userReplyCountTextView.setTypeface(Typeface.DEFAULT);
    	userVoteCountTextView.setTypeface(Typeface.DEFAULT);
    	
    	userPostCountTextView.setTextColor(0xffffffff);
    	userReplyCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	userVoteCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	
		type = "posts";
		// With a stored session key, certificate() runs first and calls getUserProfile() itself on
		// success, so the profile and feed load only after the key is exchanged.
		if (aaMainDrawerActivity.hasSessionKey) {
			certificate();
		} else {
			getUserProfile();
		}
	}
    
    /**
     * Starts the current feed from its first page and replaces the list and adapter on success;
     * hasProgress only chooses whether the spinner shows while the request runs.
     */
    private void initPosts(final boolean hasProgress) {
    	if (hasProgress) {
    		progressBar.setVisibility(View.VISIBLE);
    	} else {
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    	
		try {
			// Setting offset and loadingOffset to the same value blocks any append until this
			// response sets a new offset. The increment of postsGeneration makes pending
			// getPosts() responses for the old feed be ignored.
			loadingOffset = 0;
			offset = 0;
			walker = 0;
			postsGeneration++;
	        
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.campus-feed.example/v2/community/feed/me")
				.append("?").append("q").append("=").append(type)
				.append("&").append("offset").append("=").append(offset);
			String getPostsUrl = sb.toString();
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, new Response.Listener<JSONObject>() {
				@Override
                public void onResponse(JSONObject response) {
					System.out.println("GET feed: " + response.toString());
		        	AbstractMain.setupEvent("CommunityMe", "Get Feed", "me");

		        	try {
		        		// A missing posts, items or per-post tags array throws here and is caught
		        		// below, leaving the previous adapter in place. Absent scalar fields fall
		        		// back to the opt defaults 0, empty string or false.
		        		JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
		        		
		        		int num_posts = posts.length();
		        		walker += num_posts;

		        		// A fresh list and adapter per call keep rows from two feeds apart;
		        		// getPosts() later appends to this same list object.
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
		        			
		        			// created_at arrives in seconds and is multiplied by 1000 into
		        			// milliseconds, so 90 becomes 90000, before DateTimeUtils formats the
		        			// elapsed time.
		        			CommunityPostItem communityPostItem = new CommunityPostItem(
	        					tagsList,
	        					post.optLong("id"),
		        				post.optString("content"),
		        				post.optInt("rating"),
		        				post.optInt("status"),
		        				post.optInt("reply_count"),
		        				post.optLong("created_at") * 1000,
		        				null,
		        				post.optBoolean("is_owned")
		        			);

		        			communityPostsList.add(communityPostItem);
		        		}

		        		// With an empty first page, walker and offset stay 0, equal to
		        		// loadingOffset, so getPosts() never fires for this feed. Example: a
		        		// replies page of 20 items gives offset 20, and a posts page ending with
		        		// post id 5012 gives offset 5012.
		        		if (walker > 0) {
		        			if (type.equals("posts")) {
		        				offset = communityPostsList.get(communityPostsList.size() - 1).getCommunityPostID();
		        			} else {
		        				offset = walker;
		        			}
		        		}
		        		
		        		// set data view
		        		listView.setAdapter(communityPostsListAdapter);
		        		// A new listener starts with loading true, so nothing is requested until
		        		// onScroll first sees the item count grow past zero.
		        		endlessScrollListener = new EndlessScrollListener() {
							@Override
							public void onLoadMore(int page, int totalItemsCount) {
								getPosts();
							}
		        		};
		        		listView.setOnScrollListener(endlessScrollListener);
		        		
		        		// Only the post and reply totals are read; the vote counter text is left
		        		// as it was. A missing total object throws after the list has already been
		        		// shown.
		        		int totalPosts = response.getJSONObject("total").getInt("post");
		        		int totalReplies = response.getJSONObject("total").getInt("reply");
		        		
		        		userPostCountTextView.setText(String.valueOf(totalPosts));
		        		userReplyCountTextView.setText(String.valueOf(totalReplies));
		        		
		        	} catch (Exception e) {
		        		e.printStackTrace();
		        		progressBar.setVisibility(View.INVISIBLE);
		        	}
		        	
		        	// The spinner is hidden whether or not parsing succeeded.
		        	progressBar.setVisibility(View.INVISIBLE);
                }
			}, new Response.ErrorListener() {
				@Override
                public void onErrorResponse(VolleyError error) {
					Log.e("CommunityMeActivity", error.toString());
					progressBar.setVisibility(View.INVISIBLE);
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
			progressBar.setVisibility(View.INVISIBLE);
		}
    }
    
    /**
     * Appends the next page of the current feed when the scroll listener asks for more. It reuses
     * the offset left by the previous response and does nothing when that offset was already
     * requested.
     */
    private void getPosts() {
		try {
			if (loadingOffset != offset) {
				// The previous loadingOffset and the current generation are captured so that a
				// failure can roll back the guard and a late response can be recognised as stale.
				final long previousLoadingOffset = loadingOffset;
				final int generation = postsGeneration;
				loadingOffset = offset;
				
				System.out.println("me offset: " + offset);
				
				StringBuffer sb = new StringBuffer();
	    	    sb.append("https://api.campus-feed.example/v2/community/feed/me")
	    	    	.append("?").append("q").append("=").append(type)
	    	    	.append("&").append("offset").append("=").append(offset);
	    	    String getPostsUrl = sb.toString();
	    	    
	        	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPostsUrl, null, new Response.Listener<JSONObject>() {
	    			@Override
	                public void onResponse(JSONObject response) {
	        			System.out.println("GET feed: " + response.toString());
	                	AbstractMain.setupEvent("Community", "Get Feed", "me");
	                	// Stale after a tab switch: initPosts() has bumped postsGeneration and
	                	// replaced the list, so appending here would put rows from the old feed
	                	// into the new list.
	                	if (generation != postsGeneration) {
	                		return;
	                	}

	                	try {
	            			JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
	                		int num_posts = posts.length();
	                		walker += num_posts;

	                		for (int i = 0; i < num_posts; i++) {
	                			JSONObject post = posts.getJSONObject(i);
	                			JSONArray tags = post.getJSONArray("tags");
	                			ArrayList<String> tagsList = new ArrayList<String>();
	                			for (int j = 0; j < tags.length(); j++) {
	                				String tag = tags.getString(j);
	            					tagsList.add(tag);
	                			}
	                			
	                			CommunityPostItem communityPostItem = new CommunityPostItem(
	                				tagsList,
	            					post.optLong("id"),
	                				post.optString("content"),
	                				post.optInt("rating"),
	        	        			post.optInt("status"),
	                				post.optInt("reply_count"),
	                				post.optLong("created_at") * 1000,
	                				null,
	                				post.optBoolean("is_owned")
	                			);
	    	                    communityPostsList.add(communityPostItem);
	                		}
	                		
	                		// The offset advances before the empty check. On an empty page walker
	                		// does not change, so for replies and votes the offset is unchanged,
	                		// and for posts it is still the last id already in the list.
	                		if (type.equals("posts")) {
	                			offset = communityPostsList.get(communityPostsList.size() - 1).getCommunityPostID();
	                		} else {
	                			offset = walker;
	                		}
	                		
	                		// An empty page ends the feed: removing the scroll listener stops
	                		// further onLoadMore calls, and offset already equals loadingOffset,
	                		// so getPosts() would not resend anyway.
	                		if (num_posts == 0) {
	                    		listView.setOnScrollListener(null);
	                			return;
	                		}

	                    	// The adapter holds the same list instance, so notifying it shows the
	                    	// new rows without replacing the adapter.
	                    	communityPostsListAdapter.notifyDataSetChanged();
	                	} catch (Exception e) {
	                		e.printStackTrace();
	                	}
	                }
	    		}, new Response.ErrorListener() {
	    			@Override
	                public void onErrorResponse(VolleyError error) {
		    			Log.e("CommunityActivity", error.toString());
		    			// For the current feed, restoring loadingOffset lets the same offset be
		    			// requested again. resetLoading() lets the next scroll past the threshold
		    			// call onLoadMore, because the item count did not grow to clear loading on
		    			// its own.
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
	    		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Passes some child results up and closes. RESULT_OK from the request started with code 1220
     * from the school label is reported as 780, and result 555 from any child is passed through
     * unchanged. Other results, including those of post screens opened with 8110, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	if (requestCode == 1220 && resultCode == RESULT_OK) {
            setResult(780);
            finish();
    	}
    	
    	if (resultCode == 555) {
    		setResult(resultCode);
    		finish();
    	}
    }
	
	// Back key
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
    	// Key code 4 is KeyEvent.KEYCODE_BACK. The activity finishes on the press, and both press
    	// and release are reported as handled, so the default back handling never runs; other keys
    	// go to the default dispatch.
    	boolean result = false;
    	switch (e.getKeyCode()) {
    	case 4:
        	if (e.getAction() == KeyEvent.ACTION_DOWN) {
        		finish();
    		}
        	result = true;
        	break;
        default:
        	result = super.dispatchKeyEvent(e);
        	break;
    	}
    	return result;
    }
    
    @Override
    public void onDestroy() {
		super.onDestroy();
    	// Drops the stored application context and asks the runtime for a garbage collection,
    	// which System.gc() treats only as a hint.
    	thisContext = null;
		System.gc();
    }
    
    /**
     * Handles the three header tabs, the school label and the back button. Each tab branch acts
     * only when its feed is not already selected: it restyles all three tabs so only the chosen
     * one is bold, white and shows its selected icon, sets type, then reloads with
     * initPosts(true). type must be set first because initPosts() builds its URL from it.
     */
    public void onClick(View v) {
    	// The label gets this listener only in getUserProfile(), when the profile has neither a
    	// school nor a job.
    	if (v == userSchoolTextView) {
    		Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
            startActivityForResult(intent_sign_up_add, 1220);
    	}
    	
    	if (v == userPostCountTextView) {
    		if (!type.equals("posts")) {
    			userPostCountImageView.setImageResource(R.drawable.small_post_white_selected);
    	    	userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
    	    	userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
    	    	
    	    	userPostCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
    	    	userReplyCountTextView.setTypeface(Typeface.DEFAULT);
    	    	userVoteCountTextView.setTypeface(Typeface.DEFAULT);
    	    	
    	    	userPostCountTextView.setTextColor(0xffffffff);
    	    	userReplyCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	userVoteCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	
    	    	type = "posts";
    	    	initPosts(true);
    		}
    	}
    	
    	if (v == userReplyCountTextView) {
    		if (!type.equals("replies")) {
    			userPostCountImageView.setImageResource(R.drawable.small_post_white_default);
    	    	userReplyCountImageView.setImageResource(R.drawable.small_reply_white_selected);
    	    	userVoteCountImageView.setImageResource(R.drawable.small_vote_white_default);
    	    	
    	    	userPostCountTextView.setTypeface(Typeface.DEFAULT);
    	    	userReplyCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
    	    	userVoteCountTextView.setTypeface(Typeface.DEFAULT);
    	    	
    	    	userPostCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	userReplyCountTextView.setTextColor(0xffffffff);
    	    	userVoteCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	
    	    	type = "replies";
    	    	initPosts(true);
    		}
    	}
    	
    	if (v == userVoteCountTextView) {
    		if (!type.equals("votes")) {
    			userPostCountImageView.setImageResource(R.drawable.small_post_white_default);
    	    	userReplyCountImageView.setImageResource(R.drawable.small_reply_white_default);
    	    	userVoteCountImageView.setImageResource(R.drawable.small_vote_white_selected);
    	    	
    	    	userPostCountTextView.setTypeface(Typeface.DEFAULT);
    	    	userReplyCountTextView.setTypeface(Typeface.DEFAULT);
    	    	userVoteCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
    	    	
    	    	userPostCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	userReplyCountTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    	    	userVoteCountTextView.setTextColor(0xffffffff);
    	    	
    	    	type = "votes";
    	    	initPosts(true);
    		}

    	}
    	
    	if (v == backButton) {
    		finish();
    	}
    }
	
	/**
	 * Loads the profile shown in the header and, on success, the first feed page. When user_login
	 * is 0 it blanks the counters, shows the login text and loads no feed.
	 */
	private void getUserProfile() {
    	if (aaMainDrawerActivity.user_login == 0) {
    		userReplyCountTextView.setText("");
    		userPostCountTextView.setText("");
    		userVoteCountTextView.setText("");
    		userSchoolTextView.setText(getString(R.string.login));
    	} else {
    		progressBar.setVisibility(View.VISIBLE);
    		StringBuffer sb = new StringBuffer();
    		sb.append("https://api.campus-feed.example/v2/users/");

    		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, sb.toString(), null, new Response.Listener<JSONObject>() {
    			@Override
    			public void onResponse(JSONObject response) {
    				AbstractMain.setupEvent("User", "Get Profile", "");

    				try {
    					progressBar.setVisibility(View.INVISIBLE);

    					// School takes precedence over job. A school with a concentration shows
    					// both names on two lines, and a school alone shows one name. Without a
    					// school the job name shows, and with neither a dimmed placeholder appears
    					// that also becomes clickable.
    					if (!response.isNull("school")) {
    						if (!response.isNull("concentration")) {
    							userSchoolTextView.setText(response.getJSONObject("school").getString("name") + "\n" + response.getJSONObject("concentration").getString("name"));
    						} else {
    							userSchoolTextView.setText(response.getJSONObject("school").getString("name"));
    						}
    					} else if (!response.isNull("job")) {
    						userSchoolTextView.setText(response.getJSONObject("job").getString("name"));
    					} else {
    						userSchoolTextView.setText(getString(R.string.school) + " / " + getString(R.string.job));
    						userSchoolTextView.setTextColor(Color.argb(0xa0, 0xff, 0xff, 0xff));
    						userSchoolTextView.setOnClickListener(CommunityMeActivity.this);
    					}
    					
    					// The feed starts only after the profile arrives, so a failed profile load
    					// never shows posts.
    					initPosts(true);
    				} catch (Exception e) {
    					e.printStackTrace();
    					progressBar.setVisibility(View.INVISIBLE);
    				}
    			}
    		}, new Response.ErrorListener() {
    			@Override
    			public void onErrorResponse(VolleyError error) {
    				Log.e("CommunityMe", error.toString());
    				// No network response is treated as no connection; 503 and 401 get their own
    				// handling, and other statuses are only logged. Every error path closes the
    				// activity.
    				if (error.networkResponse == null) {
    					ErrorUtils.NetworkUnavailable(getApplicationContext());
    				} else if (error.networkResponse.statusCode == 503) {
    					ErrorUtils.UnderConstruction(getApplicationContext());
    				} else if (error.networkResponse.statusCode == 401) {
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
    		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    	}
    }
    
    /**
     * Exchanges a stored session key for login details. It reads the email and key from the first
     * row of option00 and posts the key to that account's certificate endpoint. On success it
     * records the login in the database, in the static fields of aaMainDrawerActivity and in
     * SharedPreferences before loading the profile.
     */
    private void certificate() {
    	try {
    		Cursor c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00", null);
    		
    		// An empty table, an exception in this method, an unreadable response and a request
    		// error all end the same way: option00 is dropped and the user is logged out.
    		if (c.getCount() != 0) {
    			c.moveToNext();
    			final String session_key = c.getString(c.getColumnIndex("session_key"));
    			final String email = c.getString(c.getColumnIndex("email"));
    			
    			c.close();
    			
    			StringBuffer sb = new StringBuffer();
    		    sb.append("https://api.campus-feed.example/v2/accounts/")
    		    	.append(email)
    		    	.append("/").append("certificate");
    		    
    		    String accountsCertificateUrl = sb.toString();
    		    JSONObject params = new JSONObject();
    		    
    		    try {
    				params.put("key", session_key);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			
    	    	// Unlike the other requests, this one sets no Authorization header; the session
    	    	// key travels in the JSON body under key.
    	    	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, accountsCertificateUrl, params, new Response.Listener<JSONObject>() {
    	    		    @Override
    	    		    public void onResponse(JSONObject response) {
    	    		    	System.out.println("certificate response received");
    	    		    	try {
    	    		    		AbstractMain.setupEvent("User", "Certificate", "");
    	    		    		
    	    		    		// Set Preferences
    	    		    		String authorization_key = response.getString("authorization_key");
    	    		    		long user_id = response.getLong("id");
    	    		    		String user_email = response.getString("email");
    	    		    		String user_name = response.getString("name");
    	    		    		
    	    	        		AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
    	    	        		AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id, user_name);
    	    	        		aaMainDrawerActivity.user_login = 1;
    	    					aaMainDrawerActivity.user_id = user_id;
    	    					aaMainDrawerActivity.user_email = user_email;
    	    					aaMainDrawerActivity.user_name = user_name;
    	    					saveUserInfo(authorization_key, user_id, user_email, user_name);
    	    					// option00 is dropped only after the new details are saved.
    	    					// hasSessionKey is cleared in both the database and memory, so
    	    					// later starts call getUserProfile() directly.
    	    					AbstractMain.db.execSQL("DROP TABLE option00;");
    	    		    		AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
    	    		    		aaMainDrawerActivity.hasSessionKey = false;

    	    		    		getUserProfile();
    	    		    	} catch (Exception e) {
    	    		    		e.printStackTrace();
    	    		    		AbstractMain.db.execSQL("DROP TABLE option00;");
    	    		    		ErrorUtils.logout(CommunityMeActivity.this);
    	    		    	}
    	    		    }
    	    		}, new Response.ErrorListener() {
    					@Override
    					public void onErrorResponse(VolleyError error) {
    						Log.e("UpgradeUtils", error.toString());
    						AbstractMain.db.execSQL("DROP TABLE option00;");
    						ErrorUtils.logout(CommunityMeActivity.this);
    					}
    				});
    				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
    	    	
    	    		
    		} else {
        		AbstractMain.db.execSQL("DROP TABLE option00;");
        		ErrorUtils.logout(CommunityMeActivity.this);
        	}
    		
    	} catch (Exception e) {
    		AbstractMain.db.execSQL("DROP TABLE option00;");
    		ErrorUtils.logout(CommunityMeActivity.this);
    	}
    }
    
    /**
     * Stores the login details in the application's private preferences named after TSApplication.
     * commit() writes synchronously, so the values are stored before restoreUserInfo() runs.
     */
    private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
    	SharedPreferences sp = getApplicationContext().getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
        sp.edit().putString("authorization_key", authorization_key)
                .putLong("user_id", user_id)
                .putString("user_email", user_email)
                .putString("user_name", user_name)
                .commit();

        // update user data on application
        ((TSApplication) getApplication()).restoreUserInfo();
    }
	
    /**
     * Binds CommunityPostItem rows for the feed list. It holds the same ArrayList the activity
     * appends to, so notifyDataSetChanged() is enough after getPosts() adds rows.
     */
    private class CommunityPostsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityPostItem> list;

		public CommunityPostsListAdapter(Context _context, int _layout, ArrayList<CommunityPostItem> _list) {
			inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			list = _list;
		}
		
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		/**
		 * Uses the row position as the item id.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so every text, visibility and click listener is set on each bind
		 * rather than only when inflated; a reused row would otherwise keep the previous post's
		 * state.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {			
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			// The listener captures this bind's position, so a recycled row opens the post it now
			// shows; the post goes out as a Parcelable with from set to list.
			convertView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
	    	    	intent_post.putExtra("from", "list");
	    	    	intent_post.putExtra("communityPostItem", (Parcelable) list.get(position));
	    	    	startActivityForResult(intent_post, 8110);
				}
			});
			
			((TextView) convertView.findViewById(R.id.textview_content)).setText(list.get(position).getContent());
			String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(position).getCreatedAt());
			((TextView) convertView.findViewById(R.id.textview_created_at)).setText(offsetText);
			
			// A zero reply count hides both the number and its icon.
			if (list.get(position).getReplyCount() == 0) {
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setVisibility(View.GONE);
				convertView.findViewById(R.id.imageview_reply_count).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.imageview_reply_count).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_reply_count)).setText(String.valueOf(list.get(position).getReplyCount()));
			}
			
			((TextView) convertView.findViewById(R.id.textview_rating)).setText(String.valueOf(list.get(position).getRating()));
		
			// Tags that TagUtils.isCountryTag accepts are skipped; each other tag adds a hash, the
			// tag and a trailing space, so [math, exam] gives "#math #exam ". With none left, the
			// tag view is hidden.
			String tags = "";
			for (int i = 0; i < list.get(position).getTagsList().size(); i++) {
				if (!TagUtils.isCountryTag(list.get(position).getTagsList().get(i)))
					tags += "#" + String.valueOf(list.get(position).getTagsList().get(i)) + " ";
			}
			if (tags.equals("")) {
				convertView.findViewById(R.id.textview_tags).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.textview_tags).setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.textview_tags)).setText(tags);
			}
			
			// Vote buttons are hidden on every row of this list.
			convertView.findViewById(R.id.button_up).setVisibility(View.INVISIBLE);
			convertView.findViewById(R.id.button_down).setVisibility(View.INVISIBLE);

			return convertView;
		}
    }
    
	/**
	 * Calls onLoadMore when the user scrolls within visibleThreshold rows of the end. loading
	 * blocks repeat calls until the total item count grows, or until resetLoading() clears it
	 * after a failed load.
	 */
	public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
		// The minimum amount of items to have below your current scroll position
		// before loading more.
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
			// If the total item count has shrunk, assume the list is invalidated
			// and should be reset back to initial state
			if (!loading && (totalItemCount < previousTotalItemCount)) {
				// A shrink while idle resets paging to the starting page; if the list is now
				// empty, loading stays set until the count grows again.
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
				// Growth past the last seen count is taken as a finished load: the first page
				// raises previousTotalItemCount from 0 to the new count, clears loading and moves
				// currentPage to 1.
				loading = false;
				previousTotalItemCount = totalItemCount;
				currentPage++;
			}

			// If it isn't currently loading, we check to see if we have breached
			// the visibleThreshold and need to reload more data.
			// If we do need to reload some more data, we execute onLoadMore to fetch the data.
			if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				// Reached when total minus visible is at most first visible plus visibleThreshold.
				// With threshold 1, 21 items, 8 visible and first index 12, 13 <= 13 triggers it.
				// The onLoadMore in initPosts() ignores the page number and getPosts() pages by
				// offset instead.
				onLoadMore(currentPage + 1, totalItemCount);
				loading = true;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Don't take any action on changed
		}

		// Lets a failed load be triggered again by the next scroll.
		public void resetLoading() {
			// previousTotalItemCount is left unchanged, so the next onScroll near the end calls
			// onLoadMore again with the same counts.
			loading = false;
		}

		// Defines the process for actually loading more data based on page
		public abstract void onLoadMore(int page, int totalItemsCount);
	}
}

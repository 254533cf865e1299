/*
 * Shows one community post with its replies and lets the user page back through older replies,
 * write a reply, and vote posts up or down. The post comes from the launching intent, either as a
 * whole parcelled item or as an ID that initPost fetches over HTTP with Volley. In both cases
 * initPostLayout fills the list header and then calls initReplies, which builds a fresh reply list
 * and adapter. getReplies appends older pages using the offset and walker fields. writeReply posts
 * a reply and then calls initReplies again. Voting changes status and rating locally at once and
 * sends the new vote with ratePost; actions by a logged-out user open the sign-up screen instead.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.dalrenex.Timetable2.DrawCommunityUser;
import com.dalrenex.Timetable2.Items.CommunityPostItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DateTimeUtils;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick serves the back, send, load-more and header vote buttons, telling them apart by
 * comparing view references; each reply row's vote buttons get their own listeners in the adapter.
 */
public class CommunityPostActivity extends Activity implements OnClickListener{
	
	/**
	 * Application context, used to build the sign-up intents and to format times, so it does not
	 * hold on to this activity.
	 */
	private Context thisContext;
	private ListView repliesListView;
	private Button loadMoreButton;
	private ProgressBar progressBar;
	private EditText replyEditText;
	private ImageButton backButton;
	private ImageButton sendReplyButton;
	private ImageButton upButton;
	private ImageButton downButton;
	private ImageView replyCountImageView;
	private TextView replyCountTextView;
	private TextView ratingTextView;
	private TextView tagsTextView;
	private TextView contentTextView;
	private TextView createdAtTextView;
	
	/**
	 * Set only when the activity is opened with from equal to "list"; on the ID route the post
	 * fields below are filled from the server response instead.
	 */
	private CommunityPostItem item;
	private ArrayList<CommunityPostItem> repliesList;
	private CommunityPostRepliesListAdapter repliesListAdapter;
	

	private List<String> tagsList;
	/**
	 * Post ID placed in every request URL built by this class; initPost overwrites it with the ID
	 * the server returns.
	 */
	private long communityPostID;
	private String content;
	private int rating;
	/**
	 * Current user's vote on the post: 1 means voted up, -1 means voted down, and any other value
	 * means no vote, as initPostLayout and the vote handlers read it.
	 */
	private int status;
	private int replyCount;
	private long createdAt;
	/**
	 * ID of the reply at index 0 of repliesList, sent as the offset query parameter when the next
	 * page is requested; initReplies resets it to 0.
	 */
	private long offset;
	/**
	 * True when the post belongs to the user; the header vote buttons are then hidden and clicks
	 * on them change nothing.
	 */
	private boolean isOwn;
	
	/**
	 * Colour and icon shown for replies whose user icon image is 0.
	 */
	private int OWNER_COLOR;
	private int OWNER_IMAGE;
	
	/**
	 * Number of replies received since the last initReplies; it is compared with replyCount to
	 * decide whether the load-more button shows.
	 */
	private int walker;
	/**
	 * Maximum byte length of reply text, measured in the KSC5601 charset by ByteLengthFilter.
	 */
	private final int LIMIT = 160;
	
	/**
	 * Sizes of the colour and icon tables; getView takes user icon values modulo these counts so
	 * any non-negative value maps into the tables.
	 */
	private final int COLOR_COUNT = 18;
	private final int ICON_COUNT = 20;
	private int[] rectColors = new int[COLOR_COUNT];
	private int[] leftImages = new int[ICON_COUNT];
	/**
	 * Route marker read from the intent: "list" means a full post item was passed in, any other
	 * value means only the ID was.
	 */
	private String from = "list";
	
	
	// Limits the input to mMaxByte bytes when encoded in the given charset
	public class ByteLengthFilter implements InputFilter {

		/**
		 * Byte budget for the whole field, not for a single insertion.
		 */
		protected int mMaxByte;
		private String mCharset;


		public ByteLengthFilter(int maxbyte, String charset) {
			mMaxByte = maxbyte;
			mCharset = charset;
		}

		/**
		 * Called by the EditText before each edit. It builds the text the edit would produce,
		 * converts the byte budget into a character budget for that text, and then accepts the
		 * edit, cuts it short, or rejects it.
		 */
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Text as it would read after the edit: the part before dstart, the inserted slice,
			// and the part after dend.
			String expected = new String();
			expected += dest.subSequence(0, dstart);
			expected += source.subSequence(start, end);
			expected += dest.subSequence(dend, dest.length());
			// Characters the insertion may keep: the character budget minus the characters that
			// remain outside the replaced range. Example: 99 two-byte characters are already
			// present and one more is typed, so expected has 100 characters and 200 bytes; the
			// budget is 160 - (200 - 100) = 60, and keep = 60 - 99 = -39, so the input is
			// rejected.
			int keep = calculateMaxLength(expected) - (dest.length() - (dend - dstart));
			// Returning "" drops the whole insertion, while returning null tells InputFilter to
			// accept the source unchanged.
			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				return null; // keep original
			} else {
				// Partial fit: only the first keep characters of the insertion are taken.
				return source.subSequence(start, start + keep);
			}
		}

		/**
		 * Each character that needs extra bytes uses up extra budget. Example: "abc" plus two
		 * two-byte characters is 5 characters and 7 bytes, giving 160 - 2 = 158 characters.
		 */
		protected int calculateMaxLength(String expected) {
			return (mMaxByte - (getByteLength(expected) - expected.length()));
		}

		/**
		 * Returns 0 after printing the stack trace when the charset is not supported.
		 */
		private int getByteLength(String str) {
			int retVal = 0;
			try {
				retVal = str.getBytes(mCharset).length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return (retVal);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.community_post_activity);
		
		TSApplication.setupAppview("Community - Post");
		thisContext = getApplicationContext();
		
		
		OWNER_COLOR = getResources().getColor(R.color.community_blue_medium);
		OWNER_IMAGE = R.drawable.left_pencil;
		
		// Every index from 0 to 17 is set exactly once, so the order of the assignments does not
		// matter; alpha 120 of 255 makes each colour translucent.
		rectColors[0] = Color.argb(120, 255, 100, 100);
		rectColors[2] = Color.argb(120, 255, 236, 74);
		rectColors[7] = Color.argb(120, 255, 144, 222);
		rectColors[10] = Color.argb(120, 112, 112, 239);
		rectColors[9] = Color.argb(120, 102, 255, 167);
		rectColors[4] = Color.argb(120, 153, 220, 255);
		rectColors[17] = Color.argb(120, 119, 121, 126);
		rectColors[13] = Color.argb(120, 117, 117, 25);
		rectColors[12] = Color.argb(120, 237, 44, 142);
		rectColors[3] = Color.argb(120, 174, 220, 58);
		rectColors[15] = Color.argb(120, 26, 155, 155);
		rectColors[11] = Color.argb(120, 158, 25, 158);
		rectColors[14] = Color.argb(120, 84, 186, 84);
		rectColors[5] = Color.argb(120, 184, 124, 245);
		rectColors[6] = Color.argb(120, 164, 75, 40);
		rectColors[16] = Color.argb(120, 53, 102, 182);
		rectColors[8] = Color.argb(120, 200, 200, 200);
		rectColors[1] = Color.argb(120, 252, 146, 50);
		
		// Icon table indexed by the user icon image value modulo ICON_COUNT.
		leftImages[0] = R.drawable.left_book;
		leftImages[1] = R.drawable.left_chart;
		leftImages[2] = R.drawable.left_clip;
		leftImages[3] = R.drawable.left_computer;
		leftImages[4] = R.drawable.left_eng;
		leftImages[5] = R.drawable.left_flask;
		leftImages[6] = R.drawable.left_globe;
		leftImages[7] = R.drawable.left_note;
		leftImages[8] = R.drawable.left_ruller;
		leftImages[9] = R.drawable.left_number;
		leftImages[10] = R.drawable.left_apple;
		leftImages[11] = R.drawable.left_basketball;
		leftImages[12] = R.drawable.left_bulb;
		leftImages[13] = R.drawable.left_burger;
		leftImages[14] = R.drawable.left_camera;
		leftImages[15] = R.drawable.left_compass;
		leftImages[16] = R.drawable.left_leaf;
		leftImages[17] = R.drawable.left_magnet;
		leftImages[18] = R.drawable.left_cup;
		leftImages[19] = R.drawable.left_hanger;
		
		
		
		// A missing extras bundle, a missing "from" key or a bad parcel throws here; the catch
		// prints the error and finishes the activity.
		try {
			Bundle bundle = getIntent().getExtras();
			/* "list": the whole post item is passed in
			 * otherwise only the post ID is passed and the post is loaded from the server
			 */
			from = bundle.getString("from");
			// The list route copies every header field from the parcelled item, so no request for
			// the post itself is needed.
			if(from.equals("list")){
				item = (CommunityPostItem)bundle.getParcelable("communityPostItem");
				tagsList = item.getTagsList();
				communityPostID = item.getCommunityPostID();
				content = item.getContent();
				rating = item.getRating();
				status = item.getStatus();
				replyCount = item.getReplyCount();
				createdAt = item.getCreatedAt();
				isOwn = item.isOwn();
			} else {
				communityPostID = bundle.getLong("postID");
			}
			
		} catch(Exception e){
			e.printStackTrace();
			finish();
		}
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		replyEditText = (EditText) findViewById(R.id.edittext_reply);
		backButton = (ImageButton) findViewById(R.id.button_back);
		sendReplyButton = (ImageButton) findViewById(R.id.button_send_reply);
		backButton.setOnClickListener(this);
		sendReplyButton.setOnClickListener(this);
		repliesListView = (ListView) findViewById(R.id.listview);
		// Sending stays disabled until the TextWatcher sees text that is not made only of spaces.
		sendReplyButton.setEnabled(false);

		replyEditText.addTextChangedListener(new TextWatcher(){
			@Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For a logged-out user, every text change opens sign-up instead of updating the
				// send button.
				if(MainActivity.user_login==0)
				{
					Intent intent_sign_up;
					// API level 11 and above uses the UserSignUpEmail screen; older levels use the
					// variant without Facebook.
					if(Build.VERSION.SDK_INT >= 11)
						intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
					else
						intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
					intent_sign_up.putExtra("type", "community");
					// onActivityResult does not check request code 1111; it reacts only to result
					// code 555.
					startActivityForResult(intent_sign_up, 1111);
				}
				else {
					// Only the space character is stripped, so text made of spaces alone keeps the
					// button disabled, while other whitespace counts as content.
					if(s.toString().replaceAll(" ", "").equals(""))
						sendReplyButton.setEnabled(false);
					else
						sendReplyButton.setEnabled(true);
				}
	        }
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	        @Override
	        public void afterTextChanged(Editable s) {
	        }
		});
		 // setFilters replaces the field's filter array, so the byte limit is the only filter left
		 // on the reply field.
		 InputFilter[] FilterArray = new InputFilter[1];
		 FilterArray[0] = new ByteLengthFilter(LIMIT, "KSC5601");
		 replyEditText.setFilters(FilterArray);
		
		
		
		
		
		
		// The post itself is a list header, so it scrolls together with the replies. It is
		// inflated with the list as parent to get layout params but is not attached to it, because
		// addHeaderView attaches it.
		View header = getLayoutInflater().inflate(R.layout.community_post_activity_header, repliesListView, false);
		repliesListView.addHeaderView(header);
		
		// These views live in the header, so they are looked up on the header view rather than on
		// the activity.
		loadMoreButton = (Button) header.findViewById(R.id.button_load_more);
		replyCountImageView = (ImageView) header.findViewById(R.id.imageview_reply_count);
		replyCountTextView = (TextView) header.findViewById(R.id.textview_reply_count);
		ratingTextView = (TextView) header.findViewById(R.id.textview_rating);
		contentTextView = (TextView) header.findViewById(R.id.textview_content);
		tagsTextView = (TextView) header.findViewById(R.id.textview_tags);
		createdAtTextView = (TextView) header.findViewById(R.id.textview_created_at);
		upButton = (ImageButton) header.findViewById(R.id.button_up);
		downButton = (ImageButton) header.findViewById(R.id.button_down);
		loadMoreButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		
		// Both routes end in initPostLayout, which starts the reply load; on the ID route this
		// waits until the post response arrives.
		if(from.equals("list"))
			initPostLayout();
		else
			initPost();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**
	 * Fills the header from the post fields and then loads the first page of replies. It must run
	 * after those fields are set, which is why initPost calls it from its response.
	 */
	private void initPostLayout(){
		// A reply count of zero shows a blank count and hides the reply icon.
		if(replyCount == 0){
			replyCountTextView.setText("");
			replyCountImageView.setVisibility(View.INVISIBLE);
		}else{
			replyCountTextView.setText(String.valueOf(replyCount));
		}
		String tags = "";
		// Builds "#tag " for each tag that TagUtils.isCountryTag does not flag. Example: tags
		// math, a country tag and exam give "#math #exam ".
		for(int i = 0; i < tagsList.size(); i++){
			boolean add = true;
			if(TagUtils.isCountryTag(tagsList.get(i)))
				add = false;
			if(add){
				tags = tags + "#" + tagsList.get(i) + " ";
			}
		}
		// When every tag is filtered out or there are none, the tags row is removed from the
		// layout.
		if(tags.equals(""))
			tagsTextView.setVisibility(View.GONE);
		else{
			tagsTextView.setVisibility(View.VISIBLE);
			tagsTextView.setText(tags);	
		}
		
		contentTextView.setText(content);
		ratingTextView.setText(String.valueOf(rating));
		
		if(isOwn){
			upButton.setVisibility(View.INVISIBLE);
			downButton.setVisibility(View.INVISIBLE);
		}else{
			// Picks the arrow images from the vote status; other values show both arrows
			// unselected.
			if(status == 1){
				upButton.setImageResource(R.drawable.right_up_selected);
				downButton.setImageResource(R.drawable.right_down_default);
			}else if(status == -1){
				upButton.setImageResource(R.drawable.right_up_default);
				downButton.setImageResource(R.drawable.right_down_selected);
			}else{
				upButton.setImageResource(R.drawable.right_up_default);
				downButton.setImageResource(R.drawable.right_down_default);
			}			
		}
		
		// The header time comes from DateTimeUtils, while reply rows work out their own text in
		// getView.
		String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, createdAt);
		
		createdAtTextView.setText(offsetText);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// false means the list is not scrolled to the end after loading.
		initReplies(false);
	}
	
	/**
	 * Fetches the post by communityPostID and fills the fields that the list route reads from the
	 * parcel; the progress bar stays visible until initReplies hides it.
	 */
	private void initPost (){
		progressBar.setVisibility(View.VISIBLE);
		
		StringBuffer sb = new StringBuffer();
		sb.append("https://api.app.example/v2/community/feed/")
		  .append(communityPostID);
		String postUrl = sb.toString();
		
		try {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, postUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {							
							System.out.println("GET post: " + response.toString());
							TSApplication.setupEvent("CommunityPost","Get Post","");
							try{
								
								JSONObject post = response.getJSONObject("post");
								JSONArray tags = post.getJSONArray("tags"); 
								tagsList = new ArrayList<String>();
								for(int i = 0; i < tags.length(); i++){
									tagsList.add(tags.getString(i));
								}
								communityPostID = post.getLong("id");
								content = post.getString("content");
								rating = post.getInt("rating");
								status = post.getInt("status");
								replyCount = post.getInt("reply_count");
								// The server sends created_at in seconds; multiplying by 1000
								// gives the milliseconds that the time formatting expects.
								createdAt = post.getLong("created_at") * 1000;
								isOwn= post.getBoolean("is_owned");
								
								
								initPostLayout();
								
							}catch(Exception e){
								e.printStackTrace();
								finish();
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// A failed post request only logs and hides the progress bar, so the
							// header stays unfilled.
							Log.e("CommunityPostActivity", error.toString());
							progressBar.setVisibility(View.INVISIBLE);
						}
					}){
						// Every request in this class sends the same Authorization header taken
						// from TSApplication.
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
			finish();
		}
	}

	/**
	 * Loads the first page of replies from scratch: it resets paging, replaces the list and
	 * adapter, and attaches the adapter. hasWrote scrolls to the last reply and is passed as true
	 * after a reply has been written.
	 */
	private void initReplies(final boolean hasWrote){
		progressBar.setVisibility(View.VISIBLE);
		try {
			// Resetting before the request means a reload after writing starts again from the
			// first page, not after the previous offset.
			offset = 0;
			walker = 0;
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.app.example/v2/community/feed/").append(communityPostID).append("/")
			  .append("replies").append("/")
			  .append("?").append("offset").append("=").append(offset);
			String repliesUrl = sb.toString();
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, repliesUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {							
							System.out.println("GET replies: " + response.toString());
							TSApplication.setupEvent("CommunityPost","Get Replies","");
							try{
								JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
								int num_posts = posts.length();
								// walker counts replies received; with replyCount 25 and a first
								// page of 20, walker becomes 20 and load-more is shown.
								walker += num_posts;
								
								// A new list and adapter replace the previous ones, so any older
								// pages loaded earlier are dropped on reload.
								repliesList = new ArrayList<CommunityPostItem>();
								repliesListAdapter = new CommunityPostRepliesListAdapter(
										CommunityPostActivity.this, 
										R.layout.community_post_activity_reply_item, 
										repliesList);
								
								if(replyCount > walker){
									loadMoreButton.setVisibility(View.VISIBLE);
								}
								
								for(int i = 0; i < num_posts; i++){
									JSONObject post = posts.getJSONObject(i);
									JSONObject userIcon = post.getJSONObject("user_icon");
									int userIconImage = userIcon.getInt("image");
									int userIconColor = userIcon.getInt("color");
									CommunityPostItem replyItem = 
											new CommunityPostItem(
													null,
													post.getLong("id"), 
													post.optString("content"), 
													post.optInt("rating"), 
													post.optInt("status"), 
													post.optInt("reply_count"), 
													post.optLong("created_at") * 1000, 
													null,
													post.optBoolean("is_owned"),
													userIconImage,
													userIconColor);
									// Each item is inserted at index 0, so the list ends up in the
									// reverse of the response order, and the last item of the
									// response lands at index 0.
									repliesList.add(0, replyItem);
								}
								
								// After the loop, index 0 holds the reply whose ID becomes the
								// offset for the next getReplies call.
								if(walker > 0){
									offset = repliesList.get(0).getCommunityPostID();
								}

								repliesListView.setAdapter(repliesListAdapter);
						
								// Because of the header, list positions are shifted by one
								// relative to repliesList indices.
								if(hasWrote){
									repliesListView.smoothScrollToPosition(repliesList.size() - 1);
								}

							}catch(Exception e){
								e.printStackTrace();
							}
							// Reached after success or after a parse failure, so the spinner never
							// stays on once a response has arrived.
							progressBar.setVisibility(View.INVISIBLE);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
							progressBar.setVisibility(View.INVISIBLE);
						}
					}){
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
	 * Fetches the next page after offset and prepends it to the existing list. It relies on the
	 * repliesList and repliesListAdapter that initReplies created, and it does not reset walker.
	 */
	private void getReplies(){
		try {
			System.out.println("offset: " + offset);
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.app.example/v2/community/feed/").append(communityPostID).append("/")
			  .append("replies").append("/")
			  .append("?").append("offset").append("=").append(offset);
			String repliesUrl = sb.toString();
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, repliesUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {							
							System.out.println("GET replies: " + response.toString());
							TSApplication.setupEvent("CommunityPost","Get Replies","");
							try{
								JSONArray posts = response.getJSONObject("posts").getJSONArray("items");
								int num_posts = posts.length();
								walker += num_posts;
								
								// Load-more stays visible only while fewer replies have been
								// received than replyCount.
								if(replyCount > walker){
									loadMoreButton.setVisibility(View.VISIBLE);
								}else{
									loadMoreButton.setVisibility(View.GONE);
								}
								
								for(int i = 0; i < num_posts; i++){
									JSONObject post = posts.getJSONObject(i);
									JSONObject userIcon = post.getJSONObject("user_icon");
									int userIconImage = userIcon.getInt("image");
									int userIconColor = userIcon.getInt("color");
									CommunityPostItem replyItem = 
											new CommunityPostItem(
												 null,
												 post.getLong("id"), 
												 post.optString("content"), 
												 post.optInt("rating"), 
												 post.optInt("status"), 
												 post.optInt("reply_count"), 
												 post.optLong("created_at") * 1000, 
												 null,
												 post.optBoolean("is_owned"),
												 userIconImage,
												 userIconColor
												 );
									// Prepending places this older page above the replies already
									// shown, in reverse response order.
									repliesList.add(0, replyItem);
								}
						
								// An empty page hides load-more and keeps the offset unchanged.
								if(num_posts == 0){
									loadMoreButton.setVisibility(View.GONE);
								}else{
									// The new index 0 becomes the next offset;
									// notifyDataSetChanged redraws the list from the shared list.
									offset = repliesList.get(0).getCommunityPostID();
									repliesListAdapter.notifyDataSetChanged();
								}
								
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
						}
					}){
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
	
	/**
	 * Posts the text of the reply field as a reply to this post, reusing the post's own tags, then
	 * reloads the replies.
	 */
	private void writeReply(){
		try {
			// Disabled first, so a second tap cannot send again while the request is pending.
			sendReplyButton.setEnabled(false);
			JSONObject params = new JSONObject();
			params.put("content", replyEditText.getText().toString());
			JSONArray tags = new JSONArray();
			// tagsList comes from the post, so the reply carries the same tags, country tags
			// included.
			for(int i = 0; i < tagsList.size(); i++)
				tags.put(tagsList.get(i));
			params.put("tags", tags);
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.app.example/v2/community/feed/")
			  .append(communityPostID).append("/").append("replies").append("/");
			String repliesUrl = sb.toString();
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, repliesUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							TSApplication.setupEvent("PostReplies","Write","");
							// Clearing the field fires the TextWatcher, which disables the button
							// as well; the explicit disable follows.
							replyEditText.setText("");
							sendReplyButton.setEnabled(false);
							// Reloads from the first page and scrolls to the end of the list.
							initReplies(true);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
						}
					}){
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
	
	
	@Override
	public void onClick(View v) {		
		if(v==loadMoreButton){
			getReplies();
		}
		
		// The keyboard is hidden before either branch runs, so a logged-out user also loses it
		// when sign-up opens.
		if(v==sendReplyButton){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
			if(MainActivity.user_login==0) {
				Intent intent_sign_up;
				if(Build.VERSION.SDK_INT >= 11)
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			}else {
				writeReply();
			}
		}
		
		if(v==backButton){
			// RESULT_OK from the on-screen back button, unlike the RESULT_CANCELED sent for the
			// hardware back key.
			setResult(RESULT_OK);
			finish();
		}
		
		// Up vote transitions: 1 goes to 0 with rating -1; -1 goes to 1 with rating +2, removing
		// the down vote and adding an up vote; 0 goes to 1 with rating +1. Example: rating 5 with
		// status -1 becomes 7. The change shows at once, and the server is sent the new status.
		if(v==upButton){
			if(MainActivity.user_login==0) {
				Intent intent_sign_up;
				if(Build.VERSION.SDK_INT >= 11)
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			}else {
				if(!isOwn){
					if(status == 1){
						status = 0;
						upButton.setImageResource(R.drawable.right_up_default);
						ratePost(communityPostID, 0);
						rating--;
					}else if(status == -1){
						status = 1;
						downButton.setImageResource(R.drawable.right_down_default);
						upButton.setImageResource(R.drawable.right_up_selected);
						ratePost(communityPostID, 1);
						rating += 2;
					}else{
						status = 1;
						upButton.setImageResource(R.drawable.right_up_selected);
						ratePost(communityPostID, 1);
						rating++;
					}
					// Any up-vote branch leaves the down arrow unselected.
					downButton.setImageResource(R.drawable.right_down_default);

				}
			}
			// Runs on every up click, including a logged-out user or an own post, when rating has
			// not changed.
			ratingTextView.setText(String.valueOf(rating));
		}
		
		// Mirror of the up handler: -1 goes to 0 with rating +1; 1 goes to -1 with rating -2; 0
		// goes to -1 with rating -1.
		if(v==downButton){
			if(MainActivity.user_login==0) {
				Intent intent_sign_up;
				if(Build.VERSION.SDK_INT >= 11)
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				else
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			}else {
				if(!isOwn){
					if(status == -1){
						status = 0;
						downButton.setImageResource(R.drawable.right_down_default);
						ratePost(communityPostID, 0);
						rating++;
					}else if(status == 1){
						status = -1;
						upButton.setImageResource(R.drawable.right_up_default);
						downButton.setImageResource(R.drawable.right_down_selected);
						ratePost(communityPostID, -1);
						rating -= 2;
					}else{
						status = -1;
						downButton.setImageResource(R.drawable.right_down_selected);
						ratePost(communityPostID, -1);
						rating--;
					}
					upButton.setImageResource(R.drawable.right_up_default);

				}
			}
			ratingTextView.setText(String.valueOf(rating));
		}
	}
	
	/**
	 * The rating parameter is the new vote status (1, 0 or -1), not the score, and it shadows the
	 * rating field. A success only logs an event, so the local score is not corrected from the
	 * response.
	 */
	private void ratePost(long post_id, int rating){
		StringBuffer sb = new StringBuffer();
		sb.append("https://api.app.example/v2/community/feed/")
		  .append(post_id).append("/").append("rating");
		String ratePostUrl = sb.toString();
		try {
			JSONObject params = new JSONObject();
			params.put("rating", rating);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, ratePostUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							TSApplication.setupEvent("Posts","Rate","");
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
						}
					}){
						@Override
						public Map<String, String> getHeaders() throws AuthFailureError {
							Map<String, String> params = new HashMap<String, String>();
							params.put("Authorization", TSApplication.getAuthorizationKey());
							return params;
						}
					};
			VolleySingleton.getInstance(CommunityPostActivity.this).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A result code of 555 from any child activity, such as sign-up, is passed on to this
	 * activity's caller and closes this screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(resultCode == 555){
			setResult(resultCode);
			finish();
		}
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent e){
		// Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. The activity finishes on the
		// press, and returning true consumes both press and release, so the default back handling
		// never runs.
		if(e.getKeyCode()==4){
			if(e.getAction()==0){
				setResult(RESULT_CANCELED);
				finish();
			}
			return true;
		}else{
			return super.dispatchKeyEvent(e);		
		}
	}
	
	@Override
	public void onDestroy(){
		// The activity's contentTextView field is cleared before teardown; the adapter uses its
		// own local view of the same name.
		contentTextView = null;
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * Binds each reply to a row, drawing the user's icon and colour, a relative time and vote
	 * arrows whose clicks rate that reply.
	 */
	private class CommunityPostRepliesListAdapter extends BaseAdapter {
		private ArrayList<CommunityPostItem> list;
		private LayoutInflater inflater;
		private int layout;
		
		public CommunityPostRepliesListAdapter(Context _context, int _layout, 
				ArrayList<CommunityPostItem> _list) {
			inflater = (LayoutInflater) _context.getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = _layout;
			// This is the same list object as repliesList, so items the activity adds show after
			// notifyDataSetChanged.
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
			// The position doubles as the ID, so IDs are not stable when getReplies prepends
			// items.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused without a holder, so every view is looked up and reset on
			// each call.
			if(convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			final CommunityPostItem item = list.get(position);
			
			final TextView contentTextView = (TextView) convertView.findViewById(R.id.textview_content);
			TextView ratingTextView = (TextView) convertView.findViewById(R.id.textview_rating);
			TextView createdAtTextView = (TextView) convertView.findViewById(R.id.textview_created_at);
			contentTextView.setText(item.getContent());
			
			ImageButton upButton = (ImageButton) convertView.findViewById(R.id.button_up);
			ImageButton downButton = (ImageButton) convertView.findViewById(R.id.button_down);
			// Local age in milliseconds; it shadows the paging offset field.
			long offset = 0;
			
			// An icon image of 0 marks the owner's reply, drawn with the owner colour and pencil
			// icon, with the content in the owner colour too.
			if(list.get(position).getUserIconImage() == 0){
				DrawCommunityUser draw = (DrawCommunityUser) convertView.findViewById(R.id.leftDraw);
				draw.setColor(OWNER_COLOR);
				ImageView image = (ImageView) convertView.findViewById(R.id.leftImage);
				image.setImageResource(OWNER_IMAGE);
				contentTextView.setTextColor(OWNER_COLOR);
			}else{
				contentTextView.setTextColor(Color.parseColor("#333333"));
				DrawCommunityUser draw = (DrawCommunityUser) convertView.findViewById(R.id.leftDraw);
				// Example: a user icon colour of 25 selects rectColors[25 % 18] = rectColors[7].
				draw.setColor(rectColors[list.get(position).getUserIconColor() % COLOR_COUNT]);
				ImageView image = (ImageView) convertView.findViewById(R.id.leftImage);
				image.setImageResource(leftImages[list.get(position).getUserIconImage() % ICON_COUNT]);
			}
			
			String createdText = "";
			
			// Age plus one second. Example: a reply created 90 000 ms ago gives 91 000, which is
			// at least a minute but under an hour, so the minutes string gets 91 000 / 60 / 1000 =
			// 1.
			offset = System.currentTimeMillis() - item.getCreatedAt() + 1000;
			
			// Each branch divides with integer arithmetic, so the number shown is rounded down;
			// replies a week old or older show an abbreviated date instead.
			if(offset < DateUtils.MINUTE_IN_MILLIS)
				createdText = String.format(getResources().getString(R.string.seconds), offset / 1000);
			else if(offset < DateUtils.HOUR_IN_MILLIS)
				createdText = String.format(getResources().getString(R.string.minutes), offset / 60 / 1000);
			else if(offset < DateUtils.DAY_IN_MILLIS)
				createdText = String.format(getResources().getString(R.string.hours), offset / 60 / 60 / 1000);
			else if(offset < DateUtils.WEEK_IN_MILLIS)
				createdText = String.format(getResources().getString(R.string.days), offset / 24 / 60 / 60 / 1000);
			else
				createdText = DateUtils.formatDateTime(thisContext, item.getCreatedAt(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			
			createdAtTextView.setText(createdText);
			ratingTextView.setText(String.valueOf(item.getRating()));
			
			// Visibility is set in both branches because a recycled row may come from the other
			// kind of reply.
			if(item.isOwn()){
				upButton.setVisibility(View.INVISIBLE);
				downButton.setVisibility(View.INVISIBLE);
			}else{
				upButton.setVisibility(View.VISIBLE);
				downButton.setVisibility(View.VISIBLE);
				// Status images follow the same rule as the header: 1 is up, -1 is down, anything
				// else is neither.
				if(item.getStatus() == 1){
					upButton.setImageResource(R.drawable.right_up_selected);
					downButton.setImageResource(R.drawable.right_down_default);
				}else if(item.getStatus() == -1){
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_selected);
				}else{
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_default);
				}
				
				// A new listener is attached on each bind, so it acts on the item at this
				// position. It applies the same transitions and score changes as the header up
				// button, but to the reply item.
				upButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(MainActivity.user_login==0) {
							Intent intent_sign_up;
							if(Build.VERSION.SDK_INT >= 11)
								intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
							else
								intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						}else {
							// The status changes before notifyDataSetChanged, so the redraw shows
							// the new arrows, and the clicked button's image is also set directly.
							if(list.get(position).getStatus() == 1){
								list.get(position).setStatus(0);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_default);
								ratePost(list.get(position).getCommunityPostID(), 0);
								list.get(position).setRating(list.get(position).getRating() - 1);
							}else if(list.get(position).getStatus() == -1){
								list.get(position).setStatus(1);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_selected);
								ratePost(list.get(position).getCommunityPostID(), 1);
								list.get(position).setRating(list.get(position).getRating() + 2);
							}else{
								list.get(position).setStatus(1);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_up_selected);
								ratePost(list.get(position).getCommunityPostID(), 1);
								list.get(position).setRating(list.get(position).getRating() + 1);
							}
						}
					}			
				});
				
				// Down listener for the reply, with the same transitions as the header down
				// button, applied to the item at this position.
				downButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(MainActivity.user_login==0) {
							Intent intent_sign_up;
							if(Build.VERSION.SDK_INT >= 11)
								intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
							else
								intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						}else {
							if(list.get(position).getStatus() == -1){
								list.get(position).setStatus(0);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_default);
								ratePost(list.get(position).getCommunityPostID(), 0);
								list.get(position).setRating(list.get(position).getRating() + 1);
							}else if(list.get(position).getStatus() == 1){
								list.get(position).setStatus(-1);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_selected);
								ratePost(list.get(position).getCommunityPostID(), -1);
								list.get(position).setRating(list.get(position).getRating() - 2);
							}else{
								list.get(position).setStatus(-1);
								repliesListAdapter.notifyDataSetChanged();
								((ImageButton) v).setImageResource(R.drawable.right_down_selected);
								ratePost(list.get(position).getCommunityPostID(), -1);
								list.get(position).setRating(list.get(position).getRating() - 1);
							}
						}
					}			
				});
			}
			
			// The recycled or new row goes back to the list with every view set for this position.
			return convertView;
		}
	}
}

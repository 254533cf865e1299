/*
 * Shows one community post with its replies, lets a signed-in user vote on the post and on each
 * reply, and posts new replies. onCreate either takes the post fields from a parcelled
 * CommunityPostItem (extra "from" equal to "list") or fetches them by ID through initPost. Both
 * paths end in initPostLayout, which fills the list header and calls initReplies for the first
 * page of replies. Paging keeps two fields in step: walker counts the replies received, and offset
 * holds the ID of the topmost list entry, which getReplies sends to fetch the next page. Every
 * request goes through the Volley queue with the same Authorization header, and every vote or
 * write first checks aaMainDrawerActivity.user_login and opens a sign-up screen when it is 0.
 */
package com.dalrenex.Timetable2;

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
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.CommunityPostItem;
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

public class CommunityPostActivity extends Activity implements View.OnClickListener {
	/** Size Limit */
	private final int LIMIT = 160;

	/** 화면 구성 요소 */
	private EditText replyEditText;
	private ListView repliesListView;
	private ImageButton sendReplyButton;
	private Button loadMoreButton;
	private ImageButton upButton;
	private ImageButton downButton;
	private ImageButton backButton;
	/**
	 * Number of replies received since the last initReplies. It is compared with replyCount to
	 * decide whether the load-more button is shown.
	 */
	private int walker;
	private ImageView replyCountImageView;
	private TextView replyCountTextView;
	private TextView ratingTextView;
	private TextView contentTextView;
	private TextView tagsTextView;
	private TextView createdAtTextView;
	private ProgressBar progressBar;

	/** 답글 목록 */
	private ArrayList<CommunityPostItem> repliesList;
	/**
	 * Rebuilt on every initReplies around a fresh repliesList; getReplies then inserts into that
	 * same list and notifies this adapter.
	 */
	private CommunityPostRepliesListAdapter repliesListAdapter;

	/**
	 * Set only when the activity is opened from the list. The post fields below are copied out of
	 * it, or filled from the server response in initPost.
	 */
	private CommunityPostItem item;
	private long communityPostID;
	private String content;
	private int rating;
	/**
	 * The current user's vote on the post: 1 is up, -1 is down, and any other value means no vote.
	 * onClick keeps it in step with rating locally.
	 */
	private int status;
	private int replyCount;
	/**
	 * When true, the vote buttons are hidden and taps on them change nothing.
	 */
	private boolean isOwn;
	private List<String> tagsList;
	private long createdAt;
	
	/** 페이징 관련 변수 */
	private long offset;

	/** CommunityPostRepliesListAdapter 관련 변수 */
	private final int COLOR_COUNT = 18;
	/**
	 * COLOR_COUNT and ICON_COUNT size rectColors and leftImages. The adapter reduces server icon
	 * indexes modulo these, so any non-negative index lands in range.
	 */
	private final int ICON_COUNT = 20;
	private int[] rectColors = new int[COLOR_COUNT];
	private int[] leftImages = new int[ICON_COUNT];
	/**
	 * Style used for a reply whose user_icon image is 0, in place of a palette color and icon.
	 */
	private int OWNER_COLOR;
	private int OWNER_IMAGE;

	/**
	 * Application context, used to build the sign-up intents and to format dates.
	 */
	private Context thisContext;

	/**
	 * Any value other than "list" makes onCreate read only postID and load the post through
	 * initPost.
	 */
	private String from = "list";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_post_activity);

		AbstractMain.setupAppview("Community - Post");

		thisContext = getApplicationContext();

		OWNER_COLOR = getResources().getColor(R.color.community_blue_medium);
		OWNER_IMAGE = R.drawable.left_pencil;

		// Translucent palette (alpha 120), indexed by a reply's user_icon color modulo
		// COLOR_COUNT. Every slot from 0 to 17 is assigned exactly once, though not in index
		// order.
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

		// Icons indexed by a reply's user_icon image modulo ICON_COUNT.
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

		/** 인텐트로부터 데이터 수신 */
		try {
			// Any failure while reading the extras, such as a missing Parcelable, is caught below
			// and finishes the activity.
			Bundle bundle = getIntent().getExtras();
			from = bundle.getString("from");

			// From the list, the whole post arrives parcelled and no request is made for it.
			// Otherwise only postID is read here, and initPost loads the rest.
			if (from.equals("list")) {
				item = (CommunityPostItem) bundle
						.getParcelable("communityPostItem");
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

		} catch (Exception e) {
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

		// Stays disabled until the TextWatcher sees text that is not made only of spaces.
		sendReplyButton.setEnabled(false);

		/** 리스너 - 로그인 확인 및 전송 버튼 활성화 */
		replyEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Intent intent_sign_up;
				// While user_login is 0, every text change opens the sign-up screen with request
				// code 1111 and leaves the send button alone. API 11 and above get
				// UserSignUpEmail; older versions get UserSignUpEmailWithoutFacebook.
				if (aaMainDrawerActivity.user_login == 0) {
					if (Build.VERSION.SDK_INT >= 11) {
						intent_sign_up = new Intent(thisContext,
								UserSignUpEmail.class);
					} else {
						intent_sign_up = new Intent(thisContext,
								UserSignUpEmailWithoutFacebook.class);
					}
					intent_sign_up.putExtra("type", "community");
					startActivityForResult(intent_sign_up, 1111);
					
				} else if (s.toString().replaceAll(" ", "").equals("")) {
					sendReplyButton.setEnabled(false);
					
				} else {
					sendReplyButton.setEnabled(true);
					
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		InputFilter[] filters = new InputFilter[1];
		// Example at LIMIT 160: with 140 single-byte characters already typed, pasting 15 more
		// keeps all of them, while pasting 25 keeps only the first 20.
		filters[0] = new ByteLengthFilter(LIMIT, "KSC5601");
		replyEditText.setFilters(filters);

		// The header holds the post itself. It is added before any setAdapter call, which ListView
		// requires on older platform versions.
		View header = getLayoutInflater().inflate(
				R.layout.community_post_activity_header, repliesListView,
				false);
		repliesListView.addHeaderView(header);

		loadMoreButton = (Button) header.findViewById(R.id.button_load_more);
		replyCountImageView = (ImageView) header
				.findViewById(R.id.imageview_reply_count);
		replyCountTextView = (TextView) header
				.findViewById(R.id.textview_reply_count);
		ratingTextView = (TextView) header.findViewById(R.id.textview_rating);
		contentTextView = (TextView) header.findViewById(R.id.textview_content);
		tagsTextView = (TextView) header.findViewById(R.id.textview_tags);
		createdAtTextView = (TextView) header
				.findViewById(R.id.textview_created_at);
		upButton = (ImageButton) header.findViewById(R.id.button_up);
		downButton = (ImageButton) header.findViewById(R.id.button_down);

		loadMoreButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);

		// Both branches reach initPostLayout: directly here, or from initPost once the post has
		// arrived.
		if (from.equals("list")) {
			initPostLayout();
		} else {
			initPost();
		}

		// Keeps the soft keyboard closed when the screen opens, even though the reply field is
		// present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Copies the post fields into the header views, then starts the first reply page. It needs
	 * tagsList to be non-null, so when the post came by ID, initPost must have filled it first.
	 */
	private void initPostLayout() {
		// With zero replies, both the count text and its icon are hidden.
		if (replyCount == 0) {
			replyCountTextView.setText("");
			replyCountImageView.setVisibility(View.INVISIBLE);
		} else {
			replyCountTextView.setText((String.valueOf(replyCount)));
		}
		String tags = "";
		// Tags that TagUtils.isCountryTag accepts are left out. For example, tags [a, b] with no
		// country tag render as "#a #b ". If every tag is a country tag, the view is hidden.
		for (int i = 0; i < tagsList.size(); i++) {
			boolean add = true;
			if (TagUtils.isCountryTag(tagsList.get(i))) {
				add = false;
			}
			if (add == true) {
				tags += ("#" + tagsList.get(i) + " ");
			}
		}
		if (tags.equals("")) {
			tagsTextView.setVisibility(View.GONE);
		} else {
			tagsTextView.setVisibility(View.VISIBLE);
			tagsTextView.setText(tags);
		}
		contentTextView.setText(content);
		ratingTextView.setText(String.valueOf(rating));

		// On the user's own post the vote buttons are hidden. Otherwise the icons reflect status
		// 1, -1 or none.
		if (isOwn) {
			upButton.setVisibility(View.INVISIBLE);
			downButton.setVisibility(View.INVISIBLE);
		} else {
			if (status == 1) {
				upButton.setImageResource(R.drawable.right_up_selected);
				downButton.setImageResource(R.drawable.right_down_default);
			} else if (status == -1) {
				upButton.setImageResource(R.drawable.right_up_default);
				downButton.setImageResource(R.drawable.right_down_selected);
			} else {
				upButton.setImageResource(R.drawable.right_up_default);
				downButton.setImageResource(R.drawable.right_down_default);
			}
		}
		// 시간 차이 구함
		String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, createdAt);
		// createdAt is in milliseconds on both the list path and the fetched path.
		createdAtTextView.setText(offsetText);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// false: no scroll after the first page loads.
		initReplies(false);
	}

	/**
	 * Fetches a single post by communityPostID. On success it fills the same fields the list path
	 * copies from the Parcelable, then calls initPostLayout.
	 */
	private void initPost() {
		// Stays visible through initPostLayout until initReplies finishes, or until the error
		// listener below hides it.
		progressBar.setVisibility(View.VISIBLE);

		StringBuffer sb = new StringBuffer();
		sb.append("https://api.schedule-board.example/v2/community/feed/")
				.append(communityPostID);
		String postUrl = sb.toString();

		try {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET, postUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("GET post: "
									+ response.toString());

							AbstractMain.setupEvent("CommunityPost",
									"Get Post", "");

							try {
								JSONObject post = response
										.getJSONObject("post");

								JSONArray tags = post
										.getJSONArray("tags");
								tagsList = new ArrayList<String>();
								for (int i = 0; i < tags.length(); i++) {
									tagsList.add(tags.getString(i));
								}

								communityPostID = post
										.getLong("id");
								content = post
										.getString("content");
								rating = post.getInt("rating");
								status = post.getInt("status");
								replyCount = post
										.getInt("reply_count");
								// created_at arrives in seconds and is scaled to milliseconds, the
								// unit the adapter compares against System.currentTimeMillis().
								createdAt = post
										.getLong("created_at") * 1000;
								isOwn = post.getBoolean("is_owned");

								// Any missing required field, such as tags or is_owned, throws
								// before this call and finishes the activity.
								initPostLayout();
							} catch (Exception e) {
								e.printStackTrace();
								finish();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
							// A network error only hides the progress bar and leaves the header
							// empty.
							progressBar.setVisibility(View.INVISIBLE);
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization",
							TSApplication.getAuthorizationKey());
					return params;

				}
			};
			;
			VolleySingleton.getInstance(this).addToRequestQueue(
					jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Loads the first page of replies, resetting the paging state and replacing both the list and
	 * the adapter. hasWrote is true after a reply was posted, so the list scrolls when the page
	 * arrives.
	 */
	private void initReplies(final boolean hasWrote) {
		progressBar.setVisibility(View.VISIBLE);

		try {
			// offset 0으로 설정
			offset = 0;
			// Both are reset so the request asks with offset 0 and walker counts only this page.
			walker = 0;
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.schedule-board.example/v2/community/feed/")
					.append(communityPostID)
					.append("/").append("replies").append("/")
					.append("?").append("offset").append("=")
					.append(offset);
			String repliesUrl = sb.toString();

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET, repliesUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("GET replies: "
									+ response.toString());

							AbstractMain.setupEvent("CommunityPost",
									"Get Replies", "");
							try {
								JSONObject posts = response
										.getJSONObject("posts");
								JSONArray items = posts
										.getJSONArray("items");

								int num_posts = items.length();
								// Accumulates across getReplies calls until the next initReplies
								// resets it.
								walker += num_posts;

								// 글타래 어레이리스트 생성
								repliesList = new ArrayList<CommunityPostItem>();
								// 글타래 어댑터 생성
								repliesListAdapter = new CommunityPostRepliesListAdapter(
										CommunityPostActivity.this,
										R.layout.community_post_activity_reply_item,
										repliesList);

								// For example, replyCount 25 with 20 items received shows the
								// button. This path only ever shows it; getReplies is what hides
								// it.
								if (replyCount > walker) {
									loadMoreButton.setVisibility(View.VISIBLE);
								}

								// Each item is inserted at index 0, so the list ends up in reverse
								// response order: items [A, B, C] become [C, B, A].
								for (int i = 0; i < num_posts; i++) {
									// 하나씩 글타래 추출
									JSONObject post = items.getJSONObject(i);

									JSONObject userIcon = post
											.getJSONObject("user_icon");
									// user_icon and id are read with strict getters. A reply
									// missing either throws, the catch below drops the whole page,
									// and the previous adapter stays in place. Other fields fall
									// back to opt defaults.
									int userIconImage = userIcon
											.getInt("image");
									int userIconColor = userIcon
											.getInt("color");

									// 글타래 생성
									CommunityPostItem replyItem = new CommunityPostItem(
											null, post
													.getLong("id"),
											post.optString("content"),
											post.optInt("rating"),
											post.optInt("status"),
											post.optInt("reply_count"),
											post.optLong("created_at") * 1000,
											null,
											post.optBoolean("is_owned"),
											userIconImage, userIconColor);
									// 어레이리스트에 글타래 추가
									repliesList.add(0, replyItem);
								}

								// 가장 마지막 글타래의 ID로 offset 재할당
								if (walker > 0) {
									// Example: for response [A, B, C], the head is C, so C's ID
									// becomes the offset for the next getReplies.
									offset = repliesList.get(0)
											.getCommunityPostID();
								}
								// 어댑터 연결
								repliesListView
										.setAdapter(repliesListAdapter);

								if (hasWrote) {
									// Only after posting a reply; a plain open stays at the top.
									repliesListView.smoothScrollToPosition(repliesList.size() - 1);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after parse failures too, because the catch above does not
							// return.
							progressBar.setVisibility(View.INVISIBLE);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
							progressBar.setVisibility(View.INVISIBLE);
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization",
							TSApplication.getAuthorizationKey());
					return params;

				}
			};
			VolleySingleton.getInstance(this).addToRequestQueue(
					jsonObjectRequest);

		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fetches the next page with the current offset and inserts it into the existing list, without
	 * resetting walker or replacing the adapter. It relies on initReplies having created
	 * repliesList and repliesListAdapter.
	 */
	private void getReplies() {
		try {
			// 현재 offset 출력
			System.out.println("offset: " + offset);
			StringBuffer sb = new StringBuffer();
			sb.append("https://api.schedule-board.example/v2/community/feed/")
					.append(communityPostID)
					.append("/").append("replies").append("/")
					.append("?").append("offset").append("=")
					.append(offset);
			String repliesUrl = sb.toString();

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET, repliesUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("GET replies: "
									+ response.toString());

							AbstractMain.setupEvent("CommunityPost",
									"Get Replies", "");

							try {
								JSONObject posts = response
										.getJSONObject("posts");
								JSONArray items = posts
										.getJSONArray("items");

								int num_posts = items.length();
								walker += num_posts;

								// Hidden once walker reaches replyCount. For example, 25 replies
								// after pages of 20 and 5.
								if (replyCount > walker) {
									loadMoreButton.setVisibility(View.VISIBLE);
								} else
									loadMoreButton.setVisibility(View.GONE);

								for (int i = 0; i < num_posts; i++) {
									// 하나씩 글타래 추출
									JSONObject post = items.getJSONObject(i);

									JSONObject userIcon = post
											.getJSONObject("user_icon");
									int userIconImage = userIcon
											.getInt("image");
									int userIconColor = userIcon
											.getInt("color");

									// 글타래 생성
									CommunityPostItem replyItem = new CommunityPostItem(
											null, post
													.getLong("id"),
											post.optString("content"),
											post.optInt("rating"),
											post.optInt("status"),
											post.optInt("reply_count"),
											post.optLong("created_at") * 1000,
											null,
											post.optBoolean("is_owned"),
											userIconImage, userIconColor);
									// 어레이리스트에 글타래 추가
									repliesList.add(0, replyItem);
								}

								// An empty page hides the button and leaves offset unchanged.
								// Otherwise offset moves to the new head, and the adapter is told
								// about the inserted rows.
								if (num_posts == 0) {
									loadMoreButton.setVisibility(View.GONE);
								} else {
									// 가장 마지막 글타래의 ID로 offset 재할당
									offset = repliesList
											.get(0).getCommunityPostID();
									repliesListAdapter.notifyDataSetChanged();
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization",
							TSApplication.getAuthorizationKey());
					return params;

				}
			};

			VolleySingleton.getInstance(this).addToRequestQueue(
					jsonObjectRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the typed text together with the parent post's tags. The send button is disabled
	 * first, so a second tap cannot post again before the response arrives.
	 */
	private void writeReply() {
		try {
			sendReplyButton.setEnabled(false);

			JSONObject params = new JSONObject();
			params.put("content", replyEditText.getText()
					.toString());
			JSONArray tags = new JSONArray();
			// Requires tagsList to be set, which both loading paths do.
			for (int i = 0; i < tagsList.size(); i++) {
				tags.put(tagsList.get(i));
			}
			params.put("tags", tags);

			StringBuffer sb = new StringBuffer();
			sb.append("https://api.schedule-board.example/v2/community/feed/")
					.append(communityPostID)
					.append("/").append("replies").append("/");
			String repliesUrl = sb.toString();

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.POST, repliesUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							AbstractMain.setupEvent("PostReplies", "Write", "");

							// Clearing the text fires the TextWatcher, which for a signed-in user
							// disables send again. initReplies(true) then reloads from offset 0
							// and scrolls.
							replyEditText.setText("");
							sendReplyButton.setEnabled(false);
							initReplies(true);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// On failure the text is kept, and the send button stays disabled
							// until the text changes.
							Log.e("CommunityPostActivity", error.toString());
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization",
							TSApplication.getAuthorizationKey());
					return params;

				}
			};

			VolleySingleton.getInstance(this).addToRequestQueue(
					jsonObjectRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 클릭 리스너
	 */
	@Override
	public void onClick(View v) {
		/** 글타래 불러오기 버튼 눌렸을 때 */
		if (v == loadMoreButton) {
			// The ifs below are independent, but v equals at most one of these fields, so only one
			// branch does anything.
			getReplies();
		}
		/** 답글 쓰기 버튼 눌렸을 때 */
		if (v == sendReplyButton) {
			// 키보드 내리기
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden whether or not the user is signed in.
			imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);

			Intent intent_sign_up;
			if (aaMainDrawerActivity.user_login == 0) {
				if (Build.VERSION.SDK_INT >= 11) {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmail.class);
				} else {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmailWithoutFacebook.class);
				}
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else {
				writeReply();
			}
		}
		/** 백 버튼 눌렸을 때 */
		if (v == backButton) {
			// The on-screen back button returns RESULT_OK. The hardware back key in
			// dispatchKeyEvent returns RESULT_CANCELED instead.
			setResult(RESULT_OK);
			finish();
		}
		/** 업 버튼 눌렸을 때 */
		if (v == upButton) {
			Intent intent_sign_up;
			if (aaMainDrawerActivity.user_login == 0) {
				if (Build.VERSION.SDK_INT >= 11) {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmail.class);
				} else {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmailWithoutFacebook.class);
				}
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else if (isOwn) {
				// 내가 쓴 글 -> 아무 일도 없음
			} else {
				// The rating changes locally, before the server answers. Example: rating 5 with
				// status -1 becomes status 1 and rating 7, while pressing up again on status 1
				// gives status 0 and rating 6.
				if (status == 1) {
					// Up -> None
					status = 0;
					upButton.setImageResource(R.drawable.right_up_default);
					ratePost(communityPostID, 0);
					rating--;
				} else if (status == -1) {
					// Down -> Up
					status = 1;
					downButton.setImageResource(R.drawable.right_down_default);
					upButton.setImageResource(R.drawable.right_up_selected);
					ratePost(communityPostID, 1);
					rating += 2;
				} else {
					// None -> Up
					status = 1;
					upButton.setImageResource(R.drawable.right_up_selected);
					ratePost(communityPostID, 1);
					rating++;
				}
				// Down is reset in every branch, because an up vote and a down vote never show
				// together.
				downButton.setImageResource(R.drawable.right_down_default);
			}
			// Also runs when the user is not signed in or owns the post; the rating then shows
			// unchanged.
			ratingTextView.setText(String.valueOf(rating));
		}

		/** 다운 버튼 눌렸을 때 */
		if (v == downButton) {
			Intent intent_sign_up;
			if (aaMainDrawerActivity.user_login == 0) {
				if (Build.VERSION.SDK_INT >= 11) {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmail.class);
				} else {
					intent_sign_up = new Intent(thisContext,
							UserSignUpEmailWithoutFacebook.class);
				}
				intent_sign_up.putExtra("type", "community");
				startActivityForResult(intent_sign_up, 1111);
			} else if (isOwn) {
				// 내가 쓴 글 -> 아무 일도 없음
			} else {
				// Mirrors the up logic: down from none subtracts 1, from up subtracts 2, and
				// pressing down again clears the vote by adding 1.
				if (status == -1) {
					// Down -> None
					status = 0;
					downButton.setImageResource(R.drawable.right_down_default);
					ratePost(communityPostID, 0);
					rating++;
				} else if (status == 1) {
					// Up -> Down
					status = -1;
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_selected);
					ratePost(communityPostID, -1);
					rating -= 2;
				} else {
					// None -> Down
					status = -1;
					downButton.setImageResource(R.drawable.right_down_selected);
					ratePost(communityPostID, -1);
					rating--;
				}
				upButton.setImageResource(R.drawable.right_up_default);
			}
			ratingTextView.setText(String.valueOf(rating));
		}
	}

	/**
	 * Sends the new vote for any post or reply ID: 1, -1, or 0 to clear it. Callers have already
	 * updated status, rating and icons, and a failed request is only logged, so the display is not
	 * rolled back.
	 */
	private void ratePost(long post_id, int rating) {
		StringBuffer sb = new StringBuffer();
		sb.append("https://api.schedule-board.example/v2/community/feed/")
				.append(post_id).append("/")
				.append("rating");
		String ratePostUrl = sb.toString();

		try {
			JSONObject params = new JSONObject();
			params.put("rating", rating);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.POST, ratePostUrl, params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Posts", "Rate", "");
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("CommunityPostActivity", error.toString());
						}
					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization",
							TSApplication.getAuthorizationKey());
					return params;

				}
			};
			VolleySingleton.getInstance(this).addToRequestQueue(
					jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// A result code of 555 from the sign-up screen is passed on to this activity's caller and
		// closes this screen. Any other result leaves the screen as it was.
		if (resultCode == 555) {
			setResult(resultCode);
			finish();
		}
	}
	/**
	 * Back Button Pressed
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Consumes both the down and up events of the back key, so the default handling never
		// runs. Only the down event finishes.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				setResult(RESULT_CANCELED);
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(e);
	}

	/**
	 * Caps the text's byte length in a given charset by limiting how many characters of each edit
	 * are accepted.
	 */
	public class ByteLengthFilter implements InputFilter {
		protected int mMaxByte;
		private String mCharset;

		public ByteLengthFilter(int maxbyte, String charset) {
			mMaxByte = maxbyte;
			mCharset = charset;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// The text as it would read after the edit: the part of dest before the edit, then the
			// new characters, then the rest of dest.
			String expected = new String();
			expected += dest.subSequence(0, dstart);
			expected += source.subSequence(start, end);
			expected += dest.subSequence(dend, dest.length());
			// The character budget for the whole text, minus the characters of dest that survive
			// the edit, is the number of new characters that fit.
			int keep = calculateMaxLength(expected)
					- (dest.length() - (dend - dstart));
			// Following the InputFilter contract, "" rejects the edit, null accepts it unchanged,
			// and a subsequence keeps only the first keep characters.
			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				return null;
			} else {
				return source.subSequence(start, start + keep);
			}
		}

		protected int calculateMaxLength(String expected) {
			// Extra bytes beyond one per character reduce the character budget. In KSC5601 a
			// Hangul character takes two bytes, so text with 10 Hangul characters allows 150
			// characters under a limit of 160.
			return mMaxByte - (getByteLength(expected) - expected.length());
		}

		private int getByteLength(String str) {
			int length = 0;

			try {
				// If the charset is unsupported, the stack trace is printed and the length stays
				// 0.
				length = str.getBytes(mCharset).length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return length;
		}
	}

	@Override
	public void onDestroy() {
		// The header's content view reference is cleared before the activity is torn down.
		contentTextView = null;

		super.onDestroy();
		System.gc();
	}

	/**
	 * 커뮤니티 포스트 어댑터
	 */
	private class CommunityPostRepliesListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int layout;
		/**
		 * This is the activity's repliesList itself, so inserts made in getReplies appear after
		 * notifyDataSetChanged.
		 */
		private ArrayList<CommunityPostItem> list = null;

		public CommunityPostRepliesListAdapter(Context _context, int _layout,
				ArrayList<CommunityPostItem> _list) {
			inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// Returns the row position, since rows have no stable ID here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled, so every view state below is set in each branch rather than only
			// when it differs from the layout default.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			final CommunityPostItem item = list.get(position);
			TextView contentTextView = (TextView) convertView
					.findViewById(R.id.textview_content);
			TextView ratingTextView = (TextView) convertView
					.findViewById(R.id.textview_rating);
			TextView createdAtTextView = (TextView) convertView
					.findViewById(R.id.textview_created_at);

			contentTextView.setText(item.getContent());

			final ImageButton upButton = (ImageButton) convertView
					.findViewById(R.id.button_up);
			final ImageButton downButton = (ImageButton) convertView
					.findViewById(R.id.button_down);

			// An image index of 0 marks the owner style. Otherwise, for example, color 20 maps to
			// rectColors[20 % 18] = rectColors[2], and image 23 maps to leftImages[3].
			if (list.get(position).getUserIconImage() == 0) {
				((DrawCommunityUser) convertView.findViewById(R.id.leftDraw))
						.setColor(OWNER_COLOR);
				((ImageView) convertView.findViewById(R.id.leftImage))
						.setImageResource(OWNER_IMAGE);
				contentTextView.setTextColor(OWNER_COLOR);
			} else {
				contentTextView.setTextColor(Color.parseColor("#333333"));
				((DrawCommunityUser) convertView.findViewById(R.id.leftDraw))
						.setColor(rectColors[list.get(position)
								.getUserIconColor() % COLOR_COUNT]);
				((ImageView) convertView.findViewById(R.id.leftImage))
						.setImageResource(leftImages[list.get(position)
								.getUserIconImage() % ICON_COUNT]);
			}

			// 시간 차이 구함
			String offsetText;
			// One second is added so a just-created reply shows at least 1 second. For example, an
			// age of 90,000 ms gives 91,000 ms and falls in the minutes branch as 1.
			long offset = System.currentTimeMillis() - item.getCreatedAt()
					+ 1000;
			if (offset < 1 * 60 * 1000) {
				offsetText = String.format(getResources().getString(
						R.string.seconds), offset / 1000);
			} else if (offset < 60 * 60 * 1000) {
				offsetText = String.format(getResources().getString(
						R.string.minutes), offset / 60 / 1000);
			} else if (offset < 24 * 60 * 60 * 1000) {
				offsetText = String.format(getResources().getString(
						R.string.hours), offset / 60 / 60 / 1000);
			} else if (offset < 7 * 24 * 60 * 60 * 1000) {
				offsetText = String.format(getResources().getString(
						R.string.days), offset / 24 / 60 / 60 / 1000);
			} else {
				// At seven days or more, the creation date is shown instead of an elapsed count.
				offsetText = DateUtils.formatDateTime(thisContext,
						item.getCreatedAt(), DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_MONTH);
			}

			createdAtTextView.setText(offsetText);
			ratingTextView.setText(String.valueOf(item.getRating()));

			// Visibility is set both ways because a recycled row may have belonged to an owned
			// reply.
			if (item.isOwn()) {
				upButton.setVisibility(View.INVISIBLE);
				downButton.setVisibility(View.INVISIBLE);
			} else {
				upButton.setVisibility(View.VISIBLE);
				downButton.setVisibility(View.VISIBLE);
				if (item.getStatus() == 1) {
					upButton.setImageResource(R.drawable.right_up_selected);
					downButton.setImageResource(R.drawable.right_down_default);
				} else if (item.getStatus() == -1) {
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_selected);
				} else {
					upButton.setImageResource(R.drawable.right_up_default);
					downButton.setImageResource(R.drawable.right_down_default);
				}

				// New listeners are attached on every bind, each capturing this row's position.
				// They read and change the reply item in the list, and the rebind then redraws the
				// icons.
				upButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent_sign_up;
						if (aaMainDrawerActivity.user_login == 0) {
							if (Build.VERSION.SDK_INT >= 11) {
								intent_sign_up = new Intent(thisContext,
										UserSignUpEmail.class);
							} else {
								intent_sign_up = new Intent(thisContext,
										UserSignUpEmailWithoutFacebook.class);
							}
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						} else if (list.get(position).getStatus() == 1) {
							list.get(position).setStatus(0);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_up_default);
							ratePost(list.get(position).getCommunityPostID(), 0);
							list.get(position).setRating(
									list.get(position).getRating() - 1);
						} else if (list.get(position).getStatus() == -1) {
							list.get(position).setStatus(1);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_up_selected);
							ratePost(list.get(position).getCommunityPostID(), 1);
							list.get(position).setRating(
									list.get(position).getRating() + 2);
						} else {
							list.get(position).setStatus(1);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_up_selected);
							ratePost(list.get(position).getCommunityPostID(), 1);
							list.get(position).setRating(
									list.get(position).getRating() + 1);
						}
					}
				});

				downButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent_sign_up;
						if (aaMainDrawerActivity.user_login == 0) {
							if (Build.VERSION.SDK_INT >= 11) {
								intent_sign_up = new Intent(thisContext,
										UserSignUpEmail.class);
							} else {
								intent_sign_up = new Intent(thisContext,
										UserSignUpEmailWithoutFacebook.class);
							}
							intent_sign_up.putExtra("type", "community");
							startActivityForResult(intent_sign_up, 1111);
						} else if (list.get(position).getStatus() == -1) {
							list.get(position).setStatus(0);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_down_default);
							ratePost(list.get(position).getCommunityPostID(), 0);
							list.get(position).setRating(
									list.get(position).getRating() + 1);
						} else if (list.get(position).getStatus() == 1) {
							list.get(position).setStatus(-1);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_down_selected);
							ratePost(list.get(position).getCommunityPostID(), -1);
							list.get(position).setRating(
									list.get(position).getRating() - 2);
						} else {
							list.get(position).setStatus(-1);
							repliesListAdapter.notifyDataSetChanged();
							((ImageButton) v)
									.setImageResource(R.drawable.right_down_selected);
							ratePost(list.get(position).getCommunityPostID(), -1);
							list.get(position).setRating(
									list.get(position).getRating() - 1);
						}
					}
				});
			}

			// The same view object is returned whether it was newly inflated or recycled.
			return convertView;
		}
	}
}

/*
 * Lets the user search for other users by nickname, workplace, major, gender and age range, and
 * lists the matches 20 to a page with a "view more" footer. Criteria come from the inline form
 * (goSearchButton) or from FriendsFindDialog, which returns them through onActivityResult. Each
 * result path reads the response map's "userArray" into FriendItem objects in m_lst, which the
 * inner adapter draws. The criteria and page fields persist between calls so addList can fetch the
 * next page with the same filters. On API 11+ a Facebook session helper reveals a Facebook-friends
 * button once a session is open.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.dalrenex.Timetable2.Items.FriendItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsFind extends Activity implements View.OnClickListener {
	private Session		session;
	private ImageButton	btnBack			, searchButton			, btnFacebookFriends;
	private Button		btnFoot, goSearchButton;
	private Context		thisContext;
	private ProgressBar	progressBar;
	/**
	 * Response map read by every result path: "result" must stringify to "1" for a search to count
	 * as a success, and "userArray" holds the JSON array text of the matched users.
	 */
	private Map<String, Object> json;	// 친구찾기(검색으로)
	private EditText edtUsername, edtWorkplace, edtMajor, edtStartAge, edtEndAge;
	private RadioGroup genderGroup;
	private RadioButton genderAll, genderMale, genderFemale;
	private RelativeLayout layout_search_result;
	/**
	 * Last-used search criteria, kept in fields so that addList repeats the same filters for later
	 * pages.
	 */
	private String username = "";
	private String workplace = "";
	private String major = "";
	/**
	 * Gender code taken from the radio group: 0 male, 1 female, 2 any; the default 2 matches the
	 * genderAll button.
	 */
	private int gender = 2;
	private String start_age = "0";
	private String end_age = "200";
	/**
	 * One-based page of the current search; each new search resets it to 1 and each footer click
	 * increments it.
	 */
	private int page;

	private UiLifecycleHelper uiHelper;

	/**
	 * Forwards every Facebook session state change to updateUI.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	private void onSessionStateChange(Session _session, SessionState state, Exception exception) {
		updateUI();
	}

	/**
	 * Caches the active session, whose access token the Facebook search reads, and only ever makes
	 * the Facebook button visible; nothing here hides it again.
	 */
	private void updateUI() {
		session = Session.getActiveSession();
		boolean enableButtons = (session != null && session.isOpened());

		if (enableButtons) {
			btnFacebookFriends.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// uiHelper is created only on SDK 11 and above, so each lifecycle forward must sit behind
		// the same check or it would call into a null helper.
		if (Build.VERSION.SDK_INT >= 11) {
			uiHelper.onPause();
			AppEventsLogger.deactivateApp(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 11) {
			uiHelper.onResume();
			AppEventsLogger.activateApp(this);

			// Because this call is inside the version check, the Facebook button stays hidden on
			// older devices.
			updateUI();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (Build.VERSION.SDK_INT >= 11) {
			uiHelper.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.friends_find);

		AbstractMain.setupAppview("FriendsFind");

		thisContext = this;

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		edtUsername = (EditText) findViewById(R.id.edtUsername);
		edtWorkplace = (EditText) findViewById(R.id.edtWorkplace);
		edtMajor = (EditText) findViewById(R.id.edtMajor);
		edtStartAge = (EditText) findViewById(R.id.edtStartAge);
		edtEndAge = (EditText) findViewById(R.id.edtEndAge);

		genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
		genderAll = (RadioButton) findViewById(R.id.genderAll);
		genderMale = (RadioButton) findViewById(R.id.genderMale);
		genderFemale = (RadioButton) findViewById(R.id.genderFemale);
		// Radio ids are replaced with the gender codes, so getCheckedRadioButtonId returns the
		// code directly: picking female gives 1, leaving the default gives 2.
		genderMale.setId(0);
		genderFemale.setId(1);
		genderAll.setId(2);
		// Must come after setId, because it selects by the new id 2.
		genderGroup.check(2);

		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		searchButton = (ImageButton) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);

		btnFacebookFriends = (ImageButton) findViewById(R.id.btnFacebookFriends);
		btnFacebookFriends.setOnClickListener(this);
		// Stays hidden until updateUI sees an open session.
		btnFacebookFriends.setVisibility(View.GONE);

		goSearchButton = (Button) findViewById(R.id.go_search_button);
		goSearchButton.setOnClickListener(this);

		lst = (ListView) findViewById(R.id.lst_result);

		layout_search_result = (RelativeLayout) findViewById(R.id.layout_search_result);

		if (Build.VERSION.SDK_INT >= 11) {
			uiHelper = new UiLifecycleHelper(this, callback);
			uiHelper.onCreate(savedInstanceState);
		}

		// An empty list and adapter are bound up front so the ListView always has an adapter
		// before the first search.
		m_lst = new ArrayList<FriendItem>();
		adapter = new FriendsSearchListAdapter(this, R.layout.friends_find_item, m_lst);
		if (!m_lst.isEmpty()) {
			lst.setAdapter(adapter);
			lst.setTextFilterEnabled(true);

			lst.setItemsCanFocus(true);
			lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		} else {
			lst.setAdapter(adapter);
			lst.setTextFilterEnabled(true);

			lst.setItemsCanFocus(true);
			lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		}

		// Row clicks only redraw the tapped row.
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				v.invalidate();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Facebook search: shows the result area and rebuilds the list from "userArray" with no
		// paging footer.
		if (v == btnFacebookFriends) {
			progressBar.setVisibility(View.VISIBLE);
			AbstractMain.setupEvent("Friends", "Search Facebook", "");
			layout_search_result.setVisibility(View.VISIBLE);
			// Any footer from a previous search is dropped and the field nulled, so a stale button
			// no longer matches the v == btnFoot check below.
			lst.removeFooterView(btnFoot);
			btnFoot = null;

			StringBuffer sb = new StringBuffer();

			sb.append("c_email").append("=").append(aaMainDrawerActivity.user_email).append("&");
			sb.append("fb_access_token").append("=").append(session.getAccessToken()).append("&");

			try {
				final JSONArray array = new JSONArray(json.get("userArray").toString());

				// A new list and adapter replace the old ones, and later addList calls append to
				// this new list.
				m_lst = new ArrayList<FriendItem>(array.length());
				adapter = new FriendsSearchListAdapter(this, R.layout.friends_find_item, m_lst);
				for (int i = 0; i < array.length(); i++) {
					JSONObject user = array.getJSONObject(i);

					// Each user needs all eleven keys with the right types; a missing key or a
					// non-integer where getInt is used throws, ending in the error toast and
					// leaving the screen.
					FriendItem m_item = new FriendItem(user.getInt("_num"), user.getString("facebook_id"), user.getInt("main_table_id"), user.getString("email"), user.getString("nick"), user.getInt("birthday"), user.getInt("gender"), user.getInt("age"), user.getInt("job_num"), user.getString("job"), user.getString("major"), 0);
					m_lst.add(m_item);
				}
				if (!m_lst.isEmpty()) {
					lst.setAdapter(adapter);
					lst.setTextFilterEnabled(true);

					lst.setItemsCanFocus(true);
					lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
				} else {
					lst.setAdapter(adapter);
					lst.setTextFilterEnabled(true);

					lst.setItemsCanFocus(true);
					lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
				}

				progressBar.setVisibility(View.GONE);

			} catch (Exception e) {
				e.printStackTrace();

				Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_LONG).show();
				onBackPressed();
			}
		}

		if (v == searchButton) {
			Intent intent_search = new Intent(thisContext, FriendsFindDialog.class);

			// Request code 347 must match the check in onActivityResult.
			startActivityForResult(intent_search, 347);
		}

		if (v == goSearchButton) {
			AbstractMain.setupEvent("Friends", "Search", "");
			layout_search_result.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			username = edtUsername.getText().toString();
			workplace = edtWorkplace.getText().toString();
			major = edtMajor.getText().toString();
			// Works as a gender code only because of the setId calls in onCreate.
			gender = genderGroup.getCheckedRadioButtonId();
			start_age = edtStartAge.getText().toString();
			end_age = edtEndAge.getText().toString();

			lst.removeFooterView(btnFoot);
			btnFoot = null;

			// A new search always restarts at the first page.
			page = 1;

			StringBuffer sb = new StringBuffer();

			sb.append("c_email").append("=").append(aaMainDrawerActivity.user_email).append("&");
			sb.append("nick").append("=").append(username).append("&");
			sb.append("job").append("=").append(workplace).append("&");
			sb.append("major").append("=").append(major).append("&");
			if (gender != 2)
				sb.append("gender").append("=").append(gender).append("&");
			sb.append("startAge").append("=").append(start_age).append("&");
			sb.append("endAge").append("=").append(end_age).append("&");
			sb.append("page").append("=").append(page).append("&");
			sb.append("interval").append("=").append("20").append("&");

			try {
				final String strResult = json.get("result").toString();
				// Any result other than "1" leaves the previous list on screen, while the keyboard
				// and progress bar are still hidden below.
				if (strResult.equals("1")) {
					try {
						final JSONArray array = new JSONArray(json.get("userArray").toString());

						m_lst = new ArrayList<FriendItem>(array.length());
						adapter = new FriendsSearchListAdapter(this, R.layout.friends_find_item, m_lst);
						for (int i = 0; i < array.length(); i++) {
							JSONObject user = array.getJSONObject(i);

							FriendItem m_item = new FriendItem(user.getInt("_num"), user.getString("facebook_id"), user.getInt("main_table_id"), user.getString("email"), user.getString("nick"), user.getInt("birthday"), user.getInt("gender"), user.getInt("age"), user.getInt("job_num"), user.getString("job"), user.getString("major"), 0);
							m_lst.add(m_item);
						}
						// A full page of exactly 20 rows suggests more may exist, so a "view more"
						// footer is added: 20 rows get a footer, 13 rows do not. Its click reaches
						// onClick and then addList.
						if (array.length() == 20) {
							btnFoot = new Button(this);
							btnFoot.setBackgroundColor(Color.argb(0, 0, 0, 0));
							btnFoot.setBackgroundResource(R.drawable.mixlist_item);
							// Footer height is one eighth of the screen height, for example 240 px
							// on a 1920 px tall screen.
							btnFoot.setHeight(getResources().getDisplayMetrics().heightPixels / 8);
							btnFoot.setText(getString(R.string.viewmore));

							lst.addFooterView(btnFoot);
							btnFoot.setOnClickListener(this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (!m_lst.isEmpty()) {
						lst.setAdapter(adapter);
						lst.setTextFilterEnabled(true);

						lst.setItemsCanFocus(true);
						lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					} else {
						lst.setAdapter(adapter);
						lst.setTextFilterEnabled(true);

						lst.setItemsCanFocus(true);
						lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					}
				}

				// Hides the soft keyboard opened by the search fields.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);

				progressBar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();

				Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_LONG).show();
				onBackPressed();
			}
		}

		if (v == btnBack)
			onBackPressed();

		// The footer button shares this listener and loads the next page.
		if (v == btnFoot) {
			addList();
		}

	}

	/**
	 * Loads the next page for the saved criteria, appends its rows to m_lst and refreshes the
	 * adapter. The footer is removed only when a page comes back empty: after 20 rows, a click
	 * fetches page 2; 7 more rows give 27 and the footer stays, and an empty page then removes it.
	 * Any other exception is swallowed silently.
	 */
	public void addList() {
		try {
			progressBar.setVisibility(View.VISIBLE);

			page++;

			StringBuffer sb = new StringBuffer();

			sb.append("c_email").append("=").append(aaMainDrawerActivity.user_email).append("&");
			sb.append("nick").append("=").append(username).append("&");
			sb.append("job").append("=").append(workplace).append("&");
			sb.append("major").append("=").append(major).append("&");
			if (gender != 2)
				sb.append("gender").append("=").append(gender).append("&");
			sb.append("startAge").append("=").append(start_age).append("&");
			sb.append("endAge").append("=").append(end_age).append("&");
			sb.append("page").append("=").append(page).append("&");
			sb.append("interval").append("=").append("20").append("&");

			try {
				final JSONArray array = new JSONArray(json.get("userArray").toString());

				// Appends to the existing m_lst instead of replacing it, so earlier pages stay
				// visible.
				for (int i = 0; i < array.length(); i++) {
					JSONObject user = array.getJSONObject(i);

					FriendItem m_item = new FriendItem(user.getInt("_num"), user.getString("facebook_id"), user.getInt("main_table_id"), user.getString("email"), user.getString("nick"), user.getInt("birthday"), user.getInt("gender"), user.getInt("age"), user.getInt("job_num"), user.getString("job"), user.getString("major"), 0);
					m_lst.add(m_item);
				}
				if (array.length() == 0) {
					lst.removeFooterView(btnFoot);
					btnFoot = null;
				}
				progressBar.setVisibility(View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// notifyDataSetChanged is enough because the adapter holds this same m_lst object.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 555 is the code FriendsFindDialog sets with its search data; backing out of the dialog
		// returns a different code and is ignored here.
		if (requestCode == 347 && resultCode == 555) {
			progressBar.setVisibility(View.VISIBLE);

			// Keeps the keyboard hidden when the result screen returns.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// Extras use the keys the dialog writes; gender arrives as the 0/1/2 code.
			Bundle bundle = data.getExtras();

			username = bundle.getString("username");
			workplace = bundle.getString("workplace");
			major = bundle.getString("major");
			gender = bundle.getInt("gender");
			start_age = bundle.getString("start_age");
			end_age = bundle.getString("end_age");

			AbstractMain.setupEvent("Friends", "Search", "");

			lst.removeFooterView(btnFoot);
			btnFoot = null;

			// A new search from the dialog always restarts at the first page.
			page = 1;

			StringBuffer sb = new StringBuffer();

			sb.append("c_email").append("=").append(aaMainDrawerActivity.user_email).append("&");
			sb.append("nick").append("=").append(username).append("&");
			sb.append("job").append("=").append(workplace).append("&");
			sb.append("major").append("=").append(major).append("&");
			if (gender != 2)
				sb.append("gender").append("=").append(gender).append("&");
			sb.append("startAge").append("=").append(start_age).append("&");
			sb.append("endAge").append("=").append(end_age).append("&");
			sb.append("page").append("=").append(page).append("&");
			sb.append("interval").append("=").append("20").append("&");
			try {
				final String strResult = json.get("result").toString();
				if (strResult.equals("1")) {
					try {
						final JSONArray array = new JSONArray(json.get("userArray").toString());

						m_lst = new ArrayList<FriendItem>(array.length());
						adapter = new FriendsSearchListAdapter(this, R.layout.friends_find_item, m_lst);
						for (int i = 0; i < array.length(); i++) {
							JSONObject user = array.getJSONObject(i);

							FriendItem m_item = new FriendItem(user.getInt("_num"), user.getString("facebook_id"), user.getInt("main_table_id"), user.getString("email"), user.getString("nick"), user.getInt("birthday"), user.getInt("gender"), user.getInt("age"), user.getInt("job_num"), user.getString("job"), user.getString("major"), 0);
							m_lst.add(m_item);
						}
						if (array.length() == 20) {
							btnFoot = new Button(this);
							btnFoot.setBackgroundColor(Color.argb(0, 0, 0, 0));
							btnFoot.setBackgroundResource(R.drawable.mixlist_item);
							btnFoot.setHeight(getResources().getDisplayMetrics().heightPixels / 8);
							btnFoot.setText(getString(R.string.viewmore));

							lst.addFooterView(btnFoot);
							btnFoot.setOnClickListener(this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (!m_lst.isEmpty()) {
						lst.setAdapter(adapter);
						lst.setTextFilterEnabled(true);

						lst.setItemsCanFocus(true);
						lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					} else {
						lst.setAdapter(adapter);
						lst.setTextFilterEnabled(true);

						lst.setItemsCanFocus(true);
						lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					}
				}

				// Here the result area is shown only after the response is read, unlike the inline
				// search, which shows it first.
				layout_search_result.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();

				Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_LONG).show();
				onBackPressed();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Same version guard as creation, since uiHelper exists only on SDK 11 and above.
		if (Build.VERSION.SDK_INT >= 11)
			uiHelper.onDestroy();

		super.onDestroy();
		System.gc();
	}

	/**
	 * Shared by onCreate, onClick and addList. The adapter wraps m_lst by reference, so whenever
	 * the list is replaced, a new adapter is built and set with it.
	 */
	private ArrayList<FriendItem>	m_lst;
	private FriendsSearchListAdapter	adapter;
	private ListView					lst;

	/**
	 * Binds FriendItem rows into friends_find_item views, reusing recycled views; each item id is
	 * simply its position.
	 */
	private class FriendsSearchListAdapter extends BaseAdapter {
		private LayoutInflater			inflater;
		private int						layout;
		private ArrayList<FriendItem>	list;

		public FriendsSearchListAdapter(Context _context, int _layout, ArrayList<FriendItem> _list) {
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

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			TextView txtName = (TextView) convertView.findViewById(R.id.txtUsername);
			txtName.setText(list.get(position).getUsername());

			TextView txtJobMajor = (TextView) convertView.findViewById(R.id.txtJobMajor);
			// With an empty job the row shows "- " plus the major, otherwise the job and major
			// separated by a space.
			if (list.get(position).getJob().equals(""))
				txtJobMajor.setText("- " + list.get(position).getMajor());
			else
				txtJobMajor.setText(list.get(position).getJob() + " " + list.get(position).getMajor());

			TextView txtAgeGender = (TextView) convertView.findViewById(R.id.txtAgeGender);
			// A birthday above 100000 is treated as a full date, and its first four digits are
			// shown with the gender: 19950312 with gender 0 gives "1995, " plus the male label.
			// Smaller values show only the gender. Gender 0 is male and every other value is
			// female.
			if (list.get(position).getBirthday() > 100000) {
				if (list.get(position).getGender() == 0) {
					txtAgeGender.setText(String.valueOf(list.get(position).getBirthday()).substring(0, 4) + ", " + getString(R.string.gender_male));
				} else {
					txtAgeGender.setText(String.valueOf(list.get(position).getBirthday()).substring(0, 4) + ", " + getString(R.string.gender_female));
				}
			} else {
				if (list.get(position).getGender() == 0)
					txtAgeGender.setText(getString(R.string.gender_male));
				else
					txtAgeGender.setText(getString(R.string.gender_female));
			}

			// The add button only redraws itself, and a fresh listener is attached on every bind.
			Button btnAdd = (Button) convertView.findViewById(R.id.btnAdd);
			btnAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					v.invalidate();
				}
			});

			return convertView;
		}
	}
}

/*
 * Lets the user pick an entry of the kind named by the "type" extra from server search results, or
 * submit a new one, and hands its name and id back to the caller as the activity result. onCreate
 * reads the type, builds the endpoint base, wires the buttons and search field, and starts an
 * empty search. search() sends a GET with the encoded keyword; its reply rebuilds keywordsList
 * through jsonToList, binds a fresh keywordsListAdapter and reveals one of two add buttons. The
 * add buttons open a dialog whose text goes to addKeyword, and either a list tap or a successful
 * add reply fills the shared data intent and finishes with RESULT_OK.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.KeywordItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UserFindSchool extends Activity implements View.OnClickListener {

	private ListView listView;
	private Button addKeywordButton;
	private ImageButton backButton;
	private ImageButton addKeyword2Button;
	private Button searchButton;
	private EditText searchEditText;
	/**
	 * Search clicks only run a search while this is false; nothing in the shown code sets it.
	 */
	private boolean keyword_flag = false;

	/**
	 * Replaced as a whole on each parsed reply; the list-tap handler reads positions from it, so
	 * it must hold the same items the bound adapter shows.
	 */
	private ArrayList<KeywordItem> keywordsList;
	private keywordsListAdapter adapter;
	/**
	 * One result intent shared by the list tap and the add reply, each putting "name" and "id"
	 * extras into it before finishing.
	 */
	private Intent data = new Intent();

	private AVLoadingIndicatorView progressBar;
	private Context thisContext;
	private String keywordsUrl;

	/**
	 * Overwritten in onCreate from the extra; it also picks the JSON array key read from search
	 * replies.
	 */
	private String type = "univs";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_find_keyword);
		thisContext = getApplicationContext();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller must supply a "type" string extra, since getExtras returns null when there
		// are none and the later equals checks need a non-null type.
		type = extras.getString("type");
		// Base used by search for every type except "univs", which has its own endpoint.
		this.keywordsUrl = "http://api.campus.example/v2/keywords/" + type + "/";

		TSApplication.setupAppview("UserFindKeywords-" + type);

		progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressbar);
		listView = (ListView) findViewById(R.id.listview);
		searchEditText = (EditText) findViewById(R.id.edittext_search);
		searchButton = (Button) findViewById(R.id.button_search);
		backButton = (ImageButton) findViewById(R.id.button_back);
		addKeywordButton = (Button) findViewById(R.id.button_add_keyword);
		addKeyword2Button = (ImageButton) findViewById(R.id.button_add_keyword_2);

		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addKeywordButton.setOnClickListener(this);
		addKeyword2Button.setOnClickListener(this);

		// Anything other than "univs" or "major" falls through to the job strings.
		if (type.equals("univs")) {
			searchEditText.setHint(getString(R.string.find_school));
			addKeywordButton.setText(getString(R.string.no_result_school));
		} else if (type.equals("major")) {
			searchEditText.setHint(getString(R.string.find_concentration));
			addKeywordButton.setText(getString(R.string.no_result_concentration));
		} else {
			searchEditText.setHint(getString(R.string.find_job));
			addKeywordButton.setText(getString(R.string.no_result_job));
		}

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false leaves the editor's default handling of the action in place
				// after the click is forwarded.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchButton.performClick();
				}

				return false;
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A single character enables the button, but onClick still needs two characters
				// before it searches.
				if (s.length() >= 1) {
					searchButton.setEnabled(true);
				} else {
					searchButton.setEnabled(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) { }
		});
		// Calls search directly, so it skips the two-character check; the URL ends in "?keyword="
		// with an empty value.
		search("");
	}

	private void search(String keyword) {

		try {
			// For example "New York" becomes "New+York"; if encoding throws, the raw keyword is
			// used as is.
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Both add buttons stay hidden until the reply or error handler decides which one to show,
		// so one left from an earlier search does not linger.
		addKeywordButton.setVisibility(View.GONE);
		addKeyword2Button.setVisibility(View.GONE);

		// This local shadows the field, so the field keeps the base URL across searches.
		String keywordsUrl = "";
		StringBuffer url = new StringBuffer();
		// For example type "major" and keyword "art" give the base URL followed by "?keyword=art".
		url.append(type.equals("univs") ? "https://campus.example/lecture/universities" : this.keywordsUrl);
		url.append("?");
		url.append("keyword");
		url.append("=");
		url.append(keyword);
		keywordsUrl = url.toString();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, keywordsUrl, null,
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						System.out.println("keywords: " + response.toString());
						// The array is read under the key equal to type; a missing key or bad
						// entry throws into the catch below, leaving the add buttons hidden.
						JSONArray array = response.getJSONArray(type);
						int length = array.length();
						jsonToList(array);
						adapter = new keywordsListAdapter(thisContext, R.layout.user_find_keyword_item, keywordsList);

						// An empty result shows the wide button with the "no result" text;
						// otherwise only the small image button appears.
						if (length == 0) {
							addKeywordButton.setVisibility(View.VISIBLE);
						} else {
							addKeyword2Button.setVisibility(View.VISIBLE);
						}

						listView.setAdapter(adapter);
						// Set again on each reply; it reads keywordsList, the same list just
						// handed to the adapter, so positions line up.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
								data.putExtra("name",keywordsList.get(position).getName());
								data.putExtra("id", keywordsList.get(position).getId());
								setResult(RESULT_OK, data);
								finish();

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A null networkResponse means no HTTP reply arrived, as on a timeout or with no
				// connection. Status codes other than 503 and 401 get the network error toast, and
				// the add button is offered in every case.
				if (error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				} else if (error.networkResponse.statusCode == 503) {
					ErrorUtils.UnderConstruction(thisContext);
					Log.e("UserFindKeyword", String.valueOf(error.networkResponse.statusCode));
				} else if (error.networkResponse.statusCode == 401) {
					ErrorUtils.logout(UserFindSchool.this);
					Log.e("UserFindKeyword", String.valueOf(error.networkResponse.statusCode));
				} else {
					poornetwork();
				}
				addKeyword2Button.setVisibility(View.VISIBLE);
			}
		});

		// Each attempt waits up to 20 seconds, with Volley's default retry count and backoff
		// multiplier.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);

		// The keyboard is hidden as soon as the request is queued, before any reply arrives.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton) {
			if (!keyword_flag) {
				// For example "a" shows the toast and returns, while "ab" is searched.
				if (searchEditText.getText().length() < 2) {
					Toast.makeText(this, getString(R.string.input_more_2),
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					search(searchEditText.getText().toString());
				}

			}
		}

		if(v == addKeywordButton || v == addKeyword2Button) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();

			if (type.equals("univs")) {
				builder.setTitle(getString(R.string.add_school_keyword));
			} else if (type.equals("major")) {
				builder.setTitle(getString(R.string.add_concentration_keyword));
			} else {
				builder.setTitle(getString(R.string.add_job_keyword));
			}

			builder.setView(inflater.inflate(R.layout.add_keyword_dialog, null))
					// Add action buttons
					.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// addEditText is read when the button is pressed, by which time the
							// code below has assigned it.
							addKeyword(addEditText.getText().toString());
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			// The dialog is shown before the field is looked up, so its inflated content is
			// attached and findViewById can find it.
			ad = builder.create();
			ad.show();
			addEditText = (EditText)ad.findViewById(R.id.edittext_add);
			// The current search text is prefilled so the user can submit what they were looking
			// for.
			addEditText.setText(searchEditText.getText());
			addEditText.didTouchFocusSelect();
		}
		if(v == backButton) {
			finish();
		}

	}

	/**
	 * Kept as fields so the positive-button callback can reach the text field of the dialog opened
	 * most recently.
	 */
	private EditText addEditText = null;
	private AlertDialog ad = null;

	/**
	 * Posts a JSON body with the keyword under "univ_name"; a reply carrying univ_name and univ_id
	 * ends the activity with RESULT_OK, while a reply missing them or any error ends it with
	 * RESULT_CANCELED, so the screen closes in every case.
	 */
	private void addKeyword(String keyword) {
		JSONObject jsons = new JSONObject();
		try {
			jsons.put("univ_name", keyword);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
				"https://campus.example/lecture/university/add", jsons,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							data.putExtra("name",response.getString("univ_name"));
							data.putExtra("id", response.getLong("univ_id"));
							setResult(RESULT_OK, data);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
							progressBar.hide();
							setResult(RESULT_CANCELED);
							finish();
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The status is logged whenever one exists; unlike search, statuses other than 503
				// and 401 get no toast here.
				if (error.networkResponse != null) {
					Log.e("UserFind", String.valueOf(error.networkResponse.statusCode));
				}
				if (error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				} else if (error.networkResponse.statusCode == 503) {
					ErrorUtils.UnderConstruction(thisContext);
				} else if (error.networkResponse.statusCode == 401) {
					ErrorUtils.logout(UserFindSchool.this);
				}
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
	}

	/**
	 * Item ids are simply positions, and rows are recycled, so getView sets every label both ways
	 * instead of only when a value is present.
	 */
	private class keywordsListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int layout;
		private ArrayList<KeywordItem> list;

		public keywordsListAdapter(Context context, int alayout, ArrayList<KeywordItem> alist) {
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = alayout;
			this.list = alist;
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

			if(convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			// Both branches are needed because a reused row may still carry the previous row's
			// visibility.
			if (list.get(position).hasCourse()) { // course support label
				convertView.findViewById(R.id.textview_course_support).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.textview_course_support).setVisibility(View.GONE);
			}

			((TextView)convertView.findViewById(R.id.textview_name)).setText(list.get(position).getName());

			// When the prefix resource is empty, a count of 1 shows "1 " plus user_now and 3 shows
			// "3 " plus users_now; otherwise the prefix and a space come first. A count of 0
			// clears the text so a recycled row shows nothing.
			if(getString(R.string.before_user).equals("")) {
				if(list.get(position).getCount() == 0) {
					((TextView)convertView.findViewById(R.id.textview_count)).setText("");
				} else if(list.get(position).getCount() == 1){
					((TextView)convertView.findViewById(R.id.textview_count)).setText(String.valueOf(list.get(position).getCount())+" " + getString(R.string.user_now));
				} else {
					((TextView)convertView.findViewById(R.id.textview_count)).setText(String.valueOf(list.get(position).getCount())+" " + getString(R.string.users_now));
				}
			} else {
				if(list.get(position).getCount() == 0) {
					((TextView)convertView.findViewById(R.id.textview_count)).setText("");
				} else if(list.get(position).getCount() == 1){
					((TextView)convertView.findViewById(R.id.textview_count)).setText(getString(R.string.before_user) + " " + String.valueOf(list.get(position).getCount())+" " + getString(R.string.user_now));
				} else {
					((TextView)convertView.findViewById(R.id.textview_count)).setText(getString(R.string.before_user) + " " + String.valueOf(list.get(position).getCount())+" " + getString(R.string.users_now));
				}
			}
			return convertView;
		}
	}

	private void jsonToList(JSONArray array) throws JSONException {
		// A new list is made so each search shows only its own results; an entry without id, name,
		// count or region throws to the caller, stopping the loop partway.
		keywordsList = new ArrayList<>();

		int length = array.length();
		for(int i = 0; i < length; i++) {
			JSONObject keywordJSON = array.getJSONObject(i);
			KeywordItem keyword = new KeywordItem(
					keywordJSON.getLong("id"),
					keywordJSON.getString("name"),
					keywordJSON.getInt("count"),
					keywordJSON.getString("region")
			);
			keywordsList.add(keyword);
		}
	}

	/**
	 * Reached from search only for error statuses other than 503 and 401.
	 */
	void poornetwork() {
		Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_LONG)
				.show();
	}
}

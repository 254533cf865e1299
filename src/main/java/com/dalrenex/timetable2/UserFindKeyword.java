/*
 * Lets the user pick a keyword of the kind named by the launching intent's "type" extra, either by
 * searching the server's list or by creating a new keyword, and hands the choice back to the
 * caller. onCreate wires the search field and the buttons. search sends a GET request, and its
 * response fills keywordsList and a new keywordsListAdapter. A tap on a row, or a successful
 * addKeyword POST, writes "name" and "id" into the shared data intent, sets RESULT_OK and
 * finishes. The add buttons open a dialog whose field is stored in addEditText once the dialog is
 * shown, so the dialog's positive button can read it.
 */
package com.dalrenex.Timetable2;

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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.KeywordItem;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFindKeyword extends Activity implements View.OnClickListener {
	/**
	 * When true, onClick ignores search clicks.
	 */
	private boolean keyword_flag = false;
	private Button searchButton;
	private EditText searchEditText;
	private ProgressBar progressBar;
	private Button addKeywordButton;
	private ImageButton backButton;
	private ListView listView;
	private keywordsListAdapter adapter;
	private ArrayList<KeywordItem> keywordsList;
	/**
	 * Result intent shared by the row-click handler and the add response; it is filled just before
	 * setResult.
	 */
	private Intent data = new Intent();
	private Context thisContext;
	private String keywordsUrl;
	/**
	 * Keyword category, replaced in onCreate by the "type" extra. It forms the URL path segment,
	 * names the JSON object that holds the results, and picks the hints and dialog titles; any
	 * value other than "schools" or "concentrations" gets the job texts.
	 */
	private String type = "schools";
	private ImageButton addKeyword2Button;
	/**
	 * Assigned only after the add dialog is shown, because the dialog's views exist only from then
	 * on; the dialog's positive button reads it.
	 */
	private EditText addEditText = null;
	private AlertDialog ad = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_find_keyword);
		thisContext = getApplicationContext();
		// The extras must contain "type". A search URL is this base followed by the encoded query,
		// and an add POSTs to the base itself.
		type = getIntent().getExtras().getString("type");
		keywordsUrl = "http://api.schedule.example/v2/keywords/" + type + "/";

		// For Analytics
		AbstractMain.setupAppview("UserFindKeywords" + "-" + type);

		// ui
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		listView = (ListView) findViewById(R.id.listview);
		searchEditText = (EditText) findViewById(R.id.edittext_search);
		searchButton = (Button) findViewById(R.id.button_search);
		backButton = (ImageButton) findViewById(R.id.button_back);
		addKeywordButton = (Button) findViewById(R.id.button_add_keyword);
		addKeyword2Button = (ImageButton) findViewById(R.id.button_add_keyword_2);

		// event listener
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addKeywordButton.setOnClickListener(this);
		addKeyword2Button.setOnClickListener(this);

		// set hints & add keyword button text
		if (type.equals("schools")) {
			searchEditText.setHint(getString(R.string.find_school));
			addKeywordButton.setText(getString(R.string.no_result_school));
		} else if (type.equals("concentrations")) {
			searchEditText.setHint(getString(R.string.find_concentration));
			addKeywordButton
					.setText(getString(R.string.no_result_concentration));
		} else {
			searchEditText.setHint(getString(R.string.find_job));
			addKeywordButton.setText(getString(R.string.no_result_job));
		}

		searchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The keyboard's search action goes through the same click path as the
						// button, and returning false still lets the editor's default handling
						// run.
						if (actionId == EditorInfo.IME_ACTION_SEARCH)
							searchButton.performClick();

						return false;
					}
				});

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The button is enabled from one character on, but search requires two, so a
				// single character produces a toast instead of a request.
				if (s.length() >= 1)
					searchButton.setEnabled(true);
				else
					searchButton.setEnabled(false);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * URL-encodes the query, so "a b" becomes "a+b", and checks the length of the raw field. It
	 * then shows the spinner, hides both add buttons and queues a GET request; the outcome decides
	 * which add button comes back.
	 */
	private void search(String query) {

		// search keyword with url
		try {
			query = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// keyword length check
		if (searchEditText.getText().length() < 2) {
			Toast.makeText(UserFindKeyword.this, getString(R.string.input_more_2), Toast.LENGTH_SHORT)
					.show();
		} else {
			progressBar.setVisibility(View.VISIBLE);
			addKeywordButton.setVisibility(View.GONE);
			addKeyword2Button.setVisibility(View.GONE);

			StringBuffer sb = new StringBuffer();
			sb.append(keywordsUrl).append(query);
			String searchKeywordsUrl = sb.toString();

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, searchKeywordsUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// http request success
							try {
								System.out.println("keywords: "
										+ response.toString());
								
								// The response must be an object keyed by type that holds an
								// "items" array of objects with id, name and count. A missing key
								// falls into the catch below, which only hides the spinner and
								// leaves both add buttons hidden.
								JSONArray keywords = response.getJSONObject(
										type).getJSONArray("items");
								int num_keywords = keywords.length();

								// A new list and adapter are built for each response, so earlier
								// results are replaced and not appended; the adapter keeps the
								// same list reference that the loop below fills.
								keywordsList = new ArrayList<KeywordItem>();
								adapter = new keywordsListAdapter(
										thisContext,
										R.layout.user_find_keyword_item,
										keywordsList);

								for (int i = 0; i < num_keywords; i++) {
									JSONObject keyword = keywords
											.getJSONObject(i);
									KeywordItem item = new KeywordItem(
											keyword.getLong("id"),
											keyword.getString("name"),
											keyword.getInt("count"));
									keywordsList.add(item);
								}

								// set visibility of add keyword button
								if (num_keywords == 0) {
									addKeywordButton.setVisibility(View.VISIBLE);
								} else {
									addKeyword2Button
											.setVisibility(View.VISIBLE);
								}

								// set list adapter
								listView.setAdapter(adapter);
								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// select keyword and return it to
										// the caller
										data.putExtra("name", keywordsList.get(position).getName());
										// The position indexes keywordsList directly, because the
										// adapter shows that list in order.
										data.putExtra("id", keywordsList.get(position).getId());
										setResult(RESULT_OK, data);
										finish();
									}
								});

								progressBar.setVisibility(View.INVISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
								progressBar.setVisibility(View.INVISIBLE);
								
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("UserFindKeyword", error.networkResponse != null
									? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error));
							progressBar.setVisibility(View.INVISIBLE);
							// After any error the small add button is shown again, so the user can
							// still create a keyword.
							addKeyword2Button.setVisibility(View.VISIBLE);
				        	// A null networkResponse means no HTTP reply arrived. 503 and 401 get
				        	// their own handling, and every other status code gets the generic
				        	// network toast.
				        	if(error.networkResponse == null)
								ErrorUtils.NetworkUnavailable(thisContext);
				        	else if(error.networkResponse.statusCode == 503) {
				        		ErrorUtils.UnderConstruction(thisContext);
				        	} else if(error.networkResponse.statusCode == 401) {
				        		ErrorUtils.logout(UserFindKeyword.this);
				        	} else {
				        		poornetwork();
				        	}
						}
					});

			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is hidden after the request is queued so the results list is not
			// covered.
			imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		}

	}

	/**
	 * Shows each KeywordItem's name and a user-count line. getItemId returns the position, so row
	 * ids are not the server ids.
	 */
	private class keywordsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<KeywordItem> list;
		private int layout;

		public keywordsListAdapter(Context _context, int _layout,
				ArrayList<KeywordItem> _list) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled row views are reused, and a row is inflated only when none is passed
				// in.
				convertView = inflater.inflate(layout, parent, false);
			}

			TextView keywordName = (TextView) convertView
					.findViewById(R.id.textview_name);
			keywordName.setText(list.get(position).getName());

			// set user count
			if (getString(R.string.before_user).equals("")) {
				if (list.get(position).getCount() == 0)
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText("");
				else if (list.get(position).getCount() == 1)
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText(String.valueOf(list.get(position)
									.getCount())
									+ " "
									+ getString(R.string.user_now));
				else
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText(String.valueOf(list.get(position)
									.getCount())
									+ " "
									+ getString(R.string.users_now));
			} else {
				if (list.get(position).getCount() == 0)
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText("");
				else if (list.get(position).getCount() == 1)
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText(getString(R.string.before_user)
									+ " "
									+ String.valueOf(list.get(position)
											.getCount())
									+ " "
									+ getString(R.string.user_now));
				else
					((TextView) convertView.findViewById(R.id.textview_count))
							.setText(getString(R.string.before_user)
									+ " "
									+ String.valueOf(list.get(position)
											.getCount())
									+ " "
									+ getString(R.string.users_now));
			}
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {

		// if search button clicked...
		if (v == searchButton) {
			if (keyword_flag) {

			} else {
				search(searchEditText.getText().toString());
			}
		}

		// if add keyword button clicked...
		if (v == addKeywordButton || v == addKeyword2Button) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();

			if (type.equals("schools"))
				builder.setTitle(getString(R.string.add_school_keyword));
			else if (type.equals("concentrations"))
				builder.setTitle(getString(R.string.add_concentration_keyword));
			else
				builder.setTitle(getString(R.string.add_job_keyword));
			builder.setView(inflater.inflate(R.layout.add_keyword_dialog, null))
					.setPositiveButton(R.string.set,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// add the new keyword on the server
									addKeyword(addEditText.getText().toString());
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			ad = builder.create();
			ad.show();
			// The dialog's content exists only after show(), so this lookup must follow ad.show().
			// The field is then prefilled with the current search text.
			addEditText = (EditText) ad.findViewById(R.id.edittext_add);
			addEditText.setText(searchEditText.getText());
			addEditText.didTouchFocusSelect();
		}
		if (v == backButton) {
			finish();
		}
	}

	/**
	 * POSTs {"name": name} to the type's base URL. On success the server's returned name and id go
	 * back to the caller with RESULT_OK; a parse failure or any HTTP error finishes with
	 * RESULT_CANCELED, so the picker always closes after an add attempt.
	 */
	private void addKeyword(String name) {
		progressBar.setVisibility(View.VISIBLE);

		JSONObject params = new JSONObject();
		try {
			params.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, keywordsUrl, params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {		
							// flash add message
							Toast.makeText(thisContext, getString(R.string.comp_add_keyword), Toast.LENGTH_SHORT)
									.show();
							System.out.println("add " + type + ": " + response.toString());
							data.putExtra("name", response.getString("name"));
							data.putExtra("id", response.getLong("id"));
							setResult(RESULT_OK, data);
							finish();

							progressBar.setVisibility(View.INVISIBLE);

						} catch (Exception e) {
							e.printStackTrace();
							progressBar.setVisibility(View.INVISIBLE);
							setResult(RESULT_CANCELED);
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
				        // Logs the status code when there is an HTTP reply, otherwise the error
				        // itself.
				        Log.e("UserFind", error.networkResponse != null
				        		? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error));
				        if(error.networkResponse == null)
							ErrorUtils.NetworkUnavailable(thisContext);
				        else if(error.networkResponse.statusCode == 503) {
				        	ErrorUtils.UnderConstruction(thisContext);
				        } else if(error.networkResponse.statusCode == 401) {
				        	ErrorUtils.logout(UserFindKeyword.this);
				        } 
				        setResult(RESULT_CANCELED);
						finish();
					}
				});

		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

	}
	

	/**
	 * Called by search for HTTP errors other than 503 and 401.
	 */
	void poornetwork() {
		Toast.makeText(UserFindKeyword.this, getString(R.string.err_network), Toast.LENGTH_LONG).show();
	}
}

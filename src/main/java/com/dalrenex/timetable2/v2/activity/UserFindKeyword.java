/*
 * Lets the user search a server-side keyword list of one kind (schools, concentrations, or
 * anything else treated as jobs, taken from the "type" extra) and returns the chosen or newly
 * created keyword to the starting activity. onCreate builds the base URL from the type and wires
 * the views. The search button, or the keyboard's search action, calls search, which sends a GET
 * and fills the list through keywordsListAdapter. Tapping a row, or a successful POST from
 * addKeyword after the add dialog, writes "name" and "id" into the shared data intent, sets
 * RESULT_OK and finishes. search hides both add buttons, and its callbacks show one of them again.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.KeywordItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFindKeyword extends Activity implements View.OnClickListener {

	//basic flags & data
	private boolean keyword_flag = false;
	/**
	 * Result intent shared by the row click handler and addKeyword; both put a String "name" and a
	 * long "id" into it before calling setResult.
	 */
	private Intent data = new Intent();
	
	/**
	 * Replaced in onCreate by the "type" extra. It is also the key under which the search response
	 * nests its items, so it must match the server's grouping name.
	 */
	private String type = "schools";
	
	//url strings
	private String keywordsUrl;
	
	//thisContext
	private Context thisContext;
	
	//edittexts
	private EditText searchEditText;
	/**
	 * Assigned only after the add dialog is shown; the dialog's positive button reads it.
	 */
	private EditText addEditText = null;
	
	//buttons
	private Button searchButton;
	private ImageButton backButton;
	private Button addKeywordButton;
	private ImageButton addKeyword2Button;
	private AlertDialog ad = null;

	//listview interactors
	private ListView listView;
	/**
	 * Both the adapter and keywordsList are rebuilt on every search response. The row click
	 * indexes keywordsList by position, so the adapter must wrap that same list.
	 */
	private keywordsListAdapter adapter;
	private ArrayList<KeywordItem> keywordsList;
	private ProgressBar progressBar;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_find_keyword);
		
		// Application context, used by the list adapter and by toasts and error helpers called
		// from network callbacks.
		thisContext = this.getApplicationContext();
		
		// The caller must supply a "type" extra; with no extras at all, getExtras() returns null
		// and this line throws.
		type = this.getIntent().getExtras().getString("type");
		
		// For "schools" the base URL ends in "/v2/keywords/schools/". search appends the encoded
		// query to it, and addKeyword posts to it unchanged.
		keywordsUrl = "https://api.sample.example/v2/keywords/" + type + "/";

		TSApplication.setupAppview("UserFindKeywords-" + type);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		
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
		
		// Any type other than "schools" or "concentrations" falls through to the job hint and
		// label.
		if(type.equals("schools")){
			searchEditText.setHint(getString(R.string.find_school));
			addKeywordButton.setText(getString(R.string.no_result_school));
		}else if(type.equals("concentrations")){
			searchEditText.setHint(getString(R.string.find_concentration));
			addKeywordButton.setText(getString(R.string.no_result_concentration));
		}else{
			searchEditText.setHint(getString(R.string.find_job));
			addKeywordButton.setText(getString(R.string.no_result_job));
		}
		
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            // Returning false lets the editor's default handling continue after the click is
	            // simulated.
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	            	searchButton.performClick();
	            }
	            return false;
	        }
	    });

		searchEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Search is disabled only while the field is empty. search itself still rejects
				// single-character input.
				if(s.length() >= 1)
        			searchButton.setEnabled(true);
        		else
        			searchButton.setEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
		
	}

	/**
	 * Validates the input, shows the spinner, hides both add buttons, queues a GET for the query
	 * and hides the keyboard. The response listener replaces the list and attaches the row click
	 * handler.
	 */
	private void search(String query){
		//encode utf-8
		try {
			// For example, "new york" becomes "new+york", so the request goes to keywordsUrl +
			// "new+york". If encoding throws, the raw query is used.
			query = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// The length check reads the edit text, not the encoded query. Input of one character
		// shows a toast and sends no request.
		if(searchEditText.getText().length() < 2){
			Toast.makeText(this, getString(R.string.input_more_2), Toast.LENGTH_SHORT).show();
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		addKeywordButton.setVisibility(View.GONE);
		addKeyword2Button.setVisibility(View.GONE);
		
		StringBuffer sb = new StringBuffer();
		sb.append(keywordsUrl).append(query);
		String searchKeywordsUrl = sb.toString();
		
		//Request for keyword search
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				searchKeywordsUrl,
				null, 
				new Response.Listener<JSONObject>(){
					@Override
					public void onResponse(JSONObject response){
					try{
						System.out.println("keywords: "+response.toString());
						
						//extract keywords from response
						JSONArray keywords = response.getJSONObject(type).getJSONArray("items");

						int num_keywords = keywords.length();
						// A fresh list and adapter per response, so setAdapter below replaces the
						// previous results entirely.
						keywordsList = new ArrayList<KeywordItem>();
						adapter = new keywordsListAdapter(thisContext, R.layout.user_find_keyword_item, keywordsList);
						
						for(int i = 0; i < num_keywords; i++){
							JSONObject keyword = keywords.getJSONObject(i);
							KeywordItem item = new KeywordItem(
									keyword.getLong("id"),
									keyword.getString("name"),
									keyword.getInt("count"));
									
							keywordsList.add(item);
						}
						// With zero results the labelled add button is offered. Otherwise the
						// smaller image button is offered beside the list.
						if(num_keywords == 0){
							addKeywordButton.setVisibility(View.VISIBLE);
						}else{
							addKeyword2Button.setVisibility(View.VISIBLE);
						}
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							@Override
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
								// position maps straight into keywordsList because the adapter
								// shows that list in order.
								data.putExtra("name", keywordsList.get(position).getName());
								data.putExtra("id", keywordsList.get(position).getId());
								setResult(Activity.RESULT_OK, data);
								finish();
							}
						});
						
						progressBar.setVisibility(View.INVISIBLE);
					}catch(Exception e){
						e.printStackTrace(); 
						progressBar.setVisibility(View.INVISIBLE);
					}
				}},
				new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {

						// Logs the HTTP status when a response exists, otherwise the error's text.
						Log.e("UserFindKeyword", error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error));
						
						// No response, 503 and 401 get their own handling; other statuses get the
						// network error toast. The spinner is hidden and the add button offered in
						// every case.
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						}
						else if(error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						}
						else if(error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(UserFindKeyword.this);
						}
						else {
							poornetwork();
						}
						progressBar.setVisibility(View.INVISIBLE);
						addKeyword2Button.setVisibility(View.VISIBLE);
					}
				}
		);

		// Volley delivers the callbacks on the main thread, so they can touch views directly. The
		// keyboard is hidden right away rather than when the reply arrives.
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchButton){
			if(keyword_flag){
				
			}else{
				search(searchEditText.getText().toString()); 
			}
		}
		// Both add buttons open the same dialog. Its title follows the type, and it is prefilled
		// with the current search text.
		if(v == addKeywordButton || v == addKeyword2Button){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			LayoutInflater inflater = this.getLayoutInflater();
			
			if(type.equals("schools"))
				builder.setTitle(getString(R.string.add_school_keyword));
			else if(type.equals("concentrations"))
				builder.setTitle(getString(R.string.add_concentration_keyword));
			else
				builder.setTitle(getString(R.string.add_job_keyword));
			
			builder.setView(inflater.inflate(R.layout.add_keyword_dialog, null))
			.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					addKeyword(addEditText.getText().toString());
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			ad = builder.create();
			ad.show();
			// Looked up after show(), once the dialog has inflated its custom view. Looking it up
			// before show() would leave nothing to find.
			addEditText = (EditText) ad.findViewById(R.id.edittext_add);
			addEditText.setText(searchEditText.getText());
			addEditText.didTouchFocusSelect();
			
		}
		if(v == backButton){
			finish();	
		}
		
	}

	/**
	 * POSTs {"name": keyword_name} to keywordsUrl. On success it returns the server's name and id
	 * as RESULT_OK. Every failure path sets RESULT_CANCELED and finishes, so the caller keeps its
	 * previous value.
	 */
	private void addKeyword(String keyword_name) {
		progressBar.setVisibility(View.VISIBLE);
		JSONObject params = new JSONObject();

		try {
			params.put("name", keyword_name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Request.Method.POST,
						keywordsUrl,
						params, 
						new Response.Listener<JSONObject>(){
							@Override
							public void onResponse(JSONObject response){
							try{
								Toast.makeText(thisContext, getString(R.string.comp_add_keyword), Toast.LENGTH_SHORT).show();
								System.out.println("add " + type + ": "+response.toString());
								data.putExtra("name", response.getString("name"));
								data.putExtra("id", response.getLong("id"));
								setResult(Activity.RESULT_OK, data);
								finish();
								progressBar.setVisibility(View.INVISIBLE);
							}catch(Exception e){
								e.printStackTrace(); 
								progressBar.setVisibility(View.INVISIBLE);
								setResult(Activity.RESULT_CANCELED);
								finish();	
							}
						}},
						new Response.ErrorListener(){
							@Override
							public void onErrorResponse(VolleyError error) {

								Log.e("UserFind", error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error));
								
								if(error.networkResponse == null) {
									ErrorUtils.NetworkUnavailable(thisContext);
								}
								else if(error.networkResponse.statusCode == 503) {
									ErrorUtils.UnderConstruction(thisContext);
								}
								else if(error.networkResponse.statusCode == 401) {
									ErrorUtils.logout(UserFindKeyword.this);
								}
								
								// Unlike search, any error ends the activity. Statuses other than
								// 503 and 401, when a response exists, show no message.
								setResult(Activity.RESULT_CANCELED);
								finish();	
							}
						}
		);

		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
	}

	void poornetwork(){
		Toast.makeText(this, getString(R.string.err_network), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Adapts keywordsList for the ListView. Row ids are simply positions.
	 */
	private class keywordsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<KeywordItem> list;
		
		public keywordsListAdapter(Context _context, int _layout, ArrayList<KeywordItem> _list){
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
			if(convertView == null){
				convertView = inflater.inflate(layout, parent, false);
			}
			((TextView) convertView.findViewById(R.id.textview_name)).setText(list.get(position).getName());
			// The layout depends on whether before_user is empty. With it empty, a count of 1
			// shows "1 " + user_now and a count of 3 shows "3 " + users_now. With it non-empty,
			// the same text is prefixed by before_user and a space. A count of 0 sets empty text
			// so that a recycled row does not keep a stale count.
			if(getString(R.string.before_user).equals("")){
				if(list.get(position).getCount() == 0){
					((TextView) convertView.findViewById(R.id.textview_count)).setText("");
				}
				else if(list.get(position).getCount() == 1){
					((TextView) convertView.findViewById(R.id.textview_count)).setText(String.valueOf(list.get(position).getCount()) + " " + getString(R.string.user_now));
				}
				else{
					((TextView) convertView.findViewById(R.id.textview_count)).setText(String.valueOf(list.get(position).getCount()) + " " + getString(R.string.users_now));
				}
			}else{
				if(list.get(position).getCount() == 0){
					((TextView) convertView.findViewById(R.id.textview_count)).setText("");
				}
				else if(list.get(position).getCount() == 1){
					((TextView) convertView.findViewById(R.id.textview_count)).setText(getString(R.string.before_user) + " " + String.valueOf(list.get(position).getCount()) + " " + getString(R.string.user_now));
				}
				else{
					((TextView) convertView.findViewById(R.id.textview_count)).setText(getString(R.string.before_user) + " " + String.valueOf(list.get(position).getCount()) + " " + getString(R.string.users_now));
				}
			}

			return convertView;
		}
	}
	
}

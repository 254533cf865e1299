/*
 * Shows the user's friends and the phone-book email contacts in one list. From that list the user
 * can pick which uploaded timetable friends see, turn sharing on or off per friend, invite
 * contacts by email, and open or download a friend's shared timetable. On view creation it either
 * trades a stored session key for an authorization key (certificate) or starts a chain of Volley
 * requests right away: getUserProfile, then getMyTimetables, then getFriends, then initContacts,
 * each started from the previous step's handler. The steps pass data through fields:
 * current_timetable_id, timetablesList, usersList and emailsList. Apart from certificate, every
 * request sends an Authorization header and maps failures through ErrorUtils.
 */
package com.dalrenex.Timetable2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Data;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.MyTimetableItem;
import com.dalrenex.Timetable2.Items.UserItem;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsFragmentWithoutFacebook extends Fragment implements View.OnClickListener {
	/**
	 * Application context, used for toasts, date formatting, the content resolver and the Volley
	 * queue; dialogs are built with getActivity() instead, because an AlertDialog needs an
	 * activity context.
	 */
	private Context thisContext;
	private ProgressBar progressBar;
	private ListView listView;
	private ImageButton menuButton, refreshButton;
	private TextView shared_timetable_titleTextView, shared_timetable_uploaded_atTextView;
	/**
	 * Id of the timetable the server reports as currently shared. It stays 0 until getUserProfile
	 * reads it, and it keeps its old value if the response lacks the field.
	 */
	private long current_timetable_id = 0;
	private RelativeLayout select_shared_timetableButton;
	/**
	 * Replaced with a new adapter on each successful getFriends; initContacts calls
	 * notifyDataSetChanged on it, so it must be set before initContacts runs.
	 */
	private FriendsMyListAdapter adapter_my;
	/**
	 * Built fresh by getFriends, then extended in place by initContacts with contact rows; the
	 * adapter holds this same list object.
	 */
	private ArrayList<UserItem> usersList;
	/**
	 * One entry per distinct non-empty timetable key, with later items of that key stored as
	 * archives; null until getMyTimetables first parses a response.
	 */
	private ArrayList<MyTimetableItem> timetablesList;
	/**
	 * Addresses of phone-book contacts that matched no friend, rebuilt by each initContacts run
	 * and sent by the refresh option; refreshFriends removes entries from it in place.
	 */
	private ArrayList<String> emailsList;
	/**
	 * Set true once a current timetable is found in getMyTimetables or set through the chooser; it
	 * is never reset to false here.
	 */
	private boolean hasSharedTimetable = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Captured before any request is queued, because the response handlers use it later.
		thisContext = this.getActivity().getApplicationContext();           

		View rootView = inflater.inflate(R.layout.friends_fragment, container, false);
		// Passes the screen name "Friends" to AbstractMain.setupAppview.
		AbstractMain.setupAppview("Friends");

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		menuButton = (ImageButton) rootView.findViewById(R.id.button_menu);
		menuButton.setOnClickListener(this);

		refreshButton = (ImageButton) rootView.findViewById(R.id.button_refresh);
		refreshButton.setOnClickListener(this);

		listView = (ListView) rootView.findViewById(R.id.listview);
		View header = inflater.inflate(R.layout.friends_list_header, listView, false);
		// The header sits at list position 0, so adapter positions seen by list callbacks are
		// shifted by one.
		listView.addHeaderView(header);
		shared_timetable_titleTextView = (TextView) header.findViewById(R.id.textview_shared_timetable_title);
		shared_timetable_uploaded_atTextView = (TextView) header.findViewById(R.id.textview_shared_timetable_uploaded_at);
		select_shared_timetableButton = (RelativeLayout) header.findViewById(R.id.button_select_shared_timetable);
		select_shared_timetableButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches open the same chooser.
				if(hasSharedTimetable) chooseSharedTimetable();
				else {
					chooseSharedTimetable();
				}
			}
		});
		//certification
		if(aaMainDrawerActivity.hasSessionKey) {   		
			// With a pending session key the profile load waits until certificate succeeds;
			// certificate calls getUserProfile itself.
			certificate();
		} else {
			getUserProfile();
		}

		return rootView;
	}

	/**
	 * Lists the user's own timetables (from getMyTimetables) and sends a PUT for the chosen one to
	 * make it the current shared timetable, updating the header only after the server answers.
	 */
	private void chooseSharedTimetable() {
		AlertDialog.Builder ad;
		// Built on the activity, since a dialog cannot be shown from the application context.
		ad = new AlertDialog.Builder(getActivity());
		// timetablesList is null until getMyTimetables succeeds, so a tap before that shows the
		// toast.
		if(timetablesList != null && timetablesList.size() != 0) {
			String [] items = new String[timetablesList.size()];
			for(int i=0; i<items.length; i++) {
				// Chooser rows show title plus abbreviated date and time; the header shown later
				// adds year and weekday.
				String uploadedAt = DateUtils.formatDateTime(thisContext, timetablesList.get(i).getUploadedAt(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
				items[i] = timetablesList.get(i).getTitle() + " (" + uploadedAt + ")";
			}
			ad.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id){
					progressBar.setVisibility(View.VISIBLE);
					// The values are copied into finals here so the response listener can use them
					// after the dialog closes.
					final long new_current_timetable_id = timetablesList.get(id).getTimetable_id();
					final long new_current_timetable_uploaded_at = timetablesList.get(id).getUploadedAt();
					final String new_current_timetable_title = timetablesList.get(id).getTitle();
					StringBuffer sb = new StringBuffer();
					// The chosen timetable's id is appended as the last path segment; for id 42
					// the URL ends in "current-timetable/42".
					sb.append("https://api.plandeck.example/v2/users/current-timetable/").append(new_current_timetable_id);
					String setCurrentTimetableUrl = sb.toString();
					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
							(Request.Method.PUT, setCurrentTimetableUrl, null,
									new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									// The header is updated only on success, so a failed PUT
									// leaves the previous title and time on screen.
									hasSharedTimetable = true;
									shared_timetable_titleTextView.setText(new_current_timetable_title);
									shared_timetable_uploaded_atTextView.setText(DateUtils.formatDateTime(thisContext, 
											new_current_timetable_uploaded_at, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));
									select_shared_timetableButton.setEnabled(true);
									progressBar.setVisibility(View.INVISIBLE);
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e("FriendsFragment", error.toString());
									// A null networkResponse means no HTTP reply arrived at all,
									// so it is reported as a network problem; 503 and 401 get
									// their own handling, and other status codes are only logged.
									if(error.networkResponse == null) {
										ErrorUtils.NetworkUnavailable(thisContext);
									} else if(error.networkResponse.statusCode == 503) {
										ErrorUtils.UnderConstruction(thisContext);
									} else if(error.networkResponse.statusCode == 401) {
										ErrorUtils.logout(getActivity());
									}
									progressBar.setVisibility(View.INVISIBLE);
								}
							}) {
						// The key is read when Volley asks for headers, not when the request
						// object is built.
						@Override
						public Map<String, String> getHeaders() throws AuthFailureError {
							Map<String, String> params = new HashMap<String, String>();
							params.put("Authorization", TSApplication.getAuthorizationKey());
							return params;
						}
					};

					// Access the RequestQueue through your singleton class.
					VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
					// The dialog closes as soon as the request is queued, without waiting for the
					// reply.
					dialog.dismiss();
				}
			});
			AlertDialog alert = ad.create();
			alert.show();
		} else {
			// Shown for both a null list and an empty one.
			Toast.makeText(thisContext, getString(R.string.upload_your_timetable_first), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * First step of the load chain: fetches the user's profile to learn current_timetable_id, then
	 * always moves on to getMyTimetables.
	 */
	private void getUserProfile() {
		progressBar.setVisibility(View.VISIBLE);
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, "https://api.plandeck.example/v2/users/", null,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// If the field is missing or not a number, the exception is swallowed
							// and the id keeps its earlier value.
							current_timetable_id = response.getLong("current_timetable_id");
						} catch (Exception e){
							e.printStackTrace();
						}
						getMyTimetables();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if(error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if(error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e("FriendsFragment", error.toString());
						// The chain continues even after a failure, so timetables and friends
						// still load when the profile request fails.
						getMyTimetables();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Second step of the load chain: rebuilds timetablesList from the server's groups and fills
	 * the header when an item matches current_timetable_id, then always calls getFriends.
	 */
	private void getMyTimetables() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, "https://api.plandeck.example/v2/timetables/", null,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONArray timetables = response.getJSONArray("timetables");
							int num_timetables = timetables.length();
							// The capacity is the number of groups; the list may end up with more
							// or fewer entries, since grouping is done by key, not by group.
							timetablesList = new ArrayList<MyTimetableItem>(num_timetables);

							for (int i = 0; i < num_timetables; i++) {
								JSONObject objects = timetables.getJSONObject(i);
								JSONArray archives = objects.getJSONArray("items");
								// Each "items" array is flattened; grouping below depends only on
								// each item's "key", not on which group it came from.
								for (int j = 0; j< archives.length(); j++) {
									boolean hasKey = false;
									JSONObject timetable = archives.getJSONObject(j);
									// Matched against every item, archives included, so the header
									// can show an older upload if that is the current one.
									if(current_timetable_id == timetable.getLong("id")) {
										hasSharedTimetable = true;
										shared_timetable_titleTextView.setText(timetable.getString("title"));
										// The server sends uploaded_at in seconds and DateUtils
										// wants milliseconds, so 60 becomes 60000.
										shared_timetable_uploaded_atTextView.setText(DateUtils.formatDateTime(thisContext, 
												timetable.getLong("uploaded_at")*1000, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));
										select_shared_timetableButton.setEnabled(true);
									}

									// Items with an empty key are never merged; each one becomes
									// its own entry below.
									if(!timetable.getString("key").equals("")) {
										for(int k=0; k<timetablesList.size(); k++) {
											if(timetablesList.get(k).getKey().equals(timetable.getString("key"))) {									
												// A later item whose key matches an existing entry
												// is stored as an archive of that entry. For items
												// (id 1, key K), (id 2, key K), (id 3, key ""), the
												// list becomes [1 with archive 2, 3].
												MyTimetableItem item = new MyTimetableItem(0, timetable.getLong("id"), timetable.getString("key"), timetable.getString("title"), timetable.getLong("uploaded_at")*1000, false);
												timetablesList.get(k).addArchive(item);
												hasKey = true;
											}
										}
									}
									// The first item seen with a given key becomes the top-level
									// entry that later items with that key attach to.
									if(!hasKey) {
										MyTimetableItem item = new MyTimetableItem(0, timetable.getLong("id"), timetable.getString("key"), timetable.getString("title"), timetable.getLong("uploaded_at")*1000, false);
										timetablesList.add(item);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A parse error stops filling the list partway, but the friend list is
						// still requested.
						getFriends();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if(error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if(error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e("FriendsFragment", error.toString());
						getFriends();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Posts a list of email addresses to the friends endpoint so the server can match them to
	 * accounts, then reloads the friend list. The passed list is modified in place.
	 */
	private void refreshFriends(final ArrayList<String> emailsList) {		
		try {
			// If usersList or the passed list is still null, the exception ends up in the outer
			// catch, which only logs it and hides the progress bar.
			progressBar.setVisibility(View.VISIBLE);

			//delete emails of existing users, except job
			for(int i=0; i<emailsList.size(); i++) {
				for(int j=0; j<usersList.size(); j++) {
					if(emailsList.get(i).equals(usersList.get(j).getUser_email())) {
						// The literal is the value of Email.CONTENT_ITEM_TYPE; an address is
						// dropped only when it matches a user whose job differs from it.
						if(!usersList.get(j).getUser_job().equals("vnd.android.cursor.item/email_v2")) {
							// Removing the address shifts the next one down to index i, so i is
							// decremented to recheck that slot, and break leaves the inner scan.
							// For [a, b] with a removed, the next pass checks b at index 0.
							emailsList.remove(i);
							i--;
							break;
						}
					}
				}		
			}

			// The body is {"emails": [...]}; an empty array is still sent when every address was
			// removed.
			JSONObject params = new JSONObject();
			JSONArray emails = new JSONArray();
			for(int i=0; i<emailsList.size(); i++) {
				emails.put(emailsList.get(i));
			}
			params.put("emails", emails);
			System.out.println("params: " + params.toString());
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
					(Request.Method.POST, "https://api.plandeck.example/v2/friends/", params,
							new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Friends", "Refresh", "");
							try {
								// The response body is ignored; the full list is fetched again,
								// and that fetch runs initContacts again as well.
								getFriends();
							} catch (Exception e) {
								e.printStackTrace();
							}	
							progressBar.setVisibility(View.INVISIBLE);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if(error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if(error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if(error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							Log.e("Friends", error.toString());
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

			// Access the RequestQueue through your singleton class.
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Third step of the load chain and the reload after refresh: rebuilds usersList from the
	 * server, sorts it, binds a new adapter, then merges in phone-book contacts through
	 * initContacts.
	 */
	private void getFriends() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, "https://api.plandeck.example/v2/friends/", null,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						AbstractMain.setupEvent("Friends", "Get List", ""); 
						try {
							// The friends come nested as friends.items.
							JSONObject friendsObject = response.getJSONObject("friends");
							JSONArray friends = friendsObject.getJSONArray("items");
							int num_friends = friends.length();

							usersList = new ArrayList<UserItem>();
							for (int i = 0; i < num_friends; i++) {
								JSONObject friend = friends.getJSONObject(i);
								String school_name = "", concentration_name = "", job_name = "";
								long school_id = 0, concentration_id = 0, job_id = 0;
								// A school (with an optional concentration) and a job are mutually
								// exclusive here: the job is read only when school is null, and
								// fields not present stay "" or 0.
								if(!friend.isNull("school")) {
									school_name = friend.optJSONObject("school").getString("name");
									school_id = friend.optJSONObject("school").getLong("id");
									if(!friend.isNull("concentration")) {
										concentration_name = friend.optJSONObject("concentration").getString("name");
										concentration_id = friend.optJSONObject("concentration").getLong("id");
									}
								} else {
									if(!friend.isNull("job")) {
										job_name = friend.optJSONObject("job").getString("name");
										job_id = friend.optJSONObject("job").getLong("id");
									}
								}
								// Any missing required field throws, which skips every friend not
								// yet added along with the adapter binding and initContacts.
								UserItem userItem = new UserItem(friend.getLong("id"), friend.getString("name"),
										friend.getString("email"), school_name, school_id,
										concentration_name, concentration_id, job_name, job_id, System.currentTimeMillis(),
										friend.getLong("current_timetable_id"), true, friend.getBoolean("is_sharing"), friend.getBoolean("is_shared"));     	                                                      	    
								usersList.add(userItem);
							}
							// This sort runs first so that the stable sort on the next line keeps
							// name order within each sharing group.
							Collections.sort(usersList, new FriendsNameCompare());
							// "true" sorts after "false" as text, and this comparator reverses the
							// order, so friends you share with come first. For Bo (sharing), Al,
							// Cy (not sharing), the result is Bo, Al, Cy.
							Collections.sort(usersList, new FriendsIsSharingCompare());            
							// A new adapter over the same usersList object, so rows that
							// initContacts appends to that list appear once notifyDataSetChanged
							// runs.
							adapter_my = new FriendsMyListAdapter(thisContext, R.layout.friends_list_item, usersList);
							listView.setAdapter(adapter_my);    	            
							// Tapping a row only redraws it; the actions sit on the row's own
							// buttons.
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View v, int position, long id){
									v.invalidate();
								}
							});
							//initContacts and load emails (for finding friends)
							initContacts();
						} catch (Exception e) {
							// Any exception here also skips initContacts, so contact rows are not
							// added on that pass.
							e.printStackTrace();
						}    
						progressBar.setVisibility(View.INVISIBLE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if(error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if(error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e("Friends", error.toString());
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

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Reads every email row from the phone's contacts. An address equal to a friend's email
	 * updates that friend; any other address is appended to usersList as a non-friend row and
	 * recorded in emailsList for a later refresh.
	 */
	private void initContacts() {    		
		//query the phone book
		String[] projection = {Data._ID,Data.DISPLAY_NAME,Data.MIMETYPE,Data.DATA1,Data.DATA2};
		// Sorting by MIME type and then display name keeps the email rows together and in name
		// order, so appended contacts follow the sorted friends alphabetically.
		String sortOrder=Data.MIMETYPE+" ASC,"+Data.DISPLAY_NAME+" ASC";
		Uri uri=Data.CONTENT_URI;
		// The selection arguments are null, so every Data row is returned and the filtering
		// happens in the loop below.
		Cursor cur = thisContext.getContentResolver().query(uri, projection,null,null, sortOrder);
		
		String email = "";				
		// Rebuilt on every call, so it holds only the contacts from the latest pass.
		emailsList = new ArrayList<String>();
		while (cur.moveToNext()) {
			//eliminate others
			if (cur.getString(cur.getColumnIndex(Data.MIMETYPE)).equals(Email.CONTENT_ITEM_TYPE)){
				// Matching compares the whole address string exactly.
				boolean hasOwner = false;
				//replace network contacts with email contacts
				for(int i=0; i<usersList.size(); i++) {
					// A phone-book address is compared with a server friend's email. On a match,
					// the row's email address (DATA1) is written into that user's job field, and
					// no new row is added.
					if(usersList.get(i).isFriend() && usersList.get(i).getUser_email().equals(cur.getString(cur.getColumnIndex(Data.DATA1)))) {
						hasOwner = true;
						usersList.get(i).setUser_job(cur.getString(cur.getColumnIndex(Data.DATA1)));
					}
				}
				// An address that matched a friend is left out of emailsList.
				if(!hasOwner) {
					UserItem userItem = new UserItem(cur.getLong(cur.getColumnIndex(Data._ID)), cur.getString(cur.getColumnIndex(Data.DISPLAY_NAME)),
							cur.getString(cur.getColumnIndex(Data.DATA1)), cur.getString(cur.getColumnIndex(Data.MIMETYPE)), 0, "", 0,
							"", 0, System.currentTimeMillis(), 0, false, false, false);     	                                                      	    
					// Contact rows are built with false where friends get true, 0 for the
					// timetable id, and the row's MIME type in the fourth argument.
					usersList.add(userItem);
					//add all contacts to emailsList, don't care about network contacts (for friend search)
					email = cur.getString(cur.getColumnIndex(Data.DATA1));
					emailsList.add(email);
				}
			}					
		}                     
		// Called once after the loop, so the list redraws a single time; this relies on getFriends
		// having set adapter_my beforehand.
		adapter_my.notifyDataSetChanged();
		cur.close();
	}

	//useful for debugging the resultCode	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// Logs the result code; nothing else happens when a launched screen returns.
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("FriendsFragment", "resultCode: " + resultCode);
	}

	/**
	 * Returns false only when PackageManager throws NameNotFoundException for the package name;
	 * any other lookup result counts as installed.
	 */
	private boolean isAppAvailable(Context context, String appName) {
		boolean isAvailable = true;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			isAvailable = false;
		}
		return isAvailable;
	} 

	@Override
	public void onClick(View v) {
		if(v == refreshButton) {
			// Entry 0 of this array runs a refresh from contacts; any other entry opens the
			// find-by-email dialog.
			String[] items = getResources().getStringArray(R.array.friends_refresh);
			AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
			ad.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id){
					// Sends the emailsList field itself, so refreshFriends can remove items from
					// the stored list.
					if(id == 0) refreshFriends(emailsList);
					else {
						LayoutInflater inflater = getActivity().getLayoutInflater();
						View dialogView = inflater.inflate(R.layout.dialog_edittext, null);
						final EditText editText = (EditText) dialogView.findViewById(R.id.edittext);
						editText.setHint(getString(R.string.email));
						editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						ad.setView(dialogView)
						.setTitle(getString(R.string.find_via_email))
						.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								AbstractMain.setupEvent("Friends", "Find via email", "");
								// A one-element list, so the typed address goes through the same
								// filtering and POST as a contact refresh; an empty input is still
								// sent.
								ArrayList<String> email = new ArrayList<String>(1);
								email.add(editText.getText().toString());
								refreshFriends(email);
								dialog.dismiss();
							}
						}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
						AlertDialog alert = ad.create();
						alert.show();
					}
					dialog.dismiss();
				}
			});
			AlertDialog alert = ad.create();
			alert.show();
		}
		// A separate if, not else-if, though a view can only equal one of the two buttons.
		if(v == menuButton){
			aaMainDrawerActivity.openDrawer();
		} 
	}

	/**
	 * Fetches a friend's shared timetable, stores it in the local database as a private timetable
	 * with its courses and sessions, then opens it. The row's button stays hidden while the
	 * request runs.
	 */
	public void downloadTimetable(final long timetable_id, final long user_id, final String user_name, final Button downloadButton) {
		progressBar.setVisibility(View.VISIBLE);
		// Hiding the button blocks a second download from the same row; both the success and error
		// paths show it again.
		downloadButton.setVisibility(View.INVISIBLE);

		StringBuffer sb = new StringBuffer();
		sb.append("https://api.plandeck.example/v2/timetables/").append(timetable_id);
		String downloadTimetableUrl = sb.toString();

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, downloadTimetableUrl, null,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						AbstractMain.setupEvent("Timetable", "Download", ""); 
						try {			
							String title = response.getString("title");
							String key = response.getString("key");
							long timetable_id = response.getLong("id");
							// Seconds converted to milliseconds; this value is read but not stored
							// below.
							long uploaded_at = response.getLong("uploaded_at")*1000;
							long created_at = System.currentTimeMillis();
							// The server's id is stored as timetable_id; the row lookup in the
							// adapter later finds it by that column, so the next tap opens the
							// local copy instead of downloading again.
							long private_timetable_id = AbstractMain.dbHelper.insertPrivateTimetable(AbstractMain.db, user_id, user_name, created_at, 0, timetable_id);

							JSONArray courses = response.getJSONArray("courses");
							for(int i=0; i<courses.length(); i++) {
								JSONObject course = courses.getJSONObject(i);

								// Each course row points at the returned private timetable id, and
								// each session row points at its course id, so the inserts must
								// run parent-first.
								long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(AbstractMain.db, private_timetable_id, course.getString("title"), course.getString("instructor"), course.getInt("color"), created_at);

								JSONArray sessions = course.getJSONArray("sessions");
								for(int j=0; j<sessions.length(); j++) {
									JSONObject session = sessions.getJSONObject(j);
									String place = session.getString("place");
									int start_minute = session.getInt("start_minute");
									int end_minute = session.getInt("end_minute");
									int day_of_week = session.getInt("day_of_week");

									AbstractMain.dbHelper.insertPrivateSession(AbstractMain.db, private_course_id, place, day_of_week, start_minute, end_minute, 0);
								}
							}

							// The activity gets the local private id, 0 as timetable_id and the
							// friend's name as the title, the same extras the adapter uses for an
							// existing copy.
							Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("private_timetable_id", private_timetable_id);
							intent.putExtra("timetable_id", (int) 0);
							intent.putExtra("title", user_name);
							startActivityForResult(intent, 426);
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT).show();
						}
						// Runs after both the success and the parse-failure path.
						progressBar.setVisibility(View.INVISIBLE);
						downloadButton.setVisibility(View.VISIBLE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Friends", error.toString());
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if(error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if(error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						} else {
							// Unlike the other handlers, any other status here also shows the
							// save-error toast.
							Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT).show();
						}
						progressBar.setVisibility(View.INVISIBLE);
						downloadButton.setVisibility(View.VISIBLE);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Sends POST to turn sharing with a user on and DELETE to turn it off, on the same URL. The
	 * button is disabled until the reply arrives so that requests for one friend do not overlap.
	 */
	private void setSharing(long user_id, boolean isSharing, final Button shareButton) {
		progressBar.setVisibility(View.VISIBLE);

		final StringBuffer sb = new StringBuffer();
		// For user 7 the path ends "friends/7/share".
		sb.append("https://api.plandeck.example/v2/friends/").append(user_id).append("/").append("share");
		String setSharingUrl = sb.toString();
		shareButton.setEnabled(false);
		// The caller has already changed the local flag and the button's look; a failed request
		// does not change them back.
		if(isSharing) {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
					(Request.Method.POST, setSharingUrl, null,
							new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Friends", "Set Sharing", "");
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if(error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if(error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if(error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							Log.e("Friends", error.toString());
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};

			// Access the RequestQueue through your singleton class.
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
					(Request.Method.DELETE, setSharingUrl, null,
							new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Friends", "Remove Sharing", ""); 
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("Friends", error.toString());
							if(error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if(error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if(error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};

			// Access the RequestQueue through your singleton class.
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
		}
	}

	/**
	 * Binds usersList rows. Friend rows get a share toggle and an open-timetable button;
	 * non-friend contact rows get an invite button. Each row's setup depends on the item's
	 * isFriend, isSharing, isShared and current timetable id.
	 */
	private class FriendsMyListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<UserItem> list;

		/**
		 * Keeps a reference to the list passed in, not a copy, so later changes to usersList show
		 * up after notifyDataSetChanged.
		 */
		public FriendsMyListAdapter(Context _context, int _layout, ArrayList<UserItem> _list) {
			inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		/**
		 * Recycled rows are reset for both kinds, since each branch sets the visibility of the
		 * share and invite buttons and of the timetable icon.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = inflater.inflate(layout, parent, false);		
			}
			((TextView)convertView.findViewById(R.id.txtUsername)).setText(list.get(position).getUser_name());		

			if(!list.get(position).isFriend()) {
				((Button)convertView.findViewById(R.id.button_share)).setVisibility(View.INVISIBLE);

				((Button)convertView.findViewById(R.id.button_invite)).setVisibility(View.VISIBLE);
				((Button)convertView.findViewById(R.id.button_invite)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {		
						// Fixed message body with store links for both platforms.
						String textBody = "[Plandeck Timetable]\nAndroid:\nhttps://play.google.com/store/apps/details?id=com.dalrenex.Timetable2\niOS:\nhttps://itunes.apple.com/app/plandeck-timetable/id000000000";

						// Integer.parseInt(String.valueOf(position)) evaluates to position; rows
						// with an empty email do nothing on tap.
						if(!list.get(Integer.parseInt(String.valueOf(position))).getUser_email().equals("")) {
							AbstractMain.setupEvent("Friends", "Invite", "");
							Uri uri = Uri.parse("mailto:" + list.get(Integer.parseInt(String.valueOf(position))).getUser_email());
							Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
							intent.putExtra(Intent.EXTRA_SUBJECT, "Join Plandeck!");
							intent.putExtra(Intent.EXTRA_TEXT, textBody);
							startActivity(intent);
						}
					}
				});

				((ImageView)convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.INVISIBLE);				

				// Contact rows whose display name is just the address show an empty second line
				// instead of the address twice.
				if(list.get(position).getUser_email().equals(list.get(position).getUser_name())) {
					((TextView)convertView.findViewById(R.id.txtJobMajor)).setText("");
				}
				else ((TextView)convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_email());	

			} else {
				((Button)convertView.findViewById(R.id.button_share)).setVisibility(View.VISIBLE);
				((Button)convertView.findViewById(R.id.button_invite)).setVisibility(View.INVISIBLE);

				// Background, text colour and label show the item's sharing state; the same three
				// settings are flipped on tap below.
				final Button shareButton = (Button)convertView.findViewById(R.id.button_share);
				if(list.get(position).isSharing()) {
					shareButton.setBackgroundResource(R.drawable.shape_btn_round_fill_ts_blue);
					shareButton.setTextColor(Color.WHITE);
					shareButton.setText(getString(R.string.shared));
				} else {
					shareButton.setBackgroundResource(R.drawable.shape_btn_round_fill_gray);
					shareButton.setTextColor(Color.parseColor("#1393E0"));
					shareButton.setText(getString(R.string.share));
				}
				// A tap flips the item's flag and the button's look first, then sends the matching
				// request.
				shareButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {		
						if(list.get(Integer.parseInt(String.valueOf(position))).isSharing()) {
							list.get(Integer.parseInt(String.valueOf(position))).setSharing(false);
							((Button)v).setBackgroundResource(R.drawable.shape_btn_round_fill_gray);
							((Button)v).setTextColor(Color.parseColor("#1393E0"));
							((Button)v).setText(getString(R.string.share));
							setSharing(list.get(Integer.parseInt(String.valueOf(position))).getUser_id(), false, (Button)v);
						} else {
							list.get(Integer.parseInt(String.valueOf(position))).setSharing(true);
							((Button)v).setBackgroundResource(R.drawable.shape_btn_round_fill_ts_blue);
							((Button)v).setTextColor(Color.WHITE);
							((Button)v).setText(getString(R.string.shared));
							setSharing(list.get(Integer.parseInt(String.valueOf(position))).getUser_id(), true, (Button)v);
						}
					}
				});
				
				// Shows the concentration when job is empty, the job when concentration is empty,
				// and both separated by a space otherwise.
				if(list.get(position).getUser_job().equals("")) {
					((TextView)convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_concentration());
				} else if(list.get(position).getUser_concentration().equals("")) {
					((TextView)convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_job());
				} else {
					((TextView)convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_job() + " " + list.get(position).getUser_concentration());	
				} 		
				
				((Button)convertView.findViewById(R.id.button_invite)).setVisibility(View.GONE);
				((ImageView)convertView.findViewById(R.id.imageview_timetable)).setImageResource(R.drawable.right_view);
				// The arrow icon shows only when the friend has a current timetable (non-zero id)
				// and isShared is true; the click handler below uses the same test.
				if(list.get(position).getCurrent_timetable_id() == 0 || !list.get(position).isShared()) ((ImageView)convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.INVISIBLE);
				else ((ImageView)convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.VISIBLE);
			}

			// Set for both friend and contact rows; contact rows have a 0 timetable id, so taps on
			// them do nothing.
			final Button button = (Button)convertView.findViewById(R.id.button);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(list.get(position).getCurrent_timetable_id()!=0 && list.get(position).isShared()) {
						System.out.println("click item: "+list.get(position).getCurrent_timetable_id());
						// Checks whether this timetable was already downloaded; the id is
						// concatenated into the SQL as a number.
						Cursor c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE timetable_id = " + list.get(position).getCurrent_timetable_id() + ";", null);
						// No local copy yet, so it is fetched, and the tapped button is passed so
						// it can be hidden during the download.
						if(c.getCount()==0) {
							//private instance
							downloadTimetable(list.get(position).getCurrent_timetable_id(), list.get(position).getUser_id(), list.get(position).getUser_name(), (Button)v);
						} else { 
							// Uses the first matching row if there are several.
							c.moveToNext();
							Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("private_timetable_id", c.getLong(c.getColumnIndex("id")));
							intent.putExtra("timetable_id", (int) 0);
							intent.putExtra("title", list.get(position).getUser_name());
							startActivityForResult(intent, 426);
						}
						c.close();
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Orders by display name in plain String order, so uppercase letters sort before lowercase.
	 */
	private class FriendsNameCompare implements Comparator<UserItem> {
		@Override
		public int compare(UserItem arg0, UserItem arg1) { 
			return String.valueOf(arg0.getUser_name()).compareTo(String.valueOf(arg1.getUser_name()));
		}
	}      

	/**
	 * Puts users with isSharing true before those with false, because the arguments are swapped in
	 * the comparison.
	 */
	private class FriendsIsSharingCompare implements Comparator<UserItem> {
		@Override
		public int compare(UserItem arg0, UserItem arg1) {
			return (String.valueOf(arg1.isSharing())).compareTo(String.valueOf(arg0.isSharing()));
		}
	}

	/**
	 * Puts users with isShared false before those with true.
	 */
	private class FriendsIsSharedCompare implements Comparator<UserItem> {
		@Override
		public int compare(UserItem arg0, UserItem arg1) {		
			return String.valueOf(arg0.isShared()).compareTo(String.valueOf(arg1.isShared()));
		}
	}

	/**
	 * Trades the session key saved in option00 for an authorization key, stores the user data, and
	 * then starts the normal load with getUserProfile. On every failure path the table is dropped
	 * and the user is logged out.
	 */
	private void certificate() {
		try {
			// Only the first row is read.
			Cursor c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00", null);
			if(c.getCount()!=0) {
				c.moveToNext();
				String session_key = c.getString(c.getColumnIndex("session_key"));
				String email = c.getString(c.getColumnIndex("email"));
				c.close();

				StringBuffer sb = new StringBuffer();
				// The stored email becomes a path segment followed by "certificate".
				sb.append("https://api.plandeck.example/v2/accounts/").append(email).append("/").append("certificate");
				String accountsCertificateUrl = sb.toString();

				JSONObject params = new JSONObject();
				try {
					params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// This request has no getHeaders override, so it goes out without an Authorization
				// header.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
						(Request.Method.POST, accountsCertificateUrl, params,
								new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									AbstractMain.setupEvent("User", "Certificate", "");
									String authorization_key = response.getString("authorization_key");
									long user_id = response.getLong("id");
									String user_email = response.getString("email");
									String user_name = response.getString("name");
									// Login state is written to the database first, then mirrored
									// into the drawer activity's static fields, and then into
									// SharedPreferences through saveUserInfo.
									AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
									AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id, user_name);

									aaMainDrawerActivity.user_login = 1;					
									aaMainDrawerActivity.user_id = user_id;
									aaMainDrawerActivity.user_email = user_email;
									aaMainDrawerActivity.user_name = user_name;  
									// Must come before getUserProfile so that the new
									// authorization key is in place when that request builds its
									// headers.
									saveUserInfo(authorization_key,user_id,user_email,user_name);
									//delete "option00"
									AbstractMain.db.execSQL("DROP TABLE option00;");

									//reset hasSessionKey
									AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
									// Cleared both in the database and in memory, so the next
									// onCreateView goes straight to getUserProfile.
									aaMainDrawerActivity.hasSessionKey = false; 
									getUserProfile();
								} catch (Exception e) {
									e.printStackTrace();
									//delete "option00"
									AbstractMain.db.execSQL("DROP TABLE option00;");
									
									// A missing field in the reply also drops option00 and logs
									// out, even after a partial write above.
									ErrorUtils.logout(getActivity());
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
					            Log.e("UpgradeUtils", error.toString());
								//delete "option00"
								AbstractMain.db.execSQL("DROP TABLE option00;");
								
								// Any network or HTTP error drops the stored session key and logs
								// out.
								ErrorUtils.logout(getActivity());
							}
						});

				// Access the RequestQueue through your singleton class.
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
			} else {
				//delete "option00"
				AbstractMain.db.execSQL("DROP TABLE option00;");
				
				// No saved row means nothing to exchange.
				ErrorUtils.logout(getActivity());
			}
		} catch (Exception e1) {
			//delete "option00"
			AbstractMain.db.execSQL("DROP TABLE option00;");
			
			// Reached when the query or the request setup throws.
			ErrorUtils.logout(getActivity());
		}
	}

	/**
	 * Stores the four values in the SharedPreferences file named after TSApplication, then has the
	 * application reload them.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		SharedPreferences sp = thisContext.getSharedPreferences(
				TSApplication.class.getSimpleName(), 0);
		// commit writes synchronously, so restoreUserInfo on the next line reads the new values.
		sp.edit().putString("authorization_key", authorization_key)
		.putLong("user_id", user_id)
		.putString("user_email", user_email)
		.putString("user_name", user_name)
		.commit();
		((TSApplication)getActivity().getApplication()).restoreUserInfo();
	}
}

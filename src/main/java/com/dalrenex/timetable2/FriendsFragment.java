/*
 * Shows the signed-in user's friends, lets them pick which of their uploaded timetables friends
 * can see, and toggles sharing with each friend. Loading is a chain of Volley requests, each
 * started from the previous one's callback: an optional session-key exchange, then the user
 * profile, the user's own timetables, the friend list, and finally a scan of device contacts for
 * email addresses. Contact emails that match no friend become invite rows and are kept in
 * emailsList, which a later refresh posts to the server so it can find more friends. Every request
 * except the session-key exchange sends the stored authorization key and maps a missing response,
 * 503 or 401 to shared error handlers.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.facebook.Session;
import com.facebook.SessionState;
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

public class FriendsFragment extends Fragment implements View.OnClickListener {

	private ProgressBar progressBar;
	private ListView listView;
	private FriendsMyListAdapter adapter_my;
	private Context thisContext;
	private ImageButton menuButton, refreshButton;
	private RelativeLayout select_shared_timetableButton;
	/**
	 * Friends from the server, sorted, followed by contact rows appended by initContacts; the
	 * adapter holds this same list object, so appends show after notifyDataSetChanged.
	 */
	private ArrayList<UserItem> usersList;
	/**
	 * Top-level timetables for the share chooser; entries that share a non-empty key with an
	 * earlier entry are nested inside it as archives instead of listed.
	 */
	private ArrayList<MyTimetableItem> timetablesList;
	/**
	 * Contact addresses that matched no friend; null until initContacts has run once after a
	 * successful friend load.
	 */
	private ArrayList<String> emailsList;
	private TextView shared_timetable_titleTextView, shared_timetable_uploaded_atTextView;
	/**
	 * Stays 0 when the profile request fails or lacks the field, so no timetable is marked as
	 * shared unless one has id 0.
	 */
	private long current_timetable_id = 0;
	private boolean hasSharedTimetable = false;

	/**
	 * Empty means no Facebook token; refreshFriends adds the token to its request only when this
	 * is non-empty.
	 */
	private String facebook_access_token = "";
	
	final static String TAG = "FriendsFragment";
	/**
	 * Base URLs; methods append ids and path segments to these, so each ends with a slash.
	 */
	final static String API_V2_USERS = "https://api.timetable-service.example/v2/users/";
	final static String API_V2_FRIENDS = "https://api.timetable-service.example/v2/friends/";
	final static String API_V2_TIMETABLES = "https://api.timetable-service.example/v2/timetables/";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        // The application context is kept for toasts, date formatting and the Volley queue, and
        // outlives the activity.
        thisContext = getActivity().getApplicationContext();

		View rootView = inflater.inflate(R.layout.friends_fragment, container, false);

		AbstractMain.setupAppview("Friends");
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		menuButton = (ImageButton) rootView.findViewById(R.id.button_menu);
		menuButton.setOnClickListener(this);
		refreshButton = (ImageButton) rootView.findViewById(R.id.button_refresh);
		refreshButton.setOnClickListener(this);

		listView = (ListView) rootView.findViewById(R.id.listview);

		// The header holds the shared-timetable summary; it is added before any adapter is set,
		// which older ListView versions require.
		View header = inflater.inflate(R.layout.friends_list_header, listView, false);
		listView.addHeaderView(header);

		shared_timetable_titleTextView = (TextView) header.findViewById(R.id.textview_shared_timetable_title);
		shared_timetable_uploaded_atTextView = (TextView) header
				.findViewById(R.id.textview_shared_timetable_uploaded_at);
		select_shared_timetableButton = (RelativeLayout) header.findViewById(R.id.button_select_shared_timetable);
		// Both branches open the chooser, so a tap always lets the user pick or change the shared
		// timetable.
		select_shared_timetableButton.setOnClickListener(new RelativeLayout.OnClickListener() {
			public void onClick(View v) {

				if (!hasSharedTimetable) {
					chooseSharedTimetable();
				} else {
					chooseSharedTimetable();
				}
			}
		});

		// The Facebook session is only opened on Honeycomb or later; on older devices the token
		// stays empty and friend refreshes go out without it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        Session.openActiveSession(getActivity(), true, new Session.StatusCallback() {
	        	
	        	@Override
	        	public void call(Session session, SessionState state, Exception exception) {
	        		
	        		if (session.isOpened()) {
	        			try{
	        				// Stored for later refreshes only; nothing here reloads friends when
	        				// the token arrives.
	        				facebook_access_token = session.getAccessToken();
	        			}catch(Exception e){
	        				e.printStackTrace();
	        			}
	        		}
	        	}
	        });
		}

		// With a pending session key, certificate first exchanges it for an authorization key and
		// then calls getUserProfile itself; otherwise the chain starts at the profile directly.
		if(aaMainDrawerActivity.hasSessionKey){
			certificate();
		}else{
			getUserProfile();
		}

		return rootView;
	}

	/*
	 * Show a dialog to select a self-owned timetable among timetables
	 * Otherwise ask the user to upload a timetable first
	 */
	private void chooseSharedTimetable() {
		// Offers only the top-level entries of timetablesList; archived uploads nested under a key
		// are not listed.
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		if (timetablesList != null && timetablesList.size() != 0) {

			String[] items = new String[timetablesList.size()];
			for (int i = 0; i < items.length; i++) {
				// Upload times are already in milliseconds here, since getMyTimetables multiplied
				// the server's seconds by 1000.
				int FORMAT_WIDTHYEAR = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_TIME;
				String uploadedAt = DateUtils.formatDateTime(thisContext, timetablesList.get(i).getUploadedAt(),
						FORMAT_WIDTHYEAR);
				items[i] = timetablesList.get(i).getTitle() + " (" + uploadedAt + ")";
			}

			ad.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
					progressBar.setVisibility(View.VISIBLE);
					// Values are copied into finals before the request so the callback shows the
					// chosen timetable even if timetablesList is rebuilt meanwhile.
					final long new_current_timetable_id = timetablesList.get(id).getTimetable_id();
					final long new_current_timetable_uploaded_at = timetablesList.get(id).getUploadedAt();
					final String new_current_timetable_title = timetablesList.get(id).getTitle();
					
					StringBuffer sb = new StringBuffer();
					// For id 57 the URL becomes the users base followed by "current-timetable/57",
					// sent as a PUT with no body.
					sb.append(API_V2_USERS).append("current-timetable/").append(new_current_timetable_id);
					String setCurrentTimetableUrl = sb.toString();
					
					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
							(Request.Method.PUT, setCurrentTimetableUrl, null,
									new Response.Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {

											// The header changes only after the server accepts the
											// PUT; on failure the old title and time stay.
											hasSharedTimetable = true;
											shared_timetable_titleTextView.setText(new_current_timetable_title);
											shared_timetable_uploaded_atTextView.setText(DateUtils.formatDateTime(thisContext,
													new_current_timetable_uploaded_at,
													DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
															| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
															| DateUtils.FORMAT_SHOW_TIME));
											select_shared_timetableButton.setEnabled(true);
											progressBar.setVisibility(View.INVISIBLE);
										}
									}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e(TAG, error.toString());
							// A null networkResponse means no HTTP reply arrived; other status
							// codes only log and hide the spinner.
							if (error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if (error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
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
					VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
					dialog.dismiss();
				}
			});
			AlertDialog alert = ad.create();
			alert.show();
		} else {
			// Shown when the timetable list is null (not loaded yet, or its request failed) or
			// loaded but empty.
			Toast.makeText(thisContext, getString(R.string.upload_your_timetable_first), Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * Get the current (shared) timetable id from the user profile
	 */
	private void getUserProfile(){

		// The spinner stays visible across getMyTimetables and is hidden by getFriends or a later
		// failure.
		progressBar.setVisibility(View.VISIBLE);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, API_V2_USERS, null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								
								try {
									// Parse failures are swallowed so the chain still continues,
									// leaving current_timetable_id at its previous value.
									current_timetable_id = response.getLong("current_timetable_id");
								} catch (Exception e) {
									e.printStackTrace();
								}
								getMyTimetables();

							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e(TAG, error.toString());
						// The chain continues on error too, so timetables and friends still load
						// without profile data.
						getMyTimetables();
					}
				}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};
		VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
	}

	/*
	 * Get the user's own timetables
	 */
	private void getMyTimetables() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, API_V2_TIMETABLES, null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								
								try {

									// The response groups timetables; each group's "items" array
									// holds individual uploads, flattened or nested below.
									JSONArray timetables = response.getJSONArray("timetables");
									
									int num_timetables = timetables.length();
									// Rebuilt on each call, so a repeated load never keeps entries
									// from an earlier response.
									timetablesList = new ArrayList<MyTimetableItem>(num_timetables);
									
									for (int i = 0; i < num_timetables; i++) {

										JSONArray archives = timetables.getJSONObject(i).getJSONArray("items");
										
										for (int j = 0; j < archives.length(); j++) {
											
											JSONObject timetable = archives.getJSONObject(j);
											
											boolean hasKey = false;

											// Any upload, including one later nested as an
											// archive, can fill the header when its id matches the
											// profile's current timetable.
											if (current_timetable_id == timetable.getLong("id")) {
												hasSharedTimetable = true;
												shared_timetable_titleTextView.setText(timetable.getString("title"));
												// The server sends seconds; multiplying by 1000
												// gives the milliseconds DateUtils expects, e.g.
												// 1500 becomes 1500000.
												shared_timetable_uploaded_atTextView.setText(DateUtils.formatDateTime(thisContext,
														timetable.getLong("uploaded_at") * 1000,
														DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
																| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
																| DateUtils.FORMAT_SHOW_TIME));
												select_shared_timetableButton.setEnabled(true);
											}


											// Only uploads with a non-empty key are merged; an
											// empty key always produces a separate top-level
											// entry.
											if (!timetable.getString("key").equals("")) {
												
												// The scan does not stop at the first match, so the
												// archive is added to every existing entry with the
												// same key.
												for (int k = 0; k < timetablesList.size(); k++) {
													
													if (timetablesList.get(k).getKey().equals(timetable.getString("key"))) {
														
														MyTimetableItem item = new MyTimetableItem(0,
																timetable.getLong("id"),
																timetable.getString("key"),
																timetable.getString("title"),
																timetable.getLong("uploaded_at") * 1000, false);
														
														timetablesList.get(k).addArchive(item);

														hasKey = true;

													}
												}
												
											}
											
											// Example: keys "a", "a", "b" in that order give two
											// top-level entries, "a" holding the second upload as
											// an archive and "b".
											if (!hasKey) {
												
												MyTimetableItem item = new MyTimetableItem(0,
														timetable.getLong("id"),
														timetable.getString("key"),
														timetable.getString("title"),
														timetable.getLong("uploaded_at") * 1000, false);
												
												timetablesList.add(item);

											}
											
										}
										
									}
									
								} catch (JSONException e) {
									// A malformed response leaves timetablesList partly filled,
									// and the chain still moves on to friends.
									e.printStackTrace();
								}
								// Friends are requested only after timetables finish, success or
								// failure, so callbacks never race on the header.
								getFriends();
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e(TAG, error.toString());
						getFriends();
					}
				}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};
		VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
	}

	/*
	 * POST /v2/friends
	 * Send a request for updating friend list
	 * @param emailsList email list for searching in DB
	 * Used when clicking a refresh button or finding friends via email
	 * or after loading contacts when a refresh is pending
	 */
	private void refreshFriends(ArrayList<String> emailsList) {
		try {

			progressBar.setVisibility(View.VISIBLE);

			// Removes each address already held by a user whose job text is not the email MIME
			// type; the i-- keeps the index on the element that slid into place, and break moves
			// on to the next address.
			for (int i = 0; i < emailsList.size(); i++) {
				for (int j = 0; j < usersList.size(); j++) {
					if (emailsList.get(i).equals(usersList.get(j).getUser_email())) {
						if (!usersList.get(j).getUser_job().equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
							// This edits the caller's list in place, so a refresh with the
							// emailsList field shrinks that field too.
							emailsList.remove(i--);
							break;
						}
					}
				}
			}

			// If emailsList or usersList is still null, the exception lands in the outer catch,
			// which hides the spinner without sending anything.
			JSONObject params = new JSONObject();
			JSONArray emails = new JSONArray();
			for (int i = 0; i < emailsList.size(); i++) {
				// Blank entries, including ones made only of spaces, are left out of the request
				// body.
				if (!emailsList.get(i).replaceAll(" ", "").equals("")) {
					emails.put(emailsList.get(i));
				}
			}
			params.put("emails", emails);

			if (!facebook_access_token.equals("")) {
				params.put("access_token", facebook_access_token);
			}

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
					(Request.Method.POST, API_V2_FRIENDS, params,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									AbstractMain.setupEvent("Friends", "Refresh", "");
									try {
										// After the server records new friends, the list is
										// reloaded, which also reruns initContacts.
										getFriends();
									} catch (Exception e) {
										e.printStackTrace();
									}
									progressBar.setVisibility(View.INVISIBLE);

								}
							}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if (error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							Log.e("Friends", error.toString());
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
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * GET /v2/friends
	 * Get friends list
	 */
	private void getFriends() {

		// Success rebuilds the list, adapter and contact rows; an error stops the chain here and
		// only hides the spinner.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, API_V2_FRIENDS, null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								AbstractMain.setupEvent("Friends", "Get List", "");
								try {
									JSONObject friends = response.getJSONObject("friends");
									JSONArray items = friends.getJSONArray("items");
									
									int num_friends = items.length();
									
									usersList = new ArrayList<UserItem>();

									for (int i = 0; i < num_friends; i++) {

										JSONObject friend = items.getJSONObject(i);

										String school_name = "", concentration_name = "", job_name = "";
										long school_id = 0, concentration_id = 0, job_id = 0;

										// A friend with a school gets school and optional
										// concentration fields; only a friend without a school
										// gets job fields; missing ones stay "" and 0.
										if (!friend.isNull("school")) {
											school_name = friend.optJSONObject("school").getString("name");
											school_id = friend.optJSONObject("school").getLong("id");
											
											if (!friend.isNull("concentration")) {
												concentration_name = friend.optJSONObject("concentration").getString("name");
												concentration_id = friend.optJSONObject("concentration").getLong("id");
											}
										} else if (!friend.isNull("job")) {
											job_name = friend.optJSONObject("job").getString("name");
											job_id = friend.optJSONObject("job").getLong("id");
										}
										
										// Server friends are marked as friends via the true flag,
										// which getView and initContacts use to tell them from
										// contact rows.
										UserItem userItem = new UserItem(friend.getLong("id"),
												friend.getString("name"),
												friend.getString("email"),
												school_name, school_id,
												concentration_name, concentration_id,
												job_name, job_id,
												System.currentTimeMillis(),
												friend.getLong("current_timetable_id"),
												true,
												friend.getBoolean("is_sharing"),
												friend.getBoolean("is_shared"));
										
										usersList.add(userItem);

									}

									// Collections.sort is stable, so sorting by name, then by
									// sharing, then by shared yields shared first, then sharing,
									// then alphabetical within each group.
									Collections.sort(usersList, new FriendsNameCompare());
									Collections.sort(usersList, new FriendsIsSharingCompare());
									Collections.sort(usersList, new FriendsIsSharedCompare());

									// A new adapter on each load wraps the new usersList, so later
									// appends by initContacts reach it directly.
									adapter_my = new FriendsMyListAdapter(thisContext, R.layout.friends_list_item,
											usersList);
									listView.setAdapter(adapter_my);

									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> adapterView, View v, int position,
												long arg3) {
											v.invalidate();
										}
									});

									// Contacts are matched only after friends are in usersList,
									// since the scan compares against their emails.
									initContacts();

								} catch (Exception e) {
									e.printStackTrace();
								}
								progressBar.setVisibility(View.INVISIBLE);
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						}
						Log.e("Friends", error.toString());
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
		VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
	}

	/*
	 * Get email list from the device contacts
	 */
	private void initContacts() {
		
		// Run query
		Uri contactUri = ContactsContract.Data.CONTENT_URI;
		String[] projection = new String[] {
				ContactsContract.Data._ID,
				ContactsContract.Data.DISPLAY_NAME,
				ContactsContract.Data.MIMETYPE,
				ContactsContract.Data.DATA1,
				ContactsContract.Data.DATA2
		};
		String sortOrder = ContactsContract.Data.MIMETYPE + " ASC, "
				+ ContactsContract.Data.DISPLAY_NAME + " ASC";//Sort by mimetype and name ascending
		// Rows from all contact data kinds come back sorted by MIME type and then display name;
		// only email rows are used below.
		Cursor cur = thisContext.getContentResolver().query(contactUri, projection, null, null, sortOrder);
		
		// A fresh list each time, so addresses from a previous scan are never posted twice.
		emailsList = new ArrayList<String>();

		while (cur.moveToNext()) {
			
			if (cur.getString(cur.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {

				boolean hasOwner = false;
				for (int i = 0; i < usersList.size(); i++) {
					// The contact address is compared with the server friend's email. On a match,
					// the address replaces that friend's job text.
					if (usersList.get(i).isFriend() && usersList.get(i).getUser_email().equals(cur.getString(cur.getColumnIndex(ContactsContract.Data.DATA1)))) {
						hasOwner = true;
						usersList.get(i).setUser_job(cur.getString(cur.getColumnIndex(ContactsContract.Data.DATA1)));
					}
				}

				// Every unmatched email row becomes its own row, so a contact with two addresses
				// appears twice; these rows sort by display name after all friends.
				if (!hasOwner) {

					// Contact rows are built with the friend flag false and id 0 for the current
					// timetable, so they render as invite rows without a timetable arrow.
					UserItem user = new UserItem(cur.getLong(cur.getColumnIndex(ContactsContract.Data._ID)),
							cur.getString(cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)), cur.getString(cur
									.getColumnIndex(ContactsContract.Data.DATA1)), cur.getString(cur
									.getColumnIndex(ContactsContract.Data.MIMETYPE)), 0, "", 0, "", 0,
							System.currentTimeMillis(), 0, false, false, false);
					usersList.add(user);
					emailsList.add(cur.getString(cur.getColumnIndex(ContactsContract.Data.DATA1)));
				}
			}
		}
		// The adapter shares usersList, so only a redraw is needed for the appended contact rows.
		adapter_my.notifyDataSetChanged();
		cur.close();
		
		// When a pending refresh is flagged, it is cleared in memory and in the database before
		// refreshFriends runs; refreshFriends reloads friends and returns here, and the cleared
		// flag stops a loop.
		if (aaMainDrawerActivity.hasRefreshedFriends) {
			System.out.println("hasRefreshedFriends: true");
			
			aaMainDrawerActivity.hasRefreshedFriends = false;
			AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasRefreshedFriends", 0);
			refreshFriends(emailsList);
			
		} else {
			System.out.println("hasRefreshedFriends: false");
		}
		
	}

	/**
	 * Reports whether a package with the given name is installed, using NameNotFoundException as
	 * the negative answer.
	 */
	private boolean isAppAvailable(Context context, String appName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Renders usersList rows: friends get a share toggle and a timetable button, contact rows get
	 * an invite button.
	 */
	private class FriendsMyListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int layout;
		private ArrayList<UserItem> list;

		public FriendsMyListAdapter(Context _context, int _layout, ArrayList<UserItem> _list) {
			inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// Ids are adapter positions; the list header is not counted here, unlike in ListView
			// positions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled rows keep the previous row's state, so each branch below sets visibility,
			// text and listeners again.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			((TextView) convertView.findViewById(R.id.txtUsername)).setText(list.get(position).getUser_name());
			if (!list.get(position).isFriend()) {
				((Button) convertView.findViewById(R.id.button_share)).setVisibility(View.INVISIBLE);
				((Button) convertView.findViewById(R.id.button_invite)).setVisibility(View.VISIBLE);

				((Button) convertView.findViewById(R.id.button_invite)).setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						String textBody = "[DalreNex Timetable]\n"
								+ "Android:\n"
								+ "https://play.google.com/store/apps/details?id=com.dalrenex.Timetable2\n"
								+ "iOS:\n"
								+ "https://itunes.apple.com/app/dalrenex-timetable/id457130897";
						// Addresses that are empty do nothing; otherwise a mailto intent opens the
						// user's mail app with the invite text.
						if (!list.get(position).getUser_email().equals("")) {
							AbstractMain.setupEvent("Friends", "Invite", "");
							Uri uri = Uri.parse("mailto:" + list.get(position).getUser_email());
							Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
							intent.putExtra(Intent.EXTRA_SUBJECT, "Join DalreNex!");
							intent.putExtra(Intent.EXTRA_TEXT, textBody);
							startActivity(intent);
						}
					}
				});
				((ImageView) convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.INVISIBLE);

				// A contact saved with its address as its name would show the address twice, so
				// the second line is cleared.
				if (list.get(position).getUser_email().equals(list.get(position).getUser_name())) {
					((TextView) convertView.findViewById(R.id.txtJobMajor)).setText("");
				} else {
					((TextView) convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_email());
				}

			} else {
				((Button) convertView.findViewById(R.id.button_share)).setVisibility(View.VISIBLE);
				((Button) convertView.findViewById(R.id.button_invite)).setVisibility(View.INVISIBLE);
				Button shareButton = (Button) convertView.findViewById(R.id.button_share);
				// The button style mirrors the stored sharing flag: filled blue with "shared" when
				// on, gray with "share" when off.
				if (list.get(position).isSharing()) {
					shareButton.setBackgroundResource(R.drawable.shape_btn_round_fill_ts_blue);
					shareButton.setTextColor(Color.WHITE);
					shareButton.setText(getString(R.string.shared));
				} else {
					shareButton.setBackgroundResource(R.drawable.shape_btn_round_fill_gray);
					shareButton.setTextColor(Color.parseColor("#1393E0"));
					shareButton.setText(getString(R.string.share));
				}
				shareButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row's flag and look flip at once, before the server replies;
						// setSharing then sends the change and disables the button until the
						// reply.
						if (list.get(position).isSharing()) {
							list.get(position).setSharing(false);
							((Button) v).setBackgroundResource(R.drawable.shape_btn_round_fill_gray);
							((Button) v).setTextColor(Color.parseColor("#1393E0"));
							((Button) v).setText(getString(R.string.share));
							setSharing(list.get(position).getUser_id(), false, (Button) v);
						} else {
							list.get(position).setSharing(true);
							((Button) v).setBackgroundResource(R.drawable.shape_btn_round_fill_ts_blue);
							((Button) v).setTextColor(Color.WHITE);
							((Button) v).setText(getString(R.string.shared));
							setSharing(list.get(position).getUser_id(), true, (Button) v);
						}
					}
				});

				// With no job, the concentration is shown; with no concentration, the job; with
				// both, they are joined by a space, e.g. "Student Physics".
				if (list.get(position).getUser_job().equals("")) {
					((TextView) convertView.findViewById(R.id.txtJobMajor))
							.setText(list.get(position).getUser_concentration());

				} else if (list.get(position).getUser_concentration().equals("")) {
					((TextView) convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_job());
				} else {
					((TextView) convertView.findViewById(R.id.txtJobMajor)).setText(list.get(position).getUser_job()
							+ " " + list.get(position).getUser_concentration());
				}

				((Button) convertView.findViewById(R.id.button_invite)).setVisibility(View.GONE);
				((ImageView) convertView.findViewById(R.id.imageview_timetable))
						.setImageResource(R.drawable.right_view);

				// The arrow shows only when the friend has a current timetable and the shared flag
				// is set, the same condition the row button checks.
				if (!(list.get(position).getCurrent_timetable_id() == 0) && list.get(position).isShared()) {
					((ImageView) convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.VISIBLE);
				} else {
					((ImageView) convertView.findViewById(R.id.imageview_timetable)).setVisibility(View.INVISIBLE);
				}
			}
			
			Button button = (Button) convertView.findViewById(R.id.button);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!(list.get(position).getCurrent_timetable_id() == 0) && list.get(position).isShared()) {

						System.out.println("click item: " + list.get(position).getCurrent_timetable_id());

						// A friend's timetable already downloaded is found by its server id in
						// private_timetables, so it opens without another download.
						Cursor c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE timetable_id = "
								+ list.get(position).getCurrent_timetable_id() + ";", null);

						if (c.getCount() == 0) {

							// Downloading hides this button until the request finishes and then
							// opens the viewer itself.
							downloadTimetable(list.get(position).getCurrent_timetable_id(),
									list.get(position).getUser_id(),
									list.get(position).getUser_name(), (Button) v);

						} else {
							c.moveToNext();

							Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("private_timetable_id", c.getLong(c.getColumnIndex("id")));
							// Passing 0 as timetable_id with a local private_timetable_id opens
							// the downloaded copy.
							intent.putExtra("timetable_id", 0);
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

	/*
	 * POST /v2/friends/{friend_id}/share
	 * to set sharing timetable
	 * DELETE /v2/friends/{friend_id}/share
	 * to remove sharing timetable
	 */
	private void setSharing(final long user_id, final boolean isSharing, final Button shareButton) {
		
		progressBar.setVisibility(View.VISIBLE);

		StringBuffer sb = new StringBuffer();
		// For friend 42 the URL becomes the friends base followed by "42/share"; POST turns
		// sharing on and DELETE turns it off.
		sb.append(API_V2_FRIENDS).append(user_id)
				.append("/")
				.append("share");
		String setSharingUrl = sb.toString();
		
		// Disabled while the request runs so repeated taps cannot send overlapping requests; every
		// callback re-enables it.
		shareButton.setEnabled(false);

		if (isSharing) {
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
							if (error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if (error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							Log.e("Friends", error.toString());
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}){
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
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
							if (error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if (error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(getActivity());
							}
							progressBar.setVisibility(View.INVISIBLE);
							shareButton.setEnabled(true);
						}
					}){
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
		}
	}

	public void downloadTimetable(final long timetable_id, final long user_id, final String user_name,
			final Button downloadButton) {
		progressBar.setVisibility(View.VISIBLE);
		// The button that started the download is hidden until success or error restores it,
		// blocking a second download.
		downloadButton.setVisibility(View.INVISIBLE);

		StringBuffer sb = new StringBuffer();
		sb.append(API_V2_TIMETABLES).append(timetable_id);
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

									// This shadows the parameter with the id the server returns,
									// which is stored with the local copy.
									long timetable_id = response.getLong("id");
									long uploaded_at = response.getLong("uploaded_at") * 1000;

									long created_at = System.currentTimeMillis();
									int event = 0;

									// The friend's id and name are stored with the copy; the
									// returned local id links each course inserted below.
									long private_timetable_id = AbstractMain.dbHelper.insertPrivateTimetable(AbstractMain.db,
											user_id, user_name, created_at, event, timetable_id);

									JSONArray courses = response.getJSONArray("courses");

									for (int i = 0; i < courses.length(); i++) {

										JSONObject course = courses.getJSONObject(i);

										// Each course row gets its own local id so its sessions
										// can point to it.
										long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(AbstractMain.db,
												private_timetable_id,
												course.getString("title"),
												course.getString("instructor"),
												course.getInt("color"),
												created_at);

										JSONArray sessions = course.getJSONArray("sessions");

										for (int j = 0; j < sessions.length(); j++) {

											JSONObject session = sessions.getJSONObject(j);

											String place = session.getString("place");
											// Session times are stored as the server's start and
											// end minutes and day number, unchanged.
											int start_minute = session.getInt("start_minute");
											int end_minute = session.getInt("end_minute");
											int day_of_week = session.getInt("day_of_week");

											AbstractMain.dbHelper.insertPrivateSession(AbstractMain.db, private_course_id,
													place, day_of_week, start_minute, end_minute, 0);
										}
									}

									Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.putExtra("private_timetable_id", private_timetable_id);
									intent.putExtra("timetable_id", 0);
									intent.putExtra("title", user_name);
									startActivityForResult(intent, 426);

								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT)
											.show();
								}
								progressBar.setVisibility(View.INVISIBLE);
								downloadButton.setVisibility(View.VISIBLE);
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Friends", error.toString());
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(getActivity());
						} else {
							Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT).show();
						}
						progressBar.setVisibility(View.INVISIBLE);
						downloadButton.setVisibility(View.VISIBLE);
					}
				}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};
		VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from the timetable viewer, started with request code 426, are only logged.
		Log.i(TAG, "resultCode: " + resultCode);

	}

	@Override
	public void onClick(View v) {

		if (v == refreshButton) {
			String[] items = getResources().getStringArray(R.array.friends_refresh);

			AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
			ad.setItems(items, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {

					// The first refresh option resends the contact addresses from the last scan;
					// the other asks for one address.
					if (id == 0) {

						refreshFriends(emailsList);
					} else {

						LayoutInflater li = getActivity().getLayoutInflater();
						final View dialogView = li.inflate(R.layout.dialog_edittext, null);
						final EditText editText = (EditText) dialogView.findViewById(R.id.edittext);
						editText.setHint(getString(R.string.email));
						editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						ad.setView(dialogView)
								.setTitle(getString(R.string.find_via_email))
								.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										AbstractMain.setupEvent("Friends", "Find via email", "");
										
										// A one-element list, so refreshFriends removing entries
										// never touches emailsList.
										ArrayList<String> email = new ArrayList<String>(1);
										email.add(editText.getText().toString());
										refreshFriends(email);
										dialog.dismiss();
									}
								})
								.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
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

		if (v == menuButton) {
			aaMainDrawerActivity.openDrawer();
		}

	}

	/**
	 * Exchanges a stored session key for an authorization key and records the login; the option00
	 * table is dropped on every outcome, so this runs at most once per stored key.
	 */
	private void certificate(){
		try {
			Cursor c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00", null);
			// An empty table cannot be exchanged, so it is dropped and the user is logged out.
			if (c.getCount() != 0) {
				c.moveToNext();
				final String session_key = c.getString(c.getColumnIndex("session_key"));
				final String email = c.getString(c.getColumnIndex("email"));
				c.close();

				StringBuffer sb = new StringBuffer();
				// The account email is placed directly into the path, e.g. the accounts base, then
				// the email, then "/certificate".
				sb.append("https://api.timetable-service.example/v2/accounts/").append(email)
						.append("/")
						.append("certificate");
				String accountsCertificateUrl = sb.toString();

				JSONObject params = new JSONObject();
				try {
					params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This request carries no Authorization header, since the key is only being
				// obtained here.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
						(Request.Method.POST, accountsCertificateUrl, params,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										System.out.println("response:" + response);
										try {
											AbstractMain.setupEvent("User", "Certificate", "");

											String authorization_key = response.getString("authorization_key");
											long user_id = response.getLong("id");
											final String user_email = response.getString("email");
											final String user_name = response.getString("name");

											// The login is recorded in the database, the drawer
											// activity's static fields and shared preferences, in
											// that order.
											AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
											AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id,
													user_name);

											aaMainDrawerActivity.user_login = 1;
											aaMainDrawerActivity.user_id = user_id;
											aaMainDrawerActivity.user_email = user_email;
											aaMainDrawerActivity.user_name = user_name;

											saveUserInfo(authorization_key, user_id, user_email, user_name);

											AbstractMain.db.execSQL("DROP TABLE option00;");
											// Clearing the flag in the database and in memory
											// keeps later opens from repeating the exchange.
											AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
											aaMainDrawerActivity.hasSessionKey = false;
											// The normal load chain starts only after the new
											// authorization key is saved, so its requests send
											// that key.
											getUserProfile();

										} catch (Exception e) {
											e.printStackTrace();
											AbstractMain.db.execSQL("DROP TABLE option00;");
											ErrorUtils.logout(getActivity());
										}
									}
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.e("UpgradeUtils", error.toString());
								// Any request failure drops the stored key and logs out rather
								// than retrying.
								AbstractMain.db.execSQL("DROP TABLE option00;");
								ErrorUtils.logout(getActivity());
							}
						});
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
			}else{
				AbstractMain.db.execSQL("DROP TABLE option00;");
				ErrorUtils.logout(getActivity());
			}
		} catch (Exception e1) {
			AbstractMain.db.execSQL("DROP TABLE option00;");
			ErrorUtils.logout(getActivity());
		}

	}

	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name){

		// Preferences are named after the application class; commit writes synchronously, so
		// restoreUserInfo below can read the new values.
		SharedPreferences sp = thisContext.getSharedPreferences(TSApplication.class.getSimpleName(),	Context.MODE_PRIVATE);
		sp.edit()
				.putString("authorization_key", authorization_key)
				.putLong("user_id", user_id)
				.putString("user_email", user_email)
				.putString("user_name", user_name)
				.commit();

		((TSApplication)getActivity().getApplication()).restoreUserInfo();
	}

	/**
	 * Orders true before false: "false".compareTo("true") is negative, so a sharing lhs against a
	 * non-sharing rhs sorts first.
	 */
	private class FriendsIsSharingCompare implements Comparator<UserItem> {

		@Override
		public int compare(UserItem lhs, UserItem rhs) {
			return String.valueOf(rhs.isSharing()).compareTo(String.valueOf(lhs.isSharing()));
		}

	}

	/**
	 * Same ordering as the sharing comparator, applied to the shared flag; run last, it becomes
	 * the primary sort key.
	 */
	private class FriendsIsSharedCompare implements Comparator<UserItem> {

		@Override
		public int compare(UserItem lhs, UserItem rhs) {
			return String.valueOf(rhs.isShared()).compareTo(String.valueOf(lhs.isShared()));
		}

	}

	/**
	 * String.valueOf turns a null name into "null" instead of throwing; the comparison is
	 * case-sensitive, so uppercase names sort before lowercase.
	 */
	private class FriendsNameCompare implements Comparator<UserItem> {

		@Override
		public int compare(UserItem lhs, UserItem rhs) {
			return String.valueOf(lhs.getUser_name()).compareTo(String.valueOf(rhs.getUser_name()));
		}

	}
	
}

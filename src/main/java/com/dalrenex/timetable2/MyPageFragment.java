/*
 * Shows the user's own timetables in one list that merges rows from the local database with
 * uploads fetched from the server, and handles adding, renaming, deleting, setting the main
 * timetable, uploading and downloading them. onCreateView loads the local rows into
 * timetablesList. It then either trades a stored session key for an authorization key
 * (certificate) or goes straight to getUserProfile. A successful profile response fetches the
 * server timetables unless they were already loaded, and each load path ends in activeListView,
 * which binds the adapter to the ListView. timetablesList and adapter are shared by every handler
 * here, and static fields on aaMainDrawerActivity (login flag, main timetable id, current year)
 * decide what each row and dialog offers.
 */
package com.dalrenex.Timetable2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.MyTimetableItem;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for three header views: the profile area, the add button and the menu
 * button; onClick tells them apart by reference.
 */
public class MyPageFragment extends Fragment implements View.OnClickListener {
	public static final String TAG = "MyPage";
	
	/**
	 * Filled from the profile response's current_timetable_id field and stays 0 until that
	 * response arrives.
	 */
	public long current_timetable_id = 0;

	/**
	 * listProgressBar is shown only while the server list request runs; progressBar covers the
	 * profile request and is hidden again after uploads.
	 */
	private ProgressBar listProgressBar;
	private ProgressBar progressBar;
	
	/**
	 * Application context, used for toasts, intents, preferences and the adapter's inflater so
	 * none of them hold the hosting activity.
	 */
	private Context thisContext;
	private TextView userNameTextView;
	private TextView userSchoolTextView;
	private RelativeLayout profileLayout;

	private ImageButton btnAdd;
	private ImageButton btnMenu;

	private ListView listView;
	private MyTimetablesListAdapter adapter;
	private ArrayList<MyTimetableItem> timetablesList;
	
	/**
	 * Option labels for the row "more" dialog. The listeners in selectTimetableClient and
	 * selectTimetableServer act on the tapped index, so the order of each resource array must
	 * match those branches: client show/share/remove, client with archives
	 * show/archives/share/remove, server show, server with archives show/archives.
	 */
	private String[] selects_client;
	private String[] selects_client_with_archives;
	private String[] selects_server;
	private String[] selects_server_with_archives;
	/**
	 * Set each time addNewTimetable builds its dialog; the dialog's positive button reads the
	 * title from here.
	 */
	private EditText editText;

	/**
	 * Becomes true once getMyTimetables finishes, on success or error. getUserProfile checks it so
	 * a later profile reload, such as after request 1210, does not append the server entries a
	 * second time.
	 */
	private boolean hasLoadedTimetables = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		thisContext = getActivity().getApplicationContext();
		
		// Layout holds the header profile views, the add and menu buttons, two progress bars and
		// the timetable list.
		View rootView = inflater.inflate(R.layout.mypage_fragment, container, false);
		
		selects_client = getResources().getStringArray(R.array.select_timetable_client);
		selects_client_with_archives = getResources().getStringArray(R.array.select_timetable_client_with_archives);
		selects_server = getResources().getStringArray(R.array.select_timetable_server);
		selects_server_with_archives = getResources().getStringArray(R.array.select_timetable_server_with_archives);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		listProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_list);

		userNameTextView = (TextView) rootView.findViewById(R.id.textview_user_name);
		userSchoolTextView = (TextView) rootView.findViewById(R.id.textview_user_school);
		profileLayout = (RelativeLayout) rootView.findViewById(R.id.layout_profile);

		btnMenu = (ImageButton) rootView.findViewById(R.id.menu_button);
		btnAdd = (ImageButton) rootView.findViewById(R.id.button_add_timetable);
		// This fragment handles all three clicks in onClick.
		profileLayout.setOnClickListener(this);
		btnMenu.setOnClickListener(this);
		btnAdd.setOnClickListener(this);

		listView = (ListView) rootView.findViewById(R.id.listview);
		
		try {
			// Only rows with is_own = 1 are listed, newest first. An empty result throws on
			// purpose to skip filling the list, which leaves timetablesList and adapter empty.
			Cursor  c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);
			// The list and adapter are created before the empty check, so they exist even when
			// there are no local rows. The adapter is not attached here; activeListView attaches
			// it once the login, profile or server path finishes.
			timetablesList = new ArrayList<MyTimetableItem>();
			adapter = new MyTimetablesListAdapter(thisContext, R.layout.my_timetable_item, timetablesList);
			if (c.getCount() == 0) {
				throw new Exception();
			}
			// Each local row becomes an item with a server timetable id of 0, which the adapter
			// reads as "local". created_at fills the time slot that the rows display.
			while (c.moveToNext()) {
				timetablesList.add(new MyTimetableItem(c.getLong(c.getColumnIndex("id")), 0,
															c.getString(c.getColumnIndex("timetable_key")),
															c.getString(c.getColumnIndex("title")),
														c.getLong(c.getColumnIndex("created_at")), false));
			}
			c.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// With a stored session key, certificate runs first and calls getUserProfile itself on
		// success; otherwise the profile is requested directly.
		if (aaMainDrawerActivity.hasSessionKey) {
	    	certificate();
	    } else {
			getUserProfile();
		}
		
		return rootView;
	}
	/**
	 * Rebuilds timetablesList and a new adapter from the local rows, then reloads the server
	 * entries; getMyTimetables ends in activeListView, which attaches the new adapter. When there
	 * are no local rows, the throw skips the rebuild and the server fetch and just re-attaches the
	 * current adapter. Called after a successful upload and when the viewer returns result 777.
	 */
	private void refresh() {
		try {
			Cursor  c = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);
			if (c.getCount() == 0) {
				throw new Exception();
			}
			timetablesList = new ArrayList<MyTimetableItem>();
			adapter = new MyTimetablesListAdapter(thisContext, R.layout.my_timetable_item, timetablesList);
			while (c.moveToNext()) {
				timetablesList.add(new MyTimetableItem(c.getLong(c.getColumnIndex("id")), 0,
															c.getString(c.getColumnIndex("timetable_key")),
															c.getString(c.getColumnIndex("title")),
														c.getLong(c.getColumnIndex("created_at")), false));
			}
			c.close();
			if (aaMainDrawerActivity.hasSessionKey) {
				System.out.println("certificate In");
	    		certificate();
	    	} else {
			getMyTimetables();
			}
		} catch (Exception e) {
			activeListView();
			e.printStackTrace();
		}
	}
	
	/**
	 * The only place the adapter is bound to the ListView, so the list shows nothing until one of
	 * the load paths reaches this call.
	 */
	private void activeListView() {
		listView.setAdapter(adapter);
	}
	
	/**
	 * Fetches the user's uploads and merges them into timetablesList, showing listProgressBar
	 * while the request runs. The response holds a "timetables" array, and each element has an
	 * "items" array of uploads. Every item is then either attached as an archive or appended as a
	 * server-only row.
	 */
	private void getMyTimetables() {
		listProgressBar.setVisibility(View.VISIBLE);

		JsonObjectRequest jsonObjectRequest =
			new JsonObjectRequest(com.android.volley.Request.Method.GET,
					"https://api.schedule-app.example/v2/timetables/", null,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							try {
								int num_timetables;
								JSONArray timetables = response.getJSONArray("timetables");
								num_timetables = timetables.length();
								// Example: local row with key "abc", uploads A and B with key
								// "abc", then C and D with key "xyz". A and B become archives of
								// the local row. C matches nothing, so it is appended as a new row
								// and added as its own first archive. D then matches that new row
								// and becomes its second archive.
								for (int i = 0; i < num_timetables; i++) {
									JSONArray archives = timetables.getJSONObject(i).getJSONArray("items");
									for (int j = 0; j < archives.length(); j++) {
										JSONObject timetable = archives.getJSONObject(j);
										boolean hasKey = false;
										// uploads sharing a key are attached as archives of the matching entry
										if (!timetable.getString("key").equals("")) {
											for (int k = 0; k < timetablesList.size(); k++) {
												if (timetablesList.get(k).getKey().equals(timetable.getString("key"))) {
													MyTimetableItem item = new MyTimetableItem(0, timetable.getLong("id"),
																	timetable.getString("key"),
																timetable.getString("title"),
																timetable.getLong("uploaded_at") * 1000, false);
													timetablesList.get(k).addArchive(item);
													hasKey = true;
												}
											}
										}
										// Uploads with an empty key, or with a key no row has yet,
										// become server-only rows with private id 0. These rows
										// offer download instead of upload.
										if (!hasKey) {
											MyTimetableItem item = new MyTimetableItem(0, timetable.getLong("id"),
															timetable.getString("key"),
														timetable.getString("title"),
														timetable.getLong("uploaded_at") * 1000, false);
											timetablesList.add(item);
											timetablesList.get(timetablesList.size() - 1).addArchive(item);
										}
									}
								}
	        } catch (JSONException e) {
				e.printStackTrace();
	        }
        	// Runs even after a JSONException, so entries parsed before the error still appear and
        	// the loaded flag is still set.
        	listProgressBar.setVisibility(View.INVISIBLE);

        	progressBar.setVisibility(View.INVISIBLE);

        	activeListView();
        	hasLoadedTimetables = true;
    	}	    	}, new Response.ErrorListener() {
    		@Override
		public void onErrorResponse(VolleyError error) {
			Log.e("MyPagePagerAdapter", error.toString());

			// A missing networkResponse means no HTTP reply arrived, so the network-unavailable
			// notice is shown. 503 and 401 get their own handling, and other status codes show
			// nothing. In every case the list is still bound so local rows stay visible.
			if (error.networkResponse == null) {
				ErrorUtils.NetworkUnavailable(thisContext);
			} else if (error.networkResponse.statusCode == 503) {
				ErrorUtils.UnderConstruction(thisContext);
			} else if (error.networkResponse.statusCode == 401) {
				ErrorUtils.logout(getActivity());
			}

			progressBar.setVisibility(View.INVISIBLE);
        	listProgressBar.setVisibility(View.INVISIBLE);

        	activeListView();
    		hasLoadedTimetables = true;
    	}
    }) {
    		@Override
    		public Map<String, String> getHeaders() throws AuthFailureError {
    			// Every authenticated request here sends the key from TSApplication as the
    			// Authorization header.
    			Map<String, String> params = new HashMap<String, String>();
    			params.put("Authorization", TSApplication.getAuthorizationKey());
    			return params;
    		};
    	};

    	// Add the request to the RequestQueue using a singleton
    	VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
	}
	
	@Override
	public void onClick(View v) {
		// A logged-out user tapping the profile area is sent to sign-up with type "backup" under
		// request 1111, which onActivityResult has no branch for. A logged-in user goes to profile
		// editing under 1210, whose return reloads the profile.
		if (v == profileLayout) {
			if (aaMainDrawerActivity.user_login == 0) {
				Intent intent_sign_up;
				
				// The Honeycomb check picks between the two sign-up activity classes.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //3.x
					intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
				} else { //2.x
					intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
				}
				intent_sign_up.putExtra("type", "backup");
				
				startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent = new Intent(thisContext, UserUpdateProfile.class);
				startActivityForResult(intent, 1210);
			}
		}
		if (v == btnAdd) {
			// ad_count is bumped on every add tap, before the dialog opens and whether or not a
			// timetable is created.
			aaMainDrawerActivity.ad_count++;
			addNewTimetable();
		}
		if (v == btnMenu) {
			aaMainDrawerActivity.openDrawer();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 426 is the request code of both viewer launches. Only result 777 from it causes a
		// refresh; request 427 from sharing is not handled here.
		if (requestCode == 426) {
			if (resultCode == 777) {
				
            	refresh();
            }
		}
		// Runs regardless of resultCode, so returning from profile editing always refetches the
		// name and school line.
		if (requestCode == 1210) {
			getUserProfile();
		}
	}
	
	/**
	 * Builds the "more" dialog for a local row. position indexes timetablesList when an option is
	 * picked, so the archive list reflects the list as it is at that moment. archivesSize decides
	 * which label array is used and therefore what each index means.
	 */
	private void selectTimetableClient(final int position, final long private_timetable_id, final String title, final int archivesSize) {
		String[] items = selects_client;
		
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		if (archivesSize != 0) {
			items = selects_client_with_archives;
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (id == 0) { //show
						viewTimetableClient(private_timetable_id, title);
					} else if (id == 1) { //archives
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						String[] items = new String[archivesSize];

						// Each archive is labeled by its upload time. The year is left out when it
						// equals aaMainDrawerActivity.c_year, so an upload from another year shows
						// date, time and year.
						for (int i = 0; i < archivesSize; i++) {
							long uploadedAt = timetablesList.get(position).getArchives().get(i).getUploadedAt();

							Calendar tmpCal = Calendar.getInstance();
							tmpCal.setTimeInMillis(uploadedAt);
							if (aaMainDrawerActivity.c_year == tmpCal.get(Calendar.YEAR)) {
								items[i] = DateUtils.formatDateTime(thisContext, uploadedAt, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
							} else {
								items[i] = DateUtils.formatDateTime(thisContext, uploadedAt, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
							}
						}

						ad.setItems(items,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Picking an archive opens it through the server path,
										// using the archive's own timetable id and title rather
										// than the row's.
										viewTimetableServer(timetablesList.get(position).getArchives().get(id).getTimetable_id(),
												timetablesList.get(position).getArchives().get(id).getTitle());
										dialog.dismiss();
									}
								});
						AlertDialog alert1 = ad.create();
						alert1.show();
					} else if (id == 2) { //share
						// The share screen gets only the local timetable id.
						Intent intent = new Intent(thisContext, MyPageShareTimetable.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("private_timetable_id", private_timetable_id);
						
						startActivityForResult(intent, 427);
					} else if (id == 3) { //remove
						removeTimetableClient(private_timetable_id);
					}
					// The options dialog is closed after any choice; the archive dialog opened
					// from it is a separate dialog that stays up.
					dialog.dismiss();
				}
			});
		} else {
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (id == 0) { //show
						viewTimetableClient(private_timetable_id, title);
					} else if (id == 1) { //share
						Intent intent = new Intent(thisContext, MyPageShareTimetable.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("private_timetable_id", private_timetable_id);
						
						startActivityForResult(intent, 427);
					} else if (id == 2) { //remove
						removeTimetableClient(private_timetable_id);
					}
					dialog.dismiss();
				}
			});
		}
		AlertDialog alert = ad.create();
		alert.show();
	}
	
	/**
	 * Same as selectTimetableClient but for server-only rows, which only offer show and, when
	 * archives exist, the archive list; there is no share or remove branch.
	 */
	private void selectTimetableServer(final int position, final long timetable_id, final String title, final int archivesSize) {
		String[] items = selects_server;

		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		if (archivesSize != 0) {
			items = selects_server_with_archives;
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (id == 0) { //show
						viewTimetableServer(timetable_id, title);
					} else if (id == 1) { //archives
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						String[] items = new String[archivesSize];

						for (int i = 0; i < archivesSize; i++) {
							long uploadedAt = timetablesList.get(position).getArchives().get(i).getUploadedAt();

							Calendar tmpCal = Calendar.getInstance();
							tmpCal.setTimeInMillis(uploadedAt);
							if (aaMainDrawerActivity.c_year == tmpCal.get(Calendar.YEAR)) {
								items[i] = DateUtils.formatDateTime(thisContext, uploadedAt, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
							} else {
								items[i] = DateUtils.formatDateTime(thisContext, uploadedAt, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
							}
						}

						ad.setItems(items,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										viewTimetableServer(timetablesList.get(position).getArchives().get(id).getTimetable_id(),
												timetablesList.get(position).getArchives().get(id).getTitle());
										dialog.dismiss();
									}
								});
						AlertDialog alert1 = ad.create();
						alert1.show();
					}
					dialog.dismiss();
				}
			});
		} else {
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (id == 0) { //show
						viewTimetableServer(timetable_id, title);
					}
					dialog.dismiss();
				}
			});
		}

		AlertDialog alert = ad.create();
		alert.show();
	}
	
	/**
	 * Opens the viewer for a server upload: private_timetable_id is 0 and timetable_id carries the
	 * server id. viewTimetableClient sets the opposite pair.
	 */
	private void viewTimetableServer(long timetable_id, String title) {
		Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With both viewer methods using request 426, any return with result 777 leads to refresh
		// regardless of which kind was opened.
		intent.putExtra("private_timetable_id", 0);
		intent.putExtra("timetable_id", timetable_id);
		intent.putExtra("title", title);
		startActivityForResult(intent, 426);
	}

	private void viewTimetableClient(long private_timetable_id, String title) {
		Intent intent = new Intent(thisContext, MyPageViewTimetable.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("private_timetable_id", private_timetable_id);
		intent.putExtra("timetable_id", 0);
		intent.putExtra("title", title);
		startActivityForResult(intent, 426);
	}
	
	/**
	 * Asks for confirmation, then deletes the local timetable unless it is the current main
	 * timetable, which only gets a toast. On delete, the row is removed from the database and from
	 * timetablesList, and the drawer menus are rebuilt.
	 */
	private void removeTimetableClient(final long private_timetable_id) {
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		ad.setTitle(getString(R.string.sure_delete_))
			.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (private_timetable_id != aaMainDrawerActivity.main_timetable_id) {
						AbstractMain.dbHelper.deletePrivateTimetable(AbstractMain.db, private_timetable_id);

						for (int i = 0; i < timetablesList.size(); i++) {
							if (timetablesList.get(i).getPrivate_timetable_id() == private_timetable_id) {
								timetablesList.remove(i);
							}
						}
						((aaMainDrawerActivity) getActivity()).initMenus("Timetables");
					} else {
						Toast.makeText(thisContext, getString(R.string.is_current_table), Toast.LENGTH_SHORT).show();
					}
				}
			})
			.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
		AlertDialog alert = ad.create();
		alert.show();
	}

	/**
	 * Returns true when any local row (private id not 0) already has this key; server-only rows
	 * are ignored. downloadTimetable uses this so a downloaded copy does not take a key already
	 * held by a local timetable.
	 */
	private boolean hasKeyTimetable(String timetable_key) {
		boolean hasKeyTimetable = false;

		for (int i = 0; i < timetablesList.size(); i++) {
			if (timetablesList.get(i).getPrivate_timetable_id() != 0 &&
                timetablesList.get(i).getKey().equals(timetable_key)) {
				hasKeyTimetable = true;
			}
		}
		
		return hasKeyTimetable;
	}

	/**
	 * Serialises a local timetable into JSON and POSTs it. The body holds the title, the key when
	 * one exists, and a courses array; each course carries its notes and sessions read from
	 * private_notes and private_sessions. A timetable with no courses sends nothing and only shows
	 * an "is empty" toast.
	 */
	public void uploadTimetable(final String title, String key, final long private_timetable_id) {
		try{
			JSONObject params = new JSONObject();
			params.put("title", title);
			// An empty key is left out of the body. A timetable that was never uploaded has an
			// empty key, and the response supplies one.
			if (!key.equals("")) {
				params.put("key", key);
			}
			final Cursor  c = AbstractMain.db.rawQuery("SELECT * FROM private_courses " +
					                      "WHERE private_timetable_id = " + String.valueOf(private_timetable_id) + ";", null);
			if (c.getCount() != 0) {
				JSONArray courses = new JSONArray();
				while (c.moveToNext()) {
					long private_course_id = c.getLong(c.getColumnIndex("id"));
					
					JSONObject course = new JSONObject();
					course.put("title", c.getString(c.getColumnIndex("title")));
					course.put("instructor", c.getString(c.getColumnIndex("instructor")));
					course.put("color", c.getInt(c.getColumnIndex("color")));
					
					Cursor  c1 = AbstractMain.db.rawQuery("SELECT * FROM private_notes " +
							                 "WHERE private_course_id = " + String.valueOf(private_course_id) + ";", null);
					
					JSONArray notes = new JSONArray();
					
					while (c1.moveToNext()) {
						JSONObject note = new JSONObject();
						note.put("content", c1.getString(c1.getColumnIndex("content")));
						// Local times are milliseconds and the server uses seconds; integer
						// division drops the remainder, e.g. 12345 becomes 12.
						note.put("created_at", c1.getLong(c1.getColumnIndex("created_at")) / 1000);
						note.put("updated_at", c1.getLong(c1.getColumnIndex("updated_at")) / 1000);
						notes.put(note);
					}
					
					c1 = AbstractMain.db.rawQuery("SELECT * FROM private_sessions " +
		                 "WHERE private_course_id = " + String.valueOf(private_course_id) + ";", null);
					
					JSONArray sessions = new JSONArray();
					
					while (c1.moveToNext()) {
						JSONObject session = new JSONObject();
						session.put("day_of_week", c1.getInt(c1.getColumnIndex("day_of_week")));
						session.put("start_minute", c1.getInt(c1.getColumnIndex("start_minute")));
						session.put("end_minute", c1.getInt(c1.getColumnIndex("end_minute")));
						session.put("place", c1.getString(c1.getColumnIndex("place")));
						sessions.put(session);
					}					
					c1.close();
					
					course.put("notes", notes);
					course.put("sessions", sessions);
					
					courses.put(course);
				}

				params.put("courses", courses);
				
				c.close();
				
				JsonObjectRequest jsonObjectRequest =
					new JsonObjectRequest(com.android.volley.Request.Method.POST,
							"https://api.schedule-app.example/v2/timetables/", params,
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									AbstractMain.setupEvent("Timetable", "Upload", "");

									try {										
										String timetable_key = response.getString("key");
										// Storing the returned key on the local row lets the
										// refresh below match this upload, and any later one with
										// the same key, as archives of that row instead of as
										// separate server rows.
										AbstractMain.dbHelper.updatePrivateTimetableTimetableKey(AbstractMain.db, private_timetable_id, timetable_key);
										
										Toast.makeText(thisContext, "Upload Complete.", Toast.LENGTH_SHORT).show();
									} catch (Exception e) {
										e.printStackTrace();
									}
									// refresh runs even if reading the key failed, so the list is
									// still reloaded from the database and server.
									refresh();
									progressBar.setVisibility(View.GONE);

								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e(TAG, error.toString());

									// Same error routing as the list request, plus a retry toast
									// for any other status code.
									if (error.networkResponse == null) {
										ErrorUtils.NetworkUnavailable(thisContext);
									} else if (error.networkResponse.statusCode == 503) {
										ErrorUtils.UnderConstruction(thisContext);
									} else if (error.networkResponse.statusCode == 401) {
										ErrorUtils.logout(getActivity());
									} else {
										Toast.makeText(thisContext, "Retry please, Upload Failed.", Toast.LENGTH_SHORT).show();
									}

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
				
				// Add the request to the RequestQueue using a singleton
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);

			} else {
				Toast.makeText(thisContext, title + " " + getString(R.string.is_empty), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Fetches one upload by id and stores it as a new local timetable with its courses, notes and
     * sessions. The caller passes the row's own download button and progress bar, so only that row
     * shows progress; the button comes back on success and on failure.
     */
    public void downloadTimetable(final long timetable_id, final ImageButton downloadButton, final ProgressBar progressBar) {
    	progressBar.setVisibility(View.VISIBLE);
    	downloadButton.setVisibility(View.INVISIBLE);

    	final StringBuffer sb = new StringBuffer();
		sb.append("https://api.schedule-app.example/v2/").append("timetables/").append(timetable_id);
    	String downloadTimetableUrl = sb.toString();

    	JsonObjectRequest jsonObjectRequest =
    		new JsonObjectRequest(com.android.volley.Request.Method.GET,
    				downloadTimetableUrl, null,
    				new Response.Listener<JSONObject>() {

    					@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Timetable", "Download", "");

							try {
								String timetable_title = response.getString("title");
								String timetable_key = response.getString("key");
								// This local timetable_id, read from the response, shadows the
								// parameter. It is the id later matched against timetablesList.
								long timetable_id = response.getLong("id");
								long l = response.getLong("uploaded_at") * 1000;
								
								// The copy gets the current time as created_at, which places it
								// first in the created_at DESC order that refresh and onCreateView
								// use; the in-memory item is likewise inserted at index 0.
								long created_at = System.currentTimeMillis();
								// When a local row already owns this key, the copy is stored with
								// an empty key so it does not share that key.
								if (hasKeyTimetable(timetable_key)) {
									timetable_key = "";
								}
								
								long private_timetable_id = AbstractMain.dbHelper.insertPrivateTimetableOwn(AbstractMain.db, timetable_key, timetable_title, created_at);
								
								JSONArray courses = response.getJSONArray("courses");
										    							
								for (int i = 0; i < courses.length(); i++) {
									JSONObject course = courses.getJSONObject(i);
									long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(AbstractMain.db, private_timetable_id,
																					course.getString("title"),
																					course.getString("instructor"),
																					course.getInt("color"), 0);
									
									JSONArray notes = course.getJSONArray("notes");
									for (int j = 0; j < notes.length(); j++) {
										JSONObject note = notes.getJSONObject(j);
										// Note times come in seconds and are stored in
										// milliseconds, the reverse of the conversion in
										// uploadTimetable.
										AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id,
																	   note.getString("content"),
																	   note.getLong("created_at") * 1000,
																	   note.getLong("updated_at") * 1000);		
									}
									
									JSONArray sessions = course.getJSONArray("sessions");
									for (int j = 0; j < sessions.length(); j++) {
										JSONObject session = sessions.getJSONObject(j);
										String place = session.getString("place");
										int start_minute = session.getInt("start_minute");
										int end_minute = session.getInt("end_minute");
										int day_of_week = session.getInt("day_of_week");

										AbstractMain.dbHelper.insertPrivateSession(AbstractMain.db, private_course_id,
													place, day_of_week, start_minute, end_minute, 0);

									}
								}
								
								Toast.makeText(thisContext, getString(R.string.save_completed), Toast.LENGTH_SHORT).show();

								// Drops the server-only row for this upload, since local rows
								// carry timetable id 0, then puts the new local item on top so the
								// list shows one row for it.
								for (int i = 0; i < timetablesList.size(); i++) {
									if (timetablesList.get(i).getTimetable_id() == timetable_id) {
										timetablesList.remove(i);
									}	
								}
								timetablesList.add(0, new MyTimetableItem(private_timetable_id, timetable_id,
																timetable_key, timetable_title,
																	created_at, false));
								// The adapter holds this same ArrayList, so notifying is enough to
								// redraw; initMenus refreshes the drawer's timetable menu.
								adapter.notifyDataSetChanged();
								((aaMainDrawerActivity) getActivity()).initMenus("Timetables");
							} catch (JSONException e) {
								e.printStackTrace();
								// Only JSON parse errors land here. Rows already inserted before
								// the error stay in the database.
								Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT).show();
							}
							progressBar.setVisibility(View.INVISIBLE);
							downloadButton.setVisibility(View.VISIBLE);
						}
    				}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
			    			Log.e(TAG, error.toString());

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
    	}) {
    		@Override
    		public Map<String, String> getHeaders() throws AuthFailureError {
    			Map<String, String> params = new HashMap<String, String>();
    			params.put("Authorization", TSApplication.getAuthorizationKey());
    			return params;
    		};
    	};

    	// Add the request to the RequestQueue using a singleton
    	VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
    }

	/**
	 * Asks for a title and inserts a new local timetable with an empty key and the current time.
	 * It then reads the new row's id back and puts an item for it at the top of the list.
	 */
	private void addNewTimetable() {
		final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edittext, null);
		editText = (EditText) view.findViewById(R.id.edittext);
		editText.setHint(getString(R.string.title));
		
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		ad.setView(view)
			.setTitle(getString(R.string.add_timetable))
			.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
			        AbstractMain.setupEvent("Timetable", "Add", "");
					
					long private_timetable_id = AbstractMain.dbHelper.insertPrivateTimetableOwn(AbstractMain.db, "", editText.getText().toString(), System.currentTimeMillis());
					
					// Reads the inserted row back by the id insertPrivateTimetableOwn returned;
					// the item uses the id from this cursor.
					Cursor  c1 = AbstractMain.db.rawQuery("SELECT id, created_at FROM private_timetables WHERE id = " + private_timetable_id, null);
					c1.moveToNext();
					
					timetablesList.add(0, new MyTimetableItem(c1.getLong(c1.getColumnIndex("id")), 0, "",
											editText.getText().toString(),
											System.currentTimeMillis(), false));
					c1.close();
					adapter.notifyDataSetChanged();
					
					((aaMainDrawerActivity) getActivity()).initMenus("Timetables");
					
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
	
	/**
	 * Logged out: shows the login label, clears the school line and binds the list with local rows
	 * only, with no server fetch. Logged in: requests the profile; the success path continues to
	 * getMyTimetables if it has not run, and the error path binds the list.
	 */
	private void getUserProfile() {
		if (aaMainDrawerActivity.user_login == 0) {
			userNameTextView.setText(getString(R.string.login));
			userSchoolTextView.setText("");

			activeListView();
		} else {
			progressBar.setVisibility(View.VISIBLE);

			JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(com.android.volley.Request.Method.GET,
						"https://api.schedule-app.example/v2/users/", null,
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								AbstractMain.setupEvent("User", "Get Profile", "");

								try {
									progressBar.setVisibility(View.INVISIBLE);
									// Hidden first, inside the try, and hidden again in the catch,
									// so the spinner goes away whichever way parsing ends.
									current_timetable_id = response.getLong("current_timetable_id");
									String user_name = response.getString("name");
									
									// The second line shows school plus concentration, school
									// alone, or job, in that order of preference. When none is set
									// it shows a gray placeholder made of the school and job
									// labels.
									if (!response.isNull("school")) {
										if (!response.isNull("concentration")) {
											userSchoolTextView.setText(response.getJSONObject("school").getString("name") + " " 
													+ response.getJSONObject("concentration").getString("name"));
										} else {
											userSchoolTextView.setText(response.getJSONObject("school").getString("name"));
										}
									} else if (!response.isNull("job")) {
										userSchoolTextView.setText(response.getJSONObject("job").getString("name"));
									} else {
										userSchoolTextView.setText(getString(R.string.school) + " / " + getString(R.string.job));
										userSchoolTextView.setTextColor(Color.GRAY);
									}

									userNameTextView.setText(user_name);

									AbstractMain.dbHelper.updatePrefUserName(AbstractMain.db, user_name);

									// The drawer's name is only updated when the fetched name
									// differs from the one held in aaMainDrawerActivity.
									if (!aaMainDrawerActivity.user_name.equals(user_name)) {
										((aaMainDrawerActivity) getActivity()).updateUserName(user_name);
									}
								} catch (Exception e) {
									e.printStackTrace();
									progressBar.setVisibility(View.INVISIBLE);
								}
						
								// Gated by hasLoadedTimetables, so reloading the profile later
								// does not append server entries again.
								if (!hasLoadedTimetables) {
									getMyTimetables();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
				    			// A failed profile request does not fetch server entries; the list
				    			// is bound with the local rows already read.
				    			Log.e("MyPageFragment", error.toString());

								if (error.networkResponse == null) {
									ErrorUtils.NetworkUnavailable(thisContext);
								} else if (error.networkResponse.statusCode == 503) {
									ErrorUtils.UnderConstruction(thisContext);
								} else if (error.networkResponse.statusCode == 401) {
									ErrorUtils.logout(getActivity());
								}

								progressBar.setVisibility(View.INVISIBLE);
								activeListView();
							}
        	    	}) {
        	    		@Override
        	    		public Map<String, String> getHeaders() throws AuthFailureError {
        	    			Map<String, String> params = new HashMap<String, String>();
        	    			params.put("Authorization", TSApplication.getAuthorizationKey());
        	    			return params;
        	    		};
        	    	};

        	    	// Add the request to the RequestQueue using a singleton
        	    	VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
        	}
    	}

	/**
	 * Trades the email and session key kept in table option00 for an authorization key by POSTing
	 * the key to the account's certificate endpoint. On success, the login state is written to the
	 * database, to the static fields on aaMainDrawerActivity and to SharedPreferences. option00 is
	 * dropped, the hasSessionKey flag is cleared, and the profile is loaded. Every failure path
	 * shown also drops option00 and logs out.
	 */
	private void certificate() {
		try {
			Cursor c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00", null);
			
			// An empty option00 means there is no key to trade, so the table is dropped and the
			// user is logged out.
			if (c.getCount() != 0) {
				c.moveToNext();
				
				final String session_key = c.getString(c.getColumnIndex("session_key"));
				final String email = c.getString(c.getColumnIndex("email"));
				
				c.close();
				
				StringBuffer sb = new StringBuffer();
				sb.append("https://api.schedule-app.example/v2/").append("accounts/").append(email)
					.append("/").append("certificate");
				String accountsCertificateUrl = sb.toString();
				JSONObject params = new JSONObject();  
				try{
					params.put("key", session_key);
				} catch(Exception e){
					e.printStackTrace();
				}
				JsonObjectRequest jsonObjectRequest =
						new JsonObjectRequest(com.android.volley.Request.Method.POST,
								accountsCertificateUrl, params,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {

										
										System.out.println("certificate response received");
										try {
											AbstractMain.setupEvent("User", "Certificate", "");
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

											// saveUserInfo runs before getUserProfile, so the
											// profile request is built after the new key has been
											// saved and restoreUserInfo called; its header comes
											// from TSApplication.getAuthorizationKey.
											saveUserInfo(authorization_key, user_id, user_email, user_name);
											
											// Dropping option00 and clearing hasSessionKey in both
											// the database and memory keeps later onCreateView and
											// refresh calls from going through certificate again.
											AbstractMain.db.execSQL("DROP TABLE option00;");
											AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
											aaMainDrawerActivity.hasSessionKey = false;
											
											getUserProfile();
										} catch (Exception e) {
											e.printStackTrace();
											// A response missing any expected field ends the same
											// way as a network error: the table is dropped and the
											// user logged out.
											AbstractMain.db.execSQL("DROP TABLE option00;");
											
						    				ErrorUtils.logout(getActivity());
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										Log.e("UpgradeUtils", error.toString());
										AbstractMain.db.execSQL("DROP TABLE option00;");
										
					    				ErrorUtils.logout(getActivity());
									}
								});
				    	VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
			} else {
				AbstractMain.db.execSQL("DROP TABLE option00;");
				
				ErrorUtils.logout(getActivity());
			}
		} catch (Exception e1) {
			AbstractMain.db.execSQL("DROP TABLE option00;");
			
			ErrorUtils.logout(getActivity());
		}
	}

	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		// commit writes synchronously, so the values are stored before restoreUserInfo is called.
		SharedPreferences sp = thisContext.getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
		sp.edit()
		    .putString("authorization_key", authorization_key)
		    .putLong("user_id", user_id)
		    .putString("user_email", user_email)
		    .putString("user_name", user_name)
		    .commit();
    	((TSApplication) getActivity().getApplication()).restoreUserInfo();
	}

	/**
	 * Renders each timetable row and wires its buttons to the fragment's dialogs and network
	 * calls. It keeps the list reference it was given, so in-place changes to timetablesList show
	 * after notifyDataSetChanged. refresh, however, replaces both the list and the adapter.
	 */
	private class MyTimetablesListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<MyTimetableItem> list;

		public MyTimetablesListAdapter(Context _context, int _layout, ArrayList<MyTimetableItem> _list) {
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
			// Uses the position as the id; rows have no stable id here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled views keep the previous row's state. Everything below, visibility, colors
			// and every listener, is set again for each position for that reason.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			final MyTimetableItem item = list.get(position);
			
			((TextView) convertView.findViewById(R.id.textview_title)).setText(item.getTitle());

			Calendar tmpCal = Calendar.getInstance();
			tmpCal.setTimeInMillis(list.get(position).getUploadedAt());
			// Same rule as the archive dialogs: the year is shown only when the row's time falls
			// outside aaMainDrawerActivity.c_year.
			if (aaMainDrawerActivity.c_year == tmpCal.get(Calendar.YEAR)) {
				((TextView) convertView.findViewById(R.id.textview_uploaded_at)).setText(
						DateUtils.formatDateTime(thisContext, item.getUploadedAt(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
			} else {
				((TextView) convertView.findViewById(R.id.textview_uploaded_at)).setText(
						DateUtils.formatDateTime(thisContext, item.getUploadedAt(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL));
			}
			
			final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			final ImageButton downloadButton = (ImageButton) convertView.findViewById(R.id.button_download);
			final ImageButton uploadButton = (ImageButton) convertView.findViewById(R.id.button_upload);
			progressBar.setVisibility(View.INVISIBLE);
			// A private id of 0 marks a server-only row, which offers download. Any other row is
			// local and offers upload.
			if (list.get(position).getPrivate_timetable_id() == 0) {
				uploadButton.setVisibility(View.GONE);
				uploadButton.setEnabled(false);
				downloadButton.setVisibility(View.VISIBLE);
				downloadButton.setEnabled(true);
			} else {
				uploadButton.setVisibility(View.VISIBLE);
				uploadButton.setEnabled(true);
				downloadButton.setVisibility(View.GONE);
				downloadButton.setEnabled(false);
			}
			uploadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uploading needs an account, so logged-out users are sent to sign-up exactly
					// as from the profile area.
					if (aaMainDrawerActivity.user_login == 0) {
						Intent intent_sign_up;
						
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //3.x
							intent_sign_up = new Intent(thisContext, UserSignUpEmail.class);
						} else { //2.x
							intent_sign_up = new Intent(thisContext, UserSignUpEmailWithoutFacebook.class);
						}
						intent_sign_up.putExtra("type", "backup");
						
						startActivityForResult(intent_sign_up, 1111);
					} else {
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						ad.setTitle(getString(R.string.save) + " " + item.getTitle() + "?")
							.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Passes the row's current key, so a timetable uploaded before
									// goes up under the same key and groups with its earlier
									// uploads.
									uploadTimetable(item.getTitle(), item.getKey(), item.getPrivate_timetable_id());
								}
							})
							.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});

						AlertDialog alert = ad.create();
						alert.show();
					}
				}
			});
			downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes this row's own button and spinner so only the tapped row shows
					// progress.
					downloadTimetable(item.getTimetable_id(), downloadButton, progressBar);
				}					
			});
			
			// Local rows and server-only rows get different title colors.
			if (item.getPrivate_timetable_id() != 0) {
				((TextView) convertView.findViewById(R.id.textview_title)).setTextColor(Color.parseColor("#CC000000"));
			} else {
				((TextView) convertView.findViewById(R.id.textview_title)).setTextColor(Color.parseColor("#66000000"));
			}
			
			// Marks the row whose private id equals the main timetable id.
			if (list.get(position).getPrivate_timetable_id() == aaMainDrawerActivity.main_timetable_id) {
				((ImageView) convertView.findViewById(R.id.imageview_is_main)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) convertView.findViewById(R.id.imageview_is_main)).setVisibility(View.INVISIBLE);
			}

			((Button) convertView.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a local row makes it the main timetable in memory and in the
					// database, then switches the drawer to Home. Taps on server-only rows do
					// nothing.
					if (item.getPrivate_timetable_id() != 0) {
						aaMainDrawerActivity.main_timetable_id = item.getPrivate_timetable_id();
						aaMainDrawerActivity.main_timetable_title = item.getTitle();
						AbstractMain.dbHelper.updatePrefMainTimetableId(AbstractMain.db, aaMainDrawerActivity.main_timetable_id);
						((aaMainDrawerActivity) getActivity()).initMenus("Home");
					}
				}					
			});
			((Button) convertView.findViewById(R.id.btn)).setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Renaming is offered only for local rows.
					if (item.getPrivate_timetable_id() != 0) {
						final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edittext, null);
						final EditText editText = (EditText) view.findViewById(R.id.edittext);
						editText.setHint(getString(R.string.title));
						editText.setText(item.getTitle());
						
						AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
						ad.setView(view)
							.setTitle(getString(R.string.rename))
							.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									AbstractMain.setupEvent("Timetable", "Rename", "");

									// The main title follows the new one only when this row is
									// the main timetable.
									if (item.getPrivate_timetable_id() == aaMainDrawerActivity.main_timetable_id) {
										aaMainDrawerActivity.main_timetable_title = editText.getText().toString();
									}
									
									// The database, the in-memory item and the adapter are all
									// updated with the new title, so the row changes without a
									// reload.
									AbstractMain.dbHelper.updatePrivateTimetableTitle(AbstractMain.db, item.getPrivate_timetable_id(), editText.getText().toString());
									
									item.setTitle(editText.getText().toString());
									adapter.notifyDataSetChanged();
									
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
					// Returning true keeps the button's normal click from firing after the long
					// press.
					return true;
				}
			});
			
			((ImageButton) convertView.findViewById(R.id.button_more)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row type picks the dialog, and the archive count picks which label array
					// it shows.
					if (item.getPrivate_timetable_id() != 0) {
						selectTimetableClient(position, item.getPrivate_timetable_id(), item.getTitle(), item.getArchives().size());
					} else {
						selectTimetableServer(position, item.getTimetable_id(), item.getTitle(), item.getArchives().size());
					}
				}
			});
			
			return convertView;
		}
	}

	/**
	 * Orders items by uploadedAt, newest first, by comparing the values as decimal strings with
	 * the arguments swapped. Example: 1700 versus 1699 compares "1700" to "1699", giving a
	 * positive result, so 1699 sorts after 1700. This string order follows numeric order only when
	 * both values have the same number of digits.
	 */
	private class TimetableCreatedAtDescCompare implements Comparator<MyTimetableItem> {
		@Override
		public int compare(MyTimetableItem arg0, MyTimetableItem arg1) {
			return String.valueOf(arg1.getUploadedAt()).compareTo(String.valueOf(arg0.getUploadedAt()));
		}
	}
}

/*
 * Shows the list of timetables stored in the local private_timetables table, own ones first, each
 * with a checkbox that toggles its is_mixed flag in the database. When the screen starts and
 * hasRefreshed is false while a user is logged in, it first syncs friends' timetables from the
 * server and builds the list only afterwards. The sync optionally runs certificate() first to
 * trade a stored session key for an authorization key, then runs getFriends(). getFriends() passes
 * the friend list to createRemoveArray(), which deletes stale local rows and queues changed or new
 * timetables for getFriendsCurrentTimetables() to insert. Every success, error and exception path
 * ends in initMixesList(), so the list is always built from whatever the database holds at that
 * point.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.Items.MixItem;
import com.dalrenex.Timetable2.Items.UserItem;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides the list UI, the activity reports through its result whether a sync completed: RESULT_OK
 * after a refresh, otherwise the RESULT_CANCELED set before syncing.
 */
public class MixListDialog extends Activity implements View.OnClickListener {

	// User-Interface
	private ListView listView;
	/**
	 * Recreated on every initMixesList() call, together with the mixesList it wraps.
	 */
	private MixAdapter adapter;
	private ArrayList<MixItem> mixesList;

	// Data
	private ArrayList<UserItem> usersList;

	// Data-optimization
	private ArrayList<FriendTimetableItem> array_remove;
	/**
	 * Both lists are rebuilt by createRemoveArray(); only array_download is read afterwards, to
	 * decide whether a second request is needed and which timetable ids it asks for.
	 */
	private ArrayList<FriendTimetableItem> array_download;

	/**
	 * Set to true whenever a row's checkbox toggles is_mixed; nothing in this class resets or
	 * reads it.
	 */
	public boolean flag_refresh = false;

	// context
	private Context thisContext;

	// Internal Variables
	private boolean hasRefreshed = false;

	// Layout
	private ProgressBar progressBar;
	private ImageButton okButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mix_list_dialog);
		AbstractMain.setupAppview("MixList");

		thisContext = getApplicationContext();

		// The launching intent must carry an extras bundle, because getExtras() is dereferenced
		// directly; a missing key reads as false.
		hasRefreshed = this.getIntent().getExtras().getBoolean("hasRefreshed");

		// initializations
		listView = (ListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		okButton = (ImageButton) findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);

		// A logged-out user (user_login == 0) or an earlier completed refresh skips the network
		// sync and shows the local rows at once.
		if ((hasRefreshed) || (aaMainDrawerActivity.user_login == 0)) {
			initMixesList();
		} else {

			// Set before any request so that leaving mid-sync reports a cancel; the success paths
			// later overwrite it with RESULT_OK.
			this.setResult(RESULT_CANCELED);

			// certificate() calls getFriends() itself once the authorization key is saved, so
			// exactly one of the two starts the chain here.
			if (aaMainDrawerActivity.hasSessionKey) certificate();
			else getFriends();
		}
	}

	// Setup user-list
	private void initMixesList() {

		// A fresh list and adapter on each call, so a reload after sync shows the database as it
		// is now rather than stale items.
		mixesList = new ArrayList<MixItem>();
		adapter = new MixAdapter(thisContext, R.layout.mix_list_dialog_item,
				mixesList);

		Cursor c;
		// ORDER BY is_own DESC places rows with is_own 1 above friends' rows.
		c = AbstractMain.db
				.rawQuery(
						"SELECT * FROM private_timetables ORDER BY is_own DESC;",
						null);
		while (c.moveToNext()) {
			MixItem item = new MixItem(c.getLong(c.getColumnIndex("id")),
					c.getString(c.getColumnIndex("title")),
					c.getInt(c.getColumnIndex("is_own")),
					c.getInt(c.getColumnIndex("is_mixed")));
			mixesList.add(item);
		}
		c.close();

		listView.setAdapter(adapter);
		// Row clicks are handled by the adapter's own row listener; this handler only redraws the
		// clicked view.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				v.invalidate();
			}
		});
	}

	// 1) Get the list of friends & friend_ids
	private void getFriends() {

		progressBar.setVisibility(View.VISIBLE);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET,
				"https://api.timetable-service.example/v2/friends/",
				null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						AbstractMain.setupEvent("Friends", "Get List", "");
						try {

							// One timestamp shared by every UserItem built from this response.
							long created_at = System.currentTimeMillis();
							int num_friends_server = 0;

							// A parse failure is only logged, and the code still goes on to
							// createRemoveArray() with num_friends_server as it was set before the
							// failure.
							try {
								// parse
								// friends
								JSONArray friends = response
										.getJSONObject("friends").getJSONArray(
												"items");
								num_friends_server = friends.length();

								usersList = new ArrayList<UserItem>();

								for (int i = 0; i < num_friends_server; i++) {
									JSONObject friend = friends
											.getJSONObject(i);

									// Fields stay 0 or "" when the friend has no school,
									// concentration or job.
									long schoolId = 0, concentrationId = 0, jobId = 0;
									String schoolName = "", concentrationName = "", jobName = "";

									// School wins over job: a friend with both gets the school
									// fields and jobId stays 0, and concentration is read only
									// when a school is present.
									if (!friend.isNull("school")) {
										schoolId = friend.getJSONObject(
												"school").getLong("id");
										schoolName = friend.getJSONObject(
												"school").getString("name");
										if (!friend.isNull("concentration")) {
											concentrationId = friend
													.getJSONObject(
															"concentration")
													.getLong("id");
											concentrationName = friend
													.getJSONObject(
															"concentration")
													.getString("name");
										}
									} else if (!friend.isNull("job")) {
										jobId = friend.getJSONObject("job")
												.getLong("id");
										jobName = friend.getJSONObject("job")
												.getString("name");
									}

									// is_sharing and is_shared come straight from the JSON;
									// isShared() is what createRemoveArray() tests when deciding
									// whether to keep or download a friend's timetable.
									UserItem userItem = new UserItem(
											friend.getLong("id"),
											friend.getString("name"),
											friend.getString("email"),
											schoolName, schoolId,
											concentrationName, concentrationId,
											jobName, jobId,
											created_at,
											friend.getLong("current_timetable_id"),
											true, friend
													.getBoolean("is_sharing"),
											friend.getBoolean("is_shared"));
									usersList.add(userItem);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Synchronize db
							createRemoveArray(num_friends_server);

							// Refresh
							boolean need_refresh = false;
							// With downloads pending, the download callback sets RESULT_OK and
							// rebuilds the list; only when nothing changed is the list rebuilt
							// here.
							if (array_download.size() != 0) {
								need_refresh = true;
								getFriendsCurrentTimetables(array_download);
							}

							if (!need_refresh) {
								hasRefreshed = true;
								
								setResult(RESULT_OK);
								initMixesList();
							}

						} catch (Exception e) {
							// Even when sync fails midway, the list is still shown from the local
							// database.
							initMixesList();
							e.printStackTrace();
						}

						progressBar.setVisibility(View.INVISIBLE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Friends", error.toString());

						// No response at all means no network; 503 and 401 get their own handling,
						// and any other status is only logged before the local list is shown.
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(MixListDialog.this);
						}

						initMixesList();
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

		// The request runs asynchronously, and Volley delivers both callbacks on the main thread,
		// so they may touch views directly.
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
	}

	// 3) Download friends' current timetables
	private void getFriendsCurrentTimetables(
				final ArrayList<FriendTimetableItem> array_download) {

		progressBar.setVisibility(View.VISIBLE);

		try {
			// set URL
			StringBuffer sb = new StringBuffer();
			// One ids[] parameter is added per queued friend, each followed by '&'. For ids 11 and
			// 42 the query becomes "?ids[]=11&ids[]=42&".
			sb.append("https://api.timetable-service.example/v2/friends/")
					.append("current-timetables").append("?");
			
			for (int i = 0; i < array_download.size(); i++) {
				sb.append("ids[]")
						.append("=")
						.append(array_download.get(i)
								.getCurrentTimetable_id())
						.append("&");
			}
			String getFriendsCurrentTimetablesUrl = sb.toString();

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET,
					getFriendsCurrentTimetablesUrl,
					null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("Friends",
									"Get Current Timetables", "");
							try {
								// Parse timetables
								JSONArray timetables = response.getJSONObject(
										"timetables").getJSONArray("items");

								// Init.
								long created_at = System.currentTimeMillis();

								// Loop for users
								for (int i = 0; i < timetables.length(); i++) {
									JSONObject timetable = timetables
											.getJSONObject(i);

									long user_id, timetable_id, private_timetable_id;
									String user_name, timetable_title;

									user_id = timetable.getJSONObject("user")
											.getLong("id");
									user_name = timetable
											.getJSONObject("user").getString(
													"name");
									timetable_id = timetable.getLong("id");
									timetable_title = timetable
											.getString("title");

									// The returned local row id is the parent key for this
									// timetable's courses; the server timetable_id is stored too,
									// which createRemoveArray() later compares.
									private_timetable_id = AbstractMain.dbHelper
											.insertPrivateTimetable(
													AbstractMain.db, user_id,
													user_name, created_at, 0,
													timetable_id);

									// Parse courses
									JSONArray coursesArray = timetable
											.getJSONArray("courses");

									// Loop for courses
									for (int k = 0; k < coursesArray.length(); k++) {
										JSONObject course = coursesArray
												.getJSONObject(k);

										// The returned id is the parent key for the course's
										// sessions, so courses must be inserted before their
										// sessions.
										long private_course_id = AbstractMain.dbHelper
												.insertPrivateCourse(
														AbstractMain.db,
														private_timetable_id,
														course.getString("title"),
														course.getString("instructor"),
														course.getInt("color"),
														created_at);

										System.out
												.println("inserted course: "
														+ private_timetable_id
														+ " / "
														+ timetable_title);

										// Parse sessions
										JSONArray sessionsArray = course
												.getJSONArray("sessions");

										// Loop for sessions
										for (int l = 0; l < sessionsArray
												.length(); l++) {
											JSONObject session = sessionsArray
													.getJSONObject(l);

											// Times are stored as minutes and day_of_week exactly
											// as the server sends them, with no conversion here.
											String place = session
													.getString("place");
											int start_minute = session
													.getInt("start_minute");
											int end_minute = session
													.getInt("end_minute");
											int day_of_week = session
													.getInt("day_of_week");

											AbstractMain.dbHelper
													.insertPrivateSession(
															AbstractMain.db,
															private_course_id,
															place,
															day_of_week,
															start_minute,
															end_minute,
															created_at);

											System.out
													.println("inserted session: "
															+ private_timetable_id
															+ " / "
															+ place);
										}
									}
								}

								// Reload list
								hasRefreshed = true;
								setResult(RESULT_OK);
								initMixesList();
							} catch (Exception e) {
								e.printStackTrace();
								initMixesList();
							}

							progressBar.setVisibility(View.INVISIBLE);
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
								ErrorUtils.logout(MixListDialog.this);
							}

							progressBar.setVisibility(View.INVISIBLE);
							initMixesList();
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
			progressBar.setVisibility(View.INVISIBLE);
			initMixesList();
			e.printStackTrace();
		}
	}

	// array optimization
	public class FriendTimetableItem {

		private long current_timetable_id;
		private long user_id;

		public FriendTimetableItem(long user_id, long current_timetable_id) {
			this.current_timetable_id = current_timetable_id;
			this.user_id = user_id;
		}

		public long getUser_id() {
			return user_id;
		}

		public void setUser_id(long user_id) {
			this.user_id = user_id;
		}

		public long getCurrentTimetable_id() {
			return current_timetable_id;
		}
	}

	// Determine which friend timetables to remove from and download to the client
	private void createRemoveArray(int num_friends_server) {

		// The arrays stay null and num_friends_client stays 0 when no local friend rows exist, so
		// every loop over the client side is skipped.
		long[] array_user_id = null;
		long[] array_current_timetable_id = null;
		int num_friends_client = 0;

		array_remove = new ArrayList<FriendTimetableItem>();
		array_download = new ArrayList<FriendTimetableItem>();

		// array setup
		try {
			// Only rows with a nonzero timetable_id are compared with the server's list.
			Cursor c = AbstractMain.db
					.rawQuery(
							"SELECT user_id, timetable_id FROM private_timetables WHERE timetable_id != 0;",
							null);

			if (c.getCount() != 0) {
				num_friends_client = c.getCount();
				array_user_id = new long[num_friends_client];
				array_current_timetable_id = new long[num_friends_client];

				for (int i = 0; i < num_friends_client; i++) {
					c.moveToNext();
					array_user_id[i] = c.getLong(c.getColumnIndex("user_id"));
					array_current_timetable_id[i] = c.getLong(c
							.getColumnIndex("timetable_id"));
				}

				c.close();

			} else {
				// An empty cursor jumps to the catch below, which leaves the count at 0.
				throw new Exception();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean remove_this_user;

		boolean downloaded_user;

		// Remove invalid
		for (int i = 0; i < num_friends_client; i++) {
			remove_this_user = false;

			for (int j = 0; j < num_friends_server; j++) {
				if ((array_user_id[i] == usersList.get(j).getUser_id())
						&& (usersList.get(j).isShared())) {
					remove_this_user = true;
					if (array_current_timetable_id[i] != usersList.get(j)
							.getCurrent_timetable_id()) {
						array_remove.add(new FriendTimetableItem(
								array_user_id[i],
								array_current_timetable_id[i]));
						array_download.add(new FriendTimetableItem(
								array_user_id[i], usersList.get(j)
										.getCurrent_timetable_id()));
					}
				}
			}
			if (!remove_this_user) {
				array_remove.add(new FriendTimetableItem(array_user_id[i],
						array_current_timetable_id[i]));
			}
		}

		// Add valid
		for (int j = 0; j < num_friends_server; j++) {
			downloaded_user = false;

			for (int i = 0; i < num_friends_client; i++) {
				if (array_user_id[i] == usersList.get(j).getUser_id()) {
					downloaded_user = true;
				}
			}

			if ((!downloaded_user)
					&& (usersList.get(j).getCurrent_timetable_id() != 0)
					&& (usersList.get(j).isShared()))
				array_download
						.add(new FriendTimetableItem(usersList.get(j)
								.getUser_id(), usersList.get(j)
								.getCurrent_timetable_id()));
		}

		// delete_friend_timetables
		if (array_remove.size() > 0) {
			for (int i = 0; i < array_remove.size(); i++) {
				AbstractMain.dbHelper.deletePrivateTimetableViaUserId(
						AbstractMain.db, array_remove.get(i).getUser_id());
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Back key events of both actions are consumed, and the screen finishes on key down. If no
		// refresh happened, the result keeps its earlier value.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				if (hasRefreshed) setResult(RESULT_OK);
				finish();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(e);
		}
	}

	/**
	 * Shares the activity's mixesList by reference, so item changes made in the click handler are
	 * visible to the activity too.
	 */
	private class MixAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int layout;
		private ArrayList<MixItem> list;

		public MixAdapter(Context _context, int _layout,
				ArrayList<MixItem> _list) {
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
			// Row position serves as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled views keep their old state, so each branch below resets visibility,
			// typeface and checked state for the current item.
			if (convertView == null)
				convertView = inflater.inflate(layout, parent, false);

			final CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.chk);

			// username
			if (list.get(position).getIs_own() == 1) {
				((LinearLayout) convertView.findViewById(R.id.layout_my))
						.setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.txtUsername))
						.setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.txtUsernameMy))
						.setText(list.get(position).getTitle());
			} else {
				((LinearLayout) convertView.findViewById(R.id.layout_my))
						.setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.txtUsername))
						.setVisibility(View.VISIBLE);
				((TextView) convertView.findViewById(R.id.txtUsername))
						.setText(list.get(position).getTitle());
			}

			// bold
			if (list.get(position).getTimetable_id() == aaMainDrawerActivity.main_timetable_id) {
				((TextView) convertView.findViewById(R.id.txtUsername))
						.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				((TextView) convertView.findViewById(R.id.txtUsername))
						.setTypeface(Typeface.DEFAULT);
			}

			// checkbox
			if (list.get(position).getIs_mixed() == 1) {
				// The checkbox mirrors the item's is_mixed value of 1 or 0.
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}

			// Set onClick listener
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item and its database row both change on each click, so the checkbox and
					// stored flag stay in step. The listener is rebound on every getView, so a
					// recycled row acts on its current position.
					if (list.get(position).getIs_mixed() == 1) {
						list.get(position).setIs_mixed(0);
						AbstractMain.dbHelper.updateIsMixed(AbstractMain.db,
								list.get(position).getTimetable_id(), 0);
						flag_refresh = true;
					} else {
						list.get(position).setIs_mixed(1);
						AbstractMain.dbHelper.updateIsMixed(AbstractMain.db,
								list.get(position).getTimetable_id(), 1);
						flag_refresh = true;
					}
					v.invalidate();
				}
			});

			// Set click for the whole row
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click anywhere on the row goes through performClick(), which toggles the
					// checkbox and runs the listener above.
					checkBox.performClick();
				}
			});

			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		// Finishes without touching the result, so the value set by the last sync step stands.
		if (v == okButton) finish();
	}

    /**
     * Reads email and session_key from option00 and POSTs {"key": session_key} to the account's
     * certificate endpoint. option00 is dropped on every path, success or failure, and each
     * failure also logs the user out.
     */
    private void certificate() {
		
		Cursor c;
		try {
			c = AbstractMain.db.rawQuery("SELECT email, session_key FROM option00",null);
			// An empty option00 table drops the table and logs out with no request.
			if (c.getCount() != 0) {
				c.moveToNext();
				String session_key = c.getString(c.getColumnIndex("session_key"));
				String email = c.getString(c.getColumnIndex("email"));
				c.close();
		
				StringBuffer sb = new StringBuffer();
				sb.append("https://api.timetable-service.example/v2/accounts/").append(email).append("/").append("certificate");
				String accountsCertificateUrl = sb.toString();
				
				JSONObject params = new JSONObject();
				try {
					params.put("key", session_key);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The request is made with the session key in the body, because no Authorization
				// header exists yet at this point.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, accountsCertificateUrl, params, new Response.Listener<JSONObject>() {
			        
			        @Override
		            public void onResponse(JSONObject response) {
			            try {
			            	AbstractMain.setupEvent("User", "Certificate", "");

							String authorization_key = response.getString("authorization_key");
							
							long user_id = response.getLong("id");
							String user_email = response.getString("email");
							String user_name = response.getString("name");

							// Login state is written both to the database and to
							// aaMainDrawerActivity's static fields, which other code reads, such
							// as onCreate's user_login check.
							AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
							AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id, user_name);
							
							aaMainDrawerActivity.user_login = 1;
							aaMainDrawerActivity.user_id = user_id;
							aaMainDrawerActivity.user_email = user_email;
							aaMainDrawerActivity.user_name = user_name;
							
							// The authorization key is saved before getFriends() runs, because its
							// request header reads the key from TSApplication.
							saveUserInfo(authorization_key, user_id, user_email, user_name);

							// hasSessionKey is cleared in the database and in memory, so later
							// launches skip certificate() and go straight to getFriends().
							AbstractMain.db.execSQL("DROP TABLE option00;");
							AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
							aaMainDrawerActivity.hasSessionKey = false;
							
							getFriends();							
			            } catch (Exception e) {
			            	e.printStackTrace();
			            	
			            	// A response lacking any expected field drops option00 and logs out,
			            	// just like a network error.
			            	AbstractMain.db.execSQL("DROP TABLE option00;");
			            	ErrorUtils.logout(MixListDialog.this);
			            }
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	Log.e("UpgradeUtils", error.toString());
		            	
		            	AbstractMain.db.execSQL("DROP TABLE option00;");
		            	ErrorUtils.logout(MixListDialog.this);
		            }
		        });
				
				VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
					
			} else {
				AbstractMain.db.execSQL("DROP TABLE option00;");
				ErrorUtils.logout(this);
			}
		} catch (Exception e) {
			AbstractMain.db.execSQL("DROP TABLE option00;");
			ErrorUtils.logout(this);
		}
	}
	
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		
        // Preferences are named after TSApplication's simple class name; mode 0 is MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences(TSApplication.class.getSimpleName(), 0); 
        // commit() writes synchronously, so restoreUserInfo() below reads the values just stored.
        sp.edit().putString("authorization_key", authorization_key)
                 .putLong("user_id", user_id)
                 .putString("user_email", user_email)
                 .putString("user_name", user_name)
                 .commit();
		
		((TSApplication)getApplication()).restoreUserInfo();
	}
}

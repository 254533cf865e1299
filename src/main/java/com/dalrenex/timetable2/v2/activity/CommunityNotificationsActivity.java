/*
 * Shows the community notifications stored in the local notifications table, newest first. It lets
 * the user open the related post, clear all notifications or open notification settings. onCreate
 * reads every row once into communityNotificationsList, and the inner adapter shares that list by
 * reference, so clearing it and calling notifyDataSetChanged is enough to empty the screen.
 * Tapping a row of certain types starts CommunityPostActivity for result. A child that returns
 * result code 555 closes this activity too and passes that code up.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.Timetable2.DrawCommunityUser;
import com.dalrenex.Timetable2.Items.CommunityNotificationItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DateTimeUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityNotificationsActivity extends Activity implements View.OnClickListener {
	/**
	 * Rows loaded from the database in onCreate; the adapter holds this same list object, so any
	 * change here must be followed by notifyDataSetChanged to reach the ListView.
	 */
	private ArrayList<CommunityNotificationItem> communityNotificationsList;
	private CommunityNotificationsListAdapter communityNotificationsListAdapter;
	private ListView listView;
	private ImageButton backButton;
	private ImageButton settingsButton;
	private ImageButton clearButton;
	/**
	 * Application context, used for the adapter's inflater, the post and settings intents and the
	 * elapsed-time text; set to null in onDestroy.
	 */
	public Context thisContext;
	public int pos;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_notifications_activity);
		TSApplication.setupAppview("Community - Notifications");
		thisContext = getApplicationContext();
		    	
    	listView = (ListView) findViewById(R.id.listview);
    	
    	backButton = (ImageButton) findViewById(R.id.button_back);
    	backButton.setOnClickListener(this);

    	settingsButton = (ImageButton) findViewById(R.id.button_settings);
    	settingsButton.setOnClickListener(this);

    	clearButton = (ImageButton) findViewById(R.id.button_clear);
    	clearButton.setOnClickListener(this);
    	
    	communityNotificationsList = new ArrayList<CommunityNotificationItem>();
    	// The adapter is created with the still-empty list, which the cursor loop below fills by
    	// reference; it is attached to the ListView only after that loop.
    	communityNotificationsListAdapter = new CommunityNotificationsListAdapter(thisContext, R.layout.community_notification_item, communityNotificationsList);
    	
    	// Reads every stored notification in one query, newest created_at first, so list position
    	// 0 is the most recent.
    	Cursor c = TSApplication.db.rawQuery("SELECT * FROM notifications ORDER BY created_at DESC;", null);
    	while(c.moveToNext()) {
    		try {
				// The data column must hold JSON object text; if parsing or a column read throws,
				// the catch below skips just that row and the loop goes on, so the list can be
				// shorter than the row count.
				communityNotificationsList.add(new CommunityNotificationItem(c.getInt(c.getColumnIndex("type")), new JSONObject(c.getString(c.getColumnIndex("data"))), c.getLong(c.getColumnIndex("created_at"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	
    	// Closed once all rows are copied, since nothing reads the cursor afterwards.
    	c.close();
    	
    	listView.setAdapter(communityNotificationsListAdapter);
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					JSONObject notification = communityNotificationsList.get(position).getObject();
					int type = communityNotificationsList.get(position).getType();
					// Zero means no target; it stays zero for any type not listed in the switch,
					// so tapping such a row does nothing.
					long postID = 0;
					switch(type) {
					case 100:
					case 105:
					case 106:
					case 205:
					case 206:
						// For these five types the payload must hold a post object with an id; if
						// either is missing, getJSONObject or getLong throws, the outer catch
						// swallows it and no activity starts.
						postID = notification.getJSONObject("post").getLong("id");
						break;
					}
					if(postID != 0) { // navigate to post
						Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
						intent_post.putExtra("from", "notifications");
						intent_post.putExtra("postID", postID);
			            // Started for result so that onActivityResult sees the post screen's
			            // result code.
			            startActivityForResult(intent_post, 8110);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    		
    	});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // The request code is not checked, so a 555 from either child started here (8110 or 9080)
	    // is forwarded; any other result code leaves this screen open.
	    if (resultCode == 555) {
	        setResult(resultCode); // Pass the result on to the parent
	        finish();
	    }
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Back is consumed on both down and up events because the method returns true, but finish
		// runs only on ACTION_DOWN, so one press closes the screen once; every other key goes to
		// the default dispatch.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(e.getAction() == KeyEvent.ACTION_DOWN){			
				finish();
			}
		} else
			return super.dispatchKeyEvent(e);
		return true;
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		thisContext = null;
        System.gc();
	}
	
	@Override
	public void onClick(View v) {
		// Deletes the stored rows first, then empties the shared in-memory list, so the database
		// and the screen agree afterwards.
		if(v == clearButton) {
			TSApplication.dbHelper.clearNotifications(TSApplication.db);
			communityNotificationsList.clear();
			communityNotificationsListAdapter.notifyDataSetChanged();
		}
		
		if(v == settingsButton) {
			// A one-entry menu; tapping its entry opens the notification settings screen.
			final String[] items = {
					getString(R.string.settings)
			};
			
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			
			ad.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(thisContext, SettingsNotification.class);
			        startActivityForResult(intent, 9080);
			        dialog.dismiss();
				}
			});

			// Create an alert dialog
			AlertDialog alert = ad.create();
			alert.show();
		}
		
		if(v == backButton) {
			finish();
		}
	}
	/**
	 * Renders the notification rows from the list given at construction, which is the activity's
	 * own list object.
	 */
	private class CommunityNotificationsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityNotificationItem> list;

		public CommunityNotificationsListAdapter(Context _context, int _layout, ArrayList<CommunityNotificationItem> _list) {
			inflater = (LayoutInflater) _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
			// Rows have no stable id, so the list index serves as the id.
			return position;
		}
		
		/**
		 * Returns object[key][field] as a string, or an empty string when key is missing or not an
		 * object; optString also yields an empty string when field is absent, so the message
		 * format gets a non-null argument.
		 */
		private String optInner(JSONObject object, String key, String field) {
			JSONObject inner = object.optJSONObject(key);
			return inner == null ? "" : inner.optString(field);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row only when there is no view to reuse; the icon and both texts are
			// set on every call, so a reused row shows this position's data.
			if(convertView == null){
				convertView = inflater.inflate(layout, parent, false);
			}
			
			DrawCommunityUser draw = (DrawCommunityUser) convertView.findViewById(R.id.leftDraw);
			ImageView left = (ImageView) convertView.findViewById(R.id.leftImage);
			
			int color;
			// Stays empty for any type not handled in the switch, so such a row shows no message
			// text.
			String msg = "";
			switch(list.get(position).getType()) {
			case 100:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_medium);
				// Keeps the resource color's red, green and blue and sets alpha to 160 of 255,
				// about 63% opaque; the other branches do the same with the lighter color.
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_post_white_selected);
				// optJSONObject returns null when "post" is missing, and an empty value is then
				// shown. Same for "reply" below.
				msg = String.format(getString(R.string.notification_100), optInner(list.get(position).getObject(), "post", "content"));
				break;
			case 105:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				// Reply-type rows read reply.content, while type 100 reads post.content and type
				// 1234 reads reply.count.
				msg = String.format(getString(R.string.notification_105), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 106:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_106), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 205:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_205), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 206:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_206), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 1234:
				// Get color from resource as ColorInt
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));

				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_1234), optInner(list.get(position).getObject(), "reply", "count"));
				break;
			default:
				// Unknown types clear the icon so a reused row does not keep one from an earlier
				// position.
				left.setImageDrawable(null);
				break;
			}
			
			((TextView) convertView.findViewById(R.id.textview_content)).setText(msg);
			
			// Text for the time since created_at from DateTimeUtils, computed again each time the
			// row is drawn.
			String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(position).getCreatedAt());
			((TextView) convertView.findViewById(R.id.textview_created_at)).setText(offsetText);
			return convertView;
		}
	}
}

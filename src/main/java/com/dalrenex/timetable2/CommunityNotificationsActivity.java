/*
 * Shows the stored community notifications, newest first, in a list and opens the related post
 * when a post- or reply-type notification is tapped. onCreate copies the rows of the notifications
 * table into an ArrayList that the inner adapter also reads by reference. The adapter picks a
 * color, an icon and a message format for each row from its type code. The clear button empties
 * the table and the list together, and the settings button opens a one-item dialog that leads to
 * notification settings. A result code of 555 from any activity started here is passed on to the
 * caller, and this screen closes too.
 */
package com.dalrenex.Timetable2;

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

import com.dalrenex.Timetable2.Items.CommunityNotificationItem;
import com.dalrenex.Timetable2.util.DateTimeUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityNotificationsActivity extends Activity implements View.OnClickListener {
	
	// Layout
	private ListView listView;
	private ImageButton backButton, settingsButton, clearButton;
	
	/**
	 * Application context used to build the adapter's inflater, the intents and the elapsed-time
	 * text; it is set to null in onDestroy.
	 */
	public Context thisContext;
	
	/**
	 * The adapter holds this same list, so clearing or filling it and then calling
	 * notifyDataSetChanged is enough to update the view.
	 */
	private ArrayList<CommunityNotificationItem> communityNotificationsList;
	private CommunityNotificationsListAdapter communityNotificationsListAdapter;
	
	public int pos;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_notifications_activity);
		AbstractMain.setupAppview("Community - Notifications");
		
		thisContext = getApplicationContext();
		
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
		
		settingsButton = (ImageButton) findViewById(R.id.button_settings);
		settingsButton.setOnClickListener(this);
		
		clearButton = (ImageButton) findViewById(R.id.button_clear);
		clearButton.setOnClickListener(this);
		
		// List
		communityNotificationsList = new ArrayList<CommunityNotificationItem>();
		// The adapter is created while the list is still empty; because it shares the reference,
		// the rows added below show up once it is attached to the ListView.
		communityNotificationsListAdapter = new CommunityNotificationsListAdapter(thisContext, R.layout.community_notification_item, communityNotificationsList);
				
		// Rows are ordered by created_at descending, so list position 0 is the newest
		// notification, and the click handler relies on positions matching this order.
		Cursor cursor = AbstractMain.db.rawQuery("SELECT * FROM notifications ORDER BY created_at DESC;", null);
		
		while (cursor.moveToNext()) {
			// The data column must parse as JSON; a row that fails is skipped with only a stack
			// trace, so the list can hold fewer items than the table.
			try {
				communityNotificationsList.add(new CommunityNotificationItem(cursor.getInt(cursor.getColumnIndex("type")), 
						new JSONObject(cursor.getString(cursor.getColumnIndex("data"))), 
						cursor.getLong(cursor.getColumnIndex("created_at"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The cursor can be closed here because every value has already been copied into the
		// items.
		cursor.close();
	
		listView.setAdapter(communityNotificationsListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					JSONObject notification = communityNotificationsList.get(position).getObject(); 
					int type = communityNotificationsList.get(position).getType();
					
					// A post ID of 0 means there is nothing to open: any type not listed here,
					// such as 1234, leaves it at 0, and the tap does nothing.
					long postID = 0;
					
					switch(type) {
					case 100:
						// getJSONObject and getLong throw when "post" or "id" is missing; the
						// catch below swallows that, so the tap is silently ignored.
						postID = notification.getJSONObject("post").getLong("id");
						break;
					case 105:
						postID = notification.getJSONObject("post").getLong("id");
						break;
					case 106:
						postID = notification.getJSONObject("post").getLong("id");
						break;
					case 205:
						postID = notification.getJSONObject("post").getLong("id");
						break;
					case 206:
						postID = notification.getJSONObject("post").getLong("id");
						break;
					}
					
					if(postID != 0) {
						Intent intent_post = new Intent(thisContext, CommunityPostActivity.class);
						intent_post.putExtra("from", "notifications");
						intent_post.putExtra("postID", postID);
						// The request code is not checked in onActivityResult; only the result
						// code matters there.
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
		// Only resultCode is examined, so a 555 returned from either the post screen (8110) or the
		// settings screen (9080) closes this screen and hands 555 to its caller; any other result
		// leaves it open.
		switch(resultCode) {
		case 555:
			setResult(555);
			finish();
			break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Back finishes the activity on the down event and returns true for both down and up, so
		// the default back handling never runs.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(e);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		thisContext = null;
		
		System.gc();
	}
	
	@Override
	public void onClick(View v) {
		if(v == clearButton) {
			// The table is cleared before the in-memory list, and notifyDataSetChanged makes the
			// ListView ask getCount again, which now returns 0.
			AbstractMain.dbHelper.clearNotifications(AbstractMain.db);
			communityNotificationsList.clear();
			communityNotificationsListAdapter.notifyDataSetChanged();
		}
		
		if(v == settingsButton) {
			// A single-item dialog: choosing the item opens SettingsNotification with request code
			// 9080.
			final String[] items = { getString(R.string.settings) };
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setItems(items, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {
			        // Go to settings
			        Intent intent = new Intent(thisContext, SettingsNotification.class);
			        startActivityForResult(intent, 9080);
			        dialog.dismiss();
			    }
			});
			AlertDialog alert = builder.create();

			alert.show();
		}
		if(v == backButton) {
			finish();
		}
	}
	
	/**
	 * Renders a CommunityNotificationItem row using the activity's list, resources and context.
	 */
	private class CommunityNotificationsListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layout;
		private ArrayList<CommunityNotificationItem> list;
		
		public CommunityNotificationsListAdapter(Context _context, int _layout, ArrayList<CommunityNotificationItem> _list) {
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
		
		/**
		 * The ID is just the position, matching how the click handler indexes the list.
		 */
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Returns "" when the outer key is absent or not an object, and optString also gives ""
		 * for a missing field, so String.format always receives a string.
		 */
		private String optInner(JSONObject object, String key, String field) {
			JSONObject inner = object.optJSONObject(key);
			return inner == null ? "" : inner.optString(field);
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated only when no recycled row is supplied; each branch below sets
			// its own color, icon and message.
			if(convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			DrawCommunityUser draw = (DrawCommunityUser) convertView.findViewById(R.id.leftDraw);
			ImageView left = (ImageView) convertView.findViewById(R.id.leftImage);
			
			String msg = "";
			int color;
			
			switch(list.get(position).getType()) {
			case 100:
				color = getResources().getColor(R.color.community_blue_medium);
				// Keeps the RGB of the resource color and replaces its alpha with 160 (0xA0), so a
				// color of 0xFF112233 becomes 0xA0112233.
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_post_white_selected);
				// optJSONObject returns null when the key is absent, so a notification missing
				// "post" or "reply" shows an empty value here.
				msg = String.format(getString(R.string.notification_100), optInner(list.get(position).getObject(), "post", "content"));
				break;
			case 105:
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				// Types 105, 106, 205 and 206 share one color and icon; they differ only in the
				// format string, and all read the text from "reply" rather than "post".
				msg = String.format(getString(R.string.notification_105), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 106:
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_106), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 205:
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_205), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 206:
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				msg = String.format(getString(R.string.notification_206), optInner(list.get(position).getObject(), "reply", "content"));
				break;
			case 1234:
				color = getResources().getColor(R.color.community_blue_light);
				color = Color.argb(160, Color.red(color), Color.green(color), Color.blue(color));
				draw.setColor(color);
				left.setImageResource(R.drawable.small_reply_white_selected);
				// Inserts the reply's "count" field, read as a string; this type has no entry in
				// the click handler.
				msg = String.format(getString(R.string.notification_1234), optInner(list.get(position).getObject(), "reply", "count"));
				break;
			default:
				// Unknown types get no icon and keep the empty message.
				left.setImageDrawable(null);
				break;
			}
			
			TextView textViewContent = (TextView) convertView.findViewById(R.id.textview_content);
			textViewContent.setText(msg);
			
			// The elapsed time is computed from the item's created_at value at bind time, so a row
			// shows a fresh value each time it is redrawn.
			String offsetText = DateTimeUtils.formatEllapsedTime(thisContext, list.get(position).getCreatedAt());
			
			TextView textView = (TextView) convertView.findViewById(R.id.textview_created_at);
			textView.setText(offsetText);
			
			return convertView;
		}
	}
}

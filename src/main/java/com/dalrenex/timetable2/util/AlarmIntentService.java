/*
 * Runs when a session alarm fires: it reads the session id extra and loads that session with its
 * course title. It then posts a notification that opens MainActivity. The text combines the title,
 * a label for the alarm lead time and, when present, the place.
 */
package com.dalrenex.Timetable2.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.dalrenex.timetable2.Items.SessionItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

public class AlarmIntentService extends IntentService {

	public AlarmIntentService() {
		super("AlarmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra yields -1; if no row matches the id, sessionItem stays null and the
		// method returns at the check below.
		long id = intent.getLongExtra("session_id", -1);
		SessionItem sessionItem = null;

		Cursor cursor = TSApplication.db.rawQuery("SELECT *, b.title as title FROM private_sessions a INNER JOIN private_courses b ON a" +
				".private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.id = " + String.valueOf(id), null);

		// If several rows matched, the last one read would be used.
		while (cursor.moveToNext()) {
			sessionItem = new SessionItem(0, 0, cursor.getLong(cursor.getColumnIndex("id")),
					cursor.getInt(cursor.getColumnIndex("day_of_week")),
					cursor.getInt(cursor.getColumnIndex("start_minute")),
					cursor.getInt(cursor.getColumnIndex("end_minute")),
					cursor.getInt(cursor.getColumnIndex("color")),
					cursor.getString(cursor.getColumnIndex("title")),
					cursor.getString(cursor.getColumnIndex("instructor")),
					cursor.getString(cursor.getColumnIndex("place")),
					cursor.getLong(cursor.getColumnIndex("created_at")),
					cursor.getInt(cursor.getColumnIndex("alarm")));
		}
		cursor.close();

		if (sessionItem == null) return;

		String alarmText;
		String[] alarm_list = getResources().getStringArray(R.array.alarm_name);
		// Alarm index 0 uses the alarm_now string; other indexes pick the label at the same
		// position AlarmController uses for its minute offsets.
		if (sessionItem.getAlarm() == 0) alarmText = getResources().getString(R.string.alarm_now);
		else alarmText = alarm_list[sessionItem.getAlarm()];

		// Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent across all these
		// notifications.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent
				.FLAG_UPDATE_CURRENT);

		String contentText = String.format("%s (%s)", sessionItem.getTitle(), alarmText);
		// Example: title "Math", label "15 min" and place "Room 2" give "Math (15 min) - Room 2";
		// an empty or null place drops the suffix.
		contentText = !TextUtils.isEmpty(sessionItem.getPlace()) ? contentText + String.format(" - %s", sessionItem.getPlace()) : contentText;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(getResources().getString(R.string.app_name))
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(contentIntent)
				.setContentText(contentText);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// With a fixed id, each new alarm replaces the previous notification instead of stacking
		// beside it.
		int id_for_builder = 851105;
		manager.notify(id_for_builder, builder.build());
	}
}

/*
 * Schedules and cancels weekly repeating alarms for each private session whose alarm column is
 * non-negative. Both updateAlarm and cancelAlarm read the sessions through getSessions. They build
 * the same service Intent with a request code of 7979 plus the session id, so a later cancel
 * matches the PendingIntent an update registered. Each alarm starts AlarmIntentService with the
 * session id as an extra.
 */
package com.dalrenex.Timetable2.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.dalrenex.timetable2.Items.SessionItem;
import com.dalrenex.timetable2.TSApplication;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmController {
	private final Context mContext;
	/**
	 * Minutes before the session start for each alarm choice; a session's alarm value is used as
	 * the index, so it must lie in 0..8. For example, alarm 3 means a 30-minute warning.
	 */
	private int[] alarmVal = new int[]{0, 5, 15, 30, 60, 120, 1440, 2880, 10080};

	public AlarmController(Context context) {
		mContext = context;
	}

	/**
	 * Joins sessions to their courses and timetables. The aliases make "id" the session id and
	 * "title" the course title where the joined tables share column names.
	 */
	private ArrayList<SessionItem> getSessions() {
		ArrayList<SessionItem> resultData = new ArrayList<>();
		String src = "SELECT *, a.id as id, b.title as title FROM private_sessions a INNER JOIN private_courses b ON a" +
				".private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE alarm >= 0";

		Cursor cursor = TSApplication.db.rawQuery(src, null);
		while (cursor.moveToNext()) {
			resultData.add(new SessionItem(0, 0, cursor.getLong(cursor.getColumnIndex("id")),
					cursor.getInt(cursor.getColumnIndex("day_of_week")),
					cursor.getInt(cursor.getColumnIndex("start_minute")),
					cursor.getInt(cursor.getColumnIndex("end_minute")),
					cursor.getInt(cursor.getColumnIndex("color")),
					cursor.getString(cursor.getColumnIndex("title")),
					cursor.getString(cursor.getColumnIndex("instructor")),
					cursor.getString(cursor.getColumnIndex("place")),
					cursor.getLong(cursor.getColumnIndex("created_at")),
					cursor.getInt(cursor.getColumnIndex("alarm"))));
		}
		cursor.close();

		return resultData;
	}

	public void updateAlarm() {
		ArrayList<SessionItem> sessionsData = getSessions();

		for (SessionItem sessionItem : sessionsData) {
			Intent service = new Intent(mContext, AlarmIntentService.class);
			service.addCategory(Intent.CATEGORY_DEFAULT);
			service.putExtra("session_id", sessionItem.getSession_id());

			// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
			// request code, so rescheduling a session overwrites its earlier alarm instead of
			// adding a second one.
			PendingIntent pendingIntent = PendingIntent.getService(mContext, (int) (7979 + sessionItem.getSession_id()), service,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Calendar numbers weekdays from Sunday as 1 to Saturday as 7, so day_of_week must use
			// that scheme.
			cal.set(Calendar.DAY_OF_WEEK, sessionItem.getDay_of_week());

			// Example: start_minute 540 (09:00) with alarm index 2 gives 540 - 15 = 525, so hour 8
			// and minute 45. A 00:10 start with the same warning gives hour 0 and minute -5, which
			// lenient Calendar rolls back to 23:55 of the previous day.
			cal.set(Calendar.HOUR_OF_DAY, (sessionItem.getStart_minute() - alarmVal[sessionItem.getAlarm()]) / 60);
			cal.set(Calendar.MINUTE, (sessionItem.getStart_minute() - alarmVal[sessionItem.getAlarm()]) % 60);

			// A time already passed is pushed ahead a week at a time, so the first alarm is
			// always in the future.
			while (System.currentTimeMillis() >= cal.getTimeInMillis()) // 이미 지난 알람일 경우 일주일 뒤로 알람 설정
				cal.add(Calendar.DATE, 7);

			AlarmManager alm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			// Below API 21 the ALARM_CHANGED broadcast is also sent with alarmSet true. From API
			// 21 the PendingIntent is rebuilt with the same extras and request code before
			// scheduling.
			if (Build.VERSION.SDK_INT < 21) {
				if (Build.VERSION.SDK_INT < 19) {
					alm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
				} else {
					alm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
				}

				Intent i = new Intent("android.intent.action.ALARM_CHANGED");
				i.putExtra("alarmSet", true);
				mContext.sendBroadcast(i);
			} else {
				service = new Intent(mContext, AlarmIntentService.class);
				service.addCategory(Intent.CATEGORY_DEFAULT);
				service.putExtra("session_id", sessionItem.getSession_id());
				pendingIntent = PendingIntent.getService(mContext, (int) (7979 + sessionItem.getSession_id()), service, PendingIntent.FLAG_UPDATE_CURRENT);

				// The seven-day interval makes each alarm recur on the same weekday and time.
				alm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
			}
		}
	}


	/**
	 * Rebuilds each PendingIntent exactly as updateAlarm does so that the match succeeds; only
	 * sessions that getSessions currently returns are cancelled.
	 */
	public void cancelAlarm() {
		for (SessionItem sessionItem : getSessions()) {
			Intent service = new Intent(mContext, AlarmIntentService.class);
			service.putExtra("session_id", sessionItem.getSession_id());
			service.addCategory(Intent.CATEGORY_DEFAULT);

			PendingIntent pendingIntent = PendingIntent.getService(mContext, (int) (7979 + sessionItem.getSession_id()), service,
					0);

			AlarmManager alm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			alm.cancel(pendingIntent);
			if (pendingIntent != null)
				pendingIntent.cancel();
		}

		// The status broadcast with alarmSet false is sent once, after the loop, and only below
		// API 21.
		if (Build.VERSION.SDK_INT < 21) {
			Intent i = new Intent("android.intent.action.ALARM_CHANGED");
			i.putExtra("alarmSet", false);
			mContext.sendBroadcast(i);
		}
	}
}

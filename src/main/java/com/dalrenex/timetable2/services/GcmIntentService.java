/*
 * Handles incoming GCM messages by recording each one in the local notifications table and then
 * deciding whether to show a system notification. For a data message it parses the "type" extra
 * and the JSON "data" extra. It then scans every stored row to find the newest created_at and to
 * tell whether this message is already stored. It updates or inserts the row, formats a message
 * from a per-type string resource, and calls sendNotification only when the preferences row allows
 * it. The wake lock from GcmBroadcastReceiver is released after handling, whatever the message
 * type.
 */
package com.dalrenex.Timetable2.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.util.GcmBroadcastReceiver;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

import org.json.JSONObject;

public class GcmIntentService extends IntentService {

    public static final String TAG = "GcmIntentService";

    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that
             * GCM will be extended in the future with new message types,
             * just ignore any message types you're not interested in, or that
             * you don't recognize.
             *
             * */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                Log.i(TAG, "GCM Received: " + extras.toString());

                // Any failure in this block is caught and printed, so nothing is stored or shown,
                // but the wake lock below is still released. That includes a non-numeric type,
                // malformed data JSON, or a missing preferences row.
                try {
                    DatabaseHelper dbHelper = new DatabaseHelper(this);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // The type arrives as a string extra, so a missing or non-numeric value throws
                    // here.
                    int type = Integer.parseInt(extras.getString("type"));
                    String data = extras.getString("data");
                    JSONObject json = new JSONObject(data);
                    // Set once any stored row matches this message, so the insert further down is
                    // skipped and no duplicate row is created.
                    boolean hasBeen = false;

                    Cursor c = db.rawQuery("SELECT * FROM notifications", null);
                    // Holds the largest created_at across all stored rows, read before this
                    // message is stored or updated; it stays 0 when the table is empty.
                    long last_notification = 0;

                    while (c.moveToNext()) {
                        if (last_notification < c.getLong(c.getColumnIndex("created_at"))) {
                            last_notification = c.getLong(c.getColumnIndex("created_at"));
                        }

                        // Type 105 rows are matched by post id, not by exact data. A stored row
                        // for post 7 therefore gets its data replaced by a newer payload for post
                        // 7, with the old data string passed to identify the row.
                        if (type == 105 && c.getInt(c.getColumnIndex("type")) == 105) {

                            JSONObject c_json = new JSONObject(c.getString(c.getColumnIndex("data")));

                            if (json.getJSONObject("post").getLong("id") == c_json.getJSONObject("post").getLong("id")) {
                                dbHelper.updateNotifications(db, c.getInt(c.getColumnIndex("type")), c.getString(c.getColumnIndex("data")), data);
                                hasBeen = true;
                            }

                        } else {
                            // Every other type matches only when both the data string and the type
                            // are identical; the row is kept and only its created_at is refreshed.
                            if (c.getString(c.getColumnIndex("data")).equals(data) && c.getInt(c.getColumnIndex("type")) == type) {
                                dbHelper.updateNotificationsCreatedAt(db, c.getInt(c.getColumnIndex("type")), c.getString(c.getColumnIndex("data")));
                                hasBeen = true;
                            }
                        }
                    }

                    c = db.rawQuery("SELECT notifications_on, last_community_entered_at FROM preferences", null);
                    // Only the first preferences row is read; if the table is empty, the getLong
                    // below throws and the whole message is dropped by the catch.
                    c.moveToNext();

                    long enter_community = c.getLong(c.getColumnIndex("last_community_entered_at"));
                    // sendMsg stays empty for any type not listed in the switch, which skips both
                    // storing and notifying below.
                    String sendMsg = "";
                    String goTo = null;

                    // Type 100 takes its text from the payload's "post" object, 1234 takes "count"
                    // from "reply", and the rest take "content" from "reply". optJSONObject
                    // returns null when the key is absent, so the chained call then throws.
                    switch (type) {
                        case 100:
                            sendMsg = String.format(getString(R.string.notification_100), json.optJSONObject("post").optString("content"));
                            goTo = "community_notifications";
                            break;
                        case 105:
                            sendMsg = String.format(getString(R.string.notification_105), json.optJSONObject("reply").optString("content"));
                            goTo = "community_notifications";
                            break;
                        case 106:
                            sendMsg = String.format(getString(R.string.notification_106), json.optJSONObject("reply").optString("content"));
                            goTo = "community_notifications";
                            break;
                        case 205:
                            sendMsg = String.format(getString(R.string.notification_205), json.optJSONObject("reply").optString("content"));
                            goTo = "community_notifications";
                            break;
                        case 206:
                            sendMsg = String.format(getString(R.string.notification_206), json.optJSONObject("reply").optString("content"));
                            goTo = "community_notifications";
                            break;
                        case 1234:
                            sendMsg = String.format(getString(R.string.notification_1234), json.optJSONObject("reply").optString("count"));
                            goTo = "community_notifications";
                            break;
                    }

                    if (!sendMsg.equals("")) {
                        if (!hasBeen)
                            dbHelper.insertNotification(db, type, data);

                        // Notifies only if notifications are on and the community was entered
                        // after the newest previously stored notification. For example, entered at
                        // 500 with newest stored at 400 shows the notification; newest stored at
                        // 600 suppresses it.
                        if (c.getInt(c.getColumnIndex("notifications_on")) == 1 && enter_community > last_notification) {
                            sendNotification(sendMsg, goTo);
                        }
                    }

                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Builds a notification whose tap opens MainActivity as a launcher intent carrying the "goTo"
     * extra. Request code 0 with FLAG_UPDATE_CURRENT means an existing pending intent is reused
     * with its extras replaced by the latest goTo.
     */
    private void sendNotification(String msg, String goTo) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("goTo", goTo);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        String smallText = getString(R.string.dalrenex);
        String bigText = msg;

        // The app-name string is the title, and msg is shown both collapsed and expanded via
        // BigTextStyle. The notification cancels itself when tapped, vibrates by default and is
        // marked private on the lock screen.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notification_96_white)
                        .setLargeIcon(icon)
                        .setContentTitle(smallText)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(bigText))
                        .setContentText(bigText)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        mBuilder.setContentIntent(contentIntent);
        // Using the fixed id 1 replaces any earlier notification from this service instead of
        // stacking a new one.
        mNotificationManager.notify(1, mBuilder.build());
    }
}

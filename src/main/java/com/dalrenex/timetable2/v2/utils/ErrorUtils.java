/*
 * Shows short toast messages for server, network and login failures, and logs the user out. Logout
 * records an analytics event, clears the stored login, timetables, user name and session flag in
 * the database, and resets the static login flags on MainActivity. It then finishes the activity
 * with result code 555 for the caller to act on.
 */
package com.dalrenex.Timetable2.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

public class ErrorUtils {

    public final static void UnderConstruction(Context context) {
        Toast.makeText(context,
                context.getString(R.string.error_server_under_construction),
                Toast.LENGTH_SHORT).show();
    }

    public final static void NetworkUnavailable(Context context) {
        Toast.makeText(context,
                context.getString(R.string.error_network_not_available),
                Toast.LENGTH_SHORT).show();
    }

    public final static void WrongPassword(Context context) {
        Toast.makeText(context,
                context.getString(R.string.check_email_pwd),
                Toast.LENGTH_SHORT).show();
    }

    public final static void logout(Activity activity) {
        //setupGA
        TSApplication.setupEvent(
                "User",
                "Logout",
                "");
        //endSetupGA
        TSApplication.dbHelper.updatePrefUserLogin(TSApplication.db, 0);
        TSApplication.dbHelper.deleteAllCurrentTimetables(TSApplication.db);
        TSApplication.dbHelper.updatePrefUserWithFacebook(TSApplication.db, 0);
        TSApplication.dbHelper.updatePrefUserName(TSApplication.db, "");
        TSApplication.dbHelper.updateNews(TSApplication.db,
                "hasSessionKey", 0);
        // register push again
        try {
            // This runs in its own try block, so an exception here is only printed and the
            // in-memory reset and finish below still run.
            TSApplication.dbHelper.updateNews(TSApplication.db,
                    "registerPush", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity.hasRegisterdPush = false;
        MainActivity.user_login = 0;
        MainActivity.user_with_facebook = 0;
        // The result must be set before finish() so that 555 reaches the activity that started
        // this one.
        activity.setResult(555);

        activity.finish();
    }
}

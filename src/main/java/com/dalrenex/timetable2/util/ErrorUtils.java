/*
 * Shows short toasts for server, network and login errors, and logs the user out. Logout clears
 * the stored login, Facebook, name, session and timetable data through AbstractMain's database
 * helper. It then resets the matching static flags on aaMainDrawerActivity and closes the activity
 * with result code 555.
 */
package com.dalrenex.Timetable2.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dalrenex.Timetable2.AbstractMain;
import com.dalrenex.timetable2.R;
import com.dalrenex.Timetable2.aaMainDrawerActivity;

public class ErrorUtils {

    public static final void UnderConstruction(Context context) {
        Toast.makeText(context, context.getString(R.string.error_server_under_construction), Toast.LENGTH_SHORT).show();
    }

    public static final void NetworkUnavailable(Context context) {
        Toast.makeText(context, context.getString(R.string.error_network_not_available), Toast.LENGTH_SHORT).show();
    }

    public static final void WrongPassword(Context context) {
        Toast.makeText(context, context.getString(R.string.check_email_pwd), Toast.LENGTH_SHORT).show();
    }

    /**
     * The database is updated before the static flags so both agree afterwards; setResult must
     * precede finish for the 555 code to reach the caller.
     */
    public static final void logout(Activity activity) {
        AbstractMain.setupEvent("User", "Logout", "");
        AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 0);
        AbstractMain.dbHelper.deleteAllCurrentTimetables(AbstractMain.db);
        AbstractMain.dbHelper.updatePrefUserWithFacebook(AbstractMain.db, 0);
        AbstractMain.dbHelper.updatePrefUserName(AbstractMain.db, "");
        AbstractMain.dbHelper.updateNews(AbstractMain.db, "hasSessionKey", 0);
        // Only this update is guarded; a failure is printed and logout still completes.
        try {
            AbstractMain.dbHelper.updateNews(AbstractMain.db, "registerPush", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aaMainDrawerActivity.hasRegisterdPush = false;
        aaMainDrawerActivity.user_login = 0;
        aaMainDrawerActivity.user_with_facebook = 0;
        activity.setResult(555);
        activity.finish();
    }
}

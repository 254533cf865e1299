/*
 * Shows one timetable as a weekly grid: a locally stored timetable is drawn straight from its
 * local id, while a server timetable is fetched, written into the local database as a temporary
 * copy, drawn from that copy and deleted again in onDestroy. For server timetables the user can
 * also delete the timetable on the server or save a lasting local copy; both finish the activity
 * with result code 777 on success. onCreate must look up the views and apply the theme before any
 * drawing or network callback runs, because those steps write into the layouts found there. The
 * fields gotTimetable and delete_private_timetable_id carry the temporary copy's id from the fetch
 * callback to onDestroy, and a null timetable00 tells a late reply that the screen is gone.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPageViewTimetable extends Activity implements View.OnClickListener {

    /**
     * Label whose text colour initTheme sets to match the current theme.
     */
    private TextView txtDalreNex;
    public String[] logs = new String[50];
    // timetable data
    private int c_day_of_week = 0;
    /**
     * Day of the month for each weekday, indexed 0 for Sunday through 6 for Saturday, covering the
     * seven days that start today.
     */
    private int[] c_days = new int[7];
    /**
     * Medium-length weekday names, index 0 being Sunday, because DateUtils.getDayOfWeekString
     * takes Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
     */
    private String strWeek[] = new String[7];
    /**
     * Container that DrawSessions views are added to; onDestroy sets it to null, and the fetch
     * callback tests for that null.
     */
    private RelativeLayout timetable00;
    private Calendar cal;
    private Context thisContext;
    /**
     * Set only after the fetch callback has inserted a temporary local timetable, so onDestroy
     * deletes a row only when one was created here.
     */
    private boolean gotTimetable = false;
    /**
     * Local id of that temporary timetable, read by onDestroy.
     */
    private long delete_private_timetable_id = 0;

    private ProgressBar progressBar;
    private ImageButton removeButton, downloadButton, backButton;
    private RelativeLayout layout_main;
    private View drawtime0;
    /**
     * Theme number copied once in onCreate; initTheme switches on it.
     */
    private int theme;

    /**
     * Ids taken from the launching intent; a missing extra reads as 0, which onCreate treats as
     * absent.
     */
    private long private_timetable_id, timetable_id;
    private String title;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_timetables_view);
        AbstractMain.setupAppview("MyPageViewTimetable");

        thisContext = this;
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras: getExtras() is dereferenced right away.
        private_timetable_id = extras.getLong("private_timetable_id");
        timetable_id = extras.getLong("timetable_id");
        title = extras.getString("title");

        // Copied here because initTheme reads the field rather than the shared value.
        theme = aaMainDrawerActivity.theme;

        for (int i = 0; i < 7; i++) {
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        txtDalreNex = (TextView) findViewById(R.id.txtDalreNex);

        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        RelativeLayout layout_left = (RelativeLayout) findViewById(R.id.layout_left);
        RelativeLayout layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        RelativeLayout layout_table = (RelativeLayout) findViewById(R.id.layout_table);
        removeButton = (ImageButton) findViewById(R.id.button_remove);
        downloadButton = (ImageButton) findViewById(R.id.button_download);
        backButton = (ImageButton) findViewById(R.id.button_back);
        removeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Both buttons act on the server timetable id, so they are hidden when there is none.
        if (timetable_id == 0) {
            downloadButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        }

        TextView ttTitle = (TextView) findViewById(R.id.textview_title);
        ttTitle.setText(title);
        // Runs after layout_main and txtDalreNex are assigned, since initTheme writes to both.
        initTheme();
        // day of month for each day of the week, starting today
        cal = Calendar.getInstance();
        c_day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // Fills c_days so that index 0 is Sunday whatever today is. Example: on a Wednesday
        // DAY_OF_WEEK is 4, so i runs 3 to 9; i = 3 to 6 fill indexes 3 to 6 with today through
        // three days ahead, then i = 7 to 9 wrap to indexes 0 to 2 with four to six days ahead.
        // Calendar.add rolls over month ends, so the 30th of a 31-day month is followed by 31 and
        // then 1.
        for (int i = c_day_of_week - 1; i < (c_day_of_week + 6); i++) {
            if (i >= 7) {
                c_days[i - 7] = cal.get(Calendar.DAY_OF_MONTH);
            } else {
                c_days[i] = cal.get(Calendar.DAY_OF_MONTH);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The grid, the weekday header and the hour column are built once here and added to their
        // own layouts; the sessions layer is added to timetable00 later by showTimetable.
        layout_table.addView(new DrawTableTable(this, false, aaMainDrawerActivity.theme));
        layout_top.addView(new DrawTableTopDayOfWeeks(this, 0, false, aaMainDrawerActivity.theme));
        layout_left.addView(new DrawTableLeftHours(thisContext,
                aaMainDrawerActivity.start_hour, aaMainDrawerActivity.end_hour,
                aaMainDrawerActivity.hour_format, aaMainDrawerActivity.theme));

        // Must be assigned before showTimetable runs, because that method adds its view to this
        // layout.
        timetable00 = (RelativeLayout) findViewById(R.id.timetable00);

        // A local id wins when both ids are set; the server is only asked when no local id was
        // given.
        if (private_timetable_id != 0) {
            showTimetable(private_timetable_id);
        }
        else if (timetable_id != 0) {
            getTimetable(timetable_id);
        }
    }

    /**
     * Fetches a server timetable only to display it: the reply is copied into the local database
     * under a new temporary timetable, because DrawSessions draws from a local id. The request
     * goes through the shared Volley queue, and both listeners run later on the main thread.
     */
    public void getTimetable(long timetable_id) {
        progressBar.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.schedule.example/v2/timetables/");
        sb.append(timetable_id);

        String downloadTimetableUrl = sb.toString();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, downloadTimetableUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // onDestroy clears timetable00, so a reply arriving after it is ignored.
                        if (timetable00 == null) {
                            return;
                        }
                        // Everything below is skipped by the null check above, so a closed screen
                        // gets no event, rows or drawing.
                        AbstractMain.setupEvent("Timetable", "View Timetable Server", "");
                        try {
                            String timetable_title = response.getString("title");

                            // Creates the temporary parent row first; its returned id, which
                            // shadows the field of the same name, becomes the parent for every
                            // course and session below.
                            long private_timetable_id = AbstractMain.dbHelper.insertPrivateTimetable(AbstractMain.db, -1, timetable_title, -1, -1, -1);
                            // Recorded before the courses are parsed, so if a JSONException stops
                            // parsing midway, onDestroy still deletes the partly written
                            // timetable.
                            MyPageViewTimetable.this.delete_private_timetable_id = private_timetable_id;
                            MyPageViewTimetable.this.gotTimetable = true;
                            JSONArray courseJSONArray = response.getJSONArray("courses");
                            for (int i = 0; i < courseJSONArray.length(); i++) {
                                JSONObject courseJSON = courseJSONArray.getJSONObject(i);

                                // getString and getInt throw JSONException when a key is missing,
                                // which ends the whole import and reaches the catch below.
                                long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(AbstractMain.db, private_timetable_id, courseJSON.getString("title"), courseJSON.getString("instructor"), courseJSON.getInt("color"), 0);
                                JSONArray sessionJSONArray = courseJSON.getJSONArray("sessions");
                                for (int j = 0; j < sessionJSONArray.length(); j++) {
                                    JSONObject sessionJSON = sessionJSONArray.getJSONObject(j);

                                    String place = sessionJSON.getString("place");
                                    int start_minute = sessionJSON.getInt("start_minute");
                                    int end_minute = sessionJSON.getInt("end_minute");
                                    int day_of_week = sessionJSON.getInt("day_of_week");

                                    // Day of week and start and end minutes are stored as the
                                    // server sent them, with no range check.
                                    AbstractMain.dbHelper.insertPrivateSession(AbstractMain.db, private_course_id, place, day_of_week, start_minute, end_minute, 0);
                                }
                            }
                            // Drawn only after every course and session is stored, so DrawSessions
                            // reads a complete copy.
                            showTimetable(private_timetable_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(thisContext, getString(R.string.err_download),
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Reached on success and on a JSON failure alike, so the spinner always
                        // stops once a reply arrives.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyPageViewTimetable", error.toString());
                // A null networkResponse means Volley got no HTTP response at all, so that case is
                // tested before any status code is read.
                if (error.networkResponse == null) {
                    ErrorUtils.NetworkUnavailable(thisContext);
                } else if (error.networkResponse.statusCode == 503) {
                    ErrorUtils.UnderConstruction(thisContext);
                } else if (error.networkResponse.statusCode == 401) {
                    // A 401 means the server refused the stored key, and this branch hands off to
                    // ErrorUtils.logout instead of showing a toast.
                    ErrorUtils.logout(MyPageViewTimetable.this);
                } else {
                    Toast.makeText(thisContext, getString(R.string.err_save),
                            Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.INVISIBLE);
            }
        }) {

            // Adds the stored authorization key to every attempt of this request.
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", TSApplication.getAuthorizationKey());
                return headers;
            }
        };
        // Volley Get
        VolleySingleton.getInstance(thisContext).addToRequestQueue(req);

    }

    /**
     * Adds a new DrawSessions layer for the given local timetable on top of the grid; each call
     * adds one more child to timetable00.
     */
    private void showTimetable(long private_timetable_id) {
        drawtime0 = new DrawSessions(MyPageViewTimetable.this, private_timetable_id, aaMainDrawerActivity.theme);
        timetable00.addView(drawtime0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release; only the press sets result 0
        // (RESULT_CANCELED) and finishes, and returning true keeps the default back handling from
        // running as well.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    setResult(0);
                    this.finish();
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Deletes the temporary copy made by getTimetable before the views are released. Copies saved
     * by downloadTimetable are never marked here, so they stay in the database.
     */
    public void onDestroy() {
        if (gotTimetable == true) {
            AbstractMain.dbHelper.deletePrivateTimetable(AbstractMain.db, delete_private_timetable_id);
            System.out.println("Delete / " + delete_private_timetable_id);
        }

        layout_main = null;
        drawtime0 = null;
        // A network reply that arrives after this point sees the null and returns without touching
        // the database.
        timetable00 = null;

        super.onDestroy();
        // Only a hint to the runtime; nothing that follows depends on it.
        System.gc();
    }

    /**
     * The three checks compare views by identity and do not exclude each other; only one can match
     * a given click.
     */
    public void onClick(View v) {

        if (v == (View) backButton) {
            this.finish();
        }

        if (v == (View) removeButton) {
            // Deleting goes through a confirmation dialog; only the positive button sends the
            // request, and cancel just dismisses the dialog.
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getString(R.string.sure_delete))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeTimetable(timetable_id);
                            return;
                        }
                    }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    return;
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }

        if (v == (View) downloadButton) {
            // Same confirmation pattern as removal, leading to downloadTimetable.
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getString(R.string.sure_download_new))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            downloadTimetable(timetable_id);
                            return;
                        }
                    }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    return;
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }
        v.invalidate();
    }

    // server
    private void removeTimetable(long timetable_id) {

        progressBar.setVisibility(View.VISIBLE);
        // Download is disabled while the delete is in flight.
        downloadButton.setEnabled(false);
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.schedule.example/v2/timetables/");
        sb.append(timetable_id);

        String removeTimetableUrl = sb.toString();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.DELETE, removeTimetableUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AbstractMain.setupEvent("Timetable", "Remove", "");
                        // The result must be set before finish() for the caller to receive it.
                        setResult(777);
                        MyPageViewTimetable.this.finish();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyPageViewTimetable", error.toString());
                // Same status handling as the fetch, except that other failures show the removal
                // error message.
                if (error.networkResponse == null) {
                    ErrorUtils.NetworkUnavailable(thisContext);
                } else if (error.networkResponse.statusCode == 503) {
                    ErrorUtils.UnderConstruction(thisContext);
                } else if (error.networkResponse.statusCode == 401) {
                    ErrorUtils.logout(MyPageViewTimetable.this);
                } else {
                    Toast.makeText(MyPageViewTimetable.this, getString(R.string.err_remove),
                            Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.INVISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", TSApplication.getAuthorizationKey());
                return headers;
            }
        };
        // Volley Delete
        VolleySingleton.getInstance(thisContext).addToRequestQueue(req);

    }

    /**
     * Fetches the server timetable again and saves it as a lasting local timetable with notes,
     * courses and sessions, then reports event "Download", sets result 777 and finishes. Unlike
     * getTimetable it does not set gotTimetable, so onDestroy leaves this copy in place.
     */
    public void downloadTimetable(long timetable_id) {

        progressBar.setVisibility(View.VISIBLE);
        // Disabled so the same timetable is not downloaded twice while the request runs.
        downloadButton.setEnabled(false);
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.schedule.example/v2/timetables/");
        sb.append(timetable_id);

        String downloadTimetableUrl = sb.toString();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, downloadTimetableUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AbstractMain.setupEvent("Timetable", "Download", "");
                        try {
                            String timetable_title = response.getString("title");
                            String timetable_key = "";
                            // One timestamp is shared by the timetable, its courses and its
                            // sessions, so all rows of one download carry the same time.
                            long now = System.currentTimeMillis();

                            // This local timetable_id is the new local row id and shadows the
                            // server id passed in; courses below are attached to this local id.
                            long timetable_id = AbstractMain.dbHelper.insertPrivateTimetableOwn(AbstractMain.db, timetable_key, timetable_title, now);

                            JSONArray courseJSONArray = response.getJSONArray("courses");
                            for (int i = 0; i < courseJSONArray.length(); i++) {
                                JSONObject courseJSON = courseJSONArray.getJSONObject(i);

                                long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(AbstractMain.db, timetable_id, courseJSON.getString("title"), courseJSON.getString("instructor"), courseJSON.getInt("color"), now);

                                // Notes are imported before sessions; a course without a "notes"
                                // array throws JSONException and stops the import at that point.
                                JSONArray noteJSONArray = courseJSON.getJSONArray("notes");
                                for (int j = 0; j < noteJSONArray.length(); j++) {
                                    JSONObject noteJSON = noteJSONArray.getJSONObject(j);

                                    String content = noteJSON.getString("content");
                                    // Server times are in seconds and are multiplied by 1000 to
                                    // get the milliseconds used by System.currentTimeMillis; for
                                    // example 90 becomes 90000.
                                    long created_at = noteJSON.getLong("created_at") * 1000;
                                    long updated_at = noteJSON.getLong("updated_at") * 1000;

                                    AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id, content, created_at, updated_at);
                                }

                                JSONArray sessionJSONArray = courseJSON.getJSONArray("sessions");
                                for (int j = 0; j < sessionJSONArray.length(); j++) {
                                    JSONObject sessionJSON = sessionJSONArray.getJSONObject(j);

                                    String place = sessionJSON.getString("place");
                                    int start_minute = sessionJSON.getInt("start_minute");
                                    int end_minute = sessionJSON.getInt("end_minute");
                                    int day_of_week = sessionJSON.getInt("day_of_week");

                                    AbstractMain.dbHelper.insertPrivateSession(AbstractMain.db, private_course_id, place, day_of_week, start_minute, end_minute, now);

                                }
                            }

                            Toast.makeText(thisContext, getString(R.string.download_complete),
                                    Toast.LENGTH_SHORT).show();

                            // Reached only when every course, note and session parsed; on a
                            // JSONException the activity stays open, and rows inserted before the
                            // failure remain in the database.
                            setResult(777);
                            MyPageViewTimetable.this.finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(thisContext, getString(R.string.err_download),
                                    Toast.LENGTH_SHORT).show();
                        }

                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyPageViewTimetable", error.toString());
                // Error branches match the fetch; other statuses show the download error message.
                if (error.networkResponse == null) {
                    ErrorUtils.NetworkUnavailable(thisContext);
                } else if (error.networkResponse.statusCode == 503) {
                    ErrorUtils.UnderConstruction(thisContext);
                } else if (error.networkResponse.statusCode == 401) {
                    ErrorUtils.logout(MyPageViewTimetable.this);
                } else {
                    Toast.makeText(thisContext, getString(R.string.err_download),
                            Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.INVISIBLE);
            }
        }) {

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", TSApplication.getAuthorizationKey());
                return headers;
            }
        };
        // Volley Get
        VolleySingleton.getInstance(thisContext).addToRequestQueue(req);

    }

    /**
     * Picks the background of layout_main and the label text colour from the theme number. Themes
     * 101, 103 and 104 use tiled drawables, theme 999 uses the colour held in
     * aaMainDrawerActivity.new_color_bg, and any unlisted number, including 0, falls to the
     * default branch.
     */
    private void initTheme() {
        int text_values_font_color;
        switch (theme) {
            case 3:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_03_left_bg));
                text_values_font_color = Color.rgb(136, 136, 136);
                break;
            case 4:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_04_left_bg));
                text_values_font_color = Color.rgb(136, 136, 136);
                break;
            case 101:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_101);
                text_values_font_color = Color.rgb(148, 111, 85);
                break;
            case 102:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_102_bg));
                text_values_font_color = Color.rgb(239, 116, 116);
                break;
            case 103:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_103);
                text_values_font_color = Color.rgb(102, 102, 102);
                break;
            case 104:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_104);
                text_values_font_color = Color.rgb(147, 147, 147);
                break;
            case 105:
                layout_main.setBackgroundColor(Color.WHITE);
                text_values_font_color = Color.rgb(255, 153, 153);
                break;
            case 106:
                layout_main.setBackgroundColor(Color.parseColor("#e4ede9"));
                text_values_font_color = Color.rgb(136, 136, 136);
                break;
            case 999:
                layout_main.setBackgroundColor(aaMainDrawerActivity.new_color_bg);
                text_values_font_color = Color.rgb(136, 136, 136);
                break;
            default:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_02_bg));
                text_values_font_color = Color.rgb(136, 136, 136);
                break;
        }

        // Every branch assigns text_values_font_color, which is why the compiler accepts this
        // read.
        txtDalreNex.setTextColor(text_values_font_color);
    }

}

/*
 * Sends one locally stored private timetable to a remote API. onCreate reads the timetable id, key
 * and title from the launching Intent and wires the back and upload buttons. Upload first asks for
 * confirmation; its Yes action runs uploadTimetable. That method turns the timetable's courses and
 * their sessions from the AbstractMain database into JSON and posts it through the Volley queue.
 * On success the returned key is stored against the local timetable, result code 555 is set and
 * the screen closes; on failure the HTTP status chooses the error path.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPageUploadTimetable extends Activity implements View.OnClickListener {
    /**
     * Taken from the Intent extras and added to the payload only when it is not the empty string.
     * On success the server's returned key is written under the same local timetable id.
     */
    private String key;
    private long private_timetable_id;
    private String title; // timetable title
    /**
     * Kept so the anonymous Volley listeners can build Toasts and call the error helpers, since
     * this inside them refers to the listener rather than the Activity.
     */
    private Context thisContext;
    private ImageButton backButton;
    private TextView titleTextView;
    private Button uploadButton;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AbstractMain.setupAppview("MyPageUploadTimetable");

        thisContext = this;

        setContentView(R.layout.my_timetables_upload);

        // The launching Intent must carry extras with private_timetable_id, key and title. getLong
        // yields 0 if the id is absent.
        Bundle bundle = this.getIntent().getExtras();
        private_timetable_id = bundle.getLong("private_timetable_id");
        key = bundle.getString("key");
        title = bundle.getString("title");

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleTextView = (TextView)findViewById(R.id.textview_title);
        backButton = (ImageButton) findViewById(R.id.button_back);
        uploadButton = (Button) findViewById(R.id.button_upload);

        backButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        titleTextView.setText(title);
    }

    void poornetwork() {
        Toast.makeText(this,
                getString(R.string.err_network),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Builds {title, optional key, courses:[{title, instructor, note, color,
     * sessions:[{day_of_week, start_minute, end_minute, place}]}]} and queues one POST. Any
     * exception while reading cursors or building JSON is caught and only printed, so the user
     * gets no message in that case.
     */
    private void uploadTimetable() {
        try {
            // get payload for the uploading message
            JSONObject params = new JSONObject();
            params.put("title", this.title);
            // equals is called on key itself, so key must be non-null; an empty key leaves the
            // field out.
            if (!this.key.equals(""))
                params.put("key", this.key);

            Cursor c = AbstractMain.db.rawQuery("SELECT * " +
                    "FROM private_courses " +
                    "WHERE private_timetable_id = " + String.valueOf(this.private_timetable_id) + ";", null);
            // With zero course rows no request is made; the else branch only shows the is_empty
            // Toast.
            if (c.getCount() != 0) {
                JSONArray courses = new JSONArray();
                while (c.moveToNext()) {
                    long private_course_id = c.getLong(c.getColumnIndex("id"));
                    JSONObject course = new JSONObject();
                    course.put("title", c.getString(c.getColumnIndex("title")));
                    course.put("instructor", c.getString(c.getColumnIndex("instructor")));
                    course.put("note", c.getString(c.getColumnIndex("note")));
                    course.put("color", c.getInt(c.getColumnIndex("color")));

                    // One extra query runs per course. A course with no session rows still gets an
                    // empty sessions array.
                    Cursor c1 = AbstractMain.db.rawQuery("SELECT * " +
                            "FROM private_sessions " +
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

                    course.put("sessions", sessions);
                    courses.put(course);
                }
                params.put("courses", courses);
                c.close();

                // upload the payload through the API
                String url = "https://api.schedule-app.example/v2/timetables/";
                System.out.println("params: " + params.toString());
                // The request is asynchronous: uploadTimetable returns right after queueing, and
                // Volley runs the listeners later on the main thread.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                AbstractMain.setupEvent("Timetable", "Upload", "");
                                try {
                                    // If the response has no key string, getString throws, the
                                    // catch prints the trace, and the screen stays open with the
                                    // progress bar hidden.
                                    String key = response.getString("key");
                                    AbstractMain.dbHelper.updatePrivateTimetableTimetableKey(AbstractMain.db, private_timetable_id, key);

                                    Toast.makeText(thisContext, title + " Upload Complete.", Toast.LENGTH_SHORT).show();

                                    // The result code is set before finish, so the launching
                                    // Activity receives 555 in onActivityResult.
                                    setResult(555);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("MyPageUploadTimetable", error.toString());

                                // A null networkResponse means no HTTP reply arrived. Statuses 503
                                // and 401 have their own handlers, and any other status, such as
                                // 500, falls through to the retry Toast.
                                if (error.networkResponse == null)
                                    ErrorUtils.NetworkUnavailable(thisContext);
                                else if (error.networkResponse.statusCode == 503)
                                    ErrorUtils.UnderConstruction(thisContext);
                                else if (error.networkResponse.statusCode == 401)
                                    ErrorUtils.logout(MyPageUploadTimetable.this);
                                else
                                    Toast.makeText(thisContext, "Retry please, Upload Failed.", Toast.LENGTH_SHORT).show();

                                // The error path uses INVISIBLE, unlike GONE on success, so the
                                // bar keeps its layout space.
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        })
                {
                    // Every request carries the Authorization header from TSApplication. This
                    // local map shadows the outer params only inside this method.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String>  params = new HashMap<String, String>();
                        params.put("Authorization", TSApplication.getAuthorizationKey());
                        return params;
                    }
                };
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
            } else {
                Toast.makeText(thisContext, this.title + " " + getString(R.string.is_empty), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves both buttons by comparing against the stored references. Upload opens a
     * Yes/Cancel dialog first, so a single tap never sends data, and Cancel leaves the screen
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v == this.backButton)
            this.onBackPressed();

        if (v == this.uploadButton) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getString(R.string.sure_upload))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            uploadTimetable();
                        }
                    }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // nothing to do
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }
    }
}

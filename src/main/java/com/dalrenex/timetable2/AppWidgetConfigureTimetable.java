/*
 * Configuration screen for a timetable home-screen widget, launched with the widget id in its
 * intent extras. onCreate reads the stored preferences row and the user's own timetables from the
 * database, then fills the day radio groups, hour labels, timetable name and transparency label
 * from them. onClick edits the shared fields StartDay/EndDay (through the radio groups),
 * StartHour, EndHour, timetable_id and alpha while keeping the day and hour pairs consistent.
 * showAppWidget stores those fields for the widget id, closes the database opened in onCreate,
 * returns RESULT_OK and starts AppWidgetServiceTimetable with the id.
 */
package com.dalrenex.Timetable2;

import java.util.Calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

public class AppWidgetConfigureTimetable extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Three end-day choices (Friday, Saturday, Sunday) and three start-day choices (Saturday,
     * Sunday, Monday); onCreate gives each button its Calendar day constant as its view id.
     */
    private RadioButton[] endday = new RadioButton[3];
    private RadioButton[] startday = new RadioButton[3];
    private RadioGroup startdayGroup;
    private RadioGroup enddayGroup;
    private ImageButton okButton;
    private RelativeLayout btnWidget, btnWidgetTransparent;
    private TextView txtSHour, txtEHour, widgetTextView, widgetTransparentTextView;
    private Button btnSMinus, btnSPlus, btnEMinus, btnEPlus;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;;
    /**
     * StartDay and EndDay hold Calendar day-of-week constants so they can be passed straight to
     * RadioGroup.check; StartHour stays in 0..23, while EndHour runs 1..47, with 24 and above
     * meaning the next day.
     */
    private int StartDay, EndDay, StartHour, EndHour;
    private String strSHour, strEHour;
    private int hour_format;
    private long timetable_id;
    private String[] timetableTitles;
    private int[] timetableIds;
    /**
     * alphas and widgetTransparents are parallel arrays: picking list entry 2 ("50%") in the
     * transparency dialog sets alpha to alphas[2] = 50.
     */
    private int alpha = 100;
    private int[] alphas = new int[] { 100, 80, 50, 20, 0 };
    private String[] widgetTransparents = new String[] { "100%", "80%", "50%", "20%", "0%" };

    int mAppWidgetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appwidget_configure);
        // Set first, so leaving the screen any way other than through the OK button reports a
        // cancelled configuration to the widget host.
        setResult(RESULT_CANCELED);

        // finish() only schedules the close, so the rest of onCreate still runs on these versions.
        if (Build.VERSION.SDK_INT < 16) {
            Toast.makeText(this, getString(R.string.error_appwidget_4_1), Toast.LENGTH_SHORT).show();
            finish();
        }

        dbHelper = new DatabaseHelper(this);
        // Kept open in a field for the whole screen; showAppWidget closes it after inserting the
        // widget row.
        db = dbHelper.getWritableDatabase();

        btnWidget = (RelativeLayout) findViewById(R.id.btn_widget);
        btnWidgetTransparent = (RelativeLayout) findViewById(R.id.btn_widget_transparent);
        widgetTextView = (TextView) findViewById(R.id.txt_widget);
        widgetTransparentTextView = (TextView) findViewById(R.id.txt_widget_transparent);
        widgetTransparentTextView.setText(alpha + "%");

        Cursor c;
        try {
            // An empty table throws into the catch, leaving every field at 0 (Calendar constants
            // start at 1, and hour_format 0 selects 12-hour labels); with several rows, the last
            // row's values win.
            c = db.rawQuery("SELECT * FROM preferences;", null);

            if (c.getCount() == 0) {
                throw new Exception();
            }
            while (c.moveToNext()) {
                StartDay = c.getInt(c.getColumnIndex("start_day_of_week"));
                EndDay = c.getInt(c.getColumnIndex("end_day_of_week"));
                StartHour = c.getInt(c.getColumnIndex("start_hour"));
                EndHour = c.getInt(c.getColumnIndex("end_hour"));
                timetable_id = c.getLong(c.getColumnIndex("main_timetable_id"));
                hour_format = c.getInt(c.getColumnIndex("hour_format"));
            }

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Newest own timetables first; ids and titles go into parallel arrays indexed like the
            // picker dialog's list, and both arrays stay null when there are no rows.
            c = db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);
            if (c.getCount() == 0) {
                throw new Exception();
            }

            int count = c.getCount();
            timetableTitles = new String[count];
            timetableIds = new int[count];

            for (int i = 0; i < count; i++) {
                c.moveToNext();
                timetableIds[i] = c.getInt(c.getColumnIndex("id"));
                timetableTitles[i] = c.getString(c.getColumnIndex("title"));
                // The int id is widened to long to compare with main_timetable_id, so the label
                // shows the title of the stored main timetable if it is among them.
                if (timetableIds[i] == timetable_id) {
                    widgetTextView.setText(timetableTitles[i]);
                }
            }

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnWidget.setOnClickListener(this);
        btnWidgetTransparent.setOnClickListener(this);

        okButton = (ImageButton) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);

        // 12-hour labels: StartHour 13 gives "1 PM"; EndHour 30 gives the next-day string, a
        // newline and "6 AM", and EndHour 40 gives "4 PM" on the next day (40 - 36).
        if (hour_format == 0) {
            if (StartHour == 0)
                strSHour = "12 AM";
            else if (StartHour <= 11)
                strSHour = StartHour + " AM";
            else if (StartHour == 12)
                strSHour = "12 PM";
            else if (StartHour <= 23)
                strSHour = (StartHour - 12) + " PM";

            if (EndHour <= 11)
                strEHour = EndHour + " AM";
            else if (EndHour == 12)
                strEHour = "12 PM";
            else if (EndHour <= 23)
                strEHour = (EndHour - 12) + " PM";
            else if (EndHour == 24)
                strEHour = getString(R.string.next_day) + "\n" + 12 + " AM";
            else if (EndHour <= 36)
                strEHour = getString(R.string.next_day) + "\n" + (EndHour - 24) + " AM";
            else if (EndHour <= 47)
                strEHour = getString(R.string.next_day) + "\n" + (EndHour - 36) + " PM";
        } else {
            // 24-hour labels: EndHour 26 becomes the next-day string, a newline and "2".
            strSHour = String.valueOf(StartHour);
            if (EndHour >= 24)
                strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 24);
            else
                strEHour = String.valueOf(EndHour);
        }

        txtSHour = (TextView) findViewById(R.id.txtSHour);
        txtEHour = (TextView) findViewById(R.id.txtEHour);

        btnSMinus = (Button) findViewById(R.id.btnSMinus);
        btnSPlus = (Button) findViewById(R.id.btnSPlus);
        btnEMinus = (Button) findViewById(R.id.btnEMinus);
        btnEPlus = (Button) findViewById(R.id.btnEPlus);

        btnSMinus.setOnClickListener(this);
        btnSPlus.setOnClickListener(this);
        btnEMinus.setOnClickListener(this);
        btnEPlus.setOnClickListener(this);

        endday[0] = (RadioButton) findViewById(R.id.endday0);
        endday[1] = (RadioButton) findViewById(R.id.endday1);
        endday[2] = (RadioButton) findViewById(R.id.endday2);
        startday[0] = (RadioButton) findViewById(R.id.startday0);
        startday[1] = (RadioButton) findViewById(R.id.startday1);
        startday[2] = (RadioButton) findViewById(R.id.startday2);

        // Day names come from DateUtils, so they follow the device locale in medium length.
        endday[0].setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_MEDIUM));
        endday[1].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
        endday[2].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
        startday[0].setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_MEDIUM));
        startday[1].setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_MEDIUM));
        startday[2].setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_MEDIUM));

        // The radio button ids are the Calendar day-of-week values
        endday[0].setId(Calendar.FRIDAY);
        endday[1].setId(Calendar.SATURDAY);
        endday[2].setId(Calendar.SUNDAY);

        // check() runs after setId, so EndDay selects the button whose id is that day constant.
        enddayGroup = (RadioGroup) findViewById(R.id.enddayGroup);
        enddayGroup.check(EndDay);

        startday[0].setId(Calendar.SATURDAY);
        startday[1].setId(Calendar.SUNDAY);
        startday[2].setId(Calendar.MONDAY);

        startdayGroup = (RadioGroup) findViewById(R.id.startdayGroup);
        startdayGroup.check(StartDay);

        // The checked-change listener is attached only after the initial check() calls, so it
        // never saw those selections; this loop colours the preselected buttons white itself.
        for (int i = 0; i < 3; i++) {
            endday[i].setOnClickListener(this);
            startday[i].setOnClickListener(this);
            endday[i].setOnCheckedChangeListener(this);
            startday[i].setOnCheckedChangeListener(this);

            if (endday[i].getId() == EndDay) {
                endday[i].setTextColor(Color.WHITE);
            }
            if (startday[i].getId() == StartDay) {
                startday[i].setTextColor(Color.WHITE);
            }
        }

        txtSHour.setText(strSHour);
        txtEHour.setText(strEHour);

    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Checked day buttons are white and the rest grey, keeping one highlighted label per
        // group.
        if (isChecked) {
            v.setTextColor(Color.WHITE);
        } else {
            v.setTextColor(Color.rgb(146, 146, 146));
        }

    }

    @Override
    public void onClick(View v) {
        // Day pairing rules: a Saturday start forces a Friday end; a Sunday start with a Sunday
        // end moves the end to Saturday; a Saturday end with a Saturday start moves the start to
        // Sunday; a Sunday end with any start other than Sunday moves the start to Monday.
        if (v == startday[0]) {
            enddayGroup.check(Calendar.FRIDAY);
        }
        if (v == startday[1] && enddayGroup.getCheckedRadioButtonId() == Calendar.SUNDAY) {
            enddayGroup.check(Calendar.SATURDAY);
        }
        if (v == endday[1] && startdayGroup.getCheckedRadioButtonId() == Calendar.SATURDAY) {
            startdayGroup.check(Calendar.SUNDAY);
        }
        if (v == endday[2] && startdayGroup.getCheckedRadioButtonId() != Calendar.SUNDAY) {
            startdayGroup.check(Calendar.MONDAY);
        }

        // Each step keeps EndHour - StartHour between 1 and 24 by dragging the other hour along:
        // with start 5 and end 29, minus on the start gives 4 and 28; with start 10 and end 11,
        // minus on the end gives 9 and 10.
        if (v == btnSPlus || v == btnSMinus || v == btnEPlus || v == btnEMinus) {

            if (v == btnSMinus) {
                if (StartHour > 0) {
                    StartHour--;
                    if (EndHour - StartHour == 25) {
                        EndHour--;
                    }
                }
            }
            if (v == btnSPlus) {
                if (StartHour < 23) {
                    StartHour++;
                    if ((EndHour - StartHour) == 0) {
                        EndHour++;
                    }
                }
            }
            if (v == btnEMinus) {
                if (EndHour > 1) {
                    EndHour--;
                    if ((EndHour - StartHour) == 0) {
                        StartHour--;
                    }
                }
            }

            if (v == btnEPlus) {
                if (EndHour < 47) {
                    EndHour++;
                    if ((EndHour - StartHour) == 25) {
                        StartHour++;
                    }
                }
            }

            // Same label rules as in onCreate; both copies must change together or the labels will
            // differ before and after the first tap.
            if (hour_format == 0) {
                if (StartHour == 0)
                    strSHour = "12 AM";
                else if (StartHour <= 11)
                    strSHour = StartHour + " AM";
                else if (StartHour == 12)
                    strSHour = "12 PM";
                else if (StartHour <= 23)
                    strSHour = (StartHour - 12) + " PM";

                if (EndHour <= 11)
                    strEHour = EndHour + " AM";
                else if (EndHour == 12)
                    strEHour = "12 PM";
                else if (EndHour <= 23)
                    strEHour = (EndHour - 12) + " PM";
                else if (EndHour == 24)
                    strEHour = getString(R.string.next_day) + "\n" + 12 + " AM";
                else if (EndHour <= 36)
                    strEHour = getString(R.string.next_day) + "\n" + (EndHour - 24) + " AM";
                else if (EndHour <= 47)
                    strEHour = getString(R.string.next_day) + "\n" + (EndHour - 36) + " PM";
            } else {
                strSHour = String.valueOf(StartHour);
                if (EndHour >= 24)
                    strEHour = getString(R.string.next_day) + "\n" + String.valueOf(EndHour - 24);
                else
                    strEHour = String.valueOf(EndHour);
            }

            txtSHour.setText(strSHour);
            txtEHour.setText(strEHour);
        }

        if (v == okButton) {
            showAppWidget();
        }

        // The dialog index points into the parallel id and title arrays; the choice also goes into
        // the static MainActivity.widget_timetable_id, not only the field saved by showAppWidget.
        if (v == btnWidget) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setItems(timetableTitles, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    timetable_id = timetableIds[id];
                    MainActivity.widget_timetable_id = timetableIds[id];
                    widgetTextView.setText(timetableTitles[id]);
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }

        // Only the field and label change here; the value is stored when OK calls showAppWidget.
        if (v == btnWidgetTransparent) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setItems(widgetTransparents, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    alpha = alphas[id];
                    widgetTransparentTextView.setText(String.valueOf(alpha) + "%");
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }

        // Redraws the clicked view so its colour or text change appears.
        v.invalidate();
    }

    /**
     * With extras present, the settings are inserted for the extra's widget id, using the checked
     * radio ids as day constants; with no extras the id stays invalid, nothing is stored and the
     * activity finishes with the cancelled result set in onCreate.
     */
    private void showAppWidget() {

        // Find the widget id from the intent.
        mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            dbHelper.insertAppWidget(db, mAppWidgetId, timetable_id, alpha, startdayGroup.getCheckedRadioButtonId(),
                    enddayGroup.getCheckedRadioButtonId(), StartHour, EndHour);
            System.out.println("insert appwidget_id: " + mAppWidgetId);

            db.close();

            // Call the update
            Intent resultValue = new Intent(this, AppWidgetServiceTimetable.class);
            // One intent serves as both the activity result and the service start, carrying the
            // widget id and this action string to AppWidgetServiceTimetable.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            resultValue.setAction("FROM CONFIGURATION ACTIVITY");
            setResult(RESULT_OK, resultValue);
            startService(resultValue);

            finish();
        }

        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.i("I am invalid", "I am invalid");
            finish();
        }

    }

    /**
     * Drops view references before the superclass call; System.gc() is only a request to the
     * runtime and does not force a collection.
     */
    @Override
    public void onDestroy() {

        btnSMinus = null;
        btnSPlus = null;
        btnEMinus = null;
        btnEPlus = null;
        txtSHour = null;
        txtEHour = null;
        enddayGroup = null;

        super.onDestroy();
        System.gc();

    }

}

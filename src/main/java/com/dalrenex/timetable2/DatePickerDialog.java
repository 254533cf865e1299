/*
 * Lets the user choose a date, starting from the "millis" extra, and shows the chosen date as a
 * heading above a spinner-style picker. cal is the only working state: it is seeded from the
 * extra, changed by the picker's listener and read when the screen exits. Both the OK button and
 * the back key return the current cal value as "millis" with RESULT_OK. Any other way of ending
 * the screen leaves the RESULT_CANCELED set in onCreate.
 */
package com.dalrenex.timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerDialog extends Activity
implements View.OnClickListener{
    private Context thisContext;
    private ImageButton OKButton;
    private DatePicker datePicker;
    private TextView topTextView;
    /**
     * Holds the picked date; only year, month and day are changed, so the time of day from the
     * incoming millis carries through to the result.
     */
    private Calendar cal;
    private long millis;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_date_picker);

        // Set first so the caller gets a cancel if the screen ends other than by OK or back.
        setResult(RESULT_CANCELED);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The application context, rather than the activity, is what the listener uses for date
        // formatting.
        thisContext = this.getApplicationContext();

        Intent t_intent = getIntent();
        Bundle t_bundle = t_intent.getExtras();
        // A missing key reads as 0, so the picker then opens at the epoch date in the local zone.
        millis = t_bundle.getLong("millis");

        cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);   


        topTextView = (TextView)findViewById(R.id.textview_top);
        topTextView.setText(DateUtils.formatDateTime(this, cal.getTimeInMillis(), 
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR |
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));

        OKButton = (ImageButton)findViewById(R.id.ok_button);
        OKButton.setOnClickListener(this);

        datePicker = (DatePicker)findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        // Calendar.MONTH and DatePicker both count months from 0, so the value passes through
        // without adjustment.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener()
                {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set(year, month, day) leaves the hour and minute fields alone; an input of 14:30
                // followed by picking another day returns that day at 14:30.
                cal.set(year, monthOfYear, dayOfMonth);
                topTextView.setText(DateUtils.formatDateTime(thisContext, cal.getTimeInMillis(), 
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR |
                        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
            }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener, so other views never reach this
        // method.
        if(v == OKButton)
        {
            millis = cal.getTimeInMillis();

            Intent intent = new Intent();
            intent.putExtra("millis", millis);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        // Back key returns the currently picked date as well
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
        {
            // Finishing on the down event only, while still consuming the up event, makes back
            // deliver the result once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) 
            {
                millis = cal.getTimeInMillis();

                Intent intent = new Intent();
                intent.putExtra("millis", millis);
                setResult(RESULT_OK, intent);            
                finish();
            }
            return true;
        }
        else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }    

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The orientation lock is skipped only on API level 26 (O); every other level applies it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}

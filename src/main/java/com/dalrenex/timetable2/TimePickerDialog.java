/*
 * An activity shown as a dialog that lets the user change the time of day of a timestamp passed in
 * the "millis" extra. The date from the caller is kept; the picker changes only the hour and
 * minute, and the header text follows each change. Both the OK button and the back key return
 * RESULT_OK with the updated "millis". The result stays RESULT_CANCELED only if the activity ends
 * some other way.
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerDialog extends Activity implements View.OnClickListener {
    private long millis;
    private Calendar cal;
    private Context thisContext;
    private TextView topTextView;
    private TimePicker timePicker;
    private ImageButton OKButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_time_picker);
        // Default result, in case the activity finishes before OK or back is handled.
        setResult(RESULT_CANCELED);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        thisContext = getApplicationContext();

        // The launching intent must carry extras; without them getExtras() returns null. A missing
        // "millis" key inside them yields 0.
        millis = getIntent().getExtras().getLong("millis");

        cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);

        topTextView = (TextView) findViewById(R.id.textview_top);
        topTextView.setText(DateUtils.formatDateTime(thisContext, cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        OKButton = (ImageButton)findViewById(R.id.ok_button);
        OKButton.setOnClickListener(this);

        timePicker = (TimePicker)findViewById(R.id.time_picker);
        // HOUR_OF_DAY gives 0 to 23, the range setCurrentHour expects whether or not the picker
        // shows 24-hour time.
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Seconds, milliseconds and the date from the original value are kept. For
                // example, 09:15:42.500 changed to 10:30 becomes 10:30:42.500 on the same day.
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                topTextView.setText(DateUtils.formatDateTime(thisContext, cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            }
        });
    }

    @Override
    public void onClick(View src) {
        if (src ==OKButton) {
            millis =cal.getTimeInMillis();

            Intent intent = new Intent();
            intent.putExtra("millis", millis);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e)	{
        // Back acts like OK: on key down it returns the chosen time. Returning true swallows both
        // down and up events, so the default back handling never runs.
        if (e.getKeyCode() ==KeyEvent.KEYCODE_BACK) {
            if (e.getAction() ==KeyEvent.ACTION_DOWN) {
                millis =cal.getTimeInMillis();

                Intent intent = new Intent();
                intent.putExtra("millis", millis);
                setResult(RESULT_OK, intent);

                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only API level 26 is skipped; 8.1 (API 27) and every other version still get the portrait
     * lock requested in onCreate.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation is left unchanged on Android 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

}

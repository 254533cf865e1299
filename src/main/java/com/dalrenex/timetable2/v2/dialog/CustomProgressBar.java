/*
 * Shows a numeric progress bar that, after a one-second delay, advances one step about every 99 ms
 * and wraps back to zero when it reaches its maximum. The screen closes itself on a tick that
 * finds MainActivity.clear equal to 1. A Timer drives the ticks on a background thread, and each
 * tick is posted to the UI thread before it touches the bar. onDestroy cancels that timer, and the
 * back key shows a warning toast instead of closing the screen.
 */
package com.dalrenex.Timetable2.v2.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CustomProgressBar extends Activity implements OnProgressBarListener{

    public NumberProgressBar bnp;

    private Timer timer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_bar);

        bnp = (NumberProgressBar) findViewById(R.id.progress_persent);
        bnp.setOnProgressBarListener(this);

        timer = new Timer();
        // The timer waits 1000 ms before the first tick and then repeats every 99 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
              // TimerTask runs on the timer's own thread, so the view update is handed to the UI
              // thread.
              runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      if(MainActivity.clear == 1){
                          finish();
                      }

                      bnp.incrementProgressBy(1);
                  }
              });
            }
        }, 1000, 99);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel the timer thread would keep posting ticks after the activity is
        // gone.
        timer.cancel();
    }

    @Override
    public void onProgressChange(int current, int max) {
        // Resetting to 0 at the maximum makes the bar loop instead of stopping full.
        if (current == max) {
            bnp.setProgress(0);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back leaves the activity open.
        Toast.makeText(getApplicationContext(), getString(R.string.warring) , Toast.LENGTH_LONG).show();
    }
}

/*
 * Builds a title-less dialog in its constructor that shows the progress_dialog layout with its
 * loading indicator.
 */
package com.dalrenex.Timetable2.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dalrenex.Timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        final AVLoadingIndicatorView avi = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
    }
}

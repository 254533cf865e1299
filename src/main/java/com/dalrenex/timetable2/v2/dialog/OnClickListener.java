package com.dalrenex.timetable2.v2.dialog;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a dialog click event occurs.
 */
public interface OnClickListener {
    /**
     * Called when a view is clicked.
     *
     * @param dialogPlus the dialog
     * @param view the view that was clicked
     */
    void onClick(DialogPlus dialogPlus, View view);
}

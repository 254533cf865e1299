package com.dalrenex.timetable2.v2.dialog;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a dialog item click event occurs.
 */
public interface OnItemClickListener {
    /**
     * Called when item is clicked.
     *
     * @param dialogPlus the dialog
     * @param item the item
     */
    void onItemClick(DialogPlus dialogPlus, Object item, View view, int position);
}

package com.dalrenex.timetable2.v2.dialog;

import android.view.View;

/**
 * Interface defining a holder callback for adapter events.
 */
public interface OnHolderListener {
    /**
     * Called when item is clicked.
     *
     * @param item the item
     */
    void onItemClick(Object item, View view, int position);
}

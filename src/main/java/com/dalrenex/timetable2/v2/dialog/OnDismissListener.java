package com.dalrenex.timetable2.v2.dialog;

/**
 * Interface definition for a callback to be invoked when a dialog is dismissed.
 */
public interface OnDismissListener {
    /**
     * Called when dialog is dismissed.
     *
     * @param dialogPlus the dialog
     */
    void onDismiss(DialogPlus dialogPlus);
}

package com.dalrenex.timetable2.v2.dialog;

/**
 * Interface definition for a callback to be invoked when a dialog is canceled.
 */
public interface OnCancelListener {
    /**
     * Called when dialog is cancel.
     *
     * @param dialogPlus the dialog
     */
    void onCancel(DialogPlus dialogPlus);
}

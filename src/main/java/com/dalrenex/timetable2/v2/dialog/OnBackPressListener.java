package com.dalrenex.timetable2.v2.dialog;

/**
 * Interface definition for a callback to be invoked when back button be pressed.
 */
public interface OnBackPressListener {
    /**
     * Called when back button be pressed.
     *
     * @param dialogPlus the dialog
     */
    void onBackPressed(DialogPlus dialogPlus);
}

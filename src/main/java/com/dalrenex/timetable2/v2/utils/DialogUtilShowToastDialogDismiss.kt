package com.dalrenex.timetable2.v2.utils

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Closes the toast dialog on the main thread after 1.5 seconds, if still shown.
internal suspend fun dismissToastDialogAfterDelay(dialog: AlertDialog) {
    delay(1500)
    // Dismissal touches the window, so it must run on the main thread whatever dispatcher the
    // delay used.
    withContext(Dispatchers.Main) {
        // The user may already have closed the dialog during the delay; this check skips a second
        // dismiss.
        if (dialog.isShowing)
            dialog.dismiss()
    }
}

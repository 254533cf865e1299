/*
 * Shows the pre-game countdown in a dialog, displaying 3, 2, 1 and "Go!" one second apart. It then
 * dismisses the dialog and starts the game, but only if the activity is not finishing.
 */
package com.dalrenex.timetable2.v2.gamble

import android.app.AlertDialog
import com.dalrenex.timetable2.databinding.DialogGambleStartCountdownBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.showCountdownAnimation(
    activity: GambleActivity,
    dialog: AlertDialog,
    dialogView: DialogGambleStartCountdownBinding
) {
    // join suspends the caller for all four ticks, about four seconds, since a delay also follows
    // "Go!".
    launch {
        var count = 3
        while (count >= 0) {
            // tvCountDown is nullable; when it is null no text is shown, but the timing stays the
            // same.
            if (count == 0) dialogView.tvCountDown?.text = "Go!"
            else dialogView.tvCountDown?.text = "$count"
            count--
            delay(1_000L)
        }
    }.join()

    if (!activity.isFinishing) {
        dialog.dismiss()
        activity.startToPlayGamble()
    }
}

/*
 * Handles a click on the rapid tutorial button by hiding its image, resetting the dialog's timing
 * fields and replaying the current tutorial turn, then disabling the button. It reads and writes
 * the dialog's shared fields directly, and it sets them all before calling
 * playTutorialTurn(mTurn).
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DLog
import io.reactivex.functions.Consumer

internal class RapidButtonClickConsumer(private val dialog: LockScreenTutorialDialog) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        dialog.findViewById<ImageView>(R.id.imgRapidTutorial).visibility = View.GONE

        DLog.e("mTurn : ${dialog.mTurn}")
        dialog.TIME_TERM = 0
        dialog.TIME_TERM_BUTTON = 0
        // For turns 3 to 6, pending handler work is dropped and the turn replays with animation
        // skipped. The clock duration becomes TUTORIAL_FEVERTIME times 100, so a value of 30 gives
        // 3000.
        if (dialog.mTurn == 3 || dialog.mTurn == 4 || dialog.mTurn == 5 || dialog.mTurn == 6) {
            dialog.CHANGE_CLOCK_DURATION = (dialog.TUTORIAL_FEVERTIME * 100).toLong()
            dialog.TIME_TERM = 10
            dialog.skipAnimation = true
            dialog.handler.removeCallbacksAndMessages(null)
            dialog.playTutorialTurn(dialog.mTurn)
        } else {
            // Other turns clear the button and message lists and their adapters before the turn
            // replays.
            dialog.tutorialButtonStrings.clear()
            dialog.messages.clear()
            dialog.tutorialButtonAdapter?.clear()
            dialog.tutorialMessageAdapter?.clear()
            if (dialog.mTurn == 9) {
                dialog.handler.removeCallbacksAndMessages(null)
                // This is posted 200 ms later so that it runs after playTutorialTurn below has
                // returned. It then scrolls to the adapter's item count.
                Handler().postDelayed({
                    val itemCount = dialog.tutorialMessageAdapter?.itemCount
                    itemCount?.let {
                        dialog.findViewById<RecyclerView>(R.id.lockscreenTutorialMessageRecyclerview)
                                .scrollToPosition(itemCount)
                    }
                }, 200)
            }
            dialog.playTutorialTurn(dialog.mTurn)
        }
        // The button is disabled after the replay starts, so later clicks are not delivered to
        // this consumer.
        dialog.findViewById<ImageView>(R.id.imgRapidTutorial).isEnabled = false
    }
}

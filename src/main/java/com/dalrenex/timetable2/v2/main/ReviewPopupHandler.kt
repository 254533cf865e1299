/*
 * Shows the in-app review prompt when the server answers with status code 1000, reporting each
 * stage of the review flow to tracking.
 */
package com.dalrenex.timetable2.v2.main

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalrenex.timetable2.tracking.MainTracking
import com.dalrenex.timetable2.v2.model.BaseVO

private class ReviewPopupHandler(private val activity: Activity) : (BaseVO<Void>) -> Unit {

    override fun invoke(vo: BaseVO<Void>) {
        // Any other status code skips the prompt and records no tracking event.
        if (vo.status_code == 1000) {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            // The listener runs once the review info request ends, whether it succeeded or not.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    MainTracking.requestGoogleReviewPopupSuccess()
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // A complete listener fires on success and failure alike, so a failed launch
                    // records both the completed and the failed events.
                    flow.addOnCompleteListener {
                        MainTracking.launchGoogleReviewFlowCompleted()
                    }.addOnFailureListener {
                        MainTracking.launchGoogleReviewFlowFailed()
                    }
                } else {
                    MainTracking.requestGoogleReviewPopupFailed()
                }
            }
        }
    }
}

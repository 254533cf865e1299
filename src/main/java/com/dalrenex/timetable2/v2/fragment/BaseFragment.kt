/*
 * Provides a base fragment with shared helpers. It reports whether a subclass has assigned its
 * dialog and forwards widget refreshes to MainActivity. It also asks for an in-app review only
 * when more than 30 whole days have passed since the stored request date.
 */
package com.dalrenex.timetable2.v2.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DateTimeUtils.FORMAT_YYYYMMDD
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.dialog.DialogPlus
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.InAppReviewTrackingUtils

open class BaseFragment : Fragment() {
    /**
     * Assigned only inside requestReview, so reading it before the first prompt that passes the
     * date check throws.
     */
    lateinit var manager: ReviewManager
    lateinit var dialog: DialogPlus

    /**
     * Returns whether a subclass has assigned dialog yet, so callers can check before touching the
     * lateinit field; it never creates one.
     */
    protected fun initDialog(): Boolean {
        return this::dialog.isInitialized
    }

    /**
     * The safe cast makes this a no-op when the host is not a MainActivity or the fragment is
     * detached.
     */
    protected fun updateAllWidgets() {
        (activity as? MainActivity)?.updateAllWidgets()
    }

    fun requestReview(activity: Activity, type: String) {
        val today = FORMAT_YYYYMMDD.format(System.currentTimeMillis())
        val lastInAppReviewRequestDate = SharedPreferencesUtil.inAppReviewRequestDate
        // Integer division by 86,400,000 ms truncates: a gap of 30 days and 20 hours gives 30 and
        // fails the check below, while 31 days passes.
        val daysSinceLastRequestingReview =
            (System.currentTimeMillis() - FORMAT_YYYYMMDD.parse(lastInAppReviewRequestDate)!!.time) / (24 * 60 * 60 * 1000)
        if (daysSinceLastRequestingReview > 30L) {
            manager = ReviewManagerFactory.create(TSApplication.getGlobalApplicationContext())
            val request = manager.requestReviewFlow()
            // The request runs asynchronously, so this listener fires later, after the request is
            // tracked below.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        // Recorded whatever the outcome of the review flow
                        InAppReviewTrackingUtils.impression(type)
                        // The date is saved only after a launched flow completes, so a failed
                        // request keeps the old date and the next call asks again.
                        SharedPreferencesUtil.putInAppReviewRequestDate(today)
                    }
                } else {
                    InAppReviewTrackingUtils.fail(type)
                }
            }
            InAppReviewTrackingUtils.request(type)
        }
    }
}

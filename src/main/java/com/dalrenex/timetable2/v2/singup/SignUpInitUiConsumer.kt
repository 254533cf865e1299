/*
 * Rx consumer that continues sign-up when its trigger emits. For a new user it posts the login.
 * When editing, it first shows a job change limit dialog.
 */
package com.dalrenex.timetable2.v2.singup

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.v2.utils.DialogUtil

import io.reactivex.functions.Consumer

class SignUpInitUiConsumer(
    private val activity: SignUpActivityWithSNS
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        if (!activity.isEdit) {
            activity.postUserLogin()
        } else {
            SignUpTracking.showModifyCntGuide()
            val util = DialogUtil(activity)
            // The message shows the remaining job change count from Manager.User. The trailing
            // callback records the modify click and then posts the user info data.
            util.show(
                activity.getString(R.string.txt_job_change_limit_popup_title),
                "변경 ${Manager.User.jobChangeRemainCount}회 남음",
                activity.getString(R.string.common_modify),
                activity.getString(R.string.cancle)
            ) {
                SignUpTracking.clickModifyCntGuide()
                activity.postUserInfoData()
            }
        }
    }
}

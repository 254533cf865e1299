/*
 * Callable action that first logs the modify-count guide click and then asks the activity to post
 * the user info data.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import com.dalrenex.timetable2.tracking.SignUpTracking

private class ModifyCntGuideAction(
    private val activity: SelectUserInfoActivity
): () -> Unit {
    override fun invoke() {
        SignUpTracking.clickModifyCntGuide()
        activity.postUserInfoData()
    }

}

/*
 * Ends the intro by recording the page the user left from and marking the intro as viewed in
 * shared preferences. It then retargets the activity's own launch intent to UserSignInActivity and
 * finishes the intro before starting that intent. A null view does nothing.
 */
package com.dalrenex.timetable2.v2.inapp

import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.login.UserSignInActivity

class IntroViewModel: BaseKotlinViewModel() {
    fun finishIntro(view: IntroActivity?, pageNumber: Int) {
        view?.run {
            SignUpTracking.conceptStart(pageNumber)
            SharedPreferencesUtil.setViewIntro(this)
            val intent = getIntent()
            intent.setClass(this, UserSignInActivity::class.java)
            finish()
            startActivity(intent)
        }
    }
}

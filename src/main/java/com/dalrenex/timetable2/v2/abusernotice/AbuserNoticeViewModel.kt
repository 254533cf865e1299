/*
 * Runs logout for the abuser notice screen and hands the returned disposable to addDisposable.
 */
package com.dalrenex.timetable2.v2.abusernotice

import android.content.Context
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class AbuserNoticeViewModel : BaseKotlinViewModel() {

    /**
     * onSuccess may be null, so callers can skip the follow-up.
     */
    fun requestLogout(context: Context, onSuccess: (() -> Unit)? = null) {
        CommonUtils.logout(context, onSuccess = { onSuccess?.invoke() }).let { disposable ->
            addDisposable(disposable)
        }
    }
}

/*
 * Supplies the invite code stored in shared preferences, read through the banner view's context on
 * each call.
 */
package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.util.SharedPreferencesUtil

internal class MediationAdsBannerViewUserInviteCode(private val view: MediationAdsBannerView) : () -> String {
    override fun invoke(): String {
        return SharedPreferencesUtil.getInviteCode(view.getContext())
    }
}

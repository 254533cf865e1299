/*
 * Reports whether the stored ad user key is a multiple of ten. The key defaults to 10 when unset,
 * so an unset key gives true and 23 gives false.
 */
package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.util.SharedPreferencesUtil

internal class MediationAdsBannerViewIsPerformer(private val view: MediationAdsBannerView) : () -> Boolean {
    override fun invoke(): Boolean {
        return SharedPreferencesUtil
            .getIntSharedPreference(
                view.getContext(),
                SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY,
                10
            ) % 10 == 0
    }
}

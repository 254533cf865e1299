package com.dalrenex.timetable2.util

import android.net.Uri
import com.dalrenex.timetable2.BuildConfig

/**
 * Builds the long dynamic links that invite a friend (with the user's friend code) into the app.
 * Callers shorten them or cut the part after the link host.
 */
object DynamicLinkUtil {

    private const val DYNAMIC_LINK_HOST = "https://ru348.app.goo.gl/"
    private const val WEB_BASE_URL = "https://www.planner.example/"

    fun createInviteFriendLink(code: String): String = createLink("invite", code)

    fun createBoosterInviteFriendLink(code: String): String = createLink("booster/invite", code)

    fun createMealsInviteLink(code: String): String = createLink("meals/invite", code)

    private fun createLink(path: String, code: String): String {
        val deepLink = Uri.parse(WEB_BASE_URL + path).buildUpon()
            .appendQueryParameter("friend_code", code)
            .build()
        return Uri.parse(DYNAMIC_LINK_HOST).buildUpon()
            .appendQueryParameter("link", deepLink.toString())
            .appendQueryParameter("apn", BuildConfig.APPLICATION_ID)
            .build()
            .toString()
    }
}

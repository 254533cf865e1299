/*
 * Holds a booster invitation list from a Gson-mapped reply, along with the current and maximum
 * invitation counts.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class BoosterInviteStatusResponse(
    @SerializedName("invitation_list")
    val boosterInviteStatusList: List<BoosterInviteStatus>,
    @SerializedName("booster_invitation_count")
    val boosterInvitationCount: Int,
    @SerializedName("max_booster_invitation_count")
    val maxBoosterInvitationCount: Int,
)

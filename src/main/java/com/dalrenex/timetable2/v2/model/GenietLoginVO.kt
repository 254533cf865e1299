/*
 * Models a login response whose results object carries a numeric code, a token and a nested user
 * record, all filled by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

class GenietLoginVO {

    @SerializedName("results")
    var results: Login? = null

    /**
     * Properties start at zero or null, so a key missing from the JSON keeps that default.
     */
    class Login {
        @SerializedName("code")
        var code: Int = 0

        @SerializedName("token")
        var token: String? = null

        @SerializedName("users")
        var users: GenietUser? = null
    }

    class GenietUser {
        @SerializedName("referralCode")
        var referralCode: String? = null

        @SerializedName("serviceCode")
        var serviceCode: String? = null

        @SerializedName("subscribe")
        var subscribe: Int = 0
    }
}

/*
 * Holds sign-in details (contact fields, several login tokens, a code, a timestamp and booster
 * referral fields) and makes them a Parcelable so they can pass between Android components.
 * writeToParcel flattens the fields in declared order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dalrenex.timetable2.v2.model

import android.os.Parcel
import android.os.Parcelable

data class SignInVO(
        var email: String?,
        var name: String?,
        var kakaoToken: String?,
        var naverToken: String?,
        var profileImage: String?,
        var code: String?,
        var phone: String?,
        var authorize_id: String?,
        var timeTableCode: String?,
        var clickTimestamp: Long?,

        var isBoosterSignUp: Boolean = false,
        var boosterInviterOS: String? = null,
        var facebookToken: String? = null
): Parcelable {
    /**
     * Reads must mirror writeToParcel field for field. clickTimestamp, isBoosterSignUp and
     * boosterInviterOS use readValue because they were written with writeValue, which stores a
     * type tag before the value.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readValue(Boolean::class.java.classLoader) as Boolean,
            source.readValue(String::class.java.classLoader) as String?,
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(name)
        writeString(kakaoToken)
        writeString(naverToken)
        writeString(profileImage)
        writeString(code)
        writeString(phone)
        writeString(authorize_id)
        writeString(timeTableCode)
        writeValue(clickTimestamp)
        writeValue(isBoosterSignUp)
        writeValue(boosterInviterOS)
        writeString(facebookToken)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInVO> = object : Parcelable.Creator<SignInVO> {
            override fun createFromParcel(source: Parcel): SignInVO = SignInVO(source)
            override fun newArray(size: Int): Array<SignInVO?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a user id and name that Android can pass between components as a Parcelable, writing and
 * reading both fields through a Parcel in one fixed order.
 */
package com.dalrenex.timetable2.v2.model

import android.os.Parcel
import android.os.Parcelable

data class MentionUserVO(
    var id: Int?,
    var name: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    ) {
    }

    /**
     * The write order must match the Parcel constructor's read order: id goes first through
     * writeValue so a null id survives, then name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MentionUserVO> = object : Parcelable.Creator<MentionUserVO> {
            override fun createFromParcel(source: Parcel): MentionUserVO {
                return MentionUserVO(source)
            }

            override fun newArray(size: Int): Array<MentionUserVO?> {
                return arrayOfNulls(size)
            }
        }
    }


}

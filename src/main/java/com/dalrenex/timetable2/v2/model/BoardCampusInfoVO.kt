/*
 * Holds a campus address, number and name, and makes them Parcelable so Android can pass them
 * between components; writeToParcel and the Parcel constructor must read and write the fields in
 * the same order.
 */
package com.dalrenex.timetable2.v2.model

import android.os.Parcel
import android.os.Parcelable

data class BoardCampusInfoVO(
    var campus_addr: String?,
    var campus: Int?,
    var campus_name: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campus_addr)
        parcel.writeValue(campus)
        parcel.writeString(campus_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardCampusInfoVO> {
        override fun createFromParcel(parcel: Parcel): BoardCampusInfoVO {
            return BoardCampusInfoVO(parcel)
        }

        override fun newArray(size: Int): Array<BoardCampusInfoVO?> {
            return arrayOfNulls(size)
        }
    }
}

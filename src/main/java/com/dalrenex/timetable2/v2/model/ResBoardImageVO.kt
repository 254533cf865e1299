/*
 * Holds one board image record and lets Android pass it between components through a Parcel.
 * writeToParcel writes the five fields in a fixed order, and CREATOR rebuilds the object by
 * calling the Parcel constructor, which reads them back in that same order.
 */
package com.dalrenex.timetable2.v2.model

import android.os.Parcel
import android.os.Parcelable

data class ResBoardImageVO(
    var id: Int?,
    var image: String?,
    var origin_image: String?,
    var caption: String?,
    var ord: Int?
):Parcelable{
    /**
     * The reads must follow the order of writeToParcel exactly, or values land in the wrong
     * fields. Nullable Ints go through readValue with as?, so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(image)
        parcel.writeString(origin_image)
        parcel.writeString(caption)
        parcel.writeValue(ord)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResBoardImageVO> {
        override fun createFromParcel(parcel: Parcel): ResBoardImageVO {
            return ResBoardImageVO(parcel)
        }

        override fun newArray(size: Int): Array<ResBoardImageVO?> {
            return arrayOfNulls(size)
        }
    }
}

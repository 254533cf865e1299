/*
 * Holds one prize's state, title, description and image so the prize can be passed through an
 * Android Parcel.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import android.os.Parcel
import android.os.Parcelable

/**
 * When not given, state defaults to -1 and every string defaults to empty.
 */
data class PrizeData(var state: Int = -1, var title: String = "", var description: String = "", var img: String = "")
    : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, and a null string becomes
     * empty.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(state)
        writeString(title)
        writeString(description)
        writeString(img)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizeData> = object : Parcelable.Creator<PrizeData> {
            override fun createFromParcel(source: Parcel): PrizeData = PrizeData(source)
            // The array slots start as null for the caller to fill.
            override fun newArray(size: Int): Array<PrizeData?> = arrayOfNulls(size)
        }
    }
}

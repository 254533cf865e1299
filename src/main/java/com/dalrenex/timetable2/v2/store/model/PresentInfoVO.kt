/*
 * Carries a sent present's card image, recipient, optional message and share flag, and is
 * Parcelable so it can pass between Android components. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order, because a Parcel stores no field names.
 */
package com.dalrenex.timetable2.v2.store.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PresentInfoVO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cardImgUrl")
    val cardImageUrl: String,
    @SerializedName("receiverName")
    val recipient: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("shareSuccess")
    val shareSuccess: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentInfoVO> = Creator()
    }

    class Creator : Parcelable.Creator<PresentInfoVO> {
        /**
         * Fields are read back in write order. The card URL and recipient are asserted non-null,
         * while message may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = PresentInfoVO(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PresentInfoVO?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(cardImageUrl)
        dest.writeString(recipient)
        dest.writeString(message)
        // The Boolean is stored as an Int, and any nonzero value reads back as true.
        dest.writeInt(if (shareSuccess) 1 else 0)
    }
}

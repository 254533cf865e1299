/*
 * Bundles what is needed to share a present: its ID, name, brand, product, coupon and card images,
 * recipient and optional message. It is Parcelable so it can pass between Android components. It
 * has no Gson annotations, and shareSuccess is mutable with a default of false.
 */
package com.dalrenex.timetable2.v2.store.model

import android.os.Parcel
import android.os.Parcelable

data class PresentKakaoShareVO(
    val presentId: Int,
    val presentName: String,
    val presentBrand: String,
    val presentImageUrl: String,
    val couponImageUrl: String,
    val cardImageUrl: String,
    val recipient: String,
    val message: String? = null,
    var shareSuccess: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentKakaoShareVO> = Creator()
    }

    class Creator : Parcelable.Creator<PresentKakaoShareVO> {
        override fun createFromParcel(parcel: Parcel): PresentKakaoShareVO {
            // Fields are read in exactly the order writeToParcel writes them, and every string
            // except message is asserted non-null.
            return PresentKakaoShareVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Arrays of Parcelables start out with null slots, so the element type is nullable.
         */
        override fun newArray(size: Int): Array<PresentKakaoShareVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(presentId)
        parcel.writeString(presentName)
        parcel.writeString(presentBrand)
        parcel.writeString(presentImageUrl)
        parcel.writeString(couponImageUrl)
        parcel.writeString(cardImageUrl)
        parcel.writeString(recipient)
        parcel.writeString(message)
        // shareSuccess is a var, so the flag written is whatever it holds when the object is
        // parcelled, stored as 1 or 0.
        parcel.writeInt(if (shareSuccess) 1 else 0)
    }
}

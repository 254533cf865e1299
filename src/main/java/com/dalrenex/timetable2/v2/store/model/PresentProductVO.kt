/*
 * Carries a gift product's details between Android components as a Parcelable: a coupon-screen
 * flag, optional product or gift-card ids, display strings, and optional price and cash amounts.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, or every
 * later value is read from the wrong slot.
 */
package com.dalrenex.timetable2.v2.store.model

import android.os.Parcel
import android.os.Parcelable

data class PresentProductVO (
    val fromCouponActivity: Boolean,
    val productId: Int? = null,
    val giftCardId: Int? = null,
    val presentKey: String?,
    val presentImageUrl: String,
    val presentName: String,
    val presentBrand: String,
    val presentPrice: Int?,
    val currentCash: Int?,
    val couponImageUrl: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PresentProductVO> {
        override fun createFromParcel(parcel: Parcel): PresentProductVO {
            // Reads in writeToParcel's exact order: each nullable Int is a presence flag followed
            // by its value only when the flag is nonzero, and the three non-null strings throw
            // through !! if they come back null.
            return PresentProductVO(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PresentProductVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean goes in as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(if (fromCouponActivity) 1 else 0)
        // For example, a productId of 5 writes 1 and then 5, while null writes only 0, so the
        // reader takes two ints or one.
        parcel.writeInt(if(productId == null) 0 else 1)
        productId?.let { parcel.writeInt(it) }
        parcel.writeInt(if(giftCardId == null) 0 else 1)
        giftCardId?.let { parcel.writeInt(it) }
        parcel.writeString(presentKey)
        parcel.writeString(presentImageUrl)
        parcel.writeString(presentName)
        parcel.writeString(presentBrand)
        parcel.writeInt(if (presentPrice == null) 0 else 1)
        presentPrice?.let { parcel.writeInt(it) }
        parcel.writeInt(if (currentCash == null) 0 else 1)
        currentCash?.let { parcel.writeInt(it) }
        parcel.writeString(couponImageUrl)
    }
}

/*
 * Models one owned coupon and passes it between Android components as a Parcelable. writeToParcel
 * writes the thirteen constructor properties in declaration order. Creator.createFromParcel reads
 * them back in exactly that order, so adding, removing or reordering a field means changing both
 * sides together. The gift present is preceded by an int flag and written and read by
 * PresentInfoVO's own parcel code.
 */
package com.dalrenex.timetable2.v2.model

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.timetable2.v2.store.model.PresentInfoVO

data class CouponVO(
    // 쿠폰 정보
    var id: Long, // 쿠폰 id
    var name: String, // 상품 이름
    var goods_img_mobile: String, // 상품 이미지 경로
    var limit_date: String, // 1회용 구매일 떄 사용 기간, 멤버십 구매 일 떄 valid_date
    var is_expire: Int, // 제한 기간 0: 미만료, 2: 15일남음(멤버십만), 1: 기간 만료
    var coupon_img: String?, // 멤버십 권종 이미지
    var brand: String, // 브랜드
    var desc: String, // 쿠폰 설명
    var expired_type: String, // 만료 유형
    var stage: Int, // 보유 수량
    var created_at: String?, // 쿠폰 구매 날짜
    var issued_at: String?, // 쿠폰 지급 날짜
    val present: PresentInfoVO? = null, // 선물정보
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponVO> = Creator()
    }

    class Creator : Parcelable.Creator<CouponVO> {
        override fun createFromParcel(parcel: Parcel): CouponVO {
            // Non-null String properties are read with !!, so a null in one of those slots throws.
            return CouponVO(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PresentInfoVO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CouponVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is declared outside the constructor, so it is never parcelled and always reads back as
     * false. It is also ignored by equals, hashCode and copy.
     */
    var isGiftCard = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(goods_img_mobile)
        parcel.writeString(limit_date)
        parcel.writeInt(is_expire)
        parcel.writeString(coupon_img)
        parcel.writeString(brand)
        parcel.writeString(desc)
        parcel.writeString(expired_type)
        parcel.writeInt(stage)
        parcel.writeString(created_at)
        parcel.writeString(issued_at)
        // The flag is 0 for no present and 1 when PresentInfoVO data follows, matching the check
        // in createFromParcel.
        if (present == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            present.writeToParcel(parcel, flags)
        }
    }
}

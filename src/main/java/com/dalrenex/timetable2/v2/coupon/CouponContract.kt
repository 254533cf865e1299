/*
 * Declares the view and presenter pair for the coupon screen. The presenter's reqData and
 * reqGiftCardData requests are answered through the view's resData and resGiftCardData.
 */
package com.dalrenex.timetable2.v2.coupon

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.CouponListVO
import com.dalrenex.timetable2.v2.model.CouponVO

interface CouponContract{
    interface View : BaseView{
        fun resData(res : CouponListVO)
        fun resGiftCardData(res: List<CouponVO>)
    }

    interface Presenter : BasePresenter<View>{
        fun reqData()
        fun reqGiftCardData()
    }
}

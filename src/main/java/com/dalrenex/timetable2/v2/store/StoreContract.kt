/*
 * Pairs a store View that receives a cash amount as an Int with a Presenter exposing reqCash.
 */
package com.dalrenex.timetable2.v2.store

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface StoreContract {

    interface View: BaseView {
        fun resCash(cash: Int)
    }

    interface Presenter: BasePresenter<View> {
        fun reqCash()
    }

}

/*
 * Holds one optional listener for get results, put results carrying point and cash, and error
 * messages; the listener stays null until set.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.dalrenex.timetable2.v2.luckybox.model.mapper.LuckyboxDataMapper

class LuckyboxModel {

    private var listener : LuckyboxModelListener? = null
    private val luckyboxDataMapper = LuckyboxDataMapper()

    interface LuckyboxModelListener {
        fun onGetSuccess(data : LuckyboxDataModel)
        fun onPutSuccess(point : Int, getCash : Int)
        fun onError(message : String)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setLuckyboxModelListener(luckyboxModelListener : LuckyboxModelListener) {
        this.listener = luckyboxModelListener
    }
}

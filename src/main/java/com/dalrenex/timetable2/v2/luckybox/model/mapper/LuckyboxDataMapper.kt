/*
 * Converts a list of Luckybox records into a LuckyboxDataModel for a given point value. Each box
 * is copied into a LuckyboxData, then a touch flag is computed that is true when at least one box
 * is unopened. A null id or null isOpened throws NullPointerException and aborts the whole
 * mapping. dummydata builds a one-element sample list.
 */
package com.dalrenex.timetable2.v2.luckybox.model.mapper

import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxData
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxDataModel

class LuckyboxDataMapper {

    fun mapperLuckyboxList(point: Int, luckyboxList: List<Luckybox>): LuckyboxDataModel {
        var dataList: MutableList<LuckyboxData> = ArrayList()
        for (luckybox in luckyboxList) {
            var itemLuckybox = LuckyboxData()
            itemLuckybox.id = luckybox.id ?: throw NullPointerException()
            itemLuckybox.isOpened = luckybox.isOpened ?: throw NullPointerException()
            // A missing cash amount becomes 0 rather than failing, unlike id and isOpened.
            itemLuckybox.cash = luckybox.cash ?: 0
            (dataList as ArrayList<LuckyboxData>).add(itemLuckybox)
        }
        // Runs after the copy loop, so by now every isOpened has already passed the null check
        // above.
        val touchEnable = getTouchEnable(luckyboxList)
        return LuckyboxDataModel(point, touchEnable, dataList)
    }

    /**
     * 얻을 수 있는 럭키박스가 하나라도 남았는지 여부를 반환한다.
     * @param luckyboxList, 럭키박스 리스트
     * @return true: 얻을 수 있는 럭키박스가 있다/ false: 얻을 수 있는 럭키박스가 없다
     */
    private fun getTouchEnable(luckyboxList: List<Luckybox>): Boolean {
        var canGet = false
        if (luckyboxList.size > 0) {
            // Example: isOpened [true, false, true] sets canGet at index 1, and index 2 returns
            // true. An empty list skips the loop and returns false.
            for (i in 0..luckyboxList.size - 1) {
                if (!(luckyboxList[i].isOpened ?: throw NullPointerException())) {
                    canGet = true
                }
                // Returning on the last index gives the same value as the final return below.
                if (i == (luckyboxList.size - 1)) {
                    return canGet
                }
            }
        }
        return canGet
    }

    // 더미 데이터
    fun dummydata(): List<Luckybox> {

        var luckyboxList: List<Luckybox> = ArrayList()
        // The range 0..0 runs the body once with i = 0, so the result holds one unopened box with
        // id 1 and cash 100.
        for (i in 0..0) {
            var itemLuckybox = Luckybox()
            if (i == 0) {
                itemLuckybox.id = 1
                itemLuckybox.isOpened = false
                itemLuckybox.cash = 100
            }
            if (i == 1) {
                itemLuckybox.id = 2
                itemLuckybox.isOpened = false
                itemLuckybox.cash = 200
            }
            if (i == 2) {
                itemLuckybox.id = 3
                itemLuckybox.isOpened = false
                itemLuckybox.cash = 300
            }
            (luckyboxList as ArrayList<Luckybox>).add(itemLuckybox)
        }
        return luckyboxList
    }
}

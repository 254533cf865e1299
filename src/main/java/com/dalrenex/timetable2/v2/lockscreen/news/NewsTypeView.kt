/*
 * Contract for a news view that sets itself up and accepts items singly.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.app.Activity
import com.dalrenex.timetable2.v2.model.ResNewsItemVo

interface NewsTypeView {

    fun addItem(item: ResNewsItemVo, activity: Activity)

    fun initView()
}

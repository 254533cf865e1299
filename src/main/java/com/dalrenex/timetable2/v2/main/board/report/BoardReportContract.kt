/*
 * Pairs the report screen's view, which receives the result code, with a presenter that takes the
 * item and type and sends the reason and text.
 */
package com.dalrenex.timetable2.v2.main.board.report

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.BoardItemVO

interface BoardReportContract {
  interface View : BaseView {
  fun resReport(resultCode : Int)
  }

  interface Presetner : BasePresenter<View> {

    fun reqReport(type: Int, content : String)
    fun setItem(item: BoardItemVO)
    fun setReportType(reportType : String)
  }
}

/*
 * Pairs a memo view with a presenter that deletes or updates a memo; the view learns of either
 * outcome through resDeleteAndUpdate.
 */
package com.dalrenex.timetable2.v2.memo

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface MemoContract {
    interface View : BaseView {
        fun resDeleteAndUpdate()
    }

    interface Presenter : BasePresenter<View> {
        fun reqDeleteMemo(noteUniKey: Long, noteId: Long)

        fun reqUpdateMemo(timetableLocalId: Long, privateNotesId: Long, noteId: Long, content: String, privateCourseId: Long)
    }
}

package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.CoroutineScope

/** 만들고자 하는 강의가 기존의 세션들과 겹치는지 확인   */
suspend fun checkOverlapSession(
    scope: CoroutineScope,
    startHour: Int,
    startMin: Int,
    endHour: Int,
    endMin: Int,
    listForCheckStatusOfDays: List<Boolean>,
    context: Context,
    localTimetableId: Long,
    presenter: TimetableFormPresenter,
    title: String,
    view: TimetableFormContract.View,
) {
    // Minutes since midnight, e.g. 9:30 gives 9 * 60 + 30 = 570.
    val startMinute = startHour * 60 + startMin
    val endMinute = endHour * 60 + endMin

    for (i in listForCheckStatusOfDays.indices) {
        if (listForCheckStatusOfDays[i]) {
            /* listForCheckStatusOfDays안의 T/F값들의 index는 요일 값이 아니다 (ex. 월~수일 때 [true, true, true, f, f, f, f]) 따라서 Index값 + 1 해줘야함!!*/
            val overlappedSessionList = AppDB.getInstance(context).sessionDao().selectOverlapped(localTimetableId, i + 1, startMinute, endMinute)

            // The first checked day that overlaps stops the check with a toast, so no later day is
            // queried.
            if (overlappedSessionList.isNotEmpty()) {
                view.showToast(context.getString(R.string.cannot_overlap2))
                return
            }
        }
    }
    // Reached only when no checked day overlaps; the same-title check comes next.
    presenter.checkSameCourse(localTimetableId, title, scope)
}

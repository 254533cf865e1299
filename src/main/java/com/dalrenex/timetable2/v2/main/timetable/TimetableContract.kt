/*
 * Defines the contract between the timetable screen and its presenter. The presenter methods take
 * requests such as listing, copying, sharing, downloading, deleting, renaming and selecting
 * timetables. The view methods receive results, and the view also opens popups and course editing
 * screens.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.net.Uri
import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface TimetableContract {
    /**
     * Callbacks through which the presenter returns lists, selections, share codes and check
     * results to the screen.
     */
    interface View : BaseView {
        fun resTimetableList(res: ArrayList<MyTimetableItem>)
        fun selectTimetableData(data: TimetableData.Item)

        fun resCourseWithSession(res: List<CourseData.WithSessionItem>)
        /**
         * Carries the share type and image URI along with the created code, so the screen has all
         * three values together when it handles the result.
         */
        fun resCreatePublicTimetable(shareType: String, publicTimetableCode: String, imageUri: Uri)
        fun resDownloadSelectTimetable(selectTimetableLocalId: Long)
        fun resCheckDuplicateName(result: String)

        // popup

        fun showCourseListPopup(sessionItems: ArrayList<SessionData.Item>, courseData: HashMap<Long, CourseData.Item>)

        /**
         * Day and hour bounds describe the slot range the new course should start from.
         */
        fun startAddCourseActivity(startDay: Int, endDay: Int, startHour: Int, endHour: Int)
        fun startModifyCourseActivity(startDay: Int, endDay: Int, sessionItem: SessionData.Item, courseData: CourseData.Item)
    }

    /**
     * Requests that take both a server-side id and a local id let the implementation act on either
     * store.
     */
    interface Presenter : BasePresenter<View> {
        fun getTimetableList(showLocalTimetableId: Long)

        fun copyTimetable(timetableId: Long, title: String, semester: String)
        fun downloadPublicTimetable(publicTimetableCode: String)
        fun createPublicTimetable(uniKey: Long, title: String, shareType: String, imageUri: Uri)

        fun downloadTimetable(timetableId: Long, showToastText: String)
        fun reqDeleteTimetable(timetableId: Long, timetableLocalId: Long)
        fun reqAddTimetable(title: String, semeter: String)
        fun updateTimetableName(timetableId: Long, localTimetableId: Long, title: String)

        /**
         * The result is delivered through resCourseWithSession as course items with their sessions
         * attached.
         */
        fun getCourserWithSession(localTimetableId: Long)
        fun selectTimetable(localTimetableId: Long)
        fun downloadSelectTimetable(timetableId: Long)
        fun selectTimetableInPopup(selectItem: MyTimetableItem)
        fun checkDuplicateName(name: String)
    }
}

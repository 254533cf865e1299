/*
 * Shows coursework lectures in a RecyclerView and lets the user either open a lecture evaluation
 * screen or copy the lecture into a private timetable. Each bind fills one card from the lecture
 * at the adapter position and swaps the literal text "null" for blanks. It also wraps the summary
 * line when it is wider than a reference label. Adding a lecture first queries the local database
 * for a clashing session. Only when there is no clash are the course and its sessions inserted,
 * after which the host activity gets a result code and closes.
 */
package com.dalrenex.Timetable2.v2.adapter

import android.database.Cursor
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import android.widget.Toast

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.dalrenex.timetable2.Items.CourseworkDetailItem
import com.dalrenex.timetable2.Items.InfoSessions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.Timetable2.constants.UserInfo
import com.dalrenex.Timetable2.v2.activity.CourseworkDetailActivity
import com.dalrenex.Timetable2.v2.activity.LectureEvaluationActivity
import com.dalrenex.Timetable2.v2.activity.TimetableFormActivity

import java.util.Random

/**
 * The host activity is held because the review button and addCourseData call
 * startActivityForResult, setResult and finish on it.
 */
class DetailAdapter
(var activity: CourseworkDetailActivity, val items: ArrayList<CourseworkDetailItem>, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // This is the only view type the adapter can build. getItemViewType returns the constructor's
    // type for every row, so any other type makes onCreateViewHolder throw
    // IllegalArgumentException.
    val appear = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            appear -> return AppearList(parent)
            else -> throw IllegalArgumentException()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppearList) {
            holder.bindView(items[position], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return type
    }

    // The item supplies id, division, time and place. Lecture fields come from item.lecture at the
    // same position index, so item.lecture must hold at least position + 1 entries or the indexing
    // throws.
    inner class AppearList(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coursework_detail_new, parent, false)) {
        fun bindView(item: CourseworkDetailItem, position: Int) {
            val dbId = item.get_id()
            val dbTitle = item.lecture!![position].get_title()
            val dbInstructor = item.lecture!![position].get_instructor()
            val division = item.get_division()


            // Each of these three ends up as the lecture value, or as an empty string when the
            // lecture stores the text "null". The instructor label is blanked the same way.
            val dbCredit: String?
            val target: String?
            val capacity: String?

            when (item.lecture!![position].get_instructor()) {
                "null" -> itemView.findViewById<TextView>(R.id.instructor).text = ""
                else -> itemView.findViewById<TextView>(R.id.instructor).text = item.lecture!![position].get_instructor()
            }

            when (item.lecture!![position].get_credit()) {
                "null" -> dbCredit = ""
                else -> dbCredit = item.lecture!![position].get_credit()
            }
            when (item.lecture!![position].get_target()) {
                "null" -> target = ""
                else -> target = item.lecture!![position].get_target()
            }
            when (item.lecture!![position].get_capacity()) {
                "null" -> capacity = ""
                else -> capacity = item.lecture!![position].get_capacity()
            }

            itemView.findViewById<TextView>(R.id.time_info).text = item.get_time_info()
            itemView.findViewById<TextView>(R.id.place_info).text = item.get_place_info()
            itemView.findViewById<TextView>(R.id.category).text = item.lecture!![position].get_category()
            itemView.findViewById<TextView>(R.id.title).text = item.lecture!![position].get_title()
            // Example: credit "3", division "01", capacity "40" and target "2" give "3 학점 / 분반 01
            // / 정원 40명 / 수강대상 2학년".
            itemView.findViewById<TextView>(R.id.content).text = dbCredit + " 학점 / 분반 " + division + " / 정원 " + capacity + "명 / 수강대상 " + target + "학년"

            // The summary is measured with its own label's paint so its pixel width can be
            // compared with the width of the compare label's text.
            val bounds = Rect()
            val paint = itemView.findViewById<TextView>(R.id.content).paint
            val text = itemView.findViewById<TextView>(R.id.content).text.toString()
            paint.getTextBounds(text, 0, text.length, bounds)
            val width1 = bounds.width()

            val bounds2 = Rect()
            val paint2 = itemView.findViewById<TextView>(R.id.compare).paint
            val text2 = itemView.findViewById<TextView>(R.id.compare).text.toString()
            paint2.getTextBounds(text2, 0, text2.length, bounds2)
            val width2 = bounds2.width()
            // When the summary is wider than the reference text, it is rebuilt with a line break
            // after the division, so capacity and target move to a second line.
            if (width2 < width1) {
                itemView.findViewById<TextView>(R.id.content).text = dbCredit + " 학점 / 분반 " + division + "\n정원 " + capacity + "명 / 수강대상 " + target + "학년"
            }

            // These extras carry the raw credit and target, so a stored "null" is passed on
            // unchanged, unlike the blanked card text.
            itemView.findViewById<TextView>(R.id.btn_review).setOnClickListener {
                val intent = Intent(itemView.context, LectureEvaluationActivity::class.java)
                intent.putExtra("lecture_id", item.lecture!![position].get_id())
                intent.putExtra("prev_view", "CourseworkDetailActivity")
                intent.putExtra("lecture_name", dbTitle)
                intent.putExtra("lecture_credit", item.lecture!![position].get_credit())
                intent.putExtra("lecture_target", item.lecture!![position].get_target())
                intent.putExtra("lecture_professor", dbInstructor)

                // The request code evaluates to 22543, and the result is delivered to the host
                // activity.
                activity.startActivityForResult(intent, 225 * 100 + 43)
            }
            // Every pass checks only the first session, so the button ends in the same state as
            // after one pass. An empty session list leaves the button as the layout defines it.
            for (k in 0..item.session!!.size - 1) {
                // A first session whose id converts to 0 hides the add button. A null id or any
                // other value shows it.
                if (item.session!![0].get_id() != null && item.session!![0].get_id()!!.toInt() == 0) {
                    itemView.findViewById<TextView>(R.id.btn_add).visibility = View.INVISIBLE

                } else {
                    itemView.findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.btn_add).setOnClickListener {
                        // On a clash, only a toast and a failed-attempt event happen and nothing
                        // is written.
                        if (getOverlapSession(item.session) != null) {
                            Toast.makeText(itemView.context, R.string.cannot_overlap2, Toast.LENGTH_SHORT).show()

                            // Both branches log the same attributes and differ only in the success
                            // flag.
                            Answers.getInstance().logCustom(CustomEvent("addLecture")
                                    .putCustomAttribute("userInfo", UserInfo.universityName + UserInfo.uni_year)
                                    .putCustomAttribute("preview", "CourseworkDetailActivity")
                                    .putCustomAttribute("success", "false")
                                    .putCustomAttribute("lecture_id", dbId.toString() + "")
                                    .putCustomAttribute("lecture_name", dbTitle)
                                    .putCustomAttribute("lecture_credit", item.lecture!![position].get_credit())
                                    .putCustomAttribute("lecture_target", item.lecture!![position].get_target())
                                    .putCustomAttribute("lecture_professor", dbInstructor))
                        } else {

                            Answers.getInstance().logCustom(CustomEvent("addLecture")
                                    .putCustomAttribute("userInfo", UserInfo.universityName + UserInfo.uni_year)
                                    .putCustomAttribute("preview", "CourseworkDetailActivity")
                                    .putCustomAttribute("success", "true")
                                    .putCustomAttribute("lecture_id", dbId.toString() + "")
                                    .putCustomAttribute("lecture_name", dbTitle)
                                    .putCustomAttribute("lecture_credit", item.lecture!![position].get_credit())
                                    .putCustomAttribute("lecture_target", item.lecture!![position].get_target())
                                    .putCustomAttribute("lecture_professor", dbInstructor))

                            val random = Random()
                            // nextInt(18) yields a color index from 0 to 17 inclusive.
                            val color = random.nextInt(18)
                            var title: String? = ""
                            var prof: String? = ""
                            // Title and professor start empty. A title of "null" keeps the title
                            // empty and takes the instructor as-is. Otherwise the title is used,
                            // and the instructor is kept unless it is "null". Example: title
                            // "null" with instructor "A" gives title "" and professor "A".
                            if (dbTitle!! == "null") {
                                prof = dbInstructor
                            } else {
                                title = dbTitle
                                if (dbInstructor!! == "null") {

                                } else {
                                    prof = dbInstructor
                                }
                            }
                            //session data 추가
                            addCourseData(TimetableFormActivity.timetable_id, title, prof, color, System.currentTimeMillis(), item.session, dbId)
                        }
                    }
                }
            }
        }
    }

    // Each session is checked against sessions stored for TimetableFormActivity.main_timetable_id
    // on the same day of the week. The first session with a match ends the loop and its cursor is
    // returned open, while cursors with no rows are closed.
    private fun getOverlapSession(session: ArrayList<InfoSessions>?): Cursor? {//해당 세션들이 겹치는지 판단해서 커서로 돌려줌. 미겹치면 null.
        // A null session list throws here through the !! operator.
        val sessionsLoop = session!!.size
        for (i in 0..sessionsLoop - 1) {
            //겹치는 세션인지 확인하기 위해 필요한 데이터 저장
            val dayOfWeek = session[i].get_day_of_week()
            val startMinute = session[i].get_start_minute()
            // The query treats times as half-open ranges. Example: for a new session from 600 to
            // 690, a stored 540 to 600 matches none of the three conditions because it only
            // touches the start. A stored 630 to 720 matches the first condition, and so does an
            // identical 600 to 690.
            val endMinute = session[i].get_end_minute()

            //겹치는지 verify하고 겹치면 해당 커서 반환.
            val cursor = TSApplication.db.rawQuery("SELECT *, b.title as course_title FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + dayOfWeek + " AND b.private_timetable_id = " + TimetableFormActivity.main_timetable_id.toString()
                    + " AND (" +
                    "(a.start_minute >= " + startMinute + " AND a.start_minute < " + endMinute + ") OR " +
                    "(a.end_minute > " + startMinute + " AND a.end_minute <= " + endMinute + ") OR " +
                    "(a.start_minute < " + startMinute + " AND a.end_minute > " + endMinute + ")" +
                    ");", null)
            if (cursor.count != 0)
                return cursor
            else
                cursor.close()
        }
        return null
    }

    // The course is inserted first because insertPrivateCourse returns the row id every session
    // row needs as its parent. The caller passes TimetableFormActivity.timetable_id here, while
    // the overlap check reads main_timetable_id. A null lecture_id throws before anything is
    // written.
    fun addCourseData(main_timetable_id: Long, title: String?, instructor: String?, color: Int, created_at: Long, session: ArrayList<InfoSessions>?, lecture_id: Long?) {
        //private_course
        val private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, main_timetable_id, title, instructor, color, created_at, -1, 0, lecture_id!!)

        //private_session
        if (session != null && !session.isEmpty()) {
            // A null or empty list leaves the course with no sessions. Each session's day, start
            // and end are forced with !!, so a missing value throws after the course and earlier
            // sessions are already stored.
            val length = session.size
            for (i in 0..length - 1) {
                val place = session[i].get_place()
                val startMinute = session[i].get_start_minute()
                val endMinute = session[i].get_end_minute()
                val dayOfWeek = session[i].get_day_of_week()
                TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, dayOfWeek!!, startMinute!!, endMinute!!, created_at, -1)
            }
        }

        // Only the success path reaches this point, so after a clash the screen stays open.
        activity.setResult(0x031e)
        activity.finish()
    }
}

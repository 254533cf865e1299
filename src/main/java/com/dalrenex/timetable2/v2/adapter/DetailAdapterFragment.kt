/*
 * Shows coursework search results as a list of cards, one per CourseworkDetailItem, and lets the
 * user open a lecture's evaluations or add the lecture to a timetable. The adapter only builds
 * AppearList holders, and getItemViewType hands every row the type given to the constructor. When
 * add is tapped, bindView first asks getOverlapSession for a clash in the main timetable and logs
 * an addLecture event either way. With no clash it calls addCourseData, which inserts the course
 * and its sessions into the local database and then finishes the host activity with result 798.
 */
package com.dalrenex.Timetable2.v2.adapter

import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.dalrenex.timetable2.Items.CourseworkDetailItem
import com.dalrenex.timetable2.Items.InfoSessions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.Timetable2.constants.UserInfo
import com.dalrenex.Timetable2.v2.activity.LectureEvaluationActivity
import com.dalrenex.Timetable2.v2.activity.SearchLectureActivity
import com.dalrenex.Timetable2.v2.activity.TimetableFormActivity
import com.dalrenex.Timetable2.v2.fragment.CourseworkSearchFragment

import kotlinx.android.synthetic.main.item_coursework_detail_new.view.*

import java.util.Random

class DetailAdapterFragment (var fragment:CourseworkSearchFragment, val items:ArrayList<CourseworkDetailItem>, val type:Int): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The only view type that has a holder; it is compared with the type passed to the
     * constructor.
     */
    val appear = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // A constructor type other than 10 reaches the throw, so the list cannot be shown with any
        // other type.
        if(viewType == appear){
            return AppearList(parent)
        }
        throw IllegalArgumentException()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is AppearList){
            holder.bindView(items[position],position)
        }
    }

    /**
     * The same type is reported for every position, so all rows share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    //중복확인
    internal fun getOverlapSession(session: ArrayList<InfoSessions>?): Cursor? {
        // The session list must not be null. Each session runs one query on the same weekday
        // within the main timetable. The first non-empty cursor is returned still open, and later
        // sessions are not checked. Empty cursors are closed. Null means no session clashes.
        var cursor: Cursor
        var size:Int = session!!.size

        for (i in 0..size-1) {
            val dayOfWeek = session[i].get_day_of_week()
            val startMinute = session[i].get_start_minute()
            val endMinute = session[i].get_end_minute()
            // A row clashes if its start lies in [start, end), its end lies in (start, end], or it
            // spans the whole range. Example: a new 600–690 against an existing 660–750 clashes
            // because 660 is at least 600 and below 690. An existing 690–750 matches none of the
            // three tests, so back-to-back sessions pass.
            cursor = TSApplication.db.rawQuery("SELECT *, b.title as course_title FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + dayOfWeek + " AND b.private_timetable_id = " + TimetableFormActivity.main_timetable_id.toString() + " AND ((a.start_minute >= " + startMinute + " AND a.start_minute < " + endMinute + ") OR (a.end_minute > " + startMinute + " AND a.end_minute <= " + endMinute + ") OR (a.start_minute < " + startMinute + " AND a.end_minute > " + endMinute + "));", null)

            if (cursor.getCount() != 0) {
                return cursor
            }
            cursor.close()
        }
        return null
    }

    //강의와 세션 데이터 추가
    fun addCourseData(main_timetable_id:Long, title:String?, instructor:String?, color:Int, created_at:Long, session:ArrayList<InfoSessions>?, lecture_id:Long?){
        // The value returned by insertPrivateCourse is used as the course key for every session
        // row, so the course must be inserted before its sessions. lecture_id must be non-null.
        // All rows share created_at.
        val dbHelper = TSApplication.dbHelper
        val db = TSApplication.db
        val insertPrivateCourse = dbHelper.insertPrivateCourse(db, main_timetable_id, title, instructor, color, created_at, -1.toLong(), 0.toLong(), lecture_id!!)
        if(session != null) {
            if(!session.isEmpty()) {
                var session_size = session.size

                for (i in 0..session_size - 1) {
                    val place: String? = session[i].get_place()
                    val startMinute: Int? = session[i].get_start_minute()
                    val endMinute: Int? = session[i].get_end_minute()
                    val dayOfWeek: Int? = session[i].get_day_of_week()
                    // Day, start and end are unwrapped with !!, so each must be set. The place may
                    // be null.
                    TSApplication.dbHelper.insertPrivateSession(TSApplication.db, insertPrivateCourse, place, dayOfWeek!!, startMinute!!, endMinute!!, created_at, -1)
                }
            }
        }

        // The result is set before finish so that the calling activity receives 798.
        fragment.activity.setResult(798)
        fragment.activity.finish()
    }

    //리스트의 아이템을 Bind 하는 부분
    inner class AppearList(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coursework_detail_new, parent, false)){
        /**
         * The position indexes both the adapter list and item.lecture, so each item's lecture list
         * needs more than position entries.
         */
        fun bindView(item: CourseworkDetailItem, position:Int){

            var holder = itemView
            var dbTitle = item.lecture!![position].get_title()
            var dbInstructor = item.lecture!![position].get_instructor()
            var dbId = item.get_id()
            var dbDivision = item.get_division()

            //세부사항 구분
            if (item.lecture!![position].get_instructor()!="null") {
                // The literal text "null" counts as a missing value and is shown as blank, as are
                // credit, target and capacity below.
                holder.instructor.text = item.lecture!![position].get_instructor()
            }
            else{
                holder.instructor.text = ""
            }

            var dbCredit = item.lecture!![position].get_credit()
            if(dbCredit=="null"){
                dbCredit=""
            }
            var dbTarget = item.lecture!![position].get_target()
            if(dbTarget=="null"){
                dbTarget=""
            }
            var dbCapacity = item.lecture!![position].get_capacity()
            if(dbCapacity=="null"){
                dbCapacity=""
            }
            holder.time_info.text = item.get_time_info()
            holder.place_info.text = item.get_place_info()
            holder.category.text = item.lecture!![position].get_category()
            holder.title.text = item.lecture!![position].get_title()

            holder.content.text = dbCredit+" 학점 / 분반 " + dbDivision + " / 정원 "+dbCapacity+"명 / 수강대상 " + dbTarget+"학년"

            // Both texts are measured in pixels with their own paints. If the content is wider
            // than the compare view's text, it is rebuilt on two lines, breaking before the
            // capacity. Example: compare 300 px and content 340 px gives the two-line form.
            val boundsContents = Rect()
            holder.content.paint.getTextBounds(holder.content.text.toString(), 0, holder.content.text.length, boundsContents)
            val tvWidthContents = boundsContents.width()

            val keepOpenedBounds = Rect()
            holder.compare.paint.getTextBounds(holder.compare.text.toString(), 0, holder.compare.text.length, keepOpenedBounds)
            val compareWidth = keepOpenedBounds.width()

            if(compareWidth<tvWidthContents){
                holder.content.text = dbCredit+" 학점 / 분반 " + dbDivision + "\n정원 "+dbCapacity+"명 / 수강대상 " + dbTarget+"학년"
            }

            //강의평 확인 버튼
            holder.btn_review.setOnClickListener {
                // The evaluation screen gets the lecture's id, title, credit, target and
                // instructor. prev_view is read from a newly constructed SearchLectureActivity.
                val intent = Intent(holder.context, LectureEvaluationActivity::class.java)
                intent.putExtra("lecture_id", item.lecture!![position].get_id())
                intent.putExtra("prev_view", SearchLectureActivity().prev_view)
                intent.putExtra("lecture_name", dbTitle)
                intent.putExtra("lecture_credit", item.lecture!![position].get_credit())
                intent.putExtra("lecture_target", item.lecture!![position].get_target())
                intent.putExtra("lecture_professor", dbInstructor)
                // The activity is started from the fragment's activity, so the reply with request
                // code 22543 goes to that activity.
                fragment.activity.startActivityForResult(intent, 22543)

            }

            //첫 세션 id가 0이면 추가버튼 숨기기
            var session_size = item.session!!.size
            // Every pass reads the first session, so each pass gives the same outcome. A non-zero
            // id shows the add button and sets its listener, and zero hides it. An empty session
            // list runs no pass, so the button keeps whatever state the layout or an earlier bind
            // left.
            for(i in 0..session_size-1){
                var dbSessionId = item.session!![0].get_id()
                if(dbSessionId!=0){
                    holder.btn_add.visibility=View.VISIBLE
                    holder.btn_add.setOnClickListener{
                        //중복확인
                        if(getOverlapSession(item.session) !=null) {
                            // A clash only shows a toast and logs success "false". Nothing is
                            // inserted, and the listener returns.
                            Toast.makeText(holder.context, R.string.cannot_overlap2, Toast.LENGTH_SHORT).show()
                            Answers.getInstance().logCustom(CustomEvent("addLecture")
                                    .putCustomAttribute("userInfo", UserInfo.universityName+UserInfo.uni_year)
                                    .putCustomAttribute("preview", SearchLectureActivity().prev_view)
                                    .putCustomAttribute("success", "false")
                                    .putCustomAttribute("lecture_id", dbId.toString())
                                    .putCustomAttribute("lecture_name", dbTitle)
                                    .putCustomAttribute("lecture_credit", item.lecture!![position].get_credit())
                                    .putCustomAttribute("lecture_target", item.lecture!![position].get_target())
                                    .putCustomAttribute("lecture_professor", dbInstructor)
                            )

                            return@setOnClickListener
                        }
                        // Success is logged before the insert runs.
                        Answers.getInstance().logCustom(CustomEvent("addLecture")
                                .putCustomAttribute("userInfo", UserInfo.universityName+UserInfo.uni_year)
                                .putCustomAttribute("preview", SearchLectureActivity().prev_view)
                                .putCustomAttribute("success", "true")
                                .putCustomAttribute("lecture_id", dbId.toString())
                                .putCustomAttribute("lecture_name", dbTitle)
                                .putCustomAttribute("lecture_credit", item.lecture!![position].get_credit())
                                .putCustomAttribute("lecture_target", item.lecture!![position].get_target())
                                .putCustomAttribute("lecture_professor", dbInstructor)
                        )

                        // nextInt(18) yields 0 to 17, which is passed on as the course color.
                        val code = Random().nextInt(18).toLong()
                        // A "null" title becomes empty. Only when the title is not "null" is a
                        // "null" instructor cleared.
                        if(dbTitle!! == "null"){
                            dbTitle=""
                        }
                        else if(dbInstructor!! == "null"){
                            dbInstructor=""
                        }
                        // The course goes into TimetableFormActivity.timetable_id with the current
                        // time as created_at and the item's id as lecture id.
                        addCourseData(TimetableFormActivity.timetable_id, dbTitle, dbInstructor, code.toInt(), System.currentTimeMillis(), item.session, dbId)
                    }

                }
                else{
                    holder.btn_add.setVisibility(View.INVISIBLE)
                }
            }
        }
    }
}

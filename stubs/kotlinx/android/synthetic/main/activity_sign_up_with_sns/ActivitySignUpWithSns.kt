// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_sign_up_with_sns (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_sign_up_with_sns

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R

val Activity.belong_txt: View get() = findViewById<View>(R.id.belong_txt)!!
val Activity.belong_txt_line: View get() = findViewById<View>(R.id.belong_txt_line)!!
val Activity.btn_select_job_confirm: View get() = findViewById<View>(R.id.btn_select_job_confirm)!!
val Activity.btn_signup_confirm: View get() = findViewById<View>(R.id.btn_signup_confirm)!!
val Activity.etc_age_already: View get() = findViewById<View>(R.id.etc_age_already)!!
val Activity.etc_age_edit: EditText get() = findViewById<EditText>(R.id.etc_age_edit)!!
val Activity.etc_age_line: View get() = findViewById<View>(R.id.etc_age_line)!!
val Activity.etc_age_parent: View get() = findViewById<View>(R.id.etc_age_parent)!!
val Activity.etc_age_parent_click: View get() = findViewById<View>(R.id.etc_age_parent_click)!!
val Activity.etc_age_txt: View get() = findViewById<View>(R.id.etc_age_txt)!!
val Activity.etc_job_clear: View get() = findViewById<View>(R.id.etc_job_clear)!!
val Activity.etc_job_down: View get() = findViewById<View>(R.id.etc_job_down)!!
val Activity.etc_job_error: View get() = findViewById<View>(R.id.etc_job_error)!!
val Activity.etc_job_job: TextView get() = findViewById<TextView>(R.id.etc_job_job)!!
val Activity.etc_job_line: View get() = findViewById<View>(R.id.etc_job_line)!!
val Activity.etc_job_list: RecyclerView get() = findViewById<RecyclerView>(R.id.etc_job_list)!!
val Activity.etc_job_list_parent: View get() = findViewById<View>(R.id.etc_job_list_parent)!!
val Activity.etc_job_parent: View get() = findViewById<View>(R.id.etc_job_parent)!!
val Activity.etc_job_txt: View get() = findViewById<View>(R.id.etc_job_txt)!!
val Activity.etc_job_view_form: View get() = findViewById<View>(R.id.etc_job_view_form)!!
val Activity.have_not_major: View get() = findViewById<View>(R.id.have_not_major)!!
val Activity.have_not_school: View get() = findViewById<View>(R.id.have_not_school)!!
val Activity.have_not_student_school: View get() = findViewById<View>(R.id.have_not_student_school)!!
val Activity.layout_type_etc: View get() = findViewById<View>(R.id.layout_type_etc)!!
val Activity.layout_type_student: View get() = findViewById<View>(R.id.layout_type_student)!!
val Activity.layout_type_univer: View get() = findViewById<View>(R.id.layout_type_univer)!!
val Activity.ll_not_student_school_update: View get() = findViewById<View>(R.id.ll_not_student_school_update)!!
val Activity.select_job_1: View get() = findViewById<View>(R.id.select_job_1)!!
val Activity.select_job_2: View get() = findViewById<View>(R.id.select_job_2)!!
val Activity.select_job_3: View get() = findViewById<View>(R.id.select_job_3)!!
val Activity.select_job_4: View get() = findViewById<View>(R.id.select_job_4)!!
val Activity.select_job_5: View get() = findViewById<View>(R.id.select_job_5)!!
val Activity.select_job_form: View get() = findViewById<View>(R.id.select_job_form)!!
val Activity.signup_belong_view_form: View get() = findViewById<View>(R.id.signup_belong_view_form)!!
val Activity.signup_change_limit: TextView get() = findViewById<TextView>(R.id.signup_change_limit)!!
val Activity.signup_txt1: TextView get() = findViewById<TextView>(R.id.signup_txt1)!!
val Activity.signup_txt2: TextView get() = findViewById<TextView>(R.id.signup_txt2)!!
val Activity.student_age_already: View get() = findViewById<View>(R.id.student_age_already)!!
val Activity.student_age_edit: EditText get() = findViewById<EditText>(R.id.student_age_edit)!!
val Activity.student_age_line: View get() = findViewById<View>(R.id.student_age_line)!!
val Activity.student_age_parent: View get() = findViewById<View>(R.id.student_age_parent)!!
val Activity.student_age_parent_click: View get() = findViewById<View>(R.id.student_age_parent_click)!!
val Activity.student_age_txt: View get() = findViewById<View>(R.id.student_age_txt)!!
val Activity.student_school_clear: View get() = findViewById<View>(R.id.student_school_clear)!!
val Activity.student_school_edit: TextView get() = findViewById<TextView>(R.id.student_school_edit)!!
val Activity.student_school_list: RecyclerView get() = findViewById<RecyclerView>(R.id.student_school_list)!!
val Activity.student_school_list_form: View get() = findViewById<View>(R.id.student_school_list_form)!!
val Activity.toolbar_header_txt: TextView get() = findViewById<TextView>(R.id.toolbar_header_txt)!!
val Activity.tvEtcMan: View get() = findViewById<View>(R.id.tvEtcMan)!!
val Activity.tvEtcWoman: View get() = findViewById<View>(R.id.tvEtcWoman)!!
val Activity.tvStudentMan: View get() = findViewById<View>(R.id.tvStudentMan)!!
val Activity.tvStudentWoman: View get() = findViewById<View>(R.id.tvStudentWoman)!!
val Activity.tvUnivercityMan: View get() = findViewById<View>(R.id.tvUnivercityMan)!!
val Activity.tvUnivercityWoman: View get() = findViewById<View>(R.id.tvUnivercityWoman)!!
val Activity.univer_age_already: View get() = findViewById<View>(R.id.univer_age_already)!!
val Activity.univer_age_edit: TextView get() = findViewById<TextView>(R.id.univer_age_edit)!!
val Activity.univer_age_parent_click: View get() = findViewById<View>(R.id.univer_age_parent_click)!!
val Activity.univer_edit_find_major: TextView get() = findViewById<TextView>(R.id.univer_edit_find_major)!!
val Activity.univer_edit_find_school: TextView get() = findViewById<TextView>(R.id.univer_edit_find_school)!!
val Activity.univer_list_form: View get() = findViewById<View>(R.id.univer_list_form)!!
val Activity.univer_major_clear: View get() = findViewById<View>(R.id.univer_major_clear)!!
val Activity.univer_major_list_form: View get() = findViewById<View>(R.id.univer_major_list_form)!!
val Activity.univer_major_txt: View get() = findViewById<View>(R.id.univer_major_txt)!!
val Activity.univer_major_txt_line: View get() = findViewById<View>(R.id.univer_major_txt_line)!!
val Activity.univer_major_view_form: View get() = findViewById<View>(R.id.univer_major_view_form)!!
val Activity.univer_school_clear: View get() = findViewById<View>(R.id.univer_school_clear)!!

package com.dalrenex.timetable2.v2.singup

import android.graphics.Color
import android.view.View
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.v2.base.BaseActivity
import kotlinx.android.synthetic.main.activity_sign_up_with_sns.*

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {

    /*
     * 성별 enum
     */
    enum class Gender {
        Man,
        Woman
    }

    private var isStep: Boolean = false
    private var isAlreadyBirth: Boolean = false
    var isEdit: Boolean = false

    private var alreadyBirth: String = ""
    private var selectGender: Gender? = null


    /*
     * 기타 초기화
     */
    private fun initEtcStatus() {
        etc_job_view_form.isEnabled = false
        etc_job_txt.isEnabled = false
        etc_job_line.isEnabled = false
        etc_job_clear.visibility = View.INVISIBLE
        etc_job_error.visibility = View.INVISIBLE
        etc_job_down.visibility = View.INVISIBLE
        // The job label falls back to the find-your-job prompt in a muted grey until a job is
        // chosen.
        etc_job_job.text = "" + getString(R.string.find_yourjob)
        etc_job_job.setTextColor(Color.parseColor("#b3bdc8"))

        // Both branches disable the age inputs; a known birth value is only displayed, with the
        // already notice shown, and otherwise the field is cleared and the notice removed from
        // layout.
        if (isAlreadyBirth) {
            etc_age_already.visibility = View.VISIBLE
            etc_age_parent.isEnabled = false
            etc_age_txt.isEnabled = false
            etc_age_line.isEnabled = false
            etc_age_edit.setText("" + alreadyBirth)
            etc_age_edit.isEnabled = false
        } else {
            etc_age_already.visibility = View.GONE
            etc_age_parent.isEnabled = false
            etc_age_txt.isEnabled = false
            etc_age_line.isEnabled = false
            etc_age_edit.setText("")
            etc_age_edit.isEnabled = false
        }
    }

    /*
     * 현재 직업 선택 step 별 스탭 적용해주는 매서드
     */
    private fun setStep(step: Int) {
        // The confirm button starts disabled on every step change and stays so until some later
        // input enables it, so switching steps never carries over an earlier enabled state.
        btn_signup_confirm.isEnabled = false
        // Any gender value other than 1 maps to Woman, so a stored 2, 0 or other code all select
        // Woman; only a null gender leaves selectGender null.
        selectGender = if (Manager.User.info?.gender == null) null else {
            if (Manager.User.info?.gender == 1) Gender.Man else Gender.Woman
        }
        when (step) {
            0 -> {
                isStep = false
            }
            else -> {
                // Any non-zero step counts as being inside a job detail step, including values
                // above 5 that no branch below lays out.
                isStep = true
                // The detail view event is posted only during sign-up, not when an existing job is
                // being edited, and it fires again on every call with a non-zero step.
                if (!isEdit) {
                    SignUpTracking.postFirebaseAction("IA_Jobdetail_View")
                }
            }
        }
        // The remaining change count is shown on every step, including step 0, so it is refreshed
        // each time the step changes.
        signup_change_limit.text = "(변경 " + Manager.User.jobChangeRemainCount + "회 남음)"
        when (step) {
            // Steps 1, 2 and 3 share the student layout and texts and differ only in the toolbar
            // header, so a change to one of them usually belongs in all three.
            1 -> {
                toolbar_header_txt.text = "" + getString(R.string.txt_select_job_1)
                select_job_form.visibility = View.GONE
                layout_type_univer.visibility = View.GONE
                layout_type_etc.visibility = View.GONE
                layout_type_student.visibility = View.VISIBLE
                btn_signup_confirm.visibility = View.VISIBLE
                btn_select_job_confirm.visibility = View.GONE
                signup_txt1.text = getString(R.string.txt_select_student_title)
                signup_txt2.text = getString(R.string.txt_select_student_desc)
                // The birth field is refilled from alreadyBirth each time the step is shown, which
                // overwrites anything typed on an earlier visit; with no stored birth it becomes
                // empty.
                student_age_edit.setText(alreadyBirth)
                if (isAlreadyBirth) {
                    student_age_already.visibility = View.VISIBLE
                } else {
                    student_age_already.visibility = View.GONE
                }
            }
            2 -> {
                toolbar_header_txt.text = "" + getString(R.string.txt_select_job_2)
                select_job_form.visibility = View.GONE
                layout_type_univer.visibility = View.GONE
                layout_type_etc.visibility = View.GONE
                layout_type_student.visibility = View.VISIBLE
                btn_signup_confirm.visibility = View.VISIBLE
                btn_select_job_confirm.visibility = View.GONE
                signup_txt1.text = getString(R.string.txt_select_student_title)
                signup_txt2.text = getString(R.string.txt_select_student_desc)
                student_age_edit.setText(alreadyBirth)
                if (isAlreadyBirth) {
                    student_age_already.visibility = View.VISIBLE
                } else {
                    student_age_already.visibility = View.GONE
                }
            }
            3 -> {
                toolbar_header_txt.text = "" + getString(R.string.txt_select_job_3)
                select_job_form.visibility = View.GONE
                layout_type_univer.visibility = View.GONE
                layout_type_etc.visibility = View.GONE
                layout_type_student.visibility = View.VISIBLE
                btn_signup_confirm.visibility = View.VISIBLE
                btn_select_job_confirm.visibility = View.GONE
                signup_txt1.text = getString(R.string.txt_select_student_title)
                signup_txt2.text = getString(R.string.txt_select_student_desc)
                student_age_edit.setText(alreadyBirth)
                if (isAlreadyBirth) {
                    student_age_already.visibility = View.VISIBLE
                } else {
                    student_age_already.visibility = View.GONE
                }
            }
            // Step 4 uses the university layout and its own age field and notice.
            4 -> {
                toolbar_header_txt.text = "" + getString(R.string.txt_select_job_4)
                select_job_form.visibility = View.GONE
                layout_type_univer.visibility = View.VISIBLE
                layout_type_etc.visibility = View.GONE
                layout_type_student.visibility = View.GONE
                btn_signup_confirm.visibility = View.VISIBLE
                btn_select_job_confirm.visibility = View.GONE
                signup_txt1.text = getString(R.string.txt_select_univer_title)
                signup_txt2.text = getString(R.string.txt_select_univer_desc)
                univer_age_edit.setText(alreadyBirth)
                if (isAlreadyBirth) {
                    univer_age_already.visibility = View.VISIBLE
                } else {
                    univer_age_already.visibility = View.GONE
                }
            }
            // Step 5 uses the etc layout, and its title and description are the same strings as
            // step 0.
            5 -> {
                toolbar_header_txt.text = "" + getString(R.string.txt_select_job_5)
                select_job_form.visibility = View.GONE
                layout_type_univer.visibility = View.GONE
                layout_type_etc.visibility = View.VISIBLE
                layout_type_student.visibility = View.GONE
                btn_signup_confirm.visibility = View.VISIBLE
                btn_select_job_confirm.visibility = View.GONE
                signup_txt1.text = getString(R.string.txt_select_job_title)
                signup_txt2.text = getString(R.string.txt_select_job_desc)
                etc_age_edit.setText(alreadyBirth)
                if (isAlreadyBirth) {
                    etc_age_already.visibility = View.VISIBLE
                } else {
                    etc_age_already.visibility = View.GONE
                }
            }
            // Returning to step 0 clears the gender selection in all three layouts, while
            // selectGender above is still reloaded from the user info.
            0 -> {
                tvEtcMan.isSelected = false
                tvEtcWoman.isSelected = false
                tvUnivercityMan.isSelected = false
                tvUnivercityWoman.isSelected = false
                tvStudentMan.isSelected = false
                tvStudentWoman.isSelected = false
                select_job_form.visibility = View.VISIBLE
                layout_type_univer.visibility = View.GONE
                layout_type_etc.visibility = View.GONE
                layout_type_student.visibility = View.GONE
                btn_signup_confirm.visibility = View.GONE
                btn_select_job_confirm.visibility = View.VISIBLE
                signup_txt1.text = getString(R.string.txt_select_job_title)
                signup_txt2.text = getString(R.string.txt_select_job_desc)
            }
        }
    }

    /*
     * 현재 직업 선택 초기화
     */
    private fun selectJob() {
        // All five job options are deselected, but the confirm button is still enabled, so confirm
        // can be pressed before any option is picked.
        select_job_1.isSelected = false
        select_job_2.isSelected = false
        select_job_3.isSelected = false
        select_job_4.isSelected = false
        select_job_5.isSelected = false
        btn_select_job_confirm.isEnabled = true
    }

}

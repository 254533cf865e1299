package com.dalrenex.timetable2.v2.singup

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.UniversityVO
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_sign_up_with_sns.*

/**
 * SNS 로) 가입 하기
 */
class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    private lateinit var adapter: SignUpSchoolItemsAdapter
    private lateinit var jobAdapter: SignUpJobItemAdapter

    private var isSelectedSchool: Boolean = false
    private var isSelectedUniversity: Boolean = false
    private var isSelectedMajor: Boolean = false
    private var isSelectedJob: Boolean = false

    private var setpIndex: Int = 0

    override fun resSchool(res: UniversityVO) {
        adapter.setSchoolItem(res)
        // In edit mode on step 1, the school list that just arrived is pre-selected from the
        // stored profile. Profile step 4 reads the user's university, every other step reads the
        // student school. A missing value falls back to "" and id 0.
        if (isEdit && setpIndex == 1) {
            adapter.selectJob(profileStepIndex)
            if (profileStepIndex == 4) {
                selectSchool(
                    Manager.User.info?.university?.name ?: "",
                    Manager.User.info?.university?.id ?: 0
                )
            } else {
                selectSchool(
                    Manager.User.info?.student?.name ?: "",
                    Manager.User.info?.student?.id ?: 0
                )
            }

        }
    }

    private var isAlreadyBirth = false
    private var age_check = false
    private var year_check = false
    private var job_age_check = false

    var isEdit = false

    private fun setJobConfimStatus() {
        // Once a birth date is already known, the age check is forced to true and never reset
        // here. The button then depends only on the job and gender choices.
        if (isAlreadyBirth)
            job_age_check = true
        if (isSelectedJob && job_age_check && selectGender != null) {
            btn_signup_confirm.isEnabled = true
            // The keyboard is hidden only when the form becomes complete, so the user is not left
            // typing in the age field after it is valid.
            KeyboardUtils.hide(etc_age_edit)
        } else {
            btn_signup_confirm.isEnabled = false
        }
    }

    private fun setStudentConfirmStatus() {
        if (isAlreadyBirth)
            age_check = true
        // A student needs a school, a valid age and a gender. University users need a year check,
        // a university, a major and a gender. Job users need a job, an age check and a gender.
        btn_signup_confirm.isEnabled = isSelectedSchool && age_check && selectGender != null
    }

    private var selectGender: Gender? = null

    private fun setUniverConfirmStatus() {
        if (isAlreadyBirth)
            year_check = true

        btn_signup_confirm.isEnabled =
            year_check && isSelectedUniversity && isSelectedMajor && selectGender != null
    }

    private fun setDismissPopups() {
        etc_job_list_parent.visibility = View.GONE
        univer_major_list_form.visibility = View.GONE
        have_not_major.visibility = View.GONE
        univer_list_form.visibility = View.GONE
        have_not_school.visibility = View.GONE
        student_school_list_form.visibility = View.GONE
        have_not_student_school.visibility = View.GONE
        ll_not_student_school_update.visibility = View.GONE
    }

    // This returns true while any selection list or "not found" panel is showing. It covers
    // exactly the views that setDismissPopups hides.
    private fun checkPopups(): Boolean {
        return (
                etc_job_list_parent.visibility == View.VISIBLE ||
                        univer_major_list_form.visibility == View.VISIBLE ||
                        have_not_major.visibility == View.VISIBLE ||
                        univer_list_form.visibility == View.VISIBLE ||
                        have_not_school.visibility == View.VISIBLE ||
                        student_school_list_form.visibility == View.VISIBLE ||
                        have_not_student_school.visibility == View.VISIBLE ||
                        ll_not_student_school_update.visibility == View.VISIBLE
                )
    }

    private var profileStepIndex: Int = 0

    private fun setJob() {
        etc_job_list.layoutManager = LinearLayoutManager(this)
        etc_job_list.adapter = jobAdapter

        addDisposable(
            etc_job_parent.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Tapping the job field always reopens the list and clears the current choice.
                    // Only one of the clear and error icons is hidden, depending on whether a job
                    // was selected before.
                    if (isSelectedJob) {
                        etc_job_clear.visibility = View.INVISIBLE
                    } else {
                        etc_job_error.visibility = View.INVISIBLE
                    }
                    etc_job_down.visibility = View.VISIBLE
                    etc_job_list_parent.visibility = View.VISIBLE

                    etc_job_job.text = "" + getString(R.string.find_yourjob)
                    etc_job_job.setTextColor(Color.parseColor("#b3bdc8"))
                    etc_job_view_form.isEnabled = true
                    etc_job_txt.isEnabled = true
                    etc_job_line.isEnabled = true

                    // The choice is dropped before the status is recomputed, so the confirm button
                    // turns off until a job is picked again.
                    isSelectedJob = false
                    setJobConfimStatus()
                }
        )

        // The age field starts disabled and is filled only through the date picker. The text
        // watcher enables its styling once text appears.
        etc_age_parent.isEnabled = false
        etc_age_parent_click.isEnabled = false
        etc_age_txt.isEnabled = false
        etc_age_line.isEnabled = false
        etc_age_edit.isEnabled = false

        addDisposable(
            etc_age_parent_click.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setDatePicker(etc_age_edit) }
        )
        etc_age_edit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Any non-empty text turns the age field styling on. Whether the value is valid is
                // decided separately by the length and pattern check below.
                if (s.isNotEmpty()) {
                    etc_age_parent.isEnabled = true
                    etc_age_txt.isEnabled = true
                    etc_age_line.isEnabled = true
                } else {
                    etc_age_parent.isEnabled = false
                    etc_age_txt.isEnabled = false
                    etc_age_line.isEnabled = false
                }

                if (s.length == 10) {

                    // Only a fully typed "yyyy-MM-dd" is checked: months 01-12, days 01-31, so
                    // "2000-02-31" still passes. The commas inside [1,2] and [0,1] also let a
                    // comma through as the first day digit.
                    if (Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", s)) {
                        etc_age_parent
                            .setBackgroundResource(R.drawable.edittext_background_blue)
                        etc_age_line
                            .setBackgroundResource(R.drawable.signin_change_line)
                        job_age_check = true
                        setJobConfimStatus()
                    } else {
                        etc_age_parent
                            .setBackgroundResource(R.drawable.edittext_background_red)
                        etc_age_line.setBackgroundResource(R.drawable.signin_change_line_red)
                        job_age_check = false
                        setJobConfimStatus()
                    }

                } else {
                    // Fewer or more than 10 characters always counts as invalid. So does an empty
                    // field, which then shows the red background too.
                    etc_age_parent
                        .setBackgroundResource(R.drawable.edittext_background_red)
                    etc_age_line.setBackgroundResource(R.drawable.signin_change_line_red)
                    job_age_check = false
                    setJobConfimStatus()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

}

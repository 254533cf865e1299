package com.dalrenex.timetable2.v2.singup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import kotlinx.android.synthetic.main.activity_sign_up_with_sns.*

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    private val pref by lazy { SPreferenceUtil(this) }
    private val userRepository by lazy { UserRepository() }
    private var adapter = SignUpSchoolItemsAdapter(this)
    private var majorAdapter = SignUpMajorItemAdapter(this)
    private var jobAdapter = SignUpJobItemAdapter(this)

    private val presenter = SignUpWithSNSPresenter()
    private lateinit var deco: DividerItemDecoration
    private var userProfile: UserProfileVO? = null
    private var signInData: SignInVO? = null
    private var isEdit: Boolean = false
    private var setpIndex: Int = 0
    private var editStepIndex: Int = 0
    private var profileStepIndex: Int = 0
    private var isStep: Boolean = false

    private var age_check: Boolean = false
    private var job_age_check: Boolean = false
    private var year_check: Boolean = false
    private var selectGender: Gender? = null
    private var isAlreadyBirth: Boolean = false
    private var alreadyBirth: String = ""

    private var isSelectedJob: Boolean = false
    private var isSelectedMajor: Boolean = false
    private var isSelectedSchool: Boolean = false
    private var isSelectedUniversity: Boolean = false

    private var jobId: Int = 0
    private var schoolid: Int = 0
    // lateinit, so reading it before selectSchool has run throws.
    private lateinit var schoolname: String
    private var majorid: Int = 0
    private var majorName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_with_sns)

        presenter.takeView(this)

        deco = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val horizontalDivider = ContextCompat.getDrawable(this, R.drawable.item_deco_line)
        if (horizontalDivider != null) {
            deco.setDrawable(horizontalDivider)
        }
        // isEdit must be read before the branch below; the init calls between do not depend on it.
        isEdit = intent.getBooleanExtra(EXTRA_PARAM_USER_EDIT, false)
        initUI()
        setJob()
        setUniver()
        setMajorTextChange()
        setStudent()
        setStudentSchoolTextChange()
        setKeyboardDone()
        setClick()
        initUniverStatus()
        initEtcStatus()
        initStudentStatus()

        if(!isEdit) {
            SignUpTracking.postFirebaseAction("IA_Job_View")
            // Absent when newIntent was given a null SignInVO, so signInData may stay null.
            signInData = intent.getParcelableExtra(EXTRA_PARAM_USER_SIGNDATA)
        }else {
            // A birth date already on the profile locks the age pickers; the select methods enable
            // them only when isAlreadyBirth is false.
            alreadyBirth = Manager.User.info?.birth ?: ""
            isAlreadyBirth = !TextUtils.isEmpty(alreadyBirth)
            userProfile = Manager.User.info
            // -1 when the caller used the newIntent overload without a position; any value other
            // than 1 falls through to step 0 below.
            setpIndex = intent.getIntExtra(EXTRA_PARAM_USER_EDIT_POSITION, -1)
            if (Manager.User.isStudent()) {
                // Only position 1 (STEP_INDEX_DETAIL) opens a detail step, picked by user type:
                // the school type for students, 4 for university and 5 for workers, the same
                // numbers as JOB_COLLEGE and JOB_NORMAL.
                editStepIndex = if (setpIndex == 1) {
                    Manager.User.schoolType
                } else {
                    0
                }
            } else if (Manager.User.isUniversityStudent()) {
                editStepIndex = if (setpIndex == 1) {
                    4
                } else {
                    0
                }
            } else if (Manager.User.isWorker()) {
                // Only reached when Manager.User.isWorker() is true; the !! throws if userProfile
                // or its occupation is null. Occupation ids 9, 10 and 11 never open a detail step,
                // so editStepIndex stays 0 even when position 1 was asked for.
                if (userProfile?.occupation?.id!! != 9 && userProfile?.occupation?.id!! != 10 && userProfile?.occupation?.id!! != 11) {
                    editStepIndex = if (setpIndex == 1) {
                        5
                    } else {
                        0
                    }
                } else {
                    // The stored position is rewritten to 0 so that later reads of this intent see
                    // the category step, matching editStepIndex.
                    intent.removeExtra(EXTRA_PARAM_USER_EDIT_POSITION)
                    intent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, 0)
                    editStepIndex = 0
                }
            }
        }
        // selectSchool reads profileStepIndex to choose between the university form (4) and the
        // student form, so it must be set before any school list can be tapped.
        profileStepIndex = editStepIndex
        setStep(profileStepIndex)

        // Requested after setStep so the lists fill into the step already shown.
        presenter.reqSchool()
        presenter.reqJob()
    }
    // Clears the major choice; called whenever the university changes, because majors belong to a
    // school.
    private fun setMajor(){
        isSelectedMajor = false
        univer_edit_find_major.setText("")
        univer_major_clear.visibility = View.INVISIBLE
    }
    fun selectJob(name: String, jobId: Int) {
        this.jobId = jobId
        etc_job_job.text = name
        etc_job_job.setTextColor(Color.parseColor("#4a4a4a"))
        etc_job_clear.visibility = View.VISIBLE
        etc_job_down.visibility = View.INVISIBLE
        etc_job_list_parent.visibility = View.INVISIBLE
        isSelectedJob = true
        etc_age_parent_click.isEnabled = !isAlreadyBirth
        setJobConfimStatus()
    }

    fun selectMajor(name: String, majorid: Int) {
        majorName = name
        this.majorid = majorid
        // Keyboard is hidden before the text is set so the field shows the chosen name rather than
        // an open search.
        KeyboardUtils.hide(univer_edit_find_major)
        univer_edit_find_major.setText(majorName)
        univer_major_list_form.visibility = View.INVISIBLE
        univer_major_clear.visibility = View.VISIBLE
        isSelectedMajor = true
        univer_age_parent_click.isEnabled = !isAlreadyBirth
        setUniverConfirmStatus()
        have_not_major.visibility = View.INVISIBLE
    }

    // The age row is enabled for both forms, since choosing a school completes the school field of
    // either form.
    fun selectSchool(name: String, schoolid: Int) {
        schoolname = name
        this.schoolid = schoolid

        student_age_parent_click.isEnabled = !isAlreadyBirth
        //대학생정보 일 때
        if (profileStepIndex == 4) {
            KeyboardUtils.hide(univer_edit_find_school)
            // The old major is dropped before the new school is shown, then majors are fetched
            // again for this school id with an empty query.
            setMajor()
            univer_edit_find_school.setText(schoolname)
            univer_list_form.visibility = View.INVISIBLE
            univer_school_clear.visibility = View.VISIBLE
            univer_edit_find_major.isEnabled = true
            isSelectedUniversity = true
            setUniverConfirmStatus()
            have_not_school.visibility = View.INVISIBLE
            presenter.reqMajor("", this.schoolid.toString())
        }
        //학생정보 일 때
        else {
            KeyboardUtils.hide(student_school_edit)
            student_school_edit.setText(schoolname)
            student_school_list_form.visibility = View.INVISIBLE
            student_school_clear.visibility = View.VISIBLE
            isSelectedSchool = true
            setStudentConfirmStatus()
            have_not_student_school.visibility = View.INVISIBLE
        }
    }

    enum class Gender {
        Man, Woman
    }

    companion object {
        const val STEP_INDEX_CATEGORY = 0
        const val STEP_INDEX_DETAIL = 1

        /**
         * The sign-in data is only put when not null; the edit flag is always put.
         */
        fun newIntent(context: Context, isEdit: Boolean, userSignInData: SignInVO?): Intent {
            val intent = Intent(context, SignUpActivityWithSNS::class.java)
            userSignInData?.let {
                intent.putExtra(EXTRA_PARAM_USER_SIGNDATA, userSignInData)
            }
            intent.putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            return intent
        }
        /**
         * Used for editing; position is read back as STEP_INDEX_CATEGORY (0) or STEP_INDEX_DETAIL
         * (1).
         */
        fun newIntent(context: Context, isEdit: Boolean, position: Int): Intent {
            val newIntent = Intent(context, SignUpActivityWithSNS::class.java)
            newIntent.putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
            newIntent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, position)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return newIntent
        }

        const val EXTRA_PARAM_USER_SIGNDATA = "EXTRA_PARAM_USER_SIGNDATA"
        const val EXTRA_PARAM_USER_EDIT = "EXTRA_PARAM_USER_EDIT"
        /**
         * The key string differs from the constant name; callers must use the constant.
         */
        const val EXTRA_PARAM_USER_EDIT_POSITION = "EXTRA_PARAM_USER_POSITION"

        const val JOB_NON_SELECT = 0
        const val JOB_ELEMENT = 1
        const val JOB_MIDDLE = 2
        const val JOB_HIGH = 3
        const val JOB_COLLEGE = 4
        const val JOB_NORMAL = 5
    }
}

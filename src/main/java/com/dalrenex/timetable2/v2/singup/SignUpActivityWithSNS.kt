/*
 * Drives a sign-up or profile-edit screen that gathers a profile category (elementary, middle or
 * high school student, university student, or another job), birth date and gender. onCreate wires
 * all listeners, reads the intent extras and calls setStep, which shows the category picker on
 * step 0 or one of three detail forms on steps 1 to 5. SignUpWithSNSPresenter loads schools, jobs
 * and majors and answers through the res* callbacks, which fill the adapters and prefill stored
 * values when editing. Each form's selection flags and birth-date check flags feed its
 * set*ConfirmStatus method, which is the only gate on the confirm button. After a social login
 * succeeds, postUserInfoData uploads the profile, and resUserData then finishes the flow.
 */
package com.dalrenex.timetable2.v2.singup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.PermissionUtils
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO
import com.dalrenex.timetable2.v2.model.PublicTimetableVO
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.TimetablesVO
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.repository.TimetableRepository
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_sign_up_with_sns.*

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    // Lazy, so the preference helper is built only once the activity exists as a Context. It
    // stores the "complete" and "Authorization" entries and removes "resign_up".
    private val pref by lazy { SPreferenceUtil(this) }
    private val userRepository by lazy { UserRepository }
    // One adapter serves both the student school list and the university list, since setStudent
    // and setUniver both attach it. Its search(...) returns the match count that the list-sizing
    // methods use, and selectJob(step) passes it the chosen category before the detail form opens.
    private var adapter = SignUpSchoolItemsAdapter(this)
    // Its baseItems come from resMajor for the campus last passed to reqMajor, so its contents are
    // valid only for the current schoolid.
    private var majorAdapter = SignUpMajorItemAdapter(this)
    private var jobAdapter = SignUpJobItemAdapter(this)

    // takeView is called in onCreate before any request, so every res* callback lands on this
    // activity.
    private val presenter = SignUpWithSNSPresenter()
    // Assigned in onCreate before setStudent and setUniver run, because both add it to their
    // RecyclerViews; touching it earlier throws for an uninitialized lateinit.
    private lateinit var deco: DividerItemDecoration
    // Set only in edit mode from Manager.User.info, where its occupation id decides whether a
    // worker may open the detail form directly.
    private var userProfile: UserProfileVO? = null
    // Filled only in sign-up mode from EXTRA_PARAM_USER_SIGNDATA. Its token fields pick the login
    // call, and its timeTableCode is forwarded to MainActivity.
    private var signInData: SignInVO? = null
    var isEdit: Boolean = false
    // Edit-mode position from EXTRA_PARAM_USER_EDIT_POSITION, -1 if absent. Only the value 1 makes
    // the res* callbacks prefill stored job, school and major.
    private var setpIndex: Int = 0
    // Step the edit screen starts on, or 0 in sign-up. onBackPressed treats a value above 0 as
    // "leave the screen" rather than "go back to the category picker".
    private var editStepIndex: Int = 0
    // Values line up with JOB_NON_SELECT to JOB_NORMAL in the companion. The value picks the form
    // in setStep, the default year in setDatePicker, the branch in selectSchool and the upload
    // shape in postUserInfoData.
    private var profileStepIndex: Int = 0 // 0: 직업선택 1: 초등학생 2: 중학생 3: 고등학생 4: 대학생 5: 기타
    // True whenever a detail form (step 1 to 5) is shown; onBackPressed uses it to decide between
    // resetting to the picker and leaving.
    private var isStep: Boolean = false

    // Birth-date validity for the student form. job_age_check and year_check play the same role
    // for the other-job and university forms, and each confirm-status method forces its flag to
    // true when a birth date is already stored.
    private var age_check: Boolean = false
    private var job_age_check: Boolean = false
    private var year_check: Boolean = false
    // Reset on every setStep from the stored gender, so a user with a stored gender never needs
    // the gender buttons that initUI hides.
    private var selectGender: Gender? = null
    // Edit-mode only: a stored birth date is written into the age field of each form and keeps the
    // date-picker click areas disabled.
    private var isAlreadyBirth: Boolean = false
    private var alreadyBirth: String = ""

    // Each flag turns true only when an item is picked from a list or returned by an add request.
    // The matching TextWatcher clears it on any later edit of the field.
    private var isSelectedJob: Boolean = false
    private var isSelectedMajor: Boolean = false
    private var isSelectedSchool: Boolean = false
    private var isSelectedUniversity: Boolean = false

    private var jobId: Int = 0
    // Holds either a school id or a university id, depending on the step. It is also sent as
    // campus_id when a new major is requested.
    private var schoolid: Int = 0
    // Written by selectSchool before any read; no other method reads it.
    private lateinit var schoolname: String
    private var majorid: Int = 0
    private var majorName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_with_sns)

        // Must run before the reqSchool and reqJob calls at the end of onCreate so their responses
        // have a view.
        presenter.takeView(this)

        deco = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val horizontalDivider = ContextCompat.getDrawable(this, R.drawable.item_deco_line)
        if (horizontalDivider != null) {
            deco.setDrawable(horizontalDivider)
        }
        // Read before initUI, because initUI branches on it to choose edit or sign-up chrome.
        isEdit = intent.getBooleanExtra(EXTRA_PARAM_USER_EDIT, false)
        // The set* calls only attach listeners and adapters; the init*Status calls then clear the
        // fields. Clearing fires the TextWatchers just attached, which reset the selection flags
        // to false.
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

        // Sign-up path: records the view event and keeps the social sign-in data for
        // postUserLogin.
        if(!isEdit) {
            SignUpTracking.postFirebaseAction("IA_Job_View")
            signInData = intent.getParcelableExtra(EXTRA_PARAM_USER_SIGNDATA)
        }else {
            // Edit path: the stored birth date and profile drive the starting step. For example, a
            // university student opened with position 1 gets editStepIndex 4 and lands on the
            // university form.
            alreadyBirth = Manager.User.info?.birth ?: ""
            isAlreadyBirth = !TextUtils.isEmpty(alreadyBirth)
            userProfile = Manager.User.info
            setpIndex = intent.getIntExtra(EXTRA_PARAM_USER_EDIT_POSITION, -1)
            if (Manager.User.isStudent()) {
                editStepIndex = if (setpIndex == 1) {
                    // A school student's stored schoolType becomes the step directly, so it must
                    // hold a student step number for setStep to show the student form.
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
                // Occupation ids 9, 10 and 11 are kept out of the detail form. For them the
                // position extra is rewritten to 0 and the screen opens on the category picker.
                if (userProfile?.occupation?.id!! != 9 && userProfile?.occupation?.id!! != 10 && userProfile?.occupation?.id!! != 11) {
                    editStepIndex = if (setpIndex == 1) {
                        5
                    } else {
                        0
                    }
                } else {
                    intent.removeExtra(EXTRA_PARAM_USER_EDIT_POSITION)
                    intent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, 0)
                    editStepIndex = 0
                }
            }
        }
        // In sign-up this is always 0, so the category picker is the first screen.
        profileStepIndex = editStepIndex
        setStep(profileStepIndex)

        // Both responses arrive later through resSchool and resJob. Edit-mode prefilling happens
        // there, after the adapters have data.
        presenter.reqSchool()
        presenter.reqJob()
    }
    // Called when a new university is picked, so a major from the previous campus cannot stay
    // selected. Clearing the text also fires the major TextWatcher, which hides the major list.
    private fun setMajor(){
        isSelectedMajor = false
        univer_edit_find_major.setText("")
        univer_major_clear.visibility = View.INVISIBLE
    }
    // Besides user picks, resJob calls this in edit mode with the stored occupation. Once a job is
    // chosen, the birth-date picker unlocks unless a birth date is already stored.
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

    // The text is set before isSelectedMajor becomes true. This order is needed because setText
    // fires the major TextWatcher, which clears the flag and hides the clear icon; reversing the
    // order would leave the major unselected.
    fun selectMajor(name: String, majorid: Int) {
        majorName = name
        this.majorid = majorid
        KeyboardUtils.hide(univer_edit_find_major)
        univer_edit_find_major.setText(majorName)
        univer_major_list_form.visibility = View.INVISIBLE
        univer_major_clear.visibility = View.VISIBLE
        isSelectedMajor = true
        univer_age_parent_click.isEnabled = !isAlreadyBirth
        setUniverConfirmStatus()
        have_not_major.visibility = View.INVISIBLE
    }

    // Used for both the student school field and the university field, chosen by profileStepIndex.
    // As with selectMajor, setText runs before the selected flag is set, because the field's
    // TextWatcher resets that flag.
    fun selectSchool(name: String, schoolid: Int) {
        schoolname = name
        this.schoolid = schoolid

        student_age_parent_click.isEnabled = !isAlreadyBirth
        //대학생정보 일 때
        if (profileStepIndex == 4) {
            KeyboardUtils.hide(univer_edit_find_school)
            setMajor()
            univer_edit_find_school.setText(schoolname)
            univer_list_form.visibility = View.INVISIBLE
            univer_school_clear.visibility = View.VISIBLE
            univer_edit_find_major.isEnabled = true
            isSelectedUniversity = true
            setUniverConfirmStatus()
            have_not_school.visibility = View.INVISIBLE
            // An empty query with the new campus id; the answer arrives in resMajor, which refills
            // majorAdapter for that campus.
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

    /*
     * 성별 enum
     */
    enum class Gender {
        /**
         * The upload sends Man as 1 and any other value as 2; setStep maps a stored 1 back to Man
         * and any other stored value to Woman.
         */
        Man, Woman
    }

    // Wires the student form. The birth-date click area stays disabled until selectSchool enables
    // it, and every age-text change revalidates the date and recomputes the confirm button.
    @SuppressLint("CheckResult")
    private fun setStudent() {
        student_age_parent_click.isEnabled = false
        student_school_list.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(deco)
        }

        RxView.clicks(student_age_parent_click)
            .map {  }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setDatePicker(student_age_edit)
            }.addDisposable()

        student_age_edit.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    student_age_parent.isEnabled = true
                    student_age_txt.isEnabled = true
                    student_age_line.isEnabled = true
                } else {
                    student_age_parent.isEnabled = false
                    student_age_txt.isEnabled = false
                    student_age_line.isEnabled = false
                }

                // The birth date is accepted only as a full yyyy-MM-dd value
                if(s.length == 10) {
                    if (Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", s)) {
                        student_age_parent.setBackgroundResource(R.drawable.edittext_background_blue)
                        student_age_line.setBackgroundResource(R.drawable.signin_change_line)
                        age_check = true
                    } else {
                        student_age_parent.setBackgroundResource(R.drawable.edittext_background_red)
                        student_age_line.setBackgroundResource(R.drawable.signin_change_line_red)
                        age_check = false
                    }
                }else{
                    student_age_parent.setBackgroundResource(R.drawable.edittext_background_red)
                    student_age_line.setBackgroundResource(R.drawable.signin_change_line_red)
                    age_check = false
                }
                setStudentConfirmStatus()
            }
        })
    }

    // Pressing Done on a search field with no matching results opens the matching add-request
    // dialog. Returning false for Done lets the default editor handling continue.
    private fun setKeyboardDone(){
        student_school_edit.setOnEditorActionListener(object :
            TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> {
                        if (adapter.resultItems.isEmpty())
                            requestSchoolMessage()
                        return false
                    }
                }
                // The student field consumes every other editor action, while the university and
                // major handlers below return false for all actions.
                return true
            }
        })

        univer_edit_find_school.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> {
                        // The university field shares the school adapter, so its result list is
                        // what is checked here.
                        if (adapter.resultItems.isEmpty())
                            requestSchoolMessage()
                        return false
                    }
                }
                return false
            }

        })

        univer_edit_find_major.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        if (majorAdapter.resultItems.isEmpty())
                            requestMajorMessage()
                        return false
                    }
                }
                return false
            }
        })
    }

    // Every edit to the major field re-runs the search and clears any earlier pick, so the user
    // must choose from the list again before the confirm button can enable.
    @SuppressLint("CheckResult")
    private fun setMajorTextChange(){
        univer_edit_find_major.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val searchItem: String = s.toString()

                if (searchItem.isNotEmpty()) {
                    // search returns the match count, and searchMajor sizes or hides the list from
                    // that count.
                    searchMajor(majorAdapter.search(searchItem))
                } else {
                    have_not_major.visibility = View.INVISIBLE
                    univer_major_list_form.visibility = View.INVISIBLE
                }

                isSelectedMajor = false
                univer_major_clear.visibility = View.INVISIBLE
                setUniverConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s : CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    univer_major_view_form.isEnabled = true
                    univer_major_txt_line.isEnabled = true
                    univer_major_txt.isEnabled = true
                } else {
                    univer_major_view_form.isEnabled = false
                    univer_major_txt_line.isEnabled = false
                    univer_major_txt.isEnabled = false
                }
            }
        })
    }

    // Same pattern for the student school field. An empty field also hides the edit-mode "not
    // found" panel, which only searchSchoolList shows.
    @SuppressLint("SetTextI18n", "CheckResult")
    private fun setStudentSchoolTextChange(){
        student_school_edit.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val searchItem: String = s.toString()

                if (searchItem.isNotEmpty()) {
                    searchSchoolList(adapter.search(searchItem))
                } else {
                    ll_not_student_school_update.visibility = View.INVISIBLE
                    have_not_student_school.visibility = View.INVISIBLE
                    student_school_list_form.visibility = View.INVISIBLE
                }

                isSelectedSchool = false
                student_school_clear.visibility = View.INVISIBLE
                setStudentConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    belong_txt.isEnabled = true
                    belong_txt_line.isEnabled = true
                    signup_belong_view_form.isEnabled = true
                } else {
                    belong_txt.isEnabled = false
                    belong_txt_line.isEnabled = false
                    signup_belong_view_form.isEnabled = false
                }
            }

        })
    }


    // Each form has its own pair of gender buttons. A click selects one, deselects its partner,
    // and re-evaluates only that form's confirm state, but all pairs write the shared
    // selectGender.
    private fun setClick() {

        findViewById<TextView>(R.id.tvUnivercityWoman).clicks().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvUnivercityWoman).isSelected = true
                findViewById<TextView>(R.id.tvUnivercityMan).isSelected = false
                selectGender = Gender.Woman
                setUniverConfirmStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.tvUnivercityMan).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvUnivercityMan).isSelected = true
                findViewById<TextView>(R.id.tvUnivercityWoman).isSelected = false
                selectGender = Gender.Man
                setUniverConfirmStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.tvStudentWoman).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvStudentWoman).isSelected = true
                findViewById<TextView>(R.id.tvStudentMan).isSelected = false
                selectGender = Gender.Woman
                setStudentConfirmStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.tvStudentMan).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvStudentMan).isSelected = true
                findViewById<TextView>(R.id.tvStudentWoman).isSelected = false
                selectGender = Gender.Man
                setStudentConfirmStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.tvEtcMan).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvEtcMan).isSelected = true
                findViewById<TextView>(R.id.tvEtcWoman).isSelected = false
                selectGender = Gender.Man
                setJobConfimStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.tvEtcWoman).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<TextView>(R.id.tvEtcMan).isSelected = false
                findViewById<TextView>(R.id.tvEtcWoman).isSelected = true
                selectGender = Gender.Woman
                setJobConfimStatus()
            }.apply { addDisposable(this) }

        findViewById<TextView>(R.id.select_job_1).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The step is stored first and selectJob() then clears all five category buttons,
                // so the clicked one must be marked selected afterwards or it would stay cleared.
                profileStepIndex = 1
                selectJob()
                findViewById<TextView>(R.id.select_job_1).isSelected = true
            }.apply { addDisposable(this) }
        findViewById<TextView>(R.id.select_job_2).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                profileStepIndex = 2
                selectJob()
                findViewById<TextView>(R.id.select_job_2).isSelected = true
            }.apply { addDisposable(this) }
        findViewById<TextView>(R.id.select_job_3).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                profileStepIndex = 3
                selectJob()
                findViewById<TextView>(R.id.select_job_3).isSelected = true
            }.apply { addDisposable(this) }
        findViewById<TextView>(R.id.select_job_4).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                profileStepIndex = 4
                selectJob()
                findViewById<TextView>(R.id.select_job_4).isSelected = true
            }.apply { addDisposable(this) }
        findViewById<TextView>(R.id.select_job_5).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                profileStepIndex = 5
                selectJob()
                findViewById<TextView>(R.id.select_job_5).isSelected = true
            }.apply { addDisposable(this) }

        findViewById<Button>(R.id.btn_select_job_confirm).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isEdit) {
                    SignUpTracking.postFirebaseAction("IA_Job_Click")
                }
                // Step 5 uses the job list rather than schools, so the school adapter is told the
                // category only for the school steps.
                if (profileStepIndex != 5) {
                    adapter.selectJob(profileStepIndex)
                }
                // Switches the screen from the picker to the detail form for the chosen category.
                setStep(profileStepIndex)
            }.apply { addDisposable(this) }

        findViewById<Button>(R.id.request_major).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestMajorMessage()
            }.apply { addDisposable(this) }

        findViewById<Button>(R.id.request_school).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestSchoolMessage()
            }.apply { addDisposable(this) }

        findViewById<Button>(R.id.request_student_school).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestSchoolMessage()
            }.apply { addDisposable(this) }

    }

    // Fills the job list. When editing with position 1, it preselects the stored occupation,
    // falling back to an empty name and id 0.
    override fun resJob(res: List<OccupationsItem>) {
        jobAdapter.items = res

        if (isEdit) {
            if (this.setpIndex == 1) {
                selectJob(Manager.User.info?.occupation?.name ?: "", Manager.User.info?.occupation?.id ?: 0)
            }
        }
    }

    /**
     * SNS 로) 가입 하기
     */

    override fun resSchool(res: UniversityVO) {
        adapter.schoolItem = res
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

    // A stored birth date makes the age check pass permanently. The button enables only when a
    // job, a valid date and a gender are all present, and the date keyboard is hidden at that
    // moment.
    private fun setJobConfimStatus() {
        if (isAlreadyBirth)
            job_age_check = true
        if (isSelectedJob && job_age_check && selectGender != null) {
            btn_signup_confirm.isEnabled = true
            KeyboardUtils.hide(etc_age_edit)
        } else {
            btn_signup_confirm.isEnabled = false
        }
    }

    private fun setStudentConfirmStatus() {
        if (isAlreadyBirth)
            age_check = true
        // Enabled only when a school is picked, the birth date is valid and a gender is set.
        btn_signup_confirm.isEnabled = isSelectedSchool && age_check && selectGender != null
    }

    private fun setUniverConfirmStatus() {
        if (isAlreadyBirth)
            year_check = true

        // The university form needs four conditions: a valid date, a picked university, a picked
        // major and a gender.
        btn_signup_confirm.isEnabled =
            year_check && isSelectedUniversity && isSelectedMajor && selectGender != null
    }

    // Uses GONE, so checkPopups reports no popup afterwards; onBackPressed relies on that.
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

    // Only VISIBLE counts as open. The text watchers hide lists with INVISIBLE, and those lists do
    // not block a back press.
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

    // Tapping the job field reopens the list and drops any earlier pick, resetting the label to
    // its placeholder and disabling the confirm button until a job is chosen again.
    private fun setJob() {
        etc_job_list.layoutManager = LinearLayoutManager(this)
        etc_job_list.adapter = jobAdapter

        addDisposable(
            etc_job_parent.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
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

                    isSelectedJob = false
                    setJobConfimStatus()
                }
        )

        // The whole birth-date block starts disabled; selectJob(name, id) later enables only the
        // click area, and only when no birth date is stored.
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

                if (s.isNotEmpty()) {
                    etc_age_parent.isEnabled = true
                    etc_age_txt.isEnabled = true
                    etc_age_line.isEnabled = true
                } else {
                    etc_age_parent.isEnabled = false
                    etc_age_txt.isEnabled = false
                    etc_age_line.isEnabled = false
                }

                // The same 10-character and pattern rule as the student form, but each branch
                // re-evaluates the job confirm state itself.
                if (s.length == 10) {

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

    // Sets up the university list, the university search field and the age input,
    // with their enabling and validation logic.
    private fun setUniver() {
        // Attaches the shared school adapter and the major adapter to the two university lists,
        // both with the divider.
        findViewById<RecyclerView>(R.id.univer_school_list).apply {
            adapter = this@SignUpActivityWithSNS.adapter
            layoutManager = LinearLayoutManager(this@SignUpActivityWithSNS)
            addItemDecoration(deco)
        }
        findViewById<RecyclerView>(R.id.univer_major).apply {
            adapter = majorAdapter
            layoutManager = LinearLayoutManager(this@SignUpActivityWithSNS)
            addItemDecoration(deco)
        }

        addDisposable(RxView.clicks(findViewById<RelativeLayout>(R.id.univer_age_parent_click))
            .map { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setDatePicker(findViewById<EditText>(R.id.univer_age_edit))
            })
        // Stays disabled until a university and a major are picked, since selectSchool and
        // selectMajor are what enable it.
        findViewById<RelativeLayout>(R.id.univer_age_parent_click).isEnabled = false
        findViewById<EditText>(R.id.univer_edit_find_school)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        findViewById<TextView>(R.id.univer_school_txt)
                            .isEnabled = true
                        findViewById<TextView>(R.id.univer_school_txt_line)
                            .isEnabled = true
                        findViewById<RelativeLayout>(R.id.univer_school_form)
                            .isEnabled = true
                    }else {
                        findViewById<TextView>(R.id.univer_school_txt)
                            .isEnabled = false
                        findViewById<TextView>(R.id.univer_school_txt_line)
                            .isEnabled = false
                        findViewById<RelativeLayout>(R.id.univer_school_form)
                            .isEnabled = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Any edit clears the picked university, so a changed name has to be chosen again
                // from the list.
                override fun afterTextChanged(s: Editable) {
                    val searchItem = s.toString()
                    L.d("isSelectedUniversity=$isSelectedUniversity")
                    if (searchItem.isNotEmpty()) {
                        searchUniversityList(adapter.search(searchItem))
                    } else {
                        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
                        findViewById<RelativeLayout>(R.id.univer_list_form).visibility = View.INVISIBLE
                    }
                    isSelectedUniversity = false
                    findViewById<ImageView>(R.id.univer_school_clear).visibility = View.INVISIBLE
                    setUniverConfirmStatus()
                }

            })
        findViewById<EditText>(R.id.univer_age_edit)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        findViewById<TextView>(R.id.univer_age_parent)
                            .isEnabled = true
                        findViewById<TextView>(R.id.univer_age_txt)
                            .isEnabled = true
                        findViewById<TextView>(R.id.univer_age_line)
                            .isEnabled = true
                    }else {
                        findViewById<TextView>(R.id.univer_age_parent)
                            .isEnabled = false
                        findViewById<TextView>(R.id.univer_age_txt)
                            .isEnabled = false
                        findViewById<TextView>(R.id.univer_age_line)
                            .isEnabled = false
                    }
                    // Uses the same rule as the student and job forms: exactly 10 characters
                    // matching year-month-day, otherwise red and year_check false.
                    if (s.length == 10){
                        if( Pattern.matches(
                                "^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$"
                                , s)){
                            findViewById<TextView>(R.id.univer_age_parent).setBackgroundResource(R.drawable.edittext_background_blue)
                            findViewById<TextView>(R.id.univer_age_line).setBackgroundResource(R.drawable.signin_change_line)
                            year_check = true
                        }else {
                            findViewById<TextView>(R.id.univer_age_parent).setBackgroundResource(R.drawable.edittext_background_red)
                            findViewById<TextView>(R.id.univer_age_line).setBackgroundResource(R.drawable.signin_change_line_red)
                            year_check = false
                        }
                    }else {
                        findViewById<TextView>(R.id.univer_age_parent).setBackgroundResource(R.drawable.edittext_background_red)
                        findViewById<TextView>(R.id.univer_age_line).setBackgroundResource(R.drawable.signin_change_line_red)
                        year_check = false
                    }
                    setUniverConfirmStatus()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }

            })

    }

    // Gender rows appear only when no gender is stored. The remaining work switches between edit
    // chrome (change-limit notes, close button, header text) and sign-up chrome (back button,
    // header image, progress dots).
    private fun initUI() {
        if (Manager.User.info?.gender == null) {
            findViewById<LinearLayout>(R.id.llGenderEtc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llGenderStudent).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llGenderUnivercity).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llGenderEtc).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llGenderStudent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llGenderUnivercity).visibility = View.GONE
        }
        if (isEdit) {
            findViewById<TextView>(R.id.tvChangeLimitSelectJob).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChangeLimitStudent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChangeLimitEtc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChangeLimitUnivercity).visibility = View.VISIBLE
            findViewById<TextView>(R.id.signup_change_limit).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.login_back_button).visibility = View.GONE
            findViewById<ImageView>(R.id.toolbar_header_img).visibility = View.GONE
            findViewById<ImageView>(R.id.toolbar_close_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbar_header_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbar_header_txt).text = getString(R.string.txt_job_edit)
            // The button label appends the remaining job-change count from
            // Manager.User.getJobChangeRemainCount().
            findViewById<Button>(R.id.btn_signup_confirm).text = getString(R.string.txt_profile_edit_complete) + "(변경 " + Manager.User.getJobChangeRemainCount() + "회 남음)"
            findViewById<LinearLayout>(R.id.layout_circle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvChangeLimitSelectJob).visibility = View.GONE
            findViewById<TextView>(R.id.tvChangeLimitStudent).visibility = View.GONE
            findViewById<TextView>(R.id.tvChangeLimitEtc).visibility = View.GONE
            findViewById<TextView>(R.id.tvChangeLimitUnivercity).visibility = View.GONE
            findViewById<TextView>(R.id.signup_change_limit).visibility = View.GONE
            findViewById<ImageButton>(R.id.login_back_button).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_header_img).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_close_btn).visibility = View.GONE
            findViewById<TextView>(R.id.toolbar_header_txt).visibility = View.GONE
            findViewById<Button>(R.id.btn_signup_confirm).text = getString(R.string.btn_signup)
            findViewById<LinearLayout>(R.id.layout_circle).visibility = View.VISIBLE
        }
        // throttleFirst drops any further tap within 1000 ms of the first, so a double tap starts
        // only one submission. The consumer runs only when the permission check passes.
        addDisposable(
            RxView.clicks(findViewById<Button>(R.id.btn_signup_confirm))
                .map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (PermissionUtils.checkInfoNAccept(this@SignUpActivityWithSNS)) {
                        SignUpInitUiConsumer(this@SignUpActivityWithSNS).accept(Unit)
                    }
                }
        )
        // Tapping the background hides the keyboard opened for the university field.
        addDisposable(
            RxView.clicks(findViewById<RelativeLayout>(R.id.parentlayout)).map(VoidToUnit).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                KeyboardUtils.hide(findViewById<EditText>(R.id.univer_edit_find_school))
            }
        )

        // Both the toolbar close button and the back button go through onBackPressed, so popups
        // and steps are unwound the same way as with the system back key.
        findViewById<ImageView>(R.id.toolbar_close_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.login_back_button).setOnClickListener { onBackPressed() }
    }

    // Sizes the major popup from the match count. For example, 7 matches get the fixed list_over_4
    // height, 3 matches wrap their content, and 0 hides the list and shows the "no major" panel.
    private fun searchMajor(count: Int) {
        findViewById<RelativeLayout>(R.id.have_not_major).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.univer_major_list_form).visibility = View.VISIBLE
        if (count > 4) {
            val params1 = findViewById<RelativeLayout>(R.id.univer_major_list_form).layoutParams
            params1.height = this.resources.getDimension(R.dimen.list_over_4).toInt()
            findViewById<RelativeLayout>(R.id.univer_major_list_form).layoutParams = params1
        } else {
            if (1 <= count && 4 >= count) {
                val params1 = findViewById<RelativeLayout>(R.id.univer_major_list_form).layoutParams
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RelativeLayout>(R.id.univer_major_list_form).layoutParams = params1
            } else {
                findViewById<RelativeLayout>(R.id.univer_major_list_form).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.have_not_major).visibility = View.VISIBLE
            }
        }
    }

    // More than 4 matches use the fixed height and 1 to 3 wrap their content. Zero matches hide
    // the list and show the "no school" panel together with its request button.
    private fun searchUniversityList(count: Int) {
        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.univer_list_form).visibility = View.VISIBLE
        if (count > 4) {
            val params1 = findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams
            params1.height = this.resources.getDimension(R.dimen.list_over_4).toInt()
            findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams = params1
        } else {
            if (1 <= count && 3 >= count) {
                val params1 = findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams = params1
            } else if (count == 0) {
                findViewById<RelativeLayout>(R.id.univer_list_form).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.VISIBLE
                findViewById<Button>(R.id.request_school).visibility = View.VISIBLE
            }
        }
    }

    // Edit mode and sign-up show different "not found" panels, so both are picked by isEdit here
    // rather than in the layout.
    private fun searchSchoolList(count: Int) {
        if (isEdit) {
            findViewById<LinearLayout>(R.id.ll_not_student_school_update).visibility = View.INVISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.have_not_student_school).visibility = View.INVISIBLE
        }
        findViewById<RelativeLayout>(R.id.student_school_list_form).visibility = View.VISIBLE

        if (count > 4) {
            val params = findViewById<RelativeLayout>(R.id.student_school_list_form).layoutParams
            params.height = this.resources.getDimension(R.dimen.list_over_4).toInt()
            findViewById<RelativeLayout>(R.id.student_school_list_form).layoutParams = params
        } else {
            if (1 <= count && 3 >= count) {
                val params = findViewById<RelativeLayout>(R.id.student_school_list_form).layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RelativeLayout>(R.id.student_school_list_form).layoutParams = params
            } else if (count == 0) {
                findViewById<RelativeLayout>(R.id.student_school_list_form).visibility = View.GONE
                if (isEdit) {
                    findViewById<LinearLayout>(R.id.ll_not_student_school_update).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.have_not_student_school).visibility = View.VISIBLE
                }
            }
        }
    }

    // When editing a university profile with position 1, it prefills the stored major if both its
    // name and its id are present, then focuses the school field. Otherwise it moves focus to the
    // major field and opens the keyboard.
    override fun resMajor(res: List<MajorVO>) {
        majorAdapter.baseItems = res
        when {
            isEdit && setpIndex == 1 && profileStepIndex == 4 -> {
                majorName = "${Manager.User.info?.university?.major ?: ""}"
                // The stored id is turned into text and parsed back to an Int, with 0 when absent;
                // 0 skips the prefill below.
                majorid = "${Manager.User.info?.university?.majorId ?: 0}".toInt()
                if (!TextUtils.isEmpty(majorName) && majorid != 0) {
                    selectMajor(majorName, majorid)
                }
                findViewById<EditText>(R.id.univer_edit_find_school).requestFocus()

            }
            else -> {
                findViewById<EditText>(R.id.univer_edit_find_major).requestFocus()
                findViewById<EditText>(R.id.univer_edit_find_major).run { KeyboardUtils.show(this) }
            }
        }
    }

    // The dialog is prefilled with whatever the user typed. Confirming sends the name with the
    // current schoolid as campus, and resAddMajor then selects the returned major.
    private fun requestMajorMessage() {
        var builder = AlertDialog.Builder(this)
        var dialogView = layoutInflater.inflate(R.layout.activity_signupstudent_dialog, null);
        builder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.dialog_title).text =
            getString(R.string.dialog_major_title)
        dialogView.findViewById<TextView>(R.id.dialog_txt1).text = getString(R.string.dialog_txt2)
        var btnOk = dialogView.findViewById<TextView>(R.id.btn_right)
        var btnCancel = dialogView.findViewById<TextView>(R.id.btn_negative)
        var majorEdit = dialogView.findViewById<EditText>(R.id.dialog_edittext)
        majorEdit.hint = resources.getString(R.string.major_txt)
        majorEdit.setText(findViewById<EditText>(R.id.univer_edit_find_major).text.toString())
        var dialog = builder.create()
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener {
            presenter.reqAddMajor(MajorVO(major_name = majorEdit.text.toString(), campus_id = schoolid))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun requestSchoolMessage() {
        var builder = AlertDialog.Builder(this)
        var dialogView = layoutInflater.inflate(R.layout.activity_signupstudent_dialog, null);
        builder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.dialog_txt1).text = getString(R.string.dialog_txt1)
        var btnOk = dialogView.findViewById<TextView>(R.id.btn_right)
        var btnCancel = dialogView.findViewById<TextView>(R.id.btn_negative)
        var schoolEdit = dialogView.findViewById<EditText>(R.id.dialog_edittext)
        // The hint and prefill follow the step. Steps 1 to 3 copy the student field and step 4
        // copies the university field, while any other step leaves the dialog input empty.
        when (profileStepIndex) {
            1 -> {
                schoolEdit.setHint(R.string.txt_elementary_school)
                schoolEdit.setText(findViewById<EditText>(R.id.student_school_edit).text.toString())
            }
            2 -> {
                schoolEdit.setHint(R.string.txt_middle_school)
                schoolEdit.setText(findViewById<EditText>(R.id.student_school_edit).text.toString())
            }
            3 -> {
                schoolEdit.setHint(R.string.txt_high_school)
                schoolEdit.setText(findViewById<EditText>(R.id.student_school_edit).text.toString())
            }
            4 -> {
                schoolEdit.setHint(R.string.school_txt)
                schoolEdit.setText(findViewById<EditText>(R.id.univer_edit_find_school).text.toString())
            }
        }
        var dialog = builder.create()
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog closes first. Step 4 requests a new university, and any other step requests a
        // school with profileStepIndex sent as its type.
        btnOk.setOnClickListener {
            dialog.dismiss()
            if (profileStepIndex == 4) {
                presenter.reqAddUniver(schoolEdit.text.toString())
            } else {
                presenter.reqAddSchool(schoolEdit.text.toString(), profileStepIndex)
            }
        }
        dialog.show()
    }

    // Selecting the new university also starts reqMajor for its id, as in any other university
    // pick.
    override fun resAddUniver(res: AddUniversityVO) {
        selectSchool(res.univ_name, res.univ_id)
        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
    }

    override fun resAddMajor(res: ResAddMajor) {
        // A missing name or id falls back to "" and 0.
        selectMajor(res.major_name ?: "", res.major_id ?: 0)
        findViewById<RelativeLayout>(R.id.have_not_major).visibility = View.INVISIBLE
    }

    override fun resAddSchool(res: AddSchoolVO) {
        selectSchool(res.school_name, res.school_id)
        findViewById<RelativeLayout>(R.id.have_not_student_school).visibility = View.INVISIBLE
    }

    // Builds one of three upload shapes from the current step and sends it through the presenter.
    // Step 0 or an empty birth-date field returns without sending. The auth key read here is the
    // one the login success handlers have just stored.
    internal fun postUserInfoData() {
        val deviceId = LockScreenV2Repository.deviceGuid
        val authKey = SharedPreferencesUtil.getAuthKey(this@SignUpActivityWithSNS) ?: ""
        if (profileStepIndex == 0)
            return
        // Man gives 1 and anything else gives 2.
        val genderIndex = if (selectGender == Gender.Man) 1 else 2
        val data: UserDataUploadVO

        when{

            // University payload: campus and major ids as text. The boolean argument is !isEdit,
            // so it is true only in sign-up.
            profileStepIndex == 4 -> {
                val age = findViewById<EditText>(R.id.univer_age_edit).text.toString()
                if (TextUtils.isEmpty(age))
                    return
                data = UserDataUploadVO(
                    authKey,
                    age,
                    genderIndex,
                    UserDataUploadUniverVO(
                        schoolid.toString(),
                        majorid.toString()
                    ),
                    null,
                    null,
                    "",
                    !isEdit,
                    deviceId
                )

            }
            profileStepIndex ==5 ->{
                val age = findViewById<EditText>(R.id.etc_age_edit).text.toString()
                if (TextUtils.isEmpty(age))
                    return
                data = UserDataUploadVO(
                    authKey, age, genderIndex, null, UserDataUploadOccupationVO(
                        jobId.toString()
                    ), null, "", !isEdit, deviceId
                )

            }
            else ->{
                // Steps 1 to 3 send a school payload whose type is the step number itself. For
                // example, step 2 with schoolid 57 sends ("2", "57").
                val age = findViewById<EditText>(R.id.student_age_edit).text.toString()
                if (TextUtils.isEmpty(age))
                    return
                data = UserDataUploadVO(
                    authKey, age.toString(), genderIndex, null, null,
                    UserDataUploadSchoolVO(
                        profileStepIndex.toString(),
                        schoolid.toString()
                    ), "", !isEdit, deviceId
                )

            }
        }

        presenter.reqUpdateInfo(data, isEdit)
    }

    // Called by the presenter; it records the tracking event and shows the job-change-limit
    // dialog.
    override fun exceedChangeInfo() {
        SignUpTracking.showExceedModify()
        DialogUtil(this).show(
            getString(R.string.txt_job_change_exceed_popup_title),
            getString(R.string.txt_job_change_exceed_popup_content)
        )
    }

    // Marks sign-up complete in preferences. In edit mode it returns RESULT_OK to the caller. In
    // sign-up it broadcasts SignUpSignal, opens MainActivity with the login-start flag and the
    // shared timetable code, and finishes.
    private fun completeSignUpAndGotoMain() {
        pref.put("complete", true)
        pref.remove("resign_up")

        if (isEdit) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            TSApplication.rxEventBus.post(SignUpSignal(true))
            overridePendingTransition(0, 0)

            startActivity(Intent(this@SignUpActivityWithSNS,
                MainActivity::class.java).apply {
                putExtra("KEY_IS_LOGIN_START", true)
                putExtra(UserSignInActivity.EXTRA_PUBLIC_TIMETABLE_CODE, signInData!!.timeTableCode)
            })
            finish()
        }
    }

    // Clearing the student field fires its TextWatcher, which drops isSelectedSchool and hides the
    // result panels.
    private fun initStudentStatus() {
        findViewById<TextView>(R.id.signup_belong_view_form).isEnabled = false
        findViewById<TextView>(R.id.belong_txt).isEnabled = false
        findViewById<TextView>(R.id.belong_txt_line).isEnabled = false
        findViewById<EditText>(R.id.student_school_edit).setText("")
        findViewById<ImageView>(R.id.student_school_clear).visibility = View.INVISIBLE
    }

    // Both setText("") calls fire the university and major watchers, which reset
    // isSelectedUniversity and isSelectedMajor.
    private fun initUniverStatus() {
        findViewById<RelativeLayout>(R.id.univer_school_form).isEnabled = false
        findViewById<EditText>(R.id.univer_edit_find_school).setText("")
        findViewById<ImageView>(R.id.univer_school_clear)
            .apply {
                visibility = View.INVISIBLE
            }
        findViewById<EditText>(R.id.univer_edit_find_major).setText("")
        findViewById<TextView>(R.id.univer_major_view_form).isEnabled = false
        findViewById<TextView>(R.id.univer_major_txt_line).isEnabled = false
        findViewById<TextView>(R.id.univer_major_txt).isEnabled = false
        findViewById<ImageView>(R.id.univer_major_clear)
            .apply {
                visibility = View.INVISIBLE
            }

    }

    /*
     * 기타 초기화
     */
    private fun initEtcStatus() {
        // Resets the job field to its placeholder. When a birth date is stored, it is shown
        // read-only with the "already set" note; otherwise the age field is emptied.
        etc_job_view_form.isEnabled = false
        etc_job_txt.isEnabled = false
        etc_job_line.isEnabled = false
        etc_job_clear.visibility = View.INVISIBLE
        etc_job_error.visibility = View.INVISIBLE
        etc_job_down.visibility = View.INVISIBLE
        etc_job_job.text = "" + getString(R.string.find_yourjob)
        etc_job_job.setTextColor(Color.parseColor("#b3bdc8"))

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
        // The confirm button is disabled on every step change, so it enables again only after the
        // new form's checks pass. The gender is also reset from the stored profile.
        btn_signup_confirm.isEnabled = false
        selectGender = if (Manager.User.info?.gender == null) null else {
            if (Manager.User.info?.gender == 1) Gender.Man else Gender.Woman
        }
        when (step) {
            0 -> {
                isStep = false
            }
            else -> {
                isStep = true
                if (!isEdit) {
                    SignUpTracking.postFirebaseAction("IA_Jobdetail_View")
                }
            }
        }
        // Refreshes the remaining-change label from Manager.User.jobChangeRemainCount on every
        // step.
        signup_change_limit.text = "(변경 " + Manager.User.jobChangeRemainCount + "회 남음)"
        when (step) {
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
                // Writing the stored birth date fires the age watcher, which validates it. An
                // empty value leaves the student age check false.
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
            // Back on the picker, all six gender buttons are deselected, and only the category
            // confirm button is shown.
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
        // Clears all five category buttons and enables the category confirm button. Callers mark
        // the chosen one afterwards, and onBackPressed disables the button again.
        select_job_1.isSelected = false
        select_job_2.isSelected = false
        select_job_3.isSelected = false
        select_job_4.isSelected = false
        select_job_5.isSelected = false
        btn_select_job_confirm.isEnabled = true
    }

    /**
     * 선택한 단계에 맞춘 기본 연도로 날짜 선택 다이얼로그 표시
     */
    private fun setDatePicker(edit: EditText) {
        // Opens on today's month and day, moved back by a per-step number of years: 9, 15, 18, 21
        // or 24 for steps 1 to 5. Step 0 keeps the current year.
        val cal = Calendar.getInstance()
        var year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DATE]

        when (profileStepIndex) {
            1 -> year -= 9
            2 -> year -= 15
            3 -> year -= 18
            4 -> year -= 21
            5 -> year -= 24
        }
        val dialog = DatePickerDialog(this,
            DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { _, y, m, d ->
                edit.setText(String.format("%d-%02d-%02d", y, m + 1, d))
            }, year, month, day)
        dialog.show()
    }

    // Open popups are closed first, and that press does nothing else. In edit mode with a detail
    // starting step, back leaves the screen. Otherwise every form is cleared and the screen
    // returns to step editStepIndex with the category confirm button disabled; on the picker
    // itself, back leaves normally.
    override fun onBackPressed() {
        if (isStep) {
            if (checkPopups()) {
                setDismissPopups()
                return
            }
            if (editStepIndex > 0) {
                super.onBackPressed()
            } else {
                hideKeyboard()
                setDismissPopups()
                initUniverStatus()
                initEtcStatus()
                initStudentStatus()
                profileStepIndex = editStepIndex
                selectJob()
                val btn = findViewById<Button>(R.id.btn_select_job_confirm)
                btn.isEnabled = false
                setStep(profileStepIndex)
            }
        } else {
            super.onBackPressed()
        }
    }

    // Does nothing when no view has focus, since the window token comes from the focused view.
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Called by the presenter after the profile upload; it finishes the flow before hiding the
    // loading indicator.
    override fun resUserData() {
        completeSignUpAndGotoMain()
        hideLoading()
    }

    // The token order decides the provider: kakaoToken first, then facebookToken, then naverToken.
    // When all three are empty no request is made.
    internal fun postUserLogin() {
        if (!isEdit) {
            SignUpTracking.postFirebaseAction("IA_Jobdetail_Click")
        }

        if (!(TextUtils.isEmpty(signInData?.kakaoToken))) {
            postKakaoLogin()
        } else if (!TextUtils.isEmpty(signInData?.facebookToken)) {
            postFbLogin()
        } else if (!TextUtils.isEmpty(signInData?.naverToken)) {
            postNaverLogin()
        }
    }

    // On success the returned key is stored in SharedPreferencesUtil, in pref and in TSApplication
    // before postUserInfoData runs, because that method reads the key back. On failure only the
    // loading indicator is hidden.
    private fun postKakaoLogin() {
        showLoading()
        val disposable = userRepository!!.kakaoLogin(
            "" + signInData!!.kakaoToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code, "" + signInData!!.phone, "" + signInData!!.authorize_id,
            CommonUtils.getSSAID(this), CommonUtils.getFcmToken(this)
        )
            .doOnError { it.printStackTrace() }
            .subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    // The lock-screen stop data is inserted only on API level 28 exactly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        addDisposable(disposable)
    }

    // Same sequence as postKakaoLogin with the facebook token: store the auth key in all three
    // places, upload the push token, then send the profile.
    private fun postFbLogin() {
        showLoading()
        val disposable = userRepository!!.facebookLogin(
            "" + signInData!!.facebookToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code,
            "" + signInData!!.phone,
            "" + signInData!!.authorize_id,
            CommonUtils.getSSAID(this), CommonUtils.getFcmToken(this)
        ).doOnError {
            it.printStackTrace()
        }.subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    DLog.e("fblogin res = $vo")
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    DLog.e("login res1 = " + vo.toString())
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        addDisposable(disposable)
    }

    // Same sequence with the naver token; any error only logs and hides the loading indicator.
    private fun postNaverLogin() {
        showLoading()
        val disposable = userRepository!!.naverLogin(
            "" + signInData!!.naverToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code,
            "" + signInData!!.phone,
            "" + signInData!!.authorize_id,
            CommonUtils.getSSAID(this), CommonUtils.getFcmToken(this)
        ).doOnError {
            it.printStackTrace()
        }.subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    DLog.e("naverlogin res = $vo")
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    DLog.e("login res1 = " + vo.toString())
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        addDisposable(disposable)
    }

    // Both the success and the failure consumer end in postUserInfoData, so the profile upload
    // happens whether or not the timetable download works. Success also shows a toast that
    // includes the sharer's name.
    private fun downloadPublicTimetable(timetableCode: String, clickTiemstamp: Long) {
        val disposable = TimetableRepository.downloadPublicTimetable(
            SharedPreferencesUtil.getAuthKey(this@SignUpActivityWithSNS) ?: "",
            timetableCode, 1)
            .subscribe(object : Consumer<PublicTimetableTimetableDownloadVO> {
                override fun accept(vo: PublicTimetableTimetableDownloadVO) {
                    val (status: Int, timetable: TimetablesVO, shareTime: PublicTimetableVO) = vo
                    if (status == 200) {
                        timetable.id
                        timetable.title
                        timetable.semester
                    }
                    val msg = "${shareTime.userName}님의 시간표를 성공적으로 공유받았습니다."
                    Toast.makeText(this@SignUpActivityWithSNS, msg, Toast.LENGTH_SHORT).show()
                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    postUserInfoData()
                }
            })
        addDisposable(disposable)
    }

    // Reads the push token saved under "device_token" in the "token_pref" preferences and sends
    // it. Upload errors are only printed and do not affect the sign-up flow.
    private fun uploadUserFcmToken(authorizationKey: String) {
        val sharedPreferences = getSharedPreferences("token_pref", 0)
        val userToken = sharedPreferences.getString("device_token", "")

        if (userToken.isNullOrEmpty()) {
            // Handle the case when the userToken is empty
            return
        }

        val disposable = UserRepository.sendUserFcmToken(userToken)
            .doOnError { it.printStackTrace() }
            .subscribe({ }, { it.printStackTrace() })
        addDisposable(disposable)
    }

    companion object {
        /**
         * Position values for EXTRA_PARAM_USER_EDIT_POSITION; onCreate treats only 1 as "open the
         * detail form".
         */
        const val STEP_INDEX_CATEGORY = 0
        const val STEP_INDEX_DETAIL = 1

        /**
         * The sign-in data is only put when not null; the edit flag is always put.
         *
         * This form is for sign-up or edit with sign-in data. The SignInVO extra is added only
         * when it is non-null, so the receiver must allow for it being absent.
         *
         * Sign-in data is attached only when given; the no-animation flag makes the switch
         * immediate.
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
         *
         * This variant passes a position instead of sign-in data, so no EXTRA_PARAM_USER_SIGNDATA
         * is set.
         *
         * Opens the screen for a position without sign-in data; signInData then stays null, so
         * postUserLogin sends nothing.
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
         * Holds the same key string as EXTRA_PARAM_USER_POSITION below, so either constant reads
         * and writes the same extra.
         */
        const val EXTRA_PARAM_USER_EDIT_POSITION = "EXTRA_PARAM_USER_POSITION"

        /**
         * Same numbering as profileStepIndex: 0 is the picker, 1 to 3 are the school levels, 4 is
         * university and 5 is another job.
         */
        const val JOB_NON_SELECT = 0
        const val JOB_ELEMENT = 1
        const val JOB_MIDDLE = 2
        const val JOB_HIGH = 3
        const val JOB_COLLEGE = 4
        const val JOB_NORMAL = 5

        const val EXTRA_PARAM_USER_POSITION = "EXTRA_PARAM_USER_POSITION"
    }
}

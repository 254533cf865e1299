/*
 * Runs a two-stage occupation form that serves both sign-up and profile editing. A category step
 * picks one of five kinds (three school levels, university, or other job), and a detail step then
 * shows the matching form for school or major or occupation, birth date and, when the stored
 * gender is unset, gender. onCreate wires every listener, works out the starting step from the
 * intent and Manager.User, shows it, and asks the presenter for the school and job lists. The res*
 * callbacks fill the adapters and, in edit mode, preselect the user's current values. Adapter rows
 * call back into selectSchool, selectMajor and selectJob, and input changes rerun one of three
 * status checks that enable the confirm button. Confirm builds a UserDataUploadVO in
 * postUserInfoData for the presenter, whose resUserData finishes the screen with RESULT_OK.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySignUpWithSnsBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Acts as the View side of SelectUserInfoContract: it sends every network request through
 * presenter and gets results back through the overridden res*, resUserData and exceedChangeInfo
 * callbacks. Form state lives in the fields below and in the binding's views, and both are reset
 * together when back returns to the category step.
 */
class SelectUserInfoActivity : BaseActivity(), SelectUserInfoContract.View {

    private val presenter = SelectUserInfoPresenter()
    /**
     * Position extra read only in edit mode, defaulting to -1 when absent. The value 1 opens the
     * screen on the detail form and lets resSchool, resJob and resMajor preselect the user's
     * stored school, job and major. Any other value opens on the category list.
     */
    private var setpIndex = 0
    private var majorName: String = ""
    /**
     * Ids chosen through selectMajor, selectSchool and selectJob, sent as strings in
     * postUserInfoData; they stay 0 until something is picked or preselected.
     */
    private var majorid = 0
    private var schoolid = 0
    private var jobId = 0
    /**
     * Assigned only in selectSchool, so as a lateinit it must not be read before a school has been
     * picked.
     */
    private lateinit var schoolname: String
    /**
     * Birth-date validity flags, one per detail form: age_check for the school-level form,
     * year_check for university and job_age_check for the other-job form. The birth-field text
     * watchers set them from the date pattern, and the matching status check forces them to true
     * when a birth date is already stored.
     */
    private var age_check = false
    private var year_check = false
    /**
     * Selection flags become true only when a list row is picked. Any edit to the matching text
     * field clears them again, so typed text alone never counts as a choice.
     */
    private var isSelectedSchool = false
    private var isSelectedJob = false
    private var job_age_check = false
    /**
     * Filled from Manager.User.userBirth in edit mode; when it is non-empty, isAlreadyBirth is
     * true, setStep writes it into the birth field, and the select* methods keep the date-picker
     * trigger disabled through !isAlreadyBirth.
     */
    private var alreadyBirth: String = ""
    private var isAlreadyBirth: Boolean = false
    private val pref by lazy {
        SPreferenceUtil(this)
    }
    private val userRepository: UserRepository by lazy { UserRepositoryProvider() }
    private var isSelectedUniversity = false
    private var isSelectedMajor = false

    /**
     * profileStepIndex is the step on screen: 0 for the category list, 1 to 5 for the JOB_* forms.
     * It drives setStep, setDatePicker, the add-school dialog and postUserInfoData. editStepIndex
     * is the step the screen opened on: onBackPressed returns to it and, when it is above 0,
     * closes the screen instead.
     */
    private var profileStepIndex = 0
    private var editStepIndex = 0
    private var isEdit = false
    /**
     * True while a detail form is showing, which makes onBackPressed step back inside the screen
     * rather than leave it.
     */
    private var isStep = false

    enum class Gender {
        Man,
        Woman
    }

    /**
     * Null means no gender is chosen yet, and each of the three status checks keeps confirm
     * disabled in that case.
     */
    private var selectGender: Gender? = null

    /**
     * Assigned in onCreate before setStudent and setUniver add it to their lists, so those calls
     * must stay after the assignment.
     */
    private lateinit var deco: DividerItemDecoration

    /**
     * One adapter backs both the student school list and the university list. The activity calls
     * its selectJob(profileStepIndex) before a school form is used, and its search(value) returns
     * a count that the search* methods use to size the popup.
     */
    private var adapter: SignUpSchoolItemsAdapter = SignUpSchoolItemsAdapter(this)
    private var majorAdapter: SelectUserInfoMajorItemAdapter = SelectUserInfoMajorItemAdapter(this)
    private var jobAdapter: SelectUserInfoItemAdapter = SelectUserInfoItemAdapter(this)

    private var signInData: SignInVO? = null
    private var userProfile: UserProfileVO? = null

    companion object {
        const val EXTRA_PARAM_USER_EDIT = "EXTRA_PARAM_USER_EDIT"
        const val EXTRA_PARAM_USER_EDIT_POSITION = "EXTRA_PARAM_USER_POSITION"
        const val EXTRA_PARAM_USER_SIGNDATA = "EXTRA_PARAM_USER_SIGNDATA"

        /**
         * Step 0 is the category list, the same value as JOB_NON_SELECT. The detail steps use the
         * JOB_* values 1 to 5 directly as step indices, matching the selectJob1 to selectJob5
         * buttons.
         */
        const val STEP_INDEX_CATEGORY = 0
        const val STEP_INDEX_DETAIL = 1

        const val JOB_NON_SELECT = 0
        const val JOB_ELEMENT = 1
        const val JOB_MIDDLE = 2
        const val JOB_HIGH = 3
        const val JOB_COLLEGE = 4
        const val JOB_NORMAL = 5

        /**
         * Sign-up entry point. The sign-in data extra is added only when non-null; onCreate reads
         * it only when isEdit is false, and postUserInfoData uses it to upload the name and image.
         */
        fun newIntent(context: Context, isEdit: Boolean, userSignInData: SignInVO?) =
                Intent(context, SelectUserInfoActivity::class.java).apply {
                    userSignInData?.let {
                        putExtra(EXTRA_PARAM_USER_SIGNDATA, it)
                    }
                    putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

        /**
         * Edit entry point. Position 1 opens directly on the detail form with the current values;
         * any other position opens on the category list.
         */
        fun newIntent(context: Context, isEdit: Boolean, position: Int) =
                Intent(context, SelectUserInfoActivity::class.java).apply {
                    putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
                    putExtra(EXTRA_PARAM_USER_EDIT_POSITION, position)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; every later
     * view lookup goes through this binding.
     */
    private val viewDataBinding: ActivitySignUpWithSnsBinding by lazy {
        ActivitySignUpWithSnsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewDataBinding.root)

        presenter.takeView(this)

        deco = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.item_deco_line)
        if (drawable != null) {
            deco.setDrawable(drawable)
        }

        // Must be read before initUI, which picks the toolbar, limit notices and confirm label
        // from it.
        isEdit = intent.getBooleanExtra(EXTRA_PARAM_USER_EDIT, false)

        initUI()

        setJob()
        setUniver()
        setMajorTextChange()
        setStudent()
        setStudentSchoolTextChange()
        setKeyboardDone()

        // The listeners are attached before the init*Status calls, so the setText("") calls inside
        // those resets run through the new text watchers once and leave every flag and popup in
        // its empty state.
        setClick()
        initUniverStatus()
        // Runs before isAlreadyBirth is set below, so on first launch it takes the empty-birth
        // branch; the stored birth is written into the field later, when setStep shows a detail
        // form.
        initEtcStatus()
        initStudentStatus()
        if (!isEdit) {
            SignUpTracking.postFirebaseAction("IA_Job_View")
            signInData = intent.getParcelableExtra(EXTRA_PARAM_USER_SIGNDATA)
        } else {
            alreadyBirth = Manager.User.userBirth
            isAlreadyBirth = !TextUtils.isEmpty(alreadyBirth)
            userProfile = Manager.User.info
            // With position 1 the detail step comes from the stored profile: school-level students
            // use Manager.User.schoolType, university students use step 4 (JOB_COLLEGE), and
            // workers use step 5 (JOB_NORMAL). Any other position starts on the category step.
            setpIndex = intent.getIntExtra(EXTRA_PARAM_USER_EDIT_POSITION, -1)
            if (Manager.User.isStudent()) {
                when (setpIndex) {
                    1 -> {
                        editStepIndex = Manager.User.schoolType
                    }
                    else -> {
                        editStepIndex = 0
                    }
                }
            } else if (Manager.User.isUniversityStudent()) {
                when (setpIndex) {
                    1 -> {
                        editStepIndex = 4
                    }
                    else -> {
                        editStepIndex = 0
                    }
                }
            } else if (Manager.User.isWorker()) {
                when {
                    // The !! calls require a worker profile to carry an occupation id. Occupation
                    // ids 9, 10 and 11 always start on the category step, and their position extra
                    // is replaced with 0, while setpIndex keeps the value already read above.
                    userProfile?.occupation?.id!! != 9 && userProfile?.occupation?.id!! != 10 && userProfile?.occupation?.id!! != 11 -> {
                        when (setpIndex) {
                            1 -> {
                                editStepIndex = 5
                            }
                            else -> {
                                editStepIndex = 0
                            }
                        }
                    }
                    userProfile?.occupation?.id == 11 -> {
                        intent.removeExtra(EXTRA_PARAM_USER_EDIT_POSITION)
                        intent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, 0)
                        editStepIndex = 0
                    }
                    userProfile?.occupation?.id == 10 -> {
                        intent.removeExtra(EXTRA_PARAM_USER_EDIT_POSITION)
                        intent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, 0)
                        editStepIndex = 0
                    }
                    userProfile?.occupation?.id == 9 -> {
                        intent.removeExtra(EXTRA_PARAM_USER_EDIT_POSITION)
                        intent.putExtra(EXTRA_PARAM_USER_EDIT_POSITION, 0)
                        editStepIndex = 0
                    }
                }
            }
        }
        // The opening step also becomes the current step. Outside edit mode both stay 0, so the
        // category list is shown.
        profileStepIndex = editStepIndex

        setStep(profileStepIndex)

        // Both lists load asynchronously. In edit mode with position 1, resSchool and resJob apply
        // the preselection after setStep has already shown the empty form.
        presenter.reqSchool()
        presenter.reqJob()
    }


    /**
     * On the keyboard Done action, if the last search on the shared school adapter found nothing,
     * the add-school dialog opens; the major field does the same using majorAdapter. Returning
     * false leaves Done to the default editor handling. The student school field returns true for
     * every other action, marking it handled, while the university fields return false.
     */
    private fun setKeyboardDone() {
        viewDataBinding.studentSchoolEdit.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (adapter.resultItems.size == 0) {
                        requestSchoolMessage()
                    }
                    return@setOnEditorActionListener false
                }
            }
            true
        }

        viewDataBinding.univerEditFindSchool.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (adapter.resultItems.size == 0) {
                        requestSchoolMessage()
                    }
                    return@setOnEditorActionListener false
                }
            }
            return@setOnEditorActionListener false
        }

        viewDataBinding.univerEditFindMajor.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (majorAdapter.resultItems.size == 0) {
                        requestMajorMessage()
                    }
                    return@setOnEditorActionListener false
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Clears the chosen major when a university is picked. setText("") runs the major watcher,
     * which hides the major popups and recomputes the university confirm state.
     */
    private fun setMajor() {
        isSelectedMajor = false
        viewDataBinding.univerEditFindMajor.setText("")
        viewDataBinding.univerMajorClear.visibility = View.INVISIBLE
    }

    private fun setMajorTextChange() {
        viewDataBinding.univerEditFindMajor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enables the frame, underline and label only while the major field has text; they are
            // disabled again when it is emptied.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.univerMajorViewForm.isEnabled = true
                    viewDataBinding.univerMajorTxtLine.isEnabled = true
                    viewDataBinding.univerMajorTxt.isEnabled = true
                } else {
                    viewDataBinding.univerMajorViewForm.isEnabled = false
                    viewDataBinding.univerMajorTxtLine.isEnabled = false
                    viewDataBinding.univerMajorTxt.isEnabled = false
                }
            }

            // A non-empty query filters majorAdapter and lets searchMajor size or hide the popup,
            // while an empty query hides both the list and the not-found panel. Any change then
            // clears isSelectedMajor; selectMajor sets it back after its own setText, because this
            // watcher runs during that call.
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()

                if (value.isNotEmpty()) {
                    //검색한 텍스트가 포함된 전공 조회
                    searchMajor(majorAdapter.search(value))
                } else {
                    viewDataBinding.haveNotMajor.visibility = View.INVISIBLE
                    viewDataBinding.univerMajorListForm.visibility = View.INVISIBLE
                }
                isSelectedMajor = false
                viewDataBinding.univerMajorClear.visibility = View.INVISIBLE
                setUniverConfirmStatus()
            }
        })
    }

    private fun setStudentSchoolTextChange() {
        viewDataBinding.studentSchoolEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Same enabled-state toggle as the major field, applied to the student school field's
            // label, underline and frame.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.belongTxt.isEnabled = true
                    viewDataBinding.belongTxtLine.isEnabled = true
                    viewDataBinding.signupBelongViewForm.isEnabled = true
                } else {
                    viewDataBinding.belongTxt.isEnabled = false
                    viewDataBinding.belongTxtLine.isEnabled = false
                    viewDataBinding.signupBelongViewForm.isEnabled = false
                }
            }

            // A non-empty query filters the shared adapter and sizes the list through
            // searchSchoolList, while an empty query hides the list and both not-found panels. The
            // choice is always cleared here, and selectSchool restores it after its own setText.
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()

                if (value.isNotEmpty()) {
                    //검색한 텍스트가 포함된 학교 조회
                    searchSchoolList(adapter.search(value))
                } else {
                    viewDataBinding.llNotStudentSchoolUpdate.visibility = View.INVISIBLE
                    viewDataBinding.haveNotStudentSchool.visibility = View.INVISIBLE
                    viewDataBinding.studentSchoolListForm.visibility = View.INVISIBLE
                }
                isSelectedSchool = false
                viewDataBinding.studentSchoolClear.visibility = View.INVISIBLE
                setStudentConfirmStatus()
            }
        })
    }

    /**
     * Resets the school-level form to empty and disabled. It is called at startup and from
     * onBackPressed when returning to the category step.
     */
    private fun initStudentStatus() {
        viewDataBinding.signupBelongViewForm.isEnabled = false
        viewDataBinding.belongTxt.isEnabled = false
        viewDataBinding.belongTxtLine.isEnabled = false
        viewDataBinding.studentSchoolEdit.setText("")
        viewDataBinding.studentSchoolClear.visibility = View.INVISIBLE
    }

    /**
     * Resets the university form. Clearing both fields runs their watchers, which also clear
     * isSelectedUniversity and isSelectedMajor.
     */
    private fun initUniverStatus() {
        viewDataBinding.univerSchoolForm.isEnabled = false
        viewDataBinding.univerEditFindSchool.setText("")
        viewDataBinding.univerSchoolClear.visibility = View.INVISIBLE
        viewDataBinding.univerEditFindMajor.setText("")
        viewDataBinding.univerMajorViewForm.isEnabled = false
        viewDataBinding.univerMajorTxtLine.isEnabled = false
        viewDataBinding.univerMajorTxt.isEnabled = false
        viewDataBinding.univerMajorClear.visibility = View.INVISIBLE
    }

    /**
     * Resets the other-job form and puts the hint text back into the job field. Unlike onCreate,
     * the call from onBackPressed already sees the stored birth date, so the first branch can
     * apply there.
     */
    private fun initEtcStatus() {
        viewDataBinding.etcJobViewForm.isEnabled = false
        viewDataBinding.etcJobTxt.isEnabled = false
        viewDataBinding.etcJobLine.isEnabled = false
        viewDataBinding.etcJobClear.visibility = View.INVISIBLE
        viewDataBinding.etcJobError.visibility = View.INVISIBLE
        viewDataBinding.etcJobDown.visibility = View.INVISIBLE
        viewDataBinding.etcJobJob.text = "" + getString(R.string.find_yourjob)
        viewDataBinding.etcJobJob.setTextColor(Color.parseColor("#b3bdc8"))

        // With a stored birth date, the field shows that date, the field is disabled and the
        // already-set notice is visible. Otherwise the field is emptied and the notice is removed.
        if (isAlreadyBirth) {
            viewDataBinding.etcAgeAlready.visibility = View.VISIBLE
            viewDataBinding.etcAgeParent.isEnabled = false
            viewDataBinding.etcAgeTxt.isEnabled = false
            viewDataBinding.etcAgeLine.isEnabled = false
            viewDataBinding.etcAgeEdit.setText("" + alreadyBirth)
            viewDataBinding.etcAgeEdit.isEnabled = false
        } else {
            viewDataBinding.etcAgeAlready.visibility = View.GONE
            viewDataBinding.etcAgeParent.isEnabled = false
            viewDataBinding.etcAgeTxt.isEnabled = false
            viewDataBinding.etcAgeLine.isEnabled = false
            viewDataBinding.etcAgeEdit.setText("")
            viewDataBinding.etcAgeEdit.isEnabled = false
        }
    }

    private fun setClick() {
        // Each detail form has its own pair of gender buttons. A tap selects one button of the
        // pair, clears the other, stores the shared selectGender and reruns that form's confirm
        // check.
        viewDataBinding.tvUnivercityWoman.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvUnivercityWoman.isSelected = true
            viewDataBinding.tvUnivercityMan.isSelected = false
            selectGender = Gender.Woman
            setUniverConfirmStatus()
        }.addDisposable()

        viewDataBinding.tvUnivercityMan.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvUnivercityMan.isSelected = true
            viewDataBinding.tvUnivercityWoman.isSelected = false
            selectGender = Gender.Man
            setUniverConfirmStatus()
        }.addDisposable()

        viewDataBinding.tvStudentWoman.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvStudentWoman.isSelected = true
            viewDataBinding.tvStudentMan.isSelected = false
            selectGender = Gender.Woman
            setStudentConfirmStatus()
        }.addDisposable()

        viewDataBinding.tvStudentMan.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvStudentMan.isSelected = true
            viewDataBinding.tvStudentWoman.isSelected = false
            selectGender = Gender.Man
            setStudentConfirmStatus()
        }.addDisposable()

        viewDataBinding.tvEtcMan.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvEtcMan.isSelected = true
            viewDataBinding.tvEtcWoman.isSelected = false
            selectGender = Gender.Man
            setJobConfimStatus()
        }.addDisposable()

        viewDataBinding.tvEtcWoman.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.tvEtcMan.isSelected = false
            viewDataBinding.tvEtcWoman.isSelected = true
            selectGender = Gender.Woman
            setJobConfimStatus()
        }.addDisposable()

        viewDataBinding.selectJob1.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The category buttons only record the step. selectJob() first clears all five
            // highlights and enables Continue, so the tapped button must be highlighted after that
            // call. Nothing else changes until Continue is pressed.
            profileStepIndex = 1
            selectJob()
            viewDataBinding.selectJob1.isSelected = true
        }.addDisposable()

        viewDataBinding.selectJob2.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            profileStepIndex = 2
            selectJob()
            viewDataBinding.selectJob2.isSelected = true
        }.addDisposable()

        viewDataBinding.selectJob3.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            profileStepIndex = 3
            selectJob()
            viewDataBinding.selectJob3.isSelected = true
        }.addDisposable()

        viewDataBinding.selectJob4.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            profileStepIndex = 4
            selectJob()
            viewDataBinding.selectJob4.isSelected = true
        }.addDisposable()

        viewDataBinding.selectJob5.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            profileStepIndex = 5
            selectJob()
            viewDataBinding.selectJob5.isSelected = true
        }.addDisposable()

        // Continue primes the shared school adapter with the chosen level for steps 1 to 4; step 5
        // uses the job list instead. It then shows the chosen detail form.
        viewDataBinding.btnSelectJobConfirm.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!isEdit) {
                SignUpTracking.postFirebaseAction("IA_Job_Click")
            }
            if (profileStepIndex != 5)
                adapter.selectJob(profileStepIndex)
            setStep(profileStepIndex)
        }.addDisposable()

        // Each request button opens the matching add dialog, whose result comes back through
        // resAddMajor, resAddUniver or resAddSchool.
        viewDataBinding.requestMajor.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            requestMajorMessage()
        }.addDisposable()

        viewDataBinding.requestSchool.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            requestSchoolMessage()
        }.addDisposable()

        viewDataBinding.requestStudentSchool.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            requestSchoolMessage()
        }.addDisposable()
    }

    /**
     * Runs when a major row is picked, during edit preselection, or after a major is added.
     * setText runs the major watcher, which reopens the list and clears isSelectedMajor, so the
     * lines after it must follow it to hide the list and mark the selection. Picking a major then
     * enables the university birth picker, unless a birth date is already stored.
     */
    fun selectMajor(name: String, majorid: Int) {
        majorName = name
        this.majorid = majorid
        KeyboardUtils.hide(viewDataBinding.univerEditFindMajor)
        viewDataBinding.univerEditFindMajor.setText(majorName)
        viewDataBinding.univerMajorListForm.visibility = View.INVISIBLE
        viewDataBinding.univerMajorClear.visibility = View.VISIBLE
        isSelectedMajor = true
        viewDataBinding.univerAgeParentClick.isEnabled = !isAlreadyBirth
        setUniverConfirmStatus()
        viewDataBinding.haveNotMajor.visibility = View.INVISIBLE
    }

    /**
     * Runs when a school row is picked, during edit preselection, or after a school is added, and
     * it branches on profileStepIndex. In the university step it clears the major, fills the
     * school field and asks the presenter for that campus's majors, which arrive in resMajor. In
     * the other steps it fills the student field. In both branches setText comes before the flag
     * and visibility lines because the field watcher resets them.
     */
    fun selectSchool(name: String, schoolid: Int) {
        schoolname = name
        this.schoolid = schoolid
        // The student birth picker is enabled in both branches; in the university step the
        // matching trigger is the one selectMajor enables.
        viewDataBinding.studentAgeParentClick.isEnabled = !isAlreadyBirth
        when (profileStepIndex) {
            JOB_COLLEGE -> {
                KeyboardUtils.hide(viewDataBinding.univerEditFindSchool)
                setMajor()
                viewDataBinding.univerEditFindSchool.setText(schoolname)
                viewDataBinding.univerListForm.visibility = View.INVISIBLE
                viewDataBinding.univerSchoolClear.visibility = View.VISIBLE
                viewDataBinding.univerEditFindMajor.isEnabled = true
                isSelectedUniversity = true
                setUniverConfirmStatus()
                viewDataBinding.haveNotSchool.visibility = View.INVISIBLE
                presenter.reqMajor("", this.schoolid.toString())
            }
            else -> {
                KeyboardUtils.hide(viewDataBinding.studentSchoolEdit)
                viewDataBinding.studentSchoolEdit.setText(schoolname)
                viewDataBinding.studentSchoolListForm.visibility = View.INVISIBLE
                viewDataBinding.studentSchoolClear.visibility = View.VISIBLE
                isSelectedSchool = true
                setStudentConfirmStatus()
                viewDataBinding.haveNotStudentSchool.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs when an occupation row is picked, or from resJob during edit preselection. It shows the
     * name, hides the list and marks the job as chosen. Choosing a job then enables the birth
     * picker, unless a birth date is already stored.
     */
    fun selectJob(name: String, jobId: Int) {
        this.jobId = jobId
        viewDataBinding.etcJobJob.text = name
        viewDataBinding.etcJobJob.setTextColor(Color.parseColor("#4a4a4a"))
        viewDataBinding.etcJobClear.visibility = View.VISIBLE
        viewDataBinding.etcJobDown.visibility = View.INVISIBLE
        viewDataBinding.etcJobListParent.visibility = View.INVISIBLE
        isSelectedJob = true

        viewDataBinding.etcAgeParentClick.isEnabled = !isAlreadyBirth
        setJobConfimStatus()
    }

    /**
     * Confirm is enabled only when a job is chosen, the birth date is valid and a gender is set; a
     * stored birth date counts as valid. For example, with a stored date and a picked job but a
     * null gender, confirm stays disabled until a gender button is tapped. Enabling confirm also
     * hides the keyboard for the birth field.
     */
    private fun setJobConfimStatus() {
        if (isAlreadyBirth) {
            job_age_check = true
        }
        if (isSelectedJob && job_age_check && selectGender != null) {
            viewDataBinding.btnSignupConfirm.isEnabled = true
            KeyboardUtils.hide(viewDataBinding.etcAgeEdit)
        } else {
            viewDataBinding.btnSignupConfirm.isEnabled = false
        }
    }

    /**
     * Confirm requires a picked school, a valid birth date and a gender, with a stored birth date
     * forcing age_check to true.
     */
    private fun setStudentConfirmStatus() {
        if (isAlreadyBirth) {
            age_check = true
        }
        viewDataBinding.btnSignupConfirm.isEnabled = isSelectedSchool && age_check && selectGender != null
    }

    /**
     * Confirm requires a picked university, a picked major, a valid birth date and a gender, with
     * a stored birth date forcing year_check to true.
     */
    private fun setUniverConfirmStatus() {
        if (isAlreadyBirth) {
            year_check = true
        }
        viewDataBinding.btnSignupConfirm.isEnabled = year_check && isSelectedUniversity && isSelectedMajor && selectGender != null
    }

    /**
     * Hides the same eight popups that checkPopups tests, so the two lists must stay in step for
     * back handling to work.
     */
    private fun setDismissPopups() {
        viewDataBinding.etcJobListParent.visibility = View.GONE
        viewDataBinding.univerMajorListForm.visibility = View.GONE
        viewDataBinding.haveNotMajor.visibility = View.GONE
        viewDataBinding.univerListForm.visibility = View.GONE
        viewDataBinding.haveNotSchool.visibility = View.GONE
        viewDataBinding.studentSchoolListForm.visibility = View.GONE
        viewDataBinding.haveNotStudentSchool.visibility = View.GONE
        viewDataBinding.llNotStudentSchoolUpdate.visibility = View.GONE
    }

    /**
     * Returns true when any of the eight popups is visible; back then closes them instead of
     * leaving the step.
     */
    private fun checkPopups(): Boolean {
        return (viewDataBinding.etcJobListParent.visibility == View.VISIBLE) ||
                (viewDataBinding.univerMajorListForm.visibility == View.VISIBLE) ||
                (viewDataBinding.haveNotMajor.visibility == View.VISIBLE) ||
                (viewDataBinding.univerListForm.visibility == View.VISIBLE) ||
                (viewDataBinding.haveNotSchool.visibility == View.VISIBLE) ||
                (viewDataBinding.studentSchoolListForm.visibility == View.VISIBLE) ||
                (viewDataBinding.haveNotStudentSchool.visibility == View.VISIBLE) ||
                (viewDataBinding.llNotStudentSchoolUpdate.visibility == View.VISIBLE)
    }

    /**
     * Clears all five category highlights and enables Continue. onBackPressed calls it and then
     * disables Continue again until a new category is tapped.
     */
    private fun selectJob() {
        viewDataBinding.selectJob1.isSelected = false
        viewDataBinding.selectJob2.isSelected = false
        viewDataBinding.selectJob3.isSelected = false
        viewDataBinding.selectJob4.isSelected = false
        viewDataBinding.selectJob5.isSelected = false

        viewDataBinding.btnSelectJobConfirm.isEnabled = true
    }

    private fun setJob() {
        //set ui
        viewDataBinding.etcJobList.layoutManager = LinearLayoutManager(this)
        viewDataBinding.etcJobList.adapter = jobAdapter

        // set click
        viewDataBinding.etcJobParent.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (isSelectedJob) {
                viewDataBinding.etcJobClear.visibility = View.INVISIBLE
                viewDataBinding.etcJobDown.visibility = View.VISIBLE
            } else {
                viewDataBinding.etcJobError.visibility = View.INVISIBLE
                viewDataBinding.etcJobDown.visibility = View.VISIBLE
            }
            viewDataBinding.etcJobListParent.visibility = View.VISIBLE
            viewDataBinding.etcJobJob.text = "" + getString(R.string.find_yourjob)
            viewDataBinding.etcJobJob.setTextColor(Color.parseColor("#b3bdc8"))
            viewDataBinding.etcJobViewForm.isEnabled = true
            viewDataBinding.etcJobTxt.isEnabled = true
            viewDataBinding.etcJobLine.isEnabled = true
            isSelectedJob = false
            setJobConfimStatus()

        }.addDisposable()

        // The birth picker trigger starts disabled; selectJob(name, jobId) enables it unless a
        // birth date is stored, so the date can be picked only after a job.
        viewDataBinding.etcAgeParent.isEnabled = false

        viewDataBinding.etcAgeParentClick.isEnabled = false

        viewDataBinding.etcAgeTxt.isEnabled = false
        viewDataBinding.etcAgeLine.isEnabled = false
        viewDataBinding.etcAgeEdit.isEnabled = false
        viewDataBinding.etcAgeParentClick.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {

            setDatePicker(viewDataBinding.etcAgeEdit)

        }.addDisposable()

        viewDataBinding.etcAgeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Valid only at exactly 10 characters matching year-month-day with hyphens, month 01
            // to 12 and day 01 to 31. For example, "2001-04-09" turns the field blue and sets
            // job_age_check, while "2001-4-9" fails on length and turns it red. Each branch reruns
            // the confirm check.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.etcAgeParent.isEnabled = true
                    viewDataBinding.etcAgeTxt.isEnabled = true
                    viewDataBinding.etcAgeLine.isEnabled = true
                } else {
                    viewDataBinding.etcAgeParent.isEnabled = false
                    viewDataBinding.etcAgeTxt.isEnabled = false
                    viewDataBinding.etcAgeLine.isEnabled = false
                }

                if (s.length == 10) {
                    if (Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", s)) {
                        viewDataBinding.etcAgeParent.setBackgroundResource(R.drawable.edittext_background_blue)
                        viewDataBinding.etcAgeLine.setBackgroundResource(R.drawable.signin_change_line)
                        job_age_check = true
                        setJobConfimStatus()
                    } else {
                        viewDataBinding.etcAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                        viewDataBinding.etcAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                        job_age_check = false
                        setJobConfimStatus()
                    }
                } else {
                    viewDataBinding.etcAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                    viewDataBinding.etcAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                    job_age_check = false
                    setJobConfimStatus()
                }
            }
        })
    }

    /**
     * Wires the school-level form. The date-picker trigger starts disabled and is enabled in
     * selectSchool.
     */
    private fun setStudent() {
        viewDataBinding.studentAgeParentClick.isEnabled = false

        viewDataBinding.studentSchoolList.adapter = adapter
        viewDataBinding.studentSchoolList.layoutManager = LinearLayoutManager(this)
        viewDataBinding.studentSchoolList.addItemDecoration(deco)

        viewDataBinding.studentAgeParentClick.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {

            setDatePicker(viewDataBinding.studentAgeEdit)

        }.addDisposable()
        viewDataBinding.studentAgeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Uses the same date rule as the other-job birth field, but sets age_check and runs
            // the confirm check once after the branches.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.studentAgeParent.isEnabled = true
                    viewDataBinding.studentAgeTxt.isEnabled = true
                    viewDataBinding.studentAgeLine.isEnabled = true
                } else {
                    viewDataBinding.studentAgeParent.isEnabled = false
                    viewDataBinding.studentAgeTxt.isEnabled = false
                    viewDataBinding.studentAgeLine.isEnabled = false
                }
                if (s.length == 10) {
                    if (Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", s)) {
                        viewDataBinding.studentAgeParent.setBackgroundResource(R.drawable.edittext_background_blue)
                        viewDataBinding.studentAgeLine.setBackgroundResource(R.drawable.signin_change_line)
                        age_check = true
                    } else {
                        viewDataBinding.studentAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                        viewDataBinding.studentAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                        age_check = false
                    }
                } else {
                    viewDataBinding.studentAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                    viewDataBinding.studentAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                    age_check = false
                }
                setStudentConfirmStatus()
            }
        })
    }

    /**
     * The university list shares the adapter and divider with the student list, and the major list
     * uses majorAdapter. Its birth picker is enabled in selectMajor.
     */
    private fun setUniver() {
        // set adapter
        viewDataBinding.univerSchoolList.adapter = adapter
        viewDataBinding.univerSchoolList.layoutManager = LinearLayoutManager(this)
        viewDataBinding.univerSchoolList.addItemDecoration(deco)

        viewDataBinding.univerMajor.adapter = majorAdapter
        viewDataBinding.univerMajor.layoutManager = LinearLayoutManager(this)
        viewDataBinding.univerMajor.addItemDecoration(deco)

        viewDataBinding.univerAgeParentClick.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            setDatePicker(viewDataBinding.univerAgeEdit)
        }.addDisposable()

        viewDataBinding.univerAgeParentClick.isEnabled = false

        viewDataBinding.univerEditFindSchool.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.univerSchoolTxt.isEnabled = true
                    viewDataBinding.univerSchoolTxtLine.isEnabled = true
                    viewDataBinding.univerSchoolForm.isEnabled = true
                } else {
                    viewDataBinding.univerSchoolTxt.isEnabled = false
                    viewDataBinding.univerSchoolTxtLine.isEnabled = false
                    viewDataBinding.univerSchoolForm.isEnabled = false
                }
            }

            // Any typed change to the university name clears the picked university, so a picked
            // major alone no longer enables confirm.
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()

                L.d("isSelectedUniversity=" + isSelectedUniversity)

                if (value.isNotEmpty()) {
                    //검색한 텍스트가 포함된 학교 조회
                    searchUniversityList(adapter.search(value))
                } else {
                    viewDataBinding.haveNotSchool.visibility = View.INVISIBLE
                    viewDataBinding.univerListForm.visibility = View.INVISIBLE
                }
                isSelectedUniversity = false
                viewDataBinding.univerSchoolClear.visibility = View.INVISIBLE
                setUniverConfirmStatus()
            }
        })
        viewDataBinding.univerAgeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Uses the same date rule as the other birth fields and sets year_check.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    viewDataBinding.univerAgeParent.isEnabled = true
                    viewDataBinding.univerAgeTxt.isEnabled = true
                    viewDataBinding.univerAgeLine.isEnabled = true
                } else {
                    viewDataBinding.univerAgeParent.isEnabled = false
                    viewDataBinding.univerAgeTxt.isEnabled = false
                    viewDataBinding.univerAgeLine.isEnabled = false
                }
                if (s.length == 10) {
                    if (Pattern.matches("^(?:[0-9]{4}\\-(?:0[1-9]|1[0-2])\\-(?:0[1-9]|[1,2][0-9]|3[0,1]))$", s)) {
                        viewDataBinding.univerAgeParent.setBackgroundResource(R.drawable.edittext_background_blue)
                        viewDataBinding.univerAgeLine.setBackgroundResource(R.drawable.signin_change_line)
                        year_check = true
                    } else {
                        viewDataBinding.univerAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                        viewDataBinding.univerAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                        year_check = false
                    }
                } else {
                    viewDataBinding.univerAgeParent.setBackgroundResource(R.drawable.edittext_background_red)
                    viewDataBinding.univerAgeLine.setBackgroundResource(R.drawable.signin_change_line_red)
                    year_check = false
                }
                setUniverConfirmStatus()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    private fun initUI() {
        // The gender rows are shown only when the stored gender is 0. Otherwise setStep derives
        // selectGender from the stored value and no buttons are needed.
        if (Manager.User.userGender == 0) {
            viewDataBinding.llGenderEtc.visibility = View.VISIBLE
            viewDataBinding.llGenderStudent.visibility = View.VISIBLE
            viewDataBinding.llGenderUnivercity.visibility = View.VISIBLE
        } else {
            viewDataBinding.llGenderEtc.visibility = View.GONE
            viewDataBinding.llGenderStudent.visibility = View.GONE
            viewDataBinding.llGenderUnivercity.visibility = View.GONE
        }

        // Edit mode shows the change-limit notices and swaps the back button for a close button.
        // It also labels confirm with Manager.User.jobChangeRemainCount in a Korean suffix, and
        // hides layoutCircle.
        if (isEdit) {
            viewDataBinding.tvChangeLimitSelectJob.visibility = View.VISIBLE
            viewDataBinding.tvChangeLimitStudent.visibility = View.VISIBLE
            viewDataBinding.tvChangeLimitEtc.visibility = View.VISIBLE
            viewDataBinding.tvChangeLimitUnivercity.visibility = View.VISIBLE
            viewDataBinding.signupChangeLimit.visibility = View.VISIBLE
            viewDataBinding.loginInclude.loginBackButton.visibility = View.GONE
            viewDataBinding.loginInclude.toolbarHeaderImg.visibility = View.GONE
            viewDataBinding.loginInclude.toolbarCloseBtn.visibility = View.VISIBLE
            viewDataBinding.loginInclude.toolbarHeaderTxt.visibility = View.VISIBLE
            viewDataBinding.loginInclude.toolbarHeaderTxt.text = getString(R.string.txt_job_edit)
            viewDataBinding.btnSignupConfirm.text = getString(R.string.txt_profile_edit_complete) + "(변경 " + Manager.User.jobChangeRemainCount + "회 남음)"
            viewDataBinding.layoutCircle.visibility = View.GONE

        } else {
            viewDataBinding.tvChangeLimitSelectJob.visibility = View.GONE
            viewDataBinding.tvChangeLimitStudent.visibility = View.GONE
            viewDataBinding.tvChangeLimitEtc.visibility = View.GONE
            viewDataBinding.tvChangeLimitUnivercity.visibility = View.GONE
            viewDataBinding.signupChangeLimit.visibility = View.GONE
            viewDataBinding.loginInclude.loginBackButton.visibility = View.VISIBLE
            viewDataBinding.loginInclude.toolbarHeaderImg.visibility = View.VISIBLE
            viewDataBinding.loginInclude.toolbarCloseBtn.visibility = View.GONE
            viewDataBinding.loginInclude.toolbarHeaderTxt.visibility = View.GONE
            viewDataBinding.btnSignupConfirm.text = getString(R.string.btn_register)
            viewDataBinding.layoutCircle.visibility = View.VISIBLE
        }

        // throttleFirst drops taps that come within 1000 ms of the last accepted one, so a quick
        // double tap sends one request. In edit mode the lambda given to DialogUtil.show,
        // alongside the remaining-change count, is what calls postUserInfoData.
        viewDataBinding.btnSignupConfirm.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (!isEdit) {
                postUserInfoData()
            } else {
                SignUpTracking.showModifyCntGuide()
                val dialogUtils = DialogUtil(this)
                dialogUtils.show(getString(R.string.txt_job_change_limit_popup_title), "변경 " + Manager.User.jobChangeRemainCount + "회 남음", getString(R.string.common_modify), getString(R.string.cancle)) {
                    postUserInfoData()
                }
            }
        }.addDisposable()

        // A tap on the background calls KeyboardUtils.hide with the university school field.
        viewDataBinding.parentlayout.clicks().observeOn(AndroidSchedulers.mainThread()).subscribe {
            KeyboardUtils.hide(viewDataBinding.univerEditFindSchool)
        }.addDisposable()
        viewDataBinding.loginInclude.toolbarCloseBtn.setOnClickListener { onBackPressed() }
        viewDataBinding.loginInclude.loginBackButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Every step starts with confirm disabled, and the form's status checks enable it again later.
     * isStep records whether a detail form is showing, and the detail-view tracking event is
     * posted only during sign-up.
     */
    private fun setStep(step: Int) {
        viewDataBinding.btnSignupConfirm.isEnabled = false
        Manager.User.userGender
        // selectGender is reset on each step from the stored gender: 1 becomes Man, 0 leaves it
        // unset until a button is tapped, and any other value becomes Woman. A gender button
        // click overrides it.
        selectGender = when (Manager.User.userGender) { 1 -> Gender.Man; 0 -> null; else -> Gender.Woman }
        if (step == STEP_INDEX_CATEGORY) {
            isStep = false
        } else {
            isStep = true
            if (!isEdit)
                SignUpTracking.postFirebaseAction("IA_Jobdetail_View")
        }
        viewDataBinding.signupChangeLimit.text = "(변경 " + Manager.User.jobChangeRemainCount + "회 남음)"
        when (step) {
            // The category step clears all six gender highlights, even though selectGender may
            // already be set from the stored gender, and shows the category list with Continue.
            STEP_INDEX_CATEGORY -> {

                viewDataBinding.tvEtcMan.isSelected = false
                viewDataBinding.tvEtcWoman.isSelected = false
                viewDataBinding.tvUnivercityMan.isSelected = false
                viewDataBinding.tvUnivercityWoman.isSelected = false
                viewDataBinding.tvStudentMan.isSelected = false
                viewDataBinding.tvStudentWoman.isSelected = false

                viewDataBinding.selectJobForm.visibility = View.VISIBLE
                viewDataBinding.layoutTypeUniver.visibility = View.GONE
                viewDataBinding.layoutTypeEtc.visibility = View.GONE
                viewDataBinding.layoutTypeStudent.visibility = View.GONE
                viewDataBinding.btnSignupConfirm.visibility = View.GONE
                viewDataBinding.btnSelectJobConfirm.visibility = View.VISIBLE

                viewDataBinding.signupTxt1.text = getString(R.string.txt_select_job_title)
                viewDataBinding.signupTxt2.text = getString(R.string.txt_select_job_desc)
            }

            else -> {
                when (step) {
                    // Steps 1 to 3 share the student layout and differ only in header text.
                    // Filling the birth field with alreadyBirth runs its watcher, so a stored date
                    // in the valid pattern sets the matching check at once.
                    JOB_ELEMENT -> {
                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = "" + getString(R.string.txt_select_job_1)
                        viewDataBinding.selectJobForm.visibility = View.GONE
                        viewDataBinding.layoutTypeUniver.visibility = View.GONE
                        viewDataBinding.layoutTypeEtc.visibility = View.GONE
                        viewDataBinding.layoutTypeStudent.visibility = View.VISIBLE
                        viewDataBinding.btnSignupConfirm.visibility = View.VISIBLE
                        viewDataBinding.btnSelectJobConfirm.visibility = View.GONE

                        viewDataBinding.signupTxt1.text = getString(R.string.txt_select_student_title)
                        viewDataBinding.signupTxt2.text = getString(R.string.txt_select_student_desc)

                        viewDataBinding.studentAgeEdit.setText(alreadyBirth)
                        if (isAlreadyBirth)
                            viewDataBinding.studentAgeAlready.visibility = View.VISIBLE
                        else
                            viewDataBinding.studentAgeAlready.visibility = View.GONE
                    }
                    JOB_MIDDLE -> {
                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = "" + getString(R.string.txt_select_job_2)
                        viewDataBinding.selectJobForm.visibility = View.GONE
                        viewDataBinding.layoutTypeUniver.visibility = View.GONE
                        viewDataBinding.layoutTypeEtc.visibility = View.GONE
                        viewDataBinding.layoutTypeStudent.visibility = View.VISIBLE
                        viewDataBinding.btnSignupConfirm.visibility = View.VISIBLE
                        viewDataBinding.btnSelectJobConfirm.visibility = View.GONE

                        viewDataBinding.signupTxt1.text = getString(R.string.txt_select_student_title)
                        viewDataBinding.signupTxt2.text = getString(R.string.txt_select_student_desc)

                        viewDataBinding.studentAgeEdit.setText(alreadyBirth)
                        if (isAlreadyBirth)
                            viewDataBinding.studentAgeAlready.visibility = View.VISIBLE
                        else
                            viewDataBinding.studentAgeAlready.visibility = View.GONE
                    }
                    JOB_HIGH -> {
                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = "" + getString(R.string.txt_select_job_3)
                        viewDataBinding.selectJobForm.visibility = View.GONE
                        viewDataBinding.layoutTypeUniver.visibility = View.GONE
                        viewDataBinding.layoutTypeEtc.visibility = View.GONE
                        viewDataBinding.layoutTypeStudent.visibility = View.VISIBLE
                        viewDataBinding.btnSignupConfirm.visibility = View.VISIBLE
                        viewDataBinding.btnSelectJobConfirm.visibility = View.GONE

                        viewDataBinding.signupTxt1.text = getString(R.string.txt_select_student_title)
                        viewDataBinding.signupTxt2.text = getString(R.string.txt_select_student_desc)

                        viewDataBinding.studentAgeEdit.setText(alreadyBirth)
                        if (isAlreadyBirth)
                            viewDataBinding.studentAgeAlready.visibility = View.VISIBLE
                        else
                            viewDataBinding.studentAgeAlready.visibility = View.GONE
                    }
                    // The university step shows its own layout and birth field, and its watcher
                    // sets year_check.
                    JOB_COLLEGE -> {
                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = "" + getString(R.string.txt_select_job_4)
                        viewDataBinding.selectJobForm.visibility = View.GONE
                        viewDataBinding.layoutTypeUniver.visibility = View.VISIBLE
                        viewDataBinding.layoutTypeEtc.visibility = View.GONE
                        viewDataBinding.layoutTypeStudent.visibility = View.GONE
                        viewDataBinding.btnSignupConfirm.visibility = View.VISIBLE
                        viewDataBinding.btnSelectJobConfirm.visibility = View.GONE

                        viewDataBinding.signupTxt1.text = getString(R.string.txt_select_univer_title)
                        viewDataBinding.signupTxt2.text = getString(R.string.txt_select_univer_desc)

                        viewDataBinding.univerAgeEdit.setText(alreadyBirth)
                        if (isAlreadyBirth)
                            viewDataBinding.univerAgeAlready.visibility = View.VISIBLE
                        else
                            viewDataBinding.univerAgeAlready.visibility = View.GONE
                    }
                    // The other-job step reuses the category title strings and fills the other-job
                    // birth field.
                    JOB_NORMAL -> {

                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = "" + getString(R.string.txt_select_job_5)
                        viewDataBinding.selectJobForm.visibility = View.GONE
                        viewDataBinding.layoutTypeUniver.visibility = View.GONE
                        viewDataBinding.layoutTypeEtc.visibility = View.VISIBLE
                        viewDataBinding.layoutTypeStudent.visibility = View.GONE
                        viewDataBinding.btnSignupConfirm.visibility = View.VISIBLE
                        viewDataBinding.btnSelectJobConfirm.visibility = View.GONE

                        viewDataBinding.signupTxt1.text = getString(R.string.txt_select_job_title)
                        viewDataBinding.signupTxt2.text = getString(R.string.txt_select_job_desc)

                        viewDataBinding.etcAgeEdit.setText(alreadyBirth)
                        if (isAlreadyBirth)
                            viewDataBinding.etcAgeAlready.visibility = View.VISIBLE
                        else
                            viewDataBinding.etcAgeAlready.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The picker opens on today's month and day, a number of years back that depends on the step.
     * For example, JOB_MIDDLE opens 15 years before the current year, and step 0 keeps the current
     * year.
     */
    private fun setDatePicker(edit: EditText) {
        val yearOffset = when (profileStepIndex) {
            JOB_ELEMENT -> {
                9
            }
            JOB_MIDDLE -> {
                15
            }
            JOB_HIGH -> {
                18
            }
            JOB_COLLEGE -> {
                21
            }
            JOB_NORMAL -> {
                24
            }
            else -> {
                0
            }
        }
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        val dp = DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    val mothers: String
                    val days: String

                    // The listener's month is zero-based, so 1 is added before padding. Picking
                    // the third month on day 5 writes "-03-05" after the year, giving 10
                    // characters that the birth watcher accepts.
                    mothers = if (monthOfYear + 1 > 9) "" + (monthOfYear + 1) else "0" + (monthOfYear + 1)
                    days = if (dayOfMonth > 9) "" + dayOfMonth else "0" + dayOfMonth
                    edit.setText(year.toString() + "-" + mothers + "-" + days)
                }, year - yearOffset, month, day)
        dp.show()
    }

    /**
     * Sizes the major popup from the match count. More than 4 uses the fixed list_over_4 height, 1
     * to 4 wraps its content, and 0 or fewer hides the list and shows the not-found panel. For
     * example, 7 matches give the fixed height and 2 matches wrap.
     */
    private fun searchMajor(searchItmes: Int) {
        viewDataBinding.haveNotMajor.visibility = View.INVISIBLE
        viewDataBinding.univerMajorListForm.visibility = View.VISIBLE
        if (searchItmes > 4) {
            val params = viewDataBinding.univerMajorListForm.layoutParams
            params.height = resources.getDimension(R.dimen.list_over_4).toInt()
            viewDataBinding.univerMajorListForm.layoutParams = params
        } else if (searchItmes in 1..4) {
            val params = viewDataBinding.univerMajorListForm.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewDataBinding.univerMajorListForm.layoutParams = params
        } else {
            viewDataBinding.univerMajorListForm.visibility = View.GONE
            viewDataBinding.haveNotMajor.visibility = View.VISIBLE
        }
    }

    /**
     * More than 4 matches use the fixed height and 1 to 3 wrap. With 0 matches the list is hidden
     * and both the not-found panel and the request button are shown.
     */
    private fun searchUniversityList(searchItemCount: Int) {
        viewDataBinding.haveNotSchool.visibility = View.INVISIBLE
        viewDataBinding.univerListForm.visibility = View.VISIBLE
        if (searchItemCount > 4) {
            val params = viewDataBinding.univerListForm.layoutParams
            params.height = resources.getDimension(R.dimen.list_over_4).toInt()
            viewDataBinding.univerListForm.layoutParams = params
        } else if (searchItemCount in 1..3) {
            val params = viewDataBinding.univerListForm.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewDataBinding.univerListForm.layoutParams = params
        } else if (searchItemCount == 0) {
            viewDataBinding.univerListForm.visibility = View.GONE
            viewDataBinding.haveNotSchool.visibility = View.VISIBLE
            viewDataBinding.requestSchool.visibility = View.VISIBLE
        }
    }

    /**
     * Edit mode uses llNotStudentSchoolUpdate as its not-found panel and sign-up uses
     * haveNotStudentSchool, so each branch hides or shows only its own panel.
     */
    private fun searchSchoolList(searchItemCount: Int) {
        if (isEdit) {
            viewDataBinding.llNotStudentSchoolUpdate.visibility = View.INVISIBLE
        } else {
            viewDataBinding.haveNotStudentSchool.visibility = View.INVISIBLE
        }
        viewDataBinding.studentSchoolListForm.visibility = View.VISIBLE
        if (searchItemCount > 4) {
            val params = viewDataBinding.studentSchoolListForm.layoutParams
            params.height = resources.getDimension(R.dimen.list_over_4).toInt()
            viewDataBinding.studentSchoolListForm.layoutParams = params
        } else if (searchItemCount in 1..3) {
            val params = viewDataBinding.studentSchoolListForm.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewDataBinding.studentSchoolListForm.layoutParams = params
        } else if (searchItemCount == 0) {
            viewDataBinding.studentSchoolListForm.visibility = View.GONE
            if (isEdit) {
                viewDataBinding.llNotStudentSchoolUpdate.visibility = View.VISIBLE
            } else {
                viewDataBinding.haveNotStudentSchool.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On a detail step, back first closes any open popup. If the screen was opened straight onto a
     * detail form (editStepIndex above 0), back then leaves. Otherwise it resets all three forms
     * and returns to the category step, with Continue disabled. On the category step it leaves.
     */
    override fun onBackPressed() {
        if (isStep) {
            if (checkPopups()) {
                setDismissPopups()
            } else {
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
                    viewDataBinding.btnSelectJobConfirm.isEnabled = false
                    if (profileStepIndex == STEP_INDEX_CATEGORY) {
                        viewDataBinding.loginInclude.toolbarHeaderTxt.text = getString(R.string.txt_job_edit)
                    }
                    setStep(profileStepIndex)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stores the school list. With edit position 1 it primes the adapter and selects the user's
     * current school: step 4 uses the stored university and the other steps use the stored student
     * school, with missing values becoming "" and 0. For step 4 this chains into reqMajor and then
     * resMajor.
     */
    override fun resSchool(res: UniversityVO) {
        adapter.schoolItem = res

        if (isEdit && setpIndex == 1) {
            adapter.selectJob(profileStepIndex)
            if (profileStepIndex == 4) {
                selectSchool(Manager.User.info?.university?.name
                        ?: "", Manager.User.info?.university?.id ?: 0)
            } else {
                selectSchool(Manager.User.info?.student?.name
                        ?: "", Manager.User.info?.student?.id ?: 0)
            }
        }
    }

    /**
     * Stores the occupation list and, with edit position 1, preselects the stored occupation,
     * using "" and 0 when missing.
     */
    override fun resJob(res: List<OccupationsItem>) {
        jobAdapter.items = res

        if (isEdit && setpIndex == 1) {
            selectJob(Manager.User.info?.occupation?.name
                    ?: "", Manager.User.info?.occupation?.id ?: 0)
        }
    }

    /**
     * Preselects only when the loaded majors belong to the user's stored university and a
     * non-empty major with a non-zero id is stored; focus then goes to the school field. When
     * another university was picked, focus moves to the major field and the keyboard is shown.
     */
    override fun resMajor(res: List<MajorVO>) {
        majorAdapter.baseItems = res

        if (isEdit && setpIndex == 1 && profileStepIndex == 4 && schoolid == (Manager.User.info?.university?.id ?: 0)) {
            majorName = Manager.User.info?.university?.major ?: ""
            majorid = Manager.User.info?.university?.majorId?.toInt() ?: 0

            if (!TextUtils.isEmpty(majorName) && majorid != 0) {
                selectMajor(majorName, majorid)
            }
            viewDataBinding.univerEditFindSchool.requestFocus()
        } else {
            viewDataBinding.univerEditFindMajor.requestFocus()
            KeyboardUtils.show(viewDataBinding.univerEditFindMajor)
        }
    }

    /**
     * The dialog is prefilled with the typed major. OK sends the entered name with the current
     * schoolid, and the added major comes back through resAddMajor; Cancel only dismisses.
     */
    private fun requestMajorMessage() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.activity_signupstudent_dialog, null)
        builder.setView(dialogLayout)
        val dialogTitle = dialogLayout.findViewById<TextView>(R.id.dialog_title)
        dialogTitle.text = getString(R.string.dialog_major_title)

        val dect11 = dialogLayout.findViewById<TextView>(R.id.dialog_txt1)
        dect11.text = getString(R.string.dialog_txt2)

        val ok = dialogLayout.findViewById<TextView>(R.id.btn_right)
        val cancle = dialogLayout.findViewById<TextView>(R.id.btn_negative)

        val majorEt = dialogLayout.findViewById<EditText>(R.id.dialog_edittext)
        majorEt.hint = resources.getString(R.string.major_txt)
        majorEt.setText(viewDataBinding.univerEditFindMajor.text.toString())

        val dialog = builder.create()

        cancle.setOnClickListener {
            dialog.dismiss()
        }

        ok.setOnClickListener {
            presenter.reqAddMajor(MajorVO(campus_id = schoolid, major_name = majorEt.text.toString()))
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The hint matches the current level, and the field is prefilled from the student school
     * field. OK dismisses the dialog, then sends the name as a new university in the college step,
     * or as a new school with profileStepIndex as its level otherwise.
     */
    private fun requestSchoolMessage() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.activity_signupstudent_dialog, null)
        builder.setView(dialogLayout)

        val dect11 = dialogLayout.findViewById<TextView>(R.id.dialog_txt1)
        dect11.text = getString(R.string.dialog_txt1)

        val ok = dialogLayout.findViewById<TextView>(R.id.btn_right)
        val cancle = dialogLayout.findViewById<TextView>(R.id.btn_negative)

        val schoolEt = dialogLayout.findViewById<EditText>(R.id.dialog_edittext)
        when (profileStepIndex) {
            JOB_ELEMENT -> {
                schoolEt.setHint(R.string.txt_elementary_school)
                schoolEt.setText(viewDataBinding.studentSchoolEdit.text.toString())
            }
            JOB_MIDDLE -> {
                schoolEt.setHint(R.string.txt_middle_school)
                schoolEt.setText(viewDataBinding.studentSchoolEdit.text.toString())
            }
            JOB_HIGH -> {
                schoolEt.setHint(R.string.txt_high_school)
                schoolEt.setText(viewDataBinding.studentSchoolEdit.text.toString())
            }
            JOB_COLLEGE -> {
                schoolEt.setHint(R.string.school_txt)
                schoolEt.setText(viewDataBinding.studentSchoolEdit.text.toString())
            }
        }
        val dialog = builder.create()

        cancle.setOnClickListener {
            dialog.dismiss()
        }

        ok.setOnClickListener {
            dialog.dismiss()
            if (profileStepIndex == JOB_COLLEGE) {
                presenter.reqAddUniver(schoolEt.text.toString())
            } else {
                presenter.reqAddSchool(schoolEt.text.toString(), profileStepIndex)
            }
        }
        dialog.show()
    }

    /**
     * Selects the new university exactly as if it had been picked from the list, which also
     * requests its majors.
     */
    override fun resAddUniver(res: AddUniversityVO) {
        selectSchool(res.univ_name, res.univ_id)
        viewDataBinding.haveNotSchool.visibility = View.INVISIBLE
    }

    /**
     * Selects the new major, using "" and 0 when the response leaves name or id null.
     */
    override fun resAddMajor(res: ResAddMajor) {
        selectMajor(res.major_name ?: "", res.major_id ?: 0)
        viewDataBinding.haveNotMajor.visibility = View.INVISIBLE
    }

    /**
     * Selects the new school as if it had been picked from the list.
     */
    override fun resAddSchool(res: AddSchoolVO) {
        selectSchool(res.school_name, res.school_id)
        viewDataBinding.haveNotStudentSchool.visibility = View.INVISIBLE
    }

    /**
     * Only sets RESULT_OK and finishes; the caller decides what comes next.
     */
    private fun completeSignUpAndGotoMain() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun postUserInfoData() {
        val userData: UserDataUploadVO
        // The auth key becomes "" when SharedPreferencesUtil has none.
        val deviceInfo = LockScreenV2Repository.getDeviceGuid()

        val authKey = SharedPreferencesUtil.getAuthKey(this) ?: ""
        when (profileStepIndex) {
            JOB_NON_SELECT -> {
                return
            }
            JOB_ELEMENT -> {

                // The birth date is normalized for each kind. Hyphens are removed, empty input
                // returns silently, input under 8 characters shows a toast and returns, and
                // anything else is rebuilt from its first eight characters. For example,
                // "2010-07-03" becomes "20100703" and then "2010-07-03" again.
                val schoolBirth = viewDataBinding.studentAgeEdit.text.toString().replace("-", "")
                val birth: String
                if (TextUtils.isEmpty(schoolBirth)) {
                    return
                } else if (schoolBirth.length < 8) {
                    Toast.makeText(applicationContext, resources.getText(R.string.birthday_format), Toast.LENGTH_LONG).show()
                    return
                } else {
                    birth = schoolBirth.substring(0, 4) + "-" + schoolBirth.substring(4, 6) + "-" + schoolBirth.substring(6, 8)
                }

                // Gender is sent as 1 for Man and 2 otherwise, a null included. The school-level
                // payload carries the level and school id as strings, and !isEdit is passed in the
                // eighth slot.
                userData = UserDataUploadVO(
                        authKey,
                        birth,
                        if (selectGender == Gender.Man) 1 else 2,
                        null,
                        null,
                        UserDataUploadSchoolVO(profileStepIndex.toString(), schoolid.toString()), "",
                        !isEdit,
                        deviceInfo)
            }
            JOB_MIDDLE -> {

                val schoolBirth = viewDataBinding.studentAgeEdit.text.toString().replace("-", "")
                val birth: String
                if (TextUtils.isEmpty(schoolBirth)) {
                    return
                } else if (schoolBirth.length < 8) {
                    Toast.makeText(applicationContext, resources.getText(R.string.birthday_format), Toast.LENGTH_LONG).show()
                    return
                } else {
                    birth = schoolBirth.substring(0, 4) + "-" + schoolBirth.substring(4, 6) + "-" + schoolBirth.substring(6, 8)
                }
                userData = UserDataUploadVO(
                        authKey,
                        birth,
                        if (selectGender == Gender.Man) 1 else 2,
                        null,
                        null,
                        UserDataUploadSchoolVO(profileStepIndex.toString(), schoolid.toString()), "",
                        !isEdit,
                        deviceInfo)
            }
            JOB_HIGH -> {

                val schoolBirth = viewDataBinding.studentAgeEdit.text.toString().replace("-", "")
                val birth: String
                if (TextUtils.isEmpty(schoolBirth)) {
                    return
                } else if (schoolBirth.length < 8) {
                    Toast.makeText(applicationContext, resources.getText(R.string.birthday_format), Toast.LENGTH_LONG).show()
                    return
                } else {
                    birth = schoolBirth.substring(0, 4) + "-" + schoolBirth.substring(4, 6) + "-" + schoolBirth.substring(6, 8)
                }
                userData = UserDataUploadVO(
                        authKey,
                        birth,
                        if (selectGender == Gender.Man) 1 else 2,
                        null,
                        null,
                        UserDataUploadSchoolVO(profileStepIndex.toString(), schoolid.toString()), "",
                        !isEdit,
                        deviceInfo)
            }
            JOB_COLLEGE -> {

                val schoolBirth = viewDataBinding.univerAgeEdit.text.toString().replace("-", "")
                val birth: String
                if (TextUtils.isEmpty(schoolBirth)) {
                    return
                } else if (schoolBirth.length < 8) {
                    Toast.makeText(applicationContext, resources.getText(R.string.birthday_format), Toast.LENGTH_LONG).show()
                    return
                } else {
                    birth = schoolBirth.substring(0, 4) + "-" + schoolBirth.substring(4, 6) + "-" + schoolBirth.substring(6, 8)
                }
                // The university payload fills the slot left null by the school forms, carrying
                // the school and major ids.
                userData = UserDataUploadVO(
                        authKey,
                        birth,
                        if (selectGender == Gender.Man) 1 else 2,
                        UserDataUploadUniverVO(schoolid.toString(), majorid.toString()),
                        null,
                        null, "",
                        !isEdit,
                        deviceInfo)

            }
            JOB_NORMAL -> {

                val schoolBirth = viewDataBinding.etcAgeEdit.text.toString().replace("-", "")
                val birth: String
                if (TextUtils.isEmpty(schoolBirth)) {
                    return
                } else if (schoolBirth.length < 8) {
                    Toast.makeText(applicationContext, resources.getText(R.string.birthday_format), Toast.LENGTH_LONG).show()
                    return
                } else {
                    birth = schoolBirth.substring(0, 4) + "-" + schoolBirth.substring(4, 6) + "-" + schoolBirth.substring(6, 8)
                }
                // The other-job payload carries only the job id, in the occupation slot.
                userData = UserDataUploadVO(
                        authKey,
                        birth,
                        if (selectGender == Gender.Man) 1 else 2,
                        null,
                        UserDataUploadOccupationVO(jobId.toString()),
                        null, "",
                        !isEdit,
                        deviceInfo)
            }
            else -> return
        }

        // When sign-in data was passed at sign-up, the name and image uploads are requested before
        // the info update; the !! calls require both values.
        signInData?.let { itd ->
            presenter.postUpdateUserImage(itd.profileImage!!, itd.name!!)
            presenter.postProfileName(itd.name!!)
        }

        // Success is reported through resUserData; an exhausted change limit arrives through
        // exceedChangeInfo.
        presenter.reqUpdateInfo(userData, isEdit)
    }

    /**
     * Finishes with RESULT_OK, then hides the loading indicator.
     */
    override fun resUserData() {
        completeSignUpAndGotoMain()
        hideLoading()
    }

    /**
     * Shows the limit-reached dialog and keeps the screen open, so the user can go back or change
     * nothing.
     */
    override fun exceedChangeInfo() {
        SignUpTracking.showExceedModify()
        val dialogUtils = DialogUtil(this)
        dialogUtils.show(getString(R.string.txt_job_change_exceed_popup_title), getString(R.string.txt_job_change_exceed_popup_content))
    }
}

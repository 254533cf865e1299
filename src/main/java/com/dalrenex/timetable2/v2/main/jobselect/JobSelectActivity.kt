/*
 * Runs a two-step screen. The user first picks a category (JOB_ELEMENT through JOB_NORMAL), then a
 * school, a university plus major, or an occupation, and the result is submitted as a profile
 * update. Category buttons set selectJob, and tvSelect opens the detail step. There, text watchers
 * filter the adapters, and selectSchool, selectMajor or selectJob(name, id) record the pick in
 * selectJobId and selectMajorId. The clear icons double as "a pick was made" flags that checkEmpty
 * reads to enable tvCommit, which leads to a reminder panel whose tvModify builds the upload in
 * saveData. JobSelectPresenter makes every request and answers through the res* and
 * exceedChangeInfo callbacks, which update adapters or call the same select methods.
 */
package com.dalrenex.timetable2.v2.main.jobselect

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityJobSelectBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.JobSelectTracking
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.utils.DialogUtil

/**
 * Acts as the view half of JobSelectContract: the presenter is bound in onCreate, and each result
 * it delivers comes back through one of the overridden methods on this activity.
 */
class JobSelectActivity : BaseActivity(), JobSelectContract.View {


    /**
     * JOB_ELEMENT, JOB_MIDDLE and JOB_HIGH hold 1, 2 and 3, the same numbers setJob and
     * setSchoolNameAtEdit compare with the stored student school_type. saveData also sends
     * selectJob itself as the student's type, so these values must stay aligned with that field.
     */
    companion object {
        const val JOB_NON_SELECT = 0
        const val JOB_ELEMENT = 1
        const val JOB_MIDDLE = 2
        const val JOB_HIGH = 3
        const val JOB_COLLEGE = 4
        const val JOB_NORMAL = 5

        /**
         * Intent extra read in onCreate; when it is absent the screen behaves as ENTER_TYPE_FIRST,
         * which reports RESULT_CANCELED on back, while ENTER_TYPE_MODIFY lets a ctMain click close
         * the screen.
         */
        const val KEY_ENTER_TYPE = "key_enter_type"

        const val ENTER_TYPE_FIRST = 0
        const val ENTER_TYPE_MODIFY = 1
    }


    enum class Gender {
        Man, Woman
    }

    /**
     * Null after setJob resets it until a gender is assigned; saveData maps Man to 1 and anything
     * else, null included, to 2.
     */
    private var selectGender: Gender? = null

    private var enterType = ENTER_TYPE_FIRST


    private lateinit var viewDataBinding: ActivityJobSelectBinding

    /**
     * One of the JOB_* constants; decides which detail layout, adapter, enable rule and upload
     * shape are used.
     */
    private var selectJob = JOB_NON_SELECT

    /**
     * Names of the last picked school and major. The text watchers compare the field text with
     * them to tell a programmatic setText of a pick from user typing, and clear them as soon as
     * the text differs.
     */
    private var selectSchoolName = ""
    private var selectMajorName = ""
    private var selectJobName = ""

    private var jobAdapter: JobSelectItemAdapter = JobSelectItemAdapter(this)
    private var majorAdapter: JobSelectMajorItemAdapter = JobSelectMajorItemAdapter(this)
    private var normalAdapter: JobSelectNormalItemAdapter = JobSelectNormalItemAdapter(this)

    /**
     * Holds the picked school id, university id or occupation id depending on selectJob;
     * selectSchool and selectJob(name, id) both write it, while btAddMajor and saveData read it.
     */
    private var selectJobId = 0
    private var selectMajorId = 0
    private val presenter: JobSelectPresenter = JobSelectPresenter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_select)

        // Stretches the window to the full screen and slides it in from the bottom, with no exit
        // animation for the screen underneath.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overridePendingTransition(R.anim.slide_in_bottom, 0)

        JobSelectTracking.popupView()
        enterType = intent.getIntExtra(KEY_ENTER_TYPE, ENTER_TYPE_FIRST)


        // Must run before init, because init ends with presenter.reqSchool and its answer arrives
        // through resSchool.
        presenter.takeView(this)

        init()
    }

    private fun init() {

        // The detail panel stays disabled until the school field gets text; onTextChanged and
        // selectJob(name, id) enable it.
        viewDataBinding.ctSchoolDetail.isEnabled = false
        viewDataBinding.studentSchoolList.adapter = jobAdapter
        // All three labels show the same remaining-change count from Manager.User, read once here,
        // so they are not refreshed while this screen is open.
        viewDataBinding.tvRemainChange.text =
            "(변경 ${Manager.User.getJobChangeRemainCount()}회 남음)"


        viewDataBinding.tvCommit.text =
            getString(R.string.input_commit) + "(변경 ${Manager.User.getJobChangeRemainCount()}회 남음)"
        viewDataBinding.tvRemindLimitCnt.text =
            "변경 ${Manager.User.getJobChangeRemainCount()}회 남음"


        // Opens the occupation list in the JOB_NORMAL step, where tvHintJob takes the place of the
        // school edit text.
        viewDataBinding.tvHintJob.setOnClickListener {
            viewDataBinding.ctList.visibility = View.VISIBLE
        }

        // Turns major typing into a search. If the text still equals the picked major, as right
        // after selectMajor's setText, it only hides the list. Otherwise it drops the pick and its
        // clear icon, rechecks tvCommit and filters majorAdapter. Example: after a major is
        // picked, deleting one letter clears selectMajorName, hides ivMajorClear and so disables
        // tvCommit.
        viewDataBinding.etMajor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(input: Editable?) {
                val txt = input.toString()
                if (selectMajorName.isNotEmpty() && TextUtils.equals(txt, selectMajorName)) {
                    viewDataBinding.ctList.visibility = View.GONE
                    return
                } else {
                    selectMajorName = ""
                    viewDataBinding.ivMajorClear.visibility = View.GONE
                }
                checkEmpty()
                searchList(txt, majorAdapter.search(txt))
            }

            // Enables the major label, its underline and the major panel only while the field has
            // text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isNotEmpty()) {
                    viewDataBinding.belongMajorTxt.isEnabled = true
                    viewDataBinding.belongMajorTxtLine.isEnabled = true
                    viewDataBinding.ctSchoolMajor.isEnabled = true
                } else {
                    viewDataBinding.belongMajorTxt.isEnabled = false
                    viewDataBinding.belongMajorTxtLine.isEnabled = false
                    viewDataBinding.ctSchoolMajor.isEnabled = false
                }
            }
        })

        // Focusing the major field swaps the shared list to majorAdapter and offers btAddMajor in
        // place of btAddSchool.
        viewDataBinding.etMajor.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewDataBinding.studentSchoolList.adapter = majorAdapter
                viewDataBinding.btAddSchool.visibility = View.GONE
                viewDataBinding.btAddMajor.visibility = View.VISIBLE
                viewDataBinding.viewListLine.visibility = View.GONE
            }

        }


        viewDataBinding.etMajor.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(input: Editable?) {
                val txt = input.toString()
                if (selectMajorName.isNotEmpty() && TextUtils.equals(txt, selectMajorName)) {
                    viewDataBinding.ctList.visibility = View.GONE
                    return
                } else {
                    selectMajorName = ""
                    viewDataBinding.ivMajorClear.visibility = View.GONE
                }
                checkEmpty()
                searchList(txt, majorAdapter.search(txt))
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isNotEmpty()) {
                    viewDataBinding.belongMajorTxt.isEnabled = true
                    viewDataBinding.belongMajorTxtLine.isEnabled = true
                    viewDataBinding.ctSchoolMajor.isEnabled = true
                } else {
                    viewDataBinding.belongMajorTxt.isEnabled = false
                    viewDataBinding.belongMajorTxtLine.isEnabled = false
                    viewDataBinding.ctSchoolMajor.isEnabled = false
                }
            }
        })

        viewDataBinding.etMajor.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewDataBinding.studentSchoolList.adapter = majorAdapter
                viewDataBinding.btAddSchool.visibility = View.GONE
                viewDataBinding.btAddMajor.visibility = View.VISIBLE
                viewDataBinding.viewListLine.visibility = View.GONE
            }

        }
        // Same pattern for the school field, filtering jobAdapter. Hiding studentSchoolClear here
        // also makes checkEmpty disable etMajor in the university step.
        viewDataBinding.studentSchoolEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val txt = p0.toString()
                if (selectSchoolName.isNotEmpty() && TextUtils.equals(txt, selectSchoolName)) {
                    viewDataBinding.ctList.visibility = View.GONE
                    return
                } else {
                    selectSchoolName = ""
                    viewDataBinding.studentSchoolClear.visibility = View.GONE
                }
                checkEmpty()
                searchList(txt, jobAdapter.search(txt))
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isNotEmpty()) {
                    viewDataBinding.belongTxt.isEnabled = true
                    viewDataBinding.belongTxtLine.isEnabled = true
                    viewDataBinding.ctSchoolDetail.isEnabled = true
                } else {
                    viewDataBinding.belongTxt.isEnabled = false
                    viewDataBinding.belongTxtLine.isEnabled = false
                    viewDataBinding.ctSchoolDetail.isEnabled = false
                }
            }
        })
        // On focus the list returns to jobAdapter. Setting the field to its own text fires the
        // school watcher, so the list and the no-result panels are recomputed for the school
        // search rather than the major one.
        viewDataBinding.studentSchoolEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewDataBinding.studentSchoolList.adapter = jobAdapter
                val str = viewDataBinding.studentSchoolEdit.text.toString()
                viewDataBinding.studentSchoolEdit.setText(str)
                viewDataBinding.viewListLine.visibility = View.VISIBLE
                viewDataBinding.btAddSchool.visibility = View.VISIBLE
                viewDataBinding.btAddMajor.visibility = View.GONE

            }

        }
        // click wires the buttons, setJob preselects the stored category, and reqSchool loads the
        // school data that jobAdapter searches once resSchool stores it.
        click()
        setJob()
        presenter.reqSchool()
    }

    /**
     * Back from the detail step returns to the category step instead of closing. selectJob()
     * clears every category highlight, the detail panels are hidden, and setJob highlights the
     * stored category again. From the category step it closes, reporting RESULT_CANCELED only on
     * first entry.
     */
    override fun onBackPressed() {
        if (viewDataBinding.ctSchoolDetail.visibility == View.VISIBLE) {
            selectJob = JOB_NON_SELECT
            selectJob()

            viewDataBinding.llJob.visibility = View.VISIBLE
            viewDataBinding.ctSchoolDetail.visibility = View.GONE
            viewDataBinding.ctSchoolMajor.visibility = View.GONE
            viewDataBinding.ctList.visibility = View.GONE
            viewDataBinding.ctNoSchool.visibility = View.GONE
            viewDataBinding.llNoSchoolForStudent.visibility = View.GONE
            viewDataBinding.tvCommit.visibility = View.GONE
            viewDataBinding.llGender.visibility = View.GONE
            setJob()
        } else {
            if (enterType == ENTER_TYPE_FIRST) {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    /**
     * Preselects the category from Manager.User. Student school_type 1 to 3 maps to JOB_ELEMENT to
     * JOB_HIGH, a university student to JOB_COLLEGE, and a worker to JOB_NORMAL. An unknown type
     * or missing info leaves selectJob as it was, and tvSelect is enabled only when a category is
     * set.
     */
    private fun setJob() {
        selectGender = null

        viewDataBinding.tvMan.isSelected = false
        viewDataBinding.tvWoman.isSelected = false

        Manager.User.let {
            if (it.info != null) {
                if (it.isStudent()) {
                    val type = it.info!!.student?.school_type
                    when (type) {
                        1 -> {
                            viewDataBinding.tvElement.isSelected = true
                            selectJob = JOB_ELEMENT
                        }
                        2 -> {
                            viewDataBinding.tvMiddle.isSelected = true
                            selectJob = JOB_MIDDLE
                        }
                        3 -> {
                            viewDataBinding.tvHigh.isSelected = true
                            selectJob = JOB_HIGH
                        }
                    }
                } else if (it.isUniversityStudent()) {
                    viewDataBinding.tvCollege.isSelected = true
                    selectJob = JOB_COLLEGE
                } else if (it.isWorker()) {
                    viewDataBinding.tvEtc.isSelected = true
                    selectJob = JOB_NORMAL
                }
            }
        }

        viewDataBinding.tvSelect.isEnabled = !(selectJob == JOB_NON_SELECT)
    }

    private fun click() {

        // The gender buttons exclude each other and feed the selectGender check in checkEmpty.
        viewDataBinding.tvMan.setOnClickListener {
            selectGender = Gender.Man
            viewDataBinding.tvMan.isSelected = true
            viewDataBinding.tvWoman.isSelected = false
            checkEmpty()
        }

        viewDataBinding.tvWoman.setOnClickListener {
            selectGender = Gender.Woman
            viewDataBinding.tvMan.isSelected = false
            viewDataBinding.tvWoman.isSelected = true
            checkEmpty()

        }

        viewDataBinding.tvHintJob.setOnClickListener {
            viewDataBinding.ctList.visibility = View.VISIBLE
        }

        // A click on ctMain closes the screen only in modify mode, and sets no result.
        viewDataBinding.ctMain.setOnClickListener {
            if (enterType == ENTER_TYPE_MODIFY) {
                finish()
            }
        }

        // Each category button first clears all highlights and the limit guide through
        // selectJob(), which also enables tvSelect, and then highlights itself.
        viewDataBinding.tvElement.setOnClickListener {
            selectJob = JOB_ELEMENT
            selectJob()
            it.isSelected = true
        }

        viewDataBinding.tvMiddle.setOnClickListener {
            selectJob = JOB_MIDDLE
            selectJob()
            it.isSelected = true
        }

        viewDataBinding.tvHigh.setOnClickListener {
            selectJob = JOB_HIGH
            selectJob()
            it.isSelected = true

        }

        viewDataBinding.tvCollege.setOnClickListener {
            selectJob = JOB_COLLEGE
            selectJob()
            it.isSelected = true

        }

        viewDataBinding.tvEtc.setOnClickListener {
            selectJob = JOB_NORMAL
            selectJob()
            it.isSelected = true
        }

        viewDataBinding.tvSelect.setOnClickListener {
            JobSelectTracking.jobSelect()
            // Gender is taken from the stored user rather than from the buttons: 2 gives Woman and
            // any other value gives Man. So selectGender is never null from here on, and llGender
            // stays hidden.
            Manager.User.getUserGender().let {
                selectGender = if (Manager.User.getUserGender() == 2) {
                    Gender.Woman
                } else {
                    Gender.Man
                }
            }

            viewDataBinding.llGender.visibility = View.GONE

            viewDataBinding.llJob.visibility = View.GONE
            viewDataBinding.ctSchoolDetail.visibility = View.VISIBLE
            viewDataBinding.tvCommit.visibility = View.VISIBLE
            viewDataBinding.tvSchoolLimitGuide.visibility = View.VISIBLE



            // Other work shows tvHintJob with the occupation list from reqJob. tvCommit is
            // disabled first, so only a preselected or picked job enables it again through
            // checkEmpty. Every school category searches jobAdapter, initialized for selectJob,
            // and the university step also shows the major panel.
            when (selectJob) {
                JOB_NORMAL -> {
                    viewDataBinding.tvCommit.isEnabled = false
                    setNormal()
                    viewDataBinding.studentSchoolList.adapter = normalAdapter
                    presenter.reqJob()
                }
                else -> {
                    JobSelectTracking.schoolSelectView()
                    viewDataBinding.studentSchoolEdit.visibility = View.VISIBLE
                    viewDataBinding.tvHintJob.visibility = View.GONE

                    viewDataBinding.btAddSchool.visibility = View.VISIBLE
                    viewDataBinding.btAddMajor.visibility = View.GONE

                    jobAdapter.initItems(selectJob)
                    if (selectJob == JOB_COLLEGE) { //대학생이면
                        setMajorAtEdit()
                        viewDataBinding.ctSchoolMajor.visibility = View.VISIBLE
                    } else { //대학생이 아니면
                        setSchoolNameAtEdit()
                    }
                }

            }
        }


        // Commit does not upload anything. It hides both keyboards and the form and shows
        // llRemind, whose tvModify runs saveData and whose tvCancel closes without saving.
        viewDataBinding.tvCommit.setOnClickListener {
            KeyboardUtils.hide(viewDataBinding.studentSchoolEdit)
            KeyboardUtils.hide(viewDataBinding.etMajor)
            viewDataBinding.ctSchoolDetail.visibility = View.GONE
            viewDataBinding.llMain.visibility = View.GONE
            viewDataBinding.llRemind.visibility = View.VISIBLE

            JobSelectTracking.comfirmClick()
        }

        viewDataBinding.tvModify.setOnClickListener {
            JobSelectTracking.clickModifyCntGuide()

            saveData()
        }

        viewDataBinding.tvCancel.setOnClickListener {
            finish()
        }


        // Asks for a new school name, prefilled with the current search text. University adds go
        // to reqAddUniversity and other categories to reqAddSchool with selectJob as the type.
        // ctNoSchool is shown at once, and both answers pick the new entry through selectSchool.
        viewDataBinding.btAddSchool.setOnClickListener {
            JobSelectTracking.schoolAddClick()
            val mBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val mRoot = inflater.inflate(R.layout.activity_signupstudent_dialog, null)
            mBuilder.setView(mRoot)

            val dialogText = mRoot.findViewById<TextView>(R.id.dialog_txt1)
            dialogText.text = getString(R.string.dialog_txt1)

            val accept = mRoot.findViewById<TextView>(R.id.btn_right)
            val cancel = mRoot.findViewById<TextView>(R.id.btn_negative)
            val editText = mRoot.findViewById<EditText>(R.id.dialog_edittext)
            editText.setText(viewDataBinding.studentSchoolEdit.text.toString())
            val mAlertDialog = mBuilder.create()

            cancel.setOnClickListener {
                mAlertDialog.dismiss()
            }
            accept.setOnClickListener {
                mAlertDialog.dismiss()
                JobSelectTracking.schoolAddConfirmClick()

                if (selectJob == JOB_COLLEGE) {
                    presenter.reqAddUniversity(editText.text.toString())
                } else {
                    presenter.reqAddSchool(editText.text.toString(), selectJob)
                }
                viewDataBinding.ctNoSchool.visibility = View.VISIBLE

            }
            mAlertDialog.show()
        }


        // Adds a major under the picked university by passing selectJobId as campus_id, so it
        // relies on selectSchool having run. resAddMajor then picks the new major through
        // selectMajor.
        viewDataBinding.btAddMajor.setOnClickListener {
            val mBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val mRoot = inflater.inflate(R.layout.activity_signupstudent_dialog, null)
            mBuilder.setView(mRoot)

            mRoot.findViewById<TextView>(R.id.dialog_title).text = getString(R.string.dialog_major_title)

            val dialogText = mRoot.findViewById<TextView>(R.id.dialog_txt1)
            dialogText.text = getString(R.string.dialog_txt2)

            val accept = mRoot.findViewById<TextView>(R.id.btn_right)
            val cancel = mRoot.findViewById<TextView>(R.id.btn_negative)
            val editText = mRoot.findViewById<EditText>(R.id.dialog_edittext)
            editText.setText(viewDataBinding.etMajor.text.toString())
            val mAlertDialog = mBuilder.create()

            cancel.setOnClickListener {
                mAlertDialog.dismiss()
            }
            accept.setOnClickListener {
                mAlertDialog.dismiss()
                presenter.reqAddMajor(
                    MajorVO(
                        campus_id = selectJobId,
                        major_name = editText.text.toString()
                    )
                )
                viewDataBinding.ctNoSchool.visibility = View.VISIBLE

            }
            mAlertDialog.show()
        }
    }

    /**
     * Called by the presenter; shows a dialog with the exceed-change title and text and leaves the
     * screen open.
     */
    override fun exceedChangeInfo() {
        SignUpTracking.showExceedModify()
        DialogUtil(this).show(
            getString(R.string.txt_job_change_exceed_popup_title),
            getString(R.string.txt_job_change_exceed_popup_content)
        )
    }

    /**
     * Prepares the occupation step: the job label replaces the school label and tvHintJob stands
     * in for the edit text. A worker's stored occupation is preselected, with id 0 when it has
     * none, and without user info the method returns early.
     */
    private fun setNormal() {
        viewDataBinding.tvHintJob.setTextColor(ContextCompat.getColor(this, R.color.main_disable_color))
        viewDataBinding.belongTxt.text = getString(R.string.job_txt)
        viewDataBinding.studentSchoolEdit.visibility = View.GONE
        viewDataBinding.tvHintJob.visibility = View.VISIBLE
        if (Manager.User.isWorker()) {
            Manager.User.let {
                val info = it.info ?: return
                val jobName = it.getJobName(this)
                val jobId = info.occupation?.id ?: 0
                selectJob(jobName, jobId)
            }
        }

    }

    /**
     * Prepares the university step. For a stored university student, majorId is parsed from the
     * stored string, and an empty or null value gives 0. selectSchool runs before selectMajor
     * because it empties etMajor and requests the major list; the reverse order would wipe the
     * restored major.
     */
    private fun setMajorAtEdit() {
        viewDataBinding.belongTxt.text = getString(R.string.school_txt)
        viewDataBinding.studentSchoolEdit.hint = getString(R.string.find_yourschool)
        viewDataBinding.studentSchoolEdit.setText("")


        Manager.User.let {


            if (it.isUniversityStudent()) {
                val major = it.info?.university?.majorId
                val majorId = if (TextUtils.isEmpty(major) || major == null) 0 else Integer.parseInt(major)
                val schoolName = Manager.User.info?.university?.name ?: ""
                val universityId = Manager.User.info?.university?.id ?: 0
                selectSchool(schoolName, universityId)

                val majorName = Manager.User.info?.university?.major ?: ""
                selectMajor(majorName, majorId)
            } else {
                viewDataBinding.etMajor.setText("")
            }
        }
    }

    /**
     * Restores the stored school only when its school_type equals the chosen category. For
     * example, a stored type 3 with JOB_MIDDLE (2) clears the field instead, and a missing type
     * becomes -1, which matches no category.
     */
    private fun setSchoolNameAtEdit() {
        viewDataBinding.belongTxt.text = getString(R.string.school)
        viewDataBinding.studentSchoolEdit.hint = getString(R.string.find_school)

        Manager.User.let {
            if (it.isStudent()) {
                //현재 구멍난 정보 다시 넣어줍니다.
                if (it.info?.student?.school_type ?: -1 == selectJob) {
                    val schoolName = Manager.User.info?.student?.name ?: ""
                    val schoolId = Manager.User.info?.student?.id ?: 0
                    selectSchool(schoolName, schoolId)
                } else {
                    viewDataBinding.studentSchoolEdit.setText("")
                }
            } else {
                viewDataBinding.studentSchoolEdit.setText("")
            }
        }
    }


    /**
     * Only stores the school data for jobAdapter to search; no list appears until the user types.
     */
    override fun resSchool(res: UniversityVO) {
        jobAdapter.schoolItem = res
    }

    /**
     * The occupation list from reqJob is shown as soon as it arrives.
     */
    override fun resJob(res: List<OccupationsItem>) {
        viewDataBinding.ctList.visibility = View.VISIBLE
        normalAdapter.items = res
    }

    /**
     * A newly added school is picked at once, as if it had been chosen from the list, and the
     * no-result panel is hidden.
     */
    override fun resAddSchool(res: AddSchoolVO) {
        KeyboardUtils.hide(viewDataBinding.studentSchoolEdit)
        viewDataBinding.ctNoSchool.visibility = View.GONE
        selectSchool(res.school_name, res.school_id)
    }

    override fun resAddUniver(res: AddUniversityVO) {
        KeyboardUtils.hide(viewDataBinding.studentSchoolEdit)
        selectSchool(res.univ_name, res.univ_id)
    }

    /**
     * A missing major_id becomes 0.
     */
    override fun resAddMajor(res: ResAddMajor) {
        KeyboardUtils.hide(viewDataBinding.etMajor)
        viewDataBinding.ctNoSchool.visibility = View.GONE
        selectMajor(res.major_name.toString(), res.major_id ?: 0)
    }


    /**
     * Builds the upload from the current picks. Exactly one of university, occupation or student
     * is filled, depending on selectJob, and the same selectJobId serves as the university,
     * occupation or school id. came_from is always "meal" and isNew is false. Example: JOB_HIGH
     * with school id 57 sends student = ("3", "57").
     */
    private fun saveData() {

        val type = "meal"

        val authKey = SharedPreferencesUtil.getAuthKey(this)
        val birth = Manager.User.getUserBirth()
        val uDeivce = LockScreenV2Repository.getDeviceGuid()



        val gender = if (selectGender == Gender.Man) {
            1
        } else {
            2
        }

        val user =
            when (selectJob) {
                JOB_COLLEGE -> {
                    UserDataUploadVO(
                        authorization = authKey,
                        birth = birth,
                        gender = gender,
                        university = UserDataUploadUniverVO(selectJobId.toString(), selectMajorId.toString()),
                        occupation = null,
                        student = null,
                        came_from = type,
                        isNew = false,
                        token = uDeivce
                    )
                }
                JOB_NORMAL -> {
                    UserDataUploadVO(
                        authorization = authKey,
                        birth = birth,
                        gender = gender,
                        university = null,
                        occupation = UserDataUploadOccupationVO(selectJobId.toString()),
                        student = null,
                        came_from = type,
                        isNew = false,
                        token = uDeivce
                    )
                }
                else -> {
                    UserDataUploadVO(
                        authorization = authKey,
                        birth = birth,
                        gender = gender,
                        university = null,
                        occupation = null,
                        student = UserDataUploadSchoolVO(selectJob.toString(), selectJobId.toString()),
                        came_from = type,
                        isNew = false,
                        token = uDeivce
                    )
                }
            }

        // On a result, resUpdateInfo closes the screen with RESULT_OK.
        presenter.reqUpdateInfo(user)
    }

    override fun resUpdateInfo(res: LoginResultVO) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Records a school or university pick. selectSchoolName is set before setText so the watcher
     * sees a match, keeps the list hidden and leaves the clear icon shown. For a university it
     * enables and empties etMajor, whose watcher then drops any earlier major pick, and loads the
     * majors for this id. Other categories only recheck tvCommit.
     */
    fun selectSchool(name: String, selectJobId: Int) {
        selectSchoolName = name
        this.selectJobId = selectJobId
        viewDataBinding.studentSchoolClear.visibility = View.VISIBLE
        viewDataBinding.ctList.visibility = View.GONE
        viewDataBinding.studentSchoolEdit.setText(name)
        viewDataBinding.studentSchoolEdit.setSelection(name.length)

        if (selectJob == JOB_COLLEGE) {
            viewDataBinding.btAddMajor.visibility = View.VISIBLE
            viewDataBinding.etMajor.isEnabled = true
            viewDataBinding.etMajor.setText("")
            viewDataBinding.btAddSchool.visibility = View.GONE
            presenter.reqMajor("", selectJobId.toString())
        } else {
            checkEmpty()
        }
    }

    /**
     * Uses the same ordering as selectSchool, for the major field; checkEmpty can then enable
     * tvCommit.
     */
    fun selectMajor(name: String, selectMajorId: Int) {
        selectMajorName = name
        this.selectMajorId = selectMajorId
        viewDataBinding.ivMajorClear.visibility = View.VISIBLE
        viewDataBinding.ctList.visibility = View.GONE
        viewDataBinding.etMajor.setText(name)
        viewDataBinding.etMajor.setSelection(name.length)
        checkEmpty()
    }


    /**
     * Records an occupation pick. It shows the name in tvHintJob and makes studentSchoolClear
     * visible, which checkEmpty uses as the pick flag even though the school edit text is hidden
     * in this step.
     */
    fun selectJob(name: String, selectJobId: Int) {
        viewDataBinding.belongTxt.isEnabled = true
        viewDataBinding.belongTxtLine.isEnabled = true
        viewDataBinding.ctSchoolDetail.isEnabled = true
        selectJobName = name
        this.selectJobId = selectJobId
        viewDataBinding.tvHintJob.text = name
        viewDataBinding.tvHintJob.setTextColor(ContextCompat.getColor(this, R.color.black))
        viewDataBinding.studentSchoolClear.visibility = View.VISIBLE
        viewDataBinding.ctList.visibility = View.GONE
        checkEmpty()

    }

    /**
     * Focusing etMajor switches the shared list to majorAdapter through its focus listener before
     * the new majors are set.
     */
    override fun resMajor(res: List<MajorVO>) {
        viewDataBinding.etMajor.requestFocus()
        majorAdapter.baseItems = res

    }


    /**
     * Clears all category highlights and the limit guide and enables tvSelect. Callers then either
     * highlight one button or, as in onBackPressed, let setJob recompute tvSelect.
     */
    private fun selectJob() {
        viewDataBinding.tvElement.isSelected = false
        viewDataBinding.tvMiddle.isSelected = false
        viewDataBinding.tvHigh.isSelected = false
        viewDataBinding.tvCollege.isSelected = false
        viewDataBinding.tvEtc.isSelected = false

        viewDataBinding.tvSchoolLimitGuide.visibility = View.GONE
        viewDataBinding.tvSelect.isEnabled = true
    }

    /**
     * Enables tvCommit from the clear icons' visibility, which stands for "a pick was made". The
     * university step needs a school, a major and a gender, and etMajor is usable only once a
     * school is picked. Other categories need a school or job plus a gender.
     */
    private fun checkEmpty() {
        if (selectJob == JOB_COLLEGE) {

            viewDataBinding.etMajor.isEnabled =
                viewDataBinding.studentSchoolClear.visibility == View.VISIBLE
            viewDataBinding.tvCommit.isEnabled =
                (viewDataBinding.studentSchoolClear.visibility == View.VISIBLE
                        && viewDataBinding.ivMajorClear.visibility == View.VISIBLE
                        && selectGender != null)


        } else {
            viewDataBinding.tvCommit.isEnabled =
                viewDataBinding.studentSchoolClear.visibility == View.VISIBLE && selectGender != null
        }
    }


    /**
     * it is the value returned by an adapter's search. Zero hides the list and shows the matching
     * no-result panel (ctNoSchool for university, llNoSchoolForStudent otherwise), but only when
     * the text is not empty. Any other value shows the list and hides that panel. Example: typing
     * an unknown name with JOB_HIGH shows llNoSchoolForStudent, and clearing the field hides it.
     */
    private fun searchList(txt: String, it: Int) {
        when (it) {
            0 -> {
                viewDataBinding.ctList.visibility = View.GONE
                if (txt.isNotEmpty()) {
                    if (selectJob == JOB_COLLEGE) {
                        viewDataBinding.ctNoSchool.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.llNoSchoolForStudent.visibility = View.VISIBLE
                    }
                } else {
                    if (selectJob == JOB_COLLEGE) {
                        viewDataBinding.ctNoSchool.visibility = View.GONE
                    } else {
                        viewDataBinding.llNoSchoolForStudent.visibility = View.GONE
                    }
                }
            }
            else -> {
                viewDataBinding.ctList.visibility = View.VISIBLE
                if (selectJob == JOB_COLLEGE) {
                    viewDataBinding.ctNoSchool.visibility = View.GONE
                } else {
                    viewDataBinding.llNoSchoolForStudent.visibility = View.GONE
                }
            }
        }
    }
}

package com.dalrenex.timetable2.v2.singup

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.UserDataUploadOccupationVO
import com.dalrenex.timetable2.v2.model.UserDataUploadSchoolVO
import com.dalrenex.timetable2.v2.model.UserDataUploadUniverVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.utils.DialogUtil

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    private val presenter = SignUpWithSNSPresenter()

    private var selectGender :Gender? = null

    private lateinit var majorAdapter: SignUpMajorItemAdapter

    private var signInData: SignInVO?= null

    private var setpIndex = 0

    private var jobId: Int = 0

    private var profileStepIndex = 0 // 0: 직업선택 1: 초등학생 2: 중학생 3: 고등학생 4: 대학생 5: 기타

    private var isEdit = false

    private var majorid = 0

    private var majorName = ""

    private var schoolid = 0


    enum class Gender { Man, Woman }

    override fun resMajor(res: List<MajorVO>) {
        // The adapter gets the full list first so that selectMajor below can work on loaded items.
        majorAdapter.setBaseItems(res)
        when {
            // Only when editing a university profile on step 1 is the saved major restored; every
            // other case moves focus to the major search field and opens the keyboard instead.
            isEdit && setpIndex == 1 && profileStepIndex == 4 -> {
                majorName = "${Manager.User.info?.university?.major ?: ""}"
                // Both values are read from the cached user info; a missing majorId becomes 0,
                // which the check below treats as no saved major.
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
        // The dialog is prefilled with what the user already typed in the search field, so they
        // need not retype it.
        majorEdit.setText(findViewById<EditText>(R.id.univer_edit_find_major).text.toString())
        var dialog = builder.create()
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener {
            // The new major is tied to the currently selected university through schoolid, so a
            // school must be chosen before this dialog is useful.
            presenter.reqAddMajor(MajorVO(majorName = majorEdit.text.toString(), univ_id = schoolid))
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
        // Steps 1 to 3 share the student school field and differ only in hint; step 4 reads the
        // university field instead.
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
        btnOk.setOnClickListener {
            // The dialog is dismissed before the request, so a failing request leaves no dialog
            // open.
            dialog.dismiss()
            // Universities and other schools go to different presenter calls; only the school call
            // carries the step index as its level.
            if (profileStepIndex == 4) {
                presenter.reqAddUniver(schoolEdit.text.toString())
            } else {
                presenter.reqAddSchool(schoolEdit.text.toString(), profileStepIndex)
            }
        }
        dialog.show()
    }

    override fun resAddUniver(res: AddUniversityVO) {
        selectSchool(res.univ_name, res.univ_id)
        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
    }

    override fun resAddMajor(res: ResAddMajor) {
        // A null name or id from the server becomes an empty string or 0.
        selectMajor(res.major_name ?: "", res.major_id ?: 0)
        findViewById<RelativeLayout>(R.id.have_not_major).visibility = View.INVISIBLE
    }

    override fun resAddSchool(res: AddSchoolVO) {
        selectSchool(res.school_name, res.school_id)
        findViewById<RelativeLayout>(R.id.have_not_student_school).visibility = View.INVISIBLE
    }

    private fun postUserInfoData() {
        val deviceId = LockScreenV2Repository.deviceGuid
        val authKey = SharedPreferencesUtil.getAuthKey(this@SignUpActivityWithSNS) ?: ""
        // profileStepIndex 0 is the occupation-picking step, so there is no profile form to read
        // yet and nothing is uploaded.
        if (profileStepIndex == 0)
            return
        // Only Gender.Man maps to 1; a null selectGender (no choice made) falls through to 2
        // together with Woman.
        val genderIndex = if (selectGender == Gender.Man) 1 else 2
        val data: UserDataUploadVO

        // Exactly one of the university, occupation or school parts is non-null, chosen by
        // profileStepIndex; 4 is university, 5 is other, and 1 to 3 fall to the school branch.
        when{

            profileStepIndex == 4 -> {
                val age = findViewById<EditText>(R.id.univer_age_edit).text.toString()
                // An empty age aborts the whole upload silently; the presenter is never called, so
                // no error reaches the user from here.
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

    override fun exceedChangeInfo() {
        SignUpTracking.showExceedModify()
        DialogUtil(this).show(
            getString(R.string.txt_job_change_exceed_popup_title),
            getString(R.string.txt_job_change_exceed_popup_content)
        )
    }

    private fun completeSignUpAndGotoMain() {
        // Marks sign-up as done and drops the resign-up marker before leaving, in both the edit
        // and first-run paths.
        getPref().put("complete", true)
        getPref().remove("resign_up")

        // In edit mode the caller gets RESULT_OK and this screen closes; MainActivity is not
        // started again.
        if (isEdit) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            TSApplication.rxEventBus.post(SignUpSignal(true))
            // Passing zero for both animations turns off the transition into MainActivity.
            overridePendingTransition(0, 0)

            startActivity(Intent(this@SignUpActivityWithSNS,
                MainActivity::class.java).apply {
                putExtra("KEY_IS_LOGIN_START", true)
                // signInData must be set on the first-run path, otherwise this line throws.
                putExtra(UserSignInActivity.KEY_PUBLIC_TIMETABLE_CODE, signInData!!.timeTableCode)
            })
            finish()
        }
    }

    /**
     * Clears the student school choice and disables the belong fields so a stale selection is not
     * shown after switching steps.
     */
    private fun initStudentStatus() {
        findViewById<TextView>(R.id.signup_belong_view_form).isEnabled = false
        findViewById<TextView>(R.id.belong_txt).isEnabled = false
        findViewById<TextView>(R.id.belong_txt_line).isEnabled = false
        findViewById<EditText>(R.id.student_school_edit).setText("")
        findViewById<ImageView>(R.id.student_school_clear).visibility = View.INVISIBLE
    }

    /**
     * Resets both school and major, since a major is only valid for the university it was chosen
     * under.
     */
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

}

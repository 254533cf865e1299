package com.dalrenex.timetable2.v2.singup

import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.OccupationsItem
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Registration screen for sign-ups through SNS. Click handlers are set up in setClick, and job
 * items arrive through resJob.
 */
class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {

    enum class Gender {
        Man,
        Woman
    }

    /**
     * Job option picked in the job step, 1 to 5 from the select_job_N buttons. It stays -1 until
     * one of them is tapped.
     */
    private var profileStepIndex = -1
    /**
     * Gender is shared by the university, student and etc sections, so tapping in any one of them
     * overwrites it. It stays null until a gender button is tapped.
     */
    private var selectGender: Gender? = null
    /**
     * resJob only pre-selects the user's occupation when this equals 1.
     */
    private var setpIndex = 0

    private lateinit var adapter: SignUpSchoolItemsAdapter
    private lateinit var jobAdapter: SignUpJobItemAdapter
    /**
     * When true, the IA_Job_Click tracking event is skipped, and resJob pre-selects the stored
     * occupation.
     */
    var isEdit = false

    /**
     * Every subscription is passed to addDisposable. Each handler observes on the main thread
     * because it changes view selection state.
     */
    private fun setClick() {

        // The two university gender views act as a pair: selecting one deselects the other, and
        // then the confirm state is re-evaluated.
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


        // selectJob() runs before the tapped view is marked selected, so whatever selectJob
        // changes cannot undo this selection.
        findViewById<TextView>(R.id.select_job_1).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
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


        // If confirm is tapped before any job option, profileStepIndex is still -1. That value
        // goes to adapter.selectJob and setStep unchanged.
        findViewById<Button>(R.id.btn_select_job_confirm).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isEdit) {
                    SignUpTracking.postFirebaseAction("IA_Job_Click")
                }
                // Option 5 is the only one not forwarded to the school items adapter. setStep
                // still receives it.
                if (profileStepIndex != 5) {
                    adapter.selectJob(profileStepIndex)
                }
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

        // The student section reuses the same school request flow as request_school.
        findViewById<Button>(R.id.request_student_school).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestSchoolMessage()
            }.apply { addDisposable(this) }

    }


    /**
     * Items are set on the job adapter first, so they are already present when the stored
     * occupation is selected below.
     */
    override fun resJob(res: List<OccupationsItem>) {
        jobAdapter.setItems(res)

        if (isEdit) {
            if (this.setpIndex == 1) {
                // If the user info or occupation is missing, this passes an empty name and id 0.
                selectJob(Manager.User.info?.occupation?.name ?: "", Manager.User.info?.occupation?.id ?: 0)
            }
        }
    }
}

package com.dalrenex.timetable2.v2.singup

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.PermissionUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.model.SignInVO
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {


    private var isEdit = false

    private fun initUI() {
        // The gender-specific sections are shown only while the user has no gender on record; once
        // one is stored they stay hidden.
        if (Manager.User.getInfo()?.gender == null) {
            findViewById<LinearLayout>(R.id.llGenderEtc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llGenderStudent).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llGenderUnivercity).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llGenderEtc).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llGenderStudent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llGenderUnivercity).visibility = View.GONE
        }
        // isEdit switches the screen between job editing and first-time sign-up. It changes the
        // change-limit notes, the toolbar buttons, the confirm label and the step circles.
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
            // The label ends with the remaining job-change count, e.g. 2 gives "...(변경 2회 남음)".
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
        // throttleFirst keeps only the first tap in each 1000 ms window, so a quick double tap
        // cannot call onJobType twice. onJobType runs only after PermissionUtils.checkInfoNAccept
        // returns true.
        addDisposable(
            RxView.clicks(findViewById<Button>(R.id.btn_signup_confirm))
                .map(VoidToUnit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (PermissionUtils.checkInfoNAccept(this@SignUpActivityWithSNS)) {
                        onJobType()
                    }
                }
        )
        // A tap on the background layout hides the soft keyboard opened by the school search
        // field.
        addDisposable(
            RxView.clicks(findViewById<RelativeLayout>(R.id.parentlayout)).map(VoidToUnit).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                KeyboardUtils.hide(findViewById<EditText>(R.id.univer_edit_find_school))
            }
        )

        // Only one of these two buttons is visible in a given mode, but both lead to the same back
        // handling.
        findViewById<ImageView>(R.id.toolbar_close_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.login_back_button).setOnClickListener { onBackPressed() }
    }

    private fun searchMajor(count: Int) {
        // The not-found row is set INVISIBLE first, so it keeps its space until the count decides
        // between the list and the empty state.
        findViewById<RelativeLayout>(R.id.have_not_major).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.univer_major_list_form).visibility = View.VISIBLE
        // Above 4 results the list height is capped at the list_over_4 dimension so it scrolls
        // rather than pushing the form down. With 1 to 4 it wraps its content.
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

    private fun searchUniversityList(count: Int) {
        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.univer_list_form).visibility = View.VISIBLE
        if (count > 4) {
            val params1 = findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams
            params1.height = this.resources.getDimension(R.dimen.list_over_4).toInt()
            findViewById<RelativeLayout>(R.id.univer_list_form).layoutParams = params1
        } else {
            // With a count above 4 the list height is fixed to list_over_4; with 1 to 3 it wraps
            // its content. With 0 the list is hidden and the not-found row and request_school
            // button are shown.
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

    private fun searchSchoolList(count: Int) {
        // Edit mode and sign-up use different empty-state views, so the one that matches isEdit is
        // reset here and shown again when the count is 0.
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
            // A count of 1 to 3 makes the list wrap its content. A count of 0 hides the list and
            // shows the empty row for the current mode.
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

    companion object {
        /**
         * This form is for sign-up or edit with sign-in data. The SignInVO extra is added only
         * when it is non-null, so the receiver must allow for it being absent.
         */
        fun newIntent(context: Context, isEdit: Boolean, userSignInData: SignInVO?): Intent {
            val intent = Intent(context, SignUpActivityWithSNS::class.java)
            if (userSignInData != null)
                intent.putExtra("EXTRA_PARAM_USER_SIGNDATA", userSignInData)
            intent.putExtra("EXTRA_PARAM_USER_EDIT", isEdit)
            // FLAG_ACTIVITY_NO_ANIMATION opens this screen without the usual transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }

        /**
         * This variant passes a position instead of sign-in data, so no EXTRA_PARAM_USER_SIGNDATA
         * is set.
         */
        fun newIntent(context: Context, isEdit: Boolean, position: Int): Intent {
            val intent = Intent(context, SignUpActivityWithSNS::class.java)
            intent.putExtra("EXTRA_PARAM_USER_EDIT", isEdit)
            intent.putExtra("EXTRA_PARAM_USER_POSITION", position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }
}

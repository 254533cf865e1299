package com.dalrenex.timetable2.v2.singup

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_sign_up_with_sns.*
import java.util.regex.Pattern

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {

    private lateinit var adapter: SignUpSchoolItemsAdapter
    private lateinit var deco: DividerItemDecoration

    private lateinit var majorAdapter: SignUpMajorItemAdapter

    /**
     * Set only by the birth-date watcher; true only while the field holds a 10-character value
     * matching the date pattern.
     */
    private var age_check = false
    private var isSelectedSchool = false
    private var isSelectedMajor = false

    @SuppressLint("CheckResult")
    private fun setStudent() {
        // The age field is filled only through the date picker opened by clicks on
        // student_age_parent_click; this line disables that click target until something else
        // enables it.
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
                    // The pattern checks only the shape and ranges of each field, not the real
                    // calendar: month 01-12, day 01-31, so "2021-02-31" passes. The commas inside
                    // [1,2] and [0,1] are literal characters in the class, but s.length == 10
                    // leaves no room for a comma in those positions anyway.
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
                // Runs on every keystroke so the confirm state follows age_check immediately.
                setStudentConfirmStatus()
            }
        })
    }

    private fun setKeyboardDone(){
        student_school_edit.setOnEditorActionListener(object :
            TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> {
                        // Pressing Done with no search results shows the request-school message.
                        // Returning false lets the IME run its default Done handling, such as
                        // closing the keyboard.
                        if (adapter.getResultItems().isEmpty())
                            requestSchoolMessage()
                        return false
                    }
                }
                // For any other action, true consumes the event so the IME default does not run;
                // the two university fields return false here instead.
                return true
            }
        })

        univer_edit_find_school.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> {
                        // The university school field checks the same adapter as the student
                        // school field, not a separate one.
                        if (adapter.getResultItems().isEmpty())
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
                        if (majorAdapter.getResultItems().isEmpty())
                            requestMajorMessage()
                        return false
                    }
                }
                return false
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun setMajorTextChange(){
        univer_edit_find_major.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val searchItem: String = s.toString()

                // An empty query skips the search and hides both the no-result message and the
                // result list.
                if (searchItem.isNotEmpty()) {
                    searchMajor(majorAdapter.search(searchItem))
                } else {
                    have_not_major.visibility = View.INVISIBLE
                    univer_major_list_form.visibility = View.INVISIBLE
                }

                // Any edit, including clearing the text, drops a previous selection. A selection
                // must therefore be set after the text changes, or it is lost on the next
                // keystroke.
                isSelectedMajor = false
                univer_major_clear.visibility = View.INVISIBLE
                setUniverConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s : CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged only toggles the enabled look of the label, line and frame; the
                // search and selection reset happen in afterTextChanged.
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

                // Typing invalidates the chosen school the same way, so the confirm state is
                // recomputed on every change.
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

}

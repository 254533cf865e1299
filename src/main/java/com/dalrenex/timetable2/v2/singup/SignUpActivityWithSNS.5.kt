package com.dalrenex.timetable2.v2.singup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.regex.Pattern

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    private lateinit var adapter: SignUpSchoolItemsAdapter
    private lateinit var majorAdapter: SignUpMajorItemAdapter
    private var isSelectedUniversity = false
    private var year_check = false
    private lateinit var deco: DividerItemDecoration

    // Sets up the university list, the university search field and the age input,
    // with their enabling and validation logic.
    private fun setUniver() {
        findViewById<RecyclerView>(R.id.univer_school_list).apply {
            // The qualified reference picks the activity's school adapter rather than the
            // RecyclerView's own adapter property inside apply.
            adapter = this@SignUpActivityWithSNS.adapter
            layoutManager = LinearLayoutManager(this@SignUpActivityWithSNS)
            // The same deco instance is added to both lists, so deco must be initialized before
            // this method runs.
            addItemDecoration(deco)
        }
        findViewById<RecyclerView>(R.id.univer_major).apply {
            adapter = majorAdapter
            layoutManager = LinearLayoutManager(this@SignUpActivityWithSNS)
            addItemDecoration(deco)
        }

        // Each click on the age row opens the date picker for the age field on the main thread.
        // The subscription is passed to addDisposable.
        addDisposable(RxView.clicks(findViewById<RelativeLayout>(R.id.univer_age_parent_click))
            .map { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setDatePicker(findViewById<EditText>(R.id.univer_age_edit))
            })
        // The age row starts out disabled, so its click stream emits nothing until something
        // enables the row.
        findViewById<RelativeLayout>(R.id.univer_age_parent_click).isEnabled = false
        findViewById<EditText>(R.id.univer_edit_find_school)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Enabling these views only reflects whether the field has text; it does not
                    // depend on a school having been selected.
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

                override fun afterTextChanged(s: Editable) {
                    val searchItem = s.toString()
                    L.d("isSelectedUniversity=$isSelectedUniversity")
                    if (searchItem.isNotEmpty()) {
                        // An empty query skips the search. Both the result list and the no-school
                        // message are hidden instead.
                        searchUniversityList(adapter.search(searchItem))
                    } else {
                        findViewById<RelativeLayout>(R.id.have_not_school).visibility = View.INVISIBLE
                        findViewById<RelativeLayout>(R.id.univer_list_form).visibility = View.INVISIBLE
                    }
                    // Any edit to the search text clears isSelectedUniversity, including an edit
                    // that leaves a valid name, so a school has to be picked again before
                    // confirming.
                    isSelectedUniversity = false
                    findViewById<ImageView>(R.id.univer_school_clear).visibility = View.INVISIBLE
                    // This runs after isSelectedUniversity and the list visibility are updated, so
                    // the confirm state reads the new values.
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
                    // Only a 10-character value is matched against the date pattern, shaped like
                    // 2001-09-30; any other length, shorter or longer, shows the red background
                    // and clears year_check.
                    if (s.length == 10){
                        // The pattern bounds the month to 01-12 and the day to 01-31 per month, so
                        // a value like 2001-02-31 still passes. The commas inside the brackets are
                        // literal characters, so they are accepted as well.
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
                    // The confirm state is recomputed on every change to the age field, after
                    // year_check has been set for the current text.
                    setUniverConfirmStatus()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }

            })


    }

}

/*
 * Shows a full-screen form for grade, major, class and lunch time, and saves the choices to
 * PrefSchool when the select button is pressed. The presenter's resMajor and resClass decide which
 * rows are shown and which lists back them. The major, class and lunch pickers share one list
 * view, rvList, and each picker swaps in its own adapter. Each row counts as filled while its
 * clear icon is visible, and checkComplete reads those icons to enable the select button. Saved
 * values are put into the widgets before the presenter is attached and asked for data.
 */
package com.dalrenex.timetable2.v2.main.school.addinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySchoolAddInfoBinding
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.school.SchoolTracking

class SchoolAddInfoActivity : BaseActivity(), SchoolAddInfoContract.View {

    private lateinit var viewDataBinding: ActivitySchoolAddInfoBinding
    private val presenter = SchoolAddInfoPresenter()
    private val classAdapter = SchoolAddInfoClassItemAdapter(this)
    private val majorAdapter = SchoolAddInfoItemAdapter(this)
    private val lunchAdapter = SchoolAddInfoLunchTimeItemAdapter(this)
    /**
     * Holds the value tvSelect writes to PrefSchool.lunchTime, not the list index; selectLunchTime
     * sets it.
     */
    private var selectLunchPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_school_add_info
            )

        // Makes the window full screen in both directions.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        overridePendingTransition(R.anim.slide_in_bottom, 0)

        setInit()
        setClick()

        // A saved form is restored only when a class room is stored; otherwise every row starts
        // empty.
        if (!TextUtils.isEmpty(PrefSchool.classRoom)) {
            selectMajor(PrefSchool.major)
            selectClass(PrefSchool.classRoom)
            // setText fires the grade watcher, which asks the presenter for classes for this grade
            // and the major shown.
            viewDataBinding.etGrade.setText(PrefSchool.grade.toString())

            // Turns the stored lunch time constant back into a list index; a value that matches no
            // constant stays at index 0.
            var lunchTime = PrefSchool.lunchTime
            var lunchPosition = 0
            if (lunchTime == PrefSchool.LUNCH_TIME_FOUR) {
                lunchPosition = 1
            } else if (lunchTime == PrefSchool.LUNCH_TIME_FIVE) {
                lunchPosition = 2
            } else if (lunchTime == PrefSchool.LUNCH_TIME_SIX) {
                lunchPosition = 3
            } else if (lunchTime == PrefSchool.LUNCH_TIME_THREE) {
                lunchPosition = 0
            }
            selectLunchTime(lunchPosition)
        }

        // The presenter is attached only after the saved values are restored, then asked for data
        // using the stored grade and major.
        presenter.takeView(this)
        presenter.reqData(PrefSchool.grade, PrefSchool.major)
    }

    private fun setInit() {
        // These containers and lines start disabled; each one is enabled when its row gets a
        // value.
        viewDataBinding.ctLunchTime.isEnabled = false
        viewDataBinding.ctGrade.isEnabled = false
        viewDataBinding.ctMajor.isEnabled = false
        viewDataBinding.ctClass.isEnabled = false

        viewDataBinding.viewGradeLine.isEnabled = false
        viewDataBinding.viewClassLine.isEnabled = false
        viewDataBinding.viewMajorLine.isEnabled = false
        viewDataBinding.viewLunchTimeLine.isEnabled = false

        // The order of these four strings sets the list indexes that selectLunchTime maps to
        // stored values.
        var lunchTimeItems = arrayListOf<String>().apply {
            add(getString(R.string.school_timetable_lunch_time_three_after))
            add(getString(R.string.school_timetable_lunch_time_four_after))
            add(getString(R.string.school_timetable_lunch_time_five_after))
            add(getString(R.string.school_timetable_lunch_time_six_after))
        }
        lunchAdapter.items = lunchTimeItems

        viewDataBinding.run {
            tvSelectMajor.setOnClickListener {
                // Every picker first hides all four spacer views, then shows only the ones it
                // needs.
                resetListForSpaceVies()
                spMajor.visibility = View.VISIBLE
                rvList.adapter = majorAdapter
                ctList.visibility = View.VISIBLE
            }

            // Focus on a text field closes any open picker list.
            etClass.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    ctList.visibility = View.GONE
                }
            }
            etClass.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // An empty class field disables its row and hides the clear icon, so
                    // checkComplete treats the class as missing.
                    if ((s != null) && (s!!.isNotEmpty())) {
                        viewDataBinding.tvClass.isEnabled = true
                        viewDataBinding.viewClassLine.isEnabled = true
                        viewDataBinding.ctClass.isEnabled = true
                        viewDataBinding.ivClassClear.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.tvClass.isEnabled = false
                        viewDataBinding.viewClassLine.isEnabled = false
                        viewDataBinding.ctClass.isEnabled = false
                        viewDataBinding.ivClassClear.visibility = View.INVISIBLE
                    }
                    checkComplete()
                }
            })
            etGrade.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    ctList.visibility = View.GONE
                }
            }
            etGrade.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        var txt = it.toString()
                        // When the grade is cleared, no request is sent and the class list stays
                        // as it was.
                        if (TextUtils.isEmpty(txt)) {
                            return
                        }
                        var grade = txt.toInt()
                        // A grade change reloads classes for the major text shown now.
                        presenter.reqClass(grade, tvSelectMajor.text.toString())
                    }

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if ((s != null) && (s!!.isNotEmpty())) {
                        viewDataBinding.tvGrade.isEnabled = true
                        viewDataBinding.viewGradeLine.isEnabled = true
                        viewDataBinding.ctGrade.isEnabled = true
                        viewDataBinding.ivGradeClear.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.tvGrade.isEnabled = false
                        viewDataBinding.viewGradeLine.isEnabled = false
                        viewDataBinding.ctGrade.isEnabled = false
                        viewDataBinding.ivGradeClear.visibility = View.INVISIBLE
                    }
                    checkComplete()
                }
            })

            tvSelectClass.setOnClickListener {
                resetListForSpaceVies()
                // The major spacer is shown only when the major row exists, which resMajor
                // decides.
                if (ctMajor.visibility == View.VISIBLE) {
                    spMajor.visibility = View.VISIBLE
                }
                spGrade.visibility = View.VISIBLE
                spClass.visibility = View.VISIBLE

                rvList.adapter = classAdapter
                ctList.visibility = View.VISIBLE
            }

            tvSelectLunchTime.setOnClickListener {
                resetListForSpaceVies()
                // The class and major spacers are shown only when their rows are visible; grade
                // and lunch spacers are always shown.
                if (ctClass.visibility == View.VISIBLE) {
                    spClass.visibility = View.VISIBLE
                }
                if (ctMajor.visibility == View.VISIBLE) {
                    spMajor.visibility = View.VISIBLE
                }
                spGrade.visibility = View.VISIBLE
                spLunch.visibility = View.VISIBLE
                rvList.adapter = lunchAdapter
                ctList.visibility = View.VISIBLE
            }
        }

    }

    private fun resetListForSpaceVies() {
        viewDataBinding.run {
            spMajor.visibility = View.GONE
            spGrade.visibility = View.GONE
            spClass.visibility = View.GONE
            spLunch.visibility = View.GONE
        }
    }

    /**
     * A row counts as filled while its clear icon is visible. For example, if resMajor got an
     * empty list, ctMajor is gone and isMajor is true, so grade, class and lunch time are enough.
     */
    private fun checkComplete() {
        val isMajor =
            if (viewDataBinding.ctMajor.visibility == View.VISIBLE) {
                viewDataBinding.ivMajorClear.visibility == View.VISIBLE
            } else {
                true
            }
        val isLunchTime = viewDataBinding.ivLunchTimeClear.visibility == View.VISIBLE
        val isGrade = viewDataBinding.ivGradeClear.visibility == View.VISIBLE
        val isClass = viewDataBinding.ivClassClear.visibility == View.VISIBLE
        viewDataBinding.tvSelect.isEnabled = isMajor && isLunchTime && isGrade && isClass
    }

    /**
     * With an empty list the major row is hidden, so checkComplete no longer requires a major.
     */
    override fun resMajor(res: List<String>) {
        if (res.isEmpty()) {
            viewDataBinding.ctMajor.visibility = View.GONE
        } else {
            viewDataBinding.ctMajor.visibility = View.VISIBLE
            viewDataBinding.tvSelectMajor.visibility = View.VISIBLE
            majorAdapter.items = res
        }
    }

    /**
     * With an empty list the class is typed into etClass; otherwise it is picked from classAdapter
     * through tvSelectClass.
     */
    override fun resClass(res: List<String>) {
        if (res.isEmpty()) {
            viewDataBinding.etClass.visibility = View.VISIBLE
            viewDataBinding.tvSelectClass.visibility = View.GONE
        } else {
            viewDataBinding.etClass.visibility = View.GONE
            viewDataBinding.tvSelectClass.visibility = View.VISIBLE
            classAdapter.items = res
        }
    }

    /**
     * Empty names are ignored, so restoring a blank major changes nothing.
     */
    fun selectMajor(majorName: String) {
        if (TextUtils.isEmpty(majorName)) {
            return
        }

        viewDataBinding.ctList.visibility = View.GONE
        viewDataBinding.tvSelectMajor.text = majorName
        viewDataBinding.tvSelectMajor.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a))

        viewDataBinding.viewMajorLine.isEnabled = true
        viewDataBinding.tvMajorTitle.isEnabled = true
        viewDataBinding.ctMajor.isEnabled = true
        viewDataBinding.ivMajorClear.visibility = View.VISIBLE

        checkComplete()

        // The grade is 0 when the field is empty; a major alone still loads its classes.
        var gra = 0
        if (!TextUtils.isEmpty(viewDataBinding.etGrade.text.toString())) {
            gra = viewDataBinding.etGrade.text.toString().toInt()
        }

        // Picking a major reloads the classes for that major and the current grade.
        presenter.reqClass(gra, majorName)
    }

    fun selectClass(selectClass: String) {
        if (TextUtils.isEmpty(selectClass)) {
            return
        }

        // The value is written to both the text field and the picker label, so it shows in either
        // class mode; setText also runs the class watcher.
        viewDataBinding.etClass.setText(selectClass)

        viewDataBinding.ctList.visibility = View.GONE
        viewDataBinding.tvSelectClass.text = selectClass
        viewDataBinding.tvSelectClass.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a))

        viewDataBinding.viewClassLine.isEnabled = true
        viewDataBinding.tvClass.isEnabled = true
        viewDataBinding.ctClass.isEnabled = true
        viewDataBinding.ivClassClear.visibility = View.VISIBLE

        checkComplete()
    }

    /**
     * selectPosition must be 0..3, because lunchAdapter.items holds four entries and is indexed
     * below.
     */
    fun selectLunchTime(selectPosition: Int) {
        viewDataBinding.ctList.visibility = View.GONE
        // list position -> stored lunch time value
        when (selectPosition) {
            0 -> {
                selectLunchPosition = 3
            }
            1 -> {
                selectLunchPosition = 0
            }
            2 -> {
                selectLunchPosition = 1
            }
            3 -> {
                selectLunchPosition = 2
            }
        }
        viewDataBinding.tvSelectLunchTime.text = lunchAdapter.items[selectPosition]
        viewDataBinding.tvSelectLunchTime.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a))

        viewDataBinding.viewLunchTimeLine.isEnabled = true
        viewDataBinding.tvLunchTime.isEnabled = true
        viewDataBinding.ctLunchTime.isEnabled = true
        viewDataBinding.ivLunchTimeClear.visibility = View.VISIBLE

        checkComplete()
    }

    private fun setClick() {
        viewDataBinding.run {
            // Tapping the outer container closes the screen without saving or setting a result.
            ctMain.setOnClickListener {
                finish()
            }
            tvSelect.setOnClickListener {

                // The typed grade is saved while etGrade is visible; otherwise the grade is 1.
                PrefSchool.grade = if (etGrade.visibility == View.VISIBLE) {
                    etGrade.text.toString().toInt()
                } else {
                    1
                }
                // The class comes from whichever class input resClass left visible.
                PrefSchool.classRoom = if (etClass.visibility == View.VISIBLE) {
                    etClass.text.toString()
                } else {
                    tvSelectClass.text.toString()
                }
                PrefSchool.lunchTime = selectLunchPosition
                PrefSchool.major = tvSelectMajor.text.toString()

                SchoolTracking.clickReqTimetableBtn()
                // RESULT_OK tells the caller that new school settings were saved.
                setResult(RESULT_OK)

                finish()
            }
        }
    }

    override fun onDestroy() {
        // The view is detached from the presenter before the activity is torn down.
        presenter.dropView()
        super.onDestroy()
    }
}

/*
 * Shows the school schedule list. It inflates a data-bound layout, attaches the item adapter to
 * the list, then hands itself to the presenter, which fetches schedules and pushes them back
 * through resSchedule into the adapter. The back button closes the screen, and the presenter is
 * detached on destroy.
 */
package com.dalrenex.timetable2.v2.main.school.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivitySchoolInfoMoreBinding
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.school.SchoolTracking
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO

class SchoolInfoMoreActivity : BaseActivity(), SchoolInfoMoreContract.View {
    private lateinit var viewDataBinding : ActivitySchoolInfoMoreBinding
    private val adapter = SchoolInfoMoreItemAdapter(this)
    private val presenter = SchoolInfoMorePresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_school_info_more)
        SchoolTracking.showInfoMore()
        init()
        // Called after init so the adapter is already on the list before the request that takeView
        // starts can deliver results.
        presenter.takeView(this)
    }

    private fun init() {
        viewDataBinding.rvContent.adapter = adapter
        setClick()
    }

    private fun setClick() {
        viewDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    override fun resSchedule(res: List<ResSchoolScheduleVO>) {
        adapter.items = res
    }
}

/*
 * Shows a three-page pager of tutorial fragments for linking a calendar to the timetable, along
 * with a close button that finishes the screen. In onCreate the live instance is stored in the
 * companion field after the layout is set, and onDestroy clears it again. moveNextPager moves the
 * pager forward one page.
 */
package com.dalrenex.timetable2.v2.timetable

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.dalrenex.timetable2.databinding.ActivityTimetableLinkageCalendarBinding
import com.dalrenex.timetable2.v2.base.BaseActivity

class TimetableLinkageCalendarActivity : BaseActivity() {

    private val viewDataBinding by lazy { ActivityTimetableLinkageCalendarBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Set to this in onCreate and reset to null in onDestroy, so anyone reading it must handle
         * null.
         */
        var activity : TimetableLinkageCalendarActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewDataBinding.root)

        TimetableLinkageCalendarActivity.activity = this
        initView()
        initClick()
    }

    private fun initClick() {
        viewDataBinding.buttonClose.setOnClickListener { finish() }
    }

    private fun initView() {
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                // The count must agree with getItem. Position 0 gives the first fragment, 1 gives
                // the second, and every other position gives the third.
                return 3
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    //position값으로 fragment지정해주기
                    0 -> TutorialCalendarFragment1()
                    1 -> TutorialCalendarFragment2()
                    else -> TutorialCalendarFragment3()
                }
            }
        }
        viewDataBinding.pager.setAdapter(adapter)
    }

    fun moveNextPager() {
        // The current index plus one, so page 0 moves to page 1 and page 1 moves to page 2.
        viewDataBinding.pager.setCurrentItem(viewDataBinding.pager.getCurrentItem() + 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity = null
    }
}

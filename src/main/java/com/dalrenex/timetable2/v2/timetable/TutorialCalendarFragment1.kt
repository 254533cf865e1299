package com.dalrenex.timetable2.v2.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.R

/**
 * First page of the calendar linkage tutorial: explains the linkage and moves the pager to the
 * calendar choice on its button.
 */
class TutorialCalendarFragment1 : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_walkthrough_1, container, false)

        view.findViewById<Button>(R.id.button_next).setOnClickListener {
            TimetableLinkageCalendarActivity.activity?.moveNextPager()
        }

        return view
    }
}

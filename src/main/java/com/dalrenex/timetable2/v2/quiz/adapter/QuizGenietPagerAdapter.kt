/*
 * Supplies two ViewPager2 pages: position 0 is a QuizFragment built from the optional intent, and
 * position 1 is a GenietFragment. The two public helpers look up the fragments now attached to the
 * FragmentManager. Each calls into the first fragment of the matching type and does nothing when
 * none is attached yet.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrenex.timetable2.v2.quiz.fragment.GenietFragment
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment

class QuizGenietPagerAdapter(
    private val fm: FragmentManager,
    lifecycle: Lifecycle,
    private val data: Intent? = null
) :
    FragmentStateAdapter(fm, lifecycle) {

    companion object {
        const val TOTAL_COUNT = 2
        const val TYPE_QUIZ = 0
        const val TYPE_GENIET = 1
    }

    override fun createFragment(position: Int): Fragment {
        // Every position other than TYPE_QUIZ gets the Geniet page, and with TOTAL_COUNT of 2 that
        // is only position 1.
        return if(position == TYPE_QUIZ) QuizFragment.newInstance(data) else GenietFragment.newInstance()
    }

    override fun getItemCount(): Int {
        return TOTAL_COUNT
    }

    /**
     * The manager's list can also hold fragments not made by this adapter, which is why callers
     * filter by type.
     */
    private fun getFragmentList(): List<Fragment> {
        return fm.fragments
    }

    fun initGenietWebLoad() {
        this.getFragmentList().filterIsInstance<GenietFragment>().firstOrNull()?.initUrlLoad()
    }

    fun restartQuizBottomMeidation() {
        this.getFragmentList().filterIsInstance<QuizFragment>().firstOrNull()?.restartBottomMediation()
    }
}

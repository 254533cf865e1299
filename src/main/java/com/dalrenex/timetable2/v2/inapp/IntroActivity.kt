/*
 * Runs a five-page intro pager with five progress indicators, previous and next buttons and a skip
 * link. Each page change stores the selected index in pageNumber and redraws the indicators and
 * buttons. The click listeners read that stored index to move the pager one step or to hand the
 * current page to IntroViewModel, which ends the intro. Back must be pressed twice within two
 * seconds to leave, and every finish fades out.
 */
package com.dalrenex.timetable2.v2.inapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityIntroBinding
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.adapter.ViewPagerAdapter
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import org.jetbrains.anko.setTextResource

class IntroActivity : BaseKotlinView<ActivityIntroBinding, IntroViewModel>() {

    override var layoutResourceId: Int = R.layout.activity_intro
    override var viewModel: IntroViewModel = IntroViewModel()

    /**
     * Page indices 0 to 4. They must keep the same order in getView and onPageSelected, and each
     * must stay below PAGE_SIZE.
     */
    private var PAGE_NOT_USE_TIME = 0
    private val PAGE_CASH = 1
    private val PAGE_STORE = 2
    private val PAGE_LOCK_SCREEN = 3
    private val PAGE_TIME_TABLE = 4
    /**
     * PAGE_SIZE is both the adapter's page count and the upper bound the next button checks before
     * advancing.
     */
    private val PAGE_SIZE = 5

    /**
     * pageNumber is written only by onPageSelected and read by all three click listeners. Until
     * the first selection callback it stays 0, which matches the first page.
     */
    private var pageNumber = 0

    private var backKeyClickTime: Long = 0 // 뒤로가기 연속으로 두번클릭하면 종료하도록하기위해 만든변수

    override fun initDataBinding() { }

    override fun initStartView() { }

    override fun initAfterBinding() {
        setLayout()
        initClickListener()
        TrackingUtil.evnt("IA_Concept_View", "화면에 들어옴")
    }

    override fun onBackPressed() {
        // Example: a press at t=10000 stores 10000 and shows the toast. A press at 11500 is not
        // past 12000, so the activity closes. A press at 12500 would store the new time and show
        // the toast again.
        val curTime = System.currentTimeMillis()
        // 눌린 시간에 2000 밀리초를 더해서 현재시간과 비교 후 뒤로가기버튼이 눌린 시간이 2초를 경과하지 않았으면 메인 이벤트를 종료한다.
        if (curTime > backKeyClickTime + 2000) {
            backKeyClickTime = curTime
            val msg = resources.getString(R.string.back_notice_message)
            CommonUtils.showToast(this, msg)
        } else {
            super.onBackPressed()
        }
    }

    private fun setLayout() {
        // The adapter is set before setCurrentItem so that index 0 exists in the pager.
        viewDataBinding.sparkleViewPagerLayout.viewPager.adapter = SparklePageAdapter()
        viewDataBinding.sparkleViewPagerLayout.viewPager.setCurrentItem(PAGE_NOT_USE_TIME, true)
        // The listener is added after the initial setCurrentItem, so that first selection is never
        // delivered to it.
        viewDataBinding.sparkleViewPagerLayout.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // All five indicators are reset first, so only the selected page's indicator ends
                // up marked present.
                viewDataBinding.btnProgress1.setImageResource(R.drawable.next)
                viewDataBinding.btnProgress2.setImageResource(R.drawable.next)
                viewDataBinding.btnProgress3.setImageResource(R.drawable.next)
                viewDataBinding.btnProgress4.setImageResource(R.drawable.next)
                viewDataBinding.btnProgress5.setImageResource(R.drawable.next)

                pageNumber = position
                when (position) {
                    PAGE_NOT_USE_TIME -> {
                        viewDataBinding.btnProgress1.setImageResource(R.drawable.present)
                        // The previous button is hidden on the first page only.
                        viewDataBinding.btnPre.visibility = View.GONE
                        viewDataBinding.btnNext.setTextResource(R.string.next)
                    }
                    PAGE_CASH -> {
                        viewDataBinding.btnProgress2.setImageResource(R.drawable.present)
                        viewDataBinding.btnPre.visibility = View.VISIBLE
                        viewDataBinding.btnNext.setTextResource(R.string.next)
                    }
                    PAGE_STORE -> {
                        viewDataBinding.btnProgress3.setImageResource(R.drawable.present)
                        viewDataBinding.btnPre.visibility = View.VISIBLE
                        viewDataBinding.btnNext.setTextResource(R.string.next)
                    }
                    PAGE_LOCK_SCREEN -> {
                        viewDataBinding.btnProgress4.setImageResource(R.drawable.present)
                        viewDataBinding.btnPre.visibility = View.VISIBLE
                        viewDataBinding.btnNext.setTextResource(R.string.next)
                    }
                    PAGE_TIME_TABLE -> {
                        viewDataBinding.btnProgress5.setImageResource(R.drawable.present)
                        viewDataBinding.btnPre.visibility = View.VISIBLE
                        // On the last page the next button shows the finish text, and a click on
                        // it ends the intro instead of paging.
                        viewDataBinding.btnNext.setTextResource(R.string.str_finish)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    private fun initClickListener() {
        // Skip passes the current page, so the view model can record which page the user left
        // from.
        viewDataBinding.tvSkip.setOnClickListener { viewModel.finishIntro(this@IntroActivity, pageNumber) }
        viewDataBinding.btnNext.setOnClickListener {
            // The last page ends the intro. Any other page moves forward one, and the PAGE_SIZE
            // check keeps the index inside the adapter count.
            if (pageNumber == PAGE_TIME_TABLE) {
                viewModel.finishIntro(this@IntroActivity, pageNumber)
            } else if (pageNumber + 1 < PAGE_SIZE) {
                viewDataBinding.sparkleViewPagerLayout.viewPager.setCurrentItem(pageNumber + 1, true)
            }
        }

        viewDataBinding.btnPre.setOnClickListener {
            // Moves back one page only from page 1 or later.
            if (pageNumber > PAGE_NOT_USE_TIME && pageNumber - 1 >= 0) {
                viewDataBinding.sparkleViewPagerLayout.viewPager.setCurrentItem(pageNumber - 1, true)
            }
        }
    }

    /**
     * The fade applies to every finish, including the one IntroViewModel.finishIntro calls.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Inflates one layout per page index. It is an inner class so that it can use the activity's
     * page constants.
     */
    private inner class SparklePageAdapter : ViewPagerAdapter() {

        override fun getView(position: Int, container: ViewGroup): View? {
            when (position) {
                PAGE_NOT_USE_TIME -> return LayoutInflater.from(container.context).inflate(R.layout.view_intro_1, container, false)
                PAGE_CASH -> return LayoutInflater.from(container.context).inflate(R.layout.view_intro_2, container, false)
                PAGE_STORE -> return LayoutInflater.from(container.context).inflate(R.layout.view_intro_3, container, false)
                PAGE_LOCK_SCREEN -> return LayoutInflater.from(container.context).inflate(R.layout.view_intro_4, container, false)
                PAGE_TIME_TABLE -> return LayoutInflater.from(container.context).inflate(R.layout.view_intro_5, container, false)
            }
            // Any index outside 0 to 4 yields null, but getCount keeps the pager within that
            // range.
            return null
        }

        override fun getCount(): Int { return PAGE_SIZE }
    }
}

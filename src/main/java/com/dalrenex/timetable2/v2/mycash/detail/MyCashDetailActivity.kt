/*
 * Shows the cash history for one category of the user's cash, with a formatted total and a list
 * that loads more entries as the user scrolls. The category comes from the launching intent and
 * must be resolved first, because the title, the analytics event and every view model request read
 * it. The first page is requested after binding. Later pages are requested from the scroll
 * listener, and the view model's loading and end-of-data flags keep those requests from repeating.
 */
package com.dalrenex.timetable2.v2.mycash.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMyCashDetailBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.mycash.MyCashActivity.MyCashCategory
import java.text.NumberFormat

class MyCashDetailActivity : BaseKotlinView<ActivityMyCashDetailBinding, MyCashDetailViewModel>() {

    override var layoutResourceId = R.layout.activity_my_cash_detail
    override val viewModel = MyCashDetailViewModel()

    companion object {
        const val EXTRA_CATEGORY_TYPE = "EXTRA_CATEGORY_TYPE"

        // Puts the category's enum name in the extra so that handleIntentExtra can rebuild it with
        // valueOf. The default is Challenges.
        fun newIntent(
            context: Context?, categoryType: MyCashCategory = MyCashCategory.Challenges
        ): Intent {
            return Intent(context, MyCashDetailActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_TYPE, categoryType.name)
            }
        }
    }

    /**
     * Set only in handleIntentExtra. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryType: MyCashCategory

    override fun initStartView() {
        // Must run first, because the following calls read categoryType.
        handleIntentExtra()

        trackingView()
        initNavigationView()
        setNavigationTitle()
        initCashDetailListView()
        setMoveTopIconView()

        observeCashDetailData()
    }

    override fun initDataBinding() {
        observeCashDetailList()
    }

    override fun initAfterBinding() {
        // Requests the first page. The scroll listener in initCashDetailListView requests later
        // pages with the same category title.
        viewModel.getCashDetail(categoryType.title)
    }

    private fun initNavigationView() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener { finish() }
    }

    private fun initCashDetailListView() {
        viewDataBinding.rvCashDetail.layoutManager = LinearLayoutManager(this)
        // The list sits inside a NestedScrollView, so paging is driven by the outer scroll
        // position and not by the RecyclerView.
        viewDataBinding.nsvContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v == null) return@OnScrollChangeListener

            val child: View? =
                v.getChildAt(v.childCount - 1) //child : 닿음 여부를 체크할 View(해당 childCount는 즉 NestedScrollView의 자식)
            child?.let {
                // Bottom test: for example, with content 2000px tall and a viewport 800px tall,
                // the bottom is reached at scrollY 1200. The scrollY > oldScrollY check reacts
                // only to downward scrolling.
                if (scrollY >= (child.measuredHeight - v.measuredHeight)
                    && scrollY > oldScrollY
                ) {
                    // 페이지 벗어날 때, loading, endOfData
                    if (viewModel.isShowLoading.value == false && viewModel.isEndOfData.value == false) {
                        // Shows the bottom indicator before starting the request. The guard above
                        // is skipped if either flag is null, because null == false is false.
                        viewModel.setBottomIndicator(true)
                        viewModel.getCashDetail(categoryType.title)
                    }
                }
            }
        })
    }

    private fun setMoveTopIconView() {
        viewDataBinding.ivTopMove.setOnClickListener {
            viewDataBinding.nsvContainer.smoothScrollTo(0, 0)
        }
    }

    private fun observeCashDetailList() {
        viewModel.cashDetailList.observe(this@MyCashDetailActivity, { list ->
            viewDataBinding.rvCashDetail.visibility =
                if (list.isEmpty()) View.GONE else View.VISIBLE
            // Only one of the list and the empty message is visible at any time.
            viewDataBinding.tvEmptyList.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE

            // Builds a new adapter with a click callback that does nothing and hands it the whole
            // list.
            viewDataBinding.rvCashDetail.adapter =
                MyCashDetailListAdapter { _, _, _ -> }.also { adapter ->
                    adapter.submitList(list)
                }
        })
    }

    private fun handleIntentExtra() {
        val categoryString =
            intent.getStringExtra(EXTRA_CATEGORY_TYPE) ?: MyCashCategory.Challenges.name
        // valueOf throws IllegalArgumentException if the extra holds a name that MyCashCategory
        // does not define.
        categoryType = MyCashCategory.valueOf(categoryString)
    }

    private fun setNavigationTitle() {
        viewDataBinding.incToolBar.setTitleText(getString(R.string.my_cash_detail_title, categoryType.title))
    }

    private fun observeCashDetailData() {
        viewModel.totalCash.observe(this@MyCashDetailActivity, { totalCash ->
            viewDataBinding.tvTotalCashCount.text = getString(
                R.string.my_cash_detail_total_cash_count,
                NumberFormat.getIntegerInstance().format(totalCash)
            )
        })

        viewModel.cashDetailList.observe(this@MyCashDetailActivity, { list ->
            viewDataBinding.rvCashDetail.visibility =
                if (list.isEmpty()) View.GONE else View.VISIBLE
            viewDataBinding.tvEmptyList.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE

            viewDataBinding.rvCashDetail.adapter =
                MyCashDetailListAdapter { _, _, _ -> }.also { adapter ->
                    adapter.submitList(list)
                }
        })

        // Only the bottom indicator follows this flag. The view model drives it; the activity also
        // sets it through setBottomIndicator.
        viewModel.isShowBottomIndicator.observe(this@MyCashDetailActivity, { isVisible ->
            viewDataBinding.indicatorBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        })
    }

    private fun trackingView() {
        // Only Challenges sends a screen-view event. Other categories log nothing.
        when (categoryType) {
            MyCashCategory.Challenges -> {
                TSApplication.sendFirebaseLogEvent("IA_Mycash_Challengeview", "챌린지 상세 내역 화면이 노출된다")
            }
            else -> {
            }
        }
    }
}

/*
 * A compound view that lists up to five news titles in fixed rows; tapping a row opens the article
 * detail screen. setItems hides the whole view when the list is empty. Otherwise it resets every
 * row and passes at most five items to addItem, which fills the rows in order. tvTitles and
 * llContents are index-aligned, so row i uses llContents[i] together with tvTitles[i].
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ViewNewsListTypeBinding
import com.dalrenex.timetable2.tracking.NewsTracking
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.ResNewsItemVo

class NewsListTypeView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet),
    NewsTypeView {
    private lateinit var binding: ViewNewsListTypeBinding
    /**
     * Has the same order and length as llContents; addItem indexes both lists with the same value.
     */
    private lateinit var tvTitles: List<TextView>
    private lateinit var llContents: List<LinearLayout>
    private var lastVisibleIndex = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_news_list_type, this, true)
        tvTitles = mutableListOf(
            binding.tvTitle1,
            binding.tvTitle2,
            binding.tvTitle3,
            binding.tvTitle4,
            binding.tvTitle5
        )
        llContents = mutableListOf(
            binding.llContent1,
            binding.llContent2,
            binding.llContent3,
            binding.llContent4,
            binding.llContent5
        )
        initView()
    }

    override fun initView() {
        // Clearing the click listeners keeps hidden rows from holding on to items from an earlier
        // fill.
        llContents.forEachIndexed { index, view ->
            view.visibility = View.GONE
            view.setOnClickListener(null)
            tvTitles[index].run {
                text = ""
            }
        }
        lastVisibleIndex = 0
    }

    fun setItems(items: List<ResNewsItemVo>, activity: Activity) {
        if (items.isEmpty() == true) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        var size = items?.size ?: 0
        // The item count is capped at the number of rows. For example, 8 items gives size 5, and
        // items 6 to 8 are never looked at.
        if (size > llContents.size) size = llContents.size
        // The reset runs before filling, so rows from an earlier call do not stay on screen.
        initView()
        for (i in 0 until size) {
            addItem(items[i], activity)
        }
    }

    override fun addItem(item: ResNewsItemVo, activity: Activity) {
        val title = item.title
        // An item whose title is null or empty is skipped without using a row, and the next item
        // takes that row. For example, [A, "", B] fills rows 1 and 2 with A and B. Because the cap
        // is applied first, one blank title among the first five items leaves only four rows
        // filled.
        if (lastVisibleIndex >= llContents.size || TextUtils.isEmpty(title)) return
        visibility = View.VISIBLE
        llContents[lastVisibleIndex].run {
            visibility = View.VISIBLE
            tvTitles[lastVisibleIndex].run {
                text = title
            }
            setOnClickListener {
                NewsTracking.clickLSDrawNews(item.navTitle)
                // Unlike the image view, this also passes navTitle to the detail screen. Request
                // code 1421 is the same one the image view uses.
                activity.startActivityForResult(NewsDetailActivity.newIntent(it.context, item.link, item.navTitle), 1421)
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            }
        }
        lastVisibleIndex++
    }

}

/*
 * Shows up to five board items as tappable title rows inside a data-bound layout. The title views
 * and row containers are kept in parallel lists with the same index order. setItems hides every
 * row, then fills and shows one row per item. Tapping a row posts LockScreenOverlaySignal(true) on
 * the app event bus and opens BoardActivity with the drawer and lock-screen-start extras.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.content.Context
import android.content.Intent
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
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal

class NewsPopularView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private val binding: ViewNewsListTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_news_list_type, this, true)

    /**
     * Entry i must belong to row llContents[i], so both lists need the same length and order.
     */
    private val tvTitles = mutableListOf<TextView>(binding.tvTitle1, binding.tvTitle2, binding.tvTitle3, binding.tvTitle4, binding.tvTitle5)

    private val llContents = mutableListOf<LinearLayout>(binding.llContent1, binding.llContent2, binding.llContent3,
            binding.llContent4, binding.llContent5)

    init {
        initView()
    }

    private fun initView() {
        for (i in 0 until llContents.size) {
            llContents[i].visibility = View.GONE
        }
    }


    fun setItems(items: List<BoardItemVO>) {

        // The count is clamped to the row count. For example, 8 items fill rows 0 to 4, and 2
        // items fill rows 0 to 1 while initView keeps the rest hidden.
        val size = if (items.size > llContents.size) llContents.size else items.size
        initView()

        for (i in 0 until size) {
            var title = items[i].title
            // When the title is null or empty, the content text is shown instead.
            if (TextUtils.isEmpty(title)) {
                title = items[i].content
            }
            llContents[i].visibility = View.VISIBLE
            tvTitles[i].text = title
            llContents[i].setOnClickListener {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                val intent = Intent(it.context, BoardActivity::class.java)
                intent.putExtra("IS_OPENED_DRAWER", true)
                intent.putExtra("is_lock_screen_start", true)
                it.context.startActivity(intent)
            }
        }

    }

}

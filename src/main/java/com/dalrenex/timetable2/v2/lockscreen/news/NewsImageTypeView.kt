/*
 * A compound view that shows up to two news items, each with a thumbnail and a title, in two fixed
 * slots. initView hides and clears both slots and resets the fill counter. Each addItem call fills
 * the next free slot and makes its tap open the article detail screen; calls are ignored once both
 * slots are full. Slots are reset only in initView, so callers must call it before refilling the
 * view with new items.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ViewNewsImageTypeBinding
import com.dalrenex.timetable2.tracking.NewsTracking
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import com.dalrenex.timetable2.v2.utils.GlideUtil

class NewsImageTypeView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet),
    NewsTypeView {
    private lateinit var binding: ViewNewsImageTypeBinding
    /**
     * The number of slots filled so far, from 0 to 2. It also chooses the slot used by the next
     * addItem.
     */
    private var lastVisibleIndex = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_news_image_type, this, true)
        initView()
    }

    override fun initView() {
        binding.run {
            llContent1.visibility = View.GONE
            llContent2.visibility = View.GONE

            llContent1.setOnClickListener(null)
            llContent2.setOnClickListener(null)

            tvTitle1.text = null
            tvTitle2.text = null

            // Passing resource id 0 clears any thumbnail left over from earlier items.
            ivThum1.setImageResource(0)
            ivThum2.setImageResource(0)
        }
        lastVisibleIndex = 0
    }

    override fun addItem(item: ResNewsItemVo, activity: Activity) {
        // A third or later item is dropped without any notice.
        if (lastVisibleIndex > 1) return
        var ivImageView: ImageView
        var tvTextView: TextView
        var llContentLayout: LinearLayout
        // The first call fills slot 1 and the second call fills slot 2.
        if (lastVisibleIndex == 1) {
            tvTextView = binding.tvTitle2
            ivImageView = binding.ivThum2
            llContentLayout = binding.llContent2
        } else {
            ivImageView = binding.ivThum1
            tvTextView = binding.tvTitle1
            llContentLayout = binding.llContent1
        }
        // The whole view becomes visible as soon as any item is added, even if something hid it
        // earlier.
        this.visibility = View.VISIBLE
        llContentLayout.visibility = View.VISIBLE
        tvTextView.text = item.title

        llContentLayout.setOnClickListener {
            NewsTracking.clickLSDrawNews(item.navTitle)
            // The result comes back to the activity under request code 1421, the same code
            // NewsListTypeView uses.
            activity.startActivityForResult(NewsDetailActivity.newIntent(it.context, item.link), 1421)
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

        }
        GlideUtil.loadImage(context, image = item.image, imageView = ivImageView)
        lastVisibleIndex++
    }


}

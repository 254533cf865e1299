/*
 * Fills a RecyclerView with board posts taken from a BoardVO. When isTotal is true, a filter row
 * sits at adapter position 0, so every post's adapter position is one more than its index in
 * items. Setting result replaces the list and redraws all rows. Binding each post row calls
 * lastItemCheck, which asks the activity for the next page once the last post is bound. Taps on
 * filter chips and post rows go to the BoardActivity callbacks, and the filter selection flags
 * live in the adapter so a rebound filter row shows the same selection.
 */
package com.dalrenex.timetable2.v2.main.board.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.main.board.BoardActivity
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * isTotal is fixed at construction and decides whether the filter row exists, which changes the
 * view type, the item count and the position-to-index mapping.
 */
class BoardListItemAdapter(var activity: BoardActivity, private var isTotal: Boolean, var menuItem: ResBoardCategoriesItemVO) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<BoardItemVO> = ArrayList()
    /**
     * Becomes true in lastItemCheck once a next page URL exists.
     */
    var isMore = false


    /**
     * A null result keeps the previous items and skips the redraw. A non-null one swaps in
     * result.results and refreshes every row.
     */
    var result: BoardVO? = null
        set(result) {
            field = result
            if (result != null) {
                items = result.results
                notifyDataSetChanged()
            }
        }

    private val TYPE_ITEM = 0
    private val TYPE_FILTER = 2

    /**
     * Starts with "total" selected. After any filter click, exactly one of these three flags is
     * true.
     */
    var isSelectedFilterTotal = true
    var isSelectedFilterAround = false
    var isSelectedFilterSchool = false
    var userId = Manager.User.getUserId()

    /**
     * Converts 10dp to pixels once. It is used as the corner radius for post thumbnails.
     */
    private var roundDp: Int = CommonUtils.dpToPx(activity, 10f).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_FILTER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_meals_comment_total_filter, parent, false)
            return FilterViewHolder(v)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_meals_comment_list, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isTotal) {
            // Example: with isTotal true and 3 posts, position 0 is the filter row and positions 1
            // to 3 are posts.
            if (position == 0) TYPE_FILTER else TYPE_ITEM
        } else TYPE_ITEM

    }

    /**
     * Finds the first post whose id matches and updates its view count in place. Because the
     * filter row shifts positions, it notifies i + 1 when isTotal is true. An unknown id changes
     * nothing.
     */
    fun  updateViewCnt(replyId : Int, viewCnt: Int) {
        for(i in items.indices) {
            if(items[i].id == replyId ) {
                items[i].view_count = viewCnt
                notifyItemChanged(if (isTotal) i + 1 else i)
                break
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the filter row, so 3 posts give a count of 4 when isTotal is true.
        return if (isTotal) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType = getItemViewType(position)

        // Converts the adapter position back to an index into items before binding.
        if (viewType == TYPE_ITEM) {
            (holder as ItemViewHolder).bind(if (isTotal) position - 1 else position)

        } else if (viewType == TYPE_FILTER) {
            (holder as FilterViewHolder).bind()

        }
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFilterTotal : TextView = itemView.findViewById(R.id.tvFilterTotal)
        var tvFilterAround : TextView = itemView.findViewById(R.id.tvFilterAround)
        var tvFilterSchool : View = itemView.findViewById(R.id.tvFilterSchool)

        fun bind() {
            // The "around" chip is hidden for university students and shown for everyone else.
            if(Manager.User.isUniversityStudent()) tvFilterAround.visibility = View.GONE
            else tvFilterAround.visibility = View.VISIBLE

            tvFilterTotal.isSelected = isSelectedFilterTotal
            tvFilterAround.isSelected = isSelectedFilterAround
            tvFilterSchool.isSelected = isSelectedFilterSchool

            // A new click subscription is made on each bind. throttleFirst lets through only the
            // first click in any 500ms window on the main thread.
            RxView.clicks(tvFilterTotal).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Clearing all flags and chips first means only the tapped chip stays selected.
                resetFilter()
                tvFilterTotal.isSelected = true
                isSelectedFilterTotal = true
                activity.clickTotalFilter()
            }

            RxView.clicks(tvFilterAround).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                resetFilter()
                tvFilterAround.isSelected = true
                isSelectedFilterAround = true
                activity.clickAroundFilter()
            }

            RxView.clicks(tvFilterSchool).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                resetFilter()
                tvFilterSchool.isSelected = true
                isSelectedFilterSchool = true
                activity.clickSchoolFilter()
            }
        }

        fun resetFilter() {
            isSelectedFilterTotal = false
            isSelectedFilterAround = false
            isSelectedFilterSchool = false

            tvFilterTotal.isSelected = false
            tvFilterAround.isSelected = false
            tvFilterSchool.isSelected = false
        }
    }

    /**
     * position is an index into items, not an adapter position, so the check matches the last post
     * whether or not the filter row exists.
     */
    fun lastItemCheck(position: Int) {
        if (position == items.size - 1) {
            // No next URL means there are no further pages, and nothing happens.
            if (result != null && result!!.next != null) {
                // Only the cursor query parameter is passed on; for a next URL ending in
                // ?cursor=abc, moreItems receives "abc". If that parameter is missing, isMore is
                // still set but no request is made.
                val pageKey = Uri.parse(result!!.next).getQueryParameter("cursor")
                isMore = true
                if (pageKey != null) {
                    activity.moreItems(pageKey)
                }
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivMainImage: ImageView = itemView.findViewById(R.id.ivMainImage)
        var tvLabel: TextView = itemView.findViewById(R.id.tvLabel)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvNameSchool: TextView = itemView.findViewById(R.id.tvNameSchool)
        var tvWriteTimeAndViewCnt: TextView = itemView.findViewById(R.id.tvWriteTimeAndViewCnt)
        var tvReplyCnt: TextView = itemView.findViewById(R.id.tvReplyCnt)
        var llReplyCnt: LinearLayout = itemView.findViewById(R.id.llReplyCnt)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)

        @SuppressLint("CheckResult")
        fun bind(position: Int) {
            lastItemCheck(position)

            // lastItemCheck runs before this line, so the next page may be requested while the
            // last post is still being drawn.
            val vo = items[position]

            RxView.clicks(ctMain).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // A post with a null id opens with -1.
                activity.movePost(vo.id ?: -1)
            }

            // 게시글 카테고리  : 공지 , 고정
            if (vo.is_notice() == true) {
                // A notice label takes precedence over a pin label, and posts with neither hide
                // the label.
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = activity.getString(R.string.meals_comment_label_notice)
            } else if (vo.pin == true) {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = activity.getString(R.string.meals_comment_label_pin)
            } else {
                tvLabel.visibility = View.GONE
            }

            // Despite its name, isMyPost holds the anonymous flag. When it is true, the author's
            // name is replaced by "익명".
            val isMyPost = vo.is_anonymous() ?: false
            val name = if (isMyPost) "익명" else if (vo.user == null || vo.user!!.name == null) "" else vo.user!!.name!!
            // University students see the campus name and others see the school name. A missing
            // value becomes an empty string.
            val schoolName: String = if (Manager.User.isUniversityStudent()) if (vo.campus_info == null || vo.campus_info!!.campus_name == null) "" else vo.campus_info!!.campus_name!!
            else if (vo.school_info == null || vo.school_info!!.school_name == null) "" else vo.school_info!!.school_name!!

            // Example: name "A" with no school gives "A", name "A" with school "S" gives "A•S",
            // and both empty gives "".
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(schoolName))
                tvNameSchool.text = if (TextUtils.isEmpty(schoolName)) name else schoolName
            else tvNameSchool.text = "$name•$schoolName"

            // Falls back to the post content when the title is null or empty.
            var title = if (TextUtils.isEmpty(vo.title)) if (vo.content == null) "" else vo.content!!
            else if (vo.title == null) "" else vo.title!!

            // Keeps at most the first 500 characters of the title or content.
            if (title.length >= 500) {
                title = title.substring(0, 500)
            }
            tvTitle.text = title

            // An edited post gets "(수정됨)" after its time, then three spaces and the formatted view
            // count.
            var writeTimeAndViewCnt = CommonUtils.convertCreateTime(vo.created_at)
            if (vo.is_updated() == true) {
                writeTimeAndViewCnt += "(수정됨)"
            }
            writeTimeAndViewCnt += "   조회수 " + CommonUtils.convertViewCnt(vo.view_count)
            tvWriteTimeAndViewCnt.text = writeTimeAndViewCnt

            // A null or empty image URL hides the thumbnail. Otherwise it is loaded center-cropped
            // with rounded corners.
            if (TextUtils.isEmpty(vo.main_image)) {
                ivMainImage.visibility = View.GONE
            } else {
                ivMainImage.visibility = View.VISIBLE
                val mainImage = vo.main_image
                val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(roundDp))
                GlideUtil.loadImage(activity, options, mainImage, null, ivMainImage)
            }

            // Only an explicit false hides the reply count; a null available_reply still shows it.
            llReplyCnt.visibility = if(menuItem.available_reply == false) View.GONE else View.VISIBLE

            RxView.clicks(llReplyCnt).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                activity.moveDirectReplyList(vo.id ?: -1)
            }

            // The reply count uses the same formatter as the view count.
            tvReplyCnt.text = CommonUtils.convertViewCnt(vo.reply_count)
        }
    }
}

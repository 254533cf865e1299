/*
 * Shows a page of board posts in a RecyclerView, one item_meals_comment_feed row per post, and
 * passes row taps back to BoardActivity. Assigning result replaces the list with its results and
 * redraws every row. Binding the last row runs lastItemCheck, which takes the cursor from
 * result.next and asks the activity for the next page. A like tap changes the post object in
 * place, reports it through activity.clickLike and redraws. The flags on menuItem decide whether
 * the like and reply controls appear at all.
 */
package com.dalrenex.timetable2.v2.main.board.adapter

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

class BoardItemAdapter(var activity: BoardActivity, var menuItem: ResBoardCategoriesItemVO) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until result is set; afterwards it refers to the same
     * list as result.results, so edits made here also show up in that BoardVO.
     */
    private var items: List<BoardItemVO> = ArrayList()
    var userId: Long = Manager.User.getUserId()
    /**
     * 21dp converted to pixels once, used as the corner radius for the main image.
     */
    private val roundDp: Int = CommonUtils.dpToPx(activity, 21f).toInt()
    /**
     * Only ever set to true in this class, at the moment a next-page request is considered.
     */
    var isMore = false
    /**
     * Setting null keeps the old value's items on screen, because the list is replaced and redrawn
     * only when the new value is non-null.
     */
    var result: BoardVO ?= null
        set(value) {
            field = value
            value?.apply {
                items = this.results
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meals_comment_feed, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder builds only ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var tvSchool = itemView.findViewById<TextView>(R.id.tvSchool)
        var tvWriteTimeAndViewCnt = itemView.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var ivUserProfileImg = itemView.findViewById<ImageView>(R.id.ivUserProfileImg)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var tvImageCnt = itemView.findViewById<TextView>(R.id.tvImageCnt)
        var tvReplyCnt = itemView.findViewById<TextView>(R.id.tvReplyCnt)
        var llReplyCnt = itemView.findViewById<LinearLayout>(R.id.llReplyCnt)
        var llLike = itemView.findViewById<LinearLayout>(R.id.llLike)
        var tvLikeCnt = itemView.findViewById<TextView>(R.id.tvLikeCnt)
        var ivLike = itemView.findViewById<ImageView>(R.id.ivLike)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)

        fun bind(position: Int) {
            // Runs before the row is filled, so reaching the last row starts the next-page request
            // first.
            lastItemCheck(position)
            var item: BoardItemVO = items[position]
            tvName.text = if (item.is_anonymous == true) "익명" else item.user?.name
            // Chooses campus or school name from the current user's status, not from the post's
            // author.
            tvSchool.text = if (Manager.User.isUniversityStudent()) item.campus_info?.campus_name ?: "" else item.school_info?.school_name ?: ""
            GlideUtil.loadImage(activity,
                RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.img_profile_default)
                    .error(R.drawable.img_profile_default),
                item.user?.profile_image,
                null,
                ivUserProfileImg
            )
            if(TextUtils.isEmpty(item.content)) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                // Content of 500 characters or more is cut to its first 500 plus "...": 620
                // characters shows 500 + "...", and exactly 500 also gets the ellipsis.
                if ((item.content?.length ?: 0) >= 500) {
                    tvContent.text = item.content?.substring(0, 500) + "..."
                } else {
                    tvContent.text = item.content
                }
            }
            var writeTime = CommonUtils.convertCreateTime(item.created_at)
            // Adds the edited marker to the time text only when is_updated is true.
            writeTime = if (item.is_updated == true) "$writeTime(수정됨)" else "$writeTime"
            tvWriteTimeAndViewCnt.text = "$writeTime" + " • 조회수 " + CommonUtils.convertViewCnt(item.view_count)
            if(TextUtils.isEmpty(item.main_image)) {
                ivImage.visibility = View.GONE
            } else {
                ivImage.visibility = View.VISIBLE
                GlideUtil.loadImage(activity,
                    RequestOptions().transforms(CenterCrop(), RoundedCorners(roundDp)),
                    item.main_image,
                    null,
                    ivImage)
            }
            // 이미지 개수 설정
            if(item.image_count != null && item.image_count != 0) {
                // A count of 3 shows "+3"; a count that is null or 0 hides the label.
                tvImageCnt.visibility = View.VISIBLE
                tvImageCnt.text = "+${item.image_count}"
            } else {
                tvImageCnt.visibility = View.GONE
            }

            tvReplyCnt.text = CommonUtils.convertViewCnt(item.reply_count)
            tvLikeCnt.text = CommonUtils.convertViewCnt(item.like_count)
            // 좋아요, 답글 가능한 지 아닌 지 설정
            llLike.visibility = if(menuItem.available_like == false) View.GONE else View.VISIBLE
            // Only an explicit false hides the like or reply area; null leaves it visible.
            llReplyCnt.visibility = if(menuItem.available_reply == false) View.GONE else View.VISIBLE
            if(item.is_liked == true) {
                ivLike.setImageResource(R.drawable.ic_meals_comment_like_able)
            } else {
                ivLike.setImageResource(R.drawable.ic_meals_comment_like_disable)
            }
            // The count view is enabled only when is_liked is true; null counts as false.
            tvLikeCnt.setEnabled(item.is_liked ?: false)

            // throttleFirst handles the first tap and drops any further taps within the next 500
            // ms.
            RxView.clicks(llLike)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { _: Any? ->
                    if(item.is_liked == true) {
                        // Unliking lowers the count by one and clamps it at 0. A null count stays
                        // null.
                        item.let { it.like_count = if(it.like_count != null) it.like_count!! - 1 else null }
                        if(item.like_count != null && item.like_count!! < 0)
                            item.like_count = 0
                        item.is_liked = false
                    } else {
                        // Liking raises the count by one; a null count stays null and is not
                        // turned into 1.
                        item.let { it.like_count = if(it.like_count != null) it.like_count!! + 1 else null }
                        if(item.like_count != null && item.like_count == 0)
                            item.like_count = 1
                        item.is_liked = true
                    }
                    // The activity is told only after the local state has changed. The full redraw
                    // then updates the icon and count from the edited item.
                    activity.clickLike(item)
                    notifyDataSetChanged()
                }

            // Taps on the content, the main image and the whole row all open the post. When the id
            // is null, -1 is passed.
            RxView.clicks(tvContent)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { _: Any? ->
                    activity.movePost(item.id ?: -1)
                }

            RxView.clicks(ivImage)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { _: Any? ->
                    activity.movePost(item.id ?: -1)
                }

            RxView.clicks(ctMain)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { _: Any? ->
                    activity.movePost(item.id ?: -1)
                }

            // The reply area opens the reply list instead of the post, again with -1 when the id
            // is null.
            RxView.clicks(llReplyCnt)
                .map(VoidToUnit)
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { _: Any? ->
                    activity.moveDirectReplyList(item.id ?: -1)
                }
        }
    }

    /**
     * Scans for the first post whose id equals replyId, updates its view_count and redraws only
     * that row. If nothing matches, nothing changes.
     */
    fun updateViewCnt(replyId: Int, viewCnt: Int) {
        for (i in 0 until items.size) {
            if(items[i].id != null && items[i].id == replyId) {
                items[i].view_count = viewCnt
                notifyItemChanged(i)
                break
            }
        }
    }

    // 마지막 아이템이면 다음 페이지 요청
    fun lastItemCheck(position: Int) {
        // For an empty list, size - 1 is -1, so no position matches and no request is made.
        if(position == items.size - 1) {
            result?.next?.let {
                // A next value ending in "?cursor=abc" gives "abc". If next has no cursor
                // parameter, isMore is still set but moreItems is not called.
                val cursor = Uri.parse(it).getQueryParameter("cursor")
                isMore = true
                cursor?.let {
                    activity.moreItems(it)
                }
            }
        }
    }
}

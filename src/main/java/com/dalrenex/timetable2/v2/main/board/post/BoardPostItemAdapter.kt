/*
 * Shows one board post and its replies in a RecyclerView: position 0 is always the post, drawn by
 * ItemHeaderViewHolder, and later positions are replies, drawn by ItemViewHolder. Assigning
 * `result` rebuilds `items` as post plus replies, or, when `isMore` is set, appends only the new
 * replies. The "more" row sets `isMore` before calling the activity. The visible row count is
 * capped at MAX_ITEM_COUNT, and every menu choice or click is handed to BoardPostActivity.
 * deleteItem removes a row and lowers the reply count held on items[0].
 */
package com.dalrenex.timetable2.v2.main.board.post

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ResPostVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * The activity serves as image-loading context, string and menu source, and the target of every
 * click callback.
 */
class BoardPostItemAdapter(var activity: BoardPostActivity): RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only position 0 gets this type, so it relies on items[0] being the post.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    /**
     * Limits rows to the post plus 20 replies; the "more" row can appear only at position 20.
     */
    private val MAX_ITEM_COUNT = 21

    /**
     * Set by the "more" row click and read once by the `result` setter, which resets it to false.
     */
    var isMore: Boolean = false

    /**
     * Replacing the whole list refreshes at once; in-place changes made by the `result` setter and
     * deleteItem notify on their own.
     */
    var items: MutableList<BoardItemVO> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var result: ResPostVO? = null
        set(value) {
            field = value

            // A null result is stored, but items and the display stay as they were.
            value?.let {
                // Append mode adds replies only, so the post stays at index 0. Example: post plus
                // 25 replies, then a result with 10 replies, gives 36 items, though getItemCount
                // still reports 21.
                if (isMore) {
                    isMore = false
                    items.addAll(it.results)
                } else {
                    items.clear()
                    items.add(it.post)
                    items.addAll(it.results)
                }
                notifyDataSetChanged()
            }
        }

    /**
     * Read from the stored result rather than from items; 0 when there is no result or no post.
     */
    val viewCnt: Int
        get() = result?.post?.view_count ?: 0

    val replyCnt: Int
        get() = result?.post?.reply_count ?: 0

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_HEADER) {
            val header =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_meals_comment_reply_parent, parent, false)
            return ItemHeaderViewHolder(header)
        }

        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meals_comment_reply_child, parent, false)
        return ItemViewHolder(item)
    }

    override fun getItemCount(): Int {
        // Equivalent to min(items.size, 21): 30 items give 21 rows, 5 items give 5.
        return if (items.size <= MAX_ITEM_COUNT) items.size else MAX_ITEM_COUNT
    }

    /**
     * The holder class follows from the view type chosen in onCreateViewHolder, so position 0
     * always binds as the header.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemHeaderViewHolder) {
            holder.bind(position)
        } else {
            (holder as ItemViewHolder).bind(position)
        }
    }

    /**
     * Removes by adapter index, so passing 0 would remove the post itself. It then lowers
     * reply_count on items[0] and clamps at zero: 3 becomes 2, and 0 stays 0. A null reply_count
     * throws inside the try and is swallowed, leaving the count unchanged.
     */
    fun deleteItem(position: Int) {
        items.removeAt(position)
        if (items.size > 0) {
            try {
                items[0].reply_count = (items[0].reply_count!! - 1).run { if (this < 0) 0 else this }
            } catch (e: Exception) {
            }
        }
        // A full refresh rebinds every shifted row and the header's reply count.
        notifyDataSetChanged()
    }

    /**
     * Binds the post shown at position 0.
     */
    inner class ItemHeaderViewHolder(itemView: View): ViewHolder(itemView) {

        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var tvSchool = itemView.findViewById<TextView>(R.id.tvSchool)
        var tvWriteTimeAndViewCnt = itemView.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var ivUserProfileImg = itemView.findViewById<ImageView>(R.id.ivUserProfileImg)

        var rvImages = itemView.findViewById<RecyclerView>(R.id.rvImages)
        var tvCategory = itemView.findViewById<TextView>(R.id.tvCategory)

        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)

        var llReplyCnt = itemView.findViewById<LinearLayout>(R.id.llReplyCnt)
        var tvReplyCnt = itemView.findViewById<TextView>(R.id.tvReplyCnt)

        var ivVoteBanner = itemView.findViewById<ImageView>(R.id.ivVoteBanner)
        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)

        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)

        fun bind(position: Int) {
            // The listeners below capture this vo, so menu actions apply to the post bound at this
            // moment.
            var vo = items[position]

            ctMain.visibility = View.VISIBLE

            GlideUtil.loadImage(
                activity,
                RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.img_profile_default)
                    .error(R.drawable.img_profile_default),
                vo.user?.profile_image,
                imageView = ivUserProfileImg
            )
            // The anonymous label wins over the user name; with no user and no anonymity the text
            // is set to null, which shows as empty.
            tvName.text =
                if (vo.is_anonymous == true) "익명" else if (vo.user != null) vo.user!!.name else null
            // University students see the campus name and others the school name, with an empty
            // string when it is missing.
            tvSchool.text =
                if (Manager.User.isUniversityStudent()) vo.campus_info?.campus_name ?: "" else vo.school_info?.school_name
                    ?: ""
            // Hidden only when the category explicitly disallows replies; a null category or null
            // flag keeps it visible.
            llReplyCnt.visibility =
                if (vo.category?.available_reply == false) View.GONE else View.VISIBLE
            tvReplyCnt.text = vo.reply_count.toString()

            if (TextUtils.isEmpty(vo.title)) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = vo.title
            }

            var date = CommonUtils.convertCreateTime(vo.created_at)
            // Edited posts get a suffix after the converted creation time, before the view count
            // is added.
            if (vo.is_updated == true) {
                date += "(수정됨)"
            }
            tvWriteTimeAndViewCnt.text =
                "$date   조회수 ${CommonUtils.convertViewCnt(vo.view_count)}"

            // A new image adapter is created on every bind; its items are set only when images is
            // non-null, so a post without images gets an empty adapter.
            rvImages.adapter = BoardPostImageItemAdapter(activity)
            vo.images?.let {
                (rvImages.adapter as BoardPostImageItemAdapter).items = it
            }

            // The owner always gets the menu button. For others it is hidden on notices, and
            // INVISIBLE keeps its layout space.
            if (vo.user != null && Manager.User.getUserId() == vo.user!!.id) {
                ivMore.visibility = View.VISIBLE
            } else {
                if (vo.is_notice == true) {
                    ivMore.visibility = View.INVISIBLE
                } else {
                    ivMore.visibility = View.VISIBLE
                }
            }
            tvCategory.text = "${vo.category?.name} >"
            tvCategory.setOnClickListener {
                activity.moveCateogory(vo.category?.id)
            }

            ivVoteBanner.setOnClickListener {
                VoteTracking.iaPostVotingBannerClick()
                activity.startActivity(FanPlusVoteActivity.newIntent(activity))
            }

            ivMore.setOnClickListener {
                val ivMoreMenu = PopupMenu(activity, it)
                // Choices are matched by title against string resources, so the titles in the
                // inflated menus must equal these strings. Returning false leaves the click
                // unconsumed.
                val moreMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
                    val title = item?.title
                    if (title == activity.getString(R.string.meals_comment_delete_confirm)) {
                        // Post deletion always passes index 0, the header position.
                        activity.clickDelete(vo, 0)
                    } else if (title == activity.getString(R.string.common_modify)) {
                        activity.clickUpdate(vo)
                    } else if (title == activity.getString(R.string.meals_report)) {
                        activity.checkReport(vo, "REPORT_TYPE_POST")
                    } else if (title == activity.getString(R.string.meals_blind)) {
                        // Blocking is skipped when the post has no user.
                        vo.user?.let {
                            activity.clickBlockUser(vo.user!!)
                        }
                    }
                    false
                }
                // The owner gets the own-post menu (delete, modify), and everyone else gets the
                // other-user menu.
                if (vo.user != null && Manager.User.getUserId() == vo.user!!.id) {
                    activity.menuInflater.inflate(R.menu.meals_my_more, ivMoreMenu.menu)
                } else {
                    activity.menuInflater.inflate(R.menu.meals_another_more, ivMoreMenu.menu)
                }
                ivMoreMenu.setOnMenuItemClickListener(moreMenuItemClickListener)
                ivMoreMenu.show()
            }

            if (TextUtils.isEmpty(vo.content)) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = vo.content
            }

            itemView.invalidate()
        }
    }

    /**
     * Binds reply rows at positions 1 through 20.
     */
    inner class ItemViewHolder(itemView: View): ViewHolder(itemView) {

        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var tvSchool = itemView.findViewById<TextView>(R.id.tvSchool)
        var tvWriteTimeAndViewCnt = itemView.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var ivUserProfileImg = itemView.findViewById<ImageView>(R.id.ivUserProfileImg)
        var tvCommentReply = itemView.findViewById<TextView>(R.id.tvCommentReply)

        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)

        var ctMoreLayout = itemView.findViewById<ConstraintLayout>(R.id.ctMoreLayout)
        var ctCommentReplyListParent = itemView.findViewById<ConstraintLayout>(R.id.ctCommentReplyListParent)
        var tvCommentReplyCnt = itemView.findViewById<TextView>(R.id.tvCommentReplyCnt)
        var llCommentReplyCnt = itemView.findViewById<LinearLayout>(R.id.llCommentReplyCnt)

        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)

        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)
        var ctMainDeleteLayout: ConstraintLayout = itemView.findViewById(R.id.ctMainDeleteLayout)

        fun bind(position: Int) {
            // The last visible row offers "more" when further replies are hidden
            if (position == MAX_ITEM_COUNT - 1) {
                // Shown only on the last capped row and only when items hold more than it can
                // show: 22 items show the row, while exactly 21 hide it.
                if (items.size > MAX_ITEM_COUNT) {
                    ctMoreLayout.visibility = View.VISIBLE
                    ctMoreLayout.setOnClickListener {
                        // The flag is set before the activity call, so the next result assigned is
                        // appended instead of replacing the list.
                        isMore = true
                        activity.goToReplyTargetPosition()
                    }
                } else {
                    ctMoreLayout.visibility = View.GONE
                }
            } else {
                // Reset on every other position because holders are recycled and may still show
                // the row from an earlier bind.
                ctMoreLayout.visibility = View.GONE
            }
            var vo = items[position]
            // A reply with either a deleted or a blinded timestamp swaps its content for the
            // placeholder layout; both must be empty to show content.
            if (TextUtils.isEmpty(vo.deleted_at) && TextUtils.isEmpty(vo.blind_at)) {
                ctMain.visibility = View.VISIBLE
                ctMainDeleteLayout.visibility = View.GONE
            } else {
                ctMain.visibility = View.GONE
                ctMainDeleteLayout.visibility = View.VISIBLE
            }

            GlideUtil.loadImage(
                activity,
                RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.img_profile_default)
                    .error(R.drawable.img_profile_default),
                vo.user?.profile_image,
                imageView = ivUserProfileImg
            )
            tvName.text =
                if (vo.is_anonymous == true) "익명" else if (vo.user != null) vo.user!!.name else null
            tvSchool.text =
                if (Manager.User.isUniversityStudent()) vo.campus_info?.campus_name ?: "" else vo.school_info?.school_name
                    ?: ""
            // Reply rows show only the converted creation time, with no view count.
            tvWriteTimeAndViewCnt.text =
                CommonUtils.convertCreateTime(vo.created_at)

            // An attached image is loaded with full disk caching; otherwise the view is hidden so
            // a recycled holder drops its old image.
            if (TextUtils.isEmpty(vo.image)) {
                ivImage.visibility = View.GONE
            } else {
                ivImage.visibility = View.VISIBLE
                activity.let {
                    GlideUtil.loadImage(
                        it,
                        RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        ),
                        vo.image,
                        imageView = ivImage
                    )
                }
            }

            // Same visibility rule as the header: always shown to the owner, and kept as an
            // invisible space on notices.
            if (vo.user != null && Manager.User.getUserId() == vo.user!!.id) {
                ivMore.visibility = View.VISIBLE
            } else {
                if (vo.is_notice == true) {
                    ivMore.visibility = View.INVISIBLE
                } else {
                    ivMore.visibility = View.VISIBLE
                }
            }
            ivMore.setOnClickListener {
                val ivMoreMenu = PopupMenu(activity, it)
                val moreMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
                    val title = item?.title
                    if (title == activity.getString(R.string.meals_comment_delete_confirm)) {
                        // Reply deletion passes this row's bound position, unlike the header,
                        // which passes 0.
                        activity.clickDeleteReply(vo, position)
                    } else if (title == activity.getString(R.string.meals_report)) {
                        // The report type tells the activity that a comment is being reported
                        // rather than a post.
                        activity.checkReport(vo, "REPORT_TYPE_COMMENT")
                    } else if (title == activity.getString(R.string.meals_blind)) {
                        vo.user?.let {
                            // The extra true argument separates blocking from a reply and blocking
                            // from the post.
                            activity.clickBlockUser(vo.user!!, true)
                        }
                    }
                    false
                }
                if (vo.user != null && Manager.User.getUserId() == vo.user!!.id) {
                    // The owner's reply menu offers no modify entry, matching the listener above,
                    // which handles only delete, report and blind.
                    activity.menuInflater.inflate(R.menu.meals_my_reply_more, ivMoreMenu.menu)
                } else {
                    activity.menuInflater.inflate(R.menu.meals_another_more, ivMoreMenu.menu)
                }
                ivMoreMenu.setOnMenuItemClickListener(moreMenuItemClickListener)
                ivMoreMenu.show()
            }

            if (TextUtils.isEmpty(vo.content)) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = vo.content
            }

            // The nested reply list is always hidden here; the count falls back to 0 when
            // comment_count is null.
            ctCommentReplyListParent.visibility = View.GONE
            tvCommentReplyCnt.text = (vo.comment_count ?: 0).toString()
            // The reply button logs a tracking event and opens the comment list with true, while
            // the count row opens it with false and logs nothing.
            tvCommentReply.setOnClickListener {
                BoardTracking.postReplyReplyClick()
                activity.goToCommentListActivity(vo, true)
            }
            llCommentReplyCnt.setOnClickListener {
                activity.goToCommentListActivity(vo, false)
            }

            itemView.invalidate()
        }
    }
}

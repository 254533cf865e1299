/*
 * Shows one owner post's replies as a paged list. Each row has the author, school or campus, time,
 * an optional image, a more-menu and a nested list of comments on that reply. Paging runs through
 * the owning activity: a row sets isPrev or isMore and calls activity.moreItems with the cursor
 * and target_reply query values taken from prevCursor or moreCursor. The activity then writes the
 * response to result, whose setter prepends, appends or replaces the rows according to that flag
 * and clears it. Menu and comment actions go back to the activity, which updates rows through
 * deleteItem, deleteReplyCommentItem or updateReplyItem.
 */
package com.dalrenex.timetable2.v2.main.board.reply

import android.net.Uri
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

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ResPostVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * Keeps the activity both as the image-loading context and as the target of every paging and row
 * action.
 */
class BoardReplyListItemAdapter(
    var activity: BoardReplyListActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns only this type, and onCreateViewHolder ignores viewType, so every
     * row uses the same layout.
     */
    private val TYPE_ITEM = 1
    /**
     * A URL whose query carries cursor and target_reply for older replies; empty means none, which
     * keeps the button on row 0 hidden.
     */
    var prevCursor = ""
    /**
     * A URL for the next page in the same form; empty stops the automatic load at the last row.
     */
    var moreCursor = ""
    /**
     * isPrev and isMore are set just before a page request and are cleared by the result setter;
     * each one blocks the other kind of request while it is pending.
     */
    var isPrev = false
    var isMore = false
    /**
     * Assigning a new list redraws every row; after that the same list is changed in place by the
     * result setter and the delete methods.
     */
    var items: MutableList<BoardItemVO> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Rows whose id equals this value get the highlight colour; initPaging resets it to -1.
     */
    var highlightId = -1

    /**
     * A null result leaves the rows as they are. If 3 rows are shown and 2 older replies arrive,
     * they go in at 0 and 1, and the old first row, now at 2, is rebound so its previous-page
     * button is hidden. If 5 rows are shown and 3 newer ones arrive, they go in at 5 to 7, and row
     * 4 is rebound. Each paging branch updates only its own cursor; a plain load replaces all rows
     * and both cursors.
     */
    var result: ResPostVO? = null
        set(value) {
            field = value
            value?.let {
                if (isPrev) {
                    prevCursor = value.previous ?: ""
                    isPrev = false
                    items.addAll(0, value.results)
                    notifyItemRangeInserted(0, value.results.size)
                    notifyItemChanged(value.results.size)
                } else if (isMore) {
                    moreCursor = value.next ?: ""
                    isMore = false
                    val size = items.size
                    items.addAll(value.results)
                    notifyItemRangeInserted(size, value.results.size)
                    notifyItemChanged(size - 1)
                } else {
                    prevCursor = value.previous ?: ""
                    moreCursor = value.next ?: ""
                    items.clear()
                    items.addAll(value.results)
                    notifyDataSetChanged()
                }
            }
        }

    /**
     * The view count of the post in the latest result, or 0 when there is no result, post or
     * count.
     */
    fun getViewCnt() = result?.post?.view_count ?: 0

    /**
     * Clears only the paging state and highlight; items and result stay until the next load
     * replaces them.
     */
    fun initPaging() {
        prevCursor = ""
        moreCursor = ""
        isPrev = false
        isMore = false
        highlightId = -1
    }

    /**
     * Replaces the first row with the same id and rebinds it; nothing happens if no row matches.
     */
    fun updateReplyItem(item: BoardItemVO) {
        items.find {
            it.id == item.id
        }?.let {
            val position = items.indexOf(it)
            items[position] = item
            notifyItemChanged(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meals_comment_reply_child, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    /**
     * A reply that still has nested comments is kept and gets a non-empty deleted_at, so bind
     * shows the deleted layout, and the method returns true. Otherwise the row is removed and it
     * returns false. An out-of-range position throws.
     */
    fun deleteItem(position: Int) : Boolean {
        if (items[position].comment_set != null && items[position].comment_set!!.size > 0) {
            items[position].deleted_at = "temp_delete_value"
            notifyItemChanged(position)

            return true
        }

        items.removeAt(position)
        notifyDataSetChanged()

        return false
    }

    /**
     * Removes one nested comment from the matching reply and rebinds that row so the nested
     * adapter gets the shorter list. It returns true only when a comment was removed; the inner
     * return leaves the whole method.
     */
    fun deleteReplyCommentItem(replyId: Int, replyCommentId: Int) : Boolean {
        items.find {
            it.id == replyId
        }?.let { replyItem ->
            val position = items.indexOf(replyItem)
            replyItem.comment_set?.let { deleteList ->
                if (deleteList.size > 0) {
                    deleteList.find {
                        it.id == replyCommentId
                    }?.let {
                        deleteList.remove(it)
                        if (position != -1) {
                            notifyItemChanged(position)
                        }

                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Views are looked up once per holder; bind resets them for every position, because holders
     * are recycled.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var tvSchool = itemView.findViewById<TextView>(R.id.tvSchool)
        var tvWriteTimeAndViewCnt = itemView.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var ivUserProfileImg = itemView.findViewById<ImageView>(R.id.ivUserProfileImg)
        var tvCommentReply = itemView.findViewById<TextView>(R.id.tvCommentReply)
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var ctMoreLayout = itemView.findViewById<ConstraintLayout>(R.id.ctMoreLayout)
        var ctPrevLayout = itemView.findViewById<ConstraintLayout>(R.id.ctPrevLayout)
        var ctCommentReplyListParent = itemView.findViewById<ConstraintLayout>(R.id.ctCommentReplyListParent)
        var rvCommentReplyContent = itemView.findViewById<RecyclerView>(R.id.rvCommentReplyContent)
        var tvCommentReplyCnt = itemView.findViewById<TextView>(R.id.tvCommentReplyCnt)
        var llCommentReplyCnt = itemView.findViewById<LinearLayout>(R.id.llCommentReplyCnt)
        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)
        var ctMain : ConstraintLayout = itemView.findViewById(R.id.ctMain)
        var ctMainDeleteLayout : ConstraintLayout = itemView.findViewById(R.id.ctMainDeleteLayout)

        /**
         * Paging views are hidden first so that a recycled holder never keeps a button from its
         * earlier position.
         */
        fun bind(position: Int) {
            ctMoreLayout.visibility = View.GONE
            llCommentReplyCnt.visibility = View.GONE
            ctPrevLayout.visibility = View.GONE
            if (position == 0) {
                if (!TextUtils.isEmpty(prevCursor)) {
                    ctPrevLayout.visibility = View.VISIBLE
                    // The click is ignored while a next-page request is pending, so the two
                    // requests never race on the result setter.
                    ctPrevLayout?.setOnClickListener { view ->
                        val cursor = Uri.parse(prevCursor).getQueryParameter("cursor") ?: ""
                        val targetReply = Uri.parse(prevCursor).getQueryParameter("target_reply") ?: ""
                        if (!isMore) {
                            isPrev = true
                            activity.moreItems(cursor, targetReply)
                        }
                    }
                }
            } else if (position == items.size -1) {
                // Binding the last row loads the next page automatically
                if (!TextUtils.isEmpty(moreCursor) && !isPrev) {
                    // With only one row, position 0 takes the first branch, so a one-row list
                    // never loads the next page automatically.
                    val cursor = Uri.parse(moreCursor).getQueryParameter("cursor") ?: ""
                    val targetReply = Uri.parse(moreCursor).getQueryParameter("target_reply") ?: ""
                    // This runs on every bind of the last row while moreCursor is non-empty and no
                    // older page is pending. The flag makes the result append rather than replace
                    // the list.
                    isMore = true
                    activity.moreItems(cursor, targetReply)
                }
            } else {
                ctPrevLayout.visibility = View.GONE
                ctMoreLayout.visibility = View.GONE
            }
            val item = items[position]

            // The colour is set in both branches so that a recycled holder loses an earlier
            // highlight.
            if (item.id == highlightId) {
                ctMain.setBackgroundColor(itemView.resources.getColor(R.color.color_d7efff))
                ctMainDeleteLayout.setBackgroundColor(itemView.resources.getColor(R.color.color_d7efff))
            } else {
                ctMain.setBackgroundColor(itemView.resources.getColor(R.color.whiteColor))
                ctMainDeleteLayout.setBackgroundColor(itemView.resources.getColor(R.color.whiteColor))
            }

            // Any non-empty deleted_at or blind_at swaps the content for the deleted layout,
            // including the marker set by deleteItem.
            if (TextUtils.isEmpty(item.deleted_at) && TextUtils.isEmpty(item.blind_at)) {
                ctMain.visibility = View.VISIBLE
                ctMainDeleteLayout.visibility = View.GONE
            } else {
                ctMain.visibility = View.GONE
                ctMainDeleteLayout.visibility = View.VISIBLE
            }

            // The profile picture is cropped to a circle, and the default drawable is used while
            // loading, on failure or when there is no image.
            GlideUtil.loadImage(activity, RequestOptions.circleCropTransform().placeholder(R.drawable.img_profile_default).error(R.drawable.img_profile_default), item.user?.profile_image, imageView = ivUserProfileImg)
            // Anonymous replies show a fixed label in place of the author's name.
            tvName.text = if (item.is_anonymous == true) "익명" else item.user?.name
            // Whether the campus or the school name is shown depends on the signed-in user's type,
            // not on the reply.
            if (Manager.User.isUniversityStudent()) {
                tvSchool.text = item.campus_info?.campus_name ?: ""
            } else {
                tvSchool.text = item.school_info?.school_name ?: ""
            }
            tvWriteTimeAndViewCnt.text = CommonUtils.convertCreateTime(item.created_at)
            // The image view is collapsed when the reply has no image URL.
            if (!TextUtils.isEmpty(item.image)) {
                ivImage.visibility = View.VISIBLE
                GlideUtil.loadImage(activity, RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL), item.image, imageView = ivImage)
            } else {
                ivImage.visibility = View.GONE
            }

            // The menu button stays for the user's own replies even if they are notices; for
            // others' notices it is INVISIBLE, so it keeps its space.
            if (item.user?.id == Manager.User.getUserId()) {
                ivMore.visibility = View.VISIBLE
            } else if (item.is_notice == true) {
                ivMore.visibility = View.INVISIBLE
            } else {
                ivMore.visibility = View.VISIBLE
            }

            // Menu items are matched by title against string resources, so menu titles must equal
            // these strings. Returning false reports the click as not consumed.
            val onItemClick = PopupMenu.OnMenuItemClickListener { menuItem ->
                when (menuItem?.title) {
                    activity.getString(R.string.meals_comment_delete_confirm) -> {
                        // The holder's current adapter position is passed on, so rows inserted
                        // before this one without a rebind do not shift the target.
                        val currentPosition = adapterPosition
                        // NO_POSITION is reported once the holder's row has been removed, so the
                        // delete request is dropped.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            activity.clickDeleteReply(item, currentPosition)
                        }
                    }
                    activity.getString(R.string.meals_report) -> {
                        activity.checkReport(item, "REPORT_TYPE_COMMENT")
                    }
                    activity.getString(R.string.meals_blind) -> {
                        // A reply without a user cannot be blocked, so the request is skipped.
                        item.user?.let {
                            activity.clickBlockUser(it)
                        }
                    }
                }
                false
            }

            // The menu is chosen on each click by ownership: own replies get the delete menu and
            // others get report and block.
            ivMore.setOnClickListener { view ->
                val popup = PopupMenu(activity, view)
                if (item.user?.id == Manager.User.getUserId()) {
                    activity.menuInflater.inflate(R.menu.meals_my_reply_more, popup.menu)
                } else {
                    activity.menuInflater.inflate(R.menu.meals_another_more, popup.menu)
                }
                popup.setOnMenuItemClickListener(onItemClick)
                popup.show()
            }


            // An image-only reply hides the text view instead of showing empty text.
            if (TextUtils.isEmpty(item.content)) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = item.content
            }

            // Opens the comment screen for this reply after recording the tracking event.
            tvCommentReply.setOnClickListener {
                BoardTracking.postReplyReplyClick()
                activity.goToCommentListFromReply(item, true)
            }

            // The nested adapter is created once per holder and reused; its items, hasMore and
            // commentTotalCnt are set again on every bind. has_more must not be null when comments
            // exist, or the line throws.
            if (item.comment_set != null && item.comment_set!!.size > 0) {
                ctCommentReplyListParent.visibility = View.VISIBLE
                if (rvCommentReplyContent.adapter == null) {
                    rvCommentReplyContent.adapter = BoardReplyInCommentItemAdapter(activity)
                }
                (rvCommentReplyContent.adapter!! as BoardReplyInCommentItemAdapter).items = item.comment_set!!
                (rvCommentReplyContent.adapter!! as BoardReplyInCommentItemAdapter).hasMore = item.has_more!!
                (rvCommentReplyContent.adapter!! as BoardReplyInCommentItemAdapter).commentTotalCnt = item.comment_count ?: 0
            } else {
                ctCommentReplyListParent.visibility = View.GONE
            }

            // Asks the row to redraw after its visibility and colour changes.
            itemView.invalidate()
        }
    }

}

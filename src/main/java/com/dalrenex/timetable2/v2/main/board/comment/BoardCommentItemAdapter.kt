/*
 * Shows one reply in a RecyclerView as a header row at position 0, with its child comments below
 * it, and pages older and newer children in by cursor. The view holders set `isPrev` or `isMore`
 * just before they call `activity.moreItems`. The activity then assigns the server page to
 * `result`. That setter reads the flags to choose its mode: it inserts older comments after the
 * header, appends newer ones, or otherwise rebuilds the whole list. Menu actions and mentions go
 * back to the activity, and `deleteItem` applies the local effect of a deletion.
 */
package com.dalrenex.timetable2.v2.main.board.comment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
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
import com.dalrenex.timetable2.v2.model.MentionUserVO
import com.dalrenex.timetable2.v2.model.ResReplyCommentVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * The activity is the image-loading context and menu inflater. It also receives delete, report,
 * block, mention and paging requests.
 */
class BoardCommentItemAdapter(var activity: BoardCommentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type depends only on position: index 0 is the header and every other index is a child
     * comment.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1

    /**
     * Assigning a new list redraws everything. The `result` setter instead changes the current
     * list in place, so this setter does not run then.
     */
    var items: MutableList<BoardItemVO> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The cursors hold URLs, not bare tokens. Their `cursor` and `target_reply` query parameters
     * are extracted when a page is requested. An empty string means there is no page in that
     * direction.
     */
    var prevCursor = ""
    var moreCursor = ""
    /**
     * At most one of these is set while a request is pending. The next assignment to `result`
     * clears it, and the other direction is blocked until then.
     */
    var isPrev = false
    var isMore = false
    /**
     * The child comment whose id equals this value gets the highlighted background. -1 is the
     * default.
     */
    var highlightId: Int = -1

    /**
     * Falls back to 0 when there is no result, post or view count.
     */
    fun getViewCnt(): Int {
        result?.post?.view_count?.let {
            return it
        }
        return 0
    }

    /**
     * Assigning a page applies it in the mode picked by the pending flag. Assigning null changes
     * nothing but the stored field.
     */
    var result: ResReplyCommentVO? = null
        set(value) {
            field = value
            value?.let {
                // An older page goes between the header and the existing children. Only
                // `prevCursor` advances, so the newer edge stays where it was.
                if (isPrev) {
                    isPrev = false
                    prevCursor = it.previous ?: ""
                    items.addAll(1, it.results)
                    notifyItemRangeInserted(1, it.results.size)
                    // Example: the header is at 0 and children at 1..3, and 5 older results
                    // arrive. They take indices 1..5, and the former first child moves to 6 (5 +
                    // 1). It is rebound so it drops the load-older control it showed at index 1.
                    notifyItemChanged(it.results.size + 1)
                } else if (isMore) {
                    // Appends at the tail and advances only `moreCursor`.
                    isMore = false
                    moreCursor = it.next ?: ""
                    val position = items.size
                    items.addAll(it.results)
                    notifyItemRangeInserted(position, it.results.size)
                    // Example: with 4 items, position is 4 and new results fill 4 onward. Index 3
                    // was the last row and is rebound now that it is no longer last.
                    notifyItemChanged(position - 1)
                } else {
                    // Without a pending flag, this is a fresh load. Both cursors are reset, and
                    // the reply, if present, becomes the header at index 0.
                    items.clear()
                    prevCursor = it.previous ?: ""
                    moreCursor = it.next ?: ""
                    val reply = it.reply
                    if (reply != null) {
                        items.add(reply)
                    }
                    items.addAll(it.results)
                }
                // Runs in every mode, after any range notifications, so the whole list is rebound
                // anyway.
                notifyDataSetChanged()
            }
        }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Header and children inflate different layouts. Each layout's ids feed the matching holder's
     * fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_meals_comment_reply_child, parent, false)
            return ItemHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_meals_comment_reply_commentreply, parent, false)
            return ItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatches on the holder class. The class follows from `getItemViewType`, so position 0
     * always gets the header binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHeaderViewHolder -> { holder.bind(position) }
            is ItemViewHolder -> { holder.bind(position) }
        }
    }

    /**
     * Resets paging and highlight state but leaves `items` as it is. Call it before a fresh load
     * so the next `result` takes the replace path.
     */
    fun initSetting() {
        prevCursor = ""
        moreCursor = ""
        isPrev = false
        isMore = false
        highlightId = -1
    }

    /**
     * Returns true when the row stays as a deleted placeholder and false when it is removed. The
     * header at index 0 is never removed, only marked.
     */
    fun deleteItem(position: Int): Boolean {
        if (position == 0) {
            // Any non-empty `deleted_at` makes `bind` show the delete layout. This marker exists
            // only to flip that check locally.
            items[position].deleted_at = "temp_delete_value"
            notifyItemChanged(position)
            return true
        } else {
            // A child that has its own non-empty `comment_set` is kept as a placeholder. A null or
            // empty set falls through to removal.
            items[position].comment_set?.let {
                if (it.isNotEmpty()) {
                    items[position].deleted_at = "temp_delete_value"
                    notifyItemChanged(position)
                    return true
                }
            }
            // Later rows shift down by one, so every row is redrawn. Positions captured in click
            // listeners stay correct only after this rebind.
            items.removeAt(position)
            notifyDataSetChanged()
            return false
        }
    }

    /**
     * Binds the reply at index 0. It has no paging controls and no mention prefix.
     */
    inner class ItemHeaderViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var tvSchool = itemView.findViewById<TextView>(R.id.tvSchool)
        var tvWriteTimeAndViewCnt = itemView.findViewById<TextView>(R.id.tvWriteTimeAndViewCnt)
        var ivUserProfileImg = itemView.findViewById<ImageView>(R.id.ivUserProfileImg)
        var tvCommentReply = itemView.findViewById<TextView>(R.id.tvCommentReply)
        var commentReplyLine = itemView.findViewById<View>(R.id.viewLine)
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var ctMoreLayout = itemView.findViewById<ConstraintLayout>(R.id.ctMoreLayout)
        var ctCommentReplyDetailParent = itemView.findViewById<ConstraintLayout>(R.id.ctCommentReplyListParent)
        var rvCommentReplyContent = itemView.findViewById<RecyclerView>(R.id.rvCommentReplyContent)
        var tvCommentReplyCnt = itemView.findViewById<TextView>(R.id.tvCommentReplyCnt)
        var llCommentReplyCnt = itemView.findViewById<LinearLayout>(R.id.llCommentReplyCnt)
        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)
        var ctMainDeleteLayout: ConstraintLayout = itemView.findViewById(R.id.ctMainDeleteLayout)

        /**
         * The reply-count, more and reply controls are hidden first on every bind, so recycled
         * views do not keep them.
         */
        fun bind(position: Int) {
            ctMoreLayout.visibility = View.GONE
            llCommentReplyCnt.visibility = View.GONE
            tvCommentReply.visibility = View.GONE
            commentReplyLine.visibility = View.GONE

            val item = items[position]

            // A comment that is deleted or blinded shows the placeholder layout instead of its
            // content.
            if (TextUtils.isEmpty(item.deleted_at) && TextUtils.isEmpty(item.blind_at)) {
                ctMain.visibility = View.VISIBLE
                ctMainDeleteLayout.visibility = View.GONE
            } else {
                ctMain.visibility = View.GONE
                ctMainDeleteLayout.visibility = View.VISIBLE
            }


            /********************************************
             * set common view
             ********************************************/
            GlideUtil.loadImage(
                activity,
                RequestOptions.circleCropTransform().placeholder(R.drawable.img_profile_default).error(R.drawable.img_profile_default),
                item.user?.profile_image,
                imageView = ivUserProfileImg
            )
            item.apply {
                tvName.text = if (item.is_anonymous == true) {
                    "익명"
                } else {
                    item.user?.name
                }
                // University students see the campus name and everyone else sees the school name.
                // A missing value becomes an empty string.
                tvSchool.text = if(Manager.User.isUniversityStudent()) item.campus_info?.campus_name ?: "" else item.school_info?.school_name ?: ""
                tvWriteTimeAndViewCnt.text = CommonUtils.convertCreateTime(created_at)
                if (TextUtils.isEmpty(item.image)) {
                    ivImage.visibility = View.GONE
                } else {
                    ivImage.visibility = View.VISIBLE
                    GlideUtil.loadImage(activity, RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL), image, imageView = ivImage)
                }

                /**
                 * more set
                 */
                if (item.user?.id == Manager.User.getUserId()) {
                    ivMore.visibility = View.VISIBLE
                } else {
                    // For another user's item, a notice hides the menu button with INVISIBLE, so
                    // its space in the layout is kept.
                    if (item.is_notice == true) {
                        ivMore.visibility = View.INVISIBLE
                    } else {
                        ivMore.visibility = View.VISIBLE
                    }

                }

                // Menu items are matched by comparing their titles with string resources.
                // Inflating the other menu therefore changes which branches can match. The
                // listener returns false.
                ivMore.setOnClickListener {
                    val menu = PopupMenu(activity, it)
                    menu.setOnMenuItemClickListener { m ->
                        if (m?.title == activity.getString(R.string.meals_comment_delete_confirm)) {
                            // Inside `apply`, `this` is the item. So the reply itself and its
                            // adapter position go to the activity.
                            activity.clickDeleteReply(this, position)
                        } else if (m?.title == activity.getString(R.string.meals_report)) {
                            activity.checkReport(item, "REPORT_TYPE_COMMENT")
                        } else if (m?.title == activity.getString(R.string.meals_blind)) {
                            item.user?.let { user ->
                                activity.clickBlockUser(user, false)
                            }
                        }
                        false
                    }

                    // The author gets the menu built from `meals_my_reply_more` and others get
                    // `meals_another_more`.
                    if (item.user?.id == Manager.User.getUserId()) {
                        activity.menuInflater.inflate(R.menu.meals_my_reply_more, menu.menu)
                    } else {
                        activity.menuInflater.inflate(R.menu.meals_another_more, menu.menu)
                    }
                    menu.show()
                }

                if (TextUtils.isEmpty(content)) {
                        tvContent.visibility = View.GONE
                } else {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = content
                }
            }

            /********************************************
             * set unique view
             ********************************************/
            ctCommentReplyDetailParent.visibility = View.GONE
            itemView.invalidate()
        }
    }

    /**
     * Binds child comments at index 1 and above. It handles paging triggers, highlighting and the
     * @-mention prefix.
     */
    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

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
        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)
        var ctMainDeleteLayout: ConstraintLayout = itemView.findViewById(R.id.ctMainDeleteLayout)

        /**
         * `when` picks the first matching branch. Index 1 therefore takes the load-older branch
         * even when it is also the last row.
         */
        @SuppressLint("ResourceAsColor")
        fun bind(position: Int) {

            val item = items[position]


            /********************************************
             * set prev, next
             ********************************************/
            when (position) {
                // Loading older comments waits for a tap. The tap is ignored while a newer-page
                // request is pending.
                1 -> {
                    /**
                     * prev
                     */
                    if (!TextUtils.isEmpty(prevCursor)) {
                        ctPrevLayout.visibility = View.VISIBLE
                        ctPrevLayout?.setOnClickListener {
                            // Empty strings are passed when a parameter is absent from the cursor
                            // URL.
                            val cursor = Uri.parse(prevCursor).getQueryParameter("cursor")
                            val targetReply = Uri.parse(prevCursor).getQueryParameter("target_reply")
                            if (!isMore) {
                                isPrev = true
                                activity.moreItems(cursor ?: "", targetReply ?: "")
                            }
                        }
                    }
                }
                // Binding the last row starts loading the next page with no tap. Requests are
                // skipped while an older-page load is pending.
                items.size - 1 -> {
                    /**
                     * next
                     */
                    if (!TextUtils.isEmpty(moreCursor) && !isPrev) {
                        val cursor = Uri.parse(moreCursor).getQueryParameter("cursor")
                        val targetReply = Uri.parse(moreCursor).getQueryParameter("target_reply")
                        // The flag is set before the request so that the next `result` assignment
                        // is appended at the tail.
                        isMore = true
                        activity.moreItems(cursor ?: "", targetReply ?: "")
                    }
                }
                else -> {
                    ctPrevLayout.visibility = View.GONE
                    ctMoreLayout.visibility = View.GONE
                }
            }

            /********************************************
             * set common view
             ********************************************/

            /**
             * set background
             */
            if (item.id == null || item.id != highlightId) {
                // A null id never matches, so it always gets the normal background even if
                // `highlightId` were null-like.
                ctMain.setBackgroundColor(itemView.resources.getColor(R.color.color_f8f8f8))
            } else {
                ctMain.setBackgroundColor(itemView.resources.getColor(R.color.color_d7efff))
            }
            ctMoreLayout.visibility = View.GONE
            // As in the header, a deleted or blinded comment shows the placeholder layout instead.
            val isShown = TextUtils.isEmpty(item.deleted_at) && TextUtils.isEmpty(item.blind_at)
            ctMain.visibility = if (isShown) View.VISIBLE else View.GONE
            ctMainDeleteLayout.visibility = if (isShown) View.GONE else View.VISIBLE

            GlideUtil.loadImage(
                activity,
                RequestOptions.circleCropTransform().placeholder(R.drawable.img_profile_default).error(R.drawable.img_profile_default),
                item.user?.profile_image,
                imageView = ivUserProfileImg
            )
            item.apply {
                tvName.text = if (item.is_anonymous == true) {
                    "익명"
                } else {
                    item.user?.name
                }
                tvSchool.text = if(Manager.User.isUniversityStudent()) item.campus_info?.campus_name ?: "" else item.school_info?.school_name ?: ""
                tvWriteTimeAndViewCnt.text = CommonUtils.convertCreateTime(created_at)
                if (TextUtils.isEmpty(item.image)) {
                    ivImage.visibility = View.GONE
                } else {
                    ivImage.visibility = View.VISIBLE
                    GlideUtil.loadImage(activity, RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL), image, imageView = ivImage)
                }

                /**
                 * more set
                 */
                ivMore.visibility = View.VISIBLE

                // Same title-matching menu as the header, but it calls the comment delete path and
                // reports with the reply type.
                ivMore.setOnClickListener {
                    val menu = PopupMenu(activity, it)
                    menu.setOnMenuItemClickListener { m ->
                        if (m?.title == activity.getString(R.string.meals_comment_delete_confirm)) {
                            activity.clickDeleteComment(this, position)
                        } else if (m?.title == activity.getString(R.string.meals_report)) {
                            activity.checkReport(item, "REPORT_TYPE_REPLY")
                        } else if (m?.title == activity.getString(R.string.meals_blind)) {
                            item.user?.let { user ->
                                val isOther = items[0].user == null || items[0].user?.id != user.id

                                // `isOther` is true when the header has no user or was written by
                                // someone other than this comment's author.
                                activity.clickBlockUser(user, isOther)
                            }
                        }
                        false
                    }

                    if (item.user?.id == Manager.User.getUserId()) {
                        activity.menuInflater.inflate(R.menu.meals_my_reply_more, menu.menu)
                    } else {
                        activity.menuInflater.inflate(R.menu.meals_another_more, menu.menu)
                    }

                    menu.show()
                }

                if (TextUtils.isEmpty(content) && mentioned_user == null) {
                    tvContent.visibility = View.GONE
                } else {
                    // The prefix depends on this comment's own `is_anonymous` flag. It does not
                    // depend on any property of the mentioned user.
                    var nick = ""
                    mentioned_user?.let { nickname ->
                        if (is_anonymous == true) {
                            nick = "@익명 "
                        } else {
                            nick = "@${nickname.name} "
                        }
                    }
                    // The `@` prefix comes first, so the `indexOf` on the next line returns 0. An
                    // empty nick uses index 0 as well, because `indexOf("")` is 0.
                    val contentText = "$nick${if (TextUtils.isEmpty(content)) "" else content!!}"
                    val spannable = SpannableStringBuilder(contentText)
                    // Example: nick "@Kim " and content "hi" give "@Kim hi", and 0..5 is bold.
                    // With no mention, the span is empty.
                    spannable.setSpan(StyleSpan(Typeface.BOLD), contentText.indexOf(nick), nick.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    tvContent.text = spannable
                    tvContent.visibility = View.VISIBLE
                }

                tvCommentReply.setOnClickListener {
                    BoardTracking.postCommentReplyClick()
                    // Tapping reply sets this comment's author as the mention target. The author's
                    // id is narrowed to Int.
                    val mentionUserVO = MentionUserVO(user?.id?.toInt(), user?.name)
                    activity.setMentionedUser(mentionUserVO)
                }
            }

            /********************************************
             * set unique view
             ********************************************/
            itemView.invalidate()
        }

    }
}

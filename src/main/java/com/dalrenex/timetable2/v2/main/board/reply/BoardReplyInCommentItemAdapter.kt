/*
 * Binds the replies under one comment into RecyclerView rows that all use a single row layout. The
 * hosting BoardReplyListActivity supplies items, commentTotalCnt and hasMore, and each action in a
 * row is passed back to it: opening the reply list, mentioning, deleting, reporting or blocking.
 * bind reads commentTotalCnt and hasMore only when the last row is bound. Changing them without a
 * redraw therefore leaves the footer stale.
 */
package com.dalrenex.timetable2.v2.main.board.reply

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardReplyInCommentItemAdapter(var activity: BoardReplyListActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_ITEM = 1

    var items = mutableListOf<BoardItemVO>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var commentTotalCnt: Int = 0

    var hasMore: Boolean = false

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_meals_comment_reply_commentreply, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder only creates ItemViewHolder, and
     * getItemViewType returns the one TYPE_ITEM.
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
        var tvCommentReply = itemView.findViewById<TextView>(R.id.tvCommentReply)
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        var ctMoreLayout = itemView.findViewById<ConstraintLayout>(R.id.ctMoreLayout)
        var tvMore = itemView.findViewById<TextView>(R.id.tvMore)
        var ivMore = itemView.findViewById<ImageView>(R.id.ivMore)
        var ctMain: ConstraintLayout = itemView.findViewById(R.id.ctMain)

        fun bind(position: Int) {
            val item = items[position]

            // Only the last row shows the "more" footer, and only while hasMore is true. Every
            // other path hides it, because a recycled holder may still show a footer from an
            // earlier position. The count is commentTotalCnt minus 5, clamped at 0: a total of 12
            // shows 7, and a total of 3 shows 0.
            if (position == items.size - 1) {
                if (hasMore) {
                    ctMoreLayout.visibility = View.VISIBLE
                    var cnt = (commentTotalCnt - 5)
                    if (cnt < 0) cnt = 0
                    tvMore.text = activity.getString(R.string.meals_comment_more, cnt.toString())
                    ctMoreLayout.setOnClickListener {
                        activity.goToCommentListFromComment(item, false)
                    }
                } else {
                    ctMoreLayout.visibility = View.GONE
                }
            } else {
                ctMoreLayout.visibility = View.GONE
            }

            // This is reset on every bind, since holders are reused across positions.
            ctMain.visibility = View.VISIBLE

            // The profile image is cropped to a circle, and the default drawable is used as
            // placeholder and on error.
            GlideUtil.loadImage(
                activity,
                RequestOptions.circleCropTransform().placeholder(R.drawable.img_profile_default)
                    .error(R.drawable.img_profile_default),
                item.user?.profile_image,
                imageView = ivUserProfileImg
            )

            item.apply {
                // Anonymous replies show a fixed label instead of the author's name. A null
                // is_anonymous counts as not anonymous.
                tvName.text = if (is_anonymous == true) "익명" else user?.name
                // Whether the campus or the school name is shown depends on the current user's
                // type, not on the reply author. Missing info shows an empty string.
                tvSchool.text = if (Manager.User.isUniversityStudent()) {
                    item.campus_info?.campus_name ?: ""
                } else {
                    item.school_info?.school_name ?: ""
                }
                tvWriteTimeAndViewCnt.text =
                    CommonUtils.convertCreateTime(item.created_at)

                // The attached image is hidden when null or empty. Otherwise it loads with disk
                // caching of all variants.
                if (TextUtils.isEmpty(item.image)) {
                    ivImage.visibility = View.GONE
                } else {
                    ivImage.visibility = View.VISIBLE
                    GlideUtil.loadImage(
                        activity,
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL),
                        item.image,
                        imageView = ivImage
                    )
                }

                ivMore.visibility = View.VISIBLE
                // A new popup menu is built on each click. The current user's own reply gets the
                // delete menu, and any other reply gets the report or block menu. Inside the
                // listener, this is the bound BoardItemVO from apply and not the menu item. Clicks
                // are matched by comparing each item's title with localized strings, so menu
                // titles must equal those resources. Returning false reports the click as not
                // consumed.
                ivMore.setOnClickListener { v ->
                    val moreMenuItem = PopupMenu(activity, v)
                    val moreMenuItemListener = PopupMenu.OnMenuItemClickListener { item ->
                        when (item?.title) {
                            activity.getString(R.string.meals_comment_delete_confirm) -> {
                                activity.clickDeleteComment(this)
                            }

                            activity.getString(R.string.meals_report) -> {
                                activity.checkReport(this, "REPORT_TYPE_REPLY")
                            }

                            activity.getString(R.string.meals_blind) -> {
                                user?.let {
                                    activity.clickBlockUser(it)
                                }
                            }
                        }
                        false
                    }
                    if (user?.id == Manager.User.getUserId()) {
                        activity.menuInflater.inflate(R.menu.meals_my_reply_more, moreMenuItem.menu)
                    } else {
                        activity.menuInflater.inflate(
                            R.menu.meals_another_more,
                            moreMenuItem.menu
                        )
                    }
                    moreMenuItem.setOnMenuItemClickListener(moreMenuItemListener)
                    moreMenuItem.show()
                }

                // The text is shown when there is content or a mentioned user. The mention prefix
                // always sits at index 0, so the bold span covers exactly the prefix. For example,
                // a mention of Kim gives "@Kim hello", and the span runs over 0 to 5, bolding
                // "@Kim ". With no mention the span is empty, from 0 to 0.
                if (!TextUtils.isEmpty(this.content) || this.mentioned_user != null) {
                    val mentioned: String = if (this.mentioned_user != null) {
                        if (this.is_anonymous == true) {
                            "@익명 "
                        } else {
                            "@" + this.mentioned_user?.name + " "
                        }
                    } else {
                        ""
                    }
                    val content =
                        mentioned + if (TextUtils.isEmpty(this.content)) "" else this.content
                    val spannableString = SpannableStringBuilder(content)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        content.indexOf(mentioned),
                        mentioned.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tvContent.text = spannableString
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }

                // Logs the tracking event before asking the host to open the reply input with this
                // reply mentioned.
                tvCommentReply.setOnClickListener {
                    BoardTracking.postCommentReplyClick()
                    activity.goToCommentListWithMention(this, true)
                }
            }

            itemView.invalidate()
        }
    }

    /**
     * Removes the item at an adapter position, which must be in range or removeAt throws.
     * Redrawing every row moves the footer to the new last row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

}

/*
 * Adapter for a RecyclerView of the user's own replies, with paging. Assigning result replaces the
 * list, and setMoreResult appends a further page and updates next and previous on the stored
 * result. Binding the last row reads the cursor from result.next and asks the activity for more
 * through moreReply, so each page is requested as the user scrolls to the end. Tapping a row opens
 * BoardCommentActivity for that reply.
 */
package com.dalrenex.timetable2.v2.main.board.my

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.main.board.comment.BoardCommentActivity
import com.dalrenex.timetable2.v2.model.MyReplyDataVO
import com.dalrenex.timetable2.v2.model.MyReplyVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardMyAdapterReply(val activity: BoardMyActivity) :
    RecyclerView.Adapter<BoardMyAdapterReply.ItemViewHolder>() {

    /**
     * Each assignment replaces items wholesale and redraws every row; a null value or null results
     * leaves an empty list.
     */
    var result: MyReplyVO? = null
        set(value) {
            field = value
            items = field?.results ?: ArrayList()
            notifyDataSetChanged()
        }

    private var items = mutableListOf<MyReplyDataVO>()
    /**
     * Placeholder only; bind overwrites it with 10dp converted to pixels before any image is
     * loaded.
     */
    private var roundDp = 1

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivMainImage = view.findViewById<ImageView>(R.id.ivMainImage)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvReplyContent = view.findViewById<TextView>(R.id.tvReplyContent)
        var tvWriteTime = view.findViewById<TextView>(R.id.tvWriteTime)
        var llContent = view.findViewById<LinearLayout>(R.id.llContent)

        fun bind(position: Int) {
            lastItemCheck(position)
            val vo = items[position]
            // Null becomes an empty string, and text is cut to at most 500 characters.
            tvTitle.text = vo.post_title.orEmpty().take(500)
            tvReplyContent.text = vo.content.orEmpty().take(500)
            tvWriteTime.text = CommonUtils.convertCreateTime(vo.created_at).toString()

            roundDp = CommonUtils.dpToPx(activity, 10f).toInt()

            // TextUtils.isEmpty is true for both null and "", so the view is hidden. Setting
            // visibility on both branches keeps a recycled holder from showing the previous row's
            // image.
            if (TextUtils.isEmpty(vo.image)) {
                ivMainImage.visibility = View.GONE
            } else {
                ivMainImage.visibility = View.VISIBLE
                GlideUtil.loadImage(
                    activity, RequestOptions().transforms(
                        CenterCrop(), RoundedCorners(
                            roundDp
                        )
                    ), vo.image, imageView = ivMainImage
                )
            }

            llContent.setOnClickListener {
                val intent =
                    BoardCommentActivity.newIntent(
                        activity,
                        replyId = vo.id,
                        targetCommentId = -1
                    )
                // Request code 1010 marks this launch in the activity's result callback.
                activity.startActivityForResult(intent, 1010)
            }
        }
    }

    fun setMoreResult(data: MyReplyVO) {
        // Only next and previous are copied; if result is still null, these updates are skipped
        // but the new rows are still appended.
        result?.next = data.next
        result?.previous = data.previous
        data.results?.run {
            items.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_my_reply,
                parent,
                false
            )
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // When the last item is bound, request the next page using the cursor of the "next" link
    fun lastItemCheck(position: Int) {
        // With 20 items, only binding position 19 triggers a load; an empty list never matches
        // because size - 1 is -1.
        if (position == items.size - 1) {
            result?.next?.run {
                // Takes the value of the cursor query parameter from the next URL.
                val cursor = Uri.parse(this).getQueryParameter("cursor")
                // If the next URL has no cursor parameter, no further page is requested.
                if (cursor != null) {
                    activity.moreReply(cursor)
                }
            }
        }
    }

}

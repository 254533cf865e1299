/*
 * Shows a list of board images in a RecyclerView, each with an optional caption, for the
 * BoardCommentActivity it is given. Assigning a new list to items swaps the data and redraws every
 * row. onCreateViewHolder inflates the shared comment-reply image row layout. onBindViewHolder
 * then passes the position to the holder, which reads that entry from items, sets or hides the
 * caption, and loads origin_image into the row through GlideUtil with the activity as context.
 */
package com.dalrenex.timetable2.v2.main.board.comment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.ResBoardImageVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

class BoardCommentImageItemAdapter(var activity: BoardCommentActivity) : RecyclerView.Adapter<BoardCommentImageItemAdapter.ItemViewHolder>() {
    var items: ArrayList<ResBoardImageVO> = ArrayList<ResBoardImageVO>()
        set(value) {
            field = value
            // Redraws all rows because no record is kept of which entries changed; adding to or
            // removing from the current list in place does not reach this setter.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflator: LayoutInflater = LayoutInflater.from(parent.getContext())
        val v: View = inflator.inflate(R.layout.item_meals_comment_reply_image, parent, false)
        return ItemViewHolder(v)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCaption = itemView.findViewById<TextView>(R.id.tvCaption)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)

        fun bind(position: Int) {
            val vo: ResBoardImageVO = this@BoardCommentImageItemAdapter.items.get(position)

            // Sets visibility in both branches because a recycled row may still have the previous
            // row's caption state; a null or empty caption hides the view.
            if (TextUtils.isEmpty(vo.caption)) {
                tvCaption.setVisibility(View.GONE)
            } else {
                tvCaption.setVisibility(View.VISIBLE)
                tvCaption.setText(vo.caption)
            }

            GlideUtil.loadImage(this@BoardCommentImageItemAdapter.activity, RequestOptions(), vo.origin_image, imageView = ivImage)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // An image with a null id gets 0, so several such images share one id.
        return (items.get(position).id ?: 0).toLong()
    }
}

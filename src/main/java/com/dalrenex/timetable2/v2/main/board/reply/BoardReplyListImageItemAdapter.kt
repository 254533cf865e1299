/*
 * Fills a RecyclerView with board images and optional captions for the BoardReplyListActivity
 * passed in. Replacing items with a new list refreshes every row. Each row is inflated from the
 * same comment-reply image layout. On bind, the holder looks up the entry at its position, shows
 * the caption or hides it when there is none, and asks GlideUtil to load origin_image into the
 * ImageView, using the activity as context.
 */
package com.dalrenex.timetable2.v2.main.board.reply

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

class BoardReplyListImageItemAdapter(var activity: BoardReplyListActivity) : RecyclerView.Adapter<BoardReplyListImageItemAdapter.ItemViewHolder>() {
    var items: ArrayList<ResBoardImageVO> = ArrayList<ResBoardImageVO>()
        set(value) {
            field = value
            // Only assignment of a whole new list triggers this full refresh; in-place changes to
            // the existing list do not, and the adapter does not track which rows changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflator: LayoutInflater = LayoutInflater.from(parent.getContext())
        val v: View = inflator.inflate(R.layout.item_meals_comment_reply_image, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // A missing id becomes 0, so every image without one reports the same id.
        return (items.get(position).id ?: 0).toLong()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCaption = itemView.findViewById<TextView>(R.id.tvCaption)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)

        fun bind(position: Int) {
            val vo: ResBoardImageVO = this@BoardReplyListImageItemAdapter.items.get(position)

            // Both branches set visibility because recycled rows keep their old state; a null or
            // empty caption hides the view, and any other caption shows it.
            if (TextUtils.isEmpty(vo.caption)) {
                tvCaption.setVisibility(View.GONE)
            } else {
                tvCaption.setVisibility(View.VISIBLE)
                tvCaption.setText(vo.caption)
            }

            GlideUtil.loadImage(this@BoardReplyListImageItemAdapter.activity, RequestOptions(), vo.origin_image, imageView = ivImage)
        }
    }
}

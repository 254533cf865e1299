/*
 * Shows a post's images as RecyclerView rows, each with an optional caption above the picture. The
 * hosting BoardPostActivity is kept only as the context for image loading. Assigning items
 * replaces the whole list and redraws every row, and each row is filled from items by its adapter
 * position.
 */
package com.dalrenex.timetable2.v2.main.board.post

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

class BoardPostImageItemAdapter(var activity: BoardPostActivity) :
    RecyclerView.Adapter<BoardPostImageItemAdapter.ItemViewHolder>() {

    /**
     * Replacing the list calls notifyDataSetChanged, so every row is rebound. Changing the
     * existing list in place does not notify the adapter.
     */
    var items: ArrayList<ResBoardImageVO> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_meals_comment_reply_image, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * An item with a null id maps to 0, so several such items report the same id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id?.toLong() ?: 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCaption = itemView.findViewById<TextView>(R.id.tvCaption)
        var ivImage = itemView.findViewById<ImageView>(R.id.ivImage)

        fun bind(position: Int) {
            val item = items[position]
            // TextUtils.isEmpty treats null and "" alike, so either one hides the caption. Both
            // branches set visibility because a recycled holder may still carry the state from its
            // last binding.
            if (TextUtils.isEmpty(item.caption)) {
                tvCaption.visibility = View.GONE
            } else {
                tvCaption.visibility = View.VISIBLE
                tvCaption.text = item.caption
            }

            // Loads origin_image with default request options into the row's ImageView.
            GlideUtil.loadImage(
                activity,
                RequestOptions(),
                item.origin_image,
                imageView = ivImage
            )
        }
    }
}

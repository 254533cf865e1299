/*
 * Binds quiz winners into rows that show a circular profile picture, the nickname and a formatted
 * cash amount. addItems swaps in a new list and redraws all rows. When onBindViewHolder calls
 * bind, each ItemViewHolder reads its row from the adapter's items by position.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemQuizWinningBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.quiz.model.QuizWinningVO
import com.dalrenex.timetable2.v2.utils.GlideUtil
import java.util.ArrayList

class QuizWinningAdapter : RecyclerView.Adapter<QuizWinningAdapter.ItemViewHolder>() {
    /**
     * Public and mutable. Assigning it directly does not notify the adapter, so use addItems to
     * get the rows redrawn.
     */
    var items = listOf<QuizWinningVO>()

    /**
     * Stores the given list itself, not a copy, so later changes to that ArrayList appear on
     * screen only after the next notify.
     */
    fun addItems(items: ArrayList<QuizWinningVO>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemQuizWinningBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(private val viewDataBinding: ItemQuizWinningBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bind(position: Int) {
            val data = items[position]

            // 프로필 사진이 있다면 넣어주기
            if (data.profileUrl != null) {
                val options = RequestOptions()
                options.placeholder(R.drawable.img_profile_default)
                options.error(R.drawable.img_profile_default)
                options.circleCrop()

                // When profileUrl is null, the default image is shown instead.
                GlideUtil.loadImage(viewDataBinding.root.context, options, data.profileUrl, imageView = viewDataBinding.ivProfile)
            } else {
                // Clearing first stops a pending load started for this recycled holder's earlier
                // row from replacing the default image.
                Glide.with(viewDataBinding.ivProfile).clear(viewDataBinding.ivProfile)
                viewDataBinding.ivProfile.setImageResource(R.drawable.img_profile_default)
            }

            viewDataBinding.tvUserName.text = "${data.nickname}"
            // A null point is shown as 0.
            viewDataBinding.tvCash.text = CommonUtils.convertWon(data.point ?: 0)
        }
    }
}

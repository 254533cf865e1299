/*
 * Fills cards for live broadcasts happening now, taking each row's data from the base adapter's
 * getItem. Each row shows the remaining cash in won and a rounded thumbnail. The row binding also
 * gets this adapter, so the item layout can call onItemClick. That call forwards the clicked
 * broadcast to the callback passed in the constructor.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.databinding.ItemLivebroadcastLiveNowBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData

class QuizCurrentLiveBroadcastsAdapter(val context: Context, private val onItemClickCallback : (LiveBroadcastCurrentData) -> Unit                ) :
    BaseKotlinRecyclerAdapter<LiveBroadcastCurrentData, QuizCurrentLiveBroadcastsAdapter.ItemViewHolder>() {


    /**
     * Reached from the item layout through the adapter binding variable set in bind, not from a
     * listener set in code.
     */
    fun onItemClick(data : LiveBroadcastCurrentData){
        onItemClickCallback.invoke(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLivebroadcastLiveNowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(
        val binding: ItemLivebroadcastLiveNowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position)
            binding.run {
                // The cash text is only assigned when remainingCash is present.
                data.remainingCash?.let {
                    lbRemainCash = CommonUtils.convertWon(it)
                }
                adapter = this@QuizCurrentLiveBroadcastsAdapter
                livebroadcastItem = data
            }

            // The image is cropped to fill the view first and then given 8dp corners, converted to
            // pixels, so the rounding follows the cropped edges.
            Glide.with(context).load(data.imageUrl).apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(CommonUtils.dpToPx(8))
                )
            ).into(binding.ivBroadcastThumbnail)
        }
    }
}

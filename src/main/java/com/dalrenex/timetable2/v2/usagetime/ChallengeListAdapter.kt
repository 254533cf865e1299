/*
 * Shows challenge items as RecyclerView rows. onCreateViewHolder inflates a row binding.
 * onBindViewHolder looks up the item and gives ViewHolder.bind a click lambda that reports this
 * adapter, the position and the item to the constructor callback. bind attaches the item to the
 * binding, loads its banner with Glide and styles the join-date text from day counts.
 */
package com.dalrenex.timetable2.v2.usagetime

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemChallengeBinding
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class ChallengeListAdapter(
    var callback: (adapter: ChallengeListAdapter, position: Int, item: ChallengeModel) -> Unit
) : BaseKotlinRecyclerAdapter<ChallengeModel, ChallengeListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChallengeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The lambda captures the position and item from bind time, so a click reports the row as
        // it was when it was last bound.
        holder.bind({ callback(this, position, item) }, item)
    }

    class ViewHolder(
        val binding: ItemChallengeBinding
    ) : RecyclerView.ViewHolder(binding.root), TextViewUtils {

        fun bind(clickCallback: () -> Unit, item: ChallengeModel) {
            binding.item = item
            binding.root.setOnClickListener { clickCallback() }
            Glide.with(itemView.context).load(item.imgSrc).into(binding.ivThumb)


            val startDays = DateTimeUtils.getIntervalDayFromNow(item.joinStartDate) // 가입시작일-0
            // The end-date interval is negated, so endDays is read with the opposite sign from
            // startDays.
            val endDays = -1 * DateTimeUtils.getIntervalDayFromNow(item.joinEndDate) // 가입시작일 ~ 가입마감일 - 이내

            // Branches run in order, so the start-day style wins over the last-day style. When no
            // branch matches, setStyle is not called and a recycled view keeps the style from its
            // previous bind.
            when {
                startDays == 0 -> {
                    binding.tvJoinDate.setStyle(R.style.ChallengeJoinTimeText_JoinStart)
                }
                endDays == 0 -> {
                    binding.tvJoinDate.setStyle(R.style.ChallengeJoinTimeText_JoinLast)
                }
                endDays > 0 -> {
                    binding.tvJoinDate.setStyle(R.style.ChallengeJoinTimeText_JoinIng)
                }
            }
        }
    }
}

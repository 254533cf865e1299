/*
 * Lists booster invitees, each row showing a nickname and, when an end time exists, the time left
 * until it. Rows are inflated from the item binding and filled by ViewHolder.bind with the item
 * that the base adapter's getItem returns for the position.
 */
package com.dalrenex.timetable2.v2.booster

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ItemBoosterInviteStatusBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.model.BoosterInviteStatus

class BoosterInviteStatusAdapter : BaseKotlinRecyclerAdapter<BoosterInviteStatus, BoosterInviteStatusAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBoosterInviteStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        val binding : ItemBoosterInviteStatusBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BoosterInviteStatus) {
            with(binding) {
                tvUserName.text = item.nickname
                // Remaining time is measured against the clock at bind time and changes only when
                // the row is rebound; an end time 90,000 ms ahead gives 90,000, and a past end
                // time gives a negative value. When endTimeMillis is null, bind does not set
                // tvRemainingTime.
                item.endTimeMillis?.let { endTime ->
                    val remainingTime = endTime - System.currentTimeMillis()
                    tvRemainingTime.text = BoosterUtil.getRemainingTimeString(remainingTime)
                }
            }
        }
    }
}

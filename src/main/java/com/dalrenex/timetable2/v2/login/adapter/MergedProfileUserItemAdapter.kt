/*
 * Shows each MergedUserVO as a RecyclerView row inflated from ItemExistSnsUserBinding, filling in
 * profile image, name and account type, and reports taps on a row to the constructor callback.
 * Each bind receives the callback value held at that moment, so reassigning the var affects only
 * rows bound afterwards.
 */
package com.dalrenex.timetable2.v2.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.timetable2.databinding.ItemExistSnsUserBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.model.MergedUserVO
import androidx.recyclerview.widget.RecyclerView

class MergedProfileUserItemAdapter(var callback: (adapter: MergedProfileUserItemAdapter, position: Int, mergedUser: MergedUserVO) -> Unit)
    : BaseKotlinRecyclerAdapter<MergedUserVO, MergedProfileUserItemAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemExistSnsUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MergedUserVO, callback: (adapter: MergedProfileUserItemAdapter, position: Int, mergedUser: MergedUserVO) -> Unit) {
            binding.profileImage = item.profileImage
            binding.name = item.name
            binding.accountType = item.accountType

            binding.root.setOnClickListener {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects any moves made since binding.
                callback(bindingAdapter as MergedProfileUserItemAdapter, bindingAdapterPosition, item)
            }

            /**
             * hidden gone data container
             */
            listOf(binding.grDate, binding.grCash).forEach {
                // This row binds no date or cash, so both groups are hidden on every bind.
                it.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemExistSnsUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The callback is passed along on every bind, so a recycled holder picks up the current
        // one.
        holder.bind(getItem(position), callback)
    }
}

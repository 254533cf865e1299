/*
 * Lists PreviousUserData rows in the same layout as the merged-user list, filling in image, name,
 * creation date and account type. The cash group is hidden on every bind. The stored callback is
 * never called here.
 */
package com.dalrenex.timetable2.v2.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.timetable2.databinding.ItemExistSnsUserBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.model.PreviousUserData
import androidx.recyclerview.widget.RecyclerView

class PreviousUserItemAdapter(var callback: (adapter: PreviousUserItemAdapter, position: Int, previousUserData: PreviousUserData) -> Unit) :
    BaseKotlinRecyclerAdapter<PreviousUserData, PreviousUserItemAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemExistSnsUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PreviousUserData) {
            binding.profileImage = item.profileImage
            binding.name = item.name
            // The date group stays visible because a creation date is bound here, unlike in the
            // merged-user list.
            binding.createDate = item.createdDate
            binding.accountType = item.accountType

            /**
             * hidden gone data container
             */
            binding.grCash.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemExistSnsUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the item is passed to bind, and the row gets no click listener.
        holder.bind(getItem(position))
    }
}

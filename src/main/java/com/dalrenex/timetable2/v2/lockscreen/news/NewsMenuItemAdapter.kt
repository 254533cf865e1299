/*
 * Shows menu titles as text rows. Tapping a title passes that title string to the fragment's
 * clickMenu.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ItemLockscreenNewsMenuBinding

/**
 * 잠금화면 -> NEWS -> 메뉴 어댑터
 */
class NewsMenuItemAdapter(val fragment: NewsFragment) : RecyclerView.Adapter<NewsMenuItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(var binding: ItemLockscreenNewsMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.run {
                tvTitle.text = items[position]
                tvTitle.setOnClickListener {
                    // The title is read from items when the tap happens, using the position bound
                    // to this row.
                    fragment.clickMenu(items[position])
                }
            }
            binding.executePendingBindings()
        }

    }

    /**
     * Assigning a new list rebinds every row. Changes made inside the current list are not shown
     * until the next assignment.
     */
    var items: List<String> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLockscreenNewsMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // The count is the size of the current list, so an empty list shows no rows.
        return items?.size ?: 0
    }

}

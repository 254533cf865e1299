/*
 * Shows the stored search history as list rows, one per NewsSearchData.Item. Assigning items
 * replaces the whole list and redraws it. Each row shows the keyword and its time as "MM.dd". Its
 * delete button asks the activity's view model to remove the entry by id, and tapping the row runs
 * the search again through the activity. Deleting does not change items here: the shorter list
 * comes back through the activity's LiveData observer.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.databinding.ItemNewsSearchBinding
import com.dalrenex.timetable2.room.NewsSearchData
import com.dalrenex.timetable2.util.CommonUtils

class NewsSearchItemAdapter(var activity: NewsSearchActivity) : RecyclerView.Adapter<NewsSearchItemAdapter.ItemViewHolder>() {
    /**
     * The setter calls notifyDataSetChanged on every assignment, so each new list rebinds all
     * rows.
     */
    var items: List<NewsSearchData.Item> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemNewsSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(var binding: ItemNewsSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pos: Int) {
            binding.tvTitle.text = items[pos].keyword
            binding.tvTime.text = CommonUtils.convertDateToString(items[pos].time, "MM.dd")

            // The click listeners read items[pos] when clicked, using the position captured at
            // bind time.
            binding.ibDelete.setOnClickListener {
                activity.viewModel.deleteKeyword(items[pos].id)
            }

            binding.ctContent.setOnClickListener {
                activity.searchKeyword(items[pos].keyword)
            }
            binding.executePendingBindings()
        }
    }
}

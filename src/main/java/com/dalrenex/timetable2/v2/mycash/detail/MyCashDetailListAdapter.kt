/*
 * Turns a list of MyCashDetailModel into bound rows and passes each row click to the constructor
 * callback, together with the adapter, the row position and the item.
 */
package com.dalrenex.timetable2.v2.mycash.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ItemCashDetailBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class MyCashDetailListAdapter(
    var callback: (MyCashDetailListAdapter, Int, MyCashDetailModel) -> Unit
) : BaseKotlinRecyclerAdapter<MyCashDetailModel, MyCashDetailListAdapter.ViewHolder>(), TextViewUtils {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCashDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The lambda captures position and item at bind time, so a click reports the values from
        // the row's last bind.
        holder.bind({ callback(this, position, item) }, item)
        // The last row's divider is hidden with INVISIBLE, which keeps its space. Other rows set
        // it back to VISIBLE because views are recycled.
        holder.binding.viewDivider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    class ViewHolder(val binding : ItemCashDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickCallback: () -> Unit, item: MyCashDetailModel) {
            binding.item = item
            binding.root.setOnClickListener {
                clickCallback()
            }
        }
    }
}

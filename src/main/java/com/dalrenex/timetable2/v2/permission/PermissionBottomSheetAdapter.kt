/*
 * Adapts the list of PermissionItem entries into rows, inflating one PermissionBottomSheetHolder
 * per row and letting it bind the item at that position.
 */
package com.dalrenex.timetable2.v2.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ListitemPermissionBottomSheetBinding
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter

class PermissionBottomSheetAdapter(itemList: List<PermissionItem>) : BaseRecyclerViewAdapter<PermissionItem, RecyclerView.ViewHolder>(itemList) {
    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PermissionBottomSheetHolder)?.initData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ListitemPermissionBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PermissionBottomSheetHolder(binding)
    }
}

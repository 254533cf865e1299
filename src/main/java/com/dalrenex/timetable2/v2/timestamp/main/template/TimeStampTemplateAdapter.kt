/*
 * Shows the template thumbnails in a RecyclerView and tracks which one is selected.
 * onCreateViewHolder inflates a row binding, and onBindView passes the item to the holder.
 * selectItem clears the old flags, sets the new one, and notifies each changed row so that its
 * holder redraws the check mark.
 */
package com.dalrenex.timetable2.v2.timestamp.main.template

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.databinding.ItemTimeStampTemplateBinding
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateData
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateType

class TimeStampTemplateAdapter(
    private val itemList: MutableList<TimeStampTemplateData>
) : BaseRecyclerViewAdapter<TimeStampTemplateData, TimeStampTemplateHolder>(itemList) {

    override fun onBindView(holder: TimeStampTemplateHolder, position: Int) {
        holder.initData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTimeStampTemplateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TimeStampTemplateHolder(
            binding
        )
    }

    /**
     * A null item from getItem counts as not selected.
     */
    fun isTemplateSelected(position: Int): Boolean = getItem(position)?.isSelected == true

    /**
     * Returns the index of the first item with a matching type, or -1 when none matches. On -1,
     * getOrNull yields null and the current selection stays. For example, with types A, B, C and A
     * selected, selectItem(C) clears A, notifies row 0, marks C, notifies row 2 and returns 2.
     */
    fun selectItem(templateType: TimeStampTemplateType): Int {
        val findIndex = itemList.indexOfFirst { it.templateType == templateType }
        itemList.getOrNull(findIndex)?.let {
            // Clearing before flagging means that reselecting the current item notifies its row
            // twice but leaves it selected.
            resetSelected()
            it.isSelected = true
            notifyItemChanged(findIndex)
        }
        return findIndex
    }

    private fun resetSelected() {
        itemList.forEachIndexed { index, data ->
            if (data.isSelected) {
                data.isSelected = false
                notifyItemChanged(index)
            }
        }
    }
}

/*
 * Binds a list of titled items as single-choice rows. A row click only forwards the adapter,
 * position and item to callback; a row becomes checked only when code calls setItemCheck.
 * setItemEnable turns the enabled state of every row on or off at once.
 */
package com.dalrenex.timetable2.v2.missionalarm.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.databinding.ItemMissionAlarmSetItemBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter

abstract class MissionAlarmSetItemAdapter<T: MissionAlarmSetItem> constructor(
        open var callback: (adapter: MissionAlarmSetItemAdapter<T>, position: Int, item: T) -> Unit
): BaseKotlinRecyclerAdapter<T, MissionAlarmSetItemAdapter.ViewHolder>() {

    /**
     * A value of -1 means no row is checked.
     */
    private var checkedPosition = -1
    private var isItemEnable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMissionAlarmSetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.root.isEnabled = isItemEnable
        holder.binding.ivCheck.isEnabled = isItemEnable
        holder.binding.tvTitle.isEnabled = isItemEnable

        // The position and item are captured at bind time for use by the click callback.
        holder.bind(position == checkedPosition, View.OnClickListener { callback(this, position, item) }, item)
    }

    /**
     * Toggles the check: calling it on the checked row unchecks that row, and calling it on
     * another row moves the check there. For example, with row 2 checked, setItemCheck(5) checks
     * row 5 and redraws rows 2 and 5; calling it again with 5 clears the check.
     */
    fun setItemCheck(checkedPosition: Int) {
        val fPos = this.checkedPosition

        if (fPos == checkedPosition) {
            this.checkedPosition = -1
        } else {
            this.checkedPosition = checkedPosition
        }

        // Skips this redraw when no row was checked before.
        if (fPos >= 0) {
            notifyItemChanged(fPos)
        }

        notifyItemChanged(checkedPosition)
    }

    fun setItemEnable(isItemEnable: Boolean) {
        this.isItemEnable = isItemEnable
        notifyDataSetChanged()
    }

    fun isItemCheck(position: Int): Boolean = position == checkedPosition

    class ViewHolder constructor(val binding: ItemMissionAlarmSetItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(isChecked: Boolean, mCLickListener: View.OnClickListener, item: MissionAlarmSetItem) {
            // The activated state of the check icon marks the chosen row.
            binding.ivCheck.isActivated = isChecked
            binding.clickListener = mCLickListener
            binding.item = item
        }
    }
}

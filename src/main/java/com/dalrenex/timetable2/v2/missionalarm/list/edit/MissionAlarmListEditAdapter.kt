/*
 * Shows mission alarms as checkable, draggable rows and keeps the set of checked rows as a list of
 * adapter positions. A row tap hands the adapter, position and item to the activity's callback,
 * which toggles the check through setChecked. Each check change calls notifyItemChanged, so
 * onBindViewHolder redraws the activated state from that set. Dragging starts on the row handle
 * through the view model's item touch helper.
 */
package com.dalrenex.timetable2.v2.missionalarm.list.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemMissionAlarmEditBinding
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Calendar

class MissionAlarmListEditAdapter(
    var viewModel: MissionAlarmListEditViewModel,
    var callback: (MissionAlarmListEditAdapter, Int, MissionAlarmModel) -> Unit
) : ListAdapter<MissionAlarmModel, MissionAlarmListEditAdapter.ViewHolder>(ItemDiffCallback()), TextViewUtils {

    private var context: Context? = null
    /**
     * Holds positions, not alarm items, so an entry refers to whatever row is at that index.
     */
    private var _listChecked = arrayListOf<Int>()

    /**
     * A fresh array copy on each read, and checkCount counts that copy.
     */
    val arrayChecked get() = _listChecked.toTypedArray()
    val checkCount get() = arrayChecked.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Captured on attach, and used only to build the date-based repeat text.
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMissionAlarmEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            ctContent.isActivated = isChecked(position)
            ivCheck.isActivated = isChecked(position)

            // Captures the position and item from this bind and passes them to the callback on
            // click.
            val mCallback = View.OnClickListener {
                callback(this@MissionAlarmListEditAdapter, position, item)
            }

            holder.bind(mCallback, item)

            setViewItems(holder, item)
        }
    }

    private fun setViewItems(holder: ViewHolder, item: MissionAlarmModel) {
        val binding = holder.binding

        // With no context yet, the repeat text is left as the recycled view last had it.
        context?.let { mContext ->
            if (item.isRepeatEveryDay()) {
                binding.tvAlarmRepeat.apply {
                    toColor(
                        R.string.mission_alarm_every_day,
                        R.string.mission_alarm_every_day,
                        R.color.color_009bff)
                }
            } else if (item.date.isNotBlank()) {
                val calendar = DateTimeUtils.toMissionAlarmDateCalendar(item.date)
                // Calendar.MONTH is zero-based, so January comes back as 0 and is shown as 1.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val week = SpannableUtil().getWeekFirstCharacter(calendar.get(Calendar.DAY_OF_WEEK), mContext)
                binding.tvAlarmRepeat.apply {
                    val text = mContext.resources.getString(R.string.mission_alarm_repeat_date, month.toString(), day.toString(), week)
                    toColor(
                        text,
                        text,
                        R.color.color_333333)
                }
            } else {
                binding.tvAlarmRepeat.apply {
                    toColor(
                        R.string.mission_alarm_week,
                        item.arrayRepeatWeekStringResId,
                        R.color.color_009bff)
                }
            }
        }

        // Touching down on the handle starts a drag for this holder. Returning true consumes every
        // event on the handle.
        binding.llUpDown.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                viewModel.itemTouchHelper.startDrag(holder)
            }
            true
        }
    }

    fun isChecked(position: Int) = _listChecked.contains(position)

    /**
     * Toggles the position: checked becomes unchecked and unchecked becomes checked.
     */
    fun setChecked(position: Int) {
        if (_listChecked.contains(position))
            removeChecked(position)
        else
            addChecked(position)
    }
    fun addChecked(position: Int) {
        if (!_listChecked.contains(position))
            _listChecked.add(position)
        // Rebinds the row so its activated state matches the set, even when nothing was added.
        notifyItemChanged(position)
    }
    fun removeChecked(position: Int) {
        if (_listChecked.contains(position)) _listChecked.remove(position)
        notifyItemChanged(position)
    }

    /**
     * Clears first so re-running it adds no duplicates, then checks positions 0 to itemCount-1.
     */
    fun addCheckAll() {
        clearArrayCheck()

        for (index in 0 until itemCount) {
            _listChecked.add(index)
            notifyItemChanged(index)
        }
    }

    /**
     * Clears the set and rebinds every row so each one shows as unchecked.
     */
    fun removeCheckAll() {
        clearArrayCheck()

        for (index in 0 until itemCount) {
            notifyItemChanged(index)
        }
    }

    /**
     * Does not notify, so rows keep their old look until rebound.
     */
    fun clearArrayCheck() {
        _listChecked.clear()
    }

    class ViewHolder(val binding: ItemMissionAlarmEditBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the binding's click-listener variable and its item for the layout to use.
         */
        fun bind(mCLickListener: View.OnClickListener, item: MissionAlarmModel) {
            binding.apply {
                setClickListener(mCLickListener)
                this.item = item
            }
        }
    }

    /**
     * Items are compared by equality, both for identity and for contents.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<MissionAlarmModel>() {
        /**
         * Because identity uses full equality too, an alarm whose fields changed counts as a
         * different item and is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: MissionAlarmModel, newItem: MissionAlarmModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MissionAlarmModel, newItem: MissionAlarmModel): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Binds a list of mission alarms to item rows and forwards row clicks, delay-button clicks and
 * switch toggles to the three callbacks given at construction. Each callback gets the row position
 * and the item. The RecyclerView's context is kept when the adapter is attached, and it is needed
 * to build the repeat label and to decide whether the delay overlay shows.
 */
package com.dalrenex.timetable2.v2.missionalarm.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemMissionAlarmBinding
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Calendar

class MissionAlarmListAdapter(
    var callback: (
        adapter: MissionAlarmListAdapter,
        position: Int,
        item: MissionAlarmModel
    ) -> Unit,
    var delayClickCallback: (
        adapter: MissionAlarmListAdapter,
        position: Int,
        item: MissionAlarmModel
    ) -> Unit,
    var itemSwitchCallback: (
        position: Int,
        item: MissionAlarmModel,
        isChecked: Boolean
    ) -> Unit
) : BaseKotlinRecyclerAdapter<MissionAlarmModel, MissionAlarmListAdapter.ViewHolder>(), TextViewUtils {

    /**
     * Set in onAttachedToRecyclerView. While it is null, setViewItems leaves the repeat label and
     * the delay overlay as they were.
     */
    private var context: Context? = null

    /**
     * Wraps the generated row binding; bind hands the two click lambdas and the item to the
     * binding's variables.
     */
    class ViewHolder(val binding: ItemMissionAlarmBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            clickCallback: () -> Unit,
            delayClickCallback: () -> Unit,
            item: MissionAlarmModel
        ) {
            binding.also { b ->
                b.setClickListener { clickCallback() }
                b.setDelayClickListener { delayClickCallback() }
                b.item = item
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMissionAlarmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(
            clickCallback = { callback(this, position, item) },
            delayClickCallback = { delayClickCallback(this, position, item) },
            item = item
        )
        // Set on every bind, so a recycled holder's switch reports for its current item and not
        // for the one it showed before. The callback gets the position and item captured at this
        // bind.
        holder.binding.switchMissionAlarm.setOnCheckedChangeListener { _, isChecked ->
            itemSwitchCallback(position, item, isChecked)
        }

        setViewItems(holder, item)
    }

    /**
     * Chooses one of three repeat labels, checked in order: every day first, then a single date
     * when item.date is not blank, and otherwise the weekly repeat days.
     */
    private fun setViewItems(holder: ViewHolder, item: MissionAlarmModel) {
        holder.binding.also { b ->
            context?.also { c ->
                if (item.isRepeatEveryDay) {
                    b.tvAlarmRepeat.toColor(
                        R.string.mission_alarm_every_day,
                        R.string.mission_alarm_every_day,
                        R.color.color_009bff
                    )
                } else if (item.date.isNotBlank()) {
                    // The stored date string is parsed into a Calendar. Its month is shifted up
                    // from zero, so December (11) shows 12, and the first character of the weekday
                    // name follows it.
                    val calendar = DateTimeUtils.toMissionAlarmDateCalendar(item.date)
                    val month = calendar[Calendar.MONTH] + 1
                    val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
                    val weekFirstCharacter =
                        SpannableUtil().getWeekFirstCharacter(
                            calendar[Calendar.DAY_OF_WEEK],
                            c
                        )
                    val dateString = c.resources.getString(
                        R.string.mission_alarm_repeat_date,
                        month.toString(),
                        dayOfMonth.toString(),
                        weekFirstCharacter
                    )
                    // Here the full text and the colored text are the same formatted date, shown
                    // with color_333333.
                    b.tvAlarmRepeat.toColor(
                        fullString = dateString,
                        colorString = dateString,
                        colorResId = R.color.color_333333
                    )
                } else {
                    // In the weekly case the full text and the colored part differ: the colored
                    // part is the item's repeat-days resource, shown with color_009bff.
                    b.tvAlarmRepeat.toColor(
                        R.string.mission_alarm_week,
                        item.arrayRepeatWeekStringResId,
                        R.color.color_009bff
                    )
                }
                // The delay overlay shows only when the item reports it is ready to delay for this
                // context. Otherwise it is GONE, so it takes no space in the row.
                b.llDelayOverlay.visibility =
                    if (item.isReadyToDelayAlarm(c)) View.VISIBLE else View.GONE
            }

        }
    }
}

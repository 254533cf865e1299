/*
 * Shows recent winners of the mission alarm ranking, one row per entry, in a RecyclerView. Each
 * row gets a relative time since the entry's updatedAt and a message built from the winner's name
 * and cash amount. That message is set on the text view and then handed to toColor together with
 * the amount part. addWinnersList swaps in a whole new list and redraws every row.
 */
package com.dalrenex.timetable2.v2.missionalarm.mission

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRecentWinnersListBinding
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmRankingVO
import com.dalrenex.timetable2.v2.utils.TextViewUtils

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class MissionAlarmRecentWinnersListAdapter(
    var items: List<MissionAlarmRankingVO>,
) : RecyclerView.Adapter<MissionAlarmRecentWinnersListAdapter.ViewHolder>(), TextViewUtils {

    inner class ViewHolder(private val viewDataBinding: ItemMissionAlarmRecentWinnersListBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItem(position: Int) {
            val vo = items[position]

            // updatedAt must be non-null for every item, or binding the row throws.
            viewDataBinding.tvBoardTime.text = translateUpdateTimeToString(vo.updatedAt!!)
                viewDataBinding.tvBoardMsg.run {
                    // A null name falls back to the unknown-user string.
                    val name = vo.name ?: this.context.getString(R.string.unknown_user)
                    // Null cash shows as 0; the pattern groups thousands, so 12345 becomes 12,345
                    // followed by the point suffix.
                    val received = DecimalFormat("#,###").format(vo.cash ?: 0) + this.context.getString(R.string.mission_alarm_mission_received_point_yellow)
                    val commonText =
                        this.context.getString(R.string.mission_alarm_recent_winners_received_content, name, received)
                    this.text = commonText
                    // The text is assigned first, then toColor receives the full message, the
                    // amount substring and mainColor.
                    toColor(commonText, received, R.color.mainColor)
                }
            }

            private fun translateUpdateTimeToString(updateAt: Long): String {
                return try {
                    val now = Calendar.getInstance().time

                    // updatedAt is in seconds, so it is scaled to milliseconds for Date.
                    val updateAtInternal = Date(updateAt * 1000)
                    // Integer division drops the remainder, so 119 seconds counts as 1 minute.
                    val diff = (now.time - updateAtInternal.time) / 60000 // minute

                    // Thresholds work in minutes: 59 shows as 59 minutes, 60 as 1 hour, 1439 as 23
                    // hours and 1440 as 1 day; a future time gives a negative diff and the recent
                    // text.
                    val result = when {
                        diff < 1 -> TSApplication.string(R.string.mission_alarm_recent_winners_minute_recent)
                        diff < 60 -> TSApplication.string(
                            R.string.mission_alarm_recent_winners_minute_minute,
                            diff.toInt(),
                        )
                        diff < 60 * 24 -> TSApplication.string(
                            R.string.mission_alarm_recent_winners_minute_hour,
                            (diff / 60).toInt(),
                        )
                        diff >= 60 * 24 -> TSApplication.string(
                            R.string.mission_alarm_recent_winners_minute_day,
                            (diff / (60 * 24)).toInt(),
                        )
                        else -> ""
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate<ItemMissionAlarmRecentWinnersListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_mission_alarm_recent_winners_list,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list reference and refreshes all rows with no per-item diffing.
     */
    fun addWinnersList(items: List<MissionAlarmRankingVO>) {
        this.items = items
        notifyDataSetChanged()
    }
}

/*
 * Shows RankingVO records as rows of a winners list. onCreateViewHolder inflates a data-bound row,
 * and each ViewHolder reads the adapter's shared items list by position to fill the time, name and
 * cash texts. addWinnersList swaps the whole list and redraws every row.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemLuckyboxRecentWinnersListBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO

import java.util.Calendar

class RecentWinnersListAdapter(
    var items: List<RankingVO>
) : RecyclerView.Adapter<RecentWinnersListAdapter.ViewHolder>() {

    inner class ViewHolder(private val viewDataBinding: ItemLuckyboxRecentWinnersListBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItem(position: Int) {
            val item = items[position]
            // updatedAt must be non-null, because the !! throws during binding otherwise. The
            // value is read as a count of seconds.
            viewDataBinding.tvGetCashPointTime.text = translateUpdateTimeToString(item.updatedAt!!.toLong())
            viewDataBinding.tvRecentWinnerName.text = (item.name ?: itemView.resources.getString(R.string.unknown_user)) + " 님이 "
            viewDataBinding.tvRecentWinningCashPoint.text = CommonUtils.convertWon(item.cash ?: 0).toString()
        }

        private fun translateUpdateTimeToString(updateAt: Long): String {
            try {
                val nowAt = Calendar.getInstance().time.time

                // updateAt is in seconds and nowAt in milliseconds, so updateAt is scaled by 1000
                // before subtracting. Integer division then floors to whole minutes: 5400 seconds
                // ago gives 90.
                val min = (nowAt - (updateAt * 1000)) / (1000 * 60)

                // Under 1 minute, including future timestamps that give negative values, shows the
                // just-now label. Under 60 shows minutes, under 1440 whole hours (90 gives 1), and
                // anything else whole days (3000 gives 2).
                return if (min < 1) {
                    "방금 전"
                } else if (min < 60) {
                    "${min}분 전"
                } else if (min < 24 * 60) {
                    "${min / 60}시간 전"
                } else if (min >= 24 * 60) {
                    "${min / (24 * 60)}일 전"
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached only when the calculation threw; the row then shows an empty time.
            return ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_luckybox_recent_winners_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addWinnersList(items: List<RankingVO>) {
        this.items = items
        notifyDataSetChanged()
    }
}

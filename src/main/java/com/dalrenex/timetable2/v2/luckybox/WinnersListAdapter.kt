/*
 * Renders a ranking of RankingVO entries in one of two row styles, chosen for the whole adapter by
 * the viewType field rather than per item. onCreateViewHolder inflates a daily or weekly
 * data-bound row from that field, and onBindViewHolder dispatches on the holder class. Each holder
 * reads the shared items list by position. Positions 0 to 2 get medal images and later ones a
 * 1-based rank number, and the weekly style gives position 0 its own highlighted block.
 * addWinnersList appends batches in daily mode and replaces the list otherwise.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBinding
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListWeeklyBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * viewType is expected to be VIEW_TYPE_DAILY or VIEW_TYPE_WEEKLY. Any other value gets daily rows
 * in onCreateViewHolder and whole-list replacement in addWinnersList.
 */
class WinnersListAdapter(
    var items: List<RankingVO>,
    var viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DailyViewHolder(val viewDataBinding: ItemLuckyboxWinnersListDailyBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItem(position: Int) {
            val item = items[position]
            bindItemForViewTypeDaily(itemView, item, position)
        }

        private fun bindItemForViewTypeDaily(itemView: View?, item: RankingVO, position: Int) {
            if (itemView == null) return

            // Positions 0, 1 and 2 show the gold, silver and bronze images. From position 3 on,
            // the text view shows position + 1, so position 3 reads 4.
            when (position) {
                0 -> {
                    viewDataBinding.ivRanking.visibility = View.VISIBLE
                    viewDataBinding.ivRanking.setImageResource(R.drawable.ic_ranking_gold)
                }
                1 -> {
                    viewDataBinding.ivRanking.visibility = View.VISIBLE
                    viewDataBinding.ivRanking.setImageResource(R.drawable.ic_ranking_silver)
                }
                2 -> {
                    viewDataBinding.ivRanking.visibility = View.VISIBLE
                    viewDataBinding.ivRanking.setImageResource(R.drawable.ic_ranking_bronze)
                }
                else -> {
                    viewDataBinding.tvRanking.visibility = View.VISIBLE
                    viewDataBinding.tvRanking.text = (position + 1).toString()
                }
            }

            // The image is loaded only when profile is non-null. The request shows the default
            // profile drawable while loading and on failure, and crops the result to a circle.
            item.profile?.let { profile ->
                val requestOptions = RequestOptions().apply {
                    placeholder(R.drawable.img_profile_default)
                    error(R.drawable.img_profile_default)
                    circleCrop()
                }
                GlideUtil.loadImage(
                    itemView.context,
                    requestOptions,
                    profile,
                    imageView = viewDataBinding.ivUserProfileImg
                )
            }
            // A null name falls back to the unknown-user string resource, and a null cash counts
            // as 0 before CommonUtils.convertWon formats it.
            viewDataBinding.tvUserName.text = item.name ?: itemView.resources.getString(R.string.unknown_user)
            viewDataBinding.tvUserWinningCashPoint.text = CommonUtils.convertWon(item.cash ?: 0).toString()
        }
    }

    inner class WeeklyViewHolder(private val viewDataBinding: ItemLuckyboxWinnersListWeeklyBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bindItem(position: Int) {
            val item = items[position]
            bindItemForViewTypeWeekly(itemView, item, position)
        }

        private fun bindItemForViewTypeWeekly(itemView: View, item: RankingVO, position: Int) {
            // Both styles live in one layout. Position 0 shows only the first-winner block, and
            // every other position shows only the normal block.
            when (position) {
                0 -> {
                    viewDataBinding.layoutFirstWinner.visibility = View.VISIBLE
                    viewDataBinding.layoutNormalWinner.visibility = View.GONE

                    viewDataBinding.tvFirstWinnerName.text = item.name ?: itemView.resources.getString(R.string.unknown_user)
                    viewDataBinding.tvFirstWinnerCashPoint.text = CommonUtils.convertWon(item.cash ?: 0).toString()

                    item.profile?.let { profile ->
                        val requestOptions = RequestOptions().apply {
                            placeholder(R.drawable.img_profile_default)
                            error(R.drawable.img_profile_default)
                            circleCrop()
                        }
                        GlideUtil.loadImage(
                            itemView.context,
                            requestOptions,
                            profile,
                            imageView = viewDataBinding.ivFirstWinnerProfile
                        )
                    }
                }
                else -> {
                    viewDataBinding.layoutFirstWinner.visibility = View.GONE
                    viewDataBinding.layoutNormalWinner.visibility = View.VISIBLE

                    // Position 0 is handled by the first-winner block, so here medals start at
                    // silver for position 1 and bronze for position 2. Position 3 onward shows
                    // position + 1.
                    when (position) {
                        1 -> {
                            viewDataBinding.ivNormalWinnerRanking.visibility = View.VISIBLE
                            viewDataBinding.ivNormalWinnerRanking.setImageResource(R.drawable.ic_ranking_silver)
                        }
                        2 -> {
                            viewDataBinding.ivNormalWinnerRanking.visibility = View.VISIBLE
                            viewDataBinding.ivNormalWinnerRanking.setImageResource(R.drawable.ic_ranking_bronze)
                        }
                        else -> {
                            viewDataBinding.tvNormalWinnerRanking.visibility = View.VISIBLE
                            viewDataBinding.tvNormalWinnerRanking.text = (position + 1).toString()
                        }
                    }

                    viewDataBinding.tvNormalWinnerName.text = item.name ?: itemView.resources.getString(R.string.unknown_user)
                    viewDataBinding.tvNormalWinnerCashPoint.text = CommonUtils.convertWon(item.cash ?: 0).toString()

                    item.profile?.let { profile ->
                        val requestOptions = RequestOptions().apply {
                            placeholder(R.drawable.img_profile_default)
                            error(R.drawable.img_profile_default)
                            circleCrop()
                        }
                        GlideUtil.loadImage(
                            itemView.context,
                            requestOptions,
                            profile,
                            imageView = viewDataBinding.ivNormalWinnerProfile
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter's viewType field, not the viewType argument, which
        // getItemViewType sets to the position. An unknown field value falls back to the daily
        // layout.
        return when (this.viewType) {
            VIEW_TYPE_DAILY -> {
                val viewDataBinding = DataBindingUtil.inflate<ItemLuckyboxWinnersListDailyBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_luckybox_winners_list_daily,
                    parent,
                    false
                )
                DailyViewHolder(viewDataBinding)
            }
            VIEW_TYPE_WEEKLY -> {
                val viewDataBinding = DataBindingUtil.inflate<ItemLuckyboxWinnersListWeeklyBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_luckybox_winners_list_weekly,
                    parent,
                    false)
                WeeklyViewHolder(viewDataBinding)
            }
            else -> {
                val viewDataBinding = DataBindingUtil.inflate<ItemLuckyboxWinnersListDailyBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_luckybox_winners_list_daily,
                    parent,
                    false
                )
                DailyViewHolder(viewDataBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the two inner holder classes are created by onCreateViewHolder, so one of these
        // branches matches each holder.
        when (holder) {
            is DailyViewHolder -> holder.bindItem(position)
            is WeeklyViewHolder -> holder.bindItem(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addWinnersList(items: List<RankingVO>) {
        when (viewType) {
            VIEW_TYPE_DAILY -> {
                // The first batch, or any batch while the list is empty, replaces the list and
                // redraws everything. Later batches are appended, so the current list must really
                // be a MutableList or the cast throws ClassCastException.
                if (this.items.isNullOrEmpty()) {
                    this.items = items
                    notifyDataSetChanged()
                } else {
                    // oldSize is read before addAll so the inserted range starts at the first new
                    // row. With 10 rows and 5 new ones, positions 10 to 14 are announced.
                    val oldSize = this.itemCount
                    (this.items as MutableList<RankingVO>).addAll(items)
                    notifyItemRangeInserted(oldSize, items.size)
                }

            }
            VIEW_TYPE_WEEKLY -> {
                // Weekly mode always replaces the whole list and redraws it.
                this.items = items
                notifyDataSetChanged()
            }
            else -> {
                this.items = items
                notifyDataSetChanged()
            }
        }
    }

    // Every position gets its own view type, so holders are never shared between ranks.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    companion object {
        /**
         * These are plain vals compared with the viewType field. No other value selects a distinct
         * layout.
         */
        val VIEW_TYPE_DAILY = 0
        val VIEW_TYPE_WEEKLY = 1
    }
}

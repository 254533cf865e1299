/*
 * Adapter for the home menu list that draws each item and adds extra state to the lucky box item,
 * read from SharedPreferencesUtil: a new-badge or count badge and an ad countdown timer. A full
 * bind runs ViewHolder.bind and wires a throttled click to the constructor callback. A bind with a
 * Bundle payload only refreshes the timer text. setSubTextFromTitle edits a matching item in place
 * and resubmits the list.
 */
package com.dalrenex.timetable2.v2.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.databinding.ItemHomeMenuBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinRecyclerAdapter
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class HomeMenuItemAdapter(var callback: (adapter: HomeMenuItemAdapter, position: Int, item: HomeMenuItem) -> Unit) :
    BaseKotlinRecyclerAdapter<HomeMenuItem, HomeMenuItemAdapter.ViewHolder>() {
    companion object {
        /**
         * Bundle key for the formatted remaining-time string sent as a change payload; when the
         * key is absent, the timer is hidden and the badge is redrawn.
         */
        const val ARG_LUCKY_BOX_AD_REMAINING_TIME = "ARG_LUCKY_BOX_AD_REMAINING_TIME"
    }

    class ViewHolder(val binding: ItemHomeMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeMenuItem) {
            binding.item = item

            if (item.isLuckyBox) {
                bindLuckyBoxBadge()
                // The countdown is drawn only when the stored time is still in the future and the
                // availability flag is set.
                val remainingTime = SharedPreferencesUtil.redLuckyBoxAdWatchAvailableTimeMillis - System.currentTimeMillis()
                if (SharedPreferencesUtil.redLuckyBoxAdWatchAvailable && remainingTime > 0) {
                    val remainingTimeString = CommonUtils.convertMillisecondsToHhMmSsString(remainingTime)
                    bindLuckyBoxAdTimer(remainingTimeString)
                }
            }
        }

        private fun bindLuckyBoxBadge() {
            val shouldShowNewBadge = SharedPreferencesUtil.shouldShowRedLuckyBoxNewBadge
            val count = SharedPreferencesUtil.redLuckyBoxCount
            val countViewVisible = count > 0

            // The new badge wins over the count, and the count shows only when above zero, so a
            // count of 0 hides both views.
            if (shouldShowNewBadge) {
                binding.ivNew.visible()
                binding.tvLuckyBoxBadgeCount.gone()
            } else if (countViewVisible) {
                binding.ivNew.gone()
                binding.tvLuckyBoxBadgeCount.text = count.toString()
                binding.tvLuckyBoxBadgeCount.visible()
            } else {
                binding.ivNew.gone()
                binding.tvLuckyBoxBadgeCount.gone()
            }
        }

        /**
         * A null argument from the payload path means the countdown ended, so the timer is hidden
         * and the badge takes its place again.
         */
        fun bindLuckyBoxAdTimer(remainingTime: String? = null) {
            if (remainingTime != null) {
                binding.tvLuckyBoxAdTimer.apply {
                    text = remainingTime
                    if (isTimeOverOneHour(remainingTime)) {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    }
                }.visible()
            } else {
                binding.tvLuckyBoxAdTimer.gone()
                bindLuckyBoxBadge()
            }
        }

        /**
         * A string like "01:02:03" splits into 3 parts and returns true (12dip text), while
         * "02:03" gives 2 parts and false (13dip).
         */
        private fun isTimeOverOneHour(remainingTime: String): Boolean = remainingTime.split(":").size == 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base class does the full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            if (item.isLuckyBox) {
                // Only the first payload is read, and a payload that is not a Bundle is ignored.
                payloads[0].let { payload ->
                    (payload as? Bundle)?.let { bundle ->
                        holder.bindLuckyBoxAdTimer(
                            remainingTime = bundle.getString(ARG_LUCKY_BOX_AD_REMAINING_TIME)
                        )
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
        // throttleFirst passes the first tap and drops further taps within 1000 ms; position and
        // item are those captured at this bind.
        holder.binding.clContainer.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            callback(this@HomeMenuItemAdapter, position, item)
        }
    }

    fun setSubTextFromTitle(title: String, subText: String?) {
        val items = getItems()
        for ((index, item) in items.withIndex()) {
            // The loop stops at the first item whose title matches, so later items with the same
            // title keep their subText.
            if (item.title == title) {
                items[index].subText = subText

                break
            }
        }
        submitList(items)
    }
}

/*
 * Shows vote-ticket packages, each row giving the original count, the sale count and the price,
 * and reports the ticket in a tapped row to a listener the caller supplies. Assigning items
 * redraws every row. Taps are throttled per row, so only the first tap within 500 ms reaches the
 * listener. The listener must be set before any row is tapped.
 */
package com.dalrenex.timetable2.v2.fanplus.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.model.VoteTicketData

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class FanPlusVoteTicketAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mContext: Context = context
    /**
     * Because this is lateinit, a tap before setOnTicketClickListener or a direct assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ticketClickListener: OnTicketClickListener

    /**
     * The setter keeps the given list and redraws all rows; bind reads rows from it by position.
     */
    var items: List<VoteTicketData> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setOnTicketClickListener(listener: OnTicketClickListener) {
        this.ticketClickListener = listener
    }

    interface OnTicketClickListener {
        fun onClickTicket(ticket: VoteTicketData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_fanplus_vote_ticket, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_origin_ticket_count = itemView.findViewById<TextView>(R.id.tv_origin_ticket_count)
        var tv_sale_ticket_count = itemView.findViewById<TextView>(R.id.tv_sale_ticket_count)
        var tv_ticket_price = itemView.findViewById<TextView>(R.id.tv_ticket_price)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val itemData = items[position]

            // A null count or price shows as 0, and each value passes through convertWon before it
            // goes into the string resource.
            val originCnt = CommonUtils.convertWon(itemData.originCnt ?: 0)
            val saleCnt = CommonUtils.convertWon(itemData.saleCnt ?: 0)
            val totalPrice = CommonUtils.convertWon(itemData.totalPrice ?: 0)
            // The original and sale counts share one format string, so they differ only in their
            // values.
            tv_origin_ticket_count.text = mContext.getString(R.string.fan_vote_ticketlist_ticket_cnt, originCnt)
            tv_sale_ticket_count.text = mContext.getString(R.string.fan_vote_ticketlist_ticket_cnt, saleCnt)
            tv_ticket_price.text = mContext.getString(R.string.fan_vote_ticketlist_cash_cnt, totalPrice)
            // Ignore repeated taps within 500 ms
            RxView.clicks(this.itemView).map(VoidToUnit)
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The listener is read when the tap happens, not when the row binds, so it
                    // only has to exist by the time of the tap.
                    ticketClickListener.onClickTicket(itemData)
                }
            this.itemView.invalidate()

        }
    }
}

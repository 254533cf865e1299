/*
 * Shows a confirmation dialog for buying a vote ticket for a chosen star, with the points held,
 * the ticket price and the points left after buying. onCreate inflates the binding, fills the text
 * fields from point and ticket, then wires throttled click streams. Cancel dismisses the dialog.
 * Confirm logs a tracking event and passes the star and ticket to the registered listener.
 */
package com.dalrenex.timetable2.v2.fanplus.ticket

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketBuyBinding
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.fanplus.model.RankDetailStar
import com.dalrenex.timetable2.v2.fanplus.model.VoteTicketData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class FanPlusVoteTicketBuyDialog(
    private val mContext: Context,
    private val selectStar: RankDetailStar,
    private val ticket: VoteTicketData,
    val point: Int
) : Dialog(mContext, R.style.TicketDialog) {

    interface OnTicketBuyListener {
        fun onClickBuyTicket(selectStar: RankDetailStar, ticket: VoteTicketData)
    }

    /**
     * Must be set through setOnTicketBuyListener before confirm is tapped, or reading this
     * lateinit field throws.
     */
    lateinit var ticketBuyListener: OnTicketBuyListener

    fun setOnTicketBuyListener(listener: OnTicketBuyListener) {
        this.ticketBuyListener = listener
    }

    private lateinit var viewDataBinding: ActivityFanplusTicketBuyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = ActivityFanplusTicketBuyBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        VoteTracking.iaCashCheckView()

        initView()
        initClick()
    }

    private val compositeDisposable by lazy { CompositeDisposable() }

    private fun initView() {
        val point = this.point
        // A missing price or count counts as 0, so with 1200 points and a null price the remainder
        // shows 1200.
        val ticketPrice = ticket.totalPrice ?: 0
        // Not clamped: 1000 points with a 300 price gives 700, and a 1500 price would show -500.
        val remainPoint = point - ticketPrice
        val ticketCnt = ticket.saleCnt ?: 0

        viewDataBinding.run {
            tvTicketHavePriceCnt.text = CommonUtils.convertWon(point)
            tvTicketPriceCnt.text = CommonUtils.convertWon(ticketPrice)
            tvTicketRemainPriceCnt.text = CommonUtils.convertWon(remainPoint)

            tvTicketbuyTitle.text =
                mContext.getString(R.string.fan_vote_buyticket_to_star, selectStar.starName)

            tvTicketbuyTitleCnt.text = "+ " + mContext.getString(
                R.string.fan_vote_ticketlist_ticket_cnt,
                CommonUtils.convertWon(ticketCnt.toLong())
            )
        }
    }

    private fun initClick() {
        // Only the first tap in each 500 ms window passes, so a quick double tap acts once.
        viewDataBinding.tvTicketbuyCancel.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
        ).subscribe {
            dismiss()
        }

        viewDataBinding.tvTicketbuyConfirm.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe {
            VoteTracking.iaCashCheckVotingClick()
            // The dialog stays open here; this handler does not dismiss it.
            ticketBuyListener.onClickBuyTicket(selectStar, ticket)
        }
    }

    override fun dismiss() {
        compositeDisposable.clear()
        super.dismiss()
    }
}

/*
 * Shows a dialog of vote tickets for one star and runs a two-stage purchase: a ticket is bought,
 * then the returned transaction is registered as a vote, signed with an HMAC. onCreate loads the
 * user's cash into hasPoint and the ticket list into the adapter in parallel. A ticket click
 * compares hasPoint with the ticket price, then either offers cash help or opens a buy
 * confirmation dialog whose callback starts buyTicket. Every network subscription goes into
 * compositeDisposable, which dismiss clears along with the nested buy dialog; completion and both
 * error toasts end by dismissing.
 */
package com.dalrenex.timetable2.v2.fanplus.ticket

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketListBinding
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.FanPlusVoteApi
import com.dalrenex.timetable2.tracking.VoteTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity
import com.dalrenex.timetable2.v2.fanplus.adapter.FanPlusVoteTicketAdapter
import com.dalrenex.timetable2.v2.fanplus.model.RankDetailStar
import com.dalrenex.timetable2.v2.fanplus.model.ReqBuyTicketVO
import com.dalrenex.timetable2.v2.fanplus.model.ResBuyTicketVO
import com.dalrenex.timetable2.v2.fanplus.model.VoteTicketData
import com.dalrenex.timetable2.v2.utils.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * selectStar supplies voteIndex, starIndex and starName, mediaId selects the ticket list and vote
 * target, and inviteCode is used both in the signed string and as a vote request parameter.
 */
class FanPlusVoteTicketListDialog(
    private val mContext: Context,
    val selectStar: RankDetailStar,
    val mediaId: String,
    val inviteCode: String
) : Dialog(mContext, R.style.TicketDialog) {

    private lateinit var viewDataBinding : ActivityFanplusTicketListBinding
    lateinit var ticketAdapter : FanPlusVoteTicketAdapter
    var ticketBuyDialog : FanPlusVoteTicketBuyDialog?= null
    /**
     * Created on first use; dismiss calls clear rather than dispose, so the container can still
     * accept subscriptions if the dialog is shown again.
     */
    private val compositeDisposable : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Cash balance from the latest getMyCash response, 0 until it arrives, so a click before then
     * treats every positively priced ticket as unaffordable.
     */
    var hasPoint = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = ActivityFanplusTicketListBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)

        setCanceledOnTouchOutside(false)
        //  레이아웃 배경을 투명하게
        val window = window
        if(window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        VoteTracking.iaVotingListView()
        // Both requests are asynchronous and deliver on the main thread after onCreate returns, so
        // initView has already set up ticketAdapter by the time resTicketList uses it.
        getMyCash()
        initView()
        initClick()
        loadData()
    }


    private fun getMyCash() {
        val disposable = ApiService.build().create(AccountApi::class.java).getMyCashSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { it.printStackTrace() }
            .subscribe({
                // A missing point value counts as 0 cash.
                hasPoint = it.point ?: 0
                setMyCash()
            }, {
                it.printStackTrace()
            })
        compositeDisposable.add(disposable)
    }
    @SuppressLint("SetTextI18n")
    private fun setMyCash() {
        viewDataBinding.tvTicketlistMycash.text = CommonUtils.convertWon(hasPoint)
    }

    private fun initView() {
        ticketAdapter = FanPlusVoteTicketAdapter(mContext)
        val divider = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(mContext, R.drawable.item_vote_star_deco_line)?.let {
            divider.setDrawable(it)
        }
        viewDataBinding.rvTicketlistList.adapter = ticketAdapter
        viewDataBinding.rvTicketlistList.addItemDecoration(divider)
        ticketAdapter.setOnTicketClickListener(object : FanPlusVoteTicketAdapter.OnTicketClickListener{
            override fun onClickTicket(ticket: VoteTicketData) {
                // Shortage only when the price exceeds the balance: hasPoint 1000 and totalPrice
                // 1200 gives -200, so the help dialog is shown; a price of exactly 1000 gives 0
                // and opens the buy dialog.
                when {
                    //  캐시 부족
                    ((hasPoint - ticket.totalPrice!!) < 0) -> {
                       DialogUtil(mContext).showTwoBtn(mContext.getString(R.string.fan_vote_buyticket_shortage_cash_title),
                            mContext.getString(R.string.fan_vote_buyticket_shortage_cash_content),
                            mContext.getString(R.string.cancle),
                            mContext.getString(R.string.fan_vote_buyticket_shortage_cash_info), {}, {
                           //  도움말 클릭
                           mContext.startActivity(Intent(mContext, CashMoreHelpActivity::class.java))
                       })
                    }
                    else -> {
                        // Passes the balance as it stands at click time; later updates to hasPoint
                        // do not reach the already opened buy dialog.
                        showBuyTicketDialog(selectStar, ticket, hasPoint)
                    }
                }
            }

        })
    }

    /**
     * throttleFirst passes only the first tap within each 500 ms window, so a double tap dismisses
     * once.
     */
    private fun initClick() {
        //  close btn
        viewDataBinding.ivTicketlistClose.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe{
                this.dismiss()
            }
    }

    private fun showBuyTicketDialog(selectStar : RankDetailStar, ticket: VoteTicketData, hasPoint : Int) {
        // Each purchase click replaces the reference, so dismiss closes only the most recently
        // created buy dialog.
        ticketBuyDialog = FanPlusVoteTicketBuyDialog(mContext, selectStar, ticket, hasPoint)
        ticketBuyDialog?.apply {
            setOnTicketBuyListener(object : FanPlusVoteTicketBuyDialog.OnTicketBuyListener{
                override fun onClickBuyTicket(selectStar : RankDetailStar, ticket: VoteTicketData) {
                    buyTicket(selectStar, ticket)
                }

            })

        }
        ticketBuyDialog?.show()
    }

    private fun loadData() {
        // The ticket list uses a different base address than the cash and purchase calls, which
        // use ApiService.build() with no argument.
        val disposable = ApiService.build("https://vstore.example/api/v1/").create(FanPlusVoteApi::class.java).getVoteTicketList(mediaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                //  에러 토스트 메세지
                CommonUtils.showToast(mContext, mContext.getString(R.string.toast_network_error_message))
            }
            .subscribe({
                // If result, data or voteInfos is null, the adapter keeps its current items.
                it?.result?.data?.voteInfos?.let { ticketList ->
                    resTicketList(ticketList)
                }
            }, {
                it.printStackTrace()
            })
        compositeDisposable.add(disposable)
    }


    /**
     * 티켓 구매
     * */
    private fun buyTicket(selectStar : RankDetailStar,ticket: VoteTicketData) {
        // The request repeats the ticket's index, counts and price exactly as received in the
        // ticket list.
        val parameter = ReqBuyTicketVO(ticket.idx, ticket.originCnt, ticket.saleCnt, ticket.totalPrice)
        val disposable = ApiService.build().create(FanPlusVoteApi::class.java).postBuyTicket(parameter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                //  티켓 구매 에러
                showBuyTicketError()
            }
            .subscribe({
                //  티켓 구매 성공
                if(it.status_code == 1000) {
                    // Status 1000 is the only success case; data holds the transaction id and
                    // secretKey that postFanplusVoteTransaction needs for the vote signature.
                    val transaction = it.data
                    L.e("buy ticket trans data = $transaction")
                    // The balance is refreshed while the vote registration starts; both run
                    // concurrently.
                    getMyCash()
                    postFanplusVoteTransaction(selectStar, ticket, transaction)
                } else {
                    showBuyTicketError()
                }
            }, {
            })
        compositeDisposable.add(disposable)
    }

    /**
     * 팬플 트랜잭션 요청
     * */
    private fun postFanplusVoteTransaction(selectStar: RankDetailStar, ticket: VoteTicketData, transactionData : ResBuyTicketVO) {
        // Exceptions raised while building the request, such as a null secretKey, transaction,
        // idx, voteIndex or starIndex hitting !!, are only printed and show no toast.
        try {

            // Concatenated with no separators in a fixed order; the same values except the hash
            // are also sent as separate parameters in postVoteTransaction, next to the resulting
            // hash.
            val hashBuilder = StringBuilder().append(inviteCode).append(transactionData.transaction).append(ticket.idx).append(selectStar.voteIndex).append(selectStar.starIndex)

            val secretKey = transactionData.secretKey
            val hashValue = getHashValue(secretKey!!, hashBuilder.toString())

            val disposable = ApiService.build("https://vstore.example/api/v1/").create(FanPlusVoteApi::class.java).postVoteTransaction(mediaId, selectStar.voteIndex!!, inviteCode, transactionData.transaction!!, ticket.idx!!, selectStar.starIndex!!, hashValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    //  에러 처리
                    showTransactionErrorDialog()
                    L.e("res doOnError = ${it.message}")
                }
                .subscribe({
                    //  투표 응답
                    L.e("res = $it")
                    val data = it.result?.data
                    // The vote counts as complete only when both storeTransactionId and
                    // totalTicketCount are present; the count is what the success toast shows.
                    if(data?.storeTransactionId != null && data.totalTicketCount != null) {
                        //  투표 완료
                        showCompleteBuyTicket(selectStar, data.totalTicketCount!!)
                    } else {
                        //  실패
                        showTransactionErrorDialog()
                    }

                }, {
                })
            compositeDisposable.add(disposable)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 투표 완료 시 HASH VALUE 구해서 보내주기
     * */
    private fun getHashValue(secret : String, hashBuilder: String): String {
        val SHA256 = "HmacSHA256"
        // HMAC-SHA256 keyed with the UTF-8 bytes of the transaction's secretKey, over the UTF-8
        // bytes of the concatenated string; the 32-byte result becomes 64 hex characters.
        val digest: Mac = Mac.getInstance(SHA256)
        digest.init(SecretKeySpec(secret.toByteArray(charset("UTF-8")), SHA256))
        val rawHmac = digest.doFinal(hashBuilder.toByteArray(charset("UTF-8")))
        return bytesToHex(rawHmac)
    }


    /**
     * 바이트 배열을 16진수 문자열로 변환
     * */
    private fun bytesToHex(bytes: ByteArray): String {
        val result = StringBuilder()
        // Adding 0x100 forces three hex digits so dropping the first keeps a leading zero: byte -1
        // gives 255 + 256 = 511, "1ff", then "ff"; byte 10 gives 266, "10a", then "0a". Output is
        // lowercase.
        for (byte in bytes) result.append(Integer.toString((byte.toInt() and 0xff) + 0x100, 16).substring(1))
        return result.toString()
    }

    /**
     * The nested buy dialog is closed first, then pending requests are cancelled so their
     * callbacks do not run against a dismissed dialog.
     */
    override fun dismiss() {
        ticketBuyDialog?.dismiss()
        compositeDisposable.clear()
        super.dismiss()
    }

    private fun resTicketList(ticketList : ArrayList<VoteTicketData>) {
        // The whole item list is replaced, not merged.
        ticketAdapter.items = ticketList
    }


    /**
     * 티켓 구매 완료
     * */
    fun showCompleteBuyTicket(starInfo: RankDetailStar, ticketCnt : Int) {
        // The ticket count is formatted through convertWon, wrapped in the ticket-count string
        // with a "+ " prefix, and passed with the star name into the completion message.
        CommonUtils.showToast(mContext, mContext.getString(R.string.fan_vote_buyticket_complete,
            "+ ${mContext.getString(R.string.fan_vote_ticketlist_ticket_cnt, CommonUtils.convertWon(ticketCnt))}",
            starInfo.starName))
        dismiss()
    }

    /**
     * 티켓 구매 에러
     * */
    fun showBuyTicketError() {
        CommonUtils.showToast(mContext, mContext.getString(R.string.fan_vote_error_buy_ticket))
        dismiss()
    }

    /**
     * 티켓 구매완료 후 트랜잭션 처리 에러
     * */
    fun showTransactionErrorDialog() {
        CommonUtils.showToast(mContext, mContext.getString(R.string.fan_vote_error_voted_fail))
        dismiss()
    }

}
